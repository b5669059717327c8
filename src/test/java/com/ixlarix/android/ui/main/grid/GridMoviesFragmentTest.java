/*
 * Opens the movies grid through the first home row's button, then checks the grid's title, its
 * page-by-page loading, the label shown only on some posters, and that tapping a poster opens its
 * details.
 */
package com.ixlarix.android.ui.main.grid;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlarix.android.AppTestBase;
import com.ixlarix.android.R;
import com.ixlarix.android.ui.main.MainActivity;
import com.ixlarix.android.ui.main.home.HomeFragmentTest;

import org.junit.Test;

public class GridMoviesFragmentTest extends AppTestBase {

    /**
     * Both tests use this helper. Waiting for more than one child means children 0 and 1 are bound
     * before callers read them.
     */
    static RecyclerView openGrid(MainActivity activity) {
        HomeFragmentTest.loadedSections(activity).getChildAt(0).findViewById(R.id.category_movies_button).performClick();
        waitFor(() -> shownFragment(activity) instanceof GridMoviesFragment && shownFragment(activity).getView() != null);
        assertEquals("New releases", text(view(activity), R.id.grid_title));
        RecyclerView grid = view(activity).findViewById(R.id.grid_recyclerview);
        waitFor(() -> grid.getChildCount() > 1);
        return grid;
    }

    @Test
    public void sectionButtonShowsItsMoviesPageAfterPage() {
        RecyclerView grid = openGrid(launch(new Intent()));
        // Five items means pages after the first have been fetched and appended to the adapter.
        waitFor(() -> grid.getAdapter().getItemCount() == 5);
        assertEquals("HD", text(grid.getChildAt(0), R.id.movie_label));
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.movie_label).getVisibility());
        // Rebinding the first holder with item 1 hides its label, so a recycled view never keeps
        // an earlier movie's HD label.
        grid.getAdapter().bindViewHolder(grid.getChildViewHolder(grid.getChildAt(0)), 1);
        assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.movie_label).getVisibility());
    }

    @Test
    public void tappingAPosterOpensItsDetails() {
        MainActivity activity = launch(new Intent());
        openGrid(activity).getChildAt(1).performClick();
        // The second poster's movie id, 2, arrives as the details destination's movieId argument.
        assertEquals(2, destination(activity, R.id.detailsFragment).getInt("movieId"));
    }
}
