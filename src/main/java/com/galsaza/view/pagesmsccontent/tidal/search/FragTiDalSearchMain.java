/*
 * Runs a four-tab catalog search screen (artists, tracks, albums, playlists) whose results page
 * into a pull-to-refresh list. The list carries two header rows, a search box that opens a history
 * popup and a tab strip, and a fixed twin tab bar appears once the search box scrolls away; the
 * two tab groups keep the same button checked. Each tab keeps its own accumulated list, server
 * total and received count. A searching method shows a progress dialog and asks for PAGE_SIZE more
 * items starting at the received count; its listener appends the page and posts the UI update to
 * the handler. A single busy flag lets only one request run at a time across all tabs, and tapping
 * a row opens a detail fragment or, on the tracks tab, queues the whole loaded list for playback.
 */
package com.galsaza.view.pagesmsccontent.tidal.search;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnezo.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.tidal.TiDalRequestAction;
import com.galsaza.action.tidal.TiDalRequestURLContent;
import com.galsaza.action.tidal.TiDalSharedPrefer;
import com.galsaza.adapter.ScrollImageAdapterListener;
import com.galsaza.adapter.tidal.TiDalSearchMainAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.SearchHistoryItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.view.dlg.DlgSearchHistory;
import com.galsaza.view.pagesmsccontent.FragTabUtils;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.mymusic.FragTabMyMusicTracksDetail;
import com.galsaza.view.pagesmsccontent.tidal.mymusic.FragTidalArtistDetail;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Uses the inherited cview, vptrList, vptrBox, bAlarmMode and option-dialog helpers. initView must
 * run before onActivityCreated, because header rows are added to vptrList before its adapter is
 * set.
 */
public class FragTiDalSearchMain extends FragTidalBase implements IInitView, Observer{
	
	/**
	 * Tab indexes in radio-button order: artists, tracks, albums, playlists. mCheckedType holds
	 * one of them and indexes the children of both radio groups; the first tab is tested as the
	 * literal 0 in most places.
	 */
	public static final int RADIO_ONE = 0;
	public static final int RADIO_TWO = 1;
	public static final int RADIO_THREE = 2;
	public static final int RADIO_FOUR = 3;
	
	private Button vback;
	private TextView vtitle;
	private Button vmore = null;
	private Button vSearchBtnIcon;
	private LinearLayout vtabLayout;
	private RelativeLayout vsearch_box;
	private RelativeLayout vSearchBoxBG;
	private TextView vEmptyHint = null;
	private TextView vSearch_Msg;
	private LinearLayout vlistTabLayout;
	/**
	 * History popup opened from the search box. Picking an entry starts a new query, and the popup
	 * is dismissed on pause.
	 */
	private DlgSearchHistory dlgSearch;
	
	/**
	 * True from onCreate until the first onActivityCreated runs the initial search. When the view
	 * is later re-created it stays false, so the cached list of the current tab is rebound instead
	 * of searching again.
	 */
	private boolean needLoadNextPage = false;
	/**
	 * Busy flag shared by all four tabs. It is set just before a request is sent and cleared by
	 * that request's listener or by noMoreToLoad. While it is set, every searching method returns
	 * at once, so a tab switch during a request is served when the listener re-runs
	 * selectGroupBtn.
	 */
	private boolean mSearching = false;
	/**
	 * Query used for every page request; a searching method that receives a different string
	 * adopts it and clears the displayed rows.
	 */
	private String mSearchKey = "";
	/**
	 * Items requested per page; also turns a clicked row position into the offset of its page when
	 * a track queue is built.
	 */
	private final int PAGE_SIZE = 50;
	/**
	 * View updates from request callbacks and timers are posted here, and noMoreToLoad empties it
	 * of all pending work.
	 */
	private Handler uihd = new Handler();
	/**
	 * Kept as a single instance so removeCallbacks can cancel the previous 15-second timeout
	 * before a new one is scheduled. It only hides the progress dialog in case no listener did so
	 * in time.
	 */
	private final Runnable mProgDlgTimeout = new Runnable() {
		@Override
		public void run() {
			ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
		}
	};
	private Resources mResources = null;
	
	 private View tabView = null;
	 private RadioGroup listRadioGroup = null;
	 private RadioGroup btnRadioGroup = null;
	 private RadioButton radioBtn_One = null;
	 private RadioButton radioBtn_Two = null;
	 private RadioButton radioBtn_Three = null;
	 private RadioButton radioBtn_Four = null;
	 /**
	  * Selected tab, 0 to 3. selectGroupBtn sets it, and the listeners compare against it to tell
	  * whether the user switched tabs while their request ran.
	  */
	 private int mCheckedType = 0;
	 /**
	  * For each tab, Total is the server's totalItems from the last reply and RequestCount is the
	  * number of items received so far. The count is both the offset of the next request and the
	  * end test: with a total of 120, pages of 50, 50 and 20 raise the count to 50, 100 and 120,
	  * and the next call sees 120 == 120 and stops.
	  */
	 private int mOneTotal = 0;
	 private int mOneRequestCount = 0;
	 private int mTwoTotal = 0;
	 private int mTwoRequestCount = 0;
	 private int mThreeTotal = 0;
	 private int mThreeRequestCount = 0;
	 private int mFourTotal = 0;
	 private int mFourRequestCount = 0;
	 /**
	  * Accumulated results per tab. Each stays null until the first non-null page, which is
	  * adopted as the list object; later pages are appended to it, and clearList empties it in
	  * place.
	  */
	 private List<TiDalTracksBaseItem> mOneList = null;
	 private List<TiDalTracksBaseItem> mTwoList = null;
	 private List<TiDalTracksBaseItem> mThreeList = null;
	 private List<TiDalTracksBaseItem> mFourList = null;
	 /**
	  * Tinted tab background, built once on first use and set on the selected button of both
	  * groups.
	  */
	 Drawable wrapDraw = null;
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dlgSearch = new DlgSearchHistory(getActivity(), "tidal_search");
		
		needLoadNextPage = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (cview == null) {
			cview = inflater.inflate(R.layout.frag_tidal_search_main, null);
			initView();
		} else {
			ViewGroup parent = (ViewGroup) cview.getParent();
			if (parent != null)
				parent.removeView(cview);
		}
		
		bindSlots();
		initUtils();
		
		return cview;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		vptrList.setAdapter(createAdapter());
		
