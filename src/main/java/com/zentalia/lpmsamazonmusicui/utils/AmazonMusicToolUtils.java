/*
 * Static helpers for the Amazon Music UI: showing an item's error report as a toast or an action
 * dialog, storing and reading the local explicit-block value, testing whether an item is the
 * playing track, loading a font, and handling a click on a list item. onItemClick ties them
 * together: it checks the explicit setting first, then opens a child page, reports an error, or
 * starts playback or an alarm.
 */
package com.zentalia.lpmsamazonmusicui.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.baseui.LoadingBaseFragment;
import com.zentalia.callback.OnDialogClickListener;
import com.zentalia.linkplayamazonmusicsdk.LPMSAmazonMusicManager;
import com.zentalia.linkplayamazonmusicsdk.callback.LPAMGetFastPlayDataCallback;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.linkplayamazonmusicsdk.model.ErrorReportData;
import com.zentalia.linkplayamazonmusicsdk.utils.AmazonMusicUrlUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmdpkit.utils.SharedPreferencesUtils;
import com.zentalia.lpmsamazonmusicui.R;
import com.zentalia.lpmsamazonmusicui.page.FragAMDetail;
import com.zentalia.lpmsamazonmusicui.page.FragAMIndex;
import com.zentalia.utils.LPMSCommonUtils;

