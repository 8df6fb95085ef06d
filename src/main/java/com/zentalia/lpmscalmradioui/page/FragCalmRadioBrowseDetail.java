/*
 * Shows the detail page of one Calm Radio item: a collapsing toolbar with the item's name and
 * backdrop image, and a two-column grid listing the item's categories below a header view. The
 * item must be set through setCalmRadioPlayItem before initValues and initData run. With no item,
 * the toolbar is left unset and the grid stays empty. Data reaches the grid through onComplete,
 * which posts to the main thread and refreshes the wrapping adapter.
 */
package com.zentalia.lpmscalmradioui.page;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zentalia.app.LPMSConfig;
import com.zentalia.app.glide.XGlide;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmscalmradio.bean.CalmRadioPlayItem;
import com.zentalia.lpmscalmradioui.R;
import com.zentalia.lpmscalmradioui.adapter.CalmRadioCommonAdapter;
import com.zentalia.lpmscalmradioui.type.ListTypeFactory;
import com.zentalia.lpmscalmradioui.view.CalmRadioCategoriesTitleView;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.adapter.LPRecyclerViewAdapter;
import com.zentalia.utils.LPMSCommonUtils;

import java.util.Collections;
import java.util.List;

public class FragCalmRadioBrowseDetail extends FragCalmRadioBase implements LPDeviceMediaInfoObservable {

    private CalmRadioPlayItem mCalmRadioPlayItem;
    private CalmRadioCommonAdapter mBaseAdapter;
    private LPRecyclerViewAdapter mLpRecyclerViewAdapter;
    private LPRecyclerView mLPRecyclerView;


    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.frag_calm_radio_browse_detail;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When LPMSConfig.isOldMuzo is false the root padding is removed, and the toolbar further
        // down is pushed below the status bar by a top margin instead.
        if (!LPMSConfig.isOldMuzo) {
            view.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    protected void initValues() {
        mLPRecyclerView = (LPRecyclerView) mRootView.findViewById(R.id.clam_radio_browse_detail_rv);
        mBaseAdapter = new CalmRadioCommonAdapter(new ListTypeFactory(this), "Browse");
        // The common adapter is wrapped by LPRecyclerViewAdapter, which holds the header; the
        // recycler view uses the wrapper, so the wrapper is the one notified of changes.
        mLpRecyclerViewAdapter = new LPRecyclerViewAdapter(mBaseAdapter);
        mLPRecyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
        // 设置下拉刷新Progress的样式，如果不设置就是默认的样式
        mLPRecyclerView.setRefreshProgressStyle(22);
        // 设置上拉加载更多Progress的样式，如果不设置就是默认的样式
        mLPRecyclerView.setLoadingMoreProgressStyle(22);
        // 下拉箭头自定义样式，这里演示用一个png图片来替代默认的箭头

        mLPRecyclerView.setArrowImageView(R.mipmap.ic_pulltorefresh_arrow);
        mLPRecyclerView.setAdapter(mLpRecyclerViewAdapter);
        // Pull-to-refresh is off, so the refresh and arrow styles set above only take effect if it
        // is turned back on.
        mLPRecyclerView.setPullRefreshEnabled(false);
        CalmRadioCategoriesTitleView headerView = new CalmRadioCategoriesTitleView(getActivity());
        mLpRecyclerViewAdapter.addHeaderView(headerView);
        if (this.mCalmRadioPlayItem != null) {
            Toolbar toolbar = (Toolbar) this.mRootView.findViewById(R.id.calm_radio_browse_detail_toolbar);
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.mRootView.findViewById(R.id.calm_radio_browse_detail_collsping_toolbar);
            ImageView backdrop = (ImageView) this.mRootView.findViewById(R.id.calm_radio_browse_detail_backdrop);
            AppCompatActivity activity = (AppCompatActivity) this.getActivity();
            if (null != activity) {
                // The page's toolbar becomes the activity's action bar and the options menu is
                // enabled, so the home-as-up arrow reaches onOptionsItemSelected.
                activity.setSupportActionBar(toolbar);
                setHasOptionsMenu(true);
                ActionBar actionBar = activity.getSupportActionBar();
                if (!LPMSConfig.isOldMuzo) {
                    ViewGroup.LayoutParams params = toolbar.getLayoutParams();
                    // The status-bar margin is applied only when the toolbar's layout params
                    // support margins; otherwise the toolbar keeps its position.
                    if (params instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) params).setMargins(0, LPMSCommonUtils.getStatusBarHeight(), 0, 0);
                        toolbar.requestLayout();
                    }
                }
                if (actionBar != null) {
                    actionBar.setHomeAsUpIndicator(R.drawable.select_lpms_header_back);
                    actionBar.setDisplayHomeAsUpEnabled(true);
                }
            }

            collapsingToolbarLayout.setTitle(mCalmRadioPlayItem.getTrackName());
            // 设置相关内容图
            XGlide.loadImage(backdrop, mCalmRadioPlayItem.getTrackImage(), R.mipmap.play_cover);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled, but only the home arrow acts, leaving the page
        // through FragmentTabUtils.popBack.
        if (item.getItemId() == android.R.id.home) {
            FragmentTabUtils.popBack(this);
        }
        return true;
    }

    @Override
    protected void initData() {
        if (mCalmRadioPlayItem != null) {
            // The item's categories form one LPPlayMusicList, wrapped in a one-element list
            // because the adapter's setData takes a list of such lists.
            onComplete(Collections.singletonList(mCalmRadioPlayItem.getCategories()));
        }
    }

    @Override
    protected void initListener() {

    }


    public void setCalmRadioPlayItem(CalmRadioPlayItem calmRadioPlayItem) {
        mCalmRadioPlayItem = calmRadioPlayItem;
    }

    private void onComplete(final List<LPPlayMusicList> resultsList) {
        // Posting to the main looper lets this be called from any thread. It closes the progress
        // dialog, replaces the adapter data and redraws the whole list.
        mHandler.post(() -> {
            LPMSCommonUtils.closeProgDlg(getActivity());
            mBaseAdapter.setData(resultsList);
            mLpRecyclerViewAdapter.notifyDataSetChanged();
        });
    }


}
