/*
 * Shows up to three tabs of discovery albums or playlists in a pull-to-refresh grid, each tab
 * loading its items page by page through TiDalRequestAction.getTracks. setInitData must run before
 * the view is built, because it decides which tab entries are kept and how many tabs exist.
 * onCreateView then wires views, listeners and theme, and onActivityCreated requests the first
 * tab. Each tab keeps its own item list, server total and next offset, and searchingTracks,
 * trackListener and filterRepeatItems choose among them by mCurrCheckedType. Only one request runs
 * at a time, guarded by isSearching, and list updates reach the adapter through posts on uihd.
 */
package com.galsaza.view.pagesmsccontent.tidal.discovery;

import android.content.res.ColorStateList;
import android.content.res.Resources;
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
import com.galsaza.adapter.tidal.TiDalWhatsNewGridViewAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.view.pagesmsccontent.FragTabUtils;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.genres.FragTabGenresTracksDetail;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FragTabDiscoveryGridViewTracks extends FragTidalBase implements IInitView, Observer {

    private static final int PAGE_SIZE = 50;// 单页加载的数目
    private Button vback = null;

    private Button vmore = null;
    private TextView vtitle = null;
    /**
     * Adapter updates, the progress timeout and deferred tab fetches are all posted here;
     * Handler() binds to the looper of the thread that constructs the fragment.
     */
    private Handler uihd = new Handler();
    private LinearLayout vtabLayout;
    private RadioGroup btnRadioGroup = null;
    private RadioButton radioBtn_One = null;
    private RadioButton radioBtn_Two = null;
    private RadioButton radioBtn_Three = null;
    /**
     * Tab indices; they index mTabList and select which of the One/Two/Three list, total and
     * offset fields are used.
     */
    public static final int RADIO_ONE = 0;
    public static final int RADIO_TWO = 1;
    public static final int RADIO_THREE = 2;
    /**
     * Number of tabs kept by setInitData; it stays 0 when setInitData got a null or empty list,
     * and only the first three tabs get a radio button label.
     */
    public int mRadioBtnCount = 0;

    /**
     * Index of the selected tab. searchingTracks, trackListener, filterRepeatItems and the
     * load-more and item-click handlers all read it to choose the tab's fields, so it must be set
     * before a request for that tab starts.
     */
    private int mCurrCheckedType = 0;
    // Tab that the request in flight was made for.
    private int mRequestType = RADIO_ONE;
    // Offset of the request in flight.
    private int mRequestOffset = 0;
    /**
     * Dialog-closing task of the latest request, kept so that the next request can remove it
     * before posting its own.
     */
    private Runnable mProgTimeout = null;
    private TiDalWhatsNewGridViewAdapter adapter = null;
    private String mTitle = "";
    private String mTrackType = "";// 专辑类型：albums，播放列表：playlists

    /**
     * Tab entries kept by setInitData, in input order; null if setInitData never got a non-empty
     * list, in which case onActivityCreated shows the empty view.
     */
    private List<TiDalMainBaseItem> mTabList = null;
    private Resources mResources = null;

    /**
     * Items loaded for each tab. Null until the tab's first non-empty page arrives, and that page
     * becomes the list itself; later pages are appended after duplicate filtering.
     */
    private List<TiDalTracksBaseItem> mOneList = null;
    private List<TiDalTracksBaseItem> mTwoList = null;
    private List<TiDalTracksBaseItem> mThreeList = null;
    /**
     * True from the start of searchingTracks until success, failure or noMoreToLoad resets it;
     * while it is true, further searchingTracks calls return at once, so taps and load-more
     * gestures in that window are dropped.
     */
    private boolean isSearching = false;
    /**
     * Total the server reported with the tab's last non-empty page; 0 means not yet known, so the
     * no-more check in searchingTracks never fires before a page has arrived.
     */
    private int mOneTotal = 0;
    /**
     * Offset reached for the tab, the end of the last page received, used as the offset of its
     * next page. Duplicates in a page still move it past that page, and a page delivered twice
     * (cached copy, then network) does not move it twice.
     */
    private int mOneRequestCount = 0;
    /**
     * Same total and offset pair for the second and third tabs.
     */
    private int mTwoTotal = 0;
    private int mTwoRequestCount = 0;
    private int mThreeTotal = 0;
    private int mThreeRequestCount = 0;

    /**
     * Keeps only the entries that offer the requested type: hasPlaylists for playlists, hasAlbums
     * for albums; any other request_type keeps none, which gives zero tabs. For example, four
     * entries of which two have albums, with request_type albums, give a mTabList of those two and
     * mRadioBtnCount 2. A null or empty list leaves mTabList and mRadioBtnCount as they were. It
     * must be called before onCreateView, because initView reads both.
     */
    public void setInitData(List<TiDalMainBaseItem> list, String title, String request_type) {
        mTitle = title;
        mTrackType = request_type;

        if (list != null && list.size() > 0) {
            int size = list.size();
            mTabList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                TiDalMainBaseItem obj = list.get(i);
                if (mTrackType.equals("playlists")) {
                    if (obj.hasPlaylists)
                        mTabList.add(obj);
                } else if (mTrackType.equals("albums")) {
                    if (obj.hasAlbums)
                        mTabList.add(obj);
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
        // The inflated view is kept across view recreation; a reused view is first detached from
        // its old parent, because Android refuses to add a view that already has a parent.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_discovery_gridview_tracks, null);
        } else {
            if (cview.getParent() != null) {
                ((ViewGroup) cview.getParent()).removeView(cview);
            }
        }

        // Order matters: bindSlots uses the views and adapter that initView creates, and
        // updateTheme in initUtils styles those same views.
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts loading the first tab from the offset it has already reached, which is 0 on first
        // display; with no tabs the empty view is shown and no request is made.
        if(mTabList != null && mTabList.size() > 0){
            String request_key = mTabList.get(0).path;
            searchingTracks(request_key, mTrackType, mOneRequestCount);
        }else{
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
        vtabLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
        vtabLayout.setVisibility(View.VISIBLE);
        btnRadioGroup = (RadioGroup) cview.findViewById(R.id.radiogroup);
        radioBtn_One = (RadioButton) cview.findViewById(R.id.radio_one);
        radioBtn_Two = (RadioButton) cview.findViewById(R.id.radio_two);
        radioBtn_Three = (RadioButton) cview.findViewById(R.id.radio_three);

        // Labels come from the kept tab entries in order; entries past the third have no button.
        for (int i = 0; i < mRadioBtnCount; i++) {
            String str = mTabList.get(i).name;
            if (i == RADIO_ONE) {
                radioBtn_One.setText(str);
            } else if (i == RADIO_TWO) {
                radioBtn_Two.setText(str);
            } else if (i == RADIO_THREE) {
                radioBtn_Three.setText(str);
            }
        }

        // With one tab or none the tab strip is hidden; the hide is posted, so it takes effect
        // after this setup returns.
        if (mRadioBtnCount <= 1) {
            hideTableLayout();
        }

        initPTRBox(cview);
        vtitle.setText(mTitle);
        initPageView(cview);
        setEmptyText(cview, SkinResourcesUtils.getString("tidal_NO_Result"));
        //is don t show views
        showEmptyView(false);

        // 初始化适配器
        adapter = new TiDalWhatsNewGridViewAdapter(getActivity(), mTrackType, -1);
        // A new adapter is made on every view creation; bindSlots registers its item-click
        // listener, so it must exist first.
        vptrGrid.setAdapter(adapter);
    }

    /**
     * Back pops this fragment; the more button adds the search fragment and then hides this one.
     */
    View.OnClickListener btnListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            if (arg0 == vback) {
                FragTabUtils.popBack(getActivity());
            } else if (arg0 == vmore) {
                FragTiDalSearchMain frag = new FragTiDalSearchMain();
                FragTabUtils.addFrag(getActivity(),R.id.vfrag, frag, true);
                FragTabUtils.hide(getActivity(), FragTabDiscoveryGridViewTracks.this);
            }
        }
    };

    @Override
    public void bindSlots() {

        vmore.setOnClickListener(btnListener);
        vback.setOnClickListener(btnListener);

        // Pull-to-refresh fetches nothing: it ends the refresh animation at once and calls
        // setInitShow(false) on the adapter, while clearImageCache has an empty body.
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnPullableRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                //清除image cache
                clearImageCache();
                pullToRefreshLayout.refreshCompleted();
                if (adapter == null) {
                    return;
                }

                adapter.setInitShow(false);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The load-more spinner is stopped before the request, and searchingTracks then
                // shows its own progress dialog. The guard skips a selected index that has no
                // matching tab entry.
                pullToRefreshLayout.loadmoreCompleted();
                if(mTabList == null || mCurrCheckedType >= mTabList.size()){
                    return;
                }
                // Each tab continues from its own offset. For example, with total 120 and pages of
                // 50, the offsets go 0, 50, 100; after the third page the offset is 120, equal to
                // the total, so the next load-more ends in noMoreToLoad without a request.
                if(mCurrCheckedType == 0){
                    searchingTracks(mTabList.get(0).path,
                            mTrackType,
                            mOneRequestCount);
                }else if(mCurrCheckedType == 1){
                    searchingTracks(mTabList.get(1).path,
                            mTrackType,
                            mTwoRequestCount);
                }else if(mCurrCheckedType == 2){
                    searchingTracks(mTabList.get(2).path,
                            mTrackType,
                            mThreeRequestCount);
                }
            }
        });

        btnRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup arg0, int checkedId) {
                // mCurrCheckedType is set before searchingTracks runs, because that method reads
                // it to pick the tab whose total and offset are checked and whose page the
                // response fills. A tab that has items is shown from memory; an empty one is
                // fetched from offset 0. If a request is already running, this fetch is dropped by
                // the isSearching guard, and trackListener issues it once the running request
                // returns.
                if (checkedId == radioBtn_One.getId()) {
                    mCurrCheckedType = RADIO_ONE;
                    if(mOneList != null && mOneList.size() > 0){
                        refreshAdapter(mOneList);
                    }else{
                        searchingTracks(mTabList.get(0).path,
                                mTrackType,
                                0);
                    }
                } else if (checkedId == radioBtn_Two.getId()) {
                    mCurrCheckedType = RADIO_TWO;
                    if(mTwoList != null && mTwoList.size() > 0){
                        refreshAdapter(mTwoList);
                    }else{
                        searchingTracks(mTabList.get(1).path,
                                mTrackType,
                                0);
                    }
                } else if (checkedId == radioBtn_Three.getId() && mRadioBtnCount > RADIO_THREE) {
                    mCurrCheckedType = RADIO_THREE;
                    if(mThreeList != null && mThreeList.size() > 0){
                        refreshAdapter(mThreeList);
                    }else{
                        searchingTracks(mTabList.get(2).path,
                                mTrackType,
                                0);
                    }
                }
                updateRadioGroup(mCurrCheckedType);
            }
        });

        // Opens the detail fragment for the tapped item of the selected tab, using position as an
        // index into that tab's list. song_id is copied into album_id on the stored item itself,
        // because List.get returns the element and not a copy.
        adapter.setOnItemClickedListener(new TiDalWhatsNewGridViewAdapter.IOnItemClickedListener() {
            @Override
            public void onItemClicked(int position) {
                if(mCurrCheckedType == RADIO_ONE){
                    FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();
                    TiDalTracksBaseItem track = null;
                    track = new TiDalTracksBaseItem();
                    track = mOneList.get(position);
                    track.album_id = track.song_id;
                    frag.setInitData(track, mTrackType);
                    FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
                }else if(mCurrCheckedType == RADIO_TWO){
                    FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();
                    TiDalTracksBaseItem track = null;
                    track = new TiDalTracksBaseItem();
                    track = mTwoList.get(position);
                    track.album_id = track.song_id;
                    frag.setInitData(track, mTrackType);
                    FragTabUtils.addFrag(getActivity(),R.id.vfrag, frag, true);
                }else if(mCurrCheckedType == RADIO_THREE){
                    FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();
                    TiDalTracksBaseItem track = null;
                    track = new TiDalTracksBaseItem();
                    track = mThreeList.get(position);
                    track.album_id = track.song_id;
                    frag.setInitData(track, mTrackType);
                    FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
                }
                FragTabUtils.hide(getActivity(), FragTabDiscoveryGridViewTracks.this);
            }
        });
    }

    private void clearImageCache(){
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    /**
     * Colors the tab strip with the content background and gives the radio labels a
     * checked/unchecked color state list built from color_gray and color_hight, then highlights
     * the first tab to match the initial selection.
     */
    private void updateTheme() {

        vtabLayout.setBackgroundColor(GlobalUIConfig.color_content_bg);
        btnRadioGroup.setBackgroundColor(GlobalUIConfig.color_content_bg);

        ColorStateList csl = SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray,
                GlobalUIConfig.color_hight);
        radioBtn_One.setTextColor(csl);
        radioBtn_Two.setTextColor(csl);
        radioBtn_Three.setTextColor(csl);

        updateRadioGroup(RADIO_ONE);
    }

    /**
     * Fills vgroupbox, when the layout has it, with the content background and removes the tab
     * strip's padding.
     */
    private void updateThemeFabriq() {
        View vgroupbox = cview.findViewById(R.id.vgroupbox);
        if (vgroupbox != null) {
            vgroupbox.setBackgroundColor(GlobalUIConfig.color_content_bg);
        }
        if (vtabLayout != null)
            vtabLayout.setPadding(0, 0, 0, 0);
    }

    /**
     * Tinted tab highlight, built on first use by updateRadioGroup and reused afterwards.
     */
    Drawable wrapDraw = null;

    /**
     * All three backgrounds are cleared before the selected one is set, so the single shared
     * drawable sits on one button at a time. If building the drawable gave null, every tab is left
     * without a highlight; a pos outside 0..2 also leaves all three cleared.
     */
    private void updateRadioGroup(int pos) {
        if (wrapDraw == null) {
            Drawable lineDegreeDraw4 = ZentaliaApplication.me.getResources().getDrawable(
                    R.drawable.select_tabs_radiobtn_color);
            wrapDraw = SkinResourcesUtils.getWrapDrawable(lineDegreeDraw4);
            wrapDraw = SkinResourcesUtils.getTintDrawable(wrapDraw, GlobalUIConfig.color_app_theme);
        }
        radioBtn_One.setBackground(null);
        radioBtn_Two.setBackground(null);
        radioBtn_Three.setBackground(null);
        if (wrapDraw == null)
            return;

        if (pos == RADIO_ONE) {
            radioBtn_One.setBackground(wrapDraw);
        } else if (RADIO_TWO == pos) {
            radioBtn_Two.setBackground(wrapDraw);
        } else if (RADIO_THREE == pos) {
            radioBtn_Three.setBackground(wrapDraw);
        }
    }

    /**
     * Posted rather than applied directly, so the strip is hidden on uihd's looper after the
     * current call finishes; nothing happens when the handler is null.
     */
    private void hideTableLayout() {
        if (uihd == null)
            return;
        uihd.post(new Runnable() {
            @Override
            public void run() {
                vtabLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Starts one page request for the selected tab. The path and offset come from the caller,
     * while the no-more check and the recorded request tab use mCurrCheckedType. mRequestType and
     * mRequestOffset are recorded so that trackListener can tell which tab and offset the response
     * belongs to.
     */
    private void searchingTracks(String path, String trackType, int offset) {

        //防止短时间内重复点击同一个(切换不同的Tab值也算)
        if (isSearching) {
            return;
        }
        clearImageCache();
        isSearching = true;
        mRequestType = mCurrCheckedType;
        mRequestOffset = offset;

        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Loading____"));  // 显示提示框
        // Closes the progress dialog after 20 seconds even if no response arrives. noMoreToLoad
        // cancels this timeout, because it clears every pending callback on uihd. A new request
        // replaces the timeout of the previous one.
        uihd.removeCallbacks(mProgTimeout);
        uihd.postDelayed(mProgTimeout = new Runnable() {
            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }, 20000);
        showEmptyView(false);

        // Image size sent with the request: wide for playlists, square for albums, and an empty
        // string for any other type.
        String request_format = "";
        if (trackType.equals("playlists")) {
            request_format = "320x214";
        } else if (trackType.equals("albums")) {
            request_format = "160x160";
        }

        // A tab is finished once its offset equals a known nonzero total, for example total 120
        // and offset 120; then no request is sent, and noMoreToLoad closes the dialog and resets
        // the searching flag.
        if (mCurrCheckedType == RADIO_ONE) {
            if(mOneTotal == mOneRequestCount && mOneTotal != 0){
                //没有更多数据可以加载
                noMoreToLoad();
                return;
            }else{
                TiDalRequestAction.getTracks("discovery", path, trackType, request_format,
                        offset, PAGE_SIZE, trackListener);
            }
        } else if (mCurrCheckedType == RADIO_TWO) {
            if(mTwoTotal == mTwoRequestCount && mTwoTotal != 0){
                //没有更多数据可以加载
                noMoreToLoad();
                return;
            }else{
                TiDalRequestAction.getTracks("discovery", path, trackType, request_format,
                        offset, PAGE_SIZE, trackListener);
            }
        } else if (mCurrCheckedType == RADIO_THREE) {
            if(mThreeTotal == mThreeRequestCount && mThreeTotal != 0){
                //没有更多数据可以加载
                noMoreToLoad();
                return;
            }else{
                TiDalRequestAction.getTracks("discovery", path, trackType, request_format,
                        offset, PAGE_SIZE, trackListener);
            }
        }
    }

    /**
     * The dialog close and the isSearching reset are posted after the pending callbacks are
     * removed, so they run on uihd's looper. With no handler, the dialog and the load-more state
     * are cleared directly.
     */
    private void noMoreToLoad() {
        if(uihd == null){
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
     * Receives the page results of searchingTracks. onSuccess resets the searching state before
     * anything else, so a follow-up request that it posts is not blocked by the guard.
     */
    TiDalRequestAction.IOnTiDalRequestTracksDetailListener trackListener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {

        @Override
        public void onSuccess(final String trackTpye, final int total, final List<TiDalTracksBaseItem> list) {
            // The dialog and load-more state are cleared even for pages that are then dropped.
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            isSearching = false;
            loadmoreCompleted();
            if (uihd == null) {
                return;
            }
            // A page for a tab that is no longer selected is dropped, and an empty selected tab
            // is fetched instead.
            if (mRequestType != mCurrCheckedType) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        // This restarts a tab switch whose own fetch was rejected while the older
                        // request was still running; it runs only if the selected tab still has no
                        // items.
                        List<TiDalTracksBaseItem> curr = mCurrCheckedType == RADIO_ONE ? mOneList
                                : mCurrCheckedType == RADIO_TWO ? mTwoList : mThreeList;
                        if (curr == null || curr.size() == 0) {
                            searchingTracks(mTabList.get(mCurrCheckedType).path, mTrackType, 0);
                        }
                    }
                });
                return;
            }
            // The page is stored under the tab it was requested for, which is the selected one.
            if (mCurrCheckedType == RADIO_ONE) {
                if (list != null && list.size() > 0) {
                    showEmptyView(false);
                    // The total is taken from every non-empty page, so a changed server total
                    // replaces the old one.
                    mOneTotal = total;
                    if (mOneList == null) {
                        // The offset moves by the first page's size, for example 0 + 50 = 50.
                        mOneList = list;
                        mOneRequestCount += list.size();
                    } else {
                        // A first page is kept as the tab's list without filtering. Later pages
                        // are reduced to items not already present before they are appended. The
                        // offset moves to the end of the requested page.
                        List<TiDalTracksBaseItem> filterList = filterRepeatItems(trackTpye, list);
                        if (filterList != null) {
                            mOneRequestCount = mRequestOffset + list.size();
                            mOneList.addAll(filterList);
                        }
                    }
                    refreshAdapter(mOneList);
                }else{
                    // An empty page shows the empty view only when the tab has nothing; an empty
                    // later page leaves the grid, total and offset unchanged.
                    if (mOneList == null || mOneList.size() <= 0){
                        showEmptyView(true);
                    }
                }
            } else if (mCurrCheckedType == RADIO_TWO) {
                // Same handling as the first tab, applied to the second tab's list, total and
                // offset.
                if (list != null && list.size() > 0) {
                    showEmptyView(false);
                    mTwoTotal = total;
                    if (mTwoList == null) {
                        mTwoList = list;
                        mTwoRequestCount += list.size();
                    } else {
                        List<TiDalTracksBaseItem> filterList = filterRepeatItems(trackTpye, list);
                        if (filterList != null) {
                            mTwoRequestCount = mRequestOffset + list.size();
                            mTwoList.addAll(filterList);
                        }
                    }
                    refreshAdapter(mTwoList);
                }else{
                    if (mTwoList == null || mTwoList.size() <= 0){
                        showEmptyView(true);
                    }
                }
            } else if (mCurrCheckedType == RADIO_THREE) {
                // Third-tab counterpart of the branches above.
                if (list != null && list.size() > 0) {
                    showEmptyView(false);
                    mThreeTotal = total;
                    if (mThreeList == null) {
                        mThreeList = list;
                        mThreeRequestCount += list.size();
                    } else {
                        List<TiDalTracksBaseItem> filterList = filterRepeatItems(trackTpye, list);
                        if (filterList != null) {
                            mThreeRequestCount = mRequestOffset + list.size();
                            mThreeList.addAll(filterList);
                        }
                    }
                    refreshAdapter(mThreeList);
                }else{
                    if (mThreeList == null || mThreeList.size() <= 0){
                        showEmptyView(true);
                    }
                }
            }
        }

        @Override
        public void onFailed(Throwable error) {
            // Offset and total stay unchanged, so the next load-more asks for the same page again.
            // The empty view follows what the adapter currently shows: hidden if it has items,
            // shown otherwise.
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
                    if (adapter == null) {
                        return;
                    }
                    if (adapter.getCurrList() != null && adapter.getCurrList().size() > 0) {
                        showEmptyView(false);
                    } else {
                        showEmptyView(true);
                    }
                }
            });
        }

    };

    /**
     * Returns the items of list that are not already in the selected tab's list; when that list is
     * null or empty, list itself is returned. Playlists match by uuid, comparing only with stored
     * TiDalPlaylistsTracksItem entries and casting the new item to that type; other types match by
     * song_id with ==. New items are checked only against stored ones, so two equal items in the
     * same page are both kept. Example: stored [A, B] and page [B, C] give [C]. Cost is the page
     * size times the stored size.
     */
    private List<TiDalTracksBaseItem> filterRepeatItems(String trackTpye, List<TiDalTracksBaseItem> list) {
        if (mCurrCheckedType == RADIO_ONE) {
            if(mOneList == null || mOneList.size() == 0) {
                return list;
            }
            List<TiDalTracksBaseItem> filterList = new ArrayList<>();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                boolean isExist = false;
                TiDalTracksBaseItem tracksB = list.get(i);

                int detailSize = mOneList.size();
                for (int j = 0; j < detailSize; j++) {
                    TiDalTracksBaseItem tracksA = mOneList.get(j);
                    if(trackTpye.equals("playlists")){
                        if(tracksA instanceof TiDalPlaylistsTracksItem && ((TiDalPlaylistsTracksItem)tracksA).uuid.equals(((TiDalPlaylistsTracksItem)tracksB).uuid)){
                            isExist = true;
                            break;
                        }
                    }else{
                        if (tracksA.song_id == tracksB.song_id) {
                            isExist = true;
                            break;
                        }
                    }
                }
                if (!isExist) {
                    filterList.add(tracksB);
                }
            }
            return filterList;
        } else if (mCurrCheckedType == RADIO_TWO) {
            if(mTwoList == null || mTwoList.size() == 0){
                return list;
            }
            List<TiDalTracksBaseItem> filterList = new ArrayList<>();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                boolean isExist = false;
                TiDalTracksBaseItem tracksB = list.get(i);

                int detailSize = mTwoList.size();
                for (int j = 0; j < detailSize; j++) {
                    TiDalTracksBaseItem tracksA = mTwoList.get(j);
                    if(trackTpye.equals("playlists")){
                        if(tracksA instanceof TiDalPlaylistsTracksItem && ((TiDalPlaylistsTracksItem)tracksA).uuid.equals(((TiDalPlaylistsTracksItem)tracksB).uuid)){
                            isExist = true;
                            break;
                        }
                    }else{
                        if (tracksA.song_id == tracksB.song_id) {
                            isExist = true;
                            break;
                        }
                    }
                }
                if (!isExist) {
                    filterList.add(tracksB);
                }
            }
            return filterList;
        } else if (mCurrCheckedType == RADIO_THREE) {
            if(mThreeList == null || mThreeList.size() == 0){
                return list;
            }
            List<TiDalTracksBaseItem> filterList = new ArrayList<>();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                boolean isExist = false;
                TiDalTracksBaseItem tracksB = list.get(i);

                int detailSize = mThreeList.size();
                for (int j = 0; j < detailSize; j++) {
                    TiDalTracksBaseItem tracksA = mThreeList.get(j);
                    if(trackTpye.equals("playlists")){
                        if(tracksA instanceof TiDalPlaylistsTracksItem && ((TiDalPlaylistsTracksItem)tracksA).uuid.equals(((TiDalPlaylistsTracksItem)tracksB).uuid)){
                            isExist = true;
                            break;
                        }
                    }else{
                        if (tracksA.song_id == tracksB.song_id) {
                            isExist = true;
                            break;
                        }
                    }
                }
                if (!isExist) {
                    filterList.add(tracksB);
                }
            }
            return filterList;
        }
        // Any other selected index returns the page unfiltered.
        return list;
    }

    /**
     * Posts the list to the adapter rather than setting it directly, so the swap and
     * notifyDataSetChanged run on uihd's looper after the current callback; the tab's own list
     * object is passed in.
     */
    private void refreshAdapter(final List<TiDalTracksBaseItem> list) {
        if (uihd == null) {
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

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof MessageMenuObject) {
            MessageMenuObject obj = (MessageMenuObject) data;
            obj.getType();
        }
    }
}
