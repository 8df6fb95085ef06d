/*
 * Searches Amazon Music by keyword and keeps a search history filtered by
 * AmazonMusicConstants.SearchType. A TextWatcher keeps mCurrentKeyword equal to the trimmed text
 * of the search box. The search key action first saves the keyword to history; the search key
 * action and a tap on a history entry both then call startSearch. startSearch hides the history,
 * clears the old results, shows loading and calls the manager's search with the shared
 * mLPAMResultCallback. Every outcome ends on the UI thread, where loading is dismissed and either
 * results, a "no result" text or an error text is shown. initData rebuilds the history list and
 * runs again after an entry is deleted; initValues must run before initListener because the
 * listeners are attached to views it finds.
 */
package com.zentalia.lpmsamazonmusicui.page;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.linkplayamazonmusicsdk.LPMSAmazonMusicManager;
import com.zentalia.linkplayamazonmusicsdk.callback.LPAMResultCallback;
import com.zentalia.linkplayamazonmusicsdk.model.PrimeMusicSearchHistoryItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsamazonmusicui.R;
import com.zentalia.lpmsamazonmusicui.adapter.AMMianAdapter;
import com.zentalia.lpmsamazonmusicui.adapter.SearchAdapter;
import com.zentalia.lpmsamazonmusicui.helper.PrimeMusicSearchHelper;
import com.zentalia.lpmsamazonmusicui.type.ListTypeFactory;
import com.zentalia.lpmsamazonmusicui.utils.AmazonMusicConstants;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.adapter.LPRecyclerViewAdapter;
import com.zentalia.utils.LPMSCommonUtils;

import java.net.HttpURLConnection;
import java.util.List;

public class FragAMSearch extends FragAMBase {

