package org.teleal.cling.support.playqueue.callback.browsequeue.total;

/**
 * The Douban queue of the device.
 */
public class SourceItemDouban extends SourceItemBase {
}
