/*
 * Shows a discovery page with up to three sections (playlists, albums and tracks) that load in two
 * stages. On each resume, searching requests the featured section list, and its success handler
 * keeps that list and hands it to searchTracks. searchTracks picks the first entry offering each
 * content type and sends one page request per type. trackListener stores each reply, and once the
 * reply counter catches up with the request counter, refreshRelayout shows or hides each section
 * and closes the loading dialog. Clicks open detail or full-list fragments, or build a play queue
 * or an alarm from the track list.
 */
package com.galsaza.view.pagesmsccontent.tidal.discovery;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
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

public class FragTidalDiscovery extends FragTidalBase implements IInitView, Observer {
    private Button vback = null;
    private Button vmore = null;
    private TextView vtitle = null;
    /**
     * Page length sent with every section request and with the play-queue URL built in
     * tracksItemClicked.
     */
    private final int PAGE_SIZE = 50;
    /**
     * Static, so all instances of this fragment share it. Nothing in this class changes it, so
     * every request starts at offset zero.
     */
    private static int  mOffset  = 0;

    /**
     * Created with the fragment, and used both to post network replies back for UI work and to
     * schedule the delayed dialog dismissals.
     */
    private Handler uihd = new Handler();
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

    private LinearLayout tidalDiscoveryContent = null;
    private RelativeLayout emptyContent = null;
    private TextView emptyHInt = null;

    /**
     * Featured sections from the first request. The More buttons pass it on, and tracksItemClicked
     * searches it again to rebuild the tracks URL.
     */
    private List<TiDalMainBaseItem> mFeaturedList = null;
    /**
     * Filled by trackListener, one list per section type. A failed reply leaves the old value in
     * place.
     */
    private List<TiDalTracksBaseItem> mPlaylistsList = null;
    private List<TiDalTracksBaseItem> mALbumsList = null;
    private List<TiDalTracksBaseItem> mTracksList = null;

    private TiDalWhatsNewGridViewAdapter playlistsAdapter = null;
    private TiDalWhatsNewGridViewAdapter albumsAdapter = null;
    private TiDalWhatsNewListViewAdapter tracksAdapter = null;

