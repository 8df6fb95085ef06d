/*
 * Holds one playlist entry as flat public fields, with album, genre, label and artist data under
 * album_ prefixes beside the track-level fields. Three converters read these fields:
 * coverReleaseItem builds a QobuzNewReleasesItem for the track's album, covert2PlayItem builds a
 * QobuzPlayItem for playback, and convertAlbums wraps that play item in an AlbumInfo. Numeric
 * targets are parsed from strings only after ByteIntConverter.isNumDigits accepts them; otherwise
 * the target keeps its prior value.
 */
package com.galsaza.model.qobuz.playlist;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.utils.ByteIntConverter;
import com.galsaza.utils.StringUtils;

/**
 * Inherits title and id from QobuzBaseItem. Every field declared here starts as an empty string or
 * false, so a missing value reads as empty rather than null unless something writes null into it.
 */
public class PlaylistDetailItem extends QobuzBaseItem {
    public String composer_id = "";
    public String composer_name = "";
    public String performers = "";
    public String album_tracks_count = "";
    public String album_genre_id = "";
    public String album_genre_slug = "";
    public String album_genre_color = "";
    public String album_genre_name = "";
    public String albumId = "";
    public String album_title = "";
    public String album_duration = "";
    public String album_released_at = "";
    public String album_media_count = "";
    public String album_image_small = "";
    public String album_image_large = "";
    public String album_image_thumbnail = "";
    public String album_label_id = "";
    public String album_label_albums_count = "";
    public String album_label_name = "";
    public String album_label_supplier_id = "";
    public String album_artist_id = "";
    public String album_artist_slug = "";
    public String album_artist_albums_count = "";
    public String album_artist_name = "";
    public String album_qobuz_id = "";
    public String album_popularity = "";
    public boolean album_purchasable = false;
    public boolean album_streamable = false;
    public boolean album_previewable = false;
    public boolean album_sampleable = false;
    public boolean album_downloadable = false;
    public boolean album_displayable = false;
    public String album_purchasable_at = "";
    public String album_streamable_at = "";
    public String album_maximum_sampling_rate = "";
    public String album_maximum_bit_depth = "";
    public boolean album_hires = false;
    public String performer_id = "";
    public String performer_name = "";
    public String media_copyright = "";
    public String media_number = "";
    public String copyright = "";
    public String track_number = "";
    public String version = "";
    public boolean purchasable = false;
    public boolean streamable = false;
    public boolean previewable = false;
    public boolean sampleable = false;
    public boolean downloadable = false;
    public boolean displayable = false;
    public String purchasable_at = "";
    public String streamable_at = "";
    public String maximum_sampling_rate = "";
    public String maximum_bit_depth = "";
    public boolean hires = false;
    public String position = "";
    public String created_at = "";
    /**
     * Kept apart from the inherited track id; covert2PlayItem forwards it as the play item's
     * playlist track id.
     */
    public String playlist_track_id = "";

    public PlaylistDetailItem() {
    }

    public boolean streamable() {
        return this.streamable;
    }

    public boolean displayable() {
        return this.displayable;
    }

