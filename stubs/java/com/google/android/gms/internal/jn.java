// Stand-in for the ad service's logger (an ad service is not rebuilt).
package com.google.android.gms.internal;

import android.util.Log;

public final class jn {

    public static void b(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
