/*
 * Shows the full result list for one search category (artists, tracks, albums or playlists) for a
 * key given by the caller. The caller sets setKey and setShowType before the fragment is shown.
 * showType then picks the title in updateTheme, the request type in searching, and what a tapped
 * row opens. The search starts shortly after the entry animation ends. SearchListener stores the
 * returned list in the field for that type and puts a new adapter for it on the shared list view.
 * Hide messages from the observed menu redraw the track rows when this page is in track mode.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.zentalia.baseui.FragmentTabUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.rhapsody.RhapsodyRequestAction;
import com.galsaza.action.rhapsody.RhapsodyRequestListener;
import com.galsaza.adapter.rhapsody.RhapsodyAlbumAdapter1;
import com.galsaza.adapter.rhapsody.RhapsodyArtistsAdapter1;
import com.galsaza.adapter.rhapsody.RhapsodyPlaylistAdapter1;
import com.galsaza.adapter.rhapsody.RhapsodyTracksAdapter2;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.Playlists;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.statusbar.StatusBarUtils;

import java.net.URLEncoder;
import java.util.List;
import java.util.Observable;

public class FragRhapsodySearchMore extends FragRhapsodyBase implements IInitView {
	
	private Button			vback			= null;
	private TextView		vtitle			= null;
	private Button			vmore			= null;
	/**
	 * Search text. If it is null or empty, onFragAnimationEnd returns before any loading dialog or
	 * request.
	 */
	private String key = null;
	
	private List<Artist> moreAristsList = null;
	private RhapsodyArtistsAdapter1 artistAdapter = null;
	
	private List<Tracks> moreTracksList = null;
	private RhapsodyTracksAdapter2 trackAdapter = null;
	
	private List<Album> moreAlbumsList = null;
	private RhapsodyAlbumAdapter1 albumAdapter = null;
	
	private List<Playlists> morePlaylistsList = null;
	private RhapsodyPlaylistAdapter1 playlistAdapter = null;
	/**
	 * -1 matches none of the four constants, so the title stays unset, no search is sent and taps
	 * are ignored.
	 */
	private int showType = -1;
	/**
	 * These values serve as showType, as the index passed to searching, and as the branch picked
	 * in the click handler.
	 */
	public static final int MORE_ARTISTS = 0;
	public static final int MORE_TRACKS = 1;
	public static final int MORE_ALBUMS = 2;
	public static final int MORE_PLAYLISTS = 3;
	View  vheader;
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_listview, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void initView() {
    	vheader = cview.findViewById(R.id.vheader);
    	vheader.setVisibility(View.VISIBLE);
		
		vback = (Button) cview.findViewById(R.id.vback);
		vtitle = (TextView) cview.findViewById(R.id.vtitle);
		
		vmore = (Button) cview.findViewById(R.id.vmore);
		// Unlike the related-posts page, this header button is shown. Both header buttons pop this
		// page off the tab stack.
		vmore.setVisibility(View.VISIBLE);
		
		
		this.initPageView(cview);
		
		
		mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
		// Rows are separated by a divider in the percent_40_white color, with the width_1
		// dimension as its height.
		mPTRListView.getRefreshableView().setDivider(new ColorDrawable(mResource.getColor(R.color.percent_40_white)));
		mPTRListView.getRefreshableView().setDividerHeight(mResource.getDimensionPixelSize(R.dimen.width_1));
    }

    @Override
    public void bindSlots() {
    	mPTRListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position 0 belongs to the list header
				int n = position-1;
				// A tap on the header gives n = -1 and does nothing. Each branch below also checks
				// n against its own list's size.
				if (n < 0)
					return;
				if (showType == MORE_ARTISTS){
					if (moreAristsList == null)
						return;
					
					if (moreAristsList != null){
						if (moreAristsList.size() == 0){
							return;
						}
					}
					
					if (n >= moreAristsList.size())
						return;
					
					Artist artist = moreAristsList.get(n);
					FragRhapsodyArtistDetail newFrag = new FragRhapsodyArtistDetail();
					newFrag.setArtist(artist);
					FragmentTabUtils.addFragment(FragRhapsodySearchMore.this, newFrag, true);
					
					
				} else if (showType == MORE_TRACKS){
					
					if (moreTracksList == null)
						return;
					
					if (moreTracksList != null){
						if (moreTracksList.size() == 0){
							return;
						}
					}
					
					if (n >= moreTracksList.size())
						return;
					
					Tracks tracks = moreTracksList.get(n);
					// Tracks with no album are skipped. Otherwise the album detail page opens for
					// the track's album and also receives the track's id.
					if (tracks.album == null)
						return;
					
					FragRhapsodyAlbumDetail newFrag = new  FragRhapsodyAlbumDetail();
					newFrag.setTrackId(tracks.id);
					newFrag.setAlbum(tracks.album);
					FragmentTabUtils.addFragment(FragRhapsodySearchMore.this, newFrag, true);
				} else if(showType == MORE_ALBUMS){
					if (moreAlbumsList == null)
						return;
					
					if (moreAlbumsList != null){
						if (moreAlbumsList.size() == 0){
							return;
						}
					}
					
					if (n >= moreAlbumsList.size())
						return;
					
					Album album = moreAlbumsList.get(n);
					
					FragRhapsodyAlbumDetail newFrag = new FragRhapsodyAlbumDetail();
					newFrag.setAlbum(album);
					FragmentTabUtils.addFragment(FragRhapsodySearchMore.this, newFrag, true);
					 
				} else if (showType == MORE_PLAYLISTS){
					
					if (morePlaylistsList == null)
						return;
					
					if (morePlaylistsList != null){
						if (morePlaylistsList.size() == 0){
							return;
						}
					}
					
					if (n >= morePlaylistsList.size())
						return;
					
					Playlists playlists = morePlaylistsList.get(n);
					FragRhapsodyPlaylistTracks newFrag = new  FragRhapsodyPlaylistTracks();
					newFrag.setPlaylist(playlists);
					FragmentTabUtils.addFragment(FragRhapsodySearchMore.this, newFrag, true);
					
				}
			}});
    	
    	vback.setOnClickListener(btnListener);
    	vmore.setOnClickListener(btnListener);
    }

    @Override
    public void initUtils() {
    	super.initUtils();
    	StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
    	this.updateTheme();
    }
    
    private void updateTheme()
    {
    	// Called from initUtils inside onCreateView, so setShowType must come before the view is
    	// built or the title stays blank.
    	if (showType == MORE_ARTISTS)
    		vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_More_artists"));
    	else if (showType == MORE_TRACKS)
    		vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_More_tracks"));
    	else if (showType == MORE_ALBUMS)
    		vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_More_albums"));
    	else if (showType == MORE_PLAYLISTS)
    		vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_More_playlists"));
    }
    
    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
    
    @Override
    protected void onFragAnimationEnd(){
    	super.onFragAnimationEnd();
    	
    	if (StringUtils.isEmpty(key))
    		return;
    	
    	// Shows the loading dialog right away. searching shows the same dialog again when it
    	// actually sends the request.
    	this.showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Loading____"), true, 5000);
    	// Runs 150 ms later on uihd. Each branch passes showType itself, so for an unknown type
    	// nothing is sent.
    	uihd.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (showType == MORE_ARTISTS){
					searching(MORE_ARTISTS, key);
				} else if (showType == MORE_TRACKS){
					searching(MORE_TRACKS, key);
				} else if (showType == MORE_ALBUMS){
					searching(MORE_ALBUMS, key);
				} else if (showType == MORE_PLAYLISTS){
					searching(MORE_PLAYLISTS, key);
				}
			}
		}, 150);
    }
    
    
    
    private View.OnClickListener btnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == vback){
				FragmentTabUtils.popBack(FragRhapsodySearchMore.this);
			} else if (v == vmore) {
				FragmentTabUtils.popBack(FragRhapsodySearchMore.this);
			}
		}
    };
    
	public void setKey(String key){
		this.key = key;
	}
	
	public void setShowType(int type){
		showType = type;
	}
	
	SearchListener searchListener = null;
	
	/**
	 * Maps the index to the service type string. An unknown index leaves type null, and the
	 * isEmpty check then returns before any dialog or request. The key is URL-encoded with the
	 * single-argument URLEncoder.encode before it is sent.
	 */
	private void searching(int index, String key){
		String type = null;
		if (index == MORE_ARTISTS)
			type = "artist";
		else if (index == MORE_TRACKS)
			type = "track";
		else if (index == MORE_ALBUMS)
			type = "album";
		else if (index == MORE_PLAYLISTS)
			type = "playlist";
		
		
		if (StringUtils.isEmpty(type)){
			return;
		}
		
		this.showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Loading____"), true, 5000);
		// One listener is created on first use and reused by later searches from this page.
		if (searchListener == null)
			searchListener = new SearchListener();
		RhapsodyRequestAction.search(100, URLEncoder.encode(key), type, true, searchListener);
	}
	
	/**
	 * Receives the raw result list together with the type string it was requested for. The type
	 * decides which list field the result is stored in. A null or empty result still replaces that
	 * field, but the old adapter stays on the list view. A tap then sees an empty list and
	 * returns.
	 */
	class SearchListener implements RhapsodyRequestListener.RhapsodyListRequestListener3{
		@SuppressWarnings("rawtypes")
		@Override
		public void onSuccess(List list, String type, String key) {
			// The progress dialog is dismissed on success and on failure alike, before any list
			// handling.
			ZentaliaApplication.me.showProgDlg(FragRhapsodySearchMore.this.getActivity(), false, null);
			if (type.equals("artist")){
				moreAristsList = list;
				if (moreAristsList != null){
					if (moreAristsList.size() > 0){
						// A new adapter is created on each success and replaces whatever adapter
						// the list view held before.
						artistAdapter = new RhapsodyArtistsAdapter1(FragRhapsodySearchMore.this);
						artistAdapter.setArtistList(moreAristsList);
						mPTRListView.setAdapter(artistAdapter);
					}
				}
			} else if (type.equals("track")){
				moreTracksList = list;
				if (moreTracksList != null){
					if (moreTracksList.size() > 0){
						trackAdapter = new RhapsodyTracksAdapter2(FragRhapsodySearchMore.this);
						trackAdapter.setTracksList(moreTracksList);
						mPTRListView.setAdapter(trackAdapter);
					}
				}
			}  else if (type.equals("album")){
				moreAlbumsList = list;
				if (moreAlbumsList != null){
					if (moreAlbumsList.size() > 0){
						albumAdapter = new RhapsodyAlbumAdapter1(FragRhapsodySearchMore.this);
						albumAdapter.setAlbumList(moreAlbumsList);
						mPTRListView.setAdapter(albumAdapter);
					}
				}
			}  else if (type.equals("playlist")){
				morePlaylistsList = list;
				if (morePlaylistsList != null){
					if (morePlaylistsList.size() > 0){
						playlistAdapter = new RhapsodyPlaylistAdapter1(FragRhapsodySearchMore.this);
						playlistAdapter.setPlaylistses(morePlaylistsList);
						mPTRListView.setAdapter(playlistAdapter);
					}
				}
			} 
		}

		@Override
		public void onFailure(Throwable error, String type) {
			// A failure only closes the dialog. The stored lists and the adapter stay as they
			// were, and nothing is retried.
			ZentaliaApplication.me.showProgDlg(FragRhapsodySearchMore.this.getActivity(), false, null);
		}
	}
	
    @Override
    public void update(Observable observable, Object data) {
    	super.update(observable, data);
    	if (data instanceof MessageMenuObject) {
    		MessageMenuObject info = (MessageMenuObject) data;
    		
			if (info.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
				// With no handler, the redraw is dropped, not run on the observer's thread.
				if (uihd == null)
					return;
				
				uihd.post(new Runnable() {
					@Override
					public void run() {
						if (showType == MORE_TRACKS){
							if (trackAdapter != null){
								trackAdapter.notifyDataSetChanged();
							}
						}
					}
				});
			}
    		
        }
    }
}
