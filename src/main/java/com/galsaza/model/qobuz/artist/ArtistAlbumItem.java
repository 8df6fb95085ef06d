/*
 * Holds an artist page: the artist's names, images, album counts and biography, together with its
 * albums, which start as an empty list.
 */
package com.galsaza.model.qobuz.artist;

import com.galsaza.model.qobuz.QobuzBaseItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A Qobuz artist page: the artist's data and biography, and its albums in mArtistAlbumTrackses.
 */
public class ArtistAlbumItem extends QobuzBaseItem {
    public String picture = "";
    /**
     * These album counts are kept as strings, not numbers.
     */
    public String albums_as_primary_composer_count = "";
    public String albums_count = "";
    public String albums_as_primary_artist_count = "";
    public String name = "";
    public String image_small = "";
    public String image_medium = "";
    public String image_large = "";
    public String image_extralarge = "";
    public String image_mega = "";
    public String slug = "";
    public String biography_summary = "";
    public String biography_content = "";
    public int media_count = 0;
    /**
     * The list is typed as QobuzBaseItem, so it can hold entries of any subclass of it. It starts
     * empty rather than null.
     */
    public List<QobuzBaseItem> mArtistAlbumTrackses = new ArrayList<>();
}
