/*
 * Shows a tabbed grid of Tidal featured playlists or albums, with one tab per category whose flag
 * matches the requested type and up to three radio-button tabs. setInitData must run before the
 * view is built, because it fixes the tab list and count that initView and the listeners index by.
 * Each tab keeps its own item list, server total and offset reached. searchingTracks sends one
 * page request at a time, and trackListener appends the result to the active tab, dropping repeats
 * on later pages. View updates go through the uihd handler, and tapping an item opens its detail
 * page and hides this one.
 */
package com.galsaza.view.pagesmsccontent.tidal.whatnew;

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

/**
 * Tidal "What's New" grid of playlists or albums, split into up to three tabs
 */
public class FragTabWhatsNewGridViewTracks extends FragTidalBase implements IInitView, Observer {

	/* 顶部 */
	private Button vback = null;
	private Button vmore = null;
	private TextView vtitle = null;
	/* UI线程 */
	private Handler uihd = new Handler();

	/**
	 * Only three buttons exist, so tabs beyond the third get no button.
	 */
	private RadioGroup btnRadioGroup = null;
	private RadioButton radioBtn_One = null;
	private RadioButton radioBtn_Two = null;
	private RadioButton radioBtn_Three = null;
	/**
	 * Number of tabs kept by setInitData. It stays 0 when no list was given, and a value of 1 or
	 * less hides the tab row.
	 */
	public int  mRadioBtnCount = 0;
	
	/**
	 * These values double as indexes into mTabList, so RADIO_TWO selects mTabList.get(1).
	 */
	public final static  int RADIO_ONE = 0;
	public final static  int RADIO_TWO = 1;
	public final static  int RADIO_THREE = 2;
	
	/**
	 * Active tab. It decides which list, total and offset the load-more, dedupe and success paths
	 * read and write.
	 */
	private int mCurrCheckedType = RADIO_ONE;
	private TiDalWhatsNewGridViewAdapter adapter = null;
	
	/*from back frag init data*/
	private String mTitle = "";
	private String mTrackType = "";
	/**
	 * Tabs filtered from setInitData's list, in input order. It is null when that list was null or
	 * empty.
	 */
	private List<TiDalMainBaseItem> mTabList = null;
	
	private Resources mResources = null;
	/**
	 * Items loaded per tab, null until that tab receives its first non-empty page. A null list is
	 * what makes requestCheckedTab fetch the tab from offset 0.
	 */
	private List<TiDalTracksBaseItem> mOneList = null;
	private List<TiDalTracksBaseItem> mTwoList = null;
	private List<TiDalTracksBaseItem> mThreeList = null;
	private LinearLayout vtabLayout ;
	
	/**
	 * True from the moment a request is sent until a callback or noMoreToLoad clears it.
	 */
	private boolean isSearching = false;
	/**
	 * Tab that was active when the request went out. onSuccess compares it with the tab active
	 * when the page arrives.
	 */
	private int mRequestType = RADIO_ONE;
	/**
	 * Offset sent with the current request, used to set the offset reached after a later page.
	 */
	private int mRequestOffset = 0;
	/**
	 * Hides the progress dialog. searchingTracks posts it as a delayed fallback.
	 */
	private final Runnable mProgDlgTimeout = new Runnable() {
		@Override
		public void run() {
			ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
		}
	};
	/**
	 * Items asked for per request. The server may return fewer, and the counters advance by what
	 * arrives.
	 */
	private final static int PAGE_SIZE = 50;
	/**
	 * Per tab, Total is the server's item count from the last non-empty page, and RequestCount is
	 * the offset reached, the end of the last page received.
	 */
	private int mOneTotal = 0;
	private int mOneRequestCount = 0;
	
	private int mTwoTotal = 0;
	private int mTwoRequestCount = 0;
	
