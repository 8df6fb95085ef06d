/*
 * Holds one purchased track as flat public fields, with album data under album_ prefixes and
 * numbers kept as strings. covert2PlayItem turns the track into a QobuzPlayItem carrying its own
 * JSON, convertAlbums wraps that play item in an AlbumInfo, and coverReleaseItem builds a
 * QobuzNewReleasesItem for the track's album. Numbers are parsed only after
 * ByteIntConverter.isNumDigits accepts the string.
 */
package com.galsaza.model.qobuz.purchases;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.utils.ByteIntConverter;
import com.galsaza.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class QobuzPurchasesTrackItem extends QobuzBaseItem {
    public String composer_id = "";
    public String composer_name = "";
    public String performers = "";
    public String duration = "";
    /**
     * Read by coverReleaseItem; covert2PlayItem reads the inherited AlbumId instead.
     */
    public String album_id = "";
    public String album_genre_id = "";
    public String album_genre_color = "";
    public String album_genre_name = "";
    public List<Integer> album_genre_path = new ArrayList();
    public String album_genre_slug = "";
    public String album_tracks_count = "";
    public String album_duration = "";
    public String album_released_at = "";
    public String release_date_original = "";
    public String album_title = "";
    public String album_image_thumbnail = "";
    public String album_image_small = "";
    public String album_image_large = "";
    public String album_media_count = "";
    public String album_label_id = "";
    public String album_label_supplier_id = "";
    public String album_label_albums_count = "";
    public String album_label_name = "";
    public String album_label_slug = "";
    public String album_artist_picture = "";
    public String album_artist_id = "";
    public String album_artist_albums_count = "";
    public String album_artist_name = "";
    public String album_artist_image = "";
    public String album_artist_slug = "";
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
    public String copyright = "";
    public String media_number = "";
    public String track_number = "";
    public String version = "";
    public boolean purchasable = false;
    public boolean streamable = false;
    public boolean previewable = false;
    public boolean sampleable = false;
    public boolean downloadable = false;
    public boolean displayable = false;
    public boolean hires = false;
    public boolean hires_purchased = false;
    public String purchasable_at = "";
    public String streamable_at = "";
    public String maximum_sampling_rate = "";
    public String maximum_bit_depth = "";
    public String purchased_at = "";
    public String order_id = "";
    public String order_line_id = "";
    public String type = "";

    public QobuzPurchasesTrackItem() {
    }

    /**
     * Builds the play item from this object's fields. Unlike PlaylistDetailItem it sets no track
     * URL or playlist track id, and it sets a step type of 1. The full item is serialized with
     * GsonCore and stored with the name "QobuzPurchasesTrackItem".
     */
    public LPPlayItem covert2PlayItem() {
        QobuzPlayItem playItem = new QobuzPlayItem();
        playItem.setTrackName(this.title);
        playItem.setTrackId(this.id);
        playItem.setTrackImage(this.album_image_large);
        playItem.setTrackArtist(this.album_artist_name);
        playItem.setArtistId(this.album_artist_id);
        playItem.setAlbumName(this.album_title);
        // AlbumId is the field inherited from QobuzBaseItem, not the album_id declared in this
        // class, so the two can differ.
        playItem.setAlbumId(this.AlbumId);
        playItem.setStepType(1);
        playItem.setItemRealName("QobuzPurchasesTrackItem");
        playItem.setRealItemJson(GsonCore.toJson(this));
        return playItem;
    }

    /**
     * Reads only its argument. Album-level values come from album_ fields, release_date_original
     * from the unprefixed field, and streamable_at, bit depth, sampling rate and hires from the
     * track-level fields.
     */
    public QobuzNewReleasesItem coverReleaseItem(QobuzPurchasesTrackItem item) {
        QobuzNewReleasesItem newReleasesItem = new QobuzNewReleasesItem();
        newReleasesItem.title = item.album_title;
        newReleasesItem.artist_name = item.album_artist_name;
        newReleasesItem.released_at = item.album_released_at;
        newReleasesItem.release_date_original = item.release_date_original;
        newReleasesItem.label_name = item.album_label_name;
        // Same guard for every number: failing isNumDigits leaves the release item's field as it
        // was, and the "0" fallback only matters if an empty string passes. An album_tracks_count
        // of "14" that passes yields tracks_count 14.
        if (ByteIntConverter.isNumDigits(item.album_duration)) {
            newReleasesItem.duration = Long.parseLong(StringUtils.isEmpty(item.album_duration) ? "0" : item.album_duration);
        }

        newReleasesItem.image_large = item.album_image_large;
        if (ByteIntConverter.isNumDigits(item.album_tracks_count)) {
            newReleasesItem.tracks_count = Integer.parseInt(StringUtils.isEmpty(item.album_tracks_count) ? "0" : item.album_tracks_count);
        }

        if (ByteIntConverter.isNumDigits(item.album_media_count)) {
            newReleasesItem.media_count = Integer.parseInt(StringUtils.isEmpty(item.album_media_count) ? "0" : item.album_media_count);
        }

        if (ByteIntConverter.isNumDigits(item.album_qobuz_id)) {
            newReleasesItem.qobuz_id = Integer.parseInt(StringUtils.isEmpty(item.album_qobuz_id) ? "0" : item.album_qobuz_id);
        }

        // id takes album_id rather than the inherited track id.
        newReleasesItem.id = item.album_id;
        newReleasesItem.streamable_at = item.streamable_at;
        newReleasesItem.maximum_bit_depth = item.maximum_bit_depth;
        newReleasesItem.maximum_sampling_rate = item.maximum_sampling_rate;
        newReleasesItem.genre_name = item.album_genre_name;
        if (ByteIntConverter.isNumDigits(item.album_genre_id)) {
            newReleasesItem.genre_id = Integer.parseInt(StringUtils.isEmpty(item.album_genre_id) ? "0" : item.album_genre_id);
        }

        newReleasesItem.artist_id = item.album_artist_id;
        newReleasesItem.artist_slug = item.album_artist_slug;
        newReleasesItem.genre_slug = item.album_genre_slug;
        newReleasesItem.hires = item.hires;
        return newReleasesItem;
    }

    /**
     * Fills the AlbumInfo only when baseItem is a QobuzPurchasesTrackItem, returning it unfilled
     * otherwise or for null. Unlike PlaylistDetailItem.convertAlbums, it sets no Singer_ID or
     * album_id, and mMusicList comes from this, not baseItem.
     */
    public AlbumInfo convertAlbums(QobuzBaseItem baseItem) {
        AlbumInfo item = new AlbumInfo();
        if (baseItem instanceof QobuzPurchasesTrackItem) {
            QobuzPurchasesTrackItem purchasesTrackItem = (QobuzPurchasesTrackItem) baseItem;
            item.title = purchasesTrackItem.title;
            item.artist = purchasesTrackItem.album_artist_name;
            item.creator = item.artist;
            item.sourceType = "Qobuz";
            item.album = purchasesTrackItem.album_title;
            item.albumArtURI = purchasesTrackItem.album_image_large;
            if (ByteIntConverter.isNumDigits(purchasesTrackItem.id)) {
                // The id is parsed as an int and then widened, so an all-digit id above 2147483647
                // throws NumberFormatException even though song_id is a long.
                item.song_id = (long) Integer.parseInt(StringUtils.isEmpty(purchasesTrackItem.id) ? "0" : purchasesTrackItem.id);
            }

            item.playUri = "wiimu_search://" + item.song_id;
            item.mMusicList = LPMSCovertUtil.INSTANCE.qobuzCovert2LPPlayMusicList(this.covert2PlayItem());
        }

        return item;
    }
}
