/*
 * Shows the tracks of one playlist and loads them in pages of PAGE_SIZE when the user pulls to
 * load more. Tapping a track opens its detail page. setInitData supplies the playlist before the
 * view is built. onActivityCreated then fetches the first page, or shows the empty view when no
 * item was set. isSearching lets only one request run at a time. mOneRequestCount, which is the
 * next offset, and mOneTotal, which is the server total, decide when loading stops. Pages build up
 * in mOneList, later pages are filtered against it, and the adapter is pointed at that list
 * through the uihd handler.
 */
package com.galsaza.view.pagesmsccontent.tidal.playlists;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solnezo.pulltorefresh.PullToRefreshLayout;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.tidal.TiDalRequestAction;
import com.galsaza.adapter.tidal.TiDalPlaylistsListViewAdapter;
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
 * 
 * Playlists目录下的grid的点击事件<br>
 * <br>
 * 点击事件：vmore：点击后，跳转到搜索页面   <br>
 * vback：返回到 FragTabPlayLists   <br>
 * item：点击后，跳转到FragTabGenresTracksDetail<br>
 */
public class FragTabPlaylistsListViewTracks extends FragTidalBase implements IInitView,Observer{

	/**
	 * Rows asked for per request. This is also the step between offsets when each page comes back
	 * full.
	 */
	private static final int PAGE_SIZE = 50;
	private Button vback = null;
	private Button vmore = null;
	private TextView vtitle = null;
	
	private Handler uihd = new Handler();
	private TiDalPlaylistsListViewAdapter adapter = null;
	
	private String mTitle = "";
	private String mTrackType = "";
	private TiDalMainBaseItem mItem = null;
	private Resources mResources = null;
	
	private List<TiDalTracksBaseItem> mOneList = null;
	/**
	 * Set when a request starts. It is cleared by either callback or by noMoreToLoad. While it is
	 * set, searchingTracks returns at once.
	 */
	private boolean isSearching = false;
	/**
	 * Offset of the request in flight. onSuccess uses it to work out the next offset.
	 */
	private int mRequestOffset = 0;
	/**
	 * A single shared instance, so that removeCallbacks can cancel a pending timeout before a new
	 * one is posted.
	 */
	private final Runnable mProgDlgTimeout = new Runnable() {
		
		@Override
		public void run() {
			//request timeout
			ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
		}
	};
	
	/**
	 * Total reported by the last successful non-empty response. It stays 0 until then.
	 */
	private int mOneTotal = 0;
	/**
	 * Offset for the next page. It is also the value compared with mOneTotal to detect the end.
	 */
	private int mOneRequestCount = 0;
	private int mTwoTotal = 0;
	private int mTwoRequestCount = 0;
	private int mThreeTotal = 0;
	private int mThreeRequestCount = 0;
	
