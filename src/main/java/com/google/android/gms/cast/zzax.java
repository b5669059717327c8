/*
 * Runnable that calls zzp on zzet.zzev, sets its zzdo to zzo.zzaq, hands the stored status code to
 * each listener's zzb, then calls zzn and a zzak helper with zzdl.
 */
package com.google.android.gms.cast;

final class zzax implements Runnable {
    private final zzay zzet;
    private final int zzeu;

    zzax(zzay zzet, int zzeu) {
        this.zzet = zzet;
        this.zzeu = zzeu;
    }

    @Override
    public final void run() {
        int statusCode = this.zzeu;
        this.zzet.zzev.zzp();
        this.zzet.zzev.zzdo = zzo.zzaq;
        for (zzp listener : this.zzet.zzev.zzeh) {
            listener.zzb(statusCode);
        }
        this.zzet.zzev.zzn();
        zzak.access$11000(this.zzet.zzev, this.zzet.zzev.zzdl);
    }
}
