/*
 * Shows TuneIn content as a scrolling list, either as the tabbed index page (home, browse,
 * favorites or settings) or as a plain titled list for one URL. initValues builds the header and
 * recycler, initData picks the URL for the page type and calls getData, which fetches through
 * LPMSTuneInManager and passes the result to onCompete on the main thread. isLoadingMore is shared
 * by the load-more listener, getData and onCompete: it decides whether the request uses the paging
 * cursor mNext and whether results are appended or replace the list. Media and LPMS notifications
 * trigger either a redraw or a fresh fetch.
 */
package com.zentalia.lpmstuneinui.page;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.linkplaytuneinsdk.LPMSTuneInManager;
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.linkplaytuneinsdk.callback.LPTuneInMusicListCallback;
import com.zentalia.linkplaytuneinsdk.utils.TuneInUrlUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.adapter.LPRecyclerViewAdapter;
import com.zentalia.lpmsrecyclerview.listener.OnLoadMoreListener;
import com.zentalia.lpmstuneinui.PageType;
import com.zentalia.lpmstuneinui.R;
import com.zentalia.lpmstuneinui.adapter.TuneInCommonAdapter;
import com.zentalia.lpmstuneinui.type.ListTypeFactory;
import com.zentalia.lpmstuneinui.utils.LPTuneInToolsUtil;
import com.zentalia.lpmstuneinui.view.SettingView;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.utils.LPMSCommonUtils;

import java.util.List;

public class FragTuneInIndex extends FragTuneInBase implements LPDeviceMediaInfoObservable {
    private LPRecyclerView mLPRecyclerView;
    private ImageView mHeaderBack;
    private ImageView mHeaderMenu;
    private ImageView mHeaderSearch;
    private ImageView mHeaderLeftIcon;
    private TextView mLoginStateBtn;
    private TextView mHeaderTitle;

    /**
     * Set true only by setPageType; when only setTitleAndUrl was used it stays false, so the
     * header shows mMainTitle and mMainUrl is fetched as given.
     */
    private boolean isIndexView;
    private PageType pageType = PageType.HOME;
    private TuneInCommonAdapter mBaseAdapter;
    private LPRecyclerViewAdapter mLpRecyclerViewAdapter;
    private SettingView mSettingView;

    private boolean isLoadingMore;
    /**
     * Paging cursor taken from the first list's header; an empty or null value turns load-more
     * off.
     */
    private String mNext;

    /**
     * Bound to the main looper so onCompete can post UI updates to the main thread whichever
     * thread the fetch callback runs on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private String mMainTitle;
    private String mMainUrl;

    /**
     * Needs initValues to have run, since initData uses the adapters; setPageType here also forces
     * index mode before the reload.
     */
    public void changeHomePage(PageType type) {
        if (pageType == type) {
            return;
        }
        setPageType(type);
        initData();
    }

    /**
     * Both open variants set HOME, which also switches the fragment into index mode.
     */
    public static void open(FragmentActivity activity, int layoutId) {
        FragTuneInIndex fragment = new FragTuneInIndex();
        fragment.setPageType(PageType.HOME);
        FragmentTabUtils.addFragment(activity, fragment, layoutId, true, true);
    }

