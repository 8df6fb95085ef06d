/*
 * Loads the staff-pick albums and shows them in a two-column grid, and opens an album's detail
 * page when a cell is tapped. The view is built once. onActivityCreated then either requests the
 * albums or, if a list is already held, refills the adapter from it. StaffPicksListener stores a
 * successful result and hides the empty view. After failures it re-sends the same request until
 * three have failed in a row, then shows a no-result message.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.baseui.FragmentTabUtils;
import com.pulltorefresh.library.view.PTRGridView;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.rhapsody.RhapsodyRequestAction;
import com.galsaza.action.rhapsody.RhapsodyRequestListener;
import com.galsaza.adapter.rhapsody.RhapsodyAlbumAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.utils.statusbar.StatusBarUtils;

import java.util.List;

public class FragRhapsodyStaffPicks extends FragRhapsodyBase implements IInitView {
	
	private List<Album> staffPicksList = null;
	private RhapsodyAlbumAdapter adapter = null; 
	
	private RelativeLayout emtpyLayout = null;
	private TextView emtpyText = null;
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built only once, so returning to this fragment keeps the grid, the adapter and the
        // loaded albums.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_gridview, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void initView() {
    	
    	emtpyLayout = (RelativeLayout) cview.findViewById(R.id.emtpy_layout);
		emtpyText = (TextView) cview.findViewById(R.id.emtpy_textview);
		
    	this.initPageView(cview);
		mPTRGridView = (PTRGridView) cview.findViewById(R.id.vgrid);
		// Two columns, with width_20 used for both the gap between columns and the left and right
		// padding, and no gap between rows.
		mPTRGridView.getRefreshableView().setNumColumns(2);
		mPTRGridView.getRefreshableView().setHorizontalSpacing(mResource.getDimensionPixelSize(R.dimen.width_20));
		mPTRGridView.getRefreshableView().setVerticalSpacing(0);
		mPTRGridView.setPadding(mResource.getDimensionPixelSize(R.dimen.width_20), 0, mResource.getDimensionPixelSize(R.dimen.width_20), 0);
		
		adapter = new RhapsodyAlbumAdapter(FragRhapsodyStaffPicks.this);
		adapter.setNeedNum(false);
		adapter.setNeedTag(true);
		mPTRGridView.setAdapter(adapter);
    }
    
    
    @Override
    public void bindSlots() {
    	mPTRGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				FragRhapsodyAlbumDetail newFrag = new FragRhapsodyAlbumDetail();
				// The grid position is used directly as the list index, with no header offset like
				// the list pages use.
				newFrag.setAlbum(staffPicksList.get(position));
				FragmentTabUtils.addFragment(FragRhapsodyStaffPicks.this, newFrag, true);
			}
		});
    }

    @Override
    public void initUtils() {
    	StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
    }
    
    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// On first display the list is null, so the request is sent. When the fragment is shown
		// again with albums already loaded, the adapter is refilled with no new request.
		if (staffPicksList == null || staffPicksList.size() == 0){
			this.showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Loading____"), true, 5000);
			if (staffPicksListener == null)
	    		staffPicksListener = new StaffPicksListener();
	    	RhapsodyRequestAction.getStaffPicks(100, 0, staffPicksListener);
		} else {
			adapter.setAlbumList(staffPicksList);
		}
	}
    
    /**
     * bShow true shows the empty layout with strText. false hides it and ignores the text.
     */
    private void showEmpty(boolean bShow, String strText){
    	if (bShow){
    		emtpyLayout.setVisibility(View.VISIBLE);
    		emtpyText.setText(strText);
    	}  else {
    		emtpyLayout.setVisibility(View.GONE);
    	}
    }
    
    StaffPicksListener staffPicksListener = null;
	class StaffPicksListener implements RhapsodyRequestListener.RhapsodyListRequestListener<Album>{
		/**
		 * Counts failures in a row and is reset by any success. Fail, fail, fail runs as: count 1,
		 * retry, count 2, retry, count 3, empty view. So three requests fail before giving up.
		 */
		private int failedCount = 0;
		
		@Override
		public void onSuccess(List<Album> list) {
			ZentaliaApplication.me.showProgDlg(FragRhapsodyStaffPicks.this.getActivity(), false, null);
			failedCount = 0;
			staffPicksList = list;
			// A success always hides the empty view, whatever the size of the returned list.
			adapter.setAlbumList(staffPicksList);
			showEmpty(false, null);
		}

		@Override
		public void onFailure(Throwable error) {
			ZentaliaApplication.me.showProgDlg(FragRhapsodyStaffPicks.this.getActivity(), false, null);
			// retry up to three times before showing the empty view
			failedCount++;
			if (failedCount >= 3){
				showEmpty(true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_NO_Result"));
				return;
			}
			
			// The retry reuses this same listener object, which is why failedCount carries over
			// from one attempt to the next.
			if (staffPicksListener == null)
				staffPicksListener = new StaffPicksListener();
			RhapsodyRequestAction.getStaffPicks(100, 0, staffPicksListener);
		}
	}
}
