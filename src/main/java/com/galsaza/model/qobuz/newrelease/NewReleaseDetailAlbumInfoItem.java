/*
 * Holds the album half of an album detail reply: genre, goodies, images, artist, label, release
 * data, track paging and the availability flags. Almost every value is a string here, while the
 * selected-album entries keep the same values as ints and longs.
 */
package com.galsaza.model.qobuz.newrelease;

import com.galsaza.model.qobuz.QobuzBaseItem;

/**
 * The album part of a Qobuz album detail reply.
 */
public class NewReleaseDetailAlbumInfoItem extends QobuzBaseItem {
    /**
     * The string genre_id, artist_albums_count and qobuz_id differ in type from the int and long
     * fields of the same names in the selected-album items. Moving a value between the two kinds
     * needs a conversion.
     */
    public String genre_id = "";
    public String genre_color = "";
    public String genre_name = "";
    public String genre_slug = "";
    public String goodies_id = "";
    public String goodies_file_format_id = "";
    public String goodies_original_url = "";
    public String goodies_description = "";
    public String goodies_name = "";
    public String goodies_url = "";
    public String image_thumbnail = "";
    public String image_small = "";
    public String image_large = "";
    public String artist_id = "";
    public String artist_name = "";
    public String artist_slug = "";
    public String artist_albums_count = "";
    public String label_name = "";
    public String label_slug = "";
    public String copyright = "";
    public String created_at = "";
    public String description = "";
    public String qobuz_id = "";
    public String maximum_bit_depth = "";
    public String maximum_sampling_rate = "";
    public String product_sales_factors_yearly = "";
    public String product_url = "";
    public String relative_url = "";
    public String release_at = "";
    public String release_date_original = "";
    public String slug = "";
    public String streamable_at = "";
    public String url = "";
    /**
     * The paging values are strings, whereas media_count and tracks_count below are ints.
     */
    public String tracks_limit = "";
    public String tracks_offset = "";
    public String tracks_total = "";
    public int media_count = 0;
    public int tracks_count = 0;
    public boolean displayable = false;
    public boolean downloadable = false;
    public boolean hires = false;
    public boolean previewable = false;
    public boolean purchasable = false;
    public boolean sampleable = false;
    public boolean streamable = false;
}
