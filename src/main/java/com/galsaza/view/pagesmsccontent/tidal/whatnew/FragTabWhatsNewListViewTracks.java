/*
 * Shows one "What's New" track category as up to three tabs, each loading 50-item pages of tracks
 * from TiDal into a shared list adapter. setInitData must run before the view is built, because
 * initView labels the radio buttons from the tab list it keeps. A tab switch, a load-more gesture
 * or activity creation leads to searchingTracks, whose isSearching flag allows one request at a
 * time and which records the tab and offset the request was sent for. trackListener checks the
 * reply against that tab, appends only new items to that tab's cached list, and advances the tab's
 * offset. Tapping a row pushes the whole shown list to the current device as a play queue, or sets
 * it as an alarm in alarm mode.
 */
package com.galsaza.view.pagesmsccontent.tidal.whatnew;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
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
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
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

public class FragTabWhatsNewListViewTracks extends FragTidalBase implements IInitView, Observer {
    private LinearLayout vtabLayout;

    /**
     * back button
     */
    private Button vback = null;

    /**
     * menu button
     */
    private Button vmore = null;

    /**
     * top title
     */
    private TextView vtitle = null;

    /**
     * Bound to the looper of the thread that creates the fragment; every adapter, tab-bar and
     * dialog update below is posted here.
     */
    private Handler uihd = new Handler();
    private final Runnable mProgDlgTimeout = new Runnable() {
        @Override
        public void run() {
            //超时20S后，关闭Loading框
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
        }
    };

    //Radio Button Group
    private RadioGroup btnRadioGroup = null;
    private RadioButton radioBtn_One = null;
    private RadioButton radioBtn_Two = null;
    private RadioButton radioBtn_Three = null;
    /**
     * Number of tabs kept by setInitData; stays 0 until it runs and can exceed the three buttons,
     * in which case tabs past the third get no button.
     */
    public int mRadioBtnCount = 0;

    /**
     * These values serve both as the selected-tab id and as the index into mTabList for that tab's
     * path.
     */
    public static final int RADIO_ONE = 0;
    public static final int RADIO_TWO = 1;
    public static final int RADIO_THREE = 2;
    private int mCurrCheckedType = RADIO_ONE;

    private TiDalWhatsNewTracksDetailAdapter adapter = null;
    private String mTitle = "";
    private String mTrackType = "";

    private List<TiDalMainBaseItem> mTabList = null;
    private Resources mResources = null;

