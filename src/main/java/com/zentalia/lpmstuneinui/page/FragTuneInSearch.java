/*
 * Drives a search screen: a keyword typed into the text field or picked from a stored history list
 * is trimmed, moved to the front of the history, and sent to LPMSTuneInManager.search. The results
 * are posted to the main thread and handed to the shared list adapter. The history is saved as a
 * JSON string list in the manager's SharedPreferences and mirrored in mSearchHistories, which the
 * history adapter reads, so each change is followed by a save. One header slot on the results list
 * holds either the search tips view or the no-results view, and showHeaderView always empties that
 * slot first. Device media notifications only redraw the result rows, while a refresh notification
 * with source "newTuneIn" and type 6 reruns the current search.
 */
package com.zentalia.lpmstuneinui.page;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.linkplaytuneinsdk.LPMSTuneInManager;
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.linkplaytuneinsdk.callback.LPTuneInMusicListCallback;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPDeviceMediaInfoObservable;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.SharedPreferencesUtils;
import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.zentalia.lpmsrecyclerview.adapter.LPRecyclerViewAdapter;
import com.zentalia.lpmstuneinui.R;
import com.zentalia.lpmstuneinui.adapter.TuneInCommonAdapter;
import com.zentalia.lpmstuneinui.adapter.TuneInSearchHistoryAdapter;
import com.zentalia.lpmstuneinui.type.ListTypeFactory;
import com.zentalia.lpmstuneinui.view.TuneInNoMessageView;
import com.zentalia.lpmstuneinui.view.TuneInSearchTipsView;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.utils.LPMSCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页面
 *
 */
public class FragTuneInSearch extends FragTuneInBase implements LPDeviceMediaInfoObservable {

    /**
     * Preference key for the JSON history list; changing it leaves any history saved under the old
     * key unread.
     */
    private static final String TUNEIN_LOCAL_SEARCH_HISTORY = "TuneIn_local_search_history";
    /**
     * Main-looper handler: onCompete posts through it so the view work runs on the UI thread, and
     * startSearch uses it for its 200 ms delay.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private TuneInCommonAdapter mBaseAdapter;
    // 搜索关键字
    private String mCurrentKeyword;
    /**
     * Given to the history adapter in initValues and afterwards only changed in place, never
     * replaced; index 0 holds the most recent keyword.
     */
    private ArrayList<String> mSearchHistories = new ArrayList<>();

