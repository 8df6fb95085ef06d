/*
 * Shows the detail page for one item, such as an album or a playlist: its track list, other albums
 * by the same artist, and heart, preset and play buttons. setInitData stores the item and its type
 * string before the page is shown. onActivityCreated then loads the header image and starts three
 * requests: the track details, the artist's albums, and the user's favorites. The tracks and
 * albums listeners each store their list and bump RequestIndex, and only when both have answered
 * does refreshRelayout post the lists into the two adapters on the handler. The heart button sends
 * an add or delete request chosen by IsHeartFavorites, and the play button either starts a queue
 * or toggles play and pause on the current device.
 */
package com.galsaza.view.pagesmsccontent.tidal.genres;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.galsaza.adapter.tidal.TiDalWhatsNewTracksDetailAdapter;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.CusDialogProgItem;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalPlaylistsTracksItem;
import com.galsaza.model.tidal.TiDalTracksBaseItem;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.pagesmsccontent.FragTabUtils;
import com.galsaza.view.pagesmsccontent.musicttpod.BigPictureLoader;
import com.galsaza.view.pagesmsccontent.musicttpod.TtpodDetailsHeaderUtils;
import com.galsaza.view.pagesmsccontent.tidal.FragTiDalMain;
import com.galsaza.view.pagesmsccontent.tidal.FragTidalBase;
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Needs setInitData before it is shown; with mItem null, onActivityCreated returns before any
 * image load or request, so the page keeps its default header and empty sections.
 */
public class FragTabGenresTracksDetail extends FragTidalBase implements IInitView, Observer {
    private Button vback = null;
    private Button vmore = null;
    private TextView vtitle = null;
    private LinearLayout vtabLayout = null;

    /**
     * Every listener routes its view changes through this handler, so they run on the thread that
     * built the fragment rather than on the thread that delivers the callback.
     */
    private Handler uihd = new Handler();
    private TiDalWhatsNewTracksDetailAdapter adapter = null;
    /**
     * Static, so all instances share it; nothing in this class assigns it, so every track and
     * preset request here asks from offset 0.
     */
    private static int mOffset = 0;
    private final static int PAGE_SIZE = 50;
    /**
     * The item this page shows; song_id holds its id, while playlists arrive as
     * TiDalPlaylistsTracksItem and are addressed by uuid instead.
     */
    private TiDalTracksBaseItem mItem = null;
    /**
     * Compared with exact case against "playlists", "albums" and "artists" in most methods, but
     * without case in initView and in the favorite add and delete paths.
     */
    private String mTrackType = "";
    private Resources mResources = null;
    /**
     * Set from the favorites lookup by praseItem and flipped by a successful add or delete; it
     * decides whether a heart tap deletes or adds.
     */
    private boolean IsHeartFavorites = false;
    private TiDalGetUserInfoItem userItem = null;
    private List<TiDalTracksBaseItem> mFavoriteList = null;

    // Header
    private View vHeadView = null;
    private ImageView vheaderImg = null;
    private Button vheart = null;
    private Button vpreset = null;
    private Button vplay = null;

    private TextView tracksGroup = null;
    private TextView tracksMore = null;
    private ExpendListView tracksGrid = null;

    private TiDalWhatsNewGridViewAdapter albumsAdapter = null;
    private LinearLayout albumsContent = null;
    private RelativeLayout albumsTitle = null;
    private TextView albumsGroup = null;
    private TextView albumsMore = null;
    private ExpendGridView albumsGird = null;

    private List<TiDalTracksBaseItem> mALbumsList = null;
    private List<TiDalTracksBaseItem> mTracksList = null;

    /**
     * Kept per instance of this page. setInitData resets them, so opening another detail page
     * leaves the count of any still-open instance alone.
     */
    private int RequestIndex = 0;
    /**
     * Set to 2 by setInitData, one for the tracks request and one for the artist-albums request.
     */
    private int RequestCount = 0;

