package org.teleal.cling.support.playqueue.callback.browsequeue.total;

import java.util.ArrayList;
import java.util.List;

/**
 * All queues of the device, as the TotalQueue browse lists them.
 */
public class TotalQueueItem {

	/** 列表数量 */
	public String TotalQueue = "";

	/** 当前播放名 */
	public String CurrentName = "";

	/** 列表 */
	public List<SourceItemBase> QueueList = new ArrayList<SourceItemBase>();
}
