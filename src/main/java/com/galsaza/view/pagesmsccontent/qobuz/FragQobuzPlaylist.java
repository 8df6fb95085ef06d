/*
 * Shows playlists in a pull-to-refresh grid, fetched in pages of LIMIT through QobuzRequestAction.
 * Each resume and each genre-filter message calls resetList, which drops the held list, zeroes the
 * paging counters and bumps mRequestSeq, then asks for the first page; pulling up asks for the
 * next page starting at mFetched. Every reply first goes through a wrapper that drops it if
 * mRequestSeq has changed since the request was sent, then reaches callBack, which merges the page
 * into mCurrList without repeating ids and hands the result to the adapter. Tapping a cell opens
 * FragQobuzDetail for that playlist.
 */
package com.galsaza.view.pagesmsccontent.qobuz;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.qobuz.QobuzRequestAction;
import com.galsaza.adapter.qobuz.QobuzPlaylistAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzPlaylistItem;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

/**
 * Playlists
 */
public class FragQobuzPlaylist extends FragQobuzBase {
    /**
     * Page size for every playlist request. The next offset is the number of playlists received,
     * so after one full page the next request starts at 50.
     */
    private static final int LIMIT = 50;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the fragment; callBack.onSuccess does its list and view work through it.
     */
    private Handler uihd;
    private RelativeLayout vContainer;
    private RelativeLayout emptyContent;
    private TextView emptyText;
    private Resources mResources;
    /**
     * Null means nothing is held. The first non-empty page is kept as this very list object, and
     * filterList appends later pages to it.
     */
    private List<QobuzBaseItem> mCurrList = null;

    private QobuzPlaylistAdapter mAdapter = null;
    /**
     * Start index sent with the next request: 0 after resetList, otherwise copied from mFetched
     * when the user pulls up.
     */
    private int offset = 0;
    /**
     * End index of the furthest page received so far, which becomes the next offset.
     */
    private int mFetched = 0;
    /**
     * Request generation: resetList increments it and each request remembers the value it started
     * with, so replies to requests sent before a reset are ignored. It is read inside the request
     * callbacks.
     */
    private volatile int mRequestSeq = 0;


    public FragQobuzPlaylist() {
        super();
        uihd = new Handler();
        vContainer = null;
        emptyContent = null;
        emptyText = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and wired only once; later calls return the same cview without
        // running initView, bindSlots or initUtils again.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_qobuz_playlist, null);
            initView();
            bindSlots();
            initUtils();
        }

