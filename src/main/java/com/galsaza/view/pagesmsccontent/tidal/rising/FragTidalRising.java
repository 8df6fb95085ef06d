/*
 * Shows the Rising page of the TIDAL source as up to three sections (playlists, albums and
 * tracks), each filled by its own request. Each onResume calls searching, which shows a loading
 * dialog and asks for the Rising feature list. listener keeps a non-empty answer in mFeaturedList,
 * and searchTracks then requests one page per section type from the first feature item that has
 * that type. trackListener stores each answer in its list field; once as many answers as requests
 * have come in, refreshRelayout shows the non-empty sections or the no-result view and closes the
 * dialog. Grid clicks open a detail page, track clicks queue the whole track list for playback or
 * set an alarm, and the header buttons open search or a full section page.
 */
package com.galsaza.view.pagesmsccontent.tidal.rising;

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

public class FragTidalRising extends FragTidalBase implements IInitView, Observer {
    private Button vback = null;
    private Button vmore = null;
    private TextView vtitle = null;
    /**
     * Handler() binds to the Looper of the thread that constructs the fragment, so every Runnable
     * posted here, including the result handling in listener, runs on that thread.
     */
    private Handler uihd = new Handler();
    /**
     * Closes the loading dialog; searching posts it as the 20 s fallback.
     */
    private final Runnable mProgDlgTimeout = new Runnable() {
        @Override
        public void run() {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
        }
    };
    private Resources mResources = null;
    private LinearLayout playlistsContent = null;
    private RelativeLayout playlistsTitle = null;
    private TextView playlistsGroup = null;
    private TextView playlistsMore = null;
    private ExpendGridView playlistsGird = null;
    private LinearLayout albumsContent = null;
    private RelativeLayout albumsTitle = null;
    private TextView albumsGroup = null;
    private TextView albumsMore = null;
    private ExpendGridView albumsGird = null;
    private LinearLayout tracksContent = null;
    private RelativeLayout tracksTitle = null;
    private TextView tracksGroup = null;
    private TextView tracksMore = null;
    private ExpendListView tracksGrid = null;
    /**
     * Holds all three sections; showNoResult swaps it with emptyContent so only one of the two is
     * visible.
     */
    private LinearLayout tidalrisingContent = null;
    private RelativeLayout emptyContent = null;
    private TextView emptyHInt = null;
    /**
     * Feature list from the last non-empty getRising answer; searchTracks, tracksItemClicked and
     * the section "more" buttons all read feature paths from it, and it stays null until the first
     * non-empty answer.
     */
    private List<TiDalMainBaseItem> mFeaturedList = null;
    /**
     * Section contents, each set from the answer of its request type in trackListener, read by
     * refreshRelayout and indexed by position in the click handlers.
     */
    private List<TiDalTracksBaseItem> mPlaylistsList = null;
    private List<TiDalTracksBaseItem> mALbumsList = null;
    private List<TiDalTracksBaseItem> mTracksList = null;
    private TiDalWhatsNewGridViewAdapter playlistsAdapter = null;
    private TiDalWhatsNewGridViewAdapter albumsAdapter = null;
    private TiDalWhatsNewListViewAdapter tracksAdapter = null;
    /**
     * Each section request asks for up to 50 items, and tracksItemClicked builds its play URL with
     * the same size, so the queue URL names the page that was shown.
     */
    private static final int PAGE_SIZE = 50;
    private int RequestCount = 0;
    /**
     * RequestCount and RequestIndex belong to this instance and are reset by each searchTracks.
     * They count the section requests issued and answered.
     */
    private int RequestIndex = 0;
    /**
     * Private and never assigned in this class, so every request and play URL here uses offset 0.
     */
    private static int mOffset = 0;

