/*
 * A plain mutable bean used both for a single item and for the parsed playlist as a whole. The
 * three-argument constructor fills only title, poster and media URL. Description, section title
 * and map stay null until their setters run.
 */
package com.elrodex.pralgomathic.youtubelivenow.model;

import java.util.Map;

/**
 * One playlist entry, or the whole playlist: its own title, poster, media URL (the video id) and
 * description, the last section title, and every section's items keyed by media URL.
 */
public class LiveMedia {

    private String mediaTitle;
    private String mediaPosterUrl;
    private String mediaUrl;
    private String mediaDescription;
    /**
     * Holds one title only, so with several sections the parse leaves the last one: S2 for
     * sections S1 and S2 in MediaParserTest.
     */
    private String sectionTitle;
    /**
     * The getter returns this map itself, not a copy. MediaParserTest shows keys in first-seen
     * order, and a repeated media URL keeps one entry that holds the later item.
     */
    private Map<String, LiveMedia> mediaMap;

    public LiveMedia() {
    }

    public LiveMedia(String mediaTitle, String mediaPosterUrl, String mediaUrl) {
        this.mediaTitle = mediaTitle;
        this.mediaPosterUrl = mediaPosterUrl;
        this.mediaUrl = mediaUrl;
    }

    public String getMediaTitle() {
        return mediaTitle;
    }

    public void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }

    public String getMediaPosterUrl() {
        return mediaPosterUrl;
    }

    public void setMediaPosterUrl(String mediaPosterUrl) {
        this.mediaPosterUrl = mediaPosterUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    /**
     * Returns mediaDescription; the getter's name does not match its setter, setMediaDescription.
     */
    public String getDescription() {
        return mediaDescription;
    }

    public void setMediaDescription(String mediaDescription) {
        this.mediaDescription = mediaDescription;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public Map<String, LiveMedia> getMediaMap() {
        return mediaMap;
    }

    public void setMediaMap(Map<String, LiveMedia> mediaMap) {
        this.mediaMap = mediaMap;
    }
}
