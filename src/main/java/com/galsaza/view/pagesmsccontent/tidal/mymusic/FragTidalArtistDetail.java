/*
 * Shows one artist's page: a header image with favourite, preset and play buttons over four
 * sections (tracks, albums, EPs and singles, and appearances). setInitData must run before the
 * view is built, because initView reads mItem for the title and header image. Each onResume sends
 * four list requests that share trackListener and a favourites lookup that uses byTidalListener.
 * refreshRelayout fills and shows only the non-empty sections once the request counter reaches
 * RequestCount. Taps either hand a converted AlbumInfo queue to the device or alarm, or push a
 * detail or "more" page onto R.id.vfrag and hide this one.
 */
package com.galsaza.view.pagesmsccontent.tidal.mymusic;

import android.content.res.Resources;
import android.graphics.Bitmap;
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
import com.galsaza.adapter.tidal.TiDalWhatsNewListViewAdapter;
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
import com.galsaza.model.tidal.obervable.MessageItem;
import com.galsaza.model.tidal.obervable.MessageType;
import com.galsaza.model.tidal.obervable.TidalObserInstaller;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragTabUtils;
import com.galsaza.view.pagesmsccontent.musicttpod.BigPictureLoader;
import com.galsaza.view.pagesmsccontent.musicttpod.TtpodDetailsHeaderUtils;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragTidalArtistDetail extends FragTidalBase implements IInitView, Observer {
    // title bar
    private Button vback = null;
    private Button vmore = null;
    private TextView vtitle = null;
    /**
     * Static, so it is shared by every instance of this class. It is the offset sent with all four
     * section requests, and nothing here changes it from 0.
     */
    private static int mOffset = 0;
    /**
     * Page size used for the section requests and for the artist-tracks search URL stored with
     * queues and presets. With the offset at 0, each section asks for its first 50 items.
     */
    private static final int PAGE_SIZE = 50;
    // tracks
    private LinearLayout tracksContent = null;
    private RelativeLayout tracksTitle = null;
    private TextView tracksGroup = null;
    private TextView tracksMore = null;
    private ExpendListView tracksGrid = null;
    // albums
    private LinearLayout albumsContent = null;
    private RelativeLayout albumsTitle = null;
    private TextView albumsGroup = null;
    private TextView albumsMore = null;
    private ExpendGridView albumsGird = null;
    // EP/Singles
    private LinearLayout epsSinglesContent = null;
    private RelativeLayout epsSinglesTitle = null;
    private TextView epsSinglesGroup = null;
    private TextView epsSinglesMore = null;
    private ExpendGridView epsSinglesGird = null;
    // AppearsOn
    private LinearLayout appearsOnContent = null;
    private RelativeLayout appearsOnTitle = null;
    private TextView appearsOnGroup = null;
    private TextView appearsOnMore = null;
    private ExpendGridView appearsOnGird = null;
    // content
    private LinearLayout artistDetailContent = null;

    private RelativeLayout emptyContent = null;
    private TextView emptyHInt = null;

    private View vHeadView = null;
    private ImageView vheaderImg = null;
    private Button vheart = null;
    private Button vpreset = null;
    private Button vplay = null;

    /**
     * Filled by trackListener according to the section key of each reply ("ALBUMS", "Tracks",
     * "EPSANDSINGLES", "COMPILATIONS"). Click handlers index straight into these lists by adapter
     * position, so they must hold what the adapters were last given.
     */
    private List<TiDalTracksBaseItem> mALbumsList = null;
    private List<TiDalTracksBaseItem> mTracksList = null;
    private List<TiDalTracksBaseItem> mEpsSinglesList = null;
    private List<TiDalTracksBaseItem> mAppearsOnList = null;

    /**
     * Each section's adapter receives its list in refreshRelayout through setCurrList. bindSlots
     * routes each adapter's item clicks to the handler for the same section.
     */
    private TiDalWhatsNewListViewAdapter tracksAdapter = null;
    private TiDalWhatsNewGridViewAdapter albumsAdapter = null;
    private TiDalWhatsNewGridViewAdapter epsSinglesAdater = null;
    private TiDalWhatsNewGridViewAdapter appearsOnAdapter = null;

    /**
     * Created with no arguments, so it is bound to the looper of the thread that builds the
     * fragment. Request callbacks post UI work through it, and it also runs the delayed fallbacks
     * that dismiss the progress dialog.
     */
    private Handler uihd = new Handler();

    private Resources mResources = null;
    /**
     * Kept per instance of this page. setInitData resets it to 0 and sets RequestCount to 4,
     * matching the four requests sent in searchTracks.
     */
    private int RequestIndex = 0;
    private int RequestCount = 0;

    /**
     * The artist shown on this page, set only by setInitData. Its id is the key for every request,
     * and its name becomes the title and preset name. When it is null, onResume shows the empty
     * layout instead of loading.
     */
    private TiDalMainBaseItem mItem = null;
    /**
     * Favourite lookups, and the artist message sent to My Music observers, happen only when this
     * equals "artists". Any other value leaves the heart state at its default.
     */
    private String mTrackType = "";

    /**
     * The inflated view is cached in cview, so returning to the page reuses it and does not repeat
     * initView, bindSlots or initUtils. The order matters: bindSlots needs the views found by
     * initView, and initUtils themes them using mResources set in initView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_tidal_artist_detail, null);
            initView();
            bindSlots();
            initUtils();
        }

        return cview;
    }

    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();
        // The user session for the selected device. searchFavorites, the add and delete favourite
        // requests, and doPreset read userItem.userId, userItem.sessionId or the username from
        // this lookup.
        userItem = TiDalSharedPrefer.getInstance().getUserInfo(selectedUUID);

        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vmore = (Button) cview.findViewById(R.id.vmore);
        // The title bar's extra button opens the search page (see btnListener), so it is forced
        // visible here.
        vmore.setVisibility(View.VISIBLE);
        initPageView(cview);

        // The title text is read later as the queue name and as the title for "more" pages. It
        // stays at the layout's default when setInitData was not called first.
        if (mItem != null) vtitle.setText(mItem.name);

        // tracks
        tracksContent = (LinearLayout) cview.findViewById(R.id.content_tracks);
        tracksTitle = (RelativeLayout) cview.findViewById(R.id.vtitle_tracks);
        tracksGroup = (TextView) cview.findViewById(R.id.grounp_tracks);
        tracksMore = (TextView) cview.findViewById(R.id.vmore_tracks);
        tracksGrid = (ExpendListView) cview.findViewById(R.id.vgrid_tracks);
        tracksGroup.setText(com.zalsabex.SkinResourcesUtils.getString("tidal_Tracks"));
        tracksMore.setText(com.zalsabex.SkinResourcesUtils.getString("tidal_More"));
        // The tracks section uses the list adapter, and the other three sections use grid adapters
        // that take a section key. Alarm mode is passed on so the rows can behave to match.
        tracksAdapter = new TiDalWhatsNewListViewAdapter(getActivity(), 3);
        tracksAdapter.setAlarmMode(bAlarmMode);
        tracksGrid.setAdapter(tracksAdapter);
        tracksGroup.setText(com.zalsabex.SkinResourcesUtils.getString("tidal_Tracks").toUpperCase());
        // All four sections start hidden. refreshRelayout reveals only those whose reply came back
        // non-empty.
        tracksContent.setVisibility(View.GONE);

        // Albums
        albumsContent = (LinearLayout) cview.findViewById(R.id.content_albums);
        albumsTitle = (RelativeLayout) cview.findViewById(R.id.vtitle_albums);
        albumsGroup = (TextView) cview.findViewById(R.id.grounp_albums);
        albumsMore = (TextView) cview.findViewById(R.id.vmore_albums);
        albumsGird = (ExpendGridView) cview.findViewById(R.id.vgrid_albums);
        albumsGroup.setText(com.zalsabex.SkinResourcesUtils.getString("tidal_Albums"));
        albumsMore.setText(com.zalsabex.SkinResourcesUtils.getString("tidal_More"));

        // The key string passed here is the same one used in searchTracks and in albumsItemClicked
        // for this section.
        albumsAdapter = new TiDalWhatsNewGridViewAdapter(getActivity(), "ALBUMS", 4);
        albumsGird.setAdapter(albumsAdapter);
        albumsGroup.setText(com.zalsabex.SkinResourcesUtils.getString("tidal_Albums").toUpperCase());
        albumsContent.setVisibility(View.GONE);

        // EPS&SINGLES
        epsSinglesContent = (LinearLayout) cview.findViewById(R.id.content_eps_singles);
        epsSinglesTitle = (RelativeLayout) cview.findViewById(R.id.vtitle_eps_singles);
        epsSinglesGroup = (TextView) cview.findViewById(R.id.grounp_eps_singles);
        epsSinglesMore = (TextView) cview.findViewById(R.id.vmore_eps_singles);
        epsSinglesGird = (ExpendGridView) cview.findViewById(R.id.vgrid_eps_singles);
        epsSinglesGroup.setText(com.zalsabex.SkinResourcesUtils.getString("tidal_EPS___SINGLES"));
        epsSinglesMore.setText(com.zalsabex.SkinResourcesUtils.getString("tidal_More"));
        epsSinglesAdater = new TiDalWhatsNewGridViewAdapter(getActivity(), "EPSANDSINGLES", 4);
        epsSinglesGird.setAdapter(epsSinglesAdater);
        epsSinglesGroup.setText(com.zalsabex.SkinResourcesUtils.getString("tidal_EPS___SINGLES").toUpperCase());
        epsSinglesContent.setVisibility(View.GONE);

        // AppearsOn
        appearsOnContent = (LinearLayout) cview.findViewById(R.id.content_appears_on);
        appearsOnTitle = (RelativeLayout) cview.findViewById(R.id.vtitle_appears_on);
        appearsOnGroup = (TextView) cview.findViewById(R.id.grounp_appears_on);
        appearsOnMore = (TextView) cview.findViewById(R.id.vmore_appears_on);
        appearsOnGird = (ExpendGridView) cview.findViewById(R.id.vgrid_appears_on);
        appearsOnGroup.setText(com.zalsabex.SkinResourcesUtils.getString("tidal_APPEARS_ON"));
        appearsOnMore.setText(com.zalsabex.SkinResourcesUtils.getString("tidal_More"));
        appearsOnAdapter = new TiDalWhatsNewGridViewAdapter(getActivity(), "COMPILATIONS", 4);
        appearsOnGird.setAdapter(appearsOnAdapter);
        appearsOnGroup.setText(com.zalsabex.SkinResourcesUtils.getString("tidal_APPEARS_ON").toUpperCase());
        appearsOnContent.setVisibility(View.GONE);

        // head view
        vHeadView = cview.findViewById(R.id.content_header);
        // The header spans the full screen width at two fifths of that width in height. For
        // example, a width of 1080 gives 1080 * 2 / 5 = 432 pixels, using integer division.
        vHeadView.setLayoutParams(new LinearLayout.LayoutParams(ZentaliaApplication.me.PhoneScreenWidth, ZentaliaApplication.me.PhoneScreenWidth * 2 / 5));
        vheaderImg = (ImageView) cview.findViewById(R.id.vcontent_header_img);

        vheart = (Button) cview.findViewById(R.id.vheart);
        vpreset = (Button) cview.findViewById(R.id.vpreset);
        vplay = (Button) cview.findViewById(R.id.vplay);
        // No favourite toggling while picking an alarm source, so the heart is hidden in alarm
        // mode.
        vheart.setVisibility(bAlarmMode ? View.INVISIBLE : View.VISIBLE);
        getArtistImgUrl();
        // The preset button is hidden but still gets a click listener in bindSlots. doPreset is
        // reachable only if something else makes the button visible.
        if (vpreset != null) {
            vpreset.setVisibility(View.INVISIBLE);
        }

        // Empty layout
        artistDetailContent = (LinearLayout) cview.findViewById(R.id.layout_content);
        emptyContent = (RelativeLayout) cview.findViewById(R.id.emtpy_layout);
        emptyHInt = (TextView) cview.findViewById(R.id.emtpy_textview);
        emptyHInt.setText(com.zalsabex.SkinResourcesUtils.getString("tidal_NO_Result"));

    }

    /**
     * Shows the bundled placeholder first, then asks the service for the artist's image URL. On
     * success it stores the URL in mItem.imgUrl and loads it through freshHeadBackground. On
     * failure it puts the placeholder back. Both callbacks are posted to uihd before they touch
     * the view.
     */
    private void getArtistImgUrl() {
        vheaderImg.setImageResource(R.drawable.sourcemanage_tidalhome_017);
        if (mItem == null) return;
        // The artist id is turned into a string by concatenating it with an empty string, the same
        // way as in every other request in this class.
        TiDalRequestAction.getArtistImageUrlWithArtistID("" + mItem.id, new TiDalRequestAction.IOnTiDalRequestStatusListener() {

            @Override
            public void onSuccess(final String msg) {
                if (uihd == null) return;
                uihd.post(new Runnable() {

                    @Override
                    public void run() {
                        // Caching the URL on the shared item lets other code that holds the same
                        // TiDalMainBaseItem reuse it without another request.
                        mItem.imgUrl = msg;
                        freshHeadBackground(msg);
                    }
                });
            }

            @Override
            public void onFailed(final Throwable e) {
                if (uihd == null) return;
                uihd.post(new Runnable() {

                    @Override
                    public void run() {
                        vheaderImg.setImageResource(R.drawable.sourcemanage_tidalhome_017);
                    }
                });
            }
        });
    }

    /**
     * Loads the image at imgUrl as a Bitmap through the Glide wrapper. The config starts from the
     * wrapper's default, keeps the memory cache on and caches the source on disk. A loaded bitmap
     * goes to the header through TtpodDetailsHeaderUtils. A failed load shows the local Tidal
     * drawable instead.
     */
    private void freshHeadBackground(final String imgUrl) {
        // setAsBitmap is needed because the success callback expects a Bitmap for setHeaderImage.
        // global_images is shown while loading and by Glide on error, before onError swaps in the
        // Tidal drawable.
        ImageLoadConfig config = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                .setSkipMemoryCache(false)
                .setAsBitmap(true)
                .setPlaceHolderResId(R.drawable.global_images)
                .setErrorResId(R.drawable.global_images)
                .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                .build();
        GlideMgtUtil.loadBitmap(getContext(), imgUrl, config, new BitmapLoadingListener() {
            @Override
            public void onSuccess(Bitmap result) {
                TtpodDetailsHeaderUtils.setHeaderImage(vheaderImg, result);
            }

            @Override
            public void onError() {
                BigPictureLoader.loadImage(vheaderImg, getActivity(), R.drawable.sourcemanage_tidalhome_017);
            }
        });
    }

    /**
     * Every button and "More" label shares btnListener, which tells them apart by reference. The
     * adapters' item callbacks forward the tapped position to the handler for the matching
     * section.
     */
    @Override
    public void bindSlots() {
        vback.setOnClickListener(btnListener);
        vmore.setOnClickListener(btnListener);
        tracksMore.setOnClickListener(btnListener);
        albumsMore.setOnClickListener(btnListener);
        epsSinglesMore.setOnClickListener(btnListener);
        appearsOnMore.setOnClickListener(btnListener);
        tracksAdapter.setOnItemClickedListener(new TiDalWhatsNewListViewAdapter.IOnItemClickedListener() {

            @Override
            public void onItemClicked(int pos) {
                tracksItemClicked(pos);
            }
        });
        // The per-row "more" action on a track opens the options dialog (albumInfoListener) rather
        // than starting playback.
        tracksAdapter.setOnMoreItemClickListener(albumInfoListener);

        albumsAdapter.setOnItemClickedListener(new TiDalWhatsNewGridViewAdapter.IOnItemClickedListener() {

            @Override
            public void onItemClicked(int pos) {
                albumsItemClicked(pos);
            }
        });

        epsSinglesAdater.setOnItemClickedListener(new TiDalWhatsNewGridViewAdapter.IOnItemClickedListener() {

            @Override
            public void onItemClicked(int pos) {
                epsSinglesItemClicked(pos);
            }
        });

        appearsOnAdapter.setOnItemClickedListener(new TiDalWhatsNewGridViewAdapter.IOnItemClickedListener() {

            @Override
            public void onItemClicked(int pos) {
                appearsOnItemClick(pos);
            }
        });

        vheart.setOnClickListener(btnListener);
        vplay.setOnClickListener(btnListener);
        vpreset.setOnClickListener(btnListener);
    }

    /**
     * Opens the options dialog for one track row. The tapped row's list is converted to AlbumInfo
     * entries, leaving out any that convert to null, and stored with the tapped index. Delete is
     * turned off, and favourite, Tidal, singer, album and next-play options are turned on before
     * showDlg is anchored on the tracks list. An empty or null list does nothing.
     */
    TiDalWhatsNewListViewAdapter.OnMoreItemClickListener albumInfoListener = new TiDalWhatsNewListViewAdapter.OnMoreItemClickListener() {
        @Override
        public void onItemClick(int albumIndex, List<TiDalTracksBaseItem> albumInfos) {
            if (albumInfos != null && albumInfos.size() > 0) {
                int size = albumInfos.size();
                List<AlbumInfo> list = new ArrayList<>();
                AlbumInfo item = null;
                for (int i = 0; i < size; i++) {
                    item = TiDalTracksBaseItem.covert2AlbumInfo(albumInfos.get(i));
                    if (item != null)
                        list.add(item);
                }
                setAlbumInfos(list, albumIndex);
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
     * Plays the artist's tracks from the tapped row, or, in alarm mode, uses them as the alarm
     * source. Outside alarm mode, tapping the track the device is already playing only opens the
     * play panel. Otherwise the whole list is sent as a queue starting at pos, and the loading
     * dialog shows for three seconds.
     */
    private void tracksItemClicked(int pos) {
        if (mTracksList != null && mTracksList.size() > 0) {
            if (!bAlarmMode) {
                // Matching is by title, album and artist strings against the device's current
                // track (see isPlaysing).
                if (isPlaysing(mTracksList.get(pos))) {
                    showPlayCtrl(false);
                    return;
                }
            }

            // The full list is converted so that the device receives the whole artist queue, not
            // just the tapped track.
            int size = mTracksList.size();
            List<AlbumInfo> list = new ArrayList<>();
            AlbumInfo item = null;
            for (int i = 0; i < size; i++) {
                item = TiDalTracksBaseItem.covert2AlbumInfo(mTracksList.get(i));
                if (item != null)
                    list.add(item);
            }

            String playModeName = vtitle.getText().toString();
            String strType = "artists";
            // The queue records the URL for the first page of 50 artist tracks, so that the source
            // can be fetched again from the service.
            String searchUrl = TiDalRequestURLContent.getTracksWithArtistUrl(strType, "" + mItem.id, 0, PAGE_SIZE);
            SourceItemBase sourceBase = new SourceItemBase();
            sourceBase.Name = playModeName;
            sourceBase.Source = "Tidal";
            sourceBase.SearchUrl = searchUrl;
            sourceBase.isRadio = false;
            // In alarm mode the source is named "<track title> - <artist name>", handed to
            // setAlarm with the tapped position, and the method returns before the play panel is
            // shown.
            if (bAlarmMode) {
                sourceBase.Name = mTracksList.get(pos).title + " - " + playModeName;
                setAlarm(sourceBase, list, pos);
                return;
            } else {
                TiDalGetUserInfoItem userInfo = TiDalSharedPrefer.getInstance().getUserInfo();
                // A stored user whose msg equals "Auto_Define" marks the queue as logged in and
                // attaches the user id. Any other state, or no user, sends isLogin = 0.
                if (userInfo != null && userInfo.msg != null && userInfo.msg.equals("Auto_Define")) {
                    sourceBase.isLogin = 1;
                    sourceBase.userID = userInfo.userId;
                } else {
                    sourceBase.isLogin = 0;
                }
                // Pushes the source description and track list to the current device, starting
                // playback at index pos.
                MusicPushHelper.playQueueWithSegment(sourceBase, list, pos);
            }

            showPlayCtrl(true);
        }
    }

    /**
     * Opens the detail page for the tapped album. The grid items carry their id in song_id, so it
     * is copied into album_id before setInitData with the "ALBUMS" key. That assignment changes
     * the element in mALbumsList itself.
     */
    private void albumsItemClicked(int pos) {
        FragTabMyMusicTracksDetail frag = new FragTabMyMusicTracksDetail();
        TiDalTracksBaseItem item = new TiDalTracksBaseItem();
        item = mALbumsList.get(pos);
        // The detail page looks the album up by album_id, which grid items leave in song_id.
        item.album_id = item.song_id;
        frag.setInitData(item, "ALBUMS", false, true);
        // The new page is added on top with back-stack support, and this page is hidden rather
        // than removed. The cached cview and loaded lists therefore survive a return through
        // popBack.
        FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
        FragTabUtils.hide(getActivity(), this);
    }

    private void epsSinglesItemClicked(int pos) {
        FragTabMyMusicTracksDetail frag = new FragTabMyMusicTracksDetail();
        TiDalTracksBaseItem item = new TiDalTracksBaseItem();
        item = mEpsSinglesList.get(pos);
        item.album_id = item.song_id;
        frag.setInitData(item, "EPSANDSINGLES", false, true);
        FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
        FragTabUtils.hide(getActivity(), this);
    }

    private void appearsOnItemClick(int pos) {
        FragTabMyMusicTracksDetail frag = new FragTabMyMusicTracksDetail();
        TiDalTracksBaseItem item = new TiDalTracksBaseItem();
        item = mAppearsOnList.get(pos);
        item.album_id = item.song_id;
        frag.setInitData(item, "COMPILATIONS", false, true);
        FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
        FragTabUtils.hide(getActivity(), this);
    }

    /**
     * The base class setup runs first, then the section headers are tinted with the current theme
     * colours.
     */
    @Override
    public void initUtils() {
        super.initUtils();
        updateTheme();
    }

    /**
     * A single listener for all buttons, dispatched by reference. The four "More" labels open a
     * full list page with the artist as a one-item list, the page title and the section key used
     * in searchTracks. The heart adds or removes the artist depending on IsHeartFavorites.
     */
    View.OnClickListener btnListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == vback) {
                FragTabUtils.popBack(getActivity());
            } else if (v == vmore) {// search
                FragTiDalSearchMain frag = new FragTiDalSearchMain();
                FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
                FragTabUtils.hide(getActivity(), FragTidalArtistDetail.this);
            } else if (v == epsSinglesMore) {
                FragTabMyMusicGridViewTracks frag = new FragTabMyMusicGridViewTracks();
                frag.setInitData(Arrays.asList(mItem), vtitle.getText().toString(), "EPSANDSINGLES");
                FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
                FragTabUtils.hide(getActivity(), FragTidalArtistDetail.this);
            } else if (v == appearsOnMore) {
                FragTabMyMusicGridViewTracks frag = new FragTabMyMusicGridViewTracks();
                frag.setInitData(Arrays.asList(mItem), vtitle.getText().toString(), "COMPILATIONS");
                FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
                FragTabUtils.hide(getActivity(), FragTidalArtistDetail.this);
            } else if (v == albumsMore) {
                FragTabMyMusicGridViewTracks frag = new FragTabMyMusicGridViewTracks();
                frag.setInitData(Arrays.asList(mItem), vtitle.getText().toString(), "ALBUMS");
                FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
                FragTabUtils.hide(getActivity(), FragTidalArtistDetail.this);
            } else if (v == tracksMore) {
                FragTabMyMusicListViewTracks frag = new FragTabMyMusicListViewTracks();
                frag.setInitData(Arrays.asList(mItem), vtitle.getText().toString(), "Tracks");
                FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
                FragTabUtils.hide(getActivity(), FragTidalArtistDetail.this);
            } else if (v == vheart) {
                if (IsHeartFavorites) {
                    delFavoriteArtist();
                } else {
                    exeAddFavoriteArtist();
                }
            } else if (v == vplay) {
                clickPlayBtn();
            } else if (v == vpreset) {
                doPreset();
            }
        }
    };

    /**
     * Handles the reply to removing the artist from favourites. On success it notifies My Music
     * observers, flips IsHeartFavorites, resets the heart drawable, dismisses the dialog and shows
     * a toast. On failure it only dismisses and shows the failure toast. Every view change is
     * posted to uihd.
     */
    private TiDalRequestAction.IOnTiDalRequestStatusListener delArtistFavoriteListener = new TiDalRequestAction.IOnTiDalRequestStatusListener() {

        @Override
        public void onSuccess(String msg) {
            if (uihd == null) return;
            uihd.post(new Runnable() {

                @Override
                public void run() {
                    if (getActivity() != null) {
                        MessageItem item = null;
                        // The item stays null unless the page is in "artists" mode, and
                        // notifyMyMusic is then called with null.
                        if (mTrackType.equals("artists")) {
                            item = new MessageItem(MessageType.Type_My_Music_Artist);
                        }
                        TidalObserInstaller.me().notifyMyMusic(item);
                    }
                    // The flag is flipped, not set to false, so it assumes the heart showed the
                    // favourite state when the delete started.
                    IsHeartFavorites = !IsHeartFavorites;
                    vheart.setBackgroundResource(R.drawable.select_icon_heart);
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    ZentaliaApplication.me.toastMessage(getActivity(), true, com.zalsabex.SkinResourcesUtils.getString("tidal_Delete_success"));
                }
            });
        }

        @Override
        public void onFailed(Throwable e) {
            if (uihd == null) return;
            uihd.post(new Runnable() {

                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    ZentaliaApplication.me.toastMessage(getActivity(), true, com.zalsabex.SkinResourcesUtils.getString("tidal_Delete_fail"));
                }
            });
        }
    };

    /**
     * Mirrors delArtistFavoriteListener for adding the artist. On success it notifies My Music,
     * flips IsHeartFavorites and shows the selected heart. On failure only the dialog and a toast
     * change.
     */
    private TiDalRequestAction.IOnTiDalRequestStatusListener addfavoritesListener = new TiDalRequestAction.IOnTiDalRequestStatusListener() {

        @Override
        public void onSuccess(String msg) {
            if (uihd == null) return;
            uihd.post(new Runnable() {

                @Override
                public void run() {
                    if (getActivity() != null) {
                        MessageItem item = null;
                        if (mTrackType.equals("artists")) {
                            item = new MessageItem(MessageType.Type_My_Music_Artist);
                        }
                        TidalObserInstaller.me().notifyMyMusic(item);
                    }
                    // Flipping assumes the artist was not a favourite when the add was sent, so
                    // repeated successful adds alternate the flag.
                    IsHeartFavorites = !IsHeartFavorites;
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    vheart.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
                    ZentaliaApplication.me.toastMessage(getActivity(), true, com.zalsabex.SkinResourcesUtils.getString("tidal_Added_successfully"));
                }
            });

        }

        @Override
        public void onFailed(Throwable e) {
            if (uihd == null) return;
            uihd.post(new Runnable() {

                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    ZentaliaApplication.me.toastMessage(getActivity(), true, com.zalsabex.SkinResourcesUtils.getString("tidal_Added_failed"));
                }
            });
        }
    };

    /**
     * Shared by the four section requests sent from searchTracks. Each reply, success or failure,
     * bumps RequestIndex, and only when it reaches RequestCount are the sections laid out. With
     * RequestCount = 4, the fourth reply to arrive triggers refreshRelayout whatever order they
     * come in.
     */
    TiDalRequestAction.IOnTiDalRequestTracksDetailListener trackListener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {

        @Override
        public void onSuccess(String trackType, int total, final List<TiDalTracksBaseItem> list) {
            // Counted before any other check, so a reply that arrives after uihd is gone still
            // moves the counter.
            RequestIndex++;
            if (uihd == null) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                return;
            }
            // The section key echoed back by the request picks the list to fill. An unknown key is
            // counted but stored nowhere.
            if (trackType.equals("Tracks")) {
                mTracksList = list;
            } else if (trackType.equals("ALBUMS")) {
                mALbumsList = list;
            } else if (trackType.equals("EPSANDSINGLES")) {
                mEpsSinglesList = list;
            } else if (trackType.equals("COMPILATIONS")) {
                mAppearsOnList = list;
            }
            // Only setInitData resets RequestIndex. On a later onResume the counter already meets
            // RequestCount, so each of the four replies calls refreshRelayout as it arrives.
            if (RequestIndex >= RequestCount) {
                refreshRelayout();
            }
        }

        // A failed section leaves its list as it was (null on the first load), so refreshRelayout
        // treats it as empty unless an earlier load filled it.
        @Override
        public void onFailed(Throwable e) {
            RequestIndex++;
            if (uihd == null) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                return;
            }
            if (RequestIndex >= RequestCount) {
                refreshRelayout();
            }
        }
    };

    /**
     * With no current device it does nothing. In alarm mode it always goes to playTracks(0).
     * Otherwise, if the device is playing one of this artist's tracks, it steps STOPPED→play,
     * PLAYING→pause, PAUSED_PLAYBACK→play. Any other status is sent no command and only updates
     * the icon. If none of the tracks is playing, it starts the list at index 0.
     */
    private void clickPlayBtn() {
        DeviceItem curDevice = ZentaliaApplication.me.CurrentDevice;
        if (curDevice == null) {
            return;
        }

        // In alarm mode playTracks sets the alarm source from the first track instead of playing.
        if (bAlarmMode) {
            playTracks(0);
            return;
        }

        DeviceInfoExt di = curDevice.devInfoExt;

        // Comparing against the list decides whether the button controls the current playback or
        // starts this artist's queue.
        boolean bCurPlay = hasCurrPlayMusic();
        if (bCurPlay) {
            String status = di.getDlnaPlayStatus();

            // The status is predicted locally after sending the command. For example, PLAYING
            // sends makeDlnaPause and records PAUSED_PLAYBACK at once, so the icon does not wait
            // for the device to report back.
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

            // Stores the predicted status on the device info so that other readers see the same
            // state, then updates this page's play icon.
            di.setDlnaPlayStatusByLocal(status);
            updateViewPlayStatus(status);

        } else {
            playTracks(0);
        }
    }

    /**
     * Returns true when any entry in mTracksList has the same title, album and artist strings as
     * the current device's track. With no device or an empty list it returns false.
     */
    private boolean hasCurrPlayMusic() {
        DeviceItem curDevice = ZentaliaApplication.me.CurrentDevice;
        if (curDevice == null) {
            return false;
        }

        DeviceInfoExt di = curDevice.devInfoExt;

        // The loop stops at the first match, so duplicates in the list do not change the result.
        if (mTracksList != null && mTracksList.size() > 0) {
            for (int i = 0; i < mTracksList.size(); i++) {
                AlbumInfo item = (AlbumInfo) mTracksList.get(i);
                if (di.albumInfo.title.equals(item.title)
                        && di.albumInfo.album.equals(item.album)
                        && di.albumInfo.artist.equals(item.artist)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Does nothing in alarm mode. Otherwise it posts the icon change: STOPPED and PAUSED_PLAYBACK
     * show the pause drawable, PLAYING shows the play drawable, and any other status keeps the
     * current icon.
     */
    private void updateViewPlayStatus(final String status) {
        if (bAlarmMode) {
            return;
        }
        uihd.post(new Runnable() {

            @Override
            public void run() {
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
     * Converts the whole track list, skipping null conversions, and describes it with the
     * artist-tracks URL for the first 50 tracks. In alarm mode the list goes to setAlarm named
     * after the track at pos. Otherwise it goes to the device starting at pos, with the same login
     * rule as tracksItemClicked. An empty or null list does nothing.
     */
    private void playTracks(int pos) {
        if (mTracksList != null && mTracksList.size() > 0) {
            int size = mTracksList.size();
            List<AlbumInfo> list = new ArrayList<>();
            AlbumInfo item = null;
            for (int i = 0; i < size; i++) {
                item = TiDalTracksBaseItem.covert2AlbumInfo(mTracksList.get(i));
                if (item != null)
                    list.add(item);
            }

            String playModeName = vtitle.getText().toString();
            String strType = "artists";
            String searchUrl = TiDalRequestURLContent.getTracksWithArtistUrl(strType, "" + mItem.id, 0, PAGE_SIZE);
            SourceItemBase sourceBase = new SourceItemBase();
            sourceBase.Name = playModeName;
            sourceBase.Source = "Tidal";
            sourceBase.SearchUrl = searchUrl;
            sourceBase.isRadio = false;

            if (bAlarmMode) {
                sourceBase.Name = mTracksList.get(pos).title + " - " + playModeName;
                setAlarm(sourceBase, list, pos);
                return;
            } else {
                TiDalGetUserInfoItem userInfo = TiDalSharedPrefer.getInstance().getUserInfo();
                if (userInfo != null && userInfo.msg != null && userInfo.msg.equals("Auto_Define")) {
                    sourceBase.isLogin = 1;
                    sourceBase.userID = userInfo.userId;
                } else {
                    sourceBase.isLogin = 0;
                }
                MusicPushHelper.playQueueWithSegment(sourceBase, list, pos);
            }
            // Unlike a row tap, this path does not open the play panel. It runs the base class's
            // waiting display instead.
            withWaiting3sShowing();
        }
    }

    /**
     * Presets the artist's tracks.
     */
    private void doPreset() {
        // The preset stores the converted tracks together with the first-page artist URL. The
        // title is the artist name, and the queue name is that name with the local time appended.
        // The cover is the first converted track's art. The preset UI is attached to
        // artistDetailContent.
        if (mTracksList == null || mTracksList.size() <= 0) return;

        List<AlbumInfo> list = new ArrayList<>();
        int size = mTracksList.size();
        AlbumInfo albumInfo = null;
        for (int i = 0; i < size; i++) {
            albumInfo = TiDalTracksBaseItem.covert2AlbumInfo(mTracksList.get(i));
            if (albumInfo != null)
                list.add(albumInfo);
        }

        String searchProtocol = TiDalRequestURLContent.getTracksWithArtistUrl("artists", "" + mItem.id, 0, PAGE_SIZE);
        String title = mItem.name;
        PresetModeItem presetModeItem = new PresetModeItem();
        presetModeItem.activity = getActivity();
        presetModeItem.parent = artistDetailContent;
        presetModeItem.search_id = 0;
        presetModeItem.searchUrl = searchProtocol;
        presetModeItem.title = title;
        presetModeItem.search_page = 0;
        presetModeItem.page_count = 0;
        // Index 0 is the first track that converted, which is not always mTracksList's first
        // entry.
        presetModeItem.strImgUrl = list.get(0).albumArtURI;
        presetModeItem.albumlist = list;
        // Appending the formatted local time gives a new queue name for each preset of the same
        // artist.
        presetModeItem.queueName = title + PresetModeItem.getLocalFormatTime();
        presetModeItem.sourceType = "Tidal";
        presetModeItem.isRadio = false;
        presetModeItem.loginUserName = TiDalSharedPrefer.getInstance().getUserInfo(selectedUUID).username;
        PubPresetFuc pubPrest = new PubPresetFuc();
        pubPrest.doPresetAlbums(presetModeItem);
    }

    /**
     * Sections and the favourite state are reloaded on every resume, so coming back from a detail
     * page picks up changes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mItem != null) {
            searchTracks();
            searchFavorites();
        } else {
            // Without an artist there is nothing to request, so the empty layout replaces the
            // content.
            showNoResult(true);
        }
    }

    /**
     * Shows the loading dialog, then sends the four section requests in parallel with the same
     * listener and offset. The replies come back through trackListener, which dismisses the dialog
     * once the last one is counted. A delayed task also dismisses it after 15 seconds, so it
     * cannot stay up if replies never arrive.
     */
    private void searchTracks() {
        if (mItem == null) return;
        ZentaliaApplication.me.showProgDlg(getActivity(), true, com.zalsabex.SkinResourcesUtils.getString("tidal_Loading____"));
        // The fallback runs whether or not the replies came back, and dismissing an already hidden
        // dialog is the same call that refreshRelayout makes.
        uihd.postDelayed(new Runnable() {

            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }, 15000);

        showEmptyView(false);
        String strType = "artists";
        String strSearch = "" + mItem.id;

        // Tracks ask for 320x320 art, and the three release grids ask for 160x160. The fourth
        // argument is the key that trackListener uses to pick the list.
        TiDalRequestAction.getTracksWithArtists(strType, strSearch, "320x320", "Tracks", mOffset, PAGE_SIZE, trackListener);
        TiDalRequestAction.getAlbumsWithArtist(strType, strSearch, "160x160", "ALBUMS", mOffset, PAGE_SIZE, trackListener);
        TiDalRequestAction.getAlbumsWithArtist(strType, strSearch, "160x160", "EPSANDSINGLES", mOffset, PAGE_SIZE, trackListener);
        TiDalRequestAction.getAlbumsWithArtist(strType, strSearch, "160x160", "COMPILATIONS", mOffset, PAGE_SIZE, trackListener);
    }

    /**
     * Lays out the four sections from the latest lists. If all four are null or empty, it only
     * dismisses the progress dialog and the sections keep their current visibility. Otherwise each
     * non-empty section is shown, its adapter gets the list and refreshes, and each empty one is
     * hidden. After the tracks are bound, the play icon is brought in line with the device.
     */
    private void refreshRelayout() {
        boolean bEmpty_epsSingles = mEpsSinglesList == null || mEpsSinglesList.size() == 0;
        boolean bEmpty_appearsOn = mAppearsOnList == null || mAppearsOnList.size() == 0;
        boolean bEmpty_albums = mALbumsList == null || mALbumsList.size() == 0;
        boolean bEmpty_tracks = mTracksList == null || mTracksList.size() == 0;
        boolean bEmpty = bEmpty_epsSingles && bEmpty_appearsOn && bEmpty_albums && bEmpty_tracks;
        // Only the tracks list is checked against the device, so the play status refresh happens
        // inside the tracks branch.
        if (bEmpty) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
        } else {
            if (bEmpty_tracks) {
                tracksContent.setVisibility(View.GONE);
            } else {
                tracksContent.setVisibility(View.VISIBLE);
                tracksAdapter.setCurrList(mTracksList);
                tracksAdapter.notifyDataSetChanged();
                refreshPlayStatus();
            }

            if (bEmpty_albums) {
                albumsContent.setVisibility(View.GONE);
            } else {
                albumsContent.setVisibility(View.VISIBLE);
                albumsAdapter.setCurrList(mALbumsList);
                albumsAdapter.notifyDataSetChanged();
            }

            if (bEmpty_epsSingles) {
                epsSinglesContent.setVisibility(View.GONE);
            } else {
                epsSinglesContent.setVisibility(View.VISIBLE);
                epsSinglesAdater.setCurrList(mEpsSinglesList);
                epsSinglesAdater.notifyDataSetChanged();
            }

            if (bEmpty_appearsOn) {
                appearsOnContent.setVisibility(View.GONE);
            } else {
                appearsOnContent.setVisibility(View.VISIBLE);
                appearsOnAdapter.setCurrList(mAppearsOnList);
                appearsOnAdapter.notifyDataSetChanged();
            }

            // The dialog is dismissed once in each branch.
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
        }
    }

    /**
     * Handles the user's favourite-artists list. On success IsHeartFavorites becomes whether this
     * artist is in it, and the heart is redrawn. On failure the flag is kept and only the heart is
     * redrawn.
     */
    TiDalRequestAction.IOnTiDalRequestTracksDetailListener byTidalListener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {

        @Override
        public void onSuccess(String trackType, int total, final List<TiDalTracksBaseItem> list) {
            if (uihd == null) return;
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    // Parsing and the flag update happen inside the posted Runnable, so the heart
                    // never reads a half-updated flag.
                    IsHeartFavorites = praseItem(list);
                    setFavoriteBtnStatus();
                }
            });
        }

        @Override
        public void onFailed(Throwable e) {
            // setFavoriteBtnStatus posts to uihd itself, so calling it straight from this callback
            // still changes the view through the handler.
            setFavoriteBtnStatus();
        }
    };

    /**
     * search the user's favorite artists
     */
    private void searchFavorites() {
        // The request is posted rather than sent at once, so it runs after the current onResume
        // work. It asks for the first 100 favourite artists at 320x214, and only in "artists"
        // mode. An artist beyond those 100 is read as not a favourite.
        if (uihd == null) return;
        uihd.post(new Runnable() {

            @Override
            public void run() {
                if (mTrackType.equals("artists")) {
                    TiDalRequestAction.getMMOthers(userItem.userId, "artists", userItem.sessionId, "320x214", 0, 100, byTidalListener);
                }
            }
        });
    }

    /**
     * Holds the last favourites reply. It is kept here but is not read anywhere else in this
     * class.
     */
    private List<TiDalTracksBaseItem> mFavoriteList = null;

    /**
     * Returns true when any favourite's Singer_ID equals mItem.id in "artists" mode, and false for
     * a null list or no match. For example, with mItem.id = 123 and favourites whose Singer_IDs
     * are 7 and 123, the second entry matches and the method returns true.
     */
    private boolean praseItem(List<TiDalTracksBaseItem> list) {
        mFavoriteList = list;
        if (list == null) return false;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            TiDalTracksBaseItem item = mFavoriteList.get(i);
            if (mTrackType.equals("artists")) {
                // The ids are compared with ==, so Singer_ID must hold the same numeric artist id
                // as mItem.id.
                if (mItem.id == item.Singer_ID) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Posts a heart redraw that matches IsHeartFavorites, selected or default. It does nothing
     * once uihd is null.
     */
    private void setFavoriteBtnStatus() {
        if (uihd == null) return;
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

    /**
     * Starts false until byTidalListener or a favourite toggle that succeeded sets it.
     */
    private boolean IsHeartFavorites = false;
    /**
     * Assigned in initView from the selected device's stored session. The favourites lookup and
     * toggles use its userId and sessionId.
     */
    private TiDalGetUserInfoItem userItem = null;

    /**
     * Shows the deleting dialog with a 15-second fallback dismiss, then asks the service to remove
     * this artist id from the user's favourite artists. The reply is handled by
     * delArtistFavoriteListener.
     */
    private void delFavoriteArtist() {
        ZentaliaApplication.me.showProgDlg(getActivity(), true, com.zalsabex.SkinResourcesUtils.getString("tidal_Deleting____"));
        uihd.postDelayed(new Runnable() {

            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }, 15000);

        showEmptyView(false);
        String strID = "" + mItem.id;
        // The artist id is sent as a string, along with the session taken from userItem.
        TiDalRequestAction.getDelFavorites(userItem.userId, "artists", strID, userItem.sessionId, delArtistFavoriteListener);
    }

    /**
     * Same flow as delFavoriteArtist, but it adds the artist under the "artistId" parameter and
     * the reply goes to addfavoritesListener.
     */
    private void exeAddFavoriteArtist() {
        ZentaliaApplication.me.showProgDlg(getActivity(), true, com.zalsabex.SkinResourcesUtils.getString("tidal_Please_wait"));
        uihd.postDelayed(new Runnable() {

            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }, 15000);
        showEmptyView(false);
        // The list type is "artists" and the id parameter is named "artistId". The id comes from
        // mItem, as in every other request here.
        TiDalRequestAction.getAddFavorites(userItem.userId, "artists", "artistId", "" + mItem.id, userItem.sessionId, addfavoritesListener);
    }

    /**
     * True when the current device's track has the same title, album and artist strings as item.
     * It is false when there is no current device.
     */
    private boolean isPlaysing(TiDalTracksBaseItem item) {
        DeviceItem curDevice = ZentaliaApplication.me.CurrentDevice;
        if (curDevice == null) return false;
        DeviceInfoExt di = curDevice.devInfoExt;
        boolean bCurPlay = di.albumInfo.title.equals(item.title)
                && di.albumInfo.album.equals(item.album)
                && di.albumInfo.artist.equals(item.artist);

        return bCurPlay;
    }

    /**
     * Opens the sliding play panel when the SDK helper exists. With bRefresh, it also shows the
     * loading dialog and dismisses it three seconds later through uihd.
     */
    private void showPlayCtrl(boolean bRefresh) {
        if (ZentaliaApplication.me.mSDKHelper != null) {
            ZentaliaApplication.me.mSDKHelper.showSlidingUpPanel(getActivity(), true);
        }
        // Only a freshly queued tap asks for the dialog. Tapping the track that is already playing
        // passes false.
        if (bRefresh) {
            ZentaliaApplication.me.showProgDlg(getActivity(), true, com.zalsabex.SkinResourcesUtils.getString("tidal_Loading____"));
            uihd.postDelayed(new Runnable() {

                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            }, 3000);
        }

    }

    /**
     * Swaps the artist content for the "no result" layout when true, and back when false.
     */
    private void showNoResult(boolean bSet) {
        if (bSet) {
            artistDetailContent.setVisibility(View.GONE);
            emptyContent.setVisibility(View.VISIBLE);
        } else {
            artistDetailContent.setVisibility(View.VISIBLE);
            emptyContent.setVisibility(View.GONE);
        }
    }

    /**
     * <p>功能描述：播放状态刷新 </p>
     */
    public void refreshPlayStatus() {
        // With no tracks or no device nothing changes. When one of these tracks is playing, the
        // icon follows the device's reported status. Otherwise it is drawn as STOPPED, which shows
        // the pause drawable.
        if (mTracksList == null || mTracksList.size() <= 0) return;
        DeviceItem curDevice = ZentaliaApplication.me.CurrentDevice;
        if (curDevice == null) {
            return;
        }

        DeviceInfoExt di = curDevice.devInfoExt;
        // Reported statuses other than the three known ones leave the icon as it is (see
        // updateViewPlayStatus).
        boolean bCurPlay = hasCurrPlayMusic();
        if (bCurPlay) {
            String status = di.getDlnaPlayStatus();
            updateViewPlayStatus(status);
        } else {
            updateViewPlayStatus("STOPPED");
        }
    }

    /**
     * The base class handles the message first. This page reacts only to fragment-hide menu
     * messages: it redraws the track rows and re-syncs the play icon, which catches playback
     * changes made while another page was on top.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        // Any other observable message is left to the base class.
        if (data instanceof MessageMenuObject
                && ((MessageMenuObject) data).getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
            if (uihd == null) return;
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    if (tracksAdapter != null) {
                        tracksAdapter.notifyDataSetChanged();
                    }
                    // 刷新播放状态;
                    refreshPlayStatus();
                }
            });
        }
    }

    /**
     * Must be called before the page is shown. A null item is ignored and keeps any earlier state.
     * Otherwise it stores the artist and mode and sets the counter to expect four replies, the
     * number sent by searchTracks.
     */
    public void setInitData(TiDalMainBaseItem item, String trackType) {
        if (item == null) return;
        mTrackType = trackType;
        // A new artist starts a fresh count, so the first round of replies lays the page out once,
        // on the fourth.
        RequestCount = 4;
        RequestIndex = 0;
        mItem = item;
    }

    /**
     * Tints each section header's icon with the small-button colour and each "More" arrow with the
     * normal colour, then colours the text. The tracks header uses its own icon, and the three
     * grid headers share another.
     */
    private void updateTheme() {
        int color = GlobalUIConfig.color_normal;
        int small_btn_color = GlobalUIConfig.color_small_btn_color;

        Drawable drawable_mid = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, mResources.getDrawable(R.drawable.sourcemanage_tidalhome_010),
                small_btn_color);
        if (drawable_mid != null) {
            drawable_mid.setBounds(0, 0, drawable_mid.getMinimumWidth(), drawable_mid.getMinimumHeight());
            tracksGroup.setCompoundDrawables(drawable_mid, null, null, null);
        }
        tracksGroup.setTextColor(color);

        // One tinted arrow Drawable is created here and set on all four "More" labels, so they
        // share the same instance and its bounds.
        Drawable drawable_right = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, mResources.getDrawable(R.drawable.select_icon_menu_local_more),
                GlobalUIConfig.color_normal);
        if (drawable_right != null) {
            drawable_right.setBounds(0, 0, drawable_right.getMinimumWidth(), drawable_right.getMinimumHeight());
            tracksMore.setCompoundDrawables(null, null, drawable_right, null);
        }
        tracksMore.setTextColor(color);

        drawable_mid = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, mResources.getDrawable(R.drawable.sourcemanage_tidalhome_009),
                small_btn_color);
        if (drawable_mid != null) {
            drawable_mid.setBounds(0, 0, drawable_mid.getMinimumWidth(), drawable_mid.getMinimumHeight());
            albumsGroup.setCompoundDrawables(drawable_mid, null, null, null);
        }
        albumsGroup.setTextColor(color);
        // Resetting the bounds is repeated for each label, but it uses the same size every time.
        if (drawable_right != null) {
            drawable_right.setBounds(0, 0, drawable_right.getMinimumWidth(), drawable_right.getMinimumHeight());
            albumsMore.setCompoundDrawables(null, null, drawable_right, null);
        }
        albumsMore.setTextColor(color);

        drawable_mid = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, mResources.getDrawable(R.drawable.sourcemanage_tidalhome_009),
                small_btn_color);
        if (drawable_mid != null) {
            drawable_mid.setBounds(0, 0, drawable_mid.getMinimumWidth(), drawable_mid.getMinimumHeight());
            epsSinglesGroup.setCompoundDrawables(drawable_mid, null, null, null);
        }
        epsSinglesGroup.setTextColor(color);
        if (drawable_right != null) {
            drawable_right.setBounds(0, 0, drawable_right.getMinimumWidth(), drawable_right.getMinimumHeight());
            epsSinglesMore.setCompoundDrawables(null, null, drawable_right, null);
        }
        epsSinglesMore.setTextColor(color);

        drawable_mid = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, mResources.getDrawable(R.drawable.sourcemanage_tidalhome_009),
                small_btn_color);
        if (drawable_mid != null) {
            drawable_mid.setBounds(0, 0, drawable_mid.getMinimumWidth(), drawable_mid.getMinimumHeight());
            appearsOnGroup.setCompoundDrawables(drawable_mid, null, null, null);
        }
        appearsOnGroup.setTextColor(color);
        if (drawable_right != null) {
            drawable_right.setBounds(0, 0, drawable_right.getMinimumWidth(), drawable_right.getMinimumHeight());
            appearsOnMore.setCompoundDrawables(null, null, drawable_right, null);
        }
        appearsOnMore.setTextColor(color);
    }
}
