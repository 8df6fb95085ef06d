/*
 * Shows one of seven music-library listings, chosen by showType: favorite tracks, listening
 * history, all tracks, artists, albums, one artist's albums, or stations. setShowType, and
 * setArtist for the artist-albums listing, must be called before the view is built, because
 * initView and every handler branch on showType. After the entry animation, onFragAnimationEnd
 * picks an adapter and issues a RhapsodyRequestAction call, and the matching listener class fills
 * the list field and its adapter. Favorites and all tracks load in pages of PAGE_SIZE on pull-up,
 * and each page's size is kept in pageSize so playTracks can map a row to a page and an index
 * within it. Tapping a row plays it, hands it to the alarm picker in alarm mode, or opens a deeper
 * fragment.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.app.glide.XGlide;
import com.zentalia.baseui.FragmentTabUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.action.rhapsody.RhapsodyConstants;
import com.galsaza.action.rhapsody.RhapsodyRequestAction;
import com.galsaza.action.rhapsody.RhapsodyRequestListener;
import com.galsaza.action.rhapsody.RhapsodySharedPreference;
import com.galsaza.adapter.rhapsody.RhapsodyAlbumAdapter1;
import com.galsaza.adapter.rhapsody.RhapsodyArtistsAdapter1;
import com.galsaza.adapter.rhapsody.RhapsodyStationAdapter;
import com.galsaza.adapter.rhapsody.RhapsodyTracksAdapter;
import com.galsaza.adapter.rhapsody.RhapsodyTracksAdapterBase;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.MemberData;
import com.galsaza.model.rhapsody.NapsterSourceItem;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.rhapsody.Station;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.musicttpod.BigPictureLoader;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.model.ListInfoItem;

/**
 * 会员数据
 * 	0：分身Fav歌曲
 *  1：收听的历史歌曲
 *  2：所有歌曲
 *  3：所有歌手
 *  4：所有专辑
 *  5：歌手ALBUM
 *  6：所有电台
 */
public class FragRhapsodyMemberData extends FragRhapsodyBase{
	View headerTitle;
	private Button vback = null;
	private TextView vtitle = null;
	private Button vmore = null;
	/**
	 * List header holding the artwork, play and preset controls. It is built only by getHeader,
	 * which runs only for the three track listings, so optionImage and the play icon code depend
	 * on those listings.
	 */
	private View imageHeader = null;
	private Button voption = null;
	private Button vpreset = null;
	private ImageView vplay = null;
	private ImageView vheaderImg = null;
	private LayoutInflater inflater = null;
	
	/**
	 * Holds one of the seven Show* constants below, or -1 until setShowType is called. It must be
	 * set before onCreateView, since initView already reads it.
	 */
	public int showType = -1;
	public static final int ShowMemberFavoriteTracks = 0;
	public static final int ShowListeningHistory = 1;
	public static final int ShowAllTracksInLibrary = 2;
	public static final int ShowAllArtistsInLibrary = 3;
	public static final int ShowAllAlbumsInLibrary = 4;
	public static final int ShowAllArtistAlbumsInLibrary = 5;
	public static final int ShowAllProgrammedStationsInLibrary = 6;
	
	private RhapsodyTracksAdapter tracksAdapter = null;
	/**
	 * Replaced by the first page of a response and extended by appends. The adapter, playTracks,
	 * doPreset and optionImage all read this same list.
	 */
	private List<Tracks> tracksList = null;
	
	private RhapsodyArtistsAdapter1 artistsAdapter = null;
	private List<Artist> artistList = null;
	
	private RhapsodyAlbumAdapter1 albumAdapter = null;
	private List<Album> albumList = null;
	
	/**
	 * Used only by the ShowAllArtistAlbumsInLibrary listing. artistLibrary is the artist-list
	 * fragment that opened this one; album removals are forwarded to it.
	 */
	public Artist currArtist = null;
	private FragRhapsodyMemberData artistLibrary = null;
	public void setArtist(FragRhapsodyMemberData library, Artist lib){
		currArtist = lib;
		artistLibrary = library;
	}
	
	private RhapsodyStationAdapter stationAdapter = null;
	private List<Station> stationList = null;
	
