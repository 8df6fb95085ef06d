package org.teleal.cling.support.playqueue.callback.browsequeue;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemDouban;

/**
 * Parses the Douban queue into a SourceItemDouban.
 */
public class DoubanHandler extends SimpleTotalQueueParseHandler {

	public DoubanHandler(String xmlString) {
		super(xmlString);
		sourceItem = new SourceItemDouban();
	}
}
