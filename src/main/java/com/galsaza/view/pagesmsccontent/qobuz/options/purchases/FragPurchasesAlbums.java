/*
 * Shows the user's purchased albums in a pull-to-refresh list, filtered by the genres checked in
 * the shared FragQobuzFavorites.mFilterGenreList. onResume either re-filters the cached albums or
 * starts a request through searchAlbums. The request callback stores the album list from the first
 * result in mCurrList and calls refreshList, which filters it into mFilterList and then posts the
 * adapter update and the empty hint through uihd. Tapping a row turns the purchased album into a
 * detail item and pushes FragQobuzDetail. A genre-filter message arriving in update re-filters the
 * cached list without a new request.
 */
package com.galsaza.view.pagesmsccontent.qobuz.options.purchases;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.galsaza.adapter.qobuz.QobuzAlbumsAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.model.qobuz.playlist.GenresItem;
import com.galsaza.model.qobuz.purchases.QobuzPurchasesAlbumItem;
import com.galsaza.model.qobuz.purchases.QobuzPurchasesItem;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;
import com.galsaza.view.pagesmsccontent.qobuz.options.favorites.FragQobuzFavorites;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FragPurchasesAlbums extends FragQobuzBase {
    private Resources mResources;

    private ImageView vIcon;
    /**
     * Handler made when the fragment is constructed; callbacks post their view changes to it so
     * that they run on that thread.
     */
    private Handler uihd = new Handler();
    private RelativeLayout vContainer = null;
    private RelativeLayout emptyContent = null;
    private TextView emptyText = null;

    /**
     * Every album from the last response that carried an album list; it survives failed or empty
     * responses.
     */
    private List<QobuzBaseItem> mCurrList = new ArrayList<>();
    /**
     * The subset that the adapter displays, so click positions index into this list, not into
     * mCurrList.
     */
    private List<QobuzBaseItem> mFilterList = new ArrayList<>();
    private QobuzAlbumsAdapter mAdapter = null;
    private QobuzPurchasesItem mPurchasesItem = null;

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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is cached in cview, so the three setup calls run only once per
        // fragment instance. initView must come before bindSlots because bindSlots uses
        // mPTRListView and mAdapter.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_purcharses_albums, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void initUtils() {
        super.initUtils();
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);

        // The tinted icon can be null, and the background is then left unchanged.
        Drawable d = SkinResourcesUtils.getSingleTintDrawable(
                "sourcemanage_qobue_018",
                LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text));
        if (d != null) {
            vIcon.setBackground(d);
        }

        if (emptyText != null) {
            emptyText.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A cached list is only re-filtered, since the checked genres may have changed while the
        // page was hidden. An empty list triggers a new request.
        if (mCurrList != null && mCurrList.size() > 0) {
            refreshList();
        } else {
            searchAlbums();
        }
    }

    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();

        vIcon = cview.findViewById(R.id.vicon);
        vContainer = cview.findViewById(R.id.container);
        emptyContent = cview.findViewById(R.id.vinfolayout);
        emptyText = cview.findViewById(R.id.vemptyHint);
        mPTRListView = cview.findViewById(R.id.vlist);
        // Only a pull from the bottom raises onRefresh, and that reloads the whole purchase list
        // rather than a further page.
        mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPTRListView.getLoadingLayoutProxy().setLoadingTextColor(
                ColorStateList.valueOf(LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text)));
        mPTRListView.getRefreshableView().setScrollingCacheEnabled(false);
        initPageView(cview);
        mAdapter = new QobuzAlbumsAdapter(getActivity(), this);
        mPTRListView.setAdapter(mAdapter);
    }

    @Override
    public void bindSlots() {
        mPTRListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                searchAlbums();
            }
        });
        mAdapter.setOnItemClickListener(new QobuzAlbumsAdapter.IOnItemClickedListenerImp() {
            @Override
            public void onItemClick(int pos) {
                // The item comes from mFilterList, the same list that refreshList hands to the
                // adapter. If it is not a purchased album, the detail fragment is still pushed,
                // but without a detail item.
                QobuzBaseItem item = mFilterList.get(pos);
                FragQobuzDetail frag = new FragQobuzDetail();
                QobuzPurchasesAlbumItem s = null;
                if (item instanceof QobuzPurchasesAlbumItem) {
                    s = (QobuzPurchasesAlbumItem) mFilterList.get(pos);
                }
                if (s != null) {
                    QobuzNewReleasesItem m = s.coverReleaseItem(s);
                    m.itemType = 2;
                    frag.setDetailItem(m);
                }
                FragmentTabUtils.addFragment(FragPurchasesAlbums.this, frag, true);
            }
        });
    }

    private void searchAlbums() {
        // The empty hint is hidden while loading. Both callbacks dismiss the progress dialog and
        // end the pull-to-refresh animation.
        toastEmptyView(false);
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("qobuz_Loading____"));
        QobuzRequestAction.searchPurchases(callBack);
    }

    QobuzRequestAction.IRequestCallBack callBack = new QobuzRequestAction.IRequestCallBack() {

        @Override
        public void onSuccess(List<QobuzBaseItem> data) {
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    mPTRListView.onRefreshComplete();
                }
            });
            // Only the first element is read, cast to QobuzPurchasesItem. A null or empty
            // response, or a null album list, keeps the previous mCurrList, so the old albums are
            // rendered again.
            if (data != null && data.size() > 0) {
                mPurchasesItem = (QobuzPurchasesItem) data.get(0);
                if (mCurrList == null)
                    mCurrList = new ArrayList<>();
                if (mPurchasesItem.mPurchasesAlbumList != null)
                    mCurrList = mPurchasesItem.mPurchasesAlbumList;
            }
            refreshList();
        }

        @Override
        public void onFailed(Throwable error, int errorNo) {
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    mPTRListView.onRefreshComplete();
                }
            });
            refreshList();
        }
    };

    /**
     * With no genres in the shared list, mFilterList becomes the same list object as mCurrList.
     * Otherwise only albums whose genre_path holds the id of a checked GenresItem are kept. Albums
     * with no genre_path are dropped, and if no genre is checked the result is empty. Example: an
     * album with genre_path [112, 80] and a checked genre with id "80" misses on 112, matches on
     * 80, and is added once.
     */
    private void filterGenreIds() {
        // With nothing loaded, the empty hint is shown at once and mFilterList is emptied.
        if (mCurrList == null || mCurrList.size() <= 0) {
            toastEmptyView(true);
            mFilterList = new ArrayList<>();
            return;
        }

        if (mFilterList == null)
            mFilterList = new ArrayList<>();

        List<QobuzBaseItem> temp = FragQobuzFavorites.mFilterGenreList;
        if (temp == null || temp.size() <= 0) {
            mFilterList = mCurrList;
            return;
        }
        List<QobuzBaseItem> mTemp = new ArrayList<>();
        int len = mCurrList.size();
        for (int i = 0; i < len; i++) {
            QobuzBaseItem item = mCurrList.get(i);
            if (!(item instanceof QobuzPurchasesAlbumItem))
                continue;
            QobuzPurchasesAlbumItem t = (QobuzPurchasesAlbumItem) item;
            if (t.genre_path == null || t.genre_path.size() == 0)
                continue;
            genreLoop:
            for (int j = 0; j < t.genre_path.size(); j++) {
                int id = t.genre_path.get(j);
                int l = temp.size();
                for (int k = 0; k < l; k++) {
                    QobuzBaseItem n = temp.get(k);
                    if (!(n instanceof GenresItem)) {
                        continue;
                    }
                    GenresItem m = (GenresItem) n;
                    if (!m.bChecked)
                        continue;
                    // The genre id is a string and is parsed as a decimal int here, so it must
                    // hold a valid int for the comparison to run.
                    if (id == Integer.parseInt(m.id)) {
                        mTemp.add(item);
                        // The labeled break leaves both inner loops, so an album that matches
                        // several checked genres is added only once.
                        break genreLoop;
                    }
                }
            }
        }
        mFilterList = mTemp;
    }

    private void refreshList() {
        // Filtering runs on the calling thread, and only the adapter and visibility changes are
        // posted to uihd.
        if (uihd == null)
            return;
        if (mAdapter == null)
            return;
        filterGenreIds();
        uihd.post(new Runnable() {
            @Override
            public void run() {
                if (mFilterList == null || mFilterList.size() == 0) {
                    toastEmptyView(true);
                } else {
                    toastEmptyView(false);
                }
                // The adapter gets mFilterList itself, which keeps positions in onItemClick
                // aligned with the rows on screen.
                mAdapter.setCurrList(mFilterList);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * true shows the hint container with the localized no-purchases text, and false hides it. Both
     * branches use views set in initView.
     */
    private void toastEmptyView(boolean b) {
        if (b) {
            emptyContent.setVisibility(View.VISIBLE);
            String str = SkinResourcesUtils.getString("qobuz_No_available_albums_in_your_purchases");
            emptyText.setText(str);
        } else {
            emptyContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageItem) {
            MessageItem item = (MessageItem) data;
            // Only the purchases genre-filter message is handled; it re-filters the cached albums
            // without sending a new request.
            if (item.getType() == MessageType.Type_Purchases_Filter_Genres)
                refreshList();
        }
    }
}