		if (!needLoadNextPage) 
		{
			vptrList.setVisibility(View.VISIBLE);
			// Picks the cached list of the current tab; any value other than 0, 1 or 2 falls
			// through to the playlists list. A null list leaves the new adapter empty.
			List<TiDalTracksBaseItem> list = mCheckedType == 0 ? mOneList : mCheckedType == 1 ? mTwoList : mCheckedType == 2 ? mThreeList : mFourList;
			if (list != null)
				refreshAdapter(mCheckedType, list);
			return;
		}
		
		// First display only: searches the artists tab with the trimmed key given through
		// setSearchKey. An empty or blank key leaves the list untouched.
		if((mSearchKey != null) && (mSearchKey.trim().length() > 0))
	    {
			mSearchKey = mSearchKey.trim();
			searchingOne(mSearchKey);
	    }
		
		// Cleared whether or not a search ran, so a later view re-creation restores cached lists
		// instead.
		needLoadNextPage = false;
	}
	
	@Override
	public void onPause() {
		super.onPause();

		if (dlgSearch != null && dlgSearch.isShowing()) {
			dlgSearch.dismiss();
		}
	}
    
    @Override
	public void initView() {
    	mResources = ZentaliaApplication.me.getResources();
    	vback 		= (Button) cview.findViewById(R.id.vback);
		vtitle 		= (TextView) cview.findViewById(R.id.vtitle);
		vEmptyHint  = (TextView) cview.findViewById(R.id.vemptyHint);
		vtabLayout 	    = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
		btnRadioGroup 	= (RadioGroup) cview.findViewById(R.id.radiogroup);
		radioBtn_One 	= (RadioButton) cview.findViewById(R.id.radio_one); 
		radioBtn_Two 	= (RadioButton) cview.findViewById(R.id.radio_two); 
		radioBtn_Three  = (RadioButton) cview.findViewById(R.id.radio_three); 
		radioBtn_Four  = (RadioButton) cview.findViewById(R.id.radio_four); 
		
		// Labels come from skin strings, upper-cased. The header copy below gets the same four
		// strings in the same order, so index i means the same tab in both groups.
		radioBtn_One.setText(SkinResourcesUtils.getString("tidal_Artists").toUpperCase());
		radioBtn_Two.setText(SkinResourcesUtils.getString("tidal_Tracks").toUpperCase());
		radioBtn_Three.setText(SkinResourcesUtils.getString("tidal_Albums").toUpperCase());
		radioBtn_Four.setText(SkinResourcesUtils.getString("tidal_Playlists").toUpperCase());
		vSearch_Msg = (TextView) cview.findViewById(R.id.vsearch_msg);
		vmore       = (Button) cview.findViewById(R.id.vmore);
		// The more button stays disabled and invisible on this screen; updateTheme still tints it.
		vmore.setEnabled(false);
		vmore.setVisibility(View.INVISIBLE);
		vEmptyHint.setText(SkinResourcesUtils.getString("tidal_NO_Result"));
		
		initPageView(cview);
		initPTRBox(cview);
		
		// The prompt depends only on whether Wi-Fi is switched on, not on whether any network is
		// actually reachable.
		WifiManager wm = (WifiManager)ZentaliaApplication.me.getSystemService(Context.WIFI_SERVICE);
	    if(wm.isWifiEnabled())
	    {
	    	String title = SkinResourcesUtils.getString("tidal_Find_your_favorite_music");
            String name = SkinResourcesUtils.getString("tidal_Search_for_artists_tracks_albums_playlists");
            // Html.fromHtml renders the title and a gray subtitle on two lines.
            vSearch_Msg.setText(Html.fromHtml(String.format("%s <br> %s", title,
                    "<font color=#999999>" + name + "</font>")));
	    	Drawable drawable = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "icon_available_search_an");
	        if (drawable != null) {
	            // setCompoundDrawables draws with the drawable's own bounds, so they are set to
	            // its minimum size first; without this the icon would have zero size.
	            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
	            vSearch_Msg.setCompoundDrawables(null, drawable ,null, null);
	        }
	    }
	    else
	    {
	    	vSearch_Msg.setText(SkinResourcesUtils.getString("tidal_Search_isn_t_available_the_phone_isn_t_connect_to_the_Internet"));
	    	Drawable drawable = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "icon_not_available_search_an");
	        if (drawable != null) {
	            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
	            vSearch_Msg.setCompoundDrawables(null, drawable ,null, null);
	        }
	    }
		
		// Search box inflated as a list header. It is a Button whose text shows the chosen key,
		// and clicking it only opens the history popup.
		View searchBoxView = View.inflate(getActivity(), R.layout.item_ttpod_search_box, null);
		vSearchBoxBG = (RelativeLayout) searchBoxView.findViewById(R.id.relayout1);
		vsearch_box = (RelativeLayout) searchBoxView.findViewById(R.id.vsearch_box);
		vSearchBtnIcon = (Button) searchBoxView.findViewById(R.id.vearch_btn);
		vSearchBtnIcon.setHint(SkinResourcesUtils.getString("tidal_Search"));
		vSearchBtnIcon.setTextColor(Color.BLACK);
		vSearchBtnIcon.setHintTextColor(ZentaliaApplication.me.getResources().getColor(R.color.gray));
		// Header order matters: the search box is row 0 and the tab strip row 1, which onScrolling
		// relies on.
		vptrList.addHeaderView(searchBoxView);
		vptrList.setHeaderDividersEnabled(false);
		
		 // Second header: a copy of the tab bar whose inner layout stays hidden until a history
		 // entry is picked.
		 tabView = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab_radiogroup_4_radiobtns, null);
		 vlistTabLayout = (LinearLayout) tabView.findViewById(R.id.tabhost_layout);
		 listRadioGroup = (RadioGroup) tabView.findViewById(R.id.radiogroup);
		 ((RadioButton) listRadioGroup.getChildAt(0)).setText(SkinResourcesUtils.getString("tidal_Artists").toUpperCase());
		 ((RadioButton) listRadioGroup.getChildAt(1)).setText(SkinResourcesUtils.getString("tidal_Tracks").toUpperCase());
		 ((RadioButton) listRadioGroup.getChildAt(2)).setText(SkinResourcesUtils.getString("tidal_Albums").toUpperCase());
		 ((RadioButton) listRadioGroup.getChildAt(3)).setText(SkinResourcesUtils.getString("tidal_Playlists").toUpperCase());
		 vlistTabLayout.setVisibility(View.GONE);
		
		vptrList.addHeaderView(tabView);
        
        // The fixed tab bar and the empty hint start hidden; onScrolling and the request listeners
        // reveal them.
        vtabLayout.setVisibility(View.GONE);
        vEmptyHint.setVisibility(View.GONE);
        vtitle.setText(SkinResourcesUtils.getString("tidal_Tidal_Search"));
	}
    
	@Override
	public void bindSlots() {
		vback.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { FragTabUtils.popBack(getActivity()); } });
		
		// The two tab groups mirror each other. A change in one runs selectGroupBtn, then checks
		// the button at the same index in the other group. That fires the other group's listener
		// once with the same tab, and the echo ends there because checking an already checked
		// button raises no change. selectGroupBtn matches ids against the fixed bar's buttons.
		listRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				selectGroupBtn(checkedId);
				RadioButton btn = (RadioButton) btnRadioGroup.getChildAt(mCheckedType);
				if(btn != null)
					btn.setChecked(true);
				
			}
		});
		
		btnRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				selectGroupBtn(checkedId);
				RadioButton btn = (RadioButton) listRadioGroup.getChildAt(mCheckedType);
				 if(btn != null)
					 btn.setChecked(true);
			}
		});
		
		dlgSearch.setOnHistoryItemClickListener(new DlgSearchHistory.OnHistoryItemClickListener() {
			
			@Override
			public void onClick(SearchHistoryItem result) {
				vlistTabLayout.setVisibility(View.VISIBLE);
				clearList();
				vSearchBtnIcon.setText(result.searchKey);
				if(mCheckedType == 0)
					searchingOne(result.searchKey);
				else if(RADIO_TWO == mCheckedType)
					searchingTwo(result.searchKey);
				else if(RADIO_THREE == mCheckedType)
					searchingThree(result.searchKey);
				else if(RADIO_FOUR == mCheckedType)
					searchingFour(result.searchKey);
			}
		});
		
		vsearch_box.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					dlgSearch.show(arg0);
				}
			});
    	
		dlgSearch.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				FragTabUtils.reShow(getActivity());
			}
		});
		
        vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnPullableRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				clearImageCache();
				pullToRefreshLayout.refreshCompleted();
				TiDalSearchMainAdapter adapter = getAdapter();
				if(adapter == null)
					return;
			}
			
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				pullToRefreshLayout.loadmoreCompleted();
				if(mCheckedType == 0)
					searchingOne(mSearchKey);
				else if(RADIO_TWO == mCheckedType)
					searchingTwo(mSearchKey);
				else if(RADIO_THREE == mCheckedType)
					searchingThree(mSearchKey);
				else if(RADIO_FOUR == mCheckedType)
					searchingFour(mSearchKey);
			}
			
		});
        
		vptrList.setOnScrollListener(new ScrollImageAdapterListener() {
			
			@Override
			public void prepareDisplayImage(AbsListView view, int scrollState) {
				TiDalSearchMainAdapter adapter = getAdapter();
				if(adapter == null)
					return;
			}
			
			@Override
			public void makeDisplayImage(AbsListView view, int firstVisible) {
				displayImage(firstVisible);
			}

			@Override
			public void onScrolling(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if(firstVisibleItem>=1)
				{
					vtabLayout.setVisibility(View.VISIBLE);
				}
				else
				{
					vtabLayout.setVisibility(View.GONE);
				}
			}
			
		});
		
	}
	
	private void displayImage(int fv) {
		TiDalSearchMainAdapter adapter = getAdapter();
		if(adapter == null)
			return;
		
		View v = null;
		if(mCheckedType == 0)
			v = getDestImageView(vptrList,fv,R.id.vicon1);
		else if(mCheckedType == 1)
			v = getDestImageView(vptrList,fv,R.id.vicon2);
		else if(mCheckedType == 2)
			v = getDestImageView(vptrList,fv,R.id.vicon3);
		else if(mCheckedType == 3)
			v = getDestImageView(vptrList,fv,R.id.vicon4);
		
		if(v == null)
			return;
		
		try {
			AlbumInfo info = (AlbumInfo) adapter.getCurrList().get(fv);
		}catch(Exception e) {
		}
	}
	
	/**
	 * Shows the cached list of the tab whose button id matches, or requests it when that list is
	 * null or empty; with a blank key the request only ends the load animation. An id matching no
	 * button leaves mCheckedType as it was. The highlight is updated in every case, and the
	 * listeners call this again to show a tab the user switched to mid-request.
	 */
	private void selectGroupBtn(int id)
	{
		if(id == radioBtn_One.getId()) {
			 mCheckedType = 0;
			 if(mOneList != null && mOneList.size() > 0)
			 {
				refreshAdapter(mCheckedType, mOneList);
			 }
			 else
			 {
				 searchingOne(mSearchKey);
			 }
		} else if(id == radioBtn_Two.getId()) {
			 mCheckedType = 1;
			 if(mTwoList != null && mTwoList.size() > 0)
			 {
				 refreshAdapter(mCheckedType, mTwoList);
			 }
			 else
			 {
				 searchingTwo(mSearchKey);
			 }
		 } else if(id == radioBtn_Three.getId()) {
			 mCheckedType = 2;
			 if(mThreeList != null && mThreeList.size() > 0)
			 {
				 refreshAdapter(mCheckedType, mThreeList);
			 }
			 else
			 {
				 searchingThree(mSearchKey);
			 }
		 }else if(id == radioBtn_Four.getId()) {
			 mCheckedType = 3;
			 if(mFourList != null && mFourList.size() > 0)
			 {
				 refreshAdapter(mCheckedType, mFourList);
			 }
			 else
			 {
				 searchingFour(mSearchKey);
			 }
		 }
		
		updateRadioGroup(mCheckedType);
		
	}

	@Override
	public void initUtils() 
	{
		updateTheme();
	}
	
	/**
	 * Applies the current skin colors. The more button is tinted only when both the wrapped
	 * drawable and the color list are available. The search-box header is null-checked before
	 * painting, and the content area and both tab bars are painted too. Text colors are then reset
	 * and the first tab is marked as highlighted.
	 */
	private void updateTheme() {
            Drawable btnNormal = ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_icon_more);
            
            btnNormal = SkinResourcesUtils.getWrapDrawable(btnNormal);
            ColorStateList color = SkinResourcesUtils.getBtnClickColorStateList(
                                                GlobalUIConfig.color_navigationbar_title, GlobalUIConfig.color_gray);
            if (color != null && btnNormal != null) {
                Drawable btnNormal2 = SkinResourcesUtils.getTintListDrawable(btnNormal, color);

                vmore.setTextColor(color);    
                vmore.setBackground(btnNormal2);
            }

            if(vSearchBoxBG != null)
            	vSearchBoxBG.setBackgroundColor(GlobalUIConfig.color_navigationbar_bg);
           
            RelativeLayout vcontent = (RelativeLayout)cview.findViewById(R.id.vcontent);
            vEmptyHint.setTextColor(GlobalUIConfig.color_normal);
            vSearch_Msg.setTextColor(GlobalUIConfig.color_normal);
            vtabLayout.setBackgroundColor(GlobalUIConfig.color_content_bg);
            vcontent.setBackgroundColor(GlobalUIConfig.color_content_bg);
            vlistTabLayout.setBackgroundColor(GlobalUIConfig.color_content_bg);
            
            updateRadioGroupTextColor();
            updateRadioGroup(0);
	}
	
	private void updateThemeFabriq() {
        
        if(vSearchBoxBG != null)
        	vSearchBoxBG.setBackgroundColor(GlobalUIConfig.color_gray);
        
        RelativeLayout vcontent = (RelativeLayout)cview.findViewById(R.id.vcontent);
        vcontent.setBackgroundColor(mResources.getColor(R.color.white));
        vtabLayout.setBackgroundColor(GlobalUIConfig.color_content_bg);
        tabView.setBackgroundColor(GlobalUIConfig.color_content_bg);
        
        LinearLayout tablayout = (LinearLayout) tabView.findViewById(R.id.tabhost_layout); 
        if(tablayout != null) 
         {
        	 tablayout.setPadding(0,0,0,0);
         }
        
        vptrList.setBackgroundColor(GlobalUIConfig.color_content_bg);
        vptrList.setDivider(new ColorDrawable(GlobalUIConfig.color_content_bg));
        vptrList.setDividerHeight(2);
	}
	
	/**
	 * Each button in both tab groups gets gray text when unchecked and the highlight color when
	 * checked; a separate ColorStateList is built for every button.
	 */
	private void updateRadioGroupTextColor() 
	{
		radioBtn_One.setTextColor(SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
		radioBtn_Two.setTextColor(SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
		radioBtn_Three.setTextColor(SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
		radioBtn_Four.setTextColor(SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
		
		((RadioButton) listRadioGroup.getChildAt(0)).setTextColor(SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
		((RadioButton) listRadioGroup.getChildAt(1)).setTextColor(SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
		((RadioButton) listRadioGroup.getChildAt(2)).setTextColor(SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
		((RadioButton) listRadioGroup.getChildAt(3)).setTextColor(SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
	}
	
	/**
	 * The parameter shadows the field. All eight backgrounds are cleared, then the shared tinted
	 * drawable is set on the pair at that index in both groups. A value outside 0 to 3, or a null
	 * drawable, leaves every tab unmarked. The tint uses the app theme color read when the
	 * drawable is first built, so a later theme change does not retint it.
	 */
	private void updateRadioGroup(int mCheckedType) {
		int theme = GlobalUIConfig.color_app_theme;
        if(wrapDraw == null) {
        	Drawable drawable = ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
	        wrapDraw = SkinResourcesUtils.getWrapDrawable(drawable);
			wrapDraw = SkinResourcesUtils.getTintDrawable(wrapDraw, theme);
        }
        
    	radioBtn_One.setBackground(null);
    	radioBtn_Two.setBackground(null);
    	radioBtn_Three.setBackground(null);
    	radioBtn_Four.setBackground(null);
        ((RadioButton) listRadioGroup.getChildAt(0)).setBackground(null);
        ((RadioButton) listRadioGroup.getChildAt(1)).setBackground(null);
        ((RadioButton) listRadioGroup.getChildAt(2)).setBackground(null);
        ((RadioButton) listRadioGroup.getChildAt(3)).setBackground(null);
        
        if(wrapDraw != null){
        	if(mCheckedType == 0){
    			radioBtn_One.setBackground(wrapDraw);
    			((RadioButton) listRadioGroup.getChildAt(0)).setBackground(wrapDraw);
        	}else if(RADIO_TWO == mCheckedType){
    			radioBtn_Two.setBackground(wrapDraw);
    			((RadioButton) listRadioGroup.getChildAt(1)).setBackground(wrapDraw);
        	}else if(RADIO_THREE == mCheckedType){
    			radioBtn_Three.setBackground(wrapDraw);
    			((RadioButton) listRadioGroup.getChildAt(2)).setBackground(wrapDraw);
        	}else if(RADIO_FOUR == mCheckedType){
    			radioBtn_Four.setBackground(wrapDraw);
    			((RadioButton) listRadioGroup.getChildAt(3)).setBackground(wrapDraw);
        	}
        }

	}
	
	
	/**
	 * Requests the next page of artists and returns at once while any request is running. A
	 * different key is adopted, and a posted task empties the adapter's displayed rows; offsets
	 * and cached lists are reset only by clearList. A blank key sends nothing and just ends the
	 * load animation after 100 ms, leaving the busy flag unset.
	 */
	private void searchingOne(String strContext) 
	{
		if (mSearching)
			return;
		
		clearImageCache();
		
		if (!strContext.equals(mSearchKey)) 
		{
			mSearchKey = strContext;
			if(uihd == null)
				return;
			
			uihd.post(new Runnable() {
				@Override
				public void run() {
					if (vptrList == null)
						return;
					
					TiDalSearchMainAdapter adapter = getAdapter();
					if (adapter == null)
						return;

					if (adapter.getCurrList() != null)
						adapter.getCurrList().clear();
					adapter.notifyDataSetChanged();
				}
			});

		}
		
		if (mSearchKey.trim().length() == 0) {
			uihd.postDelayed(new Runnable() {
				@Override
				public void run() {
					loadmoreCompleted();
				}
			}, 100);
			return;
		}
		
		// From here the busy flag stays set until oneListener or noMoreToLoad clears it.
		mSearching = true;
		vptrList.setVisibility(View.VISIBLE);
		vSearch_Msg.setVisibility(View.GONE);
		String strWaiting = SkinResourcesUtils.getString("tidal_Loading____");
		// The loading dialog goes up before the request and is hidden by the listener, by
		// noMoreToLoad or by the timeout.
		ZentaliaApplication.me.showProgDlg(getActivity(), true, strWaiting);
		// Any earlier timeout is cancelled so only this request's 15-second limit is pending.
		uihd.removeCallbacks(mProgDlgTimeout);
		uihd.postDelayed(mProgDlgTimeout, 15000L);
		
		// When all items have been received, a nonzero total equal to the count ends loading
		// without a request. A total of 0, as before any reply, always lets the request go out.
		if(mOneTotal == mOneRequestCount && mOneTotal != 0)
			noMoreToLoad();
		else
		{
			// Passes the key, the type and size strings, the offset (items received so far) and
			// PAGE_SIZE; the reply arrives in oneListener.
			TiDalRequestAction.getSearchArtists(mSearchKey, "artists", "160x107", mOneRequestCount, PAGE_SIZE, oneListener);
		}
	}
	
	/**
	 * Same flow as searchingOne, for tracks, except that the empty hint is hidden first, even when
	 * a request is already running and the call returns.
	 */
	private void searchingTwo(String strContext) 
	{
	   vEmptyHint.setVisibility(View.GONE);
		if (mSearching)
			return;
		
		clearImageCache();
		
		if (!strContext.equals(mSearchKey)) 
		{
			mSearchKey = strContext;
			if(uihd == null)
				return;
			
			uihd.post(new Runnable() {
				@Override
				public void run() {
					if (vptrList == null)
						return;
					
					TiDalSearchMainAdapter adapter = getAdapter();
					if (adapter == null)
						return;

					if (adapter.getCurrList() != null)
						adapter.getCurrList().clear();
					adapter.notifyDataSetChanged();
				}
			});

		}
		
		if (mSearchKey.trim().length() == 0) {
			uihd.postDelayed(new Runnable() {
				@Override
				public void run() {
					loadmoreCompleted();
				}
			}, 100);
			return;
		}
		
		mSearching = true;
		vptrList.setVisibility(View.VISIBLE);
		vSearch_Msg.setVisibility(View.GONE);
		String strWaiting = SkinResourcesUtils.getString("tidal_Loading____");
		ZentaliaApplication.me.showProgDlg(getActivity(), true, strWaiting);
		uihd.removeCallbacks(mProgDlgTimeout);
		uihd.postDelayed(mProgDlgTimeout, 15000L);
		
		if(mTwoTotal == mTwoRequestCount && mTwoTotal != 0)
			noMoreToLoad();
		else
		{
			// Tracks use their own size string and reply in twoListener.
			TiDalRequestAction.getSearchTracks(mSearchKey, "tracks", "320x320", mTwoRequestCount, PAGE_SIZE, twoListener);
		}
	}
	
	/**
	 * Albums version of the same flow; the reply arrives in threeListener.
	 */
	private void searchingThree(String strContext) 
	{
		vEmptyHint.setVisibility(View.GONE);
		if (mSearching)
			return;
		
		clearImageCache();
		
		if (!strContext.equals(mSearchKey)) 
		{
			mSearchKey = strContext;
			if(uihd == null)
				return;
			
			uihd.post(new Runnable() {
				@Override
				public void run() {
					if (vptrList == null)
						return;
					
					TiDalSearchMainAdapter adapter = getAdapter();
					if (adapter == null)
						return;

					if (adapter.getCurrList() != null)
						adapter.getCurrList().clear();
					adapter.notifyDataSetChanged();
				}
			});

		}
		
		if (mSearchKey.trim().length() == 0) {
			uihd.postDelayed(new Runnable() {
				@Override
				public void run() {
					loadmoreCompleted();
				}
			}, 100);
			return;
		}
		
		mSearching = true;
		vptrList.setVisibility(View.VISIBLE);
		vSearch_Msg.setVisibility(View.GONE);
		String strWaiting = SkinResourcesUtils.getString("tidal_Loading____");
		ZentaliaApplication.me.showProgDlg(getActivity(), true, strWaiting);
		uihd.removeCallbacks(mProgDlgTimeout);
		uihd.postDelayed(mProgDlgTimeout, 15000L);
		
		if(mThreeTotal == mThreeRequestCount && mThreeTotal != 0)
			noMoreToLoad();
		else
		{
			TiDalRequestAction.getSearchAlbums(mSearchKey, "albums", "320x320", mThreeRequestCount, PAGE_SIZE, threeListener);
		}
	}
	
	/**
	 * Playlists version; the request goes through getSearchPlaylistsUrl and replies in
	 * fourListener.
	 */
	private void searchingFour(String strContext) 
	{
		vEmptyHint.setVisibility(View.GONE);
		if (mSearching)
			return;
		
		clearImageCache();
		
		if (!strContext.equals(mSearchKey)) 
		{
			mSearchKey = strContext;
			if(uihd == null)
				return;
			
			uihd.post(new Runnable() {
				@Override
				public void run() {
					if (vptrList == null)
						return;
					
					TiDalSearchMainAdapter adapter = getAdapter();
					if (adapter == null)
						return;

					if (adapter.getCurrList() != null)
						adapter.getCurrList().clear();
					adapter.notifyDataSetChanged();
				}
			});

		}
		
		if (mSearchKey.trim().length() == 0) {
			uihd.postDelayed(new Runnable() {
				@Override
				public void run() {
					loadmoreCompleted();
				}
			}, 100);
			return;
		}
		
		mSearching = true;
		vptrList.setVisibility(View.VISIBLE);
		vSearch_Msg.setVisibility(View.GONE);
		String strWaiting = SkinResourcesUtils.getString("tidal_Loading____");
		ZentaliaApplication.me.showProgDlg(getActivity(), true, strWaiting);
		uihd.removeCallbacks(mProgDlgTimeout);
		uihd.postDelayed(mProgDlgTimeout, 15000L);
		
		if(mFourTotal == mFourRequestCount && mFourTotal != 0)
			noMoreToLoad();
		else
		{
			TiDalRequestAction.getSearchPlaylistsUrl(mSearchKey, "playlists", "160x107", mFourRequestCount, PAGE_SIZE, fourListener);
		}
	}
	
	/**
	 * Ends a load that needed no request. removeCallbacksAndMessages(null) first drops everything
	 * pending on uihd, including the progress timeout, a not-yet-run adapter clear and the
	 * load-animation task. It then posts one task that hides the dialog, clears the busy flag and
	 * ends the animation.
	 */
	private void noMoreToLoad() {
		if(uihd == null)
		{
			ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
			loadmoreCompleted();
			return;
		}
		
		uihd.removeCallbacksAndMessages(null);
		uihd.post(new Runnable() {
			
			@Override
			public void run() {
				ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
				mSearching = false;
				loadmoreCompleted();
			}
		});
	}
	
	/**
	 * Artist results. The dialog, busy flag and animation are released straight away, so a tab
	 * switch handled in the posted task can start its own request. The count grows by the page
	 * size (0 for a null page), and the page is adopted or appended. In the posted task the empty
	 * hint reflects the whole accumulated list. If the user has since switched tabs,
	 * selectGroupBtn shows or loads that tab instead of binding artists.
	 */
	TiDalRequestAction.IOnTiDalRequestTracksDetailListener oneListener =  new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {
			  
			@Override
			public void onSuccess(String accessToken, int totalItems, List<TiDalTracksBaseItem> mItemLst) {
				mOneTotal = totalItems;
				ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
				mSearching = false;
				loadmoreCompleted();
				mOneRequestCount += (mItemLst == null)?0:mItemLst.size();
				
				if(mOneList == null)
					mOneList = mItemLst;
				else if(mItemLst != null)
					mOneList.addAll(mItemLst);
				
				if(uihd == null)
				{
					ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
					return;
				}
				
				uihd.post(new Runnable() {
					@Override
					public void run() {
						TiDalSearchMainAdapter adapter = getAdapter();
						if(adapter == null)
							return;
						List<TiDalTracksBaseItem> list = mOneList;
						if(list != null && list.size() > 0)
							vEmptyHint.setVisibility(View.GONE);
						else
							vEmptyHint.setVisibility(View.VISIBLE);
						
						tabView.setVisibility(View.VISIBLE);
						if (mCheckedType != 0) {
							// getChildAt(mCheckedType) relies on the fixed bar's children being
							// the four buttons in tab order.
							selectGroupBtn(btnRadioGroup.getChildAt(mCheckedType).getId());
							return;
						}
						adapter.setCurrTabType(0);
						adapter.setCurrList(list);						
						adapter.notifyDataSetChanged();
					}
				});	
			}
			
			@Override
			public void onFailed(Throwable error) {
				ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
				loadmoreCompleted();
				if(uihd == null)
					return;
				
				uihd.post(new Runnable() {
					@Override
					public void run() {
						vptrList.setVisibility(View.VISIBLE);
						vSearch_Msg.setVisibility(View.GONE);
						if(mOneList != null && mOneList.size() > 0)
							vEmptyHint.setVisibility(View.GONE);
						else
							vEmptyHint.setVisibility(View.VISIBLE);
						mSearching = false;
						try {
							ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("qingtingfm_Search_failed"));
							if (mCheckedType != 0) {
								selectGroupBtn(btnRadioGroup.getChildAt(mCheckedType).getId());
								return;
							}
							TiDalSearchMainAdapter adapter = getAdapter();
							if(adapter == null)
								return;
							adapter.setCurrTabType(0);
							adapter.setCurrList(mOneList);							
							adapter.notifyDataSetChanged();
						} catch (Exception e) {
						}
					}
				});
			}
	};
	
	/**
	 * Track results, handled as in oneListener, except that the empty hint is set only when the
	 * tracks tab is still current and the dialog is hidden once more after binding.
	 */
	final TiDalRequestAction.IOnTiDalRequestTracksDetailListener twoListener =  new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {
		
			@Override
			public void onSuccess(String accessToken, int totalItems, List<TiDalTracksBaseItem> mItemLst) {
				ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
				mSearching = false;
				loadmoreCompleted();
				mTwoTotal = totalItems;
				mTwoRequestCount += (mItemLst == null)?0:mItemLst.size();
				
				if(mTwoList == null)
					mTwoList = mItemLst;
				else if(mItemLst != null)
					mTwoList.addAll(mItemLst);
				if(uihd == null)
					return;
				
				uihd.post(new Runnable() {
					@Override
					public void run() {
						TiDalSearchMainAdapter adapter = getAdapter();
						if(adapter == null)
							return;
						List<TiDalTracksBaseItem> list = mTwoList;
						tabView.setVisibility(View.VISIBLE);
						if (mCheckedType != 1) {
							selectGroupBtn(btnRadioGroup.getChildAt(mCheckedType).getId());
							return;
						}
						if(list != null && list.size() > 0)
							vEmptyHint.setVisibility(View.GONE);
						else
							vEmptyHint.setVisibility(View.VISIBLE);
						adapter.setCurrTabType(1);
						adapter.setCurrList(list);						
						adapter.notifyDataSetChanged();
						ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
					}
				});	
			}
			
			@Override
			public void onFailed(Throwable error) {
				ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
				if(uihd == null)
					return;
				
				uihd.post(new Runnable() {
					@Override
					public void run() {
						vptrList.setVisibility(View.VISIBLE);
						vSearch_Msg.setVisibility(View.GONE);
						loadmoreCompleted();
						if(mTwoList == null || mTwoList.size() <= 0)
							vEmptyHint.setVisibility(View.VISIBLE);
						mSearching = false;
						try {
							ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("qingtingfm_Search_failed"));
							if (mCheckedType != 1) {
								selectGroupBtn(btnRadioGroup.getChildAt(mCheckedType).getId());
								return;
							}
							TiDalSearchMainAdapter adapter = getAdapter();
							if(adapter == null)
								return;
							adapter.setCurrTabType(1);
							adapter.setCurrList(mTwoList);							
							adapter.notifyDataSetChanged();
						} catch (Exception e) {
						}
					}
				});
			}
	};
	
	/**
	 * Album results; same order of steps as oneListener, with the hint set before the tab check.
	 */
	final TiDalRequestAction.IOnTiDalRequestTracksDetailListener threeListener =  new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {
			@Override
			public void onSuccess(String accessToken, int totalItems, List<TiDalTracksBaseItem> mItemLst) {
				ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
				mSearching = false;
				loadmoreCompleted();
				mThreeTotal = totalItems;
				mThreeRequestCount += (mItemLst == null)?0:mItemLst.size();
				
				if(mThreeList == null)
					mThreeList = mItemLst;
				else if(mItemLst != null)
					mThreeList.addAll(mItemLst);
				if(uihd == null)
					return;
				
				uihd.post(new Runnable() {
					@Override
					public void run() {
						TiDalSearchMainAdapter adapter = getAdapter();
						if(adapter == null)
							return;
						List<TiDalTracksBaseItem> list = mThreeList;
						if(list != null && list.size() > 0)
							vEmptyHint.setVisibility(View.GONE);
						else
							vEmptyHint.setVisibility(View.VISIBLE);
						
						tabView.setVisibility(View.VISIBLE);
						if (mCheckedType != 2) {
							selectGroupBtn(btnRadioGroup.getChildAt(mCheckedType).getId());
							return;
						}
						adapter.setCurrTabType(2);
						adapter.setCurrList(list);						
						adapter.notifyDataSetChanged();
					}
				});
			}
			
			@Override
			public void onFailed(Throwable error) {
				ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
				if(uihd == null)
					return;
				
				uihd.post(new Runnable() {
					@Override
					public void run() {
						loadmoreCompleted();
						vptrList.setVisibility(View.VISIBLE);
						vSearch_Msg.setVisibility(View.GONE);
						if(mThreeList == null || mThreeList.size() <= 0)
							vEmptyHint.setVisibility(View.VISIBLE);
						mSearching = false;
						try {
							ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("qingtingfm_Search_failed"));
							if (mCheckedType != 2) {
								selectGroupBtn(btnRadioGroup.getChildAt(mCheckedType).getId());
								return;
							}
							TiDalSearchMainAdapter adapter = getAdapter();
							if(adapter == null)
								return;
							adapter.setCurrTabType(2);
							adapter.setCurrList(mThreeList);							
							adapter.notifyDataSetChanged();
						} catch (Exception e) {
						}
					}
				});
			}
	};
	
	final TiDalRequestAction.IOnTiDalRequestTracksDetailListener fourListener =  new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {
		// Playlist results; as with tracks, the hint is set only when the playlists tab is still
		// current.
		@Override
		public void onSuccess(String accessToken, int totalItems, List<TiDalTracksBaseItem> mItemLst) {
			ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
			mSearching = false;
			loadmoreCompleted();
			mFourTotal = totalItems;
			mFourRequestCount += (mItemLst == null)?0:mItemLst.size();
			
			if(mFourList == null)
				mFourList = mItemLst;
			else if(mItemLst != null)
				mFourList.addAll(mItemLst);
			if(uihd == null)
				return;
			
			uihd.post(new Runnable() {
				@Override
				public void run() {
					TiDalSearchMainAdapter adapter = getAdapter();
					if(adapter == null)
						return;
					List<TiDalTracksBaseItem> list = mFourList;
					tabView.setVisibility(View.VISIBLE);
					if (mCheckedType != 3) {
						selectGroupBtn(btnRadioGroup.getChildAt(mCheckedType).getId());
						return;
					}
					if(list != null && list.size() > 0)
						vEmptyHint.setVisibility(View.GONE);
					else
						vEmptyHint.setVisibility(View.VISIBLE);
					adapter.setCurrTabType(3);
					adapter.setCurrList(list);						
					adapter.notifyDataSetChanged();
				}
			});
		}
		
		@Override
		public void onFailed(Throwable error) {
			ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
			if(uihd == null)
				return;
			
			uihd.post(new Runnable() {
				@Override
				public void run() {
					vptrList.setVisibility(View.VISIBLE);
					vSearch_Msg.setVisibility(View.GONE);
					loadmoreCompleted();
					if(mFourList == null || mFourList.size() <= 0)
						vEmptyHint.setVisibility(View.VISIBLE);
					mSearching = false;
					try {
						ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("qingtingfm_Search_failed"));
						if (mCheckedType != 3) {
							selectGroupBtn(btnRadioGroup.getChildAt(mCheckedType).getId());
							return;
						}
						TiDalSearchMainAdapter adapter = getAdapter();
						if(adapter == null)
							return;
						adapter.setCurrTabType(3);
						adapter.setCurrList(mFourList);							
						adapter.notifyDataSetChanged();
					} catch (Exception e) {
					}
				}
			});
		}
};
	
	/**
	 * Builds the list adapter with the alarm-mode flag and two click handlers; a new one is
	 * created on each onActivityCreated.
	 */
	private TiDalSearchMainAdapter createAdapter() {
		TiDalSearchMainAdapter adapter = new TiDalSearchMainAdapter(getActivity());        
		adapter.setAlarmMode(bAlarmMode);
		adapter.setOnAdapterItemClickListener(new TiDalSearchMainAdapter.OnAdapterItemClickListener()
        {
					// Row clicks act on the current tab. Artists, albums and playlists open a
					// detail fragment over this one and hide this fragment, while tracks are
					// played or handed to the alarm setup.
					public void onAdapterItemClick(final int pos, List<TiDalTracksBaseItem> list) 
					{
						TiDalSearchMainAdapter adapter = getAdapter();
						if(adapter == null)
							return;
						
						TiDalTracksBaseItem pListItem = list.get(pos);
						if(mCheckedType == 0)
						{
							// The artist detail gets a minimal item carrying only the artist name
							// and id from the row.
							FragTidalArtistDetail fragArtist = new FragTidalArtistDetail();
							TiDalMainBaseItem itemData = new TiDalMainBaseItem();
							itemData.name = pListItem.artist;
							itemData.id = pListItem.Singer_ID;
							fragArtist.setInitData(itemData, "artists");
							FragTabUtils.addFrag(getActivity(), R.id.vfrag, fragArtist, true);
						    FragTabUtils.hide(getActivity(), FragTiDalSearchMain.this);
						}
						else if(mCheckedType == 1)
						{
							// The whole loaded tracks list becomes the play queue, converted to
							// AlbumInfo with null conversions left out; pos is passed on as the
							// starting index.
							List<AlbumInfo> mShowList = new ArrayList<AlbumInfo>();
							int count = list.size();
					        for(int i=0; i<count; i++)
					        {
					        	TiDalTracksBaseItem item = list.get(i);
					        	AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(item);
					        	if(info != null)
					        	   mShowList.add(info);
					        }
					        
					        AlbumInfo pInfo = TiDalTracksBaseItem.covert2AlbumInfo(pListItem);
					        // offset of the first item on the page that holds the clicked track
					        int pageNo = (pos/PAGE_SIZE) *PAGE_SIZE;
					        // For pos 73 and PAGE_SIZE 50 the offset is 50, so the URL names the
					        // second page of the same query and travels with the source
					        // descriptor.
					        String searchTracksUrl = TiDalRequestURLContent.getSearchTracksUrl(mSearchKey, pageNo, PAGE_SIZE);
							// Descriptor of the queue source: the clicked track's title, a fixed
							// source label, the page URL, and not a radio.
							SourceItemBase item = new SourceItemBase();
							item.Name = pInfo.title;
							item.Source = "Tidal";
							item.SearchUrl = searchTracksUrl;
							item.isRadio = false;
					        
					        // In alarm mode the track becomes the alarm source and nothing is
					        // played.
					        if(bAlarmMode)
							{
					        	setAlarm(item, mShowList, pos);
					        	return;
							}
							
					        TiDalGetUserInfoItem userinfo = TiDalSharedPrefer.getInstance().getUserInfo();
					        // The logged-in state is taken only from stored user info whose msg
					        // equals that marker; then the user id travels with the item,
					        // otherwise isLogin is 0.
					        if(userinfo != null && userinfo.msg != null && userinfo.msg.equals("Auto_Define"))
					        {
								item.isLogin = 1;
								item.userID = userinfo.userId;
					        }
					        else
					        {
					        	item.isLogin = 0;
					        }
					        // Starts playback of the queue at pos, then opens the play panel with
					        // a short progress dialog.
					        MusicPushHelper.playQueueWithSegment(item, mShowList, pos);
							showPlayCtrl();
						}
						
					    else if(mCheckedType == 2) 
					    {
					    	// Albums pass a converted copy of the row with the albums type;
					    	// playlists below pass the row itself.
					    	FragTabMyMusicTracksDetail fragTracks = new FragTabMyMusicTracksDetail();
					    	TiDalTracksBaseItem itemData = TiDalTracksBaseItem.covert2TracksBaseItem(pListItem);
					    	fragTracks.setInitData(itemData, "albums", false, true);
							FragTabUtils.addFrag(getActivity(), R.id.vfrag, fragTracks, true);
					        FragTabUtils.hide(getActivity(), FragTiDalSearchMain.this);
					    }
					    else if(mCheckedType == 3) 
					    {
					    	FragTabMyMusicTracksDetail fragTracks = new FragTabMyMusicTracksDetail();
					    	fragTracks.setInitData(pListItem, "playlists", false, false);
							FragTabUtils.addFrag(getActivity(), R.id.vfrag, fragTracks, true);
						    FragTabUtils.hide(getActivity(), FragTiDalSearchMain.this);
					    }
					}
        });
		
		// The more button of a row opens the options dialog for the whole list converted to
		// AlbumInfo, with pos as the selected item. Delete is turned off, and the favorite,
		// singer, album and next-play options are configured. An empty or null list does nothing.
		adapter.setOnMoreItemClickListener(new TiDalSearchMainAdapter.OnMoreItemClickListener() {
			
			@Override
			public void onItemClick(int pos, List<TiDalTracksBaseItem> list) {
				if(list != null && list.size() > 0)
				{
					int count = list.size();
					List<AlbumInfo> mShowList = new ArrayList<AlbumInfo>();
					for(int i=0; i<count; i++)
					{
						TiDalTracksBaseItem item = list.get(i);
			        	AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(item);
			        	if(info != null)
			        		mShowList.add(info);
					}
					
					setAlbumInfos(mShowList, pos);
			        setDelOption(false);
			        setFavoriteOption();
			        setTidalInherit(true);
			        setSingerOption(true);
			        setAlbumOption(true);
					setNextPlayOptionStatus();
					showDlg(vptrList);
				}
				
			}
		});
		
		return adapter;
	}
	

	/**
	 * ListView wraps its adapter in a HeaderViewListAdapter once header rows exist, as here, so
	 * the search adapter is unwrapped; returns null before the list exists.
	 */
	private TiDalSearchMainAdapter getAdapter() {
		if (vptrList == null)
			return null;

		return vptrList.getAdapter() instanceof HeaderViewListAdapter? (TiDalSearchMainAdapter) ((HeaderViewListAdapter) vptrList.getAdapter()).getWrappedAdapter(): 
									   (TiDalSearchMainAdapter) vptrList.getAdapter();
	}
	
	/**
	 * Binds a list to the adapter under a tab type and shows the empty hint for a null or empty
	 * list.
	 */
	private void refreshAdapter(int type , List<TiDalTracksBaseItem> list) {
		TiDalSearchMainAdapter adapter = getAdapter();
		if(adapter == null)
			return;

		if(list != null && list.size() > 0)
    		vEmptyHint.setVisibility(View.GONE);
		else
			vEmptyHint.setVisibility(View.VISIBLE);
		
		adapter.setCurrTabType(type);
		adapter.setCurrList(list);						
		adapter.notifyDataSetChanged();
	}
	
    /**
     * Shows the sliding play panel when the SDK helper exists, plus a progress dialog that a task
     * posted 5 seconds later hides.
     */
    private void showPlayCtrl()
	{
		if (ZentaliaApplication.me.mSDKHelper != null) {
			ZentaliaApplication.me.mSDKHelper.showSlidingUpPanel(getActivity(), true);
		}
		String strWaiting = SkinResourcesUtils.getString("tidal_Loading____");
		ZentaliaApplication.me.showProgDlg(getActivity(), true, strWaiting);
		uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }, 5000L);
	}
	
	/**
	 * Resets every tab for a new query: offsets go to 0, and the cached lists and the adapter's
	 * rows are emptied in place. Totals keep their old values. With a count of 0, the end test
	 * total == count only holds for a total of 0, which is excluded, so the next request always
	 * goes out.
	 */
	private void clearList() {
		mOneRequestCount = 0;
		mTwoRequestCount = 0;
		mThreeRequestCount = 0;
		mFourRequestCount = 0;
		
		if(mOneList != null)
			mOneList.clear();
		if(mTwoList != null)
			mTwoList.clear();
		if(mThreeList != null)
			mThreeList.clear();
		if(mFourList != null)
			mFourList.clear();
		
		if (vptrList == null)
			return;

		TiDalSearchMainAdapter adapter = getAdapter();
		if (adapter == null)
			return;

		if (adapter.getCurrList() != null)
			adapter.getCurrList().clear();
		adapter.notifyDataSetChanged();
	}

	private void clearImageCache() {
	}
	
	/**
	 * Query for the first search. It is set before onActivityCreated, where it is trimmed and the
	 * artists tab is searched; later it only changes the key used by load-more and tab switches.
	 */
	public void setSearchKey(String key)
	{
		mSearchKey = key;
	}

	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);
		
		if (data == null || !(data instanceof MessageMenuObject))
			return;

		MessageMenuObject o = (MessageMenuObject) data;
		if (o.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
			uihd.post(new Runnable() {

				@Override
				public void run() {
					if (vptrList == null)
						return;

					TiDalSearchMainAdapter adapter = getAdapter();
					if (adapter == null)
						return;

					adapter.notifyDataSetChanged();
				}
			});
		}
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		FragTabUtils.reShow(getActivity());
	}
}
