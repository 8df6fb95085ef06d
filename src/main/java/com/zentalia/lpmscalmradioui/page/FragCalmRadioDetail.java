/*
 * Shows one Calm Radio channel's title, description and cover, and lets the user favorite it, set
 * it as a preset, play it or choose it as an alarm. The item must be set before the view is built:
 * initValues binds views and picks the play label, initListener wires the clicks, and initData
 * fills the views and fetches favorites. isFavorite holds the current state and initialFavorite
 * the state found when the page opened. onDestroy compares the two and, if they differ, sends a
 * "CalmRadio" refresh notification so other pages can reload.
 */
package com.zentalia.lpmscalmradioui.page;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.app.glide.XGlide;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmscalmradio.CalmRadioTokenManager;
import com.zentalia.lpmscalmradio.LPMSCalmRadioManager;
import com.zentalia.lpmscalmradio.bean.CalmRadioPlayItem;
import com.zentalia.lpmscalmradio.bean.CalmRadioUserInfo;
import com.zentalia.lpmscalmradio.callback.CalmRadioFavoriteCallback;
import com.zentalia.lpmscalmradioui.R;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.LPMSObserverManager;
import com.zentalia.utils.LPMSCommonUtils;

import java.util.List;

/**
 * calm radio detail页面
 */
public class FragCalmRadioDetail extends FragCalmRadioBase {

    private CalmRadioPlayItem mCalmRadioPlayItem;
    private ImageView mCover;
    private TextView mItemTitle;
    private ImageView mPreset;
    private Button mPlay;
    private ImageView mFavorite;
    private TextView mDescription;
    private View mBack;

