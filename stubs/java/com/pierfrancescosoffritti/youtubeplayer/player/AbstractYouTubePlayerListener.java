// Stand-in for the video player's listener (a renderer fed by a video service: not rebuilt).
package com.pierfrancescosoffritti.youtubeplayer.player;

/**
 * Offers only onReady, where the library's listener also has onStateChange and onError.
 */
public abstract class AbstractYouTubePlayerListener {
    /** The player is ready. */
    public void onReady() {
    }
}
