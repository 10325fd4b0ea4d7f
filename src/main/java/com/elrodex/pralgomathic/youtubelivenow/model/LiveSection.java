/*
 * A mutable pair of a row title and its items. Both fields are null until set, and getMediaList
 * returns the list itself, so changes through it change this section.
 */
package com.elrodex.pralgomathic.youtubelivenow.model;

import java.util.ArrayList;

/**
 * A titled row of media on the main screen.
 */
public class LiveSection {

    private String title;
    private ArrayList<LiveMedia> mediaList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<LiveMedia> getMediaList() {
        return mediaList;
    }

    public void setMediaList(ArrayList<LiveMedia> mediaList) {
        this.mediaList = mediaList;
    }
}
