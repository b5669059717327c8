// Stand-in for the Cast client, written from its callbacks zzax, zzba, zzbb and zzbe.
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzb;
import com.google.android.gms.cast.internal.zzu;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class zzak {
    zzo zzdo = zzo.zzaq;
    final List<zzp> zzeh = new CopyOnWriteArrayList<>();
    /** The running application's id, and that of the last one whose session ended. */
    String zzdl, zzdm;
    /** Whether the first device and application statuses after a connect are awaited. */
    boolean zzdn, zzdp;
    /** The last device and application statuses. */
    zzu zzdq;
    zzb zzdr;

    /** Stops awaiting the first statuses. */
    void zzp() {
        zzdn = false;
        zzdp = false;
    }

    /** Forgets the last statuses. */
    void zzn() {
        zzdq = null;
        zzdr = null;
    }

    static void access$10200(zzak client, zzb status) {
        client.zzdr = status;
        client.zzdp = false;
    }

    static void access$10300(zzak client, zzu status) {
        client.zzdq = status;
        client.zzdn = false;
    }

    static void access$10600(zzak client, boolean awaited) {
        client.zzdn = awaited;
    }

    static void access$10700(zzak client, boolean awaited) {
        client.zzdp = awaited;
    }

    static void access$11000(zzak client, String applicationId) {
        client.zzdm = applicationId;
        client.zzdl = null;
    }
}
