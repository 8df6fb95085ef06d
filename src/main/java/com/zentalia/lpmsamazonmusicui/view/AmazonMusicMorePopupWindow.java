/*
 * Shows a full-screen bottom popup of actions for the first item of an Amazon music list: favorite
 * toggle, view artist or album, preset, play next, add to queue and cancel. The constructor does
 * all the work: it reads the item and header from the list, inflates and configures the window,
 * then runs initView, bindSlots and initData in that order, and finally shows itself over the
 * fragment's view. For track items, initData fetches the track's artist and album and stores them
 * in fields that the go-to-artist and go-to-album clicks read later. Each click that does not
 * return early ends by posting a dismiss to the main-thread handler.
 */
package com.zentalia.lpmsamazonmusicui.view;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zentalia.app.LPMSConfig;
import com.zentalia.app.glide.XGlide;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.baseui.LoadingBasePop;
import com.zentalia.linkplayamazonmusicsdk.LPMSAmazonMusicManager;
import com.zentalia.linkplayamazonmusicsdk.callback.GetTrackArtistAndAlbumCallback;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmsamazonmusicui.R;
import com.zentalia.lpmsamazonmusicui.page.FragAMDetail;
import com.zentalia.lpmsamazonmusicui.page.FragAMIndex;
import com.zentalia.lpmsamazonmusicui.utils.AmazonMusicToolUtils;
import com.zentalia.utils.LPMSCommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Also acts as the click listener for every action row, so onClick dispatches on the clicked
 * view's id.
 */
public class AmazonMusicMorePopupWindow extends LoadingBasePop implements View.OnClickListener {

    /**
     * Bound to the main looper; uiThreadDismiss posts to it so the dismiss runs after the current
     * click handling has finished.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private View mRootView;
    private FragmentActivity mActivity;
    private ImageView mIcon;
    private TextView mTitle;
    private TextView mSubTitle;
    private View mLPMSWrapper;
    /**
     * Set inside setFavoriteState's UI-thread runnable; onClick reads it to choose between
     * removing and adding the favorite.
     */
    private boolean isFavorite;
    private TextView mFavorite;
    private TextView mServiceName;
    private View mSplitService;
    private TextView mGotoArtist;
    private TextView mGotoAlbum;
    private View mSplitDevice;
    private TextView mPreset;
    private TextView mPlayNext;
    private TextView mPlayLast;
    private TextView mClose;
    /**
     * Computed once in the constructor from the helper's "Prime" add-to-queue check, and false
     * when no helper is configured; it gates both the queue rows' visibility and their click
     * handling.
     */
    private boolean isPlayNextEnable;

    private Fragment mFragment;
    private LPPlayMusicList mMusicList;
    /**
     * The first element of the list, cast to AmazonPlayItem, so the cast throws if that element is
     * another type.
     */
    private AmazonPlayItem mPlayItem;
    /**
     * Album and artist stay null until the lookup callbacks fill them; the go-to clicks show a
     * failure toast while they are null.
     */
    private AmazonPlayItem mAlbum;
    private AmazonPlayItem mArtist;
    private AmazonPlayHeader mPlayHeader;


