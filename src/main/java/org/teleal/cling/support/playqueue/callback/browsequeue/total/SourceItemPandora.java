package org.teleal.cling.support.playqueue.callback.browsequeue.total;

/**
 * The Pandora queue of the device.
 */
public class SourceItemPandora extends SourceItemBase {
}
