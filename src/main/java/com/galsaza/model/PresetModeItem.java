package com.galsaza.model;

import android.app.Activity;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * What a page hands to the preset dialog: the list to store under a preset key and where to show
 * the dialog.
 */
public class PresetModeItem {
    public Activity activity;
    public View parent;
    public long search_id;
    public String searchUrl = "";
    public String title = "";
    public int search_page;
    public int page_count;
    public String strImgUrl = "";
    public List<AlbumInfo> albumlist;
    public String queueName = "";
    public String sourceType = "";
    public boolean isRadio;
    public String Url = "";
    public String Metadata = "";
    public String loginUserName = "";
    public String requestQuality = "";
    public String originSource = "";
    public String stationId = "";

    /**
     * The stamp appended to a queue name: "_#~" and the local time, e.g. "_#~2019-04-23 15:45:30".
     */
    public static String getLocalFormatTime() {
        return "_#~" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
