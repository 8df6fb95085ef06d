package org.teleal.cling.support.playqueue.callback.browsequeue.total;

import java.io.Serializable;

/**
 * One queue of the device: its name, source and the ListInfo values written into and read from
 * the play-queue XML. Numbers that the XML carries as text (Quality, LastPlayIndex, TrackNumber)
 * stay text here.
 */
public class SourceItemBase implements Serializable {

	/** 列表名 */
	public String Name = "";

	/** 源 */
	public String Source = "";

	/** 源URL */
	public String SearchUrl = "";

	/** 专辑图 */
	public String PicUrl = "";

	/** 音质 */
	public String Quality = "";

	/** 请求的音质 */
	public String requestQuality = "";

	/** 播放索引 */
	public String LastPlayIndex = "";

	/** 歌曲数量 */
	public String TrackNumber = "";

	/** 登录用户 */
	public String userID = "";

	/** 1: 已登录 */
	public int isLogin = 0;

	public boolean isRadio = false;

	public String sourceVersion = "";

	public String PressType = "";

	public String SrcParent = "";

	public int CurrentPage = 0;

	public int TotalPages = 0;

	/** 自定义列表 */
	public boolean bCustomList = false;

	/** Track 元素的 xml，原样写进 Tracks */
	public String albumInfos = "";

	/** 列表带歌曲 */
	public boolean hasMedia = false;

	/** 原始 source */
	public String OriginSource = "";

	/**
	 * Puts every value of the item back to its start value, so the item can be filled again.
	 */
	public void clear(SourceItemBase item) {
		item.Name = "";
		item.Source = "";
		item.SearchUrl = "";
		item.PicUrl = "";
		item.Quality = "";
		item.requestQuality = "";
		item.LastPlayIndex = "";
		item.TrackNumber = "";
		item.userID = "";
		item.isLogin = 0;
		item.isRadio = false;
		item.sourceVersion = "";
		item.PressType = "";
		item.SrcParent = "";
		item.CurrentPage = 0;
		item.TotalPages = 0;
		item.bCustomList = false;
		item.albumInfos = "";
		item.hasMedia = false;
		item.OriginSource = "";
	}
}
