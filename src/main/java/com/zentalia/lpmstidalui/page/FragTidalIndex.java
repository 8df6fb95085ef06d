/*
 * Shows a page of Tidal content in a list that can load more pages. With no TidalPlayItem set it
 * shows the home page, for the "users" path a local "my music" list, and otherwise remote data
 * fetched from the item's base URL. When the item asks for a radio group, each visible tab picks a
 * sub-path (playlists, artists, albums, tracks) and a layout, and switching tabs clears the list
 * and fetches again. Every fetch goes through getData, and every result, success or failure, goes
 * through onComplete. onComplete runs on the main thread, drops stale rounds, updates the paging
 * state and either replaces or appends adapter data. Player notifications only redraw the list.
 */
package com.zentalia.lpmstidalui.page;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.adapter.LPRecyclerViewAdapter;
import com.zentalia.lpmsrecyclerview.listener.OnLoadMoreListener;
import com.zentalia.lpmstidal.LPMSTidalManager;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidal.callback.LPTidalRequestCallback;
import com.zentalia.lpmstidal.callback.LPTidalResultsCallback;
import com.zentalia.lpmstidal.utils.TidalUrlUtil;
import com.zentalia.lpmstidalui.R;
import com.zentalia.lpmstidalui.adapter.TidalCommonAdapter;
import com.zentalia.lpmstidalui.type.ListTypeFactory;
import com.zentalia.lpmstidalui.utils.TidalSourceUtil;

import java.util.Collections;
import java.util.List;

public class FragTidalIndex extends FragTidalBase implements LPDeviceMediaInfoObservable {
    private static final String TAG = "LPMSTidalUI";

