/*
 * Single style option, which GenreAdapter's constructor accepts.
 */
package com.ixlarix.android.models;

public enum GenreStyleType {
    HOME_STYLE
}
