/*
 * Describes one entry in a song options menu. It holds a byte option code, icon ID, title and
 * visibility and enable flags. The outer constants give the general option codes; the nested
 * classes give separate code sets for particular services. An entry starts with OPTION_NONE,
 * hidden but enabled.
 */
package com.galsaza.model;

import java.io.Serializable;

public class SongOptionItem implements Serializable
{
	/**
	 * -1 marks an entry with no action; real codes run from 0 to 9.
	 */
	public static final byte OPTION_NONE = -1;
	public static final byte OPTION_DEL = 0;
	public static final byte OPTION_DOWNLOAD_CURRENT = 1;//当前音乐下载到app本地
	public static final byte OPTION_DOWNLOAD_SONGLIST = 2;//当前歌单下载到app本地
	public static final byte OPTION_FAVORITE = 3;//收藏
	public static final byte OPTION_CUS_LIST = 4;//我定义的歌单
	public static final byte OPTION_NEXT_PLAY = 5;
	public static final byte OPTION_SINGER = 6;
	public static final byte OPTION_ALBUM = 7;
	public static final byte OPTION_UNFAVORITE = 8;
	public static final byte OPTION_PRESET = 9;
	
    /**
     * Defaults give an entry that is hidden (bVisible false) yet enabled, with no action and an
     * empty title.
     */
    public byte option_Type = OPTION_NONE;
    public int icon_ID = 0;
    public String strTitle = "";
    public boolean bVisible = false;
    public boolean bEnable = true;
    
    /**
     * Each nested set numbers its options from 0 again, so the same byte means different options
     * in different sets. A code must be read with the set it came from.
     */
    public static class IHeartRadioSongOptionItem{
    	public static final byte OPTION_UNFAVORITE = 0;
    	public static final byte OPTION_FAVORITE = 1;
    	public static final byte OPTION_PRESET = 2;
    }
    
    public static class DeezerSongOptionItem{
    	public static final byte OPTION_ADD_TO_FAVORITES = 0;
    	public static final byte OPTION_REMOVE_FROM_FAVORITES = 1;
    	public static final byte OPTION_ADD_TO_PLAYLIST = 2;
    	public static final byte OPTION_REMOVE_FROM_PLAYLIST = 3;
    	public static final byte OPTION_DELETE_PLAYLIST = 4;
    	public static final byte OPTION_NEXT_TO_PLAY = 5;
    	public static final byte OPTION_ARTIST = 6;
    	public static final byte OPTION_ALBUM = 7;
    	public static final byte OPTION_ADD_TO_PRESET = 8;
    }
    
    /**
     * Codes run from 0 to 16 with no gaps.
     */
    public static class RhapsodySongOptionItem {
    	public static final byte OPTION_SAVE_PLAYLIST 				= 0;
    	public static final byte OPTION_DELETE_PLAYLIST 			= 1;
    	public static final byte OPTION_ADD_TO_PLAYLIST 			= 2;
    	public static final byte OPTION_REMOVE_FROM_PLAYLIST 		= 3;
    	public static final byte OPTION_ADD_TO_MY_MUSIC 			= 4;
    	public static final byte OPTION_REMOVE_FROM_MY_MUSIC 		= 5;
    	public static final byte OPTION_NEXT_TO_PLAY 				= 6;
    	public static final byte OPTION_ADD_TO_FAVORITES 			= 7;
    	public static final byte OPTION_REMOVE_FROM_FAVORITES 		= 8;
    	public static final byte OPTION_VIEW_ALBUM 					= 9;
    	public static final byte OPTION_PLAY_TRACK_RADIO 			= 10;
    	public static final byte OPTION_ADD_TO_MY_STATIONS 			= 11;
    	public static final byte OPTION_REMOVE_FROM_MY_STATIONS 	= 12;	
    	public static final byte OPTION_ADD_ALL_TO_MY_MUSIC 		= 13;
    	public static final byte OPTION_REMOVE_ALL_FROM_MY_MUSIC	= 14;
    	public static final byte OPTION_DELETE_FORM_WIIM			= 15;
    	public static final byte OPTION_ADD_TO_WIIM					= 16;
     }
}
