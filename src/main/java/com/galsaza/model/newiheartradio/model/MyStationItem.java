/*
 * One row of the my-stations list, which mixes section labels with favorite and recent entries.
 * type holds one of the four constants below, and albumInfo and index are stored as passed.
 */
package com.galsaza.model.newiheartradio.model;

import com.galsaza.model.AlbumInfo;

public class MyStationItem {
    // 我的电台子Item 有喜欢的和最近的两种
    public static final int FAVORITE_LABEL = 0;
    public static final int FAVORITE_ITEM = 1;
    public static final int RECENT_LABEL = 2;
    public static final int RECENT_ITEM = 3;
    public int type;
    public AlbumInfo albumInfo;
    public int index;

    public MyStationItem(int type, AlbumInfo albumInfo, int index) {
        this.type = type;
        this.albumInfo = albumInfo;
        this.index = index;
    }
}
