/*
 * Shows a genre's tracks in up to three tabs, loads each tab page by page, and plays the tracks or
 * opens the per-track menu. setInitData must run before the view is created, because initView
 * labels the tabs from the tab list and tab count it fills in. onActivityCreated, a tab switch and
 * a pull-up load-more each end in searchingTracks, which records the tab and offset and starts one
 * request at a time. trackListener then merges the returned page into that tab's list, total and
 * count, and posts the list to the adapter through uihd. The shared isSearching flag is set before
 * each request and cleared by whichever path finishes it.
 */
package com.galsaza.view.pagesmsccontent.tidal.genres;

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

public class FragTabGenresListViewTracks extends FragTidalBase implements IInitView, Observer
{
    private Button vback = null, vmore = null;
    private TextView vtitle = null;

    /**
     * Created when the fragment is constructed, so it uses that thread's looper; adapter
     * refreshes, tab hiding and load-finished updates are posted through it.
     */
    private Handler uihd = new Handler();
    private LinearLayout vtabLayout;
    private RadioGroup btnRadioGroup = null;
    private RadioButton radioBtn_One = null;
    private RadioButton radioBtn_Two = null;
    private RadioButton radioBtn_Three = null;
    /**
     * These indexes serve as mCurrCheckedType values and as positions in mTabList, so radio button
     * i always maps to tab item i.
     */
    public static final int RADIO_ONE = 0;
    public static final int RADIO_TWO = 1;
    public static final int RADIO_THREE = 2;
    /**
     * Can be larger than three, but only the first three tabs get a button.
     */
    public int mRadioBtnCount = 0;
    private int mCurrCheckedType = 0;
    /**
     * Tab index of the request in flight, taken from mCurrCheckedType when the request starts.
     * onSuccess compares it with the tab checked now to drop pages for a tab the user has left.
     */
    private int mRequestType = 0;
    /**
     * Offset of the latest request; after a page is merged, that tab's count becomes this offset
     * plus the page size.
     */
    private int mRequestOffset = 0;
    /**
     * searchingTracks posts this to run 20 seconds after each request starts. noMoreToLoad's
     * removeCallbacksAndMessages(null) also cancels it.
     */
    private final Runnable mProgTimeout = new Runnable() {
        @Override
        public void run() {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
        }
    };

    private TiDalWhatsNewTracksDetailAdapter adapter = null;
    private String mTitle = "";
    private String mTrackType = "";

    /**
     * Filtered tab items. Item i supplies radio i's label (name) and the path used to request its
     * tracks. Null until setInitData gets a non-empty list.
     */
    private List<TiDalMainBaseItem> mTabList = null;

    /**
     * Number of items asked for per request. It is also how far a tab's count moves after a full
     * page.
     */
    private final static int PAGE_SIZE = 50;

    private Resources mResources = null;

    /**
     * Accumulated tracks per tab. Each stays null until its first non-empty page, which is then
     * adopted as the list itself, and later pages are appended after duplicate filtering.
     */
    private List<TiDalTracksBaseItem> mOneList = null;
    private List<TiDalTracksBaseItem> mTwoList = null;
    private List<TiDalTracksBaseItem> mThreeList = null;

    /**
     * Covers all three tabs, so only one request is in flight at a time. A call made while it is
     * set is dropped, not queued.
     */
    private boolean isSearching = false;

    /**
     * Each total is the server-reported size from the tab's latest non-empty page. Each request
     * count is how many items that tab has covered so far, which is also its next request offset.
     */
    private int mOneTotal = 0;
    private int mOneRequestCount = 0;
    private int mTwoTotal = 0;
    private int mTwoRequestCount = 0;
    private int mThreeTotal = 0;
    private int mThreeRequestCount = 0;


