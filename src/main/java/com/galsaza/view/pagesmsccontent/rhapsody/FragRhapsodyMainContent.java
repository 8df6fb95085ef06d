/*
 * Builds the main browse page for the streaming service. The layout is inflated once and its click
 * handlers are wired, then after a short delay up to five list requests are sent: top tracks,
 * posts, new releases, top artists and tags. Their listeners fill four image tiles and two genre
 * grids that are inflated only when needed. Each listener path sets one of six static completion
 * flags and calls needLoading, which hides the shared progress dialog only once all six are set. A
 * background thread rotates the featured tile through the first three posts. Logout, remote logout
 * and account-in-use events are shown as modal dialogs, and two of them lead back to the login
 * page.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.pulltorefresh.library.view.PTRScrollView;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.action.rhapsody.RhapsodyConstants;
import com.galsaza.action.rhapsody.RhapsodyLoginRequest;
import com.galsaza.action.rhapsody.RhapsodyRequestAction;
import com.galsaza.action.rhapsody.RhapsodyRequestListener;
import com.galsaza.action.rhapsody.RhapsodySearchOptions;
import com.galsaza.action.rhapsody.RhapsodySharedPreference;
import com.galsaza.adapter.rhapsody.RhapsodyGenreAdapter;
import com.galsaza.adapter.rhapsody.RhapsodySlideMenuAdapter;
import com.galsaza.adapter.rhapsody.RhapsodyTagAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.alarm.AlarmContextItem;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.Images;
import com.galsaza.model.rhapsody.NapsterSourceItem;
import com.galsaza.model.rhapsody.Posts;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.rhapsody.RhapsodyLoginBaseItem;
import com.galsaza.model.rhapsody.Station;
import com.galsaza.model.rhapsody.Tag;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.dlg.DlgLinkWarningNew;
import com.galsaza.view.dlg.MessageDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.model.ListInfoItem;

/**
 * cview, uihd, mResource, mPTRScrollView, selectedUUID, bAlarmMode, getSource, bNapster,
 * displayImage, showLoadingDlg, showPlayCtrl and isNeedUpgrade are not declared here, so they come
 * from FragRhapsodyBase or its ancestors.
 */
public class FragRhapsodyMainContent extends FragRhapsodyBase implements IInitView {
	
	private Button vback = null;
	private TextView vtitle = null;
	private Button vmore = null;
	
	private LinearLayout layoutSlideMenu = null;
	private ListView slideMenuList = null;
	private ImageView btnSlideMenu = null;
	private TextView loginUserName = null;
	private  TextView  menuUserName = null;
	private TextView logout = null;
	private RhapsodySlideMenuAdapter menuAdapter;
	
	/**
	 * Clickable containers for the four tiles. Each tile's image is filled from the first item of
	 * its own list once that list arrives.
	 */
	private RelativeLayout Listener_Network,Featured,NewForYou,Popular;
	
	private TextView tv_listener_network,tv_featured,tv_newforyou,tv_popular;
	private ImageView Listener_Network_Img,Featured_Img,NewForYou_Img,Popular_Img;
	private TextView vBrowseGenresTitle;
	/**
	 * Both Listener_Network and this button start the same top-tracks playback through
	 * btnListener.
	 */
	private ImageButton Listener_Network_Play;
	private ImageButton Featured_Play;
	private TextView Featured_View_More;
	private TextView Featured_Title;

	private LinearLayout BrowseGenresMore;
	private ExpendGridView BrowseGenresGrid;
	
	private LinearLayout AllGenres;
	private ExpendGridView AllGenresGrid;
	
	private DlgLinkWarningNew dlgLinkWarningNew;
	
	private RhapsodyGetUserInfoItem userInfo;
	
	/**
	 * Gets its background drawable from updateTheme.
	 */
	RelativeLayout vslidecontent;

	/**
	 * These flags are static, so every instance of this fragment shares them. onCreate resets all
	 * six, and each request path sets its own flag on success, on an empty result and on failure,
	 * so a request that fails cannot leave the loading dialog open.
	 */
	private static boolean LISTENER_NETWORK_COMPLETE = false;
	private static boolean FEATURED_COMPLETE = false;
	private static boolean NEW_FOR_YOU_COMPLETE = false;
	private static boolean POPULAR_COMPLETE = false;
	
	/**
	 * TAG_COMPLETE belongs to the browse-genres grid and GENRES_COMPPETE to the all-genres grid.
	 * Both are fed by the single featured-tags request.
	 */
	private static boolean TAG_COMPLETE = false;
	private static boolean GENRES_COMPPETE = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Clears any flags left by an earlier instance, so needLoading waits for this instance's
		// own round of requests.
		LISTENER_NETWORK_COMPLETE = false;
		FEATURED_COMPLETE = false;
		NEW_FOR_YOU_COMPLETE = false;
		POPULAR_COMPLETE = false;
		TAG_COMPLETE = false;
		GENRES_COMPPETE = false;
		