    /**
     * Tells buttons apart by object identity against the fields that initView filled in.
     */
    View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == vback) {
                FragTabUtils.popBack(getActivity());
            } else if (v == vmore) {
                // The search page is added on top, and this page is hidden rather than popped, so
                // it can be shown again with its lists intact.
                FragTiDalSearchMain frag = new FragTiDalSearchMain();
                FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
                FragTabUtils.hide(getActivity(), FragTabGenresTracksDetail.this);
            } else if (v == vplay) {
                clickPlayBtn();
            } else if (v == vpreset) {
                doPreset(v);
            } else if (v == vheart) {
                if (IsHeartFavorites) {
                    delFavoriteAlbum();
                } else {
                    exeAddFavoriteAlbum();
                }
            } else if (v == albumsMore) {
                FragTabOtherAlbumsMoreInfo frag = new FragTabOtherAlbumsMoreInfo();
                // Hands over the whole other-albums list, which already excludes the album shown
                // here, together with this page's type.
                frag.setInitData(mALbumsList, mTrackType);
                FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
            }
        }
    };

    private TiDalRequestAction.IOnTiDalRequestStatusListener delAlbumFavoriteListener = new TiDalRequestAction.IOnTiDalRequestStatusListener() {
        @Override
        public void onSuccess(String msg) {
            if (uihd == null) return;
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    // A delete is only sent while IsHeartFavorites is true, so this toggle turns
                    // it false; the icon set here is not the default one that setFavoriteBtnStatus
                    // uses.
                    IsHeartFavorites = !IsHeartFavorites;
                    vheart.setBackgroundResource(R.drawable.select_icon_heart);
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("tidal_Delete_success"));
                    FragTiDalMain.refreshAlbumPlayListValue();
                }
            });
        }

        @Override
        public void onFailed(Throwable error) {
            if (uihd == null) return;
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("tidal_Delete_fail"));
                }
            });
        }
    };

    private TiDalRequestAction.IOnTiDalRequestStatusListener addfavoritesListener = new TiDalRequestAction.IOnTiDalRequestStatusListener() {
        @Override
        public void onSuccess(String msg) {
            if (uihd == null) return;
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    // An add is only sent while IsHeartFavorites is false, so after the toggle the
                    // flag is true and the selected heart matches setFavoriteBtnStatus.
                    IsHeartFavorites = !IsHeartFavorites;
                    vheart.setBackgroundResource(R.drawable.sourcemanage_tidal_favorite_016_selected);
                    ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("tidal_Added_successfully"));
                    FragTiDalMain.refreshAlbumPlayListValue();
                }
            });
        }

        @Override
        public void onFailed(Throwable error) {
            if (uihd == null) return;
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("tidal_Added_failed"));
                }
            });
        }
    };

    TiDalRequestAction.IOnTiDalRequestTracksDetailListener byTidalListener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {
        @Override
        public void onSuccess(String trackType, int total, final List<TiDalTracksBaseItem> list) {
            if (uihd == null) return;
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    // The list holds the user's favorites of this page's type, as requested in
                    // searchFavorites; praseItem reports whether the shown item is among them.
                    IsHeartFavorites = praseItem(list);
                    setFavoriteBtnStatus();
                }
            });
        }

        @Override
        public void onFailed(Throwable error) {
            // On failure the flag is left as it was and the icon is only redrawn from it.
            setFavoriteBtnStatus();
        }
    };

    TiDalRequestAction.IOnTiDalRequestTracksDetailListener tracksListener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {
        @Override
        public void onSuccess(String trackType, int total, final List<TiDalTracksBaseItem> list) {
            // Counted before anything else and counted in onFailed too, so layout starts once both
            // requests have answered, whatever the order or outcome. For example, tracks answering
            // first gives 1 < 2 and waits; albums answering next gives 2 >= 2, which hides the
            // dialog and lays out.
            RequestIndex++;
            if (uihd == null) return;
            // Stored even when null; refreshRelayout treats null the same as an empty list.
            mTracksList = list;
            if (RequestIndex >= RequestCount) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                refreshRelayout();
            }
        }

        @Override
        public void onFailed(Throwable error) {
            RequestIndex++;
            if (uihd == null) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                return;
            }
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    // Skips the layout if initView has not yet created the tracks adapter.
                    if (adapter == null) return;
                    if (RequestIndex >= RequestCount) {
                        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                        refreshRelayout();
                    }
                }
            });
        }
    };

    TiDalRequestAction.IOnTiDalRequestTracksDetailListener albumsListener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {
        @Override
        public void onSuccess(String pageNum, int total, final List<TiDalTracksBaseItem> mlist) {
            RequestIndex++;
            if (uihd == null) return;
            if (mlist != null) {
                for (int i = 0; i < mlist.size(); i++) {
                    TiDalTracksBaseItem item = mlist.get(i);
                    // Every item is given album_id = song_id until the shown album is found and
                    // removed from its own "other albums" list. The break ends the loop right
                    // after the removal. For example, ids [11, 22, 33] with mItem.album_id 22
                    // leave [11, 33].
                    item.album_id = item.song_id;
                    if (item.album_id == mItem.album_id) {
                        mlist.remove(item);
                        break;
                    }
                }
            }
            mALbumsList = mlist;

            if (RequestIndex >= RequestCount) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                refreshRelayout();
            }
        }

        @Override
        public void onFailed(Throwable error) {
            RequestIndex++;
            if (uihd == null) {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                return;
            }
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter == null) return;
                    if (RequestIndex >= RequestCount) {
                        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                        refreshRelayout();
                    }
                }
            });

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation and detached from its old parent first,
        // because a view can only have one parent; initView, bindSlots and initUtils still run
        // every time, so the adapters are rebuilt.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_tidal_tracks_detail, null);
        } else if (cview.getParent() != null) {
            ((ViewGroup) (cview.getParent())).removeView(cview);
        }
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no art URL the default header image set in initView stays; on a load error the
        // fallback image is drawn.
        if (mItem == null) return;
        if (!TextUtils.isEmpty(mItem.albumArtURI)) {
            ImageLoadConfig loadConfig = ImageLoadConfig.parseBuilder(GlideMgtUtil.defConfig)
                    .setSkipMemoryCache(false)
                    .setAsBitmap(true)
                    .setPlaceHolderResId(R.drawable.global_images)
                    .setErrorResId(R.drawable.global_images)
                    .setDiskCacheStrategy(ImageLoadConfig.DiskCache.SOURCE)
                    .build();
            GlideMgtUtil.loadBitmap(getContext(), mItem.albumArtURI, loadConfig, new BitmapLoadingListener() {
                @Override
                public void onSuccess(final Bitmap bmp) {
                    TtpodDetailsHeaderUtils.setHeaderImage(vheaderImg, bmp);
                }

                @Override
                public void onError() {
                    BigPictureLoader.loadImage(vheaderImg, getActivity(), R.drawable.sourcemanage_tidalhome_017);
                }
            });
        }

        searchingTracksDetails();
        searchArtistOtherAlbums();
        searchFavorites();
    }

    private void searchArtistOtherAlbums() {
        if (mItem == null) return;
        // Looks up the artist by Singer_ID and asks for the first 50 albums at thumbnail size
        // 160x160; the reply goes to albumsListener.
        TiDalRequestAction.getAlbumsWithArtist("artists", mItem.Singer_ID + "", "160x160", "ALBUMS", 0, 50, albumsListener);
    }

    @Override
    public void initView() {
        mResources = ZentaliaApplication.me.getResources();
        vHeadView = cview.findViewById(R.id.content_header);
        // The header is as wide as the screen and two fifths as tall, e.g. 1080 px wide gives a
        // 432 px header.
        vHeadView.setLayoutParams(new LinearLayout.LayoutParams(ZentaliaApplication.me.PhoneScreenWidth, 2 * ZentaliaApplication.me.PhoneScreenWidth / 5));
        vheaderImg = (ImageView) cview.findViewById(R.id.vcontent_header_img);
        vheart = (Button) cview.findViewById(R.id.vheart);
        vpreset = (Button) cview.findViewById(R.id.vpreset);
        vplay = (Button) cview.findViewById(R.id.vplay);

        // In alarm mode both the heart and the preset buttons are hidden.
        vheart.setVisibility(bAlarmMode ? View.INVISIBLE : View.VISIBLE);

        vheaderImg.setImageResource(R.drawable.sourcemanage_tidalhome_017);
        vpreset.setVisibility(View.VISIBLE);
        if (bAlarmMode) vpreset.setVisibility(View.INVISIBLE);

        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.VISIBLE);

        initPageView(cview);
        vtabLayout = (LinearLayout) cview.findViewById(R.id.tabhost_layout);
        vtabLayout.setVisibility(View.GONE);

        tracksGrid = (ExpendListView) cview.findViewById(R.id.vtracks);

        albumsContent = (LinearLayout) cview.findViewById(R.id.content_albums);
        albumsTitle = (RelativeLayout) cview.findViewById(R.id.vtitle_albums);
        albumsGroup = (TextView) cview.findViewById(R.id.grounp_albums);
        albumsMore = (TextView) cview.findViewById(R.id.vmore_albums);
        albumsGird = (ExpendGridView) cview.findViewById(R.id.vgrid_albums);
        albumsAdapter = new TiDalWhatsNewGridViewAdapter(getActivity(), "ALBUMS", 4);
        albumsGird.setAdapter(albumsAdapter);
        albumsGroup.setText(SkinResourcesUtils.getString("tidal_OTHER_ALBUMS").toUpperCase());
        // The albums section stays hidden until refreshRelayout finds a non-empty albums list.
        albumsContent.setVisibility(View.GONE);
        albumsMore.setText(SkinResourcesUtils.getString("tidal_More"));

        if (mItem != null) {
            vtitle.setText(mItem.title == null ? "" : mItem.title);
        }
        setEmptyText(cview, SkinResourcesUtils.getString("tidal_NO_Result"));
        showEmptyView(false);

        // Cached for searchFavorites; if no user info is stored for selectedUUID, no favorites
        // lookup is sent and the heart keeps its layout state.
        userItem = TiDalSharedPrefer.getInstance().getUserInfo(selectedUUID);
        adapter = new TiDalWhatsNewTracksDetailAdapter(getActivity(), -1);
        adapter.setAlarmMode(bAlarmMode);
        // The icon is hidden only when the type is "albums", in any case.
        if (mTrackType.toUpperCase().equals("albums".toUpperCase())) {
            adapter.setIconVisible(false);
        } else adapter.setIconVisible(true);

        tracksGrid.setAdapter(adapter);
    }

    @Override
    public void bindSlots() {
        vmore.setOnClickListener(btnListener);
        vback.setOnClickListener(btnListener);

        vplay.setOnClickListener(btnListener);
        vpreset.setOnClickListener(btnListener);
        vheart.setOnClickListener(btnListener);
        albumsMore.setOnClickListener(btnListener);

        albumsAdapter.setOnItemClickedListener(new TiDalWhatsNewGridViewAdapter.IOnItemClickedListener() {
            @Override
            public void onItemClicked(int position) {
                albumsItemClicked(position);
            }
        });

        adapter.setOnItemClicked(new TiDalWhatsNewTracksDetailAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                playTracks(position);
            }
        });

        // Converts the tapped row's list, dropping items that convert to null, then sets up the
        // options dialog (no delete, favorite, singer and album options) and shows it anchored on
        // the track list.
        adapter.setOnMoreItemClickListener(new TiDalWhatsNewTracksDetailAdapter.OnMoreItemClickListener() {
            @Override
            public void onItemClick(int pos, List<TiDalTracksBaseItem> items) {
                if (null == items || items.size() <= 0) return;
                int count = items.size();
                List<AlbumInfo> albumlist = new ArrayList<AlbumInfo>();
                for (int i = 0; i < count; i++) {
                    TiDalTracksBaseItem itm = items.get(i);
                    AlbumInfo item = TiDalTracksBaseItem.covert2AlbumInfo(itm);
                    if (item != null) albumlist.add(item);
                }
                setAlbumInfos(albumlist, pos);
                setDelOption(false);
                setFavoriteOption();
                setTidalInherit(true);
                setSingerOption(true);
                setAlbumOption(true);
                showDlg(tracksGrid);
            }
        });
    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    /**
     * Tints the albums header icon with the small-button colour; setCompoundDrawables draws with
     * the drawable's own bounds, so they are set to its minimum size first.
     */
    private void updateTheme() {
        int normalColor = GlobalUIConfig.color_normal;
        int small_colors = GlobalUIConfig.color_small_btn_color;
        Drawable drawable = mResources.getDrawable(R.drawable.sourcemanage_tidalhome_009);
        Drawable mNewdrawable = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, drawable, small_colors);
        if (mNewdrawable != null) {
            mNewdrawable.setBounds(0, 0, mNewdrawable.getMinimumWidth(), mNewdrawable.getMinimumHeight());
            albumsGroup.setCompoundDrawables(mNewdrawable, null, null, null);
        }
        albumsGroup.setTextColor(normalColor);
        albumsMore.setTextColor(normalColor);
    }

    /**
     * Gives the track list the content background colour with 2 px dividers of the same colour,
     * and pins the play button to the header's bottom right with dimension-resource margins.
     */
    private void updateThemeFabriq() {
        int main_bg_color = GlobalUIConfig.color_content_bg;
        tracksGrid.setBackgroundColor(main_bg_color);
        tracksGrid.setDivider(new ColorDrawable(main_bg_color));
        tracksGrid.setDividerHeight(2);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.bottomMargin = mResources.getDimensionPixelSize(R.dimen.width_3);
        params.rightMargin = mResources.getDimensionPixelSize(R.dimen.width_20);
        vplay.setLayoutParams(params);
    }

    /**
     * Saves the current track list as a preset; nothing happens if there are no tracks, or if no
     * user info is stored for selectedUUID, which is checked only after the item is built.
     */
    private void doPreset(View v) {
        if (adapter == null) return;

        List<TiDalTracksBaseItem> currItems = adapter.getCurrList();
        if (currItems == null || currItems.size() <= 0) return;
        List<AlbumInfo> albumlist = new ArrayList<AlbumInfo>();
        int count = currItems.size();
        for (int i = 0; i < count; i++) {
            TiDalTracksBaseItem itm = currItems.get(i);
            AlbumInfo item = TiDalTracksBaseItem.covert2AlbumInfo(itm);
            if (item != null) albumlist.add(item);
        }

        String uuid = "";
        // The preset id is the uuid for playlists, album_id for type "albums", and song_id for
        // every other type.
        if (mItem instanceof TiDalPlaylistsTracksItem) {
            uuid = ((TiDalPlaylistsTracksItem) (mItem)).uuid;
        } else {
            if (mTrackType.equals("albums")) uuid = ((TiDalTracksBaseItem) (mItem)).album_id + "";
            else if (mTrackType.equals("ALBUMS") || mTrackType.equals("EPSANDSINGLES") || mTrackType.equals("COMPILATIONS")) {
                uuid = mItem.song_id + "";
            } else uuid = mItem.song_id + "";
        }

        String search_url = "";
        // Playlists use the playlist track URL with offset 0; every other type uses the album
        // tracks URL with mOffset; both pass mItem.track as the count.
        if (mTrackType.equals("playlists"))
            search_url = TiDalRequestURLContent.getMMTracksWithPlaylistsUrl
                    ("playlists", uuid, 0, mItem.track);
        else search_url = TiDalRequestURLContent.getTracksWithAlbumUrl(uuid, mOffset, mItem.track);

        PresetModeItem item = new PresetModeItem();
        item.activity = getActivity();
        item.parent = v;
        item.search_id = 0;
        item.searchUrl = search_url;
        item.title = ((TiDalTracksBaseItem) (mItem)).title;
        item.search_page = 0;
        item.page_count = 0;
        item.strImgUrl = mItem.albumArtURI;
        item.albumlist = albumlist;
        // The queue name is the item title followed by the value of
        // PresetModeItem.getLocalFormatTime().
        item.queueName = ((TiDalTracksBaseItem) (mItem)).title + PresetModeItem.getLocalFormatTime();
        item.sourceType = "Tidal";
        item.isRadio = false;
        TiDalGetUserInfoItem itemUser = TiDalSharedPrefer.getInstance().getUserInfo(selectedUUID);
        if (itemUser == null) return;
        item.loginUserName = itemUser.username;
        doPresetAlbums(item);
    }

    private void exeAddFavoriteAlbum() {
        // Needs stored user info; the id and session below are read from that same entry.
        if (TiDalSharedPrefer.getInstance().getUserInfo(selectedUUID) == null) return;
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Loading____"));
        // Hides the progress dialog after 15 seconds in case no listener answers; this runnable is
        // not removed when a reply comes first.
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }, 15000);

        showEmptyView(false);
        String userid = TiDalSharedPrefer.getInstance().getUserInfo(selectedUUID).userId;
        String id = "";
        String sessionId = TiDalSharedPrefer.getInstance().getUserInfo(selectedUUID).sessionId;
        String trackType = "";
        // "albums" in any case is added as an album and a TiDalPlaylistsTracksItem as a playlist.
        // Any other item sends no request.
        if (mTrackType.equalsIgnoreCase("albums")) {
            trackType = "albums";
            // Adding an album sends its song_id, whereas deleting sends album_id and falls back to
            // song_id.
            id = mItem.song_id + "";
            TiDalRequestAction.getAddFavorites(userid, trackType, "albumId", id, sessionId, addfavoritesListener);
        } else if (mItem instanceof TiDalPlaylistsTracksItem) {
            trackType = "playlists";
            id = ((TiDalPlaylistsTracksItem) (mItem)).uuid;
            TiDalRequestAction.getAddFavorites(userid, trackType, "uuid", id, sessionId, addfavoritesListener);
        } else {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
        }
    }

    private void delFavoriteAlbum() {
        if (TiDalSharedPrefer.getInstance().getUserInfo(selectedUUID) == null) return;
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Deleting____"));
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }, 15000);

        showEmptyView(false);
        String userid = TiDalSharedPrefer.getInstance().getUserInfo(selectedUUID).userId;
        String id = "";
        String sessionId = TiDalSharedPrefer.getInstance().getUserInfo(selectedUUID).sessionId;
        String trackType = "";
        if (mTrackType.equalsIgnoreCase("albums")) {
            trackType = "albums";
            id = ((TiDalTracksBaseItem) (mItem)).album_id + "";
            // An album_id of 0 means it was never copied from song_id, so song_id is sent instead.
            if (((TiDalTracksBaseItem) (mItem)).album_id == 0) {
                id = mItem.song_id + "";
            }
        } else if (mItem instanceof TiDalPlaylistsTracksItem) {
            trackType = "playlists";
            id = ((TiDalPlaylistsTracksItem) (mItem)).uuid;
        } else {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            return;
        }
        TiDalRequestAction.getDelFavorites(userid, trackType, id, sessionId, delAlbumFavoriteListener);
    }


    /**
     * pos must index the adapter's current list. Outside alarm mode, tapping the track already
     * playing on the device only opens the play controls. Otherwise the whole list is converted
     * and pushed as a queue that starts at pos, or, in alarm mode, set as the alarm source.
     */
    private void playTracks(int pos) {
        List<TiDalTracksBaseItem> currItems = adapter.getCurrList();
        if (currItems == null || currItems.size() <= 0) return;

        if (bAlarmMode == false) {
            if (isPlaysing(currItems.get(pos))) {
                showPlayCtrl(false);
                return;
            }
        }

        int count = currItems.size();
        List<AlbumInfo> albumlist = new ArrayList<AlbumInfo>();
        for (int i = 0; i < count; i++) {
            TiDalTracksBaseItem item = currItems.get(i);
            AlbumInfo itemAlbumInfo = TiDalTracksBaseItem.covert2AlbumInfo(item);
            if (itemAlbumInfo != null) albumlist.add(itemAlbumInfo);
        }

        String uuid = "";
        if (mItem instanceof TiDalPlaylistsTracksItem) {
            uuid = ((TiDalPlaylistsTracksItem) (mItem)).uuid;
        } else {
            uuid = mItem.song_id + "";
        }

        // The queue's search URL follows the page type, with offset mOffset and mItem.track as the
        // count, so the device can fetch the same list.
        String playUrl = TiDalRequestURLContent.getTracksDetailUrl(mTrackType, uuid, mOffset, mItem.track);
        SourceItemBase sAlbum = new SourceItemBase();
        sAlbum.Name = ((TiDalTracksBaseItem) (mItem)).title;
        sAlbum.Source = "Tidal";
        sAlbum.SearchUrl = playUrl;
        sAlbum.isRadio = false;

        if (bAlarmMode) {
            // The alarm name is the chosen track's title, then " - ", then the page title.
            String name = albumlist.get(pos).title + " - " + ((TiDalTracksBaseItem) (mItem)).title;
            sAlbum.Name = name;
            setAlarm(sAlbum, albumlist, pos);
        } else {
            TiDalGetUserInfoItem userInfo = TiDalSharedPrefer.getInstance().getUserInfo();
            // isLogin is 1 only when the stored user's msg is exactly "Auto_Define"; this lookup
            // uses the no-argument getUserInfo, not selectedUUID.
            if (userInfo != null && userInfo.msg != null && userInfo.msg.equals("Auto_Define")) {
                sAlbum.isLogin = 1;
                sAlbum.userID = userInfo.userId;
            } else {
                sAlbum.isLogin = 0;
            }

            MusicPushHelper.playQueueWithSegment(sAlbum, albumlist, pos);

            showPlayCtrl(true);
        }
    }

    /**
     * Rotates the list so that index comes first, e.g. [a, b, c, d] with index 2 gives [c, d, a,
     * b]; index 0 returns a copy. It returns null for a null list or when index >= size, and a
     * negative index makes subList throw.
     */
    public static List<AlbumInfo> sort(int index, List<AlbumInfo> list) {
        if (list == null || index >= list.size()) return null;
        List<AlbumInfo> back = new ArrayList<AlbumInfo>();
        back.addAll(list.subList(index, list.size()));
        back.addAll(list.subList(0, index));
        return back;
    }

    /**
     * Opens another instance of this page for the tapped album with type "albums". The item is the
     * same object held in mALbumsList, so setting album_id here changes that list entry too.
     */
    private void albumsItemClicked(int position) {
        FragTabGenresTracksDetail fragobj = new FragTabGenresTracksDetail();
        TiDalTracksBaseItem item = new TiDalTracksBaseItem();
        item = mALbumsList.get(position);
        item.album_id = item.song_id;
        fragobj.setInitData(item, "albums");
        FragTabUtils.addFrag(getActivity(), R.id.vfrag, fragobj, true);
    }

    /**
     * In alarm mode, and when none of these tracks is the device's current one, the play button
     * starts the list from its first track. Otherwise it toggles the device: STOPPED or
     * PAUSED_PLAYBACK sends play, PLAYING sends pause.
     */
    private void clickPlayBtn() {
        if (bAlarmMode) {
            playTracks(0);
            return;
        }

        DeviceItem currDev = ZentaliaApplication.me.CurrentDevice;
        if (currDev == null) return;
        DeviceInfoExt mTempDeviceInfoExt = currDev.devInfoExt;

        if (hasCurrPlayMusic() == false) {
            playTracks(0);
            return;
        }

        String playStatus = mTempDeviceInfoExt.getDlnaPlayStatus();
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

        // The expected status is stored locally and drawn at once; a status outside the three
        // handled ones is stored and redrawn unchanged.
        mTempDeviceInfoExt.setDlnaPlayStatusByLocal(playStatus);
        updateViewPlayStatus(playStatus);
    }

    /**
     * True as soon as one item matches the device's current title, album and artist exactly; items
     * are read as AlbumInfo because TiDalTracksBaseItem is assignable to it.
     */
    private boolean hasCurrPlayMusic() {
        DeviceItem currDev = ZentaliaApplication.me.CurrentDevice;
        if (currDev == null) return false;
        DeviceInfoExt mTempDeviceInfoExt = currDev.devInfoExt;
        List<TiDalTracksBaseItem> currItems = adapter.getCurrList();
        boolean b = false;
        for (int i = 0; i < currItems.size(); i++) {
            AlbumInfo currAlbumInfo = currItems.get(i);
            if (mTempDeviceInfoExt.albumInfo.title.equals(currAlbumInfo.title)
                    && mTempDeviceInfoExt.albumInfo.album.equals(currAlbumInfo.album)
                    && mTempDeviceInfoExt.albumInfo.artist.equals(currAlbumInfo.artist)
                    ) {
                b = true;
                break;
            }
        }

        return b;
    }

    /**
     * STOPPED and PAUSED_PLAYBACK show the pause drawable and PLAYING shows the play drawable; any
     * other status leaves the icon as it is.
     */
    private void updateViewPlayStatus(final String playStatus) {
        if (bAlarmMode) return;
        uihd.post(new Runnable() {
            @Override
            public void run() {
                if (playStatus.equals("STOPPED")) {
                    vplay.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
                } else if (playStatus.equals("PLAYING")) {
                    vplay.setBackgroundResource(R.drawable.select_icon_mymusic_play);
                } else if (playStatus.equals("PAUSED_PLAYBACK")) {
                    vplay.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
                }
            }
        });
    }

    /**
     * Only with a non-empty list does it set the play button, to STOPPED when the device is not on
     * one of these tracks and to the device status when it is; the adapter is notified in every
     * case, so the rows redraw.
     */
    public void refreshPlayStatus() {
        if (adapter == null) return;
        if (adapter.getCurrList().size() > 0) {
            DeviceItem currDev = ZentaliaApplication.me.CurrentDevice;
            if (currDev == null) return;
            DeviceInfoExt mTempDeviceInfoExt = currDev.devInfoExt;
            if (!hasCurrPlayMusic()) {
                updateViewPlayStatus("STOPPED");
            } else {
                String playStatus = mTempDeviceInfoExt.getDlnaPlayStatus();
                updateViewPlayStatus(playStatus);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * When both lists are empty it only closes the dialog, and both sections stay as they were.
     * Otherwise each non-empty list is loaded into its adapter on the handler and its section is
     * shown, while an empty one is hidden.
     */
    private void refreshRelayout() {
        boolean emptyAlbums = true;
        boolean emptyTracks = true;
        if (mALbumsList == null || mALbumsList.size() == 0) emptyAlbums = true;
        else emptyAlbums = false;
        if (mTracksList == null || mTracksList.size() == 0) emptyTracks = true;
        else emptyTracks = false;

        if (emptyAlbums == true && emptyTracks == true) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            return;
        }

        if (uihd == null) return;
        final boolean eAlbums = emptyAlbums;
        final boolean eTracks = emptyTracks;
        uihd.post(new Runnable() {
            @Override
            public void run() {

                if (eAlbums) {
                    albumsContent.setVisibility(View.GONE);
                } else {
                    albumsContent.setVisibility(View.VISIBLE);
                    albumsAdapter.setCurrList(mALbumsList);
                    albumsAdapter.notifyDataSetChanged();
                }

                if (eTracks) {
                    tracksGrid.setVisibility(View.GONE);
                } else {
                    tracksGrid.setVisibility(View.VISIBLE);
                    adapter.setCurrList(mTracksList);
                    adapter.notifyDataSetChanged();
                    // Runs after the tracks adapter has its new list, since refreshPlayStatus
                    // matches the device against that list.
                    refreshPlayStatus();
                }
            }
        });
    }

    /**
     * Only the first 20 playlists or the first 100 albums or artists are requested, so praseItem
     * sees only those; any other type sends no request and the heart keeps its layout state.
     */
    private void searchFavorites() {
        if (uihd == null) return;

        if (userItem == null) return;
        uihd.post(new Runnable() {
            @Override
            public void run() {
                if (mTrackType.equals("playlists")) {
                    TiDalRequestAction.getMMFavorites(userItem.userId, "playlists", userItem.sessionId, "320x214", 0, 20, byTidalListener);
                } else if (mTrackType.equals("albums")) {
                    TiDalRequestAction.getMMOthers(userItem.userId, "albums", userItem.sessionId, "160x160", 0, 100, byTidalListener);
                } else if (mTrackType.equals("artists")) {
                    TiDalRequestAction.getMMOthers(userItem.userId, "artists", userItem.sessionId, "320x214", 0, 100, byTidalListener);
                }
            }
        });
    }

    /**
     * Keeps the list in mFavoriteList and returns true at the first match: uuid for playlists,
     * where both objects must be TiDalPlaylistsTracksItem; album_id for albums, after copying
     * song_id into mItem.album_id; Singer_ID for artists. It returns false for a null or empty
     * list or for any other type.
     */
    private boolean praseItem(List<TiDalTracksBaseItem> list) {
        mFavoriteList = list;
        if (mFavoriteList == null) return false;
        int cout = mFavoriteList.size();
        for (int i = 0; i < cout; i++) {
            TiDalTracksBaseItem item = mFavoriteList.get(i);

            if (mTrackType.equals("playlists")) {
                if (((TiDalPlaylistsTracksItem) (mItem)).uuid.equals(((TiDalPlaylistsTracksItem) (item)).uuid)) return true;
            } else if (mTrackType.equals("albums")) {
                mItem.album_id = mItem.song_id;
                if (mItem.album_id == item.album_id) return true;
            } else if (mTrackType.equals("artists")) {
                if (mItem.Singer_ID == item.Singer_ID) return true;
            }
        }
        return false;
    }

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
     * The wait dialog is shown before the mItem check, and the 20-second runnable closes it even
     * if the request is never sent or never answers.
     */
    private void searchingTracksDetails() {
        if (progItem == null) progItem = new CusDialogProgItem();
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Please_wait"));
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }, 20000);

        showEmptyView(false);
        String id = "";
        if (mItem == null) return;
        // Playlists are requested by uuid and everything else by song_id, at image size 320x320,
        // starting at mOffset, with mItem.track as the count.
        if (mItem instanceof TiDalPlaylistsTracksItem) {
            id = ((TiDalPlaylistsTracksItem) (mItem)).uuid;
        } else {
            id = mItem.song_id + "";
        }
        TiDalRequestAction.getTracksDetails(mTrackType, "320x320", id, mOffset, mItem.track, tracksListener);
    }

    /**
     * Performs the same exact title, album and artist comparison as hasCurrPlayMusic, but for one
     * item; it is false when there is no current device.
     */
    private boolean isPlaysing(TiDalTracksBaseItem item) {
        DeviceItem currDev = ZentaliaApplication.me.CurrentDevice;
        if (currDev == null) return false;
        DeviceInfoExt mTempDeviceInfoExt = currDev.devInfoExt;
        boolean b = false;
        if (mTempDeviceInfoExt.albumInfo.title.equals(item.title)
                && mTempDeviceInfoExt.albumInfo.album.equals(item.album)
                && mTempDeviceInfoExt.albumInfo.artist.equals(item.artist)
                ) {
            b = true;
        }
        return b;
    }

    /**
     * Opens the sliding play panel when the SDK helper exists; after a new queue it also shows a
     * loading dialog that closes after 3 seconds.
     */
    private void showPlayCtrl(boolean bNeedLoading) {
        if (ZentaliaApplication.me.mSDKHelper != null) {
            ZentaliaApplication.me.mSDKHelper.showSlidingUpPanel(getActivity(), true);
        }

        if (bNeedLoading) {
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
     * A fragment-hide message lays the page out again from the stored lists, without sending any
     * new requests.
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject obj = (MessageMenuObject) (data);
            if (obj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                refreshRelayout();
            }
        }
    }

    /**
     * Call before the fragment is added: it sets the item and type and restarts the count at 0 of
     * 2 responses, which the tracks and albums listeners work against.
     */
    public void setInitData(TiDalTracksBaseItem item, String tkType) {
        mItem = item;
        mTrackType = tkType;
        RequestCount = 2;
        RequestIndex = 0;
    }
}
