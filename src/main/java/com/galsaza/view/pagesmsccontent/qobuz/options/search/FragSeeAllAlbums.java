/*
 * Lists every album that matches a search query, loads more when the user pulls up at the end, and
 * opens an album detail page on tap. The query must be set through setQueryData before the view is
 * built, because initView copies it into the title. The first request fires 100 ms after the entry
 * animation ends. Each pull from the end sets the offset to the number of albums already held and
 * requests up to LIMIT more. Results are appended to mCurrList on the main thread and given to the
 * adapter, and an empty-state panel is shown when nothing has loaded.
 */
package com.galsaza.view.pagesmsccontent.qobuz.options.search;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.galsaza.adapter.qobuz.QobuzSeeAllAlbumsAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.search.SearchAlbumsData;
import com.galsaza.model.qobuz.search.SearchAlbumsItem;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;

import java.util.ArrayList;
import java.util.List;

public class FragSeeAllAlbums extends FragQobuzBase {

    /**
     * Maximum number of albums asked for in each request.
     */
    private static final int LIMIT = 500;
    private Resources mResources;

    /**
     * Created with no looper argument, so it binds to the thread that constructs the fragment,
     * normally the main thread. The callback work posted through it therefore runs there.
     */
    private Handler uihd = new Handler();
    private TextView vTitle = null;
    private Button vBack = null;
    private Button vMore = null;

    private RelativeLayout vContainer = null;
    private RelativeLayout emptyContent = null;
    private TextView emptyText = null;

    private List<QobuzBaseItem> mCurrList = null;
    private QobuzSeeAllAlbumsAdapter mAdapter = null;
    /**
     * Starts at 0 and changes only in onRefresh, so the first search asks for the first page.
     */
    private int mOffset = 0;
    private String mStrQuery = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bNPTRListViewRefresh = false;
    }

    @Override
    protected void onFragAnimationEnd() {
        // The first search is delayed 100 ms past the entry animation, so loading starts only
        // after the transition has finished.
        uihd.postDelayed(new Runnable() {

            @Override
            public void run() {
                searchAlbums();
            }

        }, 100);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_qobuz_see_all_artists, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();
        vContainer = (RelativeLayout) cview.findViewById(R.id.container);
        emptyContent = (RelativeLayout) cview.findViewById(R.id.vinfolayout);
        emptyText = (TextView) cview.findViewById(R.id.vemptyHint);
        vTitle = (TextView) cview.findViewById(R.id.vtitle);
        vBack = (Button) cview.findViewById(R.id.vback);
        vMore = (Button) cview.findViewById(R.id.vmore);
        mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
        // Pulling is allowed only from the end, so a pull loads the next page rather than
        // reloading from the top.
        mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPTRListView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text)));
        mPTRListView.getRefreshableView().setScrollingCacheEnabled(false);
        initPageView(cview);

        // Read once here, so calling setQueryData after the view exists changes later searches but
        // not the title.
        vTitle.setText(null == mStrQuery ? "" : mStrQuery);
        vTitle.setEllipsize(TextUtils.TruncateAt.END);

        vMore.setVisibility(View.INVISIBLE);
        vMore.setBackgroundResource(R.drawable.select_icon_more);
        toastEmptyView(false);
        mAdapter = new QobuzSeeAllAlbumsAdapter(getActivity(), this);
        mPTRListView.setAdapter(mAdapter);
    }

    @Override
    public void bindSlots() {
        vBack.setOnClickListener(view -> FragmentTabUtils.popBack(FragSeeAllAlbums.this));
        mPTRListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: after a first page of 500 albums, the offset becomes 500 and the next
                // request starts there. If nothing has ever loaded, mCurrList is null, the offset
                // stays 0 and the first page is requested again.
                if (mCurrList != null) {
                    mOffset = mCurrList.size();
                }
                searchAlbums();
            }
        });

        mAdapter.setOnItemClickListener(new QobuzSeeAllAlbumsAdapter.IOnItemClickedListenerImp() {

            @Override
            public void onItemClick(int pos) {
                // pos indexes mCurrList, the same list handed to the adapter. The cast holds
                // because onSuccess adds only SearchAlbumsItem entries.
                SearchAlbumsItem itemTmp = (SearchAlbumsItem) mCurrList.get(pos);
                QobuzNewReleasesItem newsreleaseItem = itemTmp.coverReleaseItem(itemTmp);
                newsreleaseItem.itemType = 2;

                FragQobuzDetail detailPage = new FragQobuzDetail();
                detailPage.setDetailItem(newsreleaseItem);
                FragmentTabUtils.addFragment(FragSeeAllAlbums.this, detailPage, true);
            }
        });
    }

    private void searchAlbums() {
        // The progress dialog is shown before every request and dismissed in both callback paths.
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("qobuz_Loading____"));
        QobuzRequestAction.searchAllAlbums(mStrQuery, mOffset, LIMIT, callBack);
    }

    QobuzRequestAction.IRequestCallBack callBack = new QobuzRequestAction.IRequestCallBack() {

        @Override
        public void onSuccess(final List<QobuzBaseItem> list) {
            // Dismissed before the null checks, so the dialog still closes when the handler or
            // adapter is gone.
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            if (uihd == null) return;
            if (mAdapter == null) return;
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    mPTRListView.onRefreshComplete();
                    if (list != null && list.size() > 0) {
                        // Only the first element of the result is used, cast to SearchAlbumsData.
                        // Its album list is appended rather than replacing the current one, so
                        // pages accumulate.
                        List<SearchAlbumsItem> list2 = ((SearchAlbumsData) list.get(0)).mAlbumItemsList;
                        if (mCurrList == null) mCurrList = new ArrayList<QobuzBaseItem>();
                        if (list2 != null && list2.size() > 0) mCurrList.addAll(list2);
                    }

                    // The empty state appears only if nothing has accumulated. An empty later page
                    // keeps the rows already shown.
                    if (null != mCurrList && 0 != mCurrList.size()) {
                        toastEmptyView(false);
                        mAdapter.setCurrList(mCurrList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        toastEmptyView(true);
                    }
                }
            });
        }

        @Override
        public void onFailed(Throwable e, final int errCode) {
            // On failure, rows loaded earlier stay visible. Here the dialog is dismissed inside
            // the posted runnable, after the list is updated.
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    if (mCurrList != null && mCurrList.size() != 0) {
                        toastEmptyView(false);
                        mAdapter.setCurrList(mCurrList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        toastEmptyView(true);
                    }
                    mPTRListView.onRefreshComplete();
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            });
        }
    };


    /**
     * true shows the panel with the no-results text, and false hides it completely.
     */
    private void toastEmptyView(boolean state) {
        if (state) {
            emptyContent.setVisibility(View.VISIBLE);
            String text_no_data = SkinResourcesUtils.getString("qobuz_No_Results");
            emptyText.setText(text_no_data);
        } else {
            emptyContent.setVisibility(View.GONE);
        }
    }

    /**
     * Must be called before the view is created for the title to show it. Each search reads this
     * field again when it runs.
     */
    public void setQueryData(String str) {
        mStrQuery = str;
    }

}
