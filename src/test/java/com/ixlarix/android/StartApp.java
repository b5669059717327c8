/*
 * Launches the app against the test backend and waits until the home screen's slider, sections and
 * genres have all loaded. It prints them, then after a short pause draws the whole window into
 * target/home.png.
 */
package com.ixlarix.android;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.ixlarix.android.networks.response.home.HomeResponse;
import com.ixlarix.android.networks.response.home.MovieData;
import com.ixlarix.android.ui.main.MainActivity;
import com.ixlarix.android.ui.main.home.HomeViewModel;

import java.io.FileOutputStream;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes drawing produce real pixels, so the saved image shows the screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity activity = launch(new Intent());
        // With the shown fragment as owner, the provider returns that fragment's existing view
        // model instead of making a new one.
        HomeViewModel home = new ViewModelProvider(shownFragment(activity)).get(HomeViewModel.class);
        // getValue() is read without a check, so each LiveData must already hold a value. Loading
        // and error states both have null data, so a failed load runs until the timeout.
        waitFor(() -> home.getHomeLiveData().getValue().getData() != null
                && home.getSliderLiveData().getValue().getData() != null
                && home.getGenreLiveData().getValue().getData() != null);
        home.getSliderLiveData().getValue().getData().forEach(slide -> System.out.println("Slide: " + slide.getTitle()));
        System.out.println("Genres: " + String.join(", ", home.getGenreLiveData().getValue().getData()));
        for (HomeResponse section : home.getHomeLiveData().getValue().getData()) {
            System.out.println(section.getTitle() + ": "
                    + section.getData().getMovies().stream().map(MovieData::getTitle).collect(Collectors.joining(", ")));
        }
        // Waits 1.5 s of real time while the looper keeps running, giving Glide time to deliver
        // images before drawing.
        long posters = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > posters);
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // Written to a target folder under the working directory, which must already exist; PNG is
        // lossless, so the quality value 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/home.png"));
    }
}
