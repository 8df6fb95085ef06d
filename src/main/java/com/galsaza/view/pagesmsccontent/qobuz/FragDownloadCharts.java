/*
 * Shows a paged download chart list that grows by 50 items each time the user pulls up at the
 * bottom, and opens a detail fragment for a tapped item. Every onResume resets the paging state
 * and bumps a request generation number, then asks for the first page. searchDownloadCharts
 * forwards a reply to callBack only if no reset has happened since the request was sent. callBack
 * moves its work to the UI thread through uihd, where it records how many items have arrived,
 * merges the page into mCurrList without duplicate ids, and refreshes the adapter.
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
import com.galsaza.adapter.qobuz.QobuzDownloadChartsAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzDownloadChartsItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;

import java.util.ArrayList;
import java.util.List;

public class FragDownloadCharts extends FragQobuzBase {
    /**
     * A Handler made with no arguments is bound to the Looper of the thread that builds the
     * fragment, and request callbacks post their UI work through it.
     */
    private Handler uihd = new Handler();
    private RelativeLayout vContainer = null;
    private RelativeLayout emptyContent = null;
    private TextView emptyText = null;
    private List<QobuzBaseItem> mCurrList = null;
    private QobuzDownloadChartsAdapter mAdapter = null;
    /**
     * mOffset is where the next request starts, and mFetched is the highest count of items
     * received so far.
     */
    private int mOffset = 0;
    private int mFetched = 0;
    /**
     * This is a generation counter: resetList increments it, and a reply that was captured under
     * an older value is dropped. Being volatile makes the increment visible to whatever thread the
     * callbacks run on.
     */
    private volatile int mRequestSeq = 0;
    private Resources mResources;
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
        // The view is inflated only once and then reused, so initView, bindSlots and initUtils run
        // once for each fragment instance, not each time the view is created.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_qobuz_downloadcharts, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset must come before the search so the request starts at offset 0 with the new
        // generation. For example, if a request made under generation 3 is still pending, the
        // resume raises the counter to 4 and that late reply is ignored.
        resetList();
        searchDownloadCharts();
    }

    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();
        vContainer = (RelativeLayout) cview.findViewById(R.id.container);
        emptyContent = (RelativeLayout) cview.findViewById(R.id.emtpy_layout);
        emptyText = (TextView) cview.findViewById(R.id.emtpy_textview);
        mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
        // Refresh fires only when the user pulls at the end of the list, which here loads the next
        // page instead of reloading.
        mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPTRListView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text)));
        mPTRListView.getRefreshableView().setScrollingCacheEnabled(false);
        // The empty view starts hidden and stays hidden while loading.
        toastEmptyView(false);
        initPageView(cview);
        mAdapter = new QobuzDownloadChartsAdapter(getActivity(), this);
        mPTRListView.setAdapter(mAdapter);
    }

    @Override
    public void bindSlots() {
        mPTRListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if(mCurrList != null){
                    // The next page starts at the count already received, e.g. 50 received →
                    // offset 50, limit 50. With no list held, the offset keeps its last value.
                    mOffset = mFetched;
                }
                searchDownloadCharts();
            }
        });

        mAdapter.setOnItemClickedListener(new QobuzDownloadChartsAdapter.IOnItemClickedListener() {
            @Override
            public void onListItemClicked(int pos) {
                // An out-of-range position, a null list or an item of another type throws inside
                // the try. The exception is swallowed, so item stays null and the tap is ignored.
                QobuzDownloadChartsItem item = null;
                try {
                    item = (QobuzDownloadChartsItem)mCurrList.get(pos);
                } catch (Exception e) {

                }

                if(item == null) {
                    return;
                }
                // The detail fragment takes a new-release item, so the chart item is converted
                // before it is handed over.
                QobuzNewReleasesItem releaseItem = item.coverReleaseItem(item);
                FragQobuzDetail frag = new FragQobuzDetail();
                frag.setDetailItem(releaseItem);
                FragmentTabUtils.addFragment(FragDownloadCharts.this, frag, true);
            }
        });
    }



    @Override
    public void initUtils(){
        super.initUtils();
        StatusBarUtils.setPageStatusBarPaddingTop(cview, false);
    }

    private void searchDownloadCharts() {
        // The progress dialog shown here is closed by callBack in both onSuccess and onFailed.
        toastEmptyView(false);
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("qobuz_Loading____"));
        // The generation is captured when the request is made and compared again when the reply
        // comes back.
        final int seq = mRequestSeq;
        QobuzRequestAction.searchDownloadCharts(mOffset, LIMIT, new QobuzRequestAction.IRequestCallBack() {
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

    // Appends only the chart items whose id is not already in the current list
    private void filterList(List<QobuzBaseItem> list) {
        // A null page adds nothing.
        if (list == null) return;
        List<QobuzBaseItem> correctlist = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
                QobuzBaseItem obj = list.get(i);
                if (obj instanceof QobuzDownloadChartsItem) {
                    // This is only reached when mCurrList is non-null and non-empty. Each new item
                    // is compared by id against every item held, so 50 new items against 200 held
                    // means up to 10,000 comparisons. Duplicates inside one incoming page are all
                    // kept, because they are only checked against items already held.
                    int currSize = mCurrList.size();
                    boolean bExisted = false;
                    for (int k = 0; k < currSize; k++) {
                        QobuzBaseItem objInner = mCurrList.get(k);
                        if (objInner instanceof QobuzDownloadChartsItem) {
                            if (((QobuzDownloadChartsItem) objInner).id.equals(((QobuzDownloadChartsItem) obj).id)) {
                                bExisted = true;
                                break;
                            }
                        }
                    }
                    if (!bExisted) {
                        correctlist.add(obj);
                    }
                }
        }
        mCurrList.addAll(correctlist);
    }

    private void toastEmptyView(boolean bEmpty) {
        if (bEmpty) {
            emptyContent.setVisibility(View.VISIBLE);
            String strEmpty = SkinResourcesUtils.getString("content_Fail");
            emptyText.setText(strEmpty);
        } else {
            emptyContent.setVisibility(View.GONE);
        }
    }

    private void resetList() {
        // Dropping the list makes the next successful page become the list itself instead of being
        // merged into it.
        if (mCurrList != null) {
            mCurrList.clear();
            mCurrList = null;
        }
        mOffset = 0;
        mFetched = 0;
        mRequestSeq++;
    }

    QobuzRequestAction.IRequestCallBack callBack = new QobuzRequestAction.IRequestCallBack() {

        @Override
        public void onSuccess(final List<QobuzBaseItem> list) {
            // The dialog is closed on the callback's own thread, before the UI work is posted.
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            if (uihd == null) {
                return;
            }

            if (mAdapter == null) {
                return;
            }
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    mPTRListView.onRefreshComplete();
                    // A page can arrive twice (cache, then network), so the count of items
                    // received is taken from the offset asked for, not summed.
                    if (list != null) {
                        // For example, a request at offset 50 that returns 50 items sets mFetched
                        // to 100. If the same page arrives again, the max keeps it at 100.
                        mFetched = Math.max(mFetched, mOffset + list.size());
                    }
                    // An empty or null first page (offset 0) changes nothing, so the adapter gets
                    // the current list, which is null after a reset. An empty later page still
                    // hides the empty view, and filterList returns at once on null.
                    if ((list != null && list.size() != 0) || mOffset != 0) {
                        toastEmptyView(false);
                        if (mCurrList != null && mCurrList.size() > 0) {
                            filterList(list);
                        } else {
                            // The first non-empty page's list object is adopted as mCurrList, and
                            // later pages are appended to it.
                            mCurrList = list;
                        }
                    }
                    mAdapter.setCurrList(mCurrList);
                    mAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onFailed(Throwable error, final int errorCode) {
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    // On failure, items already held stay on screen; if none are held, the list
                    // and the empty view are left as they are.
                    if (mCurrList != null && mCurrList.size() != 0) {
                        toastEmptyView(false);
                        mAdapter.setCurrList(mCurrList);
                        mAdapter.notifyDataSetChanged();
                    }
                    // The pull indicator and the dialog are cleared whether or not items were
                    // held.
                    mPTRListView.onRefreshComplete();
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            });
        }
    };

}