public class AmazonMusicToolUtils {
    /**
     * With no options the explanation is shown as a toast. Otherwise a dialog is built from the
     * brief and explanation, with the second option's label (empty if there is none) as the left
     * button and the first option's label as the confirming one. A null first option shows
     * nothing, and any exception is printed rather than thrown.
     */
    public static void showErrorMsg(final Activity activity, final ErrorReportData errorReportData) {
        if (errorReportData == null) {
            return;
        }
        try {
            if (errorReportData.getOptions() == null || errorReportData.getOptions().isEmpty()) {
                LPMSUtil.showToast(LPMSConfig.sContext, errorReportData.getExplanation());
                return;
            }
            if (errorReportData.getOptions().get(0) == null)
                return;

            String rightBtnText = "";
            if (errorReportData.getOptions().size() > 1 && errorReportData.getOptions().get(1) != null) {
                rightBtnText = errorReportData.getOptions().get(1).getLabel();
            }


            LPMSCommonUtils.showMessageDialog(activity, errorReportData.getBrief(), errorReportData.getExplanation(), rightBtnText, errorReportData.getOptions().get(0).getLabel(), new OnDialogClickListener() {
                @Override
                public void onConfirm() {
                    try {
                        // Confirm acts on the first option only, and an empty URI ends here before
                        // the subscription hook runs. Otherwise the URI opens in a view intent,
                        // except that a brief containing "unlimited" in any letter case opens the
                        // buy URL instead.
                        if (TextUtils.isEmpty(errorReportData.getOptions().get(0).getUri())) {
                            return;
                        }
                        if (null != LPMSConfig.sLPMSHelper) {
                            LPMSConfig.sLPMSHelper.onAmazonMusicSubscription();
                        }
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        String uri = errorReportData.getOptions().get(0).getUri();
                        Uri contentUrl = Uri.parse(uri + "");
                        if (!TextUtils.isEmpty(errorReportData.getBrief()) &&
                                errorReportData.getBrief().toUpperCase().contains("UNLIMITED")) {
                            contentUrl = Uri.parse(AmazonMusicUrlUtils.getBuyUrl());
                        }
                        intent.setData(contentUrl);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Written under the "Explicit" key in the manager's preferences; the settings page writes 1 to
     * block and 0 to unblock, after the device accepts the change.
     */
    public static void setLocalExplicit(int explicit) {
        SharedPreferencesUtils.setParamInt(LPMSAmazonMusicManager.getInstance().getSharedPreferences(), "Explicit", explicit);
    }

    /**
     * True only for an item of type 5 whose track id matches the playing song id ignoring case; an
     * empty id on either side gives false. Example: item id "abc" and playing id "ABC" give true
     * for type 5 and false for type 1.
     */
    public static boolean isPlayingTrack(AmazonPlayItem mAmazonPlayItem) {
        if (mAmazonPlayItem == null) return false;
        if (!TextUtils.isEmpty(mAmazonPlayItem.getTrackId()) && !TextUtils.isEmpty(LPMSConfig.sPlayingSongId) && mAmazonPlayItem.getItemType() == 5
                && mAmazonPlayItem.getTrackId().equalsIgnoreCase(LPMSConfig.sPlayingSongId)) {
            return true;
        }
        return false;
    }

    /**
     * A stored -1 is read as 0, so it counts as not blocked both here and in onItemClick.
     */
    public static int getExplicit() {
        int explicit = SharedPreferencesUtils.getParamInt(LPMSAmazonMusicManager.getInstance().getSharedPreferences(), "Explicit");
        if (explicit == -1) {
            explicit = 0;
        }
        return explicit;
    }

    /**
     * Returns null if the asset cannot be loaded, because the exception is swallowed, so callers
     * must allow a null typeface.
     */
    public static Typeface getPrimeBuyFontTypeFace() {
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(LPMSAmazonMusicManager.getInstance().getContext().getAssets(),
                    "fonts/amazon_buy.ttf");
        } catch (Exception e) {
        }
        return typeface;
    }

    /**
     * Does nothing for a null item or fragment.
     */
    public static void onItemClick(final AmazonPlayItem amazonPlayItem, AmazonPlayItem nextData, AmazonPlayHeader amMianResp, final Fragment fragment) {
        if (amazonPlayItem == null || fragment == null) return;
        int localExplicit = getExplicit();
        // An explicit item is refused only while blocking is on (any non-zero value); the notice
        // has a single OK button and no listener.
        if (amazonPlayItem.isExplicit() && localExplicit != 0) {
            String title = LPMSConfig.getSafeString(R.string.primemusic_Explicit_Songs);
            String content = LPMSConfig.getSafeString(R.string.primemusic_Songs_with_explicit_language_are_blocked_on_this_device_);
            String iKnow = LPMSConfig.getSafeString(R.string.primemusic_OK);
            LPMSCommonUtils.showMessageDialog(fragment.getActivity(), title, content, "", iKnow, null);
        } else {
            if (amazonPlayItem.isHavChild()) {
                // item types 1 and 2 open the detail page, the others an index page
                if (amazonPlayItem.getItemType() != 2 && amazonPlayItem.getItemType() != 1) {
                    FragAMIndex fragAMIndex = new FragAMIndex();
                    // The item is copied by a JSON round trip, so the new page works on its own
                    // instance rather than the caller's.
                    fragAMIndex.setAmazonPlayItem(GsonCore.fromJson(GsonCore.toJson(amazonPlayItem), AmazonPlayItem.class));
                    FragmentTabUtils.addFragment(fragment, fragAMIndex, true);
                } else {
                    FragAMDetail fragAMDetail = new FragAMDetail();
                    fragAMDetail.setAmazonPlayItem(GsonCore.fromJson(GsonCore.toJson(amazonPlayItem), AmazonPlayItem.class));
                    FragmentTabUtils.addFragment(fragment, fragAMDetail, true);
                }
            } else {
                // An attached error report takes precedence over playback and is shown instead.
                if (amazonPlayItem.getErrorReportData() != null) {
                    AmazonMusicToolUtils.showErrorMsg(fragment.getActivity(), amazonPlayItem.getErrorReportData());
                    return;
                }
                if (amazonPlayItem.isPlayNode()) {
                    // In alarm mode the converted list goes straight to setAlarm with no fast-play
                    // lookup. Otherwise LoadingBaseFragment pages show a loading view while
                    // getFastPlayData completes the list. Without a helper nothing happens.
                    LPPlayMusicList lpPlayMusicList = LPMSAmazonMusicManager.getInstance().convertMusicList(amMianResp, amazonPlayItem, true);
                    if (LPMSConfig.sLPMSHelper != null) {
                        if (LPMSConfig.isAlarmMode) {
                            // set alarm
                            LPMSConfig.sLPMSHelper.setAlarm(fragment, lpPlayMusicList);
                        } else {
                            if (fragment instanceof LoadingBaseFragment) {
                                ((LoadingBaseFragment) fragment).showLoadingView();
                            }
                            LPMSAmazonMusicManager.getInstance().getFastPlayData(lpPlayMusicList, amazonPlayItem, nextData, new LPAMGetFastPlayDataCallback() {
                                @Override
                                public void onComplete(LPPlayMusicList lpPlayMusicList) {
                                    if (fragment instanceof LoadingBaseFragment) {
                                        ((LoadingBaseFragment) fragment).dismissLoadingView();
                                    }
                                    // The list played is the one passed to the callback, which
                                    // shadows the local of the same name, and playback starts at
                                    // the clicked item's track id.
                                    LPMSConfig.sLPMSHelper.play(fragment.getActivity(), lpPlayMusicList, amazonPlayItem.getTrackId());
                                }
                            });
                        }

                    }
                } else {
                    // A leaf that has no error report and is not a play node only gets the
                    // unavailable toast.
                    LPMSUtil.showToast(LPMSConfig.sContext,LPMSConfig.getSafeString(R.string.primemusic_We_re_sorry__this_content_is_no_longer_available));
                }
            }
        }
    }
}
