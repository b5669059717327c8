/*
 * Drives the update check by editing the backend catalogue's version entry before MainActivity
 * launches. The tests then check the downloaded APK's bytes, the install intent, the toast shown
 * when the download fails, and the blacklist the app fetches.
 */
package com.ixlarix.android.ui.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixlarix.android.AppTestBase;
import com.ixlarix.android.ui.main.home.HomeFragmentTest;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AppUpdateTest extends AppTestBase {

    /**
     * The catalogue is edited before launch, so the version request made during this launch sees
     * the new latest.
     */
    private MainActivity launchWithLatest(String version) {
        server.catalogue.getAsJsonObject("version").addProperty("latest", version);
        return launch(new Intent());
    }

    @Test
    public void newerBuildIsDownloadedAndHandedToTheInstallerAndTheSameIsNot() throws Exception {
        MainActivity same = launchWithLatest("7.1.7");
        // Waiting for the home rows gives the startup requests time to answer, so the two absence
        // checks below are not made too early.
        HomeFragmentTest.loadedSections(same);
        assertFalse(new File(same.getExternalFilesDir(null), "vodu_update.apk").exists());
        assertNull(ShadowToast.getTextOfLatestToast());

        MainActivity activity = launchWithLatest("7.10");
        // Read part by part, 7.10 beats 7.1.7 because its second part, ten, is above one. The
        // bytes come from the catalogue's download entry, here the 7.2.0 build, not from a file
        // named after latest.
        waitFor(() -> "File Downloaded".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/files/ixlarix-7.2.0.apk")),
                Files.readAllBytes(new File(activity.getExternalFilesDir(null), "vodu_update.apk").toPath()));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer gets a content URI under the app's provider rather than a file path.
        assertEquals("content://com.ixlarix.android.provider/external_files/vodu_update.apk", install.getData().toString());
    }

    @Test
    public void failedDownloadToastsTheError() {
        server.catalogue.getAsJsonObject("version").addProperty("download", "http://localhost:8080/files/missing.apk");
        launchWithLatest("8");
        // The wait ends on any toast. Its text names the FileNotFoundException that Java's HTTP
        // client raises for the 404 the backend gives a missing file.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Download error: java.io.FileNotFoundException: http://localhost:8080/files/missing.apk",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blacklistIsTheServersList() throws Exception {
        // The list must match the catalogue's blacklist in order.
        assertEquals(Arrays.asList("com.example.patcher", "com.example.adblocker"),
                launch(new Intent()).appApi.blacklist(null).execute().body());
    }
}
