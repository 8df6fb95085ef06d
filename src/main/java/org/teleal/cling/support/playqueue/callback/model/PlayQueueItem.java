package org.teleal.cling.support.playqueue.callback.model;

import java.util.LinkedHashMap;

/**
 * 播放队列
 * 
 * 
 */
public class PlayQueueItem {

	/** 当前列表名 */
	public String CurrentPlayListName;

	/** 列表数量 */
	public int TotalQueue = 0;

	/** 列表 */
	public LinkedHashMap<String, ListInfoItem> infoMap = new LinkedHashMap<String, ListInfoItem>();

}
