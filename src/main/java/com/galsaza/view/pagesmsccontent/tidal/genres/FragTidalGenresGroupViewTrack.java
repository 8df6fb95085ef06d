/*
 * Shows one TiDal genre as up to three sections (playlists, albums and tracks), each filled from a
 * paged request. setInitData stores the genre item before the view exists. onCreateView builds and
 * wires the layout once, then onActivityCreated sends one request for each section the item flags,
 * counting them first. Every reply, success or failure, passes through trackListener, which stores
 * the list by its type and calls refreshRelayout only once the replies catch up with the requests.
 * Clicks open detail, "more" or search fragments, or pass the converted track list to the play
 * queue or to alarm setup.
 */
package com.galsaza.view.pagesmsccontent.tidal.genres;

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
import com.galsaza.view.pagesmsccontent.tidal.search.FragTiDalSearchMain;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class FragTidalGenresGroupViewTrack extends FragTidalBase implements IInitView, Observer {

    /**
     * Page size sent with every request and used again to rebuild the queue's search URL. With
     * mOffset at 0, each section asks for its first 50 items.
     */
    private static final int PAGE_SIZE = 50; 
    /**
     * Static, so every instance of this class shares it. The shown code only reads it, so every
     * request and queue URL uses offset 0.
     */
    private static int mOffset = 0;

    private Button vback = null;
    private Button vmore = null;
    private TextView vtitle = null;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds the
     * fragment. It runs the delayed progress-dialog dismissals and the adapter refresh in update.
     */
    private Handler uihd = new Handler();
    /**
     * Set in initView. updateThemeOthers reads it, so initView must run before initUtils, which
     * onCreateView ensures.
     */
    private Resources mResources = null;
    /**
     * Both counters belong to this instance, so other instances of this fragment do not share
     * them. The shown code only ever increments them. A refresh runs once the number of replies,
     * successful or failed, reaches the number of requests counted.
     */
    private int RequestCount = 0;
    private int RequestIndex = 0;

    // UI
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

    private LinearLayout whatsnewContent = null;
    private RelativeLayout emptyContent = null;
    private TextView emptyHInt = null;

    // 数据
    private List<TiDalMainBaseItem> mFeaturedList = null;
    /**
     * Set by trackListener according to the reply's trackType. Each stays null until its reply
     * arrives. refreshRelayout treats null and empty the same way, and the click handlers index
     * these same lists.
     */
    private List<TiDalTracksBaseItem> mPlaylistsList = null;
    private List<TiDalTracksBaseItem> mALbumsList = null;
    private List<TiDalTracksBaseItem> mTracksList = null;
    private TiDalWhatsNewGridViewAdapter playlistsAdapter = null;
    private TiDalWhatsNewGridViewAdapter albumsAdapter = null;
    private TiDalWhatsNewListViewAdapter tracksAdapter = null;

    /**
     * Genre item from setInitData. Its name becomes the title, its path goes into the request and
     * queue URLs, and its hasPlaylists/hasAlbums/hasTracks flags decide which requests are sent.
     */
    private TiDalMainBaseItem mItem = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // cview is kept between onCreateView calls, so views, listeners and theme are set up only
        // the first time. A later call returns the same view with its lists and adapters intact.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_tidal_universe, null);
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    public void initView() {
        mResources = ZentaliaApplication.me.getResources();

        vback = (Button) cview.findViewById(R.id.vback);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.VISIBLE);
        initPageView(cview);

        // Read at view creation, so setInitData must be called before the view is built or the
        // title stays blank.
        vtitle.setText(mItem == null ? "" : mItem.name);

        // 流派播放列表
        playlistsContent = (LinearLayout) cview.findViewById(R.id.content_playlists);
        playlistsTitle = (RelativeLayout) cview.findViewById(R.id.vtitle_playlists);
        playlistsGroup = (TextView) cview.findViewById(R.id.grounp_playlists);
        playlistsMore = (TextView) cview.findViewById(R.id.vmore_playlists);
        playlistsGird = (ExpendGridView) cview.findViewById(R.id.vgrid_playlists);
        playlistsMore.setText(SkinResourcesUtils.getString("tidal_More"));
        playlistsAdapter = new TiDalWhatsNewGridViewAdapter(getActivity(), "playlists", 4);
        playlistsGird.setAdapter(playlistsAdapter);
        playlistsGroup.setText(SkinResourcesUtils.getString("tidal_Playlists").toUpperCase());
        // Hidden until refreshRelayout finds a non-empty playlists list. The albums and tracks
        // sections below follow the same rule, so a genre lacking a section never shows it.
        playlistsContent.setVisibility(View.GONE);

        // 流派专辑
        albumsContent = (LinearLayout) cview.findViewById(R.id.content_albums);
        albumsTitle = (RelativeLayout) cview.findViewById(R.id.vtitle_albums);
        albumsGroup = (TextView) cview.findViewById(R.id.grounp_albums);
        albumsMore = (TextView) cview.findViewById(R.id.vmore_albums);
        albumsGird = (ExpendGridView) cview.findViewById(R.id.vgrid_albums);
        albumsMore.setText(SkinResourcesUtils.getString("tidal_More"));
        albumsAdapter = new TiDalWhatsNewGridViewAdapter(getActivity(), "albums", 4);
        albumsGird.setAdapter(albumsAdapter);
        albumsGroup.setText(SkinResourcesUtils.getString("tidal_Albums").toUpperCase());
        albumsContent.setVisibility(View.GONE);

        // 流派歌曲
        tracksContent = (LinearLayout) cview.findViewById(R.id.content_tracks);
        tracksTitle = (RelativeLayout) cview.findViewById(R.id.vtitle_tracks);
        tracksGroup = (TextView) cview.findViewById(R.id.grounp_tracks);
        tracksMore = (TextView) cview.findViewById(R.id.vmore_tracks);
        tracksGrid = (ExpendListView) cview.findViewById(R.id.vgrid_tracks);
        tracksMore.setText(SkinResourcesUtils.getString("tidal_More"));
        tracksAdapter = new TiDalWhatsNewListViewAdapter(getActivity(), 10);
        // tracksItemClicked also reads bAlarmMode, sending a click to setAlarm instead of
        // playback.
        tracksAdapter.setAlarmMode(bAlarmMode);
        tracksGrid.setAdapter(tracksAdapter);
        tracksGroup.setText(SkinResourcesUtils.getString("tidal_Tracks").toUpperCase());
        tracksContent.setVisibility(View.GONE);

        // Empty Content
        whatsnewContent = (LinearLayout) cview.findViewById(R.id.layout_content);
        // showNoResult swaps this layout with the content layout above, so only one of the two is
        // visible at a time.
        emptyContent = (RelativeLayout) cview.findViewById(R.id.emtpy_layout);
        emptyHInt = (TextView) cview.findViewById(R.id.emtpy_textview);
        emptyHInt.setText(SkinResourcesUtils.getString("tidal_NO_Result"));
    }

    /**
     * Must run after initView because it dereferences the buttons and adapters created there. Each
     * adapter reports a row index, which the handlers use directly on the list last given to that
     * adapter.
     */
    public void bindSlots() {
        vback.setOnClickListener(btnListener);
        vmore.setOnClickListener(btnListener);

        playlistsMore.setOnClickListener(btnListener);
        albumsMore.setOnClickListener(btnListener);
        tracksMore.setOnClickListener(btnListener);

        playlistsAdapter.setOnItemClickedListener(new TiDalWhatsNewGridViewAdapter.IOnItemClickedListener() {
            @Override
            public void onItemClicked(int index) {
                playListsItemClicked(index);
            }
        });
        albumsAdapter.setOnItemClickedListener(new TiDalWhatsNewGridViewAdapter.IOnItemClickedListener() {
            @Override
            public void onItemClicked(int index) {
                albumsItemClicked(index);
            }
        });
        tracksAdapter.setOnItemClickedListener(new TiDalWhatsNewListViewAdapter.IOnItemClickedListener() {
            @Override
            public void onItemClicked(int index) {
                tracksItemClicked(index);
            }
        });

        // The per-row "more" action in the track list opens the option dialog built by
        // albumInfoListener.
        tracksAdapter.setOnMoreItemClickListener(albumInfoListener);
    }

    /**
     * Converts the tapped row's list to AlbumInfo, keeping only the entries covert2AlbumInfo does
     * not return null for. It then sets the dialog options provided by the base class and shows
     * the dialog against tracksGrid. A null or empty list shows nothing.
     */
    TiDalWhatsNewListViewAdapter.OnMoreItemClickListener albumInfoListener = new TiDalWhatsNewListViewAdapter.OnMoreItemClickListener() {
        @Override
        public void onItemClick(int position, List<TiDalTracksBaseItem> list) {
            List<AlbumInfo> infos = null;
            int size;
            if (list != null && list.size() > 0) {
                size = list.size();
                infos = new ArrayList<AlbumInfo>();
                for (int index = 0; index < size; index++) {
                    AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(list.get(index));
                    if (info != null) {
                        infos.add(info);
                    }
                }
                setAlbumInfos(infos, position);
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
     * One listener serves all buttons and tells them apart by object identity. Each target
     * fragment is added over R.id.vfrag, and this fragment is hidden rather than removed, so its
     * loaded sections stay in memory.
     */
    View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == vback) {
                // The special dialog is dismissed before the pop, so it is not left over the
                // previous screen.
                dismissMusicSourceSpecialDialog();
                FragTabUtils.popBack(getActivity());

            } else if (v == vmore) {// 搜索
                FragTiDalSearchMain frag = new FragTiDalSearchMain();
                FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
                FragTabUtils.hide(getActivity(), FragTidalGenresGroupViewTrack.this);

            } else if (v == playlistsMore) {
                FragTabGenresGridViewTracks frag = new FragTabGenresGridViewTracks();
                // Arrays.asList(mItem) wraps the single genre in a fixed-size one-element list.
                // The "more" page gets the same genre plus the section type string, here
                // "playlists".
                frag.setInitData(Arrays.asList(mItem), SkinResourcesUtils.getString("tidal_Playlists"), "playlists");
                FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
                FragTabUtils.hide(getActivity(), FragTidalGenresGroupViewTrack.this);

            } else if (v == albumsMore) {
                FragTabGenresGridViewTracks frag = new FragTabGenresGridViewTracks();
                frag.setInitData(Arrays.asList(mItem), SkinResourcesUtils.getString("tidal_Albums"), "albums");
                FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
                FragTabUtils.hide(getActivity(), FragTidalGenresGroupViewTrack.this);

            } else if (v == tracksMore) {
                FragTabGenresListViewTracks frag = new FragTabGenresListViewTracks();
                frag.setInitData(Arrays.asList(mItem), SkinResourcesUtils.getString("tidal_Tracks"), "tracks");
                FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
                FragTabUtils.hide(getActivity(), FragTidalGenresGroupViewTrack.this);
            }
        }
    };

    @Override
    public void initUtils() {
        // The theme is applied after the base setup. updateThemeOthers needs mResources and the
        // group/more views from initView.
        super.initUtils();
        updateTheme();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without a genre item no request is made and the empty hint is shown straight away.
        if (mItem != null) {
            searchTracks();
        } else {
            showNoResult(true);
        }
    }

    /**
     * All requests are counted before any is sent, so a quick first reply cannot find RequestIndex
     * >= RequestCount too early. Example: with hasPlaylists and hasTracks set, RequestCount
     * becomes 2, the first reply leaves RequestIndex at 1 with no refresh, and the second triggers
     * refreshRelayout.
     */
    private void searchTracks() {
        if (mItem == null) {
            return;
        }

        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Loading____"));
        // Closes the progress dialog after 20000 ms even if refreshRelayout is never reached.
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }, 20000);
        // Shows the content layout while loading, undoing an earlier empty state.
        showNoResult(false);

        boolean flag1 = false, flag2 = false, flag3 = false;
        if (mItem.hasPlaylists) {
            RequestCount++;
            flag1 = true;
        }
        if (mItem.hasAlbums) {
            RequestCount++;
            flag2 = true;
        }
        if (mItem.hasTracks) {
            RequestCount++;
            flag3 = true;
        }

        if (flag1) {
            // The trackType string passed here comes back in onSuccess and picks which list field
            // the reply fills.
            TiDalRequestAction.getTracks("genres", mItem.path, "playlists", "320x214", mOffset, PAGE_SIZE, trackListener);
        }
        if (flag2) {
            TiDalRequestAction.getTracks("genres", mItem.path, "albums", "160x160", mOffset, PAGE_SIZE, trackListener);
        }
        if (flag3) {
            TiDalRequestAction.getTracks("genres", mItem.path, "tracks", "320x320", mOffset, PAGE_SIZE, trackListener);
        }
    }

    /**
     * For each section, this picks the first non-null item in infos that flags it, so at most
     * three "featured" requests go out, possibly for different items. Example: with infos
     * [A(playlists), B(albums, tracks)], playlists uses index 0, albums and tracks use index 1,
     * and RequestCount rises by 3.
     */
    private void searchTracks(final List<TiDalMainBaseItem> infos) {
        if (infos != null && infos.size() > 0) {
            int size = infos.size();
            TiDalMainBaseItem temp = null;
            boolean flag1 = false, flag2 = false, flag3 = false;
            int playlistsIndex = -1, albumsIndex = -1, tracksIndex = -1;
            for (int index = 0; index < size; index++) {
                temp = infos.get(index);
                if (temp == null) {
                    continue;
                }

                if (!flag1 && temp.hasPlaylists) {
                    RequestCount++;
                    playlistsIndex = index;
                    flag1 = true;
                }
                if (!flag2 && temp.hasAlbums) {
                    RequestCount++;
                    albumsIndex = index;
                    flag2 = true;
                }
                if (!flag3 && temp.hasTracks) {
                    RequestCount++;
                    tracksIndex = index;
                    flag3 = true;
                }
            }

            if (flag1) {
                TiDalRequestAction.getTracks("featured", infos.get(playlistsIndex).path, "playlists", "320x214", mOffset, PAGE_SIZE, trackListener);
            }
            if (flag2) {
                TiDalRequestAction.getTracks("featured", infos.get(albumsIndex).path, "albums", "160x160", mOffset, PAGE_SIZE, trackListener);
            }
            if (flag3) {
                TiDalRequestAction.getTracks("featured", infos.get(tracksIndex).path, "tracks", "320x320", mOffset, PAGE_SIZE, trackListener);
            }
        }
    }

    TiDalRequestAction.IOnTiDalRequestTracksDetailListener trackListener = new TiDalRequestAction.IOnTiDalRequestTracksDetailListener() {
        @Override
        public void onSuccess(final String trackType, final int total, final List<TiDalTracksBaseItem> list) {
            // Counted before anything else, so a reply whose trackType matches no branch still
            // counts toward completion but stores no list.
            RequestIndex++;
            if (uihd == null) {
                return;
            }

            if (trackType.equals("playlists")) {
                mPlaylistsList = list;
            } else if (trackType.equals("albums")) {
                mALbumsList = list;
            } else if (trackType.equals("tracks")) {
                mTracksList = list;
            }

            // Lists from earlier replies wait in the fields until this point. With three requests,
            // the third reply, in whatever order it comes, triggers a single refresh.
            if (RequestIndex >= RequestCount) {
                refreshRelayout();
            }
        }

        @Override
        public void onFailed(Throwable error) {
            // A failed request stores nothing, so that section keeps whatever list it already held
            // and is hidden if that is null or empty. It still counts, so a failure cannot stall
            // the refresh.
            RequestIndex++;
            if (RequestIndex >= RequestCount) {
                refreshRelayout();
            }
        }
    };

    /**
     * Runs once per completed batch. It decides visibility for each section on its own and always
     * closes the progress dialog it finds open.
     */
    private void refreshRelayout() {
        boolean result1 = (mPlaylistsList == null || mPlaylistsList.size() == 0);
        boolean result2 = (mALbumsList == null || mALbumsList.size() == 0);
        boolean result3 = (mTracksList == null || mTracksList.size() == 0);
        // When all three lists are empty, only the empty hint is shown and the section
        // visibilities are left as they were, which is hidden after initView.
        if (result1 && result2 && result3) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            showNoResult(true);
            return;
        }

        if (result1) {
            playlistsContent.setVisibility(View.GONE);
        } else {
            playlistsContent.setVisibility(View.VISIBLE);
            // The adapter gets the same list object that playListsItemClicked later indexes, so
            // row positions match list indices. The albums and tracks branches do the same.
            playlistsAdapter.setCurrList(mPlaylistsList);
            playlistsAdapter.notifyDataSetChanged();
        }

        if (result2) {
            albumsContent.setVisibility(View.GONE);
        } else {
            albumsContent.setVisibility(View.VISIBLE);
            albumsAdapter.setCurrList(mALbumsList);
            albumsAdapter.notifyDataSetChanged();
        }

        if (result3) {
            tracksContent.setVisibility(View.GONE);
        } else {
            tracksContent.setVisibility(View.VISIBLE);
            tracksAdapter.setCurrList(mTracksList);
            tracksAdapter.notifyDataSetChanged();
        }
        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
    }

    /**
     * 判断该条目是否为当前设备正在播放的歌曲.
     *
     * @param item
     *            音乐条目
     * @return true - 正在播放
     */
    private boolean isPlaysing(TiDalTracksBaseItem item) {
        // An item counts as playing only when its title, album and artist all equal, by equals,
        // those of the current device's album info. With no current device it returns false.
        boolean result = false;
        DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
        if (deviceItem == null) {
            return result;
        }

        DeviceInfoExt infoExt = deviceItem.devInfoExt;
        AlbumInfo playItem = (AlbumInfo) infoExt.albumInfo;
        if (playItem.title.equals(item.title) && infoExt.albumInfo.album.equals(item.album)
                && infoExt.albumInfo.artist.equals(item.artist)) {
            result = true;
        }
        return result;
    }

    private void showPlayCtrl(boolean bshow) {
        // The sliding panel is requested whenever the SDK helper exists, whatever bshow is. bshow
        // only adds the loading dialog.
        if (ZentaliaApplication.me.mSDKHelper != null) {
            ZentaliaApplication.me.mSDKHelper.showSlidingUpPanel(getActivity(), true);
        }
        if (bshow) {
            ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("tidal_Loading____"));
            // Closes the loading dialog after 3000 ms.
            uihd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            }, 3000);
        }

    }

    private void tracksItemClicked(final int index) {
        // Outside alarm mode, tapping the track already playing only reveals the play panel and
        // does not requeue it.
        if (!bAlarmMode) {
            if (isPlaysing(mTracksList.get(index))) {
                showPlayCtrl(false);
                return;
            }
        }

        // The whole track list is queued, not just the tapped item, and index then chooses the
        // starting track. Rows that covert2AlbumInfo turns into null are left out.
        if (mTracksList != null && mTracksList.size() > 0) {
            int size = mTracksList.size();
            TiDalTracksBaseItem trackItem;
            List<AlbumInfo> infos = new ArrayList<AlbumInfo>();
            for (int mIndex = 0; mIndex < size; mIndex++) {
                trackItem = mTracksList.get(mIndex);
                AlbumInfo info = TiDalTracksBaseItem.covert2AlbumInfo(trackItem);
                if (info != null) {
                    infos.add(info);
                }
            }

            // SourceItem
            String name = vtitle.getText().toString();
            // Built from the same "genres", path, "tracks", offset and page size as the request in
            // searchTracks, so the queue's search URL describes this same page.
            String url = TiDalRequestURLContent.getTracksUrl("genres", mItem.path, "tracks", mOffset, PAGE_SIZE);
            SourceItemBase item = new SourceItemBase();
            item.Name = name;
            item.Source = "Tidal";
            item.SearchUrl = url;
            item.isRadio = false;

            if (bAlarmMode) {
                // In alarm mode the name is prefixed with the tapped item's string form joined by
                // " - ". The list and index go to setAlarm, and nothing is played.
                item.Name = mTracksList.get(index) + " - " + name;
                setAlarm(item, infos, index);
                return;
            }

            TiDalGetUserInfoItem userInfoItem = TiDalSharedPrefer.getInstance().getUserInfo();
            // Login fields are filled only when stored user info exists and its msg equals
            // "Auto_Define". Otherwise isLogin is 0 and userID keeps its default.
            if (userInfoItem != null && userInfoItem.msg != null && userInfoItem.msg.equals("Auto_Define")) {
                item.isLogin = 1;
                item.userID = userInfoItem.userId;
            } else {
                item.isLogin = 0;
            }
            // After queueing, the base-class wait indicator is shown.
            MusicPushHelper.playQueueWithSegment(item, infos, index);
            withWaiting3sShowing();
        }
    }

    /**
     * Opens the detail page for the album at the adapter's index in mALbumsList and hides this
     * fragment under it. playListsItemClicked below does the same for playlists.
     */
    private void albumsItemClicked(final int index) {
        FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();
        frag.setInitData(mALbumsList.get(index), "albums");
        FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
        FragTabUtils.hide(getActivity(), this);
    }

    private void playListsItemClicked(final int index) {
        FragTabGenresTracksDetail frag = new FragTabGenresTracksDetail();
        frag.setInitData(mPlaylistsList.get(index), "playlists");
        FragTabUtils.addFrag(getActivity(), R.id.vfrag, frag, true);
        FragTabUtils.hide(getActivity(), this);
    }

    private void updateTheme() {
        updateThemeOthers();
    }

    private void updateThemeOthers() {
        // Section icons on the left are tinted with the small-button color, while labels and the
        // "more" arrows use the normal color.
        int color = GlobalUIConfig.color_normal;
        int color1 = GlobalUIConfig.color_small_btn_color;
        Drawable left1 = mResources.getDrawable(R.drawable.sourcemanage_tidalhome_005);
        Drawable left2 = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, left1, color1);
        if (left2 != null) {
            left2.setBounds(0, 0, left2.getMinimumWidth(), left2.getMinimumHeight());
            playlistsGroup.setCompoundDrawables(left2, null, null, null);
        }
        playlistsGroup.setTextColor(color);

        // One tinted arrow drawable, right2, is shared by all three "more" labels. Each use sets
        // the same bounds again before attaching it.
        Drawable right1 = mResources.getDrawable(R.drawable.select_icon_menu_local_more);
        Drawable right2 = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, right1, GlobalUIConfig.color_normal);
        if (right2 != null) {
            right2.setBounds(0, 0, right2.getMinimumWidth(), right2.getMinimumHeight());
            playlistsMore.setCompoundDrawables(null, null, right2, null);
        }
        playlistsMore.setTextColor(color);

        Drawable left3 = mResources.getDrawable(R.drawable.sourcemanage_tidalhome_009);
        Drawable left4 = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, left3, color1);
        if (left4 != null) {
            left4.setBounds(0, 0, left4.getMinimumWidth(), left4.getMinimumHeight());
            albumsGroup.setCompoundDrawables(left4, null, null, null);
        }
        albumsGroup.setTextColor(color);

        if (right2 != null) {
            right2.setBounds(0, 0, right2.getMinimumWidth(), right2.getMinimumHeight());
            albumsMore.setCompoundDrawables(null, null, right2, null);
        }
        albumsMore.setTextColor(color);

        Drawable left5 = mResources.getDrawable(R.drawable.sourcemanage_tidalhome_010);
        Drawable left6 = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, left5, color1);
        if (left6 != null) {
            left6.setBounds(0, 0, left6.getMinimumWidth(), left6.getMinimumHeight());
            tracksGroup.setCompoundDrawables(left6, null, null, null);
        }
        tracksGroup.setTextColor(color);

        if (right2 != null) {
            right2.setBounds(0, 0, right2.getMinimumWidth(), right2.getMinimumHeight());
            tracksMore.setCompoundDrawables(null, null, right2, null);
        }
        tracksMore.setTextColor(color);
    }

    /**
     * true shows the empty hint and hides the content layout, and false does the reverse.
     */
    private void showNoResult(boolean result) {
        if (result) {
            whatsnewContent.setVisibility(View.GONE);
            emptyContent.setVisibility(View.VISIBLE);
        } else {
            whatsnewContent.setVisibility(View.VISIBLE);
            emptyContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject msg = (MessageMenuObject) data;

            // On a fragment-hide message the track rows are redrawn. The redraw is posted through
            // uihd so notifyDataSetChanged runs on the handler's looper rather than on the thread
            // that notified the observer.
            if (msg.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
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
     * A null item is ignored and the previous one kept. This must be called before the view is
     * created and before onActivityCreated, since both read mItem.
     */
    public void setInitData(TiDalMainBaseItem item) {
        if (item == null) {
            return;
        }
        mItem = item;
    }
}
