/*
 * Loads a genre-list entry and shows its sub-entries as tiles in a pull-to-refresh grid.
 * setGenreEntry supplies the entry before the fragment resumes. onResume requests it only while
 * the adapter is still empty, and feeds first the immediate return of getEntry and then the
 * listener's result into setGenreList. setGenreList hands the sub-entries to the adapter and
 * closes the loading dialog.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRGridView;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.deezer.DeezerConstants;
import com.galsaza.action.deezer.DeezerRequestAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.adapter.deezer.DeezerBaseAdadpter;
import com.galsaza.adapter.deezer.DeezerGenreAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.deezer.DeezerEntry;

import java.util.List;

/**
 * Two-column grid of genres. Tapping one opens a FragDeezerGenreDetail with that entry.
 */
public class FragDeezerGenres extends FragDeezerBase {
	

	private TextView vtitle;
	private Button vback, vmore;
	View headerView;
	
	private DeezerEntry  genreEntry = null;
	private DeezerGenreAdapter adapter = null;

	public void setGenreEntry(DeezerEntry e){
		if(e == null) return;
		// The same url keeps the current entry, so a list that has already loaded is not
		// discarded.
		if(genreEntry != null && genreEntry.url.equals(e.url)) return;
		this.genreEntry = e;
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated once and cached in cview. bindSlots depends on the adapter and
		// buttons that initView creates.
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
		headerView = cview.findViewById(R.id.vheader);
		
		cview.findViewById(R.id.vheader).setVisibility(View.VISIBLE);
		vtitle = (TextView) cview.findViewById(R.id.vtitle);
		String a = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Genres");
		vtitle.setText(a);
		
		vback = (Button) cview.findViewById(R.id.vback);
		
		vmore = (Button) cview.findViewById(R.id.vmore);	
		vmore.setVisibility(View.VISIBLE);
		
		initPageView(cview);
		
		mPTRGridView = (PTRGridView) cview.findViewById(R.id.vgrid);
		mPTRGridView.getRefreshableView().setHorizontalSpacing(DeezerConstants.HorizontalSpacing);
		mPTRGridView.getRefreshableView().setVerticalSpacing(0);
		// Two columns with the DeezerConstants horizontal gap and no vertical gap. The side
		// padding is set on the pull-to-refresh wrapper, not on the inner grid.
		mPTRGridView.getRefreshableView().setNumColumns(2);
		mPTRGridView.setPadding(DeezerConstants.Padding, 0, DeezerConstants.Padding, 0);
		// onResume checks the adapter's list to decide whether a load is needed.
		adapter = new DeezerGenreAdapter(this);
		mPTRGridView.setAdapter(adapter);
		
	}

	@Override
	public void initUtils() {
		
	}

	@Override
	public void bindSlots() {
		vback.setOnClickListener(btnListener);
		vmore.setOnClickListener(btnListener);
		
		adapter.setOnItemClickListener(new DeezerBaseAdadpter.OnItemClickListener<DeezerEntry>() {
			@Override
			public void onItemClicked(int pos, List<DeezerEntry> list) {
				// pos indexes the list the adapter passes in, and a null tile is ignored.
				DeezerEntry e = list.get(pos);
				if(e == null) return;
				FragDeezerGenreDetail detail = new FragDeezerGenreDetail();
				detail.setGenreEntry(e);
				// Each tap builds a new detail fragment, which loads its own content when it
				// resumes.
				replaceFrag(getActivity(), R.id.vfrag, detail, true);
			}
		});
	}

	private View.OnClickListener btnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
		}
	};
	
	@Override
	public void onResume() {
		super.onResume();
		
		if(genreEntry == null) return;
		// Loading runs only while the adapter is empty, so coming back from a detail page keeps
		// the list without refetching.
		if (adapter.getGenreList() == null || adapter.getGenreList().size() == 0) {
			// failCount is not reset here; only a success or running out of retries clears it.
			if(genreEntryListener == null) genreEntryListener = new GenreEntryListener();
			
			String a = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Loading____");
			this.showLoadingDlg(a, true, 15000L);
			this.setGenreList(DeezerRequestAction.getEntry(genreEntry.url, genreEntryListener), true);
		}
	}

	private void setGenreList(DeezerEntry e, boolean fromDB) {
		// An empty immediate result (fromDB true) leaves the dialog open for the listener's reply.
		if(e == null || e.content == null || e.content.entries == null || e.content.entries.size() <= 0){
			if(!fromDB) ZentaliaApplication.me.showProgDlg(this.getActivity(), false, null);
			return;
		}
		
		genreEntry = e;
		adapter.setGenreList(e.content.entries);

		ZentaliaApplication.me.showProgDlg(this.getActivity(), false, null);
	}
	
	GenreEntryListener genreEntryListener = null;
	class GenreEntryListener implements DeezerRequestAction.DeezerListener1<DeezerEntry>{
		/**
		 * Failures 1 to 3 re-request with this listener, and the 4th gives up. A success or
		 * giving up resets the count, and the listener is reused across resumes.
		 */
		private int failCount = 0;
		@Override
		public void onSuccess(DeezerEntry entry) {
			if(entry == null) return;
			failCount = 0;
			setGenreList(entry, false);
		}

		@Override
		public void onFailure(Throwable error) {
			failCount ++;
			if(failCount <= 3){
				DeezerRequestAction.getEntry(genreEntry.url, this);
			}else {
				failCount = 0;
				LogsUtil.i("MUZO-UI", "Deezer FragDeezerGenres中获取GenreEntry失败超过3次");
				ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
				// After the fourth failure the dialog closes and requiredDeezerUserInfo(null)
				// runs.
				requiredDeezerUserInfo(null);
			}
		}
	}
	
}
