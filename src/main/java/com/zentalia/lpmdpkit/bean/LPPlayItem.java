package com.zentalia.lpmdpkit.bean;

import java.io.Serializable;

/**
 * One track, album, artist, station or folder of a music service, as the play lists and
 * the speaker's queue XML carry it.
 */
public class LPPlayItem implements Serializable {

    private String trackId;
    private String trackName;
    private String trackArtist;
    private String artistId;
    private String albumName;
    private String albumId;
    private String trackImage;
    private String trackUrl;
    private long trackDuration;
    private int itemType;
    private int stepType;
    private String createTime;
    /** the track's number, or how many tracks the item holds */
    private int trackSize;

    public String getTrackId() {
        return trackId;
    }

    public String getTrackName() {
        return trackName;
    }

    public String getTrackArtist() {
        return trackArtist;
    }

    public String getArtistId() {
        return artistId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getTrackImage() {
        return trackImage;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    public long getTrackDuration() {
        return trackDuration;
    }

    public int getItemType() {
        return itemType;
    }

    public int getStepType() {
        return stepType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public void setTrackArtist(String trackArtist) {
        this.trackArtist = trackArtist;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setTrackImage(String trackImage) {
        this.trackImage = trackImage;
    }

    public void setTrackUrl(String trackUrl) {
        this.trackUrl = trackUrl;
    }

    public void setTrackDuration(long trackDuration) {
        this.trackDuration = trackDuration;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setStepType(int stepType) {
        this.stepType = stepType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getTrackSize() {
        return trackSize;
    }

    public void setTrackSize(int trackSize) {
        this.trackSize = trackSize;
    }

    /**
     * A plain item is no station; the services that have stations say which of theirs are.
     */
    public boolean isStation() {
        return false;
    }

    /**
     * Item type 3 is an artist, the type that also picks the artist default icon.
     */
    public boolean isArtist() {
        return itemType == 3;
    }
}
