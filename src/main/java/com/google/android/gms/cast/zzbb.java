/*
 * Runnable that, when run, hands zzet.zzev and the stored internal.zzu value to the static helper
 * zzak.access$10300 on whichever thread runs it.
 */
package com.google.android.gms.cast;

final class zzbb implements Runnable {
    private final zzay zzet;
    private final com.google.android.gms.cast.internal.zzu zzew;

    zzbb(zzay zzet, com.google.android.gms.cast.internal.zzu zzew) {
        this.zzet = zzet;
        this.zzew = zzew;
    }

    @Override
    public final void run() {
        zzak.access$10300(this.zzet.zzev, this.zzew);
    }
}
