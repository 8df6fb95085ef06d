/*
 * Shows a full-screen, bottom-anchored popup of actions for the first TuneIn item in a music list:
 * cover, title and artist, a local favorite row, a service favorite toggle, play, preset and
 * cancel. The private constructor builds the window, runs initView, bindSlots and initData, and
 * then shows the popup itself, so callers use show(). initData may fetch the item's profile URL to
 * refresh its actions before setFavoriteState decides how the service favorite row looks. Click
 * handlers hand work to LPMSConfig.sLPMSHelper or LPMSTuneInManager and then close the popup
 * through the main-thread handler.
 */
package com.zentalia.lpmstuneinui.view;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.zentalia.app.glide.XGlide;
import com.zentalia.baseui.LoadingBasePop;
import com.zentalia.linkplaytuneinsdk.LPMSTuneInManager;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.linkplaytuneinsdk.callback.LPTuneInMusicListCallback;
import com.zentalia.linkplaytuneinsdk.callback.TuneInAddOrDeleteFavoritesCallback;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmstuneinui.R;
import com.zentalia.lpmstuneinui.utils.TuneInSourceUtil;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.LPMSObserverManager;
import com.zentalia.utils.LPMSCommonUtils;

import java.util.List;

public class LPTuneInMorePopupWindow extends LoadingBasePop implements View.OnClickListener {

    private static final String TAG = "TidalMorePopupWindow";

    /**
     * Null until setDBFavoriteState's posted runnable runs, and that only happens when sLPMSHelper
     * is non-null; onClick uses it to choose between removing and adding.
     */
    private Boolean isDBFavorite;
    /**
     * Set from the item's follow state in setFavoriteState; onClick tests it with
     * Boolean.TRUE.equals, so null is treated as not favorited and leads to the add path.
     */
    private Boolean isFavorite;

    /**
     * icon
     */
    private ImageView mIcon;
    /**
     * title
     */
    private TextView mTitle;
    /**
     * subtitle
     */
    private TextView mSubTitle;

    /**
     * 本地等收藏
     */
    private View mLPMSWrapper;

    private TextView mDBFavorite;
    /**
     * service
     */
    private TextView mServiceName;
    /**
     * 服务和收藏的上划线
     */
    private View mSplitService;
    /**
     * favorite
     */
    private TextView mFavorite;

    private View mSplitDevice;
    /**
     * play
     */
    private TextView mPlay;
    private TextView mAddToPreset;
    /**
     * close
     */
    private TextView mCancel;


    /**
     * The whole list goes to the helper for play, preset and local favorite, while only its first
     * element feeds mItem.
     */
    private LPPlayMusicList mLpPlayMusicList;

    private View mRootView;

    /**
     * First list element when it is a TuneInPlayItem, else null; initData may replace its actions
     * with those from the profile fetch.
     */
    private TuneInPlayItem mItem;

    /**
     * Bound to the main looper so that posted dismissals run on the UI thread whichever thread
     * calls uiThreadDismiss.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private LPTuneInMorePopupWindow(Fragment fragment, LPPlayMusicList musicList) {
        super(LPMSConfig.sContext);
        // A detached fragment leaves the popup unbuilt and never shown; the new instance is simply
        // dropped.
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        this.mFragment = fragment;
        this.mLpPlayMusicList = musicList;
        // Only index 0 is examined, so a null or empty list, or a first element of another type,
        // leaves mItem null: empty texts and a hidden favorite button.
        if (mLpPlayMusicList != null && mLpPlayMusicList.getList() != null && !mLpPlayMusicList.getList().isEmpty() && mLpPlayMusicList.getList().get(0) != null) {
            if (mLpPlayMusicList.getList().get(0) instanceof TuneInPlayItem) {
                mItem = (TuneInPlayItem) mLpPlayMusicList.getList().get(0);
            }
        }
        mRootView = LayoutInflater.from(LPMSConfig.sContext).inflate(R.layout.pop_tunein_more, null);
        // With clipping off and the window matching the parent, this bottom padding keeps the
        // content clear of the navigation bar.
        if (LPMSCommonUtils.hasNavigationBar(fragment.getActivity())) {
            mRootView.setPadding(0, 0, 0, LPMSConfig.sResources.getDimensionPixelSize(R.dimen.width_24));
        }
        setContentView(mRootView);
        setBackgroundDrawable(null);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(R.style.dlg_favorite_anim_style);

        // initView must run first because bindSlots and initData use the view fields, and initView
        // itself reads mItem, which is already set above.
        initView();
        bindSlots();
        initData();
        showAtLocation(fragment.getView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * The instance is not returned; the constructor shows it, or does nothing if the fragment is
     * not attached.
     */
    public static void show(Fragment fragment, LPPlayMusicList musicList) {
        if (fragment == null) {
            return;
        }
        new LPTuneInMorePopupWindow(fragment, musicList);
    }

