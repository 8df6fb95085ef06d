/*
 * Shows the artists similar to one release in a pull-to-refresh grid and opens an artist detail
 * page when one is tapped. The caller passes the release and title through setDataItem, and may
 * pass a ready list through setCurrlist, before the page appears. Once the entry animation ends,
 * the page shows the ready list or asks QobuzRequestAction for up to Limit items. The callback
 * merges the result into mCurrList. refreshGridView then posts that list to the adapter on the UI
 * handler, so that item clicks and the grid read the same list.
 */
package com.galsaza.view.pagesmsccontent.qobuz.artist;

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
import com.galsaza.adapter.qobuz.SimilarArtistAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.artist.SimilarArtistItem;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;

import java.util.List;
import java.util.Observable;

public class FragSimilarArtistDetail extends FragQobuzBase {
    /**
     * Largest number of items asked for in one request; offset is the start index sent with it.
     */
    private static final int Limit = 500;
    private Resources mResources = null;
    private TextView vTitle = null;
    private Button vBack = null, vMore;
    private RelativeLayout emptyContent = null;
    private TextView emptyText = null;
    /**
     * Bound to the looper of the thread that creates the fragment; every view update from the
     * request callback is posted through it.
     */
    private Handler uihd = new Handler();
    private String mStrTitle = "";
    private SimilarArtistAdapter mAdapter = null;
    /**
     * Backing list for the grid. It may be preset by setCurrlist, and the callback adopts or
     * appends to it. Item clicks index into it by position.
     */
    private List<QobuzBaseItem> mCurrList = null;
    private QobuzNewReleasesItem mReleaseDataItem = null;
    private int offset = 0;

    public FragSimilarArtistDetail() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // cview outlives view recreation, so the setup calls run only for the first inflation and
        // later calls return the same view.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_similar_artist_detail, null);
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
    protected void onFragAnimationEnd() {
        // After a 100 ms delay, a list that is already present, from setCurrlist or an earlier
        // load, is shown without a new request; otherwise the first page is fetched.
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrList != null && mCurrList.size() > 0) {
                    refreshGridView();
                } else {
                    searchRequest();
                }
            }
        }, 100);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume: only pull-from-end is enabled, and the loading text colour is
        // reset from the shared resources.
        mPTRGridView.setJustScrolling(true);
        mPTRGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPTRGridView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text)));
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
        // A null title from setDataItem shows as an empty string.
        vTitle.setText(this.mStrTitle == null ? "" : this.mStrTitle);
        initPageView(cview);
        vMore.setVisibility(View.INVISIBLE);


        // The empty layout stays hidden until a load result decides whether to show it.
        toastEmptyView(false);
        mAdapter = new SimilarArtistAdapter(getActivity(), this);
        mPTRGridView.setAdapter(mAdapter);
    }

    @Override
    public void bindSlots() {
        vBack.setOnClickListener(v -> FragmentTabUtils.popBack(FragSimilarArtistDetail.this));
        mPTRGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        // Position indexes mCurrList directly; this matches the grid because
                        // refreshGridView gives the adapter this same list.
                        SimilarArtistItem item = (SimilarArtistItem) mCurrList.get(position);
                        // The similar-artist item is converted into a release item, and
                        // setTypeArtist(true) opens the detail page in artist mode.
                        QobuzNewReleasesItem item1 = item.coverReleaseItem(item);
                        FragQobuzDetail f = new FragQobuzDetail();
                        f.setTypeArtist(true);
                        f.setDetailItem(item1);
                        FragmentTabUtils.addFragment(FragSimilarArtistDetail.this, f, true);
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
        // The progress dialog opened here is closed by both onSuccess and onFailed.
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("qobuz_Loading____"));
        // Needs mReleaseDataItem from setDataItem before the animation-end callback fires.
        QobuzRequestAction.requestSimilarAlbums(mReleaseDataItem, offset, Limit, callBack_SimilarAlbum);
    }

    public void setCurrlist(List<QobuzBaseItem> mCurrList) {
        this.mCurrList = mCurrList;
    }

    public void setDataItem(QobuzNewReleasesItem item, String str) {
        mReleaseDataItem = item;
        mStrTitle = str;
    }

    private void refreshGridView() {
        if (uihd == null) {

            return;
        }
        // Posting keeps the adapter update on the handler's thread even when the request callback
        // runs elsewhere.
        uihd.post(new Runnable() {
            @Override
            public void run() {
                // The empty state shows when no list exists or it has no items, for example after
                // a failed first load with nothing preset.
                if (mCurrList == null || mCurrList.size() == 0) {
                    toastEmptyView(true);
                } else {
                    toastEmptyView(false);
                }
                mAdapter.setCurrList(mCurrList);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void toastEmptyView(boolean isShow) {

        if (isShow) {
            emptyContent.setVisibility(View.VISIBLE);
            // The no-result text is read from the skin resources each time the empty view is
            // shown.
            String qobuz_no_result = SkinResourcesUtils.getString("qobuz_No_Results");
            emptyText.setText(qobuz_no_result);
        } else {
            emptyContent.setVisibility(View.GONE);
        }
    }

    QobuzRequestAction.IRequestCallBack callBack_SimilarAlbum = new QobuzRequestAction.IRequestCallBack() {
        @Override
        public void onSuccess(List<QobuzBaseItem> list) {
            // Ending the refresh indicator and closing the dialog touch views, so both are posted
            // rather than run in the callback.
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    mPTRGridView.onRefreshComplete();
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            });

            // A null first page merges nothing, but refreshGridView still runs below so the empty
            // view appears.
            if (offset == 0 && list == null) {

            } else if (list != null && list.size() > 0) {
                if ((list == null || list.size() > 0)) {
                    // Existing items are kept and the new ones appended, e.g. 3 shown plus 5
                    // returned gives 8. With nothing shown, the returned list object itself
                    // becomes mCurrList.
                    if (mCurrList != null && mCurrList.size() > 0) {
                        mCurrList.addAll(list);
                    } else {
                        mCurrList = list;
                    }
                }
            }
            // Runs after every success outcome, including null or empty results.
            refreshGridView();
        }

        @Override
        public void onFailed(Throwable e, int errcode) {
            // On failure the current list is redrawn; with no list, the empty view shows.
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

    @Override
    public void update(Observable observable, Object data) {
        // The base class handles the observer message before the hide-type check here.
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject mf = (MessageMenuObject) data;
            if (mf.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (uihd == null) {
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

}
