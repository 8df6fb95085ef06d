/*
 * Displays the detail page of one post: a header image, a release date, rich text whose bracketed
 * link markup becomes tappable spans, a button that opens the post's first playlist or album, and
 * lazily inflated sections of related albums and related posts. setPost supplies the starting
 * post, and after the entry animation ends the post detail is fetched. Its success handler
 * replaces currPost and sends further requests for playlist tracks, for each album's detail and
 * for each related post's detail. Those callbacks fill id-keyed maps, and a section is built only
 * after every listed id has an entry. Completion flags gate needLoading, which reveals the
 * sections and closes the progress dialog only when the post, album and related-post phases are
 * all done.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.app.glide.XGlide;
import com.zentalia.baseui.FragmentTabUtils;
import com.pulltorefresh.library.view.PTRScrollView;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.action.rhapsody.RhapsodyRequestAction;
import com.galsaza.action.rhapsody.RhapsodyRequestListener;
import com.galsaza.action.rhapsody.RhapsodySharedPreference;
import com.galsaza.adapter.rhapsody.RhapsodyAlbumAdapter;
import com.galsaza.adapter.rhapsody.RhapsodyPostsAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.Content;
import com.galsaza.model.rhapsody.NapsterSourceItem;
import com.galsaza.model.rhapsody.Playlists;
import com.galsaza.model.rhapsody.Posts;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teleal.cling.support.playqueue.callback.model.ListInfoItem;

public class FragRhapsodyPostDetail extends FragRhapsodyBase
{
	private Button vback = null;
	private TextView vtitle = null;
	private Button vmore = null;
	

	private View imageHeader = null;
	private Button voption = null;
	private Button vpreset = null;
	private ImageView vplay = null;
    private ImageView vheaderImg = null;
    

	private View  layoutPostInfo = null;
	private TextView txtPlaylistOrAlbums = null;
	private TextView releasedDate = null;
	private TextView postContent = null;
	private Button btnViewPlaylistsOrAlbums = null;


	private View layout_related_albums = null;
	private TextView txtAlbums = null;
	private Button btnAlbums = null;
	private ExpendGridView gridAlbums = null;
	

	private View layout_view_related_posts = null;
	private Button btnRelatedPosts = null;
	private TextView tv_relatedposts = null;
    private ExpendListView vList = null;
    private RhapsodyPostsAdapter postsAdapter = null;
	
	private Posts currPost;
	private RhapsodyAlbumAdapter albumAdapter;
		
	
	View headerTitle;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated and wired only once per fragment instance, so later calls such as
		// returning from a pushed fragment reuse cview with its filled-in state instead of
		// rebuilding it.
		if (cview == null) {
			cview = inflater.inflate(R.layout.frag_rhapsody_post_detail, null);

			// initView must run before bindSlots because bindSlots attaches listeners to the
			// buttons that initView and getHeader look up.
			initView();
			bindSlots();

			initUtils();
		}
		return cview;
	}

	@Override
	public void initView() 
	{
		headerTitle = cview.findViewById(R.id.vheader);
		headerTitle.setVisibility(View.VISIBLE);

		vback = (Button) cview.findViewById(R.id.vback);
		vtitle = (TextView) cview.findViewById(R.id.vtitle);
		// currPost is only set if setPost was called before the view was created; otherwise the
		// title starts empty and is not refreshed by the detail response.
		vtitle.setText(currPost == null ? "":currPost.name);
		vtitle.setEllipsize(TextUtils.TruncateAt.END);
		vmore = (Button) cview.findViewById(R.id.vmore);
		// INVISIBLE rather than GONE keeps the button's space in the header bar, so the title
		// stays in the same position.
		vmore.setVisibility(View.INVISIBLE);
		

		/* 播放控制*/
		initPageView(cview);

		mPTRScrollView = (PTRScrollView) cview.findViewById(R.id.vscroller);
		
		// getHeader depends on cview and mPTRScrollView already being set here, so it has to stay
		// the last step.
		getHeader();
	}
	

	/*
	 * Description : 获取head header布局依赖于initView()方法
	 */
	private void getHeader() {
		imageHeader = cview.findViewById(R.id.image_header);
				
		// The header is sized to the full screen width, with a height taken from the width_150
		// dimension.
		imageHeader.setLayoutParams(new LinearLayout.LayoutParams(ZentaliaApplication.me.PhoneScreenWidth, (int) mResource.getDimensionPixelOffset(R.dimen.width_150)));
		
	    vheaderImg = (ImageView) cview.findViewById(R.id.vcontent_header_img);
		voption = (Button) cview.findViewById(R.id.voption);
		vpreset = (Button) cview.findViewById(R.id.vpreset);
		vplay = (ImageView) cview.findViewById(R.id.vplay);
		
		// The option and preset buttons are hidden on this page; only the play button of the
		// header is used.
		voption.setVisibility(View.GONE);
		vpreset.setVisibility(View.GONE);
		
		
		getHeaderImage();
		
		/*
		 * 这里控制 是否显示 playlist or albums feature
		 */
		layoutPostInfo = cview.findViewById(R.id.layout_view_playlists);
		// Stays hidden until needLoading runs with every phase complete, and stays hidden for good
		// if the detail request failed.
		layoutPostInfo.setVisibility(View.INVISIBLE);
		
		txtPlaylistOrAlbums = (TextView) cview.findViewById(R.id.txt_playlist_or_albums);
		txtPlaylistOrAlbums.setText(SkinResourcesUtils.getString("napster_View"));
		btnViewPlaylistsOrAlbums = (Button) cview.findViewById(R.id.btn_playlists_or_albums);
		btnViewPlaylistsOrAlbums.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_View") + ">");
		
		releasedDate = (TextView) cview.findViewById(R.id.post_date);
		releasedDate.setFocusable(true);
		releasedDate.setFocusableInTouchMode(true);
		postContent = (TextView) cview.findViewById(R.id.post_content);
		
		if(currPost == null)
			return;
		// Only the date is filled here; the body text is set later from the fetched detail in
		// setPostContent.
		releasedDate.setText(getReleaseDate(currPost.date));
		
	}
	/**
	 * Does nothing when there is no post or its image string is empty, so the header keeps its
	 * layout default until the detail response brings an image.
	 */
	private void getHeaderImage() {
		if(currPost == null)
			return;

		if(StringUtils.isEmpty(currPost.image))
			return;
		setHeaderImage(vheaderImg, currPost.image);
	}

	/**
	 * release is in milliseconds since the epoch, shown in the default time zone as a full English
	 * month name, the unpadded day, a comma with no space, then the four-digit year.
	 */
	private String getReleaseDate(long release)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("MMMM d,yyyy", Locale.ENGLISH);
	    String date = sdf.format(new Date(release));
	    
	    return date;
	}
	
	/**
	 * One listener serves the header buttons, the view-playlists-or-albums button and the
	 * related-posts "More" button, telling them apart by identity.
	 */
	private View.OnClickListener btnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == vback) {
				FragmentTabUtils.popBack(FragRhapsodyPostDetail.this);
			} else if (v == vmore) {
				FragRhapsodySearch frag  = new FragRhapsodySearch();
				FragmentTabUtils.addFragment(FragRhapsodyPostDetail.this, frag, true);
			} else if(v == vplay){
				clickPlayBtn();
			}else if(v == btnViewPlaylistsOrAlbums){
				
				/*
				 * 1. jump to playlist
				 * 2. jump to albums
				 */
				

				if(currPost.playlists != null && currPost.playlists.size() > 0)
				{
					FragRhapsodyPlaylistTracks frag = new FragRhapsodyPlaylistTracks();
					currPost.playlists.get(0).name = currPost.name;
					frag.setPlaylist(currPost.playlists.get(0));
					frag.setPlaylistTracks(playlistTracks);
					FragmentTabUtils.addFragment(FragRhapsodyPostDetail.this, frag, true);
				}
				else if(currPost.albums != null && currPost.albums.size() > 0)
				{
					FragRhapsodyAlbumDetail frag = new FragRhapsodyAlbumDetail();
					frag.setAlbum(currPost.albums.get(0));
					FragmentTabUtils.addFragment(FragRhapsodyPostDetail.this, frag, true);
				}
				
			}else if(v == btnRelatedPosts)
			{
				// Opens the full related list only when at least one related post detail was
				// loaded.
				if(relatedPostDetail == null || relatedPostDetail.size() == 0)
					return;
				else
				{
					FragRhapsodyRelatedPosts frag = new FragRhapsodyRelatedPosts();
					frag.setPostList(relatedPostDetail);
					
					FragmentTabUtils.addFragment(FragRhapsodyPostDetail.this, frag, true);
				}
				
			}
		}
	};

	
	@Override
	public void bindSlots() 
	{
		vback.setOnClickListener(btnListener);
		vmore.setOnClickListener(btnListener);
		vplay.setOnClickListener(btnListener);
		// btnRelatedPosts is not bound here because it lives inside a ViewStub;
		// findRelatedPostsViews binds it after inflating.
		btnViewPlaylistsOrAlbums.setOnClickListener(btnListener); 
	}

	@Override
	public void initUtils() 
	{
		// Pads the page top for the status bar and applies the title and subtitle colors to the
		// date and body text.
		StatusBarUtils.setPageStatusBarPaddingTop(cview, true);

		releasedDate.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
		postContent.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
	}
	
	/**
	 * Builds an alarm entry from the post's search URL and name and passes it to the host
	 * activity, which must be an AlarmMusicSelectActivity when bAlarmMode is on.
	 */
	private void setAlarm() {
		ListInfoItem listItem = new ListInfoItem();
		listItem.SearchUrl = currPost.getSearchUrl();
				
		AlarmContextItem alarmItem = new AlarmContextItem(getSource(), listItem);
		alarmItem.setName(currPost.name);
		
		((AlarmMusicSelectActivity)getActivity()).setAlarContextItem(alarmItem);
	}
	
	@SuppressWarnings("deprecation")
	private void clickPlayBtn() {
		// In alarm mode the play button only selects this post for the alarm and never starts
		// playback.
		if(bAlarmMode)
		{
			setAlarm();
			return;
		}
		
		
		DeviceItem device = ZentaliaApplication.me.CurrentDevice;
		if (device == null) {
			return;
		}
		DeviceInfoExt devInfoExt = device.devInfoExt;
		// When the device is already playing a track from this playlist, the button acts as
		// play/pause on the current playback instead of starting a new queue.
		if (hasCurrPlayMusic(playlistTracks)) { // 当前播放位置，该源，有正在播放的歌曲
			String status = devInfoExt.getDlnaPlayStatus();
			
			// STOPPED and PAUSED_PLAYBACK send play, PLAYING sends pause; any other status, such
			// as TRANSITIONING, sends nothing and is stored back unchanged.
			if (status.equals("STOPPED")) {
				ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPlay();
				status = "PLAYING";
			} else if (status.equals("PLAYING")) {
				ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPause();
				status = "PAUSED_PLAYBACK";
			} else if (status.equals("PAUSED_PLAYBACK")) {
				ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPlay();
				status = "PLAYING";
			} 

			// The new status is written locally right away so the icon flips before the device
			// reports its state.
			devInfoExt.setDlnaPlayStatusByLocal(status);
			updateViewPlayStatus(status);
		} else {
			if (isNeedUpgrade())
				return;

			
			// Starts the post as a new queue: the source item carries the post name, source, login
			// user and search URL.
			NapsterSourceItem source = new NapsterSourceItem();
			
			source.Name = currPost.name;
			source.Source = getSource();
			source.loginUserName = RhapsodySharedPreference.getInstance().getUserInfo(selectedUUID, getSource()).username;
			source.SearchUrl = currPost.getSearchUrl();

			RhapsodyGetUserInfoItem userItem = RhapsodySharedPreference.getInstance().getUserLoginInfo(getSource());
			// isLogin is 1 only when stored login info exists and its msg equals the "Auto_Define"
			// marker; then userID takes the stored username.
			if(userItem != null && userItem.msg != null && userItem.msg.equals("Auto_Define"))
			{
				source.isLogin = 1;
				source.userID = userItem.username;
			}
			else
			{
				source.isLogin = 0;
			}
						
			
		    // Records the post's tracks in the "Recently played" cache before playback is pushed.
		    LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played", "favorite",LPMSCovertUtil.INSTANCE.napsterCovert2LPPlayMusicList(currPost.covert2PlayItem(), source.SearchUrl));
			
			// A single empty AlbumInfo is passed with index 0; the queue is described by the
			// source item's search URL rather than by this list.
			List<AlbumInfo> value = Arrays.asList(new AlbumInfo());
			MusicPushHelper.playQueueWithSegment(source, value, 0);
			showPlayCtrl(true);
		}
	}
	
	/**
	 * Returns true only when the device's current track source contains this page's source and
	 * some track in list is the current track; as a side effect it sets the play icon to the
	 * device's status.
	 */
	private boolean hasCurrPlayMusic(List<Tracks> list) {

		DeviceItem device = ZentaliaApplication.me.CurrentDevice;
		if (device == null) {
			return false;
		}

		DeviceInfoExt devInfoExt = device.devInfoExt;
		String currTrackSource = devInfoExt.getDlnaTrackSource();
		if (currTrackSource.contains(getSource())) {
			
			// With no tracks loaded yet the icon is reset to the stopped look and the method
			// returns false.
			if(list == null || list.size() == 0)
				updateViewPlayStatus("STOPPED");
			else
			{
				for (int i = 0; i < list.size(); i++) {

					if (isCurrTrack(list.get(i).id)) {
						String status = devInfoExt.getDlnaPlayStatus();

						updateViewPlayStatus(status);
						return true;
					}
				}

				return false;
			}
			
		} 

		return false;
	}
	
	/**
	 * Every status except PLAYING shows the pause image, so only active playback shows the play
	 * image.
	 */
	private void updateViewPlayStatus(final String status) 
	{
		if(bAlarmMode)
			return;
		
		// Clears any background left from the transitioning state before the new image is set.
		vplay.setBackground(null);
		if (status.equals("STOPPED")) 
		{
			vplay.setImageResource(R.drawable.select_icon_mymusic_pause);
		} else if (status.equals("TRANSITIONING")) {
			// TRANSITIONING shows an animated image over its own background shape.
			XGlide.loadGif(vplay, R.drawable.play_transitioning, -1, -1);
			vplay.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
		} else if (status.equals("PAUSED_PLAYBACK")) {
			vplay.setImageResource(R.drawable.select_icon_mymusic_pause);
		} else if (status.equals("PLAYING")) {
			vplay.setImageResource(R.drawable.select_icon_mymusic_play);
		} else {
			vplay.setImageResource(R.drawable.select_icon_mymusic_pause);
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	/**
	 * Created once and reused, so repeated animation ends do not allocate new listeners.
	 */
	PostDetailListener postDetailListener = null;
	@Override
	protected void onFragAnimationEnd()
	{
		super.onFragAnimationEnd();
				
		// Without a starting post there is no id to request, so the page stays as initView left
		// it.
		if(currPost == null)
			return;
		
		// The loading dialog is shown with a 5000 ms value, and the request is posted 150 ms later
		// on the UI handler.
		showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0,"napster_Loading____"),true,5*1000);
		uihd.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(postDetailListener == null)			
					postDetailListener = new PostDetailListener();
				
				boolean needTracks = true;
				RhapsodyRequestAction.getPostDetail(currPost.id, postDetailListener, needTracks);
			}
		}, 150);
	}
	
	/**
	 * Created lazily and reused for every playlist-tracks request made by this page.
	 */
	PlaylistTracksListener playlistTracksListener;
	/**
	 * Only the first playlist of the post is fetched, matching the one opened by the view button.
	 */
	private void getPlaylistTracks(Posts post)
	{
		if(post == null|| post.playlists == null || post.playlists.size() == 0)
		{
			return;
		}
		else
		{
			// Relabels the button text to mention playlists once the post is known to have one.
			txtPlaylistOrAlbums.setText(SkinResourcesUtils.getString("napster_View") + " " +  SkinResourcesUtils.getString("napster_Playlists"));
			if(playlistTracksListener == null)
				playlistTracksListener = new PlaylistTracksListener();
			
			RhapsodyRequestAction.getPlaylistTracks(post.playlists.get(0).id, playlistTracksListener, true);
		}
	}
	
	/*
	 * Description : 获取album detail 信息
	 *    
	 */
	private void getAlbumsDetail(Posts post)
	{
		
		
		// With no albums the album phase is marked finished at once, so needLoading is not left
		// waiting for responses that never come.
		if(post == null || post.albums == null || post.albums.size() == 0)
		{
			RelatedAlbumComplete = true;
			needLoading();
			return;
		}
		
		// This label is written after the playlist label, so a post with both playlists and albums
		// ends up showing the albums text.
		txtPlaylistOrAlbums.setText(SkinResourcesUtils.getString("napster_View") + " " + SkinResourcesUtils.getString("napster_Albums"));

		if(albumDetailInPostListener == null)
			albumDetailInPostListener = new AlbumDetailInPostListener();

		// The map is cleared before new requests so results from an earlier post cannot count
		// toward this one.
		if(relatedAlbumDetailMap == null)
			relatedAlbumDetailMap = new HashMap<String, Album>();
		else
		{
			relatedAlbumDetailMap.clear();
		}

		// One detail request is sent per album; the answers arrive independently and are collected
		// by AlbumDetailInPostListener.
		for(int i = 0; i< post.albums.size(); i++)
		{
			Album item = post.albums.get(i);
			LogsUtil.i("MUZO-UI","RHAPSODY related album id: " + post.albums.get(i).id);
			RhapsodyRequestAction.getAlbumDetail(item.id, albumDetailInPostListener);
		}
			
	}
	
	/*
	 * Description:过滤相关的albums
	 */
	
	List<Album> relatedAlbumDetails;
	/**
	 * Maps each album id of currPost to its fetched detail, or to null when that request failed,
	 * so a key's presence means the request has answered.
	 */
	private HashMap<String, Album> relatedAlbumDetailMap = null;
	AlbumDetailInPostListener albumDetailInPostListener = null;

	/**
	 * Each answer is matched to the post's albums by id; failures are recorded as null so the
	 * all-answered check can still complete.
	 */
	class AlbumDetailInPostListener implements RhapsodyRequestListener.RhapsodyListRequestListener2<Album, String>
	{
		@Override
		public void onSuccess(Album data, String id)
		{
		    if(currPost.albums == null || currPost.albums.size() == 0)
		    	return;
		    
			// Every album entry with a matching id is checked; duplicates of the same id share one
			// map key.
			for(int i=currPost.albums.size()-1; i>=0; i--)
			{
				Album item = currPost.albums.get(i);
				if(item == null)
					continue;
				
				if(id.equals(item.id))
					relatedAlbumDetailMap.put(id, data);
			}
			
			filterRelatedAlbums(relatedAlbumDetailMap, currPost);
		}

		@Override
		public void onFailure(Throwable data, String id) 
		{
			if(currPost.albums == null || currPost.albums.size() == 0)
		    	return;
			
			for(int i=currPost.albums.size()-1; i>=0; i--)
			{
				Album item = currPost.albums.get(i);				
				if(item == null)
				   continue;
			
				if(id.equals(item.id))
					relatedAlbumDetailMap.put(id, null);
			}
			
			filterRelatedAlbums(relatedAlbumDetailMap, currPost);
		}
	
	}
	
	/**
	 * Returns early while any non-null album of the post has no map entry yet, so the section is
	 * built only after the last response arrives.
	 */
	private void filterRelatedAlbums(HashMap<String, Album> map, Posts currPost)
	{
		if(currPost.albums == null || currPost.albums.size() == 0 || map == null || map.size() == 0)
			return;

		for(int i=0; i<currPost.albums.size(); i++)
		{
			Album item = currPost.albums.get(i);
			if(item == null)
				continue;
			
			if(!map.containsKey(item.id))
				return;
		}
		
		// Example: albums a, b, c answer b ok, a failed, c ok; after the third answer the list is
		// [b, c], in post order with the failed one skipped.
		relatedAlbumDetails = getRelatedAlbumDetailList(map, currPost);
				
		if(relatedAlbumDetails == null || relatedAlbumDetails.size() == 0)
		{
			RelatedAlbumComplete = true;
			needLoading();
			return;
		}
		
		// The ViewStub is inflated only on the first pass; after that layout_related_albums is
		// non-null and the existing adapter is reused.
		if(layout_related_albums == null)
			findRelatedAlbumsViews();
		albumAdapter.setAlbumList(relatedAlbumDetails);
		
		RelatedAlbumComplete = true;
		needLoading();
	}
	
	/**
	 * Keeps the post's album order and drops null entries and ids whose detail is null; returns
	 * null when the post has no albums or the map is empty.
	 */
	private List<Album> getRelatedAlbumDetailList(HashMap<String, Album> map, Posts posts)
	{
		if(posts.albums == null || posts.albums.size() == 0 || map == null || map.size() == 0)
			return null;

		List<Album> relatedAlbumDetails = new ArrayList<Album>();
		
		for(int i=0; i < posts.albums.size(); i++)
		{
			Album item = posts.albums.get(i);
			if(item == null)
				continue;
			else
			{
				Album detail = map.get(item.id);
				if(detail != null)
					relatedAlbumDetails.add(detail);
			}
		}
		
		return relatedAlbumDetails;
	}
	
	@SuppressWarnings("deprecation")
	private void findRelatedAlbumsViews() 
	{
		((ViewStub) cview.findViewById(R.id.viewstub_albums)).inflate();
		
		layout_related_albums = cview.findViewById(R.id.layout_view_all_albums);
		txtAlbums = (TextView) cview.findViewById(R.id.txt_view_albums);
		txtAlbums.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Related_Albums"));
		btnAlbums = (Button) cview.findViewById(R.id.btn_all_albums);
		btnAlbums.setText(SkinResourcesUtils.getString("napster_More"));
		
		// The "More" button is hidden, and the adapter below shows at most two albums in a
		// two-column grid.
		btnAlbums.setVisibility(View.GONE);
		gridAlbums = (ExpendGridView) cview.findViewById(R.id.vgrid_all_albums);
		
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) gridAlbums.getLayoutParams();
		linearParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		gridAlbums.setLayoutParams(linearParams);
		
		gridAlbums.setNumColumns(2);
		gridAlbums.setPadding((int)mResource.getDimension( R.dimen.width_5), 0, (int)mResource.getDimension( R.dimen.width_5), 0);
		
		albumAdapter = new RhapsodyAlbumAdapter(this);
		albumAdapter.setMaxShown(2);
		gridAlbums.setAdapter(albumAdapter);
		
		gridAlbums.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				if(relatedAlbumDetails == null || relatedAlbumDetails.size() == 0)
					return;
				
				// Position is checked against the filtered detail list, which is the same list
				// given to the adapter.
				if(position < 0 || position >= relatedAlbumDetails.size())
					return;
								
				FragRhapsodyAlbumDetail frag = new FragRhapsodyAlbumDetail();
				frag.setAlbum(relatedAlbumDetails.get(position));
				FragmentTabUtils.addFragment(FragRhapsodyPostDetail.this, frag, true);
				
			}
		});
	}
	
	/**
	 * Uses the first content entry whose media type, uppercased, contains "WEB"; returns without
	 * change if there is none or its text is empty.
	 */
	private void setPostContent(final Posts posts)
	{
		if(posts.content == null || posts.content.size() == 0)
			return;
		
		String html = null;
		for(int i=0; i<posts.content.size(); i++)
		{
			Content item = posts.content.get(i);
			if(item.mediaType.toUpperCase().contains("WEB"))
			{
				html = item.content;
				break;
			}
		}
		
		if(StringUtils.isEmpty(html))
			return;
				
		//1. process link items 
		//[tra.30316760](70 degrees to ∞_ [feat. Angel Olsen])
		//2. replace "_"
		//[ART.90228202](CHVRCHES)
		
		if(!hasLink(html))
		{
			// Underscores become spaces in both branches, before any link markup is parsed.
			String replace = html.replaceAll("_", " ");
			postContent.setText(replace);
			
		}
		else
		{
			String replace = html.replaceAll("_", " ");
			postContent.setText(getClickableSpan(replace));
			// LinkMovementMethod is needed for taps on the ClickableSpans to reach their onClick.
			postContent.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}
	
	/**
	 * Handles the main post request; on success or failure it sets the completion flags so that
	 * needLoading can close the dialog.
	 */
	class PostDetailListener implements RhapsodyRequestListener.RhapsodyListRequestListener2<Posts, String> 
	{
		private int failCount;

		@Override
		public void onSuccess(Posts data, String postId) 
		{
			failCount = 0;
			// A null body is handled like a failure, and the album and related-post phases are
			// marked done too because their requests will never be sent.
			if (data == null) {
				PostDetailComplete = true;
				PostDetailError = true;
				RelatedAlbumComplete = true;
				RelatedPostsComplete = true;
				needLoading();
				return;
			}
			
			PostDetailError = false;
			// The fetched post replaces the one from setPost, and the follow-up steps below read
			// the fields of this new object.
			currPost = data;
			
			getHeaderImage();
			getPlaylistTracks(data);
			// getAlbumsDetail and getRelatedPostsDetail set their own completion flags immediately
			// when the post has no albums or related posts.
			getAlbumsDetail(data);
			setPostContent(data);
			getRelatedPostsDetail(data);
			
			// This flag is set after the follow-up requests are sent, so their callbacks, if they
			// answer first, still wait for it in needLoading.
			PostDetailComplete = true;
			needLoading();
		}

		@Override
		public void onFailure(Throwable t, String postId) {
			PostDetailComplete = true;
			PostDetailError = true;
			RelatedAlbumComplete = true;
			RelatedPostsComplete = true;
			needLoading();
			failCount++;
		}
		
	}
	
	/**
	 * Tracks of the post's first playlist; also used to tell whether the device is playing this
	 * playlist.
	 */
	private List<Tracks> playlistTracks = null;
	class PlaylistTracksListener implements RhapsodyRequestListener.RhapsodyListRequestListener<Tracks> 
	{
		@Override
		public void onSuccess(List<Tracks> data) {
			// An empty or null answer keeps any earlier list, and the play icon is left unchanged.
			if (data == null || data.size() == 0) {
				return;
			}
			
			playlistTracks = data;
			// Called for its side effect of setting the play icon to match what the device is
			// already playing.
			hasCurrPlayMusic(playlistTracks);
			
		}

		@Override
		public void onFailure(Throwable t) {
		}
	}
	
	/**
	 * Span for one link from the post body; link is the full stamped markup, made of bracketed
	 * text, parenthesized text and a random stamp.
	 */
	class Clickable extends ClickableSpan
	{
		private String link;
		
		public Clickable(String link)
		{
			this.link = link;
		}
		
		@Override
		public void onClick(View widget)
		{
			// The link kinds are tried in order ART., ALB., TRA. then PP., each followed by
			// digits, on the uppercased link; the first match decides the target page.
			if(link.toUpperCase().matches(".*[A][R][T][.][0-9]*[0-9].*"))//artist definition
			{
				// The parenthesized text becomes the id and the bracketed text the name of the
				// page being opened.
				String id = getContentFromLink(link);
				String name = getNameFromLink(link);
				
				Artist artist = new Artist();
				artist.id = id;
				artist.name = name;
				
				FragRhapsodyArtistDetail artistDetailFrag = new FragRhapsodyArtistDetail();
				artistDetailFrag.setArtist(artist);
				FragmentTabUtils.addFragment(FragRhapsodyPostDetail.this, artistDetailFrag, true);
				
			}
			else if(link.toUpperCase().matches(".*[A][L][B][.][0-9]*[0-9].*"))//album definition
			{
				String id = getContentFromLink(link);
				String name = getNameFromLink(link);
				
				Album album = new Album();
				album.id = id;
				album.name = name;
				
				FragRhapsodyAlbumDetail frag = new FragRhapsodyAlbumDetail();
				frag.setAlbum(album);
				FragmentTabUtils.addFragment(FragRhapsodyPostDetail.this, frag, true);
			}
			else if(link.toUpperCase().matches(".*[T][R][A][.][0-9]*[0-9].*"))//track definition
			{
				// Track links are resolved through a track-detail request so the track can be
				// shown inside its album.
				String trackId = getTrackIdFromLink(link);
				getNameFromLink(link);
				
				seeTrackInAlbum(trackId);
			}
			else if(link.toUpperCase().matches(".*[P][P][.][0-9]*[0-9].*"))//playlist definition
			{
				String name = getNameFromLink(link);
				String id = getContentFromLink(link);
				
				Playlists playlist = new Playlists();
				playlist.id = id;
				playlist.name = name;
				
				FragRhapsodyPlaylistTracks frag = new FragRhapsodyPlaylistTracks();
				frag.setPlaylist(playlist);
				FragmentTabUtils.addFragment(FragRhapsodyPostDetail.this, frag, true);
			}
			else
			{
				// Any other link has its parenthesized text opened as a URI with ACTION_VIEW; if
				// no app can handle it, the tap is only logged.
				final String LINK = getContentFromLink(link);
				getNameFromLink(link);
				
				Intent intent = new Intent();  
	            intent.setAction(Intent.ACTION_VIEW);
	            Uri content_uri_browsers = Uri.parse(LINK);  
	            intent.setData(content_uri_browsers);  
	            try {
	            	startActivity(intent);  
	            } catch (ActivityNotFoundException e) {
	            	LogsUtil.i("MUZO-UI", "RHAPSODY no activity for link: " + LINK);
	            }
			}
		}
		@Override
		public void updateDrawState(TextPaint ds)
		{
		
			// Every link kind currently gets the same checked color, and all are underlined.
			if(link.toUpperCase().contains("ART."))
				ds.setColor(LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
			else if(link.toUpperCase().contains("ALB."))
				ds.setColor(LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
			else if(link.toUpperCase().contains("TRA."))
				ds.setColor(LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
			else if(link.toUpperCase().contains("PP."))
				ds.setColor(LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
			else
				ds.setColor(LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
			ds.setUnderlineText(true);
		}
		
	}
	
	/**
	 * Shows a wait dialog with a 3000 ms value, then opens the track's album with that track
	 * marked; on failure it only closes the dialog.
	 */
	private void seeTrackInAlbum(final String trackId)
	{
		if(StringUtils.isEmpty(trackId))
			return;
		
		showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0,"napster_Please_wait"),true,3*1000);
		RhapsodyRequestAction.trackDetail(trackId, 
				new RhapsodyRequestListener.RhapsodyListRequestListener1<Tracks>()
		{
			@Override
			public void onSuccess(Tracks data)
			{
				ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
				FragRhapsodyAlbumDetail frag = new FragRhapsodyAlbumDetail();
				frag.setAlbum(data.album);
				frag.setTrackId(data.id);
				
				FragmentTabUtils.addFragment(FragRhapsodyPostDetail.this, frag, true);

			}

			@Override
			public void onFailure(Throwable data) 
			{
				ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
			}		
		});
		
	}
	
	/**
	 * Searches the parenthesized text for "tra." plus digits, in any letter case, and returns the
	 * whole match with its prefix; for "(tra.123)" it returns "tra.123", and null when nothing
	 * matches.
	 */
	private String getTrackIdFromLink(String link)
	{
		String trackid = null;
		
		if(link == null || link.length() == 0)
			return trackid;
		
		String trackContent = getContentFromLink(link);
		
		if(trackContent == null || trackContent.length() == 0)
			return trackid;
		
		Pattern r = Pattern.compile("[tT][rR][aA][.][0-9]*[0-9]");
		Matcher m = r.matcher(trackContent);
		
		if(m.find())
		{
			trackid = m.group();
		}

		
		return trackid;
	}
	
	/**
	 * Lazy matching takes the first parenthesized group; for "[x](abc)#~7~#" it returns "abc", and
	 * null when the link has no parentheses.
	 */
	private String getContentFromLink(String link)
	{
		if(link == null)
			return null;
		
		String content = null;

		Pattern r = Pattern.compile("\\(.*?\\)");

		Matcher m = r.matcher(link);

		if(m.find())
		{
			content = m.group().replaceAll("\\(", "");
			content = content.replaceAll("\\)", "");
		}

		return content;
	}
	
	/**
	 * Takes the first bracketed group and removes brackets and underscores, then trims; "[ ART.1
	 * ]" gives "ART.1", and no brackets gives null.
	 */
	private String getNameFromLink(String link)
	{
		if(link == null)
			return null;
		         
		String name = null;
		
		Pattern r = Pattern.compile("\\[.*?\\]"); 
		Matcher m = r.matcher(link);
		
		if(m.find())
		{
			name = m.group().replaceAll("\\[", "");
			name = name.replaceAll("]", "");
			name = name.replaceAll("_", "");
			name = name.trim();
		}
		
		return name;
	}
	
	/**
	 * Maps each stamped link to its start index in the final, fully replaced text.
	 */
	Map<String, Integer> linkIndexMap;
	/**
	 * Replaces each link markup with its bracketed name and spans that name. Example: "See [A](x)
	 * and [B](y)" is stamped to "See [A](x)#~5~# and [B](y)#~9~#"; the first link starts at 4 and
	 * becomes "A", giving "See A and [B](y)#~9~#"; the second then starts at 10, so the spans
	 * cover 4-5 and 10-11.
	 */
	private SpannableString getClickableSpan(String string)
	{
		int begin = 0;
		int end = 0;
		if(linkIndexMap == null)
			linkIndexMap = new HashMap<String, Integer>();
		else
			linkIndexMap.clear();
		
		String covertedString = addStamp(string);
		List<String> items = getLinkText(covertedString);
		for(int i=0; i<items.size(); i++)
		{
			String linkContent = items.get(i);
			// indexOf runs on the text with earlier links already shortened, so each stored index
			// is already correct for the final string.
			begin = covertedString.indexOf(linkContent);
			
			//extract name
			String name = getNameFromLink(linkContent);
			
			LogsUtil.i("MUZO-UI", "RHAPSODY name: " + name + "       linkContent: " + linkContent + "    length:" + name.length());
			covertedString = covertedString.replace(linkContent, name);
			
			linkIndexMap.put(linkContent, begin);
		}
		
     	SpannableString spStr = new SpannableString(covertedString);
		
		for(int i=0; i<items.size(); i++)
		{
			String linkContent = items.get(i);
			
			String name = getNameFromLink(linkContent);
			
			// The name is recomputed from the same link text, so its length matches the text that
			// replaced the link.
			begin = linkIndexMap.get(linkContent);
			end = begin + name.length();
			
			spStr.setSpan(new Clickable(linkContent), begin, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE); 
		}	
			
		return spStr;  
	}
	
	/**
	 * Appends "#~" + random number + "~#" after each "[...)" match so repeated identical markup
	 * becomes distinct strings for indexOf, replace and the index map.
	 */
	private String addStamp(String string)
	{
		LogsUtil.i("MUZO-UI", "RHAPSODY original content: "+ string);
		StringBuffer sb = new StringBuffer();
		Pattern pattern = Pattern.compile("\\[.*?\\)");
        Matcher matcher = pattern.matcher(string);
        Random r = new Random();
        
        while (matcher.find()) 
        {  
            // quoteReplacement keeps any "$" or "\" in the post text from being read as group
            // references.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(matcher.group()+"#~"+r.nextInt(Integer.MAX_VALUE)+"~#"));
        }
        matcher.appendTail(sb);  
        
        LogsUtil.i("MUZO-UI", "RHAPSODY add stamp content:"+ sb.toString());
        return sb.toString();
	}

	private List<String> getLinkText(String string)
	{
		List<String> items = new ArrayList<String>();  
        // Requires the stamp added by addStamp, so only text that has passed through addStamp
        // yields links here.
        Pattern pattern = Pattern.compile("\\[.*?\\)#~[0-9]+?~#");  
        Matcher matcher = pattern.matcher(string);
        
        while(matcher.find())
        {
        	String temp = matcher.group();
        	LogsUtil.i("MUZO-UI", "RHAPSODY link: "+temp);
        	items.add(temp);
        }

        return items;
	}
	
	
	/*
	 * Description:判断是否需要转换
	 */
	private boolean hasLink(String content)
	{
        Pattern pattern = Pattern.compile("\\[.*?\\)");
        Matcher matcher = pattern.matcher(content);
        
        while (matcher.find()) 
        {  
        	return true;
        }

        return false;
	}
	
	private RelatedPostDetailListener relatedPostDetailListener = null;
	private HashMap<String, Posts> relatedPostDetailMap = null;
	private List<Posts> relatedPostDetail = null;
	/**
	 * With no related posts the related phase is marked finished right away; otherwise one detail
	 * request is sent per related id.
	 */
	private void getRelatedPostsDetail(Posts post)
	{
		if(post.related == null || post.related.size() == 0)
		{
			RelatedPostsComplete = true;
			needLoading();
			return;
		}
		
		if(relatedPostDetailListener == null)
			relatedPostDetailListener = new RelatedPostDetailListener();
		
		// Cleared per post so answers collected for an earlier post cannot complete this one.
		if(relatedPostDetailMap == null)
			relatedPostDetailMap = new HashMap<String, Posts>();
		else
			relatedPostDetailMap.clear();
		
		for(int i=0; i< post.related.size(); i++)
		{
			LogsUtil.i("MUZO-UI", "RHAPSODY related post id: " + post.related.get(i).id);
			RhapsodyRequestAction.getPostDetail(post.related.get(i).id, relatedPostDetailListener, true);
		}
	}
	
	private void findRelatedPostsViews() 
	{
		((ViewStub) cview.findViewById(R.id.viewstub_view_related_posts)).inflate();
		
		layout_view_related_posts = cview.findViewById(R.id.layout_view_related_posts);
		// Hidden until needLoading finds all phases complete.
		layout_view_related_posts.setVisibility(View.INVISIBLE);
		btnRelatedPosts = (Button) cview.findViewById(R.id.btn_related_posts);
		btnRelatedPosts.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_More") + " >");
		
		tv_relatedposts = (TextView) cview.findViewById(R.id.tv_relatedposts);
		tv_relatedposts.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Related_Posts"));
			
		vList = (ExpendListView) cview.findViewById(R.id.vlist_related_post);
		vList.setFocusable(false);
		vList.setDivider(new ColorDrawable(mResource.getColor(R.color.transparent)));
		vList.setDividerHeight(0);
		
		postsAdapter = new RhapsodyPostsAdapter(this);
		// The inline list shows at most two posts; the "More" button opens the whole
		// relatedPostDetail list.
		postsAdapter.setMaxNum(2);
		vList.setAdapter(postsAdapter);
		
		btnRelatedPosts.setOnClickListener(btnListener);
		vList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				if(relatedPostDetail == null || relatedPostDetail.size() == 0)
					return;

				if(position < 0 || position >= relatedPostDetail.size())
					return;

				// Opens another instance of this same fragment for the chosen post, which then
				// repeats the whole loading sequence for it.
				FragRhapsodyPostDetail frag = new FragRhapsodyPostDetail();
				frag.setPost(relatedPostDetail.get(position));
				FragmentTabUtils.addFragment(FragRhapsodyPostDetail.this, frag, true);
			}
		});
	
	}
	
	/**
	 * Same scheme as the album listener: each answer is stored by id, with null for a failure, and
	 * the section is checked after every answer.
	 */
	private class RelatedPostDetailListener implements RhapsodyRequestListener.RhapsodyListRequestListener2<Posts, String>
	{
		@Override
		public void onSuccess(Posts data, String id) {
			
			if(currPost.related == null || currPost.related.size() == 0)
				return;
			
			for(int i=currPost.related.size()-1; i>=0; i--)
			{
				Posts item = currPost.related.get(i);
				if(item == null)
					continue;
				
				if(id.equals(item.id))
					relatedPostDetailMap.put(id, data);
			}
			
			filterRelatedPosts(relatedPostDetailMap, currPost);
		}

		@Override
		public void onFailure(Throwable data, String id) {
			
			if(currPost.related == null || currPost.related.size() == 0)
				return;
			
			for(int i=currPost.related.size()-1; i>=0; i--)
			{
				Posts item = currPost.related.get(i);
				if(item == null)
					continue;
				
				if(id.equals(item.id))
					relatedPostDetailMap.put(id, null);
			}
			
			filterRelatedPosts(relatedPostDetailMap, currPost);
		}
		
	}
	
	/**
	 * Returns early while any non-null related post has no map entry yet; the final list keeps the
	 * post's order and drops failed ones.
	 */
	private void filterRelatedPosts(HashMap<String, Posts> map, Posts post)
	{
		if(post.related == null || post.related.size() == 0 || map == null || map.size() == 0)
			return;
		
		for(int i=0; i< post.related.size(); i++)
		{
			Posts item = post.related.get(i);
			if(item == null)
				continue;
				
			if(!map.containsKey(item.id))
				return;
		}
		
		relatedPostDetail = getRelatedPostsDetailList(map, post);
		
		
		if(relatedPostDetail == null || relatedPostDetail.size() == 0)
		{
			RelatedPostsComplete = true;
			needLoading();
			return;
		}
		
		// The ViewStub is inflated only on first use; later passes reuse the existing adapter.
		if(layout_view_related_posts == null)
			findRelatedPostsViews();
		
		postsAdapter.setPostsList(relatedPostDetail);
		
		RelatedPostsComplete = true;
		needLoading();
	}

	/**
	 * Returns null when there are no related posts or the map is empty, and otherwise only the
	 * successfully fetched details.
	 */
	private List<Posts> getRelatedPostsDetailList(HashMap<String, Posts> map, Posts currPost)
	{
		if(currPost.related == null || currPost.related.size() == 0 || map == null || map.size() == 0)
			return null;

		List<Posts> relatedPosts = new ArrayList<Posts>();
		
		for(int i=0; i < currPost.related.size(); i++)
		{
			Posts item = currPost.related.get(i);
			if(item == null)
				continue;
			else
			{
				Posts detail = map.get(item.id);
				if(detail != null)
					relatedPosts.add(detail);
			}
		}
		
		return relatedPosts;
	}
	
	
	/**
	 * PostDetailError marks a failed or empty main request and keeps the post-info block hidden;
	 * the three Complete flags are set by the main, album and related-post phases.
	 */
	private boolean PostDetailComplete = false;
	private boolean PostDetailError = false;
	private boolean RelatedAlbumComplete = false;
	private boolean RelatedPostsComplete = false;
	
	/**
	 * Acts only when all three phases are complete; sections that were never inflated stay null
	 * and are skipped.
	 */
	private void needLoading()
	{
		if(PostDetailComplete && RelatedAlbumComplete && RelatedPostsComplete)
		{
			if(layoutPostInfo != null)
			{
				if(PostDetailError)
					layoutPostInfo.setVisibility(View.INVISIBLE);
				else
					layoutPostInfo.setVisibility(View.VISIBLE);
			}
			
			if(layout_related_albums != null)
				layout_related_albums.setVisibility(View.VISIBLE);
			
			if(layout_view_related_posts != null)
				layout_view_related_posts.setVisibility(View.VISIBLE);
			
			// Closes the progress dialog opened by onFragAnimationEnd.
			ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
		}
	}
	
	@Override
	public  void  update(Observable observable,  Object data) {
		super.update(observable, data);    	
		if  (data  instanceof  MessageMenuObject) {    		
			MessageMenuObject  mmObj  =  (MessageMenuObject) data;
			// When the fragment is reported hidden, the play state is rechecked on the UI thread
			// so the play icon matches the device.
			if(mmObj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE){
				if(uihd == null ) {
					return;
				}
				uihd.post(new Runnable() {
					@Override
					public void run(){
						hasCurrPlayMusic(playlistTracks);
					}
				});
			}
		}
	}
	
	/**
	 * Must be called before the fragment's view is created and shown, since initView, getHeader
	 * and onFragAnimationEnd all read currPost.
	 */
	public void setPost(Posts posts)
	{
		this.currPost = posts;
	}
}
