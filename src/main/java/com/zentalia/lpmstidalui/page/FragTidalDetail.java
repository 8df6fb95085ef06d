/*
 * Shows the detail screen for a Tidal album, playlist, artist or radio: a header with cover, title
 * and menu buttons above a paged track list. The fragment keeps a cloned TidalPlayItem whose item
 * type drives everything: 1 is a playlist, 2 an album, 3 an artist, and an item of another type
 * with a radio flag is loaded as a radio. initValues builds the header and list, and initData
 * fetches extra header info through checkHeaderImage and then tracks through getData. Every track
 * result goes through onComplete, which posts to the main thread to fill the adapter and set the
 * menus. Favorites are read from the favorite id list and changed through LPMSTidalManager, which
 * sends notifications that other screens and refreshUI react to.
 */
package com.zentalia.lpmstidalui.page;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.callback.OnDialogClickListener;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.adapter.LPRecyclerViewAdapter;
import com.zentalia.lpmsrecyclerview.listener.OnLoadMoreListener;
import com.zentalia.lpmstidal.LPMSTidalManager;
import com.zentalia.lpmstidal.bean.TidalFavoritesIds;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidal.bean.TidalPlayList;
import com.zentalia.lpmstidal.callback.LPTidalRequestCallback;
import com.zentalia.lpmstidal.callback.LPTidalResultsCallback;
import com.zentalia.lpmstidal.utils.TidalUrlUtil;
import com.zentalia.lpmstidalui.R;
import com.zentalia.lpmstidalui.adapter.TidalCommonAdapter;
import com.zentalia.lpmstidalui.type.ListTypeFactory;
import com.zentalia.lpmstidalui.utils.TidalSortPopOptions;
import com.zentalia.lpmstidalui.utils.TidalSourceUtil;
import com.zentalia.lpmstidalui.view.TidalMorePopupWindow;
import com.zentalia.lpmstidalui.view.TidalSortPopupWindow;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.LPMSObserverManager;
import com.zentalia.utils.LPMSCommonUtils;
import com.zentalia.widget.CustomDetailView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Tidal专辑、播放列表、艺术家、电台等详情
 */
public class FragTidalDetail extends FragTidalBase implements LPDeviceMediaInfoObservable {

    /**
     * List view taken from the custom detail view; load-more is switched on and off from the
     * playlist paging state.
     */
    private LPRecyclerView mLPRecyclerView;
    private TidalCommonAdapter mBaseAdapter;
    private LPRecyclerViewAdapter mLpRecyclerViewAdapter;
    /**
     * Offset of the next playlist page, read from the last response header. It is compared with
     * mTotalCount to decide whether another page exists.
     */
    private int mNextPageOffset;
    /**
     * True while the running request should append a page. It picks addData over setData in
     * onComplete and the offset in getPlaylistRequestUrl, and is reset only by refreshUI or when
     * paging ends.
     */
    private boolean isLoadMore;
    /**
     * Shuffle toggle for this item, stored per item id through TidalSourceUtil and restored in
     * initData.
     */
    private boolean isShuffle;
    /**
     * Current favorite flag; it changes only inside setFavorite's posted runnable, so it can lag
     * one UI-thread turn behind a call.
     */
    private boolean isFavorite;
    /**
     * The item this screen describes. It must be set before the fragment is shown, and most
     * methods treat null as "nothing to show".
     */
    private TidalPlayItem mTidalPlayItem;
    /**
     * First entry of a full load when that entry has item type 5. When it is non-null, the play
     * and shuffle buttons and the preset menu appear, and its track URL becomes the header search
     * URL.
     */
    private TidalPlayItem mFirstPlayItem;
    /**
     * Second entry of the same full load, set only when the list has at least two entries.
     */
    private TidalPlayItem mNextPlayItem;
    /**
     * First music list of the last full load; the source for shuffle picks, getTracks and
     * removeItem.
     */
    private LPPlayMusicList mCurrentTrackList;
    private CustomDetailView mCustomView;
    /**
     * Main-looper handler, so that network callbacks can update views on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Stores the item's clone rather than the item itself. A null argument leaves the current item
     * unchanged.
     */
    public void setTidalPlayItem(TidalPlayItem item) {
        if (item != null) {
            this.mTidalPlayItem = item.clone();
        }
    }

    /**
     * Builds a minimal artist item (type 3, layout "Reveal") holding only the name and id, then
     * pushes a new detail screen. The cover and mixes are fetched later by checkHeaderImage.
     */
    public static void goToArtist(String artistName, String artistId, Fragment frg) {
        FragTidalDetail fragment = new FragTidalDetail();
        TidalPlayItem playItem = new TidalPlayItem();
        playItem.setLayoutType("Reveal");
        playItem.setItemType(3);
        playItem.setTrackName(artistName);
        playItem.setTrackId(artistId);
        fragment.setTidalPlayItem(playItem);
        FragmentTabUtils.addFragment(frg, fragment, true);
    }

