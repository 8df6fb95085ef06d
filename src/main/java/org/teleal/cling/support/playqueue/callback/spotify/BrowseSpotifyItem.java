/*
 * Result of a Spotify browse. QueueList holds the sources that BrowseSpotifyController parsed, and
 * findSourceItemsByName filters them by their Source string.
 */
package org.teleal.cling.support.playqueue.callback.spotify;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class BrowseSpotifyItem {

	/** 列表数量 */
	public String TotalQueue = "";

	/** 当前播放名 */
	public String CurrentName = "";

	/** 列表 */
	public List<SourceItemBase> QueueList = new ArrayList<SourceItemBase>();

	/**
	 * Returns a new list of the items whose Source exactly equals the argument, or an empty list
	 * if none match; items with a null Source are skipped. Searching "SPOTIFY" returns every item
	 * the controller added.
	 */
	public List<SourceItemBase> findSourceItemsByName(String strSourceName) {
		List<SourceItemBase> finds = new ArrayList<SourceItemBase>();
		for (SourceItemBase sourceItem : QueueList) {
			if (sourceItem.Source != null && sourceItem.Source.equals(strSourceName))
				finds.add(sourceItem);
		}
		return finds;
	}
}