	private int mThreeTotal = 0;
	private int mThreeRequestCount = 0;
	
	
	/**
	 * Keeps only the categories that offer the requested type. With type "playlists", an item with
	 * hasPlaylists false is dropped, so three input items of which two have playlists yield two
	 * tabs. A null or empty list leaves mTabList null and the count unchanged.
	 */
	public void setInitData(List<TiDalMainBaseItem> list, String title, String type) {
		mTitle = title;
		mTrackType = type;
		
		if(null!=list && list.size()>0){
			int tLength = list.size();
			mTabList = new ArrayList<TiDalMainBaseItem>();
			for(int i=0;i<tLength;i++){
				TiDalMainBaseItem item = list.get(i);
				
				// A type other than "playlists" or "albums" keeps no tab, which gives an empty tab
				// list and a count of 0.
				if(mTrackType.equals("playlists") && item.hasPlaylists){
					mTabList.add(item);
				}else if(mTrackType.equals("albums") && item.hasAlbums){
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
		// The view is inflated once and kept across view recreation. A kept view still attached to
		// an old parent must be detached before it can be returned.
		if (cview == null) {
			cview = inflater.inflate(R.layout.frag_tidal_whatsnew_gridview_tracks, null);
		} else {
			if (cview.getParent() != null) {
				ViewGroup vg = (ViewGroup) cview.getParent();
				vg.removeView(cview);
			}
		}
		// Order matters: bindSlots registers on the adapter that initView creates, and updateTheme
		// in initUtils reads views that initView looks up.
		initView();
		bindSlots();
		initUtils();
		return cview;
	}

	/**
	 * Runs after the view exists, so the first request can update it. With no tabs, the empty view
	 * is shown and nothing is requested.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		if(null!=mTabList && mTabList.size()>0){
			// The first tab loads first, starting from its current offset, which is 0 on
			// a fresh instance.
			searchingTracks(mTabList.get(0).path,mOneRequestCount,mTrackType);
		}else{
			showEmptyView(true);
		}
	}

	/**
	 * Fills the header and the tab labels from the tab list, so setInitData must have run first.
	 * Tab names pass through SkinResourcesUtils before display.
	 */
	@Override
	public void initView() {
		mResources = ZentaliaApplication.me.getResources();
		
		vback = (Button) cview.findViewById(R.id.vback);
		vtitle = (TextView) cview.findViewById(R.id.vtitle);
		vmore = (Button) cview.findViewById(R.id.vmore);
		/* 显示菜单 */
		vmore.setVisibility(View.VISIBLE);
		// 内容
		initPageView(cview);
		
		//radio tablayout
		vtabLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
		vtabLayout.setVisibility(View.VISIBLE);
		btnRadioGroup = (RadioGroup) cview.findViewById(R.id.radiogroup);
		radioBtn_One = (RadioButton) cview.findViewById(R.id.radio_one);
		radioBtn_Two = (RadioButton) cview.findViewById(R.id.radio_two);
		radioBtn_Three = (RadioButton) cview.findViewById(R.id.radio_three);
		
		// Loops over the tab count but writes only the first three buttons, because higher indexes
		// fall through all branches.
		for (int i = 0 ;i < mRadioBtnCount ;i++) {
			String tabName = SkinResourcesUtils.getStringFormatAa(mTabList.get(i).name);
			
			if (i == 0) {
				radioBtn_One
						.setText(tabName);
			} else if (i == 1) {
				radioBtn_Two
						.setText(tabName);
			} else if (i == 2) {
				radioBtn_Three
						.setText(tabName);
			}
		}
		
		// Hiding is posted to uihd, so it takes effect after this pass finishes rather than
		// immediately.
		if(mRadioBtnCount <= 1)hideTableLayout();
		
		initPTRBox(cview);
		
		vtitle.setText(mTitle);
		setEmptyText(cview, SkinResourcesUtils.getString("tidal_NO_Result"));
		showEmptyView(false);
		
		// The adapter receives the content type, and its list is supplied later through
		// refreshAdapter on the UI handler.
		adapter = new TiDalWhatsNewGridViewAdapter(getActivity(), mTrackType, -1);
		vptrGrid.setAdapter(adapter);
	}

	/**
	 * Wires the header buttons, pull gestures, tab switching and item taps. All listeners read
	 * mCurrCheckedType to pick the active tab's data.
	 */
	@Override
	public void bindSlots() {
		vmore.setOnClickListener(btnListener);
		vback.setOnClickListener(btnListener);
		
		vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnPullableRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				// Pull-down does not refetch. The indicator closes at once and only the adapter's
				// initial-show flag is cleared.
				if(null != pullToRefreshLayout)pullToRefreshLayout.refreshCompleted();
				if(null == adapter) return;
				adapter.setInitShow(false);
			}
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// The indicator closes before the request, so the progress dialog is the only sign
				// that a page is loading.
				pullToRefreshLayout.loadmoreCompleted();
				// Guards against a tab index beyond the tab list, for example tab three selected
				// when only two tabs exist.
				if(null == mTabList || mCurrCheckedType >= mTabList.size())return;
				// The offset for the next page is the active tab's offset reached.
				if(mCurrCheckedType == RADIO_ONE){
					searchingTracks(mTabList.get(0).path,mOneRequestCount,mTrackType);
				}else if(mCurrCheckedType == RADIO_TWO){
					searchingTracks(mTabList.get(1).path,mTwoRequestCount,mTrackType);
				}else if(mCurrCheckedType == RADIO_THREE){
					searchingTracks(mTabList.get(2).path,mThreeRequestCount,mTrackType);
				}
			}
		});
		
