/*
 * Binds one AmazonPlayItem row of an LPPlayMusicList to a list cell and decides what tapping it
 * does. bindItem fills the icon, title, subtitle, quality badges and an optional more button, and
 * replaces the row's click listener on every bind. On a tap the checks run in a fixed order:
 * settings entry, subscription banner, explicit block, child navigation, error report, playback,
 * and finally an "unavailable" toast. Playback passes the following row, found by getNextItem, to
 * the fast-play request, and setTitleColor picks the title colour from the explicit and
 * now-playing state.
 */
package com.zentalia.lpmsamazonmusicui.holder;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.zentalia.app.glide.XGlide;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.baseui.LoadingBaseFragment;
import com.zentalia.linkplayamazonmusicsdk.LPMSAmazonMusicManager;
import com.zentalia.linkplayamazonmusicsdk.callback.LPAMGetFastPlayDataCallback;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.linkplayamazonmusicsdk.utils.AmazonMusicUrlUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmsamazonmusicui.R;
import com.zentalia.lpmsamazonmusicui.page.FragAMDetail;
import com.zentalia.lpmsamazonmusicui.page.FragAMIndex;
import com.zentalia.lpmsamazonmusicui.page.FragAMSettings;
import com.zentalia.lpmsamazonmusicui.utils.AmazonMusicToolUtils;
import com.zentalia.lpmsamazonmusicui.view.AmazonMusicMorePopupWindow;
import com.zentalia.lpmsrecyclerview.holder.BetterViewHolder;
import com.zentalia.utils.LPMSCommonUtils;

import java.util.Locale;

public class AMMainViewHolder extends BetterViewHolder {

    private static final String TAG = AMMainViewHolder.class.getSimpleName();
    /**
     * Host fragment used to push child fragments, start activities, show dialogs and toggle the
     * loading view.
     */
    private Fragment mFragment;
    private View mItemMain;
    private ImageView mItemMainIcon;
    private TextView mItemMainTitle;
    private TextView mItemSubTitle;
    private ImageView mItemUHD, mItemHD, mItemAtmos;
    /**
     * Preview arrow and more button are null-checked in bindItem, so a layout without them still
     * binds.
     */
    private ImageView mItemMainPrev, mItemMainMore;

    public AMMainViewHolder(Fragment fragment, View view) {
        super(view);
        this.mFragment = fragment;
        this.mItemMain = view.findViewById(R.id.item_main);
        this.mItemMainIcon = view.findViewById(R.id.item_main_icon);
        this.mItemMainPrev = view.findViewById(R.id.item_main_prev);
        this.mItemMainMore = view.findViewById(R.id.item_main_more);
        this.mItemMainTitle = view.findViewById(R.id.item_main_title);
        this.mItemSubTitle = view.findViewById(R.id.item_main_subtitle);
        this.mItemUHD = view.findViewById(R.id.item_main_uhd);
        this.mItemHD = view.findViewById(R.id.item_main_hd);
        this.mItemAtmos = view.findViewById(R.id.item_main_atmos);
    }