    /**
     * Called from the "more" control of a track row. Converts the whole list to AlbumInfo,
     * dropping any item that converts to null, then sets which entries the base-class dialog
     * offers (delete off, singer and album on) and opens it over tracksGrid with pos as the chosen
     * index. A null or empty list does nothing.
     */
    TiDalWhatsNewListViewAdapter.OnMoreItemClickListener albumInfoListener = new TiDalWhatsNewListViewAdapter.OnMoreItemClickListener() {
        @Override
        public void onItemClick(int pos,List<TiDalTracksBaseItem> mList) {
            if(mList != null && mList.size() > 0){
                int len = mList.size();
                List<AlbumInfo> albumInfosList = new ArrayList<AlbumInfo>();
                for(int i = 0; i < len; i++){
                    AlbumInfo albumInfo = TiDalTracksBaseItem.covert2AlbumInfo(mList.get(i));
                    if (albumInfo!= null) {
                        albumInfosList.add(albumInfo);
                    }
                }
                setAlbumInfos(albumInfosList,pos);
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // cview outlives a single createView call; inflating and wiring only when it is null keeps
        // the existing views, adapters and listeners when the view is requested again.
        if (null == cview) {
            cview = inflater.inflate(R.layout.frag_tidal_universe,null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();
        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vmore = (Button) cview.findViewById(R.id.vmore);
        // vmore is forced visible; btnListener opens search from it.
        vmore.setVisibility(View.VISIBLE);
        initPageView(cview);
        vtitle.setText(SkinResourcesUtils.getString("tidal_TIDAL_Rising"));
        playlistsContent = (LinearLayout) cview
                .findViewById(R.id.content_playlists);
        playlistsTitle = (RelativeLayout) cview
                .findViewById(R.id.vtitle_playlists);
        playlistsGroup = (TextView) cview.findViewById(R.id.grounp_playlists);
        playlistsMore = (TextView) cview.findViewById(R.id.vmore_playlists);
        playlistsGird = (ExpendGridView) cview.findViewById(R.id.vgrid_playlists);
        playlistsMore.setText(SkinResourcesUtils.getString("tidal_More"));
        playlistsAdapter = new TiDalWhatsNewGridViewAdapter(getActivity(), "playlists", 2);
        playlistsGird.setAdapter(playlistsAdapter);
        playlistsGroup.setText(SkinResourcesUtils.getString("tidal_Playlists").toUpperCase());
        // Each section starts hidden; refreshRelayout shows it only when its list has items.
        playlistsContent.setVisibility(View.GONE);
        albumsContent = (LinearLayout) cview
                .findViewById(R.id.content_albums);
        albumsTitle = (RelativeLayout) cview
                .findViewById(R.id.vtitle_albums);
        albumsGroup = (TextView) cview.findViewById(R.id.grounp_albums);
        albumsMore = (TextView) cview.findViewById(R.id.vmore_albums);
        albumsGird = (ExpendGridView) cview.findViewById(R.id.vgrid_albums);
        albumsMore.setText(SkinResourcesUtils.getString("tidal_More"));
        albumsAdapter = new TiDalWhatsNewGridViewAdapter(getActivity(), "albums", 2);
        albumsGird.setAdapter(albumsAdapter);
        albumsGroup.setText(SkinResourcesUtils.getString("tidal_Albums").toUpperCase());
        albumsContent.setVisibility(View.GONE);
        tracksContent = (LinearLayout) cview
                .findViewById(R.id.content_tracks);
        tracksTitle = (RelativeLayout) cview
                .findViewById(R.id.vtitle_tracks);
        tracksGroup = (TextView) cview.findViewById(R.id.grounp_tracks);
        tracksMore = (TextView) cview.findViewById(R.id.vmore_tracks);
        tracksGrid = (ExpendListView) cview.findViewById(R.id.vgrid_tracks);
        tracksMore.setText(SkinResourcesUtils.getString("tidal_More"));
        tracksAdapter = new TiDalWhatsNewListViewAdapter(getActivity(),10);
        // bAlarmMode comes from the base class; tracksItemClicked checks it again to choose
        // between playing and setting an alarm.
        tracksAdapter.setAlarmMode(bAlarmMode);
        tracksGrid.setAdapter(tracksAdapter);
        tracksGroup.setText(SkinResourcesUtils.getString("tidal_Tracks").toUpperCase());
        tracksContent.setVisibility(View.GONE);
        tidalrisingContent = (LinearLayout) cview.findViewById(R.id.layout_content);
        emptyContent = (RelativeLayout) cview.findViewById(R.id.emtpy_layout);
        emptyHInt = (TextView) cview.findViewById(R.id.emtpy_textview);
        emptyHInt.setText(SkinResourcesUtils.getString("tidal_NO_Result"));
    }

    @Override
    public void bindSlots() {
        // All five header and "more" controls share btnListener, which tells them apart by view
        // identity.
        vback.setOnClickListener(btnListener);
        vmore.setOnClickListener(btnListener);
        playlistsMore.setOnClickListener(btnListener);
        albumsMore.setOnClickListener(btnListener);
        tracksMore.setOnClickListener(btnListener);
        // Adapter callbacks pass a position in the list that refreshRelayout gave the adapter,
        // which is the same list object held in the matching field, so the handlers index that
        // field.
        playlistsAdapter.setOnItemClickedListener(new TiDalWhatsNewGridViewAdapter.IOnItemClickedListener() {

            @Override
            public void onItemClicked(int postion) {
                playListsItemClicked(postion);
            }
        });
        albumsAdapter.setOnItemClickedListener(new TiDalWhatsNewGridViewAdapter.IOnItemClickedListener() {

            @Override
            public void onItemClicked(int postion) {
                albumsItemClicked(postion);
            }
        });
        tracksAdapter.setOnItemClickedListener(new TiDalWhatsNewListViewAdapter.IOnItemClickedListener() {

            @Override
            public void onItemClicked(int postion) {
                tracksItemClicked(postion);
            }
        });

        //更多处理
        tracksAdapter.setOnMoreItemClickListener(albumInfoListener);
    }

    // Play the clicked track, or set it as alarm in alarm mode
    private void tracksItemClicked(int postion) {
        // In play mode, a click on the track already playing on the current device only reveals
        // the play panel and does not restart playback.
        if (!bAlarmMode) {
            boolean isPlaySame = isPlaysing(mTracksList.get(postion));
            if (isPlaySame) {
                showPlayCtrl(false);
                return;
            }
        }

        // A missing or empty track list ends the click here.
        if (mTracksList == null || mTracksList.size() <= 0) {
            return;
        }

        //AlbumInfo
        int len = mTracksList.size();
        // The queue holds every track in the section, not just the clicked one, and postion
        // becomes the start index within it.
        List<AlbumInfo> albumInfosList = new ArrayList<AlbumInfo>();
        for(int i = 0; i < len; i++){
            AlbumInfo albumInfo = TiDalTracksBaseItem.covert2AlbumInfo(mTracksList.get(i));
            if (albumInfo != null) {
                albumInfosList.add(albumInfo);
            }
        }

        String tidalGuidUrl = "";
        //获取tidalGuidUrl
        String track = vtitle.getText().toString();
        boolean find = false;
        int flag = -1;
        // Picks the first feature item with tracks, the same rule searchTracks uses, so the URL
        // below names the same request that filled mTracksList.
        for (int i = 0; i < mFeaturedList.size(); i++) {
            TiDalMainBaseItem featuredItem = mFeaturedList.get(i);
            if (featuredItem != null) {
                if (featuredItem.hasTracks) {
                    flag = i;
                    find = true;
                    break;
                }
            }
        }

        // Without a tracks feature item there is no URL to play from, so the click is ignored.
        if (!find) return;

        TiDalMainBaseItem featuredItem = mFeaturedList.get(flag);
        if (featuredItem == null) {
            return;
        }

        // Built from offset mOffset and PAGE_SIZE, matching the parameters of the section request.
        tidalGuidUrl =  TiDalRequestURLContent.getTracksUrl("rising", featuredItem.path, "tracks", mOffset, PAGE_SIZE);
        SourceItemBase sourceItemBase = new SourceItemBase();
        sourceItemBase.Name = track;
        sourceItemBase.Source = "Tidal";
        sourceItemBase.SearchUrl = tidalGuidUrl;
        sourceItemBase.isRadio = false;
        // In alarm mode the name becomes the clicked track title, then " - ", then the localized
        // Rising label, and the queue goes to setAlarm instead of the device.
        if (bAlarmMode) {
            sourceItemBase.Name = mTracksList.get(postion).title + " - " + SkinResourcesUtils.getString("tidal_TIDAL_Rising");
            setAlarm(sourceItemBase,albumInfosList,postion);
        }else{
            TiDalGetUserInfoItem userInfoItem = TiDalSharedPrefer.getInstance()
                    .getUserInfo();
            // Only a stored user whose msg is exactly "Auto_Define" marks the source as logged in
            // and attaches its userId. A missing user, a null msg or any other msg sends isLogin
            // 0.
            if (userInfoItem != null && userInfoItem.msg != null && userInfoItem.msg.equals("Auto_Define")) {
                sourceItemBase.isLogin = 1;
                sourceItemBase.userID = userInfoItem.userId;
            }else{
                sourceItemBase.isLogin = 0;
            }
            // Starts the queue on the device at postion, then shows the play panel with a 3 s
            // loading dialog.
            MusicPushHelper.playQueueWithSegment(sourceItemBase, albumInfosList, postion);
            showPlayCtrl(true);
        }
    }

    //点击专辑处理
    private void albumsItemClicked(int postion) {
        FragTabGenresTracksDetail fragMSCTracksList = new FragTabGenresTracksDetail();
        TiDalTracksBaseItem intent = new TiDalTracksBaseItem();
        // The album grid item is converted with covert2TracksBaseItem, and its song_id is copied
        // into album_id before the detail page receives it in "albums" mode.
        intent = TiDalTracksBaseItem.covert2TracksBaseItem(mALbumsList.get(postion));
        intent.album_id = intent.song_id;
        fragMSCTracksList.setInitData(intent, "albums");
        // The detail page is added into R.id.vfrag and this fragment is hidden through
        // FragTabUtils, not popped.
        FragTabUtils.addFrag(getActivity(), R.id.vfrag, fragMSCTracksList, true);
        FragTabUtils.hide(getActivity(), this);
    }

    // Open the detail page of the clicked playlist
    private void playListsItemClicked(int postion) {
        FragTabGenresTracksDetail fragMSCTracksList = new FragTabGenresTracksDetail();
        TiDalTracksBaseItem intent = new TiDalTracksBaseItem();
        // Unlike albums, the playlist item is handed over as it is, with no conversion.
        fragMSCTracksList.setInitData(mPlaylistsList.get(postion), "playlists");
        FragTabUtils.addFrag(getActivity(), R.id.vfrag, fragMSCTracksList, true);
        FragTabUtils.hide(getActivity(), this);
    }

    @Override
    public void initUtils() {
        // updateTheme reads mResources, which initView sets; onCreateView calls initView before
        // initUtils, so the order holds.
        super.initUtils();
        updateTheme();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including a return from a page this fragment opened, so the
        // sections show the latest answer.
        searching();
    }

    private void searching() {
        ZentaliaApplication.me.showProgDlg(getActivity(),  true, SkinResourcesUtils.getString("tidal_Loading____"));
        // Hides the loading dialog after 20 s even if no callback ever arrives. The timeout of an
        // earlier load is cancelled first.
        uihd.removeCallbacks(mProgDlgTimeout);
        uihd.postDelayed(mProgDlgTimeout, 20000);
        showEmptyView(false);
        // The request is posted rather than made directly, so it runs after the current work on
        // uihd's thread.
        uihd.post(new Runnable() {

            @Override
            public void run() {
                TiDalRequestAction.getRising(listener);
            }
        });
    }

    TiDalRequestAction.IOnTiDalRequestMainDetailsListener listener = new TiDalRequestAction.IOnTiDalRequestMainDetailsListener() {

        @Override
        public void onSuccess(final List<TiDalMainBaseItem> currList) {

            // If uihd is null, the dialog is still closed here so it does not wait for the 20 s
            // fallback.
            if (null == uihd) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                return;
            }
            uihd.post(new Runnable() {

                @Override
                public void run() {
                    // A non-empty result is kept in mFeaturedList, and the section requests start.
                    // The progress dialog stays up until refreshRelayout closes it. An empty
                    // result closes the dialog and shows the no-result view.
                    if (null != currList && currList.size() > 0) {
                        showNoResult(false);
                        mFeaturedList = currList;
                        searchTracks(currList);
                        return;
                    }
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    showNoResult(true);
                }
            });
        }

        @Override
        public void onFailed(Throwable e) {

            if (null == uihd) {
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

    TiDalRequestAction.IOnTiDalRequestTracksDetailListener trackListener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {

        @Override
        public void onSuccess(final String type,final int total, final List<TiDalTracksBaseItem> currList) {
            // The count rises before anything else, so success and failure both move the batch
            // toward completion. For example, with RequestCount 3, the third answer of any kind
            // triggers refreshRelayout.
            RequestIndex++;
            if (null == uihd) {
                return;
            }
            // type is the section string that searchTracks passed to getTracks; any other value
            // stores nothing but is still counted.
            if (type.equals("playlists")) {
                mPlaylistsList = currList;
            }else if(type.equals("albums")){
                mALbumsList = currList;
            }else if(type.equals("tracks")){
                mTracksList = currList;
            }
            // Refresh once every pending request has answered
            if(RequestIndex >= RequestCount){
                refreshRelayout();
            }
        }

        @Override
        public void onFailed(Throwable e) {
            // A failed section leaves its list field as it was, and refreshRelayout decides
            // visibility from the lists present.
            RequestIndex++;
            if(RequestIndex >= RequestCount){
                refreshRelayout();
            }
        }
    };

    /**
     * Scans the feature list once. For each of playlists, albums and tracks, it records the index
     * of the first item that flags that type and adds one to RequestCount. The counters are reset
     * before any request is sent, so answers are counted against this batch's total. It then sends
     * one getTracks request per type found, each with its own image size string, all answering to
     * trackListener. Example: items [playlists+albums, tracks] give flags 0, 0, 1 and RequestCount
     * 3.
     */
    private void searchTracks(List<TiDalMainBaseItem> list) {
        if (null == list || list.size() <= 0) {
            return;
        }

        boolean findPlaylists = false;
        boolean findAlbums = false;
        boolean findTracks = false;
        int playlistsFlag = -1;
        int albumsFlag = -1;
        int trackFlag = -1;
        RequestIndex = 0;
        RequestCount = 0;
        int len = list.size();
        for (int i = 0; i < len; i++) {
            TiDalMainBaseItem featuredItem = list.get(i);
            if (featuredItem != null) {

                if(!findPlaylists && featuredItem.hasPlaylists){
                    findPlaylists = true;
                    RequestCount++;
                    playlistsFlag = i;
                }

                if(!findAlbums && featuredItem.hasAlbums){
                    findAlbums = true;
                    RequestCount++;
                    albumsFlag = i;
                }
                if(!findTracks && featuredItem.hasTracks){
                    findTracks = true;
                    RequestCount++;
                    trackFlag = i;
                }
            }
        }

        if(findPlaylists){
            TiDalRequestAction.getTracks("rising",
                    list.get(playlistsFlag).path,"playlists","320x214",mOffset,PAGE_SIZE,trackListener);
        }

        if(findAlbums){
            TiDalRequestAction.getTracks("rising",
                    list.get(albumsFlag).path,"albums","160x160",mOffset,PAGE_SIZE,trackListener);
        }

        if(findTracks){
            TiDalRequestAction.getTracks("rising",
                    list.get(trackFlag).path,"tracks","320x320",mOffset,PAGE_SIZE,trackListener);
        }
    }

    /**
     * b, c and d flag a null or empty playlists, albums and tracks list. If all three are set, the
     * no-result view replaces the content. Otherwise each non-empty section is shown and its
     * adapter gets the list, and each empty one is hidden. The loading dialog is closed on both
     * paths.
     */
    private void refreshRelayout() {

        boolean b = false;
        boolean c = false;
        boolean d = false;
        if(null == mPlaylistsList || 0 == mPlaylistsList.size()){
            b = true;
        }
        if(null == mALbumsList || 0 == mALbumsList.size()){
            c = true;
        }
        if(null == mTracksList || 0 == mTracksList.size()){
            d = true;
        }

        if (b && c && d) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            showNoResult(true);
            return;
        }

        if (b) {
            playlistsContent.setVisibility(View.GONE);
        }else{
            playlistsContent.setVisibility(View.VISIBLE);
            playlistsAdapter.setCurrList(mPlaylistsList);
            playlistsAdapter.notifyDataSetChanged();
        }

        if (c) {
            albumsContent.setVisibility(View.GONE);
        }else{
            albumsContent.setVisibility(View.VISIBLE);
            albumsAdapter.setCurrList(mALbumsList);
            albumsAdapter.notifyDataSetChanged();
        }

        if (d) {
            tracksContent.setVisibility(View.GONE);
        }else{
            tracksContent.setVisibility(View.VISIBLE);
            tracksAdapter.setCurrList(mTracksList);
            tracksAdapter.notifyDataSetChanged();
        }
        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
    }

    /**
     * True only when the title, album and artist of the current device's album info all equal the
     * item's, compared with equals. It returns false when there is no current device.
     */
    private boolean isPlaysing(TiDalTracksBaseItem item){
        DeviceItem mDeviceItem = ZentaliaApplication.me.CurrentDevice;
        if (mDeviceItem == null) {
            return false;
        }
        DeviceInfoExt devInfoExt = mDeviceItem.devInfoExt;
        if(((AlbumInfo)devInfoExt.albumInfo).title
                .equals(item.title)
                && devInfoExt.albumInfo.album
                        .equals(item.album)
                && devInfoExt.albumInfo.artist
                        .equals(item.artist)){

            return true;
        }else{
            return false;
        }
    }

    /**
     * Opens the sliding play panel when an SDK helper exists. With isChanged true, it also shows
     * the loading dialog and closes it 3 s later. A click on the track already playing passes
     * false and only gets the panel.
     */
    private void showPlayCtrl(boolean isChanged) {
        if (ZentaliaApplication.me.mSDKHelper != null) {
            ZentaliaApplication.me.mSDKHelper.showSlidingUpPanel(getActivity(), true);
        }
        if(isChanged){
            ZentaliaApplication.me.showProgDlg(getActivity(),  true, SkinResourcesUtils.getString("tidal_Loading____"));
            uihd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            }, 3000);
        }
    }

    /**
     * true shows only the empty view; false shows only the section content.
     */
    private void showNoResult(boolean bool) {
        if (bool) {
            tidalrisingContent.setVisibility(View.GONE);
            emptyContent.setVisibility(View.VISIBLE);
        }else{
            tidalrisingContent.setVisibility(View.VISIBLE);
            emptyContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // The base class handles the message first. Only a TYPE_FRAGMENT_HIDE message then posts a
        // redraw of the track rows on uihd.
        super.update(observable, data);
        if (data instanceof MessageMenuObject){
            MessageMenuObject mo = (MessageMenuObject) data;
            if(mo.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE){
                if (uihd == null) {
                    return;
                }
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
     * Tints each section's header icon with the small-button colour and its "more" arrow with the
     * normal colour, then sets the text colour of both labels. A tinted drawable that comes back
     * null is skipped, so that label keeps its colour but gets no icon.
     */
    private void updateTheme() {
        int normalColor = GlobalUIConfig.color_normal;
        int smallbtnDest = GlobalUIConfig.color_small_btn_color;
        Drawable drawable = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, mResources.getDrawable(R.drawable.sourcemanage_tidalhome_005), smallbtnDest);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            playlistsGroup.setCompoundDrawables(drawable, null, null, null);
        }
        playlistsGroup.setTextColor(normalColor);
        // This single tinted "more" drawable instance is set on all three "more" labels, and its
        // bounds are set again before each use with the same values.
        Drawable drawableMore = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, mResources.getDrawable(R.drawable.select_icon_menu_local_more), GlobalUIConfig.color_normal);
        if (drawableMore != null) {
            drawableMore.setBounds(0, 0, drawableMore.getMinimumWidth(), drawableMore.getMinimumHeight());
            playlistsMore.setCompoundDrawables(null, null, drawableMore, null);
        }
        playlistsMore.setTextColor(normalColor);

        drawable = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, mResources.getDrawable(R.drawable.sourcemanage_tidalhome_009), smallbtnDest);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            albumsGroup.setCompoundDrawables(drawable, null, null, null);
        }
        albumsGroup.setTextColor(normalColor);
        if (drawableMore != null) {
            drawableMore.setBounds(0, 0, drawableMore.getMinimumWidth(), drawableMore.getMinimumHeight());
            albumsMore.setCompoundDrawables(null, null, drawableMore, null);
        }
        albumsMore.setTextColor(normalColor);
        drawable = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, mResources.getDrawable(R.drawable.sourcemanage_tidalhome_010), smallbtnDest);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tracksGroup.setCompoundDrawables(drawable, null, null, null);
        }
        tracksGroup.setTextColor(normalColor);
        if (drawableMore != null) {
            drawableMore.setBounds(0, 0, drawableMore.getMinimumWidth(), drawableMore.getMinimumHeight());
            tracksMore.setCompoundDrawables(null, null, drawableMore, null);
        }
        tracksMore.setTextColor(normalColor);
    }

