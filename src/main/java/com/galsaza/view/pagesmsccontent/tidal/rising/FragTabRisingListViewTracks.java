/*
 * Shows a paged list of "rising" tracks for up to three tabs, and either plays a tapped track or
 * opens an options dialog for it. setInitData must run before the view is built, because initView
 * labels the radio buttons from the filtered tab list. onActivityCreated then shows tab one's
 * stored list and requests a page. searchingTracks sends each page request through
 * TiDalRequestAction.getTracks. trackListener merges each result into the selected tab's list, and
 * refreshAdapter posts that list to the adapter through the uihd handler. The isSearching flag
 * allows one request at a time across all tabs, and mSearchingType and mSearchingOffset carry the
 * request's tab and offset to the callback.
 */
package com.galsaza.view.pagesmsccontent.tidal.rising;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solnezo.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.tidal.TiDalRequestAction;
import com.galsaza.action.tidal.TiDalRequestURLContent;
import com.galsaza.action.tidal.TiDalSharedPrefer;
import com.galsaza.adapter.tidal.TiDalWhatsNewTracksDetailAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.view.pagesmsccontent.FragTabUtils;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Fragment listing "rising" tracks in up to three tabs. Each tab keeps its own loaded list, server
 * total and request offset, so switching tabs shows the cached list instead of refetching.
 */
public class FragTabRisingListViewTracks extends FragTidalBase implements IInitView, Observer
{
    private LinearLayout vtabLayout;
    private Button vback = null;
    private Button vmore = null;
    private TextView vtitle = null;
    /**
     * Every adapter update, tab-bar change and progress-dialog close is posted through this
     * handler. noMoreToLoad clears its whole queue, so work already posted here can be dropped.
     */
    private Handler uihd = new Handler();
    /**
     * Safety close for the loading dialog, posted 20000 ms after each request starts. It only
     * hides the dialog; isSearching is cleared by the listener callbacks or by noMoreToLoad.
     */
    private final Runnable mProgDlgTimeout = new Runnable() {
        @Override
        public void run() {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
        }
    };

    private RadioGroup btnRadioGroup = null;
    private RadioButton radioBtn_One = null;
    private RadioButton radioBtn_Two = null;
    private RadioButton radioBtn_Three = null;
    /**
     * Tab indexes. Each one is both a position in mTabList and the value held in mCurrCheckedType
     * and mSearchingType.
     */
    public static final int RADIO_ONE = 0;
    public static final int RADIO_TWO = 1;
    public static final int RADIO_THREE = 2;
    /**
     * Number of tabs kept by setInitData. It decides how many buttons get labels, whether the
     * third button shows, and whether the tab bar is hidden (at most one tab).
     */
    public int  mRadioBtnCount = 0;
    /**
     * Index of the selected tab. searchingTracks, filterRepeatItems and trackListener all branch
     * on it, not on the path they are given.
     */
    private int mCurrCheckedType = 0;

    private TiDalWhatsNewTracksDetailAdapter adapter = null;
    private String mTitle = "";
    private String mTrackType = "";
    private List<TiDalMainBaseItem> mTabList = null;
    private Resources mResources = null;

    /**
     * Per-tab loaded lists. null means the tab has never received a non-empty page. The first
     * page's list object itself becomes the stored list, and later pages are appended to it.
     */
    private List<TiDalTracksBaseItem> mOneList = null;
    private List<TiDalTracksBaseItem> mTwoList = null;
    private List<TiDalTracksBaseItem> mThreeList = null;

    /**
     * Set by searchingTracks and cleared by onSuccess, onFailed or the posted runnable in
     * noMoreToLoad. While it is set, every further searchingTracks call returns at once, whatever
     * tab it is for.
     */
    private boolean isSearching = false;
    /**
     * Tab and offset of the request in flight. onSuccess uses them to drop results for a tab that
     * is no longer selected and to compute the new offset.
     */
    private int mSearchingType = RADIO_ONE;
    private int mSearchingOffset = 0;
    /**
     * mOneRequestCount is both the offset for the next page and the end-of-list counter. It moves
     * to the end of each page received, whether or not its items were kept after duplicate
     * filtering.
     */
    private int mOneTotal = 0;
    private int mOneRequestCount = 0;
    /**
     * Page size sent with every getTracks request and used in the play-queue search URL.
     */
    private static final int PAGE_SIZE = 50;

