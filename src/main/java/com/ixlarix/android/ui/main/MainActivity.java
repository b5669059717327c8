/*
 * Hosts the main layout and, once per creation, asks the server whether this build needs an
 * update. A positive answer runs UpdateApp with the given URL on the UI thread, while a failed
 * request is only logged.
 */
package com.ixlarix.android.ui.main;

import android.os.Bundle;
import android.util.Log;

import com.ixlarix.android.BuildConfig;
import com.ixlarix.android.R;
import com.ixlarix.android.networks.api.AppApi;
import com.ixlarix.android.networks.response.app.VersionResponse;
import com.ixlarix.android.networks.update.UpdateApp;
import com.ixlarix.android.utils.SharedPrefManager;

import dagger.android.support.DaggerAppCompatActivity;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends DaggerAppCompatActivity {
    private static final String TAG = "MainActivity";

    @Inject
    AppApi appApi;
    @Inject
    SharedPrefManager sharedPrefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        checkUpdate();
    }

    private void checkUpdate() {
        // Sends the saved token, the platform name and this build's version name. The request runs
        // in the background and reports back through the callback.
        appApi.version(sharedPrefManager.getToken(), "android", BuildConfig.VERSION_NAME).enqueue(new Callback<VersionResponse>() {
            @Override
            public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {
                // body() is null for an unsuccessful response, so a server error is treated the
                // same as a reply of no update.
                VersionResponse version = response.body();
                if (version != null && version.isUpdate()) {
                    runOnUiThread(() -> {
                        UpdateApp updateApp = new UpdateApp();
                        updateApp.setContext(MainActivity.this);
                        updateApp.execute(version.getUrl());
                    });
                }
            }

            @Override
            public void onFailure(Call<VersionResponse> call, Throwable t) {
                // The app carries on without an update check; the user sees nothing.
                Log.d(TAG, "checkUpdate: " + t.getMessage());
            }
        });
    }
}