    /**
     * Page size passed to spliceUrl with each paged request.
     */
    private static final int LIMIT = 50;
    private TextView mHeaderTitle;
    private View mBack;
    private ImageView mSearch;
    private RadioGroup mRadioGroup;
    private RadioButton mRadioOne;
    private RadioButton mRadioTwo;
    private RadioButton mRadioThree;
    private RadioButton mRadioFour;
    private LPRecyclerView mLPRecyclerView;
    private TidalCommonAdapter mBaseAdapter;
    private LPRecyclerViewAdapter mLpRecyclerViewAdapter;
    private String mCurrentPath;// playlists artists albums tracks
    private TidalPlayItem mTidalPlayItem;
    /**
     * Counts getData rounds started since the last completion; onComplete treats a value above one
     * as a sign that the result it holds is stale.
     */
    private int mCurrentRequestCount;
    /**
     * True while the pending request is a next-page request; it decides both the offset used in
     * the URL and whether onComplete appends or replaces.
     */
    private boolean isLoadMore;
    /**
     * Paging state read from the last TidalHeader: the offset of the next page and the total item
     * count; load more stops once the offset reaches the total.
     */
    private int mNextPageOffset;
    private int mTotalItemCount;
    /**
     * Adapter and view updates from request callbacks and player notifications are posted here so
     * they run on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Stores a clone rather than the given item, because chageCurrentType later rewrites its
     * layout type; a null argument leaves the fragment as the home page.
     */
    public void setTidalPlayItem(TidalPlayItem tidalPlayItem) {
        if (tidalPlayItem != null) {
            mTidalPlayItem = tidalPlayItem.clone();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_new_tidal_intact;
    }

    @Override
    protected void initValues() {
        mLPRecyclerView = mRootView.findViewById(R.id.frag_tidal_intact_rv);
        mHeaderTitle = mRootView.findViewById(R.id.tidal_header_title);
        mBack = mRootView.findViewById(R.id.tidal_header_back);
        mSearch = mRootView.findViewById(R.id.tidal_header_end_icon);
        mRadioGroup = mRootView.findViewById(R.id.tidal_radio_group);
        mRadioOne = mRootView.findViewById(R.id.tidal_radio_one);
        mRadioTwo = mRootView.findViewById(R.id.tidal_radio_two);
        mRadioThree = mRootView.findViewById(R.id.tidal_radio_three);
        mRadioFour = mRootView.findViewById(R.id.tidal_radio_four);

        mRadioOne.setText(LPMSConfig.getSafeString(R.string.new_tidal_Playlists));
        mRadioTwo.setText(LPMSConfig.getSafeString(R.string.new_tidal_Artists));
        mRadioThree.setText(LPMSConfig.getSafeString(R.string.new_tidal_Albums));
        mRadioFour.setText(LPMSConfig.getSafeString(R.string.new_tidal_Tracks));

        setEmptyView(mRootView.findViewById(R.id.empty_dec));

        mBaseAdapter = new TidalCommonAdapter(new ListTypeFactory(this), isLonelyLayout());
        mLpRecyclerViewAdapter = new LPRecyclerViewAdapter(mBaseAdapter);
        // Tabs are shown only for the content kinds the item has, and the first available kind is
        // preselected in the order playlists, artists, albums, tracks. chageCurrentType runs
        // before the layout manager is picked below, so the tab's layout type is already set. If
        // the item has none of the kinds, id stays 0, no tab matches and no path is chosen.
        if (isShowRadioGroup()) {
            mRadioGroup.setVisibility(View.VISIBLE);
            mRadioOne.setVisibility(mTidalPlayItem.isHasPlaylists() ? View.VISIBLE : View.GONE);
            mRadioTwo.setVisibility(mTidalPlayItem.isHasArtists() ? View.VISIBLE : View.GONE);
            mRadioThree.setVisibility(mTidalPlayItem.isHasAlbums() ? View.VISIBLE : View.GONE);
            mRadioFour.setVisibility(mTidalPlayItem.isHasTracks() ? View.VISIBLE : View.GONE);
            int id = 0;
            if (mTidalPlayItem.isHasPlaylists()) {
                id = mRadioOne.getId();
            } else if (mTidalPlayItem.isHasArtists()) {
                id = mRadioTwo.getId();
            } else if (mTidalPlayItem.isHasAlbums()) {
                id = mRadioThree.getId();
            } else if (mTidalPlayItem.isHasTracks()) {
                id = mRadioFour.getId();
            }
            chageCurrentType(id);
            mRadioGroup.check(id);
        }
        mLPRecyclerView.setLayoutManager(getCurrentLayoutManager());
        mLPRecyclerView.setAdapter(mLpRecyclerViewAdapter);
        mLPRecyclerView.setPullRefreshEnabled(false);
    }

    private boolean isShowRadioGroup() {
        if (mTidalPlayItem != null) {
            return mTidalPlayItem.isShowRadioGroup();
        }
        return false;
    }

    /**
     * Every layout type except "Reveal", and the home page, uses a single request plus the paging
     * logic; "Reveal" uses getMultipleData instead.
     */
    private boolean isLonelyLayout() {
        if (mTidalPlayItem != null) {
            return !"Reveal".equals(mTidalPlayItem.getLayoutType());
        }
        return true;
    }

    /**
     * Gallery-style layout types, matched case-insensitively, get a two-column grid; anything
     * else, including the "intact" type set for the tracks tab, gets a linear list.
     */
    private RecyclerView.LayoutManager getCurrentLayoutManager() {
        if (mTidalPlayItem != null
                && ("Gallery".equalsIgnoreCase(mTidalPlayItem.getLayoutType())
                || "Artists_Gallery".equalsIgnoreCase(mTidalPlayItem.getLayoutType())
                || "Home_Gallery".equalsIgnoreCase(mTidalPlayItem.getLayoutType()))) {
            return new GridLayoutManager(getContext(), 2);
        }
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void initListener() {
        mLPRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.i(TAG, "onLoadMore...");
                // The flag is set first so getData requests from mNextPageOffset; when everything
                // is already loaded it is cleared again and load more is switched off instead of
                // sending a request.
                isLoadMore = true;
                if (mNextPageOffset >= mTotalItemCount) {
                    isLoadMore = false;
                    mLPRecyclerView.refreshComplete(mBaseAdapter.getItemCount());
                    mLPRecyclerView.setLoadMoreEnabled(false);
                } else {
                    getData();
                }
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In alarm mode only the home page closes through the helper; pages opened with an
                // item always pop back.
                if (LPMSConfig.isAlarmMode && mTidalPlayItem == null && LPMSConfig.sLPMSHelper != null) {
                    LPMSConfig.sLPMSHelper.onAlarmViewDestroy(FragTidalIndex.this);
                } else {
                    FragmentTabUtils.popBack(FragTidalIndex.this);
                }
            }
        });
        mSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTabUtils.addFragment(FragTidalIndex.this, new FragTidalSearch(), true);
            }
        });
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                Log.e(TAG, "onCheckedChanged...");
                // Switching tabs changes the path and layout type, so the list is emptied and
                // given a new layout manager before reloading. The extra increment after initData
                // leaves mCurrentRequestCount at 2 or more, so the first result to arrive is
                // dropped and the page is requested again from offset 0.
                chageCurrentType(id);
                //重新设置recycler view
                mLPRecyclerView.setLoadMoreEnabled(false);
                mBaseAdapter.setData(null);
                mLpRecyclerViewAdapter.notifyDataSetChanged();
                mLPRecyclerView.setLayoutManager(getCurrentLayoutManager());
                mLPRecyclerView.setAdapter(mLpRecyclerViewAdapter);
                initData();
                mCurrentRequestCount++;
            }
        });
    }

    /**
     * Maps a tab id to its URL sub-path and layout type; an id that matches no tab leaves both
     * unchanged. Tracks use "intact", which gives a list, while the other three tabs give a grid.
     */
    private void chageCurrentType(int id) {
        if (mTidalPlayItem == null) {
            return;
        }
        if (id == mRadioOne.getId()) {
            mCurrentPath = "playlists";
            mTidalPlayItem.setLayoutType("Gallery");
        } else if (id == mRadioTwo.getId()) {
            mCurrentPath = "artists";
            mTidalPlayItem.setLayoutType("Gallery");
        } else if (id == mRadioThree.getId()) {
            mCurrentPath = "albums";
            mTidalPlayItem.setLayoutType("Gallery");
        } else if (id == mRadioFour.getId()) {
            mCurrentPath = "tracks";
            mTidalPlayItem.setLayoutType("intact");
        }
        Log.e(TAG, "current Path = " + mCurrentPath);
    }

    @Override
    protected void initData() {
        // The home page has no item, so it uses a fixed title and is the only page that shows the
        // search icon.
        if (mTidalPlayItem != null) {
            mHeaderTitle.setText(mTidalPlayItem.getTrackName());
        } else {
            mHeaderTitle.setText("TIDAL");
            mSearch.setVisibility(View.VISIBLE);
        }
        // A fresh load always starts from offset 0 and hides any earlier empty message.
        showLoadingView();
        isLoadMore = false;
        showOrHideEmptyView(false, "");
        getData();
    }

    private void getData() {
        // The home and "users" pages are built locally by TidalSourceUtil; the home request's
        // result is not used, and a failed home request still shows the home list.
        if (mTidalPlayItem == null) {//首页
            LPMSTidalManager.getInstance().getHomeData(new LPTidalRequestCallback() {
                @Override
                public void onSuccess(String response, String eTag) {
                    onComplete(Collections.singletonList(TidalSourceUtil.getHomeData()));
                }

                @Override
                public void onError(Exception e) {
                    e.printStackTrace();
                    onComplete(Collections.singletonList(TidalSourceUtil.getHomeData()));
                }
            });
        } else if ("users".equalsIgnoreCase(mTidalPlayItem.getPath())) {
            onComplete(Collections.singletonList(TidalSourceUtil.getMyMusicData()));
        } else {
            // Example: base URL B on the albums tab becomes B/albums, then spliceUrl adds offset 0
            // and limit 50 for a first page, or mNextPageOffset when loading more.
            mCurrentRequestCount += 1;
            String url = mTidalPlayItem.getBaseUrl() + (TextUtils.isEmpty(mCurrentPath) ? "" : ("/" + mCurrentPath));
            url = TidalUrlUtil.spliceUrl(url, isLoadMore ? mNextPageOffset : 0, LIMIT);
            if (isLonelyLayout()) {
                // For the tracks tab the result header is built from a clone renamed with a "
                // Tracks" suffix, with all tab flags cleared and "/tracks" appended to its path,
                // leaving mTidalPlayItem untouched.
                TidalPlayItem clone = mTidalPlayItem.clone();
                if ("tracks".equalsIgnoreCase(mCurrentPath)) {
                    clone.setTrackName(mTidalPlayItem.getTrackName() + " Tracks");
                    clone.setHasAlbums(false);
                    clone.setHasArtists(false);
                    clone.setHasPlaylists(false);
                    clone.setHasTracks(false);
                    clone.setPath(mTidalPlayItem.getPath() + "/tracks");
                }
                String finalUrl = url;
                // Captured at send time so a response that arrives after the user has switched
                // tabs is ignored instead of filling the new tab.
                final String requestPath = mCurrentPath;
                LPMSTidalManager.getInstance().getData(url, new LPTidalRequestCallback() {
                    @Override
                    public void onSuccess(String response, String eTag) {
                        if (!TextUtils.equals(requestPath, mCurrentPath)) {
                            return;
                        }
                        onComplete(Collections.singletonList(LPMSTidalManager.getInstance().convertLPPlayMusicList(clone, finalUrl, response)));
                    }

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        if (!TextUtils.equals(requestPath, mCurrentPath)) {
                            return;
                        }
                        onComplete(null);
                    }
                });
            } else {
                // The "Reveal" layout fetches all of the item's sections in one call with the
                // app's language context; these results are not checked against the current tab
                // and set no paging state.
                LPMSTidalManager.getInstance().getMultipleData(
                        mTidalPlayItem,
                        LPMSConfig.sLPMSHelper.getAppLanguageContext(),
                        new LPTidalResultsCallback() {

                            @Override
                            public void onSuccess(List<LPPlayMusicList> results) {
                                onComplete(results);
                            }

                            @Override
                            public void onError(Exception e) {
                                e.printStackTrace();
                                Log.e(TAG, "getdata error = " + e.getMessage());
                                onComplete(null);
                            }
                        });
            }
        }
    }

    /**
     * Runs on the main thread. Example: a tab switch leaves the counter at 2, so the first result
     * is discarded, the counter is reset and getData is sent again for the current tab; that
     * result then arrives with the counter at 1 and is shown.
     */
    private void onComplete(final List<LPPlayMusicList> results) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCurrentRequestCount > 1) {
                    mCurrentRequestCount = 0;
                    isLoadMore = false;
                    getData();
                    return;
                }
                mCurrentRequestCount = 0;
                dismissLoadingView();
                mLPRecyclerView.refreshComplete(mBaseAdapter.getItemCount());
                // Paging state is updated only for single-request layouts whose first list carries
                // a TidalHeader, and a non-numeric total keeps the previous total. Example: a
                // total of 120 and a next offset of 50 keep load more on; once the next offset
                // reaches 120 it is turned off.
                if (results != null && !results.isEmpty() && isLonelyLayout()
                        && results.get(0) != null && results.get(0).getHeader() instanceof TidalHeader) {
                    TidalHeader header = ((TidalHeader) results.get(0).getHeader());
                    if (LPMSUtil.isNumber(header.getTotalTracks())) {
                        mTotalItemCount = Integer.parseInt(results.get(0).getHeader().getTotalTracks());
                    }
                    mNextPageOffset = header.getNextPageOffset();
                    mLPRecyclerView.setLoadMoreEnabled(mTotalItemCount > mNextPageOffset);
                }
                // A next-page result is appended, and the list is marked as having no more once
                // the offset reaches the total. Any other result, null included, replaces the
                // list, and the empty message shows whenever the adapter ends up empty.
                if (isLoadMore) {
                    mBaseAdapter.addData(results);
                    isLoadMore = false;
                    if (mNextPageOffset >= mTotalItemCount) {
                        mLPRecyclerView.setNoMore(true);
                    }
                } else {
                    mBaseAdapter.setData(results);
                }
                mLpRecyclerViewAdapter.notifyDataSetChanged();
                showOrHideEmptyView(mBaseAdapter.getItemCount() == 0, LPMSConfig.getSafeString(R.string.new_tidal_NO_Result));
            }
        });
    }

    @Override
    public void updateMediaInfo(LPNotification notification) {
        // Queue changes redraw the list only while Tidal is the current play source; track source
        // and metadata changes always redraw it.
        if (notification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("Tidal".equalsIgnoreCase(LPMSConfig.sCurrentPlaySourceType)) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mLpRecyclerViewAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (notification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED || notification.getType() == LPNotificationType.META_DATA_CHANGED) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mLpRecyclerViewAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}