		// The user info is read from shared preferences, keyed by device UUID and source. initView
		// reads its username, so it must be loaded before onCreateView runs.
		if(userInfo == null) {
			userInfo = RhapsodySharedPreference.getInstance().getUserInfo(selectedUUID, getSource());
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated and wired only once per instance. When the fragment comes back from
		// the back stack, the cached cview is returned and initView, bindSlots and initUtils are
		// not repeated.
		if (cview == null) {
			cview = inflater.inflate(R.layout.frag_rhapsody_main, null);
			initView();
			bindSlots();
			initUtils();
		}
		return cview;
	}
	
	@Override
	public void initView() {
		vback = (Button) cview.findViewById(R.id.vback);
		vtitle = (TextView) cview.findViewById(R.id.vtitle);
		vmore = (Button) cview.findViewById(R.id.vmore);
		mPTRScrollView = (PTRScrollView) cview.findViewById(R.id.main_view);
		
		layoutSlideMenu = (LinearLayout) cview.findViewById(R.id.layout_slide_menu);
		vslidecontent = (RelativeLayout) cview.findViewById(R.id.vslidecontent);
		slideMenuList = (ListView) cview.findViewById(R.id.slide_menu_list);
		btnSlideMenu = (ImageView) cview.findViewById(R.id.slide_menu);
		loginUserName = (TextView) cview.findViewById(R.id.login_username);
		loginUserName.setFocusable(true);
		loginUserName.setFocusableInTouchMode(true);
		
		Listener_Network = (RelativeLayout) cview.findViewById(R.id.listener_network);
		Listener_Network_Img = (ImageView)cview.findViewById(R.id.listener_network_img);
		Listener_Network_Img.setScaleType(ImageView.ScaleType.FIT_XY);
		Listener_Network_Play = (ImageButton)cview.findViewById(R.id.listener_network_play);
		tv_listener_network = (TextView) cview.findViewById(R.id.tv_listener_network);
		// Labels are looked up by key name through SkinResourcesUtils rather than by R.string ids,
		// so the active skin can supply the text.
		tv_listener_network.setText(
				SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_LISTENER_NETWORK"));
		
		Featured = (RelativeLayout) cview.findViewById(R.id.featured);
		Featured_Img = (ImageView)cview.findViewById(R.id.featured_img);
		Featured_Img.setScaleType(ImageView.ScaleType.FIT_XY);
		Featured_Play = (ImageButton)cview.findViewById(R.id.featured_play);
		Featured_View_More = (TextView)cview.findViewById(R.id.featured_view_more);
		Featured_Title = (TextView)cview.findViewById(R.id.featured_title);
		
		tv_featured = (TextView) cview.findViewById(R.id.tv_featured);
		tv_featured.setText(
				SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Featured").toUpperCase());
		Featured_View_More.setText(
				SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_VIEW_MORE_FEATURED_MUSIC"));
		
		
		NewForYou = (RelativeLayout) cview.findViewById(R.id.new_for_you);
		NewForYou_Img = (ImageView)cview.findViewById(R.id.new_for_you_img);
		NewForYou_Img.setScaleType(ImageView.ScaleType.FIT_XY);
		tv_newforyou = (TextView) cview.findViewById(R.id.tv_newforyou);
		tv_newforyou.setText(
				SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_NEW_FOR_YOU"));
		
		Popular = (RelativeLayout) cview.findViewById(R.id.popular);
		Popular_Img = (ImageView)cview.findViewById(R.id.popular_img);
		Popular_Img.setScaleType(ImageView.ScaleType.FIT_XY);
		tv_popular = (TextView) cview.findViewById(R.id.tv_popular);
		tv_popular.setText(
				SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_POPULAR"));
		
		
		if(bNapster()) {
			vtitle.setText("Napster");
		} else {
			vtitle.setText("Aldi Life Musik");
		}
		// INVISIBLE keeps the button's layout space, so the title stays where the layout puts it.
		// The button is also resized to wrap its content.
		vmore.setVisibility(View.INVISIBLE);
		RelativeLayout.LayoutParams vmoreLayoutParams = (RelativeLayout.LayoutParams)vmore.getLayoutParams();
		vmoreLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		vmoreLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		vmore.setLayoutParams(vmoreLayoutParams);
		
		 initPageView(cview);
		 
		 View headerView = View.inflate(getActivity(), R.layout.rhapsody_slidemenu_header, null);
		 // The header is added with isSelectable false, which shifts every ListView position by
		 // the header count. onItemClick subtracts that count before using a position.
		 slideMenuList.addHeaderView(headerView, null, false);
		 loginUserName.setText(userInfo.username);
		 
		 menuAdapter = new RhapsodySlideMenuAdapter();
		 slideMenuList.setAdapter(menuAdapter);
		 
		 menuUserName = (TextView) headerView.findViewById(R.id.slidemenu_login_username);
		 logout = (TextView) headerView.findViewById(R.id.logout);
		 logout.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Logout").toLowerCase());
		 // The slide-menu header and the page show the same username from userInfo.
		 menuUserName.setText(userInfo.username);
	}
	@Override
	public void bindSlots() {
		
		// Every view here shares btnListener, which tells them apart by comparing object identity
		// with these fields. This is why initView must run before bindSlots.
		vback.setOnClickListener(btnListener);
		vmore.setOnClickListener(btnListener);
		btnSlideMenu.setOnClickListener(btnListener);
		logout.setOnClickListener(btnListener);
		layoutSlideMenu.setOnClickListener(btnListener);
		
		slideMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// With one header, tapping the first menu row gives position 1, so clickPos is 0
				// and My Music opens. Tapping the header gives -1 and returns. Rows past the first
				// do nothing.
				int clickPos = position - slideMenuList.getHeaderViewsCount();
				if(clickPos < 0) {
					return;
				}
				if(clickPos == 0) {
					menuAdapter.setCurrName(
							SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_My_Music"));
					FragmentTabUtils.addFragment(FragRhapsodyMainContent.this, new FragRhapsodyMyMusic(), true);
					return;
				}
			}
		});
		
		Listener_Network.setOnClickListener(btnListener);
		Listener_Network_Play.setOnClickListener(btnListener);
		Featured.setOnClickListener(btnListener);
		Featured_Play.setOnClickListener(btnListener);
		Featured_View_More.setOnClickListener(btnListener);
		Featured_Title.setOnClickListener(btnListener);
		NewForYou.setOnClickListener(btnListener);
		Popular.setOnClickListener(btnListener);
	}
	
	@Override
	public void initUtils() {
		// Pads the page top for the status bar before the theme background is applied.
		StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
		updateTheme();
	}
	
	private void updateTheme() {
		if(vslidecontent != null) {
			// The background is only set when both the container and the drawable resolve, so a
			// missing resource leaves the layout's default in place.
			Drawable drawSlideContent = mResource.getDrawable(R.drawable.sourcemanage_iheartregistered_007_1);
			if(drawSlideContent != null) {
				vslidecontent.setBackground(drawSlideContent);
			}
		}
	}

	private View.OnClickListener btnListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == vback) {
				goBack();
			} else if(v == vmore) {
				FragmentTabUtils.addFragment(FragRhapsodyMainContent.this, new FragRhapsodySearch(), true);	
			} else if(v == btnSlideMenu) {
				// The slide-menu button toggles the menu's visibility. A tap on the menu container
				// itself only closes it.
				if(layoutSlideMenu.getVisibility() == View.VISIBLE) {
					layoutSlideMenu.setVisibility(View.GONE);
				} else {
					layoutSlideMenu.setVisibility(View.VISIBLE);
				}
			} else if(v == layoutSlideMenu) {
				layoutSlideMenu.setVisibility(View.GONE);
			} else if(v == logout) {
				showLogoutDlg();
			} else if(v == Listener_Network || v == Listener_Network_Play) {
				playListenerNetwork();
			} else if(v == Featured_Title) {
				checkPostDetail();
			} else if(v == Featured_Play) {
				playFeatured();
			} else if(v == Featured_View_More || v == Featured) {
				// no action
			} else if(v == NewForYou) {
				FragmentTabUtils.addFragment(FragRhapsodyMainContent.this, new FragRhapsodyNewReleases(), true);
			} else if(v == Popular) {
				FragmentTabUtils.addFragment(FragRhapsodyMainContent.this, new FragRhapsodyPopular(), true);
			}
		}
	};
	
