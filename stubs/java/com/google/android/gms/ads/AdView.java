// Stand-in for the ad service's banner view (an ad service is not rebuilt): loading a request
// makes it loaded and it then shows a plain "Ad" label; resume and pause only log.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Nothing is fetched and no AdListener is told, unlike the library.
     */
    public void loadAd(AdRequest request) {
        setText("Ad");
        Log.d("AdView", "banner loaded");
    }

    public void resume() {
        Log.d("AdView", "banner resumed");
    }

    public void pause() {
        Log.d("AdView", "banner paused");
    }
}
