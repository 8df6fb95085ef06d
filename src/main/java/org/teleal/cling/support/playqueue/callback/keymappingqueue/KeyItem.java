package org.teleal.cling.support.playqueue.callback.keymappingqueue;

import java.io.Serializable;

/**
 * One preset key of the device: the queue it plays, its source and picture, and for a radio key
 * the stream Url and its Metadata.
 */
public class KeyItem implements Serializable {
	public String Name = "";
	public String Source = "";
	public String PicUrl = "";
	public String Url = "";
	public String Metadata = "";

	/** The key plays a radio stream, so Url and Metadata are stored with it. */
	public boolean isRadioKey = false;

	public boolean hasName() {
		return Name != null && Name.length() > 0;
	}
}