	private MessageDialog logoutDialog = null;
	
	private void showLogoutDlg() {
		// Dismisses any confirmation dialog that is still showing, so at most one is open when a
		// new one is built.
		if(logoutDialog != null && logoutDialog.isShowing()) {
			logoutDialog.dismiss();
			logoutDialog = null;
		}
		
		logoutDialog = new MessageDialog(getActivity(), R.style.CustomDialog);
		logoutDialog.show();
		
		logoutDialog.setTitle(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Logout"));
		logoutDialog.setMessage(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Would_you_like_to_log_out_"));
		logoutDialog.setCancelText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Cancel"), LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
		logoutDialog.setOptionText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Log_Out"), LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
		logoutDialog.setDoubleVisible(true);
		logoutDialog.setCanceledOnTouchOutside(false);
		logoutDialog.setOnClickListener(new MessageDialog.MessageDlgClickListener() {
			@Override
			public void clickCancel() {
				logoutDialog.dismiss();
			}

			@Override
			public void clickOption() {
				// The flag is set before the request so that userLogoutOptions, when the resulting
				// logout event arrives, knows the user started it and skips the remote-logout
				// notice. onFailure resets it.
				RhapsodyConstants.bLogoutBySelf = true;
				logout();
				logoutDialog.dismiss();
			}
		});
	}
	
	private void logout() {
		showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Logging_out___"), true, 10000L);
		RhapsodyLoginRequest.getInstance().getUserLogout(selectedUUID, getSource(), new RhapsodyLoginRequest.IGetUserLoginListener() {
			@Override
			public void onSuccess(final RhapsodyLoginBaseItem item) {
				// On success the progress dialog is hidden and the saved user info is cleared.
				// Navigation to the login page is then posted through uihd and clears the whole
				// fragment stack.
				ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
				RhapsodySharedPreference.getInstance().saveUserInfo(null, "", getSource());
				uihd.post(new Runnable() {
					@Override
					public void run() {
						FragmentTabUtils.addFragmentWithClearStack(FragRhapsodyMainContent.this, new FragRhapsodyLogin(), true);
					}
				});
			}
			@Override
			public void onFailure(Throwable error) {
				ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
				ZentaliaApplication.me.toastMessage(getActivity(), true, 
						SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Log_out_failed"));
				// After a failed logout the flag is cleared, so a later remote logout still shows
				// its notice.
				RhapsodyConstants.bLogoutBySelf = false;
			}
		});
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs 150 ms after the activity is created. Each list is requested only while it is
		// empty, so running this again on the same instance does not refetch data it already
		// holds. Posts need at least three entries, because the featured rotation indexes 0 to 2.
		uihd.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(TopTracksList == null || TopTracksList.size() == 0) {
					showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Please_wait"), true, 10000L);
					RhapsodyRequestAction.getTopTracks(1, 0, TopTracksListener);
				}
				if(AllPostsList == null || AllPostsList.size() < 3) {
					showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Please_wait"), true, 10000L);
					RhapsodyRequestAction.getAllPosts(3, 0, AllPostsListener);
				}
				
				if(NewReleasesList == null || NewReleasesList.size() == 0) {
					showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Please_wait"), true, 10000L);
					RhapsodyRequestAction.getNewReleases(1, 0, NewReleasesListener);
				}
				
				if(TopArtistList == null || TopArtistList.size() == 0) {
					showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Please_wait"), true, 10000L);
					RhapsodyRequestAction.getTopArtist(1, 0, TopArtistListener);
				}
				
				if(FeaturedTagsList == null || FeaturedTagsList.size() == 0) {
					showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Please_wait"), true, 10000L);
					RhapsodyRequestAction.getFeaturedTags(FeaturedTagsListener);
				}
			}
		}, 150);
	}
	
