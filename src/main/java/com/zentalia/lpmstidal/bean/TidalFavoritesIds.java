/*
 * Holds lists of string identifiers grouped by content kind: tracks, albums, videos, playlists and
 * artists.
 */
package com.zentalia.lpmstidal.bean;

import java.util.List;

public class TidalFavoritesIds {

    /**
     * Each list stays null until its setter is called; readers should check for null before
     * iterating.
     */
    private List<String> TRACK;
    private List<String> ALBUM;
    private List<String> VIDEO;
    private List<String> PLAYLIST;
    private List<String> ARTIST;

    public List<String> getTRACK() {
        return TRACK;
    }

    public void setTRACK(List<String> TRACK) {
        this.TRACK = TRACK;
    }

    public List<String> getALBUM() {
        return ALBUM;
    }

    public void setALBUM(List<String> ALBUM) {
        this.ALBUM = ALBUM;
    }

    public List<String> getVIDEO() {
        return VIDEO;
    }

    public void setVIDEO(List<String> VIDEO) {
        this.VIDEO = VIDEO;
    }

    public List<String> getPLAYLIST() {
        return PLAYLIST;
    }

    public void setPLAYLIST(List<String> PLAYLIST) {
        this.PLAYLIST = PLAYLIST;
    }

    public List<String> getARTIST() {
        return ARTIST;
    }

    public void setARTIST(List<String> ARTIST) {
        this.ARTIST = ARTIST;
    }
}
