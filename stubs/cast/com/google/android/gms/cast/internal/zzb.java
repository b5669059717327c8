// Stand-in: a Cast application status, carried as it is.
package com.google.android.gms.cast.internal;

public class zzb {
}
