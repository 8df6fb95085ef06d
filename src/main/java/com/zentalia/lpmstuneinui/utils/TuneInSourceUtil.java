/*
 * Dispatches taps on TuneIn list items by their action name. Browse and Profile push an index or
 * detail fragment onto the tab stack. Play builds a one-track list and either plays it or passes
 * it to alarm setup, and other names show a toast. itemClick takes the action name as an argument,
 * while onItemClick reads it from the item after checking its inputs. The last two helpers decide
 * whether a row shows its more button and whether it is the one now playing, using shared state in
 * LPMSConfig.
 */
package com.zentalia.lpmstuneinui.utils;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmstuneinui.R;
import com.zentalia.lpmstuneinui.page.FragTuneInDetail;
import com.zentalia.lpmstuneinui.page.FragTuneInIndex;
import com.zentalia.lpmstuneinui.page.FragTuneInWeb;
import com.zentalia.lpmstuneinui.view.LPTuneInMorePopupWindow;

public class TuneInSourceUtil {

    /**
     * When false, showMore returns true for every item.
     */
    public static boolean isHidePreset;

    public static void itemClick(Fragment fragment, String title, String subTitle, TuneInPlayItem itemInfo, TuneInHeader headerInfo) {
        // An empty title returns early, which also keeps null out of the string switch, where it
        // would throw a NullPointerException.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        String url = "";
        switch (title) {
            case "Browse":
                // A null anywhere in the action chain is caught and logged, and url stays empty.
                // The index page is still opened with that empty URL.
                try {
                    url = itemInfo.getActions().getBrowse().getUrl();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FragTuneInIndex indexFragment = new FragTuneInIndex();
                indexFragment.setTitleAndUrl(itemInfo.getTrackName(), url);
                FragmentTabUtils.addFragment(fragment, indexFragment, true);
                break;
            case "Profile":
                try {
                    url = itemInfo.getActions().getProfile().getUrl();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FragTuneInDetail detailFragment = new FragTuneInDetail();
                detailFragment.setMainUrl(url);
                FragmentTabUtils.addFragment(fragment, detailFragment, true);
                break;
            case "Play":
                // A failed header copy or a missing app helper ends the tap with no feedback.
                LPPlayMusicList playMusicList = LPTuneInToolsUtil.getPlayMusicList(subTitle, itemInfo, headerInfo);
                if (playMusicList == null) {
                    return;
                }
                if (LPMSConfig.sLPMSHelper == null) {
                    return;
                }

                // In alarm mode the list becomes the alarm source instead of starting playback.
                // Otherwise it is played with this item's track id.
                if (LPMSConfig.isAlarmMode) {
                    LPMSConfig.sLPMSHelper.setAlarm(fragment, playMusicList);
                } else {
                    LPMSConfig.sLPMSHelper.play(fragment.getActivity(), playMusicList, itemInfo.getTrackId());
                }

                break;
            case "Subscribe":
                // Opens the web page with no URL or item data passed in.
                FragTuneInWeb tuneInWebFragment = new FragTuneInWeb();
                FragmentTabUtils.addFragment(fragment, tuneInWebFragment, true);
                break;
            default:
                // for other play
                Toast.makeText(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.newtuneIn_Now_can__t_play_please_choose_others), Toast.LENGTH_LONG).show();
                break;
        }
    }

    public static void onItemClick(TuneInPlayItem bean, TuneInHeader header, Fragment fragment) {
        if (bean == null || header == null || fragment == null) {
            return;
        }
        String subTitle = bean.getSubTitle();
        // For OnDemandTile sections, the subtitle becomes the play action's start time, with its T
        // separator turned into a space, instead of the item's own subtitle.
        if ("OnDemandTile".equalsIgnoreCase(header.getLayout())){
            if (bean.getActions() != null && bean.getActions().getPlay() != null){
                subTitle = LPTuneInToolsUtil.getDateTime(bean.getActions().getPlay().getStartTime());
            }
        }
        String title = bean.getActionName();
        // Only null is rejected here. An empty action name falls to the toast, and so does
        // Subscribe, which this method has no case for.
        if (title == null) {
            return;
        }
        String url = "";
        switch (title) {
            case "Profile":
                try {
                    url = bean.getActions().getProfile().getUrl();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FragTuneInDetail detailFragment = new FragTuneInDetail();
                detailFragment.setMainUrl(url);
                FragmentTabUtils.addFragment(fragment, detailFragment, true);
                break;
            case "Browse":
                try {
                    url = bean.getActions().getBrowse().getUrl();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                FragTuneInIndex indexFragment = new FragTuneInIndex();
                indexFragment.setTitleAndUrl(bean.getTrackName(), url);
                FragmentTabUtils.addFragment(fragment, indexFragment, true);
                break;
            case "Play":
                LPPlayMusicList playMusicList = LPTuneInToolsUtil.getPlayMusicList(subTitle, bean, header);
                if (playMusicList == null) {
                    return;
                }
                if (LPMSConfig.sLPMSHelper == null) {
                    return;
                }
                if (LPMSConfig.isAlarmMode) {
                    LPMSConfig.sLPMSHelper.setAlarm(fragment, playMusicList);
                } else {
                    LPMSConfig.sLPMSHelper.play(fragment.getActivity(), playMusicList, bean.getTrackId());
                }
                break;
            default:
                // for other play
                Toast.makeText(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.newtuneIn_Now_can__t_play_please_choose_others), Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Builds the same copied one-track list as Play and shows the more popup for it. A failed copy
     * shows nothing.
     */
    public static void itemMoreClick(Fragment fragment, String subTitle, TuneInPlayItem itemInfo, TuneInHeader headerInfo) {
        LPPlayMusicList lpPlayMusicList = LPTuneInToolsUtil.getPlayMusicList(subTitle, itemInfo, headerInfo);
        if (lpPlayMusicList == null) {
            return;
        }
        LPTuneInMorePopupWindow.show(fragment, lpPlayMusicList);
    }

    public static boolean showMore(TuneInHeader tuneInHeader, TuneInPlayItem tuneInPlayItem) {
        // Because && binds tighter than ||, this is true when the DB view is on and the header
        // type is 4, or presets are not hidden, or the item has a follow action and no custom URL.
        // The helper is called first, so LPMSConfig.sLPMSHelper must be set.
        return LPMSConfig.sLPMSHelper.showLPMSDBView() && tuneInHeader.getHeadType() == 4 || !isHidePreset || (
                tuneInPlayItem.getActions() != null &&
                        tuneInPlayItem.getActions().getFollow() != null &&
                        !tuneInPlayItem.isCustomUrl());
    }

    public static boolean isCurrentPlaying(TuneInHeader tuneInHeader, TuneInPlayItem tuneInPlayItem) {
        // For header type 6, or an item with no track id, the name is compared with the playing
        // station. Otherwise the id is compared with the playing song id. TextUtils.equals counts
        // two nulls as equal.
        if (tuneInHeader.getHeadType() == 6 || TextUtils.isEmpty(tuneInPlayItem.getTrackId())) {
            return TextUtils.equals(tuneInPlayItem.getTrackName(), LPMSConfig.sPlayingStation);
        } else {
            return TextUtils.equals(tuneInPlayItem.getTrackId(), LPMSConfig.sPlayingSongId);
        }
    }
}
