/*
 * Pairs a play-queue source item with its track list; both fields are public and may be set
 * directly or through the constructor.
 */
package com.galsaza.model;

import java.util.List;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class AlarmInstance {
    public SourceItemBase baseItem;

    public List<AlbumInfo> albumInfos;

    public AlarmInstance() {

    }

    public AlarmInstance(SourceItemBase sourceItemBase, List<AlbumInfo> albumInfos) {
        this.baseItem = sourceItemBase;
        this.albumInfos = albumInfos;
    }

}
