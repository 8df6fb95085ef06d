package com.zentalia.bean;

import android.view.View;

/**
 * Which rows the music "more" popup shows: each value is a View visibility, VISIBLE unless a page
 * hides the row.
 */
public class PopOptionsBean {
    public int LPMS_MUZO_FAVORITE = View.VISIBLE;
    public int LPMS_ADD_TO_MUZO_PLAYLIST = View.VISIBLE;
    public int LPMS_ADD_TO_SOURCE_FAVORITE = View.VISIBLE;
    public int LPMS_ADD_TO_SOURCE_PLAYLIST = View.VISIBLE;
    public int LPMS_NEXT_TO_PLAY = View.VISIBLE;
    public int LPMS_PLAY = View.VISIBLE;
    public int LPMS_PLAY_ANOTHER_DEVICE = View.VISIBLE;
    public int LPMS_PRESET = View.VISIBLE;
}
