/*
 * Shows a grid of albums similar to one Qobuz release and opens an album's detail page when it is
 * tapped. The caller first gives the release and page title through setReleaseDataItem, and may
 * preload albums through setAlbumsDataItem. When the enter animation ends, a preloaded non-empty
 * list is shown directly; otherwise QobuzRequestAction fetches albums and its callback merges them
 * into mSimilarAlbums. UI updates go through the uihd handler. mSimilarAlbums is the list handed
 * to the adapter and also the one item clicks index into.
 */
package com.galsaza.view.pagesmsccontent.qobuz.albums;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.qobuz.QobuzRequestAction;
import com.galsaza.adapter.qobuz.NewReleaseDetailSimilarAlbumAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FragSimilarAlbumsDetail extends FragQobuzBase {
    private Resources mResources = null;
    private TextView vTitle = null;
    private Button vBack = null;
    private RelativeLayout emptyContent = null;
    private TextView emptyText = null;
    private Button vMore = null;
    private Handler uihd = new Handler();
    /**
     * Page size for the similar-albums request; with offset at 0, one request asks for at most 500
     * albums.
     */
    private static final int Limit = 500;
    private String mStrTitle = "";
    private NewReleaseDetailSimilarAlbumAdapter mSimilarAlbumAdapter = null;
    private List<QobuzBaseItem> mSimilarAlbums = new ArrayList<>();
    private QobuzNewReleasesItem mReleaseDataItem = null;
    /**
     * Only ever 0 in this class, so each request starts at the first result.
     */
    private int offset = 0;

    public FragSimilarAlbumsDetail() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // cview is kept across calls, so inflating, finding views and binding listeners happen
        // only the first time. A fragment brought back from the back stack reuses the same view.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_similar_albums_detail, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pull-from-end mode and loading-text colour are applied again on every resume.
        mPTRGridView.setJustScrolling(true);
        mPTRGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPTRGridView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text)));
    }

    @Override
    protected void onFragAnimationEnd() {
        // Runs 100 ms after the enter animation. A non-empty preloaded list is only displayed, and
        // a network request is made only when the list is null or empty.
        uihd.postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    if (null != mSimilarAlbums && mSimilarAlbums.size() > 0) {
                        refreshGridView();
                    } else {
                        searchRequest();
                    }
                } catch (Exception e) {
                }
            }
        }, 100);
    }

    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();
        vTitle = (TextView) cview.findViewById(R.id.vtitle);
        vBack = (Button) cview.findViewById(R.id.vback);
        vMore = (Button) cview.findViewById(R.id.vmore);
        emptyContent = (RelativeLayout) cview.findViewById(R.id.emtpy_layout);
        emptyText = (TextView) cview.findViewById(R.id.emtpy_textview);
        mPTRGridView = (PTRGridView) cview.findViewById(R.id.vgrid);
        // The title is read only here, so setReleaseDataItem must be called before the view is
        // first created for the title to appear.
        vTitle.setText(mStrTitle == null ? "" : mStrTitle);
        initPageView(cview);
        // The empty-state layout starts hidden until refreshGridView knows whether any albums
        // exist.
        toastEmptyView(false);
        mSimilarAlbumAdapter = new NewReleaseDetailSimilarAlbumAdapter(getActivity(), this);
        mPTRGridView.setAdapter(mSimilarAlbumAdapter);
    }

    @Override
    public void bindSlots() {
        vBack.setOnClickListener(v -> {
            FragmentTabUtils.popBack(FragSimilarAlbumsDetail.this);
        });

        mPTRGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        // The position indexes mSimilarAlbums, the same list handed to the
                        // adapter, so the item matches the tapped cell. The cast requires every
                        // element to be a QobuzNewReleasesItem. Setting itemType changes the
                        // shared list element itself before it goes to FragQobuzDetail.
                        QobuzNewReleasesItem fi = (QobuzNewReleasesItem) mSimilarAlbums.get(position);
                        fi.itemType = 2;
                        FragQobuzDetail detail = new FragQobuzDetail();
                        detail.setDetailItem(fi);
                        FragmentTabUtils.addFragment(FragSimilarAlbumsDetail.this, detail, true);
                    }
                });

            }

        });
    }

    @Override
    public void initUtils() {
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
    }

    private void searchRequest() {
        // Both callback paths hide this progress dialog once the request finishes.
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("qobuz_Loading____"));
        QobuzRequestAction.requestSimilarAlbums(mReleaseDataItem, offset, Limit, callBack_SimilarAlbum);
    }

    QobuzRequestAction.IRequestCallBack callBack_SimilarAlbum = new QobuzRequestAction.IRequestCallBack() {

        @Override
        public void onSuccess(List<QobuzBaseItem> response) {
            // Ending the pull-to-refresh state and hiding the dialog are posted to uihd rather
            // than run on the callback's own thread.
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    mPTRGridView.onRefreshComplete();
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            });

            // A non-empty response is appended when albums already exist (3 held plus 5 returned
            // gives 8). Otherwise the response list itself replaces mSimilarAlbums. A null or
            // empty response leaves the list as it was, so refreshGridView may then show the empty
            // view.
            if (null != response && response.size() > 0) {
                if (null != response) {
                    if (null != mSimilarAlbums && mSimilarAlbums.size() > 0) {
                        mSimilarAlbums.addAll(response);
                    } else {
                        mSimilarAlbums = response;
                    }
                }
            }
            refreshGridView();
        }

        @Override
        public void onFailed(Throwable error, int errorCode) {
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    mPTRGridView.onRefreshComplete();
                    refreshGridView();
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            });
        }
    };

    private void refreshGridView() {

        if (null == uihd) {
            return;
        }
        // The view changes and adapter update run on the handler's thread. The adapter receives
        // the same list reference that item clicks read from.
        uihd.post(new Runnable() {

            @Override
            public void run() {
                if (null != mSimilarAlbums && mSimilarAlbums.size() != 0) {
                    toastEmptyView(false);
                } else {
                    toastEmptyView(true);
                }
                mSimilarAlbumAdapter.setCurrList(mSimilarAlbums);
                mSimilarAlbumAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * true shows the empty layout with the skin's no-results string; false hides it.
     */
    private void toastEmptyView(boolean isToast) {
        if (isToast) {
            emptyContent.setVisibility(View.VISIBLE);
            String tmp = SkinResourcesUtils.getString("qobuz_No_Results");
            emptyText.setText(tmp);
        } else {
            emptyContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject msgObj = (MessageMenuObject) data;
            if (msgObj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (null == uihd) {
                    return;
                }
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }
        }
    }

    /**
     * A non-empty list given here skips the network request in onFragAnimationEnd and is shown
     * as-is. The reference is stored rather than copied, so later appends change the caller's
     * list.
     */
    public void setAlbumsDataItem(List<QobuzBaseItem> mAlbums) {
        this.mSimilarAlbums = mAlbums;
    }

    /**
     * Supplies the release used as the similar-albums query and the title shown in the header.
     */
    public void setReleaseDataItem(QobuzNewReleasesItem dataitem, String title) {
        this.mReleaseDataItem = dataitem;
        this.mStrTitle = title;
    }

}
