/*
 * Shows one Deezer album as a screen: a header with cover, artist, track count and total length, a
 * list of its tracks, and buttons to play, save a preset, open the artist or show an options
 * dialog. The entry given to setAlbumEntry before the view is created feeds the header and the
 * list. onResume fetches the album when the list is empty and applies the result through
 * setTrackList. The play button mirrors the current device: hasCurrPlayMusic matches the device's
 * playing track against the album's tracks, and clickPlayBtn either toggles that playback or
 * starts the album from its first track.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.pulltorefresh.library.view.PTRListView;
import com.zalsabex.SkinResourcesUtils;
import com.views.view.images.roundimage.RoundImageView;
import com.galsaza.R;
import com.galsaza.action.deezer.DeezerRequestAction;
import com.galsaza.action.deezer.DeezerSharedPreference;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.lpmsdblib.LPSourceCacheManager;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.adapter.deezer.DeezerBaseAdadpter;
import com.galsaza.adapter.deezer.DeezerTrackAdapter1;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.deezer.DeezerAlbumInfo;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.model.menuslide.MessageMenuObject;
import com.galsaza.model.menuslide.MessageMenuType;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.utils.ImageLoadUtil;
import com.galsaza.view.alarm.AlarmMusicSelectActivity;
import com.galsaza.view.alarm.util.DeezerSetAlarmUtil;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

/**
 * albumEntry is the single source for the header, queue descriptors, preset and options dialog;
 * setTrackList replaces it whenever a loaded entry with at least one track arrives.
 */
public class FragDeezerAlbumDetail extends FragDeezerBase {
    private Button vback = null;
    private TextView vtitle = null;
    private Button vmore = null;
    private ImageView vplay = null;
    private Button vpreset = null;

    private ImageView albumImage = null;
    private String albumImageUrl = "";
    private TextView albumInfo = null;
    private RelativeLayout artistLayout = null;
    private RoundImageView artistImage = null;
    private String artistImageUrl = "";
    private TextView artistName = null;

    private DeezerEntry albumEntry = null;
    private DeezerTrackAdapter1 adapter = null;

    /**
     * Page header taken from the list layout; the album header with cover and artist is a separate
     * view added to the list in getHeader.
     */
    View headerView;

