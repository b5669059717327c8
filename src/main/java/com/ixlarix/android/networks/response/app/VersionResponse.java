/*
 * Gson-filled reply to the version check: whether an update exists and where to get it.
 */
package com.ixlarix.android.networks.response.app;

public class VersionResponse {

    private boolean update;
    private String url;

    public boolean isUpdate() {
        return update;
    }

    public String getUrl() {
        return url;
    }
}
