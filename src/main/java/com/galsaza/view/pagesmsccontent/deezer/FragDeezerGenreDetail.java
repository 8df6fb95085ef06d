/*
 * Shows one genre's detail page: a header with the genre title and a square cover image, plus
 * child fragments for the selection, albums, playlists, artists and tracks sections, each placed
 * in its own container. setGenreEntry must run before the view is created so that initView can
 * fill the title and image and onResume can load content. onResume passes the value getEntry
 * returns at once (fromDB true), and later the listener's result (fromDB false), through
 * setGenreDetail. setGenreDetail routes each sub-entry by its id to the matching setter, and each
 * setter posts a delayed creation of its child fragment.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.lpmdpkit.utils.GsonCore;
import com.pulltorefresh.library.view.PTRScrollView;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.deezer.DeezerRequestAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.view.pagesmsccontent.FragTabBackBase;

import java.util.List;

public class FragDeezerGenreDetail extends FragDeezerBase {
	

	private TextView vtitle;
	private Button vback, vmore;
	View headerView;
	
	/**
	 * Replaced by the loaded entry in setGenreDetail, so once a load has filled it, onResume stops
	 * refetching.
	 */
	private DeezerEntry genreEntry = null;
	/**
	 * Built by serializing the entry to JSON and parsing it back through GsonCore, then retitled
	 * with a "Deezer Genre " prefix: a title of Rock gives "Deezer Genre Rock". Only the tracks
	 * child receives it.
	 */
	private DeezerEntry mDBEntry = null;
	private ImageView vimg = null;
	
	public void setGenreEntry(DeezerEntry e){
		if(e == null) return;
		// A repeat call with the same url keeps the current entry and mDBEntry, so content that
		// has already loaded is not dropped.
		if(genreEntry != null && genreEntry.url.equals(e.url)) return;
		this.genreEntry = e;
		mDBEntry = GsonCore.fromJson(GsonCore.toJson(e), DeezerEntry.class);
		mDBEntry.title = "Deezer Genre " + e.title;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is cached in cview, so returning to this fragment reuses it and
		// initView and bindSlots run only once. bindSlots must follow initView because it uses the
		// buttons that initView looks up.
		if (cview == null) {
			cview = inflater.inflate(R.layout.frag_deezer_genre_detail, null);

			initView();
			bindSlots();

			initUtils();
		}

		return cview;
	}


	@Override
	public void initView() {
		headerView = cview.findViewById(R.id.vheader);
		mPTRScrollView = (PTRScrollView) cview.findViewById(R.id.main_view);
		
		cview.findViewById(R.id.vheader).setVisibility(View.VISIBLE);
		vtitle = (TextView) cview.findViewById(R.id.vtitle);
		// Set only when the view is first built, so a later setGenreEntry does not refresh the
		// title or the image.
		vtitle.setText(genreEntry == null ? "" : genreEntry.title);
		
		vback = (Button) cview.findViewById(R.id.vback);
		
		vmore = (Button) cview.findViewById(R.id.vmore);	
		vmore.setVisibility(View.VISIBLE);
		
		initPageView(cview);
		

		vimg = (ImageView) cview.findViewById(R.id.vimg);

		// square cover image: height follows the screen width
		RelativeLayout.LayoutParams lay = (RelativeLayout.LayoutParams) vimg.getLayoutParams();
		// A 1080-pixel-wide screen gives a 1080-pixel-tall image view. The cast requires vimg to
		// sit in a RelativeLayout.
		lay.height = ZentaliaApplication.me.PhoneScreenWidth;
		vimg.setLayoutParams(lay);

		// With no entry the image view stays empty.
		if (genreEntry != null)
			displayImage(vimg, DeezerEntry.getImageUrl(genreEntry.images));
		
	}

	@Override
	public void initUtils() {
		
	}

	@Override
	public void bindSlots() {
		vback.setOnClickListener(btnListener);
		vmore.setOnClickListener(btnListener);
		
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
		// Fetch only while the entry has no sub-entries; later resumes skip the request once
		// setGenreDetail has stored a filled entry.
		if (genreEntry.content == null || genreEntry.content.entries == null || genreEntry.content.entries.size() == 0){
			if(genrnEntryListener == null) genrnEntryListener = new GenrnEntryListener();
			// Reset so that each new load gets three retries again.
			genrnEntryListener.failCount = 0;
			String a = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Loading____");
			this.showLoadingDlg(a, true, 15000L);
			// If the immediate result is empty, the loading dialog stays up for the listener's
			// result to close.
			this.setGenreDetail(DeezerRequestAction.getEntry(genreEntry.url, genrnEntryListener), true);
		}
	}

	private void setGenreDetail(DeezerEntry e, boolean fromDB) {
		// An empty result closes the dialog only when it comes from the listener (fromDB false).
		// An empty immediate result returns quietly because the listener's reply is still pending.
		if(e== null || e.content == null || e.content.entries == null || e.content.entries.size() == 0){
			if(!fromDB) ZentaliaApplication.me.showProgDlg(this.getActivity(), false, null);
			return;
		}
		
		
		this.genreEntry = e;

		List<DeezerEntry> entries = e.content.entries;
		
		// dispatch each sub-section by its id pattern "genre.<n>.<section>"
		for(int i = 0; i < entries.size(); i++){
			DeezerEntry tEntry = entries.get(i);
			if(tEntry == null) continue;
			
			// Each id is lowercased and must contain genre, a dot, digits, a dot and the section
			// word. For example, "Genre.152.Albums" becomes "genre.152.albums" and goes to
			// setAlbumsEntry. The patterns are tried in order and the first match wins; ids that
			// match none are ignored.
			if(tEntry.id.toLowerCase().matches(".*[g][e][n][r][e][.][0-9]+[.][s][e][l][e][c][t][i][o][n].*")){
				this.setSelectionEntry(tEntry);
				continue;
			}
			if(tEntry.id.toLowerCase().matches(".*[g][e][n][r][e][.][0-9]+[.][a][l][b][u][m][s].*")){
				this.setAlbumsEntry(tEntry);
				continue;
			}
			if(tEntry.id.toLowerCase().matches(".*[g][e][n][r][e][.][0-9]+[.][p][l][a][y][l][i][s][t][s].*")){
				this.setPlaylistsEntry(tEntry);
				continue;
			}
			if(tEntry.id.toLowerCase().matches(".*[g][e][n][r][e][.][0-9]+[.][a][r][t][i][s][t][s].*")){
				this.setArtistsEntry(tEntry);
				continue;
			}
			if(tEntry.id.toLowerCase().matches(".*[g][e][n][r][e][.][0-9]+[.][t][r][a][c][k][s].*")){
				this.setTracksEntry(tEntry);
				continue;
			}
		}
		
		// Reached after a non-empty result from either source, so the dialog closes even when the
		// immediate result filled the page.
		ZentaliaApplication.me.showProgDlg(this.getActivity(), false, null);
	}
	
	GenrnEntryListener genrnEntryListener = null;
	/**
	 * Retries reuse this instance, so failCount accumulates along one retry chain.
	 */
	class GenrnEntryListener implements DeezerRequestAction.DeezerListener1<DeezerEntry>{
		/**
		 * Failures 1 to 3 each re-request with this same listener, and the 4th gives up. onSuccess
		 * and each new load started in onResume reset the count; the listener is reused across resumes.
		 */
		private int failCount = 0;
		@Override
		public void onSuccess(DeezerEntry entry) {
			// A null success neither resets the count nor closes the dialog.
			if(entry == null) return;
			failCount = 0;
			setGenreDetail(entry, false);
		}

		@Override
		public void onFailure(Throwable error) {
			failCount++;
			if(failCount <= 3){
				// Only the callback is used here; the value this call returns is ignored.
				DeezerRequestAction.getEntry(genreEntry.url, this);
			}else {
				ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
				LogsUtil.i("MUZO-UI", "FragDeezerGenreDetail中获取genreEntry失败超过3次");
				// After the fourth failure the dialog closes and requiredDeezerUserInfo(null)
				// runs. failCount stays above 3 until onResume resets it.
				requiredDeezerUserInfo(null);
			}
		}
		
	}
	
	DeezerEntry selectionEntry = null; DeezerAlbumsFrag selectionFrag = null;
	private void setSelectionEntry(final DeezerEntry e){
		if(e == null) return;
		// When the immediate result and the listener's result carry the same section url, the
		// child fragment is built only once.
		if(selectionEntry != null && selectionEntry.url.equals(e.url)) return;
		selectionEntry = e;
		// The child is built later on uihd, after 250 ms for this section and 500 ms for the other
		// four.
		uihd.postDelayed(new Runnable() {
			@Override
			public void run() {
				selectionFrag = new DeezerAlbumsFrag();
				String a = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Selection");
				String b = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_See_all");
				selectionFrag.setTextValue(a, b);
				selectionFrag.setAlbumsEntry(e);
				// Replaces whatever the selection container holds with the new child.
				FragTabBackBase.replaceFrag(getActivity(), R.id.deezer_genre_selection, selectionFrag, false, true);
			}
		}, 250L);
	}
	
	DeezerEntry albumsEntry = null;	DeezerAlbumsFrag albumsFrag = null;
	private void setAlbumsEntry(final DeezerEntry e){
		if(e == null) return;
		if(albumsEntry != null && albumsEntry.url.equals(e.url)) return;
		albumsEntry = e;
		uihd.postDelayed(new Runnable() {
			@Override
			public void run() {
				albumsFrag = new DeezerAlbumsFrag();
				String a = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Top_Albums");
				String b = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_See_all");
				albumsFrag.setTextValue(a, b);
				albumsFrag.setAlbumsEntry(e);
				FragTabBackBase.replaceFrag(getActivity(), R.id.deezer_genre_albums, albumsFrag, false, true);
			}
		}, 500L);
	}
	
	DeezerEntry playlistsEntry = null; DeezerPlaylistsFrag playlistsFrag = null;	
	private void setPlaylistsEntry(final DeezerEntry e){
		if(e == null) return;
		if(playlistsEntry != null && playlistsEntry.url.equals(e.url)) return;
		playlistsEntry = e;
		uihd.postDelayed(new Runnable() {
			@Override
			public void run() {
				playlistsFrag = new DeezerPlaylistsFrag();
				String a = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Top_Playlists");
				String b = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_See_all");
				playlistsFrag.setTextValue(a, b);
				playlistsFrag.setPlaylistsEntry(e);
				FragTabBackBase.replaceFrag(getActivity(), R.id.deezer_genre_playlists, playlistsFrag, false, true);
			}
		}, 500L);
	}
	
	DeezerEntry artistsEntry = null; DeezerArtistsFrag artistsFrag = null;
	private void setArtistsEntry(final DeezerEntry e){
		if(e == null) return;
		if(artistsEntry != null && artistsEntry.url.equals(e.url)) return;
		artistsEntry = e;
		uihd.postDelayed(new Runnable() {
			@Override
			public void run() {
				artistsFrag = new DeezerArtistsFrag();
				String a = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Top_Artists");
				String b = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_See_all");
				artistsFrag.setTextValue(a, b);
				artistsFrag.setArtistsEntry(e);
				FragTabBackBase.replaceFrag(getActivity(), R.id.deezer_genre_artists, artistsFrag, false, true);
			}
		}, 500L);
	}
	
	DeezerEntry tracksEntry = null; DeezerTracksFrag tracksFrag = null;
	private void setTracksEntry(final DeezerEntry e){
		if(e == null) return;
		if(tracksEntry != null && tracksEntry.url.equals(e.url)) return;
		tracksEntry = e;
		uihd.postDelayed(new Runnable() {
			@Override
			public void run() {
				tracksFrag = new DeezerTracksFrag();
				String a = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Top_Tracks");
				String b = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_See_all");
				tracksFrag.setTextValue(a, b);
				tracksFrag.setTracksEntry(e);
				// Only the tracks child also receives mDBEntry, the retitled entry from
				// setGenreEntry.
				tracksFrag.setDBEntry(mDBEntry);
				FragTabBackBase.replaceFrag(getActivity(), R.id.deezer_genre_tracks, tracksFrag, false, true);
			}
		}, 500L);
	}
	
}
