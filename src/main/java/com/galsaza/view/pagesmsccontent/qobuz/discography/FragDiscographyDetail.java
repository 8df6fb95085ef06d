/*
 * Shows an artist's albums in a grid that can be sorted by release date, and opens a release
 * detail page when an album is tapped. The caller sets the release through setDataItem, whose
 * artist_id drives the request, and may preload a list with setCurrList. After the entry
 * animation, the page shows the existing list or fetches albums. The callback pulls the album list
 * out of the first returned item into mCurrList. refreshGridView copies and sorts mCurrList on a
 * pool thread, then posts the sorted copy to the adapter. The sort popup and refreshGridView share
 * one order key, and onSortChanged re-renders from mCurrList.
 */
package com.galsaza.view.pagesmsccontent.qobuz.discography;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.lpmdpkit.utils.ThreadPoolUtil;
import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.qobuz.QobuzRequestAction;
import com.galsaza.adapter.qobuz.DiscographyAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.qobuz.FragQobuzSortBase;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzSortPopupWindow;
import com.galsaza.model.qobuz.artist.ArtistAlbumItem;
import com.galsaza.model.qobuz.artist.ArtistAlbumTracks;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.utils.QobuzSourceUtil;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class FragDiscographyDetail extends FragQobuzSortBase {
    /**
     * Largest number of albums asked for in one request, starting at offset.
     */
    private static final int Limit = 500;

    private Resources mResources = null;
    private TextView vTitle = null;
    private Button vBack = null, vMore;
    private ImageView vNext;
    private RelativeLayout emptyContent = null;
    private TextView emptyText = null;
    /**
     * Bound to the creating thread's looper; the background sort and the request callbacks post
     * their view work through it.
     */
    private Handler uihd = new Handler();
    private DiscographyAdapter mAdapter = null;
    /**
     * Starts as an empty list rather than null, so the first result is adopted and later ones
     * appended. It holds albums in fetch order; the adapter gets a sorted copy.
     */
    private List<QobuzBaseItem> mCurrList = new ArrayList<>();

    private QobuzNewReleasesItem mReleaseDataItem = null;

    private int offset = 0;

    public FragDiscographyDetail() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and setup run only while cview is null, so a recreated view reuses the first
        // one.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_discography_detail, null);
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
        // After 100 ms, an existing list is shown without a request; otherwise the albums are
        // fetched.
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
        mPTRGridView.setJustScrolling(false);
        // Only pull-from-end is enabled, and the loading text colour is reset from the shared
        // resources on every resume.
        mPTRGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPTRGridView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text)));
    }

    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();
        vTitle = (TextView) cview.findViewById(R.id.vtitle);
        vBack = (Button) cview.findViewById(R.id.vback);
        vMore = (Button) cview.findViewById(R.id.vmore);
        vNext = (ImageView) cview.findViewById(R.id.vnext);
        emptyContent = (RelativeLayout) cview.findViewById(R.id.emtpy_layout);
        emptyText = (TextView) cview.findViewById(R.id.emtpy_textview);
        mPTRGridView = (PTRGridView) cview.findViewById(R.id.vgrid);
        vTitle.setText(SkinResourcesUtils.getString("qobuz_Discography"));
        toastEmptyView(false);
        initPageView(cview);
        vMore.setVisibility(View.INVISIBLE);
        // The header's next icon becomes a square sort button, sized and spaced from dimension
        // resources.
        vNext.setVisibility(View.VISIBLE);
        int layoutSize = LPMSConfig.sResources.getDimensionPixelSize(R.dimen.width_28);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vNext.getLayoutParams();
        layoutParams.rightMargin = LPMSConfig.sResources.getDimensionPixelSize(R.dimen.width_10);
        layoutParams.height = layoutSize;
        layoutParams.width = layoutSize;
        vNext.setLayoutParams(layoutParams);
        vNext.setImageResource(R.drawable.select_lpms_detail_header_sort);
        mAdapter = new DiscographyAdapter(getActivity());
        mPTRGridView.setAdapter(mAdapter);
    }

    @Override
    public void bindSlots() {
        vBack.setOnClickListener(v -> {
            FragmentTabUtils.popBack(FragDiscographyDetail.this);
        });
        vNext.setOnClickListener(v -> {
            // The popup is given the same order key that refreshGridView reads when choosing the
            // sort.
            QobuzSortPopupWindow.show(FragDiscographyDetail.this, "qobuz_discography_order");
        });
        mPTRGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pulling up only ends the refresh indicator; no further page is requested.
                mPTRGridView.onRefreshComplete();
            }
        });
        mPTRGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the adapter's list, not mCurrList, because the adapter holds the
                        // sorted copy that matches the on-screen positions; the size check guards
                        // against a stale position.
                        List<QobuzBaseItem> currList = mAdapter.getCurrList();
                        if (currList != null && currList.size() > position) {
                            ArtistAlbumTracks item = (ArtistAlbumTracks) currList.get(position);
                            QobuzNewReleasesItem item1 = item.coverReleaseItem(item);
                            // itemType 2 is set on the converted release item before it goes to
                            // the detail page.
                            item1.itemType = 2;
                            FragQobuzDetail f = new FragQobuzDetail();
                            f.setDetailItem(item1);
                            FragmentTabUtils.addFragment(FragDiscographyDetail.this, f, true);
                        }

                    }
                });
            }
        });
    }

    @Override
    public void onSortChanged() {
        refreshGridView();
    }

    @Override
    public void initUtils() {
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
    }

    private void searchRequest() {
        // The empty view is hidden while the request is pending, and the progress dialog is shown
        // until a callback closes it.
        toastEmptyView(false);
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("qobuz_Loading____"));
        // Needs mReleaseDataItem from setDataItem; the request asks for the "albums" type of this
        // artist_id.
        QobuzRequestAction.seeAristsAlbums(mReleaseDataItem.artist_id, "albums", offset, Limit, callBack_SimilarAlbums);
    }

    public void setCurrList(List<QobuzBaseItem> mCurrList) {
        this.mCurrList = mCurrList;
    }

    public void setDataItem(QobuzNewReleasesItem item) {
        mReleaseDataItem = item;
    }

    private void refreshGridView() {
        ThreadPoolUtil.getCachedThread().execute(() -> {
            // Sorting a copy leaves mCurrList in fetch order, so switching the order back restores
            // the original sequence.
            List<QobuzBaseItem> selectArray = new ArrayList<>(mCurrList);
            int order = QobuzSourceUtil.getOrder("qobuz_discography_order");
            // Order 1: newest release first
            if (1 == order) {
                // t is compared before s, so the order is newest first: release times 100 and 300
                // give 300 first. Items that are not ArtistAlbumTracks count as 0 and sink to the
                // end. Any other order value keeps the fetch order.
                selectArray.sort((s, t) -> Long.compare(t instanceof ArtistAlbumTracks ? ((ArtistAlbumTracks) t).getReleasedAt() : 0,
                        s instanceof ArtistAlbumTracks ? ((ArtistAlbumTracks) s).getReleasedAt() : 0));
            }
            if (uihd == null) {
                return;
            }
            uihd.post(() -> {
                // The empty check reads mCurrList, whose size equals the copy's at the moment it
                // was taken.
                if (mCurrList == null || mCurrList.size() == 0) {
                    toastEmptyView(true);
                } else {
                    toastEmptyView(false);
                }
                mAdapter.setCurrList(selectArray);
                mAdapter.notifyDataSetChanged();
            });
        });
    }

    private void toastEmptyView(boolean isShow) {

        if (isShow) {
            emptyContent.setVisibility(View.VISIBLE);
            String qobuz_no_result = SkinResourcesUtils.getString("qobuz_No_Results");
            emptyText.setText(qobuz_no_result);
        } else {
            emptyContent.setVisibility(View.GONE);
        }
    }

    QobuzRequestAction.IRequestCallBack callBack_SimilarAlbums = new QobuzRequestAction.IRequestCallBack() {
        @Override
        public void onSuccess(List<QobuzBaseItem> list) {
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    mPTRGridView.onRefreshComplete();
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            });
            // A null first page merges nothing, yet refreshGridView still runs so the empty view
            // can show.
            if (offset == 0 && list == null) {

            } else if (list != null && list.size() > 0) {
                if ((list == null || list.size() > 0)) {
                    // Only the first returned element is used; it is cast to ArtistAlbumItem, and
                    // its mArtistAlbumTrackses list is appended to mCurrList or adopted when
                    // mCurrList is empty.
                    if (mCurrList != null && mCurrList.size() > 0) {
                        mCurrList.addAll(((ArtistAlbumItem) list.get(0)).mArtistAlbumTrackses);
                    } else {
                        mCurrList = ((ArtistAlbumItem) list.get(0)).mArtistAlbumTrackses;
                    }
                }
            }
            // Redraws after every success outcome, including empty results.
            refreshGridView();
        }

        @Override
        public void onFailed(Throwable e, int errcode) {
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    // On failure the current list is re-sorted and redrawn, and the empty view
                    // shows if nothing was loaded.
                    mPTRGridView.onRefreshComplete();

                    refreshGridView();
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            });
        }
    };

    @Override
    public void update(Observable observable, Object data) {
        // The base class handles the observer message before the hide-type check.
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
