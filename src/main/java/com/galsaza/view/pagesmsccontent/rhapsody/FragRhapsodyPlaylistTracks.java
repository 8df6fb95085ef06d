/*
 * Shows the tracks of one playlist in a pull-to-refresh list with an image header. From this
 * screen the user can play tracks, pick alarm music, remove tracks, and delete or save the
 * playlist. The caller sets the playlist, fromLibrary, and optionally the tracks and the parent
 * list through the setters. onCreateView builds the view once, then onFragAnimationEnd shows the
 * given tracks or requests them. Every track list that arrives goes through updateView, which
 * stores it in playlistTracks, fills the adapter, toggles the header and empty view, and syncs the
 * play button with the current device. In alarm mode, play actions hand a selection to the hosting
 * alarm activity instead of pushing a queue to the device.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.action.rhapsody.RhapsodyConstants;
import com.galsaza.action.rhapsody.RhapsodyRequestAction;
import com.galsaza.action.rhapsody.RhapsodyRequestListener;
import com.galsaza.action.rhapsody.RhapsodySharedPreference;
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
import com.galsaza.model.rhapsody.NapsterSourceItem;
import com.galsaza.model.rhapsody.Playlists;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.dlg.MessageDialog;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;
import com.galsaza.view.pagesmsccontent.rhapsody.utils.RhapsodyDlgUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.model.ListInfoItem;

public class FragRhapsodyPlaylistTracks extends FragRhapsodyBase {
    private LayoutInflater inflater = null;
    private Button vback = null;
    private TextView vtitle = null;
    private Button vmore = null;
    /**
     * Playlist being shown. It must be set through setPlaylist before the view is built so
     * initView can use its name as the title. Most actions return early while it is null.
     */
    public Playlists playlist = null;
    private View imageHeader = null;
    private ImageView vheaderImg = null;
    private Button voption = null;
    private Button vpreset = null;
    private ImageView vplay = null;
    CreatePlaylistAndAddToLibraryListener createPlaylistListener;
    RemovePlaylistFromLibraryListener deletePlaylistsListener;

    private RhapsodyTracksAdapter tracksAdapter = null;
    /**
     * Tracks currently shown, and the list that menu positions and click indexes refer to.
     * updateView replaces it on each non-empty result, and a successful removal replaces it too.
     * It stays null until tracks are given or loaded.
     */
    private List<Tracks> playlistTracks = null;
    View headerTitle;

    /**
     * When true, the track menu shows option 3 and the playlist menu shows option 1 instead of
     * option 0. Track removal and playlist deletion proceed only while this is true.
     */
    public boolean fromLibrary = false;
    /**
     * Parent list that is told about this playlist through updatePlaylist after a successful
     * delete. It may stay null, and then the deletion is not passed on.
     */
    private FragRhapsodyMyPlaylists fragMyPlaylist = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // cview is kept across calls, so coming back to this fragment reuses the built view and
        // its listeners instead of inflating and binding again. The order matters because
        // bindSlots uses the buttons that initView and getHeader look up.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_listview, null);
            this.inflater = LayoutInflater.from(FragRhapsodyPlaylistTracks.this.getActivity());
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
        vtitle.setEllipsize(TextUtils.TruncateAt.END);
        if (playlist != null && !TextUtils.isEmpty(playlist.name)) vtitle.setText(playlist.name);
        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.INVISIBLE);
        mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
        initPageView(cview);
        mPTRListView.getRefreshableView().setDivider(new ColorDrawable(mResource.getColor(R.color.vlist_sperator_gray)));
        mPTRListView.getRefreshableView().setDividerHeight(0);

        // getHeader adds its header to mPTRListView, so it must run after the list view is found
        // above.
        getHeader();
    }

    private void getHeader() {
        imageHeader = inflater.inflate(R.layout.rhapsody_header_layout, null);
        // The header spans the full phone screen width and takes its height from a fixed dimension
        // resource.
        imageHeader.setLayoutParams(new AbsListView.LayoutParams(ZentaliaApplication.me.PhoneScreenWidth, mResource.getDimensionPixelOffset(R.dimen.width_150)));
        vheaderImg = (ImageView) imageHeader.findViewById(R.id.vcontent_header_img);

        voption = (Button) imageHeader.findViewById(R.id.voption);
        if (bAlarmMode)
            voption.setVisibility(View.INVISIBLE);
        else
            voption.setVisibility(View.VISIBLE);

        vpreset = (Button) imageHeader.findViewById(R.id.vpreset);
        vplay = (ImageView) imageHeader.findViewById(R.id.vplay);

        vpreset.setVisibility(View.GONE);

        // The header is added before the adapter is set below, which ListView on older platform
        // versions requires. It stays hidden until updateView receives at least one track.
        mPTRListView.getRefreshableView().addHeaderView(imageHeader);
        imageHeader.setVisibility(View.GONE);

        tracksAdapter = new RhapsodyTracksAdapter(FragRhapsodyPlaylistTracks.this);
        tracksAdapter.setAlarmMode(bAlarmMode);
        tracksAdapter.setOnItemMoreClickListener(trackItemMoreClickListener);
        mPTRListView.setAdapter(tracksAdapter);
    }

    /**
     * Per-track menu handler. The whole list is converted to AlbumInfo, so the dialog holds every
     * entry and uses position to pick the tapped one.
     */
    RhapsodyTracksAdapterBase.RhapsodyTrackAdapterImtemMoreClickListener trackItemMoreClickListener = new RhapsodyTracksAdapterBase.RhapsodyTrackAdapterImtemMoreClickListener() {
        @Override
        public void onItemMoreClicked(int position, List<Tracks> tracksList) {
            if (tracksList == null || tracksList.size() == 0) return;

            List<AlbumInfo> albumInfoList = new ArrayList<>();
            for (Tracks track : tracksList) {
                AlbumInfo albumInfo = RhapsodyAlbumInfo.convert(track, getSource());
                albumInfoList.add(albumInfo);
            }

            setAlbumInfos(albumInfoList, position);

            // Options 0 and 1 are hidden, 2 is shown, 3 is shown only for library playlists, and 9
            // and 10 are shown. The isTrack and isNextToPlay helpers set the states that depend on
            // the tapped track.
            setSongOptinoVisibilityRhapsody(0, false);
            setSongOptinoVisibilityRhapsody(1, false);
            setSongOptinoVisibilityRhapsody(2, true);
            setSongOptinoVisibilityRhapsody(3, fromLibrary);
            isTrackInMyMusic(tracksList.get(position));
            isTrackInMyMusic1(tracksList.get(position));

            isTrackInFavorites(tracksList.get(position));
            isNextToPlayEnble();
            setSongOptinoVisibilityRhapsody(9, true);
            setSongOptinoVisibilityRhapsody(10, true);

            showDlg(cview);
        }
    };

    /**
     * Removes the menu's track by sending the server the playlist without it. Example: tracks [A,
     * B, C] with pos 1 give tmpList [A, C] and removedTrack B. The list is changed locally only
     * when the request succeeds.
     */
    @Override
    public void optionRemoveFromPlaylistRhapsody() {
        if (!hasMoreDialog()) return;
        if (!fromLibrary)
            return;
        if (playlistTracks == null || playlistTracks.size() == 0) return;

        int pos = dlgSongOptions.pos;

        List<Tracks> tmpList = new ArrayList<>();
        Tracks removedTrack = null;

        for (int i = 0; i < playlistTracks.size(); i++) {
            if (pos == i) {
                removedTrack = playlistTracks.get(i);
            } else {
                tmpList.add(playlistTracks.get(i));
            }
        }

        // Removing the only track leaves tmpList empty, so a track-removal request is sent instead
        // of a reorder with an empty list. Both paths share the same callback.
        if (tmpList.size() == 0) {
            RhapsodyRequestAction.removeTracksFromPlaylistInLibrary(selectedUUID, playlist.id, new RemoveFromPlaylistListener(tmpList, removedTrack));

        } else {
            RhapsodyRequestAction.updateReorderPlaylistInLibrary(selectedUUID, tmpList, playlist.id, new RemoveFromPlaylistListener(tmpList, removedTrack));
        }

        // The menu closes as soon as the request is sent, without waiting for the response.
        if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
            dlgSongOptions.dismiss();
        }
    }

    class RemoveFromPlaylistListener extends IOkHttpRequestCallback {
        private List<Tracks> tmpList;
        private Tracks removedTrack;

        public RemoveFromPlaylistListener(List<Tracks> tmpList, Tracks removedTrack) {
            this.tmpList = tmpList;
            this.removedTrack = removedTrack;
        }

        @Override
        public void onSuccess(Object response) {
            // The field is assigned here because updateView stores only non-empty lists. After the
            // last track is removed, the field becomes the empty list and later menu positions
            // match the adapter.
            playlistTracks = tmpList;
            updateView(playlistTracks);

            // Toast text is the track name, then the remove-from string, then the playlists string
            // in upper case, separated by spaces.
            String msg = removedTrack.name + " " + SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_remove_from") + " " + SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Playlists").toUpperCase();
            ZentaliaApplication.me.toastMessage(getActivity(), true, msg);
        }

        @Override
        public void onFailure(Exception e) {

        }
    }

    @Override
    public void bindSlots() {
        vback.setOnClickListener(btnListener);
        vmore.setOnClickListener(btnListener);
        voption.setOnClickListener(btnListener);
        vpreset.setOnClickListener(btnListener);
        vplay.setOnClickListener(btnListener);
        mPTRListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isNeedUpgrade()) return;

                // List positions count header views first. With one header, tapping position 3
                // gives track index 2, and the range check drops taps on the header.
                int i = position - mPTRListView.getRefreshableView().getHeaderViewsCount();

                if (i < 0 || i >= playlistTracks.size()) return;

                if (FragRhapsodyPlaylistTracks.this.playlist == null) return;

                NapsterSourceItem item = new NapsterSourceItem();
                item.Name = playlist.name;
                item.Source = getSource();
                item.loginUserName = RhapsodySharedPreference.getInstance().getUserInfo(selectedUUID, getSource()).username;
                // The queue URL is built from the playlist-tracks template with the playlist id
                // and a fixed second argument. doPreset and clickPlayBtn use the same formula, so
                // all three refer to the same queue.
                item.SearchUrl = String.format(RhapsodyConstants.getPlaylist_Tracks(), playlist.id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");
                // In alarm mode the cover comes from the tapped track's album, and the tap selects
                // alarm music at index i instead of starting playback.
                if (bAlarmMode) {
                    item.PicUrl = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", playlistTracks.get(i).album.id);
                    setAlarm(item, i);
                    return;
                }

                RhapsodyGetUserInfoItem loginInfo = RhapsodySharedPreference.getInstance().getUserLoginInfo(getSource());
                // Login is flagged as 1, with the stored username as user id, only when the stored
                // login message equals "Auto_Define". Any other case, including missing info,
                // gives 0.
                if (loginInfo != null && loginInfo.msg != null && loginInfo.msg.equals("Auto_Define")) {
                    item.isLogin = 1;
                    item.userID = loginInfo.username;
                } else {
                    item.isLogin = 0;
                }

                // One empty AlbumInfo per track keeps the list the same size as the playlist, so
                // index i picks the starting entry of the pushed queue.
                List<AlbumInfo> trackAlbumInfoList = new ArrayList<>();
                for (int j = 0; j < playlistTracks.size(); j++) {
                    AlbumInfo albumInfo = new AlbumInfo();
                    trackAlbumInfoList.add(albumInfo);
                }

                // The playlist is recorded in the local recently played cache before the queue is
                // pushed.
                LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played", "favorite",
                        LPMSCovertUtil.INSTANCE.napsterCovert2LPPlayMusicList(playlist.covert2PlayItem(), item.SearchUrl));

                MusicPushHelper.playQueueWithSegment(item, trackAlbumInfoList, i);
                showPlayCtrl(true);
            }
        });
    }

    @Override
    public void initUtils() {
        // Pads the page so its content starts below the status bar.
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
    }

    /**
     * Builds a preset entry for the whole playlist: search id and page fields are zero, and there
     * is no album list, direct URL or metadata. The image is the same playlist artist image that
     * optionImage falls back to. PubPresetFuc takes it from there.
     */
    private void doPreset() {
        if (FragRhapsodyPlaylistTracks.this.playlist == null) return;

        PresetModeItem item = new PresetModeItem();
        item.activity = getActivity();
        item.parent = cview;
        item.search_id = 0L;
        item.searchUrl = String.format(RhapsodyConstants.getPlaylist_Tracks(), playlist.id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");
        item.title = playlist.name;
        item.search_page = 0;
        item.page_count = 0;
        item.strImgUrl = String.format("https://api.napster.com/imageserver/v2/playlists/%s/artists/images/1200x400.jpg", playlist.id);
        item.albumlist = null;
        item.queueName = playlist.name;
        item.sourceType = getSource();
        item.Url = null;
        item.Metadata = null;
        item.isRadio = false;

        item.loginUserName = RhapsodySharedPreference.getInstance().getUserInfo(selectedUUID, getSource()).username;

        PubPresetFuc pubPresetFuc = new PubPresetFuc();
        pubPresetFuc.doPresetRadios(item);
    }

    /**
     * The play button has three paths: select the playlist as alarm music, toggle the device if it
     * is already playing one of these tracks, or start the whole playlist.
     */
    private void clickPlayBtn() {
        if (bAlarmMode) {
            if (playlist == null) return;
            SourceItemBase item = new SourceItemBase();
            item.Name = playlist.name;
            item.Source = getSource();
            item.SearchUrl = String.format(RhapsodyConstants.getPlaylist_Tracks(), playlist.id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");
            item.PicUrl = String.format("https://api.napster.com/imageserver/v2/playlists/%s/albums/images/500x500.jpeg?montage=3x1", playlist.id);
            // Index 0 is passed in, so the alarm starts at the first track, stored as 1 by
            // setAlarm.
            setAlarm(item, 0);
            return;
        }
        DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
        if (deviceItem == null) return;
        DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
        // Besides answering, hasCurrPlayMusic refreshes the button icon when a track matches.
        boolean isCurrTrack = hasCurrPlayMusic(playlistTracks);
        // STOPPED and PAUSED_PLAYBACK send play, and PLAYING sends pause. Any other status is
        // written back unchanged. The expected status is stored locally at once, so the icon flips
        // before the device reports.
        if (isCurrTrack) {
            String playStatus = devInfoExt.getDlnaPlayStatus();
            if (playStatus.equals("STOPPED")) {
                ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPlay();
                playStatus = "PLAYING";
            } else if (playStatus.equals("PLAYING")) {
                ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPause();
                playStatus = "PAUSED_PLAYBACK";
            } else if (playStatus.equals("PAUSED_PLAYBACK")) {
                ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPlay();
                playStatus = "PLAYING";
            }
            devInfoExt.setDlnaPlayStatusByLocal(playStatus);

            updateViewPlayStatus(playStatus);
        } else {
            // Nothing of this playlist is playing, so the whole playlist is pushed from the start,
            // with one placeholder AlbumInfo at index 0.
            if (isNeedUpgrade()) return;

            if (playlist == null) return;

            NapsterSourceItem item = new NapsterSourceItem();
            item.Name = playlist.name;
            item.Source = getSource();
            item.loginUserName = RhapsodySharedPreference.getInstance().getUserInfo(selectedUUID, getSource()).username;
            item.SearchUrl = String.format(RhapsodyConstants.getPlaylist_Tracks(), playlist.id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");
            RhapsodyGetUserInfoItem loginInfo = RhapsodySharedPreference.getInstance().getUserLoginInfo(getSource());
            if (loginInfo != null && loginInfo.msg != null && loginInfo.msg.equals("Auto_Define")) {
                item.isLogin = 1;
                item.userID = loginInfo.username;
            } else {
                item.isLogin = 0;
            }

            LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played", "favorite",
                    LPMSCovertUtil.INSTANCE.napsterCovert2LPPlayMusicList(playlist.covert2PlayItem(), item.SearchUrl));

            AlbumInfo albumInfo = new AlbumInfo();
            MusicPushHelper.playQueueWithSegment(item, Arrays.asList(albumInfo), 0);
            showPlayCtrl(true);
        }
    }

    /**
     * Hands the chosen source to the alarm screen. LastPlayIndex is one-based: playIndex 0 is
     * stored as 1, and track index 4 as 5. Both callers reach this only in alarm mode, and the
     * cast throws if the host activity is not AlarmMusicSelectActivity.
     */
    private void setAlarm(SourceItemBase search_item, int playIndex) {
        ListInfoItem listItem = new ListInfoItem();
        listItem.SearchUrl = search_item.SearchUrl;
        listItem.LastPlayIndex = playIndex + 1;
        AlarmContextItem detail = new AlarmContextItem(getSource(), listItem);
        detail.setName(search_item.Name);
        detail.setAlbum_Cover(search_item.PicUrl);
        ((AlarmMusicSelectActivity) getActivity()).setAlarContextItem(detail);
    }

    /**
     * Returns true only when the device's track source contains this fragment's source and some
     * track id passes isCurrTrack. The loop stops at the first match and shows the device status
     * on the button. With a matching source and a null or empty list the icon is set to STOPPED.
     * With another source, or no match, the icon is left alone.
     */
    private boolean hasCurrPlayMusic(List<Tracks> playlistTracks) {
        boolean isCurrTrack = false;
        DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
        if (deviceItem == null) return isCurrTrack;
        DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
        if (devInfoExt.getDlnaTrackSource().contains(getSource())) {
            if (playlistTracks == null || playlistTracks.size() == 0) {
                updateViewPlayStatus("STOPPED");
            } else {
                for (int i = 0; i < playlistTracks.size(); i++) {
                    isCurrTrack = isCurrTrack(playlistTracks.get(i).id);
                    if (isCurrTrack) {
                        String playStatus = devInfoExt.getDlnaPlayStatus();
                        updateViewPlayStatus(playStatus);
                        break;
                    }
                }
            }
        }
        return isCurrTrack;
    }

    /**
     * Does nothing in alarm mode. The background is cleared first, so the transitioning background
     * does not linger once the status changes. TRANSITIONING shows an animated image, PLAYING one
     * drawable, and STOPPED, PAUSED_PLAYBACK and any other status share the other drawable.
     */
    private void updateViewPlayStatus(final String playStatus) {
        if (bAlarmMode)
            return;
        vplay.setBackground(null);

        if (playStatus.equals("STOPPED")) {
            vplay.setImageResource(R.drawable.select_icon_mymusic_pause);
        } else if (playStatus.equals("PLAYING")) {
            vplay.setImageResource(R.drawable.select_icon_mymusic_play);
        } else if (playStatus.equals("TRANSITIONING")) {
            XGlide.loadGif(vplay, R.drawable.play_transitioning, -1, -1);
            vplay.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
        } else {
            vplay.setImageResource(R.drawable.select_icon_mymusic_pause);
        }
    }

    /**
     * One listener serves the title-bar and header buttons, matched by view identity.
     */
    private View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v == vback) {
                FragmentTabUtils.popBack(FragRhapsodyPlaylistTracks.this);
            } else if (v == vmore) {
                // go to search page
                FragRhapsodySearch frag = new FragRhapsodySearch();
                FragmentTabUtils.addFragment(FragRhapsodyPlaylistTracks.this, frag, true);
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
     * Playlist-level menu. It holds a single AlbumInfo built from the playlist at position 0 and
     * shows option 1 for library playlists, otherwise option 0. Options 2 to 14 are hidden.
     */
    private void optionClicked() {
        List<AlbumInfo> albumInfoList = new ArrayList<>();
        AlbumInfo albumInfo = RhapsodyAlbumInfo.convert(playlist);
        albumInfoList.add(albumInfo);

        setAlbumInfos(albumInfoList, 0);

        setSongOptinoVisibilityRhapsody(1, fromLibrary);
        setSongOptinoVisibilityRhapsody(0, !fromLibrary);

        setSongOptinoVisibilityRhapsody(false, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14);

        showDlg(cview);
    }

    /**
     * This runs only from an open menu, for a library playlist, and with a playlist set. The
     * actual request waits for the confirmation dialog.
     */
    @Override
    public void optionDeletePlaylistRhapsody() {
        if (!hasMoreDialog()) return;
        if (!fromLibrary)
            return;
        if (playlist == null) return;
        deletePlaylist(playlist);
    }

    /**
     * Asks for confirmation before sending the removal. The callback is created on first use and
     * reused afterwards.
     */
    private void deletePlaylist(final Playlists p) {
        RhapsodyDlgUtils.showOptionDialog(getActivity(), SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Delete_Playlist"), SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Are_you_sure_you_want_to_delete_this_playlist_"),
                SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Cancel"), SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Delete"),
                new MessageDialog.MessageDlgClickListener() {

                    @Override
                    public void clickOption() {
                        RhapsodyDlgUtils.dismissMessageDlg();
                        if (deletePlaylistsListener == null)
                            deletePlaylistsListener = new RemovePlaylistFromLibraryListener();
                        RhapsodyRequestAction.removePlaylistFromLibrary(selectedUUID, p.id, deletePlaylistsListener);
                    }

                    @Override
                    public void clickCancel() {
                        RhapsodyDlgUtils.dismissMessageDlg();
                    }
                });
    }

    /**
     * On success the menu is closed, the parent list is updated with this playlist and the
     * fragment pops back, all on the UI thread. Without a handler nothing happens.
     */
    class RemovePlaylistFromLibraryListener extends IOkHttpRequestCallback {
        @Override
        public void onSuccess(Object response) {
            if (uihd == null) return;
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                        dlgSongOptions.dismiss();
                    }
                    if (fragMyPlaylist != null) {
                        fragMyPlaylist.updatePlaylist(playlist);
                    }
                    FragmentTabUtils.popBack(FragRhapsodyPlaylistTracks.this);
                }
            });
        }

        @Override
        public void onFailure(Exception e) {

        }
    }

    /**
     * Saving creates a new library playlist with the same name. Its tracks are added from the
     * creation callback once the new id is known.
     */
    @Override
    public void optionSavePlaylistRhapsody() {
        if (!hasMoreDialog()) return;
        if (playlist == null) return;

        if (createPlaylistListener == null)
            createPlaylistListener = new CreatePlaylistAndAddToLibraryListener();
        RhapsodyRequestAction.createPlaylistAndAddToLibrary(selectedUUID, playlist.name, createPlaylistListener);
    }

    /**
     * The onSuccess parameter shadows the playlist field: it is the newly created playlist, not
     * the one shown. If the server returns none, or no tracks are loaded, it stops and leaves the
     * menu open.
     */
    class CreatePlaylistAndAddToLibraryListener implements RhapsodyRequestListener.RhapsodyListRequestListener1<Playlists> {
        @Override
        public void onSuccess(Playlists playlist) {
            if (playlist == null) {
                return;
            }
            if (playlistTracks == null || playlistTracks.size() == 0) {
                return;
            }
            addTracksToPlaylist(playlistTracks, playlist);
        }

        /**
         * A failed creation only closes the menu, posted to the UI thread.
         */
        @Override
        public void onFailure(Throwable e) {
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                        dlgSongOptions.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Adds the full track list to playlist p in a single request. The single shared addListener
     * gets its target overwritten on each call, so failure cleanup removes the playlist from the
     * latest save.
     */
    private void addTracksToPlaylist(List<Tracks> tracksList, Playlists p) {
        if (tracksList == null || tracksList.size() == 0) return;

        uihd.post(new Runnable() {
            @Override
            public void run() {
                if (dlgSongOptions != null && dlgSongOptions.isShowing()) {
                    dlgSongOptions.dismiss();
                }
            }
        });

        if (addListener == null) {
            addListener = new UpdateReorderPlaylistInLibraryListener();
        }
        addListener.target = p;
        RhapsodyRequestAction.updateReorderPlaylistInLibrary(selectedUUID, tracksList, p.id, addListener);
    }

    UpdateReorderPlaylistInLibraryListener addListener = null;

    class UpdateReorderPlaylistInLibraryListener extends IOkHttpRequestCallback {
        Playlists target = null;

        /**
         * The toast is shown only after the server accepts the track list.
         */
        @Override
        public void onSuccess(Object response) {
            String msg = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Playlist_saved_to_My_Music");
            ZentaliaApplication.me.toastMessage(getActivity(), true, msg);
        }

        @Override
        public void onFailure(Exception e) {
            // The newly created playlist is removed again so no empty playlist stays behind.
            if (target != null)
                RhapsodyRequestAction.removePlaylistFromLibrary(selectedUUID, target.id, new IOkHttpRequestCallback() {
                    @Override
                    public void onSuccess(Object response) {
                    }

                    @Override
                    public void onFailure(Exception e) {
                    }
                });
            // The failure toast is shown whether or not a cleanup request was sent.
            String msg = SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Fail");
            ZentaliaApplication.me.toastMessage(getActivity(), true, msg);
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
     * Loading starts after the enter animation instead of in onCreateView. A loading dialog with a
     * 5000 ms limit appears, and after 150 ms the tracks given through setPlaylistTracks are
     * shown, or else a request is sent. Without a playlist nothing is loaded.
     */
    @Override
    protected void onFragAnimationEnd() {
        super.onFragAnimationEnd();

        if (playlist == null) return;
        showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_Loading____"), true, 5000L);
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (playlistTracks != null && playlistTracks.size() != 0) {
                    updateView(playlistTracks);
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                } else {
                    // The listener is created on first load and reused on later visits.
                    if (playlistTracksListener == null)
                        playlistTracksListener = new PlaylistTracksListener();
                    RhapsodyRequestAction.getPlaylistTracks(playlist.id, playlistTracksListener, true);
                }
            }
        }, 150L);
    }

    PlaylistTracksListener playlistTracksListener = null;

    /**
     * Both outcomes close the loading dialog and go through updateView. A failure shows the empty
     * view.
     */
    class PlaylistTracksListener implements RhapsodyRequestListener.RhapsodyListRequestListener<Tracks> {
        private int failCount = 0;

        @Override
        public void onSuccess(List<Tracks> resultList) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            failCount = 0;
            updateView(resultList);
        }

        @Override
        public void onFailure(Throwable t) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            failCount++;
            updateView(null);
        }
    }

    /**
     * A null or empty list hides the header, shows the no-tracks message, clears the adapter, and
     * may set the STOPPED icon. It leaves playlistTracks unchanged. A non-empty list is stored as
     * the current tracks. optionImage runs in both cases.
     */
    private void updateView(List<Tracks> tracksList) {
        if (tracksList == null || tracksList.size() == 0) {
            imageHeader.setVisibility(View.GONE);
            showEmptyView(cview, true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "napster_No_tracks_in_this_playlist"));
            if (tracksAdapter != null)
                tracksAdapter.setTracksList(null);
            hasCurrPlayMusic(null);
        } else {
            imageHeader.setVisibility(View.VISIBLE);
            showEmptyView(cview, false, null);
            playlistTracks = tracksList;
            if (tracksAdapter != null)
                tracksAdapter.setTracksList(tracksList);
            hasCurrPlayMusic(playlistTracks);
        }

        optionImage();
    }

    /**
     * The header picture is the first track's album cover when a first track exists. Otherwise it
     * is the playlist artist image, and nothing is loaded when both are missing. Since the header
     * is hidden while empty, the picture shows only with tracks.
     */
    private void optionImage() {
        if (playlistTracks != null && !playlistTracks.isEmpty()) {
            Tracks t = playlistTracks.get(0);
            if (t != null) {
                String imgUrl = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", t.album.id);
                setHeaderImage(vheaderImg, imgUrl);
                return;
            }
        }
        if (playlist == null) return;
        String url = String.format("https://api.napster.com/imageserver/v2/playlists/%s/artists/images/1200x400.jpg", playlist.id);
        setHeaderImage(vheaderImg, url);
    }

    /**
     * When a message reports the fragment hidden, rows are redrawn and the play icon is synced
     * again on the UI thread, so they match the device's current state.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject obj = (MessageMenuObject) data;
            if (obj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (uihd == null) return;
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tracksAdapter != null)
                            tracksAdapter.notifyDataSetChanged();
                        hasCurrPlayMusic(playlistTracks);
                    }
                });
            }
        }
    }

    /**
     * The parent list is called back after a successful playlist deletion.
     */
    public void setFragMyPlaylist(FragRhapsodyMyPlaylists fragMyPlaylist) {
        this.fragMyPlaylist = fragMyPlaylist;
    }

    public void setFromLibrary(boolean fromLibrary) {
        this.fromLibrary = fromLibrary;
    }

    /**
     * This must be called before the view is built, since initView reads the name and
     * onFragAnimationEnd needs the id.
     */
    public void setPlaylist(Playlists playlist) {
        this.playlist = playlist;
    }

    /**
     * Tracks given here are shown directly in onFragAnimationEnd without a network request.
     */
    public void setPlaylistTracks(List<Tracks> playlistTracks) {
        this.playlistTracks = playlistTracks;
    }
}
