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

    /** Loads a banner. */
    public void a(AdRequest request) {
        setText("Ad");
        Log.d("AdView", "banner loaded");
    }

    /** Resumes the banner. */
    public void a() {
        Log.d("AdView", "banner resumed");
    }

    /** Pauses the banner. */
    public void b() {
        Log.d("AdView", "banner paused");
    }
}
