/*
 * Exercises the home screen against the backend. It covers the slider, genre list and section rows
 * loading; a pull-to-refresh picking up catalogue edits; the spinner and error dialog when the
 * backend never answers; targets and saved lists passed in the launch intent; and taps that
 * navigate to details or search. The static helpers loadedSections, title and count are shared
 * with the grid and update tests, which use them to wait for home and to read adapter sizes.
 */
package com.ixlarix.android.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.ixlarix.android.AppTestBase;
import com.ixlarix.android.R;
import com.ixlarix.android.backend.BackendServer;
import com.ixlarix.android.models.NotificationTarget;
import com.ixlarix.android.networks.response.home.HomeResponse;
import com.ixlarix.android.networks.response.home.Slider;
import com.ixlarix.android.ui.main.MainActivity;
import com.ixlarix.android.utils.DeviceUtils;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class HomeFragmentTest extends AppTestBase {

    /**
     * Three is the number of sections the catalogue serves, so this wait is the sign that home has
     * loaded. Changing the catalogue's section count means changing it too.
     */
    public static RecyclerView loadedSections(MainActivity activity) {
        RecyclerView sections = view(activity).findViewById(R.id.home_recyclerview);
        waitFor(() -> sections.getChildCount() == 3);
        return sections;
    }

    static String title(RecyclerView sections, int position) {
        return text(sections.getChildAt(position), R.id.category_movies_textview);
    }

    /**
     * home_viewpager is a ViewPager2, and any other id is cast to RecyclerView, so passing the id
     * of some other view type throws ClassCastException.
     */
    static int count(View view, int id) {
        return id == R.id.home_viewpager ? ((ViewPager2) view.findViewById(id)).getAdapter().getItemCount()
                : ((RecyclerView) view.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void homeLoadsSliderGenresAndSections() {
        MainActivity activity = launch(new Intent());
        RecyclerView sections = loadedSections(activity);
        View view = view(activity);
        // Genres and slider come from their own requests and are awaited apart from the rows. Nine
        // is the number of distinct genres across the catalogue's movies, since the backend drops
        // repeats.
        waitFor(() -> count(view, R.id.home_genre_recyclerview) == 9 && count(view, R.id.home_viewpager) == 2);
        assertEquals("Drama", text(view, R.id.genre_textview));
        assertEquals("New releases Top rated Editor's picks", title(sections, 0) + " " + title(sections, 1) + " " + title(sections, 2));
        // A row holds four movies because the backend fills each section with at most four.
        assertEquals(4, count(sections.getChildAt(0), R.id.category_movies_recyclerview));
        assertEquals(View.GONE, view.findViewById(R.id.progressBar).getVisibility());
        View button = sections.getChildAt(2).findViewById(R.id.category_movies_button);
        // The third row's button starts invisible. Rebinding that holder with section 0 makes it
        // shown and enabled, so the button's state is set on every bind rather than kept from an
        // earlier one.
        assertEquals(View.INVISIBLE, button.getVisibility());
        sections.getAdapter().bindViewHolder(sections.getChildViewHolder(sections.getChildAt(2)), 0);
        assertTrue(button.isEnabled() && button.isShown());
        HomeAdapter adapter = (HomeAdapter) sections.getAdapter();
        // Submitting the same list twice must leave one item, not two copies.
        ArrayList<HomeResponse> cached = new ArrayList<>(Arrays.asList(new HomeResponse()));
        adapter.submitList(cached);
        adapter.submitList(cached);
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void tappingAMovieInARowOpensItsDetails() {
        MainActivity activity = launch(new Intent());
        RecyclerView row = loadedSections(activity).getChildAt(1).findViewById(R.id.category_movies_recyclerview);
        waitFor(() -> row.getChildCount() > 0);
        row.getChildAt(0).performClick();
        // The first movie in the second row has id 6, which must reach details as movieId.
        assertEquals(6, destination(activity, R.id.detailsFragment).getInt("movieId"));
    }

    @Test
    public void searchButtonOpensSearch() {
        MainActivity activity = launch(new Intent());
        view(activity).findViewById(R.id.home_search).performClick();
        // Only the navigation to searchFragment is checked; no argument is read.
        destination(activity, R.id.searchFragment);
    }

    @Test
    public void pullingDownRefetchesSliderSectionsAndGenres() throws Exception {
        MainActivity activity = launch(new Intent());
        RecyclerView sections = loadedSections(activity);
        View view = view(activity);
        // Each edit targets one request the refresh must repeat: a renamed section, one slider
        // entry fewer, and a new genre, Noir, that takes the distinct count from nine to ten.
        server.catalogue.getAsJsonArray("sections").get(1).getAsJsonObject().addProperty("title", "Most watched");
        server.catalogue.getAsJsonArray("slider").remove(0);
        server.catalogue.getAsJsonArray("movies").get(0).getAsJsonObject().getAsJsonArray("genres").add("Noir");
        // The pull's end calls the listener from a view animation, which this host doesn't draw.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is a private SwipeRefreshLayout field, so this step depends on that library's
        // internal name.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view.findViewById(R.id.swiperefresh))).onRefresh();
        waitFor(() -> title(sections, 1).equals("Most watched") && count(view, R.id.home_viewpager) == 1
                && count(view, R.id.home_genre_recyclerview) == 10);
    }

    @Test
    public void firstLoadSpinsAndAFailedOneShowsTheErrorWhoseReloadRestarts() throws Exception {
        // Stopping the backend and holding its port with a socket that never accepts leaves the
        // launch's requests pending, so the spinner can be seen before any failure.
        server.stop();
        MainActivity activity;
        try (ServerSocket silent = new ServerSocket(BackendServer.PORT)) {
            activity = launch(new Intent());
            assertEquals(View.VISIBLE, view(activity).findViewById(R.id.progressBar).getVisibility());
        }
        // Closing the socket at the end of the try block makes the pending request fail, which
        // should bring up ErrorFragment.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ErrorFragment") != null);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ErrorFragment")).requireDialog();
        HomeViewModel viewModel = new ViewModelProvider(shownFragment(activity)).get(HomeViewModel.class);
        // The dialog shows the message of the failed value held in HomeViewModel's live data.
        assertEquals(viewModel.getHomeLiveData().getValue().getMessage(), text(dialog.getWindow().getDecorView(), android.R.id.message));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The mask checks that FLAG_ACTIVITY_CLEAR_TASK is set while allowing other flags.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /**
     * The NotificationTarget is built through Gson, as if it were received as JSON, with id 5 and
     * the given type.
     */
    private static MainActivity launchTarget(String type) {
        String json = "{\"id\": 5, \"type\": \"" + type + "\"}";
        return launch(new Intent().putExtra("target", new Gson().fromJson(json, NotificationTarget.class)));
    }

    @Test
    public void launchIntentOpensItsTargetOrShowsItsData() {
        // The movie and reply types open their screens with id 5 as movieId or requestId, while
        // channel and social stay on home.
        assertEquals(5, destination(launchTarget("movie"), R.id.detailsFragment).getInt("movieId"));
        assertEquals(5, destination(launchTarget("reply"), R.id.replyFragment).getInt("requestId"));
        destination(launchTarget("channel"), R.id.homeFragment);
        destination(launchTarget("social"), R.id.homeFragment);
        Gson gson = new Gson();
        // Saved lists in the intent stand in for the fetched rows and slider, giving one section
        // titled Saved and one slider item. Genres are still fetched and reach nine.
        Intent intent = new Intent()
                .putExtra("homeResponseList", new ArrayList<>(Arrays.asList(gson.fromJson("[{\"title\": \"Saved\"}]", HomeResponse[].class))))
                .putExtra("sliderList", new ArrayList<>(Arrays.asList(gson.fromJson("[{}]", Slider[].class))));
        View view = view(launch(intent));
        waitFor(() -> count(view, R.id.home_genre_recyclerview) == 9);
        assertEquals(1, count(view, R.id.home_recyclerview));
        assertEquals("Saved", text(view, R.id.category_movies_textview));
        assertEquals(1, count(view, R.id.home_viewpager));
    }

    @Test
    public void pushTokenPathWaitsForPlayServices() {
        // In this test host, Play Services are reported as unavailable for the launched activity.
        assertFalse(DeviceUtils.isGooglePlayServicesAvailable(launch(new Intent())));
    }
}
