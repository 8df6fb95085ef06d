/*
 * Shows a paged grid of playlists or albums split into up to three tabs, fetching 50 items at a
 * time through TiDalRequestAction.getTracks and opening a detail page when an item is tapped.
 * setInitData has to run before the view is built, since the tab count it fixes drives initView,
 * onActivityCreated and every tab index used later. Only one request is out at a time, and
 * searchingTracks records the tab and offset it was sent for. trackListener uses those to merge
 * the page, skip repeats and advance that tab's offset. Pull-up continues the checked tab, a tab
 * switch reuses loaded items or starts at offset 0, and a switch dropped during a running request
 * is sent when that request answers.
 */
package com.galsaza.view.pagesmsccontent.tidal.rising;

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
import com.galsaza.model.menuslide.MessageMenuType;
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

/**
 * Grid page with up to three tabs. Each tab keeps its own item list, server total and request
 * offset, and mCurrCheckedType selects which one each request and display works on; a response
 * is stored under the tab its request was sent for.
 */
public class FragTabRisingGridViewTracks extends FragTidalBase implements IInitView, Observer {
	/**
	 * Number of items asked for in each getTracks call. The next offset grows by the size of the
	 * page actually returned, so full pages give offsets 0, 50, 100.
	 */
	private static final int PAGE_SIZE = 50;
	
	private Button vback = null;
	private Button vmore = null;
	private TextView vtitle = null;
	/**
	 * Every redraw, tab-bar hide and the 15-second progress timeout is posted here, and
	 * noMoreToLoad clears all of its pending tasks at once.
	 */
	private Handler uihd = new Handler();
	private RadioGroup btnRadioGroup = null;
	private RadioButton radioBtn_One = null;
	private RadioButton radioBtn_Two = null;
	private RadioButton radioBtn_Three = null;
	/**
	 * Tab indices; each is both a position in mTabList and a value held by mCurrCheckedType and
	 * mRequestType.
	 */
	public final static int RADIO_ONE = 0;
	public final static int RADIO_TWO = 1;
	public final static int RADIO_THREE = 2;
	/**
	 * Number of tabs kept by setInitData, 0 when no list was given. Only the first three get a
	 * button, and 0 or 1 hides the tab bar.
	 */
	public  int mRadioBtnCount = 0;
	/**
	 * Tab currently shown, changed only by the radio group listener.
	 */
	private int mCurrCheckedType = 0;
	/**
	 * Tab the running request was sent for; trackListener stores the answer under this tab even if
	 * the user has switched since.
	 */
	private int mRequestType = 0;
	/**
	 * Start offset of the running request; a later page's new request count is this plus the
	 * returned page size.
	 */
	private int mRequestOffset = 0;
	/**
	 * Hides the progress dialog 15 seconds after a request starts, unless an answer has hidden it
	 * first.
	 */
	private final Runnable mProgTimeout = new Runnable() {
		@Override
		public void run() {
			ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
		}
	};
	private TiDalWhatsNewGridViewAdapter adapter = null;	
	private LinearLayout vtabLayout;	
	private String mTitle = "";
	private String mTrackType = "";
	private List<TiDalMainBaseItem> mTabList = null;
	private Resources mResources = null;
	/**
	 * True from searchingTracks until a success, failure or noMoreToLoad; while true, new requests
	 * are dropped, not queued.
	 */
	private boolean isSearching = false;
	/**
	 * Server total for tab one, updated from each non-empty page; 0 means not yet known.
	 */
	private int mOneTotal = 0;
	/**
	 * Offset for tab one's next request, i.e. how far its server list has been read.
	 */
	private int mOneRequestCount = 0;
	
	private int mTwoTotal = 0;
	private int mTwoRequestCount = 0;
	
	private int mThreeTotal = 0;
	private int mThreeRequestCount = 0;
	
	/**
	 * Items loaded per tab; null until that tab's first non-empty page, which is how
	 * requestCheckedTab recognises a tab never loaded.
	 */
	private List<TiDalTracksBaseItem> mOneList = null;
	private List<TiDalTracksBaseItem> mTwoList = null;
	private List<TiDalTracksBaseItem> mThreeList = null;
	
