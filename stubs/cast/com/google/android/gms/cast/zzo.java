// Stand-in: the Cast client's connection states.
package com.google.android.gms.cast;

enum zzo {
    /** Disconnected. */
    zzaq,
    /** Connected. */
    zzar
}
