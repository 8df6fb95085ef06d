/*
 * Drives the now-playing screen for a speaker that is in Spotify play mode. It reads the current
 * device's DeviceInfoExt and redraws title, artist, cover, time bar, volume, play button and
 * play-mode icons. Redraws are triggered by local broadcasts received through songcast, by
 * AlbumMetadataUpdater notifications in update(), and by resume or becoming visible. Each of these
 * funnels into updateUIAll or one of its narrower updaters. User actions send DLNA commands
 * through the current service provider and write the expected value back into DeviceInfoExt at
 * once. Delay timers and the bUserClick and shouldUpdateTickTime flags stop device echoes from
 * overwriting that local value for a short time.
 */
package com.galsaza.view.pagesmsccenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zentalia.app.glide.XGlide;
import com.zentalia.callback.LoadingCallback;
import com.zalsabex.SkinResourcesID;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.SlaveDeviceAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.albuminfo.AlbumMetadataUpdater;
import com.galsaza.model.albuminfo.MessageAlbumObject;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.spotify.SpotifyAlbumInfo;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.WASlaveListDeviceManager;
import com.galsaza.service.delayvolume.ISendVolumeListener;
import com.galsaza.service.delayvolume.VolumeSeekListenerImpl;
import com.galsaza.utils.AlbumInfoUtil;
import com.galsaza.utils.MultiDeviceItemsHelper;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.UserPhoneInfo;
import com.galsaza.utils.ViewUtil;
import com.galsaza.view.dlg.DlgOperateGroupDevice;
import com.galsaza.view.dlg.DlgPlayViewMore;
import com.galsaza.view.pagesmsccontent.musicttpod.BigPictureLoader;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import config.GlobalUIConfig;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;

/**
 * IInitView lets onCreateView run initView, bindSlots and initUtils in that order. Observer lets
 * AlbumMetadataUpdater push album, seek, status, volume and alias changes into update(), which
 * onCreate subscribes and onDestroy unsubscribes.
 */
public class SpotifyPlayControlFragment extends BasePlayView implements IInitView, Observer {
    private static final int BYTE_NEXT = 2;
    private static final int BYTE_PREV = 1;
    private static final int BYTE_SEKK = 0;
    private final static String LOG_TAG = SpotifyPlayControlFragment.class.getSimpleName();
    /**
     * Set in onCreate from the application, not the activity. The theme, seek bar style and icon
     * helpers all dereference it, so none of them may run before onCreate.
     */
    Resources mResources = null;
    /**
     * Created without a looper, so it binds to the thread that constructs the fragment, normally
     * the main thread. It handles no messages of its own. It is used only as a post target, which
     * moves observer callbacks, image-load results and the delayed play-status reset onto that
     * thread.
     */
    Handler uihd = new Handler() {
        public void handleMessage(android.os.Message msg) {

            super.handleMessage(msg);
        }
    };
    private Button btn_brand;
    /**
     * Inflated once and kept across onCreateView calls. Every findViewById in this class goes
     * through it, so it must exist before initView, bindSlots or any updater runs.
     */
    private View cview;
    private LinearLayout vcontent;
    private Button vcollapse;
    private ImageView vsource, vsongprev, vsongplay, vsongnext, vsongmore, vsongmode;
    private ImageView vimg_album_rect1 = null;
    private TextView vtitle, vtimetotal, vtimetick;
    private SeekBar vtimeseeker, vvolseeker;
    private RelativeLayout vtime_layout;
    private RelativeLayout vdevice_select_volbox;
    private View vvolbox;
    private ImageView volumeButton, volumebar;
    private TextView vsongsingername, vsongname;
    private TextView vtimeremaintotal;
    private LinearLayout vcontent_body;
    private ImageView vsongoperate;
    private ImageView vsong_list_preset;
    private ImageView vsonglist;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlbumMetadataUpdater.me().addObserver(this);
        mResources = ZentaliaApplication.me.getResources();
        dlgPlayViewMore = new DlgPlayViewMore(getActivity());
        EventBus.getDefault().register(this);

