/*
 * Shows a full-screen, bottom-anchored action menu for one music list. The cover, title and artist
 * come from the list's first track, and each click is passed to the global helper
 * LPMSConfig.sLPMSHelper. All setup runs inside the private constructor, in a fixed order: inflate
 * the layout, configure the window, find the views, attach listeners, build the image config, fill
 * in the data, then show the window. Callers only use the static show method. A single main-thread
 * Handler runs the favorite-state refresh, the delayed follow-up popups and the dismissal. The
 * isFavorite field, set by a posted task, decides whether the favorite row adds or removes.
 */
package com.zentalia.view;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.zentalia.bean.PopOptionsBean;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPLogUtil;
import com.zentalia.lpmsrecyclerview.R;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;

public class LPMSMorePopupWindow extends PopupWindow implements View.OnClickListener {
    private static final String TAG = "TidalMorePopupWindow";
    private final LPPlayMusicList mLpPlayMusicList;
    private final LPPlayHeader mPlayHeader;
    private final LPAccount mLPAccount;
    private Fragment mFragment;
    private View mRootView;
    private ImageView mIcon;
    private TextView mTitle;
    private TextView mSubTitle;
    private View mSourceContainer;
    private View mMuzoContainer;
    private TextView mAddToMuzoFav;
    private TextView mAddToMuzoPl;
    private TextView mAddToSourceFav;
    private TextView mAddToSourcePl;
    private TextView mNextToPlay;
    private TextView mPlay;
    private TextView mPlayOnAnotherDev;
    private TextView mAddToPreset;
    private TextView mCancel;
    private Handler mHandler;
    /**
     * Written only by the task posted in setTrackFavoriteState and read by onClick; it keeps its
     * default false until that task has run.
     */
    private boolean isFavorite;
    private ImageLoadConfig mImageLoadConfig;

