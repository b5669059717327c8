/*
 * Runnable that branches on its stored status code: 0 sets zzet.zzev.zzdo to zzo.zzar, calls two
 * zzak helpers with true and calls each listener's onConnected; any other code sets zzdo to
 * zzo.zzaq, passes the code to each listener's zza, then calls zzn.
 */
package com.google.android.gms.cast;

final class zzba implements Runnable {
    private final zzay zzet;
    private final int zzeu;

    zzba(zzay zzet, int zzeu) {
        this.zzet = zzet;
        this.zzeu = zzeu;
    }

    @Override
    public final void run() {
        int statusCode = this.zzeu;
        if (statusCode == 0) {
            this.zzet.zzev.zzdo = zzo.zzar;
            zzak.access$10600(this.zzet.zzev, true);
            zzak.access$10700(this.zzet.zzev, true);
            for (zzp listener : this.zzet.zzev.zzeh) {
                listener.onConnected();
            }
            // Returning here keeps the success path from reaching the failure branch, so zzn runs
            // only for nonzero codes.
            return;
        }
        this.zzet.zzev.zzdo = zzo.zzaq;
        for (zzp listener : this.zzet.zzev.zzeh) {
            listener.zza(statusCode);
        }
        this.zzet.zzev.zzn();
    }
}
