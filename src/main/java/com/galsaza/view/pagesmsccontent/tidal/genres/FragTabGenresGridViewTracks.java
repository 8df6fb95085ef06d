/*
 * Shows a grid of genre playlists or albums, split into up to three radio-button tabs, and loads
 * each tab page by page from remote requests. setInitData must run before the view is built: it
 * keeps the items matching the type, and these become the tabs. onActivityCreated loads the first
 * tab. Pull-up loading and tab switches go through searchingTracks, which runs one request at a
 * time and records the tab and offset it was sent for. trackListener then files the page under
 * that tab's list, total and count, and shows it only if that tab is still checked.
 */
package com.galsaza.view.pagesmsccontent.tidal.genres;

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
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class FragTabGenresGridViewTracks extends FragTidalBase implements IInitView,
Observer {
	/**
	 * Items asked for per request; the offset sent with it is the tab's request count, so pages
	 * follow one another by this step.
	 */
	private static final int PAGE_SIZE = 50;
	/**
	 * Tab indices: they index mTabList, the per-tab fields and mCurrCheckedType.
	 */
	public static final int RADIO_ONE = 0;
	public static final int RADIO_TWO = 1;
	public static final int RADIO_THREE = 2;

	private Button vback = null;
	private Button vmore = null;
	private TextView vtitle = null;
	private Handler uihd = new Handler();
	private LinearLayout vtabLayout;
	// tab
	private RadioGroup btnRadioGroup = null;
	private RadioButton radioBtn_One = null;
	private RadioButton radioBtn_Two = null;
	private RadioButton radioBtn_Three = null;
	/**
	 * Number of tabs kept by setInitData; stays 0 if it got a null or empty list, and initView
	 * labels only this many buttons.
	 */
	public int mRadioBtnCount = 0;
	/**
	 * mCurrCheckedType is the tab on screen, mRequestType the tab the latest request was sent for,
	 * and mRequestOffset that request's start index. The reply is routed by mRequestType, so a tab
	 * switch during a request cannot misfile its page.
	 */
	private int mCurrCheckedType = 0;
	private int mRequestType = 0;
	private int mRequestOffset = 0;
	/**
	 * Held in a field so searchingTracks can remove this same instance from uihd before posting it
	 * again.
	 */
	private final Runnable mProgTimeout = new Runnable() {
		@Override
		public void run() {
			ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
		}
	};

	private TiDalWhatsNewGridViewAdapter adapter = null;

	private String mTitle = "";
	private String mTrackType = "";

	private List<TiDalMainBaseItem> mTabList = null;
	private Resources mResources = null;
	/**
	 * Per-tab results, null until the tab's first non-empty page. That first list object is stored
	 * as-is and later pages are appended to it.
	 */
	private List<TiDalTracksBaseItem> mOneList = null;
	private List<TiDalTracksBaseItem> mTwoList = null;
	private List<TiDalTracksBaseItem> mThreeList = null;

	/**
	 * True from a sent request until onSuccess, onFailed or the runnable posted by noMoreToLoad;
	 * while true, searchingTracks returns at once, so any pull, tab switch or initial load in that
	 * time sends nothing.
	 */
	private boolean isSearching = false;

	/**
	 * Total is the count the server reports for the tab. RequestCount is the offset reached, the
	 * end of the last page received.
	 */
	private int mOneTotal = 0;
	private int mOneRequestCount = 0;
	private int mTwoTotal = 0;
	private int mTwoRequestCount = 0;
	private int mThreeTotal = 0;
	private int mThreeRequestCount = 0;

	/**
	 * With type "playlists" only items with hasPlaylists become tabs, with "albums" only those
	 * with hasAlbums, and any other type yields an empty tab list. Items keep their input order,
	 * so the first match is tab one.
	 */
	public void setInitData(final List<TiDalMainBaseItem> list,
			String title, String type) {
		this.mTitle = title;
		this.mTrackType = type;
		if (list != null && list.size() > 0) {
			int size = list.size();
			mTabList = new ArrayList<>();
			for (int i = 0; i < size; i++) {
				TiDalMainBaseItem item = list.get(i);
				if (mTrackType.equals("playlists") && item.hasPlaylists) {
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept and reused when the view is created again; it is detached from
		// its old parent first because a View that still has a parent cannot be added to another
		// one.
		if (cview == null) {
			cview = inflater.inflate(R.layout.frag_tidal_whatsnew_gridview_tracks, null);
		} else {
			ViewGroup parent = (ViewGroup) cview.getParent();
			if (parent != null) {
				parent.removeView(cview);
			}
		}
		// initView must come first: it finds the views and creates the adapter that bindSlots and
		// initUtils use.
		initView();
		bindSlots();
		initUtils();
		return cview;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// With no tabs nothing is requested and the empty text is shown; otherwise tab one loads
		// from its count, 0 on a fresh fragment.
		if (mTabList != null && mTabList.size() > 0 ) {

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
		vtabLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
		vtabLayout.setVisibility(View.VISIBLE);

		btnRadioGroup = (RadioGroup) cview.findViewById(R.id.radiogroup);
		radioBtn_One = (RadioButton) cview.findViewById(R.id.radio_one);
		radioBtn_Two = (RadioButton) cview.findViewById(R.id.radio_two);
		radioBtn_Three = (RadioButton) cview.findViewById(R.id.radio_three);
		String tab = "";
		for (int i = 0; i < mRadioBtnCount; i++) {
			tab = mTabList.get(i).name;
			if (i == 0) {
				radioBtn_One.setText(tab);
			} else if (i == 1) {
				radioBtn_Two.setText(tab);
			} else if (i == 2) {
				radioBtn_Three.setText(tab);
			}
		}

		// With two tabs only button three is hidden; with one or none, hideTableLayout hides the
		// whole tab bar.
		if (mRadioBtnCount <= RADIO_THREE) {
			radioBtn_Three.setVisibility(View.GONE);
		}

		if (mRadioBtnCount <= 1) {
			hideTableLayout();
		}
		
		initPTRBox(cview);
		
		vtitle.setText(mTitle);
		initPageView(cview);
		setEmptyText(cview, SkinResourcesUtils.getString("tidal_NO_Result"));
		showEmptyView(false);
		
		adapter = new TiDalWhatsNewGridViewAdapter(getActivity(), mTrackType, -1);
		vptrGrid.setAdapter(adapter);
	}

	@Override
	public void bindSlots() {
		vmore.setOnClickListener(btnListener);
		vback.setOnClickListener(btnListener);
		
		// Pull-down refresh sends no request: it ends the refresh at once and only calls
		// setInitShow(false) on the adapter.
		vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnPullableRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				clearImageCache();
				pullToRefreshLayout.refreshCompleted();

				if (adapter == null)
					return;
				adapter.setInitShow(false);
				
			}
			
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// Load-more continues the checked tab from its own request count; the size check
				// keeps mTabList.get from running past the tabs that exist.
				pullToRefreshLayout.loadmoreCompleted();
				if (mTabList == null || mCurrCheckedType >= mTabList.size())
					return;
				if (mCurrCheckedType == RADIO_ONE) {
					searchingTracks(mTabList.get(RADIO_ONE).path, mTrackType,
							mOneRequestCount);
				} else if (mCurrCheckedType == RADIO_TWO) {
					searchingTracks(mTabList.get(RADIO_TWO).path, mTrackType,
							mTwoRequestCount);
				} else if (mCurrCheckedType == RADIO_THREE) {
					searchingTracks(mTabList.get(RADIO_THREE).path, mTrackType,
							mThreeRequestCount);
				}
			}
		});

		btnRadioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup arg0, int id) {
						// A tab that already holds items is shown from memory with no request; an
						// empty tab requests from offset 0. If a request is still running that
						// call does nothing, and onSuccess later requests the empty tab instead.
						if (id == radioBtn_One.getId()) {
							mCurrCheckedType = RADIO_ONE;
							if (mOneList != null && mOneList.size() > 0) {
								refreshAdapter(mOneList);
							} else {
								searchingTracks(mTabList.get(RADIO_ONE).path, mTrackType, 0);
							}

						} else if (id == radioBtn_Two.getId()) {
							mCurrCheckedType = RADIO_TWO;
							if (mTwoList != null && mTwoList.size() > 0) {
								refreshAdapter(mTwoList);
							} else {
								searchingTracks(mTabList.get(RADIO_TWO).path, mTrackType, 0);
							}

						} else if (id == radioBtn_Three.getId()) {
							mCurrCheckedType = RADIO_THREE;
							if (mThreeList != null && mThreeList.size() > 0) {
								refreshAdapter(mThreeList);
							} else {
								searchingTracks(mTabList.get(RADIO_THREE).path, mTrackType, 0);
							}
						}
						// Moves the highlight background to the checked tab whichever branch ran.
						updateRadioGroup(mCurrCheckedType);
					}
				});

		adapter.setOnItemClickedListener(new TiDalWhatsNewGridViewAdapter.IOnItemClickedListener() {
			@Override
			public void onItemClicked(int position) {
				// position indexes the checked tab's list, the same list object refreshAdapter
				// handed to the adapter.
				if (mCurrCheckedType == RADIO_ONE) {
					FragTabGenresTracksDetail f = new FragTabGenresTracksDetail();
					f.setInitData(mOneList.get(position), mTrackType);
					FragTabUtils.addFrag(getActivity(), R.id.vfrag, f, true);
				} else if (mCurrCheckedType == RADIO_TWO) {
					FragTabGenresTracksDetail f = new FragTabGenresTracksDetail();
					f.setInitData(mTwoList.get(position), mTrackType);
					FragTabUtils.addFrag(getActivity(), R.id.vfrag, f, true);
				} else if (mCurrCheckedType == RADIO_THREE) {
					FragTabGenresTracksDetail f = new FragTabGenresTracksDetail();
					f.setInitData(mThreeList.get(position), mTrackType);
					FragTabUtils.addFrag(getActivity(), R.id.vfrag, f, true);
				}
				FragTabUtils.hide(getActivity(), FragTabGenresGridViewTracks.this);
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
			// Back pops the fragment stack; the more button opens the search fragment and hides
			// this one.
			if (v == vback) {
				FragTabUtils.popBack(getActivity());
			} else if (v == vmore) {
				FragTiDalSearchMain myFoucs = new FragTiDalSearchMain();
				FragTabUtils.addFrag(getActivity(), R.id.vfrag, myFoucs, true);
				FragTabUtils.hide(getActivity(), FragTabGenresGridViewTracks.this);
			}
		}
	};

	Drawable wrapDraw = null;
	/**
	 * Highlights tab one, matching mCurrCheckedType's starting value of 0.
	 */
	private void updateTheme() {
		vtabLayout.setBackgroundColor(GlobalUIConfig.color_content_bg);
		btnRadioGroup.setBackgroundColor(GlobalUIConfig.color_content_bg);
		updateRadioGroupTextColor();
		updateRadioGroup(0);
	}
	
	
	/**
	 * Sets the group box and grid backgrounds to the content color and clears the tab bar's
	 * padding, checking each view for null first.
	 */
	private void updateThemeFabriq() {
		View vgroup = cview.findViewById(R.id.vgroupbox);
		if (vgroup != null) {
			vgroup.setBackgroundColor(GlobalUIConfig.color_content_bg);
		}
		
		LinearLayout vchoose = (LinearLayout) cview
				.findViewById(R.id.tabhost_layout);
		if (vchoose != null) {
			vchoose.setPadding(0, 0, 0, 0);
		}
		
		if(vptrGrid != null){
			vptrGrid.setBackgroundColor(GlobalUIConfig.color_content_bg);
		}
	}
	
	/**
	 * Each button gets a color list keyed on its checked state, built from the gray and highlight
	 * theme colors, so the checked tab's text changes color with no further calls.
	 */
	private void updateRadioGroupTextColor() {
		radioBtn_One.setTextColor(SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
		radioBtn_Two.setTextColor(SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
		radioBtn_Three.setTextColor(SkinResourcesUtils.getCheckedColorStateList(GlobalUIConfig.color_gray, GlobalUIConfig.color_hight));
	}


	private void updateRadioGroup(int checkedType) {

		// The tinted drawable is built once and cached in wrapDraw; one instance moves between
		// buttons, since only the checked one ever holds it.
		if (wrapDraw == null) {
			Drawable d = ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
			wrapDraw = SkinResourcesUtils.getWrapDrawable(d);
			wrapDraw = SkinResourcesUtils.getTintDrawable(wrapDraw, GlobalUIConfig.color_app_theme);
		}
		// All three backgrounds are cleared first so that exactly one tab carries the highlight
		// afterwards.
		radioBtn_One.setBackground(null);
		radioBtn_Two.setBackground(null);
		radioBtn_Three.setBackground(null);

		if (wrapDraw != null) {
			if (RADIO_ONE == checkedType) {
				radioBtn_One.setBackground(wrapDraw);
			} else if (RADIO_TWO == checkedType) {
				radioBtn_Two.setBackground(wrapDraw);
			} else if (RADIO_THREE == checkedType) {
				radioBtn_Three.setBackground(wrapDraw);
			}
		}
	}

	private void hideTableLayout() {
		if(uihd == null)
			return;
		// Posted, so the tab bar is hidden when uihd runs it, after the current message, not
		// during initView.
		uihd.post(new Runnable() {
            @Override
            public void run() {
                vtabLayout.setVisibility(View.GONE);
            }
        });
	}

	private void searchingTracks(String path, String trackType, int startIndex) {
		if (isSearching)
			return;
		// clearImageCache has an empty body here, so this call changes nothing.
		clearImageCache();
		isSearching = true;
		// Saved now, before the request is sent, because the reply is handled against these two
		// values and the user may switch tabs meanwhile.
		mRequestType = mCurrCheckedType;
		mRequestOffset = startIndex;
		ZentaliaApplication.me.showProgDlg(getActivity(), true,
				SkinResourcesUtils.getString("tidal_Loading____"));
        // Hides the progress dialog after 20 * 1000 ms = 20 s even if no reply arrives.
        // noMoreToLoad cancels this pending hide, and a new request replaces it.
        uihd.removeCallbacks(mProgTimeout);
        uihd.postDelayed(mProgTimeout, 20 * 1000);
		
		showEmptyView(false);
		// Image size string sent with the request: playlists ask for 320x214, albums for 160x160,
		// any other type sends an empty string.
		String size = "";
		if (trackType.equals("playlists")) {
			size = "320x214";
		} else if (trackType.equals("albums")) {
			size = "160x160";
		}

		// Paging ends when the offset reached equals the server total. A total of 0 means nothing has
		// been loaded yet, so it never ends paging. With 120 results and PAGE_SIZE 50, counts go
		// 50, 100, 120, and the next pull calls noMoreToLoad.
		if (mCurrCheckedType == RADIO_ONE) {
			if (mOneTotal == mOneRequestCount && mOneTotal != 0) {
				noMoreToLoad();
			} else {
				TiDalRequestAction.getTracks("genres", path, trackType, size, startIndex, PAGE_SIZE, trackListener);
			}
		} else if(mCurrCheckedType == RADIO_TWO){
			if (mTwoTotal == mTwoRequestCount && mTwoTotal != 0) {
				noMoreToLoad();
			} else {
				TiDalRequestAction.getTracks("genres", path, trackType, size, startIndex, PAGE_SIZE, trackListener);
			}
		}else if(mCurrCheckedType == RADIO_THREE){
			if (mThreeTotal == mThreeRequestCount && mThreeTotal != 0) {
				noMoreToLoad();
			} else {
				TiDalRequestAction.getTracks("genres", path, trackType, size, startIndex, PAGE_SIZE, trackListener);
			}
		}

	}

	/**
	 * 没有更多数据
	 */
	private void noMoreToLoad(){
		if(uihd == null){
			ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
			loadmoreCompleted();
			return;
		}
		// Removes every pending post on uihd, not only the timeout, so a queued refreshAdapter or
		// hideTableLayout that has not run yet is dropped too.
		uihd.removeCallbacksAndMessages(null);
		// isSearching is reset only when this runnable runs, so requests stay blocked until then.
		uihd.post(new Runnable() {
			@Override
			public void run() {
				ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
				isSearching = false;
				loadmoreCompleted();
			}
		});
	}
	TiDalRequestAction.IOnTiDalRequestTracksDetailListener trackListener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {

		// The page is stored in the tab that was checked when the request was sent, and the dialog
		// and isSearching are reset first whatever the page holds.
		@Override
		public void onSuccess(final String trackTpye, final int total, final List<TiDalTracksBaseItem> list) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            isSearching = false;
            loadmoreCompleted();
			if(uihd == null){
				return;
			}
			// A tab switched to while this request ran had its own request dropped; it is sent now
			// if that tab holds nothing yet.
			if (mRequestType != mCurrCheckedType) {
				uihd.post(new Runnable() {
					@Override
					public void run() {
						// The ternary treats any tab other than one or two as tab three.
						List<TiDalTracksBaseItem> curr = mCurrCheckedType == RADIO_ONE ? mOneList
								: (mCurrCheckedType == RADIO_TWO ? mTwoList : mThreeList);
						if (curr == null || curr.size() == 0)
							searchingTracks(mTabList.get(mCurrCheckedType).path, mTrackType, 0);
					}
				});
			}
			// An empty page leaves the total and count unchanged, so the next pull asks for the
			// same offset again; the empty text appears only if this tab is on screen and holds
			// nothing.
			if (mRequestType == RADIO_ONE) {
				if (list == null || list.size() <= 0) {
					if (mRequestType == mCurrCheckedType && (mOneList == null || mOneList.size() <= 0))
						showEmptyView(true);
					return;
				} else {
					showEmptyView(false);
					mOneTotal = total;
					// The first page is kept as-is. Later pages are de-duplicated, and the request
					// count moves to the end of the requested page, so it is also the offset of the
					// next request.
					if (mOneList == null) {
						// Example: the first page of 50 sets the count to 50. The next request at
						// offset 50 returns 50 items of which 20 are already stored, so 30 are
						// appended and the count becomes 50 + 50 = 100. Duplicates still advance
						// the offset.
						mOneList = list;
						mOneRequestCount += list.size();
					} else {
						List<TiDalTracksBaseItem> filterData = filterRepeatItems(trackTpye, list);
						if (filterData != null) {
							mOneRequestCount = mRequestOffset + list.size();
							mOneList.addAll(filterData);
						}
					}
					if (mRequestType == mCurrCheckedType)
						refreshAdapter(mOneList);
				}
			} else if (mRequestType == RADIO_TWO) {
				if (list == null || list.size() <= 0) {
					if (mRequestType == mCurrCheckedType && (mTwoList == null || mTwoList.size() <= 0))
						showEmptyView(true);
					return;
				} else {
					showEmptyView(false);
					mTwoTotal = total;
					if (mTwoList == null) {
						mTwoList = list;
						mTwoRequestCount += list.size();
					} else {
						List<TiDalTracksBaseItem> filterData = filterRepeatItems(trackTpye, list);
						if (filterData != null) {
							mTwoRequestCount = mRequestOffset + list.size();
							mTwoList.addAll(filterData);
						}
					}
					if (mRequestType == mCurrCheckedType)
						refreshAdapter(mTwoList);
				}
			} else if (mRequestType == RADIO_THREE) {
				if (list == null || list.size() <= 0) {
					if (mRequestType == mCurrCheckedType && (mThreeList == null || mThreeList.size() <= 0))
						showEmptyView(true);
					return;
				} else {
					showEmptyView(false);
					mThreeTotal = total;
					
					if (mThreeList == null) {
						mThreeList = list;
						mThreeRequestCount += list.size();
					} else {
						List<TiDalTracksBaseItem> filterData = filterRepeatItems(trackTpye, list);
						if (filterData != null) {
							mThreeRequestCount = mRequestOffset + list.size();
							mThreeList.addAll(filterData);
						}
					}
					if (mRequestType == mCurrCheckedType)
						refreshAdapter(mThreeList);
				}
			}
		}

		// On failure the lists, totals and counts are untouched, so the next pull retries the same
		// offset. The empty text depends on whether the adapter's current list has items.
		@Override
		public void onFailed(Throwable arg0) {
            isSearching = false;
            loadmoreCompleted();
			if(uihd == null){
				ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
				return;
			}
			uihd.post(new Runnable() {
                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    if(adapter == null)
                        return ;

                    if(adapter.getCurrList() != null && adapter.getCurrList().size()>0 ){
                        showEmptyView(false);
                    }else{
                        showEmptyView(true);
                    }
                }
            });
		}
	};

	/**
	 * Returns the items of newDatas not already in the requested tab's list. If that list is null or
	 * empty, it returns newDatas itself. Playlists match by uuid and everything else by song_id.
	 * The comparison is pairwise, so cost is new items times stored items.
	 */
	private List<TiDalTracksBaseItem>filterRepeatItems(String trackType, List<TiDalTracksBaseItem> newDatas){
		if (mRequestType == RADIO_ONE) {
			if (mOneList != null && mOneList.size() != 0) {
				List<TiDalTracksBaseItem> _temp = new ArrayList<>();
				for (int i = 0, len = newDatas.size(); i < len; i++) {
					TiDalTracksBaseItem newTracks = newDatas.get(i);
					boolean isSame = false;
					for (int j = 0, jLen = mOneList.size(); j < jLen; j++) {
						TiDalTracksBaseItem oldTracks = mOneList.get(j);
						
						if (trackType.equals("playlists")) {
							// For playlists, stored items that are not playlist items are skipped
							// rather than compared.
							if(!(oldTracks instanceof TiDalPlaylistsTracksItem))
								continue;
							if (((TiDalPlaylistsTracksItem)oldTracks).uuid.equals(((TiDalPlaylistsTracksItem)newTracks).uuid)) {
								isSame = true;
								break;
							}
						}else{
							if (oldTracks.song_id == newTracks.song_id) {
								isSame = true;
								break;
							}
						}
					}
					if (!isSame) {
						_temp.add(newTracks);
					}
				}
				return _temp;
			} else {
				return newDatas;
			}
		} else if (mRequestType == RADIO_TWO) {
			if (mTwoList != null && mTwoList.size() != 0) {
				List<TiDalTracksBaseItem> _temp = new ArrayList<>();
				for (int i = 0, len = newDatas.size(); i < len; i++) {
					TiDalTracksBaseItem newTracks = newDatas.get(i);
					boolean isSame = false;
					for (int j = 0, jLen = mTwoList.size(); j < jLen; j++) {
						TiDalTracksBaseItem oldTracks = mTwoList.get(j);
						
						if (trackType.equals("playlists")) {
							if(!(oldTracks instanceof TiDalPlaylistsTracksItem))
								continue;
							if (((TiDalPlaylistsTracksItem)oldTracks).uuid.equals(((TiDalPlaylistsTracksItem)newTracks).uuid)) {
								isSame = true;
								break;
							}
						}else{
							if (oldTracks.song_id == newTracks.song_id) {
								isSame = true;
								break;
							}
						}
					}
					if (!isSame) {
						_temp.add(newTracks);
					}
				}
				return _temp;
			} else {
				return newDatas;
			}
		}else if (mRequestType == RADIO_THREE) {
			if (mThreeList != null && mThreeList.size() != 0) {
				List<TiDalTracksBaseItem> _temp = new ArrayList<>();
				for (int i = 0, len = newDatas.size(); i < len; i++) {
					TiDalTracksBaseItem newTracks = newDatas.get(i);
					boolean isSame = false;
					
					for (int j = 0, jLen = mThreeList.size(); j < jLen; j++) {
						TiDalTracksBaseItem oldTracks = mThreeList.get(j);
						
						if (trackType.equals("playlists")) {
							if(!(oldTracks instanceof TiDalPlaylistsTracksItem))
								continue;
							if (((TiDalPlaylistsTracksItem)oldTracks).uuid.equals(((TiDalPlaylistsTracksItem)newTracks).uuid)) {
								isSame = true;
								break;
							}
						}else{
							if (oldTracks.song_id == newTracks.song_id) {
								isSame = true;
								break;
							}
						}
					}
					if (!isSame) {
						_temp.add(newTracks);
					}
				}
				return _temp;
			} else {
				return newDatas;
			}
		}
		// A request type outside the three tabs returns the input unchanged.
		return newDatas;
	}
	
	/**
	 * Posted so the adapter's list swap and notify happen when uihd runs the runnable; the tab's
	 * own list object is passed, the same one that later pages are appended to.
	 */
	private void refreshAdapter(final List<TiDalTracksBaseItem> list){
		if(uihd == null)
			return ;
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
			((MessageMenuObject) data).getType();
		}
	}
	
	private void clearImageCache(){
	}
}
