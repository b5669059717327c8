/*
 * Serializable notification target: an id plus a type string checked against four fixed values,
 * where an unknown or null type makes every check false.
 */
package com.ixlarix.android.models;

import java.io.Serializable;

public class NotificationTarget implements Serializable {

    private int id;
    private String type;

    public int getId() {
        return id;
    }

    public boolean isMovie() {
        return "movie".equals(type);
    }

    public boolean isReply() {
        return "reply".equals(type);
    }

    public boolean isChannel() {
        return "channel".equals(type);
    }

    public boolean isSocial() {
        return "social".equals(type);
    }
}
