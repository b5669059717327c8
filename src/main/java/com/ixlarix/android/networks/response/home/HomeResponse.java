/*
 * One home screen section as parsed by Gson: its heading, a tag string and its movies.
 */
package com.ixlarix.android.networks.response.home;

import java.io.Serializable;

public class HomeResponse implements Serializable {

    private String title;
    private String tag;
    private MoviesData data;

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public MoviesData getData() {
        return data;
    }
}
