/*
 * Static string tags name search categories. Each record holds a search key, a numeric date and a
 * type, and all three stay null or 0 until assigned.
 */
package com.galsaza.model;

/**
 * 
 * 缓存的搜索历史数据
 *
 */
public class SearchHistoryItem
{
	public static final String MyMusicSearch = "my_music_search";
	public static final String TUNEIN_Search = "tunein_search";
	public static final String QingTing_Search = "qingting_search";
	public static final String IHeartRadio_Search = "iheartradio_search";
	public static final String RadiodeSearch = "radiode_search";
	public static final String XMLY_Search = "xmly_search";
	public static final String TTPOD_Search = "ttpod_search";
	public static final String QobuzSearch = "qobuz_search";
	public static final String TidalSearch = "tidal_search";
	public static final String Deezer_Search = "deezer_search";
	
    public String searchKey = null;
    public long searchDate = 0;
    public String searchType = null;
}
