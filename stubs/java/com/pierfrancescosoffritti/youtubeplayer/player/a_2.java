// Stand-in for the video player's listener (a renderer fed by a video service: not rebuilt).
package com.pierfrancescosoffritti.youtubeplayer.player;

public interface a_2 {
    /** The player is ready. */
    void a();
}