	/**
	 * Row positions include leading header rows, so each listing subtracts an offset before
	 * indexing its list.
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if(position < 0){
				return;
			}
			if(showType == ShowMemberFavoriteTracks
					|| showType == ShowAllTracksInLibrary
					|| showType == ShowListeningHistory){
				// Track listings skip two leading rows, one of them the image header added in
				// getHeader. For example, position 2 maps to track 0, and positions 0 and 1 do
				// nothing.
				int ipos = position - 2;
				if(ipos >= 0 && ipos < tracksList.size()){
					playTracks(ipos);
				}
			}else if(showType == ShowAllArtistsInLibrary){
				// Artist, album and station listings have no image header and skip only one row.
				int pos = position - 1;
				if(pos < 0 || pos >= artistList.size()){
					return;
				}
				Artist artist = artistList.get(pos);
				// Drills into the artist's albums by opening a new instance of this same fragment
				// with type 5. The caller passes itself as parent so that a removed album can
				// refresh the artist list.
				FragRhapsodyMemberData f = new FragRhapsodyMemberData();
				f.setShowType(FragRhapsodyMemberData.ShowAllArtistAlbumsInLibrary);
				f.setArtist(FragRhapsodyMemberData.this, artist);
				FragmentTabUtils.addFragment(FragRhapsodyMemberData.this, f, true);
			}else if(showType == ShowAllAlbumsInLibrary
						|| showType == ShowAllArtistAlbumsInLibrary){
				int pos = position - 1;
				if(pos >= albumList.size()){
					return;
				}
				Album abm = albumList.get(pos);
				// Opens the album detail flagged as coming from the library, with this fragment as
				// the caller.
				FragRhapsodyAlbumDetail f  = new FragRhapsodyAlbumDetail();
				f.setAlbum(abm);
				f.setFromLibrary(true, FragRhapsodyMemberData.this);
				FragmentTabUtils.addFragment(FragRhapsodyMemberData.this, f, true);
			}else if(showType == ShowAllProgrammedStationsInLibrary){
				if(isNeedUpgrade()){
					return;
				}
				int pos = position - 1;
				Station station = stationList.get(pos);
				NapsterSourceItem source_item = new NapsterSourceItem();
				// A station is played through its radio URL, formatted with the station id,
				// instead of a track list.
				source_item.Name = station.name + " Station";
				source_item.Source = getSource();
				source_item.loginUserName = RhapsodySharedPreference.getInstance().getUserInfo(selectedUUID, getSource()).username;
                source_item.SearchUrl = String.format(RhapsodyConstants.getPLAY_TRACK_RADIO_URL(),station.id);
				source_item.isRadio = false;
				
				// In alarm mode the station is not played. It is handed to the alarm picker with
				// pos -1, so no LastPlayIndex is set.
				if(bAlarmMode){
					if(station.images != null){
						source_item.PicUrl = station.images.large;
					}
					setAlarm(source_item, -1);
					return;
				}
				
				RhapsodyGetUserInfoItem loginItem = RhapsodySharedPreference.getInstance().getUserLoginInfo(getSource());	
				
				// The login flag is set only when the stored login message equals "Auto_Define";
				// in that case the stored username also becomes userID.
				if(loginItem != null && loginItem.msg != null && loginItem.msg.equals("Auto_Define")){
					source_item.isLogin = 1;
					source_item.userID = loginItem.username;
				}else {
					source_item.isLogin = 0;
				}
				
				// The station is recorded under "Recently played" before it is pushed to the
				// device.
				LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played","favorite",LPMSCovertUtil.INSTANCE.napsterCovert2LPPlayMusicList(station.covert2PlayItem(),source_item.SearchUrl));
				
				// The queue carries a single empty AlbumInfo placeholder and start index 0. Only
				// source_item describes what is played.
				MusicPushHelper.playQueueWithSegment(source_item
						,Arrays.asList(new AlbumInfo[]{new AlbumInfo()})
						,0);
				showPlayCtrl(true);
			}

		}
		
	};
	
	/**
	 * Shared by the header bar buttons and, once getHeader has run, the header play and preset
	 * buttons. Views are told apart by reference.
	 */
	private View.OnClickListener btnListener = new View.OnClickListener(){
		@Override
		public void onClick(View view) {
			if(view == vback){
				FragmentTabUtils.popBack(FragRhapsodyMemberData.this);
			}else if(view == vmore){
				FragRhapsodySearch f = new FragRhapsodySearch();
				FragmentTabUtils.addFragment(FragRhapsodyMemberData.this, f, true);
			}else if(view == vplay){
				clickPlayBtn();
			}else if(view == vpreset){
				doPreset();
			}
		}
	};
	
	/**
	 * True while a page-append request is outstanding. TrackListListener reads it to choose
	 * between appending and replacing, then clears it.
	 */
	private boolean loadMoreTrack = false;
	
	private static final int PAGE_SIZE = 100;
	/**
	 * Number of pages loaded so far. It is 0 before the first response and 1 after it.
	 */
	private int currPage = 0;
	/**
	 * Maps a 1-based page number to the count of tracks that page returned. Entries 1..currPage
	 * must exist, because playTracks reads each of them.
	 */
	private Map<Integer, Integer> pageSize = new HashMap<Integer, Integer>();
	
