/*
 * Shows one album's detail page: a cover-image header and an info header above a list of the
 * album's tracks. The caller sets the album before the view is built, and can also set library
 * mode and a track id to scroll to. After the entrance animation, onFragAnimationEnd requests the
 * full album, and setRealAlbum swaps it in, fills the headers and gives the tracks to the adapter;
 * in library mode it also starts a second request for the library's copy of the tracks. Tapping a
 * track, the play button or the options button builds a source item whose search URL depends on
 * library mode. That item is either pushed to the current device's play queue or, in alarm mode,
 * handed to the alarm picker activity. hasCurrPlayMusic and updateViewPlayStatus keep the play
 * button in step with the device's playback state.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.app.glide.XGlide;
import com.zentalia.baseui.FragmentTabUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.action.rhapsody.RhapsodyConstants;
import com.galsaza.action.rhapsody.RhapsodyRequestAction;
import com.galsaza.action.rhapsody.RhapsodyRequestListener;
import com.galsaza.action.rhapsody.RhapsodySharedPreference;
import com.galsaza.adapter.rhapsody.RhapsodyTracksAdapter1;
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
import com.galsaza.model.rhapsody.NapsterSourceItem;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.model.ListInfoItem;

public class FragRhapsodyAlbumDetail extends FragRhapsodyBase {
    private Button vback = null;
    private TextView vtitle = null;
    private Button vmore = null;

    /**
     * Set through setAlbum before the view is created. setRealAlbum replaces it only with a
     * fetched album that has a non-empty name and id, so a failed or partial fetch keeps the album
     * passed in.
     */
    public Album album = null;
    /**
     * Id of a track to scroll to once tracks are shown; when it is null or empty, setTrackPostion
     * does nothing.
     */
    private String trackId=null;
    /**
     * In library mode, search URLs use the library-tracks format, the track list comes from a
     * second request, and removing the album pops this page and notifies fragLibrary.
     */
    private boolean fromLibrary = false;
    /**
     * Decides what optionAddToPlaylistRhapsody adds. A track's more button sets it false, so a
     * single track is added; the album options button sets it true, so the whole album is added.
     */
    private boolean bAddTrackListToPlaylist = false;
    private FragRhapsodyMemberData fragLibrary;
    
    private View imageHeader = null;
    private Button voption = null;
    private Button vpreset = null;
    private ImageView vplay = null;
    private ImageView vheaderImg = null;
    View headerTitle;
    
    private View infoHeader = null;
    private TextView name = null;
    private TextView tag = null; 
    private ImageButton viewMore = null;
    private TextView artistName = null;
    private TextView releaseDate = null;
    private TextView label = null;
    
    AlbumDetailListener albumDetailListener;
    AlbumsTrackInLibrarylistener albumsTrackInLibrarylistener = null;
    
    private LayoutInflater inflater = null;
    
    private RhapsodyTracksAdapter1 adapter = null;
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

		// cview is kept across calls, so coming back to this fragment reuses the built view tree
		// and skips inflating and binding a second time.
		if (cview == null) {
			cview = inflater.inflate(R.layout.frag_rhapsody_listview, null);
	        // Stored before initView runs, because getHeader inflates both header layouts with it.
	        this.inflater = LayoutInflater.from(getActivity());
	        
			// The order matters: bindSlots attaches listeners to views looked up in initView and
			// getHeader, so those lookups must run first.
			initView();
			bindSlots();
			initUtils();
		} 
		
		return cview;
	}
    
    @Override
    public void initView() {
    	headerTitle = cview.findViewById(R.id.vheader);
    	headerTitle.setVisibility(View.VISIBLE);
    	
    	vback = (Button) cview.findViewById(R.id.vback);
    	vtitle = (TextView) cview.findViewById(R.id.vtitle);
    	// Shows the name passed in through setAlbum until setAlbumDetailInfo replaces it with the
    	// fetched name.
    	vtitle.setText(album==null ? "" : album.name);
    	vtitle.setEllipsize(TextUtils.TruncateAt.END);
    	
    	vmore = (Button) cview.findViewById(R.id.vmore);
    	vmore.setVisibility(View.INVISIBLE);
    	
    	initPageView(cview);
        mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
        mPTRListView.getRefreshableView().setDivider(new ColorDrawable(mResource.getColor(R.color.vlist_sperator_gray)));
        // A height of zero hides the divider drawable that was just set.
        mPTRListView.getRefreshableView().setDividerHeight(0);
        
        // getHeader adds headers and the adapter to mPTRListView, so it must run after the list is
        // looked up.
        getHeader();
    }
    
    private void getHeader() {
        imageHeader = inflater.inflate(com.galsaza.R.layout.rhapsody_header_layout, null);
        // The cover header is as wide as the screen width the application reports, with a fixed
        // height taken from a dimension resource.
        AbsListView.LayoutParams imageLayout = new AbsListView.LayoutParams(ZentaliaApplication.me.PhoneScreenWidth, mResource.getDimensionPixelOffset(R.dimen.width_150));
        imageHeader.setLayoutParams(imageLayout);
        
        vheaderImg = (ImageView) imageHeader.findViewById(com.galsaza.R.id.vcontent_header_img);
        voption = (Button) imageHeader.findViewById(R.id.voption);
        voption.setVisibility(bAlarmMode ? View.INVISIBLE : View.VISIBLE);
        vpreset = (Button) imageHeader.findViewById(R.id.vpreset);
        vplay = (ImageView) imageHeader.findViewById(R.id.vplay);
        vpreset.setVisibility(View.GONE);
        
        infoHeader = inflater.inflate(com.galsaza.R.layout.rhapsody_header1_layout, null);
        // Stays hidden until setAlbumDetailInfo has real data. AlbumsTrackInLibrarylistener hides
        // it again when the library request fails.
        infoHeader.setVisibility(View.INVISIBLE);
        
        name = (TextView) infoHeader.findViewById(R.id.name);
        tag = (TextView) infoHeader.findViewById(R.id.tag);
        viewMore = (ImageButton) infoHeader.findViewById(R.id.view_more);
        artistName = (TextView) infoHeader.findViewById(R.id.artist_name);
        releaseDate = (TextView) infoHeader.findViewById(R.id.release_date);
        label = (TextView) infoHeader.findViewById(R.id.label);
        
		name.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
		tag.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
		artistName.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
		releaseDate.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
		label.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
		// Tints the skin drawable with the checked color. If either lookup returns null, the
		// button keeps the background from its layout.
		Drawable r = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "sourcehome_raphsody_002");
		if(r!=null){
			Drawable mDrawable = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, r, LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
			if(mDrawable!=null){
				viewMore.setBackground(mDrawable);
			}
		}
        
        // Without an album, no headers or adapter are added. setAlbum must therefore be called
        // before the view is created, because the adapter exists only on the path below.
        if (album == null) {
            return;
        }
        
        // The cover header comes first and the info header second. Both count in
        // getHeaderViewsCount, which row clicks subtract and setTrackPostion adds.
        mPTRListView.getRefreshableView().addHeaderView(imageHeader);
        mPTRListView.getRefreshableView().addHeaderView(infoHeader);
        
        adapter = new RhapsodyTracksAdapter1();
        adapter.setAlarmMode(bAlarmMode);
        
        adapter.setOnItemMoreClickListener(trackItemMoreClickListener);
        mPTRListView.setAdapter(adapter);
        
        getHeaderImage();
    }
    
    private void getHeaderImage() {
        if (album == null) {
            return;
        }
        // Builds a 500x500 cover image URL from the album id. The alarm, preset and play paths
        // build their cover URL in the same format.
        String url = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", album.id);
        setHeaderImage(vheaderImg, url);
    }
    
    /**
     * Fills the info header from the fetched album, then shows it. Only the first tag is
     * displayed, and the tag row stays hidden when the album has no tags.
     */
    private void setAlbumDetailInfo(Album albumDetail) {
        vtitle.setText(albumDetail.name);
    	
    	name.setText(albumDetail.name);
    	
    	tag.setVisibility(View.GONE);
    	if (albumDetail.tags != null && albumDetail.tags.tags != null && albumDetail.tags.tags.size() > 0) {
    		tag.setText(albumDetail.tags.tags.get(0));
    		tag.setVisibility(View.VISIBLE);
    	}
    	
    	if (albumDetail.artist != null) {
    		// When the album has no artist, the artist text is left as it was.
    		artistName.setText(albumDetail.artist.name);
    	}
    	
    	// The released value is passed straight to getReleaseDate, which treats it as milliseconds
    	// since the epoch.
    	releaseDate.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Release_Date") + ": " + getReleaseDate(albumDetail.released));
    	// A null label leaves only the localized prefix and the colon.
    	label.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Label") + ": " + (albumDetail.label == null ? "" : albumDetail.label));
    	
        infoHeader.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void bindSlots() {
        // All header and title buttons share btnListener, which tells them apart by comparing view
        // identity.
        vback.setOnClickListener(btnListener);
        vmore.setOnClickListener(btnListener);
        viewMore.setOnClickListener(btnListener);
        voption.setOnClickListener(btnListener);
        vplay.setOnClickListener(btnListener);
        vpreset.setOnClickListener(btnListener);
        mPTRListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                if (isNeedUpgrade()) {
                    return;
                }
                
                // Turns the list position into a track index by subtracting the header count. With
                // the two headers from getHeader, tapping list position 2 gives track 0; taps on a
                // header give a negative index, which the check below rejects.
                int position = position1 - mPTRListView.getRefreshableView().getHeaderViewsCount();
                
                if (album != null && album.tracks != null && album.tracks.size() != 0 && (position >= 0 && position < album.tracks.size())) {
                    NapsterSourceItem sourceItem = new NapsterSourceItem();
                    sourceItem.Name = album.name;
                    sourceItem.Source = getSource();
                    sourceItem.loginUserName = RhapsodySharedPreference.getInstance().getUserInfo(selectedUUID, getSource()).username;
                    if (fromLibrary) {
                        // The library URL format takes only the album id. The plain album-tracks
                        // format takes the album id plus a fixed second argument.
                        sourceItem.SearchUrl = String.format(RhapsodyConstants.getGet_Albums_Tracks_In_Library(), album.id);
                    } else {
                        sourceItem.SearchUrl = String.format(RhapsodyConstants.getALBUM_TRACKS(), album.id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");
                    }
                    
                    // In alarm mode, the tapped track is stored as the alarm's music and is not
                    // played.
                    if (bAlarmMode) {
                        sourceItem.PicUrl = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", album.id);
                        setAlarm(sourceItem, position);
                        return;
                    }
                    
                    RhapsodyGetUserInfoItem userInfo = RhapsodySharedPreference.getInstance().getUserLoginInfo(getSource());
                    // isLogin is 1, with the user id filled in, only when the saved login message
                    // equals "Auto_Define"; otherwise it is 0.
                    if (userInfo != null && userInfo.msg != null && userInfo.msg.equals("Auto_Define")) {
                        sourceItem.isLogin = 1;
                        sourceItem.userID = userInfo.username;
                    } else {
                        sourceItem.isLogin = 0;
                    }
                    
                    // Builds one blank AlbumInfo per album track and passes the list with the
                    // tapped index to playQueueWithSegment.
                    List<AlbumInfo> albumInfoList = new ArrayList<>();
                    for (int i=0; i< album.tracks.size(); i++) {
                        albumInfoList.add(new AlbumInfo());
                    }
                    // Records the whole album, keyed by its search URL, in the "Recently played"
                    // directory before the queue is pushed.
                    LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played","favorite", LPMSCovertUtil.INSTANCE.napsterCovert2LPPlayMusicList(album.covert2PlayItem(),sourceItem.SearchUrl));
                    MusicPushHelper.playQueueWithSegment(sourceItem, albumInfoList, position);

                    showPlayCtrl(true);
                }
            }
        });
    }
    
    /**
     * Puts the search URL, name and cover into an AlarmContextItem for the hosting activity.
     * LastPlayIndex is one-based, so track index 0 is stored as 1. The cast requires the host
     * activity to be AlarmMusicSelectActivity.
     */
    private void setAlarm(SourceItemBase sourceItemBase, int position) {
        ListInfoItem listInfoItem = new ListInfoItem();
        listInfoItem.SearchUrl = sourceItemBase.SearchUrl;
        listInfoItem.LastPlayIndex = (position + 1);
        AlarmContextItem contextItem = new AlarmContextItem(getSource(), listInfoItem);
        contextItem.setName(sourceItemBase.Name);
        contextItem.setAlbum_Cover(sourceItemBase.PicUrl);
        ((AlarmMusicSelectActivity) getActivity()).setAlarContextItem(contextItem);
    }
    
    @Override
    public void initUtils() {
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
    }
    
    private View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == vback) {
                FragmentTabUtils.popBack(FragRhapsodyAlbumDetail.this);
            } else if (v == vmore) {
                FragmentTabUtils.addFragment(FragRhapsodyAlbumDetail.this, new FragRhapsodySearch(), true);
            } else if (v == viewMore) {
                // The artist detail page opens only when the album carries an artist.
                if(album.artist==null)
                     return; 
                FragRhapsodyArtistDetail nextFrag = new FragRhapsodyArtistDetail();
                nextFrag.setArtist(album.artist);
                FragmentTabUtils.addFragment(FragRhapsodyAlbumDetail.this, nextFrag, true);
            } else if (v == voption) {
                optionClicked();
            } else if (v == vplay) {
                clickPlayBtn();
            } else if (v == vpreset) {
                doPreset();
            }
        }
    };
    
    /**
     * Builds a preset entry with the album's search URL, title, cover URL, queue name and login
     * user name, then hands it to PubPresetFuc. The page and search fields are zero and Url and
     * Metadata are null, so the search URL is what describes the preset.
     */
    private void doPreset() {
        if (album == null) {
            return;
        }
        PresetModeItem itemData = new PresetModeItem();
        itemData.activity = getActivity();
        itemData.parent = cview;
        itemData.search_id = 0;
        if(fromLibrary){
            itemData.searchUrl = String.format(RhapsodyConstants.getGet_Albums_Tracks_In_Library(), album.id);
        }else{
            itemData.searchUrl = String.format(RhapsodyConstants.getALBUM_TRACKS(), album.id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");
        }
        itemData.title = album.name;
        itemData.search_page = 0;
        itemData.page_count = 0;
        itemData.strImgUrl = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", album.id);
        itemData.albumlist = null;
        itemData.queueName = album.name;
        itemData.sourceType = this.getSource();
        itemData.Url = null;
        itemData.Metadata = null;
        itemData.isRadio = false;
        itemData.loginUserName = RhapsodySharedPreference.getInstance().getUserInfo(selectedUUID, getSource()).username;
        new PubPresetFuc().doPresetRadios(itemData);
    }
    
    /**
     * Takes one of three paths. In alarm mode it stores the whole album starting at the first
     * track. If the device is already playing a track from this album, it toggles play and pause.
     * Otherwise it starts the album from index 0.
     */
    private void clickPlayBtn() {
        if (bAlarmMode) {
            if (album == null || album.tracks == null || album.tracks.size() == 0) {
                return;
            }
            SourceItemBase sourceItem = new SourceItemBase();
            sourceItem.Name = album.name;
            sourceItem.PicUrl = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", album.id);
            sourceItem.Source = getSource();
            if (fromLibrary) {
                sourceItem.SearchUrl = String.format(RhapsodyConstants.getGet_Albums_Tracks_In_Library(), album.id);
            } else {
                sourceItem.SearchUrl = String.format(RhapsodyConstants.getALBUM_TRACKS(), album.id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");
            }
            setAlarm(sourceItem, 0);
            return;
        }
        
        DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
        if (deviceItem == null) {
            return;
        }
        DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
        
        // hasCurrPlayMusic also sets the button to the device status as a side effect, before any
        // toggle happens.
        if (hasCurrPlayMusic(album.tracks)) {
            // STOPPED sends play, PLAYING sends pause and PAUSED_PLAYBACK sends play. Any other
            // status, such as TRANSITIONING, sends no command and keeps the same status.
            String str = devInfoExt.getDlnaPlayStatus();
            if (str.equals("STOPPED")) {
                ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPlay();
                str = "PLAYING";
            } else if (str.equals("PLAYING")) {
                ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPause();
                str = "PAUSED_PLAYBACK";
            } else if (str.equals("PAUSED_PLAYBACK")) {
                ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPlay();
                str = "PLAYING";
            }
            // Stores the expected status locally, so the button changes at once without waiting
            // for the device to report back.
            devInfoExt.setDlnaPlayStatusByLocal(str);
            updateViewPlayStatus(str);
        } else {
            if (isNeedUpgrade()) {
                return;
            }
            
            if (album != null && album.tracks != null && album.tracks.size() != 0) {
                NapsterSourceItem sourceItem = new NapsterSourceItem();
                sourceItem.Name = album.name;
                sourceItem.Source = getSource();
                sourceItem.loginUserName = RhapsodySharedPreference.getInstance().getUserInfo(selectedUUID, getSource()).username;
                if (fromLibrary) {
                    sourceItem.SearchUrl = String.format(RhapsodyConstants.getGet_Albums_Tracks_In_Library(), album.id);
                } else {
                    sourceItem.SearchUrl = String.format(RhapsodyConstants.getALBUM_TRACKS(), album.id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");
                }
                
                RhapsodyGetUserInfoItem userInfo = RhapsodySharedPreference.getInstance().getUserLoginInfo(getSource());
                if (userInfo != null && userInfo.msg != null && userInfo.msg.equals("Auto_Define")) {
                    sourceItem.isLogin = 1;
                    sourceItem.userID = userInfo.username;
                } else {
                    sourceItem.isLogin = 0;
                }

                LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played","favorite", LPMSCovertUtil.INSTANCE.napsterCovert2LPPlayMusicList(album.covert2PlayItem(),sourceItem.SearchUrl));
                // Passes a single blank AlbumInfo and index 0, unlike a row tap, which passes one
                // per track and the tapped index.
                MusicPushHelper.playQueueWithSegment(sourceItem, Arrays.asList(new AlbumInfo()), 0);

                showPlayCtrl(true);
            }
        }
    }
    
    /**
     * Opens the song options dialog for one track. It converts every track so the dialog has the
     * whole list plus the tapped index, runs the library and favorites membership checks, and
     * shows or hides numbered option rows.
     */
    RhapsodyTracksAdapterBase.RhapsodyTrackAdapterImtemMoreClickListener trackItemMoreClickListener 
        = new RhapsodyTracksAdapterBase.RhapsodyTrackAdapterImtemMoreClickListener() {
        @Override
        public void onItemMoreClicked(int position, List<Tracks> tracks) {
            if (tracks == null || tracks.size() == 0) {
                return;
            }
            List<AlbumInfo> albumInfos = new ArrayList<>();
            for (Tracks track : tracks) {
                albumInfos.add(RhapsodyAlbumInfo.convert(track, getSource()));
            }
            setAlbumInfos(albumInfos, position);
            setSongOptinoVisibilityRhapsody(2, true);
            isTrackInMyMusic(tracks.get(position));
            isTrackInMyMusic1(tracks.get(position));
            isTrackInFavorites(tracks.get(position));
            isNextToPlayEnble();
            setSongOptinoVisibilityRhapsody(9, false);
            setSongOptinoVisibilityRhapsody(10, true);
            setSongOptinoVisibilityRhapsody(13, false);
            setSongOptinoVisibilityRhapsody(14, false);
            
            // Makes the add-to-playlist option act on the single track, not the whole album.
            bAddTrackListToPlaylist = false;
            showDlg(cview);
        }
    };
    
    /**
     * Opens the options dialog for the whole album. It passes a single AlbumInfo at index 0, runs
     * the library membership checks, shows row 2 and hides rows 0, 1 and 3 to 12.
     */
    private void optionClicked() {
        if (album == null) {
            return;
        }
        List<AlbumInfo> albumInfoList = new ArrayList<>();
        albumInfoList.add(RhapsodyAlbumInfo.convert(album));
        setAlbumInfos(albumInfoList, 0);
        setSongOptinoVisibilityRhapsody(2, true);
        
        isAlbumInLibrary(album);
        isAlbumInLibrary1(album);
        setSongOptinoVisibilityRhapsody(false, 0,1,3,4,5, 6, 7, 8, 9, 10, 11, 12);
        
        // Tells optionAddToPlaylistRhapsody to add every track of the album.
        bAddTrackListToPlaylist = true;
        showDlg(cview);
    }
    
    @Override
    protected void refreshViewWhenRemoveAlbumSucceed(Album album) {
        if (fromLibrary) {
            FragmentTabUtils.popBack(this);
            if (fragLibrary != null) {
                fragLibrary.refreshViewWhenRemoveAlbumSucceed(album);
            }
        }
    };
    
    /**
     * Formats the date with the full English month name and no space after the comma. For example,
     * 0 ms gives "January 1,1970" when the default time zone is UTC, since SimpleDateFormat uses
     * the default zone.
     */
    private String getReleaseDate(long data) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM d,yyyy", Locale.ENGLISH);
        return dateFormat.format(new Date(data));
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
     * Starts the detail fetch after the entrance animation. It shows a loading dialog with a 15
     * 000 ms timeout and posts the request to uihd 150 ms later; the listener is created once and
     * reused.
     */
    @Override
    protected void onFragAnimationEnd() {
        super.onFragAnimationEnd();
        
        showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Loading____"), true, 1000 * 15);
        
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (albumDetailListener == null) {
                    albumDetailListener = new AlbumDetailListener();
                }
                RhapsodyRequestAction.getAlbumDetail(album.id, 
                        albumDetailListener);
            }
        }, 150);
    }

    /**
     * Both outcomes go through setRealAlbum, so after a failure the page still shows the album
     * that was passed in. failCount counts consecutive failures, is reset on success and is not
     * read here.
     */
    class AlbumDetailListener implements RhapsodyRequestListener.RhapsodyListRequestListener2<Album, String> {
        private int failCount = 0;
        
        @Override
        public void onSuccess(Album resultAlbum, String albumId) {
            failCount = 0;
            setRealAlbum(resultAlbum);
        }

        @Override
        public void onFailure(Throwable error, String albumId) {
            failCount ++;
            setRealAlbum(album);
        }
    }
    
    /**
     * Closes the loading dialog first. In library mode it asks for the library tracks and
     * meanwhile gives the current tracks to the adapter through setAllTracks; otherwise the
     * adapter gets the tracks directly. It then fills the info header, scrolls to trackId and
     * syncs the play button.
     */
    private void setRealAlbum(Album resultAlbum) {
        showLoadingDlg(null, false, 0);
        if (resultAlbum != null 
                && !TextUtils.isEmpty(resultAlbum.name) 
                && !TextUtils.isEmpty(resultAlbum.id)) {
            album = resultAlbum;
        }
        if(fromLibrary){
            if (albumsTrackInLibrarylistener == null) {
                albumsTrackInLibrarylistener = new AlbumsTrackInLibrarylistener();
            }
            RhapsodyRequestAction.getAlbumsTracksInLibrary(selectedUUID, album.id, true, albumsTrackInLibrarylistener);
            setNumForTrackList(album.tracks);
        }else{
            adapter.setTracksList(album.tracks);
        }
        
        setAlbumDetailInfo(album);
        setTrackPostion(album);
        hasCurrPlayMusic(album.tracks);
    }
    
    /**
     * On success, replaces album.tracks with the library list, hides the empty view, refreshes the
     * adapter, scrolls to trackId and syncs the play button. On failure, hides the info header and
     * shows the no-result empty view.
     */
    class AlbumsTrackInLibrarylistener implements RhapsodyRequestListener.RhapsodyListRequestListener<Tracks> {
        private int failCount = 0;
        
        @Override
        public void onSuccess(List<Tracks> list1) {
            // The progress dialog is closed on both the success and failure paths.
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            failCount = 0;
            
            showEmptyView(cview, false, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_NO_Result"));
            
            album.tracks = list1;
            adapter.setTracksList(album.tracks);
            setTrackPostion(album);
            hasCurrPlayMusic(album.tracks);
        }

        @Override
        public void onFailure(Throwable error) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);

            failCount ++;
            infoHeader.setVisibility(View.INVISIBLE);

            showEmptyView(cview, true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_NO_Result"));
        }
    }
    
    private void setNumForTrackList(List<Tracks> list) {
        adapter.setAllTracks(list);
    }
    
    /**
     * Returns true when the device's current track source contains this page's source name and the
     * current track matches one of the given track ids; the button then shows the device status.
     * An empty list sets the button to stopped. With no device, or a source from elsewhere, it
     * returns false without touching the button.
     */
    private boolean hasCurrPlayMusic(List<Tracks> tracks) {
        DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
        if (deviceItem == null) {
            return false;
        }
        
        DeviceInfoExt devInfo = deviceItem.devInfoExt;
        
        String trackSource = devInfo.getDlnaTrackSource();
        if (!trackSource.contains(getSource())) {
            return false;
        } else {
            if (tracks == null || tracks.size() == 0) {
                updateViewPlayStatus("STOPPED");
                return false;
            }

            for (int i=0; i<tracks.size(); i++) {
                if (isCurrTrack(tracks.get(i).id)) {
                    updateViewPlayStatus(devInfo.getDlnaPlayStatus());
                    return true;
                }
            }
            return false;
        }
    }
    
    /**
     * Maps a device status string to the button image. The background is cleared first, so the
     * transitioning background does not stay after the state changes. STOPPED and any unknown
     * status both get the pause-named icon. Nothing changes in alarm mode.
     */
    private void updateViewPlayStatus(final String status) {
        if (bAlarmMode) {
            return;
        }

        vplay.setBackground(null);

        if (status.equals("STOPPED")) { //转变成暂停状态按钮
            vplay.setImageResource(R.drawable.select_icon_mymusic_pause);
        }else if (status.equals("PLAYING")) {//转变为播放状态按钮
            vplay.setImageResource(R.drawable.select_icon_mymusic_play);
        }else if (status.equals("TRANSITIONING")) {//缓冲状态
            XGlide.loadGif(vplay, R.drawable.play_transitioning,-1,-1);
            vplay.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
        }else {
            vplay.setImageResource(R.drawable.select_icon_mymusic_pause);
        }
    }
    
    /**
     * 定位指定位置
     * @param album
     */
    public void setTrackPostion(Album album) {
    	// Scrolls to the track whose id equals trackId. For example, a match at index 2 with the
    	// two header views selects list position 4; when nothing matches, the list does not move.
    	if(StringUtils.isEmpty(trackId)) return;
    	if(album==null||album.tracks == null||album.tracks.size() == 0){return;}
    	
    	int postion =-1;
    	for (int i=0; i<album.tracks.size(); i++) {
    		Tracks track = album.tracks.get(i);
			if(trackId.equals(track.id)){
				postion = i;
				break;
			}
		}
    	
    	if(postion!=-1){
    		mPTRListView.getRefreshableView().setSelection(postion + mPTRListView.getRefreshableView().getHeaderViewsCount());
    	}
    }
    
    @Override
    public void optionAddToPlaylistRhapsody() {
        // A single-track request goes to the base class. An album request opens the playlist
        // picker with the album, then resets the flag and closes the options dialog.
        if (!bAddTrackListToPlaylist) {
            super.optionAddToPlaylistRhapsody();
        } else {
            if (album.tracks == null || album.tracks.size() == 0) {
                return;
            }
            FragRhapsodyMyPlaylists playlists = new FragRhapsodyMyPlaylists();
            playlists.setOptionType(2, null, album);
            FragmentTabUtils.addFragment(FragRhapsodyAlbumDetail.this, playlists, true);

            bAddTrackListToPlaylist = false;
            if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                dlgSongOptions.dismiss();
            }
        }
    }
    
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof MessageMenuObject) {
            MessageMenuObject message = (MessageMenuObject) data;
            if (message.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (uihd == null) {
                    return;
                }
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        hasCurrPlayMusic(album.tracks);
                    }
                });
            }
        }
    }
    
    /**
     * Must be called before the view is created, because getHeader builds the adapter and headers
     * only when an album is set.
     */
    public void setAlbum(Album album) {
        this.album = album;
    }

    /**
     * fragLibrary may be null; it is used only after an album is removed in library mode.
     */
    public void setFromLibrary(boolean fromLibrary, FragRhapsodyMemberData fragLibrary) {
        this.fromLibrary = fromLibrary;
        this.fragLibrary = fragLibrary;
    }
    
    /**
     * Read by setTrackPostion after each track load, so it should be set before the tracks arrive.
     */
    public void setTrackId(String trackId){
    	this.trackId=trackId;
    }
}
