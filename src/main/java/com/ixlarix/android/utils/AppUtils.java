/*
 * Restarts the app by launching its launcher activity in a new task that clears the old one.
 */
package com.ixlarix.android.utils;

import android.content.Context;
import android.content.Intent;

public class AppUtils {

    public static void restartAPP(Context context) {
        // Null when the package has no launcher activity, and then the next line throws.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
