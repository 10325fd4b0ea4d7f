// Stand-in for the embedded video player (a renderer fed by a video service: not rebuilt): it
// keeps what it was told and shows it on its view.
package com.pierfrancescosoffritti.youtubeplayer.player;

import java.util.ArrayList;
import java.util.List;

public class YouTubePlayer {

    private final YouTubePlayerView view;
    private final List<AbstractYouTubePlayerListener> listeners = new ArrayList<>();
    private int volume;
    private String videoId;

    YouTubePlayer(YouTubePlayerView view) {
        this.view = view;
    }

    void ready() {
        view.show("player ready");
        for (AbstractYouTubePlayerListener listener : new ArrayList<>(listeners)) {
            listener.onReady();
        }
    }

    public void addListener(AbstractYouTubePlayerListener listener) {
        listeners.add(listener);
    }

    /** 0 to 100. */
    public void setVolume(int volume) {
        // Only stored and shown at the next status update, where the library applies it to
        // playback at once.
        this.volume = volume;
    }

    /** Loads a video and plays it. */
    public void loadVideo(String videoId, float startSeconds) {
        // startSeconds is ignored, where the library starts playback at that second.
        this.videoId = videoId;
        show("loaded");
    }

    /** Cues a video without playing it. */
    public void cueVideo(String videoId, float startSeconds) {
        this.videoId = videoId;
        show("cued");
    }

    public void pause() {
        show("paused");
    }

    private void show(String state) {
        view.show("video " + videoId + " " + state + ", volume " + volume);
    }
}
