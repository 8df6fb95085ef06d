/*
 * Shows a bottom popup of actions for the track now playing on the current device. A caller starts
 * with getUserInfo. It picks a PlayMoreManager from the track source, reads the manager's support
 * flags and, once the manager's user-info call succeeds, starts three counted loads: favorite
 * status, cached queue and my-music status. It also starts an uncounted shutdown-time query. The
 * shared counter lodaCount starts at 3, and the load that brings it to zero calls loadFinish,
 * which shows the popup, starts the auto-off countdown and fetches the EQ name. The rows are
 * rebuilt from the flags each time setStatus runs, and a click on a row is routed by its type to a
 * manager call, another dialog or the alarm screen, after which the popup is dismissed.
 */
package com.galsaza.view.dlg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentalia.utils.LPMSCommonUtils;
import com.zalsabex.SkinResourcesID;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menubar.MenuBar;
import com.galsaza.model.menubar.MenuBarConstantsImpl;
import com.galsaza.model.playviewmore.PlayMoreCurrentQueue;
import com.galsaza.model.playviewmore.PlayMoreItem;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.utils.UserPhoneInfo;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.view.alarm.AlarmSettingMainActivity;
import com.galsaza.view.pagesmsccenter.more.MoreCallBack;
import com.galsaza.view.pagesmsccenter.more.PlayMoreFactory;
import com.galsaza.view.pagesmsccenter.more.PlayMoreManager;
import com.galsaza.view.pagesmsccenter.more.PlayMoreUtils;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;

/**
 * PopupWindow whose rows come from getMoreItems; it must be prepared through getUserInfo, because
 * deviceItem and playMoreManager stay null until then.
 */
public class DlgPlayViewMore extends PopupWindow implements Observer {

    /**
     * Milliseconds in one second, used both as the countdown tick interval and to scale seconds
     * into the timer length.
     */
    private static final int ONE_SECOND = 1000;

    private Context context = null;

    /**
     * Inflated content view; it is also the anchor for the sleep-timer, EQ and preset follow-ups
     * opened from a row click.
     */
    private View mview = null;
    /**
     * Set by the favorite-status load; true turns the favorite row into its remove variant.
     */
    private boolean isFavorited;
    /**
     * Set by the my-music status load; true turns the my-music row into its remove variant.
     */
    private boolean isAddedMyMusic;
    private boolean canShowPreset;
    /**
     * Recomputed by getCurrentQueue and forced false when no cached queue exists; it gates the
     * alarm entry together with support[7].
     */
    private boolean canShowAlarm;
    /**
     * Starts true and is only ever set false, after a failed favorite-status query, so from then
     * on this instance never shows the favorite row.
     */
    private boolean isCanFavorite = true;
    /**
     * Search URL of the cached queue; it decides whether preset and alarm are offered and is
     * handed to both.
     */
    private String msearch_url = "";
    private boolean isAMStation;
    /**
     * Last play index from the cached queue, copied into the alarm source item; defaults to "1"
     * until a queue is read.
     */
    private String mplayindex = "1";
    private String loginUsername = "";
    /**
     * Current and total page numbers parsed from the cached queue, each 0 when its text cannot be
     * parsed.
     */
    private int mcurrentpage = 0;
    private int mtotalpages = 0;
    private String listname = "";
    private String malbuminfos = "";
    /**
     * Track number text from the cached queue, passed to the alarm screen.
     */
    private String mtracknum = "0";

    /**
     * Nine capability flags replaced by playMoreManager.supports(); this class reads index 0
     * favorite, 1 playlist, 2 my music, 3 artist, 4 album, 5 track radio and 7 alarm. Every flag
     * starts false, so no play rows appear before a manager has been chosen.
     */
    private boolean[] support = new boolean[]{false, false, false, false, false,
            false, false, false, false};

    /**
     * Number of counted loads still pending. It is set to 3, and the favorite, queue and my-music
     * loads each decrement it exactly once, on success or failure alike. It is atomic because
     * those callbacks may finish on different threads.
     */
    AtomicInteger lodaCount = new AtomicInteger(0);

    /**
     * Remaining auto-off time in seconds; startCutDownTime reads it when the popup is shown.
     */
    private int seconds;

    /**
     * Track source captured in getUserInfo; the favorite and my-music toasts build their service
     * name from it.
     */
    private String tracksource = "";
    private String title = "";
    private TextView btn_cancel;
    private RecyclerView vrecview;

    DlgPlayViewMoreAdapter adapter;

    public Handler handler = new Handler(Looper.getMainLooper());

    public List<AlbumInfo> operateList;

    public int pos;

    private DeviceItem deviceItem;

    private LinearLayout vbottom;

    private View vspilt;


    /**
     * The one running auto-off countdown; it is cancelled before a new one starts, so two timers
     * never write the same row.
     */
    private TimeCount countdownTime;
    /**
     * View tags used to look up the auto-off time text and the EQ name text among the list's bound
     * rows.
     */
    public static final String TAG_ALARM__SHUTDOWN_TIME_VIEW = "getShutdownView";
    public static final String TAG_EQ_VIEW = "getEQView";

    onCancelItemClickListener cancelItemClickListener = null;

    private PlayMoreManager playMoreManager;

    private static DlgPlayViewMore dlgPlayViewMore;