	/**
	 * Must be called before the view is created, because initView puts mTitle in the title bar. A
	 * null item is ignored, which leaves mItem null so that onActivityCreated shows the empty
	 * view.
	 */
	public void setInitData(TiDalMainBaseItem item,String trackType){
		if(item == null){
			return;
		}
		mItem = item;
		mTitle = item.name;
		mTrackType = trackType;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(cview == null)
		{
			cview = inflater.inflate(R.layout.frag_tidal_playlists_listview_tracks, null);
		}else
		{
			if(cview.getParent() != null)
			{
				((ViewGroup)cview.getParent()).removeView(cview);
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
		
		if(mItem != null){
			// The first page uses mOneRequestCount, which is 0 on a new instance.
			searchingTracks(mItem.path,mTrackType,mOneRequestCount);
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
		
		initPageView(cview);
		initPTRBox(cview);
		
		vtitle.setText(mTitle);
		setEmptyText(cview,SkinResourcesUtils.getString("tidal_NO_Result"));
		showEmptyView(false);
		adapter = new TiDalPlaylistsListViewAdapter(getActivity());
		vptrList.setAdapter(adapter);
	}

	@Override
	public void bindSlots() {
		vmore.setOnClickListener(btnListener);
		vback.setOnClickListener(btnListener);
		
		vptrBox.setOnRefreshListener(new PullToRefreshLayout.OnPullableRefreshListener() {
			
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				if(pullToRefreshLayout != null){
					pullToRefreshLayout.refreshCompleted();
				}
				if(adapter == null){
					return;
				}
				
			}
			
			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// The indicator is closed at once, and the next page is requested from
				// mOneRequestCount. The request is dropped if one is already running, and ends in
				// noMoreToLoad once the total is reached.
				pullToRefreshLayout.loadmoreCompleted();
				searchingTracks(mItem.path,mTrackType,mOneRequestCount);
			}
		});
		
		adapter.setOnItemClickedListener(new TiDalPlaylistsListViewAdapter.IOnItemClickedListener() {
			
			@Override
			public void onItemClicked(int pos) {
				// pos indexes the adapter's current list, which is mOneList itself.
				TiDalTracksBaseItem obj = (TiDalTracksBaseItem) adapter.getCurrList().get(pos);
				if(adapter == null){
					return;
				}
				FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();
				frag.setInitData(obj,mTrackType);
				FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
				FragTabUtils.hide(getActivity(), FragTabPlaylistsListViewTracks.this);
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
				if(v == vback)
				{
					FragTabUtils.popBack(getActivity());
				}else if(v == vmore)
				{
					FragTiDalSearchMain frag = new FragTiDalSearchMain();
					FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
					FragTabUtils.hide(getActivity(), FragTabPlaylistsListViewTracks.this);
				}
			}
		};
		
	/**
	 * 搜索
	 */
	private void searchingTracks(String path,String trackType,int offset){
		
		if(isSearching){
			return;
		}
	
		isSearching = true;
		mRequestOffset = offset;
		ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Loading____"));
		
		// This 20 s (20000 ms) timeout only hides the dialog. It leaves isSearching unchanged, so
		// further loads wait for a callback. A timeout left from an earlier request is cancelled.
		uihd.removeCallbacks(mProgDlgTimeout);
		uihd.postDelayed(mProgDlgTimeout, (1000*20) + 0);
		
		showEmptyView(false);
		
		// Loading stops once the offset reached equals the server total. For example,
		// with a total of 120, requests run at offsets 0, 50 and 100, and then stop at 120. The
		// check "!= 0" lets the very first request through, before any total is known.
		if(mOneTotal == mOneRequestCount && mOneTotal != 0){
			noMoreToLoad();
		}else{
			TiDalRequestAction.getTracks("moods", path,trackType, "320x214",offset,PAGE_SIZE,trackListener);
		}
		
	}
	
	/**
	 * Clears every pending callback and message on uihd, including the progress timeout. On the
	 * handler it then dismisses the dialog, clears isSearching so later loads are allowed again,
	 * and ends the load-more indicator.
	 */
	private void noMoreToLoad(){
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
	
	TiDalRequestAction.IOnTiDalRequestTracksDetailListener trackListener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {
				
				@Override
				public void onSuccess(final String trackType,final int total,final List<TiDalTracksBaseItem> list) {
					// The dialog is dismissed and the busy flag cleared before the data is
					// checked. An empty page therefore leaves mOneTotal and the offset unchanged.
					ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
					isSearching = false;
					loadmoreCompleted();
					if(uihd == null)
					{
						return;
					}
					if(list != null && list.size()>0)
					{
						showEmptyView(false);
						mOneTotal = total;
						// The first page is stored as returned. Later pages are filtered before
						// adding, but the offset moves to the end of the requested page, so a page
						// delivered twice (cached copy, then network) does not move it twice.
						if(mOneList == null){
							mOneList = list;
							mOneRequestCount += list.size();
						}else{
							List<TiDalTracksBaseItem> filterList = filterRepeatItems(trackType,list);
							if(filterList != null){
								mOneRequestCount = mRequestOffset + list.size();
								mOneList.addAll(filterList);
							}
						}
						// The adapter receives mOneList itself, so pages added later with addAll
						// show up after the next notify.
						refreshAdapter(mOneList);
					}else{
						// The empty view is shown only when nothing has loaded yet; an empty later
						// page keeps the existing rows.
						if(mOneList == null || mOneList.size() <=0){
							showEmptyView(true);
						}
					}
				}
				
				@Override
				public void onFailed(Throwable excp) {
					// The offset is not advanced on failure, so the next load-more asks for the
					// same page again.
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
							if(adapter == null){
								return;
							}
							List<TiDalTracksBaseItem> list = adapter.getCurrList();
							if(list != null && list.size() >0)
							{
								showEmptyView(false);
							}else{
								showEmptyView(true);
							}
						}
					});
				}
		};
		
	/**
	 * 防止tracks列表重复添加
	 */
	private List<TiDalTracksBaseItem> filterRepeatItems(String trackTpye, List<TiDalTracksBaseItem> requestList){
		// Compares every incoming item with every stored one. For "playlists" it matches by uuid,
		// otherwise by song_id. When nothing is stored yet, requestList is returned as is. For
		// example, stored uuids {a, b} and incoming {b, c} give [c].
		List<TiDalTracksBaseItem> currList = mOneList;
		
		if(currList == null || currList.size() ==0){
			return requestList;
		}
		
		List<TiDalTracksBaseItem> mList = new ArrayList<TiDalTracksBaseItem>();
		for(int i=0;i<requestList.size();i++){
			TiDalTracksBaseItem itemRequest = requestList.get(i);
			int currSize = currList.size();
			boolean hasSame = false;
			for(int j=0;j<currSize;j++){
				TiDalTracksBaseItem itemCurr = currList.get(j);
				if(trackTpye.equals("playlists")){
					if(!(itemCurr instanceof TiDalPlaylistsTracksItem)){
						continue;
					}
					TiDalPlaylistsTracksItem pObj = (TiDalPlaylistsTracksItem) itemCurr;
					// In the playlists branch, incoming items must be TiDalPlaylistsTracksItem, or
					// this cast throws ClassCastException.
					TiDalPlaylistsTracksItem rObj = (TiDalPlaylistsTracksItem) itemRequest;
					if(pObj.uuid.equals(rObj.uuid)){
						hasSame = true;
						break;
					}
				}else{
					if(itemCurr.song_id == itemRequest.song_id){
						hasSame = true;
						break;
					}
				}
			}
			
			if(!hasSame){
				mList.add(itemRequest);
			}
		}
		
		return mList;
	}
	
	/**
	 * Rebinds and notifies the adapter on the uihd handler, so that list changes reach the view
	 * from the handler's thread.
	 */
	private void refreshAdapter(final List<TiDalTracksBaseItem> list){
		if(uihd == null){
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
		// On a TYPE_FRAGMENT_HIDE message, the rows already loaded are rebound to redraw the list.
		// All other messages go only to the base class.
		if(data instanceof MessageMenuObject){
			if(((MessageMenuObject)data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE){
				if(adapter == null){
					return;
				}
				List<TiDalTracksBaseItem> list = adapter.getCurrList();
				if(list != null && list.size() >0){
					refreshAdapter(list);
				}
				return;
			}
		}
	}
	
	private void updateTheme(){
		
	}
	
	/**
	 * 禁止下拉，并设置列表分隔线
	 */
	private void updateThemeFabriq(){
		vptrList.setCanPullDown(false);
		vptrList.setDivider(new ColorDrawable(GlobalUIConfig.color_content_bg));
		// setDividerHeight takes pixels, so the divider is 2 px at any screen density.
		vptrList.setDividerHeight(2);
	}
}
