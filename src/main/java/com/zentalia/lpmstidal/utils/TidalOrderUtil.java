/*
 * Stores sort and filter choices as integer codes in the Tidal module's shared preferences, and
 * turns a stored sort code into the order keyword that the Tidal API URLs use. getLocalParam reads
 * a code under one of the key constants and substitutes a default when the stored value is
 * negative. getOrderStr maps that code to DATE, NAME, INDEX, ALBUM, ARTIST or RELEASE_DATE, and
 * setLocalParam writes a code back.
 */
package com.zentalia.lpmstidal.utils;

import com.zentalia.lpmdpkit.utils.SharedPreferencesUtils;
import com.zentalia.lpmstidal.LPMSTidalManager;

/**
 * @desc TidalSortOrderUtil 项目中所有tidal排序放这
 **/
public class TidalOrderUtil {
    /**
     * Preference keys passed to getLocalParam, setLocalParam and getOrderStr.
     */
    public static final String TIDAL_MY_MUSIC_PLAYLIST_ORDER = "tidal_my_music_playlist_order";
    public static final String TIDAL_MY_MUSIC_TRACKS_ORDER = "tidal_my_music_tracks_order";
    public static final String TIDAL_MY_MUSIC_PLAYLIST_FILTER = "tidal_my_music_playlist_filter";
    public static final String TIDAL_MY_MUSIC_ALBUMS_ORDER = "tidal_my_music_albums_order";
    public static final String TIDAL_MY_MUSIC_ARTISTS_ORDER = "tidal_my_music_artists_order";
    public static final String TIDAL_PLAYLIST_TRACKS_ORDER = "tidal_playlist_tracks_order";

    /**
     * 排序参数
     */
    public static class TidalSortOrder {
        public static final int TIDAL_SORT_DATE_ADDED = 0;  // 添加时间 DATE
        public static final int TIDAL_SORT_ALPHABETICAL = 1;// 字母顺序 NAME
        public static final int TIDAL_SORT_CUSTOM_ORDER = 2;// 自定义排序 INDEX
        public static final int TIDAL_SORT_ALBUM = 3;// 专辑 ALBUM
        public static final int TIDAL_SORT_ARTIST = 4;// 艺术家 ARTIST
        public static final int TIDAL_SORT_RELEASE_DATE = 5;// 发行时间 RELEASE_DATE
    }
    /**
     * Filter codes, kept apart from the sort codes; getOrderStr does not map them.
     */
    public static class PlaylistsFilter {
        public static final int PLAYLISTS_FILTER_ALL = 0;//所有
        public static final int PLAYLISTS_FILTER_CREATE_BY_ME = 1;//我创建的
        public static final int PLAYLISTS_FILTER_CREATE_BY_OTHERS = 2;//他人创建
    }

    /**
     * Any code outside 0..5 falls through to DATE; for example a stored 2 yields INDEX, and an
     * unset playlist-tracks key also yields INDEX through getLocalParam's default.
     */
    public static String getOrderStr(String type) {
        int localParam = getLocalParam(type);
        String order = "DATE";
        if (localParam == TidalSortOrder.TIDAL_SORT_ALPHABETICAL) {
            order = "NAME";
        } else if (localParam == TidalSortOrder.TIDAL_SORT_CUSTOM_ORDER) {
            order = "INDEX";
        } else if (localParam == TidalSortOrder.TIDAL_SORT_ALBUM) {
            order = "ALBUM";
        } else if (localParam == TidalSortOrder.TIDAL_SORT_ARTIST) {
            order = "ARTIST";
        } else if (localParam == TidalSortOrder.TIDAL_SORT_DATE_ADDED) {
            order = "DATE";
        } else if (localParam == TidalSortOrder.TIDAL_SORT_RELEASE_DATE) {
            order = "RELEASE_DATE";
        }
        return order;
    }

    public static int getLocalParam(String value) {
        String key = value;
        int defValue = TidalSortOrder.TIDAL_SORT_DATE_ADDED;
        int localOrder = SharedPreferencesUtils.getParamInt(LPMSTidalManager.getInstance().getSharedPreferences(), key);
        // A negative stored value is replaced by a default: DATE_ADDED (0) for every key except
        // the playlist-tracks key, which gets CUSTOM_ORDER (2).
        if (localOrder < 0) {
            localOrder = defValue;//默认值
            if (TIDAL_PLAYLIST_TRACKS_ORDER.equals(key)) {//Tidal歌单详情默认自定义排序
                localOrder = TidalSortOrder.TIDAL_SORT_CUSTOM_ORDER;
            }
        }
        return localOrder;
    }

    public static void setLocalParam(String key, int value) {
        SharedPreferencesUtils.setParamInt(LPMSTidalManager.getInstance().getSharedPreferences(), key, value);
    }
}
