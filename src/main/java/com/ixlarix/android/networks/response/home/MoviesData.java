/*
 * Wrapper around one list of movies; Gson leaves the list null when the JSON lacks it.
 */
package com.ixlarix.android.networks.response.home;

import java.io.Serializable;
import java.util.List;

public class MoviesData implements Serializable {

    private List<MovieData> movies;

    public List<MovieData> getMovies() {
        return movies;
    }
}