        return cview;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPTRGridView.setJustScrolling(false);
        mPTRGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPTRGridView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text)));

        // Resetting before the search makes the request start at offset 0 and makes any reply
        // still pending from before the resume be dropped.
        resetList();

        searchQobuzPlaylists();
    }

    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();
        vContainer = (RelativeLayout) cview.findViewById(R.id.container);
        emptyContent = (RelativeLayout) cview.findViewById(R.id.emtpy_layout);
        emptyText = (TextView) cview.findViewById(R.id.emtpy_textview);

        mPTRGridView = (PTRGridView) cview.findViewById(R.id.vgrid);
        mPTRGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPTRGridView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text)));
        mPTRGridView.getRefreshableView().setScrollingCacheEnabled(false);

        // The empty view stays hidden until a first page comes back empty.
        toastEmptyView(false);

        initPageView(cview);

        mAdapter = new QobuzPlaylistAdapter(getActivity(), this);
        mPTRGridView.setAdapter(mAdapter);
    }

    @Override
    public void bindSlots() {
        super.bindSlots();

        // Only pulling up from the end loads data; pulling down does nothing, in line with the
        // PULL_FROM_END mode.
        mPTRGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // The next page starts after the items already received. If nothing is held yet,
                // the current offset is kept.
                if (mCurrList != null) {
                    offset = mFetched;
                }

                searchQobuzPlaylists();
            }
        });

        mPTRGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mCurrList, the list the adapter was last given, and each
                // held entry is read as a QobuzPlaylistItem.
                QobuzPlaylistItem item = (QobuzPlaylistItem) mCurrList.get(position);
                FragQobuzDetail frag = new FragQobuzDetail();
                frag.setDetailItem(item);
                FragmentTabUtils.addFragment(FragQobuzPlaylist.this, frag, true);
            }
        });
    }

    @Override
    public void initUtils() {
        super.initUtils();
        StatusBarUtils.setPageStatusBarPaddingTop(cview, false);
    }

    /**
     * 获取playlist
     */
    private void searchQobuzPlaylists() {
        toastEmptyView(false);
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("qobuz_Loading____"));
        // For example, if this request starts while mRequestSeq is 3 and a genre filter then
        // raises it to 4, its reply is never passed to callBack.
        final int seq = mRequestSeq;
        QobuzRequestAction.searchQobuzPlaylists(offset, LIMIT, new QobuzRequestAction.IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> list) {
                if (seq == mRequestSeq) {
                    callBack.onSuccess(list);
                }
            }

            @Override
            public void onFailed(Throwable e, int errorCode) {
                if (seq == mRequestSeq) {
                    callBack.onFailed(e, errorCode);
                }
            }
        });
    }

    /**
     * Shared handler for replies that passed the sequence check. onSuccess posts its work to uihd,
     * while onFailed works directly on the thread that calls it.
     */
    QobuzRequestAction.IRequestCallBack callBack = new QobuzRequestAction.IRequestCallBack() {
        @Override
        public void onSuccess(final List<QobuzBaseItem> list) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            if (uihd == null) return;
            if (mAdapter == null) return;
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    mPTRGridView.onRefreshComplete();
                    // A page can arrive twice (cache, then network), so the count of items
                    // received is taken from the offset asked for, not summed.
                    if (list != null) {
                        // For example, with offset 50 and a page of 50 items, mFetched becomes
                        // 100; if the same page arrives again it stays 100, and a larger earlier
                        // value is never lowered.
                        mFetched = Math.max(mFetched, offset + list.size());
                    }
                    boolean listEmpty = list == null || list.size() == 0;
                    // The no-results view is shown only when the first page (offset 0) comes back
                    // null or empty; an empty later page keeps what is already listed.
                    if (!listEmpty || offset != 0) {
                        toastEmptyView(false);
                        // With items already held, new ones are merged by id; otherwise the reply
                        // becomes mCurrList as it is, which can be null or empty when offset is
                        // not 0.
                        if (mCurrList != null && mCurrList.size() > 0) {
                            if (list != null) filterList(list);
                        } else
                            mCurrList = list;
                    } else {
                        toastEmptyView(true);
                    }
                    // The adapter is refreshed in every branch, with whatever mCurrList holds at
                    // that point.
                    mAdapter.setCurrList(mCurrList);
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onFailed(Throwable error, int code) {
            // On failure the list already held is shown again; with nothing held, the empty view
            // stays as searchQobuzPlaylists left it, hidden.
            if (mCurrList != null && mCurrList.size() != 0) {
                toastEmptyView(false);
                mAdapter.setCurrList(mCurrList);
                mAdapter.notifyDataSetChanged();
            }
            mPTRGridView.onRefreshComplete();
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
        }
    };


    /**
     * 翻页的时候过滤重复数据
     *
     * @param list
     */
    private void filterList(List<QobuzBaseItem> list) {
        // Compares each incoming playlist with every held one by id, so the work grows with the
        // product of the two sizes. Incoming items that are not QobuzPlaylistItem are skipped, and
        // new ones keep their incoming order; for example, held ids a, b and incoming b, c append
        // only c.
        List<QobuzBaseItem> tempList = new ArrayList<QobuzBaseItem>();
        int len1 = list.size();
        for (int j = 0; j < len1; j++) {
            QobuzBaseItem item2 = list.get(j);
            if (item2 instanceof QobuzPlaylistItem) {
                int len2 = mCurrList.size();
                boolean exist = false;
                for (int i = 0; i < len2; i++) {
                    QobuzBaseItem item1 = mCurrList.get(i);
                    if (item1 instanceof QobuzPlaylistItem) {
                        if (((QobuzPlaylistItem) item1).id.equals(((QobuzPlaylistItem) item2).id)) {
                            exist = true;
                            break;
                        }
                    }
                }
                if (!exist)
                    tempList.add(item2);
            }
        }
        // New items are gathered first and appended in one step, so an id that appears twice
        // within one page is added both times.
        mCurrList.addAll(tempList);
    }

    /**
     * 当没有数据时显示空view
     *
     * @param isBeginFilter
     */
    private void toastEmptyView(boolean isBeginFilter) {
        // True shows the skin's no-results text; false hides the whole empty layout.
        if (isBeginFilter) {
            emptyContent.setVisibility(View.VISIBLE);
            String desc = SkinResourcesUtils.getString("qobuz_No_Results");
            emptyText.setText(desc);
        } else {
            emptyContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Every message goes to the base class first; only a genre-filter message also reloads the
        // grid from the first page.
        if (data instanceof MessageItem) {
            MessageItem msgItem = (MessageItem) data;
            if (msgItem.getType() == MessageType.Type_MainPage_Filter_Genres) {
                resetList();
                searchQobuzPlaylists();
            }
        }
    }

    /**
     * Drops the held list, zeroes both paging counters and moves to a new request generation, so
     * any reply to a request sent earlier is ignored.
     */
    private void resetList() {
        if (mCurrList != null) {
            mCurrList.clear();
            mCurrList = null;
        }
        offset = 0;
        mFetched = 0;
        mRequestSeq++;
    }
}