    /**
     * The inflated view is cached in cview, so initView, bindSlots and initUtils run only on the
     * first call. Later calls return the same tree with its adapters and listeners already
     * attached.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_tidal_universe, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    /**
     * Must run before bindSlots and updateTheme, because both use the views and adapters assigned
     * here.
     */
    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();

        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.VISIBLE);

        vtitle.setText(SkinResourcesUtils.getString("tidal_TIDAL_Discovery"));
        initPageView(cview);

        playlistsContent = (LinearLayout) cview.findViewById(R.id.content_playlists);
        playlistsTitle = (RelativeLayout) cview.findViewById(R.id.vtitle_playlists);
        playlistsGroup = (TextView) cview.findViewById(R.id.grounp_playlists);
        playlistsMore = (TextView) cview.findViewById(R.id.vmore_playlists);
        playlistsGird = (ExpendGridView) cview.findViewById(R.id.vgrid_playlists);

        playlistsMore.setText(SkinResourcesUtils.getString("tidal_More"));

        playlistsAdapter = new TiDalWhatsNewGridViewAdapter(getActivity(), "playlists", 2);
        playlistsGird.setAdapter(playlistsAdapter);

        playlistsGroup.setText(SkinResourcesUtils.getString("tidal_Playlists").toUpperCase());
        // All three sections start hidden. refreshRelayout shows each one only after its data has
        // arrived and proved non-empty.
        playlistsContent.setVisibility(View.GONE);

        albumsContent = (LinearLayout) cview.findViewById(R.id.content_albums);
        albumsTitle = (RelativeLayout) cview.findViewById(R.id.vtitle_albums);
        albumsGroup = (TextView) cview.findViewById(R.id.grounp_albums);
        albumsMore = (TextView) cview.findViewById(R.id.vmore_albums);
        albumsGird = (ExpendGridView) cview.findViewById(R.id.vgrid_albums);

        albumsMore.setText(SkinResourcesUtils.getString("tidal_More"));

        albumsAdapter = new TiDalWhatsNewGridViewAdapter(getActivity(), "albums", 2);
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
        // Alarm mode is copied into the track adapter here, once, when the view is first built.
        tracksAdapter.setAlarmMode(bAlarmMode);
        tracksGrid.setAdapter(tracksAdapter);

        tracksGroup.setText(SkinResourcesUtils.getString("tidal_Tracks").toUpperCase());
        tracksContent.setVisibility(View.GONE);

        tidalDiscoveryContent = (LinearLayout) cview.findViewById(R.id.layout_content);
        emptyContent = (RelativeLayout) cview.findViewById(R.id.emtpy_layout);
        emptyHInt = (TextView) cview.findViewById(R.id.emtpy_textview);
        emptyHInt.setText(SkinResourcesUtils.getString("tidal_NO_Result"));
    }

    @Override
    public void bindSlots() {
        vback.setOnClickListener(btnListener);
        vmore.setOnClickListener(btnListener);
        playlistsMore.setOnClickListener(btnListener);
        albumsMore.setOnClickListener(btnListener);
        tracksMore.setOnClickListener(btnListener);

        playlistsAdapter.setOnItemClickedListener(new TiDalWhatsNewGridViewAdapter.IOnItemClickedListener() {
            @Override
            public void onItemClicked(int pos) {
                playListsItemClicked(pos);
            }
        });

        albumsAdapter.setOnItemClickedListener(new TiDalWhatsNewGridViewAdapter.IOnItemClickedListener() {
            @Override
            public void onItemClicked(int pos) {
                albumsItemClicked(pos);
            }
        });

        tracksAdapter.setOnItemClickedListener(new TiDalWhatsNewListViewAdapter.IOnItemClickedListener() {
            @Override
            public void onItemClicked(int pos) {
                tracksItemClicked(pos);
            }
        });

        tracksAdapter.setOnMoreItemClickListener(albumInfoListener);
    }

    /**
     * Handles the per-track "more" action. It converts the adapter's list to AlbumInfo entries,
     * skipping any that convert to null, and gives them with the position to the base-class menu.
     * It sets that menu's options and opens the dialog over the tracks list. An empty or null list
     * does nothing.
     */
    TiDalWhatsNewListViewAdapter.OnMoreItemClickListener albumInfoListener = new TiDalWhatsNewListViewAdapter.OnMoreItemClickListener() {
        @Override
        public void onItemClick(int pos, List<TiDalTracksBaseItem> list) {

            if (list != null && list.size() > 0) {
                int nSize = list.size();
                List<AlbumInfo> albumInfos = new ArrayList<AlbumInfo>();
                for (int i = 0; i < nSize; i++) {
                    TiDalTracksBaseItem obj = list.get(i);
                    AlbumInfo album = TiDalTracksBaseItem.covert2AlbumInfo(obj);
                    if (album != null) albumInfos.add(album);
                }

                setAlbumInfos(albumInfos, pos);

                // The menu is configured for this source: no delete entry, artist and album
                // entries enabled, and the inherit flag set before the dialog is shown.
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
     * Compares the clicked view by identity with the stored buttons. Each navigation adds a new
     * fragment into the vfrag container and then hides this one.
     */
    View.OnClickListener btnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == vback) {
                FragTabUtils.popBack(getActivity());
            } else if (v == vmore) {
                FragTiDalSearchMain main = new FragTiDalSearchMain();
                FragTabUtils.addFrag(getActivity(), R.id.vfrag, main, true);
                FragTabUtils.hide(getActivity(), FragTidalDiscovery.this);
            } else if (v == playlistsMore) {
                FragTabDiscoveryGridViewTracks f = new FragTabDiscoveryGridViewTracks();
                // The whole featured list goes along with the page title and a type string. The
                // same featured list serves all three More buttons, and only the type string
                // differs.
                f.setInitData(mFeaturedList, vtitle.getText().toString(), "playlists");
                FragTabUtils.addFrag(getActivity(), R.id.vfrag, f, true);
                FragTabUtils.hide(getActivity(), FragTidalDiscovery.this);
            } else if (v == albumsMore) {
                FragTabDiscoveryGridViewTracks f = new FragTabDiscoveryGridViewTracks();
                f.setInitData(mFeaturedList, vtitle.getText().toString(), "albums");
                FragTabUtils.addFrag(getActivity(), R.id.vfrag, f, true);
                FragTabUtils.hide(getActivity(), FragTidalDiscovery.this);
            } else if (v == tracksMore) {
                FragTabDiscoveryListViewTracks f = new FragTabDiscoveryListViewTracks();
                f.setInitData(mFeaturedList, vtitle.getText().toString(), "tracks");
                FragTabUtils.addFrag(getActivity(), R.id.vfrag, f, true);
                FragTabUtils.hide(getActivity(), FragTidalDiscovery.this);
            }
        }
    };


    /**
     * Tapping the track that is already playing on the current device (outside alarm mode) only
     * opens the player panel. Otherwise a queue is built from every track in the section, starting
     * at pos. In alarm mode the same queue is handed to setAlarm instead of being played.
     */
    private void tracksItemClicked(int pos) {
        if (!bAlarmMode && isPlaysing(mTracksList.get(pos))) {
            showPlayCtrl(false);
        } else {
            if (mTracksList != null && mTracksList.size() > 0) {
                int nSize = mTracksList.size();
                List<AlbumInfo> albumInfos = new ArrayList<AlbumInfo>();
                for (int i = 0; i < nSize; i++) {
                    TiDalTracksBaseItem obj = mTracksList.get(i);
                    AlbumInfo album = TiDalTracksBaseItem.covert2AlbumInfo(obj);
                    if (album != null) albumInfos.add(album);
                }

                String path = null;
                String name = vtitle.getText().toString();

                // find the first featured section that has tracks
                int index = -1;
                boolean bExist = false;
                for (int i = 0; i < mFeaturedList.size(); i++) {
                    TiDalMainBaseItem mainItem = mFeaturedList.get(i);
                    if (mainItem != null && mainItem.hasTracks) {
                        index = i;
                        bExist = true;
                        break;
                    }
                }

                // With no tracks section there is no URL to build, so nothing is played or set.
                if (!bExist) return;

                TiDalMainBaseItem item = mFeaturedList.get(index);
                if (item == null) return;
                // Rebuilds the first page of the section with the same offset and size as the
                // original request, so the queue's search URL matches what is on screen.
                String url = TiDalRequestURLContent.getTracksUrl("discovery", item.path, "tracks", mOffset, PAGE_SIZE);
                path = url;

                SourceItemBase base = new SourceItemBase();
                base.Name = name;
                base.Source = "Tidal";
                base.SearchUrl = path;
                base.isRadio = false;

                if (bAlarmMode) {
                    // For an alarm the name is the tapped track's title, then " - " and the
                    // localized discovery title, instead of the page title.
                    base.Name = mTracksList.get(pos).title + " - " + SkinResourcesUtils.getString("tidal_TIDAL_Discovery");
                    setAlarm(base, albumInfos, pos);
                    return;
                }

                TiDalGetUserInfoItem uInfo = TiDalSharedPrefer.getInstance().getUserInfo();
                // The login flag and user id are set only when the stored user info exists and its
                // msg is exactly "Auto_Define"; in every other case isLogin is 0.
                if (uInfo != null && uInfo.msg != null && uInfo.msg.equals("Auto_Define")) {
                    base.isLogin = 1;
                    base.userID = uInfo.userId;
                } else {
                    base.isLogin = 0;
                }

                MusicPushHelper.playQueueWithSegment(base, albumInfos, pos);
                // Passing true also shows the loading dialog for three seconds after the queue is
                // pushed.
                showPlayCtrl(true);

            }
        }
    }

    /**
     * The album's song_id is copied into album_id before the detail page opens. The first
     * TiDalTracksBaseItem created is replaced at once, so the change lands on the object stored in
     * mALbumsList.
     */
    private void albumsItemClicked(int pos) {
        FragTabGenresTracksDetail f = new FragTabGenresTracksDetail();
        TiDalTracksBaseItem albums = new TiDalTracksBaseItem();
        albums = mALbumsList.get(pos);
        albums.album_id = albums.song_id;
        f.setInitData(albums, "albums");
        FragTabUtils.addFrag(getActivity(), R.id.vfrag, f, true);
        FragTabUtils.hide(getActivity(), FragTidalDiscovery.this);
    }

    private void playListsItemClicked(int pos) {
        FragTabGenresTracksDetail f = new FragTabGenresTracksDetail();
        f.setInitData(mPlaylistsList.get(pos), "playlists");
        FragTabUtils.addFrag(getActivity(), R.id.vfrag, f, true);
        FragTabUtils.hide(getActivity(), FragTidalDiscovery.this);
    }

    @Override
    public void initUtils() {
        super.initUtils();
        updateTheme();
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so returning to this page fetches the featured list and all
        // sections again.
        super.onResume();
        searching();
    }

    private void searching() {
        // The dialog is also closed after 20000 ms by the delayed runnable. That covers replies
        // that never arrive, since the normal paths close it themselves.
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Loading____"));
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }, 20000);

        showEmptyView(false);
        // The request is posted rather than called directly, so it starts on a later pass of the
        // handler's message loop, after the empty view is hidden.
        uihd.post(new Runnable() {
            @Override
            public void run() {
                TiDalRequestAction.getDiscovery(listener);
            }
        });
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            final MessageMenuObject obj = (MessageMenuObject) data;
            if (obj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (uihd == null) return;
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tracksAdapter != null) tracksAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }


    /**
     * Reply to the featured-list request. Both paths do their UI work inside a runnable posted to
     * uihd. If the handler is null they only close the dialog.
     */
    TiDalRequestAction.IOnTiDalRequestMainDetailsListener listener = new TiDalRequestAction.IOnTiDalRequestMainDetailsListener() {
        @Override
        public void onSuccess(final List<TiDalMainBaseItem> list) {
            if (uihd == null) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                return;
            }
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    // A non-empty list keeps the loading dialog open, because searchTracks or
                    // refreshRelayout closes it later. An empty list closes it now and shows the
                    // no-result view.
                    if (list != null && list.size() > 0) {
                        showNoResult(false);
                        mFeaturedList = list;
                        searchTracks(list);
                    } else {
                        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                        showNoResult(true);
                    }
                }
            });

        }

        @Override
        public void onFailed(Throwable error) {
            if (uihd == null) {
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
     * Both counters belong to this instance and carry over from one search to the next.
     * RequestCount grows by one for each section request sent, and RequestIndex by one for each
     * reply, success or failure.
     */
    private int  RequestCount = 0;
    private int  RequestIndex = 0;
    /**
     * Scans the featured list once and records the index of the first non-null entry for each
     * content type. An entry can supply more than one type. For example, with entries A
     * (playlists, tracks) and B (albums, tracks), it picks playlists and tracks from A (index 0)
     * and albums from B (index 1), and RequestCount grows by 3.
     */
    private void searchTracks(List<TiDalMainBaseItem> list) {
        if (list != null && list.size() > 0) {

            int nSize = list.size();
            boolean hasPlaylists = false;
            boolean hasAlbums = false;
            boolean hasTracks = false;
            int indexPlaylists = -1;
            int indexAlbums = -1;
            int indexTracks = -1;

            for (int i = 0; i < nSize; i++) {
                TiDalMainBaseItem mainItem = list.get(i);
                if (mainItem == null) continue;
                if (!hasPlaylists && mainItem.hasPlaylists) {
                    RequestCount++;
                    hasPlaylists = true;
                    indexPlaylists = i;
                }

                if (!hasAlbums && mainItem.hasAlbums) {
                    RequestCount++;
                    hasAlbums = true;
                    indexAlbums = i;
                }

                if (!hasTracks && mainItem.hasTracks) {
                    RequestCount++;
                    hasTracks = true;
                    indexTracks = i;
                }

            }

            // With no matching section nothing is requested, so no reply will close the dialog and
            // it is closed here.
            if (!hasPlaylists && !hasAlbums && !hasTracks) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }

            // 歌单
            if (hasPlaylists) {
                String path = list.get(indexPlaylists).path;
                // Each type is requested with its own size string and the shared offset and page
                // size. All three replies go to trackListener.
                TiDalRequestAction.getTracks("discovery", path, "playlists", "320x214", mOffset, PAGE_SIZE, trackListener);
            }

            // 专辑
            if (hasAlbums) {
                String path = list.get(indexAlbums).path;
                TiDalRequestAction.getTracks("discovery", path, "albums", "160x160", mOffset, PAGE_SIZE, trackListener);
            }

            // 歌曲
            if (hasTracks) {
                String path = list.get(indexTracks).path;
                TiDalRequestAction.getTracks("discovery", path, "tracks", "320x320", mOffset, PAGE_SIZE, trackListener);
            }

        }
    }

    /**
     * Collects the section replies. The type string of a success picks the list to fill. A failure
     * carries no type, so it only advances the counter. refreshRelayout runs once RequestIndex
     * reaches RequestCount. For example, after three requests it runs on the third reply, whatever
     * order the replies arrive in.
     */
    TiDalRequestAction.IOnTiDalRequestTracksDetailListener trackListener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {
        @Override
        public void onSuccess(final String type, final int total, final List<TiDalTracksBaseItem> list) {
            RequestIndex++;
            // With no handler the reply is still counted, but its data is dropped and no refresh
            // happens.
            if (uihd == null) return;

            if (type.equals("playlists")) {
                mPlaylistsList = list;
            } else if (type.equals("albums")) {
                mALbumsList = list;
            } else if (type.equals("tracks")) {
                mTracksList = list;
            }

            if (RequestIndex >= RequestCount) {
                refreshRelayout();
            }
        }

        @Override
        public void onFailed(Throwable error) {
            RequestIndex++;
            if (RequestIndex >= RequestCount) {
                refreshRelayout();
            }
        }
    };

    /**
     * Each section is shown only when its list is non-empty, and its adapter gets the list before
     * redrawing. When all three are empty, the no-result view replaces the content. Both branches
     * close the loading dialog.
     */
    private void refreshRelayout() {
        boolean isNoPlaylists = false;
        if (mPlaylistsList == null || mPlaylistsList.size() == 0) {
            isNoPlaylists = true;
        }

        boolean isNoAlbums = false;
        if (mALbumsList == null || mALbumsList.size() == 0) {
            isNoAlbums = true;
        }

        boolean isNoTracks = false;
        if (mTracksList == null || mTracksList.size() == 0) {
            isNoTracks = true;
        }

        if (isNoPlaylists && isNoAlbums && isNoTracks) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            showNoResult(true);
        } else {
            if (isNoPlaylists) {
                playlistsContent.setVisibility(View.GONE);
            } else {
                playlistsContent.setVisibility(View.VISIBLE);
                playlistsAdapter.setCurrList(mPlaylistsList);
                playlistsAdapter.notifyDataSetChanged();
            }

            if (isNoAlbums) {
                albumsContent.setVisibility(View.GONE);
            } else {
                albumsContent.setVisibility(View.VISIBLE);
                albumsAdapter.setCurrList(mALbumsList);
                albumsAdapter.notifyDataSetChanged();
            }

            if (isNoTracks) {
                tracksContent.setVisibility(View.GONE);
            } else {
                tracksContent.setVisibility(View.VISIBLE);
                tracksAdapter.setCurrList(mTracksList);
                tracksAdapter.notifyDataSetChanged();
            }

            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
        }
    }

    /**
     * A track counts as playing when its title, album and artist all equal those of the album info
     * held by the current device. With no current device it returns false.
     */
    private boolean isPlaysing(TiDalTracksBaseItem item) {
        DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
        if (deviceItem == null) return false;

        DeviceInfoExt ext = deviceItem.devInfoExt;
        AlbumInfo albumInfo = (AlbumInfo) ext.albumInfo;
        if (albumInfo.title.equals(item.title) && albumInfo.album.equals(item.album) && albumInfo.artist.equals(item.artist)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The sliding player panel is requested on every call, when the SDK helper exists. Only a true
     * argument adds the three-second loading dialog.
     */
    private void showPlayCtrl(boolean cmd) {
        if (ZentaliaApplication.me.mSDKHelper != null) {
            ZentaliaApplication.me.mSDKHelper.showSlidingUpPanel(getActivity(), true);
        }

        if (cmd) {
            ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Loading____"));
            uihd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            }, 3000);
        }
    }

    /**
     * Toggles between the content area and the empty-result view; exactly one of the two is
     * visible after each call.
     */
    private void showNoResult(boolean cmd) {
        if (cmd) {
            tidalDiscoveryContent.setVisibility(View.GONE);
            emptyContent.setVisibility(View.VISIBLE);

        } else {
            tidalDiscoveryContent.setVisibility(View.VISIBLE);
            emptyContent.setVisibility(View.GONE);

        }
    }

    private void updateTheme() {
        updateOthersTheme();
    }

    /**
     * Section icons are tinted with the small-button color, and the More arrows and all texts with
     * the normal color. setBounds is needed because setCompoundDrawables draws with the drawable's
     * current bounds, not its intrinsic size.
     */
    private void updateOthersTheme() {
        int normal = GlobalUIConfig.color_normal;
        int small_btn = GlobalUIConfig.color_small_btn_color;


        Drawable mDrawablePlaylists = mResources.getDrawable(R.drawable.sourcemanage_tidalhome_005);
        mDrawablePlaylists = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, mDrawablePlaylists, small_btn);
        if (mDrawablePlaylists != null) {
            mDrawablePlaylists.setBounds(0, 0, mDrawablePlaylists.getMinimumWidth(), mDrawablePlaylists.getMinimumHeight());
            playlistsGroup.setCompoundDrawables(mDrawablePlaylists, null, null, null);
        }
        playlistsGroup.setTextColor(normal);

        // One tinted More drawable is created here and set on all three More labels. Each later
        // setBounds call uses the same size.
        Drawable mDrawableMore = mResources.getDrawable(R.drawable.select_icon_menu_local_more);
        mDrawableMore = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, mDrawableMore, GlobalUIConfig.color_normal);
        if (mDrawableMore != null) {
            mDrawableMore.setBounds(0, 0, mDrawableMore.getMinimumWidth(), mDrawableMore.getMinimumHeight());
            playlistsMore.setCompoundDrawables(null, null, mDrawableMore, null);
        }
        playlistsMore.setTextColor(normal);


        Drawable mDrawableAlbums = mResources.getDrawable(R.drawable.sourcemanage_tidalhome_009);
        mDrawableAlbums = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, mDrawableAlbums, small_btn);
        if (mDrawableAlbums != null) {
            mDrawableAlbums.setBounds(0, 0, mDrawableAlbums.getMinimumWidth(), mDrawableAlbums.getMinimumHeight());
            albumsGroup.setCompoundDrawables(mDrawableAlbums, null, null, null);
        }
        albumsGroup.setTextColor(normal);

        if (mDrawableMore != null) {
            mDrawableMore.setBounds(0, 0, mDrawableMore.getMinimumWidth(), mDrawableMore.getMinimumHeight());
            albumsMore.setCompoundDrawables(null, null, mDrawableMore, null);
        }
        albumsMore.setTextColor(normal);


        Drawable mDrawableTracks = mResources.getDrawable(R.drawable.sourcemanage_tidalhome_010);
        mDrawableTracks = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, mDrawableTracks, small_btn);
        if (mDrawableTracks != null) {
            mDrawableTracks.setBounds(0, 0, mDrawableTracks.getMinimumWidth(), mDrawableTracks.getMinimumHeight());
            tracksGroup.setCompoundDrawables(mDrawableTracks, null, null, null);
        }
        tracksGroup.setTextColor(normal);

        if (mDrawableMore != null) {
            mDrawableMore.setBounds(0, 0, mDrawableMore.getMinimumWidth(), mDrawableMore.getMinimumHeight());
            tracksMore.setCompoundDrawables(null, null, mDrawableMore, null);
        }
        tracksMore.setTextColor(normal);
    }

    /**
     * Gives the tracks list a two-pixel divider in the content background color.
     */
    private void updateThemeFabriq() {
        tracksGrid.setDivider(new ColorDrawable(GlobalUIConfig.color_content_bg));
        tracksGrid.setDividerHeight(2);
    }


}
