/*
 * Searches the Tidal catalog by typed keyword and selected category tab, fetching pages of 50
 * results through LPMSTidalManager.search into a list with load-more. While the keyword is empty,
 * a locally stored search history list is shown instead. The text watcher keeps mCurrentKeyword
 * trimmed and current; the keyboard search action and tab changes call startSearch, which counts
 * the request and calls getData. The callbacks drop replies for a tab that is no longer selected,
 * and onComplete on the main thread either re-requests when newer requests were made meanwhile or
 * applies the results. The offset and total from each reply's header drive load-more. As a media
 * observer it also redraws rows when playback state, queue or track source changes.
 */
package com.zentalia.lpmstidalui.page;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.zentalia.lpmstidal.LPMSTidalManager;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.callback.LPTidalResultsCallback;
import com.zentalia.lpmstidalui.R;
import com.zentalia.lpmstidalui.adapter.TidalCommonAdapter;
import com.zentalia.lpmstidalui.type.ListTypeFactory;
import com.zentalia.lpmstidalui.utils.TidalLocalSearchHistoryUtil;
import com.zentalia.utils.LPMSCommonUtils;
import com.zentalia.view.LPMSSearchHistoryFootView;
import com.zentalia.view.LPMSSearchHistoryHeaderView;

import java.util.List;

public class FragTidalSearch extends FragTidalBase implements LPDeviceMediaInfoObservable {
    private static final String TAG = "LPMSTidalUI";

