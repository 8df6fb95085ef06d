/*
 * Models one track from a search result, with its album, artist, label and genre details flattened
 * into album_ prefixed fields beside the track-level ones. coverReleaseItem builds a
 * QobuzNewReleasesItem for the album of a given track. convertAlbums builds an AlbumInfo with a
 * wiimu_search play URI and a one-item music list. covert2PlayItem builds the matching player item
 * with step type 1.
 */
package com.galsaza.model.qobuz.search;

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

public class SearchTracksItem extends QobuzBaseItem {

    public int local_type = -1;

    /**
     * composer id of the track.
     */
    public String composer_id = "";
    /**
     * composer name of the track.
     */
    public String composer_name = "";

    public String performers = "";

    public String album_tracks_count = "";
    /**
     * Filled with an empty list by the constructor, since the field itself has no initializer.
     */
    public List<Integer> album_genre_path;

    /**
     * album genre id of the track.
     */
    public String album_genre_id = "";
    /**
     * 专辑流派块
     */
    public String album_genre_slug = "";
    /**
     * 专辑流派颜色
     */
    public String album_genre_color = "";
    /**
     * 专辑流派名称
     */
    public String album_genre_name = "";

    /**
     * 小封面
     */
    public String album_image_small = "";
    /**
     * 大封面
     */
    public String album_image_large = "";
    /**
     * 预览图
     */
    public String album_image_thumbnail = "";

    public String album_media_count = "";

    public String album_label_id = "";
    public String album_label_slug = "";
    public String album_label_name = "";
    public String album_label_supplier_id = "";
    public String album_label_albums_count = "";

    public String album_released_at = "";

    /**
     * 专辑title
     */
    public String album_title = "";

    /**
     * 专辑时长
     */
    public String album_duration = "";

    /**
     * 艺术家照片
     */
    public String album_artist_picture = "";

    /**
     * The id of the artist.
     */
    public String album_artist_id = "";

    /**
     * 艺术家块
     */
    public String album_artist_slug = "";

    public String album_artist_albums_count = "";
    /**
     * 艺术家名称
     */
    public String album_artist_name = "";

    /**
     * 专辑ID
     */
    public String album_qobuz_id = "";

    public String album_popularity = "";

    /**
     * 是否可购买
     */
    public boolean album_purchasable = false;

    public boolean album_streamable = false;
    public boolean album_previewable = false;
    public boolean album_sampleable = false;
    public boolean album_downloadable = false;
    public boolean album_displayable = false;
    /**
     * 可购买时间
     */
    public String album_purchasable_at = null;

    /**
     * 流支持时间
     */
    public String album_streamable_at = "";

    /**
     * 最高采样率
     */
    public String album_maximum_sampling_rate = "";

    /**
     * 最高位深度
     */
    public String album_maximum_bit_depth = "";

    /**
     *表演者id
     */
    public String performer_id = "";

    /**
     *表演者名称
     */
    public String performer_name = "";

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
    /**
     * Starts null, unlike the other string fields, which start as "".
     */
    public String purchasable_at = null;
    public String streamable_at = "";
    public String maximum_sampling_rate = "";
    public String maximum_bit_depth = "";
    public boolean hires = false;


    public SearchTracksItem() {
        album_genre_path = new ArrayList<>();
    }

