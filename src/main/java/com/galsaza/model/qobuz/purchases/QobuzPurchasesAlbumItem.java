/*
 * Holds one purchased album as flat public fields, with numbers kept as strings and genre_path and
 * mArticlesList as lists that start empty. Its single method, coverReleaseItem, copies the album's
 * own fields into a QobuzNewReleasesItem, parsing duration, counts, qobuz_id and genre_id only
 * when ByteIntConverter.isNumDigits accepts the string.
 */
package com.galsaza.model.qobuz.purchases;

import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.search.SearchArticlesItem;
import com.galsaza.utils.ByteIntConverter;
import com.galsaza.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class QobuzPurchasesAlbumItem extends QobuzBaseItem {
    public String tracks_count = "";
    public String genre_id = "";
    public String genre_color = "";
    public String genre_name = "";
    /**
     * Starts as an empty raw ArrayList, so it is not null unless replaced; coverReleaseItem copies
     * neither this list nor mArticlesList.
     */
    public List<Integer> genre_path = new ArrayList();
    public String genre_slug = "";
    public List<SearchArticlesItem> mArticlesList = new ArrayList();
    public String image_thumbnail = "";
    public String image_small = "";
    public String image_large = "";
    public String media_count = "";
    public String label_id = "";
    public String label_supplier_id = "";
    public String label_albums_count = "";
    public String label_name = "";
    public String label_slug = "";
    /**
     * Redeclaring id and title hides the inherited fields of the same name; code holding this
     * object as a QobuzBaseItem reads the inherited ones, which this class never sets.
     */
    public String id = "";
    public String duration = "";
    public String released_at = "";
    public String release_date_original = "";
    public String title = "";
    public String artist_picture = "";
    public String artist_id = "";
    public String artist_albums_count = "";
    public String artist_name = "";
    public String artist_image = "";
    public String artist_slug = "";
    public String qobuz_id = "";
    public String popularity = "";
    public boolean purchasable = false;
    public boolean streamable = false;
    public boolean previewable = false;
    public boolean sampleable = false;
    public boolean downloadable = false;
    public boolean displayable = false;
    public boolean hires = false;
    public String purchasable_at = "";
    public String streamable_at = "";
    public String maximum_sampling_rate = "";
    public String maximum_bit_depth = "";
    public String purchased_at = "";
    public String order_id = "";
    public String order_line_id = "";
    /**
     * Kept separate from hires; coverReleaseItem copies only hires.
     */
    public boolean hires_purchased = false;

    public QobuzPurchasesAlbumItem() {
    }

    /**
     * Reads only its argument. Unlike the playlist and track conversions, every value comes from
     * the album's unprefixed fields, release_date_original is copied, and no media_number fallback
     * fills media_count.
     */
    public QobuzNewReleasesItem coverReleaseItem(QobuzPurchasesAlbumItem purchasesAlbumItem) {
        QobuzNewReleasesItem newReleasesItem = new QobuzNewReleasesItem();
        newReleasesItem.title = purchasesAlbumItem.title;
        newReleasesItem.artist_name = purchasesAlbumItem.artist_name;
        newReleasesItem.released_at = purchasesAlbumItem.released_at;
        newReleasesItem.release_date_original = purchasesAlbumItem.release_date_original;
        newReleasesItem.label_name = purchasesAlbumItem.label_name;
        // A string failing isNumDigits leaves the release item's field as it was, and the "0"
        // fallback applies only if an empty string passes the check. A tracks_count of "12" that
        // passes sets tracks_count to 12.
        if (ByteIntConverter.isNumDigits(purchasesAlbumItem.duration)) {
            newReleasesItem.duration = Long.parseLong(StringUtils.isEmpty(purchasesAlbumItem.duration) ? "0" : purchasesAlbumItem.duration);
        }

        newReleasesItem.image_large = purchasesAlbumItem.image_large;
        if (ByteIntConverter.isNumDigits(purchasesAlbumItem.tracks_count)) {
            newReleasesItem.tracks_count = Integer.parseInt(StringUtils.isEmpty(purchasesAlbumItem.tracks_count) ? "0" : purchasesAlbumItem.tracks_count);
        }

        if (ByteIntConverter.isNumDigits(purchasesAlbumItem.media_count)) {
            newReleasesItem.media_count = Integer.parseInt(StringUtils.isEmpty(purchasesAlbumItem.media_count) ? "0" : purchasesAlbumItem.media_count);
        }

        if (ByteIntConverter.isNumDigits(purchasesAlbumItem.qobuz_id)) {
            // Integer.parseInt throws NumberFormatException on an all-digit qobuz_id or genre_id
            // above 2147483647 rather than skipping it.
            newReleasesItem.qobuz_id = Integer.parseInt(StringUtils.isEmpty(purchasesAlbumItem.qobuz_id) ? "0" : purchasesAlbumItem.qobuz_id);
        }

        newReleasesItem.id = purchasesAlbumItem.id;
        newReleasesItem.streamable_at = purchasesAlbumItem.streamable_at;
        newReleasesItem.maximum_bit_depth = purchasesAlbumItem.maximum_bit_depth;
        newReleasesItem.maximum_sampling_rate = purchasesAlbumItem.maximum_sampling_rate;
        newReleasesItem.genre_name = purchasesAlbumItem.genre_name;
        if (ByteIntConverter.isNumDigits(purchasesAlbumItem.genre_id)) {
            newReleasesItem.genre_id = Integer.parseInt(StringUtils.isEmpty(purchasesAlbumItem.genre_id) ? "0" : purchasesAlbumItem.genre_id);
        }

        newReleasesItem.artist_id = purchasesAlbumItem.artist_id;
        newReleasesItem.artist_slug = purchasesAlbumItem.artist_slug;
        newReleasesItem.genre_slug = purchasesAlbumItem.genre_slug;
        newReleasesItem.hires = purchasesAlbumItem.hires;
        return newReleasesItem;
    }
}
