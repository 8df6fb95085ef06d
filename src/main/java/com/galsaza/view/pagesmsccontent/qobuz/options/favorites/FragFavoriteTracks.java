/*
 * Shows the user's Qobuz favorite tracks in a list that can be narrowed by checked genres and a
 * live text filter. Each row can be played, queued to play next, removed from favorites or opened
 * as a detail page. Favorites come first from a local cache and then from a network request, and
 * both loads fill mCurrList before calling refreshList. refreshList runs the genre and keyword
 * filtering on a single-thread executor and posts the result to the UI handler, which swaps the
 * adapter list and shows or hides the empty hint. List changes queued on that same executor always
 * run in the order they were submitted. The more button records the selected row so that the
 * option dialog and its handlers act on it.
 */
package com.galsaza.view.pagesmsccontent.qobuz.options.favorites;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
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
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.action.lpmslib.qobuz.LPMSQobuzAction;
import com.galsaza.action.qobuz.QobuzRequestAction;
import com.galsaza.action.qobuz.QobuzSharedPreference;
import com.galsaza.adapter.qobuz.QobuzSeeAllTracksAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.SongOptionItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.model.qobuz.playlist.GenresItem;
import com.galsaza.model.qobuz.search.SearchTracksItem;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;
import com.galsaza.view.pagesmsccontent.qobuz.TabQobuzMgtActivity;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;

