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
        // Marked loaded at once with nothing fetched, where the library loads asynchronously.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Loads finish at once here. */
    public boolean isLoading() {
        return false;
    }

    public void show() {
        Log.d("InterstitialAd", "interstitial shown: " + adUnitId);
        loaded = false;
    }
}
