// Stand-in for the ad service's start-up call (an ad service is not rebuilt).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    /** Starts the ad service for an app id. */
    public static void initialize(Context context, String appId) {
        // Only logs, where the library initialises its SDK.
        Log.d("MobileAds", "initialised for " + appId);
    }
}