	View.OnClickListener btnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Back pops this page. More adds the search page on top and hides this fragment rather
			// than removing it, so the loaded tabs remain when the user returns.
			if (v == vback) {
				FragTabUtils.popBack(getActivity());
			} else if (v == vmore) {
				FragTiDalSearchMain frags = new FragTiDalSearchMain();				
				FragTabUtils.addFrag(getActivity(), R.id.vfrag, frags, true);	
				FragTabUtils.hide(getActivity(), FragTabRisingGridViewTracks.this);
			}			
		}		
	};
	
	/**
	 * 设置初始化必要参数
	 * 
	 * @param tabList
	 *            tab items, kept only if they have the given track type
	 * @param title
	 *            page title
	 * @param type
	 *            track type ("playlists" or "albums")
	 */
	public void setInitData(List<TiDalMainBaseItem> tabList, String title,
			String type) {
		mTitle = title;
		mTrackType = type;
		// A null or empty list leaves mTabList null and the count 0, so onActivityCreated shows
		// the empty view.
		if (null != tabList && tabList.size() > 0) {
			int count = tabList.size();
			mTabList = new ArrayList<TiDalMainBaseItem>();
			for (int i = 0; i < count; i++) {
				TiDalMainBaseItem item = tabList.get(i);
				// A type other than these two names keeps no tab, giving an empty list and a count
				// of 0.
				if (mTrackType.equals("playlists")) {
					if(item.hasPlaylists) {
						mTabList.add(item);
					}
				} else if (mTrackType.equals("albums")) {
					if(item.hasAlbums) {
						mTabList.add(item);
					}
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
		// The inflated view is kept across view re-creation; when reused it is detached from its
		// old parent first, since a view can have only one parent.
		if (cview == null) {
			cview = inflater.inflate(R.layout.frag_rising_gridview_tracks, null);
		} else {
			if (cview.getParent() != null) {
				ViewGroup parent = (ViewGroup) cview.getParent();
				parent.removeView(cview);
			}
		}
		// initView must run before bindSlots, which attaches a listener to the adapter that
		// initView creates.
		initView();
		bindSlots();
		initUtils();
		return cview;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);		
		// Loads tab one first, from its stored offset, which is 0 unless pages were already
		// loaded.
		if (null != mTabList && mTabList.size() > 0) {
			TiDalMainBaseItem TiDalMainBaseItem = mTabList.get(0);
			String path = TiDalMainBaseItem.path;
			searchingTracks(path, mTrackType, mOneRequestCount);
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
		
		// Button labels follow the kept tabs in order; a fourth or later tab gets no button.
		for(int i=0; i<mRadioBtnCount; i++) {
			TiDalMainBaseItem TiDalMainBaseItem = mTabList.get(i);
			String tabName = TiDalMainBaseItem.name;
			if (i == 0) {
				radioBtn_One.setText(tabName);
			} else if (i == 1) {
				radioBtn_Two.setText(tabName);
			} else if (i == 2) {
				radioBtn_Three.setText(tabName);
			}
		}
		
		// A single tab needs no tab bar; the hide is posted, so it takes effect after this setup.
		if (mRadioBtnCount <= 1) {
			hideTableLayout();
		}
		// The third button shows only with three or more tabs; with exactly two the bar stays with
		// two buttons.
		radioBtn_Three.setVisibility(mRadioBtnCount > 2 ? View.VISIBLE : View.GONE);
		initPTRBox(cview);
		vtitle.setText(mTitle);
		setEmptyText(cview, SkinResourcesUtils.getString("tidal_NO_Result"));
		showEmptyView(false);
		// The adapter is built with the track type; refreshAdapter later hands it whichever tab's
		// list is shown.
		adapter = new TiDalWhatsNewGridViewAdapter(getActivity(), mTrackType, -1);
		vptrGrid.setAdapter(adapter);
	}

	@Override
	public void bindSlots() {
		vmore.setOnClickListener(btnListener);
		vback.setOnClickListener(btnListener);
		
		vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnPullableRefreshListener() {					
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// Pull-down does not refetch; it ends the refresh at once and resets the adapter's
				// initial-show flag.
				clearImageCache();
				pullToRefreshLayout.refreshCompleted();
				if(null == adapter) {
					return;
				}
				adapter.setInitShow(false);
			}					
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {					
				// Pull-up continues the checked tab from its own offset; the guard stops a request
				// for a tab index with no entry in mTabList.
				pullToRefreshLayout.loadmoreCompleted();
				if (null == mTabList || mCurrCheckedType >= mTabList.size()) {
					return;
				}
				if (mCurrCheckedType == 0) {						
					String path_one = mTabList.get(0).path;
					searchingTracks(path_one, mTrackType, mOneRequestCount);
				} else if (mCurrCheckedType == 1) {
					String path_two = mTabList.get(1).path;
					searchingTracks(path_two, mTrackType, mTwoRequestCount);
				} else if (mCurrCheckedType == 2) {
					String path_three = mTabList.get(2).path;
					searchingTracks(path_three, mTrackType, mThreeRequestCount);
				}
			}
		});	
		
		btnRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup arg0, int checkedid1) {
				// A tab with items loaded is redrawn from memory; otherwise it is requested from
				// offset 0, and if that request is dropped because another is running,
				// trackListener sends it once that one answers.
				if (checkedid1 == radioBtn_One.getId()) {
					mCurrCheckedType = RADIO_ONE;
					if(null != mOneList && mOneList.size() > 0) {
						refreshAdapter(mOneList);
					} else {
						searchingTracks(mTabList.get(0).path, mTrackType, 0);
					}
					
				} else if (checkedid1 == radioBtn_Two.getId()) {
					mCurrCheckedType = RADIO_TWO;						
					if(null != mTwoList && mTwoList.size() > 0) {
						refreshAdapter(mTwoList);
					} else {
						searchingTracks(mTabList.get(1).path, mTrackType, 0);
					}
				} else if (checkedid1 == radioBtn_Three.getId()){
					mCurrCheckedType = RADIO_THREE;
					if(null != mThreeList && mThreeList.size() > 0) {
						refreshAdapter(mThreeList);
					} else {
						searchingTracks(mTabList.get(2).path, mTrackType, 0);
					}
				}
				
				// Moves the highlight background to the newly checked button.
				updateRadioGroup(mCurrCheckedType);
			}
		});		
		
		adapter.setOnItemClickedListener(new TiDalWhatsNewGridViewAdapter.IOnItemClickedListener() {					
			@Override
			public void onItemClicked(int pos) {
				// pos is used as an index into the checked tab's list. The stored item gets
				// album_id set to its song_id before it goes to the detail page, and this fragment
				// is then hidden behind that page.
				if (mCurrCheckedType == 0) {
					FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();
					TiDalTracksBaseItem item = new TiDalTracksBaseItem();
					item = mOneList.get(pos);
					item.album_id = item.song_id;
					frag.setInitData(item, mTrackType);
					FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
				} else if (mCurrCheckedType == 1) {
					FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();						
					TiDalTracksBaseItem item = new TiDalTracksBaseItem();
					item = mTwoList.get(pos);
					item.album_id = item.song_id;
					frag.setInitData(item, mTrackType);
					FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
				} else if (mCurrCheckedType == 2) {
					FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();						
					TiDalTracksBaseItem item = new TiDalTracksBaseItem();
					item = mThreeList.get(pos);
					item.album_id = item.song_id;
					frag.setInitData(item, mTrackType);
					FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
				}
				FragTabUtils.hide(getActivity(), FragTabRisingGridViewTracks.this);
			}
		}); 
	}

	@Override
	public void initUtils() {
		updateTheme();
	}

	/**
	 * Checked buttons take the highlight text color and unchecked ones gray, through a
	 * checked-state color list.
	 */
	private void updateTheme() {

		vtabLayout.setBackgroundColor(GlobalUIConfig.color_content_bg);
		btnRadioGroup.setBackgroundColor(GlobalUIConfig.color_content_bg);
		radioBtn_One.setTextColor(SkinResourcesUtils.getCheckedColorStateList(
				GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
		radioBtn_Two.setTextColor(SkinResourcesUtils.getCheckedColorStateList(
				GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
		radioBtn_Three.setTextColor(SkinResourcesUtils.getCheckedColorStateList(
				GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
		
		// Tab one gets the highlight background, matching the starting value 0 of
		// mCurrCheckedType.
		updateRadioGroup(0);
	}
	
	/**
	 * Tinted tab highlight, built once on first use and then shared; only one button holds it at a
	 * time.
	 */
	Drawable wrapDraw = null;
	/**
	 * The parameter shadows the field of the same name, so the caller decides which tab is
	 * highlighted.
	 */
	private void updateRadioGroup(int mCurrCheckedType) {
		if (wrapDraw == null) {
			wrapDraw = SkinResourcesUtils
					.getWrapDrawable(ZentaliaApplication.me.getResources()
							.getDrawable(R.drawable.select_tabs_radiobtn_color));
			wrapDraw = SkinResourcesUtils.getTintDrawable(
					wrapDraw, GlobalUIConfig.color_app_theme);
		}
		// All backgrounds are cleared first so the previously highlighted button does not keep the
		// drawable.
		radioBtn_One.setBackground(null);
		radioBtn_Two.setBackground(null);
		radioBtn_Three.setBackground(null);
		if (wrapDraw != null) {
			if (mCurrCheckedType == 0) {
				radioBtn_One.setBackground(wrapDraw);
			} else if (RADIO_TWO == mCurrCheckedType) {
				radioBtn_Two.setBackground(wrapDraw);
			} else if (RADIO_THREE == mCurrCheckedType) {
				radioBtn_Three.setBackground(wrapDraw);
			}
		}
	
	}

	
	TiDalRequestAction.IOnTiDalRequestTracksDetailListener trackListener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {			
		@Override
		public void onSuccess(final String trackType, final int totalCount,
				final List<TiDalTracksBaseItem> list) {
			// Each success clears the busy flag and calls loadmoreCompleted before storing the
			// page, so requestCheckedTab below is able to start a new request.
			ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
			isSearching = false;
			loadmoreCompleted();
			if (null == uihd) {
				return;
			}
			
			// The response is stored under the tab that was checked when its request was sent.
			if (mRequestType == RADIO_ONE) {
				// An empty page changes no counters; the empty view appears only if this tab has
				// nothing loaded.
				if (list != null && list.size() > 0) {
					showEmptyView(false);
					mOneTotal = totalCount;
					if (null == mOneList) {
						// The first page becomes the tab's list as is. Later pages go through
						// filterRepeatItems, and the offset moves to the end of the requested
						// page. For example, a first page of 50 gives offset 50; if the next 50
						// hold 3 already present, 47 are added, the offset becomes 100 and the
						// next request starts at 100. A page delivered twice (cached copy, then
						// network) does not move it twice.
						mOneList = list;
						mOneRequestCount += list.size();
					} else {
						List<TiDalTracksBaseItem> tempList = filterRepeatItems(trackType, list);
						if (tempList != null) {
							mOneRequestCount = mRequestOffset + list.size();
							mOneList.addAll(tempList);
						}							
					}
					// The grid is redrawn only when the answered tab is still the one shown;
					// otherwise the page is kept for when that tab is checked.
					if (mRequestType == mCurrCheckedType) {
						refreshAdapter(mOneList);
					}
				} else {
					if (null == mOneList || 0 >= mOneList.size()) {
						showEmptyView(true);
					}
				}
			} else if (mRequestType == RADIO_TWO) {
				if (list != null && list.size() > 0) {
					showEmptyView(false);
					mTwoTotal = totalCount;
					if (null == mTwoList) {
						mTwoList = list;
						mTwoRequestCount += list.size();
					} else {
						List<TiDalTracksBaseItem> tempList = filterRepeatItems(trackType, list);
						if (tempList != null) {
							mTwoRequestCount = mRequestOffset + list.size();
							mTwoList.addAll(tempList);
						}							
					}
					if (mRequestType == mCurrCheckedType) {
						refreshAdapter(mTwoList);
					}
				} else {
					if (null == mTwoList || 0 >= mTwoList.size()) {
						showEmptyView(true);
					}
				}
			} else if (mRequestType == RADIO_THREE) {
				if (list != null && list.size() > 0) {
					showEmptyView(false);
					mThreeTotal = totalCount;
					if (null == mThreeList) {
						mThreeList = list;
						mThreeRequestCount += list.size();
					} else {
						List<TiDalTracksBaseItem> tempList = filterRepeatItems(trackType, list);
						if (tempList != null) {
							mThreeRequestCount = mRequestOffset + list.size();
							mThreeList.addAll(tempList);
						}							
					}
					if (mRequestType == mCurrCheckedType) {
						refreshAdapter(mThreeList);
					}
				} else {
					if (null == mThreeList || 0 >= mThreeList.size()) {
						showEmptyView(true);
					}
				}
			}				
			// A tab switched to while this request ran had its own request dropped; it is sent now.
			if (mRequestType != mCurrCheckedType) {
				requestCheckedTab();
			}
		}			
		@Override
		public void onFailed(Throwable error) {			
			// A failure leaves every tab's list, total and offset unchanged, so the next pull-up
			// retries the same offset; the empty view follows what the adapter currently shows.
			isSearching = false;
			loadmoreCompleted();
			if (null == uihd) {
				ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
				return;
			}
			uihd.post(new Runnable() {					
				@Override
				public void run() {
					ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
					if(null == adapter) {
						return;
					}
					if(null != adapter.getCurrList() && adapter.getCurrList().size() > 0){
						showEmptyView(false);
					} else {
						showEmptyView(true);
					}
				}
			});
		}
	};
		
	private void searchingTracks(final String path, final String trackType,
			final int totalNum) {
		// While a request is running, a dropped tab switch is picked up later by trackListener,
		// but a dropped pull-up is not repeated.
		if (isSearching) {
			return;
		}
		clearImageCache();
		isSearching = true;
		// Tab and offset are recorded before sending so the answer can be stored under them.
		mRequestType = mCurrCheckedType;
		mRequestOffset = totalNum;
		ZentaliaApplication.me.showProgDlg(getActivity(), true,
				SkinResourcesUtils.getString("tidal_Loading____"));
		// Restarting the timer keeps a previous request's pending timeout from hiding this dialog
		// early.
		uihd.removeCallbacks(mProgTimeout);
		uihd.postDelayed(mProgTimeout, 15000);
		showEmptyView(false);
		String imgSize = "";
		// Requested image size depends on the type; any other type sends an empty size.
		if(trackType.equals("playlists")){
			imgSize = "320x214";
		}else if(trackType.equals("albums")){
			imgSize = "160x160";
		}
		
		// A tab is complete when its offset reaches a known, nonzero total. With a total of 120
		// the offsets run 0, 50, 100, then 120, and at 120 nothing is sent. A total of 0 never
		// counts as complete, so the first request always goes out.
		if (mCurrCheckedType == RADIO_ONE) {
			if (mOneTotal == mOneRequestCount && mOneTotal != 0) {
				noMoreToLoad();
			} else {
				TiDalRequestAction.getTracks(  "rising",
						path, trackType, imgSize, totalNum, PAGE_SIZE, trackListener);
			}
		} else if (mCurrCheckedType == RADIO_TWO) {
			if (mTwoTotal == mTwoRequestCount && mTwoTotal != 0) {
				noMoreToLoad();
			} else {
				TiDalRequestAction.getTracks(   "rising",
						path, trackType, imgSize, totalNum, PAGE_SIZE, trackListener);
			}
		} else if (mCurrCheckedType == RADIO_THREE) {
			if (mThreeTotal == mThreeRequestCount && mThreeTotal != 0) {
				noMoreToLoad();
			} else {
				TiDalRequestAction.getTracks(    "rising",
						path, trackType, imgSize, totalNum, PAGE_SIZE, trackListener);
			}
		}			
	}
	
	/**
	 * Only a tab that has never loaded a page is requested, from offset 0; a tab with items but
	 * more to load waits for pull-up.
	 */
	private void requestCheckedTab() {
		if (mCurrCheckedType == RADIO_ONE && null == mOneList) {
			searchingTracks(mTabList.get(0).path, mTrackType, 0);
		} else if (mCurrCheckedType == RADIO_TWO && null == mTwoList) {
			searchingTracks(mTabList.get(1).path, mTrackType, 0);
		} else if (mCurrCheckedType == RADIO_THREE && null == mThreeList) {
			searchingTracks(mTabList.get(2).path, mTrackType, 0);
		}
	}
	
	private void noMoreToLoad() {
		if (null == uihd) {
			ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
			loadmoreCompleted();
			return;
		}
		// Drops every pending task on the handler, the progress timeout and any posted redraw or
		// tab-bar hide included, then hides the dialog and clears the busy flag that
		// searchingTracks set.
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
	 * Returns the items of list not already held by the requested tab. Playlists match on uuid and
	 * everything else on song_id. With a null or empty current list, or no tab matched, the input
	 * is returned unchanged.
	 */
	private List<TiDalTracksBaseItem> filterRepeatItems(String trackTpye, List<TiDalTracksBaseItem> list) {
		if (mRequestType == RADIO_ONE) {
			if (null == mOneList || 0 == mOneList.size()) {
				return list;
			}
			// Each incoming item is compared with every held item and kept only when none matches,
			// so the work grows with both sizes; repeats within the incoming page itself are kept.
			List<TiDalTracksBaseItem> tempList = new ArrayList<TiDalTracksBaseItem>();
			int countB = list.size();
			OutLoop:for (int j = 0; j < countB; j++) {
				TiDalTracksBaseItem receptItem = list.get(j);
				int countA = mOneList.size();
				InnerLoop:for (int i = 0; i < countA; i++) {
				    TiDalTracksBaseItem adapterItem = mOneList.get(i);
					// For playlists the incoming item is cast unchecked, so a playlists answer
					// must hold TiDalPlaylistsTracksItem entries; held items of another class
					// never match.
					if (trackTpye.equals("playlists")) {
						if (!(adapterItem instanceof TiDalPlaylistsTracksItem)) {
							continue InnerLoop;
						}
						if (!((TiDalPlaylistsTracksItem)adapterItem).uuid.equals(((TiDalPlaylistsTracksItem)receptItem).uuid)) {
							continue InnerLoop;
						}
					} else {
						if (adapterItem.song_id != (receptItem.song_id)) {
							continue InnerLoop;
						}
					}							
					// Reached only on a match, which skips adding this incoming item.
					continue OutLoop;
				}
				tempList.add(receptItem);
			}
			return tempList;
		} else if (mRequestType == RADIO_TWO) {
			if (null == mTwoList || 0 == mTwoList.size()) {
				return list;
			}
			List<TiDalTracksBaseItem> tempList = new ArrayList<TiDalTracksBaseItem>();
			int countB = list.size();
			OutLoop:for (int j = 0; j < countB; j++) {
				TiDalTracksBaseItem receptItem = list.get(j);
				int countA = mTwoList.size();
				InnerLoop:for (int i = 0; i < countA; i++) {
				    TiDalTracksBaseItem adapterItem = mTwoList.get(i);
					if (trackTpye.equals("playlists")) {
						if (!(adapterItem instanceof TiDalPlaylistsTracksItem)) {
							continue InnerLoop;
						}
						if (!((TiDalPlaylistsTracksItem)adapterItem).uuid.equals(((TiDalPlaylistsTracksItem)receptItem).uuid)) {
							continue InnerLoop;
						}
					} else {
						if (adapterItem.song_id != (receptItem.song_id)) {
							continue InnerLoop;
						}
					}							
					continue OutLoop;
				}
				tempList.add(receptItem);
			}
			return tempList;
		} else if (mRequestType == RADIO_THREE) {
			if (null == mThreeList || 0 == mThreeList.size()) {
				return list;
			}
			List<TiDalTracksBaseItem> tempList = new ArrayList<TiDalTracksBaseItem>();
			int countB = list.size();
			OutLoop:for (int j = 0; j < countB; j++) {
				TiDalTracksBaseItem receptItem = list.get(j);
				int countA = mThreeList.size();
				InnerLoop:for (int i = 0; i < countA; i++) {
				    TiDalTracksBaseItem adapterItem = mThreeList.get(i);
					if (trackTpye.equals("playlists")) {
						if (!(adapterItem instanceof TiDalPlaylistsTracksItem)) {
							continue InnerLoop;
						}
						if (!((TiDalPlaylistsTracksItem)adapterItem).uuid.equals(((TiDalPlaylistsTracksItem)receptItem).uuid)) {
							continue InnerLoop;
						}
					} else {
						if (adapterItem.song_id != (receptItem.song_id)) {
							continue InnerLoop;
						}
					}							
					continue OutLoop;
				}
				tempList.add(receptItem);
			}
			return tempList;
		}
		return list;
	}
	
	/**
	 * Posted so the adapter changes on the handler's thread; the adapter is given the tab's list
	 * object itself, the same one later pages are added to.
	 */
	private void refreshAdapter(final List<TiDalTracksBaseItem> list) {
		if (null == uihd) {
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
	
	private void hideTableLayout() {
		if(null  == uihd) {
			return;
		}
		uihd.post(new Runnable() {					
			@Override
			public void run() {
				vtabLayout.setVisibility(View.GONE);
			}
		});
	}
	
	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);
		
		if(data instanceof MessageMenuObject)
		{
			MessageMenuObject message = (MessageMenuObject)data;
			MessageMenuType type = message.getType();
			if(type  == MessageMenuType.TYPE_FRAGMENT_HIDE)
			{
				
			}
		}
	}

	
	/**
	 * Sets the content background on the group box and grid and removes the tab bar's padding;
	 * both lookups are null-checked before use.
	 */
	private void updateThemeFabriq() {
		View vgroup = cview.findViewById(R.id.vgroupbox);
		if (null != vgroup) {
			vgroup.setBackgroundColor(GlobalUIConfig.color_content_bg);
		}
		LinearLayout vgroup_table = (LinearLayout) cview
				.findViewById(R.id.tabhost_layout);
		if (null != vgroup_table) {
			vgroup_table.setPadding(0, 0, 0, 0);
		}
		
		vptrGrid.setBackgroundColor(GlobalUIConfig.color_content_bg);

	}

	private void clearImageCache() {
	}

}
