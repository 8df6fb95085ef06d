package org.teleal.cling.support.playqueue.callback.actionqueue;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * A Spotify preset chunk as SpotifyQueueHandler reads it.
 */
public class SpotifyQueueItem extends SourceItemBase {
	public String PresetName = "";
	public String PresetKey = "";
	public String Volume = "";
}
