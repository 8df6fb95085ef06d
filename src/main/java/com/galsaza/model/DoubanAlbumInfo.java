package com.galsaza.model;

/**
 * A Douban track: the station it came from, its song id and whether the user likes it ("1").
 */
public class DoubanAlbumInfo extends AlbumInfo {
    public String StationID = "";
    public String SongID = "";
    public String Songlike = "";
}