    private ImageView mHeadBack;
    private TextView mHeadTitle;
    private EditText mSearchET;
    private RelativeLayout mNoResultView;
    private TextView mNoResultDec;
    /**
     * Trimmed search text, updated on every edit; startSearch does nothing while it is null or
     * empty.
     */
    private String mCurrentKeyword;
    private LPRecyclerView mRecyclerView;
    private RecyclerView mSearchHistoryRv;
    private SearchAdapter searchAdapter;
    /**
     * History store; every query, clear and entry is keyed by AmazonMusicConstants.SearchType.
     */
    private PrimeMusicSearchHelper primeMusicSearchHelper;
    /**
     * Holds the search results; the RecyclerView uses the wrapping mLpRecyclerViewAdapter, so data
     * goes into this adapter and change notifications go to the wrapper.
     */
    private AMMianAdapter mBaseAdapter;
    private LPRecyclerViewAdapter mLpRecyclerViewAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_amazon_music_search;
    }

    @Override
    protected void initValues() {
        primeMusicSearchHelper = new PrimeMusicSearchHelper(getActivity());
        mSearchHistoryRv = mRootView.findViewById(R.id.search_history_rv);
        mSearchHistoryRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSearchET = mRootView.findViewById(R.id.frag_search_ed);
        mSearchET.setHint(LPMSConfig.getSafeString(R.string.primemusic_Search_Amazon_Music));

        mHeadBack = mRootView.findViewById(R.id.am_header_back);

        mHeadTitle = mRootView.findViewById(R.id.am_head_title);
        // The title and header buttons are null-checked because the layout may not contain them;
        // search and settings are hidden because this page is the search.
        if (null != mHeadTitle) {
            mHeadTitle.setText(LPMSConfig.getSafeString(R.string.primemusic_Search));
        }
        View searchView = mRootView.findViewById(R.id.am_head_search);
        View settingView = mRootView.findViewById(R.id.am_head_setting);
        if (null != searchView) {
            searchView.setVisibility(View.GONE);
        }
        if (null != settingView){
            settingView.setVisibility(View.GONE);
        }

        mNoResultView = mRootView.findViewById(R.id.noresult_or_error_content_rl);
        mNoResultDec = mRootView.findViewById(R.id.noresult_or_error_tv);
        searchAdapter = new SearchAdapter(getActivity());
        mSearchHistoryRv.setAdapter(searchAdapter);


        mRecyclerView = mRootView.findViewById(R.id.search_prime_content_rv);
        mBaseAdapter = new AMMianAdapter(new ListTypeFactory(this));
        mLpRecyclerViewAdapter = new LPRecyclerViewAdapter(mBaseAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mLpRecyclerViewAdapter);
        // Loading more is turned off, so a result list comes only from the single search call.
        mRecyclerView.setLoadMoreEnabled(false);
    }

    @Override
    protected void initListener() {
        mSearchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; other actions return false so default
                // handling continues. A blank or whitespace-only key is consumed with true but
                // neither saved nor searched. An entry the helper already has is updated with the
                // new date rather than added a second time.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //添加历史记录
                    PrimeMusicSearchHistoryItem searchHistoryItem = new PrimeMusicSearchHistoryItem();
                    searchHistoryItem.searchDate = System.currentTimeMillis();
                    searchHistoryItem.searchKey = mSearchET.getText().toString().trim();
                    searchHistoryItem.searchType = AmazonMusicConstants.SearchType;
                    if (TextUtils.isEmpty(searchHistoryItem.searchKey)) {
                        return true;
                    }
                    if (primeMusicSearchHelper.hasHistoryItem(searchHistoryItem)) {
                        primeMusicSearchHelper.updateHistoryItem(searchHistoryItem);
                    } else {
                        primeMusicSearchHelper.addHistoryItem(searchHistoryItem);
                    }
                    LPMSCommonUtils.hideSoftKeyboard(getActivity());
                    // The saved key and the searched key match because both come from the same
                    // trimmed text: "  jazz " is saved and searched as "jazz".
                    FragAMSearch.this.startSearch();
                    return true;

                }
                return false;
            }
        });

        mSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also fires when a history tap calls setText, so the keyword stays in step with
                // the box.
                setCurrentKeyword(s.toString());
            }
        });

        mHeadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LPMSCommonUtils.hideSoftKeyboard(getActivity());
                FragmentTabUtils.popBack(FragAMSearch.this);
            }
        });

        // Touching the history list drops focus and hides the keyboard; returning false lets the
        // list still scroll and handle clicks.
        mSearchHistoryRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (FragAMSearch.this.mSearchET != null) {
                    FragAMSearch.this.mSearchET.clearFocus();
                    InputMethodManager imm = (InputMethodManager) FragAMSearch.this.mSearchET.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(FragAMSearch.this.mSearchET.getWindowToken(), 0);
                    }

                }
                return false;
            }
        });

        searchAdapter.setOnItemClickListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void onClick(String searchKey) {
                // Searching from history does not save or re-date the entry; only the keyboard
                // search action does.
                setCurrentKeyword(searchKey);
                mSearchET.setText(searchKey);
                LPMSCommonUtils.hideSoftKeyboard(getActivity());
                FragAMSearch.this.startSearch();
            }

            @Override
            public void onClearClick() {
                // Only this search type's history is cleared, and the list is hidden without being
                // re-queried.
                primeMusicSearchHelper.clearHistory(AmazonMusicConstants.SearchType);
                mSearchHistoryRv.setVisibility(View.GONE);
            }

            @Override
            public void onDeleteItemClick(PrimeMusicSearchHistoryItem item) {
                primeMusicSearchHelper.removeHistoryItem(item);
                // Re-querying shows the list without the deleted entry, or hides it when none
                // remain.
                initData();
            }
        });
    }

    private void setCurrentKeyword(String s) {
        // Non-empty text is trimmed; null and "" pass through unchanged, and "   " becomes "",
        // which startSearch treats as empty.
        mCurrentKeyword = !TextUtils.isEmpty(s) ? s.trim() : s;
    }

    private void startSearch() {
        if (TextUtils.isEmpty(mCurrentKeyword)) {
            return;
        }
        // Old results are cleared and the no-result view is hidden before the request, so stale
        // rows or messages do not show while loading.
        mSearchHistoryRv.setVisibility(View.GONE);
        mRecyclerView.requestLayout();
        showLoadingView();
        mBaseAdapter.setData(null, "list");
        mLpRecyclerViewAdapter.notifyDataSetChanged();
        mNoResultView.setVisibility(View.GONE);
        LPMSAmazonMusicManager.getInstance().search(mCurrentKeyword, mLPAMResultCallback);
    }

    @Override
    protected void initData() {
        List<PrimeMusicSearchHistoryItem> searchHistoryItems = primeMusicSearchHelper.queryAllHistory(AmazonMusicConstants.SearchType);
        // An empty history hides the list; a non-empty one replaces the adapter data and redraws.
        if (searchHistoryItems.isEmpty()) {
            mSearchHistoryRv.setVisibility(View.GONE);
        } else {
            mSearchHistoryRv.setVisibility(View.VISIBLE);
            searchAdapter.setData(searchHistoryItems);
            searchAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Shared by every search; success, failure and need-to-buy all end in complete, and the last
     * two pass null so the list cleared by startSearch stays as it is.
     */
    LPAMResultCallback mLPAMResultCallback = new LPAMResultCallback() {

        @Override
        public void onSuccess(LPPlayMusicList playMusicList) {
            complete(playMusicList);
        }

        @Override
        public void onFail(Exception e) {
            complete(null);
        }

        // A 401 asks the user to refresh; any other code asks them to sign in again. This path
        // also dismisses the loading view and calls refreshComplete.
        @Override
        public void onErrorMsg(final int errCode) {
            // Posted to the main looper so the views are updated on the UI thread whichever thread
            // the callback arrives on.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    boolean isRefresh = (errCode == HttpURLConnection.HTTP_UNAUTHORIZED);
                    int resId;
                    if (isRefresh) {
                        resId = R.string.primemusic_Please_refresh_the_page_to_try_again;
                    } else {
                        resId = R.string.primemusic_Sorry__there_must_be_something_wrong__Please_sign_in_again_;
                    }
                    mRecyclerView.refreshComplete(mBaseAdapter.getItemCount());
                    dismissLoadingView();
                    mNoResultDec.setText(LPMSConfig.getSafeString(resId));
                    // Unlike complete, the error text is shown regardless of how many items the
                    // adapter holds.
                    mNoResultView.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void onNeedBuy(String msg) {
            complete(null);
        }
    };

    private void complete(final LPPlayMusicList list) {
        // The callbacks may run off the UI thread, so all view work is posted to it.
        LPMSCommonUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // refreshComplete receives the item count read before any new list is applied.
                mRecyclerView.refreshComplete(mBaseAdapter.getItemCount());
                dismissLoadingView();

                if (list != null) {
                    mBaseAdapter.setData(list, "list");
                    mLpRecyclerViewAdapter.notifyDataSetChanged();
                }
                // The count after applying the list decides the message: a returned list with 0
                // items, or a null list after a failure, shows "No Result"; a list with items
                // hides it.
                if (mBaseAdapter.getItemCount() == 0) {
                    mNoResultDec.setText(LPMSConfig.getSafeString(R.string.primemusic_NO_Result));
                    mNoResultView.setVisibility(View.VISIBLE);
                } else {
                    mNoResultView.setVisibility(View.GONE);
                }
            }
        });
    }

}
