/*
 * Shared Robolectric setup for app tests. A new BackendServer runs around each test, and static
 * helpers launch MainActivity, wait on the main looper, and reach the fragment the navigation host
 * shows, along with its view and arguments.
 */
package com.ixlarix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.ixlarix.android.backend.BackendServer;
import com.ixlarix.android.ui.main.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Created before and stopped after each test, so each test gets its own instance.
     */
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        // Checks first, so a condition that already holds returns at once. Otherwise each round
        // advances the main looper by 20 ms, and the deadline uses real time, so a condition still
        // false after 10 s fails with "timed out".
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    public static MainActivity launch(Intent intent) {
        // setup() drives the activity through create, start and resume and makes it visible, so
        // MainActivity's update check has started by the time this returns.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static NavHostFragment navHost(MainActivity activity) {
        // Needs the activity layout to hold a NavHostFragment with this id; otherwise the cast
        // fails.
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    public static Fragment shownFragment(MainActivity activity) {
        // The primary navigation fragment is the destination now on screen inside the host.
        return navHost(activity).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    public static View view(MainActivity activity) {
        return shownFragment(activity).requireView();
    }

    /**
     * Checks the current destination id first, so a test fails plainly when navigation went
     * somewhere else, then returns the arguments that destination was opened with.
     */
    public static Bundle destination(MainActivity activity, int id) {
        NavController navController = navHost(activity).getNavController();
        assertEquals(id, navController.getCurrentDestination().getId());
        return navController.getBackStackEntry(id).getArguments();
    }

    /**
     * Assumes the view with this id is a TextView and returns its current text as a String.
     */
    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