    /**
     * Ignores null, and ignores an entry whose url equals the current one, so an already loaded
     * entry keeps its tracks; call it before onCreateView so initView can fill the list at once.
     */
    public void setAlbumEntry(DeezerEntry entry) {
        if (entry == null) return;
        if (albumEntry != null && albumEntry.url.equals(entry.url)) return;
        albumEntry = entry;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // cview is kept, so inflation and listener wiring happen once and later calls reuse the
        // same views and adapter.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_rhapsody_listview, null);
            // Order matters: bindSlots uses the buttons and adapter created here and in getHeader,
            // and initUtils colours albumInfo and artistName, which getHeader creates.
            initView();
            bindSlots();
            initUtils();
        }
        return cview;
    }

    @Override
    public void initView() {
        headerView = cview.findViewById(R.id.vheader);
        headerView.setVisibility(View.VISIBLE);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        vback = (Button) cview.findViewById(R.id.vback);
        vmore = (Button) cview.findViewById(R.id.vmore);
        vmore.setVisibility(View.VISIBLE);
        initPageView(cview);
        if (vmore != null) {
            // Tints the more button with a colour state list, header icon tint normally and the
            // stress colour when pressed; nothing is applied unless both the drawable and the
            // state list are non-null.
            Drawable btnAddDrawable = ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_icon_more);
            btnAddDrawable = SkinResourcesUtils.getWrapDrawable(btnAddDrawable);
            ColorStateList stateList = SkinResourcesUtils.getBtnClickColorStateList(LPMSConfig.sResources.getColor(R.color.color_lpms_header_icon_tint),
                    LPMSConfig.sResources.getColor(R.color.color_lpms_stress));
            if (stateList != null && btnAddDrawable != null) {
                btnAddDrawable = SkinResourcesUtils.getTintListDrawable(btnAddDrawable, stateList);
                vmore.setTextColor(stateList);
                vmore.setBackground(btnAddDrawable);
            }
        }
        mPTRListView = (PTRListView) cview.findViewById(R.id.vlist);
        mPTRListView.getRefreshableView().setDivider(null);
        adapter = new DeezerTrackAdapter1();
        mPTRListView.setAdapter(adapter);
        // Tracks already in the entry are shown at once; otherwise the list stays empty and
        // onResume loads them.
        if (albumEntry != null && albumEntry.content != null && albumEntry.content.entries != null
                && albumEntry.content.entries.size() > 0) {
            adapter.setTrackList(albumEntry.content.entries);
        }

        // Runs after the adapter is set because the album header is added as a list header view.
        getHeader();
    }

    private int orign;
    public void setOrign(int orign) {
        this.orign = orign;
    }
    /**
     * Inflates the album header as a square of screen width, looks up its views, including vplay
     * and vpreset, adds it to the list and fills it from albumEntry.
     */
    private void getHeader() {
        View albumView = LayoutInflater.from(getActivity()).inflate(R.layout.deezer_album_header, null);
        albumView.setLayoutParams(new AbsListView.LayoutParams(ZentaliaApplication.me.PhoneScreenWidth, ZentaliaApplication.me.PhoneScreenWidth));
        albumImage = (ImageView) albumView.findViewById(R.id.album_image);
        albumInfo = (TextView) albumView.findViewById(R.id.album_info);
        artistLayout = (RelativeLayout) albumView.findViewById(R.id.artist_layout);
        artistImage = (RoundImageView) albumView.findViewById(R.id.artist_image);
        artistName = (TextView) albumView.findViewById(R.id.artist_name);
        vplay = (ImageView)albumView.findViewById(R.id.vplay);
        vpreset = (Button) albumView.findViewById(R.id.vpreset);
        artistLayout.setOnClickListener(btnListener);
        mPTRListView.getRefreshableView().addHeaderView(albumView);
        setHeaderInfo(albumEntry);
    }

    /**
     * A null entry leaves the header as it is; with no artist the name is hidden, and the artist
     * image is only updated when an artist exists.
     */
    private void setHeaderInfo(DeezerEntry entry) {
        if (entry == null) return;
        vtitle.setText(entry.title);
        albumInfo.setText(getAlbumInfoText(entry));
        albumImageUrl = DeezerEntry.getImageUrl(entry.images);
        displayImage(albumImage, albumImageUrl);
        if (entry.artist != null) {
            artistImageUrl = DeezerEntry.getImageUrl(entry.artist.images);
            displayImage(artistImage, artistImageUrl);
            artistName.setText(entry.artist.title);
            artistName.setVisibility(View.VISIBLE);
        } else {
            artistName.setVisibility(View.GONE);
        }
    }

    /**
     * 获取专辑信息 文本 eg: 12 Tracks·28:28
     */
    private String getAlbumInfoText(DeezerEntry entry) {
        if (entry == null || entry.content == null || entry.content.entries == null || entry.content.entries.size() == 0) {
            return "";
        }
        int track_num = entry.content.entries.size();
        int totalTime = 0;
        for (int i = 0; i < entry.content.entries.size(); i++) {
            DeezerEntry entry0 = entry.content.entries.get(i);
            if (entry0 != null) {
                totalTime += entry0.duration;
            }
        }
        String totalTimeText = toTimeString(totalTime);
        return track_num + " " + SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Tracks") + " · " + totalTimeText;
    }

    /**
     * 格式化 播放时间 单位 s
     * 格式化输出 00:00:00
     */
    public static String toTimeString(long time) {
        // Splits seconds into fields; e.g. 3725 gives hour 1, minute 2, second 5, shown as
        // "01:02:05", and 1708 gives "00:28:28". Each field below 10 gets a leading zero; hours of
        // 100 or more print in full.
        long hour = time / 3600;
        long minute = (time % 3600) / 60;
        long second = time % 60;
        if (hour <= 0) {
            return "00:" + (minute < 10 ? "0" : "") + minute + ":" + (second < 10 ? "0" : "") + second;
        } else {
            return (hour < 10 ? "0" : "") + hour + ":" + (minute < 10 ? "0" : "") + minute + ":" + (second < 10 ? "0" : "") + second;
        }
    }

    @Override
    public void bindSlots() {
        // All buttons share btnListener, which picks the action by comparing the clicked view
        // against the fields.
        vback.setOnClickListener(btnListener);
        vmore.setOnClickListener(btnListener);
        // vplay and vpreset come from the header layout and are null-checked, since findViewById
        // returns null when a view is absent.
        if (vplay != null) {
            vplay.setOnClickListener(btnListener);
        }
        if (vpreset != null) {
            vpreset.setOnClickListener(btnListener);
        }
        adapter.setOnItemClickListener(new DeezerBaseAdadpter.OnItemClickListener<DeezerEntry>() {
            @Override
            public void onItemClicked(int pos, List<DeezerEntry> list) {
                // A track without streams cannot be played, so a toast is shown and nothing is
                // queued.
                if (list.get(pos) == null) return;
                if (list.get(pos).streams == null) {
                    ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_This_track_is_not_available_"));
                    return;
                }
                // The queue descriptor names the whole album by its url; infos holds one empty
                // AlbumInfo per listed track, so its size equals the list size and pos selects the
                // clicked track.
                SourceItemBase item = new SourceItemBase();
                item.Name = albumEntry.title;
                item.Source = "Deezer";
                item.SearchUrl = albumEntry.url;
                List<AlbumInfo> infos = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    infos.add(new AlbumInfo());
                }
                // userID is set whenever stored user info exists; isLogin is 1 only when that
                // info's msg equals "Auto_Define", and 0 otherwise or when there is no user info.
                if (DeezerSharedPreference.getInstance().getUserInfo() != null) {

                    item.userID = DeezerSharedPreference.getInstance().getUserInfo().user_name;
                    if (DeezerSharedPreference.getInstance().getUserInfo().msg != null && DeezerSharedPreference.getInstance().getUserInfo().msg.equals("Auto_Define")) {
                        item.isLogin = 1;
                    } else {
                        item.isLogin = 0;
                    }
                }else{
                    item.isLogin = 0;
                }
                item.sourceVersion = "1.0";
                // In alarm mode LastPlayIndex is 1-based, so pos 0 gives "1", and the alarm is set
                // instead of playing; returning here skips the recently-played record.
                if (bAlarmMode) {
                    item.LastPlayIndex = (pos + 1) + "";
                    DeezerSetAlarmUtil.setAlarm((AlarmMusicSelectActivity) getActivity(), item, Arrays.asList(new AlbumInfo()));
                    return;
                }
                // Records the album in "Recently played" from the clicked index, pushes the queue
                // starting at pos, then shows the playback controls.
                LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played", "favorite", LPMSCovertUtil.INSTANCE.deezerCovert2LPPlayMusicList(albumEntry,2, pos));
                MusicPushHelper.playQueueWithSegment(item, infos, pos);
                showPlayCtrl(true);
            }
        });
        adapter.setOnItemMoreClickListener(new DeezerBaseAdadpter.OnItemMoreClickListener<DeezerEntry>() {
            @Override
            public void onItemcMoreClicked(int pos, List<DeezerEntry> list) {
                // Builds the options dialog for one track, using the album's image as its art;
                // option 6 is shown, and a track without streams also shows option 5 disabled,
                // otherwise isNextToPlayEnble decides.
                if (list == null || list.get(pos) == null) return;
                DeezerEntry entry = list.get(pos);
                AlbumInfo info = DeezerAlbumInfo.convert(entry);
                info.albumArtURI = DeezerEntry.getImageUrl(albumEntry.images);
                List<AlbumInfo> infos = Arrays.asList(info);
                setAlbumInfos(infos, 0);
                setWiiMFavorite(true);
                setSongOptionVisible(true, 6);
                setActions(entry.actions);
                isFavorite(list, pos);
                if (entry.streams == null) {
                    setSongOptionVisible(true, 5);
                    setSongOptionEnable(5, false);
                } else {
                    isNextToPlayEnble();
                }
                showDlg(cview);
                return;
            }
        });
    }

    @Override
    public void optionPreset() {
        super.optionPreset();
        if (!hasMoreDialog()) return;
        PresetModeItem item = new PresetModeItem();
        item.activity = getActivity();
        item.parent = cview;
        item.search_id = 0;
        item.searchUrl = this.albumEntry.url;
        item.title = albumEntry.title;
        item.search_page = 0;
        item.page_count = 0;
        item.strImgUrl = DeezerEntry.getImageUrl(albumEntry.images);
        item.queueName = albumEntry.title + PresetModeItem.getLocalFormatTime();
        item.sourceType = "Deezer";
        item.Url = null;
        item.Metadata = null;
        item.isRadio = false;
        DeezerUserInfoItem userInfoItem = DeezerSharedPreference.getInstance().getUserInfo();
        // The login name is added only when user info is stored.
        if (userInfoItem!=null){
            item.loginUserName = userInfoItem.user_name;
        }
        PubPresetFuc puf = new PubPresetFuc();
        puf.doPresetAlbums(item);
    }

    @Override
    protected void updateEntryList(List<DeezerEntry> list, int pos) {
        if (list == null || list.get(pos) == null) return;
        DeezerEntry entry = list.get(pos);
        AlbumInfo info = DeezerAlbumInfo.convert(entry);
        info.albumArtURI = DeezerEntry.getImageUrl(albumEntry.images);
        List<AlbumInfo> infos = Arrays.asList(info);
        setAlbumInfos(infos, 0);
        setWiiMFavorite(true);
        setActions(entry.actions);
        showDlg(cview);
    }

    /**
     * PLAYING shows the play-state icon, TRANSITIONING an animated gif on its own background, and
     * any other status the pause icon; status must not be null.
     */
    private void updateViewPlayStatus(final String status) {
        if (vplay == null) return;
        if (status.equals("PLAYING")) {
            vplay.setImageResource(R.drawable.select_icon_mymusic_play);
            vplay.setBackground(null);
        } else if(status.equals("TRANSITIONING")) {
            ImageLoadUtil.loadGif(R.drawable.play_transitioning, vplay);
            vplay.setBackgroundResource(R.drawable.shape_play_transitioning_bg);
        } else {
            vplay.setImageResource(R.drawable.select_icon_mymusic_pause);
            vplay.setBackground(null);
        }
    }

    /**
     * Does nothing without a current device. When an album track is the device's current track,
     * STOPPED and PAUSED_PLAYBACK start playback, PLAYING pauses, TRANSITIONING is ignored, and
     * any other status is stored and shown unchanged.
     */
    private void clickPlayBtn() {
        DeviceItem item = ZentaliaApplication.me.CurrentDevice;
        if (item == null) {
            return;
        }
        DeviceInfoExt infoExt = item.devInfoExt;
        List<DeezerEntry> list = adapter.getTrackList();
        if (hasCurrPlayMusic(list)) {
            String status = infoExt.getDlnaPlayStatus();
            if (status.equals("STOPPED")) {
                ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPlay();
                status = "PLAYING";
            } else if (status.equals("PLAYING")) {
                ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPause();
                status = "PAUSED_PLAYBACK";
            } else if (status.equals("PAUSED_PLAYBACK")) {
                ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPlay();
                status = "PLAYING";
            } else if (status.equals("TRANSITIONING")) {
                return;
            }
            // The new status is stored locally right away so the button updates before the device
            // reports back.
            infoExt.setDlnaPlayStatusByLocal(status);
            updateViewPlayStatus(status);
        } else {
            // No album track is current, so the album starts from its first track, which must have
            // streams.
            if (list == null || list.size() == 0) {
                return;
            }
            if (list.get(0).streams == null) {
                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_This_track_is_not_available_"));
                return;
            }
            SourceItemBase item0 = new SourceItemBase();
            item0.Name = albumEntry.title;
            item0.Source = "Deezer";
            item0.SearchUrl = albumEntry.url;
            if (DeezerSharedPreference.getInstance().getUserInfo() != null) {

                item0.userID = DeezerSharedPreference.getInstance().getUserInfo().user_name;
                if (DeezerSharedPreference.getInstance().getUserInfo().msg != null && DeezerSharedPreference.getInstance().getUserInfo().msg.equals("Auto_Define")) {
                    item0.isLogin = 1;
                } else {
                    item0.isLogin = 0;
                }
            }else{
                item0.isLogin = 0;
            }
            item0.sourceVersion = "1.0";
            if (bAlarmMode) {
                // Alarm mode always selects the first track, index "1".
                item0.LastPlayIndex = "1";
                DeezerSetAlarmUtil.setAlarm((AlarmMusicSelectActivity) getActivity(), item0, Arrays.asList(new AlbumInfo()));
                return;
            }
            LPSourceCacheManager.getInstance().addMusicWithDirectoryName("Recently played", "favorite", LPMSCovertUtil.INSTANCE.deezerCovert2LPPlayMusicList(albumEntry,2, 0));
            // Starts at index 0 with a single empty AlbumInfo.
            MusicPushHelper.playQueueWithSegment(item0, Arrays.asList(new AlbumInfo()), 0);
            showPlayCtrl(true);
        }
    }

    /**
     * Returns true only when the device's track source contains "Deezer" and some entry passes
     * isCurrentTrack; it also updates the play button, to STOPPED for an empty list and to the
     * device status on a match, and leaves it alone otherwise.
     */
    private boolean hasCurrPlayMusic(List<DeezerEntry> entries) {
        DeviceItem item = ZentaliaApplication.me.CurrentDevice;
        if (item == null) {
            return false;
        }
        DeviceInfoExt infoExt = item.devInfoExt;
        String DlnaTrackSource = infoExt.getDlnaTrackSource();
        if (!DlnaTrackSource.contains("Deezer")) {
            return false;
        }
        if (entries == null || entries.size() == 0) {
            updateViewPlayStatus("STOPPED");
            return false;
        }
        for (int i = 0; i < entries.size(); i++) {
            DeezerEntry entry = entries.get(i);
            if (isCurrentTrack(entry)) {
                String status = infoExt.getDlnaPlayStatus();
                updateViewPlayStatus(status);
                return true;
            }
        }
        return false;
    }

    /**
     * Matches when the device's album info is a DeezerAlbumInfo, the entry id contains song_id as
     * text, the titles are equal and the artist titles are equal; an entry with no artist never
     * matches.
     */
    protected boolean isCurrentTrack(DeezerEntry entry_) {
        DeviceItem item = ZentaliaApplication.me.CurrentDevice;
        if (item == null) {
            return false;
        }
        DeviceInfoExt infoExt = item.devInfoExt;
        String DlnaTrackSource = infoExt.getDlnaTrackSource();
        if (DlnaTrackSource != null && DlnaTrackSource.contains("Deezer")) {
            if (!(infoExt.albumInfo instanceof DeezerAlbumInfo)) {
                return false;
            }
            DeezerAlbumInfo info = (DeezerAlbumInfo) infoExt.albumInfo;
            boolean equal = entry_.id.contains(info.song_id + "")
                    && entry_.title.equals(info.title)
                    && entry_.artist != null
                    && entry_.artist.title.equals(info.artist);
            if (equal) {
                return true;
            }
        }
        return false;
    }

    private View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The artist view opens FragDeezerArtistDetail for the album's artist in R.id.vfrag;
            // nothing happens when the album or artist is missing.
            if (v == vback) {
                goBack();
            } else if (v == vmore) {
                albumFavoriteOption(albumEntry);
            } else if (v == artistLayout) {
                if (albumEntry == null || albumEntry.artist == null) return;
                FragDeezerArtistDetail df = new FragDeezerArtistDetail();
                df.setArtistEntry(albumEntry.artist);
                replaceFrag(getActivity(), R.id.vfrag, df, true);
            } else if (v == vplay) {
                clickPlayBtn();
            } else if (v == vpreset) {
                optionPreset();
            }
        }
    };

    /**
     * No dialog when the entry has null or empty actions; the album-level dialog turns the WiiM
     * favourite flag off and hides options 5, 6 and 7.
     */
    private void albumFavoriteOption(DeezerEntry entry) {
        if (entry == null || entry.actions == null) {
            return;
        }
        if (entry.actions.size() == 0) {
            return;
        }
        AlbumInfo info = DeezerAlbumInfo.convert(entry);
        setAlbumInfos(Arrays.asList(info), 0);
        setWiiMFavorite(false);
        setActions(entry.actions);
        setSongOptionVisible(false, 5, 6, 7);
        showDlg(cview);
        return;
    }

    @Override
    public void initUtils() {
        // Null checks cover the case where the header views were not found.
        if (albumInfo != null) {
            albumInfo.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        }
        if (artistName != null) {
            artistName.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (albumEntry == null) return;
        if (adapter.getTrackList() == null || adapter.getTrackList().size() == 0) {
            if (albumEntryListener == null) albumEntryListener = new AlbumEntryListener();
            // Shows a loading dialog with a 15000 value; getEntry's direct result is applied at
            // once as cached data, and the network reply arrives through albumEntryListener.
            showLoadingDlg(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Loading____"), true , 15000);
            DeezerEntry entry = DeezerRequestAction.getEntry(albumEntry.url, albumEntryListener);
            setTrackList(entry ,true);
        }
    }

    AlbumEntryListener albumEntryListener = null;
    /**
     * A non-null success resets the failure count and applies the entry. Each failure retries the
     * same url while the count is at most 3, so up to four requests are made; then the progress
     * dialog is hidden, the failure is logged and requiredDeezerUserInfo is called.
     */
    class AlbumEntryListener implements DeezerRequestAction.DeezerListener1<DeezerEntry> {
        private int failCount = 0;

        @Override
        public void onSuccess(DeezerEntry entry) {
            // A null success is ignored: the count is kept and the loading dialog stays.
            if (entry == null) return;
            failCount = 0;
            setTrackList(entry, false);
        }

        @Override
        public void onFailure(Throwable error) {
            // The count is only reset by a success, so once it has passed 3, later failures give
            // up without retrying.
            failCount++;
            if (failCount <= 3) {
                DeezerRequestAction.getEntry(albumEntry.url, this);
            } else {
                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                LogsUtil.i("MUZO-UI", "FragDeezerAlbumDetail中获取AlbumDetail失败次数超过3次");
                requiredDeezerUserInfo(null);
            }
        }
    }

    /**
     * With cache true, a null or empty entry leaves the loading dialog for the network reply; with
     * cache false it is dismissed. An entry with tracks replaces albumEntry, refills the list and
     * header, hides the dialog and syncs the play button.
     */
    private void setTrackList(DeezerEntry entry, boolean cache) {
        if (entry == null) {
            if(!cache) ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            return;
        }
        if(entry.content == null || entry.content.entries == null || entry.content.entries.size() <= 0) {
            if(!cache) ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
            return;
        }
        albumEntry = entry;
        adapter.setTrackList(entry.content.entries);
        setHeaderInfo(entry);
        ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
        hasCurrPlayMusic(entry.content.entries);
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MessageMenuObject) {
            MessageMenuObject object = (MessageMenuObject) data;
            if (object.getType() == MessageMenuType.TYPE_FRAGMENT_HIDE) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        if(adapter != null) {
                            adapter.notifyDataSetChanged();
                            hasCurrPlayMusic(adapter.getTrackList());
                        }
                    }
                });
            }
        }
    }
}