    /**
     * setFavorite posts through this main-looper handler, so the favorite state and its icon
     * change on the main thread whatever thread the callback runs on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * isFavorite changes only after a successful add or remove. initialFavorite becomes true only
     * when the loaded favorites contain this track.
     */
    private boolean isFavorite;
    private boolean initialFavorite;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_calm_radio_detail;
    }

    public void setCalmRadioPlayItem(CalmRadioPlayItem calmRadioPlayItem) {
        //此处克隆对象
        mCalmRadioPlayItem = GsonCore.fromJson(GsonCore.toJson(calmRadioPlayItem),CalmRadioPlayItem.class);
    }

    @Override
    protected void initValues() {
        mBack = mRootView.findViewById(R.id.calm_radio_header_back);
        mCover = mRootView.findViewById(R.id.calm_detail_cover);
        mItemTitle = mRootView.findViewById(R.id.calm_detail_title);
        mPreset = mRootView.findViewById(R.id.calm_detail_preset);
        mFavorite = mRootView.findViewById(R.id.calm_detail_favorite);
        mPlay = mRootView.findViewById(R.id.calm_detail_play);
        // Premium takes priority over alarm mode, so a premium item in alarm mode still shows the
        // Premium label.
        if (mCalmRadioPlayItem != null && mCalmRadioPlayItem.isPremium()) {
            mPlay.setText(LPMSConfig.getSafeString(R.string.CalmRadio_Premium));
        } else if (LPMSConfig.isAlarmMode) {
            mPlay.setText(LPMSConfig.getSafeString(R.string.CalmRadio_Choose));
        } else {
            mPlay.setText(LPMSConfig.getSafeString(R.string.CalmRadio_Play));
        }
        mDescription = mRootView.findViewById(R.id.calm_detail_description);
    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(view ->
                FragmentTabUtils.popBack(FragCalmRadioDetail.this)
        );
        mFavorite.setOnClickListener(view -> {
            // With no item or an empty track id, no request is sent and no loading view appears.
            if (mCalmRadioPlayItem == null || TextUtils.isEmpty(mCalmRadioPlayItem.getTrackId())) {
                return;
            }
            showLoadingView();
            // The request is chosen by the current state. The state flips only in onSuccess, so
            // after a failed request the icon and isFavorite stay as they were.
            if (isFavorite) {
                LPMSCalmRadioManager.getInstance().removeFavorites(mCalmRadioPlayItem.getTrackId(), new CalmRadioFavoriteCallback() {
                    @Override
                    public void onSuccess(List<Integer> channelIds) {
                        dismissLoadingView();
                        setFavorite(false);
                    }

                    @Override
                    public void onError(Exception e) {
                        dismissLoadingView();
                    }
                });
            } else {
                LPMSCalmRadioManager.getInstance().addFavorites(mCalmRadioPlayItem.getTrackId(), new CalmRadioFavoriteCallback() {
                    @Override
                    public void onSuccess(List<Integer> channelIds) {
                        dismissLoadingView();
                        setFavorite(true);
                    }

                    @Override
                    public void onError(Exception e) {
                        dismissLoadingView();
                    }
                });
            }
        });
        mPreset.setOnClickListener(view -> {
            // Taps that isFastClick reports within its 1000 ms window are ignored, so repeat taps
            // do not issue repeated preset calls.
            if(LPMSCommonUtils.isFastClick(1000L))return;
            if(mCalmRadioPlayItem!=null){
                if(mCalmRadioPlayItem.isPremium()){
                    LPMSUtil.showToast(LPMSConfig.sContext,LPMSConfig.getSafeString(R.string.CalmRadio_Premium_only));
                } else if (LPMSConfig.sLPMSHelper != null) {
                    // Preset and play both build the same play list from the item through the
                    // manager.
                    LPPlayMusicList playMusicList= LPMSCalmRadioManager.getInstance().getPlayMusicList(mCalmRadioPlayItem);
                    LPMSConfig.sLPMSHelper.setPreset(this, playMusicList);
                }
            }
        });
        mPlay.setOnClickListener(view -> {
            if(mCalmRadioPlayItem!=null) {
                if (mCalmRadioPlayItem.isPremium()) {
                    LPMSUtil.showToast(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.CalmRadio_Premium_only));
                } else if (LPMSConfig.sLPMSHelper != null) {
                    LPPlayMusicList playMusicList = LPMSCalmRadioManager.getInstance().getPlayMusicList(mCalmRadioPlayItem);
                    // In alarm mode the list goes to setAlarm instead of starting playback. The
                    // play path also passes the item's track id with the list.
                    if (LPMSConfig.isAlarmMode) {
                        LPMSConfig.sLPMSHelper.setAlarm(this, playMusicList);
                    } else {
                        LPMSConfig.sLPMSHelper.play(getActivity(), playMusicList, mCalmRadioPlayItem.getTrackId());
                    }
                }
            }
        });
    }

    private void setFavorite(boolean flag) {
        // onDestroy reads isFavorite, so it reflects only the changes that have already run on the
        // main thread.
        mHandler.post(() -> {
            isFavorite = flag;
            if (flag) {
                mFavorite.setImageResource(R.mipmap.calm_radio_detail_icon_liked);
            } else {
                mFavorite.setImageResource(R.mipmap.calm_radio_detail_icon_like);
            }
        });
    }

    @Override
    protected void initData() {
        if (mCalmRadioPlayItem == null) {
            return;
        }
        // The preset button is made visible only when presets are not hidden and the manager
        // reports support. Otherwise it keeps the visibility set in the layout.
        if (!LPMSConfig.isHidePreset && LPMSCalmRadioManager.getInstance().isSupportNewQualit()) {
            mPreset.setVisibility(View.VISIBLE);
        }
        mItemTitle.setText(mCalmRadioPlayItem.getTrackName());
        mDescription.setText(mCalmRadioPlayItem.getDescription());
        XGlide.loadImage(mCover, mCalmRadioPlayItem.getTrackImage(), R.mipmap.calm_radio_detail_cover);

        CalmRadioUserInfo calmRadioUserInfo = CalmRadioTokenManager.getCalmRadioUserInfo();
        // Free users never see the favorite button and no favorites request is made. A null user
        // info is not treated as free, so the request goes ahead.
        if (calmRadioUserInfo != null && calmRadioUserInfo.isFree()) {
            return;
        }
        mFavorite.setVisibility(View.VISIBLE);
        showLoadingView();
        LPMSCalmRadioManager.getInstance().getFavorites(new CalmRadioFavoriteCallback() {
            @Override
            public void onSuccess(List<Integer> channelIds) {
                dismissLoadingView();
                // Favorites arrive as integer channel ids and the track id is a string, so they
                // are matched through String.valueOf. For example, track id "123" matches channel
                // 123, but "0123" does not.
                if (channelIds == null || channelIds.isEmpty() || TextUtils.isEmpty(mCalmRadioPlayItem.getTrackId())) {
                    return;
                }
                for (Integer channelId : channelIds) {
                    if (TextUtils.equals(mCalmRadioPlayItem.getTrackId(), String.valueOf(channelId))) {
                        // initialFavorite is set here directly, while isFavorite is set through
                        // the posted setFavorite.
                        initialFavorite = true;
                        setFavorite(true);
                        return;
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                dismissLoadingView();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A favorite toggled on and then off again leaves both flags false, so nothing is sent.
        // Type 4 means the item is now a favorite, and type 5 means it was removed.
        if (isFavorite != initialFavorite) {
            LPMSObserverManager.getInstance().notifyRefreshUIObserver(LPMSNotification.builder()
                    .setSource("CalmRadio")
                    .setType(isFavorite ? 4 : 5)
                    .build());
        }
    }
}