    /**
     * Builds a minimal album item (type 2) with name, album id and artist id, and pushes a new
     * detail screen. If the item has no image, checkHeaderImage takes its album-info request path.
     */
    public static void goToAlbum(String albumName, String albumId, String artistId, Fragment frg) {
        FragTidalDetail fragment = new FragTidalDetail();
        TidalPlayItem playItem = new TidalPlayItem();
        playItem.setLayoutType("Reveal");
        playItem.setItemType(2);
        playItem.setTrackName(albumName);
        playItem.setTrackId(albumId);
        playItem.setArtistId(artistId);
        fragment.setTidalPlayItem(playItem);
        FragmentTabUtils.addFragment(frg, fragment, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Outside the old Muzo config, the root padding is removed and initValues gives the
        // toolbar a status-bar-height top margin instead.
        if (!LPMSConfig.isOldMuzo) {
            view.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_new_tidal_detail;
    }

    @Override
    protected void initValues() {
        // The custom detail view supplies the recycler, the empty view, the toolbar and all header
        // menu buttons.
        mCustomView = mRootView.findViewById(R.id.new_tidal_detail);
        mLPRecyclerView = mCustomView.getRecyclerView();
        setEmptyView(mCustomView.getEmptyView());
        // 设置列表
        mBaseAdapter = new TidalCommonAdapter(new ListTypeFactory(this), isTheSameType(1) || isRadio());
        mLpRecyclerViewAdapter = new LPRecyclerViewAdapter(mBaseAdapter);
        mLPRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 设置适配器
        mLPRecyclerView.setAdapter(mLpRecyclerViewAdapter);
        // Load-more stays off until onComplete sees a playlist whose total is above the next
        // offset. Pull-to-refresh is never used.
        mLPRecyclerView.setLoadMoreEnabled(false);
        mLPRecyclerView.setPullRefreshEnabled(false);

        // 设置menu
        mCustomView.setMenuTwoImage(R.drawable.select_lpms_detail_header_preset);

        // Menu three is the sort button for playlists that are not mixes and the radio button for
        // artists. For other types it stays hidden.
        if (isTheSameType(1) && !mTidalPlayItem.isMix()) {
            // 排序
            mCustomView.setMenuThreeImage(R.drawable.select_lpms_detail_header_sort);
            mCustomView.setMenuThreeVisible(true);
        } else if (isTheSameType(3)) {
            // 电台
            mCustomView.setMenuThreeImage(R.drawable.select_lpms_detail_header_play_radio);
            mCustomView.setMenuThreeVisible(true);
        }

        // The favorite button is shown for everything except track radios, artist radios and
        // mixes. It starts as "not liked" until the favorite ids arrive in updateDetailHeaderView.
        if (showFavorite()) {
            mCustomView.setMenuOneVisible(true);
            setFavorite(false);
        }

        mCustomView.setMenuTwoVisible(!LPMSConfig.isHidePreset);
        mCustomView.setMenuFourImage(R.drawable.select_lpms_detail_header_more);

        FragmentActivity activity = getActivity();
        // The toolbar becomes the support action bar only when the host is an AppCompatActivity.
        // setHasOptionsMenu lets onOptionsItemSelected receive the home button.
        if (activity instanceof AppCompatActivity) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            appCompatActivity.setSupportActionBar(mCustomView.getToolbar());
            setHasOptionsMenu(true);
            if (!LPMSConfig.isOldMuzo) {
                // Pushes the toolbar down by the status bar height, taking over the padding
                // removed in onViewCreated.
                ViewGroup.LayoutParams layoutParams = mCustomView.getToolbar().getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, LPMSCommonUtils.getStatusBarHeight(), 0, 0);
                    mCustomView.getToolbar().requestLayout();
                }
            }

            ActionBar actionBar = appCompatActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(R.drawable.select_lpms_header_back);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }

        // Fills the header with what the item holds now; updateDetailHeaderView runs this again
        // after checkHeaderImage has fetched more data.
        initHeaderInfo();
    }

    /**
     * Picks the subtitle in priority order: the radio flags first, then album, then playlist. An
     * album by artist "Y" gets the subtitle "Y >", and tapping it opens that artist. Because this
     * runs twice, it only ever makes views visible, apart from the quality badge.
     */
    private void initHeaderInfo() {
        if (mTidalPlayItem != null) {
            mCustomView.setTitle(mTidalPlayItem.getTrackName());

            String subTitle = "";
            if (mTidalPlayItem.isTrackRadio()) {
                // Track电台
                subTitle = LPMSConfig.getSafeString(R.string.new_tidal_Track_Radio);
            } else if (mTidalPlayItem.isArtistRadio()) {
                // 艺术家电台
                subTitle = LPMSConfig.getSafeString(R.string.new_tidal_Artist_Radio);
            } else if (isTheSameType(2)) {
                // 专辑
                if (!TextUtils.isEmpty(mTidalPlayItem.getTrackArtist())) {
                    subTitle = mTidalPlayItem.getTrackArtist() + " >";
                }

                String releaseYear = mTidalPlayItem.getReleaseYear();
                if (!TextUtils.isEmpty(releaseYear)) {
                    mCustomView.setDetailInfoVisible(true);
                    mCustomView.setDetailInfo(releaseYear);
                }

                // Horizontal padding for the quality badge, taken from the width_6 dimension.
                int padding = LPMSConfig.sResources.getDimensionPixelSize(R.dimen.width_6);

                // When both flags are set, HIGH wins in every ternary, so the badge shows HIGH
                // with the high background and color.
                if (mTidalPlayItem.isHigh() || mTidalPlayItem.isMax()) {
                    mCustomView.setDetailInfoVisible(true);
                    mCustomView.getDetailInfo1().setVisibility(View.VISIBLE);
                    mCustomView.getDetailInfo1().setPadding(padding, 0, padding, 0);
                    mCustomView.getDetailInfo1().setBackgroundResource(mTidalPlayItem.isHigh() ? R.drawable.shape_tidal_high_bg : R.drawable.shape_tidal_master_bg);
                    mCustomView.getDetailInfo1().setText(mTidalPlayItem.isHigh() ? "HIGH" : "MAX");
                    mCustomView.getDetailInfo1().setTextColor(LPMSConfig.sResources.getColor(mTidalPlayItem.isHigh() ? R.color.color_tidal_high : R.color.color_tidal_master));
                } else {
                    mCustomView.getDetailInfo1().setVisibility(View.GONE);
                }
            } else if (isTheSameType(1)) {
                // 歌单
                subTitle = mTidalPlayItem.isUserPlaylist() ? LPMSConfig.getSafeString(R.string.new_tidal_Created_by_me) : LPMSConfig.getSafeString(R.string.new_tidal_Created_by_TIDAL);
                mCustomView.setDetailInfoVisible(true);
                // Detail line made of the track-count text followed by the upper-cased total
                // duration string.
                mCustomView.setDetailInfo(TidalSourceUtil.showTrackNum(mTidalPlayItem) + TidalSourceUtil.toTimeString(mTidalPlayItem.getTrackDuration()).toUpperCase(Locale.ROOT));
            }

            // The subtitle is only ever made visible here, never hidden, so an empty subtitle
            // keeps whatever visibility the view already had.
            if (!TextUtils.isEmpty(subTitle)) {
                mCustomView.setSubTitleVisible(true);
                mCustomView.setSubTitle(subTitle);
            }
        }
    }

    /**
     * True only for artists whose data reports mixes; this decides whether menu three opens an
     * artist radio.
     */
    private boolean showRadio() {
        return mTidalPlayItem != null && mTidalPlayItem.getItemType() == 3 && mTidalPlayItem.hasMixes();
    }

    /**
     * Radios and mixes cannot be liked, so they get neither the favorite button nor, through
     * onComplete, the more menu unless a preset is possible.
     */
    private boolean showFavorite() {
        return mTidalPlayItem != null && !mTidalPlayItem.isArtistRadio() && !mTidalPlayItem.isTrackRadio() && !mTidalPlayItem.isMix();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home arrow pops the screen, but every item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            FragmentTabUtils.popBack(this);
        }
        return true;
    }

    /**
     * Wires paging, the subtitle link and the header menu buttons. Every button handler reads
     * mTidalPlayItem, mFirstPlayItem or isShuffle as they are at click time.
     */
    @Override
    protected void initListener() {
        // 加载更多
        mLPRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // No page is left once the offset reaches the total. For example, with 120 tracks
                // and a next offset of 120, the spinner is cleared and load-more is switched off
                // without a request.
                if (mNextPageOffset >= mTotalCount) {
                    // 无法加载更多
                    isLoadMore = false;
                    mLPRecyclerView.refreshComplete(mBaseAdapter.getItemCount());
                    mLPRecyclerView.setLoadMoreEnabled(false);
                    return;
                }

                // isLoadMore is already true, so getData requests the page at mNextPageOffset and
                // onComplete appends it.
                getData();
            }
        });

        mCustomView.setOnSubTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击姓名，如果是专辑详情，跳转艺术家详情
                if (isTheSameType(2)) {
                    FragTidalDetail fragTidalDetail = new FragTidalDetail();
                    fragTidalDetail.setTidalPlayItem(mTidalPlayItem.getArtistItem());
                    FragmentTabUtils.addFragment(FragTidalDetail.this, fragTidalDetail, true);
                }
            }
        });

        mCustomView.setOnMenuItemClickListener(new CustomDetailView.OnMenuItemClickListener() {
            @Override
            public void onMenuOneClick() {
                onFavoriteClick();
            }

            @Override
            public void onMenuTwoClick() {
                setPreset();
            }

            @Override
            public void onMenuThreeClick() {
                // Ignores repeated taps within 1000 ms so that a double tap does not open two
                // popups or screens.
                if (LPMSCommonUtils.isFastClick(1000L)) {
                    return;
                }
                if (isTheSameType(1)) {
                    // 排序
                    TidalSortPopOptions tidalSortPopOptions = new TidalSortPopOptions();
                    // All three sort options start at 0, and the popup is keyed by
                    // "tidal_playlist_tracks_order".
                    tidalSortPopOptions.TIDAL_SORT_CUSTOM_ORDER = 0;
                    tidalSortPopOptions.TIDAL_SORT_ALBUM = 0;
                    tidalSortPopOptions.TIDAL_SORT_ARTIST = 0;
                    TidalSortPopupWindow.show(FragTidalDetail.this, "tidal_playlist_tracks_order", tidalSortPopOptions);
                } else if (showRadio()) {
                    FragTidalDetail fragment = new FragTidalDetail();
                    // The radio screen gets a clone flagged as artist radio with item type 0. Type
                    // 0 matches none of 1, 2 or 3, so the new screen loads through the radio
                    // branch of getData and hides the favorite button.
                    TidalPlayItem playItem = mTidalPlayItem.clone();
                    playItem.setArtistRadio(true);
                    playItem.setItemType(0);
                    fragment.setTidalPlayItem(playItem);
                    FragmentTabUtils.addFragment(FragTidalDetail.this, fragment, true);
                }
            }

            @Override
            public void onMenuFourClick() {
                if (LPMSCommonUtils.isFastClick(1000L)) {
                    return;
                }
                if (mTidalPlayItem != null) {
                    // Passes a fresh header and a clone of the item, so the popup cannot change
                    // this screen's item.
                    TidalMorePopupWindow.show(FragTidalDetail.this, getCurrentHeader(), mTidalPlayItem.clone(), mTidalPlayItem.getRealPos());
                }
            }

            @Override
            public void onMenuShuffleClick() {
                isShuffle = !isShuffle;
                // Saves the new state under the item id, so reopening the same item restores it in
                // initData.
                TidalSourceUtil.setShuffleState(getCurrentItemId(), isShuffle);
                mCustomView.setMenuShuffleState(isShuffle);
            }

            @Override
            public void onMenuPlayClick() {
                if (mFirstPlayItem != null) {
                    TidalPlayItem playItem = mFirstPlayItem;
                    // In shuffle mode, a random entry of mCurrentTrackList is the start item. If
                    // no list exists, getRandomTrack returns null and nothing plays.
                    if (isShuffle) {
                        playItem = getRandomTrack();
                    }
                    if (playItem != null) {
                        LPMSConfig.sLPMSHelper.setPlayShuffle(isShuffle);
                        // The play list is built from this screen's header and the chosen item,
                        // while the first item's track id is always the third argument.
                        LPMSConfig.sLPMSHelper.play(getActivity(), LPMSTidalManager.getInstance().getPlayMusicList(getCurrentHeader(), playItem, null), mFirstPlayItem.getTrackId());
                    }
                }
            }

            @Override
            public void onMenuSetMoment() {
                if (mFirstPlayItem != null) {
                    TidalHeader header = getCurrentHeader();
                    // In alarm mode, the header title gets the first track's name added, so a
                    // playlist "Chill" whose first track is "Song" becomes "Chill-Song".
                    // getCurrentHeader returns a new header, so this does not touch later headers.
                    if (LPMSConfig.isAlarmMode) {
                        header.setHeadTitle(header.getHeadTitle() + "-" + mFirstPlayItem.getTrackName());
                    }
                    LPPlayMusicList playList = LPMSTidalManager.getInstance().getPlayMusicList(header, mFirstPlayItem, null);
                    LPMSConfig.sLPMSHelper.setAlarm(FragTidalDetail.this, playList);
                }
            }
        });
    }

    /**
     * Picks a uniformly random index in [0, size) of the current list. It returns null when there
     * is no list or the list is empty, and the cast assumes that entries are TidalPlayItem.
     */
    private TidalPlayItem getRandomTrack() {
        if (mCurrentTrackList != null && mCurrentTrackList.getList() != null && !mCurrentTrackList.getList().isEmpty()) {
            List<LPPlayItem> list = mCurrentTrackList.getList();
            int maxRandom = list.size();
            if (maxRandom > 0) {
                return (TidalPlayItem) list.get(new Random().nextInt(maxRandom));
            }
        }
        return null;
    }

    @Override
    protected void initData() {
        // Header data is requested first; its callback sets the favorite state separately from the
        // track load that follows.
        checkHeaderImage();
        isShuffle = TidalSourceUtil.getShuffleState(getCurrentItemId());
        mCustomView.setMenuShuffleState(isShuffle);
        showLoadingView();
        getData();
    }

    /**
     * 设置预置
     */
    public void setPreset() {
        // Needs both the helper and an item. The preset list is a root list with index 1, the
        // Tidal account and this screen's header.
        if (LPMSConfig.sLPMSHelper != null && mTidalPlayItem != null) {
            LPPlayMusicList rootMusicList = new LPPlayMusicList();
            rootMusicList.setIndex(1);
            rootMusicList.setAccount(LPMSTidalManager.getInstance().getTidalAccount());
            rootMusicList.setHeader(getCurrentHeader());
            LPMSConfig.sLPMSHelper.setPreset(this, rootMusicList);
        }
    }

    /**
     * Maps item type to the favorites path segment: 3 gives "artists", 2 "albums" and 1
     * "playlists"; any other type, such as a radio, gives an empty string.
     */
    private String getHeadType() {
        String type = "";
        if (mTidalPlayItem != null) {
            if (mTidalPlayItem.getItemType() == 3) {
                type = "artists";
            } else if (mTidalPlayItem.getItemType() == 2) {
                type = "albums";
            } else if (mTidalPlayItem.getItemType() == 1) {
                type = "playlists";
            }
        }
        return type;
    }

    /**
     * 收藏或取消收藏，自己的歌单则删除
     */
    public void onFavoriteClick() {
        // On the user's own playlist, menu one is a delete button behind a confirm dialog. For
        // other items it toggles the favorite.
        if (isMyPlaylist()) {
            // 删除theId对应的歌单资源
            String message = LPMSConfig.getSafeString(R.string.new_tidal_Are_you_sure_you_want_to_delete_this_playlist__This_action_can_t_be_undone_);
            String cancel = LPMSConfig.getSafeString(R.string.new_tidal_Cancel);
            String confirm = LPMSConfig.getSafeString(R.string.new_tidal_Confirm);
            LPMSCommonUtils.showMessageDialog(getActivity(), "", message, cancel, confirm, new OnDialogClickListener() {
                @Override
                public void onConfirm() {
                    showLoadingView();
                    LPMSTidalManager.getInstance().deleteMyPlaylists(getCurrentItemId(), new LPTidalRequestCallback() {
                        @Override
                        public void onSuccess(String result, String eTag) {
                            // 发送删除通知，同步刷新收藏列表数据
                            LPMSObserverManager.getInstance().notifyRefreshUIObserver(LPMSNotification.builder()
                                    .setSource("Tidal").setType(2)
                                    .setPayload(GsonCore.toJson(mTidalPlayItem)).build());
                            // Waits 200 ms before hiding the loading view and popping back.
                            LPMSCommonUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingView();
                                    FragmentTabUtils.popBack(FragTidalDetail.this);
                                }
                            }, 200L);
                        }

                        @Override
                        public void onError(Exception exception) {
                            dismissLoadingView();
                            exception.printStackTrace();
                            // On failure the flag is set to true; for the user's own playlist the
                            // delete icon stays either way.
                            setFavorite(true);
                        }
                    });
                }

                @Override
                public void onCancel() {
                }
            });
        } else {
            showLoadingView();
            // isFavorite at click time decides between removing and adding the favorite.
            if (isFavorite) {
                LPMSTidalManager.getInstance().deleteFavorites(getHeadType(), getCurrentItemId(), new LPTidalRequestCallback() {
                    @Override
                    public void onSuccess(String result, String eTag) {
                        // Flips the flag only after the server accepts the change, then sends
                        // notification type 5 for a removal.
                        setFavorite(!isFavorite);
                        // 发送删除通知，同步刷新收藏列表数据
                        LPMSObserverManager.getInstance().notifyRefreshUIObserver(LPMSNotification.builder()
                                .setSource("Tidal").setType(5)
                                .setPayload(GsonCore.toJson(mTidalPlayItem)).build());
                        dismissLoadingView();
                    }

                    @Override
                    public void onError(Exception exception) {
                        exception.printStackTrace();
                        // On failure the current value is applied again, which redraws the
                        // unchanged icon.
                        setFavorite(isFavorite);
                        dismissLoadingView();
                    }
                });
            } else {
                LPMSTidalManager.getInstance().favorites(getHeadType(), getCurrentItemId(), new LPTidalRequestCallback() {
                    @Override
                    public void onSuccess(String result, String eTag) {
                        // Notification type 4 marks an added favorite, as opposed to 5 for a
                        // removal.
                        setFavorite(!isFavorite);
                        // 发送添加通知，同步刷新收藏列表数据
                        LPMSObserverManager.getInstance().notifyRefreshUIObserver(LPMSNotification.builder()
                                .setSource("Tidal").setType(4)
                                .setPayload(GsonCore.toJson(mTidalPlayItem)).build());
                        dismissLoadingView();
                    }

                    @Override
                    public void onError(Exception exception) {
                        exception.printStackTrace();
                        setFavorite(isFavorite);
                        dismissLoadingView();
                    }
                });
            }
        }
    }

    /**
     * Chooses between three header paths. Artists always fetch artist info so the mixes flag is
     * known. Items that are not albums, and albums that already have an image, update the header
     * at once. Albums without an image fetch album info first. Every path ends in
     * updateDetailHeaderView, on success or on error.
     */
    private void checkHeaderImage() {
        if (mTidalPlayItem != null) {
            if (mTidalPlayItem.getItemType() == 3) {
                LPMSTidalManager.getInstance().getData(TidalUrlUtil.getArtistInfoUrl(mTidalPlayItem.getTrackId()), new LPTidalRequestCallback() {
                    @Override
                    public void onSuccess(String result, String eTag) {
                        TidalPlayList.ItemsBean itemsBean = GsonCore.fromJson(result, TidalPlayList.ItemsBean.class);
                        if (itemsBean != null) {
                            mTidalPlayItem.update(itemsBean.getTidalPlayItem(0, TidalUrlUtil.getArtistInfoUrl(mTidalPlayItem.getTrackId())));
                        }

                        // When the artist has no mixes, the radio button added in initValues is
                        // hidden again.
                        if (!mTidalPlayItem.hasMixes()) {
                            // 没有电台就隐藏电台icon
                            LPMSCommonUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mCustomView.setMenuThreeVisible(false);
                                }
                            });
                        }

                        updateDetailHeaderView();
                    }

                    @Override
                    public void onError(Exception exception) {
                        exception.printStackTrace();
                        updateDetailHeaderView();
                    }
                });
            } else if (!TextUtils.isEmpty(mTidalPlayItem.getTrackImage()) || mTidalPlayItem.getItemType() != 2) {
                updateDetailHeaderView();
            } else {
                LPMSTidalManager.getInstance().getData(TidalUrlUtil.getAlbumInfoUrl(mTidalPlayItem.getTrackId()), new LPTidalRequestCallback() {
                    @Override
                    public void onSuccess(String result, String eTag) {
                        TidalPlayList.ItemsBean itemsBean = GsonCore.fromJson(result, TidalPlayList.ItemsBean.class);
                        if (itemsBean != null) {
                            mTidalPlayItem.update(itemsBean.getTidalPlayItem(0, TidalUrlUtil.getAlbumInfoUrl(mTidalPlayItem.getTrackId())));
                            // The list is redrawn on the main thread after the album item has been
                            // updated from the album info.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mLpRecyclerViewAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                        updateDetailHeaderView();
                    }

                    @Override
                    public void onError(Exception exception) {
                        exception.printStackTrace();
                        updateDetailHeaderView();
                    }
                });
            }
        }
    }

    /**
     * True for either radio flag; radio screens skip favorites and use the radio request in
     * getData.
     */
    private boolean isRadio() {
        return mTidalPlayItem != null && (mTidalPlayItem.isTrackRadio() || mTidalPlayItem.isArtistRadio());
    }

    private void updateDetailHeaderView() {
        LPMSCommonUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sets the cover and rebuilds the header text. Radios stop here and never read
                // favorite ids.
                if (mTidalPlayItem != null) {
                    mCustomView.setCover(mTidalPlayItem.getTrackImage());
                    initHeaderInfo();
                    if (isRadio()) {
                        return;
                    }
                }
                // 设置收藏
                if (isMyPlaylist()) {
                    setFavorite(true);
                } else {
                    LPMSTidalManager.getInstance().getData(TidalUrlUtil.getFavoriteIdsUrl(), new LPTidalRequestCallback() {
                        @Override
                        public void onSuccess(String result, String eTag) {
                            // Parse results and request errors both reach setFavoriteState; a null
                            // result means "not liked".
                            setFavoriteState(GsonCore.fromJson(result, TidalFavoritesIds.class));
                        }

                        @Override
                        public void onError(Exception exception) {
                            setFavoriteState(null);
                        }
                    });
                }
            }
        });
    }

    private boolean isTheSameType(int type) {
        return mTidalPlayItem != null && type == mTidalPlayItem.getItemType();
    }

    /**
     * A null id set means "not liked". Otherwise the id list matching the item type is searched
     * for the current id; for example, a playlist with id "abc" is liked only if "abc" is in
     * getPLAYLIST().
     */
    private void setFavoriteState(TidalFavoritesIds myIds) {
        if (myIds == null) {
            setFavorite(false);
            return;
        }

        List<String> favoritesIds = new ArrayList<>();

        if (isTheSameType(1)) {
            favoritesIds = myIds.getPLAYLIST();
        } else if (isTheSameType(3)) {
            favoritesIds = myIds.getARTIST();
        } else if (isTheSameType(2)) {
            favoritesIds = myIds.getALBUM();
        }

        // A missing list or an empty item id counts as not liked, so contains is never called on
        // null.
        if (favoritesIds == null || TextUtils.isEmpty(getCurrentItemId())) {
            setFavorite(false);
        } else if (favoritesIds.contains(getCurrentItemId())) {
            setFavorite(true);
        } else {
            setFavorite(false);
        }
    }

    /**
     * The flag and icon change together in one posted runnable. The user's own playlist always
     * shows the delete icon, whatever the flag.
     */
    public void setFavorite(final boolean favorite) {
        LPMSCommonUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isFavorite = favorite;
                if (isMyPlaylist()) {
                    mCustomView.setMenuOneImage(R.drawable.select_lpms_detail_header_deletet);
                } else {
                    if (favorite) {
                        mCustomView.setMenuOneImage(R.drawable.lpms_icon_detail_header_liked);
                    } else {
                        mCustomView.setMenuOneImage(R.drawable.lpms_icon_detail_header_like);
                    }
                }
            }
        });
    }

    private boolean isMyPlaylist() {
        if (mTidalPlayItem != null) {
            return mTidalPlayItem.isUserPlaylist();
        }
        return false;
    }

    /**
     * Presets need a playable first item and must not be hidden by config.
     */
    public boolean showPreset() {
        return mFirstPlayItem != null && !LPMSConfig.isHidePreset;
    }

    /**
     * Returns the live list of the last full load, or a new empty list before any load.
     */
    public List<LPPlayItem> getTracks() {
        if (mCurrentTrackList != null) {
            return mCurrentTrackList.getList();
        }
        return new ArrayList<>();
    }

    /**
     * An empty string when there is no item, which setFavoriteState treats as not liked.
     */
    private String getCurrentItemId() {
        if (mTidalPlayItem != null) {
            return mTidalPlayItem.getTrackId();
        }
        return "";
    }

    /**
     * Total track count from the last playlist header; it stays 0 until the first playlist
     * response is parsed.
     */
    private int mTotalCount;

    /**
     * Builds a new header on every call, so callers may change it. It needs a non-null
     * mTidalPlayItem, and the search URL is set only once a first play item exists.
     */
    private TidalHeader getCurrentHeader() {
        TidalHeader header = new TidalHeader();
        header.setHeadTitle(mTidalPlayItem.getTrackName());
        header.setHeadId(mTidalPlayItem.getTrackId());
        header.setMediaSource("Tidal");
        header.setMediaType("SONGLIST-NETWORK");
        header.setHeadType(mTidalPlayItem.getItemType());
        if (mFirstPlayItem != null) {
            header.setSearchUrl(mFirstPlayItem.getTrackUrl());
        }
        header.setImageUrl(mTidalPlayItem.getTrackImage());
        header.setFatherPlayItem(mTidalPlayItem);
        header.setQuality(LPMSTidalManager.getInstance().getQualityStr());
        return header;
    }

    /**
     * Sends one request chosen by item type. Artists and albums go through mResultsCallback,
     * playlists use the paged URL, and radios use one radio URL. Every success or error ends in
     * onComplete.
     */
    private void getData() {
        if (mTidalPlayItem == null) {
            // With no item there is nothing to load, so the loading and refresh state is cleared
            // at once.
            dismissLoadingView();
            mLPRecyclerView.refreshComplete(mBaseAdapter.getItemCount());
            return;
        }

        if (isTheSameType(3)) {
            LPMSTidalManager.getInstance().getArtistData(mTidalPlayItem, LPMSConfig.sLPMSHelper.getAppLanguageContext(), mResultsCallback);
        } else if (isTheSameType(2)) {
            LPMSTidalManager.getInstance().getAlbumData(mTidalPlayItem, LPMSConfig.sLPMSHelper.getAppLanguageContext(), mResultsCallback);
        } else if (isTheSameType(1)) {
            // Sort is disabled during a playlist load; onComplete enables it again when more than
            // one row exists.
            mCustomView.setMenuThreeEnable(false);
            LPMSTidalManager.getInstance().getData(getPlaylistRequestUrl(isLoadMore), new LPTidalRequestCallback() {
                @Override
                public void onSuccess(String result, String eTag) {
                    TidalPlayList playList = GsonCore.fromJson(result, TidalPlayList.class);
                    if (playList != null) {
                        // The list's source URL is rebuilt with the same isLoadMore value, so it
                        // names the page that was just requested.
                        onComplete(Collections.singletonList(playList.getLPPlayMusicList(mTidalPlayItem, "intact", getPlaylistRequestUrl(isLoadMore))));
                    } else {
                        // A response that does not parse takes the error path, which ends in
                        // onComplete(null).
                        onError(new Exception(result + "\n" + "error = " + result));
                    }
                }

                @Override
                public void onError(Exception exception) {
                    exception.printStackTrace();
                    onComplete(null);
                }
            });
        } else if (isRadio()) {
            LPMSTidalManager.getInstance().getData(TidalUrlUtil.getRadioUrl(mTidalPlayItem), new LPTidalRequestCallback() {
                @Override
                public void onSuccess(String result, String eTag) {
                    TidalPlayList playList = GsonCore.fromJson(result, TidalPlayList.class);
                    if (playList != null) {
                        onComplete(Collections.singletonList(playList.getLPPlayMusicList(mTidalPlayItem, "intact", TidalUrlUtil.getRadioUrl(mTidalPlayItem))));
                    } else {
                        onError(new Exception(result + "\n" + "error = " + result));
                    }
                }

                @Override
                public void onError(Exception exception) {
                    exception.printStackTrace();
                    onComplete(null);
                }
            });
        }
    }

    /**
     * Pages hold 50 tracks. A fresh load always asks for offset 0; a load-more asks for
     * mNextPageOffset, for example offset 50 for the second page. Mixes use the mix tracks URL
     * instead of the playlist one.
     */
    private String getPlaylistRequestUrl(boolean isLoadMore) {
        String id = "";
        int offset = 0;
        if (isLoadMore) {
            offset = mNextPageOffset;
        }

        if (mTidalPlayItem != null) {
            id = mTidalPlayItem.getTrackId();
            if (mTidalPlayItem.isMix()) {
                return TidalUrlUtil.getTracksOnMixUrl(id, offset, 50);
            } else {
                return TidalUrlUtil.getTracksOnPlaylistsUrl(id, offset, 50);
            }
        }

        return TidalUrlUtil.getTracksOnPlaylistsUrl(id, offset, 50);
    }

    /**
     * Results for artists and albums. An error is passed on as a null list, so the UI still leaves
     * the loading state.
     */
    LPTidalResultsCallback mResultsCallback = new LPTidalResultsCallback() {
        @Override
        public void onSuccess(List<LPPlayMusicList> musicLists) {
            onComplete(musicLists);
        }

        @Override
        public void onError(Exception exception) {
            onComplete(null);
        }
    };

    /**
     * Applies every load result on the main thread, in order: it clears loading, updates playlist
     * paging, fills the adapter, records the first playable item and sets the menus.
     */
    private void onComplete(final List<LPPlayMusicList> playMusicLists) {
        // 回到主线程
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                mLPRecyclerView.refreshComplete(mBaseAdapter.getItemCount());
                if (isTheSameType(1)) {
                    try {
                        // Paging values come from the first list's header. A null list or a bad
                        // number throws here and is caught, so the previous total and offset stay
                        // in place.
                        mTotalCount = Integer.parseInt(playMusicLists.get(0).getHeader().getTotalTracks());
                        mNextPageOffset = ((TidalHeader) playMusicLists.get(0).getHeader()).getNextPageOffset();
                        // Load-more turns on only when the total is positive and above the next
                        // offset; a total of 0 always turns it off.
                        mLPRecyclerView.setLoadMoreEnabled(mTotalCount > 0 && mTotalCount > mNextPageOffset);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                // Pages are appended while isLoadMore is true; otherwise the adapter content is
                // replaced.
                if (isLoadMore) {
                    mBaseAdapter.addData(playMusicLists);
                } else {
                    mBaseAdapter.setData(playMusicLists);
                    // The first playable item and the track list are taken only from a full load
                    // whose first entry has item type 5, so appended pages never change them.
                    if (playMusicLists != null && !playMusicLists.isEmpty() && playMusicLists.get(0) != null && playMusicLists.get(0).getList() != null && !playMusicLists.get(0).getList().isEmpty()) {
                        if (playMusicLists.get(0).getList().get(0) != null && playMusicLists.get(0).getList().get(0).getItemType() == 5) {
                            mFirstPlayItem = (TidalPlayItem) playMusicLists.get(0).getList().get(0);

                            mCurrentTrackList = playMusicLists.get(0);

                            if (playMusicLists.get(0).getList().size() > 1) {
                                mNextPlayItem = (TidalPlayItem) playMusicLists.get(0).getList().get(1);
                            }
                        }
                    }
                }
                mLpRecyclerViewAdapter.notifyDataSetChanged();

                // Play and shuffle appear only with a playable first item, and the more menu needs
                // either a preset or a likeable item.
                mCustomView.setMenuPlayVisible(mFirstPlayItem != null);
                mCustomView.setMenuShuffleVisible(mFirstPlayItem != null);
                mCustomView.setMenuTwoVisible(showPreset());
                mCustomView.setMenuFourVisible(showPreset() || showFavorite());
                // Sort needs at least two rows on a playlist, while artists always get the radio
                // button enabled.
                mCustomView.setMenuThreeEnable((isTheSameType(1) && mBaseAdapter.getItemCount() > 1) || isTheSameType(3));

                showOrHideEmptyView(mBaseAdapter.getItemCount() == 0, LPMSConfig.getSafeString(R.string.new_tidal_NO_Result));
            }
        });
    }

    /**
     * Removes the first entry whose track id matches, from mCurrentTrackList's list; an unknown id
     * changes nothing.
     */
    private void removeItem(TidalPlayItem item) {
        if (mCurrentTrackList == null || mCurrentTrackList.getList() == null) {
            return;
        }

        List<LPPlayItem> list = mCurrentTrackList.getList();
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(item.getTrackId(), list.get(i).getTrackId())) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            list.remove(index);
            // The redraw and the empty-view check are posted to the main thread, since
            // notifications may arrive on another thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mLpRecyclerViewAdapter.notifyDataSetChanged();
                    showOrHideEmptyView(mBaseAdapter.getItemCount() == 0, LPMSConfig.getSafeString(R.string.new_tidal_NO_Result));
                }
            });
        }
    }

    /**
     * Reacts only on playlist screens and only to Tidal notifications. Type 1 removes a track from
     * the user's own playlist, and types 6 and 0 reload from the first page.
     */
    @Override
    public void refreshUI(LPMSNotification msg) {
        if (mTidalPlayItem != null && isTheSameType(1) && msg != null && "Tidal".equals(msg.getSource())) {
            TidalPlayItem item = GsonCore.fromJson(msg.getPayload(), TidalPlayItem.class);

            if (item != null && mTidalPlayItem.isUserPlaylist()) {
                if (msg.getType() == 1) {
                    // 详情移除歌曲
                    removeItem(item);
                }
            }

            if (msg.getType() == 6 || msg.getType() == 0) {
                // 收到通知后重新获取详情
                isLoadMore = false;
                getData();
            }
        }
    }

    /**
     * Redraws rows when device playback changes. A queue change counts only while Tidal is the
     * current play source, while a track-source or metadata change always redraws.
     */
    @Override
    public void updateMediaInfo(LPNotification lpNotification) {
        if (lpNotification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("Tidal".equalsIgnoreCase(LPMSConfig.sCurrentPlaySourceType)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mLpRecyclerViewAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (lpNotification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED
                || lpNotification.getType() == LPNotificationType.META_DATA_CHANGED) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mLpRecyclerViewAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
