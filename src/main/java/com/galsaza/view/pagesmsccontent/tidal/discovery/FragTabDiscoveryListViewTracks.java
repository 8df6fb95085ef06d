/*
 * Shows the discovery tracks of up to three tabs in one pull-to-refresh list. Each tab keeps its
 * own stored list, server total and reached offset. setInitData must run before the view is built,
 * because initView reads the kept tabs to name and hide the radio buttons. Tab switches and
 * load-more call searchingTracks, which sends one paged request at a time, guarded by isSearching,
 * and records which tab and offset it asked for; trackListener then merges the page into that
 * tab's list. A tapped track queues every shown track for playback, and a row's more action opens
 * an options dialog for it.
 */
package com.galsaza.view.pagesmsccontent.tidal.discovery;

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
 * As an Observer it gets update calls; beyond the base handling, only fragment-hide messages are
 * acted on here.
 */
public class FragTabDiscoveryListViewTracks extends FragTidalBase implements IInitView, Observer{
    /**
     * Index of each tab in mTabList and the value mCurrCheckedType takes when its radio button is
     * checked; at most three tabs get a button.
     */
    public static final int RADIO_ONE = 0;
    public static final int RADIO_TWO = 1;
    public static final int RADIO_THREE = 2;
    /**
     * Number of items asked for in each request and used in the playback source URL.
     */
    private static final int PAGE_SIZE = 50;

    private Button vback = null;
    private Button vmore = null;
    private TextView vtitle = null;
    /**
     * Handler bound to the looper of the thread that constructs the fragment; refreshAdapter,
     * hideTableLayout, noMoreToLoad, the progress timeout and update all post through it.
     */
    private Handler uihd = new Handler();

    // 导航TabLayout
    private LinearLayout vtabLayout;
    private RadioGroup btnRadioGroup = null;
    private RadioButton radioBtn_One = null;
    private RadioButton radioBtn_Two = null;
    private RadioButton radioBtn_Three = null;
    /**
     * Count of tabs kept by setInitData; it stays 0 when no tab data was given, which hides the
     * tab bar.
     */
    public int mRadioBtnCount = 0; // 根据实际总数初始化
    /**
     * Index of the checked tab, 0 to 2; it selects which list, total and count the request, merge
     * and click code use.
     */
    private int mCurrCheckedType = 0;
    /**
     * Tab and offset of the request in flight, saved by searchingTracks so onSuccess can drop a
     * page for a tab no longer checked and compute the next offset.
     */
    private int mRequestType = 0;
    private int mRequestOffset = 0;

    private TiDalWhatsNewTracksDetailAdapter adapter = null;

    private String mTitle = "";
    private String mTrackType = "";
    private List<TiDalMainBaseItem> mTabList = null;
    private Resources mResources = null;

    /**
     * Items loaded for each tab; null until the tab's first non-empty page, which is kept as the
     * list object itself.
     */
    private List<TiDalTracksBaseItem> mOneList = null;
    private List<TiDalTracksBaseItem> mTwoList = null;
    private List<TiDalTracksBaseItem> mThreeList = null;

    /**
     * True from sending a request until its reply or noMoreToLoad; while it is set, further
     * searchingTracks calls return without doing anything.
     */
    private boolean isSearching = false;
    
    /**
     * Per tab, the total reported by the server and the offset reached so far; searchingTracks
     * stops requesting once they are equal and non-zero.
     */
    private int mOneTotal = 0;
    private int mOneRequestCount = 0;
    private int mTwoTotal = 0;
    private int mTwoRequestCount = 0;
    private int mThreeTotal = 0;
    private int mThreeRequestCount = 0;
    