	List<Tracks> TopTracksList = null;
	RhapsodyRequestListener.RhapsodyListRequestListener<Tracks> TopTracksListener = new RhapsodyRequestListener.RhapsodyListRequestListener< Tracks >() {
		@Override
		public void onSuccess(List<Tracks> t) {
			// An empty or null result leaves TopTracksList unchanged and the tile unset. The
			// completion flag is still raised.
			if(t == null || t.size() == 0) {
				LISTENER_NETWORK_COMPLETE = true;
				needLoading();
				return;
			}
			TopTracksList = t;
			listenerNetworkOption();
			LISTENER_NETWORK_COMPLETE = true;
			needLoading();
		}
		
		@Override
		public void onFailure(Throwable error) {
			LISTENER_NETWORK_COMPLETE = true;
			needLoading();
		}
	};
	
	/**
	 * Uses the first track's album id in the image-server URL. For album id X the URL is
	 * .../albums/X/images/500x500.png?montage=1x1. Nothing is shown if the list is empty or that
	 * track has no album.
	 */
	private void listenerNetworkOption() {
		if(TopTracksList == null || TopTracksList.size() == 0) {
			return;
		}
		Tracks tracksItem = TopTracksList.get(0);
		if(tracksItem == null || tracksItem.album == null) return;
		
		String albumId = tracksItem.album.id;
		String url = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", albumId);
		displayImage(Listener_Network_Img, url);
	}

	
	/**
	 * Copies only the search URL, name and cover into an alarm context. The host activity is cast
	 * to AlarmMusicSelectActivity, so this is only valid when the fragment is hosted there, which
	 * is the alarm-mode path.
	 */
	private void setAlarm(SourceItemBase item) {
		ListInfoItem listInfoItem = new ListInfoItem();
		listInfoItem.SearchUrl = item.SearchUrl;
		AlarmContextItem alarmContextItem = new AlarmContextItem(getSource(), listInfoItem);
		alarmContextItem.setName(item.Name);
		alarmContextItem.setAlbum_Cover(item.PicUrl);
		((AlarmMusicSelectActivity) getActivity()).setAlarContextItem(alarmContextItem);
	}
	
