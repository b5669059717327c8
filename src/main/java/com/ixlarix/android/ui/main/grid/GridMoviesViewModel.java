/*
 * Pages one tag's movies from the server for the grid screen. A page-keyed data source asks the
 * movies endpoint for page 1, then 2, 3 and so on, and hands each result to the paging library,
 * which runs these loads on a background executor. The LiveData is built once and kept, so later
 * calls return the same one.
 */
package com.ixlarix.android.ui.main.grid;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;

import com.ixlarix.android.networks.api.HomeApi;
import com.ixlarix.android.networks.response.home.MovieData;
import com.ixlarix.android.networks.response.home.MoviesData;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class GridMoviesViewModel extends ViewModel {
    /**
     * Size hint for the paging library only; requests send just the page number, so the server
     * decides how many movies a page holds.
     */
    private static final int PAGE_SIZE = 12;
    private final HomeApi homeApi;
    /**
     * Created on the first getMovies call and reused afterwards, so a later call with another tag
     * still gets the first tag's list.
     */
    private LiveData<PagedList<MovieData>> movies;

    @Inject
    public GridMoviesViewModel(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    /** The tag's movies, loaded page after page; an empty or failed page ends them. */
    public LiveData<PagedList<MovieData>> getMovies(String token, String tag) {
        if (movies == null) {
            DataSource.Factory<Integer, MovieData> factory = new DataSource.Factory<Integer, MovieData>() {
                @Override
                public DataSource<Integer, MovieData> create() {
                    return new PageKeyedDataSource<Integer, MovieData>() {
                        @Override
                        public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, MovieData> callback) {
                            List<MovieData> page = load(token, tag, 1);
                            // Page 1 comes first with no previous key. The next key is 2 unless
                            // the page is empty: 12 movies give next key 2, while none end the
                            // list at once.
                            callback.onResult(page, null, page.isEmpty() ? null : 2);
                        }

                        @Override
                        public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, MovieData> callback) {
                        }

                        @Override
                        public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, MovieData> callback) {
                            List<MovieData> page = load(token, tag, params.key);
                            // Key k loads page k and passes k+1 as the next key, so page 3 with
                            // movies leads to key 4. An empty page passes null and stops further
                            // loads.
                            callback.onResult(page, page.isEmpty() ? null : params.key + 1);
                        }
                    };
                }
            };
            movies = new LivePagedListBuilder<>(factory, PAGE_SIZE).build();
        }
        return movies;
    }

    private List<MovieData> load(String token, String tag, int page) {
        try {
            // execute() blocks, which works here because the loads already run off the main
            // thread; an unsuccessful HTTP response has a null body.
            MoviesData data = homeApi.movies(token, tag, page).execute().body();
            // A null body and a missing list both become an empty list, which the loads above
            // treat as the end.
            return data == null || data.getMovies() == null ? Collections.emptyList() : data.getMovies();
        } catch (IOException e) {
            // A network error also gives an empty page, so a failure partway through ends the list
            // with no retry.
            return Collections.emptyList();
        }
    }
}
