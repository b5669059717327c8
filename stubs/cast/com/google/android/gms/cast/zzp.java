// Stand-in: a listener of the Cast client's connection events.
package com.google.android.gms.cast;

public interface zzp {
    void onConnected();

    /** The connection failed with this status. */
    void zza(int statusCode);

    /** The client was disconnected with this status. */
    void zzb(int statusCode);
}