		// A tab with items already loaded redraws from memory. An empty tab is requested from
		// offset 0, and searchingTracks skips that request if another one is in flight.
		btnRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup arg0, int id) {
				if (id == radioBtn_One.getId()) {
					mCurrCheckedType = RADIO_ONE;
					if (null != mOneList && mOneList.size() > 0) {
						refreshAdapter(mOneList);
					}else{
						searchingTracks(mTabList.get(0).path,0,mTrackType);
					}
				} else if (id == radioBtn_Two.getId() && mRadioBtnCount > 1) {
					mCurrCheckedType = RADIO_TWO;
					if (null != mTwoList && mTwoList.size() > 0) {
						refreshAdapter(mTwoList);
					}else{
						searchingTracks(mTabList.get(1).path,0,mTrackType);
					}
				} else if (id == radioBtn_Three.getId() && mRadioBtnCount > 2) {
					mCurrCheckedType = RADIO_THREE;
					if (null != mThreeList && mThreeList.size() > 0) {
						refreshAdapter(mThreeList);
					}else{
						searchingTracks(mTabList.get(2).path,0,mTrackType);
					}
				}
				// Highlights the active tab. If the tapped button had no tab behind it,
				// mCurrCheckedType is unchanged and the highlight stays where it was.
				updateRadioGroup(mCurrCheckedType);
			}
		});
		
		// pos indexes the active tab's list, which matches the grid as long as refreshAdapter last
		// received that same list.
		adapter.setOnItemClickedListener(new TiDalWhatsNewGridViewAdapter.IOnItemClickedListener() {
			@Override
			public void onItemClicked(int pos) {
				if(mCurrCheckedType == RADIO_ONE){
					FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();
					frag.setInitData(mOneList.get(pos),mTrackType);
					FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
				}else if(mCurrCheckedType == RADIO_TWO){
					FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();
					frag.setInitData(mTwoList.get(pos),mTrackType);
					FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
				}else if(mCurrCheckedType == RADIO_THREE){
					FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();
					frag.setInitData(mThreeList.get(pos),mTrackType);
					FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
				}
				// This page is hidden after the detail page is added, so its fields keep the pages
				// already loaded.
				FragTabUtils.hide(getActivity(), FragTabWhatsNewGridViewTracks.this);
			}
		});
	}

	@Override
	public void initUtils() {
		updateTheme();
	}

	/**
	 * Back pops this page, and the menu button opens the search page on top and hides this one.
	 */
	View.OnClickListener btnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == vback) {
				FragTabUtils.popBack(getActivity());
			} else if (v == vmore) {
				FragTiDalSearchMain frag = new FragTiDalSearchMain();
				FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
				FragTabUtils.hide(getActivity(), FragTabWhatsNewGridViewTracks.this);
			}
		}
	};

	/**
	 * Applies skin colours to the tab row and buttons and highlights the first tab, matching the
	 * initial value of mCurrCheckedType.
	 */
	private void updateTheme(){
		vtabLayout.setBackgroundColor(GlobalUIConfig.color_content_bg);
		btnRadioGroup.setBackgroundColor(GlobalUIConfig.color_content_bg);
		updateRadioTextColor();
		//surface radiogroup button
		updateRadioGroup(RADIO_ONE);
	}
	
	/**
	 * update text color
	 */
	private void updateRadioTextColor() {
		// Each button uses a checked-state colour list: grey when unchecked and the highlight
		// colour when checked.
		radioBtn_One
				.setTextColor(SkinResourcesUtils.getCheckedColorStateList(
						GlobalUIConfig.color_gray,
						GlobalUIConfig.color_hight));
		radioBtn_Two
				.setTextColor(SkinResourcesUtils.getCheckedColorStateList(
						GlobalUIConfig.color_gray,
						GlobalUIConfig.color_hight));
		radioBtn_Three
				.setTextColor(SkinResourcesUtils.getCheckedColorStateList(
						GlobalUIConfig.color_gray,
						GlobalUIConfig.color_hight));
	}
	
	/**
	 * update radiogroup button
	 */
	Drawable wrapDraw = null;

	/**
	 * All three buttons are cleared before the tinted drawable goes on the chosen one, so at most
	 * one carries the highlight. An unknown type leaves none highlighted.
	 */
	private void updateRadioGroup(int type) {
		// The tinted drawable is built once and reused, so a later theme colour change does not
		// retint it.
		if (null == wrapDraw) {
			wrapDraw = SkinResourcesUtils.getWrapDrawable(
					ZentaliaApplication.me.getResources().getDrawable(
							R.drawable.select_tabs_radiobtn_color));
			wrapDraw = SkinResourcesUtils.getTintDrawable(wrapDraw,
					GlobalUIConfig.color_app_theme);
		}
		radioBtn_One.setBackground(null);
		radioBtn_Two.setBackground(null);
		radioBtn_Three.setBackground(null);
		
		if (null != wrapDraw) {
			if (type == RADIO_ONE) {
				radioBtn_One.setBackground(wrapDraw);
			} else if (RADIO_TWO == type) {
				radioBtn_Two.setBackground(wrapDraw);
			} else if (RADIO_THREE == type) {
				radioBtn_Three.setBackground(wrapDraw);
			}
		}
	}
	
	/**
	 * Posted rather than run directly, so it applies after the current UI pass.
	 */
	private void hideTableLayout(){
		Handler hd = uihd;
		if(null==hd)return;
		hd.post(new Runnable() {
			@Override
			public void run() {
				vtabLayout.setVisibility(View.GONE);
			}
		});
	}
	
	/**
	 * 搜索
	 * @param path
	 * @param offset
	 * @param trackType
	 */
	private void searchingTracks(String path,int offset,String trackType){
		// Only one request runs at a time. A load-more or tab switch arriving while a request is
		// in flight is dropped, not queued; an empty tab switched to meanwhile is requested once
		// the earlier page arrives. isSearching is cleared in onSuccess, in onFailed or in
		// noMoreToLoad.
		if(isSearching)return;
		isSearching = true;
		// Recorded so onSuccess can tell whether the tab changed while the request was in flight.
		mRequestType = mCurrCheckedType;
		mRequestOffset = offset;
		ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Loading____"));
		// Fallback that hides the progress dialog after 20 seconds if no callback does. The one
		// left from an earlier request is cancelled first. noMoreToLoad clears it together with
		// every other pending runnable on uihd.
		uihd.removeCallbacks(mProgDlgTimeout);
		uihd.postDelayed(mProgDlgTimeout, 20*1000);
		showEmptyView(false);
		// Image sizes are chosen per content type, and any other type sends an empty size.
		String imageDimensions = "";
		if(trackType.equals("playlists")){
			imageDimensions="320x214";
		}else if(trackType.equals("albums")){
			imageDimensions="160x160";
		}else{
			imageDimensions="";
		}
		
		// A tab counts as exhausted only once a non-empty page has set its total and the offset
		// reached equals it. For example, total 120 after pages of 50, 50 and 20 gives 120 ==
		// 120, so no further request is sent. A total of 0 never blocks a request.
		if(mCurrCheckedType == RADIO_ONE ){
			// The exhaustion check uses the active tab's counters, not the offset argument.
			if(mOneTotal == mOneRequestCount && mOneTotal!=0){
				noMoreToLoad();
			}else{	
				TiDalRequestAction.getTracks("featured", path, trackType, imageDimensions, offset, PAGE_SIZE, trackListener);
			}
		}else if(mCurrCheckedType == RADIO_TWO){
			if(mTwoTotal == mTwoRequestCount && mTwoTotal!=0){
				noMoreToLoad();
			}else{
				TiDalRequestAction.getTracks("featured", path, trackType, imageDimensions, offset, PAGE_SIZE, trackListener);
			}
		}else if(mCurrCheckedType == RADIO_THREE){
			if(mThreeTotal == mThreeRequestCount && mThreeTotal!=0){
				noMoreToLoad();
			}else{
				TiDalRequestAction.getTracks("featured", path, trackType, imageDimensions, offset, PAGE_SIZE, trackListener);
			}
		}
	}
	
	/**
	 * Ends a request that was never sent. removeCallbacksAndMessages(null) also drops the timeout
	 * and any adapter refresh or tab-row hide still queued on uihd.
	 */
	private void noMoreToLoad(){
		final Handler hd = uihd;
		if(null==hd){
			ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
			loadmoreCompleted();
			return;
		}
		hd.removeCallbacksAndMessages(null);
		hd.post( new Runnable() {
			@Override
			public void run() {
				ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
				// isSearching stays true until this posted runnable runs, so a load-more arriving
				// in between is still dropped.
				isSearching = false;
				loadmoreCompleted();
			}
		});
	}
	
	/**
	 * Returns the items of the new page that are not already in the active tab's list. Playlists
	 * are compared by uuid and other types by song_id. For example, a list holding A and B and a
	 * page of B and C yields just C. Each item is checked against every stored item, so the cost
	 * grows with both sizes.
	 */
	private List<TiDalTracksBaseItem> filterRepeatItems(String trackTpye,List<TiDalTracksBaseItem> list){
		List<TiDalTracksBaseItem> temp = null;
		if(mCurrCheckedType == RADIO_ONE ){
			// With nothing stored yet, the page is returned as the same list object, and repeats
			// within the page itself are not filtered.
			if(null ==mOneList || mOneList.size()==0)return list;
			temp = new ArrayList<TiDalTracksBaseItem>();
			int tLentgth = list.size();
			for(int i =0;i<tLentgth;i++){
				TiDalTracksBaseItem item = list.get(i);
				int mLentgth = mOneList.size();
				boolean bRepeat = false;
				for(int j =0;j<mLentgth;j++){
					TiDalTracksBaseItem temp2 = mOneList.get(j);
					// In playlist mode, a stored item that is not a playlist item never matches.
					if(trackTpye.equals("playlists")){
						if((temp2 instanceof TiDalPlaylistsTracksItem) && ((TiDalPlaylistsTracksItem)temp2).uuid.equals(((TiDalPlaylistsTracksItem)item).uuid)){
							bRepeat = true;
							break;
						}
					}
					else if(temp2.song_id==item.song_id){
						bRepeat = true;
						break;
					}
				}
				// Kept items stay in their order within the page.
				if(!bRepeat){
					temp.add(item);
				}
			}
			return temp;
		}else if(mCurrCheckedType == RADIO_TWO){
			if(null ==mTwoList || mTwoList.size()==0)return list;
			temp = new ArrayList<TiDalTracksBaseItem>();
			int tLentgth = list.size();
			for(int i =0;i<tLentgth;i++){
				TiDalTracksBaseItem item = list.get(i);
				int mLentgth = mTwoList.size();
				boolean bRepeat = false;
				for(int j =0;j<mLentgth;j++){
					TiDalTracksBaseItem temp2 = mTwoList.get(j);
					if(trackTpye.equals("playlists")){
						if((temp2 instanceof TiDalPlaylistsTracksItem) && ((TiDalPlaylistsTracksItem)temp2).uuid.equals(((TiDalPlaylistsTracksItem)item).uuid)){
							bRepeat = true;
							break;
						}
					}
					else if(temp2.song_id==item.song_id){
						bRepeat = true;
						break;
					}
				}
				if(!bRepeat){
					temp.add(item);
				}
			}
			return temp;
		}else if(mCurrCheckedType == RADIO_THREE){
			if(null ==mThreeList || mThreeList.size()==0)return list;
			temp = new ArrayList<TiDalTracksBaseItem>();
			int tLentgth = list.size();
			for(int i =0;i<tLentgth;i++){
				TiDalTracksBaseItem item = list.get(i);
				int mLentgth = mThreeList.size();
				boolean bRepeat = false;
				for(int j =0;j<mLentgth;j++){
					TiDalTracksBaseItem temp2 = mThreeList.get(j);
					if(trackTpye.equals("playlists")){
						if((temp2 instanceof TiDalPlaylistsTracksItem) && ((TiDalPlaylistsTracksItem)temp2).uuid.equals(((TiDalPlaylistsTracksItem)item).uuid)){
							bRepeat = true;
							break;
						}
					}
					else if(temp2.song_id==item.song_id){
						bRepeat = true;
						break;
					}
				}
				if(!bRepeat){
					temp.add(item);
				}
			}
			return temp;
		}
		return list;
	}
	
	/**
	 * Requests the active tab from offset 0 only if it has never received a page. Otherwise the
	 * tab switch has already shown its stored list.
	 */
	private void requestCheckedTab(){
		if(mCurrCheckedType == RADIO_ONE && null == mOneList){
			searchingTracks(mTabList.get(0).path,0,mTrackType);
		}else if(mCurrCheckedType == RADIO_TWO && null == mTwoList){
			searchingTracks(mTabList.get(1).path,0,mTrackType);
		}else if(mCurrCheckedType == RADIO_THREE && null == mThreeList){
			searchingTracks(mTabList.get(2).path,0,mTrackType);
		}
	}
	
	/**
	 * Hands the list to the adapter through uihd and redraws it. The reference passed is the tab's
	 * own list.
	 */
	private void refreshAdapter(final List<TiDalTracksBaseItem> list){
		Handler hd = uihd;
		if(null==hd)return;
		hd.post(new Runnable() {
			@Override
			public void run() {
				adapter.setCurrList(list);
				adapter.notifyDataSetChanged();
			}
		});
	}
	
	/**
	 * Receives each page. The dialog and isSearching are reset first so a follow-up request can
	 * start right away. The page is then stored only if its tab is still active.
	 */
	TiDalRequestAction.IOnTiDalRequestTracksDetailListener trackListener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {
		@Override
		public void onSuccess(final String trackType,final int total,final List<TiDalTracksBaseItem> list) {
			ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
			isSearching = false;
			loadmoreCompleted();
			if(null==uihd)return;
			// A page for a tab the user has left is discarded with its counters untouched. The
			// now-active tab is fetched if it has no page yet.
			if(mRequestType != mCurrCheckedType){
				requestCheckedTab();
				return;
			}
			if(mCurrCheckedType == RADIO_ONE ){
				if(null!=list && list.size()>0){
					showEmptyView(false);
					mOneTotal = total;
					if (null == mOneList){
						// The request count moves to the end of each page received, so the next
						// load-more offset equals the server position. For example, a first page of
						// 50 gives offset 50. If the next 50 contain 3 repeats, the count becomes
						// 100. A page delivered twice (cached copy, then network) does not move it
						// twice.
						mOneRequestCount += list.size();
						mOneList = list;
					}else{
						 // The offset reached counts the page's raw size, repeats included, so it
						 // tracks the server position rather than the number of items shown.
						 List<TiDalTracksBaseItem> temp = filterRepeatItems(trackType, list);
						 if(null !=temp ){
							  mOneRequestCount = mRequestOffset + list.size();
							  mOneList.addAll(temp);
						 }
					}
					refreshAdapter(mOneList);
				}else {
					// An empty page keeps the total and the offset unchanged, so the next
					// load-more asks for the same offset. The empty view appears only if the tab
					// holds nothing.
					if(mOneList==null || mOneList.size()<=0){
						showEmptyView(true);
					}
				}
			}else if(mCurrCheckedType == RADIO_TWO){
				if(null!=list && list.size()>0){
					showEmptyView(false);
					mTwoTotal = total;
					if (null == mTwoList){
						mTwoRequestCount += list.size();
						mTwoList = list;
					}else{
						 List<TiDalTracksBaseItem> temp = filterRepeatItems(trackType, list);
						 if(null !=temp ){
							 mTwoRequestCount = mRequestOffset + list.size();
							 mTwoList.addAll(temp);
						 }
					}
					refreshAdapter(mTwoList);
				}else {
					if(mTwoList==null || mTwoList.size()<=0){
						showEmptyView(true);
					}
				}
			}else if(mCurrCheckedType == RADIO_THREE){
				if(null!=list && list.size()>0){
					showEmptyView(false);
					mThreeTotal = total;
					if (null == mThreeList){
						mThreeRequestCount += list.size();
						mThreeList = list;
					}else{
						 List<TiDalTracksBaseItem> temp = filterRepeatItems(trackType, list);
						 if(null !=temp ){
							 mThreeRequestCount = mRequestOffset + list.size();
							 mThreeList.addAll(temp);
						 }
					}
					refreshAdapter(mThreeList);
				}else {
					if(mThreeList==null || mThreeList.size()<=0){
						showEmptyView(true);
					}
				}
			}
		}
		
		@Override
		public void onFailed(Throwable error) {
			// Clears the in-flight flag without touching any counters, so a retry through
			// load-more repeats the same offset.
			isSearching = false;
			loadmoreCompleted();
			if(null==uihd){
				ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
				return;
			}
			uihd.post(new Runnable() {
				@Override
				public void run() {
					ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
					if(null == adapter) return;
					// The empty view follows whatever list the adapter currently holds rather than
					// the active tab's own list.
					if(null != adapter.getCurrList() && adapter.getCurrList().size() > 0){
						showEmptyView(false);
					}else{
						showEmptyView(true);
					}
				}
			});
		}
	};
	
	/**
	 * The base class handles the notification first. A MessageMenuObject payload triggers no
	 * further work here.
	 */
	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);
		if (data instanceof MessageMenuObject) {
			((MessageMenuObject) data).getType();
		}
	}

	/**
	 * Recolours the group box and the grid with the content background and clears the tab row
	 * padding. The two view lookups are null-checked, but vptrGrid must already be set by
	 * initPageView.
	 */
	private void updateThemeFabriq() {
		View groupBox = cview.findViewById(R.id.vgroupbox);
		if (groupBox != null) {
			groupBox.setBackgroundColor(GlobalUIConfig.color_content_bg);
		}
		LinearLayout tabhost_layout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
		if (tabhost_layout != null) {
			tabhost_layout.setPadding(0, 0, 0, 0);
		}
		vptrGrid.setBackgroundColor(GlobalUIConfig.color_content_bg);
	}
}