    private void initView() {
        mIcon = mRootView.findViewById(R.id.tunein_more_cover);
        mTitle = mRootView.findViewById(R.id.tunein_more_title);
        mSubTitle = mRootView.findViewById(R.id.tunein_more_subtitle);
        mLPMSWrapper = mRootView.findViewById(R.id.lpms_tunein_wrapper);
        mDBFavorite = mRootView.findViewById(R.id.tunein_more_add_to_project_favorite);
        mServiceName = mRootView.findViewById(R.id.tunein_more_service_name);
        mSplitService = mRootView.findViewById(R.id.tunein_split_service);
        mFavorite = mRootView.findViewById(R.id.tunein_more_favorite);
        mSplitDevice = mRootView.findViewById(R.id.tunein_split_device);
        mPlay = mRootView.findViewById(R.id.tunein_more_play);
        mAddToPreset = mRootView.findViewById(R.id.tunein_more_preset);
        mCancel = mRootView.findViewById(R.id.tunein_more_close);
        // The preset button and its divider share one global flag so that they hide together.
        mAddToPreset.setVisibility(TuneInSourceUtil.isHidePreset ? View.GONE : View.VISIBLE);
        mSplitDevice.setVisibility(TuneInSourceUtil.isHidePreset ? View.GONE : View.VISIBLE);
        // Items with no data or a custom URL cannot be favorited on the service, so the button
        // starts hidden.
        mFavorite.setVisibility(mItem == null || mItem.isCustomUrl() ? View.GONE : View.VISIBLE);
        mFavorite.setText(LPMSConfig.getSafeString(R.string.lpms_Add_to_favorites));
        mAddToPreset.setText(LPMSConfig.getSafeString(R.string.lpms_preset));
        mCancel.setText(LPMSConfig.getSafeString(R.string.newtuneIn_Cancel));
    }

