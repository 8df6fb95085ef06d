/*
 * Shows a paged list of Deezer tracks, lets the user play a track or open its options dialog, and
 * loads further pages when the user pulls up at the end of the list. The caller hands in an entry
 * with setTracksEntry and the setters before the view exists. onResume fetches the first page if
 * the adapter is still empty. Each fetched page goes through TrackEntryListener into setTrackList,
 * which replaces or appends the adapter's list and replaces tracksEntry. Because tracksEntry is
 * replaced each time, its pagination.next always points past the newest page.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zentalia.lpmdpkit.utils.GsonCore;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.deezer.DeezerRequestAction;
import com.galsaza.action.deezer.DeezerSharedPreference;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.adapter.deezer.DeezerBaseAdadpter;
import com.galsaza.adapter.deezer.DeezerTrackAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.utils.StringUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.alarm.util.DeezerSetAlarmUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragDeezerRecommandationTracks extends FragDeezerBase {
    private View headerView;
    private TextView vtitle;
    private Button vback;
    private Button vmore;

    /**
     * Holds the most recently loaded page, so its pagination and collection limit drive paging,
     * while mDBEntry keeps the titled copy of the first entry used for the recently-played record.
     */
    private DeezerEntry tracksEntry = null;
    private DeezerEntry mDBEntry = null;

    private DeezerTrackAdapter adapter = null;
    /**
     * The first page's URL; page links for playback are built from it, not from tracksEntry.url,
     * which changes as pages load.
     */
    private String searchUrl = "";
    String title = "";
    String emptyHint = "";
    private boolean needHeader = false;
    public boolean fromLibrary = false;
    private View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    /**
     * Saved list position and pixel offset of the first visible row, captured in onPause and
     * restored in onResume.
     */
    int scrollPos = 0;
    int scrollTop = 0;
    /**
     * The URL of the last request sent, reused by TrackEntryListener.onFailure so a retry asks for
     * the same page.
     */
    String currSearchUrl = "";
    TrackEntryListener trackEntryListener = null;

    /***
     * 设置Deezer返回数据 并初始化历史数据
     */
    public void setTracksEntry(DeezerEntry entry) {

        // If the new entry has the same URL as the current one, the call returns early, which
        // keeps the pages already loaded and the scroll state.
        if (entry == null)
            return;


        if (tracksEntry != null) {
            if (tracksEntry.url.equals(entry.url))
                return;
        }

        this.tracksEntry = entry;
        searchUrl = entry.url;
        mDBEntry = entry;
        mDBEntry = GsonCore.fromJson(GsonCore.toJson(entry), DeezerEntry.class); // deep copy
        mDBEntry.title = "Deezer Recommendation Tracks";
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // cview is kept across calls, so the layout is inflated and initView, bindSlots and
        // initUtils run only on the first call for this fragment instance.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_listview, null);
            initView();
            bindSlots();
            initUtils();
        }

        return cview;
    }

    @Override
    public void initView() {
        // needHeader and title are read only here, so setHeader and setTitle must be called before
        // the view is first created.
        if (needHeader) {
            headerView = cview.findViewById(R.id.vheader);
            headerView.setVisibility(View.VISIBLE);
            vtitle = (TextView) cview.findViewById(R.id.vtitle);
            vtitle.setText(title);
            vback = (Button) cview.findViewById(R.id.vback);
            vmore = (Button) cview.findViewById(R.id.vmore);
            vmore.setVisibility(View.VISIBLE);
        }
        initPageView(cview);

        mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
        mPTRListView.getRefreshableView().setDivider(null);

        adapter = new DeezerTrackAdapter(this);
        mPTRListView.setAdapter(adapter);

        // Shows any tracks the entry already carries; otherwise the list stays empty until
        // onResume fetches the first page.
        if (tracksEntry != null && tracksEntry.content != null && tracksEntry.content.entries != null && tracksEntry.content.entries.size() > 0) {
            adapter.setTrackList(tracksEntry.content.entries);
        }

    }

    @Override
    public void bindSlots() {
        mPTRListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Loads more only when the current page has a next link; otherwise the pull
                // indicator is just cleared so it does not stay spinning.
                if (tracksEntry != null && tracksEntry.content != null && tracksEntry.content.pagination != null && !StringUtils.isEmpty(tracksEntry.content.pagination.next)) {
                    if (trackEntryListener == null) {
                        trackEntryListener = new TrackEntryListener();
                    }
                    currSearchUrl = tracksEntry.content.pagination.next;
                    DeezerRequestAction.getEntry1(currSearchUrl, true, trackEntryListener);
                } else {
                    refreshComplete();
                }
            }
        });
        if (needHeader) {
            if (vback != null)
                vback.setOnClickListener(btnListener);
            if (vmore != null)
                vmore.setOnClickListener(btnListener);
        }

        adapter.setOnItemClickListener(new DeezerBaseAdadpter.OnItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClicked(int pos, List<DeezerEntry> list) {

                if (list.get(pos) == null)
                    return;

                // Entries without streams cannot be played; the user gets a toast and nothing is
                // queued.
                if (list.get(pos).streams == null) {
                    ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_This_track_is_not_available_"));
                    return;
                }

                // Uses the server's page size when it is positive, else 20. The tapped position
                // splits into a 1-based page and an index within it, e.g. limit 20, pos 45 gives
                // currentPage 3 and Index 5.
                int limit = 20;
                if (tracksEntry != null && tracksEntry.content != null && tracksEntry.content.collection != null) {
                    if (tracksEntry.content.collection.limit > 0)
                        limit = tracksEntry.content.collection.limit;
                }

                int currentPage = pos / limit + 1;
                int Index = pos % limit;

                SourceItemBase mSourceItem = new SourceItemBase();
                mSourceItem.Name = tracksEntry.title;
                mSourceItem.Source = "Deezer";
                mSourceItem.SearchUrl = searchUrl;
                // Pages after the first append the page number to the base URL, e.g. page 3 gives
                // searchUrl + "?p=3".
                if (currentPage > 1)
                    mSourceItem.SearchUrl = searchUrl + "?p=" + currentPage;

                // Counts pages in the loaded list, rounding up: 45 loaded tracks at limit 20 give
                // 2 + 1 = 3.
                int page = (adapter.getCount() / limit) + (adapter.getCount() % limit == 0 ? 0 : 1);
                mSourceItem.CurrentPage = currentPage;
                mSourceItem.TotalPages = page;

                // isLogin is 1 only when stored user info exists and its msg equals "Auto_Define";
                // otherwise it is 0.
                if (DeezerSharedPreference.getInstance().getUserInfo() != null) {
                    mSourceItem.userID = DeezerSharedPreference.getInstance().getUserInfo().user_name;
                    if (DeezerSharedPreference.getInstance().getUserInfo().msg != null && DeezerSharedPreference.getInstance().getUserInfo().msg.equals("Auto_Define"))
                        mSourceItem.isLogin = 1;
                    else
                        mSourceItem.isLogin = 0;
                } else
                    mSourceItem.isLogin = 0;

                mSourceItem.sourceVersion = "1.0";

                // Converts every loaded track, not just the tapped page, into the queue handed to
                // playback.
                List<AlbumInfo> arrayList = new ArrayList<>();
                List<DeezerEntry> trackList = adapter.getTrackList();
                for (int i = 0; i < trackList.size(); i++) {
                    AlbumInfo item = DeezerAlbumInfo.convert(trackList.get(i));
                    arrayList.add(item);
                }

                // In alarm mode the tap sets an alarm and returns before anything is recorded or
                // played. LastPlayIndex is 1-based, so pos 0 is stored as "1", and the list passed
                // holds a single new AlbumInfo rather than the converted tracks.
                if (bAlarmMode) { //设置闹钟
                    mSourceItem.LastPlayIndex = (pos + 1) + "";
                    DeezerSetAlarmUtil.setAlarm((AlarmMusicSelectActivity) getActivity(), mSourceItem, Arrays.asList(new AlbumInfo[]{new AlbumInfo()}));
                    return;
                }

                // Records the tap in the "Recently played" cache from mDBEntry and pos, before the
                // queue is pushed to the current device.
                LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played", "favorite", LPMSCovertUtil.INSTANCE.deezerCovert2LPPlayMusicList(mDBEntry, 0, pos));

                MusicPushHelper.playQueueWithSegment1(ZentaliaApplication.me.CurrentDevice, mSourceItem, arrayList, (int) Index);

                showPlayCtrl(true);
            }
        });

        adapter.setOnItemMoreClickListener(new DeezerBaseAdadpter.OnItemMoreClickListener<DeezerEntry>() {
            @Override
            public void onItemcMoreClicked(int pos, List<DeezerEntry> list) {
                // Fills the song options dialog for this one track. Options 6 and 7 are made
                // visible, and when the track has no streams option 5 is shown but disabled.
                if (list != null && list.get(pos) != null) {
                    DeezerEntry entry = list.get(pos);
                    List<AlbumInfo> array = Arrays.asList(new AlbumInfo[]{DeezerAlbumInfo.convert(entry)});
                    setAlbumInfos(array, 0);

                    setWiiMFavorite(true);
                    setSongOptionVisible(true, 6, 7);
                    setActions(entry.actions);
                    isFavorite(list, pos);
                    if (entry.streams == null) {
                        setSongOptionVisible(true, 5);
                        setSongOptionEnable(5, false);
                    } else
                        isNextToPlayEnble();
                    showDlg(cview);
                }
            }
        });
    }

    /**
     * Posts the call to uihd so the list's onRefreshComplete runs through that handler even when a
     * request callback invokes this.
     */
    private void refreshComplete() {
        uihd.post(new Runnable() {
            @Override
            public void run() {
                mPTRListView.onRefreshComplete();
            }
        });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only pulling from the end of the list is enabled, which matches the pull-down handler
        // doing nothing.
        mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPTRListView.setJustScrolling(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (tracksEntry == null)
            return;
        // Fetches the first page only when the adapter holds no tracks, so coming back to the page
        // does not reload data already shown. The loading dialog is given a 15000 ms value.
        if (adapter.getTrackList() == null || adapter.getTrackList().size() == 0) {
            if (trackEntryListener == null) {
                trackEntryListener = new TrackEntryListener();
            }

            showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Loading____"), true, 15000L);
            currSearchUrl = tracksEntry.url;
            DeezerRequestAction.getEntry1(currSearchUrl, false, trackEntryListener);
        }

        // Restores the position saved in onPause; both values are 0 on the first show, so the list
        // starts at the top.
        mPTRListView.getRefreshableView().setSelectionFromTop(scrollPos, scrollTop);

    }

    @Override
    public void onPause() {
        super.onPause();
        scrollPos = mPTRListView.getRefreshableView().getFirstVisiblePosition();
        View view = mPTRListView.getRefreshableView().getChildAt(0);
        // A null first child, as with an empty list, gives an offset of 0.
        scrollTop = (view == null) ? 0 : view.getTop();
    }

    /**
     * Either way the progress dialog is dismissed. A null entry changes nothing, and with
     * localCache true the dismissal on null is skipped. hasNext is true when the page has at least
     * one entry, not when a further page exists.
     */
    private void setTrackList(DeezerEntry entry, boolean loadMore, boolean localCache) {
        if (entry == null) {
            if (!localCache) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
            return;
        }
        tracksEntry = entry;
        boolean hasNext = false;
        if (entry != null && entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0) {
            hasNext = true;
        }
        // A load-more page is appended to the adapter's existing list, and an empty one only shows
        // a "no more" toast. A first-page load replaces the list, or clears it and shows emptyHint
        // when it is empty and not from cache.
        if (loadMore) {
            if (!hasNext) {
                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_No_more"));
            } else {
                List<DeezerEntry> tracks = adapter.getTrackList();
                if (tracks != null) {
                    tracks.addAll(entry.content.entries);
                    adapter.setTrackList(tracks);
                }
            }
        } else {
            if (!hasNext) {
                if (!localCache) {
                    adapter.setTrackList(null);
                    showEmptyView(cview, true, emptyHint);
                }
            } else {
                adapter.setTrackList(entry.content.entries);
                showEmptyView(cview, false, null);
            }
        }

        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
    }

    /**
     * One listener is reused for every page request, so failCount covers consecutive failures
     * across requests and is reset by any success.
     */
    class TrackEntryListener implements DeezerRequestAction.DeezerListener<DeezerEntry> {
        private int failCount = 0;

        @Override
        public void onSuccess(DeezerEntry entry, boolean loadMore) {

            if (entry == null)
                return;
            failCount = 0;
            refreshComplete();
            setTrackList(entry, loadMore, false);
        }

        @Override
        public void onFailure(Throwable e, boolean loadMore) {
            // Failures 1 to 3 re-send currSearchUrl with the same loadMore flag. The fourth stops,
            // clears the refresh and progress UI, resets the counter, logs, and calls
            // requiredDeezerUserInfo(null).
            failCount++;
            if (failCount <= 3) {
                DeezerRequestAction.getEntry1(currSearchUrl, loadMore, this);
            } else {
                mPTRListView.onRefreshComplete();
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                failCount = 0;
                LogsUtil.i("MUZO-UI", "Deezer FragDeezerTracks获取trackEntry失败超过3次");
                requiredDeezerUserInfo(null);
            }

        }

    }

    @Override
    protected void optionRemoveFromFavorites() {
        // Acts on the track the options dialog was opened for, and only when that item is a
        // DeezerAlbumInfo carrying actions.
        if (!hasMoreDialog()) return;
        AlbumInfo item = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (item == null || !(item instanceof DeezerAlbumInfo))
            return;
        DeezerAlbumInfo songDeezer = (DeezerAlbumInfo) item;
        if (songDeezer.deezerEntry == null || songDeezer.deezerEntry.actions == null || songDeezer.deezerEntry.actions.size() == 0)
            return;
        // Sends only the first action whose id contains "favorite.remove"; the dialog is dismissed
        // whether or not such an action was found.
        for (int i = 0; i < songDeezer.deezerEntry.actions.size(); i++) {
            DeezerEntry action = songDeezer.deezerEntry.actions.get(i);
            if (action.id.contains("favorite.remove")) {
                DeezerRequestAction.getEntry(action.url, new RemoveFavoriteListener(songDeezer.deezerEntry, action.url));
                break;
            }
        }
        if (dlgSongOptions != null) {
            if (dlgSongOptions.isShowing())
                dlgSongOptions.dismiss();
        }
    }

    /**
     * Keeps the removed entry and its action URL so a failed request can be retried with the same
     * URL. failCount allows three retries before giving up.
     */
    class RemoveFavoriteListener implements DeezerRequestAction.DeezerListener1<DeezerEntry> {
        private DeezerEntry removed;
        private String url;
        private int failCount = 0;

        public RemoveFavoriteListener(DeezerEntry removed, String url) {
            this.removed = removed;
            this.url = url;
        }

        @Override
        public void onSuccess(DeezerEntry entry) {
            if (entry == null)
                return;
            failCount = 0;
            ZentaliaApplication.me.toastMessage(getActivity(), true, entry.description);
            // Only a list opened from the library drops the track locally; other lists just show
            // the server's message.
            if (fromLibrary && removed != null) {
                List<DeezerEntry> trackList = adapter.getTrackList();
                if (trackList == null || trackList.size() == 0)
                    return;
                // Walks backwards so removing an item does not shift the indices still to be
                // visited, and removes every entry with the same id.
                for (int i = trackList.size() - 1; i >= 0; i--) {
                    DeezerEntry track = trackList.get(i);
                    if (track == null)
                        continue;
                    if (track.id.equals(removed.id))
                        trackList.remove(i);
                }
                adapter.setTrackList(trackList);
                // Requests the first page URL again with no listener, so its result does not
                // update this list.
                DeezerRequestAction.getEntry(tracksEntry.url, null);
            }

        }

        @Override
        public void onFailure(Throwable e) {
            failCount++;
            // Retries only while a URL and the removed entry are both present; after the fourth
            // failure it logs and calls requiredDeezerUserInfo(null).
            if (failCount <= 3) {
                if (!StringUtils.isEmpty(url) && removed != null)
                    DeezerRequestAction.getEntry(url, this);
            } else {
                LogsUtil.i("MUZO-UI", "Deezer FragDeezerTracks1 RemoveFromFavorite失败超过3次");
                requiredDeezerUserInfo(null);
            }
        }

    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data == null || !(data instanceof MessageMenuObject))
            return;
        MessageMenuObject msg = (MessageMenuObject) data;
        // When a fragment-hide menu message arrives, the adapter is redrawn through uihd, and the
        // null check covers a view that was never created.
        if (msg.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }
            });

        }
    }

    @Override
    public void initUtils() {

    }

    /**
     * A null hint is ignored, keeping the previous value shown for an empty first page.
     */
    public void setEmptyHint(String emptyHint) {
        if (emptyHint != null) {
            this.emptyHint = emptyHint;
        }
    }

    /**
     * Decides whether a successful favorite removal also deletes the track from this list.
     */
    public void setFromLibrary(boolean fromLibrary) {
        this.fromLibrary = fromLibrary;
    }

    public void setHeader(boolean need) {
        this.needHeader = need;
    }

    /**
     * A null title is ignored; the title is applied only when the header is built in initView.
     */
    public void setTitle(String title) {
        if (title != null) {
            this.title = title;
        }
    }

}
