/*
 * Shows a full-screen popup, anchored to the bottom, listing actions for one Tidal item (track,
 * playlist, album, artist, radio or mix) opened from a fragment. The static show method creates
 * the window. Its constructor inflates the layout, finds and labels the rows, and sends every row
 * to one click handler. It then picks the visible rows from the item type, the host fragment and
 * manager flags, and shows the window. Favorite state comes from two sources: the local store
 * through sLPMSHelper, and a remote request for favorite ids whose result is applied on the main
 * thread through mHandler. Each click runs its action and closes the window; asynchronous actions
 * close it from their request callbacks.
 */
package com.zentalia.lpmstidalui.view;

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
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmstidal.LPMSTidalManager;
import com.zentalia.lpmstidal.bean.TidalFavoritesIds;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidal.callback.LPTidalRequestCallback;
import com.zentalia.lpmstidal.utils.TidalUrlUtil;
import com.zentalia.lpmstidalui.R;
import com.zentalia.lpmstidalui.page.FragTidalDetail;
import com.zentalia.lpmstidalui.page.FragTidalMyMusic;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.LPMSObserverManager;
import com.zentalia.utils.LPMSCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the single click listener for every action row, and uses the base class's loading view
 * while network requests are pending.
 */
public class TidalMorePopupWindow extends LoadingBasePop implements View.OnClickListener {
    private static final String TAG = "TidalMorePopupWindow";

    /**
     * Inflated layout; also handed to the base class through getContainerView.
     */
    private View mRootView;
    private ImageView mIcon;
    private TextView mTitle;
    private TextView mSubTitle;
    private View mLPMSWrapper;
    private TextView mDBFavorite;
    private TextView mRemove;
    private TextView mFavorite;
    private TextView mAddToPlaylist;
    private View mSplitDevice;
    private TextView mGotoArtist;
    private TextView mGotoAlbum;
    private TextView mGotoRadio;
    private TextView mPreset;
    private TextView mPlayNext;
    private TextView mAddToQueue;
    private TextView mCancel;

    private TidalHeader mTidalHeader;
    private TidalPlayItem mTidalPlayItem;
    /**
     * Position supplied by the caller; used as the index of the local-favorites list and as the
     * index deleted from the user's playlist.
     */
    private int mPosition;
    /**
     * Remote favorite flag, written only inside the main-thread runnable of setTrackFavoriteState;
     * it stays false until the favorite-ids request answers, and it decides between delete and add
     * when the favorite row is clicked.
     */
    private boolean isFavorite;
    /**
     * Local-store favorite flag, set in the UI runnable of setDBFavoriteState; it decides between
     * remove and add on the local favorite row.
     */
    private boolean isDBFavorite;
    /**
     * Computed once in the constructor; false whenever sLPMSHelper is null, which hides both queue
     * rows for tracks.
     */
    private boolean isPlayNextEnable;
    private Fragment mFragment;
    private FragmentActivity mActivity;
    /**
     * 可以添加至队列的Tracks
     */
    private List<LPPlayItem> mAppendTracks = new ArrayList<>();

    /**
     * Bound to the main looper, so posted label updates and dismissals run on the main thread
     * whichever thread the request callback uses.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 显示指定tracks的更多弹窗
     *
     * @param fragment 触发的fragment
     * @param header   对应的歌单信息
     * @param item     当前操作的track
     * @param position 在队列的位置
     */
    public static void show(Fragment fragment, TidalHeader header, TidalPlayItem item, int position) {

        // No reference is kept here; once shown, the popup itself holds the instance, and when the
        // fragment is not added nothing is ever shown.
        new TidalMorePopupWindow(header, item, position, fragment);
    }