    @Override
    public void bindItem(final LPPlayMusicList musicList, final int position) {
        // A missing list or an out-of-range position returns early and leaves the views showing
        // whatever the recycled holder last bound.
        if (musicList == null || musicList.getList() == null || musicList.getList().size() <= position) {
            return;
        }
        // List entries and the header are cast directly, so this holder only works with lists
        // built from AmazonPlayItem and AmazonPlayHeader.
        final AmazonPlayItem item = (AmazonPlayItem) musicList.getList().get(position);
        final AmazonPlayHeader header = (AmazonPlayHeader) musicList.getHeader();
        // Icon precedence: a track image wins, then the settings icon, otherwise the icon is
        // hidden.
        if (!TextUtils.isEmpty(item.getTrackImage())) {
            XGlide.loadAvatar(mItemMainIcon, item);
            mItemMainIcon.setVisibility(View.VISIBLE);


        } else if (item.isSettingItem()) {
            mItemMainIcon.setVisibility(View.VISIBLE);
            mItemMainIcon.setImageResource(R.mipmap.am_setting_item_pic);


        } else {
            mItemMainIcon.setVisibility(View.GONE);

        }


        String itemTitle = TextUtils.isEmpty(item.getTrackName()) ? "" : item.getTrackName();
        mItemMainTitle.setText(itemTitle);
        // Settings entries always show the localized settings title, even if they carry a track
        // name.
        if (item.isSettingItem()) {
            itemTitle = LPMSConfig.getSafeString(R.string.primemusic_Settings);
            mItemMainTitle.setText(itemTitle);
        }


        // Subtitle falls back to the artist name and is hidden when both are empty.
        if (!TextUtils.isEmpty(item.getSubTitle())) {
            mItemSubTitle.setText(item.getSubTitle());
            mItemSubTitle.setVisibility(View.VISIBLE);

        } else if (!TextUtils.isEmpty(item.getTrackArtist())) {
            mItemSubTitle.setText(item.getTrackArtist());
            mItemSubTitle.setVisibility(View.VISIBLE);

        } else {
            mItemSubTitle.setVisibility(View.GONE);

        }

        // The arrow marks rows that open another page: items with children and the settings entry.
        if (mItemMainPrev != null) {
            if (item.isHavChild() || item.isSettingItem()) {
                mItemMainPrev.setVisibility(View.VISIBLE);
            } else {
                mItemMainPrev.setVisibility(View.GONE);
            }

        }

        // Badges are reset first because the holder is reused; only item type 5 shows them, UHD
        // takes precedence over HD, and Atmos is independent of both.
        mItemUHD.setVisibility(View.GONE);
        mItemHD.setVisibility(View.GONE);
        mItemAtmos.setVisibility(View.GONE);
        if (item.getItemType() == 5) {
            if (item.isUHD()) {
                mItemUHD.setVisibility(View.VISIBLE);
            } else if (item.isHD()) {
                mItemHD.setVisibility(View.VISIBLE);
            }
            if (item.isAtmos()) {
                mItemAtmos.setVisibility(View.VISIBLE);
            }
        }

        // Blocking needs both an explicit item and a nonzero setting; with a setting of 0 no item
        // is treated as explicit.
        final int explicit = AmazonMusicToolUtils.getExplicit();
        final boolean isExplicit = item.isExplicit() && (explicit != 0);
        setTitleColor(isExplicit, item);
        if (mItemMainMore != null) {
            mItemMainMore.setVisibility(View.GONE);
            // The more button appears only on playable leaf rows that are not blocked, and only
            // for type 5 items unless presets are shown.
            if (!isExplicit && !item.isHavChild() && item.isPlayNode() && ((item.getItemType() == 5) ||
                    !LPMSConfig.isHidePreset)) {
                mItemMainMore.setVisibility(View.VISIBLE);
                mItemMainMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LPPlayMusicList tempMusicList = LPMSAmazonMusicManager.getInstance().convertMusicList(header, item, false);
                        AmazonMusicMorePopupWindow.show(mFragment, tempMusicList);
                    }
                });
            }
        }
        mItemMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.isSettingItem()) {
                    FragAMSettings settingsFragment = new FragAMSettings();
                    FragmentTabUtils.addFragment(mFragment, settingsFragment, true);
                    return;
                }
                // Both checks upper-case with Locale.ROOT, so matching ignores case; a name
                // containing "Unlimited" with a detail path containing "upsell-banner" opens the
                // purchase URL instead of navigating.
                if (!TextUtils.isEmpty(item.getTrackName()) && item.getTrackName().toUpperCase(Locale.ROOT).contains("UNLIMITED") &&
                        !TextUtils.isEmpty(item.getDetailPath()) && item.getDetailPath().toUpperCase(Locale.ROOT).contains("UPSELL-BANNER")) {
                    if (LPMSConfig.sLPMSHelper != null) {
                        LPMSConfig.sLPMSHelper.onAmazonMusicSubscription();
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AmazonMusicUrlUtils.getBuyUrl()));
                    mFragment.startActivity(intent);
                    return;
                }
                // Checked before navigation and playback, so a blocked row only shows the dialog,
                // which has an empty cancel label.
                if (isExplicit) {
                    String title = LPMSConfig.getSafeString(R.string.primemusic_Explicit_Songs);
                    String subText = LPMSConfig.getSafeString(R.string.primemusic_Songs_with_explicit_language_are_blocked_on_this_device_);
                    String confirm = LPMSConfig.getSafeString(R.string.primemusic_OK);
                    LPMSCommonUtils.showMessageDialog(mFragment.getActivity(), title, subText, "", confirm, null);
                    return;
                }
                if (item.isHavChild()) {
                    // A JSON round trip gives a separate copy, so the title change below never
                    // alters the bound item; if the copy fails, null is passed on.
                    AmazonPlayItem copyItem = GsonCore.fromJson(GsonCore.toJson(item), AmazonPlayItem.class);
                    // Rows of type 0 under a type 3 parent get the parent name prefixed, for
                    // example parent "Rock" and row "Hits" give "Rock Hits".
                    if (copyItem != null && header.getFatherPlayItem() != null && header.getFatherPlayItem().getItemType() == 3 && item.getItemType() == 0) {
                        copyItem.setTrackName(header.getFatherPlayItem().getTrackName() + " " + item.getTrackName());
                    }
                    // Types 1 and 2 open the detail page; every other type with children opens
                    // another index page.
                    if (item.getItemType() != 2 && item.getItemType() != 1) {
                        //index page
                        FragAMIndex indexFragment = new FragAMIndex();
                        indexFragment.setAmazonPlayItem(copyItem);
                        FragmentTabUtils.addFragment(mFragment, indexFragment, true);
                    } else {//detail page
                        FragAMDetail fragAmDetail = new FragAMDetail();
                        fragAmDetail.setAmazonPlayItem(copyItem);
                        FragmentTabUtils.addFragment(mFragment, fragAmDetail, true);
                    }
                } else if (item.getErrorReportData() != null) {
                    AmazonMusicToolUtils.showErrorMsg(mFragment.getActivity(), item.getErrorReportData());
                } else if (item.isPlayNode()) {
                    //fast play
                    LPPlayMusicList tempMusicList = LPMSAmazonMusicManager.getInstance().convertMusicList(header, item, !LPMSConfig.isAlarmMode);
                    if (LPMSConfig.sLPMSHelper != null) {
                        if (LPMSConfig.isAlarmMode) {
                            LPMSConfig.sLPMSHelper.setAlarm(mFragment, tempMusicList);
                        } else {
                            if (mFragment instanceof LoadingBaseFragment) {
                                LoadingBaseFragment loadingFragment = (LoadingBaseFragment) mFragment;
                                loadingFragment.showLoadingView();
                            }
                            // Passes the row after this one, or null for the last row. The loading
                            // view shown above is dismissed in the callback before play starts at
                            // this item's track id.
                            LPMSAmazonMusicManager.getInstance().getFastPlayData(tempMusicList, item, getNextItem(musicList, position + 1), new LPAMGetFastPlayDataCallback() {
                                @Override
                                public void onComplete(LPPlayMusicList tempMusicList) {
                                    if (mFragment instanceof LoadingBaseFragment) {
                                        LoadingBaseFragment loadingFragment = (LoadingBaseFragment) mFragment;
                                        loadingFragment.dismissLoadingView();
                                    }
                                    LPMSConfig.sLPMSHelper.play(mFragment.getActivity(), tempMusicList, item.getTrackId());
                                }
                            });
                        }
                    }
                } else {
                    LPMSUtil.showToast(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.primemusic_We_re_sorry__this_content_is_no_longer_available));
                }
            }
        });
    }

    /**
     * Returns null when nextPos is past the end of the list or the list is missing.
     */
    private AmazonPlayItem getNextItem(LPPlayMusicList musicList, int nextPos) {
        if (musicList != null && musicList.getList() != null && musicList.getList().size() > nextPos) {
            return (AmazonPlayItem) musicList.getList().get(nextPos);
        }
        return null;
    }

    /**
     * Colour precedence: blocked explicit rows use the subtitle colour; otherwise the playing
     * track, or a type 4 row whose name equals the playing station, uses the checked colour; all
     * others use the main title colour.
     */
    private void setTitleColor(boolean explicit, AmazonPlayItem item) {
        //explicit
        if (explicit) {
            mItemMainTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
        } else if (AmazonMusicToolUtils.isPlayingTrack(item) || (item.getItemType() == 4 && TextUtils.equals(LPMSConfig.sPlayingStation, item.getTrackName()))) {
            // station then check track name
            mItemMainTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
        } else {
            mItemMainTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        }
    }
}
