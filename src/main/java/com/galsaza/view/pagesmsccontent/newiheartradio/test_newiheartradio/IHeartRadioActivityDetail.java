/*
 * Shows the playlists of one iHeartRadio activity as a pull-to-refresh list and lets the user
 * play, pick for an alarm, favorite or unfavorite its stations. setActivity must supply the
 * activity before the view is first built, because initView reads its name and playlists; the view
 * is inflated once and reused on later onCreateView calls. Tapping a station either hands it to
 * the alarm screen or builds a queue item and pushes it for playback. The row's "more" button
 * fills the inherited options dialog and sets its entries from the cached favorites, then again
 * after a server refresh. Favorite changes for live stations go straight to the request action,
 * while featured stations first need a radio station id, looked up locally or fetched through the
 * two feature listeners.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zentalia.baseui.FragmentTabUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.action.newiheartradio.IHeartRadioSharedPreference;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioConstants;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioRequestAction;
import com.galsaza.adapter.newiheartradio.IHeartRadioBaseAdapter;
import com.galsaza.adapter.newiheartradio.IHeartRadioPlaylistAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.newiheartradio.model.FavoriteItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioActivity;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.model.newiheartradio.model.IHeartRadioPlaylist;
import com.galsaza.model.newiheartradio.model.IHeartRadioStation;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * 
 *  用于做iheartadio 详情
 *
 */
