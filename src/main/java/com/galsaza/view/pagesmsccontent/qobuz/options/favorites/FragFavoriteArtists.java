/*
 * Shows the user's favorite artists as a list the user can filter and sort. On resume it either
 * redraws the list it already holds or loads favorites: a local copy first, so something appears
 * at once, then a remote request whose callback replaces the list. Every redraw goes through
 * refreshList. On one background thread it copies the current list, sorts it by the saved order
 * setting and keeps names that contain the typed keyword, ignoring case. It then posts the result
 * to the adapter through the handler. Text edits, sort changes and delete-artist messages all lead
 * into this same path.
 */
package com.galsaza.view.pagesmsccontent.qobuz.options.favorites;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.utils.LPMSCommonUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.qobuz.QobuzRequestAction;
import com.galsaza.adapter.qobuz.QobuzSeeAllArtistsAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.qobuz.FragQobuzSortBase;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzSortPopupWindow;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.model.qobuz.search.SearchArtistsItem;
import com.galsaza.model.qobuz.utils.QobuzSourceUtil;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FragFavoriteArtists extends FragQobuzSortBase {
    /**
     * Maximum item count passed to both the local and the remote favorites requests.
     */
    private static final int LIMIT = 500;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment; all view changes from background work go through it.
     */
    private Handler uihd = new Handler();
    private Resources mResources;
    private ImageView vIcon;
    private RelativeLayout vContainer = null;
    private RelativeLayout emptyContent = null;
    private TextView emptyText = null;
    private EditText mFilterET = null;
    private ImageView mFilterDel = null;
    private ImageView mSort = null;

    /**
     * Full favorites list from the last load. Local or remote results replace it as a whole, and
     * this class never edits it in place. It is written by the request callback and read on the
     * sort thread.
     */
    private List<QobuzBaseItem> mCurrList = new ArrayList<>();
    private List<QobuzBaseItem> mFilterList = new ArrayList<>();

    private QobuzSeeAllArtistsAdapter mAdapter = null;
    /**
     * Single-thread executor, so refresh tasks run one at a time in the order they are submitted;
     * created lazily in refreshList.
     */
    private ExecutorService mSortThread;
    /**
     * Last filter text, null until the first edit; read on the sort thread.
     */
    private String mCurrentKeyword;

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
    public void onDestroy() {
        super.onDestroy();
        // After shutdown, tasks already queued still run; setting the field to null lets a later
        // refreshList create a fresh executor.
        if (mSortThread != null) {
            mSortThread.shutdown();
            mSortThread = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept, so inflation, view lookup and listener binding happen once
        // per fragment instance even if the view is requested again.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_qobuz_favorite_artists, null);
            initView();
            bindSlots();
            initUtils();
        }

        return cview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With data already loaded, only redraw, which applies the current sort and filter;
        // otherwise start a load.
        if (mCurrList != null && mCurrList.size() > 0) {
            refreshList();
        } else {
            searchArtists();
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
        // Pull-to-refresh is switched off; the list changes only through the load and refresh
        // paths below.
        mPTRListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mPTRListView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text)));
        mPTRListView.getRefreshableView().setScrollingCacheEnabled(false);

        mFilterET = cview.findViewById(R.id.qobuz_favorite_filter_et);
        mFilterET.setHint("Filter my artists");
        mFilterDel = cview.findViewById(R.id.qobuz_favorite_filter_del);
        mSort = cview.findViewById(R.id.qobuz_favorite_sort);
        initPageView(cview);

        mAdapter = new QobuzSeeAllArtistsAdapter(getActivity(), this);
        mPTRListView.setAdapter(mAdapter);
    }

    @Override
    public void initUtils() {
        super.initUtils();
        StatusBarUtils.setPageStatusBarPaddingTop(this.cview, false);
        Drawable drawable1 = SkinResourcesUtils.getSingleTintDrawable("sourcemanage_qobue_019", LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text));
        if (drawable1 != null) {
            vIcon.setBackground(drawable1);
        }
    }

    @Override
    public void bindSlots() {
        mPTRListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A refresh gesture just ends the spinner and reloads nothing.
                mPTRListView.onRefreshComplete();
            }

        });

        mAdapter.setOnItemClickListener(new QobuzSeeAllArtistsAdapter.IOnItemClickedListenerImp() {
            @Override
            public void onItemClick(int position) {
                LPMSCommonUtils.hideSoftKeyboard(getActivity());
                // Positions refer to the adapter's displayed list, which is sorted and filtered,
                // so the item is read from there and not from mCurrList.
                List<QobuzBaseItem> currList = mAdapter.getCurrList();
                if (currList != null && currList.size() > position) {
                    // The cast expects every displayed item to be a SearchArtistsItem.
                    SearchArtistsItem item = (SearchArtistsItem) currList.get(position);
                    QobuzNewReleasesItem detailItem = item.coverReleaseItem(item);
                    FragQobuzDetail fragment = new FragQobuzDetail();
                    fragment.setTypeArtist(true);
                    fragment.setDetailItem(detailItem);
                    FragmentTabUtils.addFragment(FragFavoriteArtists.this, fragment, true);
                }
            }
        });

        mSort.setOnClickListener(v -> {
            // Uses the same preference key that the comparator in refreshList reads.
            QobuzSortPopupWindow.show(FragFavoriteArtists.this, "qobuz_favorite_artists_order");
        });

        mFilterDel.setOnClickListener(v -> {
            // Clearing the text fires afterTextChanged, which hides this button and redraws the
            // unfiltered list.
            mFilterET.setText("");
        });

        mFilterET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    LPMSCommonUtils.hideSoftKeyboard(getActivity());
                    // Only the search action is consumed, to close the keyboard; filtering already
                    // follows each keystroke.
                    return true;
                }
                return false;
            }
        });

        mFilterET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit triggers a full copy, sort and filter pass on the sort thread.
                mCurrentKeyword = s.toString();
                mFilterDel.setVisibility(TextUtils.isEmpty(mCurrentKeyword) ? View.GONE : View.VISIBLE);
                refreshList();
            }
        });

    }

    @Override
    public void onSortChanged() {
        refreshList();
    }

    private void searchArtists() {
        // Hides any earlier empty hint before loading.
        toastEmptyView(false);
        List<QobuzBaseItem> allLocalFavorites = QobuzRequestAction.getAllLocalFavorites("artists", LIMIT);
        if (allLocalFavorites != null && !allLocalFavorites.isEmpty()) {
            // Locally stored favorites are shown at once; the progress dialog appears only when
            // there are none.
            mCurrList = allLocalFavorites;
            refreshList();
        } else {
            ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("qobuz_Loading____"));
        }

        // The remote request is always sent, even when local data was shown, and its result
        // replaces the list.
        QobuzRequestAction.getAllFavorites("artists", LIMIT, callBack);
    }

    private int mOffset = 0;
    QobuzRequestAction.IRequestCallBack callBack = new QobuzRequestAction.IRequestCallBack() {
        @Override
        public void onSuccess(final List<QobuzBaseItem> list) {
            // The callback may arrive off the main thread, so dialog and list-view work is posted
            // to the handler.
            if (uihd == null) return;
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    mPTRListView.onRefreshComplete();
                }
            });

            // A null result keeps the previous list; an empty list replaces it and leads to the
            // empty hint.
            if (list != null) {
                mCurrList = list;
            }

            refreshList();
        }

        @Override
        public void onFailed(Throwable throwable, int errCode) {
            if (uihd == null) return;
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    mPTRListView.onRefreshComplete();
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            });
            // On failure it redraws whatever mCurrList already holds, such as the local favorites,
            // so they stay visible.
            refreshList();
        }
    };

    /**
     * Does no keyword matching. When there is data it points mFilterList at the same object as
     * mCurrList; when there is none it shows the empty hint and resets mFilterList.
     */
    private void filterList() {
        // If there is nothing to show, flag the empty view, clear mFilterList and return.
        if (mCurrList == null || mCurrList.size() <= 0) {
            toastEmptyView(true);
            mFilterList = new ArrayList<>();
            return;
        }

        if (mFilterList == null) {
            mFilterList = new ArrayList<>();
        }

        mFilterList = mCurrList;

    }


    private void refreshList() {
        if (mSortThread == null) {
            mSortThread = Executors.newSingleThreadExecutor();
        }

        mSortThread.execute(() -> {
            filterList();
            // Sorting a copy leaves the order of mCurrList unchanged while other threads may read
            // or replace it.
            List<QobuzBaseItem> sortList = new ArrayList<>();
            if (mFilterList != null && !mFilterList.isEmpty()) {
                sortList.addAll(mFilterList);
            }

            sortList.sort((left, right) -> {
                // order 2: newest favorite first; otherwise by name
                if (2 == QobuzSourceUtil.getOrder("qobuz_favorite_artists_order")) {
                    // Example: favoriteAt values of 100 (left) and 200 (right) give compare(200,
                    // 100) = 1, so the item saved at 200 comes first. Items that are not
                    // SearchArtistsItem count as 0 and fall to the end.
                    long r1 = right instanceof SearchArtistsItem ? ((SearchArtistsItem) right).getFavoriteAt() : 0;
                    long l1 = left instanceof SearchArtistsItem ? ((SearchArtistsItem) left).getFavoriteAt() : 0;

                    return Long.compare(r1, l1);
                }

                String leftName = left.name;
                String rightName = right.name;
                // An empty or null name sorts after a named one, since Boolean.compare(true,
                // false) = 1; two empty names compare equal.
                if (TextUtils.isEmpty(leftName) || TextUtils.isEmpty(rightName)) {
                    return Boolean.compare(TextUtils.isEmpty(leftName), TextUtils.isEmpty(rightName));
                }

                // Plain String.compareTo is case-sensitive, so "Zed" sorts before "abba" because
                // uppercase letters have lower code points.
                return leftName.compareTo(rightName);
            });

            List<QobuzBaseItem> tempList = new ArrayList<>();
            // Matching is case-insensitive through Locale.ROOT uppercasing, so "beat" matches "The
            // Beatles". While a keyword is set, items without a name are dropped.
            if (TextUtils.isEmpty(mCurrentKeyword)) {
                tempList.addAll(sortList);
            } else {
                for (QobuzBaseItem item : sortList) {
                    if (item != null && !TextUtils.isEmpty(item.name) && item.name.toUpperCase(Locale.ROOT).contains(mCurrentKeyword.toUpperCase(Locale.ROOT))) {
                        tempList.add(item);
                    }
                }
            }

            if (uihd == null) return;
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    // The hint depends on the filtered result, so a keyword that matches nothing
                    // also shows the "no artists added" text.
                    if (tempList.size() == 0) {
                        toastEmptyView(true);
                    } else {
                        toastEmptyView(false);
                    }
                    if (mAdapter == null) return;
                    mAdapter.setCurrList(tempList);
                    mAdapter.notifyDataSetChanged();
                }
            });
        });
    }

    /**
     * Posting keeps this change in order with the other view updates on the handler, and lets the
     * method be called from the sort thread.
     */
    private void toastEmptyView(final boolean isEmpty) {
        uihd.post(new Runnable() {
            @Override
            public void run() {
                if (isEmpty) {
                    emptyContent.setVisibility(View.VISIBLE);
                    String hint = SkinResourcesUtils.getString("qobuz_No_artists_added_to_favorites");
                    emptyText.setText(hint);
                } else {
                    emptyContent.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {
        super.update(o, arg);
        if (arg instanceof MessageItem) {
            MessageItem message = (MessageItem) arg;
            // Deleting an artist reloads both the local and the remote favorites.
            if (message.getType() == MessageType.Type_Delete_Artist) {
                searchArtists();
            }
        }
    }
}
