/*
 * Shows a paged list of album items fetched from a remote request, 50 at a time, with a pull at
 * the bottom of the list loading the next page. Pages are merged into mCurrList without repeating
 * an id, and that list is handed to the adapter. Tapping a row opens a detail fragment. onResume
 * and a genre-filter message both reset the paging state and fetch from offset 0. A sequence
 * number that each reset bumps lets replies to requests started before the reset be dropped, and
 * accepted replies are applied to the views through a Handler.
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
import com.galsaza.adapter.qobuz.QobuzSelectedByTheMediaAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzSelectedByTheMediaItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FragSelectedByTheMedia extends FragQobuzBase {
    /**
     * A no-argument Handler is bound to the looper of the thread that builds the fragment, and
     * reply handling is posted through it so the views are changed on that thread.
     */
    private Handler uihd = new Handler();

    private RelativeLayout vContainer = null;
    private RelativeLayout emptyContent = null;
    private TextView emptyText = null;

    /**
     * Null until the first non-empty page arrives, and again after each reset; after the first
     * page it is the list object the request returned, and later pages are appended into it.
     */
    private List<QobuzBaseItem> mCurrList = null;
    private QobuzSelectedByTheMediaAdapter mAdapter = null;

    private Resources mResources;
    /**
     * Offset sent with the next request; a pull copies mFetched into it only once a list exists.
     */
    private int mOffset = 0;
    /**
     * Largest offset-plus-page-size seen since the last reset, so it counts items received without
     * double counting a repeated page.
     */
    private int mFetched = 0;
    /**
     * Volatile because the request callbacks compare against it, and they may run on a thread
     * other than the one that calls resetList.
     */
    private volatile int mRequestSeq = 0;
    /**
     * Page size for every request. The offset is the number of items already received, so after a
     * first page of 50 the next pull asks for offset 50, count 50.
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
        // The view is inflated and wired only once and then reused, so the listeners and the
        // adapter are not bound a second time when the view is recreated.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_qobuz_selectedbyqobuz, null);
            // initView must run before bindSlots, which uses the list view and adapter created
            // there.
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume drops the held items and starts again from the first page.
        resetList();
        searchSelectedByTheMedia();
    }

    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();

        vContainer = (RelativeLayout) cview.findViewById(R.id.container);
        emptyContent = (RelativeLayout) cview.findViewById(R.id.emtpy_layout);
        emptyText = (TextView) cview.findViewById(R.id.emtpy_textview);

        mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
        // Only a pull at the bottom triggers onRefresh, which loads the next page instead of
        // reloading the list.
        mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPTRListView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(
                LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text)));
        mPTRListView.getRefreshableView().setScrollingCacheEnabled(false);
        toastEmptyView(false);

        initPageView(cview);

        mAdapter = new QobuzSelectedByTheMediaAdapter(getActivity(), this);
        mPTRListView.setAdapter(mAdapter);
    }

    @Override
    public void bindSlots() {
        mPTRListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (mCurrList != null) {
                    // The offset continues after the last item received. With no list loaded yet it
                    // keeps its current value, which is 0 after resetList.
                    mOffset = mFetched;
                }
                searchSelectedByTheMedia();
            }
        });

        mAdapter.setOnItemClickedListener(new QobuzSelectedByTheMediaAdapter.IOnItemClickedListener() {
            @Override
            public void onListItemClicked(int position) {
                // The position indexes mCurrList directly, so the adapter must be showing that
                // same list; it is passed in after each reply. The cast expects a
                // selected-by-the-media item at that position.
                QobuzSelectedByTheMediaItem item = (QobuzSelectedByTheMediaItem) mCurrList
                        .get(position);
                QobuzNewReleasesItem item1 = item.coverReleaseItem(item);

                FragQobuzDetail detail = new FragQobuzDetail();
                detail.setDetailItem(item1);
                FragmentTabUtils.addFragment(FragSelectedByTheMedia.this, detail, true);
            }

        });
    }

    @Override
    public void initUtils() {
        super.initUtils();
        StatusBarUtils.setPageStatusBarPaddingTop(cview, false);
    }

    private void searchSelectedByTheMedia() {
        toastEmptyView(false);
        ZentaliaApplication.me.showProgDlg(getActivity(), true,
                SkinResourcesUtils.getString("qobuz_Loading____"));
        // Captured before the request goes out. Example: seq is 3, a genre filter resets and
        // mRequestSeq becomes 4, then the old reply arrives; 3 != 4, so it is ignored.
        final int seq = mRequestSeq;
        QobuzRequestAction.searchSelectedByTheMedia(mOffset, LIMIT, new QobuzRequestAction.IRequestCallBack() {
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
            // The progress dialog is hidden before the early returns so it never stays up when the
            // reply is not applied.
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            if (uihd == null) {
                return;
            }

            if (mAdapter == null) {
                return;
            }
            final int seq = mRequestSeq;

            uihd.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the posted task, since a reset can run between posting
                    // and running it.
                    if (seq != mRequestSeq) {
                        return;
                    }
                    mPTRListView.onRefreshComplete();
                    // A page can arrive twice (cache, then network), so the count of items
                    // received is taken from the offset asked for, not summed.
                    if (list != null) {
                        // Example: a request at offset 50 returns 50 items, giving 100; the same
                        // page arriving again gives max(100, 100) = 100, so the next pull asks for
                        // offset 100, not 150.
                        mFetched = Math.max(mFetched, mOffset + list.size());
                    }
                    // An empty first page leaves mCurrList as it is, null after a reset, and the
                    // adapter is given that value; the "no results" panel is shown. An empty later
                    // page adds nothing.
                    if ((null == list || list.size() == 0) && mOffset == 0) {
                        toastEmptyView(true);
                    } else {
                        toastEmptyView(false);
                        // With items already shown, the page goes through filterList so ids
                        // already held are skipped; otherwise the returned list becomes the held
                        // list.
                        if (null != mCurrList && mCurrList.size() > 0) {
                            filterList(list);
                        } else {
                            mCurrList = list;
                        }
                    }
                    // The adapter is given the held list after every accepted reply, including an
                    // empty one, so it matches what the click handler indexes.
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
                        // When a failed request leaves items on screen, the panel is hidden and
                        // the adapter is given the held list again.
                        toastEmptyView(false);
                        mAdapter.setCurrList(mCurrList);
                        mAdapter.notifyDataSetChanged();
                    }

                    // Both the pull indicator and the progress dialog are cleared in every failure
                    // case.
                    mPTRListView.onRefreshComplete();
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            });
        }
    };

    /**
     * Adds to mCurrList each new item of the selected-by-the-media type whose id equals no held
     * item's id; items of other types are skipped. Each check walks the whole held list, and each
     * held id is dereferenced, so it must not be null. Example: held ids a and b, page a, c, c
     * adds c twice.
     */
    private void filterList(List<QobuzBaseItem> list) {
        if (list == null) return;
        List<QobuzBaseItem> tmpList = new ArrayList<QobuzBaseItem>();
        for (int i = 0, count = list.size(); i < count; i++) {
            QobuzBaseItem item = list.get(i);
            if (!(item instanceof QobuzSelectedByTheMediaItem)) {
                continue;
            }
            boolean isExist = false;
            for (int i1 = 0, count1 = mCurrList.size(); i1 < count1; i1++) {
                QobuzBaseItem item1 = mCurrList.get(i1);
                if (!(item1 instanceof QobuzSelectedByTheMediaItem)) {
                    continue;
                } else if (((QobuzSelectedByTheMediaItem) item1).id
                        .equals(((QobuzSelectedByTheMediaItem) item).id)) {
                    isExist = true;
                    break;
                }
            }

            if (!isExist) {
                tmpList.add(item);
            }
        }

        // New items are gathered first and appended together, so a page is checked only against
        // items held before this call.
        mCurrList.addAll(tmpList);
    }

    /**
     * Shows the "no results" panel when isShow is true and hides it otherwise.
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
        // Only a genre-filter message reloads this page; every other message is left to the
        // superclass.
        if (data instanceof MessageItem) {
            MessageItem msg = (MessageItem) data;
            if (msg.getType() == MessageType.Type_MainPage_Filter_Genres) {
                resetList();
                searchSelectedByTheMedia();
            }
        }
    }

    /**
     * Empties and drops the held list, rewinds paging to offset 0 and bumps the sequence, so
     * replies to requests already in flight are ignored.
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
