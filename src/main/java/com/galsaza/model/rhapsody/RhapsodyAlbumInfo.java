/*
 * Adapts parsed tracks, playlists, stations and albums into the shared AlbumInfo shape used for
 * display, filling in title, artist and cover art. Where a matching field exists, it also keeps
 * the source object. Each convert overload fills a different subset: only the track version sets
 * an id, play URI and source type, and the playlist version keeps no source object.
 */
package com.galsaza.model.rhapsody;

import com.galsaza.model.AlbumInfo;

public class RhapsodyAlbumInfo extends AlbumInfo {
    public static final String PlayUrl = "wiimu_search://";
    public Tracks RhapsodyTracks;
    public Album RhapsodyAlbum;
    public Station RhapsodyStation;

    public String StationId = "";
    public String TrackId = "";

    /**
     * tracks, tracks.album and tracks.artist must all be non-null, because their fields are read
     * directly.
     */
    public static RhapsodyAlbumInfo convert(Tracks tracks, String strSource) {
        RhapsodyAlbumInfo trackInfo = new RhapsodyAlbumInfo();
        String imgUrl = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", tracks.album.id);
        trackInfo.albumArtURI = imgUrl;
        trackInfo.title = tracks.name;
        trackInfo.artist = tracks.artist.name;
        trackInfo.album = tracks.album.name;
        trackInfo.Singer_ID = 0L;
        trackInfo.id = tracks.id;
        trackInfo.album_id = 0L;
        trackInfo.playUri = "wiimu_search://" + tracks.id;
        trackInfo.sourceType = strSource;
        trackInfo.albumArtURI = imgUrl;
        trackInfo.RhapsodyTracks = tracks;
        return trackInfo;
    }

    public static AlbumInfo convert(Playlists tracks) {
        RhapsodyAlbumInfo stationInfo = new RhapsodyAlbumInfo();
        String imgUrl = String.format("https://api.napster.com/imageserver/v2/playlists/%s/artists/images/1200x400.jpg", tracks.id);
        stationInfo.albumArtURI = imgUrl;
        stationInfo.title = tracks.name;
        stationInfo.artist = "";
        return stationInfo;
    }

    public static RhapsodyAlbumInfo convert(Station station) {
        // station.images must be non-null, and the artist slot shows the station summary.
        RhapsodyAlbumInfo stationInfo = new RhapsodyAlbumInfo();
        stationInfo.albumArtURI = station.images.medium;
        stationInfo.title = station.name;
        stationInfo.artist = station.summary;
        stationInfo.RhapsodyStation = station;
        return stationInfo;
    }

    public static AlbumInfo convert(Album albums) {
        // Fills the artist slot from the album's label rather than from an artist name.
        RhapsodyAlbumInfo albumInfo = new RhapsodyAlbumInfo();
        String imgUrl = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", albums.id);
        albumInfo.albumArtURI = imgUrl;
        albumInfo.title = albums.name;
        albumInfo.artist = albums.label;
        albumInfo.RhapsodyAlbum = albums;
        return albumInfo;
    }

}