    /**
     * Keeps only the items that have tracks, and only when trackType is "tracks". Any other type
     * leaves an empty list and a count of 0, so the empty view shows. A null or empty tabList
     * changes neither the list nor the count.
     */
    public void setInitData(List<TiDalMainBaseItem> tabList, String title, String trackType) {
        mTitle = title;
        mTrackType = trackType;
        if (tabList != null && tabList.size() > 0) {
            int size = tabList.size();
            mTabList = new ArrayList<TiDalMainBaseItem>();
            for (int i = 0; i < size; i++) {
                TiDalMainBaseItem item = tabList.get(i);
                if (mTrackType.equals("tracks") && item.hasTracks) {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is reused when the fragment view is recreated. It is first detached
        // from its old parent, because Android refuses to add a view that already has a parent.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_tidal_whatsnew_listview_tracks, null);
        } else {
            ViewParent vp = cview.getParent();
            if (vp != null) {
                ViewGroup gp = (ViewGroup) vp;
                gp.removeView(cview);
            }
        }

        // Order matters: initView creates the adapter and finds the buttons that bindSlots and
        // initUtils use next.
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (null != mTabList && mTabList.size() > 0) {
            // Starts at the first tab's current offset, which is 0 on first creation and continues
            // from the reached offset if the view is rebuilt.
            searchingTracks(mTabList.get(0).path, mTrackType, mOneRequestCount);
        } else {
            showEmptyView(true);
        }
    }

    @Override
    public void initView() {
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
        // Only the first three tab names are applied, one per fixed button.
        for (int i = 0; i < mRadioBtnCount; i++) {
            String name = mTabList.get(i).name;
            name = SkinResourcesUtils.getStringFormatAa(name);
            if (i == 0) {
                radioBtn_One.setText(name);
            } else if (i == 1) {
                radioBtn_Two.setText(name);
            } else if (i == 2) {
                radioBtn_Three.setText(name);
            }
        }
        // A single tab needs no tab bar. The third button shows only with three or more tabs, so
        // two tabs show buttons one and two.
        if (mRadioBtnCount <= 1) {
            hideTableLayout();
        }
        radioBtn_Three.setVisibility(mRadioBtnCount > RADIO_THREE ? View.VISIBLE : View.GONE);

        initPTRBox(cview);

        vtitle.setText(mTitle);
        setEmptyText(cview, SkinResourcesUtils.getString("tidal_NO_Result"));
        showEmptyView(false);
        // bAlarmMode comes from the base class and switches row taps between playing and setting
        // an alarm.
        adapter = new TiDalWhatsNewTracksDetailAdapter(getActivity(), -1);
        adapter.setAlarmMode(bAlarmMode);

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
                // Pull-down only ends the refresh indicator and tells the adapter to leave its
                // initial state; it does not request data again.
                if (pullToRefreshLayout != null) pullToRefreshLayout.refreshCompleted();
                if (adapter == null) return;
                adapter.setInitShow(false);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The indicator is ended at once; the loaded page appears later through
                // trackListener.
                pullToRefreshLayout.loadmoreCompleted();
                if (null == mTabList || mCurrCheckedType >= mTabList.size()) return;
                // The next page starts at the offset the selected tab has reached.
                if (mCurrCheckedType == RADIO_ONE) {
                    //tab one
                    searchingTracks(mTabList.get(RADIO_ONE).path, mTrackType, mOneRequestCount);
                } else if (mCurrCheckedType == RADIO_TWO) {
                    //tab two
                    searchingTracks(mTabList.get(RADIO_TWO).path, mTrackType, mTwoRequestCount);
                } else if (mCurrCheckedType == RADIO_THREE) {
                    //tab three
                    searchingTracks(mTabList.get(RADIO_THREE).path, mTrackType, mThreeRequestCount);
                }
            }
        });

        btnRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A tab that already has cached items is shown from its cache without a request.
                // An empty tab loads from offset 0. If another request is still running,
                // searchingTracks drops this call, and onSuccess starts the load when it sees the
                // tab changed.
                if (checkedId == radioBtn_One.getId()) {
                    mCurrCheckedType = RADIO_ONE;
                    if (null != mOneList && mOneList.size() > 0) {
                        // use old data
                        refreshAdapter(mOneList);
                    } else {
                        // one. search
                        searchingTracks(mTabList.get(RADIO_ONE).path, mTrackType, 0);
                    }

                } else if (checkedId == radioBtn_Two.getId()) {
                    mCurrCheckedType = RADIO_TWO;
                    if (null != mTwoList && mTwoList.size() > 0) {
                        // use old data
                        refreshAdapter(mTwoList);
                    } else {
                        //2. search
                        searchingTracks(mTabList.get(RADIO_TWO).path, mTrackType, 0);
                    }
                } else if (checkedId == radioBtn_Three.getId()) {
                    mCurrCheckedType = RADIO_THREE;
                    if (null != mThreeList && mThreeList.size() > 0) {
                        //use old data
                        refreshAdapter(mThreeList);
                    } else {
                        //3. search
                        searchingTracks(mTabList.get(RADIO_THREE).path, mTrackType, 0);
                    }
                }
                // Moves the highlight background to the newly checked button in every branch.
                updateRadioGroup(mCurrCheckedType);
            }
        });

        adapter.setOnItemClicked(new TiDalWhatsNewTracksDetailAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                List<TiDalTracksBaseItem> playlist = adapter.getCurrList();
                if (null != playlist && playlist.size() > 0) {
                    // Tapping the track the current device is already playing only opens the play
                    // panel instead of queueing it again; alarm mode always takes the queue path.
                    if (!bAlarmMode && isPlaysing(playlist.get(pos))) {
                        showPlayCtrl(false);
                    } else {
                        int size = playlist.size();
                        // Every row of the shown list is converted, skipping ones that cannot be
                        // converted, so the device receives the whole list with pos as its
                        // starting item.
                        List<AlbumInfo> albumlist = new ArrayList<AlbumInfo>();
                        for (int i = 0; i < size; i++) {
                            AlbumInfo albumInfo = TiDalTracksBaseItem.covert2AlbumInfo(playlist.get(i));
                            if (albumInfo != null) {
                                albumlist.add(albumInfo);
                            }
                        }

                        //current tab's info
                        int tabRequestCount = mCurrCheckedType == RADIO_TWO ? mTwoRequestCount
                                : (mCurrCheckedType == RADIO_THREE ? mThreeRequestCount : mOneRequestCount);
                        String searchUrl = TiDalRequestURLContent.getTracksUrl("featured", mTabList.get(mCurrCheckedType).path,
                                mTrackType, tabRequestCount, 50);
                        // The queue's search URL describes the tab that is shown, with its current
                        // count as offset and 50 items.
                        SourceItemBase sourceItem = new SourceItemBase();
                        sourceItem.Name = mTitle;
                        sourceItem.Source = "Tidal";
                        sourceItem.SearchUrl = searchUrl;
                        sourceItem.isRadio = false;
                        if (bAlarmMode) {
                            sourceItem.Name = playlist.get(pos).title + " - " +
                                    SkinResourcesUtils.getString("tidal_What_s_New");
                            setAlarm(sourceItem, albumlist, pos);
                        } else {
                            TiDalGetUserInfoItem userItem = TiDalSharedPrefer.getInstance().getUserInfo();
                            // The queue carries the login flag and user id only when the stored
                            // user info message is "Auto_Define"; otherwise it is sent as not
                            // logged in.
                            if (userItem != null && userItem.msg != null && userItem.msg.equals("Auto_Define")) {
                                sourceItem.isLogin = 1;
                                sourceItem.userID = userItem.userId;
                            } else {
                                sourceItem.isLogin = 0;
                            }
                            // showPlayCtrl(true) also shows a loading dialog that closes itself
                            // after 3 s.
                            MusicPushHelper.playQueueWithSegment(sourceItem, albumlist, pos);
                            showPlayCtrl(true);
                        }
                    }
                }
            }
        });

        adapter.setOnMoreItemClickListener(new TiDalWhatsNewTracksDetailAdapter.OnMoreItemClickListener() {
            @Override
            public void onItemClick(int position, List<TiDalTracksBaseItem> list) {
                // The long-press/more menu works on the list passed by the adapter, converted the
                // same way as for playback. It then configures the base-class dialog options (no
                // delete, favorite, TiDal, singer and album entries) before showing it.
                if (list == null || list.size() <= 0) return;

                int size = list.size();
                List<AlbumInfo> albumlist = new ArrayList<AlbumInfo>();
                for (int i = 0; i < size; i++) {
                    AlbumInfo albumInfo = TiDalTracksBaseItem.covert2AlbumInfo(list.get(i));
                    if (albumInfo != null) {
                        albumlist.add(albumInfo);
                    }
                }
                setAlbumInfos(albumlist, position);
                FragTabWhatsNewListViewTracks.this.setDelOption(false);
                FragTabWhatsNewListViewTracks.this.setFavoriteOption();
                FragTabWhatsNewListViewTracks.this.setTidalInherit(true);
                FragTabWhatsNewListViewTracks.this.setSingerOption(true);
                FragTabWhatsNewListViewTracks.this.setAlbumOption(true);
                FragTabWhatsNewListViewTracks.this.showDlg(vptrList);
            }
        });
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    private void updateTheme() {
        updateRadioTextColor();
        // Highlights the first tab when the view is built, matching the initial selection.
        updateRadioGroup(RADIO_ONE);

        vtabLayout.setBackgroundColor(GlobalUIConfig.color_content_bg);
        btnRadioGroup.setBackgroundColor(GlobalUIConfig.color_content_bg);
    }

    private void updateRadioTextColor() {
        // One state list is shared by all three buttons, giving gray text when unchecked and the
        // highlight colour when checked.
        ColorStateList cl = SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight);
        radioBtn_One.setTextColor(cl);
        radioBtn_Two.setTextColor(cl);
        radioBtn_Three.setTextColor(cl);
    }

    Drawable wrapDraw = null;

    private void updateRadioGroup(int mCurrentCheck) {
        // The tinted drawable is built once and cached. It is a single instance, so the code
        // clears all three backgrounds before giving it to exactly one button.
        if (wrapDraw == null) {
            Drawable drawable = ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
            wrapDraw = SkinResourcesUtils.getWrapDrawable(drawable);
            wrapDraw = SkinResourcesUtils.getTintDrawable(wrapDraw, GlobalUIConfig.color_app_theme);
        }

        radioBtn_One.setBackground(null);
        radioBtn_Two.setBackground(null);
        radioBtn_Three.setBackground(null);

        // An index outside 0 to 2 leaves every button without a highlight.
        if (null != wrapDraw) {
            if (mCurrentCheck == RADIO_ONE) {
                radioBtn_One.setBackground(wrapDraw);
            } else if (RADIO_TWO == mCurrentCheck) {
                radioBtn_Two.setBackground(wrapDraw);
            } else if (RADIO_THREE == mCurrentCheck) {
                radioBtn_Three.setBackground(wrapDraw);
            }
        }
    }

    private void searchingTracks(String path, String trackType, int requestCount) {
        // Drops the call while a request is outstanding. The flag is cleared by onSuccess,
        // onFailed or the runnable posted by noMoreToLoad.
        if (isSearching) return;
        else isSearching = true;
        // Remembers which tab and offset this request is for, so the reply can be matched to the
        // tab and its offset counted from the requested start.
        mSearchingType = mCurrCheckedType;
        mSearchingOffset = requestCount;
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Loading____"));
        // Closes the progress dialog after 20 s even if no response ever arrives; the timer of an
        // earlier request is cancelled first. noMoreToLoad cancels this timer along with every
        // other pending callback.
        uihd.removeCallbacks(mProgDlgTimeout);
        uihd.postDelayed(mProgDlgTimeout, 20 * 1000);
        showEmptyView(false);
        if (mCurrCheckedType == RADIO_ONE) {
            // Stops paging once the tab's offset reached equals the server total; a total of 0 means
            // no page has arrived yet, so the request goes ahead. For example, with a total of
            // 120, pages of 50, 50 and 20 bring the count to 120, and the next call loads nothing.
            if (mOneTotal == mOneRequestCount && 0 != mOneTotal) noMoreToLoad();
            else
                TiDalRequestAction.getTracks("featured", path, trackType, "320x320", requestCount, PAGE_SIZE, trackListener);
        } else if (mCurrCheckedType == RADIO_TWO) {
            if (mTwoTotal == mTwoRequestCount && 0 != mTwoTotal) noMoreToLoad();
            else
                TiDalRequestAction.getTracks("featured", path, trackType, "320x320", requestCount, PAGE_SIZE, trackListener);
        } else if (mCurrCheckedType == RADIO_THREE) {
            if (mThreeTotal == mThreeRequestCount && 0 != mThreeTotal) noMoreToLoad();
            else
                TiDalRequestAction.getTracks("featured", path, trackType, "320x320", requestCount, PAGE_SIZE, trackListener);
        }
    }

    /**
     * Paging state per tab: the server total from the last reply, the offset reached (start of the
     * next page), and the cached items, which stay null until the first page arrives.
     */
    private boolean isSearching = false;
    private int mSearchingType = RADIO_ONE;
    private int mSearchingOffset = 0;
    private static final int PAGE_SIZE = 50;
    private int mOneTotal = 0;
    private int mOneRequestCount = 0;
    private int mTwoTotal = 0;
    private int mTwoRequestCount = 0;
    private int mThreeTotal = 0;
    private int mThreeRequestCount = 0;
    private List<TiDalTracksBaseItem> mOneList = null;
    private List<TiDalTracksBaseItem> mTwoList = null;
    private List<TiDalTracksBaseItem> mThreeList = null;

    TiDalRequestAction.IOnTiDalRequestTracksDetailListener trackListener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {

        @Override
        public void onSuccess(final String trackTpye, final int total, final List<TiDalTracksBaseItem> trackDetailList) {
            // The 20 s timeout is not cancelled here; when it fires later it only hides the dialog
            // again.
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            isSearching = false;
            loadmoreCompleted();
            if (uihd == null) return;

            // A reply for a tab that is no longer selected is discarded. For example, if the user
            // taps tab two while tab one is loading, tab one's page is dropped and tab two loads
            // from offset 0, unless it already has items.
            if (mSearchingType != mCurrCheckedType) {
                List<TiDalTracksBaseItem> currList = mCurrCheckedType == RADIO_TWO ? mTwoList
                        : (mCurrCheckedType == RADIO_THREE ? mThreeList : mOneList);
                if (currList == null || currList.size() <= 0) {
                    searchingTracks(mTabList.get(mCurrCheckedType).path, mTrackType, 0);
                }
                return;
            }

            // Results are kept only when the selected tab is the one the request was sent for.
            if (mCurrCheckedType == RADIO_ONE) {
                //tab one
                if (null == trackDetailList || trackDetailList.size() <= 0) {
                    if (mOneList == null || mOneList.size() <= 0) {
                        showEmptyView(true);
                    }
                    return;
                } else {
                    showEmptyView(false);
                }

                // The total is overwritten by each reply; searchingTracks compares it with the
                // offset to decide when paging stops.
                mOneTotal = total;
                if (mOneList == null) {
                    // The first page is kept as the tab's cache and is later handed to the adapter
                    // as the same list. Appending pages to it therefore changes what the adapter
                    // shows once it is notified.
                    mOneList = trackDetailList;
                    mOneRequestCount += mOneList.size();
                } else {
                    List<TiDalTracksBaseItem> filterList = filterRepeatItems(trackTpye, trackDetailList);
                    if (null != filterList) {
                        // The request count moves to the end of the requested page, and it is the
                        // offset for the next request. For example, a page of 50 at offset 50 with
                        // 3 repeats moves it to 100. A page delivered twice (cached copy, then
                        // network) does not move it twice.
                        mOneRequestCount = mSearchingOffset + trackDetailList.size();
                        mOneList.addAll(filterList);
                    }
                }
                refreshAdapter(mOneList);
            } else if (mCurrCheckedType == RADIO_TWO) {
                //tab two
                if (null == trackDetailList || trackDetailList.size() <= 0) {
                    if (mTwoList == null || mTwoList.size() <= 0) {
                        showEmptyView(true);
                    }
                    return;
                } else {
                    showEmptyView(false);
                }

                mTwoTotal = total;
                if (mTwoList == null) {
                    mTwoList = trackDetailList;
                    mTwoRequestCount += mTwoList.size();
                } else {
                    List<TiDalTracksBaseItem> filterList = filterRepeatItems(trackTpye, trackDetailList);
                    if (null != filterList) {
                        mTwoRequestCount = mSearchingOffset + trackDetailList.size();
                        mTwoList.addAll(filterList);
                    }
                }
                refreshAdapter(mTwoList);
            } else if (mCurrCheckedType == RADIO_THREE) {
                //tab three
                if (null == trackDetailList || trackDetailList.size() <= 0) {
                    if (mThreeList == null || mThreeList.size() <= 0) {
                        showEmptyView(true);
                    }
                    return;
                } else {
                    showEmptyView(false);
                }

                mThreeTotal = total;
                if (mThreeList == null) {
                    mThreeList = trackDetailList;
                    mThreeRequestCount += mThreeList.size();
                } else {
                    List<TiDalTracksBaseItem> filterList = filterRepeatItems(trackTpye, trackDetailList);
                    if (null != filterList) {
                        mThreeRequestCount = mSearchingOffset + trackDetailList.size();
                        mThreeList.addAll(filterList);
                    }
                }
                refreshAdapter(mThreeList);
            }
        }

        @Override
        public void onFailed(Throwable error) {
            // The flag is cleared so the next tab switch or scroll can retry.
            isSearching = false;
            loadmoreCompleted();
            if (uihd == null) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                return;
            }

            uihd.post(new Runnable() {
                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);

                    if (adapter == null) return;
                    // On failure the empty view depends on what the adapter already shows, not on
                    // the selected tab's cache.
                    List<TiDalTracksBaseItem> currList = adapter.getCurrList();
                    if (null != currList && currList.size() > 0) {
                        showEmptyView(false);
                    } else {
                        showEmptyView(true);
                    }
                }
            });
        }
    };

    /**
     * Returns the items of tempList that the selected tab's cache does not already hold, keeping
     * their order. With an empty or missing cache it returns the input unchanged. For example,
     * cache [a, b, c] and page [c, d] give [d].
     */
    private List<TiDalTracksBaseItem> filterRepeatItems(String trackTpye, List<TiDalTracksBaseItem> tempList) {
        if (mCurrCheckedType == RADIO_ONE) {
            if (null == mOneList || mOneList.size() == 0) return tempList;

            List<TiDalTracksBaseItem> filterList = new ArrayList<TiDalTracksBaseItem>();
            int tempSize = tempList.size();
            for (int i = 0; i < tempSize; i++) {
                TiDalTracksBaseItem tempTrackItem = tempList.get(i);
                boolean isRepeat = false;
                int size = mOneList.size();
                for (int j = 0; j < size; j++) {
                    TiDalTracksBaseItem item = mOneList.get(j);

                    // For the "playlists" type, items match by the uuid of
                    // TiDalPlaylistsTracksItem, and cached items of other classes never match.
                    // Every other type matches by song_id.
                    if (trackTpye.equals("playlists")) {
                        if (!(item instanceof TiDalPlaylistsTracksItem)) {
                            continue;
                        } else if (!((TiDalPlaylistsTracksItem) item).uuid.equals(((TiDalPlaylistsTracksItem) tempTrackItem).uuid)) {
                            continue;
                        } else {
                            isRepeat = true;
                            break;
                        }
                    } else if (item.song_id == tempTrackItem.song_id) {
                        isRepeat = true;
                        break;
                    }
                }
                if (!isRepeat) {
                    filterList.add(tempTrackItem);
                }
            }
            // Each new item is compared with the whole cache, so the cost grows with page size
            // times cached items.
            return filterList;
        } else if (mCurrCheckedType == RADIO_TWO) {
            if (null == mTwoList || mTwoList.size() == 0) return tempList;

            List<TiDalTracksBaseItem> filterList = new ArrayList<TiDalTracksBaseItem>();
            int tempSize = tempList.size();
            for (int i = 0; i < tempSize; i++) {
                TiDalTracksBaseItem tempTrackItem = tempList.get(i);
                boolean isRepeat = false;
                int size = mTwoList.size();
                for (int j = 0; j < size; j++) {
                    TiDalTracksBaseItem item = mTwoList.get(j);
                    if (trackTpye.equals("playlists")) {
                        if (!(item instanceof TiDalPlaylistsTracksItem)) {
                            continue;
                        } else if (!((TiDalPlaylistsTracksItem) item).uuid.equals(((TiDalPlaylistsTracksItem) tempTrackItem).uuid)) {
                            continue;
                        } else {
                            isRepeat = true;
                            break;
                        }
                    } else if (item.song_id == tempTrackItem.song_id) {
                        isRepeat = true;
                        break;
                    }
                }
                if (!isRepeat) {
                    filterList.add(tempTrackItem);
                }
            }
            return filterList;
        } else if (mCurrCheckedType == RADIO_THREE) {
            if (null == mThreeList || mThreeList.size() == 0) return tempList;

            List<TiDalTracksBaseItem> filterList = new ArrayList<TiDalTracksBaseItem>();
            int tempSize = tempList.size();
            for (int i = 0; i < tempSize; i++) {
                TiDalTracksBaseItem tempTrackItem = tempList.get(i);
                boolean isRepeat = false;
                int size = mThreeList.size();
                for (int j = 0; j < size; j++) {
                    TiDalTracksBaseItem item = mThreeList.get(j);
                    if (trackTpye.equals("playlists")) {
                        if (!(item instanceof TiDalPlaylistsTracksItem)) {
                            continue;
                        } else if (!((TiDalPlaylistsTracksItem) item).uuid.equals(((TiDalPlaylistsTracksItem) tempTrackItem).uuid)) {
                            continue;
                        } else {
                            isRepeat = true;
                            break;
                        }
                    } else if (item.song_id == tempTrackItem.song_id) {
                        isRepeat = true;
                        break;
                    }
                }
                if (!isRepeat) {
                    filterList.add(tempTrackItem);
                }
            }
            return filterList;
        }
        // Reached only when the selected tab index is outside 0 to 2; the page is then kept
        // unfiltered.
        return tempList;
    }

    View.OnClickListener btnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == vback) {
                // Back leaves this page.
                FragTabUtils.popBack(getActivity());
            } else if (v == vmore) {
                // The menu button opens the TiDal search page in the vfrag container and hides
                // this fragment instead of removing it, so its views and cached tabs survive.
                FragTiDalSearchMain content = new FragTiDalSearchMain();
                FragTabUtils.addFrag(getActivity(), R.id.vfrag, content, true);
                FragTabUtils.hide(getActivity(), FragTabWhatsNewListViewTracks.this);
            }
        }
    };

    private void noMoreToLoad() {
        if (this.uihd == null) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            loadmoreCompleted();
        } else {
            // Clearing everything also drops any refreshAdapter or hideTableLayout runnable still
            // queued.
            uihd.removeCallbacksAndMessages(null);
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    // isSearching stays true until this runnable runs, so requests made before
                    // then are dropped.
                    isSearching = false;
                    loadmoreCompleted();
                }
            });
        }
    }

    /**
     * Posting keeps adapter changes on the handler's thread even when the caller runs elsewhere.
     */
    private void refreshAdapter(final List<TiDalTracksBaseItem> list) {
        if (uihd == null) return;
        uihd.post(new Runnable() {
            @Override
            public void run() {
                adapter.setCurrList(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Posted, so the bar hides on the handler's thread after the current layout work.
     */
    private void hideTableLayout() {
        if (uihd == null) return;
        uihd.post(new Runnable() {
            @Override
            public void run() {
                vtabLayout.setVisibility(View.GONE);
            }
        });
    }

    private boolean isPlaysing(TiDalTracksBaseItem item) {
        // Without a current device nothing counts as playing. Otherwise the title, album and
        // artist must all equal the device's current track.
        if (ZentaliaApplication.me.CurrentDevice == null) return false;

        DeviceItem playingdevice = ZentaliaApplication.me.CurrentDevice;
        DeviceInfoExt ext = playingdevice.devInfoExt;
        return ext.albumInfo.title.equals(item.title)
                && ext.albumInfo.album.equals(item.album)
                && ext.albumInfo.artist.equals(item.artist);
    }

    /**
     * The sliding play panel opens only when the SDK helper exists. With bloadding true, a loading
     * dialog is also shown and closed 3 s later by a posted runnable.
     */
    private void showPlayCtrl(boolean bloadding) {
        if (ZentaliaApplication.me.mSDKHelper != null) {
            ZentaliaApplication.me.mSDKHelper.showSlidingUpPanel(getActivity(), true);
        }
        if (bloadding) {
            ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Loading____"));
            uihd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            }, 3000);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // When a fragment-hide menu message arrives, the adapter's own list is handed back to it
        // so its rows are redrawn; an empty adapter is left alone.
        if (data instanceof MessageMenuObject) {
            if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (adapter == null) return;
                List<TiDalTracksBaseItem> list = adapter.getCurrList();
                if (list != null && list.size() > 0) {
                    refreshAdapter(list);
                }
            }
        }
    }

    /**
     * Applies an alternative look: content background on the group box, no padding on the tab
     * host, 2 px dividers in the background colour, and pull-down disabled on the list.
     */
    private void updateThemeFabriq() {
        View vgBox = cview.findViewById(R.id.vgroupbox);
        if (vgBox != null)
            vgBox.setBackgroundColor(GlobalUIConfig.color_content_bg);
        LinearLayout tableLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
        if (tableLayout != null)
            tableLayout.setPadding(0, 0, 0, 0);
        vptrList.setDivider(new ColorDrawable(GlobalUIConfig.color_content_bg));
        vptrList.setDividerHeight(2);
        vptrList.setCanPullDown(false);
    }

}
