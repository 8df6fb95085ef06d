/*
 * Loads the playlist catalogue once and shows it as a single grid group. Tapping a playlist opens
 * its track list, and the more button opens search. onCreateView runs initView, bindSlots and
 * initUtils in that order. onActivityCreated starts the request, whose listener wraps the whole
 * result in one TidalWhatsNewMainItem and hands it to the adapter on the uihd handler.
 * mFeaturedList keeps the raw result so that grid positions can be mapped back to items.
 */
package com.galsaza.view.pagesmsccontent.tidal.playlists;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.tidal.TiDalRequestAction;
import com.galsaza.adapter.tidal.TidalRectNoneGroupMainAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TidalWhatsNewMainItem;
import com.galsaza.view.pagesmsccontent.FragTabUtils;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 
 * Playlists于首页目录<br>
 * <br>
 * 点击事件：vmore：点击后，跳转到搜索页面 <br>
 * vback；返回上一页面  <br>
 * grid若干item项：点击后，跳转到FragTabPlaylistsListViewTracks <br>
 */
public class FragTabPlayLists extends FragTidalBase implements IInitView,Observer{

	private Button vback = null;
	private Button vmore = null;
	private TextView vtitle = null;
	
	private Handler uihd = new Handler();
	private Resources mResources = null;
	
	/**
	 * Last non-empty server result. Grid click positions index into it, so it must stay in the
	 * same order as the grid group.
	 */
	private List<TiDalMainBaseItem> mFeaturedList = null;
	private ListView vlist = null;
	private TidalRectNoneGroupMainAdapter mMainAdapter = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept in cview and reused. A reused view is detached from its old
		// parent first, because Android throws IllegalStateException when a view that still has a
		// parent is added again.
		if(cview == null)
		{
			cview = inflater.inflate(R.layout.frag_tidal_playlists_main, null);
		}else
		{
			if(cview.getParent() != null)
			{
				((ViewGroup)cview.getParent()).removeView(cview);
			}
		}

		// initView must run first, because bindSlots attaches listeners to vmore, vback and
		// mMainAdapter, which initView assigns.
		initView();
		bindSlots();
		initUtils();
    	
		return cview;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Loading starts here rather than in onCreateView, because the progress dialog is shown
		// through getActivity().
		searching();
	}

	@Override
	public void initView() {
		mResources = ZentaliaApplication.me.getResources();
		vback = (Button) cview.findViewById(R.id.vback);
		vtitle = (TextView) cview.findViewById(R.id.vtitle);
		vmore = (Button) cview.findViewById(R.id.vmore);
		vmore.setVisibility(View.VISIBLE);
		initPageView(cview);
		
		vlist = (ListView) cview.findViewById(R.id.vlist);
		
		vtitle.setText(SkinResourcesUtils.getString("tidal_Playlists"));
		setEmptyText(cview,SkinResourcesUtils.getString("tidal_NO_Result"));
		// The empty view stays hidden until a callback decides it. It is shown only for an empty
		// result, or for a failure when the adapter has no rows.
		showEmptyView(false);
		mMainAdapter = new TidalRectNoneGroupMainAdapter(getActivity());
		vlist.setAdapter(mMainAdapter);
	}

	@Override
	public void bindSlots() {
		vmore.setOnClickListener(btnListener);
		vback.setOnClickListener(btnListener);
		
		mMainAdapter.setOnGridItemListener(new TidalRectNoneGroupMainAdapter.IOnGridViewItemListener() {
			
			@Override
			public void onGridMoreClicked(int group_cnt, TidalWhatsNewMainItem item) {
				//no more data
			}
			
			@Override
			public void onGridItemClicked(int position,String trackType) {
				FragTabPlaylistsListViewTracks frag = new FragTabPlaylistsListViewTracks();
				TiDalMainBaseItem item = new TiDalMainBaseItem();
				// The position is used directly as an index into mFeaturedList. This works because
				// the only grid group was filled with addAll(mFeaturedList) and keeps its order.
				frag.setInitData(TiDalMainBaseItem.covert2This(mFeaturedList.get(position)),trackType);
				// The new page is added to the back stack in R.id.vfrag and this page is hidden,
				// not removed, so going back shows it again unchanged.
				FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
				FragTabUtils.hide(getActivity(), FragTabPlayLists.this);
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
					// Search opens the same way as a playlist: it is added on top and this page is
					// hidden.
					FragTiDalSearchMain frag = new FragTiDalSearchMain();
					FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
					FragTabUtils.hide(getActivity(), FragTabPlayLists.this);
				}
			}
		};
		
	/**
	 * 搜索
	 */
	private void searching(){
		
		ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Loading____"));
		
		// Fallback after 15 s (15000 ms) that only hides the progress dialog, in case no callback
		// arrives. It is not cancelled on success, so it may dismiss the dialog a second time.
		uihd.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				//request timeout
				ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
			}
		}, (1000*15) + 0);
		
		showEmptyView(false);
		// Posting the request lets the current UI work finish before it starts.
		uihd.post(new Runnable() {
			
			@Override
			public void run() {
				TiDalRequestAction.getPlaylists("320x320",listener);
			}
		});
	}
	
    TiDalRequestAction.IOnTiDalRequestMainDetailsListener listener = new TiDalRequestAction.IOnTiDalRequestMainDetailsListener() {
		
		@Override
		public void onSuccess(final List<TiDalMainBaseItem> list) {
			if(uihd == null){
				ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
				return;
			}
			// A null or empty list is treated like no result: the dialog is dismissed and the
			// empty view is shown.
			if(list != null && list.size() > 0)
			{
				showEmptyView(false);
				mFeaturedList = list;
				
				// All playlists go into one group, so the adapter always receives a list with
				// exactly one element on success.
				List<TidalWhatsNewMainItem> mGridList = new ArrayList<TidalWhatsNewMainItem>();
				if(mFeaturedList != null){
					TidalWhatsNewMainItem item = new TidalWhatsNewMainItem();
					item.mShowNum = -1;
					item.mTrackType = "playlists";
					item.mFeatureList.addAll(mFeaturedList);
					mGridList.add(item);
				}
				refreshCurrList(mGridList);
			}else{
				ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
				showEmptyView(true);
			}
		}
		
		@Override
		public void onFailed(Throwable excp) {
			if(uihd == null){
				ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
				return;
			}
			// The UI update is posted to uihd. Rows that are already shown are kept, and the empty
			// view appears only if the adapter holds nothing.
			uihd.post(new Runnable() {
				
				@Override
				public void run() {
					ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
					if(mMainAdapter == null){
						return;
					}
					List<TidalWhatsNewMainItem> list = mMainAdapter.getCurrList();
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
	 * Replaces the adapter's list, notifies it, and only then dismisses the progress dialog. All
	 * three steps run together on the handler's thread.
	 */
	private void refreshCurrList(final List<TidalWhatsNewMainItem> list){
		if(uihd == null){
			return;
		}
		
		uihd.post(new Runnable() {
			
			@Override
			public void run() {
				mMainAdapter.setCurrList(list);
				mMainAdapter.notifyDataSetChanged();
				ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
			}
		});
	}

	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);
	}

	
	private void updateTheme(){
		
	}
}
