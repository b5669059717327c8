/*
 * Wraps the app's private preferences file: it reads the server token and reads or writes the push
 * token.
 */
package com.ixlarix.android.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

public class SharedPrefManager {
    private final SharedPreferences preferences;

    @Inject
    public SharedPrefManager(Application application) {
        preferences = application.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public String getToken() {
        // Null until a token is stored under this key, and this class never writes it; callers
        // send the value as the AuthKey header.
        return preferences.getString("token", null);
    }

    public void saveFirebaseToken(String token) {
        // apply() writes to disk in the background, so the value reads back at once but may not be
        // saved yet.
        preferences.edit().putString("firebase_token", token).apply();
    }

    public String getFirebaseToken() {
        return preferences.getString("firebase_token", null);
    }
}