import config.GlobalUIConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragFavoriteTracks extends FragQobuzBase {

    /**
     * Handler bound to the looper of the thread that constructs the fragment. View updates from
     * network callbacks and executor tasks are posted through it.
     */
    private Handler uihd = new Handler();
    private ImageView vIcon;
    private RelativeLayout vContainer = null;
    private RelativeLayout emptyContent = null;
    private TextView emptyText = null;
    private EditText mFilterET = null;
    private ImageView mFilterDel = null;

    /**
     * Full favorites list as last loaded. A loaded list can become this field as the same object
     * rather than a copy. The callbacks change it inside tasks on mSortThread.
     */
    private List<QobuzBaseItem> mCurrList = new ArrayList<>();
    /**
     * mCurrList after genre filtering. It is the same object as mCurrList when no genre filter is
     * set, and refreshList applies the text filter on top of it.
     */
    private List<QobuzBaseItem> mFilterList = new ArrayList<>();
    private QobuzSeeAllTracksAdapter mAdapter = null;

    /**
     * Adapter position of the row whose more button was last tapped. showDlg passes it to
     * setAlbumInfos.
     */
    private int mSelectSongOptionIndex = 0;
    /**
     * searchUrl of that row, used as the SearchUrl when the row is queued to play next.
     */
    private String mNextToPlaySearchUrl = "";

    private Resources mResources;

    /**
     * Row that the option handlers act on. Only the more-button listener sets it.
     */
    private QobuzBaseItem mSelectItem;

    private int mOffset = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mResources = ZentaliaApplication.me.getResources();
        super.onCreate(savedInstanceState);
        bNPTRListViewRefresh = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Stops the executor. Tasks already queued may still finish, but new ones are refused. Setting
     * the field to null makes a later refreshList create a fresh executor.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSortThread != null) {
            mSortThread.shutdown();
            mSortThread = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated tree is kept in cview, so a rebuilt fragment view returns the same tree and
        // the views, listeners and adapter are set up once. initView must run before bindSlots,
        // because bindSlots attaches listeners to the adapter and filter views created there.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_qobuz_favorite_tracks, null);

            initView();
            bindSlots();
            initUtils();

            StatusBarUtils.setPageStatusBarPaddingTop(cview, false);
        }
        return cview;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With tracks already loaded, returning to the page only re-applies the filters. A full
        // load from cache and network happens only when the list is empty.
        if (mCurrList != null && mCurrList.size() > 0) {
            refreshList();
        } else {
            searchFavorites();
        }
    }

    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();

        vIcon = cview.findViewById(R.id.vicon);
        vContainer = (RelativeLayout) cview.findViewById(R.id.container);
        emptyContent = (RelativeLayout) cview.findViewById(R.id.vinfolayout);
        emptyText = (TextView) cview.findViewById(R.id.vemptyHint);

        mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
        // Pull-to-refresh is disabled. The refresh listener bound later only ends any refresh
        // state.
        mPTRListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mPTRListView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text)));
        mPTRListView.getRefreshableView().setScrollingCacheEnabled(false);

        // Search edit text
        mFilterET = cview.findViewById(R.id.qobuz_favorite_filter_et);
        mFilterET.setHint("Filter my tracks");
        mFilterDel = cview.findViewById(R.id.qobuz_favorite_filter_del);
        // The sort control is hidden, so this page offers only the text and genre filters.
        cview.findViewById(R.id.qobuz_favorite_sort).setVisibility(View.GONE);

        initPageView(cview);

        // The adapter starts empty, and refreshList fills it through setCurrList.
        mAdapter = new QobuzSeeAllTracksAdapter(getActivity(), this);
        mPTRListView.setAdapter(mAdapter);

    }

    @Override
    public void initUtils() {
        super.initUtils();

        StatusBarUtils.setPageStatusBarPaddingTop(cview, false);

        // Tinted gray icon. If the skin has no such drawable, the layout's own background stays.
        Drawable normal = SkinResourcesUtils.getSingleTintDrawable("sourcemanage_qobue_020", GlobalUIConfig.color_gray);
        if (normal != null) {
            vIcon.setBackground(normal);
        }
    }

    @Override
    public void bindSlots() {

        mPTRListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Any refresh ends at once, because nothing is reloaded from here.
                mPTRListView.onRefreshComplete();
            }

        });

        mAdapter.setOnItemClickListener(new QobuzSeeAllTracksAdapter.IOnItemClickedListenerImp() {
            @Override
            public void onItemClick(int pos) {
                // Closes the keyboard that the filter field may have left open before playback
                // starts.
                LPMSCommonUtils.hideSoftKeyboard(getActivity());

                // pos indexes the adapter's current filtered rows, so the item comes from the
                // adapter and not from mCurrList. Rows that are not SearchTracksItem are ignored.
                QobuzBaseItem baseItem = ((QobuzSeeAllTracksAdapter) mAdapter).getCurrentItem(pos);

                if (baseItem instanceof SearchTracksItem) {
                    SearchTracksItem item = (SearchTracksItem) baseItem;
                    doPlayTracks(item);
                }
            }
        });

        mAdapter.setOnItemMoreClickedListener(new QobuzSeeAllTracksAdapter.IOnItemMoreClickedListenerImp() {
            @Override
            public void onMoreClickedOpt(int pos) {
                // A tap that isFastClick(1000) reports as repeated is dropped, so the options
                // request is not sent twice.
                if (LPMSCommonUtils.isFastClick(1000)) return;
                mSelectSongOptionIndex = pos;
                mSelectItem = mAdapter.getCurrentItem(pos);
                if (mSelectItem != null) {
                    mNextToPlaySearchUrl = mSelectItem.searchUrl;
                    // The selection is stored before the request, so the dialog and option
                    // handlers later read the same row. Nothing happens when the adapter returns
                    // null for pos.
                    doSongMoreInfo(mSelectItem.id);
                }
            }
        });


        // Clearing the text fires afterTextChanged. That hides this button and refreshes the list
        // with no keyword.
        mFilterDel.setOnClickListener(view -> mFilterET.setText(""));

        mFilterET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // The search key only closes the keyboard, because filtering already happens on
                // each text change. Returning true consumes the action, and other actions fall
                // through to default handling.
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
            public void afterTextChanged(Editable editable) {
                // refreshList reads the keyword on the executor thread. It is null until the first
                // edit, and TextUtils.isEmpty treats null as no filter.
                mCurrentKeyword = editable.toString();
                mFilterDel.setVisibility(TextUtils.isEmpty(mCurrentKeyword) ? View.GONE : View.VISIBLE);
                refreshList();
            }
        });
    }


    /**
     * Builds a SourceItemBase describing the favorites playlist. It then either saves that as an
     * alarm source or starts queue playback at the tapped track. A track that is not displayable
     * only shows a toast with its title, and nothing is played.
     */
    private void doPlayTracks(SearchTracksItem item) {
        // The display name is three skin strings joined by spaces, with the last two lowercased.
        // The alarm variant appends a dash and the track title.
        String Name = SkinResourcesUtils.getString("qobuz_Qobuz") + " " + SkinResourcesUtils.getString("qobuz_Favorites").toLowerCase() + " " + SkinResourcesUtils.getString("qobuz_Tracks").toLowerCase();
        SourceItemBase base = new SourceItemBase();
        base.PicUrl = item.album_image_large;
        String currentName = Name + "-" + item.title;

        if (!item.displayable) {
            String message = String.format(SkinResourcesUtils.getString("qobuz_Playing_____n_The_rights_holders_have_not_made_the_streaming_of_this_track_possible_n_The_righ"), item.title);
            ZentaliaApplication.me.toastMessage(getActivity(), true, message);
            return;
        } else {
            base.Source = "Qobuz";
            base.Name = SkinResourcesUtils.getString("qobuz_Qobuz") + " " + SkinResourcesUtils.getString("qobuz_Favorites").toLowerCase() + " " + SkinResourcesUtils.getString("qobuz_Tracks").toLowerCase();
            // Quality is stored as the text form of the streaming quality setting.
            base.Quality = "" + QobuzSharedPreference.getInstance().getStreamingQuality();
            base.requestQuality = LPMSQobuzAction.INSTANCE.getRequestQuality();
            base.SearchUrl = item.searchUrl;
            // isLogin is 1 only when user info exists and its msg equals the literal compared
            // here. Missing user info, a null msg or any other msg gives 0.
            if (QobuzSharedPreference.getInstance().getUserInfo() != null) {
                base.userID = QobuzSharedPreference.getInstance().getUserInfo().username;
                if (QobuzSharedPreference.getInstance().getUserInfo().msg != null) {
                    if (QobuzSharedPreference.getInstance().getUserInfo().msg.equals("Auto_Define")) {
                        base.isLogin = 1;
                    } else {
                        base.isLogin = 0;
                    }
                } else {
                    base.isLogin = 0;
                }
            } else {
                base.isLogin = 0;
            }
            base.sourceVersion = "1.0";
            // realPosition is zero-based and LastPlayIndex is one-based. A track at realPosition 4
            // gives "5".
            base.LastPlayIndex = String.valueOf(item.realPosition + 1);
        }
        if (bAlarmMode) {
            base.Name = currentName;
            setAlarm(base);
        } else {
            // infos holds one blank AlbumInfo for each track in the full mCurrList, not the
            // filtered view. The tapped track's realPosition is passed with it as the start index.
            List<AlbumInfo> infos = new ArrayList<>();
            for (int i = 0; i < mCurrList.size(); i++) {
                infos.add(new AlbumInfo());
            }
            // Records the playlist name as an entry in the recently played cache before playback
            // starts.
            LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played", "favorite", LPMSCovertUtil.INSTANCE.qobuzCovert2LPPlayMusicList(base.Name));
            MusicPushHelper.playQueueWithSegment(base, infos, item.realPosition);
            withWaiting3sShowing();
        }
    }


    /**
     * Builds AlbumInfo entries from the adapter's current filtered rows. It skips rows that are
     * not SearchTracksItem and rows that convert to null. The entries and the stored index go to
     * the base class before the option sheet opens at the bottom.
     */
    @Override
    protected void showDlg(View baseView) {
        List<AlbumInfo> list = new ArrayList<>();

        List<? extends QobuzBaseItem> items = mAdapter.getCurrList();
        if (items != null) {
            for (QobuzBaseItem baseItem : items) {
                if (baseItem instanceof SearchTracksItem) {
                    SearchTracksItem item = (SearchTracksItem) baseItem;

                    AlbumInfo albumInfo = item.convertAlbums(item);
                    if (albumInfo != null) {
                        list.add(albumInfo);
                    }
                }
            }
        }

        setAlbumInfos(list, mSelectSongOptionIndex);

        setWiiMFavorite(true);
        initOptionList();
        dlgSongOptions.refreshOptionList(moptionList);
        dlgSongOptions.showAtLocation(baseView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        dlgSongOptions.setOnCancelItemClickListener(() -> {
            // Both cancel and an option pick clear bShowDlg before dismissing.
            bShowDlg = false;
            dlgSongOptions.dismiss();
        });

        dlgSongOptions.setOnItemClickListener((position, optionList) -> {
            bShowDlg = false;
            // The position is checked against the list size, so an index past the end picks no
            // option and the sheet just closes.
            if (optionList != null && optionList.size() > position) {
                SongOptionItem item = optionList.get(position);
                doSongMoreOptions(item);
            }
            dlgSongOptions.dismiss();
        });
    }

    /**
     * Removes the selected track from Qobuz favorites and, on success, from mCurrList. The item
     * and id are captured first because mSelectItem can change before the callback returns. A
     * non-track selection or an empty id sends nothing.
     */
    private void deleteFavorites() {
        if (!(mSelectItem instanceof SearchTracksItem)) return;
        final QobuzBaseItem selectItem = mSelectItem;
        String selectId = mSelectItem.id;
        if (TextUtils.isEmpty(selectId)) return;
        QobuzRequestAction.deleteFavorites("track_ids", selectId, new QobuzRequestAction.IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> items) {
                if (uihd == null) return;
                // The removal is queued on mSortThread and refreshList is called after it. Both go
                // to the same single-thread executor, so the filter pass sees the list without the
                // deleted track.
                uihd.post(() -> {
                    if (mSortThread == null) mSortThread = Executors.newSingleThreadExecutor();
                    mSortThread.execute(() -> {
                        String searchUrl = selectItem.searchUrl;
                        if (TextUtils.isEmpty(searchUrl)) searchUrl = "";
                        // Rows after the deleted track that share its searchUrl have their
                        // realPosition lowered by one. The flag is set after the check, so the
                        // deleted row itself is untouched, and rows at 0 stay at 0. Example: ids
                        // A, B, C at 0, 1, 2 with one searchUrl; deleting B leaves A at 0 and
                        // moves C from 2 to 1.
                        if (mCurrList != null && !mCurrList.isEmpty()) {
                            boolean flag = false;
                            for (QobuzBaseItem next : mCurrList) {
                                if (next != null) {
                                    if (searchUrl.equals(next.searchUrl) && flag && next.realPosition > 0) {
                                        next.realPosition = next.realPosition - 1;
                                    }
                                    if (selectId.equals(next.id)) {
                                        flag = true;
                                    }
                                }
                            }
                            mCurrList.remove(selectItem);
                        }
                    });
                    refreshList();
                });
            }

            // A failed delete leaves the list unchanged and shows nothing.
            @Override
            public void onFailed(Throwable e, int errcode) {

            }
        });
    }

    /**
     * Adds the selected track to favorites and toasts success or failure with the track title on
     * the UI thread. The shown list is not changed.
     */
    private void createFavorites() {
        if (!(mSelectItem instanceof SearchTracksItem)) return;
        String selectId = mSelectItem.id;
        String name = ((QobuzBaseItem) mSelectItem).title;
        QobuzRequestAction.createFavorites("track_ids", selectId, new QobuzRequestAction.IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> items) {
                if (uihd == null) return;
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        ZentaliaApplication.me.toastMessage(getActivity(), true, name + " " + SkinResourcesUtils.getString("qobuz_added_to_favorites").toLowerCase());
                    }
                });
            }

            @Override
            public void onFailed(Throwable e, int errcode) {
                if (uihd == null) return;
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        ZentaliaApplication.me.toastMessage(getActivity(), true, name + " " + SkinResourcesUtils.getString("qobuz_Added_failed").toLowerCase());
                    }
                });
            }
        });
    }

    private void doSongMoreOptions(SongOptionItem item) {
        // Option type 3 removes the track when the base class flag bFavorites is set and adds it
        // otherwise.
        if (item.option_Type == 3) {
            if (bFavorites) deleteFavorites();
            else createFavorites();
        } else if (item.option_Type == 4) {
            // Option type 4 opens TabQobuzMgtActivity with a release item and a one-track list,
            // both built from the selected track's id, title and album artist.
            Intent intent = new Intent(getActivity(), TabQobuzMgtActivity.class);
            if (!(mSelectItem instanceof SearchTracksItem)) return;
            SearchTracksItem item1 = (SearchTracksItem) mSelectItem;
            QobuzNewReleasesItem mDetailItem = new QobuzNewReleasesItem();
            mDetailItem.artist_name = item1.album_artist_name;
            mDetailItem.title = item1.title;
            mDetailItem.id = item1.id;
            NewReleaseDetailTracks mSelectTrack = new NewReleaseDetailTracks();
            mSelectTrack.id = item1.id;
            mSelectTrack.title = item1.title;
            intent.putExtra("TabQobuzMgtActivity_data_item", mDetailItem);
            intent.putExtra("TabQobuzMgtActivity_tracks", (Serializable) Arrays.asList(mSelectTrack));
            startActivity(intent);
        } else if (item.option_Type == 5) {
            // Option type 5 resets the inherited baseItem and fills it as a non-radio Qobuz entry
            // named CurrentQueue. Its SearchUrl is the one saved when the more button was tapped,
            // and it is then passed to optionNextPlay.
            baseItem.clear(baseItem);
            baseItem.Name = "CurrentQueue";
            baseItem.Source = "Qobuz";
            baseItem.SearchUrl = mNextToPlaySearchUrl;
            baseItem.isRadio = false;
            baseItem.Quality = "" + QobuzSharedPreference.getInstance().getStreamingQuality();
            baseItem.requestQuality = LPMSQobuzAction.INSTANCE.getRequestQuality();
            optionNextPlay(item);
        } else if (item.option_Type == 6) {
            // Option type 6 opens an artist detail page for the track's album artist.
            if (!(mSelectItem instanceof SearchTracksItem)) return;
            SearchTracksItem item1 = (SearchTracksItem) mSelectItem;
            QobuzNewReleasesItem mDetailItem = new QobuzNewReleasesItem();
            mDetailItem.artist_name = item1.album_artist_name;
            mDetailItem.artist_id = item1.album_artist_id;
            FragQobuzDetail mFragDetail = new FragQobuzDetail();
            mFragDetail.setTypeArtist(true);
            mFragDetail.setDetailItem(mDetailItem);
            FragmentTabUtils.addFragment(this, mFragDetail, true);
        } else if (item.option_Type == 7) {
            // Option type 7 opens a detail page for the release item that coverReleaseItem builds
            // from the track.
            if (!(mSelectItem instanceof SearchTracksItem)) return;
            SearchTracksItem item1 = (SearchTracksItem) mSelectItem;
            QobuzNewReleasesItem radioItem = item1.coverReleaseItem(item1);
            FragQobuzDetail mFragDetail = new FragQobuzDetail();
            mFragDetail.setDetailItem(radioItem);
            FragmentTabUtils.addFragment(this, mFragDetail, true);
        }
    }

    /**
     * Shows up to 100 cached favorites at once, or a loading dialog when the cache is empty. It
     * then always requests up to 100 from the network, and callBack replaces the list with that
     * result.
     */
    private void searchFavorites() {
        toastEmptyView(false);
        List<QobuzBaseItem> caches = QobuzRequestAction.getAllLocalFavorites("tracks", 100);
        if (caches == null || caches.isEmpty()) {
            ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("qobuz_Loading____"));
        } else {
            // A non-empty mCurrList is refilled in place. Otherwise the cache list object itself
            // becomes mCurrList.
            if (mCurrList != null && mCurrList.size() > 0) {
                mCurrList.clear();
                mCurrList.addAll(caches);
            } else {
                mCurrList = caches;
            }
            refreshList();
        }
        QobuzRequestAction.getAllFavorites("tracks", 100, callBack);
    }

    /**
     * Handles the network result. Its two runnables reach the UI handler in order, so the spinner
     * and progress dialog close before the list task is queued.
     */
    QobuzRequestAction.IRequestCallBack callBack = new QobuzRequestAction.IRequestCallBack() {
        @Override
        public void onSuccess(List<QobuzBaseItem> items) {
            if (uihd == null) return;
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    mPTRListView.onRefreshComplete();
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            });

            // A null result keeps the current list but still refreshes, so cached rows stay on
            // screen. The replacement is queued on mSortThread ahead of refreshList's own task, so
            // the filter pass sees the new items.
            uihd.post(() -> {
                if (items != null) {
                    if (mSortThread == null) mSortThread = Executors.newSingleThreadExecutor();
                    mSortThread.execute(() -> {
                        if (mCurrList != null && mCurrList.size() > 0) {
                            mCurrList.clear();
                            mCurrList.addAll(items);
                        } else {
                            mCurrList = items;
                        }
                    });
                }

                refreshList();
            });
        }

        @Override
        public void onFailed(Throwable e, int errcode) {
            // On failure the spinners close and the current list, cached or empty, is filtered
            // again. An empty list shows the empty hint.
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    mPTRListView.onRefreshComplete();
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            });

            refreshList();
        }
    };

    /**
     * Returns true when any SearchTracksItem in items has the selected track's id. It returns
     * false for a null or empty list or when the selection is not a track.
     */
    protected boolean isFavoriteTrack(List<QobuzBaseItem> items) {
        if (items == null || items.size() <= 0) return false;
        if (!(this.mSelectItem instanceof SearchTracksItem)) return false;
        SearchTracksItem selectItem = (SearchTracksItem) this.mSelectItem;

        int size = items.size();
        for (int i = 0; i < size; i++) {
            QobuzBaseItem item = items.get(i);
            if (item instanceof SearchTracksItem) {
                SearchTracksItem item1 = (SearchTracksItem) item;
                if (selectItem.id.equals(item1.id)) return true;
            }
        }
        return false;
    }

    /**
     * Toast Empty View
     */
    private void toastEmptyView(final boolean isEmpty) {
        // Posts to the UI handler so it can be called from the executor thread, as filterGenreIds
        // does. true shows the hint layout with the no-favorites text, and false hides it.
        uihd.post(new Runnable() {
            @Override
            public void run() {
                if (isEmpty) {
                    emptyContent.setVisibility(View.VISIBLE);
                    String hintText = SkinResourcesUtils.getString("qobuz_No_tracks_added_to_favorites");
                    emptyText.setText(hintText);
                } else {
                    emptyContent.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Filter the current list by the checked genres
     */
    private void filterGenreIds() {
        // Clears mFilterList and returns. The empty hint is shown straight away.
        if (mCurrList == null || mCurrList.size() <= 0) {
            toastEmptyView(true);
            mFilterList = new ArrayList<>();
            return;
        }

        if (mFilterList == null) {
            mFilterList = new ArrayList<>();
        }

        // Genre selections are shared through a static list on FragQobuzFavorites. With none set,
        // mFilterList becomes the same object as mCurrList and every track passes.
        List<QobuzBaseItem> filters = FragQobuzFavorites.mFilterGenreList;
        if (filters == null || filters.size() <= 0) {
            mFilterList = mCurrList;
            return;
        }

        List<QobuzBaseItem> list = new ArrayList<>();

        // A track is kept when any id in its album_genre_path equals the integer value of a
        // checked GenresItem id. Each track is added at most once and keeps its order. Tracks
        // without a genre path are dropped whenever a filter list exists, and the result is empty
        // if nothing is checked. Example: path [112, 80] with checked id "80" keeps the track.
        int size = mCurrList.size();
        for (int i = 0; i < size; i++) {
            QobuzBaseItem baseItem = mCurrList.get(i);
            if (baseItem instanceof SearchTracksItem) {
                SearchTracksItem item = (SearchTracksItem) baseItem;
                if (item.album_genre_path == null || item.album_genre_path.size() == 0) continue;
                for (int j = 0; j < item.album_genre_path.size(); j++) {
                    int pathID = item.album_genre_path.get(j);
                    int count = filters.size();
                    for (int k = 0; k < count; k++) {
                        QobuzBaseItem baseItem2 = filters.get(k);
                        if (baseItem2 instanceof GenresItem) {
                            GenresItem item1 = (GenresItem) baseItem2;
                            if (item1.bChecked) {
                                if (pathID == Integer.parseInt(item1.id)) {
                                    if (!list.contains(baseItem)) list.add(baseItem);
                                }
                            }
                        }
                    }
                }
            }
        }
        mFilterList = list;
    }

    /**
     * Refresh
     */
    private void refreshList() {
        // All list work runs on the single-thread executor. Successive calls run in order and
        // never overlap with the list changes that the network and delete callbacks queue there.
        if (mSortThread == null) mSortThread = Executors.newSingleThreadExecutor();

        mSortThread.execute(() -> {
            filterGenreIds();
            final List<QobuzBaseItem> tempList = new ArrayList<>();
            if (mFilterList != null && !mFilterList.isEmpty()) {
                // A null or empty keyword copies the genre-filtered list as it is, including rows
                // that are not tracks.
                if (TextUtils.isEmpty(mCurrentKeyword)) {
                    tempList.addAll(mFilterList);
                } else {
                    // With a keyword, only SearchTracksItem rows are considered. A row stays when
                    // its title or album artist name contains the keyword, compared in upper case
                    // with Locale.ROOT. Example: keyword "love" keeps a track titled "Lovely Day".
                    for (QobuzBaseItem item : mFilterList) {
                        if (item instanceof SearchTracksItem) {
                            if (TextUtils.isEmpty(item.title) || !item.title.toUpperCase(Locale.ROOT).contains(mCurrentKeyword.toUpperCase(Locale.ROOT))) {
                                SearchTracksItem track = (SearchTracksItem) item;
                                if (TextUtils.isEmpty(track.album_artist_name) || !track.album_artist_name.toUpperCase(Locale.ROOT).contains(mCurrentKeyword.toUpperCase(Locale.ROOT))) {
                                    continue;
                                }
                            }
                            tempList.add(item);
                        }
                    }
                }
            }

            if (uihd == null) return;
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    if (tempList.size() == 0) toastEmptyView(true);
                    else toastEmptyView(false);
                    if (mAdapter == null) return;
                    // The adapter gets a fresh list on each pass, so later changes to mCurrList do
                    // not reach rows on screen until the next refresh.
                    mAdapter.setCurrList(tempList);
                    mAdapter.notifyDataSetChanged();
                }
            });
        });
    }

    /**
     * Created on first use by whichever path needs it, and shut down in onDestroy.
     */
    private ExecutorService mSortThread;
    private String mCurrentKeyword;


    /**
     * Filters again when the genre selection changes or when a fragment-hide menu message arrives.
     * Other messages reach only the base class.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageItem) {
            MessageType type = ((MessageItem) data).getType();
            if (type == MessageType.Type_Favorites_Filter_Genres) {
                refreshList();
            }
        } else if (data instanceof MessageMenuObject) {
            MessageMenuType type = ((MessageMenuObject) data).getType();
            if (type == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                refreshList();
            }
        }
    }
}
