/*
 * Holds play queue data: list info items keyed by string in insertion order, a current list name,
 * and a total count starting at 0.
 */
package com.galsaza.model;

import java.util.LinkedHashMap;

import org.teleal.cling.support.playqueue.callback.model.ListInfoItem;

public class PlayQueueItem {
	public LinkedHashMap<String, ListInfoItem> infoMap = new LinkedHashMap<String, ListInfoItem>();
	public String CurrentPlayListName;
	public int TotalQueue = 0;

	public PlayQueueItem() {
	}
}
