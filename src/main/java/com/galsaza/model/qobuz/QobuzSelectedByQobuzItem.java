/*
 * Holds one album of the "Selected by Qobuz" list as public fields that start as empty strings,
 * zero or false rather than null. coverReleaseItem reads the album passed to it, not this object,
 * and builds a new QobuzNewReleasesItem from it field by field. The detail page can then show the
 * album like a new release.
 */
package com.galsaza.model.qobuz;

import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;

/**
 * "Selected by Qobuz" album entry. coverReleaseItem maps it onto a new-release item for the
 * detail page.
 */
public class QobuzSelectedByQobuzItem extends QobuzBaseItem {
    /**
     * Every value field here has a field of the same name in QobuzNewReleasesItem that
     * coverReleaseItem copies into. qobuz_id is a long and label_id is an int, so a change of type
     * on either side has to be made on both sides.
     */
    public int tracks_count = 0;
    public String image_thumbnail = "";
    public String image_small = "";
    public String image_large = "";
    public int media_count = 0;
    public long qobuz_id = 0;
    public String streamable_at = "";
    public String maximum_sampling_rate = "";
    public String maximum_bit_depth = "";
    public String popularity = "";
    public String artist_name = "";
    public String artist_id = "";
    public int artist_albums_count = 0;
    public String artist_slug = "";
    public String label_name = "";
    public int label_id = 0;
    public int label_albums_count = 0;
    public int label_supplier_id = 0;
    public String label_slug = "";
    public String released_at = "";
    public String release_date_original = "";
    public boolean purchasable = false;
    public boolean streamable = false;
    public boolean previewable = false;
    public boolean sampleable = false;
    public boolean downloadable = false;
    public boolean displayable = false;
    public String genre_name = "";
    public int genre_id = 0;
    public String genre_color = "";
    public String genre_slug = "";
    public boolean hires = false;

    /**
     * Returns a fresh item and leaves the argument unchanged; a null argument throws
     * NullPointerException at its first read. title, duration and id are not declared here and
     * come from QobuzBaseItem. image_thumbnail, image_small and the six flags from purchasable to
     * displayable are not carried over, so they keep the new item's own values.
     */
    public QobuzNewReleasesItem coverReleaseItem(QobuzSelectedByQobuzItem chartsItem){
        QobuzNewReleasesItem releasesItem = new QobuzNewReleasesItem();
        releasesItem.title = chartsItem.title;
        releasesItem.tracks_count = chartsItem.tracks_count;
        releasesItem.image_large = chartsItem.image_large;
        releasesItem.media_count = chartsItem.media_count;
        releasesItem.duration = chartsItem.duration;
        releasesItem.qobuz_id = chartsItem.qobuz_id;
        releasesItem.maximum_sampling_rate = chartsItem.maximum_sampling_rate;
        releasesItem.maximum_bit_depth = chartsItem.maximum_bit_depth;
        releasesItem.popularity = chartsItem.popularity;
        releasesItem.streamable_at = chartsItem.streamable_at;
        releasesItem.id = chartsItem.id;
        releasesItem.artist_name = chartsItem.artist_name;
        releasesItem.artist_id = chartsItem.artist_id;
        releasesItem.artist_albums_count = chartsItem.artist_albums_count;
        releasesItem.artist_slug = chartsItem.artist_slug;
        releasesItem.label_name = chartsItem.label_name;
        releasesItem.label_id = chartsItem.label_id;
        releasesItem.label_albums_count = chartsItem.label_albums_count;
        releasesItem.label_supplier_id = chartsItem.label_supplier_id;
        releasesItem.label_slug = chartsItem.label_slug;
        releasesItem.released_at = chartsItem.released_at;
        releasesItem.release_date_original = chartsItem.release_date_original;
        releasesItem.genre_name = chartsItem.genre_name;
        releasesItem.genre_id = chartsItem.genre_id;
        releasesItem.genre_color = chartsItem.genre_color;
        releasesItem.genre_slug = chartsItem.genre_slug;
        // Only hires is copied among the booleans; the others listed above are skipped.
        releasesItem.hires = chartsItem.hires;
        return releasesItem;
    }
}
