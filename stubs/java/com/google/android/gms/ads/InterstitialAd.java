// Stand-in for the ad service's full-screen ad (an ad service is not rebuilt): loading makes it
// loaded at once; showing logs it and uses it up.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Whether an ad is loading; loads finish at once here. */
    public boolean b() {
        return false;
    }

    /** Shows the loaded ad. */
    public void c() {
        Log.d("InterstitialAd", "interstitial shown: " + adUnitId);
        loaded = false;
    }
}
