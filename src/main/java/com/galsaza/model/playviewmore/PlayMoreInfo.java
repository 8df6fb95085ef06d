/*
 * A plain holder with one getter and one setter per field and no checks. String fields start as
 * "", so a getter returns an empty string rather than null until set; songid starts at 0 and
 * albumInfo at null. Setters store whatever they receive, null included.
 */
package com.galsaza.model.playviewmore;

import com.galsaza.model.AlbumInfo;

/**
 * The track that the player's "more" menu acts on: its ids and names, copied from the device.
 */
public class PlayMoreInfo {
    private String album = "";
    private String albumid = "";
    private String artist = "";
    private String artistid = "";
    /**
     * Unlike the other ids this is numeric, so "no song" reads as 0, not "".
     */
    private long songid;
    private String primeid = "";
    private String title = "";
    private String uuid = "";
    /**
     * Stays null until setAlbumInfo is called, so readers must check it.
     */
    private AlbumInfo albumInfo;
    private String trackid = "";
    private String stationType = "";
    private String iheartid = "";

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getAlbumid() {
        return albumid;
    }

    public void setAlbumid(String albumid) {
        this.albumid = albumid;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getArtistid() {
        return artistid;
    }

    public void setArtistid(String artistid) {
        this.artistid = artistid;
    }

    public long getSongid() {
        return songid;
    }

    public void setSongid(long songid) {
        this.songid = songid;
    }

    public String getPrimeid() {
        return primeid;
    }

    public void setPrimeid(String primeid) {
        this.primeid = primeid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public AlbumInfo getAlbumInfo() {
        return albumInfo;
    }

    /**
     * Stores the reference it is given; later changes to that AlbumInfo show through getAlbumInfo.
     */
    public void setAlbumInfo(AlbumInfo albumInfo) {
        this.albumInfo = albumInfo;
    }

    public String getTrackid() {
        return trackid;
    }

    public void setTrackid(String trackid) {
        this.trackid = trackid;
    }

    public String getStationType() {
        return stationType;
    }

    public void setStationType(String stationType) {
        this.stationType = stationType;
    }

    public String getIheartid() {
        return iheartid;
    }

    public void setIheartid(String iheartid) {
        this.iheartid = iheartid;
    }
}
