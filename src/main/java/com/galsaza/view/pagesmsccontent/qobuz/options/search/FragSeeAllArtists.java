/*
 * Lists every playlist or rather every artist matching a search query in a pull-to-refresh list,
 * loaded page by page through QobuzRequestAction.searchAllArtists. setQueryData supplies the query
 * before the view is built. The first page is requested once the entry animation ends, and each
 * pull from the list end asks for the next page, starting at the number of artists already held.
 * The shared callBack appends each page to mCurrList on the handler's thread and switches between
 * the list and a no-results panel. Tapping a row opens FragQobuzDetail for that artist.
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
import com.galsaza.adapter.qobuz.QobuzSeeAllArtistsAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.search.SearchArtistsData;
import com.galsaza.model.qobuz.search.SearchArtistsItem;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;

import java.util.ArrayList;
import java.util.List;

public class FragSeeAllArtists extends FragQobuzBase {

    /**
     * Result handling is posted through this handler so list and view changes run on the thread
     * that constructed the fragment; it also delays the first search.
     */
    private Handler     uihd                           = new Handler();
    private TextView    vTitle                      = null;
    private Button      vBack                       = null;
    private Button      vMore                       = null;
    private RelativeLayout vContainer                = null;
    private RelativeLayout emptyContent           = null;
    private TextView       emptyText              = null;
    /**
     * All artists loaded so far, across every page. It stays null until a response with a
     * non-empty result list arrives, and it is never reassigned after that, so later pages are
     * appended to it.
     */
    private List<QobuzBaseItem> mCurrList               = null;
    private QobuzSeeAllArtistsAdapter mAdapter                     = null;
    /**
     * Page size: each request asks for at most 500 artists.
     */
    private static final int    LIMIT               = 500;
    /**
     * Start index of the next request. It is 0 for the first page, and a pull from the end sets it
     * to the number already loaded; for example, after one full page of 500 it becomes 500.
     */
    private int                 mOffset             = 0 ;
    private String mStrQuery                      = "";
    private Resources           mResources;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.bNPTRListViewRefresh = false;
    }

    @Override
    protected void onFragAnimationEnd() {
        // The first search starts here, 100 ms after the entry animation ends, not in
        // onCreateView.
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
               searchArtists();
            }
        }, 100);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // cview is kept across calls, so views, listeners and the adapter are set up only on the
        // first call, and later calls return the same view with its loaded rows. initView must run
        // before bindSlots, because bindSlots uses mAdapter and the buttons that initView assigns.
        if(cview == null) {
            cview = inflater.inflate(R.layout.frag_qobuz_see_all_albums, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }


    @Override
    public void initView() {

        mResources= ZentaliaApplication.me.getResources();
        vContainer                          = (RelativeLayout)cview.findViewById(R.id.container);
        emptyContent                        = (RelativeLayout)cview.findViewById(R.id.vinfolayout);
        emptyText                           = (TextView)cview.findViewById(R.id.vemptyHint);
        vTitle = (TextView)cview.findViewById(R.id.vtitle);
        vBack = (Button)cview.findViewById(R.id.vback);
        vMore = (Button)cview.findViewById(R.id.vmore);

        mPTRListView = (PTRListView)cview.findViewById(R.id.vlist);
        // Only pulling past the end of the list triggers onRefresh, and here that loads the next
        // page instead of reloading.
        mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPTRListView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text)));
        mPTRListView.getRefreshableView().setScrollingCacheEnabled(false);
        initPageView(cview);
        // The title shows the query, so setQueryData has to be called before the view is first
        // created; a null query gives an empty title.
        vTitle.setText(mStrQuery == null ? "":mStrQuery);
        vTitle.setEllipsize(TextUtils.TruncateAt.END);
        vMore.setVisibility(View.INVISIBLE);
        vMore.setBackgroundResource(R.drawable.select_icon_more);
        // The no-results panel stays hidden until a callback finds nothing loaded.
        toastEmptyView(false);
        mAdapter = new QobuzSeeAllArtistsAdapter(getActivity(),this);
        mPTRListView.setAdapter(mAdapter);
    }

    @Override
    public void bindSlots()
    {
        vBack.setOnClickListener(view -> FragmentTabUtils.popBack(this));

        mPTRListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The next page begins after the items already held; if nothing has loaded yet,
                // mOffset keeps its previous value.
                if(mCurrList!=null){
                    mOffset = mCurrList.size();
                }
                searchArtists();
            }
        });
        mAdapter.setOnItemClickListener(new QobuzSeeAllArtistsAdapter.IOnItemClickedListenerImp() {
            @Override
            public void onItemClick(int pos) {
                // pos indexes mCurrList, which the callback hands to the adapter. The cast holds
                // because only SearchArtistsItem lists are added to it. The item is converted to a
                // release item, and the detail page is flagged as an artist page before it is
                // added on top of this fragment.
                SearchArtistsItem item = (SearchArtistsItem) mCurrList.get(pos);
                QobuzNewReleasesItem releasesItem = item.coverReleaseItem(item);
                FragQobuzDetail fragQobuzDetail = new FragQobuzDetail();
                fragQobuzDetail.setTypeArtist(true);
                fragQobuzDetail.setDetailItem(releasesItem);
                FragmentTabUtils.addFragment(FragSeeAllArtists.this, fragQobuzDetail,true);
            }
        });
    }


    QobuzRequestAction.IRequestCallBack callBack = new QobuzRequestAction.IRequestCallBack() {
        @Override
        public void onSuccess(final List<QobuzBaseItem> list) {
            // The progress dialog is closed before the null checks, so it closes even when those
            // checks return early.
            ZentaliaApplication.me.showProgDlg(getActivity(),false, null);
            if(uihd == null) return;
            if(mAdapter == null) return;

            uihd.post(new Runnable() {
                @Override
                public void run() {
                    mPTRListView.onRefreshComplete();
                    if (list != null && list.size() > 0) {
                        // Only the first response element is read, cast to SearchArtistsData, and
                        // its artist list is appended after earlier pages. An empty response or an
                        // empty page leaves mCurrList unchanged.
                        List<SearchArtistsItem> playlistItems = ((SearchArtistsData)list.get(0)).mArtistsItemList;
                        if(mCurrList==null){
                            mCurrList = new ArrayList<>();
                        }
                        if(playlistItems != null && playlistItems.size() > 0) {
                            mCurrList.addAll(playlistItems);
                        }
                    }
                    // The no-results panel appears only when nothing has loaded at all; an empty
                    // later page keeps the existing rows on screen.
                    if(mCurrList == null || mCurrList.size() == 0){
                        toastEmptyView(true);
                    }else{
                        toastEmptyView(false);
                        mAdapter.setCurrList(mCurrList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public void onFailed(Throwable e, int errCode) {
            uihd.post(new Runnable() {
                @Override
                public void run() {

                    // A failure keeps whatever earlier pages loaded and shows the no-results panel
                    // only if that is nothing. It then ends the pull animation and closes the
                    // dialog opened by searchArtists.
                    if(mCurrList == null || mCurrList.size() == 0){
                        toastEmptyView(true);
                    }else{
                        toastEmptyView(false);
                        mAdapter.setCurrList(mCurrList);
                        mAdapter.notifyDataSetChanged();
                    }

                    mPTRListView.onRefreshComplete();
                    ZentaliaApplication.me.showProgDlg(getActivity(),false, null);
                }
            });

        }
    };

    private void searchArtists(){
        // Opens the progress dialog that either callback closes, then requests up to LIMIT artists
        // for the query, starting at mOffset.
        ZentaliaApplication.me.showProgDlg(getActivity(),true, SkinResourcesUtils.getString("qobuz_Loading____"));
        QobuzRequestAction.searchAllArtists(mStrQuery,mOffset,LIMIT,callBack);
    }

    /**
     * true shows the panel with the no-results skin string; false sets it to GONE, so it takes no
     * layout space.
     */
    private void toastEmptyView(boolean isEmpty){
        if(isEmpty){
            emptyContent.setVisibility(View.VISIBLE);
            String emptyStr = SkinResourcesUtils.getString("qobuz_No_Results");
            emptyText.setText(emptyStr);
        }else{
            emptyContent.setVisibility(View.GONE);
        }
    }

    /**
     * The same text titles the page and drives every page request.
     */
    public void setQueryData(final String query){
        mStrQuery = query;
    }
}
