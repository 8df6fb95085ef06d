/*
 * Static helpers for the TuneIn pages: formatting counts and times for labels, building a
 * one-track play list from a list item and its section header, and showing the navigation
 * drop-down. getPlayMusicList works on Gson-made copies, so the caller's header and item stay as
 * they were. showMenuList sends each menu choice back to the given index fragment, or to the app
 * helper for the custom entry.
 */
package com.zentalia.lpmstuneinui.utils;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import com.zentalia.app.LPMSConfig;
import com.zentalia.linkplaytuneinsdk.LPMSTuneInManager;
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmstuneinui.PageType;
import com.zentalia.lpmstuneinui.page.FragTuneInIndex;
import com.zentalia.lpmstuneinui.view.PopMenuListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LPTuneInToolsUtil {

    public static boolean sShowCustom;
    private static PopMenuListView popMenuListView;

    /**
     * Scales a count to thousands with one decimal and appends K whatever its size: 1500 gives
     * "1.5K", 999 rounds to "1.0K", and 0 gives "0.0K".
     */
    public static String ConvertFavorite(int num) {
        DecimalFormat df = new DecimalFormat("#0.0");//格式化小数
        String num1 = df.format(num / 1000.0);//返回的是String类型
        num1 = num1 + "K";
        return num1;
    }

    /**
     * Null or empty input gives an empty string; otherwise every T becomes a space, so a date and
     * time joined by T print with a space, and other text comes back unchanged.
     */
    public static String getDateTime(String startTime) {
        String dateTime = "";
        if (!TextUtils.isEmpty(startTime)) {
            dateTime = startTime;
        }else{
            return "";
        }
        if(startTime.contains("T")){
            dateTime = startTime.replace("T", " ");
            return dateTime;
        }
        return dateTime;
    }
    /**
     * 秒转时分秒
     */
    public static String secondToTime(String second) {
        if (TextUtils.isEmpty(second)) {
            return "";
        }
        try {
            long longSecond = Long.parseLong(second);

            // For 3725 seconds this gives 1 hour, 125 / 60 = 2 minutes and 5 seconds, which prints
            // as "01:02:05". Parts below 10 are padded, hours of 100 or more print in full, and
            // non-numeric input returns "".
            long hours = longSecond / 3600;
            long minutes = (longSecond % 3600) / 60;
            long seconds = longSecond % 60;

            String sHour = hours + "";
            String sMinute = minutes + "";
            String sSecond = seconds + "";

            if (hours < 10) {
                sHour = "0" + hours;

            }
            if (minutes < 10) {
                sMinute = "0" + minutes;

            }
            if (seconds < 10) {
                sSecond = "0" + seconds;

            }
            return sHour + ":" + sMinute + ":" + sSecond;

        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }

    }

    public static LPPlayMusicList getPlayMusicList(String subTitle, TuneInPlayItem bean, TuneInHeader header){
        LPPlayMusicList lpPlayMusicList = new LPPlayMusicList();
        lpPlayMusicList.setAccount(LPMSTuneInManager.getInstance().getAccount());
        // Round-tripping through JSON yields a separate header, so the track title, URL and image
        // set below leave the section's shared header untouched. A failed copy ends the method
        // with null.
        TuneInHeader copyHeader = GsonCore.fromJson(GsonCore.toJson(header), TuneInHeader.class);
        if (copyHeader == null) {
            return null;
        }
        copyHeader.setHeadTitle(bean.getTrackName());
        copyHeader.setSearchUrl(bean.getTrackUrl());
        copyHeader.setImageUrl(bean.getTrackImage());
        lpPlayMusicList.setHeader(copyHeader);

        List copyTrackList = new ArrayList<>();
        // The item is copied the same way, and its artist field carries the subtitle shown for the
        // row.
        TuneInPlayItem copyTrackItem = GsonCore.fromJson(GsonCore.toJson(bean), TuneInPlayItem.class);
        if (copyTrackItem != null) {
            copyTrackItem.setTrackArtist(subTitle);
        }
        copyTrackList.add(copyTrackItem);
        lpPlayMusicList.setList(copyTrackList);
        return lpPlayMusicList;
    }

    public static void showMenuList(FragTuneInIndex fragment, View view, PageType pageType) {
        popMenuListView = new PopMenuListView(LPMSConfig.sContext,pageType);
        // 计算距离屏幕底部剩余高度
        Rect r = new Rect();
        view.getGlobalVisibleRect(r);
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        // The visible rectangle is in screen coordinates, so the space below the anchor is screen
        // height minus its bottom. On a 1920-pixel screen with the bottom at 300, the menu is 1620
        // pixels tall.
        int remainHeight = screenHeight - r.bottom;
        // 设置窗口高度
        popMenuListView.setHeight(remainHeight);
        popMenuListView.showAsDropDown(view,0,0);

        // The first four entries switch the index fragment's page, and the custom entry goes to
        // the app-wide helper. A null fragment or helper is ignored.
        popMenuListView.setOnItemClickListener(new PopMenuListView.OnItemClickListener() {
            @Override
            public void onHomeClick() {
                if (fragment != null) {
                    fragment.changeHomePage(PageType.HOME);
                }
            }

            @Override
            public void onBorwseClick() {
                if (fragment != null) {
                    fragment.changeHomePage(PageType.BROWSE);
                }
            }

            @Override
            public void onFavoriteClick() {
                if (fragment != null) {
                    fragment.changeHomePage(PageType.FAVORITE);
                }
            }

            @Override
            public void onSettingClick() {
                if (fragment != null) {
                    fragment.changeHomePage(PageType.SETTING);
                }
            }

            @Override
            public void onCustomClick() {
                if (LPMSConfig.sLPMSHelper != null){
                    LPMSConfig.sLPMSHelper.onTuneInCustomClick(fragment);
                }
            }
        });
    }
}
