/*
 * Shows the tracks of one Tidal playlist or album from My Music, and optionally the artist's other
 * albums, with play, preset and favorite controls. setInitData must be called before the view is
 * created: it stores the item and type and sets how many list requests must finish. onCreateView
 * inflates or reuses the layout and wires the views. onActivityCreated then loads the header image
 * and starts the track request, the optional other-albums request and a favorites lookup. The list
 * callbacks count completions and, once all have arrived, refreshRelayout posts the lists to the
 * adapters through uihd. Button and row taps then play, pause, preset, favorite or open other
 * fragments.
 */
package com.galsaza.view.pagesmsccontent.tidal.mymusic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.R;
import com.galsaza.action.tidal.TiDalRequestAction;
import com.galsaza.action.tidal.TiDalRequestURLContent;
import com.galsaza.action.tidal.TiDalSharedPrefer;
import com.galsaza.adapter.tidal.TiDalWhatsNewGridViewAdapter;
import com.galsaza.adapter.tidal.TiDalWhatsNewTracksDetailAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.model.tidal.obervable.MessageItem;
import com.galsaza.model.tidal.obervable.MessageType;
import com.galsaza.model.tidal.obervable.TidalObserInstaller;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragTabUtils;
import com.galsaza.view.pagesmsccontent.musicttpod.BigPictureLoader;
import com.galsaza.view.pagesmsccontent.musicttpod.TtpodDetailsHeaderUtils;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.genres.FragTabGenresTracksDetail;
import com.galsaza.view.pagesmsccontent.tidal.genres.FragTabOtherAlbumsMoreInfo;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragTabMyMusicTracksDetail extends FragTidalBase implements IInitView,Observer {
	/**
	 * Limit for the artist's other-albums request, which always asks from offset 0, so at most 50
	 * albums are fetched.
	 */
	private static final int PAGE_SIZE = 50;
	/**
	 * RequestIndex counts finished track/album requests and RequestCount is how many were started.
	 * When the index reaches the count, the progress dialog is closed and the layout refreshed.
	 * Each instance of this page keeps its own, and setInitData resets them for that instance.
	 */
	private int RequestIndex;
	private int RequestCount; // 定义请求的次数
	private Button vback = null;
	private Button vmore = null;
	private TextView vtitle = null;

	private LinearLayout vtabLayout = null;

	private View vHeadView = null;
	private ImageView vheaderImg = null;
	private Button vheart = null;
	private Button vpreset = null;
	private Button vplay = null;

	// Tracks group
	private TextView tracksGroup = null;
	private TextView tracksMore = null;
	private ExpendListView tracksGrid = null;

	// Albums group
	private LinearLayout albumsContent = null;
	private RelativeLayout albumsTitle = null;
	private TextView albumsGroup = null;
	private TextView albumsMore = null;
	private ExpendGridView albumsGird = null;
	private TiDalWhatsNewGridViewAdapter albumsAdapter = null;
	/**
	 * Filled by albumsListener with the current album already removed; refreshRelayout and the
	 * More button read it.
	 */
	private List<TiDalTracksBaseItem> mALbumsList = null;
	/**
	 * Filled by tracksListener; refreshRelayout decides from this list whether the tracks list is
	 * shown.
	 */
	private List<TiDalTracksBaseItem> mTracksList = null;
	private Handler uihd = new Handler();

	private TiDalWhatsNewTracksDetailAdapter adapter = null;
	/**
	 * Item whose details are shown, set by setInitData; when it is null, onActivityCreated returns
	 * before any image load or request.
	 */
	private TiDalTracksBaseItem mItem = null;
	/**
	 * Chooses both the request kind and which id of mItem is used. Some methods compare it exactly
	 * and others ignore case, so "albums" and "ALBUMS" lead to different ids in those methods.
	 */
	private String mTrackType = "";
	/**
	 * Private, static and never reassigned, so every track request and search URL in this class
	 * uses offset 0.
	 */
	private static int mOffset = 0;
	private Resources mResources = null;
	/**
	 * When true, the per-track options dialog includes the delete option.
	 */
	private boolean IsShowDel = false;
	/**
	 * Mirrors whether mItem is in the user's favorites. praseItem sets it, and a successful add or
	 * delete flips it.
	 */
	private boolean IsHeartFavorites = false;
	/**
	 * Enables the other-albums request and section, and makes setInitData expect two list results
	 * instead of one.
	 */
	private boolean IsAlbums = false;
	/**
	 * Stored user info for selectedUUID, read in initView. searchFavorites dereferences it for the
	 * user id and session id.
	 */
	private TiDalGetUserInfoItem userItem = null;
	private List<TiDalTracksBaseItem> mFavoriteList = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// A reused view may still be attached to the container of an earlier creation. It is
		// detached because a view can have only one parent. initView and bindSlots still run again
		// on every creation.
		if (cview == null) {
			cview = inflater.inflate(R.layout.frag_tidal_tracks_detail, null);
		} else {
			if (cview.getParent() != null)
				((ViewGroup) cview.getParent()).removeView(cview);
		}
		initView();
		bindSlots();
		initUtils();
		return cview;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (mItem == null)
			return;
		
		// Loads the header as a bitmap, shows the global image while loading or on error, and
		// caches the source on disk.
		ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false).setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_images)
                .setErrorResId(R.drawable.global_images)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .build();
		
		GlideMgtUtil.loadBitmap(getContext(), mItem.albumArtURI, config, new BitmapLoadingListener() {
			
			@Override
			public void onSuccess(Bitmap bitmap) {
				TtpodDetailsHeaderUtils.setHeaderImage(vheaderImg, bitmap);
			}
			
			@Override
			public void onError() {
				// On failure the header falls back to the same bundled image that initView sets.
				BigPictureLoader.loadImage(vheaderImg, getActivity(), R.drawable.sourcemanage_tidalhome_017);
			}
		});
		
		
		// The tracks request is always made and the albums request only when IsAlbums is set,
		// which matches RequestCount being 2 or 1. The favorites lookup is not counted.
		searchingTracksDetails();
		
		if(IsAlbums)
			searchArtistOtherAlbums();
		
		searchFavorites();
	}

	private void searchArtistOtherAlbums() {
		// Singer_ID is turned into a string. Results go to albumsListener, which removes the album
		// being shown.
		TiDalRequestAction.getAlbumsWithArtist("artists", mItem.Singer_ID + "", "160x160", "ALBUMS", 0, PAGE_SIZE, albumsListener);
	}
	@Override
	public void initView() {
		mResources = ZentaliaApplication.me.getResources();
		vHeadView = cview.findViewById(R.id.content_header);
		// The header is as wide as the screen and two fifths as tall, e.g. a width of 1080 gives a
		// height of 432.
		vHeadView.setLayoutParams(new LinearLayout.LayoutParams(ZentaliaApplication.me.PhoneScreenWidth, 2 * ZentaliaApplication.me.PhoneScreenWidth / 5));
		vheaderImg = (ImageView) cview.findViewById(R.id.vcontent_header_img);
		vheart = (Button) cview.findViewById(R.id.vheart);
		vpreset = (Button) cview.findViewById(R.id.vpreset);
		vplay = (Button) cview.findViewById(R.id.vplay);
		// In alarm mode favoriting is not offered, so the heart is hidden but still takes its
		// space.
		vheart.setVisibility(bAlarmMode?View.INVISIBLE:View.VISIBLE);
		vheaderImg.setImageResource(R.drawable.sourcemanage_tidalhome_017);
		if(vpreset != null)vpreset.setVisibility(View.INVISIBLE);
		vback = (Button) cview.findViewById(R.id.vback);
		vtitle = (TextView) cview.findViewById(R.id.vtitle);
		vmore = (Button) cview.findViewById(R.id.vmore);
		vmore.setVisibility(View.VISIBLE);

		vtabLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
		vtabLayout.setVisibility(View.GONE);

		tracksGrid = (ExpendListView) cview.findViewById(R.id.vtracks);

		albumsContent = (LinearLayout) cview.findViewById(R.id.content_albums);
		albumsTitle = (RelativeLayout) cview
				.findViewById(R.id.vtitle_albums);
		albumsGroup = (TextView) cview.findViewById(R.id.grounp_albums);
		albumsMore = (TextView) cview.findViewById(R.id.vmore_albums);
		albumsGird = (ExpendGridView) cview.findViewById(R.id.vgrid_albums);
		albumsAdapter = new TiDalWhatsNewGridViewAdapter(getActivity(), "ALBUMS", 4);
		albumsGird.setAdapter(albumsAdapter);
		albumsGroup.setText(SkinResourcesUtils.getString("tidal_OTHER_ALBUMS").toUpperCase());
		// The other-albums section stays hidden until refreshRelayout has a non-empty list and
		// IsAlbums is set.
		albumsContent.setVisibility(View.GONE);
		albumsMore.setText(SkinResourcesUtils.getString("tidal_More"));

		// The title is set only if setInitData ran before the view was created.
		if(mItem != null)
			vtitle.setText(mItem.title);
		initPageView(cview);
		setEmptyText(cview,SkinResourcesUtils.getString("tidal_NO_Result"));
		showEmptyView(false);
		
		userItem = TiDalSharedPrefer.getInstance().getUserInfo(selectedUUID);
		
		adapter = new TiDalWhatsNewTracksDetailAdapter(getActivity(), -1);
		adapter.setAlarmMode(bAlarmMode);
		// Both sides are upper-cased, so any casing of albums, EPSANDSINGLES or COMPILATIONS hides
		// the per-row icon. Playlists and all other types show it.
		if (mTrackType.toUpperCase().equals("albums".toUpperCase())
				|| mTrackType.toUpperCase().equals("EPSANDSINGLES".toUpperCase())
				|| mTrackType.toUpperCase().equals("COMPILATIONS".toUpperCase())
				|| mTrackType.toUpperCase().equals("ALBUMS".toUpperCase())) {
			adapter.setIconVisible(false);
		} else {
			adapter.setIconVisible(true);
		}
		tracksGrid.setAdapter(adapter);
	}

	@Override
	public void bindSlots() {
		// All buttons share btnListener, which tells them apart by comparing the clicked view with
		// these fields.
		vmore.setOnClickListener(btnListener);
		vback.setOnClickListener(btnListener);
		vplay.setOnClickListener(btnListener);
		vpreset.setOnClickListener(btnListener);
		vheart.setOnClickListener(btnListener);
		albumsMore.setOnClickListener(btnListener);
		albumsAdapter.setOnItemClickedListener(new TiDalWhatsNewGridViewAdapter.IOnItemClickedListener() {

			@Override
			public void onItemClicked(int position) {
				albumsItemClicked(position);
			}
		});

		adapter.setOnItemClicked(new TiDalWhatsNewTracksDetailAdapter.IOnItemClickListener() {

			@Override
			public void onItemClick(int pos) {
				// playlist_track
				playTracks(pos);
			}

		});

		// Converts the tapped row's list to AlbumInfo entries, skipping null results. It then sets
		// up the shared options dialog for that position: delete only when IsShowDel is set, plus
		// favorite, singer, album and next-play options. The dialog is shown over the tracks list.
		adapter.setOnMoreItemClickListener(new TiDalWhatsNewTracksDetailAdapter.OnMoreItemClickListener() {

			@Override
			public void onItemClick(int position, List<TiDalTracksBaseItem> list) {
				if(list == null || list.size() <= 0)
					return;
				int size = list.size();
				List<AlbumInfo> list2 = new ArrayList<>();
				for (int i = 0; i < size; i++) {
					AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(list.get(i));
					if (info != null) {
						list2.add(info);
					}
				}
				setAlbumInfos(list2, position);
				
				if(IsShowDel)
					setDelOption(true);
				else
				setDelOption(false);
				setFavoriteOption();
				setTidalInherit(true);
				setSingerOption(true);
				setAlbumOption(true);
				setNextPlayOptionStatus();
				showDlg(tracksGrid);
			}

		});

	}

	View.OnClickListener btnListener =  new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v == vback) {
				FragTabUtils.popBack(getActivity());
			} else if (v == vmore) {
				FragTiDalSearchMain frag = new FragTiDalSearchMain();
				FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
				// The search page is added over this one, and this fragment is hidden rather than
				// removed, so it keeps its state when the search is popped.
				FragTabUtils.hide(getActivity(), FragTabMyMusicTracksDetail.this);
			} else if (v == vheart) {
				// The heart toggles: it removes the favorite when IsHeartFavorites is set,
				// otherwise it adds one.
				if(IsHeartFavorites){//取消收藏
					delFavoriteAlbumOrPlayList();
				}else{
					exeAddFavoriteAlbum();
				}
			} else if (v == vpreset) {
				doPreset();
			} else if (v == vplay) {
				clickPlayBtn();
			} else if (v == albumsMore) {
				FragTabOtherAlbumsMoreInfo frag = new FragTabOtherAlbumsMoreInfo();
				frag.setInitData(mALbumsList,mTrackType);
				FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
			}
		}

	};
	
	@Override
	public void delTidalFavorites() {
		super.delTidalFavorites();
		ZentaliaApplication.me.showProgDlg(getActivity(),true,SkinResourcesUtils.getString("tidal_Deleting____"));
		// Closes the progress dialog after 15 s whatever happens. The runnable is never removed,
		// so it also fires after a request that has already finished.
		uihd.postDelayed(new Runnable() {
			@Override
			public void run() {
				ZentaliaApplication.me.showProgDlg(getActivity(),false,null);
			}
		}, 15000);
		TiDalRequestAction.getPlaylistTracksETag("playlists", ((TiDalPlaylistsTracksItem)mItem).uuid, mOffset, mItem.track, eTagListener);
	}
	
	/**
	 * Builds the add-favorite request. Playlists are sent by uuid. Every other item is sent as an
	 * album: lowercase "albums" uses album_id, and every other type uses song_id. For example,
	 * type EPSANDSINGLES with song_id 12345 sends albumId "12345".
	 */
	private void exeAddFavoriteAlbum(){
		ZentaliaApplication.me.showProgDlg(getActivity(),true,SkinResourcesUtils.getString("tidal_Please_wait"));
		uihd.postDelayed(new Runnable() {
			@Override
			public void run() {
				ZentaliaApplication.me.showProgDlg(getActivity(),false,null);
			}
		}, 15000);
		showEmptyView(false);
		String userId = TiDalSharedPrefer.getInstance().getUserInfo(selectedUUID).userId;
		String sessionId = TiDalSharedPrefer.getInstance().getUserInfo(selectedUUID).sessionId;
		String type = "";
		String idKey = "";
		String idValue = "";
		if(mItem instanceof TiDalPlaylistsTracksItem){
			type = "playlists";
			idKey = "uuid";
			idValue = ((TiDalPlaylistsTracksItem)mItem).uuid;
		}else{
			type = "albums";
			idKey = "albumId";
			if(mTrackType.equals("albums")){
				idValue = ((TiDalTracksBaseItem)mItem).album_id+"";
			}else if(mTrackType.equals("ALBUMS") || mTrackType.equals("EPSANDSINGLES")  || mTrackType.equals("COMPILATIONS") ){
				idValue = mItem.song_id+"";
			}else{
				idValue = mItem.song_id+"";
			}
		}
		TiDalRequestAction.getAddFavorites(userId, type, idKey, idValue, sessionId, addfavoritesListener);
	}
	
	
	private void delFavoriteAlbumOrPlayList(){
		ZentaliaApplication.me.showProgDlg(getActivity(),true,SkinResourcesUtils.getString("tidal_Deleting____"));
		uihd.postDelayed(new Runnable() {
			@Override
			public void run() {
				ZentaliaApplication.me.showProgDlg(getActivity(),false,null);
			}
		}, 15000);
		showEmptyView(false);
		String userId = TiDalSharedPrefer.getInstance().getUserInfo(selectedUUID).userId;
		String sessionId = TiDalSharedPrefer.getInstance().getUserInfo(selectedUUID).sessionId;
		String type = "";
		String idValue = "";
		// Type is matched ignoring case. For a type that is neither an album kind nor playlists,
		// type and idValue stay empty and the request is still sent.
		if(mTrackType.equalsIgnoreCase("albums") || mTrackType.equalsIgnoreCase("EPSANDSINGLES") || mTrackType.equalsIgnoreCase("COMPILATIONS")){
			type = "albums";
			idValue = ((TiDalTracksBaseItem)mItem).album_id+"";
		}else if(mTrackType.equalsIgnoreCase("playlists")){
			type = "playlists";
			idValue = ((TiDalPlaylistsTracksItem)mItem).uuid;
		}
		
		TiDalRequestAction.getDelFavorites(userId, type, idValue, sessionId, delAlbumFavoriteListener);
	}
	
	/**
	 * On success, other My Music views are notified with a playlists or album message, but only
	 * while the fragment is attached. The flag is then flipped and the selected heart shown.
	 */
	private TiDalRequestAction.IOnTiDalRequestStatusListener addfavoritesListener = new TiDalRequestAction.IOnTiDalRequestStatusListener() {
		
		@Override
		public void onSuccess(String msg) {
			if (uihd == null)
				return;
			uihd.post(new Runnable() {

				@Override
				public void run() {
					if(getActivity()!=null){
						MessageItem item;
						// An exact match on lowercase "playlists" is needed; any other value sends
						// the album message.
						if(mTrackType.equals("playlists")){
							item = new MessageItem(MessageType.Type_My_Music_Playlists);
						}else{
							item = new MessageItem(MessageType.Type_My_Music_Album);
						}
						TidalObserInstaller.me().notifyMyMusic(item);
					}
					IsHeartFavorites = !IsHeartFavorites;
					ZentaliaApplication.me.showProgDlg(getActivity(),false,null);
					vheart.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
					ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("tidal_Added_successfully"));
				}
			});
		}

		@Override
		public void onFailed(Throwable e) {
			if (uihd == null)
				return;
			uihd.post(new Runnable() {

				@Override
				public void run() {
					ZentaliaApplication.me.showProgDlg(getActivity(),false,null);
					ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("tidal_Added_failed"));
				}
			});
		
		}
	};
	/**
	 * Used after a track is removed from the playlist. It drops the row at the dialog's position
	 * from the adapter list, tells observers the playlists changed, and re-lays out from the
	 * cached lists.
	 */
	private TiDalRequestAction.IOnTiDalRequestStatusListener delfavoritesListener = new TiDalRequestAction.IOnTiDalRequestStatusListener() {
		
		@Override
		public void onSuccess(String msg) {
			if (uihd == null)
				return;
			uihd.post(new Runnable() {

				@Override
				public void run() {
					ZentaliaApplication.me.showProgDlg(getActivity(),false,null);
					ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("tidal_Delete_success"));
					
					TiDalWhatsNewTracksDetailAdapter adapter2 = adapter;
					if (adapter2 == null)
						return;
					List<TiDalTracksBaseItem> list = adapter2.getCurrList();
					// A null adapter list shows the empty view and skips both the observer message
					// and the relayout.
					if(list==null){
						showEmptyView(true);
						return;
					}
					list.remove(dlgSongOptions.pos);
					MessageItem item = new MessageItem(MessageType.Type_My_Music_Playlists);
					TidalObserInstaller.me().notifyMyMusic(item);
					refreshRelayout();

				}
			});
		}

		@Override
		public void onFailed(Throwable e) {
			if (uihd == null)
				return;
			uihd.post(new Runnable() {

				@Override
				public void run() {
					ZentaliaApplication.me.showProgDlg(getActivity(),false,null);
					ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("tidal_Delete_fail"));
				}
			});
		}
	};

	// Gets the playlist ETag, then deletes the selected track with it
	TiDalRequestAction.IOnTiDalRequestStatusListener eTagListener = new TiDalRequestAction.IOnTiDalRequestStatusListener() {

		@Override
		public void onSuccess(final String msg) {
			// msg carries the ETag from the first request. It is passed with the dialog position
			// to the delete call, and this callback does not post to uihd first.
			String sessionId = TiDalSharedPrefer.getInstance().getUserInfo(selectedUUID).sessionId;
			TiDalRequestAction.getDelPlaylistTracks(((TiDalPlaylistsTracksItem)mItem).uuid, dlgSongOptions.pos, sessionId, msg, delfavoritesListener);
		}

		@Override
		public void onFailed(Throwable e) {
			if (uihd == null)
				return;
			uihd.post(new Runnable() {

				@Override
				public void run() {
					ZentaliaApplication.me.showProgDlg(getActivity(),false,null);
					ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("tidal_Delete_fail"));
				}
			});
		}
	};
	 
	/**
	 * Counterpart of addfavoritesListener for removing the whole album or playlist. On success it
	 * flips the flag and restores the plain heart.
	 */
	private TiDalRequestAction.IOnTiDalRequestStatusListener delAlbumFavoriteListener = new TiDalRequestAction.IOnTiDalRequestStatusListener(){//删除已有的收藏夹
		
		@Override
		public void onSuccess(String msg) {
			if (uihd == null)
				return;
			uihd.post(new Runnable() {
				
				@Override
				public void run() {
					if(getActivity()!=null){
						MessageItem item;
						if(mTrackType.equals("playlists")){
							item = new MessageItem(MessageType.Type_My_Music_Playlists);
						}else{
							item = new MessageItem(MessageType.Type_My_Music_Album);
						}
						TidalObserInstaller.me().notifyMyMusic(item);
					}
					IsHeartFavorites = !IsHeartFavorites;
					vheart.setBackgroundResource(R.drawable.select_icon_heart);
					ZentaliaApplication.me.showProgDlg(getActivity(),false,null);
					ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("tidal_Delete_success"));
				}
			});
		}
		
		@Override
		public void onFailed(Throwable e) {
			if (uihd == null)
				return;
			uihd.post(new Runnable() {
				
				@Override
				public void run() {
					ZentaliaApplication.me.showProgDlg(getActivity(),false,null);
					ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("tidal_Delete_fail"));
				}
			});
		}
	};
	/**
	 * Receives the user's favorites of the matching kind. praseItem decides membership, and the
	 * heart is redrawn. On failure the heart is redrawn from the current flag.
	 */
	TiDalRequestAction.IOnTiDalRequestTracksDetailListener byTidalListener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {

		@Override
		public void onSuccess(String trackType, int total,
				final List<TiDalTracksBaseItem> list) {
			if (uihd == null)
				return;
			uihd.post(new Runnable() {

				@Override
				public void run() {
					IsHeartFavorites = praseItem(list);
					setFavoriteBtnStatus();
				}
			});

		}

		@Override
		public void onFailed(Throwable e) {
			setFavoriteBtnStatus();
		}
	};
	
	/**
	 * Result of the other-albums request. The completion count is raised before the uihd check, so
	 * every reply counts toward RequestCount.
	 */
	TiDalRequestAction.IOnTiDalRequestTracksDetailListener albumsListener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {
		
		@Override
		public void onSuccess(String trackType, int total, final List<TiDalTracksBaseItem> list) {
			RequestIndex++;
			if(uihd == null)
				return;
			
			if(list!=null){
				for(int i=0;i<list.size();i++){
					TiDalTracksBaseItem item = list.get(i);
					// Album entries carry their id in song_id, which is copied into album_id
					// before comparing. The loop stops at the first match, so later entries keep
					// their own album_id. For example, with mItem.album_id 77 and song_ids [10,
					// 77, 90], the list becomes [10, 90].
					item.album_id = item.song_id;
					if(item.album_id==mItem.album_id){
						list.remove(item);
						break;
					}
				}
			}
			mALbumsList = list;
			// With RequestCount 2, whichever of the tracks and albums replies arrives first raises
			// the count to 1 and does nothing. The second reply raises it to 2 and closes the
			// dialog and re-lays out.
			if (RequestIndex >= RequestCount) {
				ZentaliaApplication.me.showProgDlg(getActivity(),false,null);
				refreshRelayout();
			}
		
		}
		
		@Override
		public void onFailed(Throwable e) {
			RequestIndex++;
			if (uihd == null) {
				ZentaliaApplication.me.showProgDlg(getActivity(),false,null);
				return;
			}
			// A failed request still counts as done, so the page is laid out from whatever the
			// other request returned.
			uihd.post(new Runnable() {

				@Override
				public void run() {
					if (adapter == null)
						return;
					if (RequestIndex >= RequestCount) {
						ZentaliaApplication.me.showProgDlg(getActivity(),false,null);
						refreshRelayout();
					}
				}
			});
		
		}
	};
	
	/**
	 * Result of the track request: it stores the list and joins the same completion count as
	 * albumsListener.
	 */
	TiDalRequestAction.IOnTiDalRequestTracksDetailListener tracksListener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {

		@Override
		public void onSuccess(String trackType, final int total,
				final List<TiDalTracksBaseItem> list) {
			RequestIndex++;
			if (uihd == null)
				return;
			mTracksList = list;
			if (RequestIndex >= RequestCount) {
				ZentaliaApplication.me.showProgDlg(getActivity(),false,null);
				refreshRelayout();
			}
		}

		@Override
		public void onFailed(Throwable e) {
			RequestIndex++;
			if (uihd == null) {
				ZentaliaApplication.me.showProgDlg(getActivity(),false,null);
				return;
			}
			uihd.post(new Runnable() {

				@Override
				public void run() {
					if (adapter == null)
						return;
					if (RequestIndex >= RequestCount) {
						ZentaliaApplication.me.showProgDlg(getActivity(),false,null);
						refreshRelayout();
					}
				}
			});

		}

	};

	/**
	 * Opens the tapped album in the genres detail page as type "albums". The entry is the list
	 * element itself, so copying song_id into album_id also changes mALbumsList.
	 */
	private void albumsItemClicked(int pos) {
		FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();
		TiDalTracksBaseItem item = new TiDalTracksBaseItem();
		item = mALbumsList.get(pos);
		item.album_id = item.song_id;
		frag.setInitData(item, "albums");
		FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
	}

	/**
	 * Converts the current rows to AlbumInfo and builds a queue source whose search URL lets the
	 * player load the same tracks. In alarm mode it sets an alarm at pos instead of playing.
	 * Otherwise it marks the login state and pushes the queue starting at pos.
	 */
	private void playTracks(final int pos) {
		List<TiDalTracksBaseItem> list = adapter.getCurrList();
		if (list == null || list.size() <= 0)
			return;

		int size = list.size();
		List<AlbumInfo> lists = new ArrayList<AlbumInfo>();
		for (int i = 0; i < size; i++) {
			AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(list.get(i));
			if (info != null) {
				lists.add(info);
			}
		}
		String uuid = "";
		if (mItem instanceof TiDalPlaylistsTracksItem) {
			uuid = ((TiDalPlaylistsTracksItem) mItem).uuid;
		} else {
			if (mTrackType.equals("albums")) {
				uuid = mItem.album_id + "";
			} else if (mTrackType.equals("ALBUMS") || mTrackType.equals("EPSANDSINGLES")  || mTrackType.equals("COMPILATIONS") ) {
				uuid = mItem.song_id + "";
			} else {
				uuid = mItem.song_id + "";
			}
		}
		// Playlists use the My Music playlist URL from offset 0. Every other type uses the album
		// tracks URL with mOffset; both pass mItem.track.
		String searchUrl = mTrackType.equals("playlists")?TiDalRequestURLContent.getMMTracksWithPlaylistsUrl("playlists", uuid,0, mItem.track):TiDalRequestURLContent.getTracksWithAlbumUrl(uuid, mOffset,mItem.track);
		SourceItemBase base = new SourceItemBase();
		base.Name = mItem.title;
		base.Source = "Tidal";
		base.SearchUrl = searchUrl;
		base.isRadio = false;
		
		if(bAlarmMode){
			// The alarm entry names the track and the item, e.g. "Song A - Album B".
			base.Name = list.get(pos).title+" - "+mItem.title;
			setAlarm(base, lists, pos);
			return;
		}
		// Unlike the rest of this class, this reads the stored user info without selectedUUID.
		TiDalGetUserInfoItem item = TiDalSharedPrefer.getInstance().getUserInfo();
		// The source is marked logged in, with the user id, only when the stored message is
		// exactly "Auto_Define".
		if(item!=null&&item.msg!=null&&item.msg.equals("Auto_Define")){//登陆情况
			base.isLogin = 1;
			base.userID = item.userId;
		}else{
			base.isLogin = 0;
		}
		MusicPushHelper.playQueueWithSegment(base, lists, pos);
		withWaiting3sShowing();
	}

	/**
	 * Does nothing without a current device. In alarm mode, or when the device is not playing one
	 * of these tracks, it starts the list from the first track. Otherwise it toggles play and
	 * pause.
	 */
	private void clickPlayBtn() {
		DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
		if (deviceItem == null)
			return;
		
		if(bAlarmMode){
			playTracks(0);
			return;
		}
		
		DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
		if (hasCurrPlayMusic()) {
			String str = devInfoExt.getDlnaPlayStatus();
			// STOPPED and PAUSED_PLAYBACK both send play, and PLAYING sends pause. The new state
			// is stored locally and shown at once without waiting for the device; any other status
			// is stored back unchanged.
			if (str.equals("STOPPED")) {
				ZentaliaApplication.me.GetCurrentServerProvider()
						.makeDlnaPlay();
				str = "PLAYING";
			} else if (str.equals("PLAYING")) {
				ZentaliaApplication.me.GetCurrentServerProvider()
						.makeDlnaPause();
				str = "PAUSED_PLAYBACK";
			} else if (str.equals("PAUSED_PLAYBACK")) {
				ZentaliaApplication.me.GetCurrentServerProvider()
						.makeDlnaPlay();
				str = "PLAYING";
			}
			devInfoExt.setDlnaPlayStatusByLocal(str);
			updateViewPlayStatus(str);
		} else {
			playTracks(0);
		}

	}

	/**
	 * Scans the current rows in order and returns true at the first row whose title, album and
	 * artist all equal those of the track the device reports.
	 */
	private boolean hasCurrPlayMusic() {
		DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
		if (deviceItem == null)
			return false;
		DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
		boolean bRet = false;
		List<TiDalTracksBaseItem> list = adapter.getCurrList();
		for (int i = 0; i < list.size(); i++) {
			AlbumInfo info = list.get(i);
			if (devInfoExt.albumInfo.title.equals(info.title)
					&& devInfoExt.albumInfo.album.equals(info.album)
					&& devInfoExt.albumInfo.artist.equals(info.artist)) {
				bRet = true;
				break;
			}
		}
		return bRet;
	}

	/**
	 * PLAYING shows select_icon_mymusic_play, while STOPPED and PAUSED_PLAYBACK show
	 * select_icon_mymusic_pause. Any other value leaves the button as it was.
	 */
	private void updateViewPlayStatus(final String state) {
		if(bAlarmMode)
			return;
		uihd.post(new Runnable() {

			@Override
			public void run() {
				if (state.equals("STOPPED")) {
					vplay.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
				} else if (state.equals("PLAYING")) {
					vplay.setBackgroundResource(R.drawable.select_icon_mymusic_play);
				} else if (state.equals("PAUSED_PLAYBACK")) {
					vplay.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
				}
			}
		});
	}

	/**
	 * With rows present and a device, the button shows the device's own status when its track is
	 * in this list, otherwise STOPPED. The adapter is redrawn in every case once it exists.
	 */
	public void refreshPlayStatus() {
		TiDalWhatsNewTracksDetailAdapter adapter2 = adapter;
		if (adapter2 == null)
			return;

		if (adapter2.getCurrList().size() > 0) {
			DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
			if (deviceItem == null)
				return;
			DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
			if (hasCurrPlayMusic()) {
				updateViewPlayStatus(devInfoExt.getDlnaPlayStatus());
			} else {
				updateViewPlayStatus("STOPPED");
			}
		}
		adapter2.notifyDataSetChanged();
	}

	/**
	 * Builds the same id and search URL as playTracks and fills a preset with the current rows.
	 * Search and page fields are zero, and the queue is named after the title plus the local
	 * formatted time. It is then handed to doPresetAlbums.
	 */
	private void doPreset() {
		TiDalWhatsNewTracksDetailAdapter adapter2 = adapter;
		if (adapter2 == null)
			return;
		List<TiDalTracksBaseItem> lists = adapter2.getCurrList();
		if (lists == null)
			return;
		if (lists.size() <= 0)
			return;
		List<AlbumInfo> list = new ArrayList<AlbumInfo>();
		int size = lists.size();
		for (int i = 0; i < size; i++) {
			AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(lists.get(i));
			if (info != null) {
				list.add(info);
			}
		}
		String uuid = "";
		if (mItem instanceof TiDalPlaylistsTracksItem) {
			uuid = ((TiDalPlaylistsTracksItem) mItem).uuid;
		} else {
			if (mTrackType.equals("albums")) {
				uuid = mItem.album_id + "";
			} else if (mTrackType.equals("ALBUMS") || mTrackType.equals("EPSANDSINGLES")  || mTrackType.equals("COMPILATIONS") ) {
				uuid = mItem.song_id + "";
			} else {
				uuid = mItem.song_id + "";
			}
		}
		String searchUrl = mTrackType.equals("playlists")?TiDalRequestURLContent.getMMTracksWithPlaylistsUrl("playlists", uuid,0, mItem.track):TiDalRequestURLContent.getTracksWithAlbumUrl(uuid, mOffset,mItem.track);
		PresetModeItem item = new PresetModeItem();
		item.activity = getActivity();
		item.parent = tracksGrid;
		item.search_id = 0;
		item.searchUrl = searchUrl;
		item.title = mItem.title;
		item.search_page = 0;
		item.page_count = 0;
		item.strImgUrl = mItem.albumArtURI;
		item.albumlist = list;
		item.queueName = mItem.title + PresetModeItem.getLocalFormatTime();
		item.sourceType = "Tidal";
		item.isRadio = false;
		item.loginUserName  = TiDalSharedPrefer.getInstance().getUserInfo(selectedUUID).username;
		doPresetAlbums(item);
	}

	private void refreshRelayout() {
		
		// Both flags are computed before the post, so the runnable uses the state of the lists at
		// call time.
		boolean emptyAlbums = mALbumsList==null||mALbumsList.size()==0;
		boolean emptyTracks = mTracksList==null||mTracksList.size()==0;
		
		// When both lists are empty, only the progress dialog is closed. The views keep whatever
		// they showed before, and the empty view is not shown here.
		if(emptyAlbums && emptyTracks){
			ZentaliaApplication.me.showProgDlg(getActivity(),false,null);
			return;
		}
		if (uihd == null)
			return;
		uihd.post(new Runnable() {

			@Override
			public void run() {
				if(IsAlbums){
					if(emptyAlbums){
						albumsContent.setVisibility(View.GONE);
					}else{
						albumsContent.setVisibility(View.VISIBLE);
						albumsAdapter.setCurrList(mALbumsList);
						albumsAdapter.notifyDataSetChanged();
					}
				}else{
					albumsContent.setVisibility(View.GONE);
				}
				
				if (emptyTracks) {
					tracksGrid.setVisibility(View.GONE);
				} else {
					tracksGrid.setVisibility(View.VISIBLE);
					adapter.setCurrList(mTracksList);
					adapter.notifyDataSetChanged();
					refreshPlayStatus();
				}
			}
		});
	}

	/**
	 * Asks for up to 9999 favorites of the kind matching mTrackType, ignoring case, and sends them
	 * to byTidalListener. For any other type no request is made, and the heart keeps its layout
	 * default.
	 */
	private void searchFavorites() {
		if (uihd == null)
			return;
		uihd.post(new Runnable() {

			@Override
			public void run() {
				if (mTrackType.equalsIgnoreCase("playlists")) {
					TiDalRequestAction.getMMFavorites(userItem.userId, "playlists", userItem.sessionId, 
							"320x214", 0, 9999, byTidalListener);
				} else if (mTrackType.equalsIgnoreCase("albums") || mTrackType.equalsIgnoreCase("EPSANDSINGLES") || mTrackType.equalsIgnoreCase("COMPILATIONS")) {
					TiDalRequestAction.getMMOthers(userItem.userId, "albums", userItem.sessionId,
							"160x160", 0, 9999, byTidalListener);
				}else if(mTrackType.equalsIgnoreCase("artists")){
					TiDalRequestAction.getMMOthers(userItem.userId, "artists", userItem.sessionId,
							"320x214", 0, 9999, byTidalListener);
				}
			}
		});
	}
	
	/**
	 * Stores the favorites list and returns whether mItem is among them. In the album branches it
	 * also writes album_id into mItem. A null list gives false.
	 */
	private boolean praseItem(List<TiDalTracksBaseItem> list) {
		mFavoriteList = list;
		if (mFavoriteList == null)
			return false;

		int size = mFavoriteList.size();
		for (int i = 0; i < size; i++) {
			TiDalTracksBaseItem item = mFavoriteList.get(i);
			if (mTrackType.equalsIgnoreCase("playlists")) {
				if (((TiDalPlaylistsTracksItem)mItem).uuid.equals(((TiDalPlaylistsTracksItem)item).uuid))
					return true;
			} else if (mTrackType.equalsIgnoreCase("albums")) {
				long id = ((TiDalTracksBaseItem)mItem).album_id;
				// An album is matched by a non-zero album_id, or else by its song_id. For example,
				// album_id 0, song_id 55 and a favorite with album_id 55 set mItem.album_id to 55
				// and return true.
				if (id == item.album_id&&id!=0){//相同album_id
					((TiDalTracksBaseItem)mItem).album_id = id;
					return true;
				}else if(mItem.song_id==item.album_id){
					((TiDalTracksBaseItem)mItem).album_id = mItem.song_id;
					return true;
				}
			} else if (mTrackType.equalsIgnoreCase("EPSANDSINGLES") || mTrackType.equalsIgnoreCase("COMPILATIONS")) {
				// For EPSANDSINGLES and COMPILATIONS the id is always taken from song_id before
				// the compare.
				mItem.album_id = mItem.song_id;
				if (((TiDalTracksBaseItem)mItem).album_id == item.album_id)
					return true;
			} else if (mTrackType.equalsIgnoreCase("artists")) {
				if (mItem.Singer_ID==(item.Singer_ID))
					return true;
			}
		}
		return false;
	}

	/**
	 * Redraws the heart on uihd from IsHeartFavorites: the selected image when set, the default
	 * image otherwise.
	 */
	private void setFavoriteBtnStatus() {
		if (uihd == null) return;
		
		uihd.post(new Runnable() {

			@Override
			public void run() {
				if (IsHeartFavorites)
					vheart.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
				else
					vheart.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_default);
			}
		});
	}
	
	/**
	 * Starts the track request and shows a progress dialog that closes itself after 15 s. The id
	 * is chosen as in playTracks. Playlists are fetched by uuid and every other type as album
	 * tracks, both with mOffset and mItem.track.
	 */
	private void searchingTracksDetails() {
		ZentaliaApplication.me.showProgDlg(getActivity(),true,SkinResourcesUtils.getString("tidal_Please_wait"));
		uihd.postDelayed(new Runnable() {
			@Override
			public void run() {
				ZentaliaApplication.me.showProgDlg(getActivity(),false,null);
			}
		}, 15000);
		showEmptyView(false);
		String uuid = "";
		if (mItem instanceof TiDalPlaylistsTracksItem) {
			uuid = ((TiDalPlaylistsTracksItem) mItem).uuid;
		} else {
			if (mTrackType.equals("albums")) {
				uuid = mItem.album_id + "";
			} else if (mTrackType.equals("ALBUMS") || mTrackType.equals("EPSANDSINGLES")  || mTrackType.equals("COMPILATIONS") ) {
				uuid = mItem.song_id + "";
			} else {
				uuid = mItem.song_id + "";
			}
		}
		if (mTrackType.equals("playlists")) {
			TiDalRequestAction.getTracksWithPlaylists_uuid("playlists", uuid, 
					"320x320", "", mOffset,mItem.track ,tracksListener);
		} else {
			TiDalRequestAction.getTracksWithAlbum(uuid, 
					"320x320", "", mOffset,mItem.track,tracksListener);
		}

	}
	
	
	/**
	 * When a fragment-hide menu message arrives, the page is laid out again from the cached lists
	 * without a new request.
	 */
	@Override
	public void update(Observable observable, Object data) {
		super.update(observable, data);
		if (data instanceof MessageMenuObject) {
			if (((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE){
				refreshRelayout();
			}
		}
	}
	@Override
	public void initUtils() {
		super.initUtils();
		updatetheme();
	}

	/**
	 * Tints the albums header icon with the small-button colour and the More arrow with the normal
	 * colour. Bounds must be set because setCompoundDrawables draws with the drawable's own
	 * bounds.
	 */
	private void updatetheme(){
		
		int color_normal = GlobalUIConfig.color_normal;
		int color_small_btn_color = GlobalUIConfig.color_small_btn_color;
		
		Drawable draw = mResources
				.getDrawable(R.drawable.sourcemanage_tidalhome_009);
		draw = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, draw,
				color_small_btn_color);
		if (draw != null) {
			draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
			albumsGroup.setCompoundDrawables(draw, null, null, null);
		}
		albumsGroup.setTextColor(color_normal);
		
		draw = mResources
				.getDrawable(R.drawable.select_icon_menu_local_more);
		draw = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, draw,
				GlobalUIConfig.color_normal);
		if (draw != null) {
			draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
			albumsMore.setCompoundDrawables(null, null, draw, null);
		}
		albumsMore.setTextColor(color_normal);
		
	}
	
	private void updateThemeFabriq(){
		tracksGrid.setBackgroundColor(GlobalUIConfig.color_content_bg);
		tracksGrid.setDivider(new ColorDrawable(GlobalUIConfig.color_content_bg));
		tracksGrid.setDividerHeight((int)1*2);
	}
	
	/**
	 * Must run before the view is created, since initView and onActivityCreated read these fields.
	 * With bAlbums set, two list replies are awaited before the layout refreshes; otherwise one.
	 */
	public void setInitData(TiDalTracksBaseItem item, String trackType,boolean showOptionDel,boolean bAlbums) {
		mItem = item;
		mTrackType = trackType;
		IsShowDel = showOptionDel;
		IsAlbums = bAlbums;
		if(bAlbums){
			RequestCount = 2;
		}else{
			RequestCount = 1;
		}
		RequestIndex = 0;
	}
}
