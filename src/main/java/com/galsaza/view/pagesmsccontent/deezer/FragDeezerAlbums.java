/*
 * Shows a two-column, pull-up-paged grid of albums held in a DeezerEntry: its content.entries fill
 * a DeezerAlbumAdapter, and its content.pagination.next is requested for the next page. Callers
 * set the entry, title, header flag and empty hint before the view is first created, because
 * initView reads them only once. onResume loads the entry's url when the adapter is empty. Results
 * from getEntry1's return value and from AlbumEntryListener both pass through setAlbumList, which
 * replaces or appends rows. Tapping a cell opens FragDeezerAlbumDetail for that album.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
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
import com.galsaza.adapter.deezer.DeezerAlbumAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.utils.StringUtils;

import java.util.List;

public class FragDeezerAlbums extends FragDeezerBase {

    View headerView;
    /**
     * Replaced by every page setAlbumList accepts, so pagination.next always points past the last
     * page loaded rather than the first.
     */
    private DeezerEntry albumsEntry = null;
    private DeezerAlbumAdapter adapter = null;
    private boolean needHeader = false;
    private Button vback;
    private Button vmore;
    private TextView vtitle;
    /**
     * Grid scroll state captured in onPause and reapplied in onResume, so returning from a detail
     * page keeps the position.
     */
    private Parcelable state;
    String title = "";
    /**
     * If still empty when initView runs, it falls back to the skin string "deezer_No_results".
     */
    String emptyHint = "";

    public FragDeezerAlbums() {

    }

    /**
     * Ignores null, and ignores an entry with the same url as the current one, so a repeated call
     * does not throw away pages already appended.
     */
    public void setAlbumsEntry(DeezerEntry entry) {
        if (entry == null) {
            return;
        }

        if (albumsEntry != null && albumsEntry.url.equals(entry.url)) {
            return;
        }

        albumsEntry = entry;
    }

    public void setEmptyHint(String hint) {
        if (hint != null) {
            emptyHint = hint;
        }
    }

    public void setHeader(boolean b) {
        needHeader = b;
    }

    public void setTitle(String s) {
        if (s != null) {
            title = s;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // cview is kept across view recreation, so inflation and listener setup happen once;
        // setters called after the first onCreateView do not change the header or title.
        if (cview == null)
        {
            cview = inflater.inflate(R.layout.frag_rhapsody_gridview, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void initView() {

        // Header views are looked up only when needHeader is true; otherwise vback and vmore stay
        // null, which bindSlots checks before attaching listeners.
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
        mPTRGridView.getRefreshableView().setNumColumns(2);
        mPTRGridView.setPadding(DeezerConstants.Padding, 0, DeezerConstants.Padding, 0);
        adapter = new DeezerAlbumAdapter(this);
        mPTRGridView.setAdapter(adapter);

        // A preloaded entry with at least one row is shown immediately; otherwise the empty view
        // shows until a later successful load hides it through setAlbumList.
        if (albumsEntry != null && albumsEntry.content != null && albumsEntry.content.entries != null
                && albumsEntry.content.entries.size() > 0) {
            adapter.setAlbumList(albumsEntry.content.entries);
        } else {
            if (TextUtils.isEmpty(emptyHint)) {
                emptyHint = SkinResourcesUtils.getString("deezer_No_results");
            }
            showEmptyView(cview, true, emptyHint);
        }
    }

    @Override
    public void bindSlots() {
        /**下拉、上拉刷新*/
        mPTRGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>()
        {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<GridView> refreshView)
            {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView)
            {
                // A request is made only when the current page names a next url. Otherwise
                // refreshComplete just ends the pull animation.
                if (albumsEntry != null && albumsEntry.content != null
                        && albumsEntry.content.pagination != null
                        && !StringUtils.isEmpty(albumsEntry.content.pagination.next))
                {
                    if (albumEntryListener == null)
                        albumEntryListener = new AlbumEntryListener();
                    // Stored so onFailure retries exactly this url.
                    currSearchUrl = albumsEntry.content.pagination.next;
                    DeezerRequestAction.getEntry1(currSearchUrl, true,
                            albumEntryListener);
                }
                else
                {
                    refreshComplete();
                }
            }
        });
        if (needHeader) {
            if (btnListener == null)
                btnListener = new ClickListener();
            if (vback != null)
                vback.setOnClickListener(btnListener);
            if (vmore != null)
                vmore.setOnClickListener(btnListener);
        }
        mPTRGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes the adapter's own list, the same list that
                // load-more appends to.
                DeezerEntry entry = adapter.getAlbumList().get(position);

                FragDeezerAlbumDetail fragNext = new FragDeezerAlbumDetail();
                fragNext.setAlbumEntry(entry);
                replaceFrag(getActivity(), R.id.vfrag, fragNext, true);
            }
        });
    }

    /**
     * Defers onRefreshComplete through the uihd handler's queue instead of calling it inline from
     * the request callback.
     */
    private void refreshComplete()
    {
        uihd.post(new Runnable()
        {
            @Override
            public void run() {
                mPTRGridView.onRefreshComplete();}
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // PULL_FROM_END allows only pull-up, matching the empty onPullDownToRefresh.
        mPTRGridView.setJustScrolling(false);
        mPTRGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (albumsEntry == null) {
            return;
        }

        // Loads only when nothing is shown yet, so coming back to this page does not refetch or
        // reset appended pages.
        if (adapter.getAlbumList() == null || adapter.getAlbumList().size() == 0) {
            if (albumEntryListener == null)
                albumEntryListener = new AlbumEntryListener();

            showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Loading____"), true, 15000L);

            currSearchUrl = albumsEntry.url;
            // The value returned directly goes in with isDBDatas true, so a null return leaves the
            // progress dialog up for the AlbumEntryListener callback to close.
            DeezerEntry entry = DeezerRequestAction.getEntry1(currSearchUrl, false, albumEntryListener);

            setAlbumList(entry, false, true);
        }

        // Restored after any synchronous list change so the saved position applies to the current
        // rows.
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
     * Three paths: null entry (hide the dialog unless isDBDatas), load-more (append or toast
     * "deezer_No_more"), and first load (replace rows or show the empty view). Example: 20 rows
     * shown and a load-more page with 10 entries gives 30 rows. A first load with 0 entries clears
     * the grid.
     */
    private void setAlbumList(DeezerEntry albumsListEntry, boolean isLoadMore, boolean isDBDatas) {
        if (albumsListEntry == null) {
            if (!isDBDatas)
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);

            return;
        }

        // Taken even for an empty page, so the next pull-up uses that page's pagination.
        albumsEntry = albumsListEntry;
        boolean isSuccess = albumsListEntry.content != null
                && albumsListEntry.content.entries != null && albumsListEntry.content.entries.size() > 0;
        if (isLoadMore) {
            if (!isSuccess) {
                ZentaliaApplication.me.toastMessage(getActivity(), true,
                        SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_No_more"));
            } else {
                // Appends into the adapter's current list in place, then hands it back to refresh
                // the grid. If the adapter holds no list, the page is dropped.
                List<DeezerEntry> currDatas = adapter.getAlbumList();
                if (currDatas != null) {
                    currDatas.addAll(albumsListEntry.content.entries);
                    adapter.setAlbumList(currDatas);
                }
            }
        } else {
            if (!isSuccess) {
                adapter.setAlbumList(null);
                showEmptyView(cview, true, emptyHint);
            } else {
                adapter.setAlbumList(albumsListEntry.content.entries);
                showEmptyView(cview, false, null);
            }
        }
        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
    }

    @Override
    public void initUtils() {

    }

    String currSearchUrl = "";
    AlbumEntryListener albumEntryListener = null;
    /**
     * A single instance serves both first loads and load-more, so its failCount spans both.
     */
    class AlbumEntryListener implements DeezerRequestAction.DeezerListener<DeezerEntry> {
        private int failCount = 0;
        @Override
        public void onSuccess(DeezerEntry entry, boolean isLoadMore) {
            // A null result counts as neither success nor failure: the animation ends and the
            // dialog closes, but failCount is kept.
            if (entry == null) {
                refreshComplete();
                setAlbumList(null, isLoadMore, false);
                return;
            }

            failCount = 0;
            refreshComplete();
            setAlbumList(entry, isLoadMore, false);
        }

        @Override
        public void onFailure(Throwable bmsError, boolean isLoadMore) {
            failCount++;
            // failCount tracks consecutive failures. Failures 1 to 3 re-request currSearchUrl and
            // the fourth gives up, so one request gets at most four attempts. onSuccess and
            // giving up reset the count, so a later request gets its retries again.
            if (failCount <= 3)
            {
                DeezerRequestAction.getEntry1(currSearchUrl, isLoadMore, this);
            }
            else
            {
                // Giving up stops the pull animation, closes the dialog and calls
                // requiredDeezerUserInfo(null).
                mPTRGridView.onRefreshComplete();
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                failCount = 0;
                LogsUtil.i("MUZO-UI", "FragDeezerAlbums中获取AlbumEntry失败超过3次");
                requiredDeezerUserInfo(null);
            }
        }
    };

    ClickListener btnListener = null;
    class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }
}
