/*
 * Shows one newly released album: a header with artist, disc and track counts, duration and cover
 * art, a track list, and a grid of similar albums. The album must be handed in through
 * setReleaseDataItem before the view is built. Once the entry animation ends, two requests run
 * side by side, one for album detail with tracks and one for similar albums. Each callback sets
 * its own done flag, and the loading dialog closes when both are set. Taps on tracks, Play and the
 * play-mode button push a play queue, or set an alarm source in alarm mode. The more buttons first
 * ask for favorite status, then fill moptionList and open the inherited options dialog, whose
 * choices lead to favorites, playlists, play-next, artist or description pages.
 */
package com.galsaza.view.pagesmsccontent.qobuz.newrelease;

import android.content.Intent;
import android.content.res.ColorStateList;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zentalia.app.glide.XGlide;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.utils.LPMSCommonUtils;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.action.lpmslib.qobuz.LPMSQobuzAction;
import com.galsaza.action.qobuz.DataUtils;
import com.galsaza.action.qobuz.QobuzRequestAction;
import com.galsaza.action.qobuz.QobuzSharedPreference;
import com.galsaza.adapter.qobuz.NewReleaseDetailSimilarAlbumAdapter;
import com.galsaza.adapter.qobuz.NewReleaseDetailTracksAdapter;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.SongOptionItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailAlbumInfoItem;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailItem;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.observable.MessageItem;
import com.galsaza.model.qobuz.observable.MessageType;
import com.galsaza.model.qobuz.observable.QobuzObervableInstaller;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.utils.Time2StringFormat;
import com.galsaza.utils.statusbar.StatusBarUtils;
import com.galsaza.view.custom_view.ExpendGridView;
import com.galsaza.view.custom_view.ExpendListView;
import com.galsaza.view.dlg.DlgSongOptions;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzBase;
import com.galsaza.view.pagesmsccontent.qobuz.FragQobuzDescription;
import com.galsaza.view.pagesmsccontent.qobuz.TabQobuzMgtActivity;
import com.galsaza.view.pagesmsccontent.qobuz.albums.FragSimilarAlbumsDetail;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Random;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * Fields such as cview, moptionList, dlgSongOptions, bFavorites, bShowDlg, bAlarmMode and
 * baseItem, and helpers such as doPresetAlbums, setAlarm and optionNextPlay, are not declared
 * here, so they come from the base classes. Their state is shared with the option and playback
 * code below.
 */
public class FragNewReleaseDetail extends FragQobuzBase {

