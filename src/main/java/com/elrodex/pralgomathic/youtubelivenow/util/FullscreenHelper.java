/*
 * Keeps one activity and switches its decor view's system UI flags; exitFullScreen undoes
 * enterFullScreen.
 */
package com.elrodex.pralgomathic.youtubelivenow.util;

import android.app.Activity;
import android.view.View;

/**
 * Hides the status and navigation bars of an activity's window, and shows them again.
 */
public class FullscreenHelper {

    private Activity activity;

    public FullscreenHelper(Activity activity) {
        this.activity = activity;
    }

    public void enterFullScreen() {
        // IMMERSIVE_STICKY lets a swipe show the bars briefly without clearing these flags. The
        // LAYOUT_ flags lay content out as if the bars were absent.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public void exitFullScreen() {
        // SYSTEM_UI_FLAG_VISIBLE is 0, so every flag set above is cleared at once.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
