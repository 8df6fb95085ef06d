package com.galsaza.model.tidal;

import com.galsaza.model.AlbumInfo;

/**
 * A TIDAL track, album, playlist or artist as the older TIDAL pages read it from the API: the
 * player's AlbumInfo with TIDAL's own fields.
 */
public class TiDalTracksBaseItem extends AlbumInfo {
    public String cover = "";
    public String url = "";
    public String typeArtist = "";
    public String typeAlbum = "";
    public String releaseDate = "";
    public String copyright = "";
    public String version = "";
    public int volumeNumber = 0;
    public int popularity = 0;
    public boolean allowStreaming = false;
    public boolean streamReady = false;
    public String streamStartDate = "";
    public boolean premiumStreamingOnly = false;
    /** the row that creates a new playlist, not a playlist itself */
    public boolean bCreateNewPlaylist = false;

    /**
     * The item's player fields as a plain AlbumInfo; null for no item.
     */
    public static AlbumInfo covert2AlbumInfo(TiDalTracksBaseItem item) {
        if (item == null) {
            return null;
        }
        AlbumInfo info = new AlbumInfo();
        info.song_id = item.song_id;
        info.album_id = item.album_id;
        info.Singer_ID = item.Singer_ID;
        info.title = item.title;
        info.artist = item.artist;
        info.album = item.album;
        info.creator = item.creator;
        info.albumArtURI = item.albumArtURI;
        info.playUri = item.playUri;
        info.duration = item.duration;
        info.track = item.track;
        info.publish_time = item.publish_time;
        info.Type_Description = item.Type_Description;
        return info;
    }

    /**
     * A copy of the item's fields as a plain TiDalTracksBaseItem; null for no item.
     */
    public static TiDalTracksBaseItem covert2TracksBaseItem(TiDalTracksBaseItem item) {
        if (item == null) {
            return null;
        }
        TiDalTracksBaseItem copy = new TiDalTracksBaseItem();
        copy.song_id = item.song_id;
        copy.album_id = item.album_id;
        copy.Singer_ID = item.Singer_ID;
        copy.title = item.title;
        copy.artist = item.artist;
        copy.album = item.album;
        copy.creator = item.creator;
        copy.albumArtURI = item.albumArtURI;
        copy.cover = item.cover;
        copy.playUri = item.playUri;
        copy.url = item.url;
        copy.Type_Description = item.Type_Description;
        copy.typeArtist = item.typeArtist;
        copy.typeAlbum = item.typeAlbum;
        copy.duration = item.duration;
        copy.track = item.track;
        copy.publish_time = item.publish_time;
        copy.releaseDate = item.releaseDate;
        copy.copyright = item.copyright;
        copy.version = item.version;
        copy.volumeNumber = item.volumeNumber;
        copy.popularity = item.popularity;
        copy.allowStreaming = item.allowStreaming;
        copy.streamReady = item.streamReady;
        copy.streamStartDate = item.streamStartDate;
        copy.premiumStreamingOnly = item.premiumStreamingOnly;
        copy.bCreateNewPlaylist = item.bCreateNewPlaylist;
        return copy;
    }
}
