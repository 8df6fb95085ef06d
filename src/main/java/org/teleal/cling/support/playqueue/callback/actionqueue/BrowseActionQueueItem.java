/*
 * Holds one parsed action-queue reply: the total queue text, the current list name and the source
 * items, with lookup by source.
 */
package org.teleal.cling.support.playqueue.callback.actionqueue;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class BrowseActionQueueItem {
	public String TotalQueue = "";
	public String CurrentName = "";
	public List<SourceItemBase> QueueList = new ArrayList<>();
	
	
	/**
	 * Matches are exact and case-sensitive; items with a null Source are skipped, and the result
	 * keeps QueueList order.
	 */
	public List<SourceItemBase> findSourceItemsByName(String source){
		List<SourceItemBase> list = new ArrayList<>();
		for (SourceItemBase queue : QueueList) {
			if(queue.Source!=null){
				if(queue.Source.equals(source)){
					list.add(queue);
				}
			}
		}
		return list;
	}
	

}