    View.OnClickListener btnListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Views are matched by identity against the fields, so a click from any other view
            // does nothing.
            if (view == vback) {
                FragTabUtils.popBack(getActivity());
            } else if (view == vmore) {
                FragTiDalSearchMain fragTiDalSearchMain = new FragTiDalSearchMain();
                FragTabUtils.addFrag(getActivity(), R.id.vfrag, fragTiDalSearchMain, true);
                FragTabUtils.hide(getActivity(), FragTidalRising.this);
            } else if (view == playlistsMore) {
                FragTabRisingGridViewTracks fragMSCTracksList = new FragTabRisingGridViewTracks();
                // The section page receives the whole feature list, not a single item, along with
                // the page title and the section type.
                fragMSCTracksList.setInitData(mFeaturedList,vtitle.getText().toString(),"playlists");
                FragTabUtils.addFrag(getActivity(), R.id.vfrag, fragMSCTracksList, true);
                FragTabUtils.hide(getActivity(), FragTidalRising.this);
            } else if (view == albumsMore) {
                FragTabRisingGridViewTracks fragMSCTracksList = new FragTabRisingGridViewTracks();
                fragMSCTracksList.setInitData(mFeaturedList,vtitle.getText().toString(),"albums");
                FragTabUtils.addFrag(getActivity(), R.id.vfrag, fragMSCTracksList, true);
                FragTabUtils.hide(getActivity(), FragTidalRising.this);
            } else if (view == tracksMore) {
                // Tracks open a list page, while playlists and albums open a grid page.
                FragTabRisingListViewTracks fragMSCTracksList = new FragTabRisingListViewTracks();
                fragMSCTracksList.setInitData(mFeaturedList,vtitle.getText().toString(),"tracks");
                FragTabUtils.addFrag(getActivity(), R.id.vfrag, fragMSCTracksList, true);
                FragTabUtils.hide(getActivity(), FragTidalRising.this);
            }
        }
    };

}