	/**
	 * Registered only in onResume, and only for favorites and all tracks. Pull-down does nothing.
	 */
	PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase refreshView) {

		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase refreshView) {
			// Nothing is loaded yet, so the spinner is stopped instead of asking for a following
			// page.
			if(tracksList == null || tracksList.size() == 0){
				mPTRListView.onRefreshComplete();
				return;
			}
			if(showType == ShowMemberFavoriteTracks){
				loadMoreTrack = true;
				// The next offset is the number of full pages already loaded. For example,
				// currPage 1 gives start 100.
				int start = currPage * PAGE_SIZE;
				getMemberFavoriteTracks(PAGE_SIZE, start, false);
			}else if(showType == ShowAllTracksInLibrary){
				loadMoreTrack = true;
				int start = currPage * PAGE_SIZE;
				getAllTracksInLibrary(PAGE_SIZE, start, false);
			}
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept in cview, so a later onCreateView returns it and initView,
		// bindSlots and initUtils run only once per instance.
		if(cview == null){
			cview = inflater.inflate(R.layout.frag_rhapsody_listview, null);
			this.inflater = LayoutInflater.from(getActivity());
			initView();
			bindSlots();
			initUtils();
		}
		return cview;
	}
	
	@Override
	public void initView() {
		cview.setBackgroundColor(mResource.getColor(R.color.content_bg));
		headerTitle = cview.findViewById(R.id.vheader);
		headerTitle.setVisibility(View.VISIBLE);
		vback = (Button)cview.findViewById(R.id.vback);
		vtitle = (TextView)cview.findViewById(R.id.vtitle);
		vmore = (Button)cview.findViewById(R.id.vmore);
		vmore.setVisibility(View.INVISIBLE);
		
		initPageView(cview);
		
		mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
		// All tracks starts with pulling disabled. onResume, which runs after this, sets
		// PULL_FROM_END for it and for favorites.
		if(showType == ShowAllTracksInLibrary){
			mPTRListView.setMode(PullToRefreshBase.Mode.DISABLED);
		}
		
		mPTRListView.getRefreshableView().setDivider(new ColorDrawable(mResource.getColor(R.color.vlist_sperator_gray)));
		mPTRListView.getRefreshableView().setDividerHeight(mResource.getDimensionPixelSize(R.dimen.width_1));
	}
	
	/**
	 * Builds the artwork header and the track adapter for the track listings. The header is added
	 * before setAdapter, as ListView requires on older platform levels.
	 */
	private void getHeader(){
		imageHeader = inflater.inflate(R.layout.rhapsody_header_layout, null);
		// Spans the full screen width, with a fixed height taken from the width_150 dimension.
		imageHeader.setLayoutParams(new AbsListView.LayoutParams(ZentaliaApplication.me.PhoneScreenWidth, mResource.getDimensionPixelOffset(R.dimen.width_150)));
		vheaderImg = (ImageView)imageHeader.findViewById(R.id.vcontent_header_img);
		voption = (Button)imageHeader.findViewById(R.id.voption);
		voption.setVisibility(View.GONE);
		vpreset = (Button)imageHeader.findViewById(R.id.vpreset);
		vpreset.setOnClickListener(btnListener);
		vplay = (ImageView)imageHeader.findViewById(R.id.vplay);

        vplay.setOnClickListener(btnListener);
        vpreset.setVisibility(View.GONE);
        
        mPTRListView.getRefreshableView().addHeaderView(imageHeader);
        
        tracksAdapter = new RhapsodyTracksAdapter(this);
        tracksAdapter.setAlarmMode(this.bAlarmMode);
        // The listener is created once and reused if getHeader runs again.
        if(trackItemMoreClickListener == null){
        	trackItemMoreClickListener = new TrackItemMoreClickListener();
        }
        tracksAdapter.setOnItemMoreClickListener(trackItemMoreClickListener);
        mPTRListView.setAdapter(tracksAdapter);
	}
	
	TrackItemMoreClickListener trackItemMoreClickListener;
	/**
	 * Converts the whole visible list to AlbumInfo so the options dialog has the selected track's
	 * neighbors. It then checks the library and favorite state of the track at pos and enables
	 * option entries 2, 9 and 10 before showing the dialog.
	 */
	class TrackItemMoreClickListener implements RhapsodyTracksAdapterBase.RhapsodyTrackAdapterImtemMoreClickListener {
		@Override
		public void onItemMoreClicked(int pos, List<Tracks> list) {
			if(list != null && list.size() != 0){
				List<AlbumInfo> albumInfos = new ArrayList<AlbumInfo>();
				for (Tracks tracks : list) {
					albumInfos.add(RhapsodyAlbumInfo.convert(tracks,getSource()));
				}
				setAlbumInfos(albumInfos, pos);
				setSongOptinoVisibilityRhapsody(2,true);
				isTrackInMyMusic(list.get(pos));
				isTrackInMyMusic1(list.get(pos));
				isTrackInFavorites(list.get(pos));
				isNextToPlayEnble();
				setSongOptinoVisibilityRhapsody(9,true);
				setSongOptinoVisibilityRhapsody(10,true);
				showDlg(cview);
			}
		}
	}

	@Override
	protected void refreshViewWhenRemoveTrackSucceed(Tracks rhapsodyTrack, int operationType) {
		if(this.showType == operationType){
			updateTrackList(rhapsodyTrack);
		}
	}
	
	private void updateTrackList(Tracks rhapsodyTrack){
		if(tracksList == null || tracksList.size() == 0){
			return;
		}
		// Walks backwards so removing an element does not skip the one after it. Every entry with
		// a matching id is removed.
		for(int i = tracksList.size() - 1; i >= 0; i --){
			Tracks track = tracksList.get(i);
			if(track.id.equals(rhapsodyTrack.id)){
				tracksList.remove(i);
			}
		}
		tracksAdapter.setTracksList(tracksList);
		optionImage();
		if(this.showType == ShowAllTracksInLibrary){
			
		}else if(this.showType == ShowMemberFavoriteTracks){
			uihd.postDelayed(new Runnable(){
				@Override
				public void run() {
				}
			}, 2000);
			
		}
	}

	@Override
	public void bindSlots() {
		vback.setOnClickListener(btnListener);
		vmore.setOnClickListener(btnListener);
		mPTRListView.setOnItemClickListener(onItemClickListener);
	}
	
	/**
	 * pos is an index into tracksList across all loaded pages. Bounds are checked before anything
	 * else.
	 */
	private void playTracks(int pos){
		if(isNeedUpgrade()){
			return;
		}
		if(pos < 0 || pos >= tracksList.size()){
			return;
		}
		NapsterSourceItem source_item = new NapsterSourceItem();
		source_item.Source = getSource();
		source_item.loginUserName = RhapsodySharedPreference.getInstance().getUserInfo(selectedUUID, getSource()).username;
		// find the loaded page that holds pos and the index inside that page
		int radiopos = pos;
		int curPage = 1;
		// Subtracts page sizes until the remainder goes negative. With pages {1:100, 2:100, 3:40}
		// and pos 230: page 1 leaves 130, page 2 leaves 30, page 3 goes negative, so curPage is 3
		// and radiopos is 30. With pos 100, page 1 leaves 0, page 2 goes negative, so curPage is 2
		// and radiopos is 0.
		for(int i = 1; i <= currPage; i ++){
			int rest = radiopos - pageSize.get(i);
			curPage = i;
			if(rest < 0){
				break;
			}
			radiopos = rest;
		}
		
		// The queue URL points at the page that holds the track, offset (curPage - 1) * PAGE_SIZE.
		// radiopos is therefore an index within that page.
		if(this.showType == ShowMemberFavoriteTracks){
			source_item.SearchUrl = String.format(RhapsodyConstants.getMember_Favorite_Tracks()
					,PAGE_SIZE
					,(curPage - 1) * PAGE_SIZE);
			source_item.Name = "Napster favorite tracks";
		} else if(this.showType == ShowAllTracksInLibrary){
			source_item.SearchUrl = String.format(RhapsodyConstants.getAll_Tracks_In_Library()
					,PAGE_SIZE
					,(curPage - 1) * PAGE_SIZE);
			source_item.Name = "Napster my tracks";
		}else if(this.showType == ShowListeningHistory){
			// History takes no paging parameters. It is loaded as a single page, so radiopos
			// equals pos.
			source_item.SearchUrl = String.format(RhapsodyConstants.getListening_History());
			source_item.Name = "Napster listening history";
		}
		

		// In alarm mode, the selected track's large album image becomes the alarm cover and
		// radiopos the start index, and nothing is played.
		if(bAlarmMode){
			if(tracksList.get(pos) != null && tracksList.get(pos).album != null && tracksList.get(pos).album.images != null){
				source_item.PicUrl = tracksList.get(pos).album.images.large;
			}
			setAlarm(source_item, radiopos);
			return;
		}
		
		RhapsodyGetUserInfoItem loginItem = RhapsodySharedPreference.getInstance().getUserLoginInfo(getSource());	
		
		if(loginItem != null && loginItem.msg != null && loginItem.msg.equals("Auto_Define")){
			source_item.isLogin = 1;
			source_item.userID = loginItem.username;
		}else {
			source_item.isLogin = 0;
		}
		// One empty AlbumInfo per track of the selected page, so the placeholder list lines up
		// with the start index radiopos.
		List<AlbumInfo> list = new ArrayList<AlbumInfo>();
		for(int i = 0; i < pageSize.get(curPage); i ++){
			list.add(new AlbumInfo());
		}
		// 加入最近播放
		MemberData memberData = new MemberData();
		memberData.name = source_item.Name;
		memberData.showType = showType;
		LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played","favorite", LPMSCovertUtil.INSTANCE.napsterCovert2LPPlayMusicList(memberData.covert2PlayItem(),source_item.SearchUrl));

		MusicPushHelper.playQueueWithSegment(source_item
				,list
				,radiopos);
		showPlayCtrl(true);
	}
	
	/**
	 * Passes the source to the hosting alarm activity. LastPlayIndex is 1-based, so pos 0 is
	 * stored as 1, and a negative pos leaves it unset. The cast assumes the activity is
	 * AlarmMusicSelectActivity, which holds while bAlarmMode is set.
	 */
	private void setAlarm(SourceItemBase item, int pos){
		ListInfoItem listInfo = new ListInfoItem();
		listInfo.SearchUrl = item.SearchUrl;
		if(pos >= 0){
			listInfo.LastPlayIndex = pos + 1; // it starts from 1
		}
		AlarmContextItem contextItem = new AlarmContextItem(getSource(),listInfo);
		contextItem.setName(item.Name);
		contextItem.setAlbum_Cover(item.PicUrl);
		
		AlarmMusicSelectActivity activity = (AlarmMusicSelectActivity)getActivity();
		activity.setAlarContextItem(contextItem);
	}
	
	@Override
	public void initUtils() {
		StatusBarUtils.setPageStatusBarPaddingTop(cview,true);
		updateTheme();
	}

	/**
	 * Sets the title for the current listing. Artist albums share the albums title.
	 */
	private void updateTheme(){
		if(showType == ShowMemberFavoriteTracks){
			vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0,"napster_Favorite_Tracks"));
		}else if(showType == ShowListeningHistory){
			vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0,"napster_Listening_History"));
		}else if(showType == ShowAllTracksInLibrary){
			vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0,"napster_Tracks"));
		}else if(showType == ShowAllArtistsInLibrary){
			vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0,"napster_Artists"));
		}else if(showType == ShowAllAlbumsInLibrary){
			vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0,"napster_Albums"));
		}else if(showType == ShowAllProgrammedStationsInLibrary){
			vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0,"napster_Stations"));
		}else if(showType == ShowAllArtistAlbumsInLibrary){
			vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0,"napster_Albums"));
		}
		
	}
	
	/**
	 * Builds a preset for the track listings only, and returns on an empty list. Its artwork is
	 * taken from the first track's album.
	 */
	private void doPreset(){
		if(showType == ShowAllTracksInLibrary
				|| showType == ShowMemberFavoriteTracks
				|| showType == ShowListeningHistory){
			if(tracksList == null || tracksList.size() == 0){
				return;
			}
			PresetModeItem item = new PresetModeItem();
			item.activity = getActivity();
			item.parent = cview;
			item.search_id = 0;
			if(showType == ShowMemberFavoriteTracks){
				// Favorites point at the last loaded page. For example, currPage 2 gives offset
				// 100 with limit 100.
				int start = (currPage - 1) * PAGE_SIZE;
				item.searchUrl = String.format(RhapsodyConstants.getMember_Favorite_Tracks()
						,PAGE_SIZE
						,start);
				item.title = "Napster favorite tracks";
				item.queueName = "Napster favorite tracks";
			} else if(showType == ShowAllTracksInLibrary){
				// All tracks uses a doubled page, limit 200 with offset (currPage - 1) * 200. For
				// example, currPage 2 gives offset 200.
				int start = (currPage - 1) * PAGE_SIZE * 2;
				item.searchUrl = String.format(RhapsodyConstants.getAll_Tracks_In_Library()
						,PAGE_SIZE * 2
						,start);
				item.title = "Napster my tracks";
				item.queueName = "Napster my tracks";
			}else if(showType == ShowListeningHistory){
				item.searchUrl = String.format(RhapsodyConstants.getListening_History());
				item.title = "Napster listening history";
				item.queueName = "Napster listening history";
			}
			item.search_page = 0;
			item.page_count = 0;
			item.strImgUrl = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1",tracksList.get(0).album.id);

			item.albumlist = null;
			item.sourceType = getSource();
			item.Url = null;
			item.Metadata = null;
			item.isRadio = false;
			item.loginUserName = RhapsodySharedPreference.getInstance().getUserInfo(selectedUUID, getSource()).username;
			PubPresetFuc u = new PubPresetFuc();
			u.doPresetRadios(item);
		}

	}
	
	/**
	 * In alarm mode the first track is selected as alarm music. Otherwise, if the device's current
	 * track is in this list, the button toggles play and pause; if not, playback starts from the
	 * first track.
	 */
	private void clickPlayBtn(){
		if(bAlarmMode){
			if(tracksList != null && tracksList.size() != 0){
				playTracks(0);
			}
			return;
		}
		DeviceItem deviceItem =ZentaliaApplication.me.CurrentDevice;
		if(deviceItem == null){
			return;
		}
		DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
		if(hasCurrPlayMusic(tracksList)){
			String play_status = devInfoExt.getDlnaPlayStatus();
			// STOPPED and PAUSED_PLAYBACK resume and PLAYING pauses; any other status is kept
			// unchanged. The new status is stored locally and shown at once, without waiting for
			// the device to report it.
			if(play_status.equals("STOPPED")){
				ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPlay();
				play_status = "PLAYING";
			}else if(play_status.equals("PLAYING")){
				ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPause();
				play_status = "PAUSED_PLAYBACK";
			}else if(play_status.equals("PAUSED_PLAYBACK")){
				ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPlay();
				play_status = "PLAYING";
			}
			devInfoExt.setDlnaPlayStatusByLocal(play_status);
			updateViewPlayStatus(play_status);
		}else {
			if(tracksList != null && tracksList.size() != 0){
				playTracks(0);
			}
		}
	}
	
	/**
	 * Returns true only when the device's track source contains this source and a listed track id
	 * is the current track. As a side effect it refreshes the play icon: STOPPED for an empty
	 * list, the device status on a match, and no change otherwise.
	 */
	private boolean hasCurrPlayMusic(List<Tracks> list){
		DeviceItem deviceItem =ZentaliaApplication.me.CurrentDevice;
		if(deviceItem == null){
			return false;
		}
		DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
		if(devInfoExt.getDlnaTrackSource().contains(getSource())){
			if(list == null || list.size() == 0){
				updateViewPlayStatus("STOPPED");
			}else {
				for(int i = 0; i < list.size(); i ++){
					if(isCurrTrack(list.get(i).id)){
						String play_status = devInfoExt.getDlnaPlayStatus();
						updateViewPlayStatus(play_status);
						return true;
					}
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Returns when the fragment is detached, when the header was never built, or in alarm mode.
	 */
	private void updateViewPlayStatus(final String play_status){
		if(this.getActivity() == null){
			return;
		}
		if(vplay == null){
			return;
		}
		if(bAlarmMode){
			return;
		}
		// Clears any background left by the TRANSITIONING state before a new image is set.
		vplay.setBackground(null);
		// STOPPED and unrecognized statuses show the pause drawable and PLAYING shows the play
		// drawable. TRANSITIONING shows an animated GIF on a rounded background.
		if(play_status.equals("STOPPED")){
			vplay.setImageResource(R.drawable.select_icon_mymusic_pause);
		}else if(play_status.equals("PLAYING")){
			vplay.setImageResource(R.drawable.select_icon_mymusic_play);
		}else if(play_status.equals("TRANSITIONING")){
			XGlide.loadGif(vplay, R.drawable.play_transitioning, -1, -1);
			vplay.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
		}else {
			vplay.setImageResource(R.drawable.select_icon_mymusic_pause);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		if(showType == ShowMemberFavoriteTracks 
				|| showType == ShowAllTracksInLibrary){
			mPTRListView.setJustScrolling(false);
			mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			mPTRListView.setOnRefreshListener(refreshListener);
		}
		

	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
	}
	
	@Override
	protected void onFragAnimationEnd() {
		super.onFragAnimationEnd();
		showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Loading____"), true,5 * 1000);
		uihd.postDelayed(new Runnable(){
			@Override
			public void run() {
				if(showType == ShowMemberFavoriteTracks){
					vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0,"napster_Favorite_Tracks"));
					getHeader();
					// First load: offset 0 with update true. Load-more calls pass update false.
					getMemberFavoriteTracks(PAGE_SIZE, 0, true);
				}else if(showType == ShowListeningHistory){
					vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0,"napster_Listening_History"));
					getHeader();
					getListeningHistory();
				}else if(showType == ShowAllTracksInLibrary){
					vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0,"napster_Tracks"));
					getHeader();
					getAllTracksInLibrary(PAGE_SIZE,0, true);
				}else if(showType == ShowAllArtistsInLibrary){
					vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0,"napster_Artists"));
					artistsAdapter = new RhapsodyArtistsAdapter1(FragRhapsodyMemberData.this);
					mPTRListView.setAdapter(artistsAdapter);
					getAllArtistsInLibrary();
				}else if(showType == ShowAllAlbumsInLibrary){
					vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0,"napster_Albums"));
					albumAdapter = new RhapsodyAlbumAdapter1(FragRhapsodyMemberData.this);
					albumAdapter.setNeedArrow(true);
					mPTRListView.setAdapter(albumAdapter);
					getAllAlbumsInLibrary();
				}else if(showType == ShowAllProgrammedStationsInLibrary){
					vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0,"napster_Stations"));
					stationAdapter = new RhapsodyStationAdapter(FragRhapsodyMemberData.this);
					stationAdapter.setAlarmMode(bAlarmMode);
					stationAdapter.setNeedArtist(false);
					if(stationItemMoreClickListener == null){
						stationItemMoreClickListener = new StationItemMoreClickListener();
					}
					stationAdapter.setOnImtemMoreClickListener(stationItemMoreClickListener);
					
					mPTRListView.setAdapter(stationAdapter);
					getAllProgrammedStationsInLibrary();
				}else if(showType == ShowAllArtistAlbumsInLibrary){
					vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0,"napster_Albums"));
					albumAdapter = new RhapsodyAlbumAdapter1(FragRhapsodyMemberData.this);
					albumAdapter.setNeedArrow(true);
					mPTRListView.setAdapter(albumAdapter);
					getAllArtistAlbumsInLibrary();
				}
			}
		}, 150);

	}
	
	StationItemMoreClickListener stationItemMoreClickListener;
	/**
	 * Same flow as the track version, applied to stations. It checks whether the station at pos is
	 * already saved before showing the dialog.
	 */
	class StationItemMoreClickListener implements RhapsodyStationAdapter.RhapsodyStationAdapterImtemMoreClickListener {
		@Override
		public void onItemMoreClicked(int pos, List<Station> list) {
			if(list != null && list.size() != 0){
				List<AlbumInfo> albumInfos = new ArrayList<AlbumInfo>();
				for (Station station : list) {
					albumInfos.add(RhapsodyAlbumInfo.convert(station));
				}
				setAlbumInfos(albumInfos, pos);
				isStationInMyStations(list.get(pos));
				isStationInMyStations1(list.get(pos));
				showDlg(cview);
			}
		}
	}

	
	private void getAllProgrammedStationsInLibrary(){
		showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Loading____"), true,5 * 1000);

		if(allProgrammedStationsInLibraryListener == null){
			allProgrammedStationsInLibraryListener = new AllProgrammedStationsInLibraryListener();
		}
		RhapsodyRequestAction.getAllProgrammedStationsInLibrary(selectedUUID, allProgrammedStationsInLibraryListener, true);
	}
	
	AllProgrammedStationsInLibraryListener allProgrammedStationsInLibraryListener = null;
	/**
	 * On an empty result the adapter is cleared and a save-stations hint is shown. Otherwise the
	 * returned list object itself becomes stationList. On failure only the dialog is dismissed,
	 * and the earlier rows stay.
	 */
	class AllProgrammedStationsInLibraryListener implements RhapsodyRequestListener.RhapsodyListRequestListener{
		@Override
		public void onSuccess(List list) {
			ZentaliaApplication.me.showProgDlg(getActivity(),false,null);
			if(list == null || list.size() == 0){
				stationAdapter.setStationList(null);
				showEmptyView(cview, true
						,SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Save_radio_stations_for_quick_access_"));
			}else {
				showEmptyView(cview, false,null);
				stationList = list;
				stationAdapter.setStationList(stationList);
			}
		}

		@Override
		public void onFailure(Throwable error) {
			ZentaliaApplication.me.showProgDlg(getActivity(),false,null);
		}
		
	}
	
	@Override
	protected void refreshViewWhenRemoveStationSucceed(Station rhapsodyStation) {
		if(this.showType == ShowAllProgrammedStationsInLibrary){
			updateStationList(rhapsodyStation);
		}
	}
	
	/**
	 * The removed station disappears from the adapter first, so the row goes without waiting. The
	 * full list is then requested again from the server.
	 */
	private void updateStationList(Station stationN){
		if(stationList == null || stationList.size() == 0){
			return;
		}
		for(int i = stationList.size() - 1; i >= 0; i --){
			Station station = stationList.get(i);
			if(station.id.equals(stationN.id)){
				stationList.remove(i);
			}
		}
		if(stationList.size() == 0){
			stationAdapter.setStationList(null);
			showEmptyView(cview, true
					, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Save_radio_stations_for_quick_access_"));
		}else {
			showEmptyView(cview, false,null);
		}
		stationAdapter.setStationList(stationList);
		
		getAllProgrammedStationsInLibrary();
	}
	
	/**
	 * Does nothing without an artist. It requests only the first PAGE_SIZE albums, from offset 0.
	 */
	private void getAllArtistAlbumsInLibrary(){
		if(currArtist == null){
			return;
		}
		showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Loading____"), true,5 * 1000);
		if(albumsListListener == null){
			albumsListListener = new AlbumsInLibraryListListener();
		}
		RhapsodyRequestAction.getAllArtistAlbumsInLibrary(selectedUUID, currArtist.id, PAGE_SIZE, 0, albumsListListener);
	}
	
	/**
	 * A single listener serves both album listings, since each instance shows only one listing.
	 */
	AlbumsInLibraryListListener albumsListListener;
	
	/**
	 * Empty results clear the adapter and show the empty hint. Otherwise albumList becomes the
	 * returned list.
	 */
	class AlbumsInLibraryListListener implements RhapsodyRequestListener.RhapsodyListRequestListener{

		@Override
		public void onSuccess(List list) {
			ZentaliaApplication.me.showProgDlg(getActivity(),false,null);
			if(list == null || list.size() == 0){
				showEmptyView(cview, true
						,SkinResourcesUtils.getString(ZentaliaApplication.me, 0
								, "napster_Add_to_Favorite_Tracks_for_quick_access_to_your_most_often_played_songs_"));
				albumAdapter.setAlbumList(null);
				
			}else {
				showEmptyView(cview, false,null);
				albumList = list;
				albumAdapter.setAlbumList(albumList);
			}
		}

		@Override
		public void onFailure(Throwable error) {
			ZentaliaApplication.me.showProgDlg(getActivity(),false,null);
		}
		
	}
	
	private void getAllAlbumsInLibrary(){
		showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Loading____"), true,5 * 1000);
		if(albumsListListener == null){
			albumsListListener = new AlbumsInLibraryListListener();
		}
		RhapsodyRequestAction.getAllAlbumsInLibrary(selectedUUID, albumsListListener, true);
	}
	
	@Override
	protected void refreshViewWhenRemoveAlbumSucceed(Album rhapsodyAlbum) {
		if(showType == ShowAllAlbumsInLibrary){
			getAllAlbumsInLibrary();
		}else if(showType == ShowAllArtistAlbumsInLibrary){
			FragmentTabUtils.popBack(FragRhapsodyMemberData.this);
			if(artistLibrary != null){
				artistLibrary.refreshViewWhenRemoveAlbumSucceed(rhapsodyAlbum);
			}
		}else if(showType == ShowAllArtistsInLibrary){
			getAllArtistsInLibrary();
		}
	}
	
	private void getAllArtistsInLibrary(){
		showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Loading____"), true,5 * 1000);
		if(allArtistsInLibraryListener == null){
			allArtistsInLibraryListener = new AllArtistsInLibraryListener();
		}
		RhapsodyRequestAction.getAllArtistsInLibrary(selectedUUID, allArtistsInLibraryListener, true);
	}
	
	AllArtistsInLibraryListener allArtistsInLibraryListener = null;
	
	/**
	 * Fills artistList the same way the album listener fills albumList.
	 */
	class AllArtistsInLibraryListener implements RhapsodyRequestListener.RhapsodyListRequestListener{

		@Override
		public void onSuccess(List list) {
			ZentaliaApplication.me.showProgDlg(getActivity(),false,null);
			if(list == null || list.size() == 0){
				showEmptyView(cview, true
						,SkinResourcesUtils.getString(ZentaliaApplication.me, 0
								, "napster_Add_to_Favorite_Tracks_for_quick_access_to_your_most_often_played_songs_"));
				artistsAdapter.setArtistList(null);
				
			}else {
				showEmptyView(cview, false,null);
				artistList = list;
				artistsAdapter.setArtistList(artistList);
			}
		}

		@Override
		public void onFailure(Throwable error) {
			ZentaliaApplication.me.showProgDlg(getActivity(),false,null);
		}
		
	}
	
	private void getAllTracksInLibrary(int limit, int offset, boolean update){
		showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Loading____"), true,5 * 1000);
		if(trackListListener == null){
			trackListListener = new TrackListListener();
		}
		RhapsodyRequestAction.getAllTracksInLibrary(selectedUUID, limit, offset, trackListListener, update);
	}
	
	/**
	 * Shared by favorites, all tracks and history. Each instance shows only one of these, so there
	 * is no mixing.
	 */
	TrackListListener trackListListener = null;

	private void getMemberFavoriteTracks(int limit, int offset, boolean update){
		showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Loading____"), true,5 * 1000);
		if(trackListListener == null){
			trackListListener = new TrackListListener();
		}
		RhapsodyRequestAction.getMemberFavoriteTracks(selectedUUID, limit, offset, trackListListener, update);
	}
	
	private void getListeningHistory(){
		showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Loading____"), true,5 * 1000);
		if(trackListListener == null){
			trackListListener = new TrackListListener();
		}
		RhapsodyRequestAction.getListeningHistory(selectedUUID, trackListListener);
	}
	
	class TrackListListener implements RhapsodyRequestListener.RhapsodyListRequestListener<Tracks>{
		/**
		 * Counts failures since the last success. From the third failure on, the handler returns
		 * right after resetting loadMoreTrack and the refresh indicator.
		 */
		private int failedCount = 0;
		@Override
		public void onSuccess(List<Tracks> list) {
			ZentaliaApplication.me.showProgDlg(getActivity(),false,null);
			failedCount = 0;
			if(list == null || list.size() == 0){
				if(loadMoreTrack){
					loadMoreTrack = !loadMoreTrack;
				}
				optionImage();
				mPTRListView.onRefreshComplete();
			}else {
				if(loadMoreTrack){
					tracksList.addAll(list);
					currPage ++;
					pageSize.put(currPage, list.size());
					loadMoreTrack = !loadMoreTrack;
					mPTRListView.onRefreshComplete();
				}else {
					tracksList = list;
					currPage = 1;
					pageSize.clear();
					pageSize.put(currPage, list.size());
				}
				int type = showType;
				tracksAdapter.setTracksList(tracksList);
				// Syncs the header play icon with what the device is playing now.
				hasCurrPlayMusic(tracksList);
				optionImage();
			}

		}

		@Override
		public void onFailure(Throwable error) {

			ZentaliaApplication.me.showProgDlg(getActivity(),false,null);
			failedCount ++;
			if(loadMoreTrack){
				loadMoreTrack = !loadMoreTrack;
				mPTRListView.onRefreshComplete();
			}
			if(failedCount >= 3){
				return;
			}
		
		}
	}
	
	/**
	 * With no tracks, the header is hidden, default artwork is loaded and the empty hint is shown.
	 * Otherwise the header shows the first track's album artwork at 500x500.
	 */
	private void optionImage(){
		if(tracksList == null || tracksList.size() == 0){
			BigPictureLoader.loadImage(vheaderImg, this.getActivity(), R.drawable.defaultrahpsodyartwork_002);
			imageHeader.setVisibility(View.INVISIBLE);
			showEmptyView(cview, true
					, SkinResourcesUtils.getString(ZentaliaApplication.me, 0,"napster_Add_to_Favorite_Tracks_for_quick_access_to_your_most_often_played_songs_"));
			return;
		}
		imageHeader.setVisibility(View.VISIBLE);
		showEmptyView(cview, false,null);
		String url = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1",tracksList.get(0).album.id);
		setHeaderImage(vheaderImg, url);
	}

	/**
	 * Must be called before the fragment's view is created.
	 */
	public void setShowType(int showType) {
		this.showType = showType;
	}
	
	@Override
	public void update(Observable o, Object data) {
		super.update(o, data);
		if(data instanceof MessageMenuObject){
			MessageMenuObject msgObj = (MessageMenuObject)data;
			if(msgObj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
				onRefresh();
			}
		}
	}
	
	/**
	 * Posts onto uihd so the adapter calls run on that handler's thread. Adapters are null-checked
	 * because each listing creates only its own adapter.
	 */
	private void onRefresh(){
		if(uihd == null){
			return;
		}
		uihd.post(new Runnable(){
			@Override
			public void run() {
				if(showType == ShowMemberFavoriteTracks
						|| showType == ShowListeningHistory
						|| showType == ShowAllTracksInLibrary){
					if(tracksAdapter != null){
						tracksAdapter.notifyDataSetChanged();
					}
					hasCurrPlayMusic(tracksList);
				}else if(showType == ShowAllProgrammedStationsInLibrary){
					if(stationAdapter != null){
						stationAdapter.notifyDataSetChanged();
					}
				}
				
			}
		});
	}
}