    public static void open(Fragment target) {
        FragTuneInIndex fragment = new FragTuneInIndex();
        fragment.setPageType(PageType.HOME);
        FragmentTabUtils.addFragment(target, fragment, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_lp_tunein_main;
    }

    @Override
    protected void initValues() {
        mLPRecyclerView = (LPRecyclerView) mRootView.findViewById(R.id.frag_lp_tunein_index_rv);
        mHeaderMenu = (ImageView) mRootView.findViewById(R.id.header_menu);
        mHeaderSearch = (ImageView) mRootView.findViewById(R.id.header_search);
        mHeaderBack = (ImageView) mRootView.findViewById(R.id.header_back);
        mHeaderLeftIcon = (ImageView) mRootView.findViewById(R.id.header_left_icon);
        mHeaderTitle = (TextView) mRootView.findViewById(R.id.header_title);

        mBaseAdapter = new TuneInCommonAdapter(new ListTypeFactory(this));
        mLpRecyclerViewAdapter = new LPRecyclerViewAdapter(mBaseAdapter);
        setEmptyView((TextView) mRootView.findViewById(R.id.empty_dec));

        mLPRecyclerView.setAdapter(mLpRecyclerViewAdapter);
        mLPRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mLPRecyclerView.setPullRefreshEnabled(false);        //禁用下拉刷新
        // Read once when the views are built, so setPageType or setTitleAndUrl must be called
        // before the fragment is shown.
        if (isIndexView) {
            mHeaderMenu.setVisibility(View.VISIBLE);
            mHeaderSearch.setVisibility(View.VISIBLE);
            mHeaderLeftIcon.setVisibility(View.VISIBLE);
            mHeaderTitle.setVisibility(View.GONE);
        } else {
            mHeaderMenu.setVisibility(View.GONE);
            mHeaderSearch.setVisibility(View.GONE);
            mHeaderLeftIcon.setVisibility(View.GONE);
            mHeaderTitle.setVisibility(View.VISIBLE);
            mHeaderTitle.setText(mMainTitle);
        }
    }

    @Override
    protected void initListener() {
        mHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In alarm mode the index page hands back-navigation to the helper instead of
                // popping itself.
                if (isIndexView && LPMSConfig.isAlarmMode && LPMSConfig.sLPMSHelper != null) {
                    LPMSConfig.sLPMSHelper.onAlarmViewDestroy(FragTuneInIndex.this);
                    return;
                }
                FragmentTabUtils.popBack(FragTuneInIndex.this);
            }
        });
        mHeaderMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LPTuneInToolsUtil.showMenuList(FragTuneInIndex.this, mHeaderMenu, pageType);
            }
        });
        mHeaderSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragTuneInSearch fragBrowse = new FragTuneInSearch();
                FragmentTabUtils.addFragment(FragTuneInIndex.this, fragBrowse, true);
            }
        });
        mLPRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.e("LPMSTuneInUI", "load more...");
                // Set before getData so the request uses mNext and onCompete appends instead of
                // replacing.
                isLoadingMore = true;
                getData();
            }
        });
    }

    @Override
    protected void initData() {
        // Clears the list before switching pages; settings shows SettingView as a list header and
        // fetches nothing, other pages drop that header if one was ever created.
        if (isIndexView) {
            mBaseAdapter.setData(null, false);
            mLpRecyclerViewAdapter.notifyDataSetChanged();
            if (pageType == PageType.SETTING) {
                dismissLoadingView();
                showOrHideEmptyView(false, "");
                if (null == mSettingView) {
                    mSettingView = new SettingView(this);
                }
                mLpRecyclerViewAdapter.addHeaderView(mSettingView);
                initLoginState();
            } else {
                if(null != mSettingView) {
                    mLpRecyclerViewAdapter.removeHeaderView();
                }
            }
        }

        if (pageType != PageType.SETTING) {
            // Only index mode derives the URL from the page type; a titled list keeps the URL from
            // setTitleAndUrl.
            if (isIndexView) {
                if (pageType == PageType.HOME) {
                    mMainUrl = TuneInUrlUtils.getHomeUrl();
                } else if (pageType == PageType.BROWSE) {
                    mMainUrl = TuneInUrlUtils.getBrowseUrl();
                } else if (pageType == PageType.FAVORITE) {
                    mMainUrl = TuneInUrlUtils.getFavoritesUrl();
                }
            }

            // Reset so that a page switch in the middle of a load-more does a fresh fetch that
            // replaces the list.
            isLoadingMore = false;
            showLoadingView();
            getData();
        }
    }

    public void initLoginState() {
        if(null != mSettingView) {
            mSettingView.initData();
        }
    }

    private void getData() {
        String url;
        // Chooses the next-page cursor when paging, otherwise the page's main URL.
        if (isLoadingMore) {
            url = mNext;
        } else {
            url = mMainUrl;
        }
        LPMSTuneInManager.getInstance().getDataByUrl(url, new LPTuneInMusicListCallback() {
            @Override
            public void onSuccess(List<LPPlayMusicList> data) {
                onCompete(data);
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                // Errors take the same path as an empty result, so the loading view is still
                // dismissed and the empty message can appear.
                onCompete(null);
            }
        });
    }

    private void onCompete(final List<LPPlayMusicList> data) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                mLPRecyclerView.refreshComplete(mBaseAdapter.getItemCount());
                boolean isMixedView = false;

                // mNext is cleared only when a first list exists; on null or empty data it keeps
                // its old value, so after a failed load-more the same cursor stays and load-more
                // remains enabled.
                if (data != null && !data.isEmpty() && data.get(0) != null) {
                    mNext = "";
                    LPPlayMusicList playMusicList = data.get(0);
                    TuneInHeader header = (TuneInHeader) playMusicList.getHeader();
                    // The browse page ignores the header: it is never mixed view and mNext stays
                    // empty, so it never pages.
                    if (header != null && pageType != PageType.BROWSE) {
                        isMixedView = header.isMixedView();
                        mNext = header.getNext();                  //是否有更多数据
                    }
                }
                mLPRecyclerView.setLoadMoreEnabled(!TextUtils.isEmpty(mNext));
                if (isLoadingMore) {
                    if (data != null && !data.isEmpty()) {
                        // Only the first list of a page is appended; the flag is cleared even when
                        // nothing came back.
                        mBaseAdapter.addData(data.get(0));
                    }
                    isLoadingMore = false;
                } else {
                    // A fresh load replaces all lists and passes the mixed-view flag read from the
                    // header.
                    mBaseAdapter.setData(data, isMixedView);
                }
                mLpRecyclerViewAdapter.notifyDataSetChanged();
                // Checked after the adapter update, so the empty message reflects the final item
                // count.
                showOrHideEmptyView(mBaseAdapter.getItemCount() == 0, LPMSConfig.getSafeString(R.string.newtuneIn_No_results));
            }
        });
    }

    @Override
    public void updateMediaInfo(LPNotification notification) {
        // A queue change redraws only while the current play source is newTuneIn; track-source and
        // metadata changes redraw whatever the source.
        if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("newTuneIn".equalsIgnoreCase(LPMSConfig.sCurrentPlaySourceType)) {
                // Posted to the UI thread so the adapter is only touched there.
                LPMSCommonUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLpRecyclerViewAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED
                || notification.getType() == LPNotificationType.META_DATA_CHANGED) {
            LPMSCommonUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLpRecyclerViewAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void refreshUI(LPMSNotification notification) {
        if (notification != null) {
            // Outside the settings page, refetches for TuneIn notifications of type 6, or for any
            // TuneIn notification while the favorites page is shown.
            if ("newTuneIn".equals(notification.getSource()) && pageType != PageType.SETTING && (6 == notification.getType() || pageType == PageType.FAVORITE)) {
                // Uses the current isLoadingMore, so outside paging this refetches the main URL
                // and replaces the list.
                getData();
            }
        }
    }

    public void setPageType(PageType pageType) {
        this.pageType = pageType;
        // Setting any page type also puts the fragment into index mode, which changes the header
        // and URL choice.
        this.isIndexView = true;
    }

    /**
     * For the non-index titled list; in index mode initData overwrites mMainUrl for home, browse
     * and favorites.
     */
    public void setTitleAndUrl(String title, String mainUrl) {
        this.mMainTitle = title;
        this.mMainUrl = mainUrl;
    }
}
