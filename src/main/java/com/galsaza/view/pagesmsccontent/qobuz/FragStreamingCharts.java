/*
 * Shows a paged streaming-charts list loaded 50 items per request, where pulling at the bottom
 * fetches the next page at the count of items received so far. Replies go through a shared
 * callback that posts to the main thread, adds only items with ids not yet held, and hands the
 * held list to the adapter. Resume and a genre-filter message clear the list, rewind to offset 0
 * and bump a sequence number, and replies from requests started before that bump are discarded. A
 * tapped row is turned into a release item and shown in a detail fragment.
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
import com.galsaza.adapter.qobuz.QobuzStreamingChartsAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzStreamingChartsItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FragStreamingCharts extends FragQobuzBase {
    /**
     * Bound to the looper of the thread that constructs the fragment; replies are posted through
     * it so the list view and panel are changed there.
     */
    private Handler uihd = new Handler();

    private RelativeLayout vContainer = null;
    private RelativeLayout emptyContent = null;
    private TextView emptyText = null;

    /**
     * Null before the first non-empty reply and after each reset; otherwise the list object
     * returned by the first page, with later pages appended to it.
     */
    private List<QobuzBaseItem> mCurrList = null;
    private QobuzStreamingChartsAdapter mAdapter = null;

    private Resources mResources;
    private int mOffset = 0;
    /**
     * Items received since the last reset, kept as the highest offset plus page size so a repeated
     * page is not counted twice.
     */
    private int mFetched = 0;
    /**
     * Each reset increments it; volatile because replies may read it on a thread other than the
     * one that resets it.
     */
    private volatile int mRequestSeq = 0;
    /**
     * Items per request. The offset sent is the number of items received, so once 50 items are
     * held the next pull requests items from offset 50.
     */
    private static final int LIMIT = 50;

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
        // The layout is inflated and wired once; later calls return the same view so listeners are
        // not added again.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_qobuz_streamingcharts, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt from the first page on every resume.
        resetList();
        searchStreamingCharts();
    }

    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();

        vContainer = (RelativeLayout) cview.findViewById(R.id.container);
        emptyContent = (RelativeLayout) cview.findViewById(R.id.emtpy_layout);
        emptyText = (TextView) cview.findViewById(R.id.emtpy_textview);

        mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
        // Only the pull from the bottom is enabled, and it serves as the trigger for the next
        // page.
        mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPTRListView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(
                LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text)));
        mPTRListView.getRefreshableView().setScrollingCacheEnabled(false);

        initPageView(cview);
        toastEmptyView(false);

        mAdapter = new QobuzStreamingChartsAdapter(getActivity(), this);
        mPTRListView.setAdapter(mAdapter);
    }

    @Override
    public void bindSlots() {
        mPTRListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (mCurrList != null) {
                    // The offset continues after the items already received. With no list yet it
                    // stays at its current value, 0 after resetList.
                    mOffset = mFetched;
                }
                searchStreamingCharts();
            }
        });

        mAdapter.setOnItemClickedListener(new QobuzStreamingChartsAdapter.IOnItemClickedListener() {
            @Override
            public void onListItemClicked(int position) {
                // Errors from a stale position, an item of another type or building the detail
                // page are caught and printed, so a tap never crashes the page.
                try {
                    // The position indexes mCurrList, the list the adapter was last given.
                    QobuzStreamingChartsItem item = (QobuzStreamingChartsItem) mCurrList
                            .get(position);
                    QobuzNewReleasesItem item1 = item.coverReleaseItem(item);
                    FragQobuzDetail detail = new FragQobuzDetail();
                    detail.setDetailItem(item1);
                    FragmentTabUtils.addFragment(FragStreamingCharts.this, detail, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    public void initUtils() {
        super.initUtils();
        StatusBarUtils.setPageStatusBarPaddingTop(cview, false);
    }

    private void searchStreamingCharts() {
        toastEmptyView(false);
        ZentaliaApplication.me.showProgDlg(getActivity(), true,
                SkinResourcesUtils.getString("qobuz_Loading____"));
        // Snapshot of the sequence; a reset before the reply arrives makes it stale. Example: sent
        // with 2, reset raises it to 3, reply dropped because 2 != 3.
        final int seq = mRequestSeq;
        QobuzRequestAction.searchStreamingCharts(mOffset, LIMIT, new QobuzRequestAction.IRequestCallBack() {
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

    QobuzRequestAction.IRequestCallBack callBack = new QobuzRequestAction.IRequestCallBack() {
        @Override
        public void onSuccess(final List<QobuzBaseItem> list) {
            // The dialog is dismissed first, so the early returns below do not leave it showing.
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            if (uihd == null) {
                return;
            }

            if (mAdapter == null) {
                return;
            }

            // Unlike the request wrapper, the posted task does not check the sequence again, so a
            // reset between posting and running still lets this page through.
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    mPTRListView.onRefreshComplete();
                    // A page can arrive twice (cache, then network), so the count of items
                    // received is taken from the offset asked for, not summed.
                    if (list != null) {
                        // Example: offset 0 with 50 items gives 50; a second copy of that page
                        // gives max(50, 50) = 50, so the next pull asks for offset 50.
                        mFetched = Math.max(mFetched, mOffset + list.size());
                    }
                    // An empty first page keeps mCurrList as is, null after a reset, passes it to
                    // the adapter and shows the "no results" panel. An empty later page changes
                    // nothing.
                    if (null == list || list.size() == 0) {
                        if (mOffset == 0) toastEmptyView(true);
                    } else {
                        toastEmptyView(false);

                        // filterList is used only when items are held, so a page is never merged
                        // into a null or empty list.
                        if (null != mCurrList && mCurrList.size() > 0) {
                            filterList(list);
                        } else {
                            mCurrList = list;
                        }

                    }
                    // The adapter is handed the held list after each reply, even when the page was
                    // empty and nothing changed.
                    mAdapter.setCurrList(mCurrList);
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onFailed(Throwable e, int errorCode) {
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    if (mCurrList == null || mCurrList.size() == 0) {
                    } else {
                        // After a failure with items already shown, the panel stays hidden and the
                        // adapter gets the held list again.
                        toastEmptyView(false);
                        mAdapter.setCurrList(mCurrList);
                        mAdapter.notifyDataSetChanged();
                    }

                    // The pull indicator and progress dialog are cleared whatever the held list
                    // contains.
                    mPTRListView.onRefreshComplete();
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            });
        }
    };

    /**
     * Appends each streaming-charts item from list whose id matches no held item; other types are
     * dropped. The page must not be null here, and each held id must not be null because equals is
     * called on it.
     */
    private void filterList(List<QobuzBaseItem> list) {
        List<QobuzBaseItem> tmpList = new ArrayList<QobuzBaseItem>();
        for (int i = 0, count = list.size(); i < count; i++) {
            QobuzBaseItem item = list.get(i);
            if (!(item instanceof QobuzStreamingChartsItem)) {
                continue;
            }
            boolean isExist = false;
            for (int i1 = 0, count1 = mCurrList.size(); i1 < count1; i1++) {
                QobuzBaseItem item1 = mCurrList.get(i1);
                if (!(item1 instanceof QobuzStreamingChartsItem)) {
                    continue;
                } else if (((QobuzStreamingChartsItem) item1).id
                        .equals(((QobuzStreamingChartsItem) item).id)) {
                    isExist = true;
                    break;
                }
            }

            if (!isExist) {
                tmpList.add(item);
            }
        }

        // Items are appended after the scan, so duplicates inside one page are not checked against
        // each other; held ids a and page b, b adds both copies of b.
        mCurrList.addAll(tmpList);
    }

    /**
     * Shows or hides the "no results" panel.
     */
    private void toastEmptyView(boolean isShow) {
        if (isShow) {
            emptyContent.setVisibility(View.VISIBLE);
            String emptyTip = SkinResourcesUtils.getString("qobuz_No_Results");
            emptyText.setText(emptyTip);
        } else {
            emptyContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageItem) {
            MessageItem msg = (MessageItem) data;
            // A genre change reloads from the first page; other messages only reach the
            // superclass.
            if (msg.getType() == MessageType.Type_MainPage_Filter_Genres) {
                resetList();
                searchStreamingCharts();
            }
        }
    }

    /**
     * Dropping the list, rewinding offset and count and bumping the sequence together start a
     * fresh load and turn away replies to earlier requests.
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
