/*
 * Shows the streaming service's "What's New" page: a playlists grid, an albums grid and a tracks
 * list, each hidden until data arrives. Each onResume calls searching(), which shows a loading
 * dialog with a timeout and requests the featured sections. listener then stores them and calls
 * searchTracks, which sends up to three track requests. trackListener counts the replies in
 * RequestIndex against RequestCount and calls refreshRelayout after the last one. Tapping an item
 * opens a detail fragment, plays the tracks list or sets an alarm. The "More" buttons open full
 * list fragments, and vmore opens search.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.tidal.TiDalRequestAction;
import com.galsaza.action.tidal.TiDalRequestURLContent;
import com.galsaza.action.tidal.TiDalSharedPrefer;
import com.galsaza.adapter.tidal.TiDalWhatsNewGridViewAdapter;
import com.galsaza.adapter.tidal.TiDalWhatsNewListViewAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragTabUtils;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.genres.FragTabGenresTracksDetail;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragTidalWhatsNew extends FragTidalBase implements IInitView, Observer {

  	private Button vback = null;
  	private Button vmore = null;
  	private TextView vtitle = null;
  	/**
  	 * Number of items asked for in each track request, and also in the play-queue URL built in
  	 * tracksItemClicked.
  	 */
  	private static final int PAGE_SIZE = 50;
  	/**
  	 * Static and private, and nothing in this class assigns it, so every request here starts at
  	 * offset 0.
  	 */
  	private static int mOffset = 0;
  	/**
  	 * Replies received for the current round, successes and failures alike; searchTracks resets it
  	 * to 0.
  	 */
  	private int RequestIndex = 0;
  	/**
  	 * Requests sent by searchTracks in the current round (0 to 3); refreshRelayout runs once
  	 * RequestIndex reaches it.
  	 */
  	private int RequestCount = 0;
  	
  	/**
  	 * Created with the fragment, so posted work runs on the thread of that creation's Looper;
  	 * listener uses it to move results off the request callback thread.
  	 */
  	private Handler uihd = new Handler();
  	/**
  	 * Kept as one instance so searching() can cancel an earlier pending timeout with
  	 * removeCallbacks before posting a new one.
  	 */
  	private final Runnable mProgDlgTimeout = new Runnable() {
		@Override
		public void run() {
			ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
		}
	};
  	private Resources mResources = null;
  	
  	/** playlists **/
  	private LinearLayout playlistsContent = null;
  	private RelativeLayout playlistsTitle = null;
  	private TextView playlistsGroup = null;
  	private TextView playlistsMore = null;
  	private ExpendGridView playlistsGird = null;
  	/** albums **/
  	private LinearLayout albumsContent = null;
  	private RelativeLayout albumsTitle = null;
  	private TextView albumsGroup = null;
  	private TextView albumsMore = null;
  	private ExpendGridView albumsGird = null;
  	/** tracks **/
  	private LinearLayout tracksContent = null;
  	private RelativeLayout tracksTitle = null;
  	private TextView tracksGroup = null;
  	private TextView tracksMore = null;
  	private ExpendListView tracksGrid = null;
  	
  	private LinearLayout whatsnewContent = null;
  	private RelativeLayout emptyContent = null;
  	private TextView emptyHInt = null;
  	
  	private List<TiDalMainBaseItem> mFeaturedList = null;
  	private List<TiDalTracksBaseItem> mPlaylistsList = null;
  	private List<TiDalTracksBaseItem> mALbumsList = null;
  	private List<TiDalTracksBaseItem> mTracksList = null;

  	private TiDalWhatsNewGridViewAdapter playlistsAdapter = null;
  	private TiDalWhatsNewGridViewAdapter albumsAdapter = null;
  	private TiDalWhatsNewListViewAdapter tracksAdapter = null;
  	
  	 /**more item**/
	TiDalWhatsNewListViewAdapter.OnMoreItemClickListener albumInfoListener = new TiDalWhatsNewListViewAdapter.OnMoreItemClickListener() {
		
		@Override
		public void onItemClick(int pos, List<TiDalTracksBaseItem> arrayList) {
			if(arrayList != null && arrayList.size() > 0) {
				int tracksSize = arrayList.size();
				List<AlbumInfo> array = new ArrayList<AlbumInfo>();
				for(int i = 0; i < tracksSize; i ++) {
					AlbumInfo item = TiDalTracksBaseItem.covert2AlbumInfo(arrayList.get(i));
					if(item != null) {
						array.add(item);
					}
				}
				
				setAlbumInfos(array, pos);
				setDelOption(false);
				setFavoriteOption();
				setTidalInherit(true);
				setSingerOption(true);
				setAlbumOption(true);
				setNextPlayOptionStatus();
				showDlg(tracksGrid);
			}
		}
	};
  	
  	/**
  	 * Handles the featured-sections reply. On a non-empty list the dialog stays open, because
  	 * searchTracks' track requests are still pending and refreshRelayout will close it. On an
  	 * empty list or a failure the dialog is closed and the empty view is shown.
  	 */
  	TiDalRequestAction.IOnTiDalRequestMainDetailsListener listener = new TiDalRequestAction.IOnTiDalRequestMainDetailsListener() {

		@Override
		public void onSuccess(final List<TiDalMainBaseItem> arrayList) {
			// With no handler the UI update is skipped, but the loading dialog is still closed.
			if(uihd == null) {
				ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
				return;
			}
			
			uihd.post(new Runnable() {
				@Override
				public void run() {
					if(arrayList != null && arrayList.size() > 0) {
						showNoResult(false);
						
						mFeaturedList = arrayList;
						searchTracks(arrayList);
					}else {
						ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
						showNoResult(true);
					}
				}
			});
		}

		@Override
		public void onFailed(final Throwable error) {
			if(uihd == null) {
				ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
				return;
			}
			
			uihd.post(new Runnable() {
				@Override
				public void run() {
					ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
					showNoResult(true);
				}
			});
		}
	};
	
	/**
	 * Receives each track request reply; the album argument is the section key passed to getTracks
	 * and picks which list is filled. For example, with RequestCount 2, the first reply makes
	 * RequestIndex 1 and nothing redraws, and the second makes it 2 and triggers refreshRelayout.
	 */
	TiDalRequestAction.IOnTiDalRequestTracksDetailListener trackListener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {
		@Override
		public void onSuccess(final String album, final int offset, final List<TiDalTracksBaseItem> arrayList) {
			// Counted before the handler check so the round still advances toward RequestCount.
			RequestIndex ++;
			
			if(uihd == null) {
				return;
			}
			
			if(album.equals("playlists")) {
				mPlaylistsList = arrayList;
			}else if(album.equals("albums")) {
				mALbumsList = arrayList;
			}else if(album.equals("tracks")) {
				mTracksList = arrayList;
			}
			
			if(RequestIndex >= RequestCount) {
				refreshRelayout();
			}
		}

		@Override
		public void onFailed(Throwable arg0) {
			// A failed request leaves its list as it was, possibly holding data from an earlier
			// load, but still counts toward completion.
			RequestIndex ++;
			
			if(RequestIndex >= RequestCount) {
				refreshRelayout();
			}
		}
	};

	/**
	 * The view is inflated only once; later calls return the cached cview. Order matters:
	 * bindSlots needs the adapters created in initView, and initUtils (updateTheme) needs
	 * mResources and the section views.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		if (cview == null) {
			cview = inflater.inflate(R.layout.frag_tidal_universe, null);
			
			initView(); 
	        bindSlots();
	        
	        initUtils();
		}
		
		return cview;
	}
	
	@Override
	public void initView() {
		// Must be set before updateTheme, which loads the section icons from it.
		mResources = ZentaliaApplication.me.getResources();
		
		vback = (Button) cview.findViewById(R.id.vback);
		vtitle = (TextView) cview.findViewById(R.id.vtitle);
		vmore = (Button) cview.findViewById(R.id.vmore);
		vmore.setVisibility(View.VISIBLE);
		vtitle.setText(SkinResourcesUtils.getString("tidal_What_s_New"));
		initPageView(cview);
		
		playlistsContent = (LinearLayout) cview.findViewById(R.id.content_playlists);
		playlistsTitle = (RelativeLayout) cview.findViewById(R.id.vtitle_playlists);
		playlistsGroup = (TextView) cview.findViewById(R.id.grounp_playlists);
		playlistsMore = (TextView) cview.findViewById(R.id.vmore_playlists);
		playlistsGird = (ExpendGridView) cview.findViewById(R.id.vgrid_playlists);
		playlistsMore.setText(SkinResourcesUtils.getString("tidal_More"));
		// Each section adapter gets its section key; the section stays GONE until refreshRelayout
		// finds its list non-empty.
		playlistsAdapter = new TiDalWhatsNewGridViewAdapter(getActivity(), "playlists", 4);
		playlistsGird.setAdapter(playlistsAdapter);
		playlistsGroup.setText(SkinResourcesUtils.getString("tidal_Playlists").toUpperCase());
		playlistsContent.setVisibility(View.GONE);
		
		albumsContent = (LinearLayout) cview.findViewById(R.id.content_albums);
		albumsTitle = (RelativeLayout) cview.findViewById(R.id.vtitle_albums);
		albumsGroup = (TextView) cview.findViewById(R.id.grounp_albums);
		albumsMore = (TextView) cview.findViewById(R.id.vmore_albums);
		albumsGird = (ExpendGridView) cview.findViewById(R.id.vgrid_albums);
		albumsMore.setText(SkinResourcesUtils.getString("tidal_More"));
		albumsAdapter = new TiDalWhatsNewGridViewAdapter(getActivity(), "albums", 4);
		albumsGird.setAdapter(albumsAdapter);
		albumsGroup.setText(SkinResourcesUtils.getString("tidal_Albums").toUpperCase());
		albumsContent.setVisibility(View.GONE);
		
		tracksContent = (LinearLayout) cview.findViewById(R.id.content_tracks);
		tracksTitle = (RelativeLayout) cview.findViewById(R.id.vtitle_tracks);
		tracksGroup = (TextView) cview.findViewById(R.id.grounp_tracks);
		tracksMore = (TextView) cview.findViewById(R.id.vmore_tracks);
		tracksGrid = (ExpendListView) cview.findViewById(R.id.vgrid_tracks);
		tracksMore.setText(SkinResourcesUtils.getString("tidal_More"));
		tracksAdapter = new TiDalWhatsNewListViewAdapter(getActivity(), 10);
		// Alarm mode is passed to the adapter too, because tracksItemClicked acts differently when
		// it is on.
		tracksAdapter.setAlarmMode(bAlarmMode);
		tracksGrid.setAdapter(tracksAdapter);
		tracksGroup.setText(SkinResourcesUtils.getString("tidal_Tracks").toUpperCase());
		tracksContent.setVisibility(View.GONE);
		
		// showNoResult switches between this content layout and the empty layout below.
		whatsnewContent = (LinearLayout) cview.findViewById(R.id.layout_content);
		emptyContent = (RelativeLayout) cview.findViewById(R.id.emtpy_layout);
		emptyHInt = (TextView) cview.findViewById(R.id.emtpy_textview);
		emptyHInt.setText(SkinResourcesUtils.getString("tidal_NO_Result"));
	}

	/**
	 * All five buttons share btnListener, which tells them apart by view identity; item taps are
	 * forwarded with their adapter position.
	 */
	@Override
	public void bindSlots() {
		vback.setOnClickListener(btnListener);
		vmore.setOnClickListener(btnListener);
		
		playlistsMore.setOnClickListener(btnListener);
		albumsMore.setOnClickListener(btnListener);
		tracksMore.setOnClickListener(btnListener);
		
		playlistsAdapter.setOnItemClickedListener(new TiDalWhatsNewGridViewAdapter.IOnItemClickedListener(){
			@Override
			public void onItemClicked(int position) {
				playListsItemClicked(position);
			}
		});
		
		albumsAdapter.setOnItemClickedListener(new TiDalWhatsNewGridViewAdapter.IOnItemClickedListener() {
			@Override
			public void onItemClicked(int position) {
				albumsItemClicked(position);
			}
		});
		
		tracksAdapter.setOnItemClickedListener(new com.galsaza.adapter.tidal.TiDalWhatsNewListViewAdapter.IOnItemClickedListener() {
			@Override
			public void onItemClicked(final int position) {
				tracksItemClicked(position);
			}
		});
		
		tracksAdapter.setOnMoreItemClickListener(albumInfoListener);
	}

	/**
	 * If not in alarm mode and the tapped track matches what the current device is playing, it
	 * only reveals the play panel. Otherwise it builds the queue from the whole tracks list. The
	 * source URL comes from the first featured section with tracks, the same section searchTracks
	 * used, so the queue source matches the list shown.
	 */
	private void tracksItemClicked(int position) {
		if (!bAlarmMode && isPlaysing(mTracksList.get(position))) {
			showPlayCtrl(false);
		} else {
			boolean bNoTrack = true;
			int featuredSize = 0;
			int playSize = 0;
			
			if(mTracksList != null && mTracksList.size() > 0) {
				bNoTrack = false;
			}
			
			if(!bNoTrack) {
				playSize = mTracksList.size();
				
				List<AlbumInfo> array = new ArrayList<AlbumInfo>();
				for(int i = 0; i < playSize; i ++) {
					AlbumInfo item = TiDalTracksBaseItem.covert2AlbumInfo(mTracksList.get(i));
					if(item != null) {
						array.add(item);
					}
				}
				String title = vtitle.getText().toString();
				
				// the play queue is built from the first featured section that has tracks
				boolean bHasTracks = false;
				int firstTrackIndex = -1;
				if(mFeaturedList != null && mFeaturedList.size() > 0) {
					featuredSize = mFeaturedList.size();
					
					for(int i = 0; i < featuredSize; i ++) {
						TiDalMainBaseItem item = mFeaturedList.get(i);
						if(item != null && item.hasTracks) {
							bHasTracks = true;
							firstTrackIndex = i;
							break;
						}
					}
				}
				// With no featured section holding tracks there is no source URL, so the tap does
				// nothing.
				if(!bHasTracks) {
					return;
				}

				TiDalMainBaseItem mainItem = mFeaturedList.get(firstTrackIndex);
				if(mainItem != null){
					// Uses the same section key, offset and PAGE_SIZE (0 and 50) as the tracks
					// request in searchTracks.
					final String url = TiDalRequestURLContent.getTracksUrl("featured", mainItem.path, "tracks", mOffset, PAGE_SIZE);
					SourceItemBase item = new SourceItemBase();
					item.Name = title;
					item.Source = "Tidal";
					item.SearchUrl = url;
					item.isRadio = false;
					// In alarm mode the item is named "<track title> - <What's New label>" and
					// handed to setAlarm instead of being played.
					if (bAlarmMode == true) {
						item.Name = mTracksList.get(position).title+ " - " + SkinResourcesUtils.getString("tidal_What_s_New");
						setAlarm(item, array, position);
					} else {
						TiDalGetUserInfoItem tiDalGetUserInfoItem = TiDalSharedPrefer.getInstance().getUserInfo();
						// isLogin becomes 1, with the stored userId, only when the saved user info
						// has msg equal to "Auto_Define"; otherwise it is 0 and no userID is set.
						if (tiDalGetUserInfoItem != null && 
								tiDalGetUserInfoItem.msg != null && 
								tiDalGetUserInfoItem.msg.equals("Auto_Define")) {
							item.isLogin = 1;
							item.userID = tiDalGetUserInfoItem.userId;
						}else {
							item.isLogin = 0;
						}
						// position is the starting index in array; showPlayCtrl(true) also shows a
						// 3-second loading dialog.
						MusicPushHelper.playQueueWithSegment(item, array, position);
						showPlayCtrl(true);
					}
				}
			}
		}
	}
	
	/**
	 * Converts the album entry to a tracks item and copies song_id into album_id, so the detail
	 * fragment, opened in "albums" mode, has an album id. It then adds the fragment on R.id.vfrag
	 * and hides this one.
	 */
	private void albumsItemClicked(int position) {
		FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();
		TiDalTracksBaseItem item = new TiDalTracksBaseItem();
		
		item = TiDalTracksBaseItem.covert2TracksBaseItem(mALbumsList.get(position));
		item.album_id = item.song_id;
		frag.setInitData(item, "albums");
		FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
		FragTabUtils.hide(getActivity(), this);
	}
	
	/**
	 * Playlist entries are passed to the detail fragment as they are, in "playlists" mode.
	 */
	private void playListsItemClicked(int position) {
		FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();
		TiDalTracksBaseItem item = new TiDalTracksBaseItem();
		
		frag.setInitData(mPlaylistsList.get(position), "playlists");
		FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
		FragTabUtils.hide(getActivity(), this);
	}
	
	
	@Override
	public void initUtils() {
		// The superclass setup runs before the theme is applied to this page's views.
		super.initUtils();
		updateTheme();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Reloads on every resume, so coming back from a detail or search fragment sends all
		// requests again.
		searching();
	}

	/**
	 * Starts a load round: shows the loading dialog, arms the timeout, hides the empty view and
	 * posts the featured-sections request.
	 */
	private void searching() {
		ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Loading____"));
		// Safety timeout: the loading dialog is hidden after 20 s (20000 ms) even if no request
		// answers. The timeout of an earlier load is cancelled first.
		uihd.removeCallbacks(mProgDlgTimeout);
		// 1000 * 20 = 20000 ms.
		uihd.postDelayed(mProgDlgTimeout, 1000 * 20);
		
		showEmptyView(false);
		
		// Posting defers the request until the current handler message has finished.
		uihd.post(new Runnable() {
			@Override
			public void run() {
				TiDalRequestAction.getWhatsNew(listener);
			}
		});
	}
	
	/**
	 * For each kind (playlists, albums, tracks) it takes only the first section flagged for it.
	 * For example, with sections [A: playlists+albums, B: tracks, C: tracks], the indices are 0, 0
	 * and 1, RequestCount is 3, and three requests go out with image sizes 320x214, 160x160 and
	 * 320x320. If no section has any kind, no request is sent and refreshRelayout is not called,
	 * so only the 20 s timeout closes the dialog.
	 */
	private void searchTracks(List<TiDalMainBaseItem> arrayList) {
		if(arrayList != null && arrayList.size() > 0) {
			int lens = arrayList.size();
			int playlist_index = -1;
			int alubm_index = -1;
			int tracks_index = -1;
			
			boolean bHasPlaylists = false;
			boolean bHasAlbums = false;
			boolean bHasTracks = false;
			// Counters are reset before any request is sent, so replies from this round are
			// counted from zero.
			RequestIndex = 0;
			RequestCount = 0;
			
			for(int i = 0; i < lens; i ++) {
				TiDalMainBaseItem item = arrayList.get(i);
				if(item != null) {
					if(!bHasPlaylists && item.hasPlaylists) {
						RequestCount ++;
						bHasPlaylists = true;
						playlist_index = i;
					}
					
					if(!bHasAlbums && item.hasAlbums) {
						RequestCount ++;
						bHasAlbums = true;
						alubm_index = i;
					}
					
					if(!bHasTracks && item.hasTracks) {
						RequestCount ++;
						bHasTracks = true;
						tracks_index = i;
					}
				}
			}
			
			if(bHasPlaylists) {
				TiDalRequestAction.getTracks("featured", arrayList.get(playlist_index).path, "playlists", "320x214", mOffset, PAGE_SIZE, trackListener);
			}
			
			if(bHasAlbums) {
				TiDalRequestAction.getTracks("featured", arrayList.get(alubm_index).path, "albums", "160x160", mOffset, PAGE_SIZE, trackListener);
			}
			
			if(bHasTracks) {
				TiDalRequestAction.getTracks("featured", arrayList.get(tracks_index).path, "tracks", "320x320", mOffset, PAGE_SIZE, trackListener);
			}
		}
	}
	
	/**
	 * A section is shown only when its list is non-null and non-empty, and its adapter gets the
	 * new list. If all three are empty, the dialog is closed and the empty view replaces the
	 * content. The lists are not cleared between loads.
	 */
	private void refreshRelayout() {
		boolean bHidePlaylists = false;
		boolean bHideAlbums = false;
		boolean bHideTracks = false;
		
		if(mPlaylistsList != null && mPlaylistsList.size() != 0) {
			bHidePlaylists = false;
		}else {
			bHidePlaylists = true;
		}
		
		if(mALbumsList != null && mALbumsList.size() != 0) {
			bHideAlbums = false;
		}else {
			bHideAlbums = true;
		}
		
		if(mTracksList != null && mTracksList.size() != 0) {
			bHideTracks = false;
		}else {
			bHideTracks = true;
		}
		
		if(bHidePlaylists && bHideAlbums && bHideTracks) {
			ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
			showNoResult(true);
			return;
		}
		
		if(bHidePlaylists) {
			playlistsContent.setVisibility(View.GONE);
		}else {
			playlistsContent.setVisibility(View.VISIBLE);
			playlistsAdapter.setCurrList(mPlaylistsList);
			playlistsAdapter.notifyDataSetChanged();
		}
		
		if(bHideAlbums) {
			albumsContent.setVisibility(View.GONE);
		}else {
			albumsContent.setVisibility(View.VISIBLE);
			albumsAdapter.setCurrList(mALbumsList);
			albumsAdapter.notifyDataSetChanged();
		}
		
		if(bHideTracks) {
			tracksContent.setVisibility(View.GONE);
		}else {
			tracksContent.setVisibility(View.VISIBLE);
			tracksAdapter.setCurrList(mTracksList);
			tracksAdapter.notifyDataSetChanged();
		}
		
		ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
	}
	
	/**
	 * Matches on title, album and artist of the current device's album info; with no current
	 * device it returns false.
	 */
	private boolean isPlaysing(TiDalTracksBaseItem tiDalTracksBaseItem) {
		DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
		if (deviceItem == null) {
			return false;
		}

		DeviceInfoExt devInfo = deviceItem.devInfoExt;
		return ((AlbumInfo) devInfo.albumInfo).title.equals(tiDalTracksBaseItem.title)
				&& devInfo.albumInfo.album.equals(tiDalTracksBaseItem.album)
				&& devInfo.albumInfo.artist.equals(tiDalTracksBaseItem.artist);
	}
	
	/**
	 * Opens the sliding play panel if the SDK helper exists. With isOld true it also shows a
	 * loading dialog and closes it after 3 s (1000 * 3 = 3000 ms). The already-playing branch
	 * passes false, so there is no dialog there.
	 */
	private void showPlayCtrl(boolean isOld) {
		if(ZentaliaApplication.me.mSDKHelper != null) {
			ZentaliaApplication.me.mSDKHelper.showSlidingUpPanel(getActivity(), true);
		}
		if (isOld) {
			ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Loading____"));
			uihd.postDelayed(new Runnable() {
				@Override
				public void run() {
					ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
				}
			}, 1000 * 3);
		}
	}
	
	/**
	 * true hides the sections and shows the "no result" hint; false does the reverse.
	 */
	private void showNoResult(boolean keepEmpty) {
		if(keepEmpty) {
			whatsnewContent.setVisibility(View.GONE);
			emptyContent.setVisibility(View.VISIBLE);
		}else {
			whatsnewContent.setVisibility(View.VISIBLE);
			emptyContent.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Each "More" button opens a full list fragment with the whole featured list and its section
	 * key. The title joins the header text, ": " and the section label, for example "What's New:
	 * Playlists".
	 */
	View.OnClickListener btnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(v == vback) {
				FragTabUtils.popBack(getActivity());
			}
			else if(v == vmore) {
				FragTiDalSearchMain frag = new FragTiDalSearchMain();
				FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
				FragTabUtils.hide(getActivity(), FragTidalWhatsNew.this);
			}else if(v == playlistsMore) {
				FragTabWhatsNewGridViewTracks frag = new FragTabWhatsNewGridViewTracks();
				String title = SkinResourcesUtils.getString("tidal_Playlists");
				title = vtitle.getText().toString()+": " + title;
				frag.setInitData(mFeaturedList, title, "playlists");
				FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
				FragTabUtils.hide(getActivity(), FragTidalWhatsNew.this);
			}else if(v == albumsMore) {
				FragTabWhatsNewGridViewTracks frag = new FragTabWhatsNewGridViewTracks();
				String title = SkinResourcesUtils.getString("tidal_Albums");
				title = vtitle.getText().toString()+": " + title;
				frag.setInitData(mFeaturedList, title, "albums");
				FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
				FragTabUtils.hide(getActivity(), FragTidalWhatsNew.this);
			}else if(v == tracksMore) {
				FragTabWhatsNewListViewTracks frag = new FragTabWhatsNewListViewTracks();
				String title = SkinResourcesUtils.getString("tidal_Tracks");
				title = vtitle.getText().toString()+": " + title;
				frag.setInitData(mFeaturedList, title, "tracks");
				FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
				FragTabUtils.hide(getActivity(), FragTidalWhatsNew.this);
			}
		}
	};

	/**
	 * After the superclass handles the message, a fragment-hide notice makes the tracks list
	 * redraw its rows on the handler's thread.
	 */
	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);

		if (data instanceof MessageMenuObject) {
			MessageMenuObject msg = (MessageMenuObject) data;

			if (msg.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE && uihd != null) {
				uihd.post(new Runnable() {
					@Override
					public void run() {
						if (tracksAdapter != null) {
							tracksAdapter.notifyDataSetChanged();
						}
					}
				});
			}
		 }
	}
	
	/**
	 * Section icons are tinted with the focus color and the "more" arrows with the normal color.
	 * setCompoundDrawables draws with the drawable's own bounds, so bounds are set before each
	 * use. One tinted arrow drawable is shared by all three "More" views.
	 */
	private void updateTheme() {
		int normalColor = GlobalUIConfig.color_normal;
		int focusColor = GlobalUIConfig.color_small_btn_color;
		
		Drawable drawmusic = mResources.getDrawable(R.drawable.sourcemanage_tidalhome_005);
		Drawable drawplaylists = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, drawmusic, focusColor);
		if (drawplaylists != null) {
			drawplaylists.setBounds(0, 0, drawplaylists.getMinimumWidth(), drawplaylists.getMinimumHeight());
			playlistsGroup.setCompoundDrawables(drawplaylists, null, null, null);
		}
		playlistsGroup.setTextColor(normalColor);
		
		Drawable drawright = mResources.getDrawable(R.drawable.select_icon_menu_local_more);
		Drawable drawmore = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, drawright, GlobalUIConfig.color_normal);
		if (drawmore != null) { 
			drawmore.setBounds(0, 0, drawmore.getMinimumWidth(), drawmore.getMinimumHeight());
			playlistsMore.setCompoundDrawables(null, null, drawmore, null); 
		}
		playlistsMore.setTextColor(normalColor);
		
		Drawable drawalubm = mResources.getDrawable(R.drawable.sourcemanage_tidalhome_009);
		drawalubm = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, drawalubm, focusColor);
		if (drawalubm != null) {
			drawalubm.setBounds(0, 0, drawalubm.getMinimumWidth(), drawalubm.getMinimumHeight());
			albumsGroup.setCompoundDrawables(drawalubm, null, null, null);
		}
		albumsGroup.setTextColor(normalColor);
		
		if (drawmore != null) {
			drawmore.setBounds(0, 0, drawmore.getMinimumWidth(), drawmore.getMinimumHeight());
			albumsMore.setCompoundDrawables(null, null, drawmore, null);
		}
		albumsMore.setTextColor(normalColor);
		
		Drawable drawtrack = mResources.getDrawable(R.drawable.sourcemanage_tidalhome_010);
		drawtrack = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, drawtrack, focusColor);
		if (drawtrack != null) {
			drawtrack.setBounds(0, 0, drawtrack.getMinimumWidth(), drawtrack.getMinimumHeight());
			tracksGroup.setCompoundDrawables(drawtrack, null, null, null);
		}
		tracksGroup.setTextColor(normalColor);
		
		if (drawmore != null) {
			drawmore.setBounds(0, 0, drawmore.getMinimumWidth(), drawmore.getMinimumHeight());
			tracksMore.setCompoundDrawables(null, null, drawmore, null);
		}
		tracksMore.setTextColor(normalColor);
	}
}