    /**
     * Tabs two and three keep the same total and offset pair as tab one, with the same meaning.
     */
    private int mTwoTotal = 0;
    private int mTwoRequestCount = 0;
    private int mThreeTotal = 0;
    private int mThreeRequestCount = 0;

    /**
     * Filters the given tabs and stores the title and track type. Only items with hasTracks are
     * kept, and only when trackType is exactly "tracks"; any other type leaves mTabList empty and
     * mRadioBtnCount 0. A null or empty tabList leaves mTabList null, and onActivityCreated then
     * shows the empty view.
     */
    public void setInitData(List<TiDalMainBaseItem> tabList, String title, String trackType) {
        mTitle = title;
        mTrackType = trackType;
        if(tabList != null && tabList.size() > 0) {
            int size = tabList.size();
            mTabList = new ArrayList<TiDalMainBaseItem>();
            TiDalMainBaseItem item = null;
            for(int i = 0; i < size; i++) {
                item = tabList.get(i);
                if(mTrackType.equals("tracks") && item.hasTracks) {
                    mTabList.add(item);
                }
            }

            mRadioBtnCount = mTabList.size();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // cview is kept across view re-creation. initView, bindSlots and initUtils still rerun
        // every time, so a new adapter is built and the stored per-tab lists are what survive.
        if (cview == null) {
            cview = inflater.inflate(
                    R.layout.frag_tidal_whatsnew_listview_tracks, null);
        } else {
            // 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) cview.getParent();
            if (parent != null) {
                parent.removeView(cview);
            }
        }

        // Order matters: bindSlots attaches listeners to views and to the adapter created in
        // initView, and initUtils themes the radio buttons found there.
        initView();
        bindSlots();
        initUtils();

        return cview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Shows tab one's stored list right away, then requests from its current offset. On first
        // creation that offset is 0; after re-creation it is the end of the last page, so the next
        // page is loaded rather than the first again.
        if(mTabList != null && mTabList.size() > 0) {
            if(mOneList != null && mOneList.size() > 0) {
                refreshAdapter(mOneList);
            }
            searchingTracks(mTabList.get(0).path, mTrackType, mOneRequestCount);
        } else {
            showEmptyView(true);
        }
    }

    @Override
    public void initView() {
        // Finds the header and tab views, labels the tab buttons and installs a fresh adapter on
        // the pull-to-refresh list. Reads mTabList, so setInitData must have run first.
        mResources = ZentaliaApplication.me.getResources();

        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.VISIBLE);
        initPageView(cview);

        vtabLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
        vtabLayout.setVisibility(View.VISIBLE);
        btnRadioGroup = (RadioGroup) cview.findViewById(R.id.radiogroup);
        radioBtn_One = (RadioButton) cview.findViewById(R.id.radio_one);
        radioBtn_Two = (RadioButton) cview.findViewById(R.id.radio_two);
        radioBtn_Three = (RadioButton) cview.findViewById(R.id.radio_three);
        // Labels only the first three tabs; kept items beyond index 2 get no button.
        for(int i=0; i<mRadioBtnCount; i++) {
            String item = mTabList.get(i).name;
            if(i == RADIO_ONE) {
                radioBtn_One.setText(item);
            } else if(i == RADIO_TWO) {
                radioBtn_Two.setText(item);
            } else if(i == RADIO_THREE) {
                radioBtn_Three.setText(item);
            }
        }
        // The third button shows only when there are at least three tabs, for example
        // mRadioBtnCount 3 > RADIO_THREE 2. The first two buttons keep their layout visibility.
        radioBtn_Three.setVisibility(mRadioBtnCount > RADIO_THREE ? View.VISIBLE : View.GONE);

        initPTRBox(cview);
        vtitle.setText(mTitle);
        // With zero or one tab there is nothing to switch, so the whole tab bar is hidden, through
        // a posted runnable.
        if(mRadioBtnCount <= 1) {
            hideTableLayout();
        }

        setEmptyText(cview, SkinResourcesUtils.getString("tidal_NO_Result"));
        showEmptyView(false);

        // The adapter starts without a list; refreshAdapter supplies each tab's list later.
        adapter = new TiDalWhatsNewTracksDetailAdapter(getActivity(), -1);
        adapter.setIconVisible(true);
        vptrList.setAdapter(adapter);
    }