    private TidalMorePopupWindow(TidalHeader header, TidalPlayItem item, int position, Fragment fragment) {
        // The super call must come first in Java, so it runs before the fragment check.
        super(LPMSConfig.sContext);

        // Guard: for a null or detached fragment no field is set and no window is shown.
        if (fragment == null || !fragment.isAdded()) return;
        mFragment = fragment;
        mActivity = mFragment.getActivity();
        mTidalHeader = header;
        mTidalPlayItem = item;
        mPosition = position;
        // Inflated with no parent; the window size is set to MATCH_PARENT below instead.
        mRootView = LayoutInflater.from(LPMSConfig.sContext).inflate(R.layout.pop_new_tidal_more, null);

        // Clipping is disabled and the window fills the screen, so the bottom padding keeps the
        // rows above a navigation bar.
        if (LPMSCommonUtils.hasNavigationBar(mActivity)) {
            mRootView.setPadding(0, 0, 0, LPMSConfig.sResources.getDimensionPixelSize(R.dimen.width_24));
        }

        setContentView(mRootView);
        setBackgroundDrawable(null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setClippingEnabled(false);
        // Outside touches do nothing; being focusable lets the window take key input such as back.
        setOutsideTouchable(false);
        setFocusable(true);
        setAnimationStyle(R.style.dlg_favorite_anim_style);
        isPlayNextEnable = LPMSConfig.sLPMSHelper != null && LPMSConfig.sLPMSHelper.isAddToQueueEnable("Tidal");

        // Order matters: initView fills the fields that bindSlots and initData use, and the window
        // is shown last, possibly while the favorite request is still pending.
        initView();
        bindSlots();
        initData();

        showAtLocation(fragment.getView(), Gravity.BOTTOM, 0, 0);
    }

    private void initView() {
        mIcon = (ImageView) mRootView.findViewById(R.id.tidal_more_dlg_pic);
        mTitle = (TextView) mRootView.findViewById(R.id.tidal_more_dlg_title);
        mSubTitle = (TextView) mRootView.findViewById(R.id.tidal_more_dlg_subtitle);
        mLPMSWrapper = mRootView.findViewById(R.id.lpms_tidal_wrapper);
        mDBFavorite = (TextView) mRootView.findViewById(R.id.tidal_more_add_to_project_favorite);
        mRemove = (TextView) mRootView.findViewById(R.id.tidal_more_remove);
        mFavorite = (TextView) mRootView.findViewById(R.id.tidal_more_favorite);
        mAddToPlaylist = (TextView) mRootView.findViewById(R.id.tidal_more_add_to_playlist);
        mSplitDevice = mRootView.findViewById(R.id.tidal_split_device);
        mGotoArtist = (TextView) mRootView.findViewById(R.id.tidal_more_go_to_artist);
        mGotoAlbum = (TextView) mRootView.findViewById(R.id.tidal_more_go_to_album);
        mGotoRadio = (TextView) mRootView.findViewById(R.id.tidal_more_go_to_radio);
        mPreset = (TextView) mRootView.findViewById(R.id.tidal_more_preset);
        mPlayNext = (TextView) mRootView.findViewById(R.id.tidal_more_play_next);
        mAddToQueue = (TextView) mRootView.findViewById(R.id.tidal_more_add_to_queue);
        mCancel = (TextView) mRootView.findViewById(R.id.more_cancel);
        // Row labels are set from code through getSafeString rather than from the layout.
        mRemove.setText(LPMSConfig.getSafeString(R.string.lpms_remove_from_playlist));
        mAddToPlaylist.setText(LPMSConfig.getSafeString(R.string.lpms_add_to_playlist));
        mGotoArtist.setText(LPMSConfig.getSafeString(R.string.lpms_view_artist));
        mGotoAlbum.setText(LPMSConfig.getSafeString(R.string.lpms_view_album));
        mPreset.setText(LPMSConfig.getSafeString(R.string.lpms_preset));
        mPlayNext.setText(LPMSConfig.getSafeString(R.string.lpms_play_next));
        mAddToQueue.setText(LPMSConfig.getSafeString(R.string.lpms_play_last));
        mCancel.setText(LPMSConfig.getSafeString(R.string.new_tidal_Cancel));
    }

    private void bindSlots() {
        mDBFavorite.setOnClickListener(this);
        mRemove.setOnClickListener(this);
        mFavorite.setOnClickListener(this);
        mAddToPlaylist.setOnClickListener(this);
        mGotoArtist.setOnClickListener(this);
        mGotoAlbum.setOnClickListener(this);
        mGotoRadio.setOnClickListener(this);
        mPreset.setOnClickListener(this);
        mPlayNext.setOnClickListener(this);
        mAddToQueue.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    /**
     * False when there is no item, so every type branch is skipped for a null item.
     */
    private boolean isTheSameType(int type) {
        return mTidalPlayItem != null && type == mTidalPlayItem.getItemType();
    }

    /**
     * Null item counts as not the user's playlist.
     */
    private boolean isMyPlaylist() {
        return mTidalPlayItem != null ? mTidalPlayItem.isUserPlaylist() : false;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //------------------------------------------------显示通用item
        mLPMSWrapper.setVisibility(LPMSConfig.sLPMSHelper != null && LPMSConfig.sLPMSHelper.showLPMSDBView() ? View.VISIBLE : View.GONE);
        // Local favorite lookup runs first and independently of the remote request below.
        setDBFavoriteState();
        mTitle.setText(mTidalPlayItem.getTrackName());
        mSubTitle.setText(mTidalPlayItem.getTrackArtist());
        XGlide.loadAvatar(mIcon, mTidalPlayItem);
        //------------------------------------------mixes item
        if (mTidalPlayItem.hasMixes()) {
            String radio = LPMSConfig.getSafeString(R.string.new_tidal_Go_to_Track_Radio);
            String text = LPMSConfig.getSafeString(R.string.new_tidal_Track_Radio);

            // 3: artist
            if (isTheSameType(3)) {
                // Example: an item of type 3 with mixes shows "Go to Artist Radio" and an
                // artist-radio subtitle.
                radio = LPMSConfig.getSafeString(R.string.new_tidal_Go_to_Artist_Radio);
                text = LPMSConfig.getSafeString(R.string.new_tidal_Artist_Radio);
            }
            mGotoRadio.setVisibility(View.VISIBLE);
            mGotoRadio.setText(radio);
            mSubTitle.setText(text);
        }
        //------------------------------------------track item
        if (isTheSameType(5)) {
            // Track branch: remove is offered only inside the user's own playlists, and
            // album/artist rows only when their ids are non-empty.
            mRemove.setVisibility(mTidalHeader.isMyPlaylists()
                    ? View.VISIBLE : View.GONE);
            mAddToPlaylist.setVisibility(View.VISIBLE);
            mGotoAlbum.setVisibility(TextUtils.isEmpty(mTidalPlayItem.getAlbumId())
                    ? View.GONE : View.VISIBLE);
            mGotoArtist.setVisibility(TextUtils.isEmpty(mTidalPlayItem.getArtistId())
                    ? View.GONE : View.VISIBLE);

            // Both queue rows need isPlayNextEnable; the divider is shown when either row becomes
            // visible.
            if (isPlayNextEnable) {
                if (!LPMSTidalManager.getInstance().isHidePlayNext()) {
                    mSplitDevice.setVisibility(View.VISIBLE);
                    mPlayNext.setVisibility(View.VISIBLE);
                }
                if (LPMSTidalManager.getInstance().isShowAddToQueue()) {
                    mSplitDevice.setVisibility(View.VISIBLE);
                    mAddToQueue.setVisibility(View.VISIBLE);
                    // For a single track the append list holds just this item.
                    mAppendTracks.add(mTidalPlayItem);
                }
            }
            // Videos hide the favorite row and return before the remote favorite request.
            if (mTidalPlayItem.isVideo()) {
                mFavorite.setVisibility(View.GONE);
                return;
            } else {
                mFavorite.setVisibility(View.VISIBLE);
            }
        } else {
            //------------------------------------------全量的list
            if (mFragment instanceof FragTidalDetail) {
                if (((FragTidalDetail) mFragment).showPreset()) {
                    mSplitDevice.setVisibility(View.VISIBLE);
                    mPreset.setVisibility(View.VISIBLE);
                }
                if (isPlayNextEnable && LPMSTidalManager.getInstance().isShowAddToQueue()) {
                    mSplitDevice.setVisibility(View.VISIBLE);
                    mAddToQueue.setVisibility(View.VISIBLE);
                    mAppendTracks.addAll(((FragTidalDetail) mFragment).getTracks());
                }
            }
            //------------------------------------------非radio & mix
            if (mTidalPlayItem == null || mTidalPlayItem.isArtistRadio() || mTidalPlayItem.isTrackRadio() || mTidalPlayItem.isMix())
                return;
            //------------------------------------------不是MixList
            mFavorite.setVisibility(View.VISIBLE);
            //------------------------------------------Playlists
            if (isTheSameType(1)) {
                // Playlist subtitle shows who created it; the user's own playlist skips the
                // request and shows the delete action via setTrackFavoriteState(true).
                mSubTitle.setText(isMyPlaylist()
                        ? LPMSConfig.getSafeString(R.string.new_tidal_Created_by_me) : LPMSConfig.getSafeString(R.string.new_tidal_Created_by_TIDAL));
                if (isMyPlaylist()) {
                    setTrackFavoriteState(true);
                    return;
                }
            }
        }
        //------------------------------------------如果不是myplaylist,设置收藏状态
        showLoadingView();
        // Loading view stays up until either callback; errors pass null, which setFavoriteState
        // shows as not favorite.
        LPMSTidalManager.getInstance().getData(TidalUrlUtil.getFavoriteIdsUrl(), new LPTidalRequestCallback() {
            @Override
            public void onSuccess(String response, String eTag) {
                dismissLoadingView();
                // A null parse result takes the same not-favorite path as an error.
                setFavoriteState(GsonCore.fromJson(response, TidalFavoritesIds.class));
            }

            @Override
            public void onError(Exception e) {
                dismissLoadingView();
                setFavoriteState(null);
            }
        });
    }

    /**
     * Picks the id list by item type: TRACK by default, PLAYLIST for type 1, ARTIST for 3, ALBUM
     * for 2, then checks membership. Example: a type 2 item whose id is in the ALBUM list sets the
     * favorite state to true; an empty id gives false.
     */
    private void setFavoriteState(TidalFavoritesIds ids) {
        //------------------------------------------没有收藏的track
        if (ids == null) {
            setTrackFavoriteState(false);
            return;
        }
        List<String> favorites = ids.getTRACK();
        //------------------------------------------playlist收藏ids
        if (isTheSameType(1)) {
            favorites = ids.getPLAYLIST();
        } else if (isTheSameType(3)) {
            favorites = ids.getARTIST();
        } else if (isTheSameType(2)) {
            favorites = ids.getALBUM();
        }
        // getTrackId is the id looked up for every type, not only tracks.
        String id = mTidalPlayItem != null ? mTidalPlayItem.getTrackId() : "";
        //------------------------------------------收藏ids存在、id不为空、收藏ids包含id
        if (favorites == null || TextUtils.isEmpty(id) || !favorites.contains(id)) {
            setTrackFavoriteState(false);
        } else {
            setTrackFavoriteState(true);
        }
    }

    /**
     * 设置收藏状态
     */
    private void setTrackFavoriteState(final boolean isFavorite) {
        // Posted so the flag and the labels change on the main thread. For the user's playlist the
        // row always becomes delete-playlist whatever the flag is. Otherwise a favorite gets the
        // liked icon and a remove label (My Music wording for type 5); a non-favorite only changes
        // the text and keeps the layout's icon.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                TidalMorePopupWindow.this.isFavorite = isFavorite;
                mFavorite.setVisibility(View.VISIBLE);
                if (isMyPlaylist()) {
                    mFavorite.setCompoundDrawablesWithIntrinsicBounds(LPMSConfig.sResources.getDrawable(R.drawable.lpms_icon_delete), null, null, null);
                    mFavorite.setText(LPMSConfig.getSafeString(R.string.new_tidal_Delete_playlist));
                } else {
                    if (TidalMorePopupWindow.this.isFavorite) {
                        mFavorite.setCompoundDrawablesWithIntrinsicBounds(LPMSConfig.sResources.getDrawable(R.drawable.lpms_icon_liked), null, null, null);
                        if (isTheSameType(5)) {
                            mFavorite.setText(LPMSConfig.getSafeString(R.string.new_tidal_Remove_from_My_Music));
                        } else {
                            mFavorite.setText(LPMSConfig.getSafeString(R.string.new_tidal_Remove_from_favorites));
                        }
                    } else {
                        if (isTheSameType(5)) {
                            mFavorite.setText(LPMSConfig.getSafeString(R.string.new_tidal_Add_to_My_Music));
                        } else {
                            mFavorite.setText(LPMSConfig.getSafeString(R.string.new_tidal_Add_to_favorites));
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置当前item在本地的收藏状态
     */
    private void setDBFavoriteState() {
        // Skipped without a helper. Only the favorited case changes the row, so otherwise the
        // layout's default text and icon remain.
        if (LPMSConfig.sLPMSHelper != null) {
            LPMSCommonUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isDBFavorite = LPMSConfig.sLPMSHelper.isFavorited(getDBMusicList());
                    if (isDBFavorite) {
                        mDBFavorite.setCompoundDrawablesWithIntrinsicBounds(LPMSConfig.sResources.getDrawable(R.drawable.lpms_icon_liked), null, null, null);
                        mDBFavorite.setText(LPMSConfig.getSafeString(R.string.lpms_more_project_unfavorite));
                    }
                }
            });
        }
    }

    /**
     * 获取本地收藏的item
     */
    private LPPlayMusicList getDBMusicList() {
        // Builds a one-item list that describes this item to the local store; the lookup, add and
        // remove calls all receive a list built this way.
        LPPlayMusicList dbList = new LPPlayMusicList();
        dbList.setAccount(LPMSTidalManager.getInstance().getTidalAccount());
        //TidalHeader是一个Tracks/Album/Playlists，在LPMS内使用一个Headtype代替
        TidalHeader header = GsonCore.fromJson(GsonCore.toJson(mTidalHeader), TidalHeader.class);
        if (header != null) {
            header.setHeadType(5);
            dbList.setHeader(header);
        }
        List<LPPlayItem> tracks = new ArrayList<>();
        tracks.add(mTidalPlayItem);
        dbList.setList(tracks);
        dbList.setIndex(mPosition);
        return dbList;
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id. Branches that fall through reach the shared dismiss at the end;
        // remove and favorite return early because they dismiss from their callbacks or directly.
        int id = v.getId();
        if (id == R.id.tidal_more_add_to_project_favorite) {
            //------------------------------------------本地收藏
            if (LPMSConfig.sLPMSHelper != null) {
                // Toggles based on the local state read when the window opened.
                if (isDBFavorite) {
                    LPMSConfig.sLPMSHelper.removeFromFavorite(getDBMusicList());
                } else {
                    LPMSConfig.sLPMSHelper.addToFavorite(getDBMusicList());
                }
            }
        } else if (id == R.id.tidal_more_remove) {
            //------------------------------------------删除Playlists中添加的track
            showLoadingView();
            // Two-step removal: first fetch the playlist tracks (offset and limit 0), using only
            // the returned eTag, then delete index mPosition with that eTag. Every outcome closes
            // the window.
            LPMSTidalManager.getInstance().getData(TidalUrlUtil.getTracksOnPlaylistsUrl(mTidalHeader.getMyPlayListId(), 0, 0), new LPTidalRequestCallback() {
                @Override
                public void onSuccess(String response, String eTag) {
                    LPMSTidalManager.getInstance().deleteItems(mTidalHeader.getMyPlayListId(), mPosition, eTag, new LPTidalRequestCallback() {
                        @Override
                        public void onSuccess(String response, String eTag) {
                            dismissLoadingView();
                            uiThreadDismiss();
                            // Observers get a type 1 notification carrying the item as JSON.
                            LPMSObserverManager.getInstance().notifyRefreshUIObserver(LPMSNotification
                                    .builder()
                                    .setSource("Tidal")
                                    .setType(1)
                                    .setPayload(GsonCore
                                            .toJson(mTidalPlayItem))
                                    .build());
                        }

                        @Override
                        public void onError(Exception e) {
                            e.printStackTrace();
                            dismissLoadingView();
                            uiThreadDismiss();
                        }
                    });
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    dismissLoadingView();
                    uiThreadDismiss();
                }
            });
            return;
        } else if (id == R.id.tidal_more_favorite) {
            //------------------------------------------track的收藏
            if (isTheSameType(5) || !(mFragment instanceof FragTidalDetail)) {
                showLoadingView();
                // isFavorite chooses delete or add; both paths close the window and show a result
                // toast.
                if (isFavorite) {
                    LPMSTidalManager.getInstance().deleteFavorites("tracks", mTidalPlayItem.getTrackId(), new LPTidalRequestCallback() {
                        @Override
                        public void onSuccess(String response, String eTag) {
                            dismissLoadingView();
                            uiThreadDismiss();
                            LPMSUtil.showToast(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.new_tidal_Delete_success));
                            // Successful delete notifies observers with type 5; a successful add
                            // uses type 4.
                            LPMSObserverManager.getInstance().notifyRefreshUIObserver(LPMSNotification
                                    .builder()
                                    .setSource("Tidal")
                                    .setType(5)
                                    .setPayload(GsonCore
                                            .toJson(mTidalPlayItem))
                                    .build());
                        }

                        @Override
                        public void onError(Exception e) {
                            dismissLoadingView();
                            uiThreadDismiss();
                            LPMSUtil.showToast(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.new_tidal_Delete_fail));
                        }
                    });
                } else {
                    LPMSTidalManager.getInstance().favorites("tracks", mTidalPlayItem.getTrackId(), new LPTidalRequestCallback() {
                        @Override
                        public void onSuccess(String response, String eTag) {
                            dismissLoadingView();
                            uiThreadDismiss();
                            LPMSUtil.showToast(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.new_tidal_Added_successfully));
                            LPMSObserverManager.getInstance().notifyRefreshUIObserver(LPMSNotification
                                    .builder()
                                    .setSource("Tidal")
                                    .setType(4)
                                    .setPayload(GsonCore
                                            .toJson(mTidalPlayItem))
                                    .build());
                        }

                        @Override
                        public void onError(Exception e) {
                            e.printStackTrace();
                            dismissLoadingView();
                            uiThreadDismiss();
                            LPMSUtil.showToast(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.new_tidal_Added_failed));
                        }
                    });
                }
            } else {
                //------------------------------------------album&artist&mixes收藏刷新ui
                uiThreadDismiss();
                if (mFragment instanceof FragTidalDetail) {
                    ((FragTidalDetail) mFragment).onFavoriteClick();
                }
            }
            return;
        } else if (id == R.id.tidal_more_add_to_playlist) {
            //------------------------------------------添加至playlist
            FragTidalMyMusic myMusic = new FragTidalMyMusic();
            // Opens My Music in playlist mode through a synthetic item (MyMusicType 1, My Playlist
            // title, "intact" layout) and passes this track's id for adding.
            TidalPlayItem item = new TidalPlayItem();
            item.setMyMusicType(1);
            item.setTrackName(LPMSConfig.getSafeString(R.string.new_tidal_My_Playlist));
            item.setLayoutType("intact");
            myMusic.setTidalPlayItem(item);
            myMusic.setTrackIds(mTidalPlayItem.getTrackId());
            FragmentTabUtils.addFragment(mFragment, myMusic, true);
        } else if (id == R.id.tidal_more_go_to_artist) {
            //------------------------------------------去指定的artist
            FragTidalDetail tracks = new FragTidalDetail();
            // Artist page built from the item's artist item; the album branch below does the same
            // with the album item.
            tracks.setTidalPlayItem(mTidalPlayItem.getArtistItem());
            FragmentTabUtils.addFragment(mFragment, tracks, true);
        } else if (id == R.id.tidal_more_go_to_album) {
            //------------------------------------------去指定的album
            FragTidalDetail tracks = new FragTidalDetail();
            tracks.setTidalPlayItem(mTidalPlayItem.getAlbumsItem());
            FragmentTabUtils.addFragment(mFragment, tracks, true);
        } else if (id == R.id.tidal_more_go_to_radio) {
            //------------------------------------------去指定的radio
            FragTidalDetail radio = new FragTidalDetail();

            // Works on a clone so the shown item is unchanged. Type 5 becomes a track radio and
            // type 3 an artist radio, then the type is reset to 0. Example: an artist item (3)
            // opens as an artist radio with type 0.
            TidalPlayItem item = mTidalPlayItem.clone();
            if (item.getItemType() == 5) {
                item.setTrackRadio(true);
            } else if (item.getItemType() == 3) {
                item.setArtistRadio(true);
            }
            item.setItemType(0);
            radio.setTidalPlayItem(item);
            FragmentTabUtils.addFragment(mFragment, radio, true);
        } else if (id == R.id.tidal_more_preset) {
            if (mFragment instanceof FragTidalDetail) {
                ((FragTidalDetail) mFragment).setPreset();
            }
        } else if (id == R.id.tidal_more_play_next) {
            // Re-checked at click time; with play next disabled only a toast is shown.
            if (!isPlayNextEnable) {
                LPMSUtil.showToast(LPMSConfig.sContext, LPMSConfig.getSafeString(R.string.new_tidal_Unable_to_complete_this_operation));
            } else if (LPMSConfig.sLPMSHelper != null) {
                // One-item list with cloned header and item; the index comes from the item's own
                // getPosition, not mPosition.
                LPPlayMusicList playMusicList = new LPPlayMusicList();
                playMusicList.setAccount(LPMSTidalManager.getInstance().getTidalAccount());
                playMusicList.setHeader(mTidalHeader.clone());
                List<LPPlayItem> list = new ArrayList<>();
                list.add(mTidalPlayItem.clone());
                playMusicList.setList(list);
                playMusicList.setIndex(mTidalPlayItem.getPosition());
                LPMSConfig.sLPMSHelper.playNext(mActivity, playMusicList);
            }
        } else if (id == R.id.tidal_more_add_to_queue) {
            // Queues mAppendTracks collected in initData: the single track, or every track of the
            // detail page; the header is passed without cloning.
            if (LPMSConfig.sLPMSHelper != null && mFragment != null) {
                LPPlayMusicList playMusicList = new LPPlayMusicList();
                playMusicList.setAccount(LPMSTidalManager.getInstance().getTidalAccount());
                playMusicList.setHeader(mTidalHeader);
                playMusicList.setList(mAppendTracks);
                LPMSConfig.sLPMSHelper.addToQueue(mFragment.getActivity(), playMusicList);
            }
        }
        // Shared exit for every branch that did not return.
        uiThreadDismiss();
    }

    private void uiThreadDismiss() {
        // Posting defers dismissal to the main thread, so request callbacks can call this method.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    @Override
    protected View getContainerView() {
        // Hands the inflated root view to the base class.
        return mRootView;
    }
}
