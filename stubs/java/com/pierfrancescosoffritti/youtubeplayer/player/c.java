// Stand-in for the embedded video player (a renderer fed by a video service: not rebuilt): it
// keeps what it was told and shows it on its view.
package com.pierfrancescosoffritti.youtubeplayer.player;

import java.util.ArrayList;
import java.util.List;

public class c {

    private final YouTubePlayerView view;
    private final List<a_2> listeners = new ArrayList<>();
    private int volume;
    private String videoId;

    c(YouTubePlayerView view) {
        this.view = view;
    }

    void ready() {
        view.show("player ready");
        for (a_2 listener : new ArrayList<>(listeners)) {
            listener.a();
        }
    }

    /** Adds a listener. */
    public void a(a_2 listener) {
        listeners.add(listener);
    }

    /** Sets the volume, 0 to 100. */
    public void a(int volume) {
        this.volume = volume;
    }

    /** Loads a video and plays it. */
    public void b(String videoId, float startSeconds) {
        this.videoId = videoId;
        show("loaded");
    }

    /** Cues a video without playing it. */
    public void a(String videoId, float startSeconds) {
        this.videoId = videoId;
        show("cued");
    }

    /** Pauses. */
    public void c() {
        show("paused");
    }

    private void show(String state) {
        view.show("video " + videoId + " " + state + ", volume " + volume);
    }
}
