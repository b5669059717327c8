/*
 * Gson-filled movie entry with id, title, poster and a nested category whose label may be absent.
 */
package com.ixlarix.android.networks.response.home;

import java.io.Serializable;

public class MovieData implements Serializable {

    private int id;
    private String title;
    private String poster;
    private Category category;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPoster() {
        return poster;
    }

    public Category getCategory() {
        return category;
    }

    public static class Category implements Serializable {

        private String label;

        /**
         * True only for a label that is neither null nor empty, so an empty string counts as
         * having no label.
         */
        public boolean hasLabel() {
            return label != null && !label.isEmpty();
        }

        public String getLabel() {
            return label;
        }
    }
}
