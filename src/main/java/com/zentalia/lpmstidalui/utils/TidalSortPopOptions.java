package com.zentalia.lpmstidalui.utils;

/**
 * Filter values per sort option. Several options share the value 8 or 0.
 */
public class TidalSortPopOptions {
	//歌单filter为8
	public int TIDAL_PLAYLISTS_FILTER = 8;
	//自定义排序 filter为8
	public int TIDAL_SORT_CUSTOM_ORDER = 8;
	//时间排序 filter为0
	public int TIDAL_SORT_DATE_ADDED = 0;
	//字母排序 filter为0
	public int TIDAL_SORT_ALPHABETICAL = 0;

	//Album filter为8
	public int TIDAL_SORT_ALBUM = 8;

	//Artist filter为8
	public int TIDAL_SORT_ARTIST = 8;

	//Release Date filter为8
	public int TIDAL_SORT_RELEASE_DATE = 8;
}
