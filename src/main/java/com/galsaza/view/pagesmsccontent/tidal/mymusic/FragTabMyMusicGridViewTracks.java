/*
 * Shows up to three tabs of music items, taken from the list passed to setInitData, in one
 * pull-to-refresh grid, and loads each tab in pages of 50 through TiDalRequestAction. setInitData
 * must run before the view is built, because initView labels the tab buttons from mTabList. Tab
 * switches and load-more calls go through searchingTracks, which lets only one request run at a
 * time and records which tab and offset it was for. trackListener merges each response into that
 * tab's own cached list, without repeats, and updates the tab's server total and next offset.
 * refreshAdapter then posts the list to the shared grid adapter through uihd. Tapping an item
 * opens a detail fragment, and the more button opens search; both hide this fragment instead of
 * removing it, so its cached tabs survive.
 */
package com.galsaza.view.pagesmsccontent.tidal.mymusic;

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
import com.galsaza.adapter.tidal.TiDalMyMusicGridViewAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.view.pagesmsccontent.FragTabUtils;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Each tab has its own list, total and next offset, held in three parallel sets of fields.
 * RADIO_ONE, RADIO_TWO and RADIO_THREE select the set and are also the indices into mTabList.
 */
public class FragTabMyMusicGridViewTracks extends FragTidalBase implements
        IInitView, Observer {
    private Button vback = null;
    private Button vmore = null;
    private TextView vtitle = null;
    /**
     * Created when the fragment object is built, so it uses that thread's looper. Adapter updates,
     * tab-strip hiding and dialog closing are posted to it.
     */
    private Handler uihd = new Handler();
    /**
     * Posted 20000 ms after each request starts and removed when a response arrives, so the
     * progress dialog closes even if no callback comes. It only closes the dialog and leaves
     * isSearching as it is.
     */
    private final Runnable progTimeout = new Runnable() {
        @Override
        public void run() {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
        }
    };

    private LinearLayout vtabLayout;
    private RadioGroup btnRadioGroup = null;
    private RadioButton radioBtn_One = null;
    private RadioButton radioBtn_Two = null;
    private RadioButton radioBtn_Three = null;
    /**
     * Set by setInitData to the number of tabs given, and stays 0 when the list is null or empty.
     * It decides how many buttons get labels and whether the tab strip and the third button are
     * shown.
     */
    public int mRadioBtnCount = 0;
    public static final int RADIO_ONE = 0;
    public static final int RADIO_TWO = 1;
    public static final int RADIO_THREE = 2;
    /**
     * The tab currently shown. Every read of a cached list, total or offset is keyed on this
     * value.
     */
    private int mCurrCheckedType = RADIO_ONE;
    /**
     * Records the tab a request was made for. onSuccess compares it with mCurrCheckedType to drop
     * a response for a tab the user has already left.
     */
    private int mRequestType = RADIO_ONE;
    /**
     * Offset of the request in flight. It is used to work out the next offset after a later page
     * arrives.
     */
    private int mRequestOffset = 0;

    private TiDalMyMusicGridViewAdapter adapter = null;

    private String mTitle = "";
    private String mFilter = "";
    private List<TiDalMainBaseItem> mTabList = null;

    private Resources mResources = null;
    /**
     * Items asked for per request, passed as the page size to every TiDalRequestAction call.
     */
    private static final int PAGE_SIZE = 50;

    /**
     * These stay null until a tab's first non-empty page arrives. That first page list is then
     * kept as the tab's list and grown with addAll on each later page.
     */
    private List<TiDalTracksBaseItem> mOneList = null;
    private List<TiDalTracksBaseItem> mTwoList = null;
    private List<TiDalTracksBaseItem> mThreeList = null;

    /**
     * One flag covers all three tabs. It is set in searchingTracks and cleared in onSuccess, in
     * onFailed, and in the runnable that noMoreToLoad posts.
     */
    private boolean isSearching = false;

    /**
     * Total is the count the server last reported for the tab. RequestCount is the offset where
     * the next page starts. When the two are equal and the total is not 0, searchingTracks stops
     * loading.
     */
    private int mOneTotal = 0;
    private int mOneRequestCount = 0;
    private int mTwoTotal = 0;
    private int mTwoRequestCount = 0;
    private int mThreeTotal = 0;
    private int mThreeRequestCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The inflated view is kept and reused when the fragment's view is built again. It is
        // detached from its old parent first, because a view that still has a parent cannot be
        // added to a new container.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_mymusic_gridview_tracks, null);
        }else{
            if(cview.getParent() != null){
                ((ViewGroup) cview.getParent()).removeView(cview);
            }
        }
        // The order matters: initView creates the adapter that bindSlots registers its item
        // listener on, and initUtils colours the views that initView looked up.
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //初始化界面
        if(null != mTabList && mTabList.size() > 0){
            // A re-created view shows the checked tab's cached items, or loads that tab from
            // offset 0 when it has none yet.
            List<TiDalTracksBaseItem> cached = mCurrCheckedType == RADIO_TWO ? mTwoList
                    : (mCurrCheckedType == RADIO_THREE ? mThreeList : mOneList);
            if(null != cached && cached.size() > 0){
                refreshAdapter(cached);
            }else{
                searchingTracks(mTabList.get(mCurrCheckedType).path, mFilter, 0);
            }
        }else{
            // With no tabs given, nothing is requested and only the empty text is shown.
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

        // This loop only runs when mRadioBtnCount is above 0, and that happens only after
        // setInitData has filled mTabList. Tabs past the third get no button.
        for(int i= 0;i<mRadioBtnCount;i++){
            String name = mTabList.get(i).name;
            if(i == 0){
                radioBtn_One.setText(name);
            }else if(i == 1){
                radioBtn_Two.setText(name);
            }else if(i == 2){
                radioBtn_Three.setText(name);
            }
        }
        //只有一个radioBtn时，无需显示
        if(mRadioBtnCount <= 1){
            // With 0 or 1 tab, the whole tab strip is hidden through a posted runnable. This is
            // why the second button never needs its own visibility set.
            hideTableLayout();
        }
        // With two tabs or fewer, the third button is removed from the layout.
        radioBtn_Three.setVisibility(mRadioBtnCount > 2 ? View.VISIBLE : View.GONE);

        initPTRBox(cview);

        vtitle.setText(mTitle);

        setEmptyText(cview, SkinResourcesUtils.getString("tidal_NO_Result"));
        showEmptyView(false);

        // A new adapter is made each time the view is built. onActivityCreated then posts the
        // cached list of the checked tab into it, so a rebuilt view shows its earlier data.
        adapter = new TiDalMyMusicGridViewAdapter(getActivity(), mFilter, -1);
        vptrGrid.setAdapter(adapter);
    }

    @Override
    public void bindSlots() {
        vmore.setOnClickListener(btnListener);
        vback.setOnClickListener(btnListener);
        // Pulling down only calls clearImageCache and closes the indicator. No request is sent, so
        // the cached lists and offsets stay as they are.
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnPullableRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                clearImageCache();

                pullToRefreshLayout.refreshCompleted();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The indicator is closed before the request starts. The next offset is the end of
                // the current tab's last page received, e.g. 50 after one full page.
                pullToRefreshLayout.loadmoreCompleted();

                // A load-more before any tabs have been given does nothing.
                if(null == mTabList){
                    return;
                }
                if(mCurrCheckedType == RADIO_ONE){
                    // Each branch resumes its own tab at that tab's next offset. For example,
                    // after one full page of tab two it asks from offset 50, while tab one keeps
                    // its own count.
                    searchingTracks(mTabList.get(0).path, mFilter, mOneRequestCount);
                }else if(mCurrCheckedType == RADIO_TWO){
                    searchingTracks(mTabList.get(1).path, mFilter, mTwoRequestCount);
                }else if(mCurrCheckedType == RADIO_THREE){
                    searchingTracks(mTabList.get(2).path, mFilter, mThreeRequestCount);
                }
            }
        });

        btnRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching to a tab that already has items just shows them again. An empty tab is
                // loaded from offset 0. If another tab's request is still running, searchingTracks
                // returns at once, and the stale-response branch in onSuccess then starts this
                // tab's load.
                if (checkedId == radioBtn_One.getId()) {
                    mCurrCheckedType = RADIO_ONE;
                    if(null != mOneList && mOneList.size() > 0){
                        refreshAdapter(mOneList);
                    }else{
                        searchingTracks(mTabList.get(0).path, mFilter, 0);
                    }
                } else if (checkedId == radioBtn_Two.getId()) {
                    mCurrCheckedType = RADIO_TWO;
                    if(null != mTwoList && mTwoList.size() > 0){
                        refreshAdapter(mTwoList);
                    }else{
                        searchingTracks(mTabList.get(1).path, mFilter, 0);
                    }
                } else if (checkedId == radioBtn_Three.getId()) {
                    mCurrCheckedType = RADIO_THREE;
                    if(null != mThreeList && mThreeList.size() > 0){
                        refreshAdapter(mThreeList);
                    }else{
                        searchingTracks(mTabList.get(2).path, mFilter, 0);
                    }
                }
                // The highlight moves to the chosen tab even when its data is still loading.
                updateRadioGroup(mCurrCheckedType);
            }
        });

        //Grid列表每个item的点击事件
        adapter.setOnItemClickedListener(new TiDalMyMusicGridViewAdapter.IOnItemClickedListener() {
            @Override
            public void onItemClicked(int pos) {
                // The adapter holds the checked tab's own list, so pos indexes the same item here.
                // Each detail fragment gets that item and the current filter.
                if(mCurrCheckedType == 0){
                    FragTabMyMusicTracksDetail albums = new FragTabMyMusicTracksDetail();
                    albums.setInitData(mOneList.get(pos),mFilter,false, true);
                    FragTabUtils.addFrag(getActivity(), R.id.vfrag, albums, true);
                }else if(mCurrCheckedType == 1){
                    FragTabMyMusicTracksDetail albums = new FragTabMyMusicTracksDetail();
                    albums.setInitData(mTwoList.get(pos),mFilter,false, true);
                    FragTabUtils.addFrag(getActivity(), R.id.vfrag, albums, true);
                }else if(mCurrCheckedType == 2){
                    FragTabMyMusicTracksDetail albums = new FragTabMyMusicTracksDetail();
                    albums.setInitData(mThreeList.get(pos),mFilter,false, true);
                    FragTabUtils.addFrag(getActivity(), R.id.vfrag, albums, true);
                }
                // This fragment is hidden rather than removed, so its tabs, lists and offsets are
                // still there when the user comes back.
                FragTabUtils.hide(getActivity(), FragTabMyMusicGridViewTracks.this);
            }
        });
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    View.OnClickListener btnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Back pops the fragment stack. More adds the search fragment in the same container
            // and hides this one.
            if (v == vback) {
                FragTabUtils.popBack(getActivity());
            } else if (v == vmore) {
                FragTiDalSearchMain main = new FragTiDalSearchMain();
                FragTabUtils.addFrag(getActivity(), R.id.vfrag, main, true);
                FragTabUtils.hide(getActivity(), FragTabMyMusicGridViewTracks.this);
            }
        }
    };

    /**
     * The content background colour is applied to the tab strip and button group. Then the
     * highlight is put on the first tab, whatever mCurrCheckedType holds.
     */
    private void updateTheme() {
        vtabLayout.setBackgroundColor(GlobalUIConfig.color_content_bg);
        btnRadioGroup.setBackgroundColor(GlobalUIConfig.color_content_bg);

        updateRadioGroupTextColor();
        updateRadioGroup(RADIO_ONE);
    }

    private void updateRadioGroupTextColor() {
        // Each button uses a colour state list: gray when unchecked, the highlight colour when
        // checked.
        radioBtn_One.setTextColor(SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
        radioBtn_Two.setTextColor(SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
        radioBtn_Three.setTextColor(SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
    }

    /**
     * Built lazily on first use: the tab drawable, wrapped and tinted with the app theme colour.
     * The same instance is moved between the buttons, so at most one button shows it at a time.
     */
    Drawable wrapDraw = null;
    private void updateRadioGroup(int type){
        if(null==wrapDraw) {
            // 用getDrawable()方法获取Drawable对象
            final Drawable drawable = ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
            // 把Drawable对象转换回Drawable Wrap类型并赋值
            wrapDraw = SkinResourcesUtils.getWrapDrawable(drawable);
            //设置染色
            wrapDraw = SkinResourcesUtils.getTintDrawable(wrapDraw, GlobalUIConfig.color_app_theme);
        }

        //------------------------------------背景色
        radioBtn_One.setBackground(null);
        radioBtn_Two.setBackground(null);
        radioBtn_Three.setBackground(null);
        if(null!=wrapDraw) {
            if (type == RADIO_ONE) {
                radioBtn_One.setBackground(wrapDraw);
                radioBtn_Two.setBackground(null);
                radioBtn_Three.setBackground(null);
            } else if (RADIO_TWO == type) {
                radioBtn_Two.setBackground(wrapDraw);
                radioBtn_One.setBackground(null);
                radioBtn_Three.setBackground(null);
            } else if (RADIO_THREE == type) {
                radioBtn_Three.setBackground(wrapDraw);
                radioBtn_One.setBackground(null);
                radioBtn_Two.setBackground(null);
            }
        }
    }

    /**
     * Title and filter are always replaced. The tabs are replaced only when the list has at least
     * one item, and they are copied into a new ArrayList, so later changes to the caller's list do
     * not change the tabs.
     */
    public void setInitData(List<TiDalMainBaseItem> list, String title,String filter) {
        mTitle = title;
        mFilter = filter;
        if (null != list && list.size() > 0) {
            int size = list.size();
            mTabList = new ArrayList<TiDalMainBaseItem>();
            for (int i = 0; i < size; i++) {
                TiDalMainBaseItem bi = list.get(i);
                mTabList.add(bi);
            }

            mRadioBtnCount = mTabList.size();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // The message first goes to FragTidalBase's own update.
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuType type = ((MessageMenuObject) data).getType();
            if (type == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            }
        }
    }

    private void updateThemeFabriq() {
        View dview = cview.findViewById(R.id.vgroupbox);
        if (dview != null) {
            dview.setBackgroundColor(GlobalUIConfig.color_content_bg);
        }
        LinearLayout dgroupbox = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
        if (dgroupbox != null) {
            dgroupbox.setPadding(0, 0, 0, 0);
        }

        vptrGrid.setBackgroundColor(GlobalUIConfig.color_content_bg);
    }

    /**
     * 隐藏掉tab
     */
    private void hideTableLayout() {
        // Tab-strip hiding is posted through uihd, so it needs the handler to exist.
        if(null == uihd){
            return;
        }
        uihd.post(new Runnable() {

            @Override
            public void run() {
                vtabLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * @param offset 起始请求点
     */
    private void searchingTracks(final String path, final String filter, final int offset) {
        // A call made while any request is in flight is dropped, not queued. Callers rely on the
        // stale-response branch in onSuccess to catch up.
        if(isSearching){
            return;
        }

        clearImageCache();

        // The tab and offset are saved before the asynchronous call, so that trackListener can
        // tell which tab and which page the answer belongs to.
        isSearching = true;
        mRequestType = mCurrCheckedType;
        mRequestOffset = offset;

        // The dialog is opened here and closed by a response, by noMoreToLoad, or by progTimeout
        // after 20 s.
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Loading____"));

        uihd.postDelayed(progTimeout, 20000);

        showEmptyView(false);

        // A tab is complete when its offset reached equals the server total. A total of 0 means
        // nothing has been received yet, so loading still goes ahead. Example: with a total of 120
        // and pages of 50, the offsets are 0, 50 and 100, and the fourth call stops here.
        if(mCurrCheckedType == RADIO_ONE){
            if(mOneTotal == mOneRequestCount && mOneTotal != 0){
                noMoreToLoad();
            }else{
                // Tab one asks getAlbumsWithArtist with the tab's id. Tabs two and three ask
                // getTracks with the path passed in. All three report back to trackListener.
                TiDalRequestAction.getAlbumsWithArtist("artists",""+mTabList.get(0).id, "160x160", mFilter, offset, PAGE_SIZE, trackListener);
            }
        }else if(mCurrCheckedType == RADIO_TWO){
            if(mTwoTotal == mTwoRequestCount && mTwoTotal != 0){
                noMoreToLoad();
            }else{
                TiDalRequestAction.getTracks("genres", path, filter, "160x160", offset, PAGE_SIZE, trackListener);
            }
        }else if(mCurrCheckedType == RADIO_THREE){
            if(mThreeTotal == mThreeRequestCount && mThreeTotal != 0){
                noMoreToLoad();
            }else{
                TiDalRequestAction.getTracks("genres", path, filter, "160x160", offset, PAGE_SIZE, trackListener);
            }
        }
    }

    /**
     * Ends a load attempt that sent no request. removeCallbacksAndMessages(null) clears
     * progTimeout and every other runnable still queued on uihd, including adapter refreshes that
     * have not run yet. A new runnable then closes the dialog and clears isSearching.
     */
    private void noMoreToLoad(){
        if(null == uihd){
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            // Without a handler the indicator and dialog are still closed, but isSearching is left
            // unchanged.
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
     * Gets every paged response. It updates the state of whichever tab is checked when the
     * response arrives, after making sure that tab is the one the request was for.
     */
    TiDalRequestAction.IOnTiDalRequestTracksDetailListener trackListener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {
        @Override
        public void onSuccess(final String trackType, final int total, final List<TiDalTracksBaseItem> list) {

            // The busy flag is cleared before any other step, so that the reload below for a newly
            // checked tab is not blocked by this finished request.
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);

            isSearching = false;

            loadmoreCompleted();

            if(null == uihd){
                return;
            }
            // A response arrived, so the pending dialog timeout is cancelled.
            uihd.removeCallbacks(progTimeout);
            // A response for a tab that is no longer checked is dropped, and the checked tab is
            // loaded from offset 0 if it has nothing yet.
            if(mRequestType != mCurrCheckedType){
                List<TiDalTracksBaseItem> cached = mCurrCheckedType == RADIO_TWO ? mTwoList
                        : (mCurrCheckedType == RADIO_THREE ? mThreeList : mOneList);
                if(null == cached || cached.size() == 0){
                    searchingTracks(mTabList.get(mCurrCheckedType).path, mFilter, 0);
                }
                return;
            }
            if(mCurrCheckedType == RADIO_ONE){
                if(null != list && list.size() > 0){
                    showEmptyView(false);
                    // The server total is stored only when the page has items.
                    mOneTotal = total;
                    if(null == mOneList){
                        mOneList = list;
                        // First page: the count grows by the page size, for example from 0 to 50.
                        mOneRequestCount += list.size();
                    }else{
                        List<TiDalTracksBaseItem> unique = filterRepeatItems(trackType,list);
                        if(null != unique){
                            // Later pages: the next offset is the request offset plus the raw page
                            // size, not the number of new items kept. Example: offset 50, 50 items
                            // received, 3 already present gives a count of 100, and 47 items are
                            // appended.
                            mOneRequestCount = mRequestOffset + list.size();
                            mOneList.addAll(unique);
                        }
                    }
                    refreshAdapter(mOneList);
                }else{
                    // An empty page changes neither total nor count, so the next load-more asks
                    // for the same offset again. The empty text appears only if the tab has
                    // nothing cached.
                    if(null == mOneList || mOneList.size() <= 0){
                        showEmptyView(true);
                    }
                }			}else if(mCurrCheckedType == RADIO_TWO){
                if(null != list && list.size() > 0){
                    showEmptyView(false);
                    mTwoTotal = total;
                    if(null == mTwoList){
                        mTwoList = list;
                        mTwoRequestCount += list.size();
                    }else{
                        List<TiDalTracksBaseItem> unique = filterRepeatItems(trackType,list);
                        if(null != unique){
                            mTwoRequestCount = mRequestOffset + list.size();
                            mTwoList.addAll(unique);
                        }
                    }
                    refreshAdapter(mTwoList);
                }else{
                    if(null == mTwoList || mTwoList.size() <= 0){
                        showEmptyView(true);
                    }
                }
            }else if(mCurrCheckedType == RADIO_THREE){
                if(null != list && list.size() > 0){
                    showEmptyView(false);
                    mThreeTotal = total;
                    if(null == mThreeList){
                        mThreeList = list;
                        mThreeRequestCount += list.size();
                    }else{
                        List<TiDalTracksBaseItem> unique = filterRepeatItems(trackType,list);
                        if(null != unique){
                            mThreeRequestCount = mRequestOffset + list.size();
                            mThreeList.addAll(unique);
                        }

                    }
                    refreshAdapter(mThreeList);
                }else{
                    if(null == mThreeList || mThreeList.size() <= 0){
                        showEmptyView(true);
                    }
                }
            }
        }

        @Override
        public void onFailed(Throwable error) {

            // The busy flag and the load-more indicator are reset at once. The dialog and the
            // empty view are updated on the handler.
            isSearching = false;
            loadmoreCompleted();

            if(null == uihd){
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                return;
            }

            uihd.removeCallbacks(progTimeout);
            uihd.post(new Runnable() {
                @Override
                public void run() {

                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);

                    if(adapter == null){
                        return;
                    }
                    // The empty text depends on what the adapter holds right now, so a failed
                    // later page keeps the items already shown.
                    if (adapter.getCurrList() == null
                            || adapter.getCurrList().size() <= 0) {
                        showEmptyView(true);
                    } else {
                        showEmptyView(false);
                    }
                }
            });
        }
    };

    /**
     * 返回当前列表中没有的Item
     */
    private List<TiDalTracksBaseItem> filterRepeatItems(String trackTpye,List<TiDalTracksBaseItem> list){
        // Returns the items of the page that are not yet in the checked tab's list, checking each
        // new item against every stored one. For "playlists" two items match on uuid, and stored
        // items that are not TiDalPlaylistsTracksItem are skipped. For any other type they match
        // on song_id with ==. Items within the incoming page are not compared with each other.
        if(mCurrCheckedType == RADIO_ONE){
            if(null == mOneList || mOneList.size() == 0){
                return list;
            }else{
                List<TiDalTracksBaseItem> filterRepeatList = new ArrayList<TiDalTracksBaseItem>();
                for (TiDalTracksBaseItem currItem : list) {
                    boolean isHasRepeatItem = false;
                    for (TiDalTracksBaseItem item : mOneList) {
                        if(trackTpye.equals("playlists")){
                            if ((item instanceof TiDalPlaylistsTracksItem) && 
                                    ((TiDalPlaylistsTracksItem)item).uuid.equals(((TiDalPlaylistsTracksItem)currItem).uuid)) {
                                isHasRepeatItem = true;
                                break;
                            }
                        }else{
                            if (item.song_id == currItem.song_id) {
                                isHasRepeatItem = true;
                                break;
                            }
                        }
                    }
                    if (!isHasRepeatItem) {
                        filterRepeatList.add(currItem);
                    }
                }
                return filterRepeatList;
            }
        }else if(mCurrCheckedType == RADIO_TWO){
            if(null == mTwoList || mTwoList.size() == 0){
                return list;
            }else{
                List<TiDalTracksBaseItem> filterRepeatList = new ArrayList<TiDalTracksBaseItem>();
                for (TiDalTracksBaseItem currItem : list) {
                    boolean isHasRepeatItem = false;
                    for (TiDalTracksBaseItem item : mTwoList) {
                        if(trackTpye.equals("playlists")){
                            if ((item instanceof TiDalPlaylistsTracksItem) && 
                                    ((TiDalPlaylistsTracksItem)item).uuid.equals(((TiDalPlaylistsTracksItem)currItem).uuid)) {
                                isHasRepeatItem = true;
                                break;
                            }
                        }else{
                            if (item.song_id == currItem.song_id) {
                                isHasRepeatItem = true;
                                break;
                            }
                        }
                    }
                    if (!isHasRepeatItem) {
                        filterRepeatList.add(currItem);
                    }
                }
                return filterRepeatList;
            }
        }else if(mCurrCheckedType == RADIO_THREE){
            if(null == mThreeList || mThreeList.size() == 0){
                return list;
            }else{
                List<TiDalTracksBaseItem> filterRepeatList = new ArrayList<TiDalTracksBaseItem>();
                for (TiDalTracksBaseItem currItem : list) {
                    boolean isHasRepeatItem = false;
                    for (TiDalTracksBaseItem item : mThreeList) {
                        if(trackTpye.equals("playlists")){
                            if ((item instanceof TiDalPlaylistsTracksItem) && 
                                    ((TiDalPlaylistsTracksItem)item).uuid.equals(((TiDalPlaylistsTracksItem)currItem).uuid)) {
                                isHasRepeatItem = true;
                                break;
                            }
                        }else{
                            if (item.song_id == currItem.song_id) {
                                isHasRepeatItem = true;
                                break;
                            }
                        }
                    }
                    if (!isHasRepeatItem) {
                        filterRepeatList.add(currItem);
                    }
                }
                return filterRepeatList;
            }
        }
        // A tab index outside 0 to 2 gets the page back unchanged.
        return list;
    }

    /**
     * The adapter is given the tab's own list, not a copy, and the swap and notify are posted to
     * uihd. Items later appended to that list appear after the next notify.
     */
    private void refreshAdapter(final List<TiDalTracksBaseItem> list ){
        if(null == uihd){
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

    private void clearImageCache(){
    }
}