    /**
     * Must run before onCreateView. A null or empty list leaves mTabList null and the tab count
     * unchanged.
     */
    public void setInitData(List<TiDalMainBaseItem> mList, String title, String trackType)
    {
        this.mTitle = title;
        this.mTrackType = trackType;

        if(null != mList && mList.size() > 0)
        {
            int len = mList.size();
            this.mTabList = new ArrayList<TiDalMainBaseItem>();
            for(int i = 0; i < len; i++)
            {

                TiDalMainBaseItem info = mList.get(i);
                // Items are kept only for track type "tracks" and only if they have tracks. Any
                // other type leaves an empty tab list and a count of 0, so onActivityCreated shows
                // the empty view.
                if(this.mTrackType.equals("tracks"))
                {
                    if(info.hasTracks)
                    {
                        this.mTabList.add(info);
                    }
                }
            }
            // For example, five items of which three have tracks give a count of 3.
            this.mRadioBtnCount = mTabList.size();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // cview lives in the base class and is reused across view re-creation. A view can have
        // only one parent, so it is detached from its old one before it is returned again.
        if (cview != null) {
            if (cview.getParent() != null) {
                ViewGroup parent = (ViewGroup) cview.getParent();
                parent.removeView(cview);
            }
        } else {
            cview = inflater.inflate(R.layout.frag_tidal_genres_listview_tracks, null);
        }
        // initView creates the adapter and finds the views, and bindSlots uses both, so this order
        // is required. initUtils then styles the radio buttons.
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The offset is the first tab's count: 0 on first creation, or the next page if pages are
        // already loaded.
        if(null != mTabList && mTabList.size() > 0)
        {
            searchingTracks(mTabList.get(0).path, this.mTrackType, this.mOneRequestCount);
        }
        else
        {
            showEmptyView(true);
        }

    }

    @Override
    public void initView()
    {

        mResources = ZentaliaApplication.me.getResources();

        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.VISIBLE);
        initPageView(cview);

        vtabLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
        // Hidden until the tab count decides whether the tab bar is shown.
        vtabLayout.setVisibility(View.GONE);

        // tab设置


        btnRadioGroup = (RadioGroup) cview.findViewById(R.id.radiogroup);
        radioBtn_One = (RadioButton) cview.findViewById(R.id.radio_one);
        radioBtn_Two = (RadioButton) cview.findViewById(R.id.radio_two);
        radioBtn_Three = (RadioButton) cview.findViewById(R.id.radio_three);

        // Buttons are labelled in tab order. Tabs past the third get no button and can never be
        // checked.
        for(int i = 0; i < mRadioBtnCount; i++)
        {
            String title = mTabList.get(i).name;
            if(i == 0)
            {
                radioBtn_One.setText(title);
            }
            else if(i == 1)
            {
                radioBtn_Two.setText(title);
            }
            else if(i == 2)
            {
                radioBtn_Three.setText(title);
            }
        }

        // The third button appears only when there are at least three tabs. With two tabs it is
        // GONE and tabs one and two share the bar.
        radioBtn_Three.setVisibility(mRadioBtnCount > RADIO_THREE ? View.VISIBLE : View.GONE);

        // With zero or one tab, nothing can be switched, so the bar stays hidden. The hide is
        // posted, so it runs after this method returns.
        if(mRadioBtnCount <= 1)
        {
            hideTableLayout();
        }
        else
        {
            vtabLayout.setVisibility(View.VISIBLE);
        }

        initPTRBox(cview);


        vtitle.setText(mTitle);

        // The empty-state text is set now but stays hidden until a request comes back with nothing
        // to show.
        String strEmptyDesc = SkinResourcesUtils.getString("tidal_NO_Result");
        setEmptyText(cview, strEmptyDesc);
        showEmptyView(false);

        // A new adapter is built on every onCreateView, so the list views always bind to the
        // current adapter.
        adapter = new TiDalWhatsNewTracksDetailAdapter(getActivity(), -1);
        // bAlarmMode comes from the base class. The item click handler checks it to decide between
        // setting an alarm and playing.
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

                // Pull-down does not request data again. It completes the refresh at once and
                // calls setInitShow(false) on the adapter.
                clearImageCache();
                pullToRefreshLayout.refreshCompleted();
                if (FragTabGenresListViewTracks.this.adapter == null)
                    return;

                FragTabGenresListViewTracks.this.adapter.setInitShow(false);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The load-more indicator is completed at once. While the request runs, the
                // progress dialog is shown instead.
                pullToRefreshLayout.loadmoreCompleted();

                // Guards against a checked index that has no tab item, for example when the list
                // has fewer tabs than the index.
                if(null == mTabList || mTabList.size() <= FragTabGenresListViewTracks.this.mCurrCheckedType)
                    return;

                // Each tab asks at its own count. A tab with 100 items loaded requests offset 100.
                if(FragTabGenresListViewTracks.this.mCurrCheckedType == RADIO_ONE)
                {
                    searchingTracks(mTabList.get(0).path, FragTabGenresListViewTracks.this.mTrackType, mOneRequestCount);
                }
                else if(FragTabGenresListViewTracks.this.mCurrCheckedType == RADIO_TWO)
                {
                    searchingTracks(mTabList.get(1).path, FragTabGenresListViewTracks.this.mTrackType, mTwoRequestCount);
                }
                else if(FragTabGenresListViewTracks.this.mCurrCheckedType == RADIO_THREE)
                {
                    searchingTracks(mTabList.get(2).path, FragTabGenresListViewTracks.this.mTrackType, mThreeRequestCount);
                }

            }
        });

        btnRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup arg0, int checkId) {

                // A tab that already has items is shown from memory. Otherwise its first page is
                // requested. If another request is in flight, this one is dropped, and onSuccess
                // catches it by requesting the page for the newly checked tab.
                if(checkId == radioBtn_One.getId())
                {
                    mCurrCheckedType = 0;

                    if(null != mOneList && mOneList.size() > 0)
                    {
                        refreshAdapter(mOneList);
                    }
                    else
                    {
                        searchingTracks(mTabList.get(0).path, FragTabGenresListViewTracks.this.mTrackType, 0);
                    }
                }
                else if(checkId == radioBtn_Two.getId())
                {
                    mCurrCheckedType = 1;
                    if(null != mTwoList && mTwoList.size() > 0)
                    {
                        refreshAdapter(mTwoList);
                    }
                    else
                    {
                        searchingTracks(mTabList.get(1).path, FragTabGenresListViewTracks.this.mTrackType, 0);
                    }
                }
                else if(checkId == radioBtn_Three.getId())
                {
                    mCurrCheckedType = 2;
                    if(null != mThreeList && mThreeList.size() > 0)
                    {
                        refreshAdapter(mThreeList);
                    }
                    else
                    {
                        searchingTracks(mTabList.get(2).path, FragTabGenresListViewTracks.this.mTrackType, 0);
                    }
                }

                // Moves the tinted background to the newly checked button.
                updateRadioGroup(mCurrCheckedType);

            }
        });

        adapter.setOnItemClicked(new TiDalWhatsNewTracksDetailAdapter.IOnItemClickListener()
        {

            @Override
            public void onItemClick(int pos)
            {
                // The adapter's whole current list is converted into the play queue. Items that
                // convert to null are left out of it.
                List<TiDalTracksBaseItem> list = FragTabGenresListViewTracks.this.adapter.getCurrList();
                if (list != null && list.size() > 0)
                {
                    int len = list.size();
                    List<AlbumInfo> array = new ArrayList<AlbumInfo>();
                    for (int i = 0; i < len; i++) {
                        TiDalTracksBaseItem info = list.get(i);
                        AlbumInfo itemInfo = TiDalTracksBaseItem.covert2AlbumInfo(info);
                        if(null != itemInfo)
                        {
                            array.add(itemInfo);
                        }
                    }

                    // The URL carries the checked tab's path and its count as offset, with 50
                    // items. With 100 tracks loaded it points at offset 100.
                    int currCount = mCurrCheckedType == RADIO_TWO ? mTwoRequestCount : (mCurrCheckedType == RADIO_THREE ? mThreeRequestCount : mOneRequestCount);
                    String requestUrl = TiDalRequestURLContent.getTracksUrl("genres", FragTabGenresListViewTracks.this.mTabList.get(mCurrCheckedType).path, FragTabGenresListViewTracks.this.mTrackType, currCount, 50);
                    SourceItemBase sourceItem = new SourceItemBase();
                    sourceItem.Name = FragTabGenresListViewTracks.this.mTitle;
                    sourceItem.Source = "Tidal";
                    sourceItem.SearchUrl = requestUrl;

                    sourceItem.isRadio = false;

                    // In alarm mode, the tracks and tapped position go to setAlarm, and nothing is
                    // played.
                    if (bAlarmMode) {
                        setAlarm(sourceItem, array, pos);
                        return;
                    }

                    TiDalGetUserInfoItem userInfo = TiDalSharedPrefer.getInstance().getUserInfo();
                    // The login flag and user id are sent only when the stored user info has the
                    // message "Auto_Define". In every other case, including no stored info,
                    // isLogin is 0.
                    if (userInfo != null && userInfo.msg != null && userInfo.msg.equals("Auto_Define")) {

                        sourceItem.isLogin = 1;
                        sourceItem.userID = userInfo.userId;
                    } else {
                        sourceItem.isLogin = 0;

                    }

                    // The queue gets the converted list and the tapped position. A waiting
                    // indicator from the base class follows.
                    MusicPushHelper.playQueueWithSegment(sourceItem, array, pos);

                    withWaiting3sShowing();
                }
            }
        });

        adapter.setOnMoreItemClickListener(new TiDalWhatsNewTracksDetailAdapter.OnMoreItemClickListener() {
            @Override
            public void onItemClick(int pos, List<TiDalTracksBaseItem> mListData) {
                // The page's items are converted the same way as for playback. The options dialog
                // is then set up with delete off, favorite, inherit, singer and album on, and
                // shown over the list.
                if (mListData != null && mListData.size() > 0) {
                    int len = mListData.size();
                    List<AlbumInfo> array = new ArrayList<AlbumInfo>();
                    for (int i = 0; i < len; i++) {
                        TiDalTracksBaseItem info = mListData.get(i);
                        AlbumInfo itemInfo = TiDalTracksBaseItem.covert2AlbumInfo(info);
                        if(null != itemInfo) {
                            array.add(itemInfo);
                        }
                    }
                    setAlbumInfos(array, pos);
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
    public void initUtils()
    {
        updateTheme();
    }


    private void updateTheme()
    {
        // The tab bar and radio group take the content background color from the global UI config.
        vtabLayout.setBackgroundColor(GlobalUIConfig.color_content_bg);

        btnRadioGroup.setBackgroundColor(GlobalUIConfig.color_content_bg);


        updateRadioGroupTextColor();

        // The tab-one highlight matches mCurrCheckedType's starting value of 0.
        updateRadioGroup(RADIO_ONE);
    }

    // genres_listview下设置背景色
    private void updateThemeFabriq() {

        // Both views are looked up by id and skipped if absent. The list's background and divider
        // take the content color, with a divider height of 2 and pull-down turned off.
        View vgbox = cview.findViewById(R.id.vgroupbox);
        if (vgbox != null) {
            vgbox.setBackgroundColor(GlobalUIConfig.color_content_bg);
        }
        LinearLayout tabhost_layout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
        if (tabhost_layout != null) {
            tabhost_layout.setPadding(0, 0, 0, 0);
        }
        vptrList.setBackgroundColor(GlobalUIConfig.color_content_bg);
        vptrList.setDivider(new ColorDrawable(GlobalUIConfig.color_content_bg));
        vptrList.setDividerHeight(2);
        vptrList.setCanPullDown(false);

    }

    private void updateRadioGroupTextColor()
    {
        // Each button shows gray when unchecked and the highlight color when checked.
        radioBtn_One.setTextColor(SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
        radioBtn_Two.setTextColor(SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
        radioBtn_Three.setTextColor(SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
    }



    /**
     * Built on first use and then reused. Only one button holds it at a time, because all three
     * are cleared before it is set.
     */
    Drawable wrapDraw = null;

    private void updateRadioGroup(int checkedType)
    {
        if(wrapDraw == null)
        {
            // The tab selector drawable is wrapped and then tinted with the app theme color.
            wrapDraw = SkinResourcesUtils.getWrapDrawable(ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color));
            wrapDraw = SkinResourcesUtils.getTintDrawable(wrapDraw, GlobalUIConfig.color_app_theme);
        }

        // All backgrounds are cleared first so that only the checked button keeps the highlight.
        radioBtn_One.setBackground(null);
        radioBtn_Two.setBackground(null);
        radioBtn_Three.setBackground(null);

        if(null != wrapDraw)
        {
            if(checkedType == RADIO_ONE)
            {
                radioBtn_One.setBackground(wrapDraw);
            }
            else if(RADIO_TWO == checkedType)
            {
                radioBtn_Two.setBackground(wrapDraw);
            }
            else if(RADIO_THREE == checkedType)
            {
                radioBtn_Three.setBackground(wrapDraw);
            }
        }
    }



    View.OnClickListener btnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Back pops this fragment. More adds the search fragment into R.id.vfrag and hides
            // this one through FragTabUtils.
            if(v == vback)
            {
                FragTabUtils.popBack(getActivity());
            }
            else if(v == vmore)
            {
                FragTiDalSearchMain search = new FragTiDalSearchMain();
                FragTabUtils.addFrag(getActivity(), R.id.vfrag, search, true);
                FragTabUtils.hide(getActivity(), FragTabGenresListViewTracks.this);
            }
        }
    };

    private void hideTableLayout()
    {
        if (uihd == null)
            return;
        // Posted, so the bar is hidden on the handler's thread after any pending work there.
        uihd.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        vtabLayout.setVisibility(View.GONE);
                    }
                }
        );
    }

    /**
     * loadUrl must be the path of the checked tab, because the reply is tied to mCurrCheckedType,
     * not to the path. All callers pass the path that matches the tab index.
     */
    private void searchingTracks(String loadUrl, String trackType, int offset)
    {
        // A second call during a request returns here and starts nothing, so no second dialog or
        // timeout is created either.
        if (isSearching) {
            return;
        }

        clearImageCache();

        isSearching = true;
        // These values are recorded before the request starts, so the listener knows which tab and
        // offset the reply belongs to.
        mRequestType = mCurrCheckedType;
        mRequestOffset = offset;


        // The dialog stays up until onSuccess, onFailed, noMoreToLoad or the 20-second fallback
        // hides it.
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Loading____"));
        // This is a fallback that hides the progress dialog after 20 seconds, even if no callback
        // arrives. A new request replaces the fallback of the previous one.
        uihd.removeCallbacks(mProgTimeout);
        uihd.postDelayed(mProgTimeout, 20 * 1000);

        // A stale empty view is hidden while loading. Callbacks show it again only if the tab ends
        // up empty.
        showEmptyView(false);

        // Stop requesting once everything reported by the server has been loaded
        if(mCurrCheckedType == RADIO_ONE)
        {
            // A tab is finished once the offset reached equals the total the server
            // reported. For example, with a total of 120 and pages of 50, the offsets 0, 50 and
            // 100 bring the count to 50, 100 and 120, and the next load-more call stops here. A
            // total of 0 means no page has arrived yet, so a request is still made.
            if(mOneTotal == mOneRequestCount && mOneTotal != 0)
            {
                noMoreToLoad();
            }
            else
            {
                TiDalRequestAction.getTracks("genres", loadUrl, trackType, "320x320", offset, PAGE_SIZE, trackListener);
            }
        }
        else if(mCurrCheckedType == RADIO_TWO)
        {
            // The same end-of-list check as tab one, using tab two's total and count.
            if(mTwoTotal == mTwoRequestCount && mTwoTotal != 0)
            {
                noMoreToLoad();
            }
            else
            {
                TiDalRequestAction.getTracks("genres", loadUrl, trackType, "320x320", offset, PAGE_SIZE, trackListener);
            }
        }
        else if(mCurrCheckedType == RADIO_THREE)
        {
            // The same end-of-list check, using tab three's total and count.
            if(mThreeTotal == mThreeRequestCount && mThreeTotal != 0)
            {
                noMoreToLoad();
            }
            else
            {
                TiDalRequestAction.getTracks("genres", loadUrl, trackType, "320x320", offset, PAGE_SIZE, trackListener);
            }
        }

    }

    /**
     * Runs when a tab is fully loaded. It finishes the request without contacting the server.
     */
    private void noMoreToLoad()
    {
        if(uihd == null)
        {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            loadmoreCompleted();
        }
        else
        {
            // This clears everything queued on uihd, including the 20-second fallback and any
            // adapter refresh not yet run, before the finishing step is posted.
            uihd.removeCallbacksAndMessages(null);
            uihd.post(new Runnable()
            {

                @Override
                public void run()
                {

                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    // isSearching is cleared only inside the posted runnable. Until it runs,
                    // further requests are still ignored.
                    isSearching = false;
                    FragTabGenresListViewTracks.this.loadmoreCompleted();

                }
            });
        }
    }

    TiDalRequestAction.IOnTiDalRequestTracksDetailListener trackListener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {

        @Override
        public void onSuccess(final String trackType, final int total, final List<TiDalTracksBaseItem> mList)
        {
            // The dialog, flag and load-more indicator are reset before anything else, so an early
            // return below still leaves the fragment ready for the next request.
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            isSearching = false;
            FragTabGenresListViewTracks.this.loadmoreCompleted();

            if (uihd == null)
                return;
            // A page for a tab that is no longer checked is dropped, and the checked tab's first
            // page is requested if it has none yet.
            if(mRequestType != mCurrCheckedType)
            {
                // The list of the tab checked now, not of the tab the page was for.
                List<TiDalTracksBaseItem> checkedList = mCurrCheckedType == RADIO_TWO ? mTwoList : (mCurrCheckedType == RADIO_THREE ? mThreeList : mOneList);
                if(null == checkedList || checkedList.size() == 0)
                    searchingTracks(mTabList.get(mCurrCheckedType).path, mTrackType, 0);
                return;
            }
            if(mCurrCheckedType == RADIO_ONE)
            {
                // An empty page changes neither the total nor the count. The empty view appears
                // only if the tab has nothing at all.
                if(mList != null && mList.size() > 0)
                {
                    showEmptyView(false);

                    // Overwritten on every non-empty page, so the end-of-list check uses the
                    // server's latest figure.
                    mOneTotal = total;

                    // First page: the list object is adopted as is, and the count grows by the
                    // page size, for example from 0 to 50.
                    if(null == mOneList)
                    {
                        mOneList = mList;
                        mOneRequestCount = mOneRequestCount + mList.size();
                    }
                    else
                    {
                        // Later pages are filtered against what the tab already holds, so an item
                        // is not added twice.
                        List<TiDalTracksBaseItem> loadList = filterRepeatItems(trackType, mList);
                        if(null != loadList)
                        {
                            // The count moves to the end of the requested page, duplicates
                            // included, and it is used as the next offset. A page delivered
                            // twice (cached copy, then network) does not move it twice.
                            mOneRequestCount = mRequestOffset + mList.size();

                            mOneList.addAll(loadList);
                        }

                    }

                    // The tab's own list object is handed to the adapter through a posted
                    // runnable.
                    refreshAdapter(mOneList);
                }
                else
                {
                    if(null == mOneList || mOneList.size() <= 0)
                    {
                        showEmptyView(true);
                    }
                }
            }
            else if(mCurrCheckedType == RADIO_TWO)
            {
                if(mList != null && mList.size() > 0)
                {
                    showEmptyView(false);
                    // Tab two follows the same merge rules as tab one.
                    mTwoTotal = total;
                    if(null == mTwoList)
                    {
                        mTwoList = mList;
                        mTwoRequestCount = mTwoRequestCount + mList.size();

                    }
                    else
                    {
                        List<TiDalTracksBaseItem> loadList = filterRepeatItems(trackType, mList);
                        if(null != loadList)
                        {
                            // For example, a request at offset 50 that returns 50 items, 3 of them
                            // already loaded, sets the count to 100 and grows the list by 47.
                            mTwoRequestCount = mRequestOffset + mList.size();

                            mTwoList.addAll(loadList);
                        }
                    }
                    refreshAdapter(mTwoList);
                }
                else
                {
                    if(null == mTwoList || mTwoList.size() <= 0)
                    {
                        showEmptyView(true);
                    }
                }
            }
            else if(mCurrCheckedType == RADIO_THREE)
            {
                if(mList != null && mList.size() > 0)
                {
                    showEmptyView(false);
                    // Tab three follows the same merge rules as tab one.
                    mThreeTotal = total;
                    if(null == mThreeList)
                    {
                        mThreeList = mList;

                        mThreeRequestCount = mThreeRequestCount + mList.size();
                    }
                    else
                    {
                        List<TiDalTracksBaseItem> loadList = filterRepeatItems(trackType, mList);
                        if(null != loadList)
                        {
                            // The count is set from the request's offset, not added to, in the
                            // same way as for tab one.
                            mThreeRequestCount = mRequestOffset + mList.size();

                            mThreeList.addAll(loadList);
                        }
                    }
                    refreshAdapter(mThreeList);
                }
                else
                {
                    if(null == mThreeList || mThreeList.size() <= 0)
                    {
                        showEmptyView(true);
                    }
                }
            }


        }

        @Override
        public void onFailed(Throwable error)
        {
            // Totals and counts are left unchanged, so the next load-more asks for the same offset
            // again.
            isSearching = false;
            FragTabGenresListViewTracks.this.loadmoreCompleted();

            if (uihd == null) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                return;
            }
            uihd.post(new Runnable()
            {

                @Override
                public void run()
                {

                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);

                    // The empty view follows what the adapter shows, so a failed later page keeps
                    // the tracks already loaded on screen.
                    if (adapter == null)
                        return;
                    if (adapter != null && adapter.getCurrList() != null && adapter.getCurrList().size() > 0) {
                        showEmptyView(false);
                    } else {
                        showEmptyView(true);
                    }
                }
            });

        }

    };

    // Returns the items of the given list that are not yet in the current tab's list
    private List<TiDalTracksBaseItem> filterRepeatItems(String trackTpye, List<TiDalTracksBaseItem> array)
    {
        // This flag marks whether the current incoming item matches an existing one. It is reset
        // after each item.
        boolean bFilter = false;
        if(mCurrCheckedType == RADIO_ONE)
        {
            // With nothing loaded yet, the page is returned as is. Duplicates inside the page
            // itself are never removed, because items are compared only against the existing list.
            if(null == mOneList || mOneList.size() == 0)
            {
                return array;
            }
            else
            {
                List<TiDalTracksBaseItem> waitingLoad = new ArrayList<TiDalTracksBaseItem>();
                int len1 = array.size();
                for(int i = 0; i < len1; i++)
                {
                    TiDalTracksBaseItem plList = array.get(i);
                    int len2 = mOneList.size();
                    for(int j = 0; j < len2; j++)
                    {
                        TiDalTracksBaseItem mList = mOneList.get(j);

                        // For "playlists", items are matched by uuid, and only existing items of
                        // the playlist type are compared. Every incoming item is cast to that
                        // type, so it must be one.
                        if(trackTpye.equals("playlists"))
                        {
                            if(mList instanceof TiDalPlaylistsTracksItem)
                            {
                                if(((TiDalPlaylistsTracksItem)mList).uuid.equals(((TiDalPlaylistsTracksItem)plList).uuid))
                                {
                                    bFilter = true;
                                    break;
                                }
                            }
                        }
                        else
                        {
                            // Any other track type is matched by song_id. Each incoming item scans
                            // the whole tab list, so 50 new items against 500 loaded means up to
                            // 25,000 comparisons.
                            if(mList.song_id == plList.song_id)
                            {
                                bFilter = true;
                                break;
                            }
                        }
                    }

                    if(!bFilter)
                    {
                        waitingLoad.add(plList);
                    }

                    // Reset so that one match does not hide the next incoming item.
                    bFilter = false;
                }

                return waitingLoad;
            }
        }
        else if(mCurrCheckedType == RADIO_TWO)
        {
            if(null == mTwoList || mTwoList.size() == 0)
            {
                return array;
            }
            else
            {
                List<TiDalTracksBaseItem> waitingLoad = new ArrayList<TiDalTracksBaseItem>();

                int len1 = array.size();
                for(int i = 0; i < len1; i++)
                {
                    TiDalTracksBaseItem plList = array.get(i);
                    int len2 = mTwoList.size();
                    for(int j = 0; j < len2; j++)
                    {
                        TiDalTracksBaseItem mList = mTwoList.get(j);

                        if(trackTpye.equals("playlists"))
                        {
                            if(mList instanceof TiDalPlaylistsTracksItem)
                            {
                                if(((TiDalPlaylistsTracksItem)mList).uuid.equals(((TiDalPlaylistsTracksItem)plList).uuid))
                                {
                                    bFilter = true;
                                    break;
                                }
                            }
                        }
                        else
                        {
                            if(mList.song_id == plList.song_id)
                            {
                                bFilter = true;
                                break;
                            }
                        }
                    }

                    if(!bFilter)
                    {
                        waitingLoad.add(plList);
                    }

                    bFilter = false;

                }

                return waitingLoad;

            }
        }
        else if(mCurrCheckedType == RADIO_THREE)
        {
            if(null == mThreeList || mThreeList.size() == 0)
            {
                return array;
            }
            else
            {
                List<TiDalTracksBaseItem> waitingLoad = new ArrayList<TiDalTracksBaseItem>();

                int len1 = array.size();
                for(int i = 0; i < len1; i++)
                {
                    TiDalTracksBaseItem plList = array.get(i);
                    int len2 = mThreeList.size();
                    for(int j = 0; j < len2; j++)
                    {
                        TiDalTracksBaseItem mList = mThreeList.get(j);

                        if(trackTpye.equals("playlists"))
                        {
                            if(mList instanceof TiDalPlaylistsTracksItem)
                            {
                                if(((TiDalPlaylistsTracksItem)mList).uuid.equals(((TiDalPlaylistsTracksItem)plList).uuid))
                                {
                                    bFilter = true;
                                    break;
                                }
                            }
                        }
                        else
                        {
                            if(mList.song_id == plList.song_id)
                            {
                                bFilter = true;
                                break;
                            }
                        }
                    }

                    if(!bFilter)
                    {
                        waitingLoad.add(plList);
                    }

                    bFilter = false;

                }

                return waitingLoad;
            }

        }


        // For a checked index outside 0 to 2, the page is returned unfiltered.
        return array;
    }





    private void refreshAdapter(final List<TiDalTracksBaseItem> mAdapterList)
    {
        // Without a handler, the adapter is left untouched.
        if(uihd == null)
        {
            return;
        }

        uihd.post(new Runnable()
        {
            @Override
            public void run()
            {
                // The adapter gets the tab's list object itself and redraws in full.
                adapter.setCurrList(mAdapterList);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void clearImageCache() {

    }

    @Override
    public void update(Observable observable, Object data) {
        // The base class handles the message first. After that, a fragment-hide message makes the
        // adapter redraw its current list, provided the list has items.
        super.update(observable, data);

        if (data instanceof MessageMenuObject) {
            if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (adapter == null)
                    return;
                List<TiDalTracksBaseItem> newMonitorList = adapter.getCurrList();
                if (newMonitorList != null && newMonitorList.size() > 0) {
                    refreshAdapter(newMonitorList);
                }
            }
        }
    }

}
