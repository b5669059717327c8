/*
 * Runnable that, when run, hands zzet.zzev and the stored internal.zzb value to the static helper
 * zzak.access$10200 on whichever thread runs it.
 */
package com.google.android.gms.cast;

final class zzbe implements Runnable {
    private final zzay zzet;
    private final com.google.android.gms.cast.internal.zzb zzex;

    zzbe(zzay zzet, com.google.android.gms.cast.internal.zzb zzex) {
        this.zzet = zzet;
        this.zzex = zzex;
    }

    @Override
    public final void run() {
        zzak.access$10200(this.zzet.zzev, this.zzex);
    }
}