    /**
     * The order matters: initView must come before bindSlots and initData, because they use the
     * views it looks up, and initGlideConfig must come before initData, which loads the cover with
     * mImageLoadConfig. showAtLocation needs fragment.getView() to be non-null, so the fragment's
     * view must already exist.
     */
    private LPMSMorePopupWindow(Fragment fragment, LPPlayMusicList lpPlayMusicList, PopOptionsBean options) {
        super(fragment.getContext());
        mHandler = new Handler(Looper.getMainLooper());
        // Serializes the whole list to JSON for the log each time the menu opens.
        LPLogUtil.d("lpmscommonui", "LPMSMorePopupWindow : current music list = " + GsonCore.toJson(lpPlayMusicList));
        mFragment = fragment;
        mLpPlayMusicList = lpPlayMusicList;
        mPlayHeader = lpPlayMusicList.getHeader();
        mLPAccount = lpPlayMusicList.getAccount();
        // Inflated with no parent, so the window size is set explicitly below instead of coming
        // from the layout's root params.
        mRootView = LayoutInflater.from(mFragment.getContext()).inflate(R.layout.pop_lpms_more, null);
        setContentView(mRootView);
        setBackgroundDrawable(null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(false);
        // Focusable, so key events such as back go to this window rather than the screen
        // underneath.
        setFocusable(true);
        setAnimationStyle(R.style.dlg_favorite_anim_style);
        initView(options);
        bindSlots();
        initGlideConfig();
        initData();
        showAtLocation(fragment.getView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * The new instance is not kept; the constructor shows it, and it stays on screen until
     * dismissed.
     */
    public static void show(Fragment fragment, LPPlayMusicList lpPlayMusicList, PopOptionsBean options) {
        new LPMSMorePopupWindow(fragment, lpPlayMusicList, options);
    }

    private void initGlideConfig() {
        // The play_cover image is used both as the placeholder while loading and as the fallback
        // on error, and the cover is loaded as a bitmap with rounded corners.
        mImageLoadConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig).setRoundedCorners(true).setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(R.mipmap.play_cover)
                .setErrorResId(R.mipmap.play_cover).setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).build();
    }

    /**
     * Returns the first track's id, or "" when the list, its entries or the first entry is null or
     * the list is empty; onClick passes it to play as the starting song.
     */
    private String getCurrentSongId() {
        if (null == mLpPlayMusicList || null == mLpPlayMusicList.getList() || mLpPlayMusicList.getList().isEmpty()) {
            return "";
        }
        if (null == mLpPlayMusicList.getList().get(0)) {
            return "";
        }
        return mLpPlayMusicList.getList().get(0).getTrackId();
    }

    private void initView(PopOptionsBean options) {
        mIcon = mRootView.findViewById(R.id.more_cover);
        mTitle = mRootView.findViewById(R.id.more_title);
        mSubTitle = mRootView.findViewById(R.id.more_subtitle);
        mAddToMuzoFav = mRootView.findViewById(R.id.lpms_more_add_to_muzo_favorite);
        mAddToMuzoPl = mRootView.findViewById(R.id.lpms_more_add_to_muzo_playlist);
        mSourceContainer = mRootView.findViewById(R.id.lpms_more_source_container);
        mMuzoContainer = mRootView.findViewById(R.id.lpms_more_muzo_container);
        mAddToSourceFav = mRootView.findViewById(R.id.lpms_more_add_to_source_favorite);
        mAddToSourcePl = mRootView.findViewById(R.id.lpms_more_add_to_source_playlist);
        mNextToPlay = mRootView.findViewById(R.id.lpms_more_next_to_play);
        mPlay = mRootView.findViewById(R.id.lpms_more_play);
        mPlayOnAnotherDev = mRootView.findViewById(R.id.lpms_more_play_another_device);
        mAddToPreset = mRootView.findViewById(R.id.lpms_more_preset);
        mCancel = mRootView.findViewById(R.id.more_cancel);
        // Each options field is passed straight to setVisibility, so it must hold a View
        // visibility constant such as View.VISIBLE or View.GONE.
        mAddToMuzoFav.setVisibility(options.LPMS_MUZO_FAVORITE);
        mAddToMuzoPl.setVisibility(options.LPMS_ADD_TO_MUZO_PLAYLIST);
        mAddToSourceFav.setVisibility(options.LPMS_ADD_TO_SOURCE_FAVORITE);
        mAddToSourcePl.setVisibility(options.LPMS_ADD_TO_SOURCE_PLAYLIST);
        mNextToPlay.setVisibility(options.LPMS_NEXT_TO_PLAY);
        mPlay.setVisibility(options.LPMS_PLAY);
        mPlayOnAnotherDev.setVisibility(options.LPMS_PLAY_ANOTHER_DEVICE);
        mAddToPreset.setVisibility(options.LPMS_PRESET);
        // The muzo container is changed only when a helper is set; otherwise it keeps the
        // visibility from the layout.
        if (LPMSConfig.sLPMSHelper != null) {
            mMuzoContainer.setVisibility(LPMSConfig.sLPMSHelper.isSupportFavorite() ? View.VISIBLE : View.GONE);
        }
    }

    private void bindSlots() {
        mAddToMuzoFav.setOnClickListener(this);
        mAddToMuzoPl.setOnClickListener(this);
        mAddToSourceFav.setOnClickListener(this);
        mAddToSourcePl.setOnClickListener(this);
        mNextToPlay.setOnClickListener(this);
        mPlay.setOnClickListener(this);
        mPlayOnAnotherDev.setOnClickListener(this);
        mAddToPreset.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    /**
     * Uses only the first entry's image; it returns "" for a null or empty list, which the image
     * loader then gets as the URL.
     */
    private String getImage() {
        if (mLpPlayMusicList.getList() == null || mLpPlayMusicList.getList().isEmpty()) {
            return "";
        }
        return mLpPlayMusicList.getList().get(0).getTrackImage();
    }

    /**
     * isSub picks the artist instead of the name: getTitle(true) gives the subtitle and
     * getTitle(false) gives the title of entry 0.
     */
    private String getTitle(boolean isSub) {
        if (mLpPlayMusicList.getList() == null || mLpPlayMusicList.getList().isEmpty()) {
            return "";
        }
        return isSub ? mLpPlayMusicList.getList().get(0).getTrackArtist() : mLpPlayMusicList.getList().get(0).getTrackName();
    }

    private void initData() {
        GlideMgtUtil.loadStringRes(mFragment.getContext(), mIcon, getImage(), mImageLoadConfig, null);
        mTitle.setText(getTitle(false));
        mSubTitle.setText(getTitle(true));
        setTrackFavoriteState();
    }

    /**
     * Posted rather than run directly, so it runs after the constructor has returned and the
     * window is showing. It makes the muzo favorite row visible whatever options said, and it
     * changes the icon and text only when the list is already a favorite.
     */
    private void setTrackFavoriteState() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                isFavorite = LPMSConfig.sLPMSHelper != null && LPMSConfig.sLPMSHelper.isFavorited(mLpPlayMusicList);
                mAddToMuzoFav.setVisibility(View.VISIBLE);
                if (isFavorite) {
                    // Reads the drawable through the shared LPMSConfig.sResources rather than the
                    // fragment's context.
                    mAddToMuzoFav.setCompoundDrawablesWithIntrinsicBounds(LPMSConfig.sResources.getDrawable(R.mipmap.lpms_icon_liked), null, null, null);
                    mAddToMuzoFav.setText("Delete from muzo favorites");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // source favorite/playlist, next-to-play and cancel only dismiss the window
        int id = v.getId();
        // Adds or removes according to the isFavorite value last set by the posted state task.
        if (id == R.id.lpms_more_add_to_muzo_favorite) {
            if (LPMSConfig.sLPMSHelper != null) {
                if (isFavorite)
                    LPMSConfig.sLPMSHelper.removeFromFavorite(mLpPlayMusicList);
                else
                    LPMSConfig.sLPMSHelper.addToFavorite(mLpPlayMusicList);
            }
        } else if (id == R.id.lpms_more_add_to_muzo_playlist) {
            // The 200 ms delay lets this window's dismiss, which is posted without a delay at the
            // end of onClick, run before the playlist popup opens over the root view.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new LPMSPlaylistPopupWindow(mFragment, mLpPlayMusicList).showAsDropDown(mFragment.getView().getRootView());
                }
            }, 200);
        } else if (id == R.id.lpms_more_play) {
            if (LPMSConfig.sLPMSHelper != null) {
                // Plays the whole list, starting from the first track's id.
                LPMSConfig.sLPMSHelper.play(mFragment.getActivity(), mLpPlayMusicList, getCurrentSongId());
            }
        } else if (id == R.id.lpms_more_play_another_device) {
            if (LPMSConfig.sLPMSHelper != null) {
                LPMSConfig.sLPMSHelper.playOnAnotherDevice(mFragment, mLpPlayMusicList);
            }
        } else if (id == R.id.lpms_more_preset) {
            // The isOldMuzo flag decides whether the helper sets the preset directly or a preset
            // popup opens after the same 200 ms wait as the playlist case.
            if (LPMSConfig.isOldMuzo) {
                if (LPMSConfig.sLPMSHelper != null) {
                    LPMSConfig.sLPMSHelper.setPreset(mFragment, mLpPlayMusicList);
                }
            }
            else {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LPMSPresetPopupWindow.show(mFragment,mLpPlayMusicList);
                    }
                },200);
            }
        }
        // Every click reaches this line, including ids that have no branch above, so any tap
        // closes the menu.
        uiThreadDismiss();
    }

    /**
     * Posting the dismiss lets the click handler return first, and it queues the dismiss ahead of
     * the delayed follow-up popups.
     */
    private void uiThreadDismiss() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }
}