public class IHeartRadioActivityDetail extends IHeartRadioBase{ 
	private Button vback=null;
	private Button vmore=null;
	private TextView  vtitle=null;
	private IHeartRadioPlaylistAdapter adapter = null;
	OnItemClickListener onItemClickListener = null;
	OnItemMoreClickListener onItemMoreClickListener = null;
	/**
	 * Set only through setActivity; initView dereferences it, so it must be non-null before the
	 * first onCreateView.
	 */
	private IHeartRadioActivity currActivity;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// cview survives across calls, so inflation and wiring run only the first time; later
		// calls return the same tree. The order matters because bindSlots uses vmore, vback and
		// adapter, which initView creates.
		if (cview == null) {
			cview = inflater.inflate(
					R.layout.frag_niheartradio_activity_detail, null);

			initView();
			bindSlots();
			initUtils();
			initPageView(cview);
		}
		return cview;
	}
	
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	/**
	 * 初始化视图变量
	 */
	@Override
	public void initView()
	{
		
		headerView = cview.findViewById(R.id.vheader);
		vback = (Button) cview.findViewById(R.id.vback);
		vtitle = (TextView) cview.findViewById(R.id.vtitle);
		this.mPTRListView=(PTRListView) cview.findViewById(R.id.vlist);
		vmore = (Button) cview.findViewById(R.id.vmore);
		// The right-hand header button is reused as a search button; btnListener opens
		// IHeartRadioSearch from it.
		vmore.setBackgroundResource(R.drawable.select_icon_navigation_search);
		vmore.setVisibility(View.VISIBLE);
		vtitle.setText(currActivity.activity_name);	
		adapter = 	new IHeartRadioPlaylistAdapter(this);
		// In alarm mode, a station tap picks an alarm source instead of playing (see
		// OnItemClickListener).
		adapter.setAlarmMode(this.bAlarmMode);
		// Playlists without stations are dropped; if the activity has none at all, filterPlaylist
		// yields null and that null is what the adapter receives.
		List<IHeartRadioPlaylist> list = filterPlaylist(currActivity.playlists);
		
		adapter.setPlaylists(list);
		mPTRListView.setAdapter(adapter);
	}
	
	/**
	 * Builds a new list holding only playlists with at least one station, in their original order;
	 * a null or empty input gives null, not an empty list. E.g. three playlists with 2, 0 and 5
	 * stations give a list of the first and third.
	 */
	private List<IHeartRadioPlaylist> filterPlaylist(List<IHeartRadioPlaylist> list)
	{
		if(list == null || list.size() == 0)
		{
			return null;
		}
		
		List<IHeartRadioPlaylist> filterList = new ArrayList<IHeartRadioPlaylist>();
		
		for(int i = 0 ; i < list.size() ; i++)
		{
			IHeartRadioPlaylist playlist = list.get(i);
			if(playlist.stations != null &&  playlist.stations.size() > 0 )
			{
				filterList.add(playlist);
			}
		}
		return filterList;
	}
	
	
	/**
	 * 点击事件绑定
	 */
	@Override
	public void bindSlots()
	{
		vmore.setOnClickListener(btnListener);
		vback.setOnClickListener(btnListener);	

		// Listeners are created once and kept, so a second bind reuses the same instances.
		if(onItemClickListener == null)
		{
			onItemClickListener = new OnItemClickListener();
		}
		
		adapter.setOnItemClickListener(onItemClickListener);
		
		if(onItemMoreClickListener == null)
		{
			onItemMoreClickListener = new OnItemMoreClickListener();
		}
		
		adapter.setOnItemMoreClickListener(onItemMoreClickListener);

	}
	
	/**
	 * Converts the station with deviceItem.uuid and passes it to the hosting activity, which this
	 * cast requires to be an AlarmMusicSelectActivity; it is reached only when bAlarmMode is set.
	 */
	private void setAlarm(IHeartRadioStation station)
	{
		AlbumInfo info = IHeartRadioAlbumInfo.convert(station, ZentaliaApplication.me.deviceItem.uuid);
		AlarmContextItem item = new AlarmContextItem("iHeartRadio", info);
		// The cast relies on IHeartRadioAlbumInfo.convert returning that subtype.
		item.setName(((IHeartRadioAlbumInfo) info).presetName);
		((AlarmMusicSelectActivity) getActivity()).setAlarContextItem(item);
	}
	
	/**
	 * 根据本地缓存的收藏列表设置收藏/取消收藏选项
	 */
	private void isFavorite(IHeartRadioStation station)
	{
		// Reads the favorites stored for selectedUUID through getFavoriteStationsFromDB, with no
		// server call. Option 0 ends up visible only for a station found among them and option 1
		// only for one not found.
		List<FavoriteItem> favoriteList = IHeartRadioRequestAction.getFavoriteStationsFromDB(selectedUUID);
		if(favoriteList == null || favoriteList.size() == 0)
		{
			// With no stored favorites the station cannot match, so only option 1 is shown.
			setSongOptionVisible(false, 0);
			setSongOptionVisible(true, 1);
			return;
		}
		
		boolean bFavorite = false;
		for(int i = 0 ; i < favoriteList.size() ; i++)
		{
			FavoriteItem item = favoriteList.get(i);
			boolean matched;
			// A live station matches an item whose type contains "LR" or "DL" by plain id;
			// anything else can only match as a featured station against a "MOOD" item's
			// featuredStationId. E.g. live id "123" matches type "LR" id "123", but against a "CR"
			// item it falls to the else branch and fails because its kind lacks "featured".
			if(station.kind.toLowerCase().contains("live")
					&& (item.type.toUpperCase().contains("LR") || item.type.toUpperCase().contains("DL")))
			{
				matched = station.id.equals(item.id);
			}
			else
			{
				matched = station.kind.toLowerCase().contains("featured")
						&& item.stationType.toUpperCase().contains("MOOD")
						&& station.id.equals(item.featuredStationId);
			}
			// The first match ends the scan.
			if(matched)
			{
				bFavorite = true;
				break;
			}
		}
		setSongOptionVisible(bFavorite, 0);
		setSongOptionVisible(!bFavorite, 1);
	}
	
	/**
	 * 从服务器刷新收藏列表后再更新选项
	 */
	private void isFavorite1(final IHeartRadioStation station)
	{
		// Requests favorites from the server with 999 and 0 as arguments; on success it reruns
		// isFavorite, which reads the database copy, and shows the dialog again. A failure is
		// ignored, leaving the options set from the earlier cache read.
		IHeartRadioRequestAction.getFavoriteStations(selectedUUID, 999, 0, false,
				new IHeartRadioRequestAction.IHeartRadioListener() {

			@Override
			public void onSuccess(List list, boolean loadFromDB) {
				// If the options dialog exists but was closed before the reply came, nothing is
				// redone, so a late reply does not reopen it.
				if(dlgSongOptions != null && !dlgSongOptions.isShowing())
				{
					return;
				}
				isFavorite(station);
				showDlg(cview);
			}

			@Override
			public void onFailure(Throwable e) {
				
			}
		});
	}
	
	
	
	/**
	 * vback pops this fragment; vmore pushes a search fragment given the same mIHeartItemInfo.
	 */
	View.OnClickListener btnListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		if(v == vback){
			FragmentTabUtils.popBack(IHeartRadioActivityDetail.this);
		}else if(v == vmore)
		{
			IHeartRadioSearch searchFragmet = new IHeartRadioSearch();
			
			searchFragmet.setIHeartItem(mIHeartItemInfo);
			
			FragmentTabUtils.addFragment(IHeartRadioActivityDetail.this, searchFragmet , true);
		}
		}
	};
	
	
	@Override
	public void initUtils()
	{
		// Pads the page below the status bar; updateTheme has an empty body.
		StatusBarUtils.setPageStatusBarPaddingTop(cview,true);
		updateTheme();
	}


	/**
	 * Handles a tap on a station row, taking the station at the given position of the list passed
	 * in.
	 */
	class OnItemClickListener implements IHeartRadioBaseAdapter.OnItemClickListener<IHeartRadioStation>
	{
		@Override
		public void onItemClicked(int position, List<IHeartRadioStation> list) {
			
			IHeartRadioStation s = list.get(position);
			
			if(s == null)
			return;
			
			// Alarm mode ends here and nothing is played.
			if(IHeartRadioActivityDetail.this.bAlarmMode)
			{
				setAlarm(s);
				return;
			}
			// When the stored user info has customRadio "0", a featured station shows a message
			// dialog and plays nothing.
			IHeartRadioSharedPreference iHeartRadioSP = IHeartRadioSharedPreference.getInstance();
			NIHeartRadioGetUserInfoItem userInfo = iHeartRadioSP.getUserInfo();
			// This check matches "featured" on a lower-cased contains, like the play branches
			// below.
			if (userInfo != null && userInfo.customRadio.equals("0") &&s.kind.toLowerCase().contains("featured")){
					showExplicitMessageDlg();
					return;
			}
			
			// Tapping the station already playing only opens the play control with false and
			// pushes nothing new.
			if(isCurrStation(s.id)) {
				showPlayCtrl(false);
				return;
			}
			// The live and featured branches build the same queue item and differ only in the URL
			// template filled with the station id; a kind matching neither does nothing.
			if(s.kind.toLowerCase().contains("live") ){
				SourceItemBase item = new SourceItemBase();
				item.Name = s.name;
				item.Source = "iHeartRadio";
				item.SearchUrl = String.format(IHeartRadioConstants.LiveSearchUrl(), s.id);
				item.isRadio = false;
				item.Quality = "0";
				item.hasMedia = false;

				// The user info is read again: with msg "Auto_Define" the item is marked logged in
				// with the user's name as userID, otherwise isLogin is 0.
				NIHeartRadioGetUserInfoItem userInfo2 = IHeartRadioSharedPreference.getInstance().getUserInfo();
				if(userInfo2 != null && userInfo2.msg != null && userInfo2.msg.equals("Auto_Define")){
					item.isLogin = 1;
					item.userID = userInfo2.name;
				}else {
					item.isLogin = 0;
				}
				// The station is recorded under "Recently played" before playback is pushed.
				LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played","favorite",
						LPMSCovertUtil.INSTANCE.iHeartRadioCovert2LPPlayMusicList(s));

				// Pushes the item with a one-element list holding an empty AlbumInfo and start
				// index 0, then shows the play control.
				MusicPushHelper.playQueueWithSegment(item, Arrays.asList(new AlbumInfo()),0);
				showPlayCtrl(true);
			}else if(s.kind.toLowerCase().contains("featured") ){
				SourceItemBase item = new SourceItemBase();
				item.Name = s.name;
				item.Source = "iHeartRadio";
				item.SearchUrl = String.format(IHeartRadioConstants.FeaturedSearchUrl(), s.id);
				item.isRadio = false;
				item.Quality = "0";
				item.hasMedia = false;

				NIHeartRadioGetUserInfoItem userInfo2 = IHeartRadioSharedPreference.getInstance().getUserInfo();
				if(userInfo2 != null && userInfo2.msg != null && userInfo2.msg.equals("Auto_Define")){
					item.isLogin = 1;
					item.userID = userInfo2.name;
				}else {
					item.isLogin = 0;
				}
				LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played","favorite",
						LPMSCovertUtil.INSTANCE.iHeartRadioCovert2LPPlayMusicList(s));
				MusicPushHelper.playQueueWithSegment(item, Arrays.asList(new AlbumInfo()),0);
				showPlayCtrl(true);
			}
		}
	}
	
	
	/**
	 * Every station in the list is converted, using CurrentDevice.uuid rather than the
	 * deviceItem.uuid used by setAlarm, and the list goes to setAlbumInfos with the tapped
	 * position.
	 */
	class OnItemMoreClickListener implements IHeartRadioBaseAdapter.OnItemMoreClickListener<IHeartRadioStation> {

		@Override
		public void onItemcMoreClicked(int position,
				List<IHeartRadioStation> list) {
			List<AlbumInfo> mArrayList = new ArrayList<AlbumInfo>();
			{
				for(int i=0; i< list.size(); i++)
				{
					AlbumInfo info = IHeartRadioAlbumInfo.convert(list.get(i), ZentaliaApplication.me.CurrentDevice.uuid);
					mArrayList.add(info);
				}
			}
			setAlbumInfos(mArrayList, position);
			setWiiMFavorite(true);
			IHeartRadioStation station = list.get(position);
			
			// Options are first set from the cache so the dialog opens at once; isFavorite1 then
			// reapplies them after the server reply.
			isFavorite(station);
			isFavorite1(station);
			isPreset();			
			
			showDlg(cview);
		}
		
	}
	
	
	/**
	 * Second step of unfavoriting a featured station whose radio station id is not cached: the
	 * response body is taken as that id and deleted as a "CR" favorite.
	 */
	class DeleteFeatureListener extends IOkHttpRequestCallback {

		@Override
		public void onSuccess(Object response) {
			// A null response goes to onFailure, which closes the progress dialog, shows the
			// delete failure toast and dismisses the options dialog; an empty body returns without
			// touching any dialog.
			if(response == null)
			{
				onFailure(new Exception("error"));
				return;
				
			}
			OkHttpResponseItem item = (OkHttpResponseItem)response;
			if( item == null)
			{
				onFailure(new Exception("error"));
				return ;
				
			}
			String id = item.body;
			if(id == null || id.length() == 0)
			{
				return ;
			} 
			IHeartRadioRequestAction.deleteFavorite("CR", id, unFavoriteListener);
		
		}

		@Override
		public void onFailure(Exception e) {
			ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
			ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me,0,"iheartradio_Delete_fail"));
			
			if(dlgSongOptions  != null && dlgSongOptions.isShowing())
			{
				dlgSongOptions.dismiss();
			}		
		}

	
	}
	
	  /**
	   * Second step of favoriting a featured station: the response body is taken as the radio
	   * station id and added as a "CR" favorite.
	   */
	  class AddFeatureListener extends IOkHttpRequestCallback {

		@Override
		public void onSuccess(Object response) {
		
			if(response == null)
			{
				onFailure(new Exception("error"));
				return;
				
			}
			OkHttpResponseItem item = (OkHttpResponseItem)response;
			if( item == null)
			{
				onFailure(new Exception("error"));
				return ;
				
			}
			String id = item.body;
			if(id == null || id.length() == 0)
			{
				return ;
			}
			
			
			// Shares the same listener that addFavorite uses for live stations.
			if(addFavoriteListener == null)
			{
				addFavoriteListener = new AddFavoriteListener();
			}
			
			IHeartRadioRequestAction.addFavorite("CR", id, addFavoriteListener);
		}

		@Override
		public void onFailure(Exception e) {
			ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
			ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me,0,"iheartradio_Added_fail"));
			
			if(dlgSongOptions  != null && dlgSongOptions.isShowing())
			{
				dlgSongOptions.dismiss();
			}	
		}

	
	}
	
	
	/**
	 * Each is created on first use and reused by later requests.
	 */
	IHeartRadioActivityDetail.DeleteFeatureListener deleteFeatureListener = null;
	IHeartRadioActivityDetail.AddFeatureListener addFeatureListener = null;
	
	/**
	 * Acts on the dialog's current entry; entries that are not IHeartRadioAlbumInfo are ignored. A
	 * loading dialog is shown before the request, and closed at once if the entry carries no
	 * station.
	 */
	@Override
	public void optionUnfavorite() {	
		if(!hasMoreDialog())
			return;
	
		AlbumInfo album = dlgSongOptions.operateList.get(dlgSongOptions.pos);
		if(album == null)
			return;
			
		if(album instanceof IHeartRadioAlbumInfo)
		{
			showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me,0,"iheartradio_Deleting____"), true, 5000);
			
			IHeartRadioAlbumInfo IHearRadioalbumInfo = (IHeartRadioAlbumInfo)album;
			
			IHeartRadioStation station =  IHearRadioalbumInfo.StationItem;	
					
			if(station != null)
			{
				deleteFavorite(station);
			}
			else
			{
				ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
			}
		}
		
	}
	

	/**
	 * Live stations are deleted by their own id as "LR". Featured stations need the radio station
	 * id: the cached favorites are searched first, and only if that yields nothing is it fetched
	 * from the server, continuing in DeleteFeatureListener. Other kinds send nothing.
	 */
	private void deleteFavorite(IHeartRadioStation item)
	{
		if(unFavoriteListener == null)
		{
			unFavoriteListener = new UnFavoriteListener();
		}
		
		if(item.kind.toLowerCase().contains("live") )
		{
			IHeartRadioRequestAction.deleteFavorite("LR", item.id, unFavoriteListener);
		}
		else if(item.kind.toLowerCase().contains("featured") )
		{
			String stationId = getRadioStationIdByFeaturedId(item.id);
			if(!StringUtils.isEmpty(stationId))
			{
				IHeartRadioRequestAction.deleteFavorite("CR",stationId , unFavoriteListener);
				return;
			}
			
			//get iHeartRadio station id by the feature station id first
			if(deleteFeatureListener == null)
			{
				deleteFeatureListener = new DeleteFeatureListener();
			}
			IHeartRadioRequestAction.getFeaturedRadioStationId(item.id, deleteFeatureListener);
		}	
	}
	
	/**
	 * Scans the cached favorites for a "MOOD" item whose featuredStationId equals the given id and
	 * returns that item's id; returns null when the cache is missing or has no match. Unlike
	 * isFavorite, this "MOOD" test is case-sensitive.
	 */
	private String getRadioStationIdByFeaturedId(String stationId)
	{
		List<FavoriteItem> FavoriteItemList = IHeartRadioRequestAction.getFavoriteStationsFromDB(selectedUUID);
		if(FavoriteItemList == null)
		{
			return null;
		}
		for(int i = 0 ; i <  FavoriteItemList.size() ; i++)
		{
			FavoriteItem item =  FavoriteItemList.get(i);
			if(item.stationType.contains("MOOD") && item.featuredStationId.equals(stationId))
			{
				return item.id;
			}
		}
			
		return null;
	}
	
	/**
	 * Same flow as optionUnfavorite, but adding the entry's station.
	 */
	@Override
	public void optionFavorite() {
		if(!hasMoreDialog())
			return;
	
		AlbumInfo album = dlgSongOptions.operateList.get(dlgSongOptions.pos);
		if(album == null)
			return;
			
		if(album instanceof IHeartRadioAlbumInfo)
		{
			showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me,0,"iheartradio_Adding____"), true, 5000);
			
			IHeartRadioAlbumInfo IHearRadioalbumInfo = (IHeartRadioAlbumInfo)album;
			
			IHeartRadioStation station =  IHearRadioalbumInfo.StationItem;	
					
			if(station != null)
			{
				addFavorite(station);
			}
			else
			{
				ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
			}
		}
		
	}
	
	/**
	 * Live stations are added directly by id; featured ones always fetch the radio station id from
	 * the server first, with no cache lookup as in deleteFavorite, and continue in
	 * AddFeatureListener. Other kinds send nothing.
	 */
	private void addFavorite(IHeartRadioStation station)
	{
		if(station == null)
		{
			return;
		}
		if(station.kind.toLowerCase().contains("live") )
		{
			if(addFavoriteListener == null)
			{
				addFavoriteListener = new AddFavoriteListener();
			}
			
			IHeartRadioRequestAction.addFavoriteLIVE(station.id, addFavoriteListener);
		}
		else if(station.kind.toLowerCase().contains("featured") )
		{
			if(addFeatureListener == null)
			{
				addFeatureListener = new AddFeatureListener();
			}
			
			IHeartRadioRequestAction.getFeaturedRadioStationId(station.id, addFeatureListener);
		}
	}
	
	View headerView;
  	private void updateTheme()
  	{
		
  	}
  	
  	/**
  	 * After the base handling, a fragment-hide message redraws the adapter's rows through a
  	 * runnable posted to uihd.
  	 */
  	@Override
	public void update(Observable observable, Object data)
	{
		super.update(observable, data);
		if(data instanceof MessageMenuObject)
		{
			final MessageMenuType type = ((MessageMenuObject)data).getType();
			if(type ==  MessageMenuType.TYPE_FRAGMENT_HIDE)
			{
				uihd.post(
						new Runnable() 
						{
							public void run() 
							{
								if(adapter != null)
								{
									adapter.notifyDataSetChanged();
								}
							}
						}
						);
				
			}
		}
		
	}


	/**
	 * Must be called before the fragment's view is created, since initView reads this activity's
	 * name and playlists.
	 */
	public void setActivity(IHeartRadioActivity activity) {
		this.currActivity = activity;
	}


	
	
}