        LogsUtil.i("UI", "page=" + this.getClass().getSimpleName() + ":onCreate");
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        AlbumMetadataUpdater.me().deleteObserver(this);
        dlgPlayViewMore = null;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            cview = inflater.inflate(com.quavorio.bar.app.R.layout.frag_spotify_play_view_muzo2_new, null);
        } else if (cview.getParent() != null) {
            ((ViewGroup) cview.getParent()).removeView(cview);
        }

        initView();
        bindSlots();
        initUtils();

        return cview;
    }

    /**
     * While false, updateSeektime still sets the total and the max but leaves the progress and
     * tick label alone. A drag clears it in onStartTrackingTouch. onStopTrackingTouch or the fifth
     * step of the local refresh chain sets it again.
     */
    private boolean shouldUpdateTickTime = true;

    private void enableUpdateTimeTime(boolean enable) {
        shouldUpdateTickTime = enable;
    }


    /**
     * Takes a tick in seconds, as stored in DeviceInfoExt. Zero is written as a literal "00:00"
     * instead of going through DlnaPlayerStatus.getTimeTick.
     */
    private void updateTimeTick(long tickTime) {
        if (vtimetick == null)
            return;

        if (tickTime == 0) {
            vtimetick.setText("00:00");
        } else {
            vtimetick.setText(DlnaPlayerStatus.getTimeTick(tickTime));
        }
    }


    private final int refresh_1 = 0X0001;
    private final int refresh_2 = 0X0002;
    /**
     * Counts the steps of the local one-second refresh chain below. Re-posting stops once it
     * reaches 5.
     */
    int localRefreshTime = 0;
    /**
     * Advances the time display locally by one second per refresh_1 message. Each message carries
     * the last position in its Bundle under "key". The handler adds one, writes the new value into
     * the seek bar, both device tick fields and the tick label, then re-posts the same Bundle a
     * second later. Example: key 30 shows 31 and re-posts 31, then 32 arrives a second later, and
     * so on.
     */
    Handler refreshSeekBarHander = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == refresh_1) {
                Bundle data = (Bundle) msg.obj;
                int currentPosition = data.getInt("key",0);
                LogsUtil.i("SpotifyPlayControlFragment update local time: "+ currentPosition);
                currentPosition++;
                String mediaType = getDeviceInfoExt().getDlnaPlayStatus();
                // Once the device is no longer PLAYING the chain ends here. That also skips both
                // the re-post and the re-enabling of tick updates further down.
                if (!mediaType.equals("PLAYING")) {
                    return;
                }

                SeekBar seekBar = vtimeseeker;
                seekBar.setProgress(currentPosition);
                DeviceInfoExt dev = getDeviceInfoExt();
                dev.setDlnaTickTimeByLocal(currentPosition);
                dev.setDlnaTickTimeByAuto(currentPosition);

                updateTimeTick(currentPosition);

                localRefreshTime++;
                // With the counter starting at 0, five messages run: e.g. 30 becomes 31, 32, 33,
                // 34, 35. The fifth step does not re-post; it hands tick updates back to
                // updateSeektime instead.
                if (localRefreshTime < 5) {
                    Message msgbyjie = new Message();
                    data.putInt("key",currentPosition);
                    msgbyjie.obj = data;
                    msgbyjie.what = refresh_1;
                    sendMessageDelayed(msgbyjie, 1000);
                }else{
                    LogsUtil.i("MUZO-UI", "SpotifyPlayControlFragment update onStopTrackingTouch refresh UI.");
                    enableUpdateTimeTime(true);
                }
            }
        }
    };


    /**
     * Registers songcast only while resumed and redraws the whole screen from the device state on
     * every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The flag stops a second registration of the same receiver when resume runs again without
        // a pause. onPause unregisters and clears it.
        if (!isRegsited) {
            // IntentFilter matches actions by exact string. The trailing and doubled spaces are
            // part of these action names and must agree with the senders and with the equals
            // checks in songcast.
            IntentFilter filter = new IntentFilter();
            filter.addAction("play medium update ");
            filter.addAction("volume update ");
            filter.addAction("album info update ");
            filter.addAction("album cover update ");
            filter.addAction("tracksource update ");
            filter.addAction("total time update ");
            filter.addAction("tick time update ");
            filter.addAction("play status update");
            filter.addAction("play mode update ");
            filter.addAction("alias   update");
            filter.addAction("all status   update");
            filter.addAction("mute update ");
            filter.addAction("play controller volume bar hide");
            filter.addAction("volume button open and update infos");

			/*Android 13 and above: registerReceiver with flag.*/
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getActivity().registerReceiver(songcast, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(songcast, filter);
            }
            isRegsited = true;
        }
        // Clearing the user-click window lets updateViewPlayStatus draw the device's real status
        // right away instead of waiting out the 2-second hold left from a click before the pause.
        bUserClick = false;
        updateStartPlayStatusTime = 0;
        updateUIAll();
    }

    /**
     * Tracks whether songcast is currently registered. It is read and written only by onResume and
     * onPause.
     */
    boolean isRegsited = false;

    /**
     * Unregisters songcast here, not in onDestroy, so broadcasts do not reach the fragment while
     * it is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isRegsited) {
            getActivity().unregisterReceiver(songcast);
            isRegsited = false;
        }
    }

    /**
     * On becoming visible, the full redraw runs 200 ms later through uihd. updateUIAll re-checks
     * getActivity, so a fragment detached in the meantime draws nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            uihd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateUIAll();
                }
            }, 200);
        }
    }

    //广播接受者
    BroadcastReceiver songcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Dispatches the registered actions. Only tick time and volume get narrow refreshes.
            // The volume-bar hide action calls changeCoverPositionByCoverClick. Every other
            // registered action repaints everything through updateUIAll.
            String action = intent.getAction();

            // The volume-button action is registered but returns at once. Mute is handled before
            // the device null check because updateVolumeMuteStatus already treats a null device as
            // unmuted.
            if (action.equals("volume button open and update infos")) {
                return;
            } else if (action.equals("mute update ")) {
                updateVolumeMuteStatus(getDeviceInfoExt());
                return;
            }

            DeviceInfoExt dev = getDeviceInfoExt();
            if (dev == null) {
                return;
            }

            // Tick and volume broadcasts take narrow paths, so frequent position updates do not
            // re-run the cover, title and button redraws that updateUIAll performs.
            if (action.equals("tick time update ")) {
                updateSeektime(dev);
            } else if (action.equals("volume update ")) {
                updateCurrentVolume(dev);
            } else if (action.equals("play controller volume bar hide")) {
                changeCoverPositionByCoverClick();
            } else {
                updateUIAll();
            }
        }
    };


    /**
     * Full redraw entry point used by resume, visibility, broadcasts and unhandled observer
     * messages. It needs an activity, a current device, Spotify play mode and a SpotifyAlbumInfo;
     * any missing condition ends it early.
     */
    private void updateUIAll() {
        if (getActivity() == null) {
            return;
        }

        DeviceInfoExt dev = getDeviceInfoExt();
        if (dev == null) {
            LogsUtil.i("BasePlayView", Second_Tag + " updateUIAll --- deviceInfoExt == null");
            return;
        }
        // When the device has left Spotify play, nothing is drawn here. The device is handed to
        // mSDKHelper.changePlayView, if present, to choose another play view.
        if (!dev.isSpotifyPlay()) {
            LogsUtil.i("BasePlayView", Second_Tag + " updateUIAll --- is not SpotifyPlay");
            if (ZentaliaApplication.me.mSDKHelper != null) {
                ZentaliaApplication.me.mSDKHelper.changePlayView(getActivity(), dev);
            }
            return;
        }

        // This check must stay ahead of toggleEnableViews, which casts albumInfo to
        // SpotifyAlbumInfo and would throw ClassCastException otherwise.
        if (!(dev.albumInfo instanceof SpotifyAlbumInfo)) {
            LogsUtil.i("BasePlayView", Second_Tag + " updateUIAll --- deviceInfoExt.albumInfo is not SpotifyAlbumInfo");
            return;
        }

        // Asks other listeners to refresh their header and bottom alias displays alongside this
        // screen's title.
        if (getActivity() != null) {
            getActivity().sendBroadcast(new Intent("ct header alias"));
            getActivity().sendBroadcast(new Intent("bottom alias"));
        }
        // Each updater reads from dev independently. The mute update at the end fetches the device
        // again rather than reusing dev.
        updateAliasTitle();
        updateAlbumInfo(dev, "onResume");
        updateSeektime(dev);
        updateCurrentVolume(dev);
        toggleEnableViews(dev);
        updateViewPlayStatus(dev);
        updateSongCover(dev);
        updateViewPlayMode(dev);
        updateVolumeMuteStatus(getDeviceInfoExt());
        updateMoreBtn();
    }

    /**
     * Created in onCreate and set to null in onDestroy. bindSlots adds its dismiss listener only
     * when it exists. The operate button calls getUserInfo on it without a null check.
     */
    DlgPlayViewMore dlgPlayViewMore;

    /**
     * Shows the device name in the header, with a group icon and a slave count when slaves exist.
     * It also sets the header's top margin to the width_24 dimension in place on every call.
     */
    private void updateAliasTitle() {
        if (vtitle == null) {
            return;
        }

        View statusbar = cview.findViewById(com.quavorio.bar.app.R.id.play_view_header);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) statusbar.getLayoutParams();
        param.topMargin = mResources.getDimensionPixelSize(com.quavorio.bar.app.R.dimen.width_24);

        DeviceItem item = getCurrentDevic();
        if (item == null) {
            vtitle.setText("");
            return;
        }

        String name = item.Name;
        String nameSuffix = "";
        // An all-blank Name falls back to ssidName. A blank ssidName becomes an empty string, e.g.
        // Name "  " with ssidName "Spk1" shows "Spk1".
        if (name.trim().length() == 0) {
            name = item.ssidName;
            if (name.trim().length() == 0) {
                name = "";
            }
        }
        Drawable drawable = SkinResourcesUtils.getDrawable("icon_plyctrl_device_muzo2_new_single");
        // With slaves the single-device icon is swapped for the group icon and a count is
        // appended. Example: "Spk1" with 2 slaves shows "Spk1  +2". A null or empty slave list
        // leaves the plain name.
        List<DeviceItem> slaves = WASlaveListDeviceManager.me().getSlaveDevicesByDeviceUUID(item.uuid);
        if (slaves != null && slaves.size() > 0) {
            drawable = SkinResourcesUtils.getDrawable("icon_plyctrl_device_muzo2_new");
            nameSuffix = "  +" + slaves.size();
        }

        // setCompoundDrawablesRelative draws with the drawable's existing bounds. Without this
        // call the icon would have empty bounds and not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        vtitle.setText(name + nameSuffix);
        vtitle.setCompoundDrawablesRelative(drawable, null, null, null);
    }

    /**
     * 更新专辑信息
     */
    private void updateAlbumInfo(DeviceInfoExt dev, String source) {
        DeviceInfoExt dev1 = dev;

        // vsource is hidden when there is no track source and the play medium is empty, "UNKNOWN"
        // or "NONE". Example: empty source with medium "NONE" hides it; any non-empty source shows
        // it.
        if (StringUtils.isEmpty(dev1.getDlnaTrackSource())
                && (StringUtils.isEmpty(dev1.getDlnaPlayMedium())
                || dev1.getDlnaPlayMedium().equals("UNKNOWN")
                || dev1.getDlnaPlayMedium().equals("NONE"))) {
            vsource.setVisibility(View.INVISIBLE);
            vsonglist.setVisibility(View.INVISIBLE);
        } else {
            vsource.setVisibility(View.VISIBLE);
            vsonglist.setVisibility(View.VISIBLE);
        }
        // Whatever the branch above chose, vsonglist ends up hidden here, so only vsource follows
        // the check.
        vsonglist.setVisibility(View.INVISIBLE);
        if (vsongname != null) {
            String name = dev1.albumInfo.title;
            if (TextUtils.isEmpty(name)) {
                name = "";
            }

            // setText runs only when the title actually changed, so repeated album notifications
            // for the same track leave the view untouched.
            String oldname = vsongname.getText().toString();
            if (oldname == null || !oldname.equals(name)) {
                vsongname.setText(name);
            }
        }

        if (vsongsingername != null) {
            String source1 = dev1.getDlnaTrackSource();
            String artist = dev1.albumInfo.artist;
            // For a TuneIn source on a Chinese-language phone, the artist line is replaced by the
            // skin string playview_tunein.
            if (IPlayQueueTypeImpl.isExtTuneRadio(source1) && UserPhoneInfo.isLanguageZH()) {
                artist = SkinResourcesUtils.getString("playview_tunein");
            }

            // The album is appended to the artist with a comma. Example: artist "A" and album "B"
            // give "A, B"; an empty artist gives just "B"; both empty give "".
            String album = AlbumInfoUtil.getSpotifyAlbumName(dev1);
            if (!TextUtils.isEmpty(album)) {
                if (!TextUtils.isEmpty(artist)) {
                    artist += ", " + album;
                } else {
                    artist = album;
                }
            }

            if (TextUtils.isEmpty(artist))
                artist = "";
            vsongsingername.setText(artist);
        }

    }

    /**
     * Time of the last play-status redraw accepted while bUserClick is set. Setting it to 0 makes
     * the next call pass the 2-second check immediately.
     */
    private long updateStartPlayStatusTime = 0;
    /**
     * Re-entry guard for updateSeektime. It is set at entry and cleared after the seek bar update,
     * before the touch-area expansion.
     */
    private boolean bupdateTime = false;

    /**
     * Description 根据状态更新 seekbar
     *
     * @param dev
     */
    private void updateSeektime(DeviceInfoExt dev) {
        // Needs the device and all three time views; any null leaves the display unchanged. Tick
        // and total are both in seconds.
        if (dev == null || vtimetotal == null || vtimetick == null || vtimeseeker == null)
            return;

        if (bupdateTime)
            return;
        bupdateTime = true;

        long tick = dev.getDlnaTickTime();
        long total = dev.getDlnaTotalTime();
        String seektick = vtimetick.getText().toString();
        String seektotal = vtimetotal.getText().toString();

        // When the device reports tick equal to total, the shown tick label is trusted instead,
        // unless it already equals the total label. Example: tick = total = 200 with the label at
        // 70 s: 70 + 1 < 200, so the device tick is rewritten to 70. A label at 199 or 200, or
        // matching labels, zero both values.
        if (tick == total) {
            if (!seektick.trim().equals(seektotal.trim())) {
                tick = DlnaPlayerStatus.fromTimeString(seektick);
                if (tick + 1 < total) {
                    dev.setDlnaTickTime(tick);
                } else {
                    tick = 0;
                    total = 0;
                }
            } else {
                tick = 0;
                total = 0;
            }
        }

        // A tick past the total, e.g. 250 of 240, is treated like no track and both become 0.
        if (tick > total) {
            tick = 0;
            total = 0;
        }

        vtimetotal.setText(DlnaPlayerStatus.getTimeTotal(total));
        // The bar's max is set in seconds, so progress units match tick values directly.
        vtimeseeker.setMax((int) total);
        if (shouldUpdateTickTime) {
            // skip small forward differences so the progress does not jump back
            int deltavalue = (int) (vtimeseeker.getProgress() - tick);
            if (deltavalue <= 0 || deltavalue > 2) {
                vtimeseeker.setProgress((int) tick);
                vtimetick.setText(DlnaPlayerStatus.getTimeTick(tick));
                updateRemainTimeTick(tick);
            }
        }
        bupdateTime = false;

        // Re-applied on every call, outside the guard, so the enlarged touch areas follow any
        // layout change of the bar and the collapse button.
        ViewUtil.expandSeekBarTouchArea(vtimeseeker);
        ViewUtil.expandTouchArea(vcollapse);
    }
    /**
     * Shows the remaining time as a negative value computed from the device total. Example: total
     * 240, tick 60 shows "-" plus the getTimeTick form of 180. A total of 0 shows "00:00".
     */
    private void updateRemainTimeTick(long tick) {
        DeviceInfoExt dev = getDeviceInfoExt();
        if (dev == null)
            return;

        long total = dev.getDlnaTotalTime();
        if (vtimeremaintotal == null)
            return;

        if (total == 0) {
            vtimeremaintotal.setText("00:00");
        } else {
            vtimeremaintotal.setText("-" + DlnaPlayerStatus.getTimeTick(total - tick));
        }
    }

    /**
     * Description 设置能否操作seekbar
     *
     * @param dev
     */
    private void toggleEnableViews(DeviceInfoExt dev) {
        // Sets which transport controls are usable. It starts from a baseline of everything
        // visible with the seek bar enabled, then narrows it.
        if (dev == null)
            return;

        String medium = dev.getDlnaPlayMedium();
        setSeekbarEnable(true);

        // Restores the normal seek thumb first. The Spotify branch below swaps in a transparent
        // one when seeking is not offered.
        vtimeseeker.setThumb(ZentaliaApplication.mResources.getDrawable(com.quavorio.bar.app.R.drawable.selector_plyctrl_seektime_thum_muzo2_new));

        if (isSpotifyPodcast()) {
            vsongmode.setVisibility(View.VISIBLE);
            vsongmore.setVisibility(View.VISIBLE);
        } else {
            vsongmode.setVisibility(View.VISIBLE);
            vsongmore.setVisibility(View.VISIBLE);
        }
        vsongprev.setVisibility(View.VISIBLE);
        vsongplay.setVisibility(View.VISIBLE);
        vsongnext.setVisibility(View.VISIBLE);

        // In Spotify play the time bar is disabled with an invisible thumb, and prev and next are
        // hidden. Mode and more stay visible only for podcasts. The cast throws unless albumInfo
        // is a SpotifyAlbumInfo, which updateUIAll checks first.
        if (dev.isSpotifyPlay()) {
            SpotifyAlbumInfo spotifyAlbumInfo = ((SpotifyAlbumInfo) dev.albumInfo);

            setSeekbarEnable(false);
            vtimeseeker.setThumb(ZentaliaApplication.mResources.getDrawable(com.quavorio.bar.app.R.drawable.transparent));
            if (isSpotifyPodcast()) {

            } else {
                vsongmode.setVisibility(View.INVISIBLE);
                vsongmore.setVisibility(View.INVISIBLE);
            }
            vsongprev.setVisibility(View.INVISIBLE);
            vsongnext.setVisibility(View.INVISIBLE);
        } else {
            vsongmode.setVisibility(View.INVISIBLE);
            vsongmore.setVisibility(View.INVISIBLE);
            vsongprev.setVisibility(View.INVISIBLE);
            vsongplay.setVisibility(View.INVISIBLE);
            vsongnext.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Description 根据状态更新是否能播放
     *
     * @param dev
     */
    private void updateViewPlayStatus(DeviceInfoExt dev) {

        // After a user click the device status is ignored for 2 seconds. Trace: the click sets the
        // timestamp to 0, so its own call passes (now − 0 > 2000) and stamps now. Echoes within
        // 2000 ms return here, and the delayed runnable clears bUserClick and redraws.
        if (bUserClick) {
            long time = System.currentTimeMillis();
            if (time - updateStartPlayStatusTime <= 2000) {
                return;
            } else {
                updateStartPlayStatusTime = time;
            }
        }
        vsongplay.setPadding(0, 0, 0, 0);
        // With no device the play icon falls back to the paused drawable.
        if (dev == null || vsongplay == null) {
            updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
            return;
        }

        String status = dev.getDlnaPlayStatus();
        // A null or empty status is treated like no device and shows the paused drawable.
        if (status == null || status.length() <= 0) {
            updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
            return;
        }
        vsongplay.setPadding(0, 0, 0, 0);

        // Once a status exists the header title is disabled and drawn at 40% alpha, so tapping it
        // does nothing.
        vtitle.setEnabled(false);
        vtitle.setAlpha(0.4f);

        // Only "PLAYING" selects the cvtplay drawable. "STOPPED", "PAUSED_PLAYBACK" and any
        // unlisted status select the cvtpaused drawable.
        if (status.equals("STOPPED")) {
            updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
        } else if (status.equals("PLAYING")) {
            updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtplay_muzo2);
        } else if (status.equals("PAUSED_PLAYBACK")) {
            updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
        } else if (status.equals("TRANSITIONING")) {
            // During "TRANSITIONING" the button gets width_12 padding, a static background and an
            // animated GIF loaded into it by Glide. updatePlayBtnTheme clears that background
            // again for the other states.
            int pad = ZentaliaApplication.me.getResources().getDimensionPixelSize(com.quavorio.bar.app.R.dimen.width_12);
            vsongplay.setPadding(pad, pad, pad, pad);

            vsongplay.setBackgroundResource(R.drawable.icon_play_transitioning_muzo2);
            Glide.with(vsongplay.getContext())
                    .asGif()
                    .load(Integer.valueOf(R.drawable.play_transitioning_muzo2))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(vsongplay);
        } else {
            updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
        }
        // Prev and next icons are refreshed on every call that gets past the early returns.
        updatePrevBtnTheme(R.drawable.select_icon_playtrl_cvtprev_muzo2);
        updateNextBtnTheme(R.drawable.select_icon_playtrl_cvtnext_main_muzo2);

    }


    /**
     * Description 更新当前歌曲 封面
     * @param dev
     */
    private void updateSongCover(DeviceInfoExt dev) {
        LogsUtil.i("BasePlayView", "updateSongCover");
        // With title, artist and album all empty, the default cover is shown and listeners get a
        // null cover. Otherwise albumArtURI is requested even when it is null, and a null or
        // failed load also ends in the default image.
        if( TextUtils.isEmpty(dev.albumInfo.title)
                && TextUtils.isEmpty(dev.albumInfo.artist)
                && TextUtils.isEmpty(dev.albumInfo.album)){
            showDefCover();
            notifyUpdateSongCover(null);
            return;
        }else {
            requestCover(dev.albumInfo.albumArtURI);
        }
    }


    /**
     * Description 根据状态更新播放模式
     *
     * @param dev
     */
    private void updateViewPlayMode(DeviceInfoExt dev) {
        if (dev == null) {
            return;
        }
        // Podcasts use the two side buttons for fast-back and fast-forward icons. Other Spotify
        // play draws the icons for the current loop mode through updatePlayModeX.
        if (isSpotifyPodcast()) {
            updateIconTheme(R.drawable.select_icon_playtrl_fastback_spotify_muzo2, vsongmode);
            updateIconTheme(R.drawable.select_icon_playtrl_fastforward_spotify_muzo2, vsongmore);
        } else if (isSpotifyPlay()) {
            updatePlayModeX(dev);
        }
    }

    /**
     * desc:    设置歌曲进度条的样式
     */
    private void updateSeekerTheme() {
        // Builds a layered progress drawable for the time bar: semi-transparent white for the
        // background and secondary layers, white for progress.
        if (vtimeseeker == null) {
            return;
        }
        Drawable gray = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.gray));
        Drawable gray1 = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.gray));
        Drawable orange = new ColorDrawable(GlobalUIConfig.color_hight);
        Drawable white = new ColorDrawable(android.graphics.Color.WHITE);
        // ScaleDrawable with width scale 1 and height scale -1 scales only horizontally by its
        // level. SeekBar sets that level from the progress, so the white part grows from the left
        // with progress.
        ScaleDrawable progress = new ScaleDrawable(orange, Gravity.LEFT, 1, -1);
        ScaleDrawable progress1 = new ScaleDrawable(white, Gravity.LEFT, 1, -1);
        Drawable shape = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.color_transwhite));
        Drawable shape1 = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.color_transwhite));
        Drawable[] arrayOfDrawable = new Drawable[]{shape, shape1, progress1};//非进度,第二进度,进度
        LayerDrawable localLayerDrawable = new LayerDrawable(arrayOfDrawable);
        // The layer ids are how SeekBar finds the background, secondary and progress layers.
        // Without them the progress would not be drawn as a fill.
        localLayerDrawable.setId(0, android.R.id.background);
        localLayerDrawable.setId(1, android.R.id.secondaryProgress);
        localLayerDrawable.setId(2, android.R.id.progress);
        // The new drawable has no bounds until the next layout. Copying the old bounds lets it
        // draw correctly right away.
        Rect bounds = vtimeseeker.getProgressDrawable().getBounds();
        vtimeseeker.setProgressDrawable(localLayerDrawable);
        vtimeseeker.getProgressDrawable().setBounds(bounds);

    }

    private void updateVolumeMuteStatus(DeviceInfoExt dev) {
        // Only a desired-mute value of exactly "1" counts as muted. Null, "0" or anything else
        // shows the normal volume icon.
        if (dev == null || !"1".equals(dev.getDlnaDesireMute())) {
            updateVolumeBarIconTheme(R.drawable.icon_channel_vol2);
            return;
        }

        // The muted icon comes from the skin. A lookup result of -1 means it is absent, and the
        // normal icon is used instead.
        int imgId = SkinResourcesID.getDrawableId("icon_mute_channel_vol2");
        if (imgId == -1) {
            updateVolumeBarIconTheme(R.drawable.icon_channel_vol2);
        } else {
            updateVolumeBarIconTheme(imgId);
        }
    }

    /**
     * Switches the volume area between fixed and adjustable based on DeviceProperty.volum_control.
     * The value 1 hides and disables the seeker, greys its thumb and the volume icon, and shows
     * vfixed_volume. Any other value restores the seeker with normal colors and hides
     * vfixed_volume.
     */
    private void updateVolumeFixed() {
        DeviceProperty ds = getDeviceStatus();
        if (ds == null) {
            return;
        }

        if (ds.volum_control == 1) {
            if (vvolseeker != null) {
                vvolseeker.setVisibility(View.GONE);
                vvolseeker.setEnabled(false);

                String res = "plyctrl_volume_operate_muzo2_new";
                int disableColor = GlobalUIConfig.color_btn_disable;
                Drawable thumb = SkinResourcesUtils.getSingleTintDrawable(res, disableColor);
                vvolseeker.setThumb(thumb);
                // updateVolSeekerStyle reads isEnabled, so it must run after setEnabled for the
                // progress layer to get the matching color.
                updateVolSeekerStyle();
            }

            if (volumebar != null) {
                int normalColor = GlobalUIConfig.color_btn_disable;
                int pressColor = GlobalUIConfig.color_btn_disable;
                Drawable drawable = SkinResourcesUtils.getDrawable("icon_channel_vol2");
                ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(normalColor, pressColor);
                if (colorStateList != null) {
                    drawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
                }
                volumebar.setImageDrawable(drawable);
            }

            if (vfixed_volume != null) {
                vfixed_volume.setVisibility(View.VISIBLE);
            }
        } else {
            if (vvolseeker != null) {
                vvolseeker.setVisibility(View.VISIBLE);
                vvolseeker.setEnabled(true);

                String res = "plyctrl_volume_operate_muzo2_new";
                int normalColor = GlobalUIConfig.color_playctrl_btn_normal;
                Drawable thumb = SkinResourcesUtils.getSingleTintDrawable(res, normalColor);
                vvolseeker.setThumb(thumb);
                updateVolSeekerStyle();
            }

            if (volumebar != null) {
                volumebar.setEnabled(true);
                int normalColor = GlobalUIConfig.color_playctrl_btn_normal;
                int pressColor = GlobalUIConfig.color_playctrl_btn_press;
                Drawable drawable = SkinResourcesUtils.getDrawable("icon_channel_vol2");
                ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(normalColor, pressColor);
                if (colorStateList != null) {
                    drawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
                }
                volumebar.setImageDrawable(drawable);
            }

            if (vfixed_volume != null) {
                vfixed_volume.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Looked up in initView. updateVolumeFixed shows it only while volum_control is 1.
     */
    private RelativeLayout vfixed_volume;

    /**
     * desc:    设置音量条的样式
     */
    private void updateVolSeekerStyle() {
        // Same layered construction as updateSeekerTheme. The progress layer is white while the
        // seeker is enabled and the disable color while it is not.
        if (vvolseeker == null) {
            return;
        }
        Drawable gray = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.gray));
        Drawable gray1 = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.gray));
        Drawable progressOrange = new ScaleDrawable(new ColorDrawable(GlobalUIConfig.color_hight), Gravity.LEFT, 1, -1);
        Drawable progressWhite = new ScaleDrawable(new ColorDrawable(android.graphics.Color.WHITE), Gravity.LEFT, 1, -1);

        Drawable progressShape = progressWhite;
        if (!vvolseeker.isEnabled()) {
            progressShape = new ScaleDrawable(new ColorDrawable(GlobalUIConfig.color_btn_disable), Gravity.LEFT, 1, -1);
        }

        Drawable shape = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.color_transwhite));
        Drawable shape1 = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.color_transwhite));

        Drawable[] arrayOfDrawable = new Drawable[]{shape, shape1, progressShape};
        LayerDrawable localLayerDrawable = new LayerDrawable(arrayOfDrawable);
        localLayerDrawable.setId(0, android.R.id.background);
        localLayerDrawable.setId(1, android.R.id.secondaryProgress);
        localLayerDrawable.setId(2, android.R.id.progress);
        Rect bounds = vvolseeker.getProgressDrawable().getBounds();
        vvolseeker.setProgressDrawable(localLayerDrawable);
        // Bounds are copied across for the same reason as in updateSeekerTheme.
        vvolseeker.getProgressDrawable().setBounds(bounds);
    }


    /**
     * Set at drag start when the device has slaves. While true, the volume listener ignores
     * sendVolume, onSeekChanged and onSeekStop, because the group volume dialog takes over.
     */
    boolean isTouchMultiDevEvent = false;
    /**
     * Receives volume seeker events from VolumeSeekListenerImpl. It decides per drag whether to
     * send the volume directly or hand off to the group volume dialog.
     */
    ISendVolumeListener mSendVolumeListener = new ISendVolumeListener() {
        @Override
        public void sendVolume(int vol) {
            if (isTouchMultiDevEvent) {
                return;
            }

            sendVolumeToDevice(vol);
        }

        @Override
        public void onSeekStop() {
            if (isTouchMultiDevEvent) {
                return;
            }

            DeviceItem deviceItem = getCurrentDevic();
            if (deviceItem != null) {
                deviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(false);//可更新ui
                deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }
            // Tells other screens to redraw their drag-dependent UI now that the drag has ended.
            ZentaliaApplication.me.sendBroadcast(new Intent("Action_Update_DragUI_All"));
        }

        @Override
        public void onSeekStart() {
            DeviceProperty deviceProperty = getDeviceStatus();
            if (deviceProperty == null) {
                return;
            }

            // Reset on every drag start, so a device that lost its slaves since the last drag goes
            // back to direct volume sending.
            isTouchMultiDevEvent = false;
            List<DeviceItem> sItemList = WASlaveListDeviceManager.me().getSlaveDevicesByDeviceUUID(deviceProperty.uuid);
            if (sItemList != null && sItemList.size() > 0) {
                isTouchMultiDevEvent = true;

                DlgOperateGroupDevice.OperateItemParam param = new DlgOperateGroupDevice.OperateItemParam();
                param.type = DlgOperateGroupDevice.GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP;
                // For a grouped device the drag opens the group volume dialog for the current
                // device instead of changing the master volume alone.
                MultiDeviceItemsHelper.clickGroupVolume(getActivity(), ZentaliaApplication.me.CurrentDevice, param);
            }
        }

        @Override
        public void onSeekChanged() {
            if (isTouchMultiDevEvent) {
                return;
            }

            DeviceItem deviceItem = getCurrentDevic();
            if (deviceItem != null) {
                deviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);//不要更新ui 跟新延时时间
                // Restarting the timer on each change keeps its delay window open for as long as
                // the user keeps dragging.
                deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }
        }
    };

    @Override
    public void initView() {
        vcollapse = (Button) cview.findViewById(com.quavorio.bar.app.R.id.vcollapse);
        vimg_album_rect1 = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vihr_img);
        vsource = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsource);
        vtime_layout = (RelativeLayout) cview.findViewById(com.quavorio.bar.app.R.id.vsong_timebox);
        btn_brand = (Button) cview.findViewById(com.quavorio.bar.app.R.id.vbtn_back);
        vtitle = (TextView) cview.findViewById(com.quavorio.bar.app.R.id.vtitle);
        if (btn_brand != null) {
            btn_brand.setText(SkinResourcesUtils.getString("app_title"));
            btn_brand.setVisibility(View.GONE);
        }
        vtimetick = (TextView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_timetick);
        vtimetotal = (TextView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_timetotal);
        vtimeseeker = (SeekBar) cview.findViewById(com.quavorio.bar.app.R.id.vseek_time);
        vsongmode = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_mode);
        vsongprev = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_prev);
        vsongplay = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_play);
        vsongnext = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_next);
        vsongmore = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_more);
        vcontent = (LinearLayout) cview.findViewById(com.quavorio.bar.app.R.id.vcontent);
        vsongoperate = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_operate_more);
        vtimeremaintotal = (TextView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_remaining_timetotal);
        vdevice_select_volbox = (RelativeLayout) cview.findViewById(com.quavorio.bar.app.R.id.vdevice_select_volbox);
        vvolbox = cview.findViewById(com.quavorio.bar.app.R.id.vvolbox);
        // volumeButton is bound to the vfavorite id and hidden at once. It stays invisible, but
        // changeCoverPosition and updateTheme still change its icon.
        volumeButton = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vfavorite);
        volumebar = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vvolume_bar);
        vvolseeker = (SeekBar) cview.findViewById(com.quavorio.bar.app.R.id.vseek_vol);

        vfixed_volume = (RelativeLayout) cview.findViewById(com.quavorio.bar.app.R.id.vfixed_volume);
        vcontent_body = (LinearLayout) cview.findViewById(com.quavorio.bar.app.R.id.vcontent_body);
        if (volumeButton != null) {
            volumeButton.setVisibility(View.INVISIBLE);
        }
        // Optional overlay; setSeekbarEnable uses it when present instead of toggling the seek
        // bar's own enabled state.
        seekbar_enable = cview.findViewById(com.quavorio.bar.app.R.id.seekbar_enable);
        vsongsingername = (TextView) cview.findViewById(com.quavorio.bar.app.R.id.vsinger_name);
        vsongname = (TextView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_name);
        // vsonglist is bound to the vsong_list_preset id, and vsong_list_preset to the vsong_list
        // id. vsonglist is the one bindSlots wires to doPreset.
        vsonglist = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_list_preset);


        vsong_list_preset = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_list);
        if (vsong_list_preset != null) {
            vsong_list_preset.setVisibility(View.INVISIBLE);
        }

        // Both style calls need the seek bars found above and mResources from onCreate.
        updateSeekerTheme();
        updateVolSeekerStyle();
    }

    /**
     * If the layout has no seekbar_enable overlay, the seek bar itself is enabled or disabled.
     * Otherwise the bar is left enabled and the overlay is shown to block it, or hidden to free
     * it.
     */
    private void setSeekbarEnable(boolean enable) {
        if (null == seekbar_enable) {
            vtimeseeker.setEnabled(enable);
        } else if (enable) {
            seekbar_enable.setVisibility(View.GONE);
        } else {
            seekbar_enable.setVisibility(View.VISIBLE);
        }
    }

    long lastClickTime = 0;

    @Override
    public void bindSlots() {
        vcollapse.setOnClickListener(vsongCtrlListener);
        vsongmore.setOnClickListener(vsongCtrlListener);
        vsongmode.setOnClickListener(vsongCtrlListener);
        vsongnext.setOnClickListener(vsongCtrlListener);
        vsongplay.setOnClickListener(vsongCtrlListener);
        vsongprev.setOnClickListener(vsongCtrlListener);
        btn_brand.setOnClickListener(vsongCtrlListener);
        vcontent.setOnClickListener(vsongCtrlListener);

        vsonglist.setOnClickListener(vsongCtrlListener);
        vtitle.setOnClickListener(vsongCtrlListener);
        vimg_album_rect1.setOnClickListener(vsongCtrlListener);
        if (vsongoperate != null) {
            vsongoperate.setOnClickListener(vsongCtrlListener);
        }
        // When the device status is known, its uuid is passed to VolumeSeekListenerImpl. Otherwise
        // the listener is built without one.
        if (vvolseeker != null) {
            DeviceProperty deviceProperty = getDeviceStatus();
            if (deviceProperty != null) {
                vvolseeker.setOnSeekBarChangeListener(new VolumeSeekListenerImpl(true, deviceProperty.uuid, mSendVolumeListener));
            } else {
                vvolseeker.setOnSeekBarChangeListener(new VolumeSeekListenerImpl(mSendVolumeListener));
            }
        }
        vtimeseeker.setOnSeekBarChangeListener(timeSeekListener);
        bindImageTouchListener();

        cview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                // Returning true consumes every touch on the root view, so none passes to views
                // underneath.
                return true;
            }

        });// 防止卡顿时穿透屏幕点击下面有反应

        // Heights are zero before the first layout, so the album size is computed in the first
        // global-layout callback. The listener then removes itself so later layouts keep that
        // size.
        cview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                setAlbumImageSize();
                cview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

        });

        // Dismissing the more dialog stops its countdown, so the timer does not keep running after
        // the popup closes.
        if (null != dlgPlayViewMore) {
            dlgPlayViewMore.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    dlgPlayViewMore.stopCutDownTime();
                }
            });
        }
    }

    /**
     * Gesture state shared by the album image and the content body, both of which feed
     * onTouchEvent. fActionPos holds the down position and is -1 between gestures.
     */
    float[] fActionPos = new float[2];
    final boolean[] isClick = new boolean[1];
    boolean bResponseMoveEvent = false;
    boolean bResponseClick = false;

    /**
     * Both touch listeners return true, so each view keeps getting MOVE and UP for the gesture it
     * started.
     */
    private void bindImageTouchListener() {
        if (vcontent_body == null) {
            return;
        }
        vimg_album_rect1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onTouchEvent(v, event);
                return true;
            }
        });

        vcontent_body.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onTouchEvent(v, event);
                return true;
            }
        });

    }

    /**
     * Tells a downward swipe, which closes the activity, apart from a tap. A tap on the album
     * image opens the app.
     */
    private void onTouchEvent(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isClick[0] = false;
                bResponseClick = true;
                bResponseMoveEvent = false;
                fActionPos[0] = event.getX();
                fActionPos[1] = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                // A downward swipe needs less than 50 px of horizontal movement and more than 80
                // px downward. Example: down at (100, 200), move to (120, 300): dx 20, dy 100, so
                // the activity finishes. Moving up the same distance does not count.
                if(Math.abs(x - fActionPos[0]) <50f && Math.abs(y - fActionPos[1]) > 80f&&y>=fActionPos[1]  ){
                    bResponseMoveEvent = true;
                    bResponseClick = false;
                    if(getActivity()!=null) {
                        getActivity().finish();
                    }
                }else  if ((Math.abs(x - fActionPos[0]) < 1f && Math.abs(y - fActionPos[1]) < 1f)) {
                    isClick[0] = true;
                    bResponseClick = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if(v == vimg_album_rect1 ){
                    // Only the album image opens the app on release. After a swipe, bResponseClick
                    // is false and bResponseMoveEvent true, so it opens only if isClick was set by
                    // an earlier near-still move.
                    if(isClick[0] ||bResponseClick|| !bResponseMoveEvent){
                        onClickAlbumRect();
                    }
                }
                bResponseClick = false;
                bResponseMoveEvent = false;
                fActionPos[0] = -1;
                fActionPos[1] = -1;
                break;
        }
    }



    /**
     * Applies a volume from the seeker to the current device. A master also pushes the same value
     * to every slave found by findSlaveDeviceByRouter.
     */
    private void sendVolumeToDevice(int sendSalveVol) {
        DeviceItem dev = getCurrentDevic();
        if (dev == null) {
            return;
        }
        DeviceInfoExt dii = dev.devInfoExt;
        DlnaServiceProvider sp = ZentaliaApplication.me.GetCurrentServerProvider();
        int vol = dii.getDlnaCurrentVolume();
        // For a master, each slave's local volume is set first. Its
        // SlaveDeviceAction.setSlaveVolume call is posted through uihd, one runnable per slave.
        // Then the master's own local value is stored and sent over DLNA when a provider exists.
        if (dev.pendSlave.equals("master")) {
            List<DeviceItem> master_slaves = WASlaveListDeviceManager.me().findSlaveDeviceByRouter(dev.uuid);
            for (final DeviceItem dei : master_slaves) {
                DeviceInfoExt poDIE = dei.devInfoExt;
                int m_vol = poDIE.getDlnaCurrentVolume();
                poDIE.setDlnaCurrentVolumeByLocal(sendSalveVol);
                // 设置slave的主从音量
                final int slaveVolume = sendSalveVol;
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        SlaveDeviceAction.setSlaveVolume(dev, dei, slaveVolume);
                    }
                });
            }
            dii.setDlnaCurrentVolumeByLocal(sendSalveVol);
            if (sp != null) {
                sp.makeDlnaSetVolume(sendSalveVol);
            }
        } else if (ZentaliaApplication.me.isWifiConnectAP) {

        } else {
            // When isWifiConnectAP is true nothing is stored or sent. Otherwise the volume is
            // stored locally and sent to the current provider, if any.
            dii.setDlnaCurrentVolumeByLocal(sendSalveVol);
            if (sp != null) {
                sp.makeDlnaSetVolume(sendSalveVol);
            }
        }
    }

    /**
     * Shows the group volume from MultiDeviceItemsHelper when the device has slaves, and the
     * device's own current volume otherwise.
     */
    private void updateCurrentVolume(DeviceInfoExt dev) {
        if (vvolseeker == null) {
            return;
        }
        DeviceProperty deviceProperty = getDeviceStatus();
        if (deviceProperty == null) {
            return;
        }

        List<DeviceItem> sItemList = WASlaveListDeviceManager.me().getSlaveDevicesByDeviceUUID(deviceProperty.uuid);
        if (sItemList != null && sItemList.size() > 0) {
            vvolseeker.setProgress(MultiDeviceItemsHelper.getGroupVolume(getCurrentDevic()));
        } else {
            vvolseeker.setProgress(dev.getDlnaCurrentVolume());
        }
    }

    private void updateVolumeBtnTheme(int iconid) {
        updateIconTheme(iconid, volumeButton);
    }

    private void updateVolumeBarIconTheme(int iconId) {
        updateIconTheme(iconId, volumebar);
    }

    /**
     * Description 切换音量框的显示
     */
    private void changeCoverPosition() {
        // Toggles the volume box and its button icon. Opening it schedules volumeTask to close it
        // after 5 seconds. Any earlier pending close is removed first, so rapid toggles do not let
        // an old timer close a newly opened box. A box in INVISIBLE state is left alone.
        if (uihd != null) {
            uihd.removeCallbacks(volumeTask);
        }
        if (vvolbox != null) {
            if (vvolbox.getVisibility() == View.VISIBLE) {
                vvolbox.setVisibility(View.GONE);
                updateVolumeBtnTheme(R.drawable.select_icon_playtrl_cvtmore_vol_main);
            } else if (vvolbox.getVisibility() == View.GONE) {
                vvolbox.setVisibility(View.VISIBLE);
                updateVolumeBtnTheme(R.drawable.select_icon_playtrl_cvtmore_vol_highlighted);
                if (uihd != null) {
                    uihd.postDelayed(volumeTask, 5000);
                }
            }

        }
    }

    /**
     * Auto-close for the volume box scheduled by changeCoverPosition. It restores the normal
     * volume-button icon.
     */
    Runnable volumeTask = new Runnable() {

        @Override
        public void run() {
            if (vvolbox != null) {
                vvolbox.setVisibility(View.GONE);
            }
            updateVolumeBtnTheme(R.drawable.select_icon_playtrl_cvtmore_vol_main);
        }
    };

    /**
     * Makes the album image square with side equal to the smaller of the container height and the
     * screen width. Example: height 900 and width 1080 give 900 × 900; height 1400 and width 1080
     * give 1080 × 1080.
     */
    private void setAlbumImageSize() {
        if (getActivity() == null) {
            return;
        }
        RelativeLayout rl_album_catalog = (RelativeLayout) cview.findViewById(com.quavorio.bar.app.R.id.rl_images);
        int albumHeight = rl_album_catalog.getHeight();
        int deviceWidth = getResources().getDisplayMetrics().widthPixels;
        int album_max_len = albumHeight > deviceWidth ? deviceWidth : albumHeight;
        RelativeLayout.LayoutParams albumParams = (RelativeLayout.LayoutParams) vimg_album_rect1.getLayoutParams();
        albumParams.width = album_max_len;
        albumParams.height = album_max_len;
        vimg_album_rect1.setLayoutParams(albumParams);
    }

    /**
     * Flips the desired mute from the stored value, where "1" means muted. It sends the new value
     * when a provider exists, and stores it locally either way so the icon can follow before the
     * device reports back.
     */
    private void onClickMuteBtn() {
        DeviceItem deviceItem = getCurrentDevic();
        if (deviceItem == null) {
            return;
        }

        DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
        if (deviceInfoExt == null) {
            return;
        }

        boolean isMute = "1".equals(deviceInfoExt.getDlnaDesireMute());
        isMute = !isMute;

        DlnaServiceProvider dp = ZentaliaApplication.me.getCurrentServiceProvider();
        if (dp != null) {
            dp.makeDlnaSetMute(isMute);
        }

        deviceInfoExt.setDlnaDesireMute(isMute ? "1" : "0");
    }

    /**
     * Description 点击专辑封面
     */
    private void onClickAlbumRect() {
        // Opens the installed app when the package manager can resolve its launch intent.
        // Otherwise it falls back to an ACTION_VIEW intent for the app's store page.
        PackageManager packageManager = ZentaliaApplication.me.getApplicationContext().getPackageManager();
        String packageName = "com.spotify.music";
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (null != intent) {
            startActivity(intent);
        } else {
            intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse("https://play.google.com/store/apps/details?id=com.spotify.music");
            intent.setData(content_url);
            startActivity(intent);
        }
    }

    /**
     * Set by a play-button click for 2 seconds so updateViewPlayStatus keeps the optimistic icon.
     * onResume and the delayed runnable clear it.
     */
    private boolean bUserClick = false;
    /**
     * Single click handler for all control views, dispatched by identity. It does nothing when
     * there is no current device.
     */
    View.OnClickListener vsongCtrlListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DeviceItem deviceItem = getCurrentDevic();
            if (deviceItem == null || v == null) {
                return;
            }

            DeviceInfoExt content = deviceItem.devInfoExt;
            if (v == vsongmode) {
                // The two side buttons have two meanings: seek back and forward 15 s for podcasts,
                // or step the loop mode in either direction in other Spotify play.
                if (isSpotifyPodcast()) {
                    seekBackward();
                } else if (isSpotifyPlay()) {
                    changePlayModeLeft();
                }

            } else if (v == vsongmore) {
                if (isSpotifyPodcast()) {
                    seekForward();
                } else if (isSpotifyPlay()) {
                    changePlayModeRight();
                }

            } else if (v == volumebar) {
                onClickMuteBtn();
            } else if (v == volumeButton) {
                changeCoverPosition();
            } else if (v == vcontent) {
                changeCoverPositionByCoverClick();

            } else if (v == vsongprev) {
                // Previous is throttled by mPreviousDelayedTimer: a press inside its window is
                // dropped, an accepted one restarts it. Next has no such check.
                if (!content.mPreviousDelayedTimer.isValidate()) {
                    return;
                }
                content.mPreviousDelayedTimer.updateStartTime();
                ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPrevious();
            } else if (v == vsongnext) {
                ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaNext();
            } else if (v == vsongplay) {
                if (deviceItem == null) {
                    return;
                }

                // Play toggles between playing and paused. STOPPED and PAUSED_PLAYBACK send play,
                // PLAYING sends pause, and any other state sends nothing and keeps the status. The
                // expected status is stored locally, the button is redrawn now, and the 2-second
                // user-click window starts.
                deviceItem.devInfoExt.mPausePlayDelayedTimer.updateStartTime();
                String currentState = content.getDlnaPlayStatus();
                String desiredState;
                if (currentState.equals("STOPPED")) {
                    desiredState = "PLAYING";
                    ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPlay();
                } else if (currentState.equals("PLAYING")) {
                    desiredState = "PAUSED_PLAYBACK";
                    ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPause();
                } else if (currentState.equals("PAUSED_PLAYBACK")) {
                    desiredState = "PLAYING";
                    ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPlay();
                } else {
                    desiredState = currentState;
                }
                content.setDlnaPlayStatusByLocal(desiredState);
                updateStartPlayStatusTime = 0;
                bUserClick = true;
                updateViewPlayStatus(content);
                uihd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bUserClick = false;
                        updateViewPlayStatus(content);
                    }
                }, 2000);
            } else if (v == btn_brand) {
                if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(getActivity())) {
                    ZentaliaApplication.me.mSDKHelper.openMenu(getActivity(), true);
                }
            } else if (v == vsonglist) {
                doPreset();
            } else if (v == vcollapse) {
                if (getActivity() != null)
                    getActivity().finish();
            } else if (v == vtitle) {
                if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(getActivity())) {
                    ZentaliaApplication.me.mSDKHelper.openRTMenu(getActivity(), true);
                }
            } else if (v == vimg_album_rect1) {
                onClickAlbumRect();
            } else if (v == vsongoperate) {
                // Opens the more dialog anchored on the root view. It needs dlgPlayViewMore, which
                // onDestroy sets to null.
                dlgPlayViewMore.getUserInfo(getActivity(), cview);
            }

        }
    };

    /**
     * Seeks on release of the time bar. Periodic tick updates are suspended while the bar is
     * dragged.
     */
    SeekBar.OnSeekBarChangeListener timeSeekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            long nPrg = vtimeseeker.getProgress();
            LogsUtil.i("MUZO-UI", "SpotifyPlayControlFragment update onStopTrackingTouch: " + nPrg);
            try {
                DlnaServiceProvider sp = ZentaliaApplication.me.getCurrentServiceProvider();
                if (sp != null) {
                    // Releasing at the very end skips to the next track instead of seeking.
                    // Example: max 240 and progress 240 send next; progress 239 seeks to 239. A
                    // max of 0 always seeks.
                    if (nPrg == vtimeseeker.getMax() && nPrg != 0) {
                        sp.makeDlnaNext();
                    } else {
                        sp.makeDlnaSeek((int) nPrg);
                    }
                    // Tells the provider to skip its next status and position refreshes, so a
                    // stale position does not snap the bar back just after the seek.
                    sp.ignoreRefreshPlayStatus();
                    sp.ignoreRefreshGetPosition();
                }
            } catch (Exception e) {

            } finally {
                // Runs even if the commands throw: shows the released position, re-enables tick
                // updates and stores the tick locally. It also reopens the progress timers so
                // later updates can reach the UI.
                vtimetick.setText(DlnaPlayerStatus.getTimeTick(nPrg));
                DeviceInfoExt dev = getDeviceInfoExt();
                enableUpdateTimeTime(true);
                if (dev != null) {
                    dev.setDlnaTickTimeByLocal(nPrg);
                    dev.mProgressAutoDelayedTimer.updateStartTime();
                    dev.mProgressAutoDelayedTimer.setRefreshTime(false);//可更新ui

                    dev.mProgressDelayedTimer.setRefreshTime(false);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Stops updateSeektime from moving the bar under the finger. The timers are switched
            // to hold UI refreshes only when a provider exists.
            enableUpdateTimeTime(false);
            DlnaServiceProvider sp = ZentaliaApplication.me.getCurrentServiceProvider();
            if (sp != null) {
                sp.ignoreRefreshPlayStatus();
                sp.ignoreRefreshGetPosition();

                DeviceInfoExt dev = getDeviceInfoExt();
                if (dev != null) {
                    dev.mProgressDelayedTimer.setRefreshTime(true);
                    dev.mProgressAutoDelayedTimer.setRefreshTime(true);
                }
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

    };

    private void changeCoverPositionByCoverClick() {

    }

    @Override
    public void initUtils() {
        updateTheme();
    }

    /**
     * Ignores a null drawable or a missing button, leaving the current background.
     */
    private void updateBrandBtn(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        if (btn_brand == null) {
            return;
        }
        btn_brand.setBackground(drawable);
    }

    private void updateCollapseBtn(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        if (vcollapse == null) {
            return;
        }
        vcollapse.setBackground(drawable);
    }

    /**
     * Sets the default look: loop-list icon on the more button, the total-time label hidden in
     * favor of the remaining-time label, and tinted brand, collapse, more and volume icons.
     */
    private void updateTheme() {
        updateIconTheme(R.drawable.select_icon_playtrl_cvtlooplist_main, vsongmore);
        if (vtimetotal != null) {
            vtimetotal.setVisibility(View.GONE);
        }
        if (vtimeremaintotal != null) {
            vtimeremaintotal.setVisibility(View.VISIBLE);
        }

        updateMoreBtn();
        updateAllBrandButton();
        updateCollapseBtnColor();
        updateVolumeBarIconTheme(R.drawable.icon_channel_vol2);
        updateVolumeBtnTheme(R.drawable.select_icon_playtrl_cvtmore_vol_main);
    }



    /**
     * Replaces the brand button text with a tinted back drawable: normal color at rest, gray when
     * pressed. It is left untinted if no color state list is produced.
     */
    private void updateAllBrandButton() {
        if (btn_brand != null) {

            btn_brand.setText("");
            int id = com.quavorio.bar.app.R.drawable.play_home_back_select;
            Drawable drawable = mResources.getDrawable(id);
            drawable = SkinResourcesUtils.getWrapDrawable(drawable);

            int normal = GlobalUIConfig.color_normal;
            int pressed = GlobalUIConfig.color_gray;
            ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(normal, pressed);
            if (colorStateList != null) {
                drawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
            }

            updateBrandBtn(drawable);
        }
    }

    /**
     * Same wrap-and-tint treatment as the brand button, applied to the collapse button's
     * background.
     */
    private void updateCollapseBtnColor() {
        if (vcollapse != null) {
            int id = R.drawable.select_playcontroll_view_collapse_muzo2;
            Drawable drawable = mResources.getDrawable(id);
            drawable = SkinResourcesUtils.getWrapDrawable(drawable);

            int normal = GlobalUIConfig.color_normal;
            int pressed = GlobalUIConfig.color_gray;
            ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(normal, pressed);
            if (colorStateList != null) {
                drawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
            }

            updateCollapseBtn(drawable);
        }
    }

    /**
     * Clears the brand button text and sets the back drawable without tinting.
     */
    private void updateTeufelUITheme() {
        if (btn_brand != null) {
            btn_brand.setText("");
            Drawable drawablerighta = getResources().getDrawable(com.quavorio.bar.app.R.drawable.play_home_back_select);
            btn_brand.setBackground(drawablerighta);
        }
    }

    /**
     * Uses the skin drawable audioplay_playhome_024_default as the brand button background. It
     * dereferences btn_brand without a null check.
     */
    private void updateThemeAudioPro() {
        btn_brand.setText("");
        Drawable drawablerighta = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "audioplay_playhome_024_default");
        btn_brand.setBackgroundDrawable(drawablerighta);
    }

    /**
     * Swaps the brand background and turns the title into a wrap-width image-only label using skin
     * drawables. A missing title drawable keeps the old background.
     */
    private void updateThemeSoundlogic() {
        btn_brand.setText("");
        Drawable drawablerighta = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "global_012_default_varo");
        btn_brand.setBackgroundDrawable(drawablerighta);
        vtitle.setText("");
        Drawable draw = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "devicemanage_devicehome_009");
        if (draw != null) {
            vtitle.setBackground(draw);
        }

        RelativeLayout.LayoutParams vlayout = (RelativeLayout.LayoutParams) vtitle.getLayoutParams();
        vlayout.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        vtitle.setLayoutParams(vlayout);
    }

    /**
     * Same title treatment as updateThemeSoundlogic with a different skin drawable, leaving the
     * brand button alone.
     */
    private void updateThemeTuneBox() {
        vtitle.setText("");
        Drawable draw = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "select_icon_playctrl_device");
        if (draw != null) {
            vtitle.setBackground(draw);
        }
        RelativeLayout.LayoutParams vlayout = (RelativeLayout.LayoutParams) vtitle.getLayoutParams();
        vlayout.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        vtitle.setLayoutParams(vlayout);
    }

    /**
     * Loads a cover bitmap unless the same URI is already current. It records the URI as current
     * and clears the default-cover flag, so a later showDefCover is not skipped.
     */
    private void requestCover(String uri) {
        if (uri != null && uri.equals(currImageUrl)) {
            return;
        }
        bshowDefault = false;
        currImageUrl = uri;
        final String imageUrl = uri;
        XGlide.loadBitmap(uri, new LoadingCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // Results are applied only if their URI is still the current one. A slow load for
                // an earlier track therefore cannot replace a newer cover.
                if (TextUtils.equals(imageUrl, currImageUrl))
                    refreshAlbumImage(bitmap, vimg_album_rect1);
            }

            @Override
            public void onFailure(Throwable e) {
                if (TextUtils.equals(imageUrl, currImageUrl))
                    refreshAlbumImage(null, vimg_album_rect1);
            }
        });
    }

    /**
     * Reports the bitmap, or null, to cover listeners and resets the blur background. It then sets
     * the image on uihd's thread. A null bitmap loads the default album image through
     * BigPictureLoader.
     */
    private void refreshAlbumImage(final Bitmap bitmap, final ImageView target) {
        if (target == null) {
            return;
        }

        if (this.getActivity() == null) {
            return;
        }
        notifyUpdateSongCover(bitmap);
        notifyUpdateBlurBackground(null);
        uihd.post(new Runnable() {
            @Override
            public void run() {
                int imageid = getDefaultAlbumImage();
                if (bitmap == null) {
                    BigPictureLoader.loadImage(target, getActivity(), imageid);
                } else {
                    target.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Sets an icon on a button, wrapped for tinting. The tint depends on which button it is.
     * Non-positive ids, a missing view or a null drawable leave the view unchanged.
     */
    private void updateIconTheme(int iconid, ImageView target) {
        if (iconid <= 0) {
            return;
        }
        if (target == null) {
            return;
        }
        Drawable drawable = mResources.getDrawable(iconid);
        if (drawable == null) {
            return;
        }


        drawable = SkinResourcesUtils.getWrapDrawable(drawable);
        if (drawable == null) {
            return;
        }

        // The more button is always tinted normal or pressed; its normal color switches to the
        // disable color when it is disabled.
        if (target == vsongmore) {
            int normal = GlobalUIConfig.color_playctrl_btn_normal;
            int pressed = GlobalUIConfig.color_playctrl_btn_press;

            // 如果是不可点击的按钮,选用disable 颜色
            if(!target.isEnabled()){
                normal = GlobalUIConfig.color_btn_disable;
            }
            ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(normal, pressed);
            if (colorStateList != null) {
                drawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
            }
        } else if (target == vsongmode) {

            if (!target.isEnabled()) {
                int normal = GlobalUIConfig.color_btn_disable;
                int pressed = GlobalUIConfig.color_btn_disable;
                ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(normal, pressed);
                if (colorStateList != null) {
                    drawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
                }
            }
        } else if (target == volumebar) {

            // The volume icon uses normal and pressed colors, both replaced by the disable color
            // when it is disabled. Any other target gets the wrapped drawable untinted.
            int normal = GlobalUIConfig.color_playctrl_btn_normal;
            int pressed = GlobalUIConfig.color_playctrl_btn_press;

            if (!target.isEnabled()) {
                normal = GlobalUIConfig.color_btn_disable;
                pressed = GlobalUIConfig.color_btn_disable;
            }
            ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(normal, pressed);
            if (colorStateList != null) {
                drawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
            }
        }

        if (drawable != null) {
            target.setImageDrawable(drawable);
        }
    }

    private void updateSonglistBtnTheme(int iconid) {
        updateIconTheme(iconid, vsonglist);
    }




    /**
     * The background is cleared first so a TRANSITIONING background from updateViewPlayStatus does
     * not stay behind the new icon.
     */
    private void updatePlayBtnTheme(int iconid) {
        if (null != vsongplay) {
            vsongplay.setBackground(null);
        }
        updateIconTheme(iconid, vsongplay);
    }

    private void updatePrevBtnTheme(int iconid) {
        updateIconTheme(iconid, vsongprev);
    }

    private void updateNextBtnTheme(int iconid) {
        updateIconTheme(iconid, vsongnext);
    }

    /**
     * Maps the device's play mode to a pair of icons: shuffle-style on the mode button and
     * repeat-style on the more button, each either tinted or themed normally. Example for newer
     * firmware: mode 3 gives a tinted shuffle icon and an untinted loop-list icon.
     */
    private void updatePlayModeX(DeviceInfoExt dev) {
        if (vsongmode == null || vsongmore == null) {
            return;
        }
        int shuffle_spotify_id = R.drawable.icon_playtrl_cvtshuffle_spotify;
        int repeat_spotify_id = R.drawable.icon_playtrl_cvtlooplist_spotify;
        int repeat_single_spotify_id = R.drawable.icon_playtrl_cvtloopsingle_spotify;
        int repeat_list_id = R.drawable.icon_playtrl_cvtlooplist;
        int shuffle_local_id = R.drawable.icon_playtrl_cvtshuffle;

        int new_shuffle_spotify_id = R.drawable.icon_playtrl_cvtshuffle_spotify_muzo2;
        int new_repeat_spotify_id = R.drawable.icon_playtrl_cvtlooplist_spotify_muzo2;
        int new_repeat_single_spotify_id = R.drawable.icon_playtrl_cvtloopsingle_spotify_muzo2;
        int new_repeat_list_id = R.drawable.icon_playtrl_cvtlooplist_muzo2;
        int new_shuffle_local_id = R.drawable.icon_playtrl_cvtshuffle_muzo2;

        int loopStatus = dev.getDlnaPlayMode();

        // upnp_version 1005 and above also knows modes 1 and 5. An unknown mode is stored locally
        // as 0 and drawn as mode 0.
        if (dev.upnp_version >= 1005) {
            switch (loopStatus) {
                case 0:
                    updatePlayModeX(new_shuffle_local_id, false, new_repeat_spotify_id, true);
                    break;
                case 1:
                    updatePlayModeX(new_shuffle_local_id, false, new_repeat_single_spotify_id, true);
                    break;
                case 2:
                    updatePlayModeX(new_shuffle_spotify_id, true, new_repeat_spotify_id, true);
                    break;
                case 3:
                    updatePlayModeX(new_shuffle_spotify_id, true, new_repeat_list_id, false);
                    break;
                case 4:
                    updatePlayModeX(new_shuffle_local_id, false, new_repeat_list_id, false);
                    break;
                case 5:
                    updatePlayModeX(new_shuffle_spotify_id, true, new_repeat_single_spotify_id, true);
                    break;
                default:
                    dev.setDlnaPlayModeByLocal(0);
                    updatePlayModeX(new_shuffle_local_id, false, new_repeat_spotify_id, true);
                    break;
            }
        } else {
            switch (loopStatus) {
                case 0:
                    updatePlayModeX(new_shuffle_local_id, false, new_repeat_spotify_id, true);
                    break;
                case 2:
                    updatePlayModeX(new_shuffle_spotify_id, true, new_repeat_spotify_id, true);
                    break;
                case 3:
                    updatePlayModeX(new_shuffle_spotify_id, true, new_repeat_list_id, false);
                    break;
                case 4:
                    updatePlayModeX(new_shuffle_local_id, false, new_repeat_list_id, false);
                    break;
                default:
                    dev.setDlnaPlayModeByLocal(0);
                    updatePlayModeX(new_shuffle_local_id, false, new_repeat_spotify_id, true);
                    break;
            }
        }

    }

    /**
     * Left press toggles between paired modes. From 1005: 0↔2, 1↔5, 3↔4. Older: 0↔2, 3↔4. Example:
     * mode 1 becomes 5 on newer firmware. An unlisted mode is sent unchanged. The new mode is
     * sent, stored locally and redrawn at once; mLoopModeDelayedTimer is restarted before and
     * after the switch.
     */
    synchronized void changePlayModeLeft() {
        DeviceInfoExt dev = getDeviceInfoExt();
        if (dev == null) {
            return;
        }
        dev.mLoopModeDelayedTimer.updateStartTime();

        int loopStatus = dev.getDlnaPlayMode();

        if (dev.upnp_version >= 1005) {
            switch (loopStatus) {
                case 0:
                    loopStatus = 2;
                    break;
                case 1:
                    loopStatus = 5;
                    break;
                case 2:
                    loopStatus = 0;
                    break;
                case 3:
                    loopStatus = 4;
                    break;
                case 4:
                    loopStatus = 3;
                    break;
                case 5:
                    loopStatus = 1;
                    break;
            }
        } else {
            switch (loopStatus) {
                case 0:
                    loopStatus = 2;
                    break;
                case 2:
                    loopStatus = 0;
                    break;
                case 3:
                    loopStatus = 4;
                    break;
                case 4:
                    loopStatus = 3;
                    break;
            }
        }

        dev.mLoopModeDelayedTimer.updateStartTime();
        DlnaServiceProvider sp = ZentaliaApplication.me.GetCurrentServerProvider();
        sp.makeDlnaSetQueueLoopMode(loopStatus);
        dev.setDlnaPlayModeByLocal(loopStatus);
        updatePlayModeX(dev);
    }

    /**
     * Right press cycles within two groups of three. From 1005: 0→1→4→0 and 2→5→3→2. Older: 0↔4
     * and 2↔3. Example: mode 4 becomes 0. Unlisted modes pass through unchanged. Sending, storing
     * and redrawing follow the same sequence as changePlayModeLeft.
     */
    synchronized void changePlayModeRight() {
        DeviceInfoExt dev = getDeviceInfoExt();
        if (dev == null) {
            return;
        }
        dev.mLoopModeDelayedTimer.updateStartTime();//更新开始时间
        int loopStatus = dev.getDlnaPlayMode();

        if (dev.upnp_version >= 1005) {
            switch (loopStatus) {
                case 0:
                    loopStatus = 1;
                    break;
                case 1:
                    loopStatus = 4;
                    break;
                case 2:
                    loopStatus = 5;
                    break;
                case 3:
                    loopStatus = 2;
                    break;
                case 4:
                    loopStatus = 0;
                    break;
                case 5:
                    loopStatus = 3;
                    break;
            }
        } else {
            switch (loopStatus) {
                case 0:
                    loopStatus = 4;
                    break;
                case 2:
                    loopStatus = 3;
                    break;
                case 3:
                    loopStatus = 2;
                    break;
                case 4:
                    loopStatus = 0;
                    break;
            }
        }

        dev.mLoopModeDelayedTimer.updateStartTime();
        DlnaServiceProvider sp = ZentaliaApplication.me.GetCurrentServerProvider();
        sp.makeDlnaSetQueueLoopMode(loopStatus);
        dev.setDlnaPlayModeByLocal(loopStatus);
        updatePlayModeX(dev);
    }

    /**
     * A flag set to true tints that button's drawable with the fixed parsed color. A false flag
     * themes it through updateIconTheme.
     */
    private void updatePlayModeX(int localResId, boolean isLocalSpecial, int spotifyResId, boolean isSpotifySpecial) {
        if (isLocalSpecial) {
            Drawable normal_drawable = mResources.getDrawable(localResId);
            Drawable drawable = SkinResourcesUtils.getTintDrawable(normal_drawable, Color.parseColor("#1ED75F"));
            vsongmode.setImageDrawable(drawable);
        } else {
            updateIconTheme(localResId, vsongmode);
        }

        if (isSpotifySpecial) {
            Drawable normal_drawable = mResources.getDrawable(spotifyResId);
            Drawable drawable = SkinResourcesUtils.getTintDrawable(normal_drawable, Color.parseColor("#1ED75F"));
            vsongmore.setImageDrawable(drawable);
        } else {
            updateIconTheme(spotifyResId, vsongmore);
        }
    }



    /**
     * Sends a forward seek, then moves the shown tick 15 s ahead if that stays below the bar's
     * max. Example: progress 100 of 240 shows 115; progress 230 gives 245, so the label stays
     * unchanged.
     */
    private void seekForward() {
        DlnaServiceProvider sp = ZentaliaApplication.me.GetCurrentServerProvider();
        sp.makeDlnaSeekForward();

        long progress = vtimeseeker.getProgress();
        progress += 15;//秒
        if (progress < vtimeseeker.getMax() || progress == 0) {
            vtimetick.setText(DlnaPlayerStatus.getTimeTick(progress));
            DeviceInfoExt dev = getDeviceInfoExt();
            if (dev != null) {
                dev.setDlnaTickTimeByLocal(progress);
            }
        }
    }
    /**
     * Sends a backward seek, then moves the shown tick 15 s back if that stays at or above 0.
     * Example: progress 100 shows 85; progress 10 gives -5 and leaves the label unchanged.
     */
    private void seekBackward() {
        DlnaServiceProvider sp = ZentaliaApplication.me.GetCurrentServerProvider();
        sp.makeDlnaSeekBackward();

        long progress = vtimeseeker.getProgress();
        progress -= 15;//秒
        if (progress >= 0) {
            vtimetick.setText(DlnaPlayerStatus.getTimeTick(progress));
            DeviceInfoExt dev = getDeviceInfoExt();
            if (dev != null) {
                dev.setDlnaTickTimeByLocal(progress);
            }
        }
    }

    //选择预置模式
    private void doPreset() {
        // Presets the current Spotify queue, using subid as both title and queue name and the
        // cover URI as the image. It needs an activity and a current device.
        if (getActivity() == null) {
            return;
        }
        DeviceItem dev = getCurrentDevic();
        if (dev == null) {
            return;
        }
        PresetModeItem item = new PresetModeItem();
        item.activity = getActivity();
        item.parent = cview;
        item.search_id = 0;
        item.searchUrl = "";
        item.title = dev.devInfoExt.albumInfo.subid;
        item.search_page = 0;
        item.page_count = 0;
        item.strImgUrl = dev.devInfoExt.albumInfo.albumArtURI;
        item.albumlist = null;
        item.queueName = dev.devInfoExt.albumInfo.subid;
        item.sourceType = "SPOTIFY";
        item.isRadio = false;

        new PubPresetFuc().doPresetAlbumsNoBackup(item);
    }


    /**
     * Observer callback from AlbumMetadataUpdater. It routes each message type to the matching
     * narrow updater and posts the work through uihd so views are touched on that handler's
     * thread.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (getActivity() == null) {
            return;
        }
        if (uihd == null) {
            return;
        }

        final DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) {
            return;
        }

        if (arg instanceof MessageAlbumObject) {
            MessageAlbumType messageAlbumType = ((MessageAlbumObject) arg).getType();
            if (messageAlbumType.equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        updateAlbumInfo(deviceInfoExt, "from onUpdate");
                    }
                });
            } else if (messageAlbumType.equals(MessageAlbumType.TYPE_UPDATE_SEEKTIME)) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        updateSeektime(deviceInfoExt);
                    }
                });
            } else if (messageAlbumType.equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        updateViewPlayStatus(deviceInfoExt);
                    }
                });
            } else if (messageAlbumType.equals(MessageAlbumType.TYPE_UPDATE_VOLUME)) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        updateCurrentVolume(deviceInfoExt);
                    }
                });
            } else if (messageAlbumType.equals(MessageAlbumType.TYPE_UPDATE_ALIAS)) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        updateAliasTitle();
                        if (getActivity() != null) {
                            getActivity().sendBroadcast(new Intent("ct header alias"));
                            getActivity().sendBroadcast(new Intent("bottom alias"));
                        }
                    }
                });

            } else if (messageAlbumType.equals(MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG)
                    || messageAlbumType.equals(MessageAlbumType.TYPE_UPDATE_COVER)
                    ) {
                /*do nothing*/
            } else {
                // Any other message type gets a full redraw.
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        LogsUtil.i("MUZO-UI", "SpotifyPlayControlFragment update updateUIAll");
                        updateUIAll();
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(DlnaServiceProvider.FixVolumeEvent event) {
    }


    /**
     * Shows the default album image once per run of defaults. bshowDefault skips repeats until
     * requestCover clears it, and currImageUrl is reset so the next real URI is fetched again.
     */
    private void showDefCover() {
        if (bshowDefault)
            return;
        bshowDefault = true;
        currImageUrl = "";
        LogsUtil.i("BasePlayView", "showDefCover");
        uihd.post(new Runnable() {
            @Override
            public void run() {
                if (vimg_album_rect1 != null) {
                    int imageid = getDefaultAlbumImage();
                    vimg_album_rect1.setImageResource(imageid);
                }
            }
        });
        notifyUpdateBlurBackground(null);
    }

    /**
     * Default cover used by showDefCover and by refreshAlbumImage when no bitmap was loaded.
     */
    public int getDefaultAlbumImage() {
        return R.drawable.audioplay_playhome_001_spotify;
    }

    /**
     * Enables the preset button only when the album has a subid, since doPreset uses subid as the
     * preset title and queue name.
     */
    private void updatePresetStatus(DeviceInfoExt deviceInfoExt) {
        if (TextUtils.isEmpty(deviceInfoExt.albumInfo.subid)) {
            vsonglist.setEnabled(false);
        } else {
            vsonglist.setEnabled(true);
        }
    }

    private View seekbar_enable;

    /**
     * Tints the more button normal or pressed; its normal color switches to the disable color when
     * it is disabled.
     */
    private void updateMoreBtn() {
        if (vsongoperate != null) {
            Drawable drawable = ZentaliaApplication.me.getResources().getDrawable(R.drawable.plyctrl_more_btn_muzo2_new);
            int normal = GlobalUIConfig.color_playctrl_btn_normal;
            int pressed = GlobalUIConfig.color_playctrl_btn_press;
            if (!vsongoperate.isEnabled()) {
                normal = GlobalUIConfig.color_btn_disable;
            }
            ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(normal, pressed);
            if (colorStateList != null) {
                drawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
            }

            vsongoperate.setImageDrawable(drawable);
        }
    }

    /**
     * Tests bit pos of value, for positions 0 to 2 only. Example: value 5 (binary 101) gives true
     * for pos 0 and 2 and false for pos 1. Any pos of 3 or more gives false.
     */
    private boolean checkControlStatus(int value, int pos) {
        if (pos >= 3) {
            return false;
        }
        int temp = 1 << pos;
        return (value & temp) == temp;
    }

}
