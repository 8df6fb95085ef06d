/*
 * Parses one queue's XML with the inherited SAX handler, filling a SourceItemPandora.
 */
package org.teleal.cling.support.playqueue.callback.browsequeue;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemPandora;

/**
 * Parses the Pandora queue into a SourceItemPandora.
 */
public class PandoraHandler extends SimpleTotalQueueParseHandler {

	public PandoraHandler(String xmlString) {
		super(xmlString);
		// Set before parse() runs, so parse() returns this subclass type.
		sourceItem = new SourceItemPandora();
	}
}
