/*
 * Shows a paged list of Deezer tracks, loads its pages through DeezerRequestAction, and turns a
 * tapped row into a play queue or an alarm choice. Callers must call the setters (setTracksEntry,
 * setHeader, setTitle, setEmptyHint and the others) before the first onCreateView, because
 * initView reads needHeader, title and any preloaded tracks only when the view is first inflated.
 * onResume loads the first page when the adapter is empty, and pull-up loads pagination.next. Both
 * requests go through one shared TrackEntryListener, which retries currSearchUrl and passes
 * results to setTrackList, which either replaces the adapter rows or appends to them. The per-row
 * "more" menu fills the inherited song-options dialog, and removing a favorite fires that entry's
 * favorite.remove action.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.os.Bundle;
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

public class FragDeezerTracks extends FragDeezerBase
{
    
    /**
     * Holds the most recently loaded page: setTrackList overwrites it with each non-null response,
     * so after a load-more its content and pagination describe the newest page, not the first.
     */
    private DeezerEntry tracksEntry = null;
    /**
     * fatherArtist and mDBEntry decide what is written to the "Recently played" cache on a tap.
     * fatherArtist wins when set and is converted with mode 3; otherwise mDBEntry is used with
     * mode 0.
     */
    private DeezerEntry fatherArtist = null;
    private DeezerEntry mDBEntry = null;
    
    private DeezerTrackAdapter adapter = null;
    
    /**
     * Format template with one %s for the page number, built in setTracksEntry and formatted into
     * SourceItemBase.SearchUrl when a track is played.
     */
    private String searchUrl = "";
    
    private Button vback;
    private Button vmore;
    private TextView vtitle;
    private View headerView;
    String title = "";
    String emptyHint = "";
    
    /**
     * Read only in initView and bindSlots during the first onCreateView, so setting it later has
     * no effect and the header buttons and title stay null.
     */
    private boolean needHeader = false;
    
    /**
     * Ignores null, and also ignores an entry whose url matches the current one, so pages already
     * loaded are kept. Example: url "X" yields searchUrl "X?p=%s", which page 2 later formats to
     * "X?p=2".
     */
    public void setTracksEntry(DeezerEntry entry)
    {
        if (entry == null)
            return;
        if (tracksEntry != null && tracksEntry.url.equals(entry.url))
            return;
        tracksEntry = entry;
        searchUrl = tracksEntry.url + "?p=%s";
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view is inflated once and then reused, so the init steps run a single time per
        // fragment instance and the loaded list survives view recreation.
        if (cview == null)
        {
            cview = inflater.inflate(R.layout.frag_rhapsody_listview, null);
            initView();
            bindSlots();
            initUtils();
        }
        
        return cview;
    }
    
    @Override
    public void initView()
    {
        if (needHeader)
        {
            headerView = cview.findViewById(R.id.vheader);
            headerView.setVisibility(View.VISIBLE);
            vtitle = (TextView) cview.findViewById(R.id.vtitle);
            vtitle.setText(title);
            
            vback = (Button) cview.findViewById(R.id.vback);
            vmore = (Button) cview.findViewById(R.id.vmore);
            vmore.setVisibility(View.VISIBLE);
        }
        
        this.initPageView(cview);
        mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
        
        mPTRListView.getRefreshableView().setDivider(null);
        
        adapter = new DeezerTrackAdapter(this);
        
        mPTRListView.setAdapter(adapter);
        
        // Tracks already present in the entry are shown immediately, and because the adapter is
        // then non-empty, onResume skips the network fetch.
        if (tracksEntry != null && tracksEntry.content != null && tracksEntry.content.entries != null && tracksEntry.content.entries.size() > 0)
        {
            adapter.setTrackList(tracksEntry.content.entries);
        }
    }
    
    @Override
    public void bindSlots()
    {
        // Only pull-up does work; pull-down is empty, matching the PULL_FROM_END mode set in
        // onActivityCreated.
        mPTRListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {
            
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                
            }
            
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // When a next-page URL exists it is requested with loadMore true so the result is
                // appended. It is stored in currSearchUrl first so that failure retries hit the
                // same page. With no next page, only the refresh animation is ended.
                if (tracksEntry != null && tracksEntry.content != null && tracksEntry.content.pagination != null && !StringUtils.isEmpty(tracksEntry.content.pagination.next))
                {
                    if (trackEntryListener == null)
                        trackEntryListener = new TrackEntryListener();
                    currSearchUrl = tracksEntry.content.pagination.next;
                    DeezerRequestAction.getEntry1(currSearchUrl, true, trackEntryListener);
                }
                else
                {
                    refreshComplete();
                }
            }
        });
        
        // btnListener is attached only when the header was requested, since vback and vmore are
        // looked up only in that case.
        if (needHeader)
        {
            if (vback != null)
            {
                vback.setOnClickListener(btnListener);
            }
            
            if (vmore != null)
            {
                vmore.setOnClickListener(btnListener);
            }
        }
        
        adapter.setOnItemClickListener(new DeezerBaseAdadpter.OnItemClickListener<DeezerEntry>()
        {
            
            @Override
            public void onItemClicked(int pos, List<DeezerEntry> list)
            {
                if (list.get(pos) == null)
                    return;
                
                // A track with no streams cannot be played; a toast is shown and nothing is queued
                // or cached.
                if (list.get(pos).streams == null)
                {
                    ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_This_track_is_not_available_"));
                    return;
                }
                
                // Page size defaults to 20 and is replaced by collection.limit when that is
                // positive; every page and index calculation below depends on it.
                int limit = 20;
                if (tracksEntry != null && tracksEntry.content != null && tracksEntry.content.collection != null)
                {
                    if (tracksEntry.content.collection.limit > 0)
                        limit = tracksEntry.content.collection.limit;
                }
                
                // Splits the absolute row into a 1-based page and an offset within it. Example:
                // pos 45 with limit 20 gives pageNo 3 and index 5, so SearchUrl ends "?p=3".
                int pageNo = (pos / limit) + 1;
                int index = pos % limit;
                
                SourceItemBase sib = new SourceItemBase();
                sib.Name = tracksEntry.title;
                sib.Source = "Deezer";
                sib.SearchUrl = String.format(searchUrl, pageNo);
                // Rounds the row count up to whole pages. Example: 45 rows with limit 20 gives 2 +
                // 1 = 3 pages.
                int totalPage = adapter.getCount() / limit + (adapter.getCount() % limit == 0 ? 0 : 1);
                sib.CurrentPage = pageNo;
                sib.TotalPages = totalPage;
                
                // The list holds limit blank AlbumInfo objects; none of them carries track data.
                List<AlbumInfo> tmpList = new ArrayList<AlbumInfo>();
                for (int i = 0; i < limit; i++)
                {
                    tmpList.add(new AlbumInfo());
                }
                
                // isLogin is 1 only when user info exists and its msg equals "Auto_Define"; in
                // every other case it is 0.
                if (DeezerSharedPreference.getInstance().getUserInfo() != null)
                {
                    sib.userID = DeezerSharedPreference.getInstance().getUserInfo().user_name;
                    
                    if (DeezerSharedPreference.getInstance().getUserInfo().msg != null && DeezerSharedPreference.getInstance().getUserInfo().msg.equals("Auto_Define"))
                        sib.isLogin = 1;
                    else
                        sib.isLogin = 0;
                }
                else
                {
                    sib.isLogin = 0;
                }
                
                sib.sourceVersion = "1.0";
                
                // In alarm mode, LastPlayIndex is the 1-based absolute row (pos 45 gives "46").
                // The choice goes to DeezerSetAlarmUtil with one blank AlbumInfo, which skips the
                // recent-play cache and playback. The cast requires the host activity to be
                // AlarmMusicSelectActivity.
                if (bAlarmMode)
                {
                    sib.LastPlayIndex = (pos + 1) + "";
                    AlarmMusicSelectActivity activity = (AlarmMusicSelectActivity) getActivity();
                    DeezerSetAlarmUtil.setAlarm(activity, sib, Arrays.asList(new AlbumInfo()));
                    return;
                }
                
                // The tapped position is recorded in the "Recently played" cache before the queue
                // is pushed and the play controls are shown.
                if (fatherArtist != null)
                    LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played", "favorite", LPMSCovertUtil.INSTANCE.deezerCovert2LPPlayMusicList(fatherArtist, 3, pos));
                else
                    LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played", "favorite", LPMSCovertUtil.INSTANCE.deezerCovert2LPPlayMusicList(mDBEntry, 0, pos));
                
                MusicPushHelper.playQueueWithSegment(sib, tmpList, index);
                showPlayCtrl(true);
            }
        });
        
        // Builds a one-item operate list from the converted entry and prepares the inherited
        // options dialog with the entry's actions and favorite state. Option 5 is shown disabled
        // for tracks with no streams; otherwise isNextToPlayEnble decides.
        adapter.setOnItemMoreClickListener(new DeezerBaseAdadpter.OnItemMoreClickListener<DeezerEntry>()
        {
            @Override
            public void onItemcMoreClicked(int pos, List<DeezerEntry> trackList)
            {
                if (trackList == null || trackList.get(pos) == null)
                    return;
                
                DeezerEntry entry = trackList.get(pos);
                
                List<AlbumInfo> operateList = Arrays.asList(new AlbumInfo[]{DeezerAlbumInfo.convert(entry)});
                
                setAlbumInfos(operateList, 0);
                setWiiMFavorite(true);
                setSongOptionVisible(true, 6, 7);
                setActions(entry.actions);
                
                isFavorite(trackList, pos);
                
                if (entry.streams == null)
                {
                    setSongOptionVisible(true, 5);
                    setSongOptionEnable(5, false);
                }
                else
                {
                    isNextToPlayEnble();
                }
                
                showDlg(cview);
            }
        });
    }
    
    /**
     * Posts through uihd instead of calling directly, so request callbacks can end the
     * pull-to-refresh animation.
     */
    private void refreshComplete()
    {
        uihd.post(new Runnable()
        {
            @Override
            public void run()
            {
                mPTRListView.onRefreshComplete();
            }
        });
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        
        mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPTRListView.setJustScrolling(false);
    }
    
    /**
     * Saved in onPause and restored in onResume, so returning to the fragment keeps the scroll
     * position.
     */
    int scrollPos = 0;
    int scrollTop = 0;
    
    /**
     * The last URL requested, for either the first page or a later page;
     * TrackEntryListener.onFailure resends exactly this URL.
     */
    String currSearchUrl = "";
    
    /**
     * Created lazily and shared by all page requests, so its failCount spans them.
     */
    TrackEntryListener trackEntryListener = null;
    
    @Override
    public void onResume()
    {
        super.onResume();
        
        if (tracksEntry == null)
            return;
        
        // Fetches only when nothing is shown yet. The value that getEntry1 returns right away is
        // passed with fromDB true, so a null result leaves the loading dialog for the listener to
        // close.
        if (adapter.getTrackList() == null || adapter.getTrackList().size() == 0)
        {
            if (trackEntryListener == null)
                trackEntryListener = new TrackEntryListener();
            showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Loading____"), true, 15000L);
            currSearchUrl = tracksEntry.url;
            DeezerEntry entry = DeezerRequestAction.getEntry1(currSearchUrl, false, trackEntryListener);
            setTrackList(entry, false, true);
        }
        // Reapplies the position and pixel offset captured in onPause; both are 0 on the first
        // visit.
        mPTRListView.getRefreshableView().setSelectionFromTop(scrollPos, scrollTop);
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        
        // Saves the first visible row and its top offset so that a partly scrolled row comes back
        // at the same pixel position.
        scrollPos = mPTRListView.getRefreshableView().getFirstVisiblePosition();
        View view = mPTRListView.getRefreshableView().getChildAt(0);
        
        scrollTop = view != null ? view.getTop() : 0;
    }
    
    class TrackEntryListener implements DeezerRequestAction.DeezerListener<DeezerEntry>
    {
        /**
         * Counts consecutive failures; it is reset on a non-null success and after giving up.
         */
        private int failCount = 0;
        
        @Override
        public void onSuccess(DeezerEntry entry, final boolean loadMore)
        {
            // A null response is ignored entirely: the count is not reset and the refresh is not
            // completed.
            if (entry == null)
                return;
            failCount = 0;
            
            refreshComplete();
            setTrackList(entry, loadMore, false);
        }
        
        @Override
        public void onFailure(Throwable e, final boolean loadMore)
        {
            // Failures 1 to 3 each resend currSearchUrl with the same loadMore flag. The 4th
            // failure resets the count, ends the refresh, hides the progress dialog and calls
            // requiredDeezerUserInfo(null).
            failCount++;
            if (failCount <= 3)
            {
                DeezerRequestAction.getEntry1(currSearchUrl, loadMore, this);
            }
            else
            {
                failCount = 0;
                mPTRListView.onRefreshComplete();
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                LogsUtil.i("MUZO-UI", "Deezer FragDeezerTracks获取trackEntry失败超过3次");
                requiredDeezerUserInfo(null);
            }
        }
    }
    
    /**
     * Adopts the entry as tracksEntry, then either appends its tracks for a load-more or replaces
     * the whole list. A null entry changes nothing and hides the progress dialog only when it is
     * not the immediate fromDB result.
     */
    private void setTrackList(DeezerEntry entry, boolean loadMore, boolean fromDB)
    {
        if (entry == null)
        {
            if (!fromDB)
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            return;
        }
        
        tracksEntry = entry;
        boolean bHasTracks = tracksEntry.content != null && tracksEntry.content.entries != null && tracksEntry.content.entries.size() > 0;
        
        if (loadMore)
        {
            // On load-more, an empty page only shows "No more". Otherwise the new tracks are added
            // in place to the adapter's own list, which is then set again; if that list is null,
            // nothing is appended.
            if (!bHasTracks)
            {
                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_No_more"));
            }
            else
            {
                List<DeezerEntry> trackList = adapter.getTrackList();
                if (trackList != null)
                {
                    trackList.addAll(entry.content.entries);
                    adapter.setTrackList(trackList);
                }
            }
            
        }
        else
        {
            // A first page with no tracks clears the adapter and shows emptyHint.
            if (!bHasTracks)
            {
                adapter.setTrackList(null);
                showEmptyView(cview, true, emptyHint);
            }
            else
            {
                adapter.setTrackList(entry.content.entries);
                showEmptyView(cview, false, null);
            }
        }
        
        // Reached for every non-null entry, so the progress dialog is hidden after both first
        // loads and load-mores.
        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
    }
    
    @Override
    public void initUtils()
    {
        
    }
    
    private View.OnClickListener btnListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            
        }
    };
    
    public void setDBEntry(DeezerEntry DBEntry)
    {
        this.mDBEntry = DBEntry;
    }
    
    /**
     * Null is ignored, which keeps the previous hint; setTrackList shows it when the first page is
     * empty.
     */
    public void setEmptyHint(String emptyHint)
    {
        if (emptyHint != null)
            this.emptyHint = emptyHint;
    }
    
    public void setFatherArtist(DeezerEntry fatherArtist)
    {
        this.fatherArtist = fatherArtist;
    }
    
    /**
     * When true, a successful favorite removal also deletes the matching rows from this list and
     * refetches the page.
     */
    public boolean fromLibrary = false;
    
    public void setFromLibrary(boolean fromLibrary)
    {
        this.fromLibrary = fromLibrary;
    }
    
    public void setHeader(boolean needHeader)
    {
        this.needHeader = needHeader;
    }
    
    public void setTitle(String title)
    {
        if (title != null)
            this.title = title;
    }
    
    /**
     * Acts only while the options dialog exists, and only on a DeezerAlbumInfo whose entry has
     * actions. The first action whose id contains "favorite.remove" is requested, and the dialog
     * is dismissed whether or not one was found.
     */
    @Override
    protected void optionRemoveFromFavorites()
    {
        if (!hasMoreDialog())
            return;
        
        AlbumInfo ai = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (ai == null || !(ai instanceof DeezerAlbumInfo))
            return;
        
        DeezerAlbumInfo dai = (DeezerAlbumInfo) ai;
        if (dai.deezerEntry == null || dai.deezerEntry.actions == null || dai.deezerEntry.actions.size() == 0)
            return;
        
        for (int i = 0; i < dai.deezerEntry.actions.size(); i++)
        {
            DeezerEntry action = dai.deezerEntry.actions.get(i);
            if (action.id.contains("favorite.remove"))
            {
                DeezerRequestAction.getEntry(action.url, new RemoveFavoriteListener(dai.deezerEntry, action.url));
                break;
            }
        }
        
        if (dlgSongOptions != null && dlgSongOptions.isShowing())
        {
            dlgSongOptions.dismiss();
        }
    }
    
    /**
     * Keeps the removed entry and the action URL, so that retries can resend the request and
     * success can find the matching rows.
     */
    class RemoveFavoriteListener implements DeezerRequestAction.DeezerListener1<DeezerEntry>
    {
        private int failCount = 0;
        private DeezerEntry removed;
        private String url;
        
        public RemoveFavoriteListener(DeezerEntry removed, String url)
        {
            this.removed = removed;
            this.url = url;
        }
        
        @Override
        public void onSuccess(DeezerEntry entry)
        {
            if (entry == null)
                return;
            failCount = 0;
            
            // The response description is toasted on every non-null success, whether or not rows
            // are removed.
            ZentaliaApplication.me.toastMessage(getActivity(), true, entry.description);
            
            if (fromLibrary && removed != null)
            {
                List<DeezerEntry> trackList = adapter.getTrackList();
                if (trackList == null || trackList.size() == 0)
                    return;
                
                // Walks backwards so that removing index i does not shift rows not yet visited,
                // and every row whose id equals the removed id is dropped. The page is then
                // requested again with no listener.
                for (int i = trackList.size() - 1; i >= 0; i--)
                {
                    DeezerEntry e = trackList.get(i);
                    if (e == null)
                        continue;
                    
                    if (e.id.equals(removed.id))
                    {
                        trackList.remove(i);
                    }
                }
                
                adapter.setTrackList(trackList);
                
                DeezerRequestAction.getEntry(tracksEntry.url, null);
            }
        }
        
        @Override
        public void onFailure(Throwable e)
        {
            failCount++;
            // Up to three failures trigger a resend; the 4th logs and calls
            // requiredDeezerUserInfo(null).
            if (failCount <= 3)
            {
                // retry the remove request with the same url
                if (!StringUtils.isEmpty(url) && removed != null)
                    DeezerRequestAction.getEntry(url, this);
            }
            else
            {
                LogsUtil.i("MUZO-UI", "Deezer FragDeezerTracks1 RemoveFromFavorite失败超过3次");
                requiredDeezerUserInfo(null);
            }
        }
    }
    
    @Override
    public void update(Observable observable, Object data)
    {
        super.update(observable, data);
        // Only a TYPE_FRAGMENT_HIDE message triggers a posted redraw of the adapter rows; other
        // data is handled only by the superclass.
        if (data instanceof MessageMenuObject)
        {
            MessageMenuObject message = (MessageMenuObject) data;
            if (message.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE)
            {
                uihd.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }
    
}