    /**
     * Created in initView, so bindSlots must run after initView or it would call methods on null.
     */
    private NewReleaseDetailTracksAdapter mTracksAdapter;
    private RelativeLayout vlayout2;
    /**
     * Bundle key that carries the chosen play mode from the play-mode branch of onClickedEvent to
     * uihd.handleMessage. Mode_List and Mode_Shuffle are the only two values ever stored under it.
     */
    private static final String Key = "play mode";
    private static final String Mode_List = "mode list";
    private static final String Mode_Shuffle = "mode shuffle";
    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment. It redraws the play-mode button from messages, runs the delayed
     * loading work and dialog dismissals, and brings request callbacks back to that thread.
     */
    private Handler uihd = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            String mode = bundle.getString(Key);
            // Only the play-mode branch of onClickedEvent sends messages here, and it always
            // stores a mode under Key. Runnables posted to uihd run themselves and never reach
            // this method.
            if(mode.equals(Mode_Shuffle)){
                vBtnPlayMode.setBackgroundResource(R.drawable.sourcemanage_qobuz_012_highlighted);
            } else {
                vBtnPlayMode.setBackgroundResource(R.drawable.sourcemanage_qobuz_012_default);
            }
        }
    };

    private ExpendListView vExpendListView = null;
    private ExpendGridView vExpendGridView = null;
    private View vGridViewLayout = null;
    private TextView vTitle     = null;
    private Button vBack      = null;
    private Button vMore      = null;

    private RelativeLayout emptyContent = null;
    private TextView emptyText = null;

    private ImageView vImgBG         = null;
    private ImageView vImgIcon       = null;
    private Button    vBtnPlay       = null;
    private Button    vBtnPlayMode   = null;
    private Button    vBtnPreset     = null;
    private TextView  vTxtAlbumName  = null;
    private TextView  vTxtDisc       = null;
    private TextView  vTxtTracks     = null;
    private TextView  vTxtTime       = null;
    private TextView  vTxtSimilarAlbum     = null;
    private TextView  vTxtMore    = null;

    private NewReleaseDetailSimilarAlbumAdapter mSimilarAlbumAdapter = null;
    /**
     * Starts empty and is replaced as a whole by the tracks list from the album-detail callback.
     * showDlg, getUserFavorites and the favorites methods cast its elements to
     * NewReleaseDetailTracks.
     */
    private List<QobuzBaseItem> mCurrList = new ArrayList<>();
    /**
     * Replaced by refreshGridView with the full similar-albums response. The grid click handler
     * casts its elements to QobuzNewReleasesItem.
     */
    private List<QobuzBaseItem> mSimilarAlbums = new ArrayList<>();
    /**
     * doPlayTracks, doPreset, showDlg and the album-detail callback read its fields without a null
     * check. It must therefore be set through setReleaseDataItem before the fragment is shown.
     */
    private QobuzNewReleasesItem mReleaseDataItem = null;
    /**
     * The album-detail callback overwrites it, possibly with null. Readers guard each field access
     * with a null check and fall back to an empty string.
     */
    private NewReleaseDetailAlbumInfoItem mAlbumInfo = new NewReleaseDetailAlbumInfoItem();

    /**
     * Flipped on every play-mode tap. true means the shuffle branch was taken last, so the next
     * tap goes back to list order.
     */
    private boolean bDownPlayMode = false;
    /**
     * Index into mCurrList of the track whose more button was tapped last. It selects the track
     * for the favorite check, the dialog's album list and the playlist or favorite actions.
     */
    private int mSelectSongOptionIndex = 0;

    /**
     * Page size for the similar-albums request, which always starts at offset 0. The grid shows
     * only four of the results, and the full list goes to the similar-albums page.
     */
    private final int Limit = 500;

    // true: options for a single track, false: options for the whole album
    private boolean bSongOption = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // cview is kept between calls, so inflating, wiring and adapter creation happen only once.
        // When the fragment comes back from the back stack, the same view is returned with its
        // loaded lists and listeners still in place.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_newrelease_detail, null);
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
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onFragAnimationEnd() {
        super.onFragAnimationEnd();
        // The 5000 ms auto-dismiss closes the dialog even if one of the two requests never reaches
        // its callback and never sets its done flag.
        showLoadingDlg(SkinResourcesUtils.getString("qobuz_Loading____"), true, 5000);
        // Both requests start 100 ms after the dialog appears and run on uihd's thread. Each
        // request reports to its own callback below.
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                searchTracks();
                searchSimilarAlbums();
            }
        }, 100);
    }

    /**
     * With isShow true, the dialog opens and a hide is scheduled dismissTime ms later, whether or
     * not loading has finished; that scheduled hide is never cancelled. With isShow false, the
     * dialog is hidden at once.
     */
    protected void showLoadingDlg(String text, boolean isShow, long dismissTime) {
        if(isShow){
            ZentaliaApplication.me.showProgDlg(getActivity(), true, text);
            uihd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                }
            }, dismissTime);
        } else {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
        }
    }

    @Override
    public void initView() {
        vImgBG           = (ImageView)cview.findViewById(R.id.vhead_bg);
        vImgIcon         = (ImageView)cview.findViewById(R.id.vicon);
        vBtnPlay         = (Button)cview.findViewById(R.id.vplay);
        vBtnPlayMode     = (Button)cview.findViewById(R.id.vplaymode);
        vBtnPreset       = (Button)cview.findViewById(R.id.vpreset);
        vTxtAlbumName    = (TextView) cview.findViewById(R.id.vtxt1);
        vTxtDisc         = (TextView) cview.findViewById(R.id.vtxt2);
        vTxtTracks       = (TextView) cview.findViewById(R.id.vtxt3);
        vTxtTime         = (TextView) cview.findViewById(R.id.vtxt4);
        vlayout2         = (RelativeLayout)cview.findViewById(R.id.vlayout2);
        vTitle           = (TextView)cview.findViewById(R.id.vtitle);
        vBack            = (Button)cview.findViewById(R.id.vback);
        vMore            = (Button)cview.findViewById(R.id.vmore);
        emptyContent     = (RelativeLayout)cview.findViewById(R.id.emtpy_layout);
        emptyText        = (TextView)cview.findViewById(R.id.emtpy_textview);
        vExpendListView  = (ExpendListView)cview.findViewById(R.id.vlist);
        vTxtSimilarAlbum = (TextView)cview.findViewById(R.id.vgroup1);
        vTxtMore         = (TextView)cview.findViewById(R.id.vgroupmore);;
        vGridViewLayout  = cview.findViewById(R.id.vgridlayout);
        vExpendGridView  = (ExpendGridView)cview.findViewById(R.id.vgrid);
        // Similar albums appear two per row, with the width_20 dimension used for both gaps and
        // for the left and right padding.
        vExpendGridView.setNumColumns(2);
        vExpendGridView.setHorizontalSpacing((int)LPMSConfig.sResources.getDimension(R.dimen.width_20));
        vExpendGridView.setVerticalSpacing((int)LPMSConfig.sResources.getDimension(R.dimen.width_20));
        vExpendGridView.setPadding((int)LPMSConfig.sResources.getDimension(R.dimen.width_20), 0, (int)LPMSConfig.sResources.getDimension(R.dimen.width_20), 0);
        vExpendListView.setFocusable(false);
        vExpendGridView.setFocusable(false);
        vTxtSimilarAlbum.setText(SkinResourcesUtils.getString("qobuz_Similar_Albums"));
        vTxtMore.setText(SkinResourcesUtils.getString("qobuz_More"));
        // The title comes from the release item only when it was set before the view was created.
        // Nothing here rewrites the title later, even after the detail response arrives.
        if( mReleaseDataItem != null){
            vTitle.setText(mReleaseDataItem.title == null ? "" : mReleaseDataItem.title);
        }
        vTitle.setEllipsize(TextUtils.TruncateAt.END);
        initPageView(cview);

        vMore.setVisibility(View.VISIBLE);
        Drawable drawable = LPMSConfig.sResources.getDrawable(R.drawable.select_icon_more);
        Drawable wrapDrawable = SkinResourcesUtils.getWrapDrawable(drawable);
        ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(LPMSConfig.sResources.getColor(R.color.color_lpms_header_icon_tint), LPMSConfig.sResources.getColor(R.color.color_lpms_stress));
        // The tinted "more" background is applied only when both helpers return a value. Otherwise
        // the button keeps the background set in the layout.
        if(colorStateList != null && wrapDrawable != null){
            vMore.setTextColor(colorStateList);
            Drawable tintListDrawable = SkinResourcesUtils.getTintListDrawable(wrapDrawable, colorStateList);
            vMore.setBackground(tintListDrawable);
        }

        mTracksAdapter = new NewReleaseDetailTracksAdapter(getActivity());
        vExpendListView.setAdapter(mTracksAdapter);

        // The similar-album adapter gets a reference to this fragment as well as the activity.
        mSimilarAlbumAdapter = new NewReleaseDetailSimilarAlbumAdapter(getActivity(), this);
        vExpendGridView.setAdapter(mSimilarAlbumAdapter);

        toastEmptyView(false);
        // Fills the header from whatever the release item holds now. The album-detail callback
        // calls initHeader again after copying in the full album fields.
        initHeader();
    }

    @Override
    public void bindSlots() {
        vBack.setOnClickListener(btnClickListener);
        vMore.setOnClickListener(btnClickListener);
        vTxtMore.setOnClickListener(btnClickListener);
        vBtnPlay.setOnClickListener(btnClickListener);
        vBtnPlayMode.setOnClickListener(btnClickListener);
        vBtnPreset.setOnClickListener(btnClickListener);

        // A tracks tap passes bItem true. That is the only way doPlayTracks reaches its alarm
        // branch when bAlarmMode is set.
        mTracksAdapter.setOnItemClickListener(new NewReleaseDetailTracksAdapter.IOnItemClickedListenerImp() {
            @Override
            public void onItemClick(int position) {
                doPlayTracks(position, true);
            }
        });

        mTracksAdapter.setOnItemMoreClickedListener(new NewReleaseDetailTracksAdapter.IOnItemMoreClickedListenerImp() {
            @Override
            public void onMoreClickedOpt(int position) {
                // Taps within 1000 ms of the previous one are dropped, so a double tap cannot
                // start two favorite checks.
                if(LPMSCommonUtils.isFastClick(1000))
                    return;
                // The index must be stored before doSongMoreInfo runs, because getUserFavorites
                // reads it at once to pick the track id.
                mSelectSongOptionIndex = position;
                doSongMoreInfo();
            }
        });

        // Opens a new instance of this same fragment for the chosen similar album. itemType is set
        // to 2 on the list's own item object before it is handed over. position indexes
        // mSimilarAlbums, which holds at least as many items as the grid shows.
        vExpendGridView.setOnItemClickListener((parent, view, position, id) -> {
            FragNewReleaseDetail fragNewReleaseDetail = new FragNewReleaseDetail();
            QobuzNewReleasesItem releaseItem = (QobuzNewReleasesItem)mSimilarAlbums.get(position);
            releaseItem.itemType = 2;
            fragNewReleaseDetail.setReleaseDataItem(releaseItem);
            FragmentTabUtils.addFragment(this, fragNewReleaseDetail, true);
        });
    }

    private View.OnClickListener btnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onClickedEvent(v);
        }
    };

    /**
     * Picks the action by comparing the clicked view's identity with the stored buttons. Views not
     * listed here do nothing.
     */
    private void onClickedEvent(View v) {
        if(v == vMore){
            if(LPMSCommonUtils.isFastClick(1000))
                return;
            // The album options need loaded tracks, so a tap before the detail response arrives,
            // or after an empty one, is ignored.
            if(mCurrList == null || mCurrList.size() <= 0)
                return;
            doMoreInfo();
        } else if(v == vBack){
            FragmentTabUtils.popBack(this);
        } else if(v == vBtnPlay){
            // Play always starts at track 0 with bItem false, so it pushes the queue even in alarm
            // mode.
            doPlayTracks(0, false);
        } else if(v == vBtnPlayMode){
            // With 12 tracks, the first tap turns shuffle on, sends loop mode 2 and starts at a
            // random index from 0 to 11. The next tap sends mode 0 and starts at index 0. The loop
            // mode goes to the device before doPlayTracks queues the album.
            int num = mCurrList == null ? 0 : mCurrList.size();
            if(num <= 0)
                return;
            String mode;
            int index = 0;
            int playMode = 0;
            bDownPlayMode = !bDownPlayMode;
            if(bDownPlayMode){
                mode = Mode_Shuffle;
                playMode = 2;//表示随机播放
                Random r = new Random();
                index = r.nextInt(num);
            } else {
                mode = Mode_List;
                index = 0;
                playMode = 0;//列表顺序播放
            }

            ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaSetQueueLoopMode(playMode);
            doPlayTracks(index, false);

            // The button background is not changed here. It changes when uihd handles this
            // message, after onClickedEvent has returned.
            Message message = new Message();
            Bundle bundle = new Bundle();
            bundle.putString(Key, mode);
            message.setData(bundle);
            uihd.sendMessage(message);
        } else if(v == vBtnPreset){
           doPreset();
        } else if(v == vTxtMore){
            // The full similar-albums page gets the whole loaded list, not just the four shown in
            // the grid, plus the current section label as its title.
            FragSimilarAlbumsDetail fragSimilarAlbumsDetail = new FragSimilarAlbumsDetail();
            fragSimilarAlbumsDetail.setReleaseDataItem(mReleaseDataItem, vTxtSimilarAlbum.getText().toString());
            fragSimilarAlbumsDetail.setAlbumsDataItem(mSimilarAlbums);
            FragmentTabUtils.addFragment(this, fragSimilarAlbumsDetail, true);
        }
    }

    /**
     * Builds one AlbumInfo per track entry and skips items of other types. Image, album id and
     * artist come from mAlbumInfo when present, while the title always comes from the release
     * item.
     */
    private void doPreset() {
        if(mCurrList == null || mCurrList.size() <= 0)
            return;
        List<AlbumInfo> albumList = new ArrayList<>();
        for(int i = 0; i < mCurrList.size(); i++){
            if(mCurrList.get(i) instanceof NewReleaseDetailTracks){
                NewReleaseDetailTracks item = (NewReleaseDetailTracks)mCurrList.get(i);
                albumList.add(item.convertAlbums(mCurrList.get(i), mAlbumInfo == null ? "" : mAlbumInfo.image_large, mReleaseDataItem.title == null ? "" : mReleaseDataItem.title,
                        mAlbumInfo == null ? "" : mAlbumInfo.qobuz_id, mAlbumInfo == null ? "" : mAlbumInfo.artist_name, mAlbumInfo == null ? "" : mAlbumInfo.artist_id));
            }
        }

        PresetModeItem presetModeItem = new PresetModeItem();
        presetModeItem.activity = getActivity();
        presetModeItem.parent = cview;
        presetModeItem.search_id = 0;
        presetModeItem.Url = "";
        presetModeItem.search_page = 0;
        presetModeItem.page_count = 0;
        presetModeItem.albumlist = albumList;
        presetModeItem.sourceType = "Qobuz";
        presetModeItem.Metadata = null;
        presetModeItem.isRadio = false;
        presetModeItem.title = mReleaseDataItem.title;
        presetModeItem.strImgUrl = mReleaseDataItem.image_large;
        presetModeItem.queueName = mReleaseDataItem.title;
        // The preset search URL is the album-tracks URL for this release id, passed through
        // getRealSearchUrl for the current device.
        presetModeItem.searchUrl = LPMSQobuzAction.INSTANCE.getRealSearchUrl(ZentaliaApplication.me.CurrentDevice, DataUtils.getAlbumTracksUrl(mReleaseDataItem.id));
        doPresetAlbums(presetModeItem);
    }

    /**
     * index must be inside mCurrList. bItem is true only for taps on a track row, and with
     * bAlarmMode set that sends the track to setAlarm instead of playing it.
     */
    private void doPlayTracks(int index, boolean bItem){
        if(mCurrList == null || mCurrList.size() <= 0)
            return;
        String pName = mReleaseDataItem.title;
        SourceItemBase baseItem = new SourceItemBase();
        QobuzBaseItem item = mCurrList.get(index);
        // A track marked not displayable blocks the whole call with a toast naming it. The Play
        // button uses index 0, so the album will not start when its first track is not
        // displayable.
        if(item instanceof NewReleaseDetailTracks){
            NewReleaseDetailTracks serachArtistItem = (NewReleaseDetailTracks)item;
            baseItem.PicUrl = mReleaseDataItem.image_large;
            pName = mReleaseDataItem.title + "-" + serachArtistItem.title;
            if(!serachArtistItem.displayable){
                String str = String.format(SkinResourcesUtils.getString("qobuz_Playing_____n_The_rights_holders_have_not_made_the_streaming_of_this_track_possible_n_The_righ"), serachArtistItem.title);
                ZentaliaApplication.me.toastMessage(getActivity(), true, str);
                return;
            }
        }
        baseItem.Source         = "Qobuz";
        // Quality is the stored streaming-quality setting turned into a string. requestQuality is
        // read separately from the action singleton.
        baseItem.Quality        = "" + QobuzSharedPreference.getInstance().getStreamingQuality();
        baseItem.requestQuality = LPMSQobuzAction.INSTANCE.getRequestQuality();
        baseItem.Name           = mReleaseDataItem.title;
        baseItem.SearchUrl      = DataUtils.getAlbumTracksUrl(mReleaseDataItem.id);
        // isLogin becomes 1 only when stored user info exists and its msg equals "Auto_Define". A
        // missing user or any other msg gives 0.
        if (QobuzSharedPreference.getInstance().getUserInfo() != null) {
            baseItem.userID = QobuzSharedPreference.getInstance().getUserInfo().username;
            if (QobuzSharedPreference.getInstance().getUserInfo().msg != null
                    && QobuzSharedPreference.getInstance().getUserInfo().msg
                    .equals("Auto_Define")) {
                baseItem.isLogin = 1;
            } else {
                baseItem.isLogin = 0;
            }
        } else {
            baseItem.isLogin = 0;
        }
        baseItem.sourceVersion = "1.0";
        // LastPlayIndex is 1-based, so index 3 is sent as "4".
        baseItem.LastPlayIndex = String.valueOf(index + 1);
        // In alarm mode the name becomes "album-track" from pName, and no queue is pushed.
        if (bAlarmMode && bItem) {
            baseItem.Name = pName;
            setAlarm(baseItem);
        } else {
            // The list holds one empty AlbumInfo per track, only so its size matches mCurrList.
            // The queue itself is described by baseItem's SearchUrl.
            List<AlbumInfo> slist = new ArrayList<AlbumInfo>();
            for (int i = 0; i < mCurrList.size(); i++) {
                AlbumInfo pItem = new AlbumInfo();
                slist.add(pItem);
            }
            // The album is recorded in the "Recently played" directory of the source cache before
            // the queue is pushed.
            LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played", "favorite",
                    LPMSCovertUtil.INSTANCE.qobuzCovert2LPPlayMusicList(mReleaseDataItem, baseItem.SearchUrl));
            MusicPushHelper.playQueueWithSegment(baseItem, slist, index);
            withWaiting3sShowing();
        }
    }

    @Override
    protected void doSongMoreInfo() {
        bSongOption = true;
        bShowDlg = true;
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("qobuz_Loading____"));
        getUserFavorites("track");
    }

    /**
     * Album mode: favorite status is checked for the album's id rather than for a track.
     */
    private void doMoreInfo() {
        bSongOption = false;
        bShowDlg = true;
        ZentaliaApplication.me.showProgDlg(getActivity(), true, SkinResourcesUtils.getString("qobuz_Loading____"));
        getUserFavorites("album");
    }

    @Override
    public void setSongMoreOptions() {
        SongOptionItem add = new SongOptionItem();
        add.bVisible = true;
        add.bEnable = true;
        add.option_Type = 3;
        // bFavorites comes from the status check just finished. It decides whether type 3 shows
        // the add or the delete icon and title.
        if (bFavorites) {
            add.icon_ID = R.drawable.icon_option0;
            add.strTitle = SkinResourcesUtils.getString("qobuz_Delete_from_Favorites");
        } else {
            add.icon_ID = R.drawable.icon_option1;
            add.strTitle = SkinResourcesUtils.getString("qobuz_Add_to_Favorites");
        }

        moptionList.add(add);

        SongOptionItem addToPlaylist = new SongOptionItem();
        addToPlaylist.bVisible = true;
        addToPlaylist.bEnable = true;
        addToPlaylist.option_Type = 4;
        addToPlaylist.icon_ID = R.drawable.icon_option2;
        addToPlaylist.strTitle = SkinResourcesUtils.getString("qobuz_Add_to_Playlists");
        moptionList.add(addToPlaylist);

        if(!bAlarmMode){
            if(LPMSQobuzAction.INSTANCE.isSupportPlayNext()){
                SongOptionItem next = new SongOptionItem();
                next.bVisible = true;
                next.bEnable = true;
                next.option_Type = 5;
                next.icon_ID = R.drawable.icon_option3;
                next.strTitle = SkinResourcesUtils.getString("qobuz_Play_next");
                DeviceItem master=ZentaliaApplication.me.CurrentDevice;
                // Play-next is listed but disabled when there is no current device, or when its
                // DLNA play medium contains neither "SONGLIST-NETWORK" nor "SONGLIST-LOCAL".
                if(master!=null&&(master.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-NETWORK")||master.devInfoExt.getDlnaPlayMedium().contains("SONGLIST-LOCAL"))){
                    next.bEnable=true;
                }else{
                    next.bEnable=false;
                }

                moptionList.add(next);
            }
        }

        SongOptionItem seeArtist = new SongOptionItem();
        seeArtist.bVisible      = true;
        seeArtist.bEnable       = true;
        seeArtist.option_Type   = 6;
        seeArtist.icon_ID       = R.drawable.icon_option4_an;
        seeArtist.strTitle      = SkinResourcesUtils.getString("qobuz_See_Artist");
        moptionList.add(seeArtist);
    }

    /**
     * The album menu has favorite toggle, playlists, artist and description (types 3, 4, 6 and 7).
     * It has no play-next entry.
     */
    private void setMoreOptions(){
        SongOptionItem add = new SongOptionItem();
        add.bVisible = true;
        add.bEnable  = true;
        add.option_Type = 3;
        if (bFavorites) {
            add.icon_ID = R.drawable.icon_option0;
            add.strTitle = SkinResourcesUtils.getString("qobuz_Delete_from_Favorites");
        } else {
            add.icon_ID = R.drawable.icon_option1;
            add.strTitle = SkinResourcesUtils.getString("qobuz_Add_to_Favorites");
        }
        moptionList.add(add);

        SongOptionItem addToPlaylist = new SongOptionItem();
        addToPlaylist.bVisible = true;
        addToPlaylist.bEnable  = true;
        addToPlaylist.option_Type = 4;
        addToPlaylist.icon_ID = R.drawable.icon_option2;
        addToPlaylist.strTitle = SkinResourcesUtils.getString("qobuz_Add_to_Playlists");
        moptionList.add(addToPlaylist);

        SongOptionItem seeArtist = new SongOptionItem();
        seeArtist.bVisible      = true;
        seeArtist.bEnable       = true;
        seeArtist.option_Type   = 6;
        seeArtist.icon_ID       = R.drawable.icon_option4_an;
        seeArtist.strTitle      = SkinResourcesUtils.getString("qobuz_See_Artist");
        moptionList.add(seeArtist);

        SongOptionItem description = new SongOptionItem();
        description.bVisible      = true;
        description.bEnable       = true;
        description.option_Type   = 7;
        description.icon_ID       = R.drawable.intercome_intercomhome_006;
        description.strTitle      = SkinResourcesUtils.getString("qobuz_Description");
        moptionList.add(description);
    }

    @Override
    public void initOptionList() {
        // When hasMoreDialog reports false, moptionList is left exactly as it was.
        if (!hasMoreDialog()) {
            return;
        }

        if (moptionList != null) {
            moptionList.clear();
        }
        if(bSongOption){
            setSongMoreOptions();
        } else {
            setMoreOptions();
        }
    }

    @Override
    protected void showDlg(View parent) {
        List<AlbumInfo> slist = new ArrayList<AlbumInfo>();
        if(bSongOption){
            for (int i = 0; i < mCurrList.size(); i++) {
                NewReleaseDetailTracks pCellItem = (NewReleaseDetailTracks)mCurrList.get(i);
                AlbumInfo pItem = pCellItem.convertAlbums(pCellItem, mReleaseDataItem.image_large,
                        mReleaseDataItem.title == null ? "" : mReleaseDataItem.title, mReleaseDataItem.id, mReleaseDataItem.artist_name, mReleaseDataItem.artist_id);
                if (pItem != null) {
                    slist.add(pItem);
                }
            }
            setAlbumInfos(slist, mSelectSongOptionIndex);
        } else {
            AlbumInfo albumInfo = new AlbumInfo();
            albumInfo.title = mReleaseDataItem.title;
            albumInfo.artist = mReleaseDataItem.artist_name;
            albumInfo.albumArtURI = mReleaseDataItem.image_large;
            slist.add(albumInfo);
            setAlbumInfos(slist, 0);
        }

        setWiiMFavorite(bSongOption);
        // Options are rebuilt on every display, so a favorite status that changed since the last
        // time is picked up.
        initOptionList();

        dlgSongOptions.refreshOptionList(moptionList);
        dlgSongOptions.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Both listeners clear bShowDlg. A favorite-status result that arrives after the dialog is
        // closed then returns early instead of opening it again.
        dlgSongOptions.setOnCancelItemClickListener(new DlgSongOptions.onCancelItemClickListener() {
            @Override
            public void onItemClick() {
                bShowDlg = false;
                dlgSongOptions.dismiss();
            }
        });

        dlgSongOptions.setOnItemClickListener(new DlgSongOptions.onItemClickListener() {
            @Override
            public void onItemClick(int position, List<SongOptionItem> list) {
                bShowDlg = false;
                if(bSongOption){
                    doSongMoreOptions(position);
                } else {
                    doMoreOptions(position);
                }
                dlgSongOptions.dismiss();
            }
        });
    }

    /**
     * Reads the option type at the tapped position, since positions shift when play-next is left
     * out.
     */
    private void doSongMoreOptions(int position) {
        SongOptionItem optionItem = moptionList.get(position);
        if (optionItem.option_Type == 3) {
            if (bFavorites) {
                deleteFavorites();
            } else {
                createFavorites();
            }
        } else if (optionItem.option_Type == 4) {
            Intent intent = new Intent(getActivity(), TabQobuzMgtActivity.class);
            intent.putExtra("TabQobuzMgtActivity_data_item", mReleaseDataItem);
            // The playlist page gets a one-element list holding only the selected track.
            // Arrays.asList returns a serializable list, so the cast succeeds.
            intent.putExtra("TabQobuzMgtActivity_tracks", (Serializable) Arrays.asList((QobuzBaseItem)mCurrList.get(mSelectSongOptionIndex)));
            startActivity(intent);
        } else if (optionItem.option_Type == 5) {
            // Play-next reuses the inherited baseItem: it is cleared, then filled as
            // "CurrentQueue" for this album's tracks URL, before optionNextPlay runs.
            baseItem.clear(baseItem);
            baseItem.Name = "CurrentQueue";
            baseItem.Source = "Qobuz";
            baseItem.SearchUrl = DataUtils.getAlbumTracksUrl(mReleaseDataItem.id);
            baseItem.isRadio = false;
            baseItem.Quality = "" + QobuzSharedPreference.getInstance().getStreamingQuality();
            optionNextPlay(optionItem);
        } else if(optionItem.option_Type == 6){
            FragQobuzDetail fragQobuzDetail = new FragQobuzDetail();
            fragQobuzDetail.setTypeArtist(true);
            fragQobuzDetail.setDetailItem(mReleaseDataItem);
            FragmentTabUtils.addFragment(this, fragQobuzDetail, true);
        }
    }

    /**
     * Same type dispatch as doSongMoreOptions, but it acts on the whole album. Type 4 sends every
     * track, and type 7 opens the description page with mAlbumInfo.
     */
    private void doMoreOptions(int position) {
        SongOptionItem optionItem = moptionList.get(position);
        if(optionItem.option_Type == 3){
            if (bFavorites) {
                deleteFavorites();
            } else {
                createFavorites();
            }
        } else if(optionItem.option_Type == 4){
            Intent intent = new Intent(getActivity(), TabQobuzMgtActivity.class);
            intent.putExtra("TabQobuzMgtActivity_data_item", mReleaseDataItem);
            intent.putExtra("TabQobuzMgtActivity_tracks", (Serializable) mCurrList);
            getActivity().startActivity(intent);
        } else if(optionItem.option_Type == 6){
            FragQobuzDetail fragQobuzDetail = new FragQobuzDetail();
            fragQobuzDetail.setTypeArtist(true);
            fragQobuzDetail.setDetailItem(mReleaseDataItem);
            FragmentTabUtils.addFragment(this, fragQobuzDetail, true);
        } else if(optionItem.option_Type == 7){
            FragQobuzDescription fragQobuzDescription = new FragQobuzDescription();
            fragQobuzDescription.setmAlbumInfor(mAlbumInfo);
            fragQobuzDescription.setDataItem(mReleaseDataItem);
            FragmentTabUtils.addFragment(this, fragQobuzDescription, true);
        }
    }

    /**
     * myType is sent as the item kind to checkFavoriteStatus. The id comes from the selected track
     * in track mode, or from mAlbumInfo in album mode.
     */
    private void getUserFavorites(String myType){
        String pid = "";
        if(bSongOption){
            // An index outside the list leaves pid empty. That takes the no-request path below.
            if(mCurrList != null && mCurrList.size() > mSelectSongOptionIndex){
                NewReleaseDetailTracks item = (NewReleaseDetailTracks)mCurrList.get(mSelectSongOptionIndex);
                pid = item == null ? "" : item.id;
            }
        } else {
            pid = mAlbumInfo == null ? "" : mAlbumInfo.id;
        }

        // With no id, no request is made. The dialog opens at once, treating the item as not a
        // favorite, provided it was not cancelled meanwhile.
        if(TextUtils.isEmpty(pid)) {
            ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            if (!bShowDlg) {
                return;
            }
            bFavorites = false;
            showDlg(cview);
            return;
        }

        QobuzRequestAction.checkFavoriteStatus(myType, pid, new QobuzRequestAction.LPQobuzCheckFavoriteStatusCallback() {
            @Override
            public void onSuccess(boolean status) {
                // The result is posted to uihd, so the progress dialog and the options dialog are
                // handled on that handler's thread. A failed check also opens the dialog, treating
                // the item as not a favorite.
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                        if (!bShowDlg) {
                            return;
                        }
                        bFavorites = status;
                        showDlg(cview);
                    }
                });

            }

            @Override
            public void onFail(Exception e) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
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
     * The id type is "track_ids" or "album_ids", depending on bSongOption. On success, observers
     * get Type_Delete_Albums in both modes; on failure nothing is done.
     */
    private void deleteFavorites(){
        String type = "";
        String pid = "";
        if(bSongOption){
            type = "track_ids";
            NewReleaseDetailTracks item = (NewReleaseDetailTracks)mCurrList.get(mSelectSongOptionIndex);
            pid = item.id;
        } else {
            type = "album_ids";
            pid = mAlbumInfo == null ? "" : mAlbumInfo.id;
        }

        QobuzRequestAction.deleteFavorites(type, pid, new QobuzRequestAction.IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> list) {
                MessageItem item = new MessageItem(MessageType.Type_Delete_Albums);
                QobuzObervableInstaller.me().notifyQobuzStatus(item);
            }

            @Override
            public void onFailed(Throwable error, int errCode) {

            }
        });
    }

    /**
     * On success, observers get Type_Add_Albums and a toast shows the item name with the added
     * text. On failure, a toast shows the name with the failure text. Both steps are posted to
     * uihd.
     */
    private void createFavorites() {
        String type = "";
        String pid = "";
        String name = "";
        if(bSongOption){
            type = "track_ids";
            NewReleaseDetailTracks item = (NewReleaseDetailTracks)mCurrList.get(mSelectSongOptionIndex);
            pid = item.id;
            name = item.title;
        } else {
            type = "album_ids";
            pid = mAlbumInfo == null ? "" : mAlbumInfo.id;
            name = mAlbumInfo == null ? "" : mAlbumInfo.title;
        }

        // The name is copied into a final local so the anonymous callback and its runnables can
        // read it.
        final String finalName = name;
        QobuzRequestAction.createFavorites(type, pid, new QobuzRequestAction.IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> list) {
                if(uihd == null)
                    return;
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        MessageItem item = new MessageItem(MessageType.Type_Add_Albums);
                        QobuzObervableInstaller.me().notifyQobuzStatus(item);
                        ZentaliaApplication.me.toastMessage(getActivity(), true, finalName + " " + SkinResourcesUtils.getString("qobuz_added_to_favorites").toLowerCase());
                    }
                });
            }

            @Override
            public void onFailed(Throwable error, int errCode) {
                if(uihd == null)
                    return;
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
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
        vBtnPreset.setVisibility(View.INVISIBLE);
        vTxtSimilarAlbum.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        vTxtMore.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
    }

    /**
     * Uses runOnUiThread because it is also called from the album-detail callback. For example,
     * media_count 2 and tracks_count 14 display as "2 " and "14 " followed by the disc and tracks
     * strings.
     */
    private void initHeader(){
        if(mReleaseDataItem == null){
            return;
        }
        LPMSCommonUtils.runOnUiThread(() -> {
            vTxtDisc.setText(mReleaseDataItem.media_count + " " + SkinResourcesUtils.getString("qobuz_Disc"));
            vTxtAlbumName.setText(mReleaseDataItem.artist_name);
            vTxtTracks.setText(mReleaseDataItem.tracks_count + " " + SkinResourcesUtils.getString("qobuz_Tracks"));
            vTxtTime.setText(Time2StringFormat.ss2HhMMFormat(mReleaseDataItem.duration));

            XGlide.loadImage(vImgIcon, mReleaseDataItem.image_large, R.drawable.global_images);
            XGlide.loadImage(vImgBG, mReleaseDataItem.image_large, R.drawable.global_images);
        });
    }

    /**
     * The flag is cleared before the request. If the release item is null, the flag stays false,
     * so the loading dialog only closes through its 5000 ms timeout.
     */
    private void searchTracks(){
        bTracksOk = false;
        if (mReleaseDataItem == null) {
            return;
        }
        QobuzRequestAction.requestNReleaseDetail(mReleaseDataItem.id, callBack_NRelease);
    }

    /**
     * Same pattern for similar albums, which are requested by the release item itself.
     */
    private void searchSimilarAlbums(){
        bSimilarAlbumsOk = false;
        if (mReleaseDataItem == null) {
            return;
        }
        QobuzRequestAction.requestSimilarAlbums(mReleaseDataItem, 0, Limit, callBack_SimilarAlbum);
    }

    boolean bTracksOk = false;
    boolean bSimilarAlbumsOk = false;
    /**
     * onSuccess posts the grid update through refreshGridView but sets its flag and checks both
     * flags on the callback's own thread. onFailed posts only the flag check.
     */
    QobuzRequestAction.IRequestCallBack callBack_SimilarAlbum = new QobuzRequestAction.IRequestCallBack() {
        @Override
        public void onSuccess(final List<QobuzBaseItem> list) {
            refreshGridView(list);
            bSimilarAlbumsOk = true;
            if(bTracksOk && bSimilarAlbumsOk){
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }

        @Override
        public void onFailed(final Throwable error, final int errCode) {
            bSimilarAlbumsOk = true;
            uihd.post(new Runnable() {

                @Override
                public void run() {
                    if(bTracksOk && bSimilarAlbumsOk){
                        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                    }
                }
            });

        }
    };

    /**
     * The first response item is cast to NewReleaseDetailItem, and its album info and track list
     * replace mAlbumInfo and mCurrList. An empty or null list leaves both as they were.
     */
    QobuzRequestAction.IRequestCallBack callBack_NRelease = new QobuzRequestAction.IRequestCallBack() {

        @Override
        public void onSuccess(final List<QobuzBaseItem> list) {
            if (list != null && list.size() > 0 && list.get(0) != null) {
                mAlbumInfo = ((NewReleaseDetailItem) list.get(0)).mAlbumInfoItem;
                mCurrList = ((NewReleaseDetailItem) list.get(0)).mTracksList;
                if(mAlbumInfo != null){
                    // The detail fields are copied into the shared release item. The header,
                    // preset, playback and description paths then all read the same updated
                    // object.
                    mReleaseDataItem.media_count = mAlbumInfo.media_count;
                    mReleaseDataItem.tracks_count = mAlbumInfo.tracks_count;
                    mReleaseDataItem.duration = mAlbumInfo.duration;
                    mReleaseDataItem.genre_name = mAlbumInfo.genre_name;
                    mReleaseDataItem.maximum_bit_depth = mAlbumInfo.maximum_bit_depth;
                    mReleaseDataItem.maximum_sampling_rate = mAlbumInfo.maximum_sampling_rate;
                    mReleaseDataItem.label_name = mAlbumInfo.label_name;
                    mReleaseDataItem.hires = mAlbumInfo.hires;
                    initHeader();
                }
                refreshList();
            }
            // The flag is set whether or not the list had content, so an empty response still lets
            // the loading dialog close.
            bTracksOk = true;
            if(bTracksOk && bSimilarAlbumsOk){
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }

        @Override
        public void onFailed(Throwable error, int errCode) {
            bTracksOk = true;
            if(bTracksOk && bSimilarAlbumsOk){
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            }
        }
    };

    /**
     * A null or empty list hides the whole similar-albums section. Otherwise the adapter is capped
     * at 4 items while mSimilarAlbums keeps the full response.
     */
    private void refreshGridView(final List<QobuzBaseItem> list){
        if(uihd == null)
            return;
        uihd.post(new Runnable() {
            @Override
            public void run() {
                if(list != null && list.size() != 0){
                    mSimilarAlbums = list;
                    vGridViewLayout.setVisibility(View.VISIBLE);
                    mSimilarAlbumAdapter.setMaxCount(4);
                    mSimilarAlbumAdapter.setCurrList(mSimilarAlbums);
                    mSimilarAlbumAdapter.notifyDataSetChanged();
                } else {
                    vGridViewLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Hands the current mCurrList to the adapter on uihd's thread. It does nothing until both the
     * handler and the adapter exist.
     */
    private void refreshList(){
        if(uihd == null)
            return;
        if(mTracksAdapter == null)
            return;
        uihd.post(new Runnable() {
            @Override
            public void run() {
                mTracksAdapter.setCurrList(mCurrList);
                mTracksAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * true shows the empty layout with the no-results text, and false hides it.
     */
    private void toastEmptyView(boolean bTrue){
        if(bTrue){
            emptyContent.setVisibility(View.VISIBLE);
            String err = SkinResourcesUtils.getString("qobuz_No_Results");
            emptyText.setText(err);
        } else {
            emptyContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void update(Observable o, Object data) {
        super.update(o, data);
        if(data instanceof MessageMenuObject){
            MessageMenuType type = ((MessageMenuObject)data).getType();
            if(type == MessageMenuType.TYPE_FRAGMENT_HIDE){
                refreshList();
            }
        }
    }

    /**
     * Keeps the caller's object itself rather than a copy. The album-detail callback later writes
     * counts, duration and audio fields into that same object.
     */
    public void setReleaseDataItem(QobuzNewReleasesItem data){
        mReleaseDataItem = data;
    }
}
