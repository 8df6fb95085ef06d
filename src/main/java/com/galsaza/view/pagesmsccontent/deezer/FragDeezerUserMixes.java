/*
 * Shows the Deezer mixes of one entry in a pull-up-to-load list, and lets the user play a mix, set
 * it as an alarm, or open an options dialog that can remove it from favorites. The page is built
 * once in onCreateView. onResume starts the first load from myMixEntry.url when the adapter is
 * empty, and pulling up fetches the page named by the newest entry's pagination.next. Both kinds
 * of request share one TrackEntryListener, which retries failures and passes results to
 * setMixkList. setMixkList replaces or appends adapter rows and keeps myMixEntry as the newest
 * page. currSearchUrl holds the last requested URL so that retries repeat it.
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
import com.galsaza.adapter.deezer.DeezerBaseAdadpter;
import com.galsaza.adapter.deezer.DeezerMixAdapter;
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

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragDeezerUserMixes extends FragDeezerBase {

    View headerView;
    private Button vback, vmore;
    private TextView vtitle;
    /**
     * Starts as the entry passed to setMyMixEntry and is overwritten by each non-null loaded page
     * in setMixkList. onResume reads its url and pull-up reads its pagination.next, so if it is
     * still null when the fragment resumes, nothing loads.
     */
    private DeezerEntry myMixEntry = null;
    private DeezerMixAdapter adapter = null;

    String title = "";
    String emptyHint = "";
    public FragDeezerUserMixes() {
    }

    private View.OnClickListener btnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // cview is kept when the view is recreated, so inflation and wiring run once. initView
        // must run before bindSlots because bindSlots uses the list, buttons and adapter that
        // initView creates.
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
        headerView = cview.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vtitle.setText(title);
        vback = (Button) cview.findViewById(R.id.vback);
        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.VISIBLE);
        initPageView(cview);

        mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
        mPTRListView.getRefreshableView().setDivider(null);
        adapter = new DeezerMixAdapter(this);
        mPTRListView.setAdapter(adapter);
    }

    String currSearchUrl = "";
    TrackEntryListener trackEntryListener = null;

    @Override
    public void bindSlots() {
        mPTRListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Loads more only when the newest page names a next page; otherwise the pull-up
                // spinner is ended at once so the list does not stay stuck refreshing.
                if (myMixEntry != null && myMixEntry.content != null && myMixEntry.content.pagination != null && !StringUtils.isEmpty(myMixEntry.content.pagination.next)) {
                    if (trackEntryListener == null)
                        trackEntryListener = new TrackEntryListener();
                    // Stored before the request so that TrackEntryListener.onFailure retries this
                    // same page URL.
                    currSearchUrl = myMixEntry.content.pagination.next;
                    DeezerRequestAction.getEntry1(currSearchUrl, true, trackEntryListener);
                } else {
                    refreshComplete();
                }
            }
        });

        vback.setOnClickListener(btnListener);
        vmore.setOnClickListener(btnListener);

        adapter.setOnItemClickListener(new DeezerBaseAdadpter.OnItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClicked(int pos, List<DeezerEntry> DList) {
                DeezerEntry info = DList.get(pos);
                if (info == null)
                    return;
                // Builds a queue source whose SearchUrl is the mix's url. isLogin is 1 only when
                // stored user info exists and its msg equals Auto_Define; in every other case it
                // is 0, including when there is no user info.
                SourceItemBase selectTrack = new SourceItemBase();
                selectTrack.Name = info.title;
                selectTrack.Source = "Deezer";
                selectTrack.SearchUrl = info.url;
                if (DeezerSharedPreference.getInstance().getUserInfo() != null) {
                    selectTrack.userID = DeezerSharedPreference.getInstance().getUserInfo().user_name;
                    if (DeezerSharedPreference.getInstance().getUserInfo().msg != null && DeezerSharedPreference.getInstance().getUserInfo().msg.equals("Auto_Define"))
                        selectTrack.isLogin = 1;
                    else
                        selectTrack.isLogin = 0;
                } else
                    selectTrack.isLogin = 0;
                selectTrack.sourceVersion = "1.0";
                if (bAlarmMode) {
                    // In alarm mode the position is stored one-based as text, so the first row
                    // (pos 0) gives "1". Normal play starts at segment 0 and shows the play
                    // controls.
                    selectTrack.LastPlayIndex = pos + 1 + "";
                    DeezerSetAlarmUtil.setAlarm((AlarmMusicSelectActivity) getActivity(), selectTrack, Arrays.asList(new AlbumInfo()));
                } else {
                    MusicPushHelper.playQueueWithSegment(selectTrack, Arrays.asList(new AlbumInfo()), 0);
                    showPlayCtrl(true);
                }
            }
        });

        adapter.setOnItemMoreClickListener(new DeezerBaseAdadpter.OnItemMoreClickListener<DeezerEntry>() {
            @Override
            public void onItemcMoreClicked(int pos, List<DeezerEntry> IList) {
                DeezerEntry obj = IList.get(pos);
                if (obj == null) {
                    return;
                }
                // Wraps the tapped mix as a one-element album list at index 0, which the shared
                // options dialog then works on. optionRemoveFromFavorites reads it back and
                // searches its entry's actions for the remove URL.
                DeezerAlbumInfo albumInfo = (DeezerAlbumInfo) DeezerAlbumInfo.convert(obj);
                if (albumInfo != null && albumInfo.mMusicList != null && albumInfo.mMusicList.getHeader() != null) {
                    albumInfo.mMusicList.getHeader().setHeadType(4);
                }
                List<AlbumInfo> listTmp = Collections.singletonList(albumInfo);
                setAlbumInfos(listTmp, 0);
                setActions(obj.actions);
                setWiiMFavorite(false);
                setSongOptionVisible(false, 2, 3, 4, 5, 6, 7);

                isFavorite(IList, pos);
                showDlg(cview);
            }
        });

    }

    /**
     * Ends the pull-up spinner by posting to uihd. It is called both when there is no next page
     * and after each successful load.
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
    public void initUtils() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // PULL_FROM_END allows pulling only at the end of the list, so onPullUpToRefresh is the
        // refresh callback that does the work.
        mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPTRListView.setJustScrolling(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (myMixEntry == null)
            return;
        // Loads only when the adapter holds no rows, so returning to a page that already shows
        // mixes does not fetch again.
        if (adapter.getMixList() == null || adapter.getMixList().size() == 0) {
            if (trackEntryListener == null)
                trackEntryListener = new TrackEntryListener();
            showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Loading____"), true, 15000);
            currSearchUrl = myMixEntry.url;
            // The value returned by getEntry1 is applied at once with fromDB true. A null result
            // leaves the 15-second loading dialog up until the listener answers; a non-null result
            // fills the list immediately.
            setMixkList(DeezerRequestAction.getEntry1(currSearchUrl, false, trackEntryListener), false, true);
        }

    }

    /**
     * A null entry changes nothing, and the progress dialog is hidden only when the call came from
     * a listener (fromDB false). A non-null entry always becomes myMixEntry, so paging follows the
     * latest page even when that page is empty.
     */
    private void setMixkList(DeezerEntry entry, boolean loadMore, boolean fromDB) {
        if (entry == null) {
            if (!fromDB)
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            return;
        }
        myMixEntry = entry;
        // True only when the page has at least one entry. When loading more, an empty page shows
        // the no-more toast; otherwise an empty page clears the list and shows emptyHint.
        boolean hasRecommend = entry != null && entry.content != null && entry.content.entries != null && entry.content.entries.size() > 0;

        if (loadMore) {
            if (!hasRecommend)
                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_No_more"));
            else {
                // Appends to the adapter's current list and hands the list back; if the adapter
                // has no list yet, the new page is dropped.
                List<DeezerEntry> mixList = adapter.getMixList();
                if (mixList != null) {
                    mixList.addAll(entry.content.entries);
                    adapter.setMixList(mixList);
                }
            }
        } else {
            if (!hasRecommend) {
                adapter.setMixList(null);
                showEmptyView(cview, true, emptyHint);
            } else {
                adapter.setMixList(entry.content.entries);
                showEmptyView(cview, false, null);
            }
        }
        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
    }

    public void setEmptyHint(String hint) {
        emptyHint = hint;
    }

    public void setMyMixEntry(DeezerEntry myMixEntry) {
        this.myMixEntry = myMixEntry;
    }

    /**
     * A null title keeps the previous one. The title is read only in initView, so it must be set
     * before the view is first created.
     */
    public void setTitle(String title) {
        if (title != null)
            this.title = title;
    }

    /**
     * One instance serves both first loads and extra pages. failCount is shared across them and
     * resets on any success or on giving up.
     */
    class TrackEntryListener implements DeezerRequestAction.DeezerListener<DeezerEntry> {
        private int failCount = 0;

        @Override
        public void onSuccess(DeezerEntry entity, boolean isLoadMore) {
            // A null entity is ignored without ending the spinner or resetting failCount.
            if (entity == null)
                return;
            failCount = 0;
            refreshComplete();
            setMixkList(entity, isLoadMore, false);
        }

        @Override
        public void onFailure(Throwable error, boolean isLoadMore) {
            failCount++;
            // Failures 1 to 3 retry with whatever currSearchUrl holds at that moment. The fourth
            // failure in a row stops the spinner, hides the progress dialog, resets the count and
            // calls requiredDeezerUserInfo(null).
            if (failCount <= 3) {
                DeezerRequestAction.getEntry1(currSearchUrl, isLoadMore, this);
            } else {
                mPTRListView.onRefreshComplete();
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                failCount = 0;
                LogsUtil.i("MUZO-UI", "FragDeezerMyMixes中获取mixesEntry失败超过3次");
                requiredDeezerUserInfo(null);
            }

        }
    }

    /**
     * Handles the request that removes a mix from favorites. On success it shows the reply's
     * description as a toast and drops the mix from the list; on failure it repeats the same URL.
     */
    class RemoveFromFavoriteListener implements DeezerRequestAction.DeezerListener1<DeezerEntry> {
        private int failCount = 0;
        private String url;
        private DeezerEntry mixEntry;

        public RemoveFromFavoriteListener(String albumUrl, DeezerEntry mixEntry) {
            this.url = albumUrl;
            this.mixEntry = mixEntry;
        }

        @Override
        public void onSuccess(DeezerEntry entity) {
            if (entity == null)
                return;
            failCount = 0;
            String msg = entity.description;
            ZentaliaApplication.me.toastMessage(getActivity(), true, msg);
            if (adapter != null && mixEntry != null) {
                List<DeezerEntry> mixList = adapter.getMixList();
                if (mixList != null && mixList.size() > 0) {
                    // Walks backwards so that removing an item does not shift indexes still to be
                    // visited. Every row whose id equals the removed mix's id is dropped, so
                    // duplicates are removed too.
                    for (int i = mixList.size() - 1; i >= 0; i--) {
                        if (mixList.get(i).id.equals(mixEntry.id)) {
                            mixList.remove(i);
                        }
                    }
                    adapter.setMixList(mixList);
                }
            }
        }

        @Override
        public void onFailure(Throwable error) {
            failCount++;
            // The first three failures request the URL again, which is skipped when the URL is
            // empty. From the fourth failure on, the code only logs and calls
            // requiredDeezerUserInfo(null).
            if (failCount <= 3) {
                if (!StringUtils.isEmpty(url))
                    DeezerRequestAction.getEntry(url, this);
            } else {
                LogsUtil.i("MUZO-UI", "FragDeezerUserMixes中favoriteOption失败超过3次");
                requiredDeezerUserInfo(null);
            }
        }
    }

    @Override
    protected void optionRemoveFromFavorites() {
        // Needs the options dialog opened by the more-click; the selected album is read from its
        // operateList at pos.
        if (!hasMoreDialog())
            return;
        AlbumInfo mInfo = dlgSongOptions.operateList.get(dlgSongOptions.pos);
        if (mInfo != null && mInfo instanceof DeezerAlbumInfo) {
            DeezerAlbumInfo deezerAlbumInfo = (DeezerAlbumInfo) mInfo;
            if (deezerAlbumInfo.deezerEntry == null || deezerAlbumInfo.deezerEntry.actions == null || deezerAlbumInfo.deezerEntry.actions.size() == 0)
                return;
            // Only the first action whose id contains favorite.remove is used. The dialog is
            // closed afterwards even when no such action exists.
            for (int i = 0; i < deezerAlbumInfo.deezerEntry.actions.size(); i++) {
                DeezerEntry entry = deezerAlbumInfo.deezerEntry.actions.get(i);
                if (entry.id.contains("favorite.remove")) {
                    DeezerRequestAction.getEntry(entry.url, new RemoveFromFavoriteListener(entry.url, deezerAlbumInfo.deezerEntry));
                    break;
                }
            }
            if (dlgSongOptions != null && dlgSongOptions.isShowing())
                dlgSongOptions.dismiss();
        }

    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject messageMenuObject = (MessageMenuObject) data;
            // When a TYPE_FRAGMENT_HIDE message arrives, the rows are redrawn from the current
            // adapter data through uihd.
            if (messageMenuObject.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null)
                            adapter.notifyDataSetChanged();

                    }
                });
            }
        }
    }
}