	private void playListenerNetwork() {
		// The upgrade check is skipped in alarm mode, where nothing is played on the device.
		if(!bAlarmMode) {
			if(isNeedUpgrade()) return;
		}
		if(TopTracksList == null || TopTracksList.size() == 0) {
			return;
		}
		
		Tracks track = TopTracksList.get(0);
		if(track == null) return;
		
		NapsterSourceItem Source1 = new NapsterSourceItem();
		Source1.Name = "napster top tracks";
		Source1.Source = getSource();
		// Reads the username from the saved user info at tap time, which assumes that info is
		// still saved for this UUID and source.
		Source1.loginUserName = RhapsodySharedPreference.getInstance().getUserInfo(selectedUUID, getSource()).username;
		// Fills the RhapsodyConstants top-tracks format with the key string and the numbers 100
		// and 0. The result becomes the queue's search URL.
		Source1.SearchUrl =String.format(RhapsodyConstants.getTop_Tracks(), "NAPSTER_API_KEY_PLACEHOLDER", 100, 0);
		// In alarm mode the source gets the first track's album cover and goes to the alarm
		// activity, and playback is skipped.
		if(bAlarmMode) {
			if(track.album != null)
			Source1.PicUrl = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", track.album.id);
			setAlarm(Source1);
			return;
		}
		RhapsodyGetUserInfoItem	userLoginInfo = RhapsodySharedPreference.getInstance().getUserLoginInfo(getSource());
		// A stored login whose msg is exactly "Auto_Define" marks the source as logged in and
		// carries the username as userID. Any other state, including no stored login, gives
		// isLogin 0.
		if(userLoginInfo != null && userLoginInfo.msg != null && userLoginInfo.msg.equals("Auto_Define")) {
			Source1.isLogin = 1;
			Source1.userID = userLoginInfo.username;
		} else {
			Source1.isLogin = 0;
		}
		// The Station exists only to produce a play item for the Recently played cache. Its id and
		// name are both the source name, and the cover is set only when the track has an album.
		Station station = new Station();
		station.name = Source1.Name;
		station.id = Source1.Name;
		if(track.album != null) {
			Images images = new Images();
			images.large = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", track.album.id);
			station.images = images;
		}
		LPPlayItem item = station.covert2PlayItem();
		item.setStepType(0);
		// Records the entry under Recently played before the queue is pushed to the player.
		// showPlayCtrl then reveals the playback controls.
		LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played", "favorite", LPMSCovertUtil.INSTANCE.napsterCovert2LPPlayMusicList(item, Source1.SearchUrl));
		MusicPushHelper.playQueueWithSegment(Source1,Arrays.asList(new AlbumInfo[] { new AlbumInfo() }), 0);
		showPlayCtrl(true);
	}
	
	List<Posts> AllPostsList = null;
	/**
	 * currPost is written by the picture thread and read on the UI thread by checkPostDetail and
	 * playFeatured.
	 */
	Posts currPost = null;
	RhapsodyRequestListener.RhapsodyListRequestListener AllPostsListener = new RhapsodyRequestListener.RhapsodyListRequestListener< Posts>() {
		@Override
		public void onSuccess(List<Posts> t) {
			// A response with fewer than three posts is treated like a failure: the list stays as
			// it was and the rotation is not started.
			if(t == null || t.size() < 3) {
				FEATURED_COMPLETE = true;
				needLoading();
				return;
			}
			AllPostsList = t;
			featuredOption();
			FEATURED_COMPLETE = true;
			needLoading();
		}
		
		@Override
		public void onFailure(Throwable error) {
			FEATURED_COMPLETE = true;
			needLoading();
		}
	};
	
	/**
	 * Created and started at most once per instance, on the first successful posts response.
	 * onDestroy stops it.
	 */
	FeaturePictureThread pictureThread = null;
	
	private void featuredOption() {
		if(AllPostsList == null || AllPostsList.size() < 3) {
			return;
		}
		if(pictureThread == null) {
			pictureThread = new FeaturePictureThread();
			pictureThread.start();
		}
		// Details for every post, not only the three in rotation, are prefetched with isPlay
		// false. This fills postDetailMap, so a later play tap usually needs no request.
		for(int i = 0; i < AllPostsList.size(); i++) {
			RhapsodyRequestAction.getPostDetail(AllPostsList.get(i).id, new PostDetailListener(false), true);
		}
	}
	
	/**
	 * Maps post id to its fetched detail. A repeated id overwrites the earlier entry. playFeatured
	 * reads it to decide whether a request is needed.
	 */
	private Map<String, Posts> postDetailMap = new HashMap<String, Posts>();
	
	/**
	 * Every successful detail is cached first. Only listeners created with isPlay true then build
	 * a source and either set the alarm or start playback, the same way the cached branch of
	 * playFeatured does.
	 */
	class PostDetailListener implements RhapsodyRequestListener.RhapsodyListRequestListener2<Posts, String> {
		private final boolean isPlay;
		
		public PostDetailListener(boolean bPlay){
			isPlay = bPlay;
		}
		@Override
		public void onSuccess(final Posts t, String id) {
			postDetailMap.put(id, t);
			if(isPlay == false) return;
			NapsterSourceItem Source1 = new NapsterSourceItem();
			Source1.Name = t.name;
			Source1.Source = getSource();
			Source1.loginUserName = RhapsodySharedPreference.getInstance().getUserInfo(selectedUUID, getSource()).username;
			Source1.SearchUrl = t.getSearchUrl();
			if(bAlarmMode) {
				Source1.PicUrl = t.image;
				setAlarm(Source1);
				return;
			}
			RhapsodyGetUserInfoItem	userLoginInfo = RhapsodySharedPreference.getInstance().getUserLoginInfo(getSource());
			if(userLoginInfo != null && userLoginInfo.msg != null 
					&& userLoginInfo.msg.equals("Auto_Define")) {
				Source1.isLogin = 1;
				Source1.userID = userLoginInfo.username;
			} else {
				Source1.isLogin = 0;
			}
			
			LPPlayItem item = t.covert2PlayItem();
			LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played","favorite", LPMSCovertUtil.INSTANCE.napsterCovert2LPPlayMusicList(item,Source1.SearchUrl));
			MusicPushHelper.playQueueWithSegment(Source1,Arrays.asList(new AlbumInfo[] { new AlbumInfo() }), 0);
			showPlayCtrl(true);
		}
		
