/*
 * Shows one Qobuz playlist as a pull-to-load list of its tracks, under a header with cover tiles,
 * owner, track count, duration and privacy, and lets the user play it, shuffle it and open option
 * menus for the playlist or for one track. `setPlaylistDataItem` must run before `onCreateView`,
 * because `initView` and `initHeader` read the stored playlist item. Loading starts in
 * `onFragAnimationEnd`. Each `searchRequest` fetches `LIMIT` tracks from `mOffset`, and `callBack`
 * hands them to `refreshList`, which merges them into `mCurrList` for `mTracksAdapter`. The menus
 * first fetch favourite or subscription state into `bFavorites`, then `showDlg` builds the options
 * and dispatches the chosen `option_Type`. Network callbacks post their view work through `uihd`.
 */
package com.galsaza.view.pagesmsccontent.qobuz.playlist;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.app.glide.XGlide;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.utils.LPMSCommonUtils;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.PullToRefreshBase;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.action.lpmslib.qobuz.LPMSQobuzAction;
import com.galsaza.action.qobuz.DataUtils;
import com.galsaza.action.qobuz.QobuzRequestAction;
import com.galsaza.action.qobuz.QobuzSharedPreference;
import com.galsaza.adapter.qobuz.PlaylistDetailAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.SongOptionItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzGetUserInfoItem;
import com.galsaza.model.qobuz.QobuzPlaylistItem;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.model.qobuz.observable.QobuzObervableInstaller;
import com.galsaza.model.qobuz.playlist.PlaylistDetailItem;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.utils.ByteIntConverter;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.Time2StringFormat;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.dlg.DlgActionSheet;
import com.galsaza.view.dlg.DlgInput;
import com.galsaza.view.dlg.DlgSongOptions;
import com.galsaza.view.dlg.MessageDialog;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;
import com.galsaza.view.pagesmsccontent.qobuz.TabQobuzMgtActivity;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Random;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Extends `FragQobuzBase`, which supplies `cview`, `mPTRListView`, `moptionList`,
 * `dlgSongOptions`, `baseItem` and the `bShowDlg`, `bFavorites` and `bAlarmMode` flags used
 * throughout.
 */
public class FragPlaylistDetail extends FragQobuzBase {

    /**
     * Page size for every `getPlaylistDetail` request. Because `onRefresh` sets `mOffset` to the
     * number of loaded tracks, after two full pages the next request asks for tracks 200 to 299.
     */
    private static final int LIMIT = 100;

    /**
     * Bundle key and its two values, which carry the play mode from `onClickedEvent` to `uihd`.
     */
    private static final String Key = "play mode";
    private static final String Mode_List = "mode list";
    private static final String Mode_Shuffle = "mode shuffle";
    /**
     * A `Handler` built without a looper binds to the looper of the thread that constructs the
     * fragment. Network callbacks post Runnables here so that view changes run on that thread.
     */
    private Handler uihd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Runnables posted with `post` go to their own callback and never reach
            // `handleMessage`, so only the play-mode message from `onClickedEvent` arrives here.
            String playmode = msg.getData().getString(Key);

            // Shuffle gives the highlighted button background; any other mode restores the default
            // one.
            if (playmode.equals(Mode_Shuffle))