    /**
     * Reads only its argument, not this. Title, artist, release date, label, image, ids, genre and
     * artist slug come from the album_ fields, while streamable_at, maximum_bit_depth,
     * maximum_sampling_rate and hires come from the track-level fields.
     */
    public QobuzNewReleasesItem coverReleaseItem(PlaylistDetailItem detailItem) {
        QobuzNewReleasesItem newReleasesItem = new QobuzNewReleasesItem();
        newReleasesItem.title = detailItem.album_title;
        newReleasesItem.artist_name = detailItem.album_artist_name;
        newReleasesItem.released_at = detailItem.album_released_at;
        newReleasesItem.label_name = detailItem.album_label_name;
        // Every number follows the same guard: a string failing isNumDigits leaves the release
        // item's field untouched, and the "0" fallback only matters if isNumDigits accepts an
        // empty string. When album_duration is "3600" and passes the check, duration becomes
        // 3600L.
        if (ByteIntConverter.isNumDigits(detailItem.album_duration)) {
            newReleasesItem.duration = Long.parseLong(StringUtils.isEmpty(detailItem.album_duration) ? "0" : detailItem.album_duration);
        }

        newReleasesItem.image_large = detailItem.album_image_large;
        if (ByteIntConverter.isNumDigits(detailItem.album_tracks_count)) {
            newReleasesItem.tracks_count = Integer.parseInt(StringUtils.isEmpty(detailItem.album_tracks_count) ? "0" : detailItem.album_tracks_count);
        }

        if (ByteIntConverter.isNumDigits(detailItem.album_media_count)) {
            newReleasesItem.media_count = Integer.parseInt(StringUtils.isEmpty(detailItem.album_media_count) ? "0" : detailItem.album_media_count);
        }

        if (ByteIntConverter.isNumDigits(detailItem.album_qobuz_id)) {
            // Integer.parseInt throws NumberFormatException for an all-digit string above
            // 2147483647 rather than skipping it.
            newReleasesItem.qobuz_id = Integer.parseInt(StringUtils.isEmpty(detailItem.album_qobuz_id) ? "0" : detailItem.album_qobuz_id);
        }

        // id takes albumId rather than the track's inherited id.
        newReleasesItem.id = detailItem.albumId;
        newReleasesItem.streamable_at = detailItem.streamable_at;
        newReleasesItem.maximum_bit_depth = detailItem.maximum_bit_depth;
        newReleasesItem.maximum_sampling_rate = detailItem.maximum_sampling_rate;
        newReleasesItem.genre_name = detailItem.album_genre_name;
        if (ByteIntConverter.isNumDigits(detailItem.album_genre_id)) {
            newReleasesItem.genre_id = Integer.parseInt(StringUtils.isEmpty(detailItem.album_genre_id) ? "0" : detailItem.album_genre_id);
        }

        newReleasesItem.artist_id = detailItem.album_artist_id;
        newReleasesItem.artist_slug = detailItem.album_artist_slug;
        newReleasesItem.genre_slug = detailItem.album_genre_slug;
        newReleasesItem.hires = detailItem.hires;
        // media_number is used only when album_qobuz_id is numeric, media_count is still 0 and
        // media_number itself passes the digit check.
        if (ByteIntConverter.isNumDigits(detailItem.album_qobuz_id) && newReleasesItem.media_count == 0
                && ByteIntConverter.isNumDigits(detailItem.media_number)) {
            newReleasesItem.media_count = Integer.parseInt(StringUtils.isEmpty(detailItem.media_number) ? "0" : detailItem.media_number);
        }

        return newReleasesItem;
    }

    public LPPlayItem covert2PlayItem() {
        QobuzPlayItem playItem = new QobuzPlayItem();
        playItem.setTrackName(this.title);
        playItem.setTrackId(this.id);
        playItem.setPlaylistTrackId(this.playlist_track_id);
        playItem.setTrackImage(this.album_image_large);
        playItem.setTrackArtist(this.album_artist_name);
        playItem.setArtistId(this.album_artist_id);
        playItem.setAlbumName(this.album_title);
        playItem.setAlbumId(this.albumId);
        playItem.setTrackUrl("wiimu_search://" + this.id);
        playItem.setItemRealName("PlaylistDetailItem");
        playItem.setRealItemJson(GsonCore.toJson(this));
        return playItem;
    }

    /**
     * Fills the AlbumInfo only when baseItem is a PlaylistDetailItem; for any other type,
     * including null, it returns an AlbumInfo with no field set here.
     */
    public AlbumInfo convertAlbums(QobuzBaseItem baseItem) {
        AlbumInfo item = new AlbumInfo();
        if (baseItem instanceof PlaylistDetailItem) {
            PlaylistDetailItem detailItem = (PlaylistDetailItem) baseItem;
            item.title = detailItem.title;
            item.artist = detailItem.album_artist_name;
            item.creator = item.artist;
            // Numeric ids are stored only when they pass the digit check; Long.parseLong still
            // throws for digit strings beyond the long range.
            if (ByteIntConverter.isNumDigits(detailItem.album_artist_id)) {
                item.Singer_ID = Long.parseLong(detailItem.album_artist_id);
            }

            if (ByteIntConverter.isNumDigits(detailItem.albumId)) {
                item.album_id = Long.parseLong(detailItem.albumId);
            }

            item.sourceType = "Qobuz";
            // playUri is built from the raw id string whether or not song_id below gets parsed.
            item.playUri = "wiimu_search://" + detailItem.id;
            if (ByteIntConverter.isNumDigits(detailItem.id)) {
                item.song_id = Long.parseLong(detailItem.id);
            }

            item.albumArtURI = detailItem.album_image_large;
            // album and mMusicList read this rather than detailItem, so they match the other
            // fields only when the call is x.convertAlbums(x).
            item.album = this.album_title;
            item.mMusicList = LPMSCovertUtil.INSTANCE.qobuzCovert2LPPlayMusicList(this.covert2PlayItem());
        }

        return item;
    }
}
