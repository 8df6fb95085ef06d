/*
 * Shows one Tidal artist's page: a header with the artist image and heart, preset and play
 * buttons, over a list with sections for the artist's tracks, albums, EPs and singles, and
 * compilations. setInitData must supply the artist before the view is built. onActivityCreated
 * then sends four paged requests. trackListener counts their replies, failed or not, and once all
 * four are in, the non-null lists become adapter sections on the UI handler. A separate fetch of
 * the user's favourite artists sets the heart. Clicks either call TiDalRequestAction, push a play
 * queue to the current device, or open a detail, grid, list or search fragment in R.id.vfrag while
 * hiding this one.
 */
package com.galsaza.view.pagesmsccontent.tidal.mymusic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalsabex.SkinResourcesUtils;
import com.utils.glide.BitmapLoadingListener;
import com.utils.glide.GlideMgtUtil;
import com.utils.glide.ImageLoadConfig;
import com.galsaza.R;
import com.galsaza.action.tidal.TiDalRequestAction;
import com.galsaza.action.tidal.TiDalRequestURLContent;
import com.galsaza.action.tidal.TiDalSharedPrefer;
import com.galsaza.adapter.tidal.TidalWhatsNewMainAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalMainBaseItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.model.tidal.TidalWhatsNewMainItem;
import com.galsaza.model.tidal.obervable.MessageItem;
import com.galsaza.model.tidal.obervable.MessageType;
import com.galsaza.model.tidal.obervable.TidalObserInstaller;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.view.pagesmsccontent.FragTabUtils;
import com.galsaza.view.pagesmsccontent.musicttpod.BigPictureLoader;
import com.galsaza.view.pagesmsccontent.musicttpod.TtpodDetailsHeaderUtils;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Also an Observer, so menu messages sent when a fragment is hidden can make it re-apply its list
 * and play state.
 */
public class FragTabMyMusicGroupViewTracks extends FragTidalBase implements IInitView, Observer {
    private Button vback = null;
    private Button vmore = null;
    private TextView vtitle = null;
    /**
     * Request callbacks post all view changes through this handler instead of touching views
     * directly.
     */
    private Handler uihd = new Handler();;

    /**
     * Section lists for Tracks, ALBUMS, EPSANDSINGLES and COMPILATIONS, in that order. Each stays
     * null until its request succeeds, and a null list produces no section in refreshRelayout.
     */
    private List<TiDalTracksBaseItem> mOneList = null;
    private List<TiDalTracksBaseItem> mTwoList = null;
    private List<TiDalTracksBaseItem> mThreeList = null;
    private List<TiDalTracksBaseItem> mFourList = null;
    /**
     * The artist whose id drives every request and whose name is the title. Only setInitData
     * assigns it.
     */
    private TiDalMainBaseItem mItem = null;

    private Resources mResources = null;

    /**
     * Serves as the limit of the four section requests and also as the page size inside the queue
     * and preset search URLs, so both describe the same first page of 50.
     */
    private static final int PAGE_SIZE = 50;
    /**
     * Built once per instance and added to vlist in initView. refreshRelayout removes it when no
     * Tracks list arrived, and nothing shown here adds it back.
     */
    private View vHeadView = null;
    private ImageView vheaderImg = null;
    private Button vheart = null;
    private Button vpreset = null;
    private Button vplay = null;
    private ListView vlist = null;
    private TidalWhatsNewMainAdapter mMainAdapter = null;

    /**
     * Decides whether a heart click deletes or adds the favourite. It is set from the favourites
     * fetch and flipped by each successful add or delete.
     */
    private boolean IsHeartFavorites = false;

    private TiDalGetUserInfoItem userItem = null;

    /**
     * Only the value "artists" turns on the favourites lookup, the favourite check in praseItem
     * and the My Music notification.
     */
    private String mTrackType = "";

    /** 请求总数 */
    private int RequestCount = 0;
    /** 已返回数 */
    private int RequestIndex = 0;

    /**
     * Holds the last favourites list given to praseItem.
     */
    private List<TiDalTracksBaseItem> mFavoriteList = null;

    private static int mOffset = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls and reused.
        if (null == cview) {
            cview = inflater.inflate(R.layout.frag_tidal_mymusic_viewgroup_tracks, null);
        } else {
            // A view can only have one parent, so the reused view is detached from its old
            // container before it is returned again.
            if (null != cview.getParent()) {
                ViewGroup vg = (ViewGroup) cview.getParent();
                vg.removeView(cview);
            }
        }

