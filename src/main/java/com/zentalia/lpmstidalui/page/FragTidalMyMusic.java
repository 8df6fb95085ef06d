/*
 * Shows one Tidal "my music" section (playlists, albums, artists or tracks, chosen by the clicked
 * item's myMusicType) as a list or grid, with live local keyword filtering, a sort popup, and an
 * optional header row. initData calls getData, which fetches through
 * LPMSTidalManager.getFavoriteData and stores the first returned list and its header. handleResult
 * then posts to the main thread and passes either the full list or a locally filtered copy to
 * onComplete, which feeds the adapter. When track ids are set, the screen becomes an
 * add-to-playlist picker: sorting is hidden, and a newly created playlist receives those tracks.
 * Observer notifications either refetch, remove single rows in place, or just redraw rows.
 */
package com.zentalia.lpmstidalui.page;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.adapter.LPRecyclerViewAdapter;
import com.zentalia.lpmstidal.LPMSTidalManager;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidal.callback.LPTidalRequestCallback;
import com.zentalia.lpmstidal.callback.LPTidalResultsCallback;
import com.zentalia.lpmstidalui.R;
import com.zentalia.lpmstidalui.adapter.TidalCommonAdapter;
import com.zentalia.lpmstidalui.type.ListTypeFactory;
import com.zentalia.lpmstidalui.utils.TidalSortPopOptions;
import com.zentalia.lpmstidalui.utils.TidalSourceUtil;
import com.zentalia.lpmstidalui.view.TidalCreatePlaylistView;
import com.zentalia.lpmstidalui.view.TidalMyMusicTracksHeadView;
import com.zentalia.lpmstidalui.view.TidalSortPopupWindow;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.LPMSObserverManager;
import com.zentalia.utils.LPMSCommonUtils;
import com.zentalia.view.DlgInput;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FragTidalMyMusic extends FragTidalBase implements LPDeviceMediaInfoObservable {
    /**
     * Item that opened this screen; its myMusicType selects the header row, sort key and sort
     * options, and its layout type selects list or grid.
     */
    protected TidalPlayItem mTidalPlayItem;
    /**
     * Comma-free opaque id string passed through to the fetch and to
     * TidalSourceUtil.addTrackToPlaylist; when non-empty the screen runs in add-to-playlist mode.
     */
    protected String mTrackIds;
    private EditText mSearchET;
    private ImageView mSort;
    private View mSearchDel;
    /**
     * Trimmed search text; null or empty means the unfiltered list is shown.
     */
    private String mCurrentKeyword;
    private LPRecyclerView mLPRecyclerView;
    private TidalMyMusicTracksHeadView mMyMusicTracksHeadView;
    LPRecyclerViewAdapter mLpRecyclerViewAdapter;
    TidalCommonAdapter mBaseAdapter;
    /**
     * Last fetched list; filtering reads it without changing it, while removeItem deletes from its
     * list in place.
     */
    LPPlayMusicList mTidalPlaylist;
    private View mTracksHeaderPlay;
    private View mTracksHeaderPreset;
    private TidalCreatePlaylistView mCreatePlaylistView;
    private ImageView mCreateNewPlaylistIcon;
    /**
     * Header of the first fetched list; the play and preset rows do nothing while it is null.
     */
    private TidalHeader mCurrentHeader;
    /**
     * Set once a playlist is created in add mode, so onDestroy can tell other observers to
     * refresh.
     */
    private boolean isCreatedPlaylist;
    /**
     * Main-thread handler; network and observer callbacks post all view changes through it.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.frag_new_tidal_my_music;
    }

    /**
     * Opens this screen as a playlist picker: type 1 with "intact" layout adds the create-playlist
     * row, and the non-empty ids hide sorting and make a created playlist receive the tracks. Both
     * setters must run before the fragment is added, because initValues reads them.
     */
    public static void addTracksToPlaylist(String ids, FragmentActivity activity, int resId) {
        FragTidalMyMusic fragTidalUserPlaylists = new FragTidalMyMusic();
        TidalPlayItem item = new TidalPlayItem();
        item.setMyMusicType(1);
        item.setTrackName(LPMSConfig.getSafeString(R.string.new_tidal_My_Playlist));
        item.setLayoutType("intact");
        fragTidalUserPlaylists.setTidalPlayItem(item);
        fragTidalUserPlaylists.setTrackIds(ids);
        FragmentTabUtils.addFragment(activity, fragTidalUserPlaylists, resId, true, true);
    }


    /**
     * Stores a clone of the item; null is ignored and any earlier item is kept.
     */
    public void setTidalPlayItem(TidalPlayItem tidalPlayItem) {
        if (tidalPlayItem != null) {
            this.mTidalPlayItem = tidalPlayItem.clone();
        }
    }

    /**
     * True only for a non-null, non-empty id string.
     */
    protected boolean isAddToPlaylists() {
        return !TextUtils.isEmpty(this.mTrackIds);
    }


    @Override
    protected void initValues() {
        mSearchET = (EditText) mRootView.findViewById(R.id.tidal_search_ed);
        mSearchET.setHint(LPMSConfig.getSafeString(R.string.new_tidal_Search));
        mSearchDel = mRootView.findViewById(R.id.tidal_search_del);
        mSort = (ImageView) mRootView.findViewById(R.id.tidal_header_end_icon);
        mSort.setImageResource(R.drawable.select_lpms_sort);
        // Sorting is hidden from the start in add mode; handleResult keeps it hidden there.
        mSort.setVisibility(isAddToPlaylists() ? View.GONE : View.VISIBLE);
        TextView titleTextView = (TextView) mRootView.findViewById(R.id.tidal_header_title);
        mLPRecyclerView = (LPRecyclerView) mRootView.findViewById(R.id.frag_tidal_my_music_rv);
        setEmptyView((TextView) mRootView.findViewById(R.id.empty_dec));
        // The common adapter holds the rows, and the LP wrapper adds header-view support on top of
        // it.
        mBaseAdapter = new TidalCommonAdapter(new ListTypeFactory(this), true);
        mLpRecyclerViewAdapter = new LPRecyclerViewAdapter(mBaseAdapter);
        mLPRecyclerView.setLayoutManager(this.getCurrentLayoutManager());
        mLPRecyclerView.setAdapter(mLpRecyclerViewAdapter);
        // Both paging gestures start off; handleResult turns pull-refresh on only while no keyword
        // is active.
        mLPRecyclerView.setLoadMoreEnabled(false);
        mLPRecyclerView.setPullRefreshEnabled(false);
        if (this.mTidalPlayItem != null) {
            titleTextView.setText(mTidalPlayItem.getTrackName());
        }
        mMyMusicTracksHeadView = new TidalMyMusicTracksHeadView(getActivity());
        mCreatePlaylistView = new TidalCreatePlaylistView(getContext());
        mTracksHeaderPlay = mMyMusicTracksHeadView.findViewById(R.id.tracks_header_play);
        mTracksHeaderPreset = mMyMusicTracksHeadView.findViewById(R.id.tracks_header_preset);
        mCreateNewPlaylistIcon = mCreatePlaylistView.findViewById(R.id.tidal_create_new_playlist_icon);
        TextView createNewPlaylistTitle = (TextView) mCreatePlaylistView.findViewById(R.id.tidal_create_new_playlist_title);
        createNewPlaylistTitle.setText(LPMSConfig.getSafeString(R.string.new_tidal_Create_New_Playlist));
        // Type 1 gets the create-playlist row; type 5 gets the play/preset row unless presets are
        // hidden globally; other types or a null item get no header.
        if (this.mTidalPlayItem != null) {
            if (this.mTidalPlayItem.getMyMusicType() == 1) {
                mLpRecyclerViewAdapter.addHeaderView(mCreatePlaylistView);
            } else if (this.mTidalPlayItem.getMyMusicType() == 5 && !LPMSConfig.isHidePreset) {
                mLpRecyclerViewAdapter.addHeaderView(mMyMusicTracksHeadView);
            }
        }
    }

    /**
     * Two-column grid when the layout type is "Artists_Gallery" or "Gallery", ignoring case; any
     * other type or a null item gives a vertical list.
     */
    public RecyclerView.LayoutManager getCurrentLayoutManager() {
        if (this.mTidalPlayItem != null) {
            if ("Artists_Gallery".equalsIgnoreCase(this.mTidalPlayItem.getLayoutType()) ||
                    "Gallery".equalsIgnoreCase(this.mTidalPlayItem.getLayoutType())) {
                return new GridLayoutManager(getContext(), 2);
            }

        }
        return new LinearLayoutManager(getContext());
    }

    /**
     * Falls back to "intact" when no item is set.
     */
    private String getRealLayoutType() {
        if (this.mTidalPlayItem != null) {
            return this.mTidalPlayItem.getLayoutType();
        }
        return "intact";
    }

    /**
     * Maps the section to the preference key the sort popup uses: type 3 uses the artists key, 2
     * the albums key, 5 the tracks key, and type 1, any other type or a null item the playlist
     * key.
     */
    public String getCurrentOrderKey() {
        String orderKey = "tidal_my_music_playlist_order";
        if (mTidalPlayItem != null && mTidalPlayItem.getMyMusicType() != 1) {
            if (mTidalPlayItem.getMyMusicType() == 3) {
                orderKey = "tidal_my_music_artists_order";
            } else if (mTidalPlayItem.getMyMusicType() == 2) {
                orderKey = "tidal_my_music_albums_order";
            } else if (mTidalPlayItem.getMyMusicType() == 5) {
                orderKey = "tidal_my_music_tracks_order";
            }
        }
        return orderKey;
    }

    /**
     * Starts from default options and zeroes fields per type: 1 zeroes the playlists filter, 2
     * zeroes artist and release date, 5 zeroes album and artist; type 3 or a null item keeps the
     * defaults.
     */
    public TidalSortPopOptions getSortPopOptions() {
        TidalSortPopOptions tidalSortPopOptions = new TidalSortPopOptions();
        if (mTidalPlayItem != null) {
            if (mTidalPlayItem.getMyMusicType() == 1) {
                tidalSortPopOptions.TIDAL_PLAYLISTS_FILTER = 0;
            } else if (mTidalPlayItem.getMyMusicType() == 2) {
                tidalSortPopOptions.TIDAL_SORT_ARTIST = 0;
                tidalSortPopOptions.TIDAL_SORT_RELEASE_DATE = 0;
            } else if (mTidalPlayItem.getMyMusicType() == 5) {
                tidalSortPopOptions.TIDAL_SORT_ALBUM = 0;
                tidalSortPopOptions.TIDAL_SORT_ARTIST = 0;
            }
        }
        return tidalSortPopOptions;
    }

    @Override
    public void initListener() {
        // The IME search key only closes the keyboard, because filtering already runs on each
        // edit.
        mSearchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    LPMSCommonUtils.hideSoftKeyboard(getActivity());
                    return true;
                }
                return false;
            }
        });
        mSearchET.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while text is present.
                toggleSearchDel(s.length() == 0);
            }

            public void afterTextChanged(Editable s) {
                // Every edit re-filters at once through setCurrentKeyword and handleResult.
                setCurrentKeyword(s.toString());
            }
        });
        mSearchDel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mSearchET.setText("");
                LPMSCommonUtils.hideSoftKeyboard(getActivity());
            }
        });
        mRootView.findViewById(R.id.tidal_header_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LPMSCommonUtils.hideSoftKeyboard(getActivity());
                FragmentTabUtils.popBack(FragTidalMyMusic.this);
            }
        });
        mSort.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Repeated taps inside the fast-click window are dropped. The popup waits 500 ms
                // instead of 20 ms when hideSoftKeyboard reports that it closed a keyboard.
                if (!LPMSCommonUtils.isFastClick(1000)) {
                    long delay = 20;
                    if (LPMSCommonUtils.hideSoftKeyboard(getActivity())) {
                        delay = 500;
                    }
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TidalSortPopupWindow.show(FragTidalMyMusic.this, getCurrentOrderKey(), getSortPopOptions());
                        }
                    }, delay);
                }
            }
        });

        mTracksHeaderPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a play list from the header and the first two songs, then starts at the
                // first song id; nothing happens without a helper or a fetched header.
                if (LPMSConfig.sLPMSHelper != null && mCurrentHeader != null) {
                    LPPlayMusicList musicList = LPMSTidalManager.getInstance().getPlayMusicList(mCurrentHeader, mBaseAdapter.getSongByIndex(0), mBaseAdapter.getSongByIndex(1));
                    LPMSConfig.sLPMSHelper.play(getActivity(), musicList, mBaseAdapter.getFirstSongId());
                }

            }
        });

        mTracksHeaderPreset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LPMSConfig.sLPMSHelper != null && mCurrentHeader != null) {
                    // Preset list uses index 1 and the Tidal account. Its header is a clone of
                    // mCurrentHeader, so the "My Music" title prefix, first-song image and quality
                    // are set on the clone only.
                    LPPlayMusicList musicList = new LPPlayMusicList();
                    musicList.setIndex(1);
                    musicList.setAccount(LPMSTidalManager.getInstance().getTidalAccount());
                    TidalHeader tidalHeader = mCurrentHeader.clone();
                    tidalHeader.setHeadTitle(LPMSConfig.getSafeString(R.string.new_tidal_My_Music) + " " + tidalHeader.getHeadTitle());
                    TidalPlayItem tidalPlayItem = mBaseAdapter.getSongByIndex(0);
                    if (tidalPlayItem != null)
                        tidalHeader.setImageUrl(tidalPlayItem.getTrackImage());
                    tidalHeader.setQuality(LPMSTidalManager.getInstance().getQualityStr());
                    musicList.setHeader(tidalHeader);
                    LPMSConfig.sLPMSHelper.setPreset(FragTidalMyMusic.this, musicList);
                }
            }
        });
        mCreatePlaylistView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddPlaylistDlg();
            }
        });
    }

    /**
     * Held as a field so the listener callbacks can dismiss the same dialog instance.
     */
    DlgInput dlg = null;

    /**
     * create playlist
     */
    private void AddPlaylistDlg() {
        // Asks for a name, creates the playlist, then either adds the pending tracks or refetches
        // this list.
        dlg
                = new DlgInput(getActivity(), R.style.CustomDialog, LPMSConfig.getSafeString(R.string.new_tidal_Give_your_playlist_a_name)
                , LPMSConfig.getSafeString(R.string.new_tidal_Create)
                , LPMSConfig.getSafeString(R.string.new_tidal_Cancel));
        dlg.setConfirmEnabled(false);
        dlg.setPwdInputListener(new DlgInput.DlgInputListener() {
            @Override
            public void onCancel() {
                dlg.dismiss();
            }

            @Override
            public void onConfirm(String content) {
                dlg.dismiss();
                // The dialog is dismissed first, so an empty name just closes it without any
                // request.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                showLoadingView();
                LPMSTidalManager.getInstance().createNewPlaylists(content, new LPTidalRequestCallback() {
                    @Override
                    public void onSuccess(String response, String eTag) {
                        Log.e("LPMSTidalUI", "Create Playlists success = " + response);
                        // In add mode the new playlist's "uuid" is read from the JSON response and
                        // the pending tracks are added to it. If parsing fails, loading is hidden
                        // and the screen closes.
                        if (isAddToPlaylists()) {
                            // Set before parsing, so onDestroy still broadcasts even when reading
                            // the uuid fails.
                            isCreatedPlaylist = true;
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String uuid = jsonObject.getString("uuid");
                                TidalSourceUtil.addTrackToPlaylist(FragTidalMyMusic.this, uuid, mTrackIds);
                            } catch (Exception e) {
                                e.printStackTrace();
                                dismissLoadingView();
                                FragmentTabUtils.popBack(FragTidalMyMusic.this);
                            }
                        } else {
                            // In normal mode the list is refetched 500 ms after creation, from the
                            // main thread.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadingView();
                                    getData();
                                }
                            }, 500);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // On failure only the loading view is cleared; the shown list stays as it
                        // was.
                        e.printStackTrace();
                        dismissLoadingView();
                    }
                });
            }
        });
        dlg.setOnEditListener(new DlgInput.DlgInputEditListener() {
            @Override
            public void textChanged(CharSequence content, Button confirm) {

            }
        });
        dlg.show();
    }

    @Override
    protected void initData() {
        // Loading shows and the empty view hides before the first fetch, so the screen never
        // flashes "no result" early.
        showLoadingView();
        showOrHideEmptyView(false, "");
        getData();
    }

    /**
     * Sorting stays disabled from here until onComplete recomputes it. A successful non-empty
     * result replaces the stored list and header, while an empty or null result keeps the previous
     * list. Errors still run handleResult, so loading is cleared and the last data is redrawn.
     */
    public void getData() {
        mSort.setEnabled(false);
        LPMSTidalManager.getInstance().getFavoriteData(mTidalPlayItem, mTrackIds, new LPTidalResultsCallback() {
            @Override
            public void onSuccess(List<LPPlayMusicList> musicLists) {
                if (musicLists != null && !musicLists.isEmpty()) {
                    if (musicLists.get(0) != null && musicLists.get(0).getHeader() instanceof TidalHeader) {
                        mCurrentHeader = (TidalHeader) musicLists.get(0).getHeader();
                    }
                    mTidalPlaylist = musicLists.get(0);
                }
                handleResult();
            }

            @Override
            public void onError(Exception e) {
                handleResult();
            }
        });
    }

    private void toggleSearchDel(boolean show) {
        this.mSearchDel.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Only non-empty text is trimmed; for example "  jazz " becomes "jazz", while null or "" is
     * stored as-is and shows the full list.
     */
    private void setCurrentKeyword(String currentKeyword) {
        if (!TextUtils.isEmpty(currentKeyword)) {
            currentKeyword = currentKeyword.trim();
        }
        this.mCurrentKeyword = currentKeyword;
        this.handleResult();
    }

    /**
     * Removes the first row whose track id equals the item's, then redraws; with no match, or no
     * list, nothing is redrawn.
     */
    private void removeItem(TidalPlayItem playerItem) {
        if (mTidalPlaylist != null && mTidalPlaylist.getList() != null) {
            List<LPPlayItem> currentList = mTidalPlaylist.getList();
            int index = -1;

            for (int i = 0; i < currentList.size(); ++i) {
                if (TextUtils.equals(playerItem.getTrackId(), currentList.get(i).getTrackId())) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                currentList.remove(index);
                handleResult();
            }
        }
    }

    /**
     * Posted to the main thread because it can be called from fetch callbacks. With no keyword it
     * shows sorting (outside add mode), enables pull-refresh and shows the full list; otherwise it
     * hides sorting, disables pull-refresh and shows the local search result.
     */
    void handleResult() {
        this.mHandler.post(new Runnable() {
            public void run() {
                dismissLoadingView();
                mLPRecyclerView.refreshComplete(0);
                if (TextUtils.isEmpty(mCurrentKeyword)) {
                    if (!isAddToPlaylists()) {
                        mSort.setVisibility(View.VISIBLE);
                    }
                    mLPRecyclerView.setPullRefreshEnabled(true);
                    onComplete(mTidalPlaylist);
                } else {
                    mSort.setVisibility(View.GONE);
                    mLPRecyclerView.setPullRefreshEnabled(false);
                    onComplete(TidalSourceUtil.localSearchByKey(mCurrentKeyword, mTidalPlaylist));
                }
            }
        });
    }

    /**
     * The adapter takes a list of lists, so the single result, possibly null, is wrapped. The
     * empty message shows when the adapter reports zero items.
     */
    private void onComplete(LPPlayMusicList musicList) {
        List<LPPlayMusicList> musicLists = new ArrayList<>();
        musicLists.add(musicList);
        this.mBaseAdapter.setData(musicLists);
        mLpRecyclerViewAdapter.notifyDataSetChanged();
        showOrHideEmptyView(mBaseAdapter.getItemCount() == 0, LPMSConfig.getSafeString(R.string.new_tidal_NO_Result));
        // Type 1 always allows sorting. Other types allow it only when the unfiltered list has
        // more than one entry, so a single favorite track leaves the sort button disabled.
        if (mTidalPlayItem != null && mTidalPlayItem.getMyMusicType() == 1) {
            mSort.setEnabled(true);
        } else {
            mSort.setEnabled(mTidalPlaylist != null && mTidalPlaylist.getList() != null && mTidalPlaylist.getList().size() > 1);
        }
    }

    /**
     * Refetches only when the item has a path and is either a user playlist or its favorites path
     * matches the changed item's type, e.g. a path containing "favorites/albums" with itemType 2.
     * Other changes are ignored.
     */
    private void reLoad(TidalPlayItem playerItem) {
        if (mTidalPlayItem != null && !TextUtils.isEmpty(mTidalPlayItem.getPath()) && (mTidalPlayItem.isUserPlaylist() ||
                mTidalPlayItem.getPath().contains("favorites/playlists") && playerItem.getItemType() == 1 ||
                mTidalPlayItem.getPath().contains("favorites/artists") && playerItem.getItemType() == 3 ||
                mTidalPlayItem.getPath().contains("favorites/albums") && playerItem.getItemType() == 2 ||
                mTidalPlayItem.getPath().contains("favorites/tracks") && playerItem.getItemType() == 5)) {
            getData();
        }
    }

    @Override
    public void refreshUI(LPMSNotification lpmsNotification) {
        if (lpmsNotification != null) {
            if ("Tidal".equals(lpmsNotification.getSource())) {
                TidalPlayItem playerItem = GsonCore.fromJson(lpmsNotification.getPayload(), TidalPlayItem.class);
                if (playerItem != null) {
                    if (lpmsNotification.getType() != 2 && lpmsNotification.getType() != 5) {
                        if (mTidalPlayItem == null || !mTidalPlayItem.isUserPlaylist() || lpmsNotification.getType() != 1) {
                            reLoad(playerItem);
                        } else {
                            removeItem(playerItem);
                        }
                    } else {
                        removeItem(playerItem);
                    }
                }
                if (lpmsNotification.getType() == 6 || lpmsNotification.getType() == 0 || lpmsNotification.getType() == 3) {
                    getData();
                }
            }
        }
    }

    @Override
    public void updateMediaInfo(LPNotification mLPNotification) {
        if (mLPNotification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("Tidal".equalsIgnoreCase(LPMSConfig.sCurrentPlaySourceType)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mLpRecyclerViewAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (mLPNotification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED || mLPNotification.getType() == LPNotificationType.META_DATA_CHANGED) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mLpRecyclerViewAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isCreatedPlaylist) {
            LPMSObserverManager.getInstance().notifyRefreshUIObserver(LPMSNotification.builder().setSource("Tidal").setType(3).build());
        }
    }

    /**
     * Must be set before initValues; a non-empty value switches the screen to add-to-playlist
     * mode.
     */
    public void setTrackIds(String trackIds) {
        mTrackIds = trackIds;
    }
}
