/*
 * Shows Qobuz's selected releases in a pull-to-refresh list, fetched in pages of LIMIT through
 * QobuzRequestAction. Each resume and each genre-filter message calls resetList and then requests
 * the first page; pulling from the end requests the next page from mFetched. Replies pass a check
 * against mRequestSeq, so those sent before a reset are dropped, then callBack merges each page
 * into mCurrList by id and refreshes the adapter on uihd. Tapping a row converts its item to a
 * QobuzNewReleasesItem and opens FragQobuzDetail with it.
 */
package com.galsaza.view.pagesmsccontent.qobuz;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.qobuz.QobuzRequestAction;
import com.galsaza.adapter.qobuz.QobuzSelectedByQobuzAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzSelectedByQobuzItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FragSelectedByQobuz extends FragQobuzBase {
    /**
     * Page size for every request. mOffset becomes the number of items received, so after one full
     * page the next request asks from 50.
     */
    private static final int LIMIT = 50;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the fragment; both callBack branches do their view work through it.
     */
    private Handler uihd;
    private RelativeLayout vContainer;
    private RelativeLayout emptyContent;
    private TextView emptyText;
    private Resources mResources;

    /**
     * Null when nothing is held; the first non-empty reply is kept as this list object and later
     * pages are appended to it.
     */
    private List<QobuzBaseItem> mCurrList = null;
    private QobuzSelectedByQobuzAdapter mAdapter = null;
    /**
     * Start index for the next request: 0 after resetList, otherwise copied from mFetched on a
     * pull.
     */
    private int mOffset = 0;
    /**
     * End index of the furthest page received, which becomes mOffset on the next pull.
     */
    private int mFetched = 0;
    /**
     * Request generation: bumped by resetList and remembered by each request, so replies from
     * before a reset are dropped.
     */
    private volatile int mRequestSeq = 0;

    public FragSelectedByQobuz() {
        super();
        uihd = new Handler();
        vContainer = null;
        emptyContent = null;
        emptyText = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bNPTRListViewRefresh = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated and wired once; a repeated call returns the same cview without setting it up
        // again.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_qobuz_selectedbyqobuz, null);
            initView();
            bindSlots();
            initUtils();
        }

        return cview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting first makes the first request start at 0 and discards any reply still pending
        // from before the resume.
        resetList();
        searchSelectedByQobuz();
    }

    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();
        vContainer = (RelativeLayout) cview.findViewById(R.id.container);
        emptyContent = (RelativeLayout) cview.findViewById(R.id.emtpy_layout);
        emptyText = (TextView) cview.findViewById(R.id.emtpy_textview);

        mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
        mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPTRListView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text)));
        mPTRListView.getRefreshableView().setScrollingCacheEnabled(false);

        toastEmptyView(false);

        initPageView(cview);

        mAdapter = new QobuzSelectedByQobuzAdapter(getActivity(), this);
        mPTRListView.setAdapter(mAdapter);
    }

    @Override
    public void bindSlots() {
        // One listener handles the refresh; with PULL_FROM_END set in initView, it serves the pull
        // from the end of the list.
        mPTRListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The next page begins after the items already received. If none are held, mOffset
                // is left unchanged.
                if (mCurrList != null) {
                    mOffset = mFetched;
                }
                searchSelectedByQobuz();
            }
        });

        // Clicks come through the adapter's own listener; pos indexes mCurrList, and each entry is
        // read as a QobuzSelectedByQobuzItem and converted with coverReleaseItem before the detail
        // page opens.
        mAdapter.setOnItemClickedListener(new QobuzSelectedByQobuzAdapter.IOnItemClickedListener() {
            @Override
            public void onListItemClicked(int pos) {
                QobuzSelectedByQobuzItem selectedByQobuzItem = (QobuzSelectedByQobuzItem) mCurrList.get(pos);
                QobuzNewReleasesItem item = selectedByQobuzItem.coverReleaseItem(selectedByQobuzItem);
                FragQobuzDetail frag = new FragQobuzDetail();
                frag.setDetailItem(item);
                FragmentTabUtils.addFragment(FragSelectedByQobuz.this, frag, true);
            }
        });
    }

    @Override
    public void initUtils() {
        super.initUtils();
        StatusBarUtils.setPageStatusBarPaddingTop(cview, false);
    }

    /**
     * 获取Selected by Qobuz列表
     */
    private void searchSelectedByQobuz() {
        toastEmptyView(false);
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("qobuz_Loading____"));
        // For example, a request sent while mRequestSeq is 5 is ignored on reply if a resume or a
        // genre filter has since raised it to 6.
        final int seq = mRequestSeq;
        QobuzRequestAction.searchSelectedByQobuz(mOffset, LIMIT, new QobuzRequestAction.IRequestCallBack() {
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
     * Shared handler for replies that passed the sequence check; both branches post their view
     * work to uihd.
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
                    mPTRListView.onRefreshComplete();
                    // A page can arrive twice (cache, then network), so the count of items
                    // received is taken from the offset asked for, not summed.
                    if (list != null) {
                        // For example, mOffset 50 and a page of 50 items give mFetched 100; the
                        // same page arriving again leaves it at 100.
                        mFetched = Math.max(mFetched, mOffset + list.size());
                    }
                    boolean listEmpty = list == null || list.size() == 0;
                    // No-results is shown only for a null or empty first page (mOffset 0); an
                    // empty later page keeps the current rows.
                    if (!listEmpty || mOffset != 0) {
                        toastEmptyView(false);
                        if (mCurrList != null && mCurrList.size() > 0) {
                            // filterList returns at once for a null page, so a null reply leaves
                            // the held rows unchanged.
                            filterList(list);
                        } else
                            mCurrList = list;
                    } else {
                        toastEmptyView(true);
                    }
                    mAdapter.setCurrList(mCurrList);
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onFailed(Throwable error, int code) {
            // Posted like onSuccess, so the held list and the views are touched on the same
            // looper.
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    // The held rows are shown again; with nothing held, the empty view stays
                    // hidden as searchSelectedByQobuz left it.
                    if (mCurrList != null && mCurrList.size() != 0) {
                        toastEmptyView(false);
                        mAdapter.setCurrList(mCurrList);
                        mAdapter.notifyDataSetChanged();
                    }
                    mPTRListView.onRefreshComplete();
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            });
        }
    };

    /**
     * 翻页的时候过滤重复数据
     *
     * @param list
     */
    private void filterList(List<QobuzBaseItem> list) {
        // A null page adds nothing.
        if (list == null) return;
        // Each incoming item is compared by id with every held item; for example, held ids a, b
        // and incoming b, c append only c. Incoming items of other types are skipped.
        List<QobuzBaseItem> tempList = new ArrayList<QobuzBaseItem>();
        int len1 = list.size();
        for (int j = 0; j < len1; j++) {
            QobuzBaseItem item2 = list.get(j);
            if (item2 instanceof QobuzSelectedByQobuzItem) {
                int len2 = mCurrList.size();
                boolean exist = false;
                for (int i = 0; i < len2; i++) {
                    QobuzBaseItem item1 = mCurrList.get(i);
                    if (item1 instanceof QobuzSelectedByQobuzItem) {
                        if (((QobuzSelectedByQobuzItem) item1).id.equals(((QobuzSelectedByQobuzItem) item2).id)) {
                            exist = true;
                            break;
                        }
                    }
                }
                if (!exist)
                    tempList.add(item2);
            }
        }
        // New items are appended in one step after the scan, so an id repeated within a single
        // page is added each time it appears.
        mCurrList.addAll(tempList);
    }

    /**
     * 当没有数据时显示空view
     *
     * @param isBeginFilter
     */
    private void toastEmptyView(boolean isBeginFilter) {
        // True shows the skin's no-results text; false hides the empty layout.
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
        // Every message reaches the base class first; only a genre-filter message also reloads the
        // list from the first page.
        if (data instanceof MessageItem) {
            MessageItem msgItem = (MessageItem) data;
            if (msgItem.getType() == MessageType.Type_MainPage_Filter_Genres) {
                resetList();
                searchSelectedByQobuz();
            }
        }
    }

    /**
     * Drops the held list, zeroes both paging counters and starts a new request generation, so any
     * earlier reply is ignored.
     */
    private void resetList() {
        if (mCurrList != null) {
            mCurrList.clear();
            mCurrList = null;
        }
        mOffset = 0;
        mFetched = 0;
        mRequestSeq++;
    }
}