        // initView creates a new adapter and sets it on vlist before bindSlots attaches listeners
        // to it. Running bindSlots first would bind to the previous adapter or to null.
        initView();

        bindSlots();

        initUtils();

        return cview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without an artist no request is sent and the empty view is shown straight away.
        if (null != mItem) {
            // searchFavorites only posts its request, so it goes out after the four section
            // requests have been sent.
            searchTracks();
            searchFavorites();
        } else {
            showEmptyView(true);
        }
    }

    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();

        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vmore = (Button) cview.findViewById(R.id.vmore);
        // The more button is forced visible here; its click opens the search page.
        vmore.setVisibility(View.VISIBLE);

        initPageView(cview);

        vlist = (ListView) cview.findViewById(R.id.vlist);

        // The title is taken from the artist name. The play queue later reuses this text as its
        // name.
        if (null != mItem)
            vtitle.setText(mItem.name);

        setEmptyText(cview, SkinResourcesUtils.getString("tidal_NO_Result"));
        // The empty view is hidden until a request fails with nothing to show.
        showEmptyView(false);

        // add header
        // The header is added before setAdapter, because older ListView versions reject
        // addHeaderView once an adapter is set.
        if (null == vHeadView) {
            vHeadView = initHeaderView();
            vlist.addHeaderView(vHeadView);
        }

        // This user's userId and sessionId are what the favourite add, delete and lookup requests
        // send.
        userItem = TiDalSharedPrefer.getInstance().getUserInfo(selectedUUID);
        // A new adapter is created on every initView, so any sections held by an earlier adapter
        // are dropped until refreshRelayout runs again.
        mMainAdapter = new TidalWhatsNewMainAdapter(getActivity());
        vlist.setAdapter(mMainAdapter);
    }

    @Override
    public void bindSlots() {
        vmore.setOnClickListener(btnListener);
        vback.setOnClickListener(btnListener);

        // Grid clicks come from the three album sections. "More" opens the full grid for one
        // section.
        mMainAdapter.setOnGridItemListener(new TidalWhatsNewMainAdapter.IOnGridViewItemListener() {
            @Override
            public void onGridItemClicked(int pos, String typeID) {
                FragTabMyMusicTracksDetail fragMore = new FragTabMyMusicTracksDetail();
                TiDalTracksBaseItem it = new TiDalTracksBaseItem();
                // typeID is compared without regard to case by upper-casing both sides, and pos
                // indexes the list of the matching section.
                if (typeID.toUpperCase().equals("ALBUMS".toUpperCase())) {
                    it = mTwoList.get(pos);
                    // The entry in the section list itself is changed: its album_id is set from
                    // song_id before it is handed to the detail page.
                    it.album_id = it.song_id;
                } else if (typeID.toUpperCase().equals("EPSANDSINGLES".toUpperCase())) {
                    it = mThreeList.get(pos);
                    it.album_id = it.song_id;
                } else if (typeID.toUpperCase().equals("COMPILATIONS".toUpperCase())) {
                    it = mFourList.get(pos);
                    it.album_id = it.song_id;
                }
                // This only returns on a null entry in the chosen list. A typeID matching no album
                // section passes on the new empty item.
                if (null == it)
                    return;


                fragMore.setInitData(it, typeID, false, true);

                // The new fragment is added into R.id.vfrag first, and then this one is hidden.
                FragTabUtils.addFrag(getActivity(), R.id.vfrag, fragMore, true);
                FragTabUtils.hide(getActivity(), FragTabMyMusicGroupViewTracks.this);
            }

            @Override
            public void onGridMoreClicked(int pos, TidalWhatsNewMainItem item) {
                FragTabMyMusicGridViewTracks fragMore = new FragTabMyMusicGridViewTracks();
                // The grid page gets a one-element list holding this artist, the shown title and
                // the track type of the clicked section.
                fragMore.setInitData(Arrays.asList(mItem), vtitle.getText().toString(), item.mTrackType);

                FragTabUtils.addFrag(getActivity(), R.id.vfrag, fragMore, true);
                FragTabUtils.hide(getActivity(), FragTabMyMusicGroupViewTracks.this);
            }
        });

        mMainAdapter.setOnListItemListener(new TidalWhatsNewMainAdapter.IOnListViewItemListener() {

            @Override
            public void onListItemClicked(int pos, String typeID) {
                // typeID is ignored here and pos is used as an index into mOneList.
                playTracks(pos);
            }

            @Override
            public void onListMoreClicked(int pos, TidalWhatsNewMainItem item) {
                FragTabMyMusicListViewTracks fragMore = new FragTabMyMusicListViewTracks();
                // Works like the grid "more" click, but opens the list page for the section's
                // track type.
                fragMore.setInitData(Arrays.asList(mItem), vtitle.getText().toString(), item.mTrackType);

                FragTabUtils.addFrag(getActivity(), R.id.vfrag, fragMore, true);
                FragTabUtils.hide(getActivity(), FragTabMyMusicGroupViewTracks.this);
            }

            @Override
            public void onListAdapterItemMoreClicked(int pos, List<TiDalTracksBaseItem> list) {
                // A null or empty list opens nothing.
                if (null != list && list.size() > 0) {
                    int size = list.size();
                    List<AlbumInfo> tmp = new ArrayList<AlbumInfo>();
                    for (int i = 0; i < size; i++) {
                        // Entries whose conversion returns null are skipped, while pos is passed
                        // on unchanged.
                        AlbumInfo item = TiDalTracksBaseItem.covert2AlbumInfo(list.get(i));
                        if (null != item)
                            tmp.add(item);
                    }

                    // The menu is set up with this sequence of option setters before showDlg opens
                    // it over vlist.
                    setAlbumInfos(tmp, pos);
                    setDelOption(false);
                    setFavoriteOption();
                    setTidalInherit(true);
                    setSingerOption(true);
                    setAlbumOption(true);
                    showDlg(vlist);
                }
            }
        });
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    /** 点击事情 */
    View.OnClickListener btnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Views are matched by identity. This listener also serves the header's heart, preset
            // and play buttons, which initHeaderView wires to it.
            if (v == vback) {
                FragTabUtils.popBack(getActivity());
            } else if (v == vmore) {
                FragTiDalSearchMain fragMore = new FragTiDalSearchMain();
                FragTabUtils.addFrag(getActivity(), R.id.vfrag, fragMore, true);
                FragTabUtils.hide(getActivity(), FragTabMyMusicGroupViewTracks.this);
            } else if (v == vpreset) {
                doPreset();
            } else if (v == vplay) {

                clickPlayBtn();
            } else if (v == vheart) {
                // The current favourite flag picks which request a click sends, and the matching
                // success listener flips the flag.
                if (IsHeartFavorites) {
                    delFavoriteArtist();
                } else {
                    exeAddFavoriteArtist();
                }
            }
        }
    };

    private void delFavoriteArtist() {
        // The progress dialog gets a fallback hide after 15 * 1000 = 15000 ms in case no reply
        // arrives. The listener also hides it on success or failure.
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Deleting____"));
        uihd.postDelayed(new Runnable() {

            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }, 15 * 1000);
        showEmptyView(false);
        String mID = "" + mItem.id;
        // The artist id is sent as a string, built by prefixing an empty string to the numeric id.
        TiDalRequestAction.getDelFavorites(userItem.userId, "artists", mID,
                userItem.sessionId, delArtistFavoriteListener);
    }

    private TiDalRequestAction.IOnTiDalRequestStatusListener delArtistFavoriteListener = new TiDalRequestAction.IOnTiDalRequestStatusListener() {

        @Override
        public void onSuccess(String msg) {
            if (null == uihd)
                return;
            uihd.post(new Runnable() {

                @Override
                public void run() {
                    if (null != getActivity()) {
                        MessageItem mi = null;
                        // For any track type other than "artists" the notification is sent with a
                        // null message.
                        if (mTrackType.equals("artists"))
                            mi = new MessageItem(MessageType.Type_My_Music_Artist);
                        TidalObserInstaller.me().notifyMyMusic(mi);
                    }
                    // The flag is flipped on the UI thread, so the next heart click sends the add
                    // request.
                    IsHeartFavorites = !IsHeartFavorites;
                    // After a delete the heart gets select_icon_heart, not the default drawable
                    // that setFavoriteBtnStatus uses.
                    vheart.setBackgroundResource(R.drawable.select_icon_heart);
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    ZentaliaApplication.me.toastMessage(getActivity(), true,
                            SkinResourcesUtils.getString("tidal_Delete_success"));
                }
            });
        }

        @Override
        public void onFailed(Throwable error) {
            if (null == uihd)
                return;
            uihd.post(new Runnable() {

                @Override
                public void run() {
                    // On failure the flag and the heart drawable stay as they were.
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    ZentaliaApplication.me.toastMessage(getActivity(), true,
                            SkinResourcesUtils.getString("tidal_Delete_fail"));
                }
            });
        }
    };

    /** 添加到最爱 */
    private void exeAddFavoriteArtist() {
        // Same 15-second fallback hide as in delFavoriteArtist.
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Please_wait"));
        uihd.postDelayed(new Runnable() {

            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }, 15 * 1000);
        showEmptyView(false);
        // "artistId" names the field that the artist id is sent under.
        TiDalRequestAction.getAddFavorites(userItem.userId, "artists", "artistId",
                "" + mItem.id, userItem.sessionId, addfavoritesListener);
    }

    private void clickPlayBtn() {
        DeviceItem curDev = ZentaliaApplication.me.CurrentDevice;
        // With no current device the click does nothing.
        if (null == curDev)
            return;
        DeviceInfoExt devExt = curDev.devInfoExt;

        // If the device is already playing one of this artist's tracks, the click toggles
        // playback. Otherwise it starts a new queue.
        if (hasCurrPlayMusic()) {
            String status = devExt.getDlnaPlayStatus();
            // Example: from PLAYING, makeDlnaPause is called, PAUSED_PLAYBACK is stored and the
            // button gets the pause drawable. A status other than these three sends no command and
            // is stored unchanged.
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
            // The new status is stored locally so the button and the next click use it without
            // waiting for the device to report back.
            devExt.setDlnaPlayStatusByLocal(status);
            updateViewPlayStatus(status);
        } else {
            // Nothing of this artist is playing, so a queue of all tracks starts at the first one.
            playTracks(0);
        }
    }

    /* 设备上是否在放相同的歌曲 */
    private boolean hasCurrPlayMusic() {
        DeviceItem curDev = ZentaliaApplication.me.CurrentDevice;
        if (null == curDev)
            return false;

        DeviceInfoExt devExt = curDev.devInfoExt;

        boolean b = false;
        // Only the Tracks section is compared. Album sections never count as "already playing".
        List<TiDalTracksBaseItem> mList = mOneList;
        if (null == mList)
            return false;
        for (int i = 0; i < mList.size(); i++) {
            AlbumInfo orig = mList.get(i);
            // All three of title, album and artist must be equal to the device's current item. The
            // loop stops at the first match.
            if (devExt.albumInfo.title.equals(orig.title) && devExt.albumInfo.album.equals(orig.album)
                    && devExt.albumInfo.artist.equals(orig.artist)) {
                b = true;
                break;
            }
        }

        return b;
    }

    private void updateViewPlayStatus(final String status) {
        // Posts to uihd so callers on any thread can update the button.
        uihd.post(new Runnable() {

            @Override
            public void run() {
                // STOPPED and PAUSED_PLAYBACK share one drawable. Any other status leaves the
                // button as it is.
                if (status.equals("STOPPED")) {
                    vplay.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
                } else if (status.equals("PLAYING")) {
                    vplay.setBackgroundResource(R.drawable.select_icon_mymusic_play);
                } else if (status.equals("PAUSED_PLAYBACK")) {
                    vplay.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
                }
            }
        });
    }

    /**
     * Called after each list refresh. The play button is only updated when the Tracks list is
     * non-empty, but the adapter is notified in every case.
     */
    public void refreshPlayStatus() {
        if (null != mOneList && mOneList.size() > 0) {
            DeviceItem curDev = ZentaliaApplication.me.CurrentDevice;
            if (null == curDev)
                return;
            DeviceInfoExt devExt = curDev.devInfoExt;

            if (hasCurrPlayMusic()) {
                updateViewPlayStatus(devExt.getDlnaPlayStatus());
            } else {
                // A device that is playing something else counts as stopped for this page.
                updateViewPlayStatus("STOPPED");
            }
        }

        if (null == mMainAdapter)
            return;

        mMainAdapter.notifyDataSetChanged();
    }

    /** 播放全部 */
    private void playTracks(int position) {
        // With no or empty Tracks list nothing is queued.
        if (null != mOneList && mOneList.size() > 0) {
            List<TiDalTracksBaseItem> mList = mOneList;
            int size = mList.size();
            List<AlbumInfo> tmp = new ArrayList<AlbumInfo>();
            // Entries that fail conversion to AlbumInfo are left out of the queue.
            for (int i = 0; i < size; i++) {
                AlbumInfo item = TiDalTracksBaseItem.covert2AlbumInfo(mList.get(i));
                if (null != item)
                    tmp.add(item);
            }

            String Name = vtitle.getText().toString();
            // The search URL describes the artist's first page of tracks, offset 0 and limit
            // PAGE_SIZE, which matches the list converted above.
            String SearchUrl = TiDalRequestURLContent.getTracksWithArtistUrl("artists",
                    "" + mItem.id, 0, PAGE_SIZE);
            SourceItemBase item = new SourceItemBase();
            item.Name = Name;
            item.Source = "Tidal";
            item.SearchUrl = SearchUrl;
            item.isRadio = false;
            // The user info is read here without selectedUUID, unlike the read in initView.
            TiDalGetUserInfoItem mUserInfo = TiDalSharedPrefer.getInstance().getUserInfo();
            // isLogin is set to 1 with the user id only when msg equals "Auto_Define". Otherwise
            // it is 0 and no user id is set.
            if (null != mUserInfo && null != mUserInfo.msg && mUserInfo.msg.equals("Auto_Define")) {
                item.isLogin = 1;
                item.userID = mUserInfo.userId;
            } else {
                item.isLogin = 0;
            }

            // The queue starts at the given position. withWaiting3sShowing is then called.
            MusicPushHelper.playQueueWithSegment(item, tmp, position);
            withWaiting3sShowing();
        }
    }

    /** preset 当前列表 */
    private void doPreset() {
        // Builds a preset from the Tracks list in the same way playTracks builds its queue.
        if (null != mOneList && mOneList.size() > 0) {
            List<AlbumInfo> templist = new ArrayList<AlbumInfo>();
            int size = mOneList.size();
            for (int i = 0; i < size; i++) {
                AlbumInfo item = TiDalTracksBaseItem.covert2AlbumInfo(mOneList.get(i));
                if (null != item)
                    templist.add(item);
            }
            String criteria = TiDalRequestURLContent.getTracksWithArtistUrl("artists",
                    "" + mItem.id, 0, PAGE_SIZE);
            String title = mItem.name;
            // Search id, page and page count are all 0. The cover is the first converted track's
            // art, and the queue name is the artist name followed by
            // PresetModeItem.getLocalFormatTime().
            PresetModeItem item = new PresetModeItem();
            item.activity = getActivity();
            item.parent = vlist;
            item.search_id = 0;
            item.searchUrl = criteria;
            item.title = title;
            item.search_page = 0;
            item.page_count = 0;
            item.strImgUrl = templist.get(0).albumArtURI;
            item.albumlist = templist;
            item.queueName = title + PresetModeItem.getLocalFormatTime();
            item.sourceType = "Tidal";
            item.isRadio = false;
            doPresetAlbums(item);
        }
    }

    /** 搜索喜欢乐队的状态 */
    private void searchFavorites() {

        if (null == uihd)
            return;
        // The request is posted to uihd, so it goes out after the current onActivityCreated call
        // returns.
        uihd.post(new Runnable() {

            @Override
            public void run() {
                if (mTrackType.equals("artists")) {
                    // Fetches the user's favourite artists from offset 0 with a limit of 100, so
                    // the heart is decided from those entries only.
                    TiDalRequestAction.getMMOthers(userItem.userId, "artists",
                            userItem.sessionId, "320x214", 0, 100, byTidalListener);
                }
            }
        });
    }

    /**
     * Stores the list and reports whether this artist is in it. Example: mItem.id 42 and entries
     * with Singer_ID 7 and 42 give true at the second entry. A null or empty list, or a track type
     * other than "artists", gives false.
     */
    private boolean praseItem(List<TiDalTracksBaseItem> item) {
        mFavoriteList = item;
        if (null == mFavoriteList)
            return false;

        boolean b = false;
        int size = mFavoriteList.size();
        for (int i = 0; i < size; i++) {
            TiDalTracksBaseItem o = mFavoriteList.get(i);
            if (mTrackType.equals("artists") && mItem.id == o.Singer_ID) {
                b = true;
                break;
            }
        }
        return b;
    }

    TiDalRequestAction.IOnTiDalRequestTracksDetailListener byTidalListener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {

        @Override
        public void onSuccess(String trackType, int total, List<TiDalTracksBaseItem> list) {
            if (null == uihd)
                return;
            final List<TiDalTracksBaseItem> tmp = list;
            uihd.post(new Runnable() {

                @Override
                public void run() {
                    // The flag and the heart are both set on the UI thread.
                    IsHeartFavorites = praseItem(tmp);
                    setFavoriteBtnStatus();
                }
            });
        }

        @Override
        public void onFailed(Throwable error) {
            // On failure the flag keeps its last value. setFavoriteBtnStatus posts its own work,
            // so it can be called directly here.
            setFavoriteBtnStatus();
        }
    };

    /**
     * Redraws the heart from IsHeartFavorites using the selected or default favourite drawable.
     */
    private void setFavoriteBtnStatus() {
        if (null == uihd)
            return;
        uihd.post(new Runnable() {

            @Override
            public void run() {
                if (IsHeartFavorites) {
                    vheart.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
                } else {
                    vheart.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_default);
                }
            }
        });
    }

    private TiDalRequestAction.IOnTiDalRequestStatusListener addfavoritesListener = new TiDalRequestAction.IOnTiDalRequestStatusListener() {

        @Override
        public void onSuccess(String msg) {
            if (null == uihd)
                return;
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    if (null != getActivity()) {
                        MessageItem mi = null;

                        if (mTrackType.equals("artists"))
                            mi = new MessageItem(MessageType.Type_My_Music_Artist);

                        TidalObserInstaller.me().notifyMyMusic(mi);
                    }
                    // The flag is flipped, not set to true, so the result depends on the state
                    // before the add.
                    IsHeartFavorites = !IsHeartFavorites;


                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    // The heart is drawn selected directly, whatever the flipped flag now says.
                    vheart.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
                    ZentaliaApplication.me.toastMessage(getActivity(), true,
                            SkinResourcesUtils.getString("tidal_Added_successfully"));
                }
            });
        }

        @Override
        public void onFailed(Throwable error) {
            if (null == uihd)
                return;
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    ZentaliaApplication.me.toastMessage(getActivity(), true,
                            SkinResourcesUtils.getString("tidal_Added_failed"));
                }
            });
        }
    };

    /** 初始化参考数据源 */
    public void setInitData(TiDalMainBaseItem item, String trackType) {
        // A null item is ignored, and the earlier artist, type and counters stay in place.
        if (null == item)
            return;
        mTrackType = trackType;
        // Four matches the four requests sent by searchTracks (Tracks, ALBUMS, EPSANDSINGLES,
        // COMPILATIONS). Both counters must be reset here before searchTracks runs, or the page is
        // rebuilt after the wrong number of replies. Each instance of this fragment keeps its own
        // counters.
        RequestCount = 4;
        RequestIndex = 0;
        // Set last, once the counters are reset for this artist.
        mItem = item;
    }

    /**
     * Sends the four section requests. Each reply, success or failure, advances RequestIndex in
     * trackListener.
     */
    private void searchTracks() {
        if (null == mItem)
            return;

        // The progress dialog is hidden by refreshRelayout, by onFailed or by the 15000 ms
        // fallback, whichever runs first.
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Please_wait"));
        uihd.postDelayed(new Runnable() {

            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }, 15 * 1000);
        showEmptyView(false);
        // Tracks ask for 320x320 images and the three album types for 160x160. All four use offset
        // 0 and PAGE_SIZE, and share trackListener, which tells the replies apart by trackType.
        TiDalRequestAction.getTracksWithArtists("artists", "" + mItem.id, "320x320",
                "Tracks", 0, PAGE_SIZE, trackListener);

        TiDalRequestAction.getAlbumsWithArtist("artists", "" + mItem.id, "160x160",
                "ALBUMS", 0, PAGE_SIZE, trackListener);

        TiDalRequestAction.getAlbumsWithArtist("artists", "" + mItem.id, "160x160",
                "EPSANDSINGLES", 0, PAGE_SIZE, trackListener);

        TiDalRequestAction.getAlbumsWithArtist("artists", "" + mItem.id, "160x160",
                "COMPILATIONS", 0, PAGE_SIZE, trackListener);

    }

    TiDalRequestAction.IOnTiDalRequestTracksDetailListener trackListener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {

        @Override
        public void onSuccess(final String trackType, final int total, final List<TiDalTracksBaseItem> list) {
            // The counter is advanced before any other check, so each reply counts once toward
            // RequestCount.
            RequestIndex++;

            if (null == uihd) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                return;
            }

            // A trackType outside the four known names still counts as a reply but is stored
            // nowhere.
            if (trackType.equals("Tracks")) {
                mOneList = list;
            } else if (trackType.equals("ALBUMS")) {
                mTwoList = list;
            } else if (trackType.equals("EPSANDSINGLES")) {
                mThreeList = list;
            } else if (trackType.equals("COMPILATIONS")) {
                mFourList = list;
            }

            // The build runs when the last reply arrives, whatever order the replies come in.
            // Example: if replies 1 to 3 succeed and the fourth succeeds, this branch posts
            // refreshRelayout. If the fourth fails, onFailed does instead.
            if (RequestIndex >= RequestCount) {
                uihd.post(new Runnable() {

                    @Override
                    public void run() {
                        refreshRelayout();
                    }
                });
            }
        }

        @Override
        public void onFailed(Throwable error) {
            // A failure still counts as a reply. Here it hides the progress dialog, builds the
            // sections if this was the last reply, and picks the empty view from those sections or
            // from what the adapter already holds.
            RequestIndex++;

            if (null == uihd) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                return;
            }

            uihd.post(new Runnable() {

                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);

                    boolean built = false;
                    if (RequestIndex >= RequestCount) {
                        refreshRelayout();
                        // refreshRelayout hands its sections to the adapter in a later post, so a
                        // section built from any received list counts as shown here.
                        built = null != mOneList || null != mTwoList || null != mThreeList || null != mFourList;
                    }

                    if (null == mMainAdapter)
                        return;
                    if (built || (null != mMainAdapter.getCurrList() && mMainAdapter.getCurrList().size() > 0)) {
                        showEmptyView(false);
                    } else {
                        showEmptyView(true);
                    }
                }
            });
        }
    };

    /** 添加 header */
    private View initHeaderView() {
        // Without an activity no header is built and null is returned.
        if (null == getActivity())
            return null;

        View headView = null;
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_album_header_001, null);
        // The header spans the screen width at two fifths of that height, e.g. 1080 wide gives
        // 1080 * 2 / 5 = 432 high.
        AbsListView.LayoutParams p = new AbsListView.LayoutParams(ZentaliaApplication.me.PhoneScreenWidth,
                ZentaliaApplication.me.PhoneScreenWidth * 2 / 5);
        headView.setLayoutParams(p);

        vheaderImg = (ImageView) headView.findViewById(R.id.vcontent_header_img);
        vheart = (Button) headView.findViewById(R.id.vheart);
        vpreset = (Button) headView.findViewById(R.id.vpreset);
        vplay = (Button) headView.findViewById(R.id.vplay);

        // The preset button is hidden, so doPreset is only reachable if it is shown again.
        if (null != vpreset)
            vpreset.setVisibility(View.INVISIBLE);

        // A default image stays up until the artist image URL arrives.
        vheaderImg.setImageResource(R.drawable.sourcemanage_tidalhome_017);
        // mItem.id is read here, so setInitData must have supplied a non-null artist before
        // onCreateView runs.
        TiDalRequestAction.getArtistImageUrlWithArtistID(mItem.id + "",
                new TiDalRequestAction.IOnTiDalRequestStatusListener() {

                    @Override
                    public void onSuccess(final String msg) {
                        if (null == uihd)
                            return;
                        uihd.post(new Runnable() {

                            @Override
                            public void run() {
                                // The URL is also stored on mItem, so it travels with the item
                                // handed to the grid and list pages.
                                mItem.imgUrl = msg;
                                freshHeadBackground(msg);
                            }
                        });
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        if (null == uihd)
                            return;
                        uihd.post(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the default image is set again.
                                vheaderImg.setImageResource(R.drawable.sourcemanage_tidalhome_017);
                            }
                        });
                    }
                });

        // The heart is forced visible, and all three header buttons share btnListener.
        vheart.setVisibility(View.VISIBLE);
        vheart.setOnClickListener(btnListener);
        vplay.setOnClickListener(btnListener);
        vpreset.setOnClickListener(btnListener);
        return headView;
    }

    private void freshHeadBackground(String url) {
        // The same default drawable serves as placeholder, error image and fallback.
        int resId = R.drawable.sourcemanage_tidalhome_017;

        // The bitmap is requested at screen width by the width_150 dimension.
        ImageLoadConfig.OverrideSize mOverrideSize = new ImageLoadConfig.OverrideSize(
                ZentaliaApplication.me.PhoneScreenWidth, (int) getResources().getDimension(R.dimen.width_150));
        // Copies the default config and changes it: bitmap output, memory cache allowed, source
        // images cached on disk, fixed size, default drawable for placeholder and error.
        ImageLoadConfig mImageLoadConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false).setAsBitmap(true).setPlaceHolderResId(resId).setErrorResId(resId)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE).setSize(mOverrideSize).build();
        GlideMgtUtil.loadBitmap(getContext(), url, mImageLoadConfig, new BitmapLoadingListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // A loaded bitmap goes through TtpodDetailsHeaderUtils.setHeaderImage, not
                // straight into the ImageView.
                TtpodDetailsHeaderUtils.setHeaderImage(vheaderImg, bitmap);
            }

            @Override
            public void onError() {
                // On a load error the default drawable is loaded through BigPictureLoader.
                BigPictureLoader.loadImage(vheaderImg, getActivity(), resId);
            }
        });
    }

    /**
     * Rebuilds every section from the current lists in a fixed order: Tracks, ALBUMS,
     * EPSANDSINGLES, then COMPILATIONS. Only non-null lists become sections.
     */
    private void refreshRelayout() {
        List<TidalWhatsNewMainItem> mCurrList = new ArrayList<TidalWhatsNewMainItem>();
        if (null != mOneList) {
            TidalWhatsNewMainItem item = new TidalWhatsNewMainItem();
            // The Tracks section has mShowNum 3, while the album sections use 4.
            item.mShowNum = 3;
            item.mTrackType = "Tracks";
            // Entries are copied into the section's own list. An empty but non-null list still
            // yields a section.
            item.mCurrList.addAll(mOneList);
            mCurrList.add(item);
        }else{
            // Without a Tracks list the header with its play and heart buttons is removed from the
            // list.
            if (null != vHeadView)
                vlist.removeHeaderView(vHeadView);
        }

        if (null != mTwoList) {
            TidalWhatsNewMainItem item = new TidalWhatsNewMainItem();
            item.mShowNum = 4;
            item.mTrackType = "ALBUMS";
            item.mCurrList.addAll(mTwoList);
            mCurrList.add(item);
        }

        if (null != mThreeList) {
            TidalWhatsNewMainItem item = new TidalWhatsNewMainItem();
            item.mShowNum = 4;
            item.mTrackType = "EPSANDSINGLES";
            item.mCurrList.addAll(mThreeList);
            mCurrList.add(item);
        }

        if (null != mFourList) {
            TidalWhatsNewMainItem item = new TidalWhatsNewMainItem();
            item.mShowNum = 4;
            item.mTrackType = "COMPILATIONS";
            item.mCurrList.addAll(mFourList);
            mCurrList.add(item);
        }
        // refreshCurrList posts the adapter update, so the dialog is hidden before the new
        // sections appear.
        refreshCurrList(mCurrList);
        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
    }

    private void refreshCurrList(final List<TidalWhatsNewMainItem> list) {
        if (null == uihd)
            return;
        // The adapter is changed on the UI handler. refreshPlayStatus runs after the list is set,
        // so the play button matches the new Tracks list.
        uihd.post(new Runnable() {

            @Override
            public void run() {
                mMainAdapter.setCurrList(list);
                mMainAdapter.notifyDataSetChanged();
                refreshPlayStatus();
            }
        });

    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Only a fragment-hide menu message re-applies the adapter's current list, which also
        // re-runs refreshPlayStatus through refreshCurrList.
        if (data instanceof MessageMenuObject) {
            MessageMenuObject obj = (MessageMenuObject) data;
            if (obj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (null != mMainAdapter) {
                    refreshCurrList(mMainAdapter.getCurrList());
                }
            }
        }
    }

    private void updateTheme() {

    }
}