    /**
     * The layout is inflated first because initView and bindSlots look up its views, and bindSlots
     * needs the adapter that initView creates. The popup spans the full width, wraps its height
     * and is focusable so that it receives key events. updateTheme runs last because it recolours
     * views found in initView.
     */
    public DlgPlayViewMore(Context context) {
        this.context = context;
        mview = LayoutInflater.from(context).inflate(R.layout.dlg_playview_more_options,
                null);
        this.setContentView(mview);
        initView();
        bindSlots();
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(false);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.dlg_favorite_anim_style);
        updateTheme();
    }

    /**
     * Stores the four status values and rebuilds every row from them. Before getUserInfo has set a
     * device, getMoreItems returns null, so the adapter receives null.
     */
    public void setStatus(boolean isFavorited, int second, boolean canShowAlarm, boolean isAddedMyMusic) {
        this.isFavorited = isFavorited;
        this.seconds = second;
        this.canShowAlarm = canShowAlarm;
        this.isAddedMyMusic = isAddedMyMusic;
        adapter.setData(getMoreItems());
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        btn_cancel = (TextView) mview.findViewById(R.id.btn_cancel);
        vrecview = (RecyclerView) mview.findViewById(R.id.vlist);
        vbottom = mview.findViewById(R.id.vbottom);
        vspilt = mview.findViewById(R.id.vspilt);
        // The adapter owns the row views; this class only swaps its data and finds tagged rows
        // inside vrecview.
        adapter = new DlgPlayViewMoreAdapter(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        vrecview.setLayoutManager(manager);
        vrecview.setAdapter(adapter);
        btn_cancel.setText(SkinResourcesUtils.getString("playview_Cancel"));
    }

    /**
     * Builds the row list in a fixed order: header, separator, the play group, the option group
     * and a closing bottom row. Returns null when there is no device, so setStatus can run before
     * loading without failing.
     */
    private List<PlayMoreItem> getMoreItems() {

        if (deviceItem == null) {
            return null;
        }
        List<PlayMoreItem> items = new ArrayList<>();
        PlayMoreItem playMoreItem = new PlayMoreItem();
        String title = deviceItem.devInfoExt.albumInfo.title;
        // With an empty title the header falls back to a "no music selected" text, or to the input
        // name for Bluetooth, USB, TV and HDMI. For example, an empty title with medium "TV" shows
        // the TV label, and any other medium keeps the fallback text.
        if (TextUtils.isEmpty(title)) {
            title = SkinResourcesUtils.getString("NewDeviceList_No_Music_Select");

            String source = deviceItem.devInfoExt.getDlnaPlayMedium();

            if (TextUtils.equals(source, "BLUETOOTH"))
                title = SkinResourcesUtils.getString("content_Bluetooth");
            else if (TextUtils.equals(source, "EXTERNAL_USB")) {
                title = SkinResourcesUtils.getString("USB");
            } else if (TextUtils.equals(source, "TV")) {
                title = SkinResourcesUtils.getString("TV");
            } else if (TextUtils.equals(source, "HDMI")) {
                title = SkinResourcesUtils.getString("HDMI");
            }
        }
        playMoreItem.setTitle(title);
        String subTitle = "";
        String album = deviceItem.devInfoExt.albumInfo.album;
        String tunein = deviceItem.devInfoExt.getDlnaTrackSource();
        String artist = deviceItem.devInfoExt.albumInfo.artist;
        // For TuneIn-style sources on a Chinese-language phone, the artist text is replaced by a
        // localized label before the subtitle is built.
        if (IPlayQueueTypeImpl.isExtTuneRadio(tunein)) {

            if (UserPhoneInfo.isLanguageZH()) {

                artist = SkinResourcesUtils.getString("playview_tunein");
            }
        }
        // album must not be null, since trim is called on it. Album "Blue" with artist "Ann" gives
        // "Blue, Ann". Album "  " with artist "Ann" gives "Ann". Empty album and artist give "".
        if (!TextUtils.isEmpty(album.trim())) {
            if (!TextUtils.isEmpty(artist.trim())) {

                album = album + ", " + artist;
            }
        } else {
            album = artist;
        }
        if (TextUtils.isEmpty(album)) {
            album = "";
        }
        // The subtitle also gets a Qobuz quality suffix, which is empty for any other source.
        subTitle = album + getQobuzQuality(deviceItem.devInfoExt);
        playMoreItem.setSubTitle(subTitle);
        playMoreItem.setMoreGroup(PlayMoreItem.EnumMoreGroup.TYPE_TOP_ITEM);
        items.add(playMoreItem);
        PlayMoreItem spilt = new PlayMoreItem();
        spilt.setMoreGroup(PlayMoreItem.EnumMoreGroup.TYPE_SPILT);
        items.add(spilt);
        getPlayMessage(deviceItem, items);
        getOptionMessage(deviceItem, items);
        return items;
    }

    /**
     * Returns a quality suffix only when the track source contains "Qobuz". A quality of 0 is
     * treated as 1, so it reads as MP3. Values outside 1 to 4 give "". For example, quality 3
     * yields ", Hi-RES / 96.0 kHz".
     */
    private String getQobuzQuality(DeviceInfoExt devInfo) {
        String subtitle = "";
        boolean isQobuz = devInfo.getDlnaTrackSource().contains("Qobuz");
        if (isQobuz) {
            int quality = devInfo.albumInfo.quality;
            if (quality == 0) {
                quality = 1;
            }
            switch (quality) {
                case 1:
                    subtitle = ", MP3 QUALITY";
                    break;
                case 2:
                    subtitle = ", CD QUALITY";
                    break;
                case 3:
                    subtitle = ", Hi-RES / 96.0 kHz";
                    break;
                case 4:
                    subtitle = ", Hi-RES / 192.0 kHz";
                    break;
            }
        }
        return subtitle;
    }

    /**
     * Appends the play-group rows to items and returns the same list. The order is favorite,
     * playlist, my music, artist, album and track radio, each shown only when its support flag and
     * any extra condition hold.
     */
    private List<PlayMoreItem> getPlayMessage(DeviceItem deviceItem, List<PlayMoreItem> items) {
        List<PlayMoreItem> subItems = new ArrayList<>();
        PlayMoreItem collection = new PlayMoreItem();
        PlayMoreItem playList = new PlayMoreItem();
        PlayMoreItem myMusic = new PlayMoreItem();
        PlayMoreItem artist = new PlayMoreItem();
        PlayMoreItem album = new PlayMoreItem();
        PlayMoreItem radio = new PlayMoreItem();


        if (support[0] && isCanFavorite) {
            // The service name put into the favorite label. Remote-local and UPnP-server sources
            // get an empty name, and any Rhapsody source is shown as Napster.
            String source = deviceItem.devInfoExt.albumInfo.getSourceType().trim();

            if (deviceItem.devInfoExt.albumInfo.getSourceType().contains("_RemoteLocal") || deviceItem.devInfoExt.albumInfo.getSourceType().contains("UPnPServer")) {
                source = "";
            }
            if (source.contains("Rhapsody")) {
                source = "Napster";
            }
            String add_favorites = SkinResourcesUtils.getString("NewPlayView_Add_to____favorites");
            String info = String.format(add_favorites, source);
            collection.setIconId(R.drawable.playmore_favorite_f_icon);
            collection.setType(PlayMoreItem.EnumType.TYPE_FAV);
            // When already favorited, the icon, label and click type all switch to the remove
            // variant, so a click calls removeFacorite instead of addFavorite.
            if (isFavorited) {
                collection.setIconId(R.drawable.playmore_favorite_p_icon);
                info = String.format(SkinResourcesUtils.getString("NewPlayView_Remove_from____favorites"), source);
                collection.setType(PlayMoreItem.EnumType.TYPE_FAV_REMOVE);
            }
            collection.setTitle(info);
            subItems.add(collection);
        }
        if (support[1]) {
            playList.setTitle(SkinResourcesUtils.getString("NewPlayView_Add_to_playlist"));
            playList.setIconId(R.drawable.playmore_playlist_icon);
            playList.setType(PlayMoreItem.EnumType.TYPE_PLAYLIST);
            subItems.add(playList);
        }
        if (support[2]) {
            String musicStr = SkinResourcesUtils.getString("NewPlayView_Add_to_my_music");
            myMusic.setType(PlayMoreItem.EnumType.TYPE_MYMUSIC);
            if (isAddedMyMusic) {
                musicStr = SkinResourcesUtils.getString("NewPlayView_Remove_from_my_music");
                myMusic.setType(PlayMoreItem.EnumType.TYPE_MYMUSIC_REMOVE);
            }
            myMusic.setTitle(musicStr);
            myMusic.setIconId(R.drawable.playmore_music_icon);
            subItems.add(myMusic);
        }
        // A Rhapsody album info carries its own ArtistId field, which is read through a cast so
        // that either id can enable the artist row.
        String ArtistId = "";
        if (deviceItem.devInfoExt.albumInfo instanceof RhapsodyAlbumInfo)
        {
            ArtistId = ((RhapsodyAlbumInfo) deviceItem.devInfoExt.albumInfo).ArtistId;
        }
        // The artist row needs support[3], some artist id or a "Prime" source, and must not be an
        // AM station.
        if (support[3] && (!TextUtils.isEmpty(deviceItem.devInfoExt.albumInfo.ArtistId) || !TextUtils.isEmpty(ArtistId) || deviceItem.devInfoExt.getDlnaTrackSource().equals("Prime")) && !isAMStation) {
            artist.setTitle(SkinResourcesUtils.getString("NewPlayView_View_artist"));
            artist.setIconId(R.drawable.playmore_artist_icon);
            artist.setType(PlayMoreItem.EnumType.TYPE_ARTIST);
            subItems.add(artist);
        }
        // The album id comes from the Rhapsody subtype, or from the base album info for a source
        // that is exactly "Qobuz"; it stays empty otherwise.
        String AlbumId = "";
        if (deviceItem.devInfoExt.albumInfo instanceof RhapsodyAlbumInfo)
        {
            AlbumId = ((RhapsodyAlbumInfo) deviceItem.devInfoExt.albumInfo).AlbumId;
        } else if (deviceItem.devInfoExt.getDlnaTrackSource().equals("Qobuz")) {
            AlbumId = deviceItem.devInfoExt.albumInfo.AlbumId;
        }
        // The album row has the same gating as the artist row, using support[4] and the album ids.
        if (support[4] && (!TextUtils.isEmpty(deviceItem.devInfoExt.albumInfo.AlbumId) || !TextUtils.isEmpty(AlbumId) || deviceItem.devInfoExt.getDlnaTrackSource().equals("Prime")) && (!isAMStation)) {
            album.setTitle(SkinResourcesUtils.getString("NewPlayView_View_album"));
            album.setIconId(R.drawable.playmore_album_icon);
            album.setType(PlayMoreItem.EnumType.TYPE_ALBUM);
            subItems.add(album);
        }
        if (deviceItem.devInfoExt.getDlnaTrackSource().contains("Rhapsody") && deviceItem.devInfoExt.getDlnaPlayMedium().equals("STATION-NETWORK")) {
        }
        if (support[5]) {
            radio.setTitle(SkinResourcesUtils.getString("NewPlayView_Play_Track_Radio"));
            radio.setIconId(R.drawable.playmore_radio_icon);
            radio.setType(PlayMoreItem.EnumType.TYPE_RADIO);
            subItems.add(radio);
        }

        //处理第一项和最后一项特殊处理
        if (!subItems.isEmpty()) {
            if (subItems.size() == 1) {
                subItems.get(0).setMoreGroup(PlayMoreItem.EnumMoreGroup.TYPE_ROUND_ALL);
            } else {
                for (int i = 0; i < subItems.size(); i++) {
                    if (i == 0) {
                        subItems.get(i).setMoreGroup(PlayMoreItem.EnumMoreGroup.TYPE_ROUND_TOP);
                    } else if (i == subItems.size() - 1) {
                        subItems.get(i).setMoreGroup(PlayMoreItem.EnumMoreGroup.TYPE_ROUND_BOTTOM);
                    } else {
                        subItems.get(i).setMoreGroup(PlayMoreItem.EnumMoreGroup.TYPE_NORMAL);
                    }
                }
            }
        }
        items.addAll(subItems);
        return items;
    }


    /**
     * Appends the option group and the closing bottom row to items and returns the same list.
     */
    private List<PlayMoreItem> getOptionMessage(DeviceItem deviceItem, List<PlayMoreItem> items) {
        List<PlayMoreItem> subItems = new ArrayList<>();
        PlayMoreItem preset = new PlayMoreItem();
        PlayMoreItem alarm = new PlayMoreItem();
        PlayMoreItem sleep = new PlayMoreItem();
        PlayMoreItem eq = new PlayMoreItem();
        if (support[7] && canShowAlarm) {
            if (isFwSupportAlarm(deviceItem)) {
                alarm.setTitle(SkinResourcesUtils.getString("NewPlayView_Alarm"));
                alarm.setIconId(R.drawable.playmore_alarm_icon);
                alarm.setType(PlayMoreItem.EnumType.TYPE_ALARM);
            }
        }
        //auto off
        PlayMoreItem alarmShutDown = new PlayMoreItem();
        alarmShutDown.setTitle(SkinResourcesUtils.getString("jbl_Auto_Off"));
        alarmShutDown.setIconId(SkinResourcesID.getDrawableId("jbl_icon_timer_logo"));
        alarmShutDown.setType(PlayMoreItem.EnumType.TYPE_AUTO_OFF);
        subItems.add(alarmShutDown);


        //处理第一项和最后一项特殊处理
        if (!subItems.isEmpty()) {
            if (subItems.size() == 1) {
                subItems.get(0).setMoreGroup(PlayMoreItem.EnumMoreGroup.TYPE_ROUND_ALL);
            } else {
                for (int i = 0; i < subItems.size(); i++) {
                    if (i == 0) {
                        subItems.get(i).setMoreGroup(PlayMoreItem.EnumMoreGroup.TYPE_ROUND_TOP);
                    } else if (i == subItems.size() - 1) {
                        subItems.get(i).setMoreGroup(PlayMoreItem.EnumMoreGroup.TYPE_ROUND_BOTTOM);
                    } else {
                        subItems.get(i).setMoreGroup(PlayMoreItem.EnumMoreGroup.TYPE_NORMAL);
                    }
                }
            }
        }
        items.addAll(subItems);
        // A TYPE_BOTTOM row always closes the list, so the last group is followed by the bottom
        // row.
        PlayMoreItem toBottom = new PlayMoreItem();
        toBottom.setMoreGroup(PlayMoreItem.EnumMoreGroup.TYPE_BOTTOM);
        items.add(toBottom);

        return items;
    }

    /**
     * Writes the remaining time into the auto-off row, if that row is bound at the moment. A value
     * of zero or less clears the text. For example, 3725 shows "01:02:05".
     */
    private void updateTimerView(final int second) {
        String strTime = toTimeString(second);
        TextView view = getDownTimeDisplayer();
        if (view != null) {
            if (second <= 0) {
                view.setText("");
            } else {
                view.setText(strTime);
            }
        }
    }


    /**
     * Each click is dispatched by row type. The casts require context to be an Activity, and
     * auto-off requires a FragmentActivity. The dismiss at the end runs after every branch, so any
     * click closes the popup.
     */
    private void bindSlots() {
        adapter.setOnItemClickListener(type -> {

            if (type == PlayMoreItem.EnumType.TYPE_FAV) {
                addFavorite((Activity) context);
            } else if (type == PlayMoreItem.EnumType.TYPE_FAV_REMOVE) {
                removeFacorite((Activity) context);
            } else if (type == PlayMoreItem.EnumType.TYPE_PLAYLIST) {
                addToPlayList((Activity) context);
            } else if (type == PlayMoreItem.EnumType.TYPE_MYMUSIC) {
                addMyMusic((Activity) context);
            } else if (type == PlayMoreItem.EnumType.TYPE_MYMUSIC_REMOVE) {
                removeMusic((Activity) context);
            } else if (type == PlayMoreItem.EnumType.TYPE_ARTIST) {
                viewArtist((Activity) context);
            } else if (type == PlayMoreItem.EnumType.TYPE_ALBUM) {
                viewAlbum((Activity) context);
            } else if (type == PlayMoreItem.EnumType.TYPE_RADIO) {
                playTrackRadio((Activity) context);
            } else if (type == PlayMoreItem.EnumType.TYPE_ALARM) {
                getTotalAlarmQueue((Activity) context);
            } else if (type == PlayMoreItem.EnumType.TYPE_SLEEP) {
                // The sleep-timer and EQ popups are anchored on this popup's view, and this popup
                // is dismissed before they show so the two do not overlap.
                dismiss();
                new DlgSleepTimer(context, mview).showAtLocation(
                        mview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else if (type == PlayMoreItem.EnumType.TYPE_PRESET) {
                gotoPreset((Activity) context, mview, msearch_url);
            } else if (type == PlayMoreItem.EnumType.TYPE_EQ) {
                dismiss();
                new DlgPresetEQ((Activity) context, ZentaliaApplication.me.CurrentDevice).showAtLocation(
                        mview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else if (type == PlayMoreItem.EnumType.TYPE_AUTO_OFF) {
                dismiss();
                // The auto-off dialog is opened for the current device's uuid.
                ZentaliaApplication.me.mSDKHelper.openSleepTimerDlg((FragmentActivity) context,deviceItem.uuid);
            }


            dismiss();
        });
        btn_cancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Does nothing without an activity. It refreshes the rows from the given values and shows the
     * popup at the bottom centre of cview. An exception thrown while showing is printed, and the
     * popup then stays hidden.
     */
    private void showDlg(Activity activity, final View cview, boolean isFavorited, int seconds, boolean canShowAlarm, boolean isAddedMyMusic) {
        if (activity == null)
            return;

        setStatus(isFavorited, seconds, canShowAlarm, isAddedMyMusic);
        try {
            this.showAtLocation(cview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for a normal source. isAMStation is cleared, so the artist and album rows stay
     * possible. The support flags are read once here and again after user info succeeds, because
     * the manager may change them. The counter is reset to 3 before any counted load starts, so
     * earlier runs cannot leave a partial count.
     */
    public void getUserInfo(final Activity activity, final View cview) {
        isAMStation = false;
        deviceItem = ZentaliaApplication.me.CurrentDevice;
        if (deviceItem == null) {
            return;
        }
        tracksource = deviceItem.devInfoExt.getDlnaTrackSource();
        title = deviceItem.devInfoExt.albumInfo.title;
        if (playMoreManager != null) {
            playMoreManager = null;
        }
        // A fresh manager is chosen for every call from the current track source and the
        // Alexa/Pandora flag, so the actions always match the source playing now.
        playMoreManager = PlayMoreFactory.createPlayMoreManager(deviceItem.devInfoExt.getDlnaTrackSource(), deviceItem.devInfoExt.isAlexaOrPandora());
        playMoreManager.setCurrentDevice(deviceItem);
        support = playMoreManager.supports();
        lodaCount.set(3);
        // The manager is replaced even when there is no activity or anchor; in that case only the
        // loads and the popup are skipped.
        if ((activity == null) || (cview == null) || deviceItem == null) {
            return;
        }

        // The progress dialog opened here is closed by the false form of showProgDlg, either in
        // loadFinish or on failure.
        ZentaliaApplication.me.showProgDlg(activity, 20000L, null);
        playMoreManager.getUserInfo(new MoreCallBack() {
            @Override
            public void onSuccess(boolean isFavoriteStatus) {
                // The three counted loads and the shutdown query start together. The rows are then
                // refreshed on the UI thread with whatever values are set at that moment.
                support = playMoreManager.supports();
                getUserFavorite(activity, cview);
                getCurrentQueue(activity, cview);
                getMymusicStatus(activity, cview);
                getShutDownTime(activity);
                LPMSCommonUtils.runOnUiThread(()->{

                    setStatus(isFavorited, seconds, canShowAlarm, isAddedMyMusic);
                } );
            }

            @Override
            public void onFail(Throwable throwable) {
                // A failed user-info call only closes the progress dialog, and the popup is not
                // shown.
                ZentaliaApplication.me.showProgDlg(activity, false, "");
            }
        });
    }

    /**
     * Same flow as the two-argument version, but it keeps the caller's AM-station flag, which
     * hides the artist and album rows.
     */
    public void getUserInfo(final Activity activity, final View cview, boolean isAMStation) {
        this.isAMStation = isAMStation;
        deviceItem = ZentaliaApplication.me.CurrentDevice;
        if (deviceItem == null) {
            return;
        }
        tracksource = deviceItem.devInfoExt.getDlnaTrackSource();
        title = deviceItem.devInfoExt.albumInfo.title;
        if (playMoreManager != null) {
            playMoreManager = null;
        }
        playMoreManager = PlayMoreFactory.createPlayMoreManager(deviceItem.devInfoExt.getDlnaTrackSource(), deviceItem.devInfoExt.isAlexaOrPandora());
        playMoreManager.setCurrentDevice(deviceItem);
        support = playMoreManager.supports();
        lodaCount.set(3);
        if ((activity == null) || (cview == null) || deviceItem == null) {
            return;
        }

        ZentaliaApplication.me.showProgDlg(activity, 20000L, null);
        playMoreManager.getUserInfo(new MoreCallBack() {
            @Override
            public void onSuccess(boolean isFavoriteStatus) {
                support = playMoreManager.supports();
                getUserFavorite(activity, cview);
                getCurrentQueue(activity, cview);
                getMymusicStatus(activity, cview);
                getShutDownTime(activity);
                LPMSCommonUtils.runOnUiThread(()->{

                    setStatus(isFavorited, seconds, canShowAlarm, isAddedMyMusic);
                } );
            }

            @Override
            public void onFail(Throwable throwable) {
                ZentaliaApplication.me.showProgDlg(activity, false, "");
            }
        });
    }

    //favorite start-------------------------------------------------
    public void getUserFavorite(final Activity activity, View cview) {

        playMoreManager.getFavoriteStatus(new MoreCallBack() {
            @Override
            public void onSuccess(boolean isFavoriteStatus) {
                int i = lodaCount.decrementAndGet();
                isFavorited = isFavoriteStatus;
                if (i == 0) {
                    loadFinish(activity, cview);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                int i = lodaCount.decrementAndGet();
                isFavorited = false;
                isCanFavorite = false;
                if (i == 0) {
                    loadFinish(activity, cview);
                }
            }
        });

    }

    /**
     * Asks the manager to add the track, then closes the progress dialog and shows a success or
     * failure toast on the UI thread. The service name follows the same mapping as the menu label
     * but is taken from the saved track source.
     */
    private void addFavorite(final Activity activity) {
        if (activity == null)
            return;
        ZentaliaApplication.me.showProgDlg(activity, 15000L, null);
        playMoreManager.AddToFavorites(new MoreCallBack() {
            @Override
            public void onSuccess(boolean isFavoriteStatus) {
                ZentaliaApplication.me.showProgDlg(activity, false, null);

                activity.runOnUiThread(() -> {
                    String source = tracksource;
                    if (tracksource.contains("_RemoteLocal") || tracksource.contains("UPnPServer")) {
                        source = "";
                    }
                    if (tracksource.contains("Rhapsody")) {
                        source = "Napster";
                    }
                    String info = String.format(SkinResourcesUtils.getString("add_favorites_successfully_on__"), source);
                    ZentaliaApplication.me.toastMessage(((Activity) activity), true, info);
                });
            }

            @Override
            public void onFail(Throwable throwable) {
                ZentaliaApplication.me.showProgDlg(activity, false, null);
                activity.runOnUiThread(() -> {
                    String source = tracksource;
                    if (tracksource.contains("_RemoteLocal") || tracksource.contains("UPnPServer")) {
                        source = "";
                    }
                    if (tracksource.contains("Rhapsody")) {
                        source = "Napster";
                    }
                    String info = String.format(SkinResourcesUtils.getString("add_favorites_failed_on__"), source);
                    ZentaliaApplication.me.toastMessage(((Activity) activity), true, info);
                });
            }
        });
    }


    /**
     * Mirrors addFavorite for removal, with the removal toast texts.
     */
    private void removeFacorite(final Activity activity) {
        if (activity == null)
            return;
        ZentaliaApplication.me.showProgDlg(activity, 15000L, null);
        playMoreManager.RemoveFromFavorites(new MoreCallBack() {
            @Override
            public void onSuccess(boolean isFavoriteStatus) {
                ZentaliaApplication.me.showProgDlg(activity, false, null);

                activity.runOnUiThread(() -> {
                    String source = tracksource;
                    if (tracksource.contains("_RemoteLocal") || tracksource.contains("UPnPServer")) {
                        source = "";
                    }
                    if (tracksource.contains("Rhapsody")) {
                        source = "Napster";
                    }
                    String info = String.format(SkinResourcesUtils.getString("removed_favorites_successfully_on__"), source);
                    ZentaliaApplication.me.toastMessage(((Activity) activity), true, info);
                });
            }

            @Override
            public void onFail(Throwable throwable) {
                ZentaliaApplication.me.showProgDlg(activity, false, null);
                activity.runOnUiThread(() -> {
                    String source = tracksource;
                    if (tracksource.contains("_RemoteLocal") || tracksource.contains("UPnPServer")) {
                        source = "";
                    }
                    if (tracksource.contains("Rhapsody")) {
                        source = "Napster";
                    }
                    String info = String.format(SkinResourcesUtils.getString("removed_favorites_failed_on__"), source);
                    ZentaliaApplication.me.toastMessage(((Activity) activity), true, info);
                });
            }
        });
    }

    //mymusic start-----------------------------------
    private void getMymusicStatus(Activity activity, View cview) {
        playMoreManager.getMyMusicStatus(new MoreCallBack() {
            @Override
            public void onSuccess(boolean isFavoriteStatus) {
                int i = lodaCount.decrementAndGet();
                isAddedMyMusic = isFavoriteStatus;
                if (i == 0) {
                    loadFinish(activity, cview);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                int i = lodaCount.decrementAndGet();
                isAddedMyMusic = false;
                if (i == 0) {
                    loadFinish(activity, cview);
                }
            }
        });

    }


    /**
     * Adds to my music through the manager and toasts the outcome, naming the service as in
     * addFavorite.
     */
    private void addMyMusic(final Activity activity) {
        if (activity == null)
            return;
        ZentaliaApplication.me.showProgDlg(activity, 15000L, null);

        playMoreManager.AddToMyMusic(new MoreCallBack() {
            @Override
            public void onSuccess(boolean isFavoriteStatus) {

                ZentaliaApplication.me.showProgDlg(activity, false, null);
                activity.runOnUiThread(() -> {
                    String source = tracksource;
                    if (tracksource.contains("_RemoteLocal") || tracksource.contains("UPnPServer")) {
                        source = "";

                    }
                    if (tracksource.contains("Rhapsody")) {
                        source = "Napster";
                    }
                    ZentaliaApplication.me.toastMessage(((Activity) activity), true,
                            String.format(SkinResourcesUtils.getString("add_music_successfully_on__"), source));
                });
            }

            @Override
            public void onFail(Throwable throwable) {

                ZentaliaApplication.me.showProgDlg(activity, false, null);
                activity.runOnUiThread(() -> {
                    String source = tracksource;
                    if (tracksource.contains("_RemoteLocal") || tracksource.contains("UPnPServer")) {
                        source = "";
                    }
                    if (tracksource.contains("Rhapsody")) {
                        source = "Napster";
                    }
                    ZentaliaApplication.me.toastMessage(((Activity) activity), true,
                            String.format(SkinResourcesUtils.getString("add_music_failed_on__"), source));
                });
            }
        });
    }

    /**
     * Mirrors addMyMusic for removal.
     */
    private void removeMusic(final Activity activity) {
        if (activity == null)
            return;
        ZentaliaApplication.me.showProgDlg(activity, 15000L, null);

        playMoreManager.RemoveFromMyMusic(new MoreCallBack() {
            @Override
            public void onSuccess(boolean isFavoriteStatus) {
                ZentaliaApplication.me.showProgDlg(activity, false, null);
                activity.runOnUiThread(() -> {
                    String source = tracksource;
                    if (tracksource.contains("_RemoteLocal") || tracksource.contains("UPnPServer")) {
                        source = "";
                    }
                    if (tracksource.contains("Rhapsody")) {
                        source = "Napster";
                    }
                    ZentaliaApplication.me.toastMessage(((Activity) activity), true,
                            String.format(SkinResourcesUtils.getString("removed_music_successfully_on__"), source));
                });
            }

            @Override
            public void onFail(Throwable throwable) {

                ZentaliaApplication.me.showProgDlg(activity, false, null);
                activity.runOnUiThread(() -> {
                    String source = tracksource;
                    if (tracksource.contains("_RemoteLocal") || tracksource.contains("UPnPServer")) {
                        source = "";

                    }
                    if (tracksource.contains("Rhapsody")) {
                        source = "Napster";
                    }
                    ZentaliaApplication.me.toastMessage(((Activity) activity), true,
                            String.format(SkinResourcesUtils.getString("removed_music_failed_on__"), source));
                });
            }
        });
    }

    //playlist---------------------------------------------
    private void addToPlayList(final Activity activity) {
        if (activity == null) {
            return;
        }

        playMoreManager.AddToPlayList(activity);

    }


    //view artist----------------------------------------
    private void viewArtist(final Activity activity) {
        if (activity == null) {
            return;
        }
        playMoreManager.ViewArtist(activity);

    }

    /**
     * Hands the activity to the manager; the album row is only offered when some album id or a
     * Prime source was found.
     */
    private void viewAlbum(final Activity activity) {
        if (activity == null) {
            return;
        }
        playMoreManager.ViewAlbum(activity);

    }

    /**
     * The progress dialog is closed on either outcome, and no toast follows.
     */
    private void playTrackRadio(final Activity activity) {
        if (activity == null) {
            return;
        }
        ZentaliaApplication.me.showProgDlg(activity, 15000L, null);

        playMoreManager.PlayTrackRadio(new MoreCallBack() {
            @Override
            public void onSuccess(boolean isFavoriteStatus) {
                ZentaliaApplication.me.showProgDlg(activity, false, null);
            }

            @Override
            public void onFail(Throwable throwable) {
                ZentaliaApplication.me.showProgDlg(activity, false, null);
            }
        });
    }

    //ShutDown---------------------------------------------
    private void getShutDownTime(final Activity activity) {

        if (deviceItem == null) {
            ZentaliaApplication.me.showProgDlg(activity, false, null);
            return;
        }
        DeviceSettingAction.makeDeviceShutdownTimeSearch(deviceItem, new DeviceSettingAction.IDeviceShutdownCallback() {
            @Override
            public void onSuccess(String timeOut) {
                // Text that does not parse as an integer leaves 0, so the timer text is cleared.
                int seconds = 0;
                try {
                    seconds = Integer.parseInt(timeOut);
                } catch (NumberFormatException e) {
                }
                DlgPlayViewMore.this.seconds = seconds;
            }

            @Override
            public void onFailure(Throwable error) {
                DlgPlayViewMore.this.seconds = 0;
            }
        });
    }

    @Override
    public void update(Observable observable, Object data) {

    }

    public void deleteObserve() {
    }

    /**
     * Splits seconds into hours, minutes and seconds with two-digit padding, and leaves out hours
     * when there are none. For example, 125 gives "02:05" and 3725 gives "01:02:05". Hours above
     * 99 are printed in full, so 360000 gives "100:00:00".
     */
    private String toTimeString(long second) {
        long hors = second / 3600;
        long mins = (second - hors * 3600) / 60;
        long sec = second - hors * 3600 - mins * 60;
        if (hors <= 0) {
            return "" + (mins < 10 ? "0" : "") + mins + ":"
                    + (sec < 10 ? "0" : "") + sec;
        } else {

            return "" + (hors < 10 ? "0" : "") + hors + ":"
                    + (mins < 10 ? "0" : "") + mins + ":"
                    + (sec < 10 ? "0" : "") + sec;
        }
    }

    /**
     * Looks up the auto-off time text by tag among the list's current child views. It returns null
     * when that row is not bound or is not a TextView, so callers must check for null.
     */
    public TextView getDownTimeDisplayer() {

        TextView view;
        View v = vrecview.findViewWithTag(TAG_ALARM__SHUTDOWN_TIME_VIEW);
        if (v instanceof TextView) {
            view = (TextView) v;
            return view;
        }
        return null;
    }

    /**
     * Same lookup for the EQ name text, with the same null result when the row is absent.
     */
    public TextView getEQView() {

        TextView view;
        View v = vrecview.findViewWithTag(TAG_EQ_VIEW);
        if (v instanceof TextView) {
            view = (TextView) v;
            return view;
        }
        return null;
    }

    /**
     * Cancels any running countdown before starting one for seconds, ticking each second. With
     * seconds at 0 the timer ends at once and the text is cleared.
     */
    private void startCutDownTime(Activity activity) {
        if (this.countdownTime != null) {
            this.countdownTime.cancel();
            this.countdownTime = null;
        }

        this.countdownTime = new TimeCount(activity, seconds * ONE_SECOND, ONE_SECOND);// 构造CountDownTimer对象
        this.countdownTime.start();// 开始计时
    }

    /**
     * Lets the owner stop the countdown, for example when the popup goes away; calling it twice is
     * harmless.
     */
    public void stopCutDownTime() {
        if (this.countdownTime != null) {
            this.countdownTime.cancel();
            this.countdownTime = null;
        }
    }

    public interface onCancelItemClickListener {
        void onItemClick();
    }

    public void setOnCancelItemClickListener(onCancelItemClickListener cancelItemClickListener) {
        this.cancelItemClickListener = cancelItemClickListener;
    }


    /**
     * Countdown that forwards every tick to the UI thread through the given activity, so the row
     * text is only touched on that thread.
     */
    class TimeCount extends CountDownTimer {
        private Activity activity;

        public TimeCount(Activity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
            this.activity = activity;
        }

        @Override
        public void onFinish() {// 计时完成时触发
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DlgPlayViewMore.this.updateTimerView(0);
                }
            });
        }

        @Override
        public void onTick(long millisUntilDone) {
            // Whole seconds are truncated, so 59999 ms left shows 59.
            int second = (int) (millisUntilDone / 1000);

            activity.runOnUiThread(() -> updateTimerView(second));
        }
    }

    /**
     * Counted load that reads the queue cached for this device's uuid and derives the preset and
     * alarm flags and the alarm source fields. When no queue is cached, alarm is turned off and
     * the counter still drops once.
     */
    private void getCurrentQueue(Activity activity, View cview) {
        if (deviceItem == null) {
            return;
        }
        PlayMoreCurrentQueue currentQueue = PlayMoreUtils.getInstance().getData(deviceItem.uuid);

        if (currentQueue == null) {
            canShowAlarm = false;
            int i = lodaCount.decrementAndGet();

            if (i == 0) {
                loadFinish(activity, cview);
            }
            return;
        }

        // The local tracksource shadows the field of the same name with the device's current
        // value.
        boolean isSpotifyPlay = deviceItem.devInfoExt.isSpotifyPlay();
        String tracksource = deviceItem.devInfoExt.getDlnaTrackSource();
        String playMdium = deviceItem.devInfoExt.getDlnaPlayMedium();
        msearch_url = currentQueue.getSearch_url();
        malbuminfos = currentQueue.getAlbumInfos();
        mtracknum = currentQueue.getTracknum();
        // Preset is offered when there is a search URL and either a track source or the
        // "RADIO-NETWORK" medium, or when Spotify is playing. The medium must not be null when the
        // URL is set and the source is empty.
        if ((!TextUtils.isEmpty(msearch_url) && (!TextUtils.isEmpty(tracksource) || playMdium.equals("RADIO-NETWORK"))) || isSpotifyPlay) {
            canShowPreset = true;

        } else {
            canShowPreset = false;

        }
        // Alarm needs both a search URL and a track source, or Spotify playback.
        if ((!TextUtils.isEmpty(msearch_url) && !TextUtils.isEmpty(tracksource)) || isSpotifyPlay) {
            canShowAlarm = true;
        } else {
            canShowAlarm = false;
        }

        // Custom radio sources never offer preset or alarm, whatever was decided above.
        if (!TextUtils.isEmpty(tracksource) && tracksource.contains("CustomRadio")) {
            canShowPreset = false;
            canShowAlarm = false;
        }


        mplayindex = currentQueue.getLastPlayIndex();
        int currentpage;
        // Integer.parseInt also throws NumberFormatException for null, so a missing page number
        // becomes 0 as well.
        String cur = currentQueue.getCurrentpage();
        try {
            currentpage = Integer.parseInt(cur);
            mcurrentpage = currentpage;
        } catch (NumberFormatException e) {
            e.printStackTrace();

            mcurrentpage = 0;
        }
        int totalpages;
        String total = currentQueue.getTotalpages();
        try {
            totalpages = Integer.parseInt(total);
            mtotalpages = totalpages;
        } catch (NumberFormatException e) {
            e.printStackTrace();

            mtotalpages = 0;
        }

        loginUsername = currentQueue.getLoginUserName();
        listname = currentQueue.getListname();

        // A "clock_" list name longer than 8 characters loses its first 8 characters, so
        // "clock_01Morning" becomes "Morning".
        if (!TextUtils.isEmpty(listname)) {
            if (listname.startsWith("clock_") && listname.length() > 8) {
                listname = listname.substring(8);
            }
        }
        int i = lodaCount.decrementAndGet();

        if (i == 0) {
            loadFinish(activity, cview);
        }

    }

    /**
     * Runs once, when the last counted load brings lodaCount to zero, possibly on a background
     * thread. It closes the progress dialog, then shows the popup and starts the countdown on the
     * UI thread. The EQ name request is made after the UI work has been posted, and its reply
     * fills the EQ row only if that row is bound when it arrives.
     */
    private void loadFinish(Activity activity, View cview) {
        ZentaliaApplication.me.showProgDlg(activity, false, null);
        activity.runOnUiThread(() -> {

            showDlg(activity, cview, isFavorited, seconds, canShowAlarm, isAddedMyMusic);
            startCutDownTime(activity);
        });
        getEQBand(activity);

    }

    /**
     * The manager receives the cached search URL and the trimmed list name.
     */
    private void gotoPreset(Activity activity, View cview, String url) {
        if (activity == null)
            return;
        playMoreManager.setPreset(activity, cview, url, listname);

    }

    /**
     * The list background is cast without a check, so it must be a GradientDrawable or absent.
     * When it is absent, none of the colours below are applied, including those of the bottom bar
     * and the cancel text.
     */
    private void updateTheme() {

        GradientDrawable vpopupGradientDrawable = (GradientDrawable) vrecview.getBackground();

        if (vpopupGradientDrawable != null) {
            int[] iColor = {
                    GlobalUIConfig.dlg_bg_start_color,
                    GlobalUIConfig.dlg_bg_center_color,
                    GlobalUIConfig.dlg_bg_end_color,
            };
            vpopupGradientDrawable.setColors(iColor);
            vrecview.setBackground(vpopupGradientDrawable);
            vbottom.setBackgroundColor(GlobalUIConfig.dlg_bg_end_color);
            vspilt.setBackgroundColor(SkinResourcesUtils.getColorWithAlpha(0.2f, GlobalUIConfig.color_normal));
            btn_cancel.setTextColor(GlobalUIConfig.color_normal);
        }
    }

    //set alarm------------------------------------------------
    private boolean isFwSupportAlarm(DeviceItem deviceItem) {
        if (deviceItem == null) {
            return false;
        }
        int lbcEnc = deviceItem.devStatus.streams;
        int plm_support = deviceItem.devStatus.plm_support;
        int capability = deviceItem.devStatus.capability;
        MenuBar mMenuBar = new MenuBar(capability, plm_support, lbcEnc);
        return MenuBarConstantsImpl.supportShutdownTimer(mMenuBar, 21);
    }

    /**
     * Requires deviceItem to be set, which holds once the popup has been shown. Spotify playback
     * only passes a marker extra to the alarm screen. Any other source gets a serializable
     * SourceItemBase built from the cached queue fields.
     */
    private void getTotalAlarmQueue(Activity activity) {
        if (deviceItem.devInfoExt.isSpotifyPlay()) {
            Intent intent = new Intent(context, AlarmSettingMainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("presetalarmItem", "spotify");
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            // The progress dialog is closed before the alarm screen opens.
            ZentaliaApplication.me.showProgDlg(activity, false, null);
            SourceItemBase presetalarmItem = new SourceItemBase();
            presetalarmItem.SearchUrl = msearch_url;
            presetalarmItem.Name = listname;
            presetalarmItem.Source = tracksource;
            presetalarmItem.LastPlayIndex = mplayindex;
            presetalarmItem.CurrentPage = mcurrentpage;
            presetalarmItem.TotalPages = mtotalpages;
            presetalarmItem.Quality = "" + deviceItem.devInfoExt.albumInfo.quality;
            presetalarmItem.requestQuality = "" + deviceItem.devInfoExt.albumInfo.actualQuality;
            presetalarmItem.OriginSource = deviceItem.devInfoExt.albumInfo.originSource;
            // For newTuneIn, bCustomList is true when the album info has no real song id.
            if("newTuneIn".equals(tracksource)){
                //通过是否有songid来判断是否是电台列表，或者是tunein的推荐。
                boolean isCustomList = TextUtils.isEmpty(deviceItem.devInfoExt.albumInfo.getRealSongId());
                presetalarmItem.bCustomList = isCustomList;
            }
            presetalarmItem.userID = loginUsername;
            presetalarmItem.albumInfos = malbuminfos;
            presetalarmItem.TrackNumber = mtracknum;
            Intent intent = new Intent(context, AlarmSettingMainActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("sourcItemBase", presetalarmItem);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
        // The device is also stored on the application object after launching.
        ZentaliaApplication.me.deviceItem = deviceItem;
    }

    /**
     * Reads the device's EQ band and shows its name in the EQ row. EQStat "Off", an empty name or
     * "None" all display "Off". For example, {"EQStat":"On","Name":"Rock"} shows "Rock", and
     * {"Name":"None"} shows "Off".
     */
    private void getEQBand(Activity activity) {
        DeviceSettingAction.getPresetEQBand(deviceItem, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                // A missing or unexpected response type, and JSON that fails to parse below, go to
                // onFailure, which only calls super and leaves the row text as it is.
                if (data == null || !(data instanceof OkHttpResponseItem)) {
                    this.onFailure(new Exception("fail"));

                    return;
                }
                OkHttpResponseItem response = (OkHttpResponseItem) data;
                String eqbandStr = response.body;
                try {
                    JSONObject object = new JSONObject(eqbandStr);
                    boolean isOff = false;
                    String name = "";
                    if (object.has("EQStat") && object.getString("EQStat").equals("Off")) {
                        isOff = true;
                        name = "Off";
                    } else {
                        if (object.has("Name")) {
                            name = object.getString("Name");
                        }
                    }
                    // Copies into effectively final locals so that the UI-thread lambda can
                    // capture them.
                    boolean finalIsOff = isOff;
                    String finalName = name;
                    activity.runOnUiThread(() -> {
                        TextView view = getEQView();
                        if (view != null) {
                            if (finalIsOff || TextUtils.isEmpty(finalName) || finalName.equals("None")) {
                                view.setText("Off");
                            } else {
                                view.setText(finalName);
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    this.onFailure(new Exception("fail"));

                }

            }

            @Override
            public void onFailure(Exception error) {
                super.onFailure(error);
            }
        });
    }
}