            {
                vBtnPlayMode.setBackgroundResource(R.drawable.sourcemanage_qobuz_012_highlighted);
            } else {
                vBtnPlayMode.setBackgroundResource(R.drawable.sourcemanage_qobuz_012_default);
            }
        }

    };

    /**
     * Created in `initView` and fed `mCurrList` after every load. Its item positions are the
     * indexes passed to `doPlayTracks` and stored in `mSelectSongOptionIndex`.
     */
    private PlaylistDetailAdapter mTracksAdapter;
    /**
     * Set in `onCreate` from the application object and used for the action-sheet colours in
     * `setPlaylistAuthOption`.
     */
    private Resources mResources = null;

    private View vGridViewLayout = null;

    private TextView vTitle = null;
    private Button vBack = null;
    private Button vMoreInfo = null;
    private RelativeLayout emptyContent = null;
    private TextView emptyText = null;

    /**
     * The JSON round trip through `GsonCore` builds a separate copy. Later local edits, such as a
     * rename in `updatePlaylistStatus`, therefore change only this fragment's item, not the
     * caller's. `bQobuzPlaylist` decides whether a successful delete or unsubscribe closes the
     * page.
     */
    public void setPlaylistDataItem(QobuzPlaylistItem playlistDataItem, boolean bQobuzPlaylist) {
        mPlaylistDataItem = GsonCore.fromJson(GsonCore.toJson(playlistDataItem), QobuzPlaylistItem.class);
        this.bQobuzPlaylist = bQobuzPlaylist;
    }

    /**
     * Lazily creates an empty item with a zero-length `image_large` when none was set. This lets
     * `initHeader`'s loop and `showDlg`'s length check run without a null array; the other fields
     * keep their defaults.
     */
    public QobuzPlaylistItem getPlaylistDataItem() {
        if (mPlaylistDataItem == null) {
            mPlaylistDataItem = new QobuzPlaylistItem();
            getPlaylistDataItem().image_large = new String[0];
        }
        return mPlaylistDataItem;
    }

    /**
     * Header views come from `item_header_album_tracks2` in `getHeader`. The four background/icon
     * pairs show up to four cover images.
     */
    private ImageView vImgBG1 = null;
    private ImageView vImgBG2 = null;
    private ImageView vImgBG3 = null;
    private ImageView vImgBG4 = null;
    private ImageView vImgIcon1 = null;
    private ImageView vImgIcon2 = null;
    private ImageView vImgIcon3 = null;
    private ImageView vImgIcon4 = null;
    /**
     * Play, play-mode and preset buttons in the header. All three are routed through
     * `btnClickListener`.
     */
    private Button vBtnPlay = null;
    private Button vBtnPlayMode = null;
    private Button vBtnPreset = null;
    /**
     * Header labels filled by `initHeader`: owner line, track count, duration and privacy. `vTxt4`
     * is rewritten after a privacy change.
     */
    private TextView vTxt1 = null;
    private TextView vTxt2 = null;
    private TextView vTxt3 = null;
    private TextView vTxt4 = null;

    /**
     * Loaded tracks, in adapter order. The first non-empty page replaces this with the returned
     * list object, and later pages are appended by `filterList`.
     */
    private List<QobuzBaseItem> mCurrList = new ArrayList<>();
    private QobuzPlaylistItem mPlaylistDataItem = null;

    /**
     * Flipped on every play-mode tap that finds tracks; true means shuffle was requested.
     */
    private boolean bDownPlayMode = false;

    /**
     * Track whose more button was tapped last. It is read by `getUserFavorites`, `showDlg`,
     * `doSongMoreOptions` and the favourite add/delete calls.
     */
    private int mSelectSongOptionIndex = 0;
    private boolean bQobuzPlaylist = false;
    /**
     * Start offset of the next page request: zero for the first load, then the loaded count set in
     * `onRefresh`. `refreshList` uses zero here to decide whether an empty result means an empty
     * playlist.
     */
    private int mOffset = 0;
    /**
     * True selects the track menu and false the playlist menu. It is set before the state request
     * and read again when the dialog is built and when an option is picked, so both must see the
     * same value.
     */
    private boolean bSongOption = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mResources = ZentaliaApplication.me.getResources();
        super.onCreate(savedInstanceState);

        // Cleared after `super.onCreate`, so any value the base class sets there is replaced.
        bNPTRListViewRefresh = false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and cached in `cview`. Later calls return the same tree
        // without rerunning `initView`, `bindSlots` or `initUtils`, so listeners and the list
        // header are not added twice.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_playlist_detail, null);

            // `initView` must come first: it creates the adapter and header buttons that
            // `bindSlots` attaches listeners to.
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void onFragAnimationEnd() {
        // The first page loads 100 ms after the fragment animation ends, posted through `uihd`,
        // with `mOffset` still at zero.
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchRequest();
            }
        }, 100);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        vTitle = (TextView) cview.findViewById(R.id.vtitle);
        vBack = (Button) cview.findViewById(R.id.vback);
        vMoreInfo = (Button) cview.findViewById(R.id.vmore);
        emptyContent = (RelativeLayout) cview.findViewById(R.id.emtpy_layout);
        emptyText = (TextView) cview.findViewById(R.id.emtpy_textview);

        vGridViewLayout = cview.findViewById(R.id.vgridlayout);

        mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
        // Only pulling at the bottom triggers `onRefresh`, which loads the next page rather than
        // reloading.
        mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPTRListView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(LPMSConfig.sResources.getColor(R.color.color_lpms_assist_text)));
        mPTRListView.getRefreshableView().setScrollingCacheEnabled(false);

        initPageView(cview);

        vMoreInfo.setVisibility(View.VISIBLE);


        // The more icon is wrapped and tinted with a pressed-state colour list, from the header
        // tint to the stress colour. If either the wrapper or the list is null, the button keeps
        // its layout background.
        Drawable drawableOriginal = ZentaliaApplication.me.getResources()
                .getDrawable(R.drawable.select_icon_more);
        Drawable drawableWrapper = SkinResourcesUtils.getWrapDrawable(drawableOriginal);
        ColorStateList colorStateList = SkinResourcesUtils
                .getBtnClickColorStateList(LPMSConfig.sResources.getColor(R.color.color_lpms_header_icon_tint), LPMSConfig.sResources.getColor(R.color.color_lpms_stress));
        if (colorStateList != null && drawableWrapper != null) {
            drawableWrapper = SkinResourcesUtils.getTintListDrawable(drawableWrapper, colorStateList);
            vMoreInfo.setTextColor(colorStateList);
            vMoreInfo.setBackground(drawableWrapper);
        }

        // A null or empty playlist name shows an empty title.
        String title = "";
        if (TextUtils.isEmpty(getPlaylistDataItem().name)) {
            title = "";
        } else {
            title = getPlaylistDataItem().name;
        }
        vTitle.setText(title);


        vTitle.setEllipsize(TextUtils.TruncateAt.END);
        mTracksAdapter = new PlaylistDetailAdapter(getActivity(), this);

        mPTRListView.setAdapter(mTracksAdapter);


        // `getHeader` must run before `initHeader`, which writes into the header views it finds.
        // The preset button is then made invisible but keeps its space in the layout.
        getHeader();

        initHeader();

        vBtnPreset.setVisibility(View.INVISIBLE);
    }

    /**
     * Inflates the header without a parent and attaches it to the inner `ListView` as a header row
     * above the tracks.
     */
    private void getHeader() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_header_album_tracks2, null);
        vImgBG1 = (ImageView) headerView.findViewById(R.id.viconbg1);
        vImgBG2 = (ImageView) headerView.findViewById(R.id.viconbg2);
        vImgBG3 = (ImageView) headerView.findViewById(R.id.viconbg3);
        vImgBG4 = (ImageView) headerView.findViewById(R.id.viconbg4);
        vImgIcon1 = (ImageView) headerView.findViewById(R.id.vicon1);
        vImgIcon2 = (ImageView) headerView.findViewById(R.id.vicon2);
        vImgIcon3 = (ImageView) headerView.findViewById(R.id.vicon3);
        vImgIcon4 = (ImageView) headerView.findViewById(R.id.vicon4);
        vBtnPlay = (Button) headerView.findViewById(R.id.vplay);
        vBtnPlayMode = (Button) headerView.findViewById(R.id.vplaymode);
        vBtnPreset = (Button) headerView.findViewById(R.id.vpreset);
        vTxt1 = (TextView) headerView.findViewById(R.id.vtxt1);
        vTxt2 = (TextView) headerView.findViewById(R.id.vtxt2);
        vTxt3 = (TextView) headerView.findViewById(R.id.vtxt3);
        vTxt4 = (TextView) headerView.findViewById(R.id.vtxt4);

        mPTRListView.getRefreshableView().addHeaderView(headerView);
    }

    @Override
    public void bindSlots() {
        // All five buttons share one listener; `onClickedEvent` tells them apart by view identity.
        vBack.setOnClickListener(btnClickListener);
        vMoreInfo.setOnClickListener(btnClickListener);
        vBtnPlay.setOnClickListener(btnClickListener);
        vBtnPlayMode.setOnClickListener(btnClickListener);
        vBtnPreset.setOnClickListener(btnClickListener);

        mPTRListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Starting the next request at the current count continues the list. Any tracks
                // returned again are dropped by `filterList`.
                if (mCurrList != null) {
                    mOffset = mCurrList.size();
                }

                searchRequest();
            }
        });


        // A row tap plays from that row with `isClickItem` true; in alarm mode that sets an alarm
        // instead of playing.
        mTracksAdapter.setOnItemClickListener(new PlaylistDetailAdapter.IOnItemClickedListenerImp() {
            @Override
            public void onItemClick(int i) {
                doPlayTracks(i, true);
            }
        });


        mTracksAdapter.setOnItemMoreClickedListener(new PlaylistDetailAdapter.IOnItemMoreClickedListenerImp() {
            @Override
            public void onMoreClickedOpt(int i) {
                // Taps reported as fast clicks within 1000 ms return here, so a second tap does
                // not start another state request and menu.
                if (LPMSCommonUtils.isFastClick(1000)) {
                    return;
                }

                mSelectSongOptionIndex = i;
                doSongMoreInfo();
            }
        });
    }

    /**
     * Dispatches header and title-bar clicks by comparing the clicked view against the stored
     * button references.
     */
    private void onClickedEvent(View v) {
        if (v == vMoreInfo) {
            doMoreInfo();
        } else if (v == vBack) {
            FragmentTabUtils.popBack(this);
        } else if (v == vBtnPlay) {
            // The play button always starts from the first loaded track. It is not an item click,
            // so the alarm branch in `doPlayTracks` is skipped.
            doPlayTracks(0, false);
        } else if (v == vBtnPlayMode) {
            // With nothing loaded the method returns before toggling `bDownPlayMode`, so the mode
            // state stays in step with the button.
            int size = mCurrList == null? 0 : mCurrList.size();
            if (size <= 0) {
                return;
            }

            // queue loop mode: 0 normal order, 2 shuffle
            int mode = 0;
            int currIndex = 0;
            String key = Mode_List;
            // Each tap alternates between normal order (mode 0, start at 0) and shuffle (mode 2,
            // random start). For 25 loaded tracks, `nextInt(25)` picks a start index from 0 to 24.
            bDownPlayMode = !bDownPlayMode;
            if (bDownPlayMode) {
                mode = 2;
                currIndex = (new Random().nextInt(size));
                key = Mode_Shuffle;
            }

            // The loop mode goes to the current server provider before playback restarts at
            // `currIndex`.
            ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaSetQueueLoopMode(mode);
            doPlayTracks(currIndex, false);


            // The button background is updated through `uihd`'s `handleMessage` once playback has
            // been requested.
            Message msg = new Message();
            Bundle b = new Bundle();
            b.putString(Key, key);
            msg.setData(b);
            // tell the UI handler to update the play mode button
            uihd.sendMessage(msg);


        } else if (v == vBtnPreset) {
            doPreset();
        }
    }

    /*
     * preset
     */
    private void doPreset() {
        // Returns when no tracks are loaded. Otherwise it turns each `PlaylistDetailItem` into an
        // `AlbumInfo` whose album is the playlist name; other item types are skipped.
        if (mCurrList == null || mCurrList.size() <= 0) {
            return;
        }

        List<AlbumInfo> albumlist = new ArrayList<>();
        for (int i = 0; i < mCurrList.size(); i++) {
            QobuzBaseItem item = mCurrList.get(i);
            AlbumInfo info = new AlbumInfo();
            if (item instanceof PlaylistDetailItem) {
                info = ((PlaylistDetailItem) mCurrList.get(i)).convertAlbums(mCurrList.get(i));
                info.album = getPlaylistDataItem().name;

                // The playlist id is copied into `AlbumId` only when `isNumDigits` accepts it;
                // otherwise `AlbumId` keeps the value from `convertAlbums`.
                if (ByteIntConverter.isNumDigits(getPlaylistDataItem().id)) {
                    info.AlbumId = getPlaylistDataItem().id;
                }
                albumlist.add(info);
            }

        }

        // initialize PresetModeItem object
        PresetModeItem presetModeItem = new PresetModeItem();
        presetModeItem.activity = getActivity();
        presetModeItem.parent = cview;
        presetModeItem.search_id = 0;
        presetModeItem.Url = "";
        presetModeItem.search_page = 0;
        presetModeItem.page_count = 0;
        presetModeItem.albumlist = albumlist;
        presetModeItem.sourceType = "Qobuz";
        presetModeItem.Metadata = null;
        presetModeItem.isRadio = false;
        presetModeItem.title = getPlaylistDataItem().name;
        presetModeItem.strImgUrl = getPlaylistDataItem().image_large[0];
        presetModeItem.queueName = getPlaylistDataItem().name;

        presetModeItem.searchUrl = LPMSQobuzAction.INSTANCE.getRealSearchUrl(ZentaliaApplication.me.CurrentDevice, DataUtils.getPlaylistDetailUrl(0, 500, getPlaylistDataItem().id, "tracks"));

        // do PresetMode
        doPresetAlbums(presetModeItem);
    }

    /**
     * play tracks
     *
     * @param index
     * @param isClickItem
     */
    private void doPlayTracks(int index, boolean isClickItem) {
        // Builds one `SourceItemBase` describing the whole playlist, marked with the chosen start
        // index, and queues it. With no tracks loaded nothing happens; `index` must be a valid
        // position in `mCurrList`.
        if (mCurrList != null && mCurrList.size() > 0) {
            // construct SourceItemBase
            SourceItemBase music = new SourceItemBase();
            QobuzBaseItem item = mCurrList.get(index);

            // Used only for the alarm name, e.g. playlist "Chill" and track "Song A" give
            // "Chill-Song A".
            String trackName = getPlaylistDataItem().name;
            if (item instanceof PlaylistDetailItem) {
                PlaylistDetailItem tacksItem = (PlaylistDetailItem) item;
                music.PicUrl = tacksItem.album_image_large;
                trackName = trackName + "-" + tacksItem.title;

                // A track flagged not displayable shows the rights message with its title and
                // returns before anything is queued or recorded.
                if (!tacksItem.displayable) {
                    String args[] = {tacksItem.title};
                    String msg = String.format(SkinResourcesUtils.getString("qobuz_Playing_____n_The_rights_holders_have_not_made_the_streaming_of_this_track_possible_n_The_righ"), args);
                    ZentaliaApplication.me.toastMessage(getActivity(), true, msg);
                    return;
                }
            }

            music.Source = "Qobuz";
            music.Name = getPlaylistDataItem().name;
            music.Quality = "" + QobuzSharedPreference.getInstance().getStreamingQuality();

            music.requestQuality = LPMSQobuzAction.INSTANCE.getRequestQuality();

            // The queue's search URL asks for up to 500 tracks from offset 0, matching the URL
            // used for presets and play-next.
            music.SearchUrl = DataUtils.getPlaylistDetailUrl(0, 500, getPlaylistDataItem().id, "tracks");

            // `isLogin` is 1 only when stored user info exists and its `msg` equals "Auto_Define";
            // every other case sends 0.
            if (QobuzSharedPreference.getInstance().getUserInfo() != null) {
                music.userID = QobuzSharedPreference.getInstance().getUserInfo().username;
                if (null != QobuzSharedPreference.getInstance().getUserInfo().msg && QobuzSharedPreference.getInstance().getUserInfo().msg.equals("Auto_Define")) {
                    music.isLogin = 1;
                } else {
                    music.isLogin = 0;
                }
            } else {
                music.isLogin = 0;
            }

            music.sourceVersion = "1.0";
            // `LastPlayIndex` is 1-based: adapter index 0 is sent as "1".
            music.LastPlayIndex = String.valueOf(index + 1);

            // Only a row tap in alarm mode sets an alarm. The play button and play-mode button
            // fall through to normal playback even in alarm mode.
            if (bAlarmMode && isClickItem) {
                music.Name = trackName;
                setAlarm(music);
                return;
            }


            List<AlbumInfo> albumlists = null;

            // One default `AlbumInfo` per loaded item, so the list size equals `mCurrList.size()`
            // when passed with `index`.
            albumlists = new ArrayList<>();
            for (int i = 0; i < mCurrList.size(); i++) {
                AlbumInfo albumInfo = new AlbumInfo();
                albumlists.add(albumInfo);
            }


            // record in recently played
            LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played",
                    "favorite", LPMSCovertUtil.INSTANCE.qobuzCovert2LPPlayMusicList(mPlaylistDataItem, music.SearchUrl));

            MusicPushHelper.playQueueWithSegment(music, albumlists, index);

            withWaiting3sShowing();
        }
    }


    @Override
    protected void doSongMoreInfo() {

        bSongOption = true;

        bShowDlg = true;

        LPMSCommonUtils.showProgDlg(getActivity(), true, 10000, SkinResourcesUtils.getString("qobuz_Loading____"));

        getUserFavorites("track");

    }

    /**
     * Get playlists information
     */
    private void doMoreInfo() {
        // Opens the playlist menu. Before showing it, the user's playlists are fetched so
        // `bFavorites` can record whether this playlist is among them.
        bSongOption = false;

        bShowDlg = true;

        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("qobuz_Loading____"));

        getUserPlaylist();

    }

    private void getUserPlaylist() {
        // Both callbacks return early when the menu was cancelled, then post to `uihd` to touch
        // views. A failed request is treated as not subscribed, and the menu is still shown.
        QobuzRequestAction.getUserPlaylists(false, new QobuzRequestAction.IRequestCallBack() {
            @Override
            public void onSuccess(final List<QobuzBaseItem> list) {

                if (!bShowDlg) {
                    return;
                }

                uihd.post(new Runnable() {
                    @Override
                    public void run() {

                        if (isInPlaylist(list)) {
                            bFavorites = true;
                        } else {
                            bFavorites = false;
                        }

                        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                        showDlg(cview);

                    }
                });
            }

            @Override
            public void onFailed(Throwable ex, int i) {

                if (!bShowDlg) {
                    return;
                }

                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        bFavorites = false;

                        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                        showDlg(cview);
                    }
                });

            }
        });
    }


    /**
     * True when the stored user's username or login equals the playlist owner_name, or the user
     * id equals owner_id. A missing user, an empty username or no playlist item gives false.
     */
    private boolean isSameUser() {
        if (QobuzSharedPreference.getInstance().getUserInfo() == null) {
            return false;
        }

        if (TextUtils.isEmpty(QobuzSharedPreference.getInstance().getUserInfo().username)) {
            return false;
        }

        // Checks the field directly instead of calling `getPlaylistDataItem`, which would create
        // an empty item rather than report that none was set.
        if (mPlaylistDataItem == null) {
            return false;
        }

        if (QobuzSharedPreference.getInstance().getUserInfo().username.equals(getPlaylistDataItem().owner_name)
                || QobuzSharedPreference.getInstance().getUserInfo().login.equals(getPlaylistDataItem().owner_name)
                || ((QobuzGetUserInfoItem) QobuzSharedPreference.getInstance().getUserInfo()).id.equals(getPlaylistDataItem().owner_id)) {

            return true;
        }

        return false;
    }

    /**
     * setMoreOptions()
     */
    private void setMoreOptions() {
        // The owner gets three entries: rename (type 3), privacy (4) and delete (5). Anyone else
        // gets one type 3 entry, labelled unsubscribe or subscribe from `bFavorites`. These type
        // numbers must match the branches in `doMoreOptions`.
        if (isSameUser()) {
            SongOptionItem optionItem = new SongOptionItem();
            optionItem.bVisible = true;
            optionItem.bEnable = true;
            optionItem.option_Type = 3;
            optionItem.icon_ID = R.drawable.sourcemanage_qobue_031_selected;
            optionItem.strTitle = SkinResourcesUtils.getString("qobuz_Edit_name_of_playlist");
            moptionList.add(optionItem);

            optionItem = new SongOptionItem();
            optionItem.bVisible = true;
            optionItem.bEnable = true;
            optionItem.option_Type = 4;
            optionItem.icon_ID = R.drawable.sourcemanage_qobue_032_selected;
            optionItem.strTitle = SkinResourcesUtils.getString("qobuz_Edit_confidentiality");
            moptionList.add(optionItem);

            optionItem = new SongOptionItem();
            optionItem.bVisible = true;
            optionItem.bEnable = true;
            optionItem.option_Type = 5;
            optionItem.icon_ID = R.drawable.sourcemanage_qobue_033_selected;
            optionItem.strTitle = SkinResourcesUtils.getString("qobuz_Delete");
            moptionList.add(optionItem);
        } else {
            SongOptionItem optionItem = new SongOptionItem();
            optionItem.bVisible = true;
            optionItem.bEnable = true;
            optionItem.option_Type = 3;
            if (bFavorites) {
                optionItem.icon_ID = R.drawable.intercome_intercomhome_007a;
                optionItem.strTitle = SkinResourcesUtils.getString("qobuz_Unsubscribe");
            } else {
                optionItem.icon_ID = R.drawable.intercome_intercomhome_008a;
                optionItem.strTitle = SkinResourcesUtils.getString("qobuz_Subscribe");
            }
            moptionList.add(optionItem);
        }
    }


    @Override
    public void initOptionList() {
        // When `hasMoreDialog` is false the list is not rebuilt. Otherwise it is cleared and
        // refilled with the playlist or track options according to `bSongOption`.
        if (!hasMoreDialog()) {
            return;
        }

        if (moptionList != null) {
            moptionList.clear();
        }
        if (!bSongOption) {
            setMoreOptions();
        } else {
            setSongMoreOptions();
        }

    }

    @Override
    public void setSongMoreOptions() {
        SongOptionItem optionItem = new SongOptionItem();
        optionItem.bVisible = true;
        optionItem.bEnable = true;
        optionItem.option_Type = 3;
        if (bFavorites) {
            optionItem.icon_ID = R.drawable.icon_option0;
            optionItem.strTitle = SkinResourcesUtils.getString("qobuz_Delete_from_Favorites");
        } else {
            optionItem.icon_ID = R.drawable.icon_option1;
            optionItem.strTitle = SkinResourcesUtils.getString("qobuz_Add_to_Favorites");
        }
        moptionList.add(optionItem);

        // Add to playlists is offered only when the current user is not the playlist owner.
        if (!isSameUser()) {
            optionItem = new SongOptionItem();
            optionItem.bVisible = true;
            optionItem.bEnable = true;
            optionItem.option_Type = 4;
            optionItem.icon_ID = R.drawable.icon_option2;
            optionItem.strTitle = SkinResourcesUtils.getString("qobuz_Add_to_Playlists");
            moptionList.add(optionItem);
        }


        // Play next appears only outside alarm mode and when `isSupportPlayNext` allows it.
        if (!bAlarmMode && LPMSQobuzAction.INSTANCE.isSupportPlayNext()) {
            optionItem = new SongOptionItem();
            optionItem.bVisible = true;
            optionItem.bEnable = true;
            optionItem.option_Type = 5;
            optionItem.icon_ID = R.drawable.icon_option3;
            optionItem.strTitle = SkinResourcesUtils.getString("qobuz_Play_next");

            DeviceItem item = ZentaliaApplication.me.CurrentDevice;

            // It is enabled only when the current device's play medium mentions SONGLIST-NETWORK
            // or SONGLIST-LOCAL; with no current device it is shown disabled.
            if (item != null && (item.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-NETWORK") ||
                    item.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-LOCAL"))) {
                optionItem.bEnable = true;
            } else {
                optionItem.bEnable = false;
            }
            moptionList.add(optionItem);
        }


        optionItem = new SongOptionItem();
        optionItem.bVisible = true;
        optionItem.bEnable = true;
        optionItem.option_Type = 6;
        optionItem.icon_ID = R.drawable.icon_option4_an;
        optionItem.strTitle = SkinResourcesUtils.getString("qobuz_See_Artist");
        moptionList.add(optionItem);

        optionItem = new SongOptionItem();
        optionItem.bVisible = true;
        optionItem.bEnable = true;
        optionItem.option_Type = 7;
        optionItem.icon_ID = R.drawable.icon_option5_an;
        optionItem.strTitle = SkinResourcesUtils.getString("qobuz_See_Album");
        moptionList.add(optionItem);
    }


    @Override
    protected void showDlg(View parent) {
        // For the track menu, every loaded item is cast to `PlaylistDetailItem` and converted, and
        // the selected index picks the header entry. For the playlist menu, a single entry shows
        // the name, "By" plus the owner, and the first cover if any.
        List<AlbumInfo> albumInfos = new ArrayList<>();
        if (bSongOption) {
            for (int i = 0; i < mCurrList.size(); i++) {
                PlaylistDetailItem tracksItem = (PlaylistDetailItem) mCurrList.get(i);
                AlbumInfo albumInfo = tracksItem.convertAlbums(tracksItem);
                albumInfo.title = tracksItem.title;
                albumInfo.album = tracksItem.album_title;
                if (albumInfo != null) {
                    albumInfos.add(albumInfo);
                }
            }

            setAlbumInfos(albumInfos, mSelectSongOptionIndex);

        } else {
            AlbumInfo albumInfo = new AlbumInfo();
            albumInfo.title = getPlaylistDataItem().name;
            albumInfo.artist = "By " + getPlaylistDataItem().owner_name;
            if (getPlaylistDataItem().image_large.length > 0) {
                albumInfo.albumArtURI = getPlaylistDataItem().image_large[0];
            }
            albumInfos.add(albumInfo);

            setAlbumInfos(albumInfos, 0);

        }
        // The option list is rebuilt after the album info is set, so it reflects the current
        // `bFavorites` and `bSongOption`.
        setWiiMFavorite(bSongOption);


        initOptionList();
        dlgSongOptions.refreshOptionList((moptionList));
        dlgSongOptions.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        dlgSongOptions.setOnCancelItemClickListener(new DlgSongOptions.onCancelItemClickListener() {

            @Override
            public void onItemClick() {
                bShowDlg = false;
                dlgSongOptions.dismiss();
            }
        });
        dlgSongOptions.setOnItemClickListener(new DlgSongOptions.onItemClickListener() {

            @Override
            public void onItemClick(int position, List<SongOptionItem> moptionList) {
                // Clearing `bShowDlg` before dispatch marks the menu as handled. `bSongOption`
                // still holds the value set when the menu was requested.
                bShowDlg = false;
                if (bSongOption) {
                    doSongMoreOptions(position);
                } else {
                    doMoreOptions(position);
                }
                dlgSongOptions.dismiss();
            }
        });
    }


    /**
     * Reads the option by its position in the list built by `setSongMoreOptions` and acts on its
     * type for the track at `mSelectSongOptionIndex`.
     */
    private void doSongMoreOptions(int position) {
        SongOptionItem moreItem = moptionList.get(position);
        if (moreItem.option_Type == 3) {
            if (bFavorites) {
                deleteFavorites();
            } else {
                createFavorites();
            }
        } else if (moreItem.option_Type == 4) {
            // Add to playlists opens `TabQobuzMgtActivity` with a release item carrying the
            // playlist id and a one-element track list. `Arrays.asList` returns a serializable
            // list, so the cast for the extra holds.
            Intent intent = new Intent(getActivity(), TabQobuzMgtActivity.class);
            PlaylistDetailItem tracksItem = (PlaylistDetailItem) mCurrList.get(mSelectSongOptionIndex);
            QobuzNewReleasesItem newReleasesItem = new QobuzNewReleasesItem();
            newReleasesItem.artist_name = tracksItem.album_artist_name;
            newReleasesItem.title = tracksItem.title;
            newReleasesItem.id = getPlaylistDataItem().id;
            NewReleaseDetailTracks detailTracks = new NewReleaseDetailTracks();
            detailTracks.id = tracksItem.id;
            detailTracks.title = tracksItem.title;
            intent.putExtra("TabQobuzMgtActivity_data_item", newReleasesItem);
            intent.putExtra("TabQobuzMgtActivity_tracks", (Serializable) Arrays.asList(detailTracks));
            startActivity(intent);

        } else if (moreItem.option_Type == 5) {

            // `baseItem` is a shared base-class field, so it is cleared and refilled on each
            // play-next request before `optionNextPlay` uses it.
            baseItem.clear(baseItem);
            baseItem.Name = "CurrentQueue";
            baseItem.Source = "Qobuz";
            baseItem.SearchUrl = DataUtils.getPlaylistDetailUrl(0, 500, getPlaylistDataItem().id, "tracks");
            baseItem.isRadio = false;
            baseItem.Quality = "" + QobuzSharedPreference.getInstance().getStreamingQuality();
            optionNextPlay(moreItem);

        } else if (moreItem.option_Type == 6) {
            // See Artist opens an artist detail page built from the track's album artist name and
            // id.
            PlaylistDetailItem mTracksItem = (PlaylistDetailItem) mCurrList.get(mSelectSongOptionIndex);
            QobuzNewReleasesItem newReleasesItem = new QobuzNewReleasesItem();
            newReleasesItem.artist_name = mTracksItem.album_artist_name;
            newReleasesItem.artist_id = mTracksItem.album_artist_id;
            FragQobuzDetail mFragDetail = new FragQobuzDetail();
            mFragDetail.setTypeArtist(true);
            mFragDetail.setDetailItem(newReleasesItem);
            FragmentTabUtils.addFragment(FragPlaylistDetail.this, mFragDetail, true);
        } else if (moreItem.option_Type == 7) {
            // See Album converts the track into a release item with `itemType` 2 and opens its
            // detail page.
            PlaylistDetailItem mTracksItem = (PlaylistDetailItem) mCurrList.get(mSelectSongOptionIndex);
            QobuzNewReleasesItem newReleasesItem = mTracksItem.coverReleaseItem(mTracksItem);
            newReleasesItem.itemType = 2;
            FragQobuzDetail mFragDetail = new FragQobuzDetail();
            mFragDetail.setDetailItem(newReleasesItem);
            FragmentTabUtils.addFragment(FragPlaylistDetail.this, mFragDetail, true);
        }
    }


    /**
     * Repeats `isSameUser`'s owner test inline to read type 3, 4 or 5 as owner actions. Unlike
     * `isSameUser`, it has no empty-username check. For others only type 3 has meaning:
     * unsubscribe through a confirmation dialog when `bFavorites` is set, otherwise subscribe.
     */
    private void doMoreOptions(int index) {
        SongOptionItem moreItem = moptionList.get(index);

        if (QobuzSharedPreference.getInstance().getUserInfo() != null
                && (QobuzSharedPreference.getInstance().getUserInfo().username.equals(getPlaylistDataItem().owner_name)
                || QobuzSharedPreference.getInstance().getUserInfo().login.equals(getPlaylistDataItem().owner_name)
                || ((QobuzGetUserInfoItem) QobuzSharedPreference.getInstance().getUserInfo()).id.equals(getPlaylistDataItem().owner_id))) {

            if (moreItem.option_Type == 3) {
                showEditNameOption();
            } else if (moreItem.option_Type == 4) {
                setPlaylistAuthOption();
            } else if (moreItem.option_Type == 5) {
                showDeleteOptions();
            }


        } else {
            if (moreItem.option_Type == 3) {
                if (bFavorites) {
                    showDeleteOptions();
                } else {
                    subscribe();
                }

            }
        }
    }

    /**
     * On success a toast names the playlist; a failure is not reported.
     */
    private void subscribe() {
        QobuzRequestAction.Subscribe(getPlaylistDataItem().id, new QobuzRequestAction.IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> list) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        ZentaliaApplication.me.toastMessage(getActivity(), true, getPlaylistDataItem().name + " " + SkinResourcesUtils.getString("qobuz_has_been_subscription"));
                    }
                });
            }

            @Override
            public void onFailed(Throwable ex, int i) {

            }
        });
    }


    /**
     * Each sheet entry keeps the current name and sends a flag pair (public, collaborative):
     * Private (false, false), Public (true, false), Collaborative (false, true).
     */
    private void setPlaylistAuthOption() {
        DlgActionSheet dlgActionSheet = new DlgActionSheet(getActivity()).build().setCancelable(true)
                .setCancelTextColor(mResources.getColor(R.color.color_44a1dc))
                .setCanceledOnTouchOutside(true);
        dlgActionSheet.setTitle("");
        dlgActionSheet.setCancelText(SkinResourcesUtils.getString("qobuz_Cancel"));
        dlgActionSheet.addActionSheetItem(SkinResourcesUtils.getString("qobuz_Private"), mResources.getColor(R.color.color_44a1dc),
                new DlgActionSheet.OnSheetItemClickListener() {
                    @Override
                    public void onItemClick(int which) {
                        updatePlaylistStatus(getPlaylistDataItem().name, false, false);

                    }
                });
        dlgActionSheet.addActionSheetItem(SkinResourcesUtils.getString("qobuz_Public"), mResources.getColor(R.color.color_44a1dc),
                new DlgActionSheet.OnSheetItemClickListener() {
                    @Override
                    public void onItemClick(int which) {
                        updatePlaylistStatus(getPlaylistDataItem().name, true, false);

                    }
                });
        dlgActionSheet.addActionSheetItem(SkinResourcesUtils.getString("qobuz_Collaborative"), mResources.getColor(R.color.color_44a1dc),
                new DlgActionSheet.OnSheetItemClickListener() {
                    @Override
                    public void onItemClick(int which) {
                        updatePlaylistStatus(getPlaylistDataItem().name, false, true);
                    }
                });

        dlgActionSheet.show();
    }

    /**
     * Kept in a field so the input listener can dismiss the dialog it belongs to.
     */
    DlgInput dlg = null;

    /**
     * An empty entry is ignored. Otherwise the new name is sent together with the playlist's
     * current public and collaborative flags, so privacy is unchanged.
     */
    private void showEditNameOption() {
        dlg = new DlgInput(getActivity(), R.style.CustomDialog);
        dlg.setTitle(SkinResourcesUtils.getString("qobuz_New_playlist"));
        dlg.setMessage(SkinResourcesUtils.getString("qobuz_Enter_a_name_for_this_playlist"));
        dlg.setEditText("");
        dlg.setCancelTextColor(SkinResourcesUtils.getString("qobuz_Cancel"), LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
        dlg.setDoneTextColor(SkinResourcesUtils.getString("qobuz_Save"), LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
        dlg.setConfirmEnabled(true);
        dlg.setPwdInputListener(new DlgInput.DlgInputListener() {

            @Override
            public void onCancel() {
                dlg.dismiss();
            }

            @Override
            public void onConfirm(String pwd) {
                dlg.dismiss();
                if (StringUtils.isEmpty(pwd)) {
                    return;
                }
                updatePlaylistStatus(pwd, getPlaylistDataItem().is_public, getPlaylistDataItem().is_collaborative);
            }
        });
        dlg.setOnEditListener(new DlgInput.DlgInputEditListener() {

            @Override
            public void textChanged(CharSequence ch, Button btn) {

            }
        });
        dlg.show();
    }

    /**
     * Sends name and both flags in one update. Only on success are the local copy, title and
     * privacy label changed and observers told with `Type_Edit_Playlist_Name`; a failure leaves
     * everything as it was.
     */
    private void updatePlaylistStatus(final String name, final boolean is_public, final boolean is_collaborative) {
        QobuzRequestAction.updatePlaylistName(getPlaylistDataItem().id, name, is_public, is_collaborative, new QobuzRequestAction.IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> list) {
                if (uihd == null) {
                    return;
                }

                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        getPlaylistDataItem().name = name;
                        getPlaylistDataItem().is_public = is_public;
                        getPlaylistDataItem().is_collaborative = is_collaborative;
                        vTitle.setText(getPlaylistDataItem().name);

                        MessageItem item = new MessageItem(MessageType.Type_Edit_Playlist_Name);
                        QobuzObervableInstaller.me().notifyQobuzStatus(item);

                        // Same order as `initHeader`: collaborative wins over public, and neither
                        // flag means private.
                        if (is_collaborative) {
                            vTxt4.setText(SkinResourcesUtils.getString("qobuz_Collaborative"));
                        } else if (is_public) {
                            vTxt4.setText(SkinResourcesUtils.getString("qobuz_Public"));
                        } else {
                            vTxt4.setText(SkinResourcesUtils.getString("qobuz_Private"));
                        }
                    }
                });

            }

            @Override
            public void onFailed(Throwable ex, int i) {

            }
        });
    }

    /**
     * Only one confirmation dialog is kept; a previous one still showing is dismissed first.
     */
    MessageDialog messageDlg;

    private void showDeleteOptions() {
        if (messageDlg != null) {
            if (messageDlg.isShowing()) {
                messageDlg.dismiss();
                messageDlg = null;
            }
        }
        int mTextHighlighted = LPMSConfig.sResources.getColor(R.color.color_lpms_checked);
        messageDlg = new MessageDialog(getActivity(), R.style.CustomDialog);
        messageDlg.show();
        messageDlg.setTitle(SkinResourcesUtils.getString("qobuz_Please_note"));
        messageDlg.setMessage(SkinResourcesUtils.getString("qobuz_Are_you_sure_want_to_delete_this_playlist_"));
        messageDlg.setCancelText(SkinResourcesUtils.getString("qobuz_Cancel"), mTextHighlighted);
        messageDlg.setOptionText(SkinResourcesUtils.getString("qobuz_Delete"), mTextHighlighted);
        messageDlg.setDoubleVisible(true);
        messageDlg.setCanceledOnTouchOutside(false);
        messageDlg.setOnClickListener(new MessageDialog.MessageDlgClickListener() {

            @Override
            public void clickOption() {
                messageDlg.dismiss();

                // The same confirmation serves both cases: the owner deletes the playlist, anyone
                // else unsubscribes.
                if (isSameUser()) {
                    delPlaylist();
                } else {
                    unsubscribe();
                }

            }

            @Override
            public void clickCancel() {
                messageDlg.dismiss();
            }
        });
    }

    /**
     * On success, and only when `bQobuzPlaylist` is false, observers get `Type_Delete_Playlist`
     * and this page is popped. Failures are not reported.
     */
    private void delPlaylist() {
        QobuzRequestAction.delPlaylist(getPlaylistDataItem().id, new QobuzRequestAction.IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> list) {
                if (!bQobuzPlaylist) {
                    MessageItem item = new MessageItem(MessageType.Type_Delete_Playlist);
                    QobuzObervableInstaller.me().notifyQobuzStatus(item);

                    FragmentTabUtils.popBack(FragPlaylistDetail.this);
                }
            }

            @Override
            public void onFailed(Throwable ex, int i) {

            }
        });

    }

    /**
     * Mirrors `delPlaylist`, including the `Type_Delete_Playlist` message, so listeners handle
     * removal and unsubscription the same way.
     */
    private void unsubscribe() {
        QobuzRequestAction.Unsubscribe(getPlaylistDataItem().id, new QobuzRequestAction.IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> list) {
                if (!bQobuzPlaylist) {
                    MessageItem item = new MessageItem(MessageType.Type_Delete_Playlist);
                    QobuzObervableInstaller.me().notifyQobuzStatus(item);

                    FragmentTabUtils.popBack(FragPlaylistDetail.this);
                }
            }

            @Override
            public void onFailed(Throwable ex, int i) {

            }
        });

    }


    /**
     * Gets the id of the selected track. If the index is past the loaded list or the id is empty,
     * no request is made and the menu opens with `bFavorites` false. For example, index 5 with 3
     * loaded tracks goes straight to the menu.
     */
    private void getUserFavorites(String type) {
        String trackId = "";
        if (mCurrList != null && mCurrList.size() > mSelectSongOptionIndex) {
            QobuzBaseItem item = mCurrList.get(mSelectSongOptionIndex);
            if (item != null) {
                trackId = item.id;
            }
        }

        if (TextUtils.isEmpty(trackId)) {
            LPMSCommonUtils.closeProgDlg(getActivity());

            if (!bShowDlg) {
                return;
            }

            bFavorites = false;
            showDlg(cview);
            return;
        }

        QobuzRequestAction.checkFavoriteStatus(type, trackId, new QobuzRequestAction.LPQobuzCheckFavoriteStatusCallback() {
            @Override
            public void onSuccess(final boolean isFavourited) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        // The progress dialog is closed before the `bShowDlg` check, so it also
                        // goes away when the user cancelled the menu meanwhile.
                        LPMSCommonUtils.closeProgDlg(getActivity());

                        if (!bShowDlg) {
                            return;
                        }

                        bFavorites = isFavourited;

                        showDlg(cview);
                    }
                });

            }

            @Override
            public void onFail(Exception e) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        LPMSCommonUtils.closeProgDlg(getActivity());

                        if (!bShowDlg) {
                            return;
                        }

                        bFavorites = false;
                        showDlg(cview);
                    }
                });
            }
        });
    }

    /**
     * Linear scan for a `QobuzPlaylistItem` with this playlist's id. An empty or null list, or a
     * missing playlist id, gives false.
     */
    private boolean isInPlaylist(List<QobuzBaseItem> list) {
        if (list == null || list.size() <= 0) {
            return false;
        }

        String playlistId = "";
        if (mPlaylistDataItem != null) {
            playlistId = mPlaylistDataItem.id;
        }

        if (TextUtils.isEmpty(playlistId)) {
            return false;
        }

        boolean bInPlaylist = false;

        int count = list.size();
        for (int i = 0; i < count; i++) {
            QobuzBaseItem item = list.get(i);
            if (item instanceof QobuzPlaylistItem) {
                if (playlistId.equals(((QobuzPlaylistItem) item).id)) {
                    bInPlaylist = true;
                    break;
                }
            }
        }

        return bInPlaylist;
    }


    /**
     * Sends the selected track id as "track_ids" in track mode, otherwise the playlist id as
     * "album_ids". The result is not shown, and `bFavorites` is not updated here.
     */
    private void deleteFavorites() {
        String mid = "";
        String type = "";

        if (bSongOption) {
            PlaylistDetailItem item = (PlaylistDetailItem) mCurrList.get(mSelectSongOptionIndex);
            mid = item.id;
            type = "track_ids";

        } else {
            mid = getPlaylistDataItem().id;
            type = "album_ids";
        }
        QobuzRequestAction.deleteFavorites(type, mid, new QobuzRequestAction.IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> list) {

            }


            @Override
            public void onFailed(Throwable ex, int i) {

            }
        });
    }

    /**
     * Uses the same id and type choice as `deleteFavorites` and toasts the item name with a
     * lowercased success or failure text.
     */
    private void createFavorites() {
        String mid = "";
        String name = "";
        String type = "";

        if (bSongOption) {
            PlaylistDetailItem item = (PlaylistDetailItem) mCurrList.get(mSelectSongOptionIndex);
            mid = item.id;
            name = item.title;
            type = "track_ids";
        } else {
            mid = getPlaylistDataItem().id;
            name = getPlaylistDataItem().name;
            type = "album_ids";
        }

        final String finalName = name;

        QobuzRequestAction.createFavorites(type, mid, new QobuzRequestAction.IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> list) {
                if (uihd == null) {
                    return;
                }

                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        ZentaliaApplication.me.toastMessage(getActivity(), true, finalName + " " + (SkinResourcesUtils.getString("qobuz_added_to") + " " + SkinResourcesUtils.getString("qobuz_Favorites")).toLowerCase());

                    }
                });
            }

            @Override
            public void onFailed(Throwable ex, int i) {
                if (uihd == null) {
                    return;
                }

                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        ZentaliaApplication.me.toastMessage(getActivity(), true, finalName + " " + SkinResourcesUtils.getString("qobuz_Added_failed").toLowerCase());

                    }
                });
            }
        });
    }


    @Override
    public void initUtils() {
        // Pads the top of the page for the status bar.
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
    }

    /**
     * Fills up to four cover tiles from `image_large`; further URLs are ignored. An empty URL
     * hides both the tile's icon and background, and tiles with no URL keep their layout
     * visibility.
     */
    private void initHeader() {
        String url = "";
        for (int i = 0; i < getPlaylistDataItem().image_large.length; i++) {
            url = getPlaylistDataItem().image_large[i];

            if (i == 0) {
                if (StringUtils.isEmpty(url)) {
                    vImgIcon1.setVisibility(View.GONE);
                    vImgBG1.setVisibility(View.GONE);
                } else {
                    vImgIcon1.setVisibility(View.VISIBLE);
                    vImgBG1.setVisibility(View.VISIBLE);

                    XGlide.loadImage(vImgBG1, url, R.drawable.global_images);
                }

            } else if (i == 1) {
                if (StringUtils.isEmpty(url)) {
                    vImgIcon2.setVisibility(View.GONE);
                    vImgBG2.setVisibility(View.GONE);
                } else {
                    vImgIcon2.setVisibility(View.VISIBLE);
                    vImgBG2.setVisibility(View.VISIBLE);

                    XGlide.loadImage(vImgBG2, url, R.drawable.global_images);
                }

            } else if (i == 2) {
                if (StringUtils.isEmpty(url)) {
                    vImgIcon3.setVisibility(View.GONE);
                    vImgBG3.setVisibility(View.GONE);
                } else {
                    vImgIcon3.setVisibility(View.VISIBLE);
                    vImgBG3.setVisibility(View.VISIBLE);

                    XGlide.loadImage(vImgBG3, url, R.drawable.global_images);
                }

            } else if (i == 3) {
                if (StringUtils.isEmpty(url)) {
                    vImgIcon4.setVisibility(View.GONE);
                    vImgBG4.setVisibility(View.GONE);
                } else {
                    vImgIcon4.setVisibility(View.VISIBLE);
                    vImgBG4.setVisibility(View.VISIBLE);

                    XGlide.loadImage(vImgBG4, url, R.drawable.global_images);
                }
            }

        }

        // The header text reads "By" followed by the owner name.
        String tempText = "By " + getPlaylistDataItem().owner_name;
        vTxt1.setText(tempText);

        long time = getPlaylistDataItem().getDuration();

        int trackCount = 0;
        // The count is parsed only when `tracks_count` is non-empty and all digits; otherwise 0 is
        // shown. For example, "12" shows as 12 followed by the Tracks label.
        if (!StringUtils.isEmpty(getPlaylistDataItem().tracks_count) && ByteIntConverter.isNumDigits(getPlaylistDataItem().tracks_count)) {
            trackCount = Integer.parseInt(getPlaylistDataItem().tracks_count);
        }
        vTxt2.setText(trackCount + " " + SkinResourcesUtils.getString("qobuz_Tracks"));
        vTxt3.setText(Time2StringFormat.ss2HhMMFormat(time));

        // Privacy label precedence: collaborative, then public, then private.
        if (getPlaylistDataItem().is_collaborative) {
            vTxt4.setText(SkinResourcesUtils.getString("qobuz_Collaborative"));
        } else if (getPlaylistDataItem().is_public) {
            vTxt4.setText(SkinResourcesUtils.getString("qobuz_Public"));
        } else {
            vTxt4.setText(SkinResourcesUtils.getString("qobuz_Private"));
        }

    }

    /**
     * Hides the empty view, shows the loading dialog and asks for `LIMIT` tracks from `mOffset`.
     * The result arrives in `callBack`.
     */
    private void searchRequest() {
        toastEmptyView(false);

        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("qobuz_Loading____"));
        QobuzRequestAction.getPlaylistDetail("tracks", getPlaylistDataItem().id, mOffset, LIMIT, callBack);
    }

    /**
     * The success path hides the progress dialog directly and leaves list changes to
     * `refreshList`, which posts them. The failure path posts everything: it keeps showing any
     * tracks already loaded, shows the empty view only if none are, and ends the pull-to-refresh
     * state.
     */
    QobuzRequestAction.IRequestCallBack callBack = new QobuzRequestAction.IRequestCallBack() {
        @Override
        public void onSuccess(List<QobuzBaseItem> list) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);

            refreshList(list);
        }

        @Override
        public void onFailed(Throwable ex, int i) {

            uihd.post(new Runnable() {
                @Override
                public void run() {
                    if (mCurrList == null || mCurrList.size() == 0) {
                        toastEmptyView(true);
                    } else {
                        toastEmptyView(false);

                        mTracksAdapter.setCurrList(mCurrList);
                        mTracksAdapter.notifyDataSetChanged();
                    }

                    mPTRListView.onRefreshComplete();
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            });
        }
    };

    /**
     * Runs on `uihd` and ends the pull state first. The empty view appears only when the first
     * page (offset 0) comes back empty; an empty later page leaves the list as it is.
     */
    private void refreshList(final List<QobuzBaseItem> list) {
        if (uihd == null) {
            return;
        }

        uihd.post(new Runnable() {
            @Override
            public void run() {

                mPTRListView.onRefreshComplete();
                if ((list == null || list.size() <= 0) && mOffset == 0) {
                    toastEmptyView(true);
                } else {
                    toastEmptyView(false);

                    // The first non-empty page is taken as is; later pages go through `filterList`
                    // so repeated tracks are not shown twice.
                    if (mCurrList == null || mCurrList.size() <= 0) {
                        mCurrList = list;
                    } else {
                        filterList(list);
                    }
                }

                mTracksAdapter.setCurrList(mCurrList);
                mTracksAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Appends incoming `PlaylistDetailItem` entries whose id is not already in `mCurrList`, in
     * their incoming order; other item types are dropped. For current ids [a, b] and incoming [b,
     * c], only c is added. Each incoming item is compared only with `mCurrList`, not with others
     * in the same page.
     */
    private void filterList(List<QobuzBaseItem> list) {
        List<QobuzBaseItem> linshiItems = new ArrayList<>();
        int count = list.size();
        for (int i = 0; i < count; i++) {
            QobuzBaseItem item = list.get(i);

            if (item instanceof PlaylistDetailItem) {
                int pCount = mCurrList.size();
                boolean bNotSame = true;
                for (int j = 0; j < pCount; j++) {
                    QobuzBaseItem pItem = mCurrList.get(j);
                    if (pItem instanceof PlaylistDetailItem && ((PlaylistDetailItem) pItem).id.equals(((PlaylistDetailItem) item).id)) {
                        bNotSame = false;
                        break;
                    }

                }
                if (bNotSame) {
                    linshiItems.add(item);
                }
            }
        }

        mCurrList.addAll(linshiItems);
    }

    /**
     * True shows the empty layout and sets its text; false hides it.
     */
    private void toastEmptyView(boolean bEmpty) {
        if (bEmpty) {
            emptyContent.setVisibility(View.VISIBLE);
            String meg = SkinResourcesUtils.getString("");
            emptyText.setText(meg);
        } else {
            emptyContent.setVisibility(View.GONE);
        }
    }

    /**
     * update
     *
     * @param observable
     * @param data
     */
    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);

        if (data instanceof MessageMenuObject) {
            MessageMenuObject obj = (MessageMenuObject) data;
            if (obj.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                if (uihd == null) {
                    return;
                }

                if (mTracksAdapter == null) {
                    return;
                }

                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        mTracksAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * A field initialised when the fragment is constructed, so it exists before `bindSlots`
     * attaches it to the buttons.
     */
    View.OnClickListener btnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onClickedEvent(v);
        }
    };
}