    /**
     * When the fragment is null or not added, it returns right after super, before anything is
     * inflated or shown, so the popup never appears.
     */
    private AmazonMusicMorePopupWindow(LPPlayMusicList musicList, Fragment fragment) {
        super(LPMSConfig.sContext);
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        this.mMusicList = musicList;
        this.mFragment = fragment;
        this.mActivity = fragment.getActivity();
        if (mMusicList != null) {
            if (mMusicList.getList() != null && !mMusicList.getList().isEmpty()) {
                mPlayItem = (AmazonPlayItem) mMusicList.getList().get(0);
            }
            if (mMusicList.getHeader() instanceof AmazonPlayHeader) {
                mPlayHeader = (AmazonPlayHeader) mMusicList.getHeader();
            }
        }
        mRootView = LayoutInflater.from(LPMSConfig.sContext).inflate(R.layout.pop_amazon_music_more, null);
        // Adds bottom padding of the width_24 dimension only when the activity has a navigation
        // bar, keeping the bottom rows clear of it.
        if (LPMSCommonUtils.hasNavigationBar(fragment.getActivity())) {
            mRootView.setPadding(0, 0, 0, LPMSConfig.sResources.getDimensionPixelSize(R.dimen.width_24));
        }
        setContentView(mRootView);
        setBackgroundDrawable(null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full-screen size with clipping disabled lets the window extend to the screen edges;
        // being focusable lets it take key input such as back.
        setClippingEnabled(false);
        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(R.style.dlg_favorite_anim_style);
        isPlayNextEnable = LPMSConfig.sLPMSHelper != null && LPMSConfig.sLPMSHelper.isAddToQueueEnable("Prime");

        // View lookup must come first because bindSlots and initData use the view fields, and the
        // popup is shown only after its content is filled.
        initView();

        bindSlots();

        initData();

        showAtLocation(fragment.getView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * No reference is kept; the constructor shows the window itself, and the window stays alive
     * while it is shown.
     */
    public static void show(Fragment fragment, final LPPlayMusicList musicList) {
        new AmazonMusicMorePopupWindow(musicList, fragment);
    }

    private void initView() {
        mIcon = mRootView.findViewById(R.id.prime_more_cover);
        mTitle = mRootView.findViewById(R.id.prime_more_title);
        mSubTitle = mRootView.findViewById(R.id.prime_more_subtitle);
        mLPMSWrapper = mRootView.findViewById(R.id.lpms_prime_wrapper);
        mFavorite = mRootView.findViewById(R.id.prime_more_add_to_project_favorite);
        mServiceName = mRootView.findViewById(R.id.prime_more_service_name);
        mSplitService = mRootView.findViewById(R.id.prime_split_service);
        mGotoArtist = mRootView.findViewById(R.id.prime_more_go_to_artist);
        mGotoAlbum = mRootView.findViewById(R.id.prime_more_go_to_album);
        mSplitDevice = mRootView.findViewById(R.id.prime_split_device);
        mPreset = mRootView.findViewById(R.id.prime_more_preset);
        mPlayNext = mRootView.findViewById(R.id.prime_more_play_next);
        mPlayLast = mRootView.findViewById(R.id.prime_more_play_last);
        mClose = mRootView.findViewById(R.id.prime_more_close);

        // Labels come from getSafeString; the favorite row keeps its layout text unless
        // setFavoriteState finds the item already favorited.
        mGotoArtist.setText(LPMSConfig.getSafeString(R.string.lpms_view_artist));
        mGotoAlbum.setText(LPMSConfig.getSafeString(R.string.lpms_view_album));
        mPreset.setText(LPMSConfig.getSafeString(R.string.lpms_preset));
        mPlayNext.setText(LPMSConfig.getSafeString(R.string.lpms_play_next));
        mPlayLast.setText(LPMSConfig.getSafeString(R.string.lpms_play_last));
        mClose.setText(LPMSConfig.getSafeString(R.string.primemusic_Cancel));
    }

    private void bindSlots() {
        mFavorite.setOnClickListener(this);
        mGotoArtist.setOnClickListener(this);
        mGotoAlbum.setOnClickListener(this);
        mPreset.setOnClickListener(this);
        mPlayNext.setOnClickListener(this);
        mPlayLast.setOnClickListener(this);
        mClose.setOnClickListener(this);
    }

    private void initData() {

        XGlide.loadImage(mIcon, mPlayItem.getTrackImage(), R.mipmap.lpms_normal_img);
        mTitle.setText(mPlayItem.getTrackName());
        if (!TextUtils.isEmpty(mPlayItem.getTrackArtist())) {
            mSubTitle.setText(mPlayItem.getTrackArtist());
        }

        // PlayNext
        if (!LPMSAmazonMusicManager.getInstance().isHidePlayNext() && isPlayNextEnable) {
            mSplitDevice.setVisibility(View.VISIBLE);
            mPlayNext.setVisibility(View.VISIBLE);
        }
        // PlayLast
        if (LPMSAmazonMusicManager.getInstance().isShowAddToQueue() && isPlayNextEnable) {
            mSplitDevice.setVisibility(View.VISIBLE);
            mPlayLast.setVisibility(View.VISIBLE);
        }

        // LPMS
        mLPMSWrapper.setVisibility(LPMSConfig.sLPMSHelper != null && LPMSConfig.sLPMSHelper.showLPMSDBView() ? View.VISIBLE : View.GONE);

        // 设置收藏相关
        setFavoriteState();

        // item type 5 is a track; other items only offer the preset action
        if (mPlayItem.getItemType() != 5) {
            // Non-track items hide the artist, album and queue rows, which overrides the play next
            // and play last visibility set above, and they skip the artist and album lookup
            // entirely.
            mServiceName.setVisibility(View.GONE);
            mSplitService.setVisibility(View.GONE);
            mGotoArtist.setVisibility(View.GONE);
            mGotoAlbum.setVisibility(View.GONE);
            mSplitDevice.setVisibility(View.GONE);
            mPlayNext.setVisibility(View.GONE);
            mPlayLast.setVisibility(View.GONE);
            mPreset.setVisibility(View.VISIBLE);
        } else {
            // The loading view stays up until one of the callbacks dismisses it: a null artist, or
            // any album result.
            showLoadingView();
            LPMSAmazonMusicManager.getInstance().getTrackArtistAndAlbum(mPlayItem.getTrackId(), new GetTrackArtistAndAlbumCallback() {
                @Override
                public boolean onReturnArtist(AmazonPlayItem artistPlayItem) {
                    // On a null artist it dismisses loading, hides both the artist and album rows,
                    // and returns false. Otherwise it keeps the artist for the go-to-artist click
                    // and returns true.
                    if (artistPlayItem == null) {
                        dismissLoadingView();
                        setViewGone(mGotoArtist);
                        setViewGone(mGotoAlbum);
                        return false;
                    } else {
                        mArtist = artistPlayItem;
                    }
                    return true;
                }

                @Override
                public void onReturnAlbum(AmazonPlayItem albumPlayItem) {
                    // The album is stored even when null, and a null album hides only the album
                    // row.
                    dismissLoadingView();
                    mAlbum = albumPlayItem;
                    if (albumPlayItem == null) {
                        setViewGone(mGotoAlbum);
                    }
                }
            });
        }

    }

    /**
     * Hiding goes through runOnUiThread so the lookup callbacks can call it whatever thread they
     * run on.
     */
    private void setViewGone(final View view) {
        LPMSCommonUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Does nothing without a helper. Otherwise it asks the helper, on the UI thread, whether the
     * single-item list from getDBMusicList is favorited, and only then swaps in the liked icon and
     * the unfavorite label.
     */
    private void setFavoriteState() {
        if (LPMSConfig.sLPMSHelper != null) {
            LPMSCommonUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isFavorite = LPMSConfig.sLPMSHelper.isFavorited(getDBMusicList());
                    if (isFavorite) {
                        mFavorite.setCompoundDrawablesWithIntrinsicBounds(LPMSConfig.sResources.getDrawable(R.drawable.lpms_icon_liked),
                                null, null, null);
                        mFavorite.setText(LPMSConfig.getSafeString(R.string.lpms_more_project_unfavorite));
                    }
                }
            });
        }
    }

    /**
     * Builds the list used as the favorite record: the Amazon account, a copied header, a list
     * holding only mPlayItem, and the original index. It returns null when no music list was
     * given.
     */
    private LPPlayMusicList getDBMusicList() {

        if (mMusicList == null) {
            return null;
        }

        LPPlayMusicList dbPlayList = new LPPlayMusicList();

        dbPlayList.setAccount(LPMSAmazonMusicManager.getInstance().getAMAccount());

        // The JSON round trip yields a new AmazonPlayHeader object, so setting the head type below
        // leaves the original list's header unchanged.
        AmazonPlayHeader header = GsonCore.fromJson(GsonCore.toJson(mMusicList.getHeader()), AmazonPlayHeader.class);
        if (header != null) {
            // header type 4 for stations, 5 otherwise
            header.setHeadType(mPlayItem.isStation() ? 4 : 5);
            dbPlayList.setHeader(header);
        }

        List<AmazonPlayItem> items = new ArrayList<>();
        items.add(mPlayItem);
        dbPlayList.setList(items);

        dbPlayList.setIndex(mMusicList.getIndex());
        return dbPlayList;
    }


    /**
     * The close row has no branch of its own and just reaches the dismiss at the end.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Uses the isFavorite value read when the popup opened; it is not updated here because the
        // popup is dismissed right after.
        if (id == R.id.prime_more_add_to_project_favorite) {
            if (LPMSConfig.sLPMSHelper != null) {
                if (isFavorite) {
                    LPMSConfig.sLPMSHelper.removeFromFavorite(getDBMusicList());
                } else {
                    LPMSConfig.sLPMSHelper.addToFavorite(getDBMusicList());
                }
            }

        } else if (id == R.id.prime_more_play_next) {
            // When enabled, an item carrying error-report data shows that error and returns before
            // the dismiss at the end, so the popup stays open.
            if (!isPlayNextEnable) {
                LPMSUtil.showToast(LPMSConfig.sContext, "Unable to complete this operation");
            } else {
                if (mPlayItem.getErrorReportData() != null) {
                    AmazonMusicToolUtils.showErrorMsg(mActivity, mPlayItem.getErrorReportData());
                    return;
                }
            }
            showLoadingView();
            // When the returned header has fast-play items, the list is cut to only the first one
            // before it goes to playNext. For example, three fast-play items become a one-element
            // list holding the first. Otherwise the list is passed on unchanged.
            LPMSAmazonMusicManager.getInstance().getFastPlayData(mMusicList, mPlayItem, null, list -> {
                dismissLoadingView();
                if (LPMSConfig.sLPMSHelper != null) {
                    if (list != null && list.getHeader() instanceof AmazonPlayHeader) {
                        AmazonPlayHeader header = (AmazonPlayHeader) list.getHeader();
                        if (header.getFastPlayItems() != null && !header.getFastPlayItems().isEmpty()) {
                            list.setList(Collections.singletonList(header.getFastPlayItems().get(0)));
                        }
                    }
                    LPMSConfig.sLPMSHelper.playNext(mActivity, list);
                }
            });

        } else if (id == R.id.prime_more_play_last) {
            // Mirrors play next, including the error-data early return, but the fetched list is
            // passed to addToQueue instead.
            if (!isPlayNextEnable) {
                LPMSUtil.showToast(LPMSConfig.sContext, "Unable to complete this operation");
            } else {
                if (mPlayItem.getErrorReportData() != null) {
                    AmazonMusicToolUtils.showErrorMsg(mActivity, mPlayItem.getErrorReportData());
                    return;
                }
            }
            showLoadingView();
            LPMSAmazonMusicManager.getInstance().getFastPlayData(mMusicList, mPlayItem, null, list -> {
                dismissLoadingView();
                if (LPMSConfig.sLPMSHelper != null) {
                    if (list != null && list.getHeader() instanceof AmazonPlayHeader) {
                        AmazonPlayHeader header = (AmazonPlayHeader) list.getHeader();
                        if (header.getFastPlayItems() != null && !header.getFastPlayItems().isEmpty()) {
                            list.setList(Collections.singletonList(header.getFastPlayItems().get(0)));
                        }
                    }
                    LPMSConfig.sLPMSHelper.addToQueue(mActivity, list);
                }
            });

        } else if (id == R.id.prime_more_go_to_artist) {
            if (mArtist == null) {
                LPMSUtil.showToast(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.primemusic_Fail));
            } else {
                // Opens the artist index page 300 ms later on the UI thread, well after the
                // dismiss posted at the end of onClick, and adds it to the tab stack of the
                // fragment that opened the popup.
                LPMSCommonUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FragAMIndex index = new FragAMIndex();
                        index.setAmazonPlayItem(mArtist);
                        FragmentTabUtils.addFragment(mFragment, index, true);
                    }
                }, 300);
            }
        } else if (id == R.id.prime_more_go_to_album) {
            if (mAlbum == null) {
                LPMSUtil.showToast(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.primemusic_Fail));
            } else {
                // Same delayed navigation as the artist row, but it opens the album detail page
                // with the stored album.
                LPMSCommonUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FragAMDetail detail = new FragAMDetail();
                        detail.setAmazonPlayItem(mAlbum);
                        FragmentTabUtils.addFragment(mFragment, detail, true);
                    }
                }, 300);
            }
        } else if (id == R.id.prime_more_preset) {
            // The preset gets the whole original music list, not the single-item favorite list.
            if (LPMSConfig.sLPMSHelper != null) {
                LPMSConfig.sLPMSHelper.setPreset(mFragment, mMusicList);
            }
        }
        uiThreadDismiss();
    }

    /**
     * Posting rather than calling dismiss directly lets the rest of the click code run first.
     */
    private void uiThreadDismiss() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                AmazonMusicMorePopupWindow.this.dismiss();
            }
        });
    }

    /**
     * Hands the inflated root to LoadingBasePop, which shows and hides the loading view used
     * during the lookups.
     */
    @Override
    protected View getContainerView() {
        return mRootView;
    }
}