    private ImageView search_clear;
    private EditText mSearchET;
    private ImageView mHeaderBack;
    private TextView mHeaderTitle;
    private com.zentalia.lpmsrecyclerview.LPRecyclerView mLPRecyclerView;
    private TuneInSearchTipsView mTuneInSearchTipsView;
    private TuneInNoMessageView mTuneInNoMessageView;
    private TextView mNoMessage;
    private LPRecyclerViewAdapter mLpRecyclerViewAdapter;
    private RecyclerView mSearchHistoryRV;
    private TuneInSearchHistoryAdapter mTuneInSearchHistoryAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_lp_tunein_search;
    }

    @Override
    protected void initValues() {

        mSearchHistoryRV = mRootView.findViewById(R.id.frag_lp_tunein_search_history_rv);
        mSearchHistoryRV.setLayoutManager(new LinearLayoutManager(getContext()));
        mTuneInSearchHistoryAdapter = new TuneInSearchHistoryAdapter(getContext().getApplicationContext());
        mTuneInSearchHistoryAdapter.setData(mSearchHistories);
        mSearchHistoryRV.setAdapter(mTuneInSearchHistoryAdapter);

        // The tips and no-results views are built in code here and are later moved in and out of
        // the results list's header slot by showHeaderView.
        mTuneInNoMessageView = new TuneInNoMessageView(getActivity());
        mTuneInSearchTipsView = new TuneInSearchTipsView(getActivity());
        ((TextView) mTuneInSearchTipsView.findViewById(R.id.lp_tunein_search_tips)).setText(LPMSConfig.getSafeString(R.string.newtuneIn_Search_for_stations__podcasts__or_events));
        mNoMessage = mTuneInNoMessageView.findViewById(R.id.lp_tunein_search_no_msg_tv);
        mHeaderBack = mRootView.findViewById(R.id.header_back);
        mHeaderTitle = mRootView.findViewById(R.id.header_title);
        search_clear = mRootView.findViewById(R.id.lp_tunein_search_clear);
        mSearchET = mRootView.findViewById(R.id.lp_tunein_search_ed);
        mSearchET.setHint(LPMSConfig.getSafeString(R.string.newtuneIn_Search));
        mLPRecyclerView = mRootView.findViewById(R.id.frag_tunein_search_rv);
        mBaseAdapter = new TuneInCommonAdapter(new ListTypeFactory(this));
        mLpRecyclerViewAdapter = new LPRecyclerViewAdapter(mBaseAdapter);
        mLPRecyclerView.setLayoutManager(new LinearLayoutManager(LPMSConfig.sContext));
        mLPRecyclerView.setAdapter(mLpRecyclerViewAdapter);
        // The screen starts with the tips header, and with both paging and pull-to-refresh off;
        // startSearch later turns on pull refresh only.
        showHeaderView(mTuneInSearchTipsView);
        mHeaderTitle.setVisibility(View.VISIBLE);
        mLPRecyclerView.setLoadMoreEnabled(false);
        mLPRecyclerView.setPullRefreshEnabled(false);
        mHeaderTitle.setText(LPMSConfig.getSafeString(R.string.newtuneIn_Search));
    }

    @Override
    protected void initListener() {
        // Only the keyboard's Search action starts a search and returning true consumes it; any
        // other action returns false and gets default handling.
        mSearchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    setCurrentKeyword(mSearchET.getText().toString());
                    startSearch();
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
                // Emptying the field, by typing or with the clear button, hides the clear icon and
                // reloads the history through initData; it leaves the result list and header as
                // they are.
                if (TextUtils.isEmpty(s)) {
                    search_clear.setVisibility(View.GONE);
                    initData();
                } else {
                    search_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mHeaderBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyboard();
                FragmentTabUtils.popBack(FragTuneInSearch.this);
            }
        });
        search_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchET.setText("");
            }
        });

        // The keyword is set first, which moves it to the front of the history, and only then
        // written into the field and searched.
        mTuneInSearchHistoryAdapter.setOnSearchHistoryClickListener(new TuneInSearchHistoryAdapter.OnSearchHistoryClickListener() {
            @Override
            public void onHistoryItemClick(String keyword) {
                setCurrentKeyword(keyword);
                mSearchET.setText(mCurrentKeyword);
                startSearch();
            }

            @Override
            public void onItemDeleteClick(int position) {
                removeLocalSearchHistory(position);
            }

            @Override
            public void onRemoveAllClick() {
                clearLocalSearchHistory();
            }
        });
    }

    /**
     * Rebuilds mSearchHistories from preferences; when the stored data is null or empty the list
     * is cleared and hidden, and only the non-empty branch notifies the adapter.
     */
    @Override
    protected void initData() {
        //读取历史搜索记录
        ArrayList<String> histories = getLocalSearchHistory();
        mSearchHistories.clear();
        if (histories == null || histories.isEmpty()) {
            mSearchHistoryRV.setVisibility(View.GONE);
        } else {
            mSearchHistoryRV.setVisibility(View.VISIBLE);
            mSearchHistories.addAll(histories);
            mTuneInSearchHistoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the keyboard, then after 200 ms on the main thread removes the header, enables pull
     * refresh, hides the history and calls refresh. With an empty keyword these steps still run,
     * so the screen ends with no header, no history and no results.
     */
    private void startSearch() {
        hideSoftKeyboard();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLPRecyclerView.requestLayout();
                hideHeaderView();
                mLPRecyclerView.setPullRefreshEnabled(true);
                mSearchHistoryRV.setVisibility(View.GONE);
                refresh();
            }
        }, 200);
    }

    /**
     * A null or empty keyword returns at once, before the loading view is shown. Success and error
     * both end in onCompete, and an error is passed on as a null list.
     */
    private void refresh() {
        if (TextUtils.isEmpty(mCurrentKeyword)) {
            return;
        }
        showLoadingView();
        LPMSTuneInManager.getInstance().search(mCurrentKeyword, new LPTuneInMusicListCallback() {
            @Override
            public void onSuccess(List<LPPlayMusicList> lPPlayMusicLists) {
                onCompete(lPPlayMusicLists);
            }

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                onCompete(null);
            }
        });
    }

    /**
     * Non-empty input is trimmed; text made only of spaces trims to "", becomes the current
     * keyword, and is not added to history. Example: "  jazz " is stored as "jazz" and pushed to
     * history.
     */
    private void setCurrentKeyword(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            keyword = keyword.trim();
        }
        mCurrentKeyword = keyword;
        if (!TextUtils.isEmpty(mCurrentKeyword)) {
            //本地历史记录
            addLocalSearchHistory(mCurrentKeyword);
        }
    }

    /**
     * Removing by value before inserting at index 0 keeps each keyword at most once: with history
     * [rock, jazz], adding jazz gives [jazz, rock]. No size limit is applied here.
     */
    private void addLocalSearchHistory(String keyword) {
        mSearchHistories.remove(keyword);
        mSearchHistories.add(0, keyword);
        saveLocalSearchHistory();
    }

    /**
     * The position comes from the adapter's delete callback and must be a valid index into
     * mSearchHistories. The layout manager and adapter are reattached before the notify, then the
     * shorter list is saved, and the history is hidden once it is empty.
     */
    private void removeLocalSearchHistory(int position) {
        mSearchHistories.remove(position);
        mSearchHistoryRV.setLayoutManager(new LinearLayoutManager(getContext()));
        mSearchHistoryRV.setAdapter(mTuneInSearchHistoryAdapter);
        mTuneInSearchHistoryAdapter.notifyDataSetChanged();
        saveLocalSearchHistory();
        if (mSearchHistories.isEmpty()) {
            mSearchHistoryRV.setVisibility(View.GONE);
        }
    }

    /**
     * Clears memory, hides the list and overwrites the stored copy with the empty list.
     */
    private void clearLocalSearchHistory() {
        mSearchHistories.clear();
        mSearchHistoryRV.setVisibility(View.GONE);
        saveLocalSearchHistory();
    }

    /**
     * Writes the whole list under the key each time, so callers change mSearchHistories before
     * calling it.
     */
    private void saveLocalSearchHistory() {
        SharedPreferencesUtils.setParamJson(LPMSTuneInManager.getInstance().getSharedPreferences(), TUNEIN_LOCAL_SEARCH_HISTORY, mSearchHistories);
    }

    /**
     * Reads the stored JSON and parses it as a list of strings; initData treats a null result the
     * same as an empty list.
     */
    private ArrayList<String> getLocalSearchHistory() {
        String json = SharedPreferencesUtils.getParam(LPMSTuneInManager.getInstance().getSharedPreferences(), TUNEIN_LOCAL_SEARCH_HISTORY);
        return GsonCore.fromModelJson(json, new TypeToken<ArrayList<String>>() {});
    }


    /**
     * Keeps a single header at a time: the old one is removed before this view is made visible and
     * added.
     */
    private void showHeaderView(View view) {
        hideHeaderView();

        view.setVisibility(View.VISIBLE);
        mLpRecyclerViewAdapter.addHeaderView(view);
    }

    /**
     * Hides both header views and empties the adapter's header slot, whichever view was showing.
     */
    private void hideHeaderView() {
        mTuneInNoMessageView.setVisibility(View.GONE);
        mTuneInSearchTipsView.setVisibility(View.GONE);

        mLpRecyclerViewAdapter.removeHeaderView();
    }

    /**
     * Takes focus off the search field and asks the input method service to hide the keyboard for
     * that field's window.
     */
    public void hideSoftKeyboard() {
        mSearchET.clearFocus();
        InputMethodManager imm = (InputMethodManager) LPMSConfig.sContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mSearchET.getWindowToken(), 0);
    }

    /**
     * Example: for the keyword jazz the text is the localized prefix followed by "jazz" in double
     * quotes.
     */
    private void setNoMsg() {
        showHeaderView(mTuneInNoMessageView);
        String noMessage = LPMSConfig.getSafeString(R.string.newtuneIn_No_Results_found_for) + "\"" + mCurrentKeyword + "\"";
        mNoMessage.setText(noMessage);
    }

    /**
     * Posted to the main handler so adapter and view changes run on the main thread whatever
     * thread the callback used. isMixedView is read from the first list's header, which must be a
     * TuneInHeader for the cast, and stays false for a null or empty list, a null first item or a
     * null header.
     */
    private void onCompete(final List<LPPlayMusicList> lPPlayMusicLists) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissLoadingView();
                boolean isMixedView = false;
                if (lPPlayMusicLists != null && !lPPlayMusicLists.isEmpty() && lPPlayMusicLists.get(0) != null) {
                    TuneInHeader tuneInHeader = (TuneInHeader) lPPlayMusicLists.get(0).getHeader();
                    if (tuneInHeader != null) {
                        isMixedView = tuneInHeader.isMixedView();
                    }
                }
                hideHeaderView();
                mBaseAdapter.setData(lPPlayMusicLists, isMixedView);
                mLpRecyclerViewAdapter.notifyDataSetChanged();
                // The no-results header depends on the adapter's item count rather than on the
                // list that was passed in, so it reflects what setData kept.
                if (mBaseAdapter.getItemCount() == 0) {
                    setNoMsg();
                }
            }
        });
    }

    /**
     * device更新了播放队列列表，item发生变化，界面进行同步
     *
     * @param lpNotification
     */
    @Override
    public void updateMediaInfo(LPNotification lpNotification) {
        // A queue change redraws the rows only while the current play source is "newTuneIn",
        // compared without case; a track-source or metadata change redraws them for any source.
        // Each case re-binds the existing rows on the UI thread and fetches nothing.
        if (lpNotification.getType() == LPNotificationType.CURRENT_QUEUE_CHANGED) {
            if ("newTuneIn".equalsIgnoreCase(LPMSConfig.sCurrentPlaySourceType)) {
                LPMSCommonUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mLpRecyclerViewAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else if (lpNotification.getType() == LPNotificationType.TRACK_SOURCE_CHANGED || lpNotification.getType() == LPNotificationType.META_DATA_CHANGED) {
            LPMSCommonUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLpRecyclerViewAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void refreshUI(LPMSNotification lpmsNotification) {
        // A type 6 notification from "newTuneIn" reruns the search with the stored keyword;
        // FragTuneInWeb sends exactly this after a purchase token refresh succeeds.
        if (lpmsNotification != null && "newTuneIn".equals(lpmsNotification.getSource()) && lpmsNotification.getType() == 6) {
            LPMSCommonUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    }
}
