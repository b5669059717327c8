// Stand-in for a Cast device: each event posts its callback on the main looper.
package com.google.android.gms.cast;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.cast.internal.zzb;
import com.google.android.gms.cast.internal.zzu;

public class zzay {
    final zzak zzev;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public zzay(zzak client) {
        zzev = client;
    }

    public void onConnectionResult(int statusCode) {
        handler.post(new zzba(this, statusCode));
    }

    public void onDisconnected(int statusCode) {
        handler.post(new zzax(this, statusCode));
    }

    public void onDeviceStatus(zzu status) {
        handler.post(new zzbb(this, status));
    }

    public void onApplicationStatus(zzb status) {
        handler.post(new zzbe(this, status));
    }
}
