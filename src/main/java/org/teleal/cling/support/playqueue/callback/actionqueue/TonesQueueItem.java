package org.teleal.cling.support.playqueue.callback.actionqueue;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * A tones list chunk as TonesQueueHandler reads it; every value stays text.
 */
public class TonesQueueItem extends SourceItemBase {
	public String Volume = "";
	public String Login_username = "";
	public String StationID = "";
	public String Group_name = "";
	public String AutoGenerate = "";
	public String StationLimit = "";
	public String MarkSearch = "";
	public String UpdateTime = "";
	public String RealIndex = "";
	public String SwitchPageMode = "";
}
