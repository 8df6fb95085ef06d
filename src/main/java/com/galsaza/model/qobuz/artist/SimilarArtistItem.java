/*
 * Holds one similar artist from an artist's detail page. coverReleaseItem reshapes it into a
 * QobuzNewReleasesItem so that artists can be shown with the same release-item model.
 */
package com.galsaza.model.qobuz.artist;

import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.utils.StringUtils;

/**
 * Qobuz中 艺术家详情的 相似艺术家 bean对象
 */
public class SimilarArtistItem extends QobuzBaseItem {

    public String id = "" ;

    public String slug = "" ;

    public String albums_count = "" ;

    public String media_count = "" ;

    public String picture = "" ;

    public String image_small = "" ;

    public String image_medium = "" ;

    public String image_large = "" ;

    public String image_extralarge = "" ;

    public String image_mega  = "";

    public boolean hires = false ;

    /**
     * The artist's name fills both title and artist_name. albums_count goes into tracks_count, so
     * the displayed count is albums, not tracks. The id string fills id and artist_id and is also
     * parsed into qobuz_id, with an empty id giving 0. slug goes into both artist_slug and
     * genre_slug. A non-numeric count or id throws NumberFormatException.
     */
    public QobuzNewReleasesItem coverReleaseItem(SimilarArtistItem similarArtistItem){
        QobuzNewReleasesItem releasesItem = new QobuzNewReleasesItem();
        releasesItem.title = similarArtistItem.name;
        releasesItem.artist_name = similarArtistItem.name;
        releasesItem.image_large = similarArtistItem.image_large;
        releasesItem.tracks_count = Integer.parseInt(  StringUtils.isEmpty(similarArtistItem.albums_count)? "0":  similarArtistItem.albums_count  );
        releasesItem.media_count = Integer.parseInt(  StringUtils.isEmpty(similarArtistItem.media_count)? "0":  similarArtistItem.media_count  );
        releasesItem.qobuz_id = Integer.parseInt(  StringUtils.isEmpty(similarArtistItem.id)? "0":  similarArtistItem.id  );
        releasesItem.id = similarArtistItem.id;
        releasesItem.artist_id = similarArtistItem.id;
        releasesItem.artist_slug = similarArtistItem.slug;
        releasesItem.genre_slug = similarArtistItem.slug;
        releasesItem.hires = similarArtistItem.hires ;
        return releasesItem;
    }
    /**
     * Large artist image used as the display picture.
     */
    @Override
    public String getImageUrl() {
        return image_large;
    }
}