    /**
     * Keeps only tabs that have tracks, and only when trackType is "tracks"; any other type leaves
     * an empty tab list. A null or empty tabList leaves mTabList null, so onActivityCreated shows
     * the empty view. Must be called before onCreateView, because initView reads mTabList and
     * mRadioBtnCount.
     */
    public void setInitData(List<TiDalMainBaseItem> tabList, String title, String trackType){
    	mTitle = title;
    	mTrackType = trackType;
		if (tabList != null && tabList.size()>0) {
			final int size = tabList.size();
			mTabList = new ArrayList<TiDalMainBaseItem>();
			for (int i = 0; i < size; ++i) {
				TiDalMainBaseItem item = tabList.get(i);
				// For example, four tabs with hasTracks true, false, true, true give three kept
				// tabs and mRadioBtnCount 3.
				if (mTrackType.equals("tracks") && item.hasTracks)
					mTabList.add(item);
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
        // The inflated view is kept across view recreation; a kept view is first detached from its
        // old parent so it can be returned again, and its widgets are looked up and bound anew.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_tidal_whatsnew_listview_tracks, null);
        } else {
            ViewGroup parent = (ViewGroup) cview.getParent();
            if (parent != null) {
                parent.removeView(cview);
            }
        }
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
		if (mTabList != null && mTabList.size() > 0) {
		    // Shows the checked tab's stored items when the view is recreated, or starts its
		    // first page from offset 0 when it has none yet.
		    List<TiDalTracksBaseItem> checkedList = getCheckedList();
		    if (checkedList != null && checkedList.size() > 0) {
		        refreshAdapter(checkedList);
		    } else {
		        // searchingTracks uses mCurrCheckedType, which still holds the checked tab, so the
		        // request, the stored list and the highlight all refer to the same tab.
		        searchingTracks(mTabList.get(mCurrCheckedType).path, mTrackType, 0);
		    }
		    updateRadioGroup(mCurrCheckedType);
		} else {
			// Without tabs no request is made, and only the empty text is shown.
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
    	btnRadioGroup = (RadioGroup)cview.findViewById(R.id.radiogroup);
    	radioBtn_One = (RadioButton)cview.findViewById(R.id.radio_one);
    	radioBtn_Two = (RadioButton)cview.findViewById(R.id.radio_two);
    	radioBtn_Three = (RadioButton)cview.findViewById(R.id.radio_three);
		// Names one button per kept tab in order; tabs past the third get no button.
		for(int i = 0; i < this.mRadioBtnCount; i++){
			String name = mTabList.get(i).name;
			if(i == RADIO_ONE){
				radioBtn_One.setText(name);
			}else if(i == RADIO_TWO){
				radioBtn_Two.setText(name);
			}else if(i == RADIO_THREE){
				radioBtn_Three.setText(name);
			}
		}
		// The third button is shown only for three or more tabs; the first two keep their layout
		// visibility.
		radioBtn_Three.setVisibility(mRadioBtnCount > RADIO_THREE ? View.VISIBLE : View.GONE);
		// 只有一个或没有标签时隐藏标签栏
		if(mRadioBtnCount <= 1){
			hideTableLayout();
		}
		
        initPTRBox(cview);
        
        vtitle.setText(mTitle);
        initPageView(cview);

        // Hides the bar at once as well, so it is already gone on first layout; the hide posted by
        // hideTableLayout runs later on the handler.
        if (this.mRadioBtnCount <= 1) {
            vtabLayout.setVisibility(View.GONE);
        }

        // The empty text is set here, but the view starts hidden until a request result or missing
        // tab data shows it.
        setEmptyText(cview, SkinResourcesUtils.getString("tidal_NO_Result"));
        showEmptyView(false);
        
        // A new adapter is made on each view creation, so onActivityCreated must hand it the
        // checked tab's stored list again.
        adapter = new TiDalWhatsNewTracksDetailAdapter(getActivity(), -1);
        adapter.setIconVisible(true);
        vptrList.setAdapter(adapter);
    }

    @Override
    public void bindSlots() {
        vmore.setOnClickListener(btnListener);
        vback.setOnClickListener(btnListener);
        
        // Pulling down only ends the spinner at once and turns off the adapter's initial-show
        // state; no request is made.
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnPullableRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                clearImageCache();
                pullToRefreshLayout.refreshCompleted();

                if (adapter == null) {
                    return;
                }
                adapter.setInitShow(false);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The spinner is completed at once; the progress dialog shows the actual loading.
                // The next page starts at the offset the checked tab has reached.
                pullToRefreshLayout.loadmoreCompleted();
                // Guards against a checked index with no matching tab, for example index 1 checked
                // while only one tab was kept.
                if (mTabList == null || mCurrCheckedType >= mTabList.size()) {
                    return;
                }
                // Each tab resumes from its own reached offset, so tab one with 100 items loaded
                // asks from offset 100.
                if (mCurrCheckedType == 0) {
                   searchingTracks(mTabList.get(RADIO_ONE).path, mTrackType, mOneRequestCount);
                } else if (mCurrCheckedType == 1) {
                    searchingTracks(mTabList.get(RADIO_TWO).path, mTrackType, mTwoRequestCount);
                } else if (mCurrCheckedType == 2) {
                    searchingTracks(mTabList.get(RADIO_THREE).path, mTrackType, mThreeRequestCount);
                }
            }
        });

        btnRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // A tab with stored items is shown without a request, and an empty one starts from
                // offset 0. While another request is in flight, searchingTracks returns at once,
                // and onSuccess later requests this tab when it drops the other tab's page.
                if (checkedId == radioBtn_One.getId()) {
                    mCurrCheckedType = 0;
                    if (mOneList != null && mOneList.size() > 0) {
                        refreshAdapter(mOneList);
                    } else {
                    	searchingTracks(mTabList.get(RADIO_ONE).path, mTrackType, 0);
                    }
                        
                } else if (checkedId == radioBtn_Two.getId()) {
                    mCurrCheckedType = 1;

                    if (mTwoList != null && mTwoList.size() > 0) {
                        refreshAdapter(mTwoList);
                    } else {
                        searchingTracks(mTabList.get(RADIO_TWO).path, mTrackType, 0);
                    }

                } else if (checkedId == radioBtn_Three.getId()) {
                    mCurrCheckedType = 2;
                    if (mThreeList != null && mThreeList.size() > 0) {
                        refreshAdapter(mThreeList);
                    } else {
                        searchingTracks(mTabList.get(RADIO_THREE).path, mTrackType, 0);
                    }
                }
                
                updateRadioGroup(mCurrCheckedType);
            }
        });

        adapter.setOnItemClicked(
                new TiDalWhatsNewTracksDetailAdapter.IOnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                    	// The whole shown list becomes the queue, not just the tapped item, and
                    	// items that convert to null are left out.
                    	List<TiDalTracksBaseItem> list = adapter.getCurrList();
						if (list != null && list.size() > 0) {
							final int size = list.size();
							List<AlbumInfo> albumInfos = new ArrayList<AlbumInfo>();
							for (int i = 0; i < size; i++) {
								AlbumInfo albumInfo = TiDalTracksBaseItem.covert2AlbumInfo(list.get(i));
								if (albumInfo != null)
									albumInfos.add(albumInfo);
							}

							// Picks the offset the checked tab has reached; any index other than 1
							// or 2 uses tab one's count, as getCheckedList does. With tab two at
							// 100, the URL is built from offset 100 and page size 50.
							int checkedCount = mCurrCheckedType == 1 ? mTwoRequestCount
									: (mCurrCheckedType == 2 ? mThreeRequestCount : mOneRequestCount);
							String url = TiDalRequestURLContent.getTracksUrl("discovery", 
									mTabList.get(mCurrCheckedType).path, mTrackType, checkedCount, PAGE_SIZE);
							SourceItemBase source = new SourceItemBase();
							source.Name = mTitle;
							source.Source = "Tidal";
							source.SearchUrl = url;
							source.isRadio = false;

							// The source is marked as logged in with the stored user id only when
							// the saved user info has msg "Auto_Define"; otherwise isLogin is 0
							// and userID is left unset.
							TiDalGetUserInfoItem userInfo = TiDalSharedPrefer.getInstance().getUserInfo();
							if (userInfo != null && userInfo.msg != null && userInfo.msg.equals("Auto_Define")) {
								source.isLogin = 1;
								source.userID = userInfo.userId;
							} else
								source.isLogin = 0;

							MusicPushHelper.playQueueWithSegment(source, albumInfos, position);
							withWaiting3sShowing();
						}
                    }
                });
        
        adapter.setOnMoreItemClickListener(
        		new TiDalWhatsNewTracksDetailAdapter.OnMoreItemClickListener() {
		            @Override
		            public void onItemClick(int position, List<TiDalTracksBaseItem> list) {
		            	// Uses the list passed by the adapter rather than the tab's stored list;
		            	// the dialog offers favorite, singer and album actions but no delete.
		            	if (list != null && list.size() > 0) {
							final int size = list.size();
							List<AlbumInfo> albumInfos = new ArrayList<AlbumInfo>();
							for (int i = 0; i < size; i++) {
								AlbumInfo albumInfo = TiDalTracksBaseItem.covert2AlbumInfo(list.get(i));
								if (albumInfo != null)
									albumInfos.add(albumInfo);
							}

							setAlbumInfos(albumInfos, position);
							setDelOption(false);
							setFavoriteOption();
							setTidalInherit(true);
							setSingerOption(true); // 进入歌手页面
							setAlbumOption(true); // 进入专辑页面
								
							showDlg(vptrList);
		        		}
		            }
		        });
    }

    @Override
    public void initUtils() { 
        updateTheme(); 
    }
    
	/**
	 * Tinted tab background, built on first use and then reused for whichever button is checked;
	 * it keeps the theme color read at that time.
	 */
	Drawable wrapDraw = null;
	private void updateRadioGroup(int currId){
		if(wrapDraw == null){
			Drawable dr = ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
			wrapDraw = SkinResourcesUtils.getWrapDrawable(dr);
			wrapDraw = SkinResourcesUtils.getTintDrawable(wrapDraw, GlobalUIConfig.color_app_theme);
		}
		// All backgrounds are cleared first so only the checked tab keeps the highlight; an index
		// outside 0 to 2 leaves none highlighted.
		radioBtn_One.setBackground(null);
		radioBtn_Two.setBackground(null);
		radioBtn_Three.setBackground(null);
		if(wrapDraw != null){
			if(RADIO_ONE == currId){
				radioBtn_One.setBackground(wrapDraw);
			}else if(RADIO_TWO == currId){
				radioBtn_Two.setBackground(wrapDraw);
			}else if(RADIO_THREE == currId){
				radioBtn_Three.setBackground(wrapDraw);
			}
		}
	}

	
    View.OnClickListener btnListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			 if (v == vback) {
		            FragTabUtils.popBack(getActivity());
			  } else if (v == vmore) {
				  // Opening search hides this fragment rather than removing it, so its lists,
				  // totals and offsets are still there when it is shown again.
				  FragTiDalSearchMain newFrag = new FragTiDalSearchMain();
					FragTabUtils.addFrag(getActivity(), R.id.vfrag, newFrag, true);
					FragTabUtils.hide(getActivity(), FragTabDiscoveryListViewTracks.this);
		        }
		}   	
    };

	private void updateTheme(){
		vtabLayout.setBackgroundColor(GlobalUIConfig.color_content_bg);
		btnRadioGroup.setBackgroundColor(GlobalUIConfig.color_content_bg);
		radioBtn_One.setTextColor(SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
		radioBtn_Two.setTextColor(SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
		radioBtn_Three.setTextColor(SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
		// Highlights tab one here; onActivityCreated and tab changes then move the highlight to
		// the checked tab.
		updateRadioGroup(RADIO_ONE);
	}
	
	/**
	 * Turns off pull-down on the list and sets a divider of height 2 in the content background
	 * color.
	 */
	private void updateThemeFabriq(){
    	vptrList.setCanPullDown(false);
    	vptrList.setDivider(new ColorDrawable(GlobalUIConfig.color_content_bg)); 
    	vptrList.setDividerHeight(2);
	}
	
	// 严格按照接口范围来决定tabLayout的显示
	private void hideTableLayout(){
		if(uihd == null)
			return;
		// Posted, so the hide runs after the current work on the handler's thread.
		uihd.post(new Runnable(){
			@Override
			public void run() {
				vtabLayout.setVisibility(View.GONE);
			}
		});
	}
    
	/**
	 * Fallback that closes the progress dialog 20 seconds after a request starts, in case no reply
	 * closes it first.
	 */
	private final Runnable hideProgDlgRunnable = new Runnable() {
		@Override
		public void run() {
			ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
		}
	};

    // 查询当前类型内容列表
	private void searchingTracks(String path, String trackTpye, int offset) {
	    // A request already in flight makes this call a no-op, so tab switches and load-more
	    // during loading do not send a second request.
	    if (isSearching) return;
	    
		clearImageCache();
		isSearching = true;
		// The tab and offset are saved for onSuccess, which reads them when the reply comes back.
		mRequestType = mCurrCheckedType;
		mRequestOffset = offset;
		ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Loading____"));
		// Any earlier timeout is dropped so the 20 000 ms delay counts from this request.
		uihd.removeCallbacks(hideProgDlgRunnable);
		uihd.postDelayed(hideProgDlgRunnable, 1000*20);
		showEmptyView(false);
		
		if (mCurrCheckedType == 0) { // ONE Tab
		    // A tab is finished when its offset reached equals the server total, e.g. total
		    // 120 loads 50, 100, then 120 and stops. A total of 0 means the tab has never had a
		    // non-empty page, so a request is still made.
		    if (mOneTotal == mOneRequestCount && mOneTotal != 0) {
		        noMoreToLoad();
		    } else {
		        // Asks for PAGE_SIZE items from the given offset with the fixed "discovery" and
		        // "320x320" arguments; the reply goes to trackListener.
		        TiDalRequestAction.getTracks("discovery", path, trackTpye, "320x320", offset, PAGE_SIZE, trackListener);
		    }
		} else if (mCurrCheckedType == 1) { // TWO Tab
		    if (mTwoTotal == mTwoRequestCount && mTwoTotal != 0) {
                noMoreToLoad();
		    } else {
		        TiDalRequestAction.getTracks("discovery", path, trackTpye, "320x320", offset, PAGE_SIZE, trackListener);
		    }
		} else if (mCurrCheckedType == 2) { // THREE Tab
            if (mThreeTotal == mThreeRequestCount && mThreeTotal != 0) {
                noMoreToLoad();
            } else {
                TiDalRequestAction.getTracks("discovery", path, trackTpye, "320x320", offset, PAGE_SIZE, trackListener);
            }
        }
	}
	
	/**
	 * Called when a tab is fully loaded. No request is sent, so the guard and the dialog are
	 * cleared here instead of in trackListener. Clearing all messages also drops the progress
	 * timeout and any adapter refresh still waiting to run.
	 */
	private void noMoreToLoad() {
	    if (uihd == null) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            loadmoreCompleted();
	    } else {
	        uihd.removeCallbacksAndMessages(null); // 所有通知都不处理了
	        uihd.post(new Runnable() {
                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
        	        isSearching = false;
        	        loadmoreCompleted();
        	    }
	        });
        }
	}
	
	/**
	 * Receives every tracks request sent by searchingTracks; onSuccess merges a page into the
	 * requesting tab, and onFailed only updates the dialog and the empty view.
	 */
	TiDalRequestAction.IOnTiDalRequestTracksDetailListener trackListener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {
        
        @Override
        public void onSuccess(final String trackTpye, final int total, final List<TiDalTracksBaseItem> list) {
            
            // The guard is cleared before anything else, so the searchingTracks call below for
            // another tab can go through.
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            isSearching = false;
            loadmoreCompleted();
            
            if (uihd == null)
                return;
            
            // A page is kept only when the tab that made the request is still checked; otherwise
            // it is dropped and the checked tab's first page is requested if it has none yet.
            if (mRequestType != mCurrCheckedType) {
                List<TiDalTracksBaseItem> checkedList = getCheckedList();
                if (checkedList == null || checkedList.size() == 0)
                    searchingTracks(mTabList.get(mCurrCheckedType).path, mTrackType, 0);
                return;
            }
            // For a first page of 50 items at offset 0, mOneList becomes that list and the count
            // goes from 0 to 50. An empty page leaves total and count unchanged and shows the
            // empty view only if the tab has no items.
            if (mCurrCheckedType == 0) {
                if(list != null && list.size() > 0){
                    showEmptyView(false);
                    mOneTotal = total;
                    
                    if (mOneList == null) {
                    	mOneList = list;
                    	mOneRequestCount += list.size();
                    } else { 
                    	// Only items that are not already shown are added, but the request count
                    	// moves to the end of the requested page. For example, a page of 50 at
                    	// offset 50 with 3 repeats adds 47, and the next request uses offset 100.
                    	List<TiDalTracksBaseItem> tmpList = filterRepeatItems(trackTpye, list);
                    	// filterRepeatItems returns a non-null list for each index 0 to 2, so the
                    	// count moves on even when every item of the page was a repeat.
                    	if (tmpList != null) {
                        	mOneRequestCount = mRequestOffset + list.size();
                        	mOneList.addAll(tmpList);
                    	} 
                    }
                    refreshAdapter(mOneList);
                } else {
                    if(mOneList == null || mOneList.size() <= 0)
                        showEmptyView(true);
                }
            }
            else if (mCurrCheckedType == 1) {
                // Same merge as for tab one, using tab two's list, total and count.
                if(list != null && list.size() > 0){
                    showEmptyView(false);
                    
                    mTwoTotal = total;
                    
                    if (mTwoList == null) {
                    	mTwoList = list;
                    	mTwoRequestCount += list.size();
                    } else {
                    	List<TiDalTracksBaseItem> tmpList = filterRepeatItems(trackTpye, list);
                    	if (tmpList != null) {
                        	mTwoRequestCount = mRequestOffset + list.size();
                        	mTwoList.addAll(tmpList);
                    	}
                    }
                    refreshAdapter(mTwoList);
                } else {
                    if(mTwoList == null || mTwoList.size() <= 0)
                        showEmptyView(true);
                }
            }
            else if (mCurrCheckedType == 2) {
                // Same merge again for tab three's list, total and count.
                if(list != null && list.size() > 0){
                    showEmptyView(false);
                    
                    mThreeTotal = total;
                    
                    if (mThreeList == null) {
                    	mThreeList = list;
                    	mThreeRequestCount += list.size();
                    } else{
                    	List<TiDalTracksBaseItem> tmpList = filterRepeatItems(trackTpye, list);
                    	if (tmpList != null) {
                        	mThreeRequestCount = mRequestOffset + list.size();
                        	mThreeList.addAll(tmpList);
                    	}
                    }
                    refreshAdapter(mThreeList);
                } else {
                    if(mThreeList == null || mThreeList.size() <= 0)
                        showEmptyView(true);
                }
            }
        }
        
        @Override
        public void onFailed(Throwable error) {
            // Only the guard is cleared; the stored lists, totals and counts are kept, so the next
            // load-more asks for the same offset again.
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
                    
                    if (adapter == null)
                            return;
                    
                    // The adapter's current list decides: items already shown keep the list
                    // visible after a failed page.
                    List<TiDalTracksBaseItem> tmpList = adapter.getCurrList();
                    if(tmpList != null && tmpList.size() > 0)
                        showEmptyView(false);
                    else
                        showEmptyView(true);
                }
            });
        }
    };
	
	/**
	 * Returns the items of srcList whose key is not yet in the checked tab's stored list; with a
	 * null or empty stored list, srcList itself is returned. For "playlists" the key is uuid,
	 * compared only against stored playlist items; for other types it is song_id. Repeats inside
	 * srcList itself stay, since only the stored list is searched. Each new item is checked
	 * against every stored item, so 200 stored and 50 new means up to 10 000 comparisons.
	 */
	private List<TiDalTracksBaseItem> filterRepeatItems(String trackTpye, List<TiDalTracksBaseItem> srcList) {
		
		if (mCurrCheckedType == 0) {
			if (mOneList == null || mOneList.size() == 0)
				return srcList;
			
			List<TiDalTracksBaseItem> desList = new ArrayList<TiDalTracksBaseItem>();
            int srcSize = srcList.size();
            for (int i = 0; i < srcSize; ++i) {
            	TiDalTracksBaseItem srcItem = srcList.get(i);
                boolean isRepeat = false;
                int desSize = mOneList.size();
                for (int j=0; j < desSize; ++j) { 
                	TiDalTracksBaseItem desItem = mOneList.get(j);
                	if (trackTpye.equals("playlists")) {
                		if (desItem instanceof TiDalPlaylistsTracksItem) {
                			TiDalPlaylistsTracksItem desTplayItem = (TiDalPlaylistsTracksItem)desItem;
                    		TiDalPlaylistsTracksItem srcTplayItem = (TiDalPlaylistsTracksItem)srcItem;
                    		if (desTplayItem.uuid.equals(srcTplayItem.uuid)) {
                    			isRepeat = true;
                    			break;
                    		}
                		}
                	} else {
                		if (desItem.song_id == srcItem.song_id) {
                			isRepeat = true;
                			break;
                		}
                	}
                }
                if (!isRepeat)
                	desList.add(srcItem);
            }
            return desList;
		} else if (mCurrCheckedType == 1) {
			if (mTwoList == null || mTwoList.size() == 0)
				return srcList;
			
			List<TiDalTracksBaseItem> desList = new ArrayList<TiDalTracksBaseItem>();
            int srcSize = srcList.size();
            for (int i = 0; i < srcSize; ++i) {
            	TiDalTracksBaseItem srcItem = srcList.get(i);
                boolean isRepeat = false;
                int desSize = mTwoList.size();
                for (int j=0; j < desSize; ++j) { 
                	TiDalTracksBaseItem desItem = mTwoList.get(j);
                	if (trackTpye.equals("playlists")) {
                		if (desItem instanceof TiDalPlaylistsTracksItem) {
                			TiDalPlaylistsTracksItem desTplayItem = (TiDalPlaylistsTracksItem)desItem;
                    		TiDalPlaylistsTracksItem srcTplayItem = (TiDalPlaylistsTracksItem)srcItem;
                    		if (desTplayItem.uuid.equals(srcTplayItem.uuid)) {
                    			isRepeat = true;
                    			break;
                    		}
                		}
                	} else {
                		if (desItem.song_id == srcItem.song_id) {
                			isRepeat = true;
                			break;
                		}
                	}
                }
                if (!isRepeat)
                	desList.add(srcItem);
            }
            return desList;
		} else if (mCurrCheckedType == 2) {
			if (mThreeList == null || mThreeList.size() == 0)
				return srcList;
			
			List<TiDalTracksBaseItem> desList = new ArrayList<TiDalTracksBaseItem>();
            int srcSize = srcList.size();
            for (int i = 0; i < srcSize; ++i) {
            	TiDalTracksBaseItem srcItem = srcList.get(i);
                boolean isRepeat = false;
                int desSize = mThreeList.size();
                for (int j=0; j < desSize; ++j) { 
                	TiDalTracksBaseItem desItem = mThreeList.get(j);
                	if (trackTpye.equals("playlists")) {
                		if (desItem instanceof TiDalPlaylistsTracksItem) {
                			TiDalPlaylistsTracksItem desTplayItem = (TiDalPlaylistsTracksItem)desItem;
                    		TiDalPlaylistsTracksItem srcTplayItem = (TiDalPlaylistsTracksItem)srcItem;
                    		if (desTplayItem.uuid.equals(srcTplayItem.uuid)) {
                    			isRepeat = true;
                    			break;
                    		}
                		}
                	} else {
                		if (desItem.song_id == srcItem.song_id) {
                			isRepeat = true;
                			break;
                		}
                	}
                }
                if (!isRepeat)
                	desList.add(srcItem);
            }
            return desList;
		}
		// An index outside 0 to 2 returns the page unfiltered.
		return srcList;
	}
	
	/**
	 * The adapter gets the tab's list object itself, so later addAll calls on it change what the
	 * adapter holds before the next notify; the post makes the update run on the handler's thread
	 * after the current callback.
	 */
	private void refreshAdapter(final List<TiDalTracksBaseItem> list) {
		if (uihd == null)
			return;
		
		uihd.post(new Runnable() {
			@Override
			public void run() {
				adapter.setCurrList(list);
				adapter.notifyDataSetChanged();
			}
		});
	    
    }
	
	private void clearImageCache() {
	}

	/**
	 * Maps the checked index to its tab list; any value other than 1 or 2 gives tab one's list.
	 */
	private List<TiDalTracksBaseItem> getCheckedList() {
		if (mCurrCheckedType == 1)
			return mTwoList;
		if (mCurrCheckedType == 2)
			return mThreeList;
		return mOneList;
	}
	
	@Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject && ((MessageMenuObject)data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE){
            if (uihd == null)
                return;
            
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                }
            });
        }
    }
	
}