		@Override
		public void onFailure(Throwable error, String postId) {
		}
	};
	
	/**
	 * Cycles mode 0, 1, 2, 0 and so on, changing the featured title and image every five seconds.
	 * With posts A, B and C it shows A at start, B after 5 s, C after 10 s and A again after 15 s.
	 * The posted runnable reads currPost when it runs, not when it is posted.
	 */
	class FeaturePictureThread extends Thread {
		/**
		 * volatile so that setRun(false) from onDestroy on the main thread is seen by the loop.
		 * The loop ends after its current sleep, up to five seconds later.
		 */
		private volatile boolean isRun = true;
		@Override
		public void run() {
			super.run();
			int mode = 0;
			while(isRun) {
				if(AllPostsList == null) {
					continue;
				}
				mode = mode % 3;
				currPost = AllPostsList.get(mode);
				uihd.post(new Runnable() {
					@Override
					public void run() {
						Featured_Title.setText(currPost.name);
						displayImage(Featured_Img, currPost.image);
					}
				});
				mode++;
				try {
					Thread.sleep(5000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		
		public void setRun(boolean b) {
			isRun = b;
		}
	}
	
	/**
	 * Opens the detail page for whichever post the rotation currently shows. Before the thread's
	 * first tick currPost is null and the tap does nothing.
	 */
	private void checkPostDetail() {
		if(currPost == null) {
			return;
		}
		FragRhapsodyPostDetail fragDetail = new FragRhapsodyPostDetail();
		fragDetail.setPost(currPost);
		FragmentTabUtils.addFragment(FragRhapsodyMainContent.this, fragDetail, true);
	}
	
	private void playFeatured() {
		if(currPost == null) {
			return;
		}
		if(!bAlarmMode) {
			if(isNeedUpgrade()) return;
		}
		
		// A cached detail plays at once. Otherwise the detail is requested with isPlay true, and
		// PostDetailListener plays it when it arrives.
		if(postDetailMap.get(currPost.id) != null) {
			Posts posts = postDetailMap.get(currPost.id);
			
			NapsterSourceItem Source1 = new NapsterSourceItem();
			Source1.Name = posts.name;
			Source1.Source = getSource();
			Source1.loginUserName = RhapsodySharedPreference.getInstance().getUserInfo(selectedUUID, getSource()).username;
			Source1.SearchUrl = posts.getSearchUrl();
			if(bAlarmMode) {
				if(posts != null) {
					Source1.PicUrl = posts.image;
				}
				setAlarm(Source1);
				return;
			}
			RhapsodyGetUserInfoItem	userLoginInfo = RhapsodySharedPreference.getInstance().getUserLoginInfo(getSource());
			if(userLoginInfo != null && userLoginInfo.msg != null && userLoginInfo.msg.equals("Auto_Define")) {
				Source1.isLogin = 1;
				Source1.userID = userLoginInfo.username;
			} else {
				Source1.isLogin = 0;
			}
			LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played","favorite", LPMSCovertUtil.INSTANCE.napsterCovert2LPPlayMusicList(posts.covert2PlayItem(),Source1.SearchUrl));
			MusicPushHelper.playQueueWithSegment(Source1,Arrays.asList(new AlbumInfo[] { new AlbumInfo() }), 0);
			showPlayCtrl(true);
			
		} else {
			RhapsodyRequestAction.getPostDetail(currPost.id, new PostDetailListener(true), false);
		}
	}
	
	List<Album> NewReleasesList = null;
	RhapsodyRequestListener.RhapsodyListRequestListener NewReleasesListener = new RhapsodyRequestListener.RhapsodyListRequestListener<Album> () {
		@Override
		public void onSuccess(List<Album> t) {
			// Stores the result even when it is null or empty. newForYouOption checks before using
			// it.
			NewReleasesList = t;
			newForYouOption();
			NEW_FOR_YOU_COMPLETE = true;
			needLoading();
		}

		@Override
		public void onFailure(Throwable error) {
			NEW_FOR_YOU_COMPLETE = true;
			needLoading();
		}
	};
	
	private void newForYouOption() {
		if(NewReleasesList == null || NewReleasesList.size() == 0) {
			return;
		}
		Album album = NewReleasesList.get(0);
		// The tile is skipped when the first album has no images object, even though the URL is
		// built from the album id alone.
		if(album == null || album.images == null) return;
		
		String albumArt = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", album.id);
		displayImage(NewForYou_Img, albumArt);
	}
	
	List<Artist> TopArtistList = null;
	RhapsodyRequestListener.RhapsodyListRequestListener TopArtistListener = new RhapsodyRequestListener.RhapsodyListRequestListener<Artist> (){
		@Override
		public void onSuccess(List<Artist> t) {
			TopArtistList = t;
			popularOption();
			POPULAR_COMPLETE = true;
			needLoading();
		}

		@Override
		public void onFailure(Throwable error) {
			POPULAR_COMPLETE = true;
			needLoading();
		}
	};
	
	private void popularOption() {
		if(TopArtistList == null || TopArtistList.size() == 0) {
			return;
		}
		Artist artist = TopArtistList.get(0);
		if(artist == null) return;
		
		// Artist images use a 633x422 JPEG path, unlike the square album covers used by the other
		// tiles.
		String artCover = String.format("https://api.napster.com/imageserver/v2/artists/%s/images/633x422.jpg", artist.id);
		Log.d("MYnapster", "url=" + artCover);
		displayImage(Popular_Img, artCover);
	}
	
	/**
	 * FeaturedTagsList holds the first OptionCount tags for the browse grid. GenreTagList holds
	 * the tags after them for the all-genres grid. Both grids index these lists directly by grid
	 * position.
	 */
	List<Tag> FeaturedTagsList = null;
	List<Tag> GenreTagList = null;
	RhapsodyRequestListener.RhapsodyListRequestListener FeaturedTagsListener = new RhapsodyRequestListener.RhapsodyListRequestListener<Tag>(){
		// One tag response feeds both grids. Each option method raises its own completion flag,
		// which is why the failure path raises both.
		@Override
		public void onSuccess(List<Tag> t) {
			browseGenresMoreOption(t);
			genreTagOption(t);
		}

		@Override
		public void onFailure(Throwable error) {
			TAG_COMPLETE = true;
			GENRES_COMPPETE = true;
			needLoading();
		}
		
	};
	
	/**
	 * Inflates the all-genres ViewStub. The caller only runs this while AllGenres is null, so the
	 * stub is inflated once.
	 */
	private void findSixthViews() {
		ViewStub stub = (ViewStub)cview.findViewById(R.id.viewstub_genres);
        stub.inflate();
        AllGenres = (LinearLayout)cview.findViewById(R.id.genres);
        AllGenresGrid = (ExpendGridView)cview.findViewById(R.id.all_genres_grid);
        AllGenresGrid.setFocusable(false);
        AllGenresGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				FragRhapsodyTagDetail fragDetail = new FragRhapsodyTagDetail();
				fragDetail.setTag(GenreTagList.get(position));
				FragmentTabUtils.addFragment(FragRhapsodyMainContent.this, fragDetail, true);
			}
        });
	}
	
