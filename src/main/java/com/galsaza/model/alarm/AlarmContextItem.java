/*
 * Holds one alarm source as a serializable value: a type tag, an untyped extras payload, a display
 * name, a search URL, a preset index and an album cover string. The four-argument constructor
 * fills name and searchUrl. The two-argument one leaves them null, so callers must use the setters
 * to fill them.
 */
package com.galsaza.model.alarm;

import java.io.Serializable;

public class AlarmContextItem implements Serializable {
    String name;

    String type;

    /**
     * Serializing an item also serializes this object, so whatever is stored here must itself be
     * serializable.
     */
    Object extras;

    /**
     * Neither constructor sets this, so it stays 0 until setPresetIndex is called.
     */
    int presetIndex;

    String searchUrl;

    /**
     * Starts as an empty string rather than null, so getAlbum_Cover returns "" until a cover is
     * set.
     */
    String album_Cover = "";

    public AlarmContextItem(String type, Object extras, String name, String searchUrl) {
        this.type = type;
        this.extras = extras;
        this.name = name;
        this.searchUrl = searchUrl;
    }

    public AlarmContextItem(String type, Object extras) {
        this.type = type;
        this.extras = extras;
    }

    public String getAlbum_Cover() {
        return album_Cover;
    }

    public Object getExtras() {
        return extras;
    }

    public String getName() {
        return name;
    }

    public int getPresetIndex() {
        return presetIndex;
    }

    public String getSearchUrl() {
        return searchUrl;
    }

    public String getType() {
        return type;
    }

    public void setAlbum_Cover(String album_Cover) {
        this.album_Cover = album_Cover;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPresetIndex(int presetIndex) {
        this.presetIndex = presetIndex;
    }

    public void setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
    }
}