    /**
     * Reads the argument's album_ fields to describe its album. Numeric strings are parsed only
     * after the digits check; for example, album_duration "3600" becomes the long 3600.
     */
    public QobuzNewReleasesItem coverReleaseItem(SearchTracksItem searchItem) {
        QobuzNewReleasesItem newItem = new QobuzNewReleasesItem();

            newItem.title = searchItem.album_title; // 专辑title
            newItem.artist_name = searchItem.album_artist_name;
            newItem.released_at = searchItem.album_released_at; // 专辑发布时间
            newItem.label_name = searchItem.album_label_name;// 厂商名称

            if(ByteIntConverter.isNumDigits(searchItem.album_duration)){
                newItem.duration = Long.parseLong(StringUtils.isEmpty(searchItem.album_duration)?"0": searchItem.album_duration); // 专辑时长
            }

            newItem.image_large = searchItem.album_image_large;
            if(ByteIntConverter.isNumDigits(searchItem.album_tracks_count)){
                newItem.tracks_count = Integer.parseInt(StringUtils.isEmpty(searchItem.album_tracks_count)?"0": searchItem.album_tracks_count);// 专辑中歌曲个数
            }
            if(ByteIntConverter.isNumDigits(searchItem.album_media_count)){
                newItem.media_count = Integer.parseInt(StringUtils.isEmpty(searchItem.album_media_count)?"0": searchItem.album_media_count);
            }
            if(ByteIntConverter.isNumDigits(searchItem.album_qobuz_id)){
                newItem.qobuz_id = Integer.parseInt(StringUtils.isEmpty(searchItem.album_qobuz_id)?"0": searchItem.album_qobuz_id);// qobuz ID
            }

            // Uses AlbumId rather than the track id, so the release item points to the album.
            newItem.id = searchItem.AlbumId;
            // The quality and streaming fields come from the track-level values, not from the
            // album_ ones.
            newItem.streamable_at = searchItem.streamable_at;// 流支持时间
            newItem.maximum_bit_depth = searchItem.maximum_bit_depth;// 流最大位深度
            newItem.maximum_sampling_rate = searchItem.maximum_sampling_rate;// 流最大采样率
            newItem.genre_name = searchItem.album_genre_name; // 专辑流派

            if(ByteIntConverter.isNumDigits(searchItem.album_genre_id)){
                newItem.genre_id = Integer.parseInt(StringUtils.isEmpty(searchItem.album_genre_id)?"0": searchItem.album_genre_id);// 流派ID
            }
            newItem.artist_id = searchItem.album_artist_id; // 艺术家ID
            newItem.artist_slug = searchItem.album_artist_slug; // 艺术家ID对应艺术家block
            newItem.genre_slug = searchItem.album_genre_slug;
            // The hires flag is also copied from the track level.
            newItem.hires = searchItem.hires; // 高保真

        return newItem;

    }

    @Override
    public AlbumInfo convertAlbums(QobuzBaseItem baseItem) {
        AlbumInfo album = new AlbumInfo();
        if (baseItem instanceof SearchTracksItem) {
            SearchTracksItem item = (SearchTracksItem) baseItem;

            album.title = item.title;// 单曲名称
            album.artist = item.album_artist_name; // 单曲作者
            // creator reuses the album artist name.
            album.creator = album.artist;
            album.sourceType = "Qobuz";
            album.album = item.album_title;
            album.albumArtURI = item.album_image_large;
            // Singer_ID is set only when album_artist_id is all digits, and is left untouched
            // otherwise.
            if(ByteIntConverter.isNumDigits(item.album_artist_id)) album.Singer_ID = Long.parseLong(item.album_artist_id);
            album.AlbumId = item.AlbumId;

            album.playUri = "wiimu_search://" + item.id;
            // The music list wraps a single play item built by covert2PlayItem.
            album.mMusicList = LPMSCovertUtil.INSTANCE.qobuzCovert2LPPlayMusicList(covert2PlayItem());

        }
        return album;
    }
    @Override
    public LPPlayItem covert2PlayItem() {

        QobuzPlayItem playItem = new QobuzPlayItem();
        playItem.setTrackName(title);
        playItem.setTrackId(id);
        playItem.setTrackImage(album_image_large);
        playItem.setTrackArtist(album_artist_name);

        playItem.setArtistId(album_artist_id);
        playItem.setAlbumName(album_title);
        playItem.setAlbumId(AlbumId);


        playItem.setTrackUrl("wiimu_search://"+id);
        playItem.setStepType(1);

        playItem.setItemRealName("SearchTracksItem");
        // The full JSON snapshot of this track goes along with the summary fields.
        playItem.setRealItemJson(GsonCore.toJson(this));
        return playItem;
    }
}
