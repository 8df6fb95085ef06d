package org.teleal.cling.support.playqueue.callback.spotify;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * A Spotify preset as SpotifyHandler reads it from the SpotifyList answer.
 */
public class PresetItemSpotify extends SourceItemBase {
	public String PresetName = "";
	public String PresetKey = "";
	public String Press_type = "";
	public String Volume = "";
}