	/**
	 * Inflates the browse-genres ViewStub. tv_title is found by searching the whole page view, and
	 * its title text and colour come from the skin and shared resources.
	 */
	private void findFifthViews() {
		ViewStub stub = (ViewStub)cview.findViewById(R.id.viewstub_browse_genres_more);
        stub.inflate();
        BrowseGenresMore = (LinearLayout)cview.findViewById(R.id.browse_genres_more);
        BrowseGenresGrid = (ExpendGridView)cview.findViewById(R.id.browse_genres_more_grid);
        vBrowseGenresTitle = (TextView) cview.findViewById(R.id.tv_title);
        BrowseGenresGrid.setFocusable(false);

        vBrowseGenresTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        vBrowseGenresTitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_BROWSE_GENRES___MORE"));
        
        BrowseGenresGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				FragRhapsodyTagDetail fragDetail = new FragRhapsodyTagDetail();
				fragDetail.setTag(FeaturedTagsList.get(position));
				FragmentTabUtils.addFragment(FragRhapsodyMainContent.this, fragDetail, true);
			}
        });
	}
	
	/**
	 * OptionCount is 12, or 8 when bNapster() is true. With 20 tags and bNapster() true, tags 0 to
	 * 7 are copied into a new list. With 5 tags the caller's list is used as it is. The grid is
	 * then rebuilt with an adapter over the result.
	 */
	private void browseGenresMoreOption(List<Tag> t) {
		if(t == null || t.size() == 0) {
			TAG_COMPLETE = true;
			needLoading();
			return;
		}
		
		if(FeaturedTagsList != null) {
			FeaturedTagsList.clear();
		}
		int OptionCount = 12;
		if(bNapster()) {
			OptionCount = 8;
		}
		if(t.size() < OptionCount) {
			FeaturedTagsList = t;
		} else {
			FeaturedTagsList = new ArrayList<Tag>(t.subList(0, OptionCount));
		}	
		if(BrowseGenresMore == null) {
			findFifthViews();
		}
		BrowseGenresGrid.setAdapter(new RhapsodyTagAdapter(FeaturedTagsList, -1));
		TAG_COMPLETE = true;
		needLoading();
	}
	
	private void genreTagOption(List<Tag> t) {
		// With no tags the genres grid is never inflated, and only its completion flag is raised.
		if(t == null || t.size() == 0) {
			GENRES_COMPPETE = true;
			needLoading();
			return;
		}
		int OptionCount = 12;
		if(bNapster()) {
			OptionCount = 8;
		}
		int total = t.size();
		// With OptionCount 8 and 8 or fewer tags, every tag already fits in the browse grid, so
		// the all-genres section is never inflated. With 20 tags it receives tags 8 to 19, twelve
		// in all.
		if(total <= OptionCount) {
			GENRES_COMPPETE = true;
			needLoading();
			return;
		}
		
		if(AllGenres == null) {
			findSixthViews();
		}
		
		if(GenreTagList != null) {
			GenreTagList.clear();
		}
		
		GenreTagList = new ArrayList<Tag>(t.subList(OptionCount, total));
		// The remaining tags are also published to RhapsodySearchOptions. onDestroy clears that
		// cache.
		RhapsodySearchOptions.getInstance().setAllTag(GenreTagList);
		AllGenresGrid.setAdapter(new RhapsodyGenreAdapter(this, GenreTagList));
		GENRES_COMPPETE = true;
		needLoading();
	}
	
	
	 @Override
	protected void userLogoutOptions() {
		// The event is ignored once the fragment is detached. A logout this page started itself
		// only resets the flag. Any other logout closes the confirmation dialog and shows the
		// notice.
		if(getActivity() == null) return;
		super.userLogoutOptions();
		
		if(RhapsodyConstants.bLogoutBySelf) {
			RhapsodyConstants.bLogoutBySelf = false;
			return;
		}
		
		if(logoutDialog != null && logoutDialog.isShowing()) {
			logoutDialog.dismiss();
			logoutDialog = null;
		}
		
		showHasLogoutDlg();
	}
	 
	MessageDialog hasLogoutDlg = null;
	/**
	 * A single-button notice that cannot be cancelled by a touch outside or by Back. Its button
	 * sends the user to the login page with the stack cleared, but only while the fragment is
	 * still attached.
	 */
	private void showHasLogoutDlg() {
		if(getActivity() == null) return;
		if(hasLogoutDlg != null && hasLogoutDlg.isShowing()) {
			hasLogoutDlg.dismiss();
			hasLogoutDlg = null;
		}
		
		hasLogoutDlg = new MessageDialog(getActivity(), R.style.CustomDialog);
		hasLogoutDlg.show();
		
		hasLogoutDlg.setTitle(null);
		// The message key depends on bNapster(), giving the account text that matches the page
		// title chosen in initView.
		String title = SkinResourcesUtils.getString("napster_Napster_account_has_logout");
		if(!bNapster()) {
			title = SkinResourcesUtils.getString("napster_Aldi_Life_account_has_logout");
		}
		hasLogoutDlg.setMessage(title);
		hasLogoutDlg.setBtnText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_I_got_it"));
		hasLogoutDlg.setDoubleVisible(false);
		hasLogoutDlg.setCanceledOnTouchOutside(false);
		hasLogoutDlg.setCancelable(false);
		hasLogoutDlg.setOnMessageDlgClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hasLogoutDlg.dismiss();
				if(getActivity() != null)
					FragmentTabUtils.addFragmentWithClearStack(FragRhapsodyMainContent.this, new FragRhapsodyLogin(), true);
			}
		});
	}
	  
	MessageDialog accountHintDlg = null;
	 @Override
	protected void userAccountUsedInOtherLocation() {
		if(getActivity() == null) return;
		super.userAccountUsedInOtherLocation();
		
		if(logoutDialog != null && logoutDialog.isShowing()) {
			logoutDialog.dismiss();
			logoutDialog = null;
		}
		showAccountUsedInOtherHint();
	}
	
	private void showAccountUsedInOtherHint() {
		if(getActivity() == null) return;
		if(accountHintDlg != null && accountHintDlg.isShowing()) {
			accountHintDlg.dismiss();
			accountHintDlg = null;
		}
		accountHintDlg = new MessageDialog(getActivity(), R.style.CustomDialog);
		accountHintDlg.show();
		
		accountHintDlg.setTitle(null);
		String title = SkinResourcesUtils.getString("content_Napster_account_is_in_use_in_another_location_");
		if(!bNapster()) {
			title = SkinResourcesUtils.getString("napster_Aldi_Life_account_is_in_use_in_another_location_");
		}
		accountHintDlg.setMessage(title);
		accountHintDlg.setBtnText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Confirm"));
		accountHintDlg.setDoubleVisible(false);
		accountHintDlg.setCanceledOnTouchOutside(false);
		accountHintDlg.setCancelable(false);
		accountHintDlg.setOnMessageDlgClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				accountHintDlg.dismiss();
			}
		});
	}
	 
	/**
	 * Hides the progress dialog only after all six flags are set. A tags failure sets two flags at
	 * once, so five listener callbacks can be enough to finish the round.
	 */
	private void needLoading() {
		if(LISTENER_NETWORK_COMPLETE && FEATURED_COMPLETE && NEW_FOR_YOU_COMPLETE && POPULAR_COMPLETE && TAG_COMPLETE
				&& GENRES_COMPPETE) {
			ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
		}
	}
	 
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the genre tags published to RhapsodySearchOptions and stops the picture thread.
		// Dropping the thread reference lets a new instance start its own thread.
		RhapsodySearchOptions.getInstance().clearCache();
		if(pictureThread != null) {
			pictureThread.setRun(false);
			pictureThread = null;
		}
	};
	
}
