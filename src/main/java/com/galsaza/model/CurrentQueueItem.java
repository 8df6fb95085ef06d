/*
 * Pairs a play-queue list's info with its tracks; both fields stay null until a caller sets them.
 */
package com.galsaza.model;

import java.util.ArrayList;

import org.teleal.cling.support.playqueue.callback.model.ListInfoItem;

public class CurrentQueueItem {
    public ListInfoItem listInfoItem = null;
    public ArrayList<AlbumInfo> albumInfoList = null;

    public CurrentQueueItem() {
    }
}
