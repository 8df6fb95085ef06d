/*
 * Shows one Deezer search result as a pull-to-refresh list, opens detail pages, plays tracks or
 * sets them as an alarm, and shows a per-item options dialog. The caller sets the entry and title
 * before the view is built. onResume then fetches the first page through DeezerRequestAction with
 * a shared ResultEntryListener. Pulling up fetches the page named by the current entry's
 * pagination.next. setResultList is the single sink for both the cached return value and the
 * listener callbacks, and it keeps resultEntry pointing at the latest page received.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.deezer.DeezerRequestAction;
import com.galsaza.action.deezer.DeezerSharedPreference;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.adapter.deezer.DeezerBaseAdadpter;
import com.galsaza.adapter.deezer.DeezerSearchAdapter;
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

public class FragDeezerSearchResult extends FragDeezerBase {
    public FragDeezerSearchResult() {
    }

    /**
     * Holds the most recently loaded page. It starts as the entry passed to setResultEntry and is
     * replaced by each non-null page in setResultList, so its pagination.next always refers to the
     * page after the last one fetched.
     */
    private DeezerEntry resultEntry = null;
    private DeezerSearchAdapter adapter = null;
    /**
     * Prefix for page-numbered requests, fixed from the first entry's url. Later pages replace
     * resultEntry but never change this value.
     */
    private String searchUrl = "";

    /**
     * A null entry is ignored, so searchUrl keeps its previous value. Call this before the view is
     * created so that initView can fill the adapter straight away.
     */
    public void setResultEntry(DeezerEntry entry) {
        if (entry == null)
            return;

        resultEntry = entry;
        searchUrl = resultEntry.url + "&p=";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in cview, so inflating and wiring run once per fragment
        // instance, and a later call returns the same view with its list intact.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_listview, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    View headerView;

    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        // Uses whatever setTitle stored before the view was built; a later setTitle call does not
        // update the header.
        vtitle.setText(title);

        vback = (Button) cview.findViewById(R.id.vback);
        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.VISIBLE);

        initPageView(cview);

        mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
        adapter = new DeezerSearchAdapter(this);
        mPTRListView.setAdapter(adapter);
        // Preloads rows only when the entry already carries a non-empty entries list; otherwise
        // the list stays empty until onResume fetches.
        if (resultEntry != null && resultEntry.content != null && resultEntry.content.entries != null && resultEntry.content.entries.size() > 0)
            adapter.setResultList(resultEntry.content.entries);

    }

    @Override
    public void bindSlots() {

        mPTRListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Load-more runs only while the current page names a next page. When there is
                // none, the spinner is simply stopped so the list does not stay in its refreshing
                // state.
                if (resultEntry != null && resultEntry.content != null && resultEntry.content.pagination != null && !StringUtils.isEmpty(resultEntry.content.pagination.next)) {
                    if (resultEntryListener == null) {
                        resultEntryListener = new ResultEntryListener();
                    }

                    // currUrl is stored so that onFailure can retry exactly this request.
                    currUrl = resultEntry.content.pagination.next;
                    DeezerRequestAction.getEntry1(currUrl, true, resultEntryListener);
                } else {
                    refreshComplete();
                }
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        vback.setOnClickListener(btnListener);
        vmore.setOnClickListener(btnListener);

        adapter.setOnItemClickListener(new DeezerBaseAdadpter.OnItemClickListener<DeezerEntry>() {

            @Override
            public void onItemClicked(int pos, List<DeezerEntry> resultList) {
                DeezerEntry entry = resultList.get(pos);
                if (entry == null)
                    return;

                // Item kind is found by substring of the lowercased id, checked in the order
                // artist, track, album, playlist, so the first match wins. An id matching none of
                // them does nothing.
                if (entry.id.toLowerCase().contains("artist")) {
                    FragDeezerArtistDetail frag = new FragDeezerArtistDetail();
                    frag.setArtistEntry(entry);
                    replaceFrag(getActivity(), R.id.vfrag, frag, true);
                } else if (entry.id.toLowerCase().contains("track")) {
                    if (pos < 0 || pos >= resultList.size())
                        return;
                    // The queue is described to the player in pages. pagesize is 20 unless the
                    // current page reports a positive collection.limit.
                    int pagesize = 20;
                    if (resultEntry != null && resultEntry.content != null && resultEntry.content.collection != null && resultEntry.content.collection.limit > 0) {
                        pagesize = resultEntry.content.collection.limit;
                    }
                    // Example: pos 45 with pagesize 20 gives currPage 3 (1-based) and index 5
                    // within that page, and the search URL ends in "&p=3".
                    int currPage = pos / pagesize + 1;
                    int index = pos % pagesize;
                    SourceItemBase baseitem = new SourceItemBase();
                    baseitem.Name = resultEntry.title;
                    baseitem.Source = "Deezer";
                    baseitem.SearchUrl = searchUrl + currPage;

                    // Pages are rounded up: with 45 rows and pagesize 20 this gives 2 + 1 = 3
                    // total pages, while 40 rows gives exactly 2.
                    int totalPage = adapter.getCount() / pagesize + (adapter.getCount() % pagesize == 0 ? 0 : 1);
                    baseitem.CurrentPage = currPage;
                    baseitem.TotalPages = totalPage;
                    {
                        boolean isLogin = false;
                        List<AlbumInfo> listAlbum = new ArrayList<AlbumInfo>();
                        // The queue is sent as pagesize fresh AlbumInfo objects. Only the page
                        // number, search URL and index identify the track.
                        for (int i = 0; i < pagesize; i++) {
                            AlbumInfo tempAlbum = new AlbumInfo();
                            listAlbum.add(tempAlbum);
                        }
                        {
                            // isLogin becomes 1 only when stored user info exists and its msg
                            // equals "Auto_Define". With no user info, userID is left unset and
                            // isLogin is 0.
                            if (DeezerSharedPreference.getInstance().getUserInfo() != null) {
                                baseitem.userID = DeezerSharedPreference.getInstance().getUserInfo().user_name;
                                if(DeezerSharedPreference.getInstance().getUserInfo().msg != null &&
                                        DeezerSharedPreference.getInstance().getUserInfo().msg.equals("Auto_Define")){
                                    isLogin = true;
                                }else{
                                    isLogin = false;
                                }
                            }

                            baseitem.isLogin = isLogin?1:0;
                        }
                        baseitem.sourceVersion = "1.0";

                        // In alarm mode the track is handed to the alarm screen instead of the
                        // player. LastPlayIndex is the 1-based row position across all pages, and
                        // Name becomes the track title. The early return skips both queue playback
                        // and the play controls.
                        if(bAlarmMode)
                        {
                            baseitem.LastPlayIndex = ""+(pos+1);
                            baseitem.Name = resultList.get(pos).title;
                            Log.i("MYALARM11","baseitem="+baseitem.toString());
                            DeezerSetAlarmUtil.setAlarm((AlarmMusicSelectActivity)getActivity(), baseitem, Arrays.asList(new AlbumInfo()));
                            return;
                        }

                        MusicPushHelper.playQueueWithSegment(baseitem, listAlbum, index);
                        showPlayCtrl(true);
                    }
                } else if (entry.id.toLowerCase().contains("album")) {
                    FragDeezerAlbumDetail frag = new FragDeezerAlbumDetail();
                    frag.setAlbumEntry(entry);
                    replaceFrag(getActivity(), R.id.vfrag, frag, true);
                } else if (entry.id.toLowerCase().contains("playlist")) {
                    FragDeezerPlaylistDetail frag = new FragDeezerPlaylistDetail();
                    frag.setPlaylistEntry(entry);
                    replaceFrag(getActivity(), R.id.vfrag, frag, true);
                }
            }
        });

        adapter.setOnItemMoreClickListener(new DeezerBaseAdadpter.OnItemMoreClickListener<DeezerEntry>() {

            @Override
            public void onItemcMoreClicked(int pos, List<DeezerEntry> resultList) {
                // The options dialog is configured per kind, then shown. Only tracks enable the
                // WiiM favorite option and the next-to-play check, and they hide fewer song
                // options than the other kinds.
                DeezerEntry entry = resultList.get(pos);

                if (entry == null)
                    return;

                if (entry.id.toLowerCase().contains("artist")) {
                    DeezerEntry artistEntry = resultList.get(pos);
                    if (artistEntry == null)
                        return;
                    List<AlbumInfo> albumInfos = Arrays.asList(DeezerAlbumInfo.convert(artistEntry));
                    setAlbumInfos(albumInfos, 0);
                    setWiiMFavorite(false);
                    setActions(artistEntry.actions);
                    setSongOptionVisible(false, 2, 3, 4, 5, 6, 7);
                    isFavorite(resultList, pos);
                    showDlg(cview);
                } else if (entry.id.toLowerCase().contains("track")) {
                    DeezerEntry trackentry = resultList.get(pos);
                    if (trackentry == null)
                        return;
                    List<AlbumInfo> albumInfos = Arrays.asList(DeezerAlbumInfo.convert(trackentry));
                    setAlbumInfos(albumInfos, 0);
                    setWiiMFavorite(true);
                    setSongOptionVisible(true, 6, 7);
                    setActions(trackentry.actions);
                    isFavorite(resultList, pos);
                    isNextToPlayEnble();
                    showDlg(cview);
                } else if (entry.id.toLowerCase().contains("album")) {
                    DeezerEntry albumEntry = resultList.get(pos);
                    if (albumEntry == null)
                        return;
                    // Album rows skip the isFavorite check that the other three kinds perform
                    // before the dialog opens.
                    List<AlbumInfo> albumInfos = Arrays.asList(DeezerAlbumInfo.convert(albumEntry));
                    setAlbumInfos(albumInfos, 0);
                    setWiiMFavorite(false);
                    setActions(albumEntry.actions);
                    setSongOptionVisible(false, 2, 3, 4, 5, 6, 7);
                    showDlg(cview);
                } else if (entry.id.toLowerCase().contains("playlist")) {
                    DeezerEntry playlistEntry = resultList.get(pos);
                    if (playlistEntry == null)
                        return;
                    List<AlbumInfo> albumInfos = Arrays.asList(DeezerAlbumInfo.convert(playlistEntry));
                    setAlbumInfos(albumInfos, 0);
                    setWiiMFavorite(false);
                    setActions(playlistEntry.actions);
                    setSongOptionVisible(false, 2, 3, 4, 5, 6, 7);
                    isFavorite(resultList, pos);
                    showDlg(cview);
                }
            }
        });

    }

    /* 刷新完毕 */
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
        // Only PULL_FROM_END is enabled, so pull-up load-more is the only refresh gesture, and the
        // empty onPullDownToRefresh is never reached.
        mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPTRListView.setJustScrolling(false);
    }

    /**
     * Created lazily by whichever of onResume or pull-up needs it first, then reused. This keeps
     * one retry counter for both kinds of request.
     */
    ResultEntryListener resultEntryListener = null;

    @Override
    public void onResume() {
        super.onResume();
        if (resultEntry == null)
            return;

        // Fetches only when the adapter has no rows, so returning to this fragment after opening a
        // detail page does not reload the list.
        if (adapter.getResultList() == null || adapter.getResultList().size() == 0) {
            if (resultEntryListener == null) {
                resultEntryListener = new ResultEntryListener();
            }

            currUrl = resultEntry.url;
            // Shows the loading dialog with a 15 * 1000 ms (15 s) limit. setResultList hides it
            // once a non-empty page or a network result arrives.
            showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me,0,"deezer_Loading____"), true, 15 * 1000L);

            // Whatever getEntry1 returns right away is fed through setResultList with fromDb true.
            // A null or empty return then leaves the list and loading dialog untouched until the
            // listener reports the network result.
            DeezerEntry entry = DeezerRequestAction.getEntry1(currUrl, false, resultEntryListener);
            setResultList(entry, false, true);
        }
    }

    String currUrl = "";

    /**
     * Routes a loaded page into the adapter. isLoadMore selects appending versus replacing, and
     * fromDb marks the immediate return of getEntry1, which must not clear the list or hide the
     * loading dialog when empty.
     */
    private void setResultList(DeezerEntry entry, boolean isLoadMore, boolean fromDb) {
        if(entry ==null){
            if(!fromDb)
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            return;
        }
        // Stored before the emptiness check, so even an empty page becomes the current entry and
        // its pagination decides whether further load-more is possible.
        resultEntry = entry;

        boolean isFilled = false;
        if (entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0)
            isFilled = true;

        // For load-more, an empty page shows a "no more" toast. Otherwise the new entries are
        // appended to the adapter's own list and handed back so the adapter refreshes; if the
        // adapter has no list, nothing is appended.
        if (isLoadMore) {
            if (!isFilled)
                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_No_more"));
            else {
                List<DeezerEntry> resultList = adapter.getResultList();
                if (resultList != null) {
                    resultList.addAll(entry.content.entries);
                    adapter.setResultList(resultList);
                }
            }
        } else {
            // An empty first page from the network clears the adapter, shows the "no results"
            // empty view and hides the loading dialog. An empty cached result does nothing here.
            if (!isFilled) {
                if (!fromDb) {
                    adapter.setResultList(null);
                    showEmptyView(cview, true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_No_results"));
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            } else {
                adapter.setResultList(entry.content.entries);
                showEmptyView(cview, false, null);
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject menuObject = (MessageMenuObject) data;
            MessageMenuType type = menuObject.getType();
            // When a fragment-hide message arrives, the adapter is redrawn on the uihd handler so
            // row state can reflect any change made elsewhere.
            if (type == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                uihd.post(new Runnable() {

                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    private Button vmore;
    private Button vback;

    @Override
    public void initUtils() {

    }

    private TextView vtitle;
    String title = "";

    /**
     * Null is ignored and the previous title kept.
     */
    public void setTitle(String title) {
        if (title != null) {
            this.title = title;
        }
    }

    class ResultEntryListener implements DeezerRequestAction.DeezerListener<DeezerEntry> {
        /**
         * One listener instance serves both the first load and load-more, so its fail count is
         * shared between them. It is reset to 0 by a non-null success and on giving up.
         */
        private int failCount = 0;

        @Override
        public void onSuccess(DeezerEntry entry, boolean isLoadMore) {
            if (entry == null)
                return;
            failCount = 0;

            /* 刷新完毕 */
            refreshComplete();
            setResultList(entry, isLoadMore, false);
        }

        @Override
        public void onFailure(Throwable error, boolean isLoadMore) {
            // The first three failures retry the same currUrl, with the same load mode and this
            // listener. On the fourth consecutive failure it gives up: it stops the spinner, hides
            // the progress dialog, resets the count and calls requiredDeezerUserInfo(null).
            if (++failCount > 3) {
                mPTRListView.onRefreshComplete();
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                failCount = 0;
                LogsUtil.i("MUZO-UI", "Deezer "+"FragDeezerSearchResult获取resultEntry失败超过3次");
                requiredDeezerUserInfo(null);
            } else {
                String url = currUrl;
                DeezerRequestAction.getEntry1(url, isLoadMore, this);
            }
        }
    }

    /**
     * Attached to both header buttons, but its onClick is empty, so neither button reacts to
     * clicks.
     */
    private View.OnClickListener btnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        }
    };

}