    @Override
    public void bindSlots() {
        vmore.setOnClickListener(btnListener);
        vback.setOnClickListener(btnListener);

        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnPullableRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                clearImageCache();
                // Pull-down closes at once and loads no data. Only the adapter's init-show flag is
                // reset.
                pullToRefreshLayout.refreshCompleted();

                if(adapter == null) {
                    return;
                }

                adapter.setInitShow(false);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

                // The load-more indicator is closed immediately. Progress is shown by the dialog
                // in searchingTracks instead. Each tab resumes from its own request offset.
                pullToRefreshLayout.loadmoreCompleted();

                // Guards against no tabs and against a selected index beyond the kept tabs, either
                // of which would make mTabList.get throw.
                if(mTabList == null || mCurrCheckedType >= mTabList.size()) {
                    return;
                }

                if(mCurrCheckedType == RADIO_ONE) {
                    searchingTracks(mTabList.get(0).path, mTrackType, mOneRequestCount);
                } else if(mCurrCheckedType == RADIO_TWO) {
                    searchingTracks(mTabList.get(1).path, mTrackType, mTwoRequestCount);
                } else if(mCurrCheckedType == RADIO_THREE) {
                    searchingTracks(mTabList.get(2).path, mTrackType, mThreeRequestCount);
                }
            }
        });

        btnRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int whichId) {
                // A tab that already holds items is shown from memory. An empty one starts at
                // offset 0. If another tab's request is still running, searchingTracks returns,
                // and onSuccess later calls loadCheckedTab to load this tab.
                if(whichId == radioBtn_One.getId()) {
                    mCurrCheckedType = RADIO_ONE;

                    if(mOneList != null && mOneList.size() > 0) {
                        refreshAdapter(mOneList);
                    } else {
                        searchingTracks(mTabList.get(0).path, mTrackType, 0);
                    }
                } else if(whichId == radioBtn_Two.getId()) {
                    mCurrCheckedType = RADIO_TWO;

                    if(mTwoList != null && mTwoList.size() > 0) {
                        refreshAdapter(mTwoList);
                    } else {
                        searchingTracks(mTabList.get(1).path, mTrackType, 0);
                    }
                } else if(whichId == radioBtn_Three.getId()) {
                    mCurrCheckedType = RADIO_THREE;

                    if(mThreeList != null && mThreeList.size() > 0) {
                        refreshAdapter(mThreeList);
                    } else {
                        searchingTracks(mTabList.get(2).path, mTrackType, 0);
                    }
                }

                // Moves the tinted highlight to the button just chosen.
                updateRadioGroup(mCurrCheckedType);
            }
        });

        adapter.setOnItemClicked(new TiDalWhatsNewTracksDetailAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Builds the play queue from everything the adapter currently shows. Items that
                // covert2AlbumInfo turns into null are left out.
                List<TiDalTracksBaseItem> tempList = adapter.getCurrList();
                if(tempList != null && tempList.size() > 0) {
                    int size = tempList.size();
                    List<AlbumInfo> listAlbumInfo = new ArrayList<>();
                    TiDalTracksBaseItem itemInfo = null;
                    for(int i=0; i<size; i++) {
                        itemInfo = tempList.get(i);
                        AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(itemInfo);
                        if(info != null) {
                            listAlbumInfo.add(info);
                        }
                    }

                    // The search URL is built from the selected tab's path and its request offset.
                    int keptCount = mCurrCheckedType == RADIO_TWO ? mTwoRequestCount : (mCurrCheckedType == RADIO_THREE ? mThreeRequestCount : mOneRequestCount);
                    // The queue source names this fragment's title and is marked as a non-radio
                    // Tidal source.
                    String url = TiDalRequestURLContent.getTracksUrl("rising", mTabList.get(mCurrCheckedType).path, mTrackType, keptCount, PAGE_SIZE);
                    SourceItemBase sourceItem = new SourceItemBase();
                    sourceItem.Name = mTitle;
                    sourceItem.Source = "Tidal";
                    sourceItem.SearchUrl = url;
                    sourceItem.isRadio = false;

                    TiDalGetUserInfoItem userItem = TiDalSharedPrefer.getInstance().getUserInfo();
                    // Login is reported as 1 only when stored user info exists and its msg is
                    // exactly "Auto_Define". The user id is sent only in that case.
                    if(userItem != null && userItem.msg != null && userItem.msg.equals("Auto_Define")) {
                        sourceItem.isLogin = 1;
                        sourceItem.userID = userItem.userId;
                    } else {
                        sourceItem.isLogin = 0;
                    }

                    // Starts playback at the tapped position within the converted list.
                    MusicPushHelper.playQueueWithSegment(sourceItem, listAlbumInfo, position);
                    withWaiting3sShowing();
                }
            }
        });

        adapter.setOnMoreItemClickListener(new TiDalWhatsNewTracksDetailAdapter.OnMoreItemClickListener() {
            @Override
            public void onItemClick(int position, List<TiDalTracksBaseItem> listAlbumInfo) {
                if(listAlbumInfo != null && listAlbumInfo.size() > 0) {
                    int size = listAlbumInfo.size();
                    List<AlbumInfo> listInfo = new ArrayList<>();
                    TiDalTracksBaseItem itemInfo = null;
                    for(int i=0; i<size; i++) {
                        itemInfo = listAlbumInfo.get(i);
                        AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(itemInfo);
                        if(info != null) {
                            listInfo.add(info);
                        }
                    }
                    setAlbumInfos(listInfo, position);

                    setDelOption(false);
                    setFavoriteOption();
                    setTidalInherit(true);
                    setSingerOption(true);
                    setAlbumOption(true);
                    showDlg(vptrList);
                }
            }
        });
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    private void updateTheme() {
        // Tab bar and group use the content background. Each button's text switches between gray
        // and the highlight color through a checked-state color list.
        vtabLayout.setBackgroundColor(GlobalUIConfig.color_content_bg);
        btnRadioGroup.setBackgroundColor(GlobalUIConfig.color_content_bg);
        radioBtn_One.setTextColor(SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
        radioBtn_Two.setTextColor(SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
        radioBtn_Three.setTextColor(SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));

        // The highlight always starts on tab one, matching mCurrCheckedType's initial 0.
        updateRadioGroup(RADIO_ONE);
    }

    /**
     * Highlight drawable, built and tinted once and then reused. The same Drawable instance moves
     * from button to button.
     */
    Drawable wrapDraw = null;
    /**
     * Clears all three backgrounds, then puts the highlight on the button for type. A type outside
     * 0..2 leaves every button plain.
     */
    private void updateRadioGroup(int type) {
        if(wrapDraw == null) {
            Drawable d = ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
            wrapDraw = SkinResourcesUtils.getWrapDrawable(d);
            wrapDraw = SkinResourcesUtils.getTintDrawable(wrapDraw, GlobalUIConfig.color_app_theme);
        }

        radioBtn_One.setBackground(null);
        radioBtn_Two.setBackground(null);
        radioBtn_Three.setBackground(null);

        if(wrapDraw != null) {
            if(type == RADIO_ONE) {
                radioBtn_One.setBackground(wrapDraw);
            } else if(RADIO_TWO == type) {
                radioBtn_Two.setBackground(wrapDraw);
            } else if(RADIO_THREE == type) {
                radioBtn_Three.setBackground(wrapDraw);
            }
        }
    }

    /**
     * Starts one page request for the selected tab unless one is already running. It shows the
     * loading dialog and restarts the 20 s dialog timeout; removeCallbacks first makes sure only
     * one timeout is pending.
     */
    private void searchingTracks(String playlistId, String trackType, int offset) {
        if(isSearching) {
            return;
        }

        clearImageCache();

        isSearching = true;
        // Records the tab and offset so onSuccess can tell whether the answer still belongs to the
        // selected tab, and where the page began.
        mSearchingType = mCurrCheckedType;
        mSearchingOffset = offset;
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Loading____"));

        uihd.removeCallbacks(mProgDlgTimeout);
        uihd.postDelayed(mProgDlgTimeout, 20000);

        // The empty view is hidden while loading. onSuccess and onFailed decide whether to show it
        // again.
        showEmptyView(false);
        // The branch follows the selected tab, not the passed path. A tab counts as finished when
        // its total is known (non-zero) and equals its request offset. For example, with a total
        // of 120 and pages of 50, offsets of 50, 100, 120 stop further requests. A total of 0
        // never stops them.
        if(mCurrCheckedType == RADIO_ONE) {
            if(mOneTotal != 0 && mOneTotal == mOneRequestCount) {
                noMoreToLoad();
            } else {
                // The image size "320x320" and PAGE_SIZE are fixed for every tab. Results arrive
                // in trackListener.
                TiDalRequestAction.getTracks("rising", playlistId, trackType, "320x320", offset, PAGE_SIZE, trackListener);
            }
        } else if(mCurrCheckedType == RADIO_TWO) {
            if(mTwoTotal != 0 && mTwoTotal == mTwoRequestCount) {
                noMoreToLoad();
            } else {
                TiDalRequestAction.getTracks("rising", playlistId, trackType, "320x320", offset, PAGE_SIZE, trackListener);
            }
        } else if(mCurrCheckedType == RADIO_THREE) {
            if(mThreeTotal != 0 && mThreeTotal == mThreeRequestCount) {
                noMoreToLoad();
            } else {
                TiDalRequestAction.getTracks("rising", playlistId, trackType, "320x320", offset, PAGE_SIZE, trackListener);
            }
        }
    }

    /**
     * Ends a load attempt without a request. It drops everything queued on uihd, including the
     * pending dialog timeout, then posts the dialog close, the isSearching reset and the load-more
     * completion.
     */
    private void noMoreToLoad() {
        if(uihd == null) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            loadmoreCompleted();
            return;
        }

        uihd.removeCallbacksAndMessages(null);
        uihd.post(new Runnable() {
            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                isSearching = false;
                loadmoreCompleted();
            }
        });
    }

    /**
     * Returns the items of list that the selected tab does not already hold. When the tab holds
     * nothing, list is returned as is. Each new item is compared with every stored item: by uuid
     * when the type is "playlists", otherwise by song_id with ==. Repeats inside list itself are
     * kept. For example, stored ids {1,2,3} and incoming {3,4,4} give {4,4}.
     */
    private List<TiDalTracksBaseItem> filterRepeatItems(final String trackTpye, final List<TiDalTracksBaseItem> list) {
        if(mCurrCheckedType == RADIO_ONE) {
            if(mOneList == null || mOneList.size() == 0) {
                return list;
            }

            List<TiDalTracksBaseItem> newList = new ArrayList<TiDalTracksBaseItem>();
            int size = list.size();
            TiDalTracksBaseItem newItem = null;
            for(int i = 0; i < size; i++) {
                newItem = list.get(i);

                boolean isNew = true;
                TiDalTracksBaseItem baseItem = null;
                int sizeOneList = mOneList.size();
                for(int j = 0; j < sizeOneList; j++) {
                    baseItem = mOneList.get(j);

                    // The "playlists" branch casts both items to TiDalPlaylistsTracksItem. The
                    // instanceof test covers only the stored item.
                    if(trackTpye.equals("playlists")) {
                        if(baseItem instanceof TiDalPlaylistsTracksItem && ((TiDalPlaylistsTracksItem)baseItem).uuid.equals(((TiDalPlaylistsTracksItem)newItem).uuid)) {
                            isNew = false;
                            break;
                        }
                    } else {
                        if(baseItem.song_id == newItem.song_id) {
                            isNew = false;
                            break;
                        }
                    }
                }

                if(isNew) {
                    newList.add(newItem);
                }
            }
            return newList;
        } else if(mCurrCheckedType == RADIO_TWO) {
            if(mTwoList == null || mTwoList.size() == 0) {
                return list;
            }

            List<TiDalTracksBaseItem> newList = new ArrayList<TiDalTracksBaseItem>();
            int size = list.size();
            TiDalTracksBaseItem newItem = null;
            for(int i = 0; i < size; i++) {
                newItem = list.get(i);

                boolean isNew = true;
                TiDalTracksBaseItem baseItem = null;
                int sizeOneList = mTwoList.size();
                for(int j = 0; j < sizeOneList; j++) {
                    baseItem = mTwoList.get(j);

                    if (trackTpye.equals("playlists")) {
                        if (baseItem instanceof TiDalPlaylistsTracksItem && ((TiDalPlaylistsTracksItem) baseItem).uuid.equals(((TiDalPlaylistsTracksItem) newItem).uuid)) {
                            isNew = false;
                            break;
                        }
                    } else {
                        if(baseItem.song_id == newItem.song_id) {
                            isNew = false;
                            break;
                        }
                    }
                }

                if(isNew) {
                    newList.add(newItem);
                }
            }
            return newList;
        } else if(mCurrCheckedType == RADIO_THREE) {
            if(mThreeList == null || mThreeList.size() == 0) {
                return list;
            }

            List<TiDalTracksBaseItem> newList = new ArrayList<TiDalTracksBaseItem>();
            int size = list.size();
            TiDalTracksBaseItem newItem = null;
            for(int i = 0; i < size; i++) {
                newItem = list.get(i);

                boolean isNew = true;
                TiDalTracksBaseItem baseItem = null;
                int sizeOneList = mThreeList.size();
                for(int j = 0; j < sizeOneList; j++) {
                    baseItem = mThreeList.get(j);

                    if (trackTpye.equals("playlists")) {
                        if (baseItem instanceof TiDalPlaylistsTracksItem && ((TiDalPlaylistsTracksItem) baseItem).uuid.equals(((TiDalPlaylistsTracksItem) newItem).uuid)) {
                            isNew = false;
                            break;
                        }
                    } else {
                        if(baseItem.song_id == newItem.song_id) {
                            isNew = false;
                            break;
                        }
                    }
                }

                if(isNew) {
                    newList.add(newItem);
                }
            }
            return newList;
        }

        // Reached only when mCurrCheckedType is outside 0..2; nothing is filtered.
        return list;
    }

    /**
     * Results are stored only when the tab that made the request is still selected. Otherwise
     * the selected tab is loaded instead.
     */
    TiDalRequestAction.IOnTiDalRequestTracksDetailListener trackListener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {
        @Override
        public void onSuccess(final String trackTpye, final int total, final List<TiDalTracksBaseItem> list) {
            // The dialog is closed and isSearching cleared before anything else, so an early
            // return cannot leave a request marked as running.
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);

            isSearching = false;
            loadmoreCompleted();

            if(uihd == null) {
                return;
            }

            // Results for a tab the user has left are dropped, not stored. That tab's offset and
            // total stay unchanged, so its next request asks for the same page.
            if(mSearchingType != mCurrCheckedType) {
                loadCheckedTab();
                return;
            }

            if(mCurrCheckedType == RADIO_ONE) {
                // An empty page changes neither total nor offset. The empty view appears only if
                // the tab has never shown anything.
                if (list == null || list.size() <= 0) {
                    if (mOneList == null || mOneList.size() <= 0) {
                        showEmptyView(true);
                    }
                    return;
                }

                showEmptyView(false);
                // The server total is replaced by the value from each non-empty page.
                mOneTotal = total;
                if(mOneList == null) {
                    mOneList = list;
                    // First page: for example, 50 items move the offset from 0 to 50.
                    mOneRequestCount += list.size();
                } else {
                    // Later pages add only unseen items. The offset moves to the end of the
                    // requested page, also when it held duplicates, and a page delivered twice
                    // (cached copy, then network) does not move it twice.
                    List<TiDalTracksBaseItem> newList = filterRepeatItems(trackTpye, list);
                    if(newList != null) {
                        // For example, a load-more at offset 50 that returns 50 items, 3 of them
                        // already stored, sets the offset to 100 and appends 47 items.
                        mOneRequestCount = mSearchingOffset + list.size();
                        mOneList.addAll(newList);
                    }
                }

                refreshAdapter(mOneList);
            } else if(mCurrCheckedType == RADIO_TWO) {
                if (list == null || list.size() <= 0) {
                    if (mTwoList == null || mTwoList.size() <= 0) {
                        showEmptyView(true);
                    }
                    return;
                }

                showEmptyView(false);
                mTwoTotal = total;
                if(mTwoList == null) {
                    mTwoList = list;
                    mTwoRequestCount += list.size();
                } else {
                    // Same merge as tab one, with tab two's list and offset.
                    List<TiDalTracksBaseItem> newList = filterRepeatItems(trackTpye, list);
                    if(newList != null) {
                        mTwoRequestCount = mSearchingOffset + list.size();
                        mTwoList.addAll(newList);
                    }
                }

                refreshAdapter(mTwoList);
            } else if(mCurrCheckedType == RADIO_THREE) {
                if (list == null || list.size() <= 0) {
                    if (mThreeList == null || mThreeList.size() <= 0) {
                        showEmptyView(true);
                    }
                    return;
                }

                showEmptyView(false);
                mThreeTotal = total;
                if(mThreeList == null) {
                    mThreeList = list;
                    mThreeRequestCount += list.size();
                } else {
                    // Same merge as tab one, with tab three's list and offset.
                    List<TiDalTracksBaseItem> newList = filterRepeatItems(trackTpye, list);
                    if(newList != null) {
                        mThreeRequestCount = mSearchingOffset + list.size();
                        mThreeList.addAll(newList);
                    }
                }

                refreshAdapter(mThreeList);
            }
        }

        @Override
        public void onFailed(Throwable error) {
            isSearching = false;
            loadmoreCompleted();

            if(uihd == null) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                return;
            }

            // The empty view is decided by what the adapter currently shows, not by the selected
            // tab's stored list.
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    if(adapter == null) {
                        return;
                    }

                    List<TiDalTracksBaseItem> list = adapter.getCurrList();//获取当前显示新发现数据
                    if(list != null && list.size() > 0) {
                        showEmptyView(false);
                    } else {
                        showEmptyView(true);
                    }
                }
            });
        }
    };


    /**
     * Hands the list to the adapter and redraws, posted on uihd so adapter changes run on that
     * handler's looper thread, not on the request callback's thread.
     */
    private void refreshAdapter(final List<TiDalTracksBaseItem> list) {
        if(uihd == null) {
            return;
        }

        uihd.post(new Runnable() {
            @Override
            public void run() {
                adapter.setCurrList(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Used when a result came back for another tab. It shows the selected tab's stored list, or
     * requests its first page if the tab has none. isSearching was already cleared, so the request
     * can start.
     */
    private void loadCheckedTab() {
        List<TiDalTracksBaseItem> list = mCurrCheckedType == RADIO_TWO ? mTwoList : (mCurrCheckedType == RADIO_THREE ? mThreeList : mOneList);
        if(list != null && list.size() > 0) {
            refreshAdapter(list);
        } else {
            searchingTracks(mTabList.get(mCurrCheckedType).path, mTrackType, 0);
        }
    }

    /**
     * Hides the tab bar through the handler queue rather than directly.
     */
    private void hideTableLayout() {
        if(uihd == null) {
            return;
        }

        uihd.post(new Runnable() {
            @Override
            public void run() {
                vtabLayout.setVisibility(View.GONE);
            }
        });
    }

    View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back pops this fragment. More opens the search fragment in R.id.vfrag and only hides
            // this one, so its stored lists and offsets stay.
            if (v == vback) {
                FragTabUtils.popBack(getActivity());
            } else if(v == vmore) {
                FragTiDalSearchMain searchMain = new FragTiDalSearchMain();
                FragTabUtils.addFrag(getActivity(), R.id.vfrag, searchMain, true);

                FragTabUtils.hide(getActivity(), FragTabRisingListViewTracks.this);
            }
        }
    };

    private void clearImageCache() {
    }


    @Override
    public void update(Observable observable, Object data) {
        // Handled after the base class. On a fragment-hide message, the list already shown is
        // handed to the adapter again so the rows redraw. Nothing happens when the adapter shows
        // nothing.
        super.update(observable, data);

        if (data instanceof MessageMenuObject && ((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            if(adapter == null) {
                return;
            }

            List<TiDalTracksBaseItem> currList = adapter.getCurrList();//获取当前显示新发现数据
            if(currList != null && currList.size() > 0) {
                refreshAdapter(currList);
            }
        }
    }

    /**
     * Turns off pull-down on the list and draws dividers 2 units high in the content background
     * color.
     */
    private void updateThemeFabriq() {
        vptrList.setCanPullDown(false);
        vptrList.setDivider(new ColorDrawable(GlobalUIConfig.color_content_bg));
        vptrList.setDividerHeight(2);
    }
}
