/*
 * Shows the user's favorite albums, first from the local favorites store and then from a remote
 * request, and lets the user narrow and reorder them. Every change (new data, genre selection,
 * sort choice, filter text) goes through refreshList, which on one background executor keeps only
 * albums whose genre matches a checked genre in the shared FragQobuzFavorites.mFilterGenreList,
 * sorts a copy by the stored order, and keeps entries whose title or artist contains the filter
 * text. The result is posted through uihd to the adapter. Observer messages reload the favorites
 * after an album deletion or refresh after a genre change.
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
import com.galsaza.adapter.qobuz.QobuzSeeAllAlbumsAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.qobuz.FragQobuzSortBase;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzSortPopupWindow;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.model.qobuz.playlist.GenresItem;
import com.galsaza.model.qobuz.search.SearchAlbumsItem;
import com.galsaza.model.qobuz.utils.QobuzSourceUtil;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FragFavoriteAlbums extends FragQobuzSortBase {
    private ImageView vIcon;
    private RelativeLayout vContainer = null;
    private RelativeLayout emptyContent = null;
    private TextView emptyText = null;
    private EditText mFilterET = null;
    private ImageView mFilterDel = null;
    private ImageView mSort = null;

    /**
     * Full list of loaded favorites; the whole list is swapped for a new one when data arrives,
     * not edited item by item.
     */
    private List<QobuzBaseItem> mCurrList = new ArrayList<>();
    /**
     * Albums left after the genre filter; when no genre is selected this is the same object as
     * mCurrList.
     */
    private List<QobuzBaseItem> mFilterList = new ArrayList<>();
    private QobuzSeeAllAlbumsAdapter mAdapter = null;
    private Resources mResources;
    /**
     * Passed as the count argument to both the local and the remote favorites request.
     */
    private int mOffset = 0;
    private static final int LIMIT = 500;

    private Handler uihd = new Handler();

    /**
     * Filter box text; null until the first edit, which TextUtils.isEmpty treats as no filter.
     */
    private String mCurrentKeyword;
    /**
     * Created on first use; having one worker means refresh tasks run one at a time in the order
     * they were submitted.
     */
    private ExecutorService mSortThread;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mResources = ZentaliaApplication.me.getResources();
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so this value replaces whatever the base class set.
        bNPTRListViewRefresh = false;
    }

    /**
     * 活动创建后调用的方法
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 页面UI创建的方法
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated, filled and wired only once and is reused when the view is created
        // again, so listeners are never added twice.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_qobuz_favorite_albums, null);
            // initView must come first, because bindSlots and initUtils use the views and the
            // adapter it creates.
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    /**
     * 适配
     */
    @Override
    public void initUtils() {
        super.initUtils();
        StatusBarUtils.setPageStatusBarPaddingTop(cview, false);
        Drawable mDrawableIcon = SkinResourcesUtils.getSingleTintDrawable("sourcemanage_qobue_018", LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text));
        // If the tinted drawable can't be built, the icon keeps the background from the layout.
        if (mDrawableIcon != null) {
            vIcon.setBackground(mDrawableIcon);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data already loaded is only filtered and sorted again; an empty list starts a new local
        // and remote load.
        if (mCurrList != null && mCurrList.size() > 0) {
            refreshList();
        } else {
            searchAlbums();
        }
    }

    /**
     * 初始化页面
     */
    @Override
    public void initView() {
        vIcon = (ImageView) cview.findViewById(R.id.vicon);

        vContainer = (RelativeLayout) cview.findViewById(R.id.container);
        emptyContent = (RelativeLayout) cview.findViewById(R.id.vinfolayout);
        emptyText = (TextView) cview.findViewById(R.id.vemptyHint);
        mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
        // Pull-to-refresh is turned off; albums reload only through searchAlbums.
        mPTRListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mPTRListView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title)));
        mPTRListView.getRefreshableView().setScrollingCacheEnabled(false);

        mFilterET = (EditText) cview.findViewById(R.id.qobuz_favorite_filter_et);
        mFilterET.setHint("Filter my albums");
        mFilterDel = (ImageView) cview.findViewById(R.id.qobuz_favorite_filter_del);
        mSort = (ImageView) cview.findViewById(R.id.qobuz_favorite_sort);

        // Hides the empty hint until the first refresh decides whether the list is empty.
        toastEmptyView(false);

        initPageView(cview);

        mAdapter = new QobuzSeeAllAlbumsAdapter(this.getActivity(), this);
        mPTRListView.setAdapter(mAdapter);
    }

    @Override
    public void bindSlots() {
        mPTRListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Ends any refresh animation at once; it loads no data.
                mPTRListView.onRefreshComplete();
            }
        });

        mAdapter.setOnItemClickListener(new QobuzSeeAllAlbumsAdapter.IOnItemClickedListenerImp() {
            @Override
            public void onItemClick(int pos) {
                LPMSCommonUtils.hideSoftKeyboard(getActivity());
                List<QobuzBaseItem> currList = mAdapter.getCurrList();
                // Bounds-checked against the list the adapter is showing, which is filtered and
                // sorted, so pos matches the visible row.
                if (currList != null && currList.size() > pos) {
                    SearchAlbumsItem aMInItem = (SearchAlbumsItem) currList.get(pos);
                    QobuzNewReleasesItem aMItem = aMInItem.coverReleaseItem(aMInItem);
                    aMItem.itemType = 2;
                    FragQobuzDetail frag = new FragQobuzDetail();
                    frag.setDetailItem(aMItem);
                    FragmentTabUtils.addFragment(FragFavoriteAlbums.this, frag, true);
                }
            }
        });

        // Passes the same preference key that the comparator in refreshList reads to choose the
        // sort order.
        mSort.setOnClickListener(view -> QobuzSortPopupWindow.show(this, "qobuz_favorite_albums_order"));

        mFilterDel.setOnClickListener(view -> {
            // Clearing the text fires afterTextChanged, which hides this button and shows the full
            // list again.
            mFilterET.setText("");
        });

        mFilterET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard and consumes the event, since the list is
                // already filtered on every text change.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    LPMSCommonUtils.hideSoftKeyboard(getActivity());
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
                // Runs on every edit, so the list is filtered again after each character typed or
                // deleted.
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

    /******************  UI  **********************/

    private void searchAlbums() {
        toastEmptyView(false);
        // Items in the local store are shown at once. If there are none, a progress dialog stays
        // up until the remote callback closes it.
        List<QobuzBaseItem> tmp = QobuzRequestAction.getAllLocalFavorites("albums", LIMIT);
        if (tmp == null || tmp.isEmpty()) {
            ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("qobuz_Loading____"));
        } else {
            // A non-empty list is replaced by a copy rather than refilled in place, since the sort
            // thread may be reading it. Otherwise the reference is replaced by the returned list.
            if (mCurrList != null && mCurrList.size() > 0) {
                mCurrList = new ArrayList<>(tmp);
            } else {
                mCurrList = tmp;
            }
            refreshList();
        }
        // The remote request is always made, even when local data was shown, so the list is
        // refreshed with the server's copy.
        QobuzRequestAction.getAllFavorites("albums", LIMIT, callBack);
    }

    /**
     * Both outcomes close the progress dialog and end the refresh animation through uihd, and both
     * call refreshList.
     */
    QobuzRequestAction.IRequestCallBack callBack = new QobuzRequestAction.IRequestCallBack() {
        @Override
        public void onSuccess(final List<QobuzBaseItem> list) {
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    mPTRListView.onRefreshComplete();
                }
            });
            // A null result leaves the current list in place; an empty one replaces it and leads
            // to the empty hint.
            if (list != null) {
                if (mCurrList != null && mCurrList.size() > 0) {
                    mCurrList = new ArrayList<>(list);
                } else {
                    mCurrList = list;
                }
            }
            refreshList();
        }

        @Override
        public void onFailed(Throwable error, int errCode) {
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    mPTRListView.onRefreshComplete();
                }
            });
            // On failure the list already loaded, possibly from the local store, is shown again
            // unchanged.
            refreshList();
        }
    };

    /**
     * ListView / 空视图
     *
     * @param bShow
     */
    private void toastEmptyView(final boolean bShow) {
        // Posted to uihd so the sort thread can call it; view visibility is changed only inside
        // the posted task.
        uihd.post(new Runnable() {
            @Override
            public void run() {
                if (bShow) {
                    emptyContent.setVisibility(View.VISIBLE);
                    String albumsEmpty = SkinResourcesUtils.getString("qobuz_No_albums_added_to_favorites");
                    emptyText.setText(albumsEmpty);
                } else {
                    emptyContent.setVisibility(View.GONE);
                }
            }
        });
    }

    private void filterGenreIds() {
        // With nothing loaded, the empty hint is shown and mFilterList is emptied.
        if (mCurrList == null || mCurrList.size() <= 0) {
            toastEmptyView(true);
            mFilterList = new ArrayList<>();
            return;
        }
        if (mFilterList == null) {
            mFilterList = new ArrayList<>();
        }

        List<QobuzBaseItem> filterGenreList = FragQobuzFavorites.mFilterGenreList;
        // With no genre selected nothing is dropped. Items are filtered only by genres whose
        // bChecked is set.
        if (filterGenreList == null || filterGenreList.size() <= 0) {
            // 为空,不用过滤数据
            mFilterList = mCurrList;
        } else { // 需要过滤数据
            List<QobuzBaseItem> tmpList = new ArrayList<>();
            int currSize = mCurrList.size();
            for (int i = 0; i < currSize; i++) {
                QobuzBaseItem currItem = mCurrList.get(i);
                // Items that are not SearchAlbumsItem, and albums with no genre_path, are dropped
                // while a genre filter is on.
                if (currItem instanceof SearchAlbumsItem) {
                    SearchAlbumsItem item = (SearchAlbumsItem) currItem;
                    if (item.genre_path == null || item.genre_path.size() == 0) {
                        continue;
                    }

                    // An album is kept if any id in its genre_path equals the numeric id of a
                    // checked genre. For example, genre_path [112, 80] and a checked genre "80"
                    // keep the album, and the labelled break makes sure it is added only once.
                    genreLoop:
                    for (int k = 0; k < item.genre_path.size(); k++) {
                        int key = item.genre_path.get(k);
                        int size = filterGenreList.size();
                        for (int j = 0; j < size; j++) {
                            QobuzBaseItem genreItem = filterGenreList.get(j);
                            if (genreItem instanceof GenresItem) {
                                GenresItem genreItem1 = (GenresItem) genreItem;
                                if (genreItem1.bChecked && (key == Integer.parseInt(genreItem1.id))) {
                                    tmpList.add(currItem);
                                    break genreLoop;
                                }
                            }
                        }
                    }
                }
            }
            mFilterList = tmpList;
        }

    }

    /**
     * 刷新列表
     */
    private void refreshList() {
        // Each call queues one full pass of filter, sort and keyword match. Because the passes run
        // in order, the list posted last comes from the newest state.
        if (mSortThread == null) {
            mSortThread = Executors.newSingleThreadExecutor();
        }
        mSortThread.execute(() -> {
            filterGenreIds();

            // Sorting a copy leaves mFilterList, and mCurrList when the two are the same object,
            // in their loaded order.
            List<QobuzBaseItem> copyList = new ArrayList<>();
            if (mFilterList != null && !mFilterList.isEmpty()) {
                copyList.addAll(mFilterList);
            }
            copyList.sort((p1, p2) -> {
                // The order is read again for each comparison from the key set by the sort popup.
                int order = QobuzSourceUtil.getOrder("qobuz_favorite_albums_order");
                // Order 2 puts the newest favorite first: with favorite times 200 and 100,
                // comparing p2 to p1 puts 200 first. Anything that is not a SearchAlbumsItem
                // counts as 0 and so goes last.
                if (2 == order) {
                    return Long.compare((p2 instanceof SearchAlbumsItem) ? ((SearchAlbumsItem) p2).getFavoriteAt() : 0,
                            (p1 instanceof SearchAlbumsItem) ? ((SearchAlbumsItem) p1).getFavoriteAt() : 0);
                }
                String p1Str = "";
                if (p1 instanceof SearchAlbumsItem) {
                    String p1Sort = p1Str;
                    // Order 3 compares titles and order 4 compares artist names. Any other order
                    // leaves both strings empty, so every pair compares equal and the stable
                    // List.sort keeps the loaded order.
                    if (3 == order) {
                        p1Str = ((SearchAlbumsItem) p1).title;
                    } else if (4 == order) {
                        p1Str = ((SearchAlbumsItem) p1).artist_name;
                    } else {
                        p1Str = p1Sort;
                    }
                }
                String p2Sort = "";
                if (p2 instanceof SearchAlbumsItem) {
                    if (3 == order) {
                        p2Sort = ((SearchAlbumsItem) p2).title;
                    } else if (4 == order) {
                        p2Sort = ((SearchAlbumsItem) p2).artist_name;
                    }
                }
                // An empty or null title or artist is placed after any non-empty one, as on the
                // artists page, and two empty ones compare as equal.
                if (TextUtils.isEmpty(p1Str) || TextUtils.isEmpty(p2Sort)) {
                    return Boolean.compare(TextUtils.isEmpty(p1Str), TextUtils.isEmpty(p2Sort));
                }
                // String.compareTo is case-sensitive: "Zed" sorts before "abbey" because uppercase
                // letters have lower char values.
                return p1Str.compareTo(p2Sort);
            });
            List<QobuzBaseItem> finalList = new ArrayList<>();
            if (TextUtils.isEmpty(mCurrentKeyword)) {
                finalList.addAll(copyList);
            } else {
                for (QobuzBaseItem item : copyList) {
                    if (item instanceof SearchAlbumsItem) {
                        // Title and keyword are both upper-cased with Locale.ROOT, so "road"
                        // matches "Abbey Road". Title is checked first and artist only when the
                        // title fails, so each album is added at most once.
                        if (!TextUtils.isEmpty(item.title) && item.title.toUpperCase(Locale.ROOT).contains(mCurrentKeyword.toUpperCase(Locale.ROOT))) {
                            finalList.add(item);
                        } else if (!TextUtils.isEmpty(((SearchAlbumsItem) item).artist_name) && ((SearchAlbumsItem) item).artist_name.toUpperCase(Locale.ROOT).contains(mCurrentKeyword.toUpperCase(Locale.ROOT))) {
                            finalList.add(item);
                        }
                    }
                }
            }
            if (uihd == null) {
                return;
            }
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    // An empty result shows the empty hint whether it came from no data, the genre
                    // filter or the keyword.
                    if (finalList.size() == 0) {
                        toastEmptyView(true);
                    } else {
                        toastEmptyView(false);
                    }
                    if (mAdapter == null) {
                        return;
                    }
                    // The adapter gets a fresh list from each pass, so later passes never change a
                    // list it is showing.
                    mAdapter.setCurrList(finalList);
                    mAdapter.notifyDataSetChanged();
                }
            });
        });
    }

    /******************  观察者通知  **********************/
    @Override
    public void update(Observable observable, Object data) {
        // The base class handles the message first; this page then reacts only to its two message
        // types.
        super.update(observable, data);
        if (data instanceof MessageItem) {
            MessageItem item = (MessageItem) data;
            if (item.getType() == MessageType.Type_Delete_Albums) {
                // After a deletion the favorites are loaded again from the local store and the
                // server.
                searchAlbums();
            } else if (item.getType() == MessageType.Type_Favorites_Filter_Genres) {
                // A genre change only needs another filter pass over the albums already loaded.
                refreshList();
            }
        }

    }
}
