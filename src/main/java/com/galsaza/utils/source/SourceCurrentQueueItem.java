/*
 * Holds a queue source item: a list of AlbumInfo tracks, empty at construction, and an xml string
 * that starts null.
 */
package com.galsaza.utils.source;

import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class SourceCurrentQueueItem extends SourceItemBase {
	public List<AlbumInfo> tracksList;
	public String xml;
	public SourceCurrentQueueItem() {
		tracksList = new ArrayList<AlbumInfo>();
	}
}
