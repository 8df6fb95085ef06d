/*
 * Loads a grid of new releases in pages of LIMIT items, appending a page on each pull-up and
 * opening a detail page when an item is tapped. Each onResume and each genre filter message calls
 * resetList, which restarts paging at offset 0 and bumps a request sequence number.
 * searchNewReleases captures that number so replies from requests started before the latest reset
 * are dropped before reaching the shared callback. Accepted replies are merged into mCurrList on
 * the UI handler, skipping items whose id is already held, and the empty view shows only when the
 * first page comes back empty.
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
import com.galsaza.adapter.qobuz.QobuzNewReleasesAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FragQobuzNewRelease extends FragQobuzBase {
    /**
     * Page size sent with every request; the next page's offset grows by the number of items
     * actually received, not by this value.
     */
    private static final int LIMIT = 50;
    private Handler uihd = new Handler();
    private RelativeLayout vContainer = null;
    private RelativeLayout emptyContent = null;
    private TextView emptyText = null;
    private Resources mResources;
    private List<QobuzBaseItem> mCurrList = null;
    /**
     * Paging offset: the number of items already received. 0 means the first page.
     */
    private int offset = 0;
    /**
     * Highest end position received so far, offset plus reply size; pull-up copies it into offset.
     */
    private int mFetched = 0;
    /**
     * Written by resetList and read in request callbacks that may run on another thread; volatile
     * makes the latest value visible there.
     */
    private volatile int mRequestSeq = 0;
    private QobuzNewReleasesAdapter mAdapter = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mResources = ZentaliaApplication.me.getResources();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the login page, setup runs only on the call that inflates the view.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_qobuz_new_releases, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only pulling from the end is enabled, so the gesture only loads the next page.
        mPTRGridView.setJustScrolling(false);
        mPTRGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPTRGridView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text)));
        // Runs on every resume, so returning from a detail page reloads from the first page and
        // the earlier list is dropped.
        resetList();
        searchNewReleases();
    }

    @Override
    public void initView() {
        vContainer = (RelativeLayout) cview.findViewById(R.id.container);
        emptyContent = (RelativeLayout) cview.findViewById(R.id.emtpy_layout);
        emptyText = (TextView) cview.findViewById(R.id.emtpy_textview);
        mPTRGridView = (PTRGridView) cview.findViewById(R.id.vgrid);
        initPageView(cview);
        toastEmptyView(false);
        mAdapter = new QobuzNewReleasesAdapter(getActivity(), this);
        mPTRGridView.setAdapter(mAdapter);
    }

    @Override
    public void bindSlots() {
        mPTRGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Next offset is the count of items received, e.g. 50 items loaded gives offset 50
                // for the following request.
                if(mCurrList != null)
                    offset = mFetched;
                searchNewReleases();
            }
        });
        mPTRGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes mCurrList, the list handed to the adapter, and the cast
                // expects a new release item there.
                QobuzNewReleasesItem item = (QobuzNewReleasesItem) mCurrList.get(position);
                FragQobuzDetail frag = new FragQobuzDetail();
                frag.setDetailItem(item);
                FragmentTabUtils.addFragment(FragQobuzNewRelease.this, frag, true);
            }
        });

    }

    /**
     * Shared result handler; it is reached only through the sequence-checking wrapper in
     * searchNewReleases.
     */
    QobuzRequestAction.IRequestCallBack callBack = new QobuzRequestAction.IRequestCallBack() {
        @Override
        public void onSuccess(final List<QobuzBaseItem> list) {
            // The progress dialog is hidden before the guards, so it closes even when the reply is
            // then ignored.
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            if (uihd == null) return;
            if (mAdapter == null) return;
            uihd.post(new Runnable() {

                @Override
                public void run() {
                    FragQobuzNewRelease.this.mPTRGridView.onRefreshComplete();
                    // A page can arrive twice (cache, then network), so the count of items
                    // received is taken from the offset asked for, not summed.
                    if (list != null) {
                        mFetched = Math.max(mFetched, offset + list.size());
                    }
                    // && binds tighter than ||: the reply is used when it has items or when a
                    // later page was asked for. E.g. offset 50 with an empty reply keeps the grid
                    // and merges nothing; an empty reply at offset 0 shows the empty view.
                    if (list != null && list.size() != 0 || offset != 0) {
                        toastEmptyView(false);
                        // When nothing is held yet, the reply list object itself becomes
                        // mCurrList, and later pages are merged into that object.
                        if (mCurrList != null && mCurrList.size()>0) {
                            //过滤得到的list中已经存在的数据再增加到mCurrList中
                            if (list != null) filterList(list);
                        } else {
                            mCurrList = list;
                        }
                    } else {
                        toastEmptyView(true);
                    }
                    mAdapter.setCurrList(mCurrList);
                    mAdapter.notifyDataSetChanged();
                }
            });

        }

        @Override
        public void onFailed(Throwable error, int errCode) {
            // On failure any loaded items stay visible; with nothing loaded the empty view stays
            // hidden, because searchNewReleases hid it before the request.
            if(mCurrList != null && mCurrList.size() != 0){
                toastEmptyView(false);
                mAdapter.setCurrList(mCurrList);
                mAdapter.notifyDataSetChanged();
            }
            mPTRGridView.onRefreshComplete();
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
        }
    };

    private void searchNewReleases() {
        toastEmptyView(false);
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("qobuz_Loading____"));
        // E.g. a request sent with seq 3, then a reset raises mRequestSeq to 4; the late reply
        // sees 3 != 4 and is dropped, leaving the dialog and list to the new request.
        final int seq = mRequestSeq;
        QobuzRequestAction.searchNewReleases(LIMIT,offset, new QobuzRequestAction.IRequestCallBack() {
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
     * Only new release items from the reply are kept, and each is compared by id with every held
     * item, so the cost grows as reply size times list size. Duplicates within one reply are not
     * compared with each other, so both are added.
     */
    private void filterList(List<QobuzBaseItem> list) {
        List<QobuzBaseItem> tempList = new ArrayList<>();
        int size = list.size();
        for(int i = 0; i < size; i++){
            QobuzBaseItem item = list.get(i);
            if(item instanceof QobuzNewReleasesItem){
                int count = mCurrList.size();
                boolean isSame = false;
                for(int j = 0; j < count; j++){
                    QobuzBaseItem qobuzBaseItem = mCurrList.get(j);
                    if(qobuzBaseItem instanceof QobuzNewReleasesItem){
                        QobuzNewReleasesItem tempItem = (QobuzNewReleasesItem) qobuzBaseItem;
                        if(tempItem.id.equals(((QobuzNewReleasesItem) item).id)){
                            isSame = true;
                            break;
                        }
                    }
                }
                if(!isSame) tempList.add(item);
            }
        }

        mCurrList.addAll(tempList);
    }


    @Override
    public void initUtils() {
        super.initUtils();
        StatusBarUtils.setPageStatusBarPaddingTop(cview, false);
    }

    /**
     * true shows the empty layout with the no-results text; false hides it with GONE.
     */
    private void toastEmptyView(boolean isEmpty) {
        if (isEmpty) {
            emptyContent.setVisibility(View.VISIBLE);
            String noResultsText = SkinResourcesUtils.getString("qobuz_No_Results");
            emptyText.setText(noResultsText);
        } else {
            emptyContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageItem) {
            MessageItem item = (MessageItem) data;
            if (item.getType() != MessageType.Type_MainPage_Filter_Genres) {
                return;
            }
            resetList();
            searchNewReleases();
        }
    }

    /**
     * Bumping mRequestSeq means any request still in flight can't merge its reply into the fresh
     * list.
     */
    private void resetList(){
        if(mCurrList != null){
            mCurrList.clear();
            mCurrList = null;
        }
        offset = 0;
        mFetched = 0;
        mRequestSeq++;
    }



}
