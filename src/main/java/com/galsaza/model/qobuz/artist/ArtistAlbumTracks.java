/*
 * Holds one album from an artist's album list as returned by the Qobuz service, with every count,
 * id and date kept as a string. coverReleaseItem turns such an album into a QobuzNewReleasesItem,
 * parsing the numeric strings into ints on the way. The release-list model can then show artist
 * albums, and getImageUrl supplies the large cover for display.
 */
package com.galsaza.model.qobuz.artist;

import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Qobuz中 艺术家详情的 专辑列表 bean对象
 */
public class ArtistAlbumTracks extends QobuzBaseItem {

    public String id = "";
    public String genre_id = "";
    public String genre_slug = "";
    public String genre_color = "";
    public String genre_name = "";
    public List<Integer> pathList = new ArrayList<>();
    /**
     * Counts and ids here are strings, and empty means unknown. coverReleaseItem maps an empty
     * value to 0 before parsing.
     */
    public String tracks_count = "";
    public String released_at = "";
    public String release_date_original = "";
    public String duration = "";
    public String media_count = "";
    public String image_small = "";
    public String image_large = "";
    public String image_thumbnail = "";
    public String label_id = "";
    public String label_slug = "";
    public String label_supplier_id = "";
    public String label_albums_count = "";
    public String label_name = "";

    public String artist_id = "";
    public String artist_picture = "";
    public String artist_image = "";
    public String artist_slug = "";
    public String artist_albums_count = "";
    public String artist_name = "" ;

    public String qobuz_id = "" ;
    public String popularity = "" ;
    public boolean purchasable= false ;
    public boolean streamable= false ;
    public boolean previewable= false ;
    public boolean sampleable= false ;
    public boolean downloadable= false ;
    public boolean displayable= false ;
    public String purchasable_at = "" ;
    public String streamable_at = "" ;
    public String maximum_sampling_rate= "" ;
    public String maximum_bit_depth= "" ;
    public boolean hires= false ;

    /**
     * Gives the release time as a number. Any value that LPMSUtil.isNumber rejects, including the
     * default "", yields 0 instead of an exception.
     */
    public long getReleasedAt(){
        if(LPMSUtil.isNumber(released_at)){
            return Long.parseLong(released_at);
        }else{
            return 0 ;
        }
    }

    /**
     * Copies from the argument, not from this. Each numeric string is parsed only after an empty
     * check: tracks_count "" gives 0 and "12" gives 12. A non-empty value that is not an integer
     * throws NumberFormatException. Availability flags other than hires, and the small and
     * thumbnail images, are not carried over.
     */
    public QobuzNewReleasesItem coverReleaseItem(ArtistAlbumTracks item) {
        QobuzNewReleasesItem releasesItem = new QobuzNewReleasesItem();
        releasesItem.title = item.title;
        releasesItem.tracks_count = Integer.parseInt(  StringUtils.isEmpty(item.tracks_count)? "0":  item.tracks_count  );
        releasesItem.image_large = item.image_large;
        releasesItem.media_count = Integer.parseInt(  StringUtils.isEmpty(item.media_count)? "0":  item.media_count  );
        releasesItem.duration = Integer.parseInt(  StringUtils.isEmpty(item.duration)? "0":  item.duration  );
        // qobuz_id is a long on the target, but it is parsed with Integer.parseInt, so the id must
        // fit in the int range.
        releasesItem.qobuz_id = Integer.parseInt(  StringUtils.isEmpty(item.qobuz_id)? "0":  item.qobuz_id  );
        releasesItem.maximum_sampling_rate = item.maximum_sampling_rate;
        releasesItem.maximum_bit_depth = item.maximum_bit_depth;
        // popularity stays a string on the target, so only the empty case is normalised, to "".
        releasesItem.popularity = StringUtils.isEmpty(item.popularity)? "":  item.popularity ;
        releasesItem.streamable_at = item.streamable_at;
        releasesItem.id = item.id;
        releasesItem.artist_name = item.artist_name;
        releasesItem.artist_id = item.artist_id;
        releasesItem.artist_albums_count = Integer.parseInt(  StringUtils.isEmpty(item.artist_albums_count)? "0":  item.artist_albums_count );
        releasesItem.artist_slug = item.artist_slug;

        releasesItem.label_name = item.label_name;
        releasesItem.label_id = Integer.parseInt(  StringUtils.isEmpty(item.label_id)? "0":  item.label_id );
        releasesItem.label_albums_count = Integer.parseInt(  StringUtils.isEmpty(item.label_albums_count)? "0":  item.label_albums_count );
        releasesItem.label_supplier_id = Integer.parseInt(  StringUtils.isEmpty(item.label_supplier_id)? "0":  item.label_supplier_id );
        releasesItem.label_slug = item.label_slug;
        releasesItem.released_at = item.released_at;
        releasesItem.release_date_original = item.release_date_original;

        releasesItem.genre_name = item.genre_name;
        releasesItem.genre_id = Integer.parseInt(  StringUtils.isEmpty(item.genre_id)? "0":  item.genre_id );
        releasesItem.genre_color = item.genre_color;
        releasesItem.genre_slug = item.genre_slug;

        releasesItem.hires = item.hires;
        return releasesItem;
    }

    /**
     * Lists and grids show the large image, so image_small and image_thumbnail go unused here.
     */
    @Override
    public String getImageUrl() {
        return image_large;
    }
}
