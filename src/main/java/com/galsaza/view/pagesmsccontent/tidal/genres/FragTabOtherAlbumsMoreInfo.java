/*
 * Shows a supplied list of similar albums in a two-column pull-to-refresh grid and opens an
 * album's details when one is tapped. A caller passes the albums and track type through
 * setInitData, and initView hands them to the grid adapter, so they should be set before the view
 * is created. onCreate loads the resources that initView and onResume use for spacing and colours.
 * onResume sets the grid to pull from the end only.
 */
package com.galsaza.view.pagesmsccontent.tidal.genres;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRGridView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.adapter.tidal.TiDalWhatsNewGridViewAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.view.pagesmsccontent.FragTabUtils;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

public class FragTabOtherAlbumsMoreInfo extends FragTidalBase implements IInitView,Observer{

	private Button vback = null;
	private Button vmore = null;
	private TextView vtitle = null;
	private Handler uihd = new Handler();
	private Resources mResources = null;
	private TiDalWhatsNewGridViewAdapter adapter = null;
	
	/**
	 * Starts empty so the grid can still be built if setInitData is never called; setInitData
	 * replaces it with the caller's list.
	 */
	private List<TiDalTracksBaseItem> mSimilarAlbumsList = new ArrayList<TiDalTracksBaseItem>();
	private String mTrackType = "";
	
	public FragTabOtherAlbumsMoreInfo(){
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate and before any view code, since initView and onResume both
		// read it.
		mResources = ZentaliaApplication.me.getResources();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(cview==null)
			cview = inflater.inflate(R.layout.frag_tidal_otheralbums_info, null);
		else {
			ViewGroup vp = (ViewGroup)cview.getParent();
			if (vp != null) {
				vp.removeView(cview);
			}
		}
		
		initView();
		bindSlots();
		initUtils();
		
		return cview ;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// mPTRGridView is the inherited grid field, assigned in initView. onCreateView runs
		// initView before onResume, so the field is set by the time this code runs.
		mPTRGridView.setJustScrolling(false);
        mPTRGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPTRGridView.getLoadingLayoutProxy().setLoadingTextColor(mResources.getColorStateList(R.color.gray_light));
	}
	
	Button.OnClickListener btnListener = new Button.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v==vback){
				
				FragTabUtils.popBack(getActivity());
			
			}else if(v==vmore){
				
				FragTiDalSearchMain frag = new FragTiDalSearchMain();
		        FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag,true);
			}
		}
	};
	
	
	
	@Override
	public void initView() {
		vback = (Button)cview.findViewById(R.id.vback);
		vtitle = (TextView)cview.findViewById(R.id.vtitle);
		vmore = (Button)cview.findViewById(R.id.vmore);
		vmore.setVisibility(View.VISIBLE);
		
		initPageView(cview);
		vtitle.setText(SkinResourcesUtils.getString("tidal_Similar_Albums"));
		
		showEmptyView(false);
		
		mPTRGridView = (PTRGridView) cview.findViewById(R.id.vgrid);
		// Two columns, with width_20 spacing between cells and as padding on every side of the
		// grid.
		mPTRGridView.getRefreshableView().setNumColumns(2);
		mPTRGridView.getRefreshableView().setHorizontalSpacing(mResources.getDimensionPixelSize(R.dimen.width_20));
		mPTRGridView.getRefreshableView().setVerticalSpacing(mResources.getDimensionPixelSize(R.dimen.width_20));
		mPTRGridView.setPadding(mResources.getDimensionPixelSize(R.dimen.width_20),mResources.getDimensionPixelSize(R.dimen.width_20),mResources.getDimensionPixelSize(R.dimen.width_20),mResources.getDimensionPixelSize(R.dimen.width_20));

        // The adapter receives the list and track type as they are at this moment. A later
        // setInitData changes the fields, but the adapter only sees the new values when initView
        // runs again.
        adapter = new TiDalWhatsNewGridViewAdapter(getActivity(),mTrackType,-1);
        adapter.setCurrList(mSimilarAlbumsList);
        mPTRGridView.setAdapter(adapter);	
		
	}
	
	@Override
	public void bindSlots() {
		vmore.setOnClickListener(btnListener);
		vback.setOnClickListener(btnListener);
		
		adapter.setOnItemClickedListener(new TiDalWhatsNewGridViewAdapter.IOnItemClickedListener() {
			
			@Override
			public void onItemClicked(int position) {
				FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();
				TiDalTracksBaseItem item = new TiDalTracksBaseItem();
				// item is the list's own entry, not a copy, so the album_id assignment below also
				// changes the stored album before it is passed on as an albums detail.
				item = mSimilarAlbumsList.get(position);
				// a similar album carries its album id in song_id
				item.album_id = item.song_id;
				frag.setInitData(item, "albums");
				FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
			}
		});
	}

	@Override
	public void initUtils() {
		super.initUtils();
		
	}

	/**
	 * Keeps the caller's list by reference rather than copying it; call this before the fragment's
	 * view is created.
	 */
	public void setInitData(List<TiDalTracksBaseItem> simlaralbums,String trackType){
		mSimilarAlbumsList = simlaralbums;
		mTrackType = trackType;
	}
}