    private LPRecyclerView mSearchHistoryRV;
    private LPRecyclerView mRecyclerView;
    private View mHeaderback;
    private EditText mSearchET;
    private View mSearchDel;
    private View mResultContainer;
    private View mEmptyView;
    private LPRecyclerView.LScrollListener mScrollListener;
    private RadioGroup mRadioGroup;
    private RadioButton mRadioOne;
    private RadioButton mRadioTwo;
    private RadioButton mRadioThree;
    private RadioButton mRadioFour;
    private RadioButton mRadioFive;
    private String mCurrentKeyword; //当前输入的关键字
    private String mCurrentType; //当前选中的类型
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private LPRecyclerViewAdapter mLpRecyclerViewAdapter;
    private LPRecyclerViewAdapter mHistoryRecyclerViewAdapter;
    private TidalCommonAdapter mBaseAdapter;
    private TidalCommonAdapter mHistoryAdapter;
    /**
     * True while a load-more page is pending: getData then requests from mNextPageOffset instead
     * of 0, and onComplete appends instead of replacing.
     */
    private boolean isLoadMore;
    /**
     * Next page offset and total result count, both read from the TidalHeader of the first
     * returned list; more pages are allowed while the total exceeds the offset.
     */
    private int mNextPageOffset;
    private int mTotalItemCount;
    private static final int LIMIT = 50;
    //当前请求次数
    private int mCurrentRequestCount;
    private View mHistoryFootView;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_new_tidal_search;
    }

    /**
     * The scroll listener only reacts to a drag starting, by hiding the keyboard, and initListener
     * sets it on both lists.
     */
    public FragTidalSearch() {
        mScrollListener = new LPRecyclerView.LScrollListener() {
            public void onScrollUp() {
            }

            public void onScrollDown() {
            }

            public void onScrolled(int distanceX, int distanceY) {
            }

            public void onScrollStateChanged(int state) {
                if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                    LPMSCommonUtils.hideSoftKeyboard(getActivity());
                }
            }
        };
    }

    @Override
    protected void initValues() {
        mSearchHistoryRV = mRootView.findViewById(R.id.frag_tidal_search_history_rv);
        mEmptyView = mRootView.findViewById(R.id.tidal_search_empty);
        TextView mVsearch_msg = (TextView) mRootView.findViewById(R.id.vsearch_msg);
        mVsearch_msg.setText(LPMSConfig.getSafeString(R.string.new_tidal_Find_your_favorite_music));
        TextView mVemptyHint_msg = (TextView) mRootView.findViewById(R.id.vemptyHint);
        mVemptyHint_msg.setText(LPMSConfig.getSafeString(R.string.new_tidal_Search_for_artists_tracks_albums_playlists));

        mSearchHistoryRV.setLayoutManager(new LinearLayoutManager(getContext()));
        mHistoryAdapter = new TidalCommonAdapter(new ListTypeFactory(this), true);
        mHistoryRecyclerViewAdapter = new LPRecyclerViewAdapter(mHistoryAdapter);
        mSearchHistoryRV.setAdapter(mHistoryRecyclerViewAdapter);
        View headerView = new LPMSSearchHistoryHeaderView(LPMSConfig.sContext);
        mHistoryRecyclerViewAdapter.addHeaderView(headerView);
        // The footer is kept in a field because clicking it clears the stored history.
        mHistoryFootView = new LPMSSearchHistoryFootView(LPMSConfig.sContext);
        mHistoryRecyclerViewAdapter.addFooterView(mHistoryFootView);
        mSearchHistoryRV.setPullRefreshEnabled(false);

        mRecyclerView = mRootView.findViewById(R.id.frag_tidal_search_result_rv);
        mHeaderback = mRootView.findViewById(R.id.tidal_header_back);
        mSearchET = (EditText) mRootView.findViewById(R.id.tidal_search_ed);
        mSearchET.setHint(LPMSConfig.getSafeString(R.string.new_tidal_Search));
        mSearchDel = mRootView.findViewById(R.id.tidal_search_del);
        mResultContainer = mRootView.findViewById(R.id.tidal_search_result_container);
        mRadioGroup = (RadioGroup) mRootView.findViewById(R.id.tidal_radio_group);
        mRadioOne = mRootView.findViewById(R.id.tidal_radio_one);
        mRadioTwo = mRootView.findViewById(R.id.tidal_radio_two);
        mRadioThree = mRootView.findViewById(R.id.tidal_radio_three);
        mRadioFour = mRootView.findViewById(R.id.tidal_radio_four);
        mRadioFive = mRootView.findViewById(R.id.tidal_radio_five);
        mRadioOne.setText(LPMSConfig.getSafeString(R.string.new_tidal_Top));
        mRadioTwo.setText(LPMSConfig.getSafeString(R.string.new_tidal_Artists));
        mRadioThree.setText(LPMSConfig.getSafeString(R.string.new_tidal_Tracks));
        mRadioFour.setText(LPMSConfig.getSafeString(R.string.new_tidal_Albums));
        mRadioFive.setText(LPMSConfig.getSafeString(R.string.new_tidal_Playlists));
        TextView emptyView = mRootView.findViewById(R.id.empty_dec);
        setEmptyView(emptyView);
        // When add-to-queue is not shown, the Top tab is hidden and searches start on Artists.
        // chageCurrentType is called directly so mCurrentType is set here without relying on the
        // radio group's listener.
        if (LPMSTidalManager.getInstance().isShowAddToQueue()) {
            chageCurrentType(mRadioOne.getId());
            mRadioGroup.check(mRadioOne.getId());
        } else {
            mRadioOne.setVisibility(View.GONE);
            chageCurrentType(mRadioTwo.getId());
            mRadioGroup.check(mRadioTwo.getId());
        }
        mBaseAdapter = new TidalCommonAdapter(new ListTypeFactory(this), true);
        mLpRecyclerViewAdapter = new LPRecyclerViewAdapter(mBaseAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mLpRecyclerViewAdapter);
        mRecyclerView.setPullRefreshEnabled(false);
        // Loads the stored history before showOrHideSearchHistory reads it.
        TidalLocalSearchHistoryUtil.initLocalSearchHistory(this);
        showOrHideSearchHistory();
    }

    @Override
    protected void initListener() {
        mHeaderback.setOnClickListener((v) -> {
            LPMSCommonUtils.hideSoftKeyboard(getActivity());
            FragmentTabUtils.popBack(FragTidalSearch.this);
        });
        mSearchET.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty or blank keyword shows a prompt toast instead of searching; returning
                // true consumes the search action either way.
                if(!TextUtils.isEmpty(mCurrentKeyword)&&!TextUtils.isEmpty(mCurrentKeyword.trim())){
                    startSearch();
                }else{
                    LPMSUtil.showToast(this.getContext(),LPMSConfig.getSafeString(R.string.new_tidal_search_Please_enter_a_key));
                }
                return true;
            }
            return false;
        });
        mSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is hidden while the field is empty.
                toggleSearchDel(s.length() == 0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setCurrentKeyword(s.toString());
            }
        });

        // Stops when the offset has reached the total: for example, a total of 120 and an offset
        // of 150 ends paging, while an offset of 100 counts another request and fetches the page
        // at 100.
        mRecyclerView.setOnLoadMoreListener(() -> {
            Log.i(TAG, "onLoadMore...");
            isLoadMore = true;
            if (mNextPageOffset >= mTotalItemCount) {
                isLoadMore = false;
                mRecyclerView.refreshComplete(mBaseAdapter.getItemCount());
                mRecyclerView.setLoadMoreEnabled(false);
            } else {
                mCurrentRequestCount += 1;
                getData();
            }
        });

        // Switching tabs clears the shown results, resets layout manager and adapter, and searches
        // from offset 0 with the new type. Replies still pending for the old type are dropped in
        // getData's callbacks, because their captured type no longer matches.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            Log.e(TAG, "onCheckedChanged...");
            chageCurrentType(checkedId);
            mRecyclerView.setLoadMoreEnabled(false);
            mBaseAdapter.setData(null);
            mLpRecyclerViewAdapter.notifyDataSetChanged();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(mLpRecyclerViewAdapter);
            startSearch();
        });
        mSearchDel.setOnClickListener((v) -> mSearchET.setText(""));
        // After clearing, visibility is re-evaluated so the history list hides when nothing is
        // stored.
        mHistoryFootView.setOnClickListener((v) -> {
            TidalLocalSearchHistoryUtil.clearLocalSearchHistory();
            showOrHideSearchHistory();
        });

        mRecyclerView.setLScrollListener(mScrollListener);
        mSearchHistoryRV.setLScrollListener(mScrollListener);

    }

    /**
     * Runs on every text change. The keyword is trimmed, and an empty or null one clears the
     * results so the history view can take their place.
     */
    private void setCurrentKeyword(String keyword) {
        mCurrentKeyword = !TextUtils.isEmpty(keyword) ? keyword.trim() : keyword;
        showOrHideSearchHistory();
        if (TextUtils.isEmpty(mCurrentKeyword)) {
            mRecyclerView.setAdapter(mLpRecyclerViewAdapter);
            mBaseAdapter.setData(null);
            mLpRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    private void toggleSearchDel(boolean hideDel) {
        mSearchDel.setVisibility(hideDel ? View.GONE : View.VISIBLE);
    }

    /**
     * Does nothing for an empty keyword. Otherwise it hides history and empty views, shows loading
     * and fetches the first page, since isLoadMore is cleared.
     */
    private void startSearch() {
        if (TextUtils.isEmpty(mCurrentKeyword)) {
            return;
        }
        mRecyclerView.requestLayout();
        LPMSCommonUtils.hideSoftKeyboard(getActivity());
        showOrHideEmptyView(false, "");
        mSearchHistoryRV.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        // Incremented, not reset: if a request is already pending the count becomes 2, and that
        // request's onComplete re-requests instead of showing its stale results.
        mCurrentRequestCount += 1;
        showLoadingView();
        isLoadMore = false;
        getData();
    }

    /**
     * Maps the checked tab id to the type string passed to search; an unknown id keeps the
     * previous type.
     */
    private void chageCurrentType(int checkId) {
        if (checkId == mRadioOne.getId()) {
            mCurrentType = "Top";
        } else if (checkId == mRadioTwo.getId()) {
            mCurrentType = "Artists";
        } else if (checkId == mRadioThree.getId()) {
            mCurrentType = "Tracks";
        } else if (checkId == mRadioFour.getId()) {
            mCurrentType = "albums";
        } else if (checkId == mRadioFive.getId()) {
            mCurrentType = "Playlists";
        }
        Log.e(TAG, "current type = " + mCurrentType);
    }

    @Override
    protected void initData() {
        // Focuses the field and shows the keyboard only when the input method manager reports it
        // active.
        mSearchET.requestFocus();
        if (getActivity() != null) {
            Object objectService = getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (objectService instanceof InputMethodManager) {
                InputMethodManager inputManager = (InputMethodManager) objectService;
                if (inputManager.isActive()) {
                    inputManager.showSoftInput(mSearchET, 0);
                }
            }
        }
    }

    /**
     * Posted to the main thread. With a keyword it shows the results container, plus the empty
     * view if no results are loaded. Without one, it shows the history list whenever the stored
     * history is non-null, even if empty; otherwise it shows the results container with the empty
     * view.
     */
    public void showOrHideSearchHistory() {
        mHandler.post(() -> {
            if (!TextUtils.isEmpty(mCurrentKeyword)) {
                if (mBaseAdapter.getItemCount() > 0) {
                    mEmptyView.setVisibility(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
                mResultContainer.setVisibility(View.VISIBLE);
                mSearchHistoryRV.setVisibility(View.GONE);
            } else {
                showOrHideEmptyView(false, "");
                List<LPPlayMusicList> searchHistoryMusicList = TidalLocalSearchHistoryUtil.getSearchHistoryMusicList();
                if (searchHistoryMusicList != null) {
                    mResultContainer.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.GONE);
                    mSearchHistoryRV.setVisibility(View.VISIBLE);
                    mHistoryAdapter.setData(searchHistoryMusicList);
                    mHistoryRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    mResultContainer.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.VISIBLE);
                    mSearchHistoryRV.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getData() {
        // Type captured at request time, so replies arriving after a tab switch are recognised as
        // stale and ignored.
        final String requestType = mCurrentType;
        LPMSTidalManager.getInstance().search(mCurrentKeyword, mCurrentType, isLoadMore ? mNextPageOffset : 0, LIMIT, new LPTidalResultsCallback() {
            @Override
            public void onSuccess(List<LPPlayMusicList> musicLists) {
                if (!TextUtils.equals(requestType, mCurrentType)) {
                    return;
                }
                onComplete(musicLists);
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                if (!TextUtils.equals(requestType, mCurrentType)) {
                    return;
                }
                onComplete(null);
            }
        });
    }

    /**
     * mCurrentRequestCount counts requests made since results were last applied. For example,
     * searching "a" then "ab" before any reply gives 2; the first reply resets it to 1 and
     * re-requests with the current keyword and type from offset 0. Only at 1 or 0 are results
     * applied and the count reset to 0.
     */
    private void onComplete(final List<LPPlayMusicList> musicLists) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // another request was issued while this one was pending: discard this result and fetch again
                if (mCurrentRequestCount > 1) {
                    mCurrentRequestCount = 1;
                    isLoadMore = false;
                    getData();
                    return;
                }
                mCurrentRequestCount = 0;
                dismissLoadingView();
                mRecyclerView.refreshComplete(mBaseAdapter.getItemCount());
                // Paging data comes only from the first list's header. A non-numeric total keeps
                // the previous total, while the offset is always replaced.
                if (musicLists != null && !musicLists.isEmpty() && musicLists.get(0) != null && musicLists.get(0).getHeader() instanceof TidalHeader) {
                    TidalHeader header = (TidalHeader) musicLists.get(0).getHeader();
                    if (LPMSUtil.isNumber(header.getTotalTracks())) {
                        mTotalItemCount = Integer.parseInt(header.getTotalTracks());
                    }
                    mNextPageOffset = header.getNextPageOffset();
                    // For example, total 120 and offset 50 keep load-more on; offset 150 turns it
                    // off.
                    mRecyclerView.setLoadMoreEnabled(mTotalItemCount > mNextPageOffset);
                }

                // A load-more reply is appended and marks the end once the offset reaches the
                // total; any other reply replaces the list.
                if (isLoadMore) {
                    mBaseAdapter.addData(musicLists);
                    isLoadMore = false;
                    if (mNextPageOffset >= mTotalItemCount) {
                        mRecyclerView.setNoMore(true);
                    }
                } else {
                    mBaseAdapter.setData(musicLists);
                }
                mLpRecyclerViewAdapter.notifyDataSetChanged();
                // The no-result text shows whenever the list ends up empty, including after an
                // error, which passes null.
                showOrHideEmptyView(mBaseAdapter.getItemCount() == 0,LPMSConfig.getSafeString(R.string.new_tidal_NO_Result));
            }
        });
    }

    @Override
    public void updateMediaInfo(LPNotification lpNotification) {
        if (lpNotification.getType() == LPNotificationType.TRANSPORT_STATE_CHANGED) {
            if ("Tidal".equalsIgnoreCase(LPMSConfig.sCurrentPlaySourceType)) {
                mHandler.post(new Runnable() {
                    public void run() {
                        mLpRecyclerViewAdapter.notifyDataSetChanged();

                    }
                });
            }
        } else if (lpNotification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("Tidal".equalsIgnoreCase(LPMSConfig.sCurrentPlaySourceType)) {
                mHandler.post(new Runnable() {
                    public void run() {
                        mLpRecyclerViewAdapter.notifyDataSetChanged();

                    }
                });
            }
        } else if (lpNotification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mLpRecyclerViewAdapter.notifyDataSetChanged();
                }
            });
        }
    }

}