    private void bindSlots() {
        mDBFavorite.setOnClickListener(this);
        mFavorite.setOnClickListener(this);
        mPlay.setOnClickListener(this);
        mAddToPreset.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    /**
     * Returns an empty string with no item, so callers never receive null from here.
     */
    private String getCurrentSongId() {
        if (mItem != null) {
            return mItem.getTrackId();
        }
        return "";
    }

    private String getImage() {
        if (mItem != null) {
            return mItem.getTrackImage();
        }
        return "";
    }

    /**
     * true gives the artist for the subtitle and false gives the track name for the title.
     */
    private String getTitle(boolean isSubtitle) {
        if (mItem != null) {
            return isSubtitle ? mItem.getTrackArtist() : mItem.getTrackName();
        }
        return "";
    }

    //判断是否显示本地收藏栏目
    private boolean showDBView() {
        // The local favorite section needs a header of type 4, and the helper must also allow it.
        if (mLpPlayMusicList == null || mLpPlayMusicList.getHeader() == null || 4 != mLpPlayMusicList.getHeader().getHeadType()) {
            return false;
        }
        return LPMSConfig.sLPMSHelper != null && LPMSConfig.sLPMSHelper.showLPMSDBView();
    }

    private void initData() {
        // Falls back to the play_cover placeholder image.
        XGlide.loadImage(mIcon, getImage(), R.mipmap.play_cover);
        mTitle.setText(getTitle(false));
        mSubTitle.setText(getTitle(true));

        mLPMSWrapper.setVisibility(showDBView() ? View.VISIBLE : View.GONE);
        setDBFavoriteState();

        //Tune in 歌单URL
        if (mItem == null || mItem.getActions() == null || mItem.getActions().getProfile() == null) {
            setFavoriteState();
            return;
        }
        showLoadingView();
        // On success, actions are copied from the first item of the first result only when it is a
        // TuneInPlayItem with actions; on either outcome the loading view is closed and
        // setFavoriteState runs.
        LPMSTuneInManager.getInstance().getDataByUrl(mItem.getActions().getProfile().getUrl(), new LPTuneInMusicListCallback() {
            @Override
            public void onSuccess(List<LPPlayMusicList> musicLists) {
                dismissLoadingView();
                if (musicLists != null && !musicLists.isEmpty() && musicLists.get(0) != null
                        && musicLists.get(0).getList() != null && !musicLists.get(0).getList().isEmpty()) {
                    if (musicLists.get(0).getList().get(0) instanceof TuneInPlayItem && ((TuneInPlayItem) musicLists.get(0).getList().get(0)).getActions() != null) {
                        mItem.setActions(((TuneInPlayItem) musicLists.get(0).getList().get(0)).getActions());
                    }
                }
                setFavoriteState();
            }

            @Override
            public void onError(Exception e) {
                dismissLoadingView();
                setFavoriteState();
            }
        });
    }

    /**
     * 设置是否是用户喜欢
     */
    private void setDBFavoriteState() {
        // With no helper, the local favorite button keeps its layout defaults and isDBFavorite
        // stays null.
        if (LPMSConfig.sLPMSHelper == null) {
            return;
        }
        LPMSCommonUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isDBFavorite = LPMSConfig.sLPMSHelper.isFavorited(mLpPlayMusicList);
                // Only the favorited case changes the icon and label; otherwise the layout's
                // default add look stays.
                if (isDBFavorite) {
                    //已喜欢
                    mDBFavorite.setCompoundDrawablesWithIntrinsicBounds(LPMSConfig.sResources.getDrawable(R.drawable.lpms_icon_liked), null, null, null);
                    mDBFavorite.setText(LPMSConfig.getSafeString(R.string.lpms_more_project_unfavorite));
                }
            }
        });
    }

    /**
     * 设置是否是用户喜欢
     */
    private void setFavoriteState() {
        // This early return also skips the hide branch below, so the service row keeps the
        // visibility initView gave it.
        if (LPMSConfig.sLPMSHelper == null) {
            return;
        }
        LPMSCommonUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Without follow info the favorite button, its divider and the service name are
                // hidden together.
                if (mItem != null && mItem.getActions() != null && mItem.getActions().getFollow() != null) {
                    isFavorite = mItem.getActions().getFollow().isFollowing();
                    if (isFavorite) {
                        mFavorite.setCompoundDrawablesWithIntrinsicBounds(LPMSConfig.sResources.getDrawable(R.drawable.lpms_icon_liked), null, null, null);
                        mFavorite.setText(LPMSConfig.getSafeString(R.string.lpms_remove_from_favorites));
                    } else {
                        mFavorite.setText(LPMSConfig.getSafeString(R.string.lpms_add_to_favorites));
                    }
                } else {
                    mFavorite.setVisibility(View.GONE);
                    mSplitService.setVisibility(View.GONE);
                    mServiceName.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Set in the constructor; play and preset need its activity or the fragment itself.
     */
    private Fragment mFragment;

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // 本地收藏
        if (id == R.id.tunein_more_add_to_project_favorite) {
            if (null != LPMSConfig.sLPMSHelper) {
                // Toggles the local favorite based on the state read in setDBFavoriteState.
                if (isDBFavorite) {
                    LPMSConfig.sLPMSHelper.removeFromFavorite(mLpPlayMusicList);
                } else {
                    LPMSConfig.sLPMSHelper.addToFavorite(mLpPlayMusicList);
                }
            }
        } else if (id == R.id.tunein_more_favorite) {
            // This branch returns early, so the popup stays open with the loading view until the
            // add or delete callback dismisses it.
            showLoadingView();
            if (Boolean.TRUE.equals(isFavorite)) {
                //取消收藏
                LPMSTuneInManager.getInstance().delFavorite(mItem.getTrackId(), new TuneInAddOrDeleteFavoritesCallback() {
                    @Override
                    public void onSuccess() {
                        dismissLoadingView();
                        if (LPMSConfig.sLPMSHelper != null) {
                            // A removal reports state "0" and notifies observers with type 5; the
                            // add path reports "1" with type 4, both carrying the item as JSON.
                            LPMSConfig.sLPMSHelper.sendFavoriteState(LPMSTuneInManager.getInstance().getFavoriteStateUrl(mItem.getTrackId(), "0"));
                        }
                        LPMSUtil.showToast(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.newtuneIn_Removed_Favorite_Successfully));
                        LPMSObserverManager.getInstance().notifyRefreshUIObserver(LPMSNotification.builder().setSource("newTuneIn").setType(5).setPayload(GsonCore.toJson(mItem)).build());
                        uiThreadDismiss();
                    }

                    @Override
                    public void onError() {
                        dismissLoadingView();
                        LPMSUtil.showToast(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.newtuneIn_Removed_Favorite_Fail));
                        uiThreadDismiss();
                    }
                });
            } else {
                //添加收藏
                LPMSTuneInManager.getInstance().addFavorite(mItem.getTrackId(), new TuneInAddOrDeleteFavoritesCallback() {
                    @Override
                    public void onSuccess() {
                        dismissLoadingView();
                        if (LPMSConfig.sLPMSHelper != null) {
                            LPMSConfig.sLPMSHelper.sendFavoriteState(LPMSTuneInManager.getInstance().getFavoriteStateUrl(mItem.getTrackId(), "1"));
                        }
                        LPMSUtil.showToast(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.newtuneIn_Favorites_Success));
                        LPMSObserverManager.getInstance().notifyRefreshUIObserver(LPMSNotification.builder().setSource("newTuneIn").setType(4).setPayload(GsonCore.toJson(mItem)).build());
                        uiThreadDismiss();
                    }

                    @Override
                    public void onError() {
                        // Failure skips the state report and observer notification, and shows only
                        // a toast before closing.
                        LPMSUtil.showToast(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.newtuneIn_Favorites_Fail));
                        dismissLoadingView();
                        uiThreadDismiss();

                    }
                });
            }
            return;
        } else if (id == R.id.tunein_more_play) {
            if (null != LPMSConfig.sLPMSHelper) {
                LPMSConfig.sLPMSHelper.play(mFragment.getActivity(), mLpPlayMusicList, getCurrentSongId());
            }
        } else if (id == R.id.tunein_more_preset) {
            if (null != LPMSConfig.sLPMSHelper) {
                LPMSConfig.sLPMSHelper.setPreset(mFragment, mLpPlayMusicList);
            }
        }
        // Play, preset, local favorite and any other id, including cancel, end here and close the
        // popup.
        uiThreadDismiss();
    }

    private void uiThreadDismiss() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    @Override
    protected View getContainerView() {
        return mRootView;
    }
}
