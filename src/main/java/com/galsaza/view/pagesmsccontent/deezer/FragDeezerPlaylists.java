/*
 * Shows a two-column grid of Deezer playlists for one playlists entry, loads more pages on pull-up
 * and opens a playlist's detail page on tap. Callers set the entry and display options before the
 * view is first created, because initView reads them once. onResume loads the first page when the
 * adapter is empty, and pull-up requests the current page's pagination.next URL. Every load goes
 * through PlaylistEntryListener into setPlalistList, which either replaces or appends the grid
 * contents. currSearchUrl holds the URL of the latest request so that failures retry the same
 * page, and the grid's scroll state is saved in onPause and restored in onResume.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.deezer.DeezerConstants;
import com.galsaza.action.deezer.DeezerRequestAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.adapter.deezer.DeezerPlaylistAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.utils.StringUtils;

import java.util.List;

public class FragDeezerPlaylists extends FragDeezerBase {
    View headerView;

    private Button vback;
    private TextView vtitle;
    private Button vmore;

    private DeezerEntry playlistsEntry = null;

    private DeezerPlaylistAdapter adapter = null; // 适配器

    /**
     * needHeader, showTracksNum and title are read only while the view is first built, so setting
     * them after that has no visible effect.
     */
    private boolean needHeader = false;
    private boolean showTracksNum = false;
    String title = "";
    /**
     * Read each time setPlalistList finds a first page with no playlists.
     */
    String emptyHint = "";

    /**
     * Passed to each detail page together with this fragment.
     */
    private boolean fromLibary = false;

    /**
     * A new entry replaces the stored one only when its url differs; null is ignored.
     */
    public void setPlaylistsEntry(DeezerEntry entry) {
        if (null == entry) return;
        if (null == playlistsEntry) {
            playlistsEntry = entry;
        } else {
            if (!playlistsEntry.url.equals(entry.url)) {
                playlistsEntry = entry;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is cached in cview, so initView and bindSlots run once per fragment instance.
        if (cview == null) {
            cview = inflater.inflate(
                    R.layout.frag_rhapsody_gridview, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void initView() {
        // Header views are looked up only when needHeader is set; otherwise vback and vmore stay
        // null, which bindSlots checks for.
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

        mPTRGridView = (PTRGridView) cview.findViewById(R.id.vgrid);

        mPTRGridView.getRefreshableView().setHorizontalSpacing(DeezerConstants.HorizontalSpacing);
        mPTRGridView.getRefreshableView().setVerticalSpacing(0);
        // Two columns with no vertical spacing and equal side padding taken from DeezerConstants.
        mPTRGridView.getRefreshableView().setNumColumns(2);
        mPTRGridView.setPadding(DeezerConstants.Padding,0,DeezerConstants.Padding,0);
        adapter = new DeezerPlaylistAdapter(this);
        if (showTracksNum) {
            adapter.setTracksNum(true);
        }
        mPTRGridView.setAdapter(adapter);

        // An entry that already carries playlists fills the grid at once. This also makes onResume
        // skip its first-page request.
        if (null != playlistsEntry && null != playlistsEntry.content
                && null != playlistsEntry.content.entries
                && playlistsEntry.content.entries.size() > 0) {
            adapter.setPlaylistList(playlistsEntry.content.entries);
        }
    }

    ClickListener btnListener = null;
    @Override
    public void bindSlots() {
        mPTRGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<GridView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<GridView> refreshView) {
                // Follows pagination.next; when pagination is missing or next is empty, only the
                // pull animation ends. Example: page 1 with next N requests N with loadMore true.
                // When that page arrives, setPlalistList stores it as playlistsEntry, so the next
                // pull uses that page's own next.
                if(null != playlistsEntry
                        && null !=playlistsEntry.content
                        && null != playlistsEntry.content.pagination){
                    if (StringUtils.isEmpty(playlistsEntry.content.pagination.next)) {
                        refreshComplete();
                    } else {
                        if (null == playlistEntryListener)
                            playlistEntryListener = new PlaylistEntryListener();

                        // Recorded before the request so onFailure retries this page rather than
                        // the first one.
                        currSearchUrl = playlistsEntry.content.pagination.next;
                        DeezerRequestAction.getEntry1(currSearchUrl, true, playlistEntryListener);
                    }
                }
                else{
                    refreshComplete();
                }
            }
        });

        if (needHeader) {
            if (null == btnListener) {
                btnListener = new ClickListener();
            }
            if (vback != null)
                vback.setOnClickListener(btnListener);
            if (vmore != null)
                vmore.setOnClickListener(btnListener);
        }

        mPTRGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Grid positions map directly to playlist indexes, with no header offset.
                DeezerEntry playlist = adapter.getPlaylistList().get(position);

                FragDeezerPlaylistDetail frag = new FragDeezerPlaylistDetail();
                frag.setPlaylistEntry(playlist);
                frag.setFromLibrary(FragDeezerPlaylists.this.fromLibary, FragDeezerPlaylists.this);
                replaceFrag(getActivity(), R.id.vfrag, frag, true);
            }
        });
    }

    /**
     * Ends the pull animation by posting to uihd, so it runs from that handler's queue rather than
     * inline in the caller.
     */
    private void refreshComplete() {
        uihd.post(new Runnable() {
            @Override
            public void run() {
                mPTRGridView.onRefreshComplete();
            }
        });
    }

    /**
     * Grid scroll state saved in onPause and restored in onResume; null until the first pause.
     */
    private Parcelable state;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // PULL_FROM_END allows only the pull-up gesture, which drives paging.
        mPTRGridView.setJustScrolling(false);
        mPTRGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    String currSearchUrl = "";
    PlaylistEntryListener playlistEntryListener = null;
    @Override
    public void onResume() {
        super.onResume();
        if (null == playlistsEntry) return;
        // Loads only when the adapter has no playlists, so rows already shown or filled in
        // initView are kept.
        if (null == adapter.getPlaylistList()
                || adapter.getPlaylistList().size() == 0) {
            if (null == playlistEntryListener)
                playlistEntryListener = new PlaylistEntryListener();

            showLoadingDlg(
                    SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Loading____"), true, 15 * 1000);

            currSearchUrl = playlistsEntry.url;
            // The immediately returned entry is applied as a first page with fromDB true.
            DeezerEntry entry = DeezerRequestAction.getEntry1(playlistsEntry.url, false, playlistEntryListener);
            setPlalistList(entry, false, true);
        }

        // Restores the scroll position onto whatever rows the grid holds at this point.
        if (state != null) {
            mPTRGridView.getRefreshableView().onRestoreInstanceState(state);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        state = mPTRGridView.getRefreshableView().onSaveInstanceState();
    }

    /**
     * A null entry closes the dialog only when fromDB is false. Any non-null entry becomes
     * playlistsEntry, even an empty one, so pagination always follows the newest page.
     */
    private void setPlalistList(DeezerEntry entry, boolean loadMore, boolean fromDB) {
        if (null == entry) {
            if (fromDB) return;
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            return;
        }
        playlistsEntry = entry;

        boolean hasContents = true;
        if (null == playlistsEntry.content
                || null == playlistsEntry.content.entries
                || playlistsEntry.content.entries.size() <= 0) {
            hasContents = false;
        }

        // Load-more: an empty page shows the "no more" toast and leaves the grid unchanged;
        // otherwise the new playlists are appended. Example: 20 shown plus a 20-item page gives
        // 40.
        if (loadMore) {
            if (!hasContents) {
                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_No_more"));
            } else {

                List<DeezerEntry> existList = adapter.getPlaylistList();

                if(null != existList){
                    existList.addAll(playlistsEntry.content.entries);

                    if(null != adapter){
                        adapter.setPlaylistList(existList);
                    }
                }
            }
        } else {
            // First page: empty content clears the grid and shows emptyHint; otherwise it replaces
            // the grid and hides the empty view.
            if (!hasContents) {
                adapter.setPlaylistList(null);
                showEmptyView(cview, true, emptyHint);

            } else {
                adapter.setPlaylistList(playlistsEntry.content.entries);
                showEmptyView(cview, false, null);
            }
        }
        // Reached for every non-null entry, so the dialog closes after each applied load.
        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
    }

    /**
     * 移除已删除的playlist并刷新列表
     *
     * @param  playlist 已删除的playlist
     * */
    public void updatePlaylist(DeezerEntry playlist){
        if(null == playlist) return;
        List<DeezerEntry> lists = adapter.getPlaylistList();
        if(null != lists && lists.size() != 0){
            // The loop walks backwards so that remove(i) never shifts an item that has not yet
            // been checked; every playlist with a matching id is removed. Example: [A, B, A] with
            // A removed becomes [B].
            for (int i = lists.size()-1; i >= 0; i--){
                DeezerEntry ety = lists.get(i);
                if(ety.id.equals(playlist.id)){
                    lists.remove(i);
                }
            }
            adapter.setPlaylistList(lists);
            // Requests the playlists URL again with a null listener, so this code applies no
            // result from it.
            DeezerRequestAction.getEntry(playlistsEntry.url, null);
        }
    }

    @Override
    public void initUtils() {

    }

    /**
     * Null is ignored, so the previous hint, initially empty, is kept.
     */
    public void setEmptyHint(String temp) {
        if (temp != null)
            emptyHint = temp;
    }

    public void setFromLibary(boolean b) {
        fromLibary = b;
    }

    public void setHeader(boolean b) {
        needHeader = b;
    }

    public void setTitle(String temp) {
        if (temp != null)
            title = temp;
    }
    public void setTracksNum(boolean temp) {
        showTracksNum = temp;
    }

    class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Retries a failed load up to three times before giving up.
     */
    class PlaylistEntryListener implements DeezerRequestAction.DeezerListener<DeezerEntry> {
        private int failCount = 0;

        @Override
        public void onSuccess(DeezerEntry entry, boolean loadMore) {
            if (null == entry) return;
            failCount = 0;
            // Ends the pull animation before applying the page.
            refreshComplete();
            setPlalistList(entry, loadMore, false);
        }

        @Override
        public void onFailure(Throwable err, boolean loadMore) {
            // Trace: failures one to three re-request currSearchUrl with the same loadMore flag.
            // The fourth failure ends the animation, closes the dialog, resets the counter so the
            // next load starts fresh, and calls requiredDeezerUserInfo(null).
            failCount++;
            if(failCount <= 3) {
                DeezerRequestAction.getEntry1(currSearchUrl, loadMore, this);
            }
            else {
                mPTRGridView.onRefreshComplete();
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                failCount = 0;
                LogsUtil.i("MUZO-UI","Deezer FragDeezerPlaylists中获取PlaylistEntry失败超过3次");
                requiredDeezerUserInfo(null);
            }
        }
    }
}
