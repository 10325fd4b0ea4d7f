/*
 * Static pass-throughs to android.util.Log's debug and error levels, under the caller's tag.
 */
package com.elrodex.pralgomathic.youtubelivenow.util;

import android.util.Log;

public class AppLog {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
