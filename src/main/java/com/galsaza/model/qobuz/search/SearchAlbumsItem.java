/*
 * Models one album from a search result, keeping most numeric values as strings. coverReleaseItem
 * copies a given album into a QobuzNewReleasesItem and parses numeric strings to ints only after a
 * digits check. covert2PlayItem wraps this album as a player item that carries its own JSON.
 * getFavoriteAt reads the favorited string as a number, with 0 as the fallback.
 */
package com.galsaza.model.qobuz.search;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.utils.ByteIntConverter;
import com.galsaza.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchAlbumsItem extends QobuzBaseItem {
    public int local_type = -1;
    public List<Integer> genre_path;

    public String genre_id = "";
    public String genre_slug = "";
    public String genre_color = "";
    public String genre_name = "";

    public String tracks_count = "";
    public String released_at = "";
    public String release_date_original = "";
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
    public String artist_slug = "";
    public String artist_albums_count = "";
    public String artist_name = "";

    public String qobuz_id = "";
    public String popularity = "";
    public boolean purchasable = false;
    public boolean previewable = false;
    public boolean sampleable = false;
    public boolean downloadable = false;
    public boolean displayable = false;
    public String purchasable_at = "";
    public boolean streamable = false;
    public String streamable_at = "";
    public String maximum_sampling_rate = "";
    public String maximum_bit_depth = "";
    public boolean hires = false;

    public String favorited_at = "";
    /**
     * Returns 0 whenever LPMSUtil.isNumber rejects favorited_at. For example, "" gives 0 and "123"
     * gives 123.
     */
    public long getFavoriteAt() {
        if (LPMSUtil.isNumber(favorited_at)) {
            return Long.parseLong(favorited_at);
        }
        return 0;
    }



    /**
     * genre_path has no initializer, so the constructor makes sure it is a non-null empty list.
     */
    public SearchAlbumsItem() {
        genre_path = new ArrayList<>();

    }
    /**
     * Reads only from the argument, never from this object. Any numeric field that fails its
     * digits check keeps the value the new release item starts with.
     */
    public QobuzNewReleasesItem coverReleaseItem(SearchAlbumsItem searchAlbumItem) {
        QobuzNewReleasesItem newAlbum = new QobuzNewReleasesItem();

            newAlbum.title = searchAlbumItem.title; // 专辑title
            newAlbum.artist_name = searchAlbumItem.artist_name;
            newAlbum.released_at = searchAlbumItem.released_at; // 专辑发布时间
            newAlbum.release_date_original = searchAlbumItem.release_date_original; // 发布具体时间
            newAlbum.label_name = searchAlbumItem.label_name; // 专辑厂商名称

            // duration is turned into a string only for the digits check. The value itself is
            // copied unchanged.
            if(ByteIntConverter.isNumDigits(searchAlbumItem.duration + "")){
                newAlbum.duration = searchAlbumItem.duration;// 专辑时长
            }

            newAlbum.image_large = searchAlbumItem.image_large;
            if(ByteIntConverter.isNumDigits(searchAlbumItem.tracks_count)){
                // The empty check maps "" to 0 if the digits check lets it through. For example,
                // "12" parses to 12.
                newAlbum.tracks_count = Integer.parseInt(StringUtils.isEmpty(searchAlbumItem.tracks_count)?"0": searchAlbumItem.tracks_count);// 专辑中歌曲个数
            }
            if(ByteIntConverter.isNumDigits(searchAlbumItem.media_count)){
                newAlbum.media_count = Integer.parseInt(StringUtils.isEmpty(searchAlbumItem.media_count)?"0": searchAlbumItem.media_count);
            }
            if(ByteIntConverter.isNumDigits(searchAlbumItem.qobuz_id)){
                newAlbum.qobuz_id = Integer.parseInt(StringUtils.isEmpty(searchAlbumItem.qobuz_id)?"0": searchAlbumItem.qobuz_id);// qobuz ID
            }

            // The string id is copied as it is, separately from the parsed integer qobuz_id.
            newAlbum.id = searchAlbumItem.id;
            newAlbum.streamable_at = searchAlbumItem.streamable_at;// 流支持时间
            newAlbum.maximum_bit_depth = searchAlbumItem.maximum_bit_depth;// 流最大位深度
            newAlbum.maximum_sampling_rate = searchAlbumItem.maximum_sampling_rate;// 流最大采样率
            newAlbum.genre_name = searchAlbumItem.genre_name; // 专辑流派

            if(ByteIntConverter.isNumDigits(searchAlbumItem.genre_id)){
                newAlbum.genre_id = Integer.parseInt(StringUtils.isEmpty(searchAlbumItem.genre_id)?"0": searchAlbumItem.genre_id);// 流派ID
            }
            newAlbum.artist_id = searchAlbumItem.artist_id; // 艺术家ID
            newAlbum.artist_slug = searchAlbumItem.artist_slug; // 艺术家ID对应艺术家block
            newAlbum.genre_slug = searchAlbumItem.genre_slug;
            newAlbum.hires = searchAlbumItem.hires; // 高保真
            newAlbum.favorited_at = searchAlbumItem.favorited_at;

        return newAlbum;
    }
    @Override
    public LPPlayItem covert2PlayItem() {
        QobuzPlayItem playItem = new QobuzPlayItem();
        playItem.setTrackName(title);
        playItem.setTrackId(id);
        playItem.setTrackDuration(duration);
        playItem.setTrackArtist(artist_name);
        playItem.setTrackImage(image_large);
        playItem.setStepType(2);
        playItem.setItemRealName("SearchAlbumsItem");
        playItem.setRealItemJson(GsonCore.toJson(this));
        return playItem;
    }
}
