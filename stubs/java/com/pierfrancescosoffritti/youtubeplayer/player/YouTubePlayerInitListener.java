// Stand-in for the video player's initialisation listener (a renderer fed by a video service: not
// rebuilt).
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface YouTubePlayerInitListener {
    /** The player was created. */
    void onInitSuccess(YouTubePlayer player);
}
