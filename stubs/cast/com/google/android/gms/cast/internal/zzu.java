// Stand-in: a Cast device status, carried as it is.
package com.google.android.gms.cast.internal;

public class zzu {
}
