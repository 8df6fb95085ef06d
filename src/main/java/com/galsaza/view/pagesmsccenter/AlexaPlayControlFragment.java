/*
 * Drives a full-screen play-control page for the current device, showing title, artist, cover art,
 * elapsed and remaining time, volume and transport buttons. Device state arrives three ways: a
 * broadcast receiver registered in onResume, the AlbumMetadataUpdater observer added in onCreate,
 * and EventBus events. Each of these routes into a focused update method or into the full
 * updateUIAll refresh, which reads the current device's DeviceInfoExt. User input goes to the
 * current DlnaServiceProvider, and the same value is written into DeviceInfoExt at once so the
 * screen changes before the device confirms. The root view cview is inflated once and reused;
 * initView must run before bindSlots and initUtils, which use the views it looks up.
 */
package com.galsaza.view.pagesmsccenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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

import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zentalia.app.LPMSConfig;
import com.zentalia.app.glide.XGlide;
import com.zentalia.callback.LoadingCallback;
import com.zentalia.linkplayamazonmusicsdk.LPMSAmazonMusicManager;
import com.zalsabex.SkinResourcesID;
import com.zalsabex.SkinResourcesUtils;
import com.views.view.CircleImageView;
import com.views.view.images.FastBlur;
import com.galsaza.R;
import com.galsaza.action.SlaveDeviceAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.model.albuminfo.AlbumMetadataUpdater;
import com.galsaza.model.albuminfo.MessageAlbumObject;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.alexa.AlexaAlbumInfo;
import com.galsaza.model.rightfrag_obervable.MessageDataItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.WASlaveListDeviceManager;
import com.galsaza.service.delayvolume.ISendVolumeListener;
import com.galsaza.service.delayvolume.VolumeSeekListenerImpl;
import com.galsaza.utils.MultiDeviceItemsHelper;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.ViewUtil;
import com.galsaza.utils.devmanager.LPDeviceManagerUtil;
import com.galsaza.utils.statusbar.SystemBarTintManager;
import com.galsaza.view.dlg.DlgOperateGroupDevice;
import com.galsaza.view.dlg.DlgPlayViewMore;
import com.galsaza.view.pagesmsccontent.musicttpod.BigPictureLoader;

import config.GlobalUIConfig;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AlexaPlayControlFragment extends BasePlayView implements IInitView, Observer {
    private static final String LOG_TAG = "AlexaPlayControlFragment";
    /**
     * Bit positions in the controls bitmask of the album info, tested by checkControlStatus as (1
     * << n). toggleEnableViews passes the *_VISIBLE positions 0, 2 and 4 and applies the result
     * through setEnabled, not through visibility.
     */
    private static final int BYTE_PLAY_VISIBLE = 0;
    private static final int BYTE_PLAY_ENABLE = 1;
    private static final int BYTE_PREV_VISIBLE = 2;
    private static final int BYTE_PREV_ENABLE = 3;
    private static final int BYTE_NEXT_VISIBLE = 4;
    private static final int BYTE_NEXT_ENABLE = 5;

    /**
     * 坑位说明： musicpanel
     * 0: 播放暂停控制 是否可见
     * 1: 播放暂停控制 是否可以点击
     * 2: 上一曲控制 是否可见
     * 3: 上一曲控制 是否可以点击
     * 4: 下一曲控制 是否可见
     * 5: 下一曲控制 是否可以点击
     */
    private boolean bBaiduMusic;    // 是否是百度云音乐 true or false
    /**
     * When either this flag or bBaiduMusic is true, toggleEnableViews enables play, previous and
     * next without reading the controls bitmask, and updateLeftSource picks a different source
     * icon name.
     */
    private boolean bTVSMusic;
    private LinearLayout vcontent;
    private Button vcollapse;
    private ImageView volumebar;
    private ImageView vsonglist;
    private TextView vsongsingername;
    private SeekBar vtimeseeker;
    private ImageView vsongnext;
    private ImageView vsongprev;
    private ImageView vsongplay;
    private TextView vsongname;
    private SeekBar vvolseeker;
    private View vvolbox;
    private TextView vtimetotal;
    private TextView vtimetick;
    private RelativeLayout vtime_layout;
    private ImageView vsubsource;
    private ImageView vshadow;
    private ImageView vshadowPercent;
    private ImageView vfavorite;
    private Button btn_brand;
    private TextView vtitle;
    private ImageView vsongmode;
    private ImageView vsongmore;
    private ImageView vsongoperate;
    private TextView mMusicQuality;
    private RelativeLayout rl_images = null;
    private CircleImageView vimg_border = null;
    private CircleImageView vimg_album = null;
    private ImageView vimg_album_rect1 = null;

    private TextView vtimeremaintotal;
    Resources mResources = null;
    private RelativeLayout vdevice_select_volbox;
    private ImageView iv_atmos;
    /**
     * Handler for posted UI work: cover and shadow refreshes, the delayed play-status repaint
     * after a click, the volume box auto-hide and per-slave volume commands. It is built with the
     * no-argument constructor, so it is bound to the looper of the thread that constructs the
     * fragment.
     */
    Handler uihd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Rotation commands understood by setRotateViewType, which forwards them to both circular
     * cover views.
     */
    private static final int ROTATE_TYPE_START = 1;
    private static final int ROTATE_TYPE_PAUSE = 2;
    private static final int ROTATE_TYPE_STOP = 3;
    private static final int ROTATE_TYPE_RESET = 4;
    /**
     * Cover layouts recorded in displayStyle; requestCover uses the value to choose which
     * ImageView receives the downloaded bitmap.
     */
    private static final int SHOW_DEFAULT = 0;
    private static final int SHOW_CUSTOM1 = 1;
    private static final int SHOW_CUSTOM2 = 2;
    private static final int SHOW_CUSTOM3 = 3;

    private RelativeLayout vfixed_volume;
    private View cview;

    /**
     * Message code for the one-second local tick step handled by refreshSeekBarHander.
     */
    private final int refresh_1 = 1;
    private final int refresh_2 = 2;

    /**
     * Counts local tick steps; once it reaches 5 the handler stops posting and turns tick updates
     * back on.
     */
    int localRefreshTime = 0;

    /**
     * Advances the time bar locally by one unit per message, reposting itself after 1000 ms. For
     * example, a message carrying key 30 sets the bar to 31, stores 31 in DeviceInfoExt and posts
     * key 31. The chain stops after five steps, when it calls enableUpdateTimeTime(true).
     */
    Handler refreshSeekBarHander = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == refresh_1) {
                Bundle bundle = (Bundle) msg.obj;
                int tick_time = (int) bundle.getInt("key", 0);

                LogsUtil.i("AlexaPlayControlFragment update local time: " + tick_time);
                int localTickTime = tick_time + 1;
                // Stopping here ends the chain: no further message is posted and the bar stays
                // where it is.
                if (!getDeviceInfoExt().getDlnaPlayStatus().equals("PLAYING"))
                    return;

                vtimeseeker.setProgress(localTickTime);
                // The local and the auto tick fields receive the same value, so both agree with
                // the bar.
                getDeviceInfoExt().setDlnaTickTimeByLocal(localTickTime);
                getDeviceInfoExt().setDlnaTickTimeByAuto(localTickTime);
                updateTimeTick(localTickTime);

                localRefreshTime++;

                if (localRefreshTime < 5) {
                    Message msg2 = new Message();
                    // The same Bundle is reused with the new tick, so the next step counts on from
                    // this value.
                    bundle.putInt("key", localTickTime);
                    msg2.obj = bundle;
                    msg2.what = refresh_1;
                    sendMessageDelayed(msg2, 1000);
                } else {
                    LogsUtil.i("MUZO-UI", "AlexaPlayControlFragment update onStopTrackingTouch refresh UI.");
                    enableUpdateTimeTime(true);
                }
            }
        }

    };


    /**
     * A time of exactly 0 is shown as "00:00" without formatting; any other value goes through
     * DlnaPlayerStatus.getTimeTick. The remaining-time label is refreshed from the same value.
     */
    private void updateTimeTick(long time) {
        if (vtimetick == null) return;
        if (time == 0) vtimetick.setText("00:00");
        else vtimetick.setText(DlnaPlayerStatus.getTimeTick(time));

        updateRemainTimeTick(time);
    }

    /**
     * Remaining time is total minus current with a leading minus sign: a total of 240 and a
     * current time of 30 give "-" followed by the formatted 210. A total of 0 shows "00:00"
     * instead.
     */
    private void updateRemainTimeTick(long curTime) {
        if (getDeviceInfoExt() == null) return;
        long totalTime = getDeviceInfoExt().getDlnaTotalTime();
        if (vtimeremaintotal == null) return;
        if (totalTime == 0) vtimeremaintotal.setText("00:00");
        else {
            vtimeremaintotal.setText("-" + DlnaPlayerStatus.getTimeTick(totalTime - curTime));
        }
    }


    /**
     * Pairs registerReceiver in onResume with unregisterReceiver in onPause, so the receiver is
     * registered at most once at a time and is not unregistered while it is not registered.
     */
    boolean isRegsited = false;
    /**
     * Dispatches on exact action strings. Several include trailing or doubled spaces, and each
     * must match both the sender's string and the filter built in onResume.
     */
    BroadcastReceiver songcast = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The skip-limit branch does not return, so after it the code continues into the
            // DeviceInfoExt section and, since the action matches neither tick nor volume, ends in
            // updateUIAll.
            if (action.equals("alexa pandora skip limit")) {

                DeviceItem dev = ZentaliaApplication.me.CurrentDevice;
                String skipLimitHint = intent.getStringExtra("skip_limit_hint");
                String uuid = intent.getStringExtra("uuid");
                // The hint is used only for an intent whose uuid equals the current device's uuid,
                // and only when the hint text is not empty.
                if (uuid != null && dev != null && uuid.equals(dev.uuid) && !TextUtils.isEmpty(skipLimitHint)) {
                    String type = "";
                    try {
                        // The hint is parsed as JSON only to read its type; if parsing fails or
                        // there is no "type" key, type stays "" and the toast is shown.
                        JSONObject hint = new JSONObject(skipLimitHint);
                        if (hint.has("type")) {
                            type = hint.getString("type");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The type is upper-cased before comparing, so "webvtt" and "WEBVTT" both
                    // suppress the toast.
                    if (TextUtils.equals("WEBVTT", type.toUpperCase())) {
                        // do nothing
                    } else {
                        // The toast shows the whole raw hint string, not a field taken from the
                        // JSON.
                        ZentaliaApplication.me.toastMessage(getActivity(), true, skipLimitHint);

                    }
                }
            } else if (action.equals("play controller volume bar hide")) {
                changeCoverPositionByCoverClick();
                return;
            } else if (action.equals("volume button open and update infos")) {
                return;
            } else if (action.equals("mute update ")) {
                updateVolumeMuteStatus(getDeviceInfoExt());
                return;
            }

            DeviceInfoExt deviceExt = getDeviceInfoExt();
            if (deviceExt == null) return;
            // Tick and volume broadcasts update only their own views; any other registered action
            // causes a full repaint.
            if (action.equals("tick time update ")) {
                updateSeektime(deviceExt);
            } else if (action.equals("volume update ")) {
                updateCurrentVolume(deviceExt);
            } else {
                LogsUtil.i("MUZO-UI", "AlexaPlayControl BroadcastReceiver updateUIAll");

                updateUIAll("BroadcastReceiver");
            }
        }
    };

    long autoTimer = 0;
    /**
     * With bUserClick, this time gates updateViewPlayStatus for 2000 ms after a play/pause tap, so
     * device status arriving in that window does not overwrite the locally set icon.
     */
    private long updateStartPlayStatusTime = 0;    // 更新播放状态开始的时间
    private boolean bUserClick = false;    // 用户点击标志

    /**
     * Stops the parent from intercepting the gesture, so dragging inside the volume box is not
     * taken over by an enclosing scroller. It returns false, so the touched view still handles the
     * event itself.
     */
    View.OnTouchListener viewTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        }
    };

    /**
     * Posted with a 5000 ms delay by changeCoverPosition; it hides the volume box and puts back
     * the normal volume-button icon.
     */
    Runnable volumeTask = new Runnable() {

        @Override
        public void run() {

            vvolbox.setVisibility(View.GONE);
            updateVolumeBtnTheme(R.drawable.select_icon_playtrl_cvtmore_vol);
        }
    };

    /**
     * Set in onSeekStart when the current device has slave devices. While it is true, sendVolume,
     * onSeekStop and onSeekChanged return at once, because group volume is handled through
     * MultiDeviceItemsHelper.clickGroupVolume instead of by this slider.
     */
    boolean isTouchMultiDevEvent = false;
    /**
     * Receives callbacks from the VolumeSeekListenerImpl attached to the volume slider in
     * bindSlots.
     */
    ISendVolumeListener mSendVolumeListener = new ISendVolumeListener() {

        @Override
        public void sendVolume(int volume) {
            if (isTouchMultiDevEvent) return;
            sendVolumeToDevice(volume);
        }

        @Override
        public void onSeekStop() {
            if (isTouchMultiDevEvent) return;
            DeviceItem dev = getCurrentDevic();
            if (dev != null) {
                // At the end of a drag the volume timer leaves refresh mode and restarts its
                // window; then a broadcast asks other screens to redraw their drag-related UI.
                dev.devInfoExt.mVolumeDelayedTimer.setRefreshTime(false);
                dev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }

            ZentaliaApplication.me.sendBroadcast(new Intent("Action_Update_DragUI_All"));
        }

        @Override
        public void onSeekStart() {
            DeviceProperty deviceProperty = getDeviceStatus();
            if (deviceProperty == null) return;
            isTouchMultiDevEvent = false;
            // 查询多组操作
            List<DeviceItem> listItems = WASlaveListDeviceManager.me().getSlaveDevicesByDeviceUUID(deviceProperty.uuid);
            if (listItems != null && listItems.size() > 0) {
                isTouchMultiDevEvent = true;
                DlgOperateGroupDevice.OperateItemParam param = new DlgOperateGroupDevice.OperateItemParam();
                param.type = DlgOperateGroupDevice.GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP;
                MultiDeviceItemsHelper.clickGroupVolume(getActivity(), ZentaliaApplication.me.CurrentDevice, param);
            }
        }

        @Override
        public void onSeekChanged() {
            if (isTouchMultiDevEvent) return;
            DeviceItem dev = getCurrentDevic();
            if (dev != null) {
                // During a drag each change keeps the volume timer in refresh mode and restarts
                // its window.
                dev.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
                dev.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }
        }

    };

    /**
     * Registers this fragment as an AlbumMetadataUpdater observer and an EventBus subscriber;
     * onDestroy removes both. onResume and onPause also register and unregister EventBus, guarded
     * by isRegistered.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 注册监听
        AlbumMetadataUpdater.me().addObserver(this);
        mResources = ZentaliaApplication.me.getResources();
        // Created here, before onCreateView runs, so the dismiss listener in bindSlots finds a
        // non-null dialog.
        dlgPlayViewMore = new DlgPlayViewMore(getActivity());
        // 注册
        EventBus.getDefault().register(this);
        LogsUtil.i("UI", "page=" + getClass().getSimpleName() + ":onCreate");
    }

    @Override
    public void onDestroy() {
        // 注销
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // 反注册
        AlbumMetadataUpdater.me().deleteObserver(this);
        dlgPlayViewMore = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached across view recreation. A reused view is first detached from
        // its old parent, because a View can have only one parent and adding it again would throw.
        if (cview == null) {
            cview = inflater.inflate(com.quavorio.bar.app.R.layout.frag_alexa_play_view_muzo2_new, null);
        } else {
            if (cview.getParent() != null) {
                ((ViewGroup) (cview.getParent())).removeView(cview);
            }
        }
        // These three run on every onCreateView, so views are looked up again and listeners,
        // including a new global layout listener, are attached again to the reused cview.
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void onResume() {
        super.onResume();

        // onPause unregisters EventBus, so it is registered again on every resume.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        //registe broadcast
        if (!isRegsited) {
            // These actions must match exactly the strings tested in songcast.onReceive, including
            // trailing and doubled spaces.
            IntentFilter filter = new IntentFilter();
            // player status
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

            // 歌曲跳过次数提醒 使用toast提醒
            filter.addAction("alexa pandora skip limit");

            // The flag form of registerReceiver is available from API 33; RECEIVER_NOT_EXPORTED
            // limits these actions to broadcasts from within this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getActivity().registerReceiver(songcast, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(songcast, filter);
            }
            isRegsited = true;
        }

        // Clears the click gate so the repaint on resume is not held back by a tap from before the
        // pause.
        bUserClick = false;
        updateStartPlayStatusTime = 0;
        updateUIAll("OnReume");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        // Guarded by isRegsited, because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        if (isRegsited) {
            getActivity().unregisterReceiver(songcast);
            isRegsited = false;
        }
    }

    SeekBar.OnSeekBarChangeListener timeSeekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        // Stops updateSeektime from moving the bar while the user drags, and tells the service and
        // both progress timers to hold off position and status refreshes.
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // 时间监听
            enableUpdateTimeTime(false);
            // service
            DlnaServiceProvider selectedService = ZentaliaApplication.me.getCurrentServiceProvider();
            if (selectedService != null) {
                selectedService.ignoreRefreshPlayStatus();
                selectedService.ignoreRefreshGetPosition();
                DeviceInfoExt devInfoExt = getDeviceInfoExt();
                if (devInfoExt != null) {
                    devInfoExt.mProgressDelayedTimer.setRefreshTime(true);
                    devInfoExt.mProgressAutoDelayedTimer.setRefreshTime(true);
                }
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Releasing at the bar's maximum skips to the next track instead of seeking: with max
            // 240, release at 240 sends makeDlnaNext, while release at 120 seeks to 120. A max of
            // 0 never counts as the end, so release at 0 seeks to 0.
            long cur = vtimeseeker.getProgress();
            LogsUtil.i("MUZO-UI", "AlexaPlayControlFragment update onStopTrackingTouch: " + cur);

            try {
                DlnaServiceProvider selectedService = ZentaliaApplication.me.getCurrentServiceProvider();
                if (selectedService != null) {
                    if (cur == vtimeseeker.getMax() && cur != 0) {
                        selectedService.makeDlnaNext();
                    } else {
                        selectedService.makeDlnaSeek((int) cur);
                    }

                    selectedService.ignoreRefreshPlayStatus();
                    selectedService.ignoreRefreshGetPosition();
                }
            } catch (Exception e) {
            } finally {
                vtimetick.setText(DlnaPlayerStatus.getTimeTick(cur));

                // 打开时间更新
                DeviceInfoExt devInfoExt = getDeviceInfoExt();

                enableUpdateTimeTime(true);
                if (devInfoExt != null) {
                    // Storing the dragged position locally means the next updateSeektime reads it
                    // instead of the position from before the drag.
                    devInfoExt.setDlnaTickTimeByLocal(cur);
                    devInfoExt.mProgressAutoDelayedTimer.updateStartTime();

                    devInfoExt.mProgressAutoDelayedTimer.setRefreshTime(false);
                    devInfoExt.mProgressDelayedTimer.setRefreshTime(false);
                }
            }
        }

    };

    /**
     * Debounce timestamp for the song-list button: a second tap within 1000 ms of the accepted one
     * is ignored.
     */
    long lastClickTime = 0;
    /**
     * 播放控制点击事件
     */
    View.OnClickListener vsongCtrlListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // One listener serves every control; the branch is chosen by comparing the clicked
            // view's identity with the fields.
            DeviceItem deviceItem = getCurrentDevic();
            if (deviceItem == null || v == null) return;
            final DeviceInfoExt devInfoExt = deviceItem.devInfoExt;
            if (v == vsongprev) {
                // Previous is accepted only while the delay timer reports valid; updateStartTime
                // then restarts its window, so rapid repeat taps are dropped.
                if (!deviceItem.devInfoExt.mPreviousDelayedTimer.isValidate()) return;
                deviceItem.devInfoExt.mPreviousDelayedTimer.updateStartTime();
                DlnaServiceProvider selectedService = ZentaliaApplication.me.GetCurrentServerProvider();
                selectedService.makeDlnaPrevious();
            } else if (v == vsongnext) {
                DlnaServiceProvider selectedService = ZentaliaApplication.me.GetCurrentServerProvider();
                selectedService.makeDlnaNext();
            } else if (v == vsongmore) {
                changeCoverPosition();
            } else if (v == volumebar) {
                onClickMuteBtn();
            } else if (v == vcontent) {
                changeCoverPositionByCoverClick();
            } else if (v == vsongplay) {
                if (deviceItem == null) return;
                deviceItem.devInfoExt.mPausePlayDelayedTimer.updateStartTime();

                // Toggle table: STOPPED and PAUSED_PLAYBACK send play and become PLAYING, PLAYING
                // sends pause and becomes PAUSED_PLAYBACK. Any other status, such as
                // TRANSITIONING, sends nothing and keeps its value.
                String playStatus = devInfoExt.getDlnaPlayStatus();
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

                // 本地处理
                devInfoExt.setDlnaPlayStatusByLocal(playStatus);

                // Setting the start time to 0 lets the next updateViewPlayStatus pass the gate
                // (now minus 0 exceeds 2000) and stamp the current time. Calls within the next
                // 2000 ms then return early. Example: tap at t, device update at t+500 ignored,
                // runnable at t+2000 clears the flag and repaints.
                updateStartPlayStatusTime = 0;
                bUserClick = true;
                updateViewPlayStatus(devInfoExt);

                uihd.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        bUserClick = false;
                        updateViewPlayStatus(devInfoExt);

                    }
                }, 2000);
            } else if (v == btn_brand) {
                // The brand button and the title open menus only when the host activity is the
                // music content pager activity.
                if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(getActivity()))
                    ZentaliaApplication.me.mSDKHelper.openMenu(getActivity(), true);
            } else if (v == vsonglist) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime > 1000) {
                    lastClickTime = currentTime;
                    // Opens the current play queue screen.
                    Intent it = new Intent(getActivity(), CurrPlayListActivity.class);
                    startActivity(it);
                }
            } else if (v == vfavorite) {

            } else if (v == vcollapse) {
                if (getActivity() != null)
                    getActivity().finish();

            } else if (v == vtitle) {
                if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(getActivity()))
                    ZentaliaApplication.me.mSDKHelper.openRTMenu(getActivity(), true);
            } else if (v == vsongoperate) {
                // Shows the more-options dialog anchored to the root view.
                dlgPlayViewMore.getUserInfo(getActivity(), cview);
            }
        }
    };


    DlgPlayViewMore dlgPlayViewMore;

    /**
     * Full repaint. If the medium fails isAlexaOrPandora, it hands the device to
     * mSDKHelper.changePlayView and returns; if the album info is not an AlexaAlbumInfo, it
     * returns without drawing. Otherwise it updates every part in the order below.
     */
    private void updateUIAll(String flag) {
        if (getActivity() == null) return;
        LogsUtil.i("BasePlayView", Second_Tag + " updateUIAll " + flag);
        final DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) {
            LogsUtil.i("BasePlayView", Second_Tag + " updateUIAll --- deviceInfoExt == null");
            return;
        }
        if (!deviceInfoExt.isAlexaOrPandora()) {

            LogsUtil.i("BasePlayView", Second_Tag + " updateUIAll --- is not AlexaOrPandora");
            if (ZentaliaApplication.me.mSDKHelper != null) {
                ZentaliaApplication.me.mSDKHelper.changePlayView(getActivity(), deviceInfoExt);
            }
            return;
        }
        if (!(deviceInfoExt.albumInfo instanceof AlexaAlbumInfo)) {
            LogsUtil.i("BasePlayView", Second_Tag + " updateUIAll --- deviceInfoExt.albumInfo is not AlexaAlbumInfo");
            return;
        }

        // Broadcasts that ask the header and bottom bar elsewhere to refresh the device alias.
        if (getActivity() != null) {
            getActivity().sendBroadcast(new Intent("ct header alias"));
            getActivity().sendBroadcast(new Intent("bottom alias"));
        }

        DeviceItem dev = getCurrentDevic();
        updateAliasTitle();
        updateAlbumInfo(deviceInfoExt, "onResume");
        updateSeektime(deviceInfoExt);
        updateCurrentVolume(deviceInfoExt);
        toggleEnableViews(deviceInfoExt);
        updateTrackSource(deviceInfoExt);
        updateViewPlayStatus(deviceInfoExt);
        // updateShowStyle must run before updateSongCover, because requestCover chooses its target
        // ImageView from the displayStyle set here.
        updateShowStyle();
        updateSongCover(deviceInfoExt);
        DeviceItem currentDevice = ZentaliaApplication.me.CurrentDevice;
        updateVolumeMuteStatus(getDeviceInfoExt());
        setDeviceUUID(deviceInfoExt.getDeviceUUID());

        updateMoreBtn();
    }

    /**
     * Title text is the device Name, falling back to ssidName when Name is blank, and to "" when
     * both are blank. A device leading slaves gets the group icon and a count suffix: "Kitchen"
     * with 2 slaves shows "Kitchen  +2".
     */
    private void updateAliasTitle() {
        if (vtitle == null) return;
        if (getActivity() == null) return;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cview.findViewById(com.quavorio.bar.app.R.id.play_view_header).getLayoutParams();
        // Changes the header's top margin in place to the width_24 dimension before the title is
        // updated.
        layoutParams.topMargin = mResources.getDimensionPixelSize(com.quavorio.bar.app.R.dimen.width_24);
        DeviceItem dev = getCurrentDevic();
        if (dev == null) {
            vtitle.setText("");
            return;
        }
        String aliase = dev.Name;
        if (aliase.trim().length() == 0) aliase = dev.ssidName;
        if (aliase.trim().length() == 0) aliase = "";

        // 默认状态
        Drawable title_drawable = SkinResourcesUtils.getDrawable("icon_plyctrl_device_muzo2_new_single");
        String devCount = "";
        // 查询多组操作
        List<DeviceItem> listItems = WASlaveListDeviceManager.me().getSlaveDevicesByDeviceUUID(dev.uuid);
        if (listItems != null && listItems.size() > 0) {
            title_drawable = SkinResourcesUtils.getDrawable("icon_plyctrl_device_muzo2_new");
            devCount = "  +" + listItems.size();
        }

        // setCompoundDrawablesRelative draws the drawable at its current bounds, so they are set
        // to its minimum size here; with empty bounds it would not appear.
        title_drawable.setBounds(0, 0, title_drawable.getMinimumWidth(), title_drawable.getMinimumHeight());
        vtitle.setText(aliase + devCount);
        vtitle.setCompoundDrawablesRelative(title_drawable, null, null, null);
    }

    private void updateAlbumInfo(DeviceInfoExt deviceInfoExt, String flag) {
        if (getActivity() == null) return;
        if (!(deviceInfoExt.albumInfo instanceof AlexaAlbumInfo)) return;

        // The source icon is hidden only when the track source is empty and the medium is empty,
        // "UNKNOWN" or "NONE". Favorite and song list stay invisible in both branches.
        if (StringUtils.isEmpty(deviceInfoExt.getDlnaTrackSource())
                && (StringUtils.isEmpty(deviceInfoExt.getDlnaPlayMedium()) || deviceInfoExt.getDlnaPlayMedium().equals("UNKNOWN") || deviceInfoExt.getDlnaPlayMedium().equals("NONE"))
        ) {
            vsubsource.setVisibility(View.INVISIBLE);
            vfavorite.setVisibility(View.INVISIBLE);
            vsonglist.setVisibility(View.INVISIBLE);
        } else {
            vsubsource.setVisibility(View.VISIBLE);
            vfavorite.setVisibility(View.INVISIBLE);
            vsonglist.setVisibility(View.INVISIBLE);
        }

        // With an empty title, a true remainPreSongInfo result and a medium other than the one
        // named here, the method returns early and the previous song's texts stay on screen.
        if (deviceInfoExt.albumInfo.title.isEmpty()
                && remainPreSongInfo(deviceInfoExt)
                && !deviceInfoExt.getDlnaPlayMedium().trim().toUpperCase().equals("ALEXA_AUDIBLE")) {
            return;
        }

        updateAtmosStatus(deviceInfoExt);

        if (vsongname != null) {

            String songTitle = deviceInfoExt.albumInfo.title;
            // The placeholders "unknown" and "un_known", in any case, are shown as a blank title.
            if (songTitle.equalsIgnoreCase("unknown") || songTitle.equalsIgnoreCase("un_known")) songTitle = "";
            vsongname.setText(songTitle);
        }

        // Subtitle is the artist joined with the radio name by ", ". The artist is blanked for the
        // track source matched on the next line; an empty or placeholder radio name falls back to
        // the album. Artist "A" with album "B" gives "A, B"; an empty artist gives "B".
        if (vsongsingername != null) {
            String trackSource = deviceInfoExt.getDlnaTrackSource();
            String singer = deviceInfoExt.albumInfo.artist;
            if (trackSource.toUpperCase().contains("SIRIUSXM")) singer = "";
            String alexaRadioName = ((AlexaAlbumInfo) deviceInfoExt.albumInfo).radioname;
            if (alexaRadioName.equalsIgnoreCase("unknown") || alexaRadioName.equalsIgnoreCase("un_known"))
                alexaRadioName = "";
            if (alexaRadioName.isEmpty()) {
                alexaRadioName = deviceInfoExt.albumInfo.album;
                if (alexaRadioName.equalsIgnoreCase("unknown") || alexaRadioName.equalsIgnoreCase("un_known"))
                    alexaRadioName = "";
            }

            if (!TextUtils.isEmpty(alexaRadioName.trim())) {
                if (!TextUtils.isEmpty(singer.trim())) {
                    singer += ", " + alexaRadioName;
                } else if (TextUtils.isEmpty(singer.trim())) {
                    singer = alexaRadioName;
                }
            }

            if (!TextUtils.isEmpty(singer)) {
                vsongsingername.setText(singer);
            } else {
                vsongsingername.setText("");
            }
        }

        setAmazonMusicQuality(deviceInfoExt);
    }

    /**
     * The logo is loaded and tinted on every call. It is visible only when the atmos field is
     * exactly "1"; otherwise it is INVISIBLE, so it keeps its space in the layout.
     */
    private void updateAtmosStatus(DeviceInfoExt deviceInfoExt) {
        if (iv_atmos == null) return;
        iv_atmos.setImageDrawable(SkinResourcesUtils.getSingleTintDrawable("dolby_logo_player", GlobalUIConfig.color_normal));
        if (TextUtils.equals(deviceInfoExt.albumInfo.atmos, "1")) {
            iv_atmos.setVisibility(View.VISIBLE);
        } else {
            iv_atmos.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The badge is hidden first and shown again only when every condition passes: the track source
     * contains the name on this line in any case, the manager reports HD support, and
     * actualQuality is "HD" (shown as "HD") or "UHD" (shown as "ULTRA HD").
     */
    private void setAmazonMusicQuality(DeviceInfoExt devInfo) {
        if (mMusicQuality != null) {
            mMusicQuality.setVisibility(View.GONE);
        }
        String source = devInfo.getDlnaTrackSource();
        if (!TextUtils.isEmpty(source) && source.toUpperCase().contains("Amazon Music".toUpperCase())) {
            if (LPMSAmazonMusicManager.getInstance().isSupportHD()) {
                // music_quality
                String quality = "";
                switch (devInfo.albumInfo.actualQuality) {
                    case "HD":
                        quality = "HD";
                        break;
                    case "UHD":
                        quality = "ULTRA HD";
                        break;
                }
                if (mMusicQuality != null && !TextUtils.isEmpty(quality)) {
                    mMusicQuality.setVisibility(View.VISIBLE);
                    mMusicQuality.setBackgroundResource(R.drawable.shape_play_view_hd_bg);
                    mMusicQuality.setTextColor(LPMSConfig.sContext.getColor(R.color.color_prime_play_view_hd));
                    mMusicQuality.setTextSize(12);
                    mMusicQuality.getPaint().setFakeBoldText(true);
                    mMusicQuality.setText(quality);
                }
            }
        }
    }

    /**
     * Refreshes total time, tick label and seek bar. For the track source tested here, the time
     * row is INVISIBLE instead of GONE, so the layout does not shift.
     */
    private void updateSeektime(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) return;
        if (vtimetotal == null || vtimetick == null || vtimeseeker == null) return;
        if (getActivity() == null) return;
        if (deviceInfoExt.getDlnaTrackSource().toUpperCase().contains("Kindle Books".toUpperCase())) {
            vtime_layout.setVisibility(View.INVISIBLE);
        } else {
            vtime_layout.setVisibility(View.VISIBLE);
        }
        long tickTime = deviceInfoExt.getDlnaTickTime();
        long totalTime = deviceInfoExt.getDlnaTotalTime();
        String oldTickText = vtimetick.getText().toString();
        String oldTotalText = vtimetotal.getText().toString();
        // A tick equal to or beyond the total resets both to 0: tick 240 with total 240 gives a
        // bar with max 0 and zero labels.
        if (tickTime == totalTime) {
            tickTime = 0;
            totalTime = 0;
        }
        if (tickTime > totalTime) {
            tickTime = 0;
            totalTime = 0;
        }
        vtimetotal.setText(DlnaPlayerStatus.getTimeTotal(totalTime));
        vtimeseeker.setMax((int) totalTime);
        // The tick label is written even while a drag has turned tick updates off; only the bar
        // position is held back.
        vtimetick.setText(DlnaPlayerStatus.getTimeTick(tickTime));
        if (shouldUpdateTickTime) {
            // diff is bar minus reported tick. A bar ahead by 1 or 2 is left alone, so the local
            // one-second stepping is not pulled back; anything else snaps it. Progress 32 with
            // tick 30 gives diff 2 and no change; progress 29 with tick 30 gives diff -1 and sets
            // 30.
            int diff = (int) (vtimeseeker.getProgress() - tickTime);
            if (diff <= 0 || diff > 2) {
                vtimeseeker.setProgress((int) tickTime);
                updateTimeTick(tickTime);
            }
        }
    }

    /**
     * Shows the mute icon when the desired mute value is "1". If the skin has no mute icon (id
     * -1), the normal icon is used.
     */
    private void updateVolumeMuteStatus(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt != null && "1".equals(deviceInfoExt.getDlnaDesireMute())) {
            int muteDrawableId = SkinResourcesID.getDrawableId("icon_mute_channel_vol2");
            if (muteDrawableId == -1) {
                updateVolumeBarIconTheme(R.drawable.icon_channel_vol2);
            } else {
                updateVolumeBarIconTheme(muteDrawableId);
            }
        } else {
            updateVolumeBarIconTheme(R.drawable.icon_channel_vol2);
        }
    }

    /**
     * A device that leads slaves shows the group volume from MultiDeviceItemsHelper; otherwise the
     * device's own current volume is shown.
     */
    private void updateCurrentVolume(DeviceInfoExt deviceInfoExt) {
        if (getActivity() == null) return;
        if (vvolseeker == null) return;
        DeviceProperty deviceProperty = getDeviceStatus();
        if (deviceProperty == null) return;
        List<DeviceItem> items = WASlaveListDeviceManager.me().getSlaveDevicesByDeviceUUID(deviceProperty.uuid);
        if (items != null && items.size() > 0) {
            DeviceItem dev = getCurrentDevic();
            vvolseeker.setProgress(MultiDeviceItemsHelper.getGroupVolume(dev));
            return;
        }

        vvolseeker.setProgress(deviceInfoExt.getDlnaCurrentVolume());
    }

    /**
     * volum_control equal to 1 is handled as fixed volume: the slider is hidden and disabled with
     * a disabled-colour thumb, the volume icon is greyed and the fixed-volume overlay is shown.
     * Any other value restores the enabled state.
     */
    private void updateVolumeFixed() {
        DeviceProperty deviceProperty = getDeviceStatus();
        if (deviceProperty == null) return;
        if (deviceProperty.volum_control == 1) {
            vvolseeker.setVisibility(View.GONE);
            if (vvolseeker != null) {
                vvolseeker.setEnabled(false);
                Drawable drawable = SkinResourcesUtils.getSingleTintDrawable("plyctrl_volume_operate_muzo2_new", GlobalUIConfig.color_btn_disable);
                vvolseeker.setThumb(drawable);
                // Called after setEnabled because updateSeekerTheme picks the volume fill colour
                // from isEnabled.
                updateSeekerTheme();
            }
            if (volumebar != null) {
                int color_normal = GlobalUIConfig.color_btn_disable;
                int color_press = GlobalUIConfig.color_btn_disable;
                Drawable drawable = SkinResourcesUtils.getDrawable("icon_channel_vol2");
                ColorStateList colorStateList_ = SkinResourcesUtils.getBtnClickColorStateList(color_normal, color_press);
                if (colorStateList_ != null) {
                    drawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList_);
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
                Drawable drawable = SkinResourcesUtils.getSingleTintDrawable("plyctrl_volume_operate_muzo2_new", GlobalUIConfig.color_playctrl_btn_normal);
                vvolseeker.setThumb(drawable);
                updateSeekerTheme();
            }
            if (volumebar != null) {
                volumebar.setEnabled(true);
                int color_normal = GlobalUIConfig.color_playctrl_btn_normal;
                int color_press = GlobalUIConfig.color_playctrl_btn_press;
                Drawable drawable = SkinResourcesUtils.getDrawable("icon_channel_vol2");
                ColorStateList colorStateList_ = SkinResourcesUtils.getBtnClickColorStateList(color_normal, color_press);
                if (colorStateList_ != null) {
                    drawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList_);
                }

                volumebar.setImageDrawable(drawable);
            }
            if (vfixed_volume != null) {
                vfixed_volume.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts with the time bar, favorite and song list disabled, then enables controls according
     * to the medium and the controls bitmask. A playType of "4" finally disables play, next,
     * previous and mode, overriding everything before it.
     */
    private void toggleEnableViews(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) return;
        vtimeseeker.setEnabled(false);
        vfavorite.setEnabled(false);
        vsonglist.setEnabled(false);

        String mediumType = deviceInfoExt.getDlnaPlayMedium();
        if (mediumType.equals("ALEXA") || mediumType.equals("ALEXA_AUDIBLE") || mediumType.equals("ALEXA_PANDORA")) {
            if (deviceInfoExt.albumInfo instanceof AlexaAlbumInfo) {
                if (bBaiduMusic || bTVSMusic) {
                    vsongplay.setEnabled(true);
                    vsongprev.setEnabled(true);
                    vsongnext.setEnabled(true);
                    return;
                }
                // Example: controls 21 (binary 10101) sets bits 0, 2 and 4, enabling play,
                // previous and next; controls 3 enables only play. A negative value disables all
                // three.
                int musicpanel = ((AlexaAlbumInfo) deviceInfoExt.albumInfo).controls;
                LogsUtil.i("BasePlayView", "controls: " + musicpanel);
                if (musicpanel >= 0) {
                    vsongplay.setEnabled(checkControlStatus(musicpanel, BYTE_PLAY_VISIBLE));
                    vsongprev.setEnabled(checkControlStatus(musicpanel, BYTE_PREV_VISIBLE));
                    vsongnext.setEnabled(checkControlStatus(musicpanel, BYTE_NEXT_VISIBLE));
                } else {
                    vsongplay.setEnabled(false);
                    vsongprev.setEnabled(false);
                    vsongnext.setEnabled(false);
                }

                // For these media and track sources, play is enabled even if the bitmask left it
                // off, and the time bar is enabled for the sources and medium listed in the inner
                // test.
                if (mediumType.equals("ALEXA_AUDIBLE") || deviceInfoExt.getDlnaTrackSource().toUpperCase().contains("Kindle Books".toUpperCase()) || mediumType.equals("ALEXA")) {
                    String trackSource = deviceInfoExt.getDlnaTrackSource();
                    if (trackSource.toUpperCase().contains("Kindle Books".toUpperCase()) || trackSource.toUpperCase().contains("Amazon Music".toUpperCase()) || mediumType.equals("ALEXA_AUDIBLE")) {
                        vtimeseeker.setEnabled(true);
                    }
                    vsongplay.setEnabled(true);
                }
            }
        }

        // playType 为 4 时不需要播放控制
        String playType = deviceInfoExt.playType;
        if (TextUtils.equals(playType, "4")) {
            vsongplay.setEnabled(false);
            vsongnext.setEnabled(false);
            vsongprev.setEnabled(false);
            vsongmode.setEnabled(false);
        }
    }

    /**
     * Returns whether bit bitIndex is set; indexes of 6 or more give false. Controls 5 (binary
     * 101): bit 2 tests 4 and gives true; bit 4 tests 16 and gives false.
     */
    private boolean checkControlStatus(int controlStatus, int bitIndex) {
        if (bitIndex >= 6) return false;
        int check = 1 << bitIndex;
        return (controlStatus & check) == check;
    }

    /**
     * Sets the right-hand source icon from getViewSourceIcon, then the left-hand source icon.
     */
    private void updateTrackSource(DeviceInfoExt deviceInfoExt) {
        if (vsubsource == null) return;
        if (deviceInfoExt == null) return;
        int iconId = getViewSourceIcon(deviceInfoExt);
        updateSourceTheme(iconId, deviceInfoExt);

        updateLeftSource(deviceInfoExt);
    }

    /**
     * The left source view is looked up on every call. The icon name depends only on the two music
     * flags, not on the device's medium.
     */
    private void updateLeftSource(DeviceInfoExt deviceInfoExt) {
        ImageView vsource = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsource);

        if (vsource != null) {
            String iconName;
            if (bBaiduMusic) {
                iconName = "sourcemanage_sourcehome_034";
            } else if (bTVSMusic) {
                iconName = "sourcemanage_sourcehome_030_selected";
            } else {
                iconName = "sourcemanage_sourcehome_023_selected";
            }

            // If the skin returns no drawable, the view keeps its current image.
            Drawable srcDrawable = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, iconName);
            if (srcDrawable != null) {
                vsource.setImageDrawable(srcDrawable);
            }
        }
    }

    /**
     * Repaints the play, previous and next buttons from the play status, held back by the click
     * gate described at the play/pause handler. While a status is present, the title is disabled
     * and dimmed to 0.4 alpha.
     */
    private void updateViewPlayStatus(DeviceInfoExt deviceInfoExt) {
        if (bUserClick) {
            if (System.currentTimeMillis() - updateStartPlayStatusTime > 2000) {
                updateStartPlayStatusTime = System.currentTimeMillis();
            } else {
                return;
            }
        }
        // Padding is reset first because the TRANSITIONING branch adds padding that the other
        // states must not keep.
        vsongplay.setPadding(0, 0, 0, 0);
        if (deviceInfoExt == null || vsongplay == null) {
            updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
            return;
        }

        String playStatus = deviceInfoExt.getDlnaPlayStatus();
        if (playStatus == null || playStatus.length() <= 0) {
            updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
            return;
        }
        vtitle.setEnabled(false);
        vtitle.setAlpha(0.4f);
        if (playStatus.equals("STOPPED")) {
            updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
        } else if (playStatus.equals("PLAYING")) {
            updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtplay_muzo2);
        } else if (playStatus.equals("PAUSED_PLAYBACK")) {
            updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
        } else if (playStatus.equals("TRANSITIONING")) {
            int padRes = ZentaliaApplication.me.getResources().getDimensionPixelSize(com.quavorio.bar.app.R.dimen.width_12);
            vsongplay.setPadding(padRes, padRes, padRes, padRes);
            vsongplay.setBackgroundResource(R.drawable.icon_play_transitioning_muzo2);
            // TRANSITIONING shows an animated GIF loaded by Glide over a background drawable;
            // updatePlayBtnTheme clears that background when the next status arrives.
            Glide.with(vsongplay.getContext()).asGif().load(R.drawable.play_transitioning_muzo2).diskCacheStrategy(DiskCacheStrategy.ALL).into(vsongplay);
        } else {
            updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
        }

        updatePrevBtnTheme(R.drawable.select_icon_playtrl_cvtprev_muzo2);
        updateNextBtnTheme(R.drawable.select_icon_playtrl_cvtnext_main_muzo2);
    }

    /**
     * The second call overrides the first, so the net result is SHOW_CUSTOM1: the rectangular
     * cover is visible, the circular views are gone, requestCover targets vimg_album_rect1 and
     * setRotateViewType returns at once.
     */
    private void updateShowStyle() {
        showCoverDefault();
        showCoverDefine();
    }

    /**
     * For a medium that passes isAlexaOrPandora the cover is requested. Otherwise, when title,
     * artist and album are all empty, listeners are told there is no cover.
     */
    private void updateSongCover(final DeviceInfoExt deviceInfoExt) {
        LogsUtil.i("BasePlayView", "updateSongCover");
        if (deviceInfoExt.isAlexaOrPandora()) {
            LogsUtil.i("BasePlayView", "updateSongCover --- isAlexaOrPandora : [" + deviceInfoExt.albumInfo.albumArtURI + "]");
            // request image
            requestCover(deviceInfoExt);
        } else {
            if (TextUtils.isEmpty(deviceInfoExt.albumInfo.title) && TextUtils.isEmpty(deviceInfoExt.albumInfo.artist) && TextUtils.isEmpty(deviceInfoExt.albumInfo.album)) {
                notifyUpdateSongCover(null);
            }
        }
    }

    /**
     * Builds three-layer progress drawables whose ids are the ones ProgressBar looks up. The
     * progress layer is a ScaleDrawable anchored left with width scale 1 and height scale -1 (no
     * vertical scaling), so the level ProgressBar sets widens it from the left. The old bounds are
     * copied so the new drawable draws at the previous size until the next layout.
     */
    private void updateSeekerTheme() {
        if (vtimeseeker != null) {
            ColorDrawable background = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.gray));
            ColorDrawable secondaryProgress = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.gray));
            ColorDrawable progress = new ColorDrawable(GlobalUIConfig.color_hight);
            ScaleDrawable d = new ScaleDrawable(progress, Gravity.LEFT, 1, -1);
            ScaleDrawable progress1 = new ScaleDrawable(new ColorDrawable(Color.WHITE), Gravity.LEFT, 1, -1);

            background = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.color_transwhite));
            secondaryProgress = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.color_transwhite));
            LayerDrawable ld = new LayerDrawable(new Drawable[]{background, secondaryProgress, progress1});
            ld.setId(0, android.R.id.background);
            ld.setId(1, android.R.id.secondaryProgress);
            ld.setId(2, android.R.id.progress);
            Rect rect = vtimeseeker.getProgressDrawable().getBounds();

            vtimeseeker.setProgressDrawable(ld);
            vtimeseeker.getProgressDrawable().setBounds(rect);
        }

        if (vvolseeker != null) {
            ColorDrawable background = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.gray));
            ColorDrawable secondaryProgress = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.gray));
            ColorDrawable progress = new ColorDrawable(GlobalUIConfig.color_hight);
            ScaleDrawable d = new ScaleDrawable(progress, Gravity.LEFT, 1, -1);
            ScaleDrawable progress1 = new ScaleDrawable(new ColorDrawable(Color.WHITE), Gravity.LEFT, 1, -1);
            // A disabled volume slider gets a fill in the disabled colour instead of white.
            if (!vvolseeker.isEnabled()) {
                progress1 = new ScaleDrawable(new ColorDrawable(GlobalUIConfig.color_btn_disable), Gravity.LEFT, 1, -1);
            }
            background = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.color_transwhite));
            secondaryProgress = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.color_transwhite));
            LayerDrawable ld = new LayerDrawable(new Drawable[]{background, secondaryProgress, progress1});
            ld.setId(0, android.R.id.background);
            ld.setId(1, android.R.id.secondaryProgress);
            ld.setId(2, android.R.id.progress);
            Rect rect = vvolseeker.getProgressDrawable().getBounds();
            vvolseeker.setProgressDrawable(ld);
            vvolseeker.getProgressDrawable().setBounds(rect);
        }

        ViewUtil.expandSeekBarTouchArea(vtimeseeker);

        ViewUtil.expandTouchArea(vcollapse);
    }

    /**
     * Looks up every view from cview, hides the mode and more buttons and the brand button, and
     * finishes by styling both seek bars, which needs them looked up first.
     */
    @Override
    public void initView() {
        vcollapse = (Button) cview.findViewById(com.quavorio.bar.app.R.id.vcollapse);
        vimg_album = (CircleImageView) cview.findViewById(com.quavorio.bar.app.R.id.vcircle_img);
        vimg_border = (CircleImageView) cview.findViewById(com.quavorio.bar.app.R.id.vrotate_cover);
        vimg_album_rect1 = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vihr_img);
        vsubsource = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsubsource);
        mMusicQuality = (TextView) cview.findViewById(com.quavorio.bar.app.R.id.music_quality);
        vtime_layout = (RelativeLayout) cview.findViewById(com.quavorio.bar.app.R.id.vsong_timebox);
        vshadow = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vshadow);
        vshadowPercent = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vshadow_percent);
        btn_brand = (Button) cview.findViewById(com.quavorio.bar.app.R.id.vbtn_back);
        vtitle = (TextView) cview.findViewById(com.quavorio.bar.app.R.id.vtitle);

        rl_images = (RelativeLayout) cview.findViewById(com.quavorio.bar.app.R.id.rl_images);

        if (btn_brand != null) {
            btn_brand.setText(SkinResourcesUtils.getString("app_title"));
            btn_brand.setVisibility(View.GONE);
        }
        vtimetick = (TextView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_timetick);
        vtimetotal = (TextView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_timetotal);
        vtimeseeker = (SeekBar) cview.findViewById(com.quavorio.bar.app.R.id.vseek_time);

        vsongmode = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_mode);
        vsongmode.setVisibility(View.INVISIBLE);
        vsongprev = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_prev);
        vsongplay = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_play);

        vsongnext = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_next);

        vsongmore = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_more);
        vcontent = (LinearLayout) cview.findViewById(com.quavorio.bar.app.R.id.vcontent);
        vfixed_volume = (RelativeLayout) cview.findViewById(com.quavorio.bar.app.R.id.vfixed_volume);
        vsongmore.setVisibility(View.INVISIBLE);

        vsongsingername = (TextView) cview.findViewById(com.quavorio.bar.app.R.id.vsinger_name);
        vsongname = (TextView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_name);
        vvolbox = cview.findViewById(com.quavorio.bar.app.R.id.vvolbox);

        volumebar = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vvolume_bar);
        vvolseeker = (SeekBar) cview.findViewById(com.quavorio.bar.app.R.id.vseek_vol);
        vfavorite = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vfavorite);
        vsonglist = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_list);
        vsongoperate = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_operate_more);
        vtimeremaintotal = (TextView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_remaining_timetotal);
        vdevice_select_volbox = (RelativeLayout) cview.findViewById(com.quavorio.bar.app.R.id.vdevice_select_volbox);
        iv_atmos = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.iv_atmos);
        updateSeekerTheme();
    }

    /**
     * Every clickable control shares vsongCtrlListener. The volume listener is built with the
     * device uuid when device status is available and without it otherwise.
     */
    @Override
    public void bindSlots() {
        vcollapse.setOnClickListener(vsongCtrlListener);

        vsongmore.setOnClickListener(vsongCtrlListener);
        vsongnext.setOnClickListener(vsongCtrlListener);
        vsongplay.setOnClickListener(vsongCtrlListener);
        vsongprev.setOnClickListener(vsongCtrlListener);
        btn_brand.setOnClickListener(vsongCtrlListener);
        vcontent.setOnClickListener(vsongCtrlListener);
        vsonglist.setOnClickListener(vsongCtrlListener);
        vfavorite.setOnClickListener(vsongCtrlListener);
        vtitle.setOnClickListener(vsongCtrlListener);
        volumebar.setOnClickListener(vsongCtrlListener);
        if (vsongoperate != null)
            vsongoperate.setOnClickListener(vsongCtrlListener);

        vtimeseeker.setOnSeekBarChangeListener(timeSeekListener);
        if (vvolseeker != null) {
            DeviceProperty deviceProperty = getDeviceStatus();
            if (deviceProperty != null)
                vvolseeker.setOnSeekBarChangeListener(new VolumeSeekListenerImpl(true, deviceProperty.uuid, mSendVolumeListener));
            else
                vvolseeker.setOnSeekBarChangeListener(new VolumeSeekListenerImpl(mSendVolumeListener));
        }

        bindImageTouchListener();
        // Consuming every touch that reaches the root stops it from passing through to views
        // behind this page.
        cview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        vvolbox.setOnTouchListener(viewTouchListener);

        // View heights are 0 until layout has run, so the cover is sized from a global layout
        // callback, which runs after a layout pass has finished.
        final ViewTreeObserver mViewTreeObserver = cview.getViewTreeObserver();
        mViewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            int height = -1;

            @Override
            public void onGlobalLayout() {
                // -1 marks "not sized yet", so the cover is sized only on the first layout pass.
                // The listener is then removed, so later passes do not reach it.
                if (height == -1) {
                    height = vtime_layout.getHeight();
                    setAlbumImageSize(height);
                    cview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }

        });

        // Dismissing the options dialog stops its countdown.
        if (dlgPlayViewMore != null) {
            dlgPlayViewMore.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    dlgPlayViewMore.stopCutDownTime();
                }
            });
        }
    }

    /**
     * A downward swipe on the content closes the page: horizontal drift under 50 px and downward
     * travel over 80 px from the press point. Press at (100, 200) and move to (120, 290): dx 20,
     * dy 90, so finish is called. ACTION_UP resets the stored point to -1.
     */
    private void bindImageTouchListener() {
        if (vcontent == null) return;
        final float[] fActionPos = new float[2];
        vcontent.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        fActionPos[0] = event.getX();
                        fActionPos[1] = event.getY();
                        break;

                    case MotionEvent.ACTION_MOVE: {
                        float x = event.getX();
                        float y = event.getY();
                        if (Math.abs(x - fActionPos[0]) < 50.0f
                                && Math.abs(y - fActionPos[1]) > 80.0f
                                && y >= fActionPos[1]) {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    }
                    break;
                    case MotionEvent.ACTION_UP:
                        fActionPos[0] = -1.0f;
                        fActionPos[1] = -1.0f;
                        break;
                }

                return true;
            }
        });
    }

    /**
     * Square cover size from getSuitableSizeMuzo2: border and rectangle views get the full size,
     * the inner circle 65 percent. The compound multiply truncates back to int: 601 gives 390.
     */
    private void setAlbumImageSize(int timeHeight) {
        if (getActivity() == null) return;
        int size = getSuitableSizeMuzo2();
        int imageHeight = size;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vimg_border.getLayoutParams();
        params.height = imageHeight;
        params.width = params.height;
        vimg_border.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) vimg_album_rect1.getLayoutParams();
        params.height = imageHeight;
        params.width = params.height;
        vimg_album_rect1.setLayoutParams(params);

        params = (RelativeLayout.LayoutParams) vimg_album.getLayoutParams();
        imageHeight *= 0.65f;
        params.height = imageHeight;
        params.width = params.height;
        vimg_album.setLayoutParams(params);
    }

    /**
     * Starts from screen height and subtracts the header, source row, option row, time row,
     * control row, the measured volume icon, a width_80 margin and the status bar height. If the
     * result is wider than the screen, width minus width_40 is used. measure(0, 0) asks for the
     * icon's natural size without constraints.
     */
    private int getSuitableSize() {
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int height = metric.heightPixels;
        int suitableSize = height;
        int widthPix = metric.widthPixels;
        View header = cview.findViewById(com.quavorio.bar.app.R.id.play_view_header);
        if (header != null) {
            suitableSize -= header.getHeight();
        }

        View vsourceLayout = cview.findViewById(com.quavorio.bar.app.R.id.rl_source);
        if (vsourceLayout != null) {
            suitableSize -= vsourceLayout.getHeight();
        }

        View loudness_eq_layout = cview.findViewById(com.quavorio.bar.app.R.id.rl_option);
        if (loudness_eq_layout != null) {
            suitableSize -= loudness_eq_layout.getHeight();
        }

        if (vtime_layout != null) {
            suitableSize -= vtime_layout.getHeight();
        }
        View musiccontrol_layout = cview.findViewById(com.quavorio.bar.app.R.id.rl_play_control);
        if (musiccontrol_layout != null) {
            suitableSize -= musiccontrol_layout.getHeight();
        }
        if (volumebar != null) {
            volumebar.measure(0, 0);
            suitableSize -= volumebar.getMeasuredHeight();
        }

        suitableSize -= mResources.getDimensionPixelSize(com.quavorio.bar.app.R.dimen.width_80);
        SystemBarTintManager tintManager = new SystemBarTintManager((Activity) cview.getContext());
        SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();
        if (config != null) {
            int actionBarHeight = config.getStatusBarHeight();
            int navigationBarHeight = config.getNavigationBarHeight();
            suitableSize -= actionBarHeight;
        }
        if (suitableSize > widthPix) {
            suitableSize = widthPix - mResources.getDimensionPixelSize(com.quavorio.bar.app.R.dimen.width_40);
        }

        return suitableSize;
    }

    /**
     * Same subtraction as getSuitableSize but with a width_60 margin, and a width_20 inset when
     * the result exceeds screen width.
     */
    private int getSuitableSizeZolo() {
        // zolo
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int height = metric.heightPixels;
        int suitableSize = height;
        int widthPix = metric.widthPixels;
        View header = cview.findViewById(com.quavorio.bar.app.R.id.play_view_header);
        if (header != null) {
            suitableSize -= header.getHeight();
        }

        View vsourceLayout = cview.findViewById(com.quavorio.bar.app.R.id.rl_source);
        if (vsourceLayout != null) {
            suitableSize -= vsourceLayout.getHeight();
        }

        View loudness_eq_layout = cview.findViewById(com.quavorio.bar.app.R.id.rl_option);
        if (loudness_eq_layout != null) {
            suitableSize -= loudness_eq_layout.getHeight();
        }

        if (vtime_layout != null) {
            suitableSize -= vtime_layout.getHeight();
        }
        View musiccontrol_layout = cview.findViewById(com.quavorio.bar.app.R.id.rl_play_control);
        if (musiccontrol_layout != null) {
            suitableSize -= musiccontrol_layout.getHeight();
        }
        if (volumebar != null) {
            volumebar.measure(0, 0);
            suitableSize -= volumebar.getMeasuredHeight();
        }

        suitableSize -= mResources.getDimensionPixelSize(com.quavorio.bar.app.R.dimen.width_60);
        SystemBarTintManager tintManager = new SystemBarTintManager((Activity) cview.getContext());
        SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();
        if (config != null) {
            int actionBarHeight = config.getStatusBarHeight();
            int navigationBarHeight = config.getNavigationBarHeight();
            suitableSize -= actionBarHeight;
        }
        if (suitableSize > widthPix) {
            suitableSize = widthPix - mResources.getDimensionPixelSize(com.quavorio.bar.app.R.dimen.width_20);
        }

        return suitableSize;
    }

    /**
     * Differs from getSuitableSize: no source row, the volume icon's laid-out height instead of a
     * measured one, a width_30 margin, and both status and navigation bar heights subtracted.
     */
    private int getSuitableSizeOrbitsound() {
        // orbitsound
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int height = metric.heightPixels;
        int suitableSize = height;
        int widthPix = metric.widthPixels;
        View header = cview.findViewById(com.quavorio.bar.app.R.id.play_view_header);
        if (header != null) {
            suitableSize -= header.getHeight();
        }
        View loudness_eq_layout = cview.findViewById(com.quavorio.bar.app.R.id.rl_option);
        if (loudness_eq_layout != null) {
            suitableSize -= loudness_eq_layout.getHeight();
        }

        if (vtime_layout != null) {
            suitableSize -= vtime_layout.getHeight();
        }
        View musiccontrol_layout = cview.findViewById(com.quavorio.bar.app.R.id.rl_play_control);
        if (musiccontrol_layout != null) {
            suitableSize -= musiccontrol_layout.getHeight();
        }
        if (volumebar != null) {
            suitableSize -= volumebar.getHeight();
        }

        suitableSize -= mResources.getDimensionPixelSize(com.quavorio.bar.app.R.dimen.width_30);
        SystemBarTintManager tintManager = new SystemBarTintManager((Activity) cview.getContext());
        SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();
        if (config != null) {
            int actionBarHeight = config.getStatusBarHeight();
            int navigationBarHeight = config.getNavigationBarHeight();
            suitableSize -= actionBarHeight;
            suitableSize -= navigationBarHeight;
        }
        if (suitableSize > widthPix) {
            suitableSize = widthPix - mResources.getDimensionPixelSize(com.quavorio.bar.app.R.dimen.width_20);
        }

        return suitableSize;
    }

    /**
     * Height of the image container capped at screen width: 900 on a 1080-wide screen stays 900,
     * 1200 becomes 1080. The height is 0 before layout, which is why it is read from the layout
     * callback.
     */
    private int getSuitableSizeMuzo2() {
        // suitableSize
        int height = ((RelativeLayout) cview.findViewById(com.quavorio.bar.app.R.id.rl_images)).getHeight();
        int suitableSize = height;
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int widthPix = metric.widthPixels;
        if (suitableSize > widthPix)
            suitableSize = widthPix;
        return suitableSize;
    }

    /**
     * For a master device, each slave's local volume is set at once and a slave volume command is
     * posted to uihd per slave; then the master is set locally and through the service. For any
     * other device, the volume is sent only when isWifiConnectAP is false.
     */
    private void sendVolumeToDevice(int sendSalveVol) {
        final DeviceItem currDevice = getCurrentDevic();
        if (currDevice == null) return;
        DlnaServiceProvider selectedService = ZentaliaApplication.me.GetCurrentServerProvider();

        int currentMasterVol = currDevice.devInfoExt.getDlnaCurrentVolume();
        if (currDevice.pendSlave.equals("master")) {
            List<DeviceItem> slaveList = WASlaveListDeviceManager.me().findSlaveDeviceByRouter(currDevice.uuid);
            for (final DeviceItem deviceItem : slaveList) {
                final DeviceItem slaveDevItem = deviceItem;
                int currentSlaveVol = slaveDevItem.devInfoExt.getDlnaCurrentVolume();

                slaveDevItem.devInfoExt.setDlnaCurrentVolumeByLocal(sendSalveVol);
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        SlaveDeviceAction.setSlaveVolume(currDevice, slaveDevItem, sendSalveVol);
                    }
                });
            }

            currDevice.devInfoExt.setDlnaCurrentVolumeByLocal(sendSalveVol);

            if (selectedService != null) selectedService.makeDlnaSetVolume(sendSalveVol);

            return;
        }

        if (!ZentaliaApplication.me.isWifiConnectAP) {
            currDevice.devInfoExt.setDlnaCurrentVolumeByLocal(sendSalveVol);
            if (selectedService != null) selectedService.makeDlnaSetVolume(sendSalveVol);
        }
    }

    /**
     * Flips the desired mute value: "1" sends unmute and stores "0"; any other value, null
     * included, sends mute and stores "1". The local value is written even when there is no
     * service provider. The icon is not redrawn here but in updateVolumeMuteStatus, reached from
     * the mute broadcast or updateUIAll.
     */
    private void onClickMuteBtn() {
        DeviceItem selectedDeviceItem = getCurrentDevic();
        if (selectedDeviceItem == null) return;

        DeviceInfoExt deviceInfoExt = selectedDeviceItem.devInfoExt;
        if (deviceInfoExt == null) return;
        String mute = deviceInfoExt.getDlnaDesireMute();
        boolean bMute = !"1".equals(mute);

        DlnaServiceProvider selectedService = ZentaliaApplication.me.getCurrentServiceProvider();
        if (selectedService != null) {
            selectedService.makeDlnaSetMute(bMute);
        }
        deviceInfoExt.setDlnaDesireMute(bMute ? "1" : "0");
    }

    @Override
    public void initUtils() {

        vimg_border.setSmoothness(20);
        vimg_album.setSmoothness(20);

        updateTheme();
    }

    /**
     * Applies the default theme; the remaining-time label is shown in place of the total-time
     * label.
     */
    private void updateTheme() {
        updateNormalTheme();

        updateIconTheme(R.drawable.select_icon_playtrl_cvtlooplist_main, vsongmore);

        if (vtimetotal != null) vtimetotal.setVisibility(View.GONE);
        if (vtimeremaintotal != null) vtimeremaintotal.setVisibility(View.VISIBLE);

        updateMoreBtn();
        updateAllBrandButton();

        updateCollapseBtnColor();
        updateVolumeBarIconTheme(R.drawable.icon_channel_vol2);
    }

    private void changeCoverPositionByCoverClick() {

    }

    /**
     * Toggles the volume box. Any pending auto-hide is removed first, so an earlier timer cannot
     * hide a box that was just shown. A box that is INVISIBLE matches neither branch and is left
     * as it is.
     */
    private void changeCoverPosition() {
        uihd.removeCallbacks(volumeTask);

        // 音量框显示 5 秒后自动隐藏
        if (vvolbox.getVisibility() == View.VISIBLE) {
            vvolbox.setVisibility(View.GONE);
            updateVolumeBtnTheme(R.drawable.select_icon_playtrl_cvtmore_vol);
        } else if (vvolbox.getVisibility() == View.GONE) {
            vvolbox.setVisibility(View.VISIBLE);
            updateVolumeBtnTheme(R.drawable.audioplay_playhome_016_highlighted_an);

            uihd.postDelayed(volumeTask, 5000);
        }
    }

    /**
     * On becoming visible, a full repaint is posted to uihd with a 200 ms delay.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            uihd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogsUtil.v("MUZO-UI", "AlexaPlayControlFragment setUserVisibleHint updateUIAll");

                    updateUIAll("setUserVisibleHint");
                }
            }, 200);
        }
        changeCoverPositionByCoverClick();
    }

    private void updateNormalTheme() {
        int res_more = R.drawable.select_icon_playctrl_songs_more_muzo2;
        if (mMusicQuality != null) mMusicQuality.setTextColor(GlobalUIConfig.color_playctrl_normal);

        updateSonglistBtnTheme(res_more);
    }

    /**
     * Collapse icon tinted with the normal colour, grey while pressed.
     */
    private void updateCollapseBtnColor() {
        if (vcollapse != null) {
            int drawable2 = com.quavorio.bar.app.R.drawable.select_playcontroll_view_collapse_muzo2;
            Drawable d1 = SkinResourcesUtils.getWrapDrawable(mResources.getDrawable(drawable2));
            ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_normal, GlobalUIConfig.color_gray);
            if (colorStateList != null) {
                d1 = SkinResourcesUtils.getTintListDrawable(d1, colorStateList);
            }
            updateCollapseBtn(d1);
        }
    }

    private void updateAllBrandButton() {
    }

    /**
     * Ignores a null drawable or a missing brand button.
     */
    private void updateBrandBtn(Drawable drawable) {
        if (drawable == null) return;
        if (btn_brand == null) return;
        btn_brand.setBackground(drawable);
    }

    private void updateTeufelUITheme() {
        if (btn_brand != null) {
            btn_brand.setText("");
            btn_brand.setBackground(getResources().getDrawable(com.quavorio.bar.app.R.drawable.play_home_back_select));
        }
    }

    private void updatetThemeVoxx() {
        if (btn_brand != null) {
            btn_brand.setTextColor(GlobalUIConfig.color_hight);
        }

        if (vcollapse != null) {
            Drawable d1 = ZentaliaApplication.me.getResources().getDrawable(com.quavorio.bar.app.R.drawable.select_playcontroll_view_collapse_muzo2);
            d1 = SkinResourcesUtils.getWrapDrawable(d1);
            ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_hight, GlobalUIConfig.color_gray);
            d1 = SkinResourcesUtils.getTintListDrawable(d1, colorStateList);
            updateCollapseBtn(d1);
        }

        if (vfavorite != null) {
            Drawable d1 = mResources.getDrawable(R.drawable.icon_favorite_none);
            d1 = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, d1, GlobalUIConfig.color_ez_hight);
            vfavorite.setBackground(d1);
        }

        updateSonglistBtnTheme(R.drawable.select_icon_playctrl_songs_more_muzo2);
        updateVolumeBtnTheme(R.drawable.select_icon_playtrl_cvtmore_vol);
        updateVolumeBarIconTheme(R.drawable.icon_channel_vol2);
    }

    /**
     * Replaces brand and title backgrounds with skin drawables. The width change casts vtitle's
     * layout params, so vtitle's parent must be a RelativeLayout or a ClassCastException is
     * thrown.
     */
    private void updatetThemeSoundlogic() {
        btn_brand.setText("");
        Drawable d1 = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "global_012_default_varo");
        btn_brand.setBackgroundDrawable(d1);

        vtitle.setText("");
        d1 = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "devicemanage_devicehome_009");
        if (d1 != null)
            vtitle.setBackground(d1);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vtitle.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        vtitle.setLayoutParams(layoutParams);
    }

    /**
     * Skips the download when the URL is the "un_known" placeholder, remainPreSongInfo is true and
     * the medium is not the one named here, leaving the previous cover. The target view comes from
     * displayStyle; SHOW_CUSTOM3 or -1 gives null, and refreshAlbumImage then draws nothing.
     */
    private void requestCover(final DeviceInfoExt dev) {
        final String imageUrl = dev.albumInfo.albumArtURI;
        if (imageUrl.equals("un_known") && remainPreSongInfo(dev) && !dev.getDlnaPlayMedium().trim().toUpperCase().equals("ALEXA_AUDIBLE")) {
            return;
        }

        LogsUtil.i("MUZO-UI", "AlexaPlayControlFragment request Cover url: " + imageUrl);

        final ImageView finalTarget;
        switch (displayStyle) {
            case SHOW_DEFAULT:
                finalTarget = vimg_album;
                break;
            case SHOW_CUSTOM1:
            case SHOW_CUSTOM2:
                finalTarget = vimg_album_rect1;
                break;
            case SHOW_CUSTOM3:
            default:
                finalTarget = null;
                break;
        }

        XGlide.loadBitmap(imageUrl, new LoadingCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                LogsUtil.i("BasePlayView", "下载封面 成功 " + imageUrl + ", curr " + currImageUrl);
                // A bitmap whose URL equals currImageUrl is already shown and is not redrawn.
                // currImageUrl is set by refreshVShadow and by the failure branch below.
                if (imageUrl != null && imageUrl.equals(currImageUrl)) {
                    return;
                }
                LogsUtil.i("BasePlayView", "刷新封面 ");

                refreshAlbumImage(bitmap, finalTarget);
                // Colours from the downloaded bitmap tint the shadow view behind the cover.
                getBitmapColor(bitmap);
            }

            @Override
            public void onFailure(Throwable e) {
                LogsUtil.i("BasePlayView", "下载封面 失败");
                // Setting the placeholder name means the next successful download of any real URL
                // differs from it and is drawn.
                currImageUrl = "unkown_image";
                refreshAlbumImage(null, finalTarget);
            }
        });
    }

    /**
     * Listeners are told about the new bitmap at once; the view update is posted to uihd. A null
     * bitmap loads the default album image through BigPictureLoader.
     */
    private void refreshAlbumImage(final Bitmap bitmap, final ImageView target) {
        if (target == null || getActivity() == null) return;
        notifyUpdateSongCover(bitmap);
        uihd.post(new Runnable() {
            @Override
            public void run() {
                int defaultAlbumImage = getDefaultAlbumImage();
                if (bitmap == null) {
                    BigPictureLoader.loadImage(target, getActivity(), defaultAlbumImage);
                } else
                    target.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Posts the blurred image, or the default background when it is null, to vshadow and records
     * which URL it came from, so requestCover can skip the same cover later.
     */
    private void refreshVShadow(final Bitmap bmblur, final String imgURL) {
        if (getActivity() == null) return;

        if (uihd != null && vshadow != null) {
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    int defaultBlur = getDefaultBlur();

                    if (bmblur == null) {
                        BigPictureLoader.loadImage(vshadow, getActivity(), defaultBlur);
                        currImageUrl = "unkown_image";
                    } else {
                        vshadow.setImageBitmap(bmblur);
                        currImageUrl = imgURL;
                    }
                }
            });

            notifyUpdateBlurBackground(bmblur);
        }
    }

    /**
     * Non-positive ids and null drawables are ignored. Only volumebar is tinted, with the normal
     * and pressed colours, or with the disabled colour for both when it is disabled; other views
     * keep the wrapped drawable's own colours.
     */
    private void updateIconTheme(int resId, ImageView view) {
        if (resId <= 0) return;
        if (view == null) return;

        Drawable d1 = mResources.getDrawable(resId);
        if (d1 == null) return;
        d1 = SkinResourcesUtils.getWrapDrawable(d1);
        if (d1 == null) return;

        if (view == volumebar) {
            int color_normal = GlobalUIConfig.color_playctrl_btn_normal;
            int color_press = GlobalUIConfig.color_playctrl_btn_press;
            if (!view.isEnabled()) {
                color_normal = GlobalUIConfig.color_btn_disable;
                color_press = GlobalUIConfig.color_btn_disable;
            }
            ColorStateList colorStateList_ = SkinResourcesUtils.getBtnClickColorStateList(color_normal, color_press);
            if (colorStateList_ != null) {
                d1 = SkinResourcesUtils.getTintListDrawable(d1, colorStateList_);
            }
        }

        if (d1 != null) {
            view.setImageDrawable(d1);
        }
    }

    private void updateSourceTheme(int resId, DeviceInfoExt deviceExt) {
        if (resId <= 0) return;
        if (vsubsource == null) return;
        Drawable d1 = mResources.getDrawable(resId);
        if (d1 == null) return;
        d1 = SkinResourcesUtils.getWrapDrawable(d1);
        if (d1 == null) return;
        if (d1 != null) {
            vsubsource.setImageDrawable(d1);
        }
    }

    /**
     * The volume-box toggle uses the vsongmore button, so its icon is swapped here.
     */
    private void updateVolumeBtnTheme(int resId) {
        updateIconTheme(resId, vsongmore);
    }

    private void updatePlayBtnTheme(int resId) {
        if (vsongplay != null) {
            // Clears the background set for the TRANSITIONING animation, so it is gone once a
            // normal icon is drawn.
            vsongplay.setBackground(null);
        }
        updateIconTheme(resId, vsongplay);
    }

    private void updatePrevBtnTheme(int resId) {
        updateIconTheme(resId, vsongprev);
    }

    private void updateNextBtnTheme(int resId) {
        updateIconTheme(resId, vsongnext);
    }

    /**
     * Runs on the main thread. An event refreshes the atmos logo only when its device uuid matches
     * the current device and its payload is the exact string "update atmos".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevItemEvent(MessageDataItem event) {
        if (event instanceof MessageDataItem) {
            if (LPDeviceManagerUtil.getInstance().isSameDevice(event.strDevUUID, getCurrentDevic().uuid)) {
                if (event.obj instanceof String && TextUtils.equals(event.obj.toString(), "update atmos")) {
                    updateAtmosStatus(getCurrentDevic().devInfoExt);
                }
            }
        }
    }

    /**
     * Called by AlbumMetadataUpdater. Each specific update is posted to uihd so views are touched
     * on the handler's thread, using the DeviceInfoExt read at notification time. The two cover
     * types do nothing here; any other message type triggers a full repaint.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (getActivity() == null) return;
        if (uihd == null) return;

        final DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) return;

        if (data instanceof MessageAlbumObject) {
            MessageAlbumObject messageAlbumObject = (MessageAlbumObject) data;

            MessageAlbumType messageAlbumtype = messageAlbumObject.getType();
            if (messageAlbumtype.equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        updateAlbumInfo(deviceInfoExt, "from onUpdate");
                    }
                });
            } else if (messageAlbumtype.equals(MessageAlbumType.TYPE_UPDATE_SEEKTIME)) {

                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        updateSeektime(deviceInfoExt);
                    }
                });
            } else if (messageAlbumtype.equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        updateViewPlayStatus(deviceInfoExt);
                    }
                });
            } else if (messageAlbumtype.equals(MessageAlbumType.TYPE_UPDATE_VOLUME)) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        // 数据变化监听
                        updateCurrentVolume(deviceInfoExt);
                    }
                });
            } else if (messageAlbumtype.equals(MessageAlbumType.TYPE_UPDATE_ALIAS)) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        updateAliasTitle();
                        if (getActivity() != null) {
                            getActivity().sendBroadcast(
                                    new Intent("ct header alias"));
                            getActivity().sendBroadcast(
                                    new Intent("bottom alias"));
                        }
                    }
                });
            } else if (messageAlbumtype.equals(MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG)) {
            } else if (messageAlbumtype.equals(MessageAlbumType.TYPE_UPDATE_COVER)) {

            } else {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        LogsUtil.i("MUZO-UI", "AlexaPlayControlFragment update updateUIAll");
                        updateUIAll("update");
                    }
                });
            }
        }
    }

    /**
     * Blurs a cover bitmap with FastBlur off the UI thread, then hands the result to
     * refreshVShadow, which posts the view change to uihd. A null bitmap or a detached fragment
     * ends the thread without blurring.
     */
    class BlurBgThread extends Thread {
        private Bitmap bitmap;
        private String imgURL;

        BlurBgThread(Bitmap bitmap, String imgURL) {
            this.bitmap = bitmap;
            this.imgURL = imgURL;
        }

        @Override
        public void run() {
            super.run();
            if (bitmap == null) return;
            if (getActivity() == null) return;
            Bitmap bmblur = FastBlur.createBlurBitmap1(bitmap, getActivity());
            refreshVShadow(bmblur, imgURL);
        }
    }

    /**
     * First match wins. The two leading tests accept either the medium constant or a
     * case-insensitive exact track-source match. Under the plain medium, substrings are tried in
     * the listed order; the first test is case-sensitive, the rest compare upper-cased. Anything
     * unmatched gives a transparent icon.
     */
    private int getViewSourceIcon(DeviceInfoExt deviceInfoExt) {
        int iconId = R.drawable.sourcemanage_sourcehome_023_selected;
        String mediumType = deviceInfoExt.getDlnaPlayMedium();
        String trackSource = deviceInfoExt.getDlnaTrackSource();

        if (mediumType.toUpperCase().equals("ALEXA_PANDORA") || "PANDORA".equalsIgnoreCase(trackSource)) {
            iconId = R.drawable.sourcemanage_sourcehome_pandora_026;
        } else if (mediumType.toUpperCase().equals("ALEXA_AUDIBLE") || "AUDIBLE".equalsIgnoreCase(trackSource)) {
            iconId = R.drawable.sourcemanage_sourcehome_audible;
        } else if (mediumType.toString().equals("ALEXA")) {
            trackSource = deviceInfoExt.getDlnaTrackSource();
            if (trackSource.contains("iHeartRadio")) {
                iconId = R.drawable.logo_playview_iheartradio;
            } else if (trackSource.toUpperCase().contains("SIRIUSXM")) {
                iconId = R.drawable.sourcemanage_sourcehome_siriusxm;
            } else if (trackSource.toUpperCase().contains("TuneIn".toUpperCase())) {
                iconId = R.drawable.logo_playview_tunein;
            } else if (trackSource.toUpperCase().contains("Amazon Music".toUpperCase())) {
                iconId = R.drawable.prime_music_icon_muzo2;
            } else if (trackSource.toUpperCase().contains("Kindle Books".toUpperCase())) {
                iconId = R.drawable.sourcemanage_sourcehome_032;
            } else if (trackSource.toUpperCase().contains("SAAVN".toUpperCase())) {
                iconId = R.drawable.sourcemanage_sourcehome_033;
            } else {
                iconId = com.quavorio.bar.app.R.drawable.transparent;
            }
        } else {
            iconId = com.quavorio.bar.app.R.drawable.transparent;
        }

        return iconId;
    }

    /**
     * Same matching order as getViewSourceIcon, returning the alternate set of drawables.
     */
    private int getViewSourceIcon_new(DeviceInfoExt deviceInfoExt) {
        int iconId = R.drawable.sourcemanage_sourcehome_023_selected_muzo2;
        String mediumType = deviceInfoExt.getDlnaPlayMedium();
        String trackSource = deviceInfoExt.getDlnaTrackSource();

        if (mediumType.toUpperCase().equals("ALEXA_PANDORA") || "PANDORA".equalsIgnoreCase(trackSource)) {
            iconId = R.drawable.sourcemanage_sourcehome_005_selected_muzo2;
        } else if (mediumType.toUpperCase().equals("ALEXA_AUDIBLE") || "AUDIBLE".equalsIgnoreCase(trackSource)) {
            iconId = R.drawable.sourcemanage_sourcehome_audible;
        } else if (mediumType.toString().equals("ALEXA")) {
            trackSource = deviceInfoExt.getDlnaTrackSource();
            if (trackSource.contains("iHeartRadio")) {
                iconId = R.drawable.sourcemanage_sourcehome_iheartradio;
            } else if (trackSource.toUpperCase().contains("SIRIUSXM")) {
                iconId = R.drawable.sourcemanage_sourcehome_siriusxm;
            } else if (trackSource.toUpperCase().contains("TuneIn".toUpperCase())) {
                iconId = R.drawable.sourcemanage_sourcehome_006_selected_muzo2;
            } else if (trackSource.toUpperCase().contains("Amazon Music".toUpperCase())) {
                iconId = R.drawable.prime_music_icon_muzo2;
            } else if (trackSource.toUpperCase().contains("Kindle Books".toUpperCase())) {
                iconId = R.drawable.sourcemanage_sourcehome_032_muzo2;
            } else if (trackSource.toUpperCase().contains("SAAVN".toUpperCase())) {
                iconId = R.drawable.sourcemanage_sourcehome_033_muzo2;
            } else {
                iconId = com.quavorio.bar.app.R.drawable.transparent;
            }
        } else {
            iconId = com.quavorio.bar.app.R.drawable.transparent;
        }

        return iconId;
    }

    /**
     * -1 until one of the show methods runs; requestCover maps any unknown value to no target.
     */
    private int displayStyle = -1;

    /**
     * Circular cover layout: shadow and both circle views visible, rectangle hidden.
     */
    private void showCoverDefault() {
        displayStyle = SHOW_DEFAULT;

        vshadow.setVisibility(View.VISIBLE);
        vshadowPercent.setVisibility(View.VISIBLE);
        vimg_border.setVisibility(View.VISIBLE);
        vimg_album.setVisibility(View.VISIBLE);

        vimg_album_rect1.setVisibility(View.GONE);
    }

    /**
     * Rectangular cover with the shadow layers kept visible.
     */
    private void showCoverDefine() {
        displayStyle = SHOW_CUSTOM1;

        vshadow.setVisibility(View.VISIBLE);
        vshadowPercent.setVisibility(View.VISIBLE);
        vimg_border.setVisibility(View.GONE);
        vimg_album.setVisibility(View.GONE);

        vimg_album_rect1.setVisibility(View.VISIBLE);
    }

    /**
     * Rectangular cover with both shadow layers hidden.
     */
    private void showCoverDefine1() {
        displayStyle = SHOW_CUSTOM2;

        vshadow.setVisibility(View.GONE);
        vshadowPercent.setVisibility(View.GONE);
        vimg_border.setVisibility(View.GONE);
        vimg_album.setVisibility(View.GONE);

        vimg_album_rect1.setVisibility(View.VISIBLE);
    }

    /**
     * Circular views without shadows; it records SHOW_DEFAULT, so requestCover targets vimg_album
     * and rotation commands are accepted.
     */
    private void setShowCustom3() {
        displayStyle = SHOW_DEFAULT;

        vshadow.setVisibility(View.GONE);
        vshadowPercent.setVisibility(View.GONE);
        vimg_border.setVisibility(View.VISIBLE);
        vimg_album.setVisibility(View.VISIBLE);
        vimg_album_rect1.setVisibility(View.GONE);
    }

    public int getDefaultBlur() {
        int defaultBlur = com.quavorio.bar.app.R.drawable.launchflow_launchimage_001_an;

        return defaultBlur;
    }

    /**
     * Default cover used when a download fails or no bitmap is given. A different default is
     * returned for the plain medium when the track source contains the name on this line.
     */
    public int getDefaultAlbumImage() {
        int defaultAlbumImage = com.quavorio.bar.app.R.drawable.audioplay_playhome_001;

        DeviceInfoExt deviceExt = getDeviceInfoExt();
        if (deviceExt == null) {
            return defaultAlbumImage;
        }
        String mediumType = deviceExt.getDlnaPlayMedium();

        if (TextUtils.equals(mediumType, "ALEXA") && deviceExt.getDlnaTrackSource().contains("iHeartRadio")) {
            return R.drawable.global_album_default;
        }

        return defaultAlbumImage;
    }

    /**
     * Acts only in the SHOW_DEFAULT layout. The rotation call for both circular views is posted to
     * uihd; an unknown type does nothing.
     */
    private void setRotateViewType(final int type) {
        if (displayStyle != SHOW_DEFAULT)
            return;
        if (uihd != null) {
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    switch (type) {
                        case ROTATE_TYPE_START:
                            if (vimg_album != null)
                                vimg_album.roatateStart();
                            if (vimg_border != null)
                                vimg_border.roatateStart();
                            break;
                        case ROTATE_TYPE_PAUSE:
                            if (vimg_album != null)
                                vimg_album.roatatePause();
                            if (vimg_border != null)
                                vimg_border.roatatePause();
                            break;
                        case ROTATE_TYPE_STOP:
                            if (vimg_album != null)
                                vimg_album.roatateCancel();
                            if (vimg_border != null)
                                vimg_border.roatateCancel();
                            break;
                        case ROTATE_TYPE_RESET:
                            if (vimg_album != null)
                                vimg_album.resetRoatate();
                            if (vimg_border != null)
                                vimg_border.resetRoatate();
                            break;
                    }
                }
            });
        }
    }

    /**
     * Scales a BitmapDrawable to the requested size; any other Drawable type throws
     * ClassCastException on the cast. The source size is clamped to the bitmap's dimensions first.
     * Intrinsic 200x100 scaled to 100x100 uses factors 0.5 and 1 and yields a 100x100 filtered
     * bitmap.
     */
    private Drawable changeDrawableAboutSize(Drawable drawableSrc, int bitmapWidth, int bitmapHeight) {
        Drawable outDrawable = null;
        if (drawableSrc == null)
            return outDrawable;
        int oildWidth = drawableSrc.getIntrinsicWidth();
        int oildHeight = drawableSrc.getIntrinsicHeight();
        Bitmap bitmapOld = ((BitmapDrawable) drawableSrc).getBitmap();

        if (bitmapOld == null)
            return outDrawable;
        if (oildWidth > bitmapOld.getWidth()) {
            oildWidth = bitmapOld.getWidth();
        }
        if (oildHeight > bitmapOld.getHeight()) {
            oildHeight = bitmapOld.getHeight();

        }
        Matrix matrix = new Matrix();

        matrix.postScale((float) bitmapWidth / (float) oildWidth, (float) bitmapHeight
                / (float) oildHeight);

        Bitmap newBitmap = Bitmap.createBitmap(bitmapOld, 0, 0, oildWidth, oildHeight, matrix,
                true);
        outDrawable = new BitmapDrawable(null, newBitmap);
        return outDrawable;
    }

    /**
     * Ignores a null drawable or a missing collapse button.
     */
    private void updateCollapseBtn(Drawable btndrawable) {
        if (btndrawable == null) return;

        if (vcollapse == null) return;

        vcollapse.setBackground(btndrawable);
    }

    private void updateSonglistBtnTheme(int resId) {
        updateIconTheme(resId, vsonglist);
    }

    private void updateVolumeBarIconTheme(int resId) {
        updateIconTheme(resId, volumebar);
    }

    /**
     * Applies an alternate theme. It casts the header's layout params to LinearLayout and the
     * title's to RelativeLayout, so those parents must match or a ClassCastException is thrown.
     */
    private void updateThemeMEMO() {
        vcontent.setBackgroundColor(GlobalUIConfig.color_content_bg);

        volumebar.setImageResource(R.drawable.icon_playtrl_cvtmore_vol_pressed);
        vshadow.setVisibility(View.GONE);

        View header = cview.findViewById(com.quavorio.bar.app.R.id.play_view_header);
        LinearLayout.LayoutParams headerLayoutParams = (LinearLayout.LayoutParams) header
                .getLayoutParams();
        headerLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        header.setLayoutParams(headerLayoutParams);

        // vcollapse
        Drawable btn1 = mResources.getDrawable(com.quavorio.bar.app.R.drawable.select_playcontroll_view_collapse_muzo2);
        btn1 = SkinResourcesUtils.getWrapDrawable(btn1);
        int color_normal = GlobalUIConfig.color_btn_normal;
        int color_press = GlobalUIConfig.color_btn_press;

        ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(color_normal, color_press);
        Drawable normalBtn = SkinResourcesUtils.getTintListDrawable(btn1, colorStateList);
        if (normalBtn != null && vcollapse != null) {
            vcollapse.setBackground(normalBtn);
        }

        // btn_brand
        btn_brand.setText("");
        btn_brand.setBackgroundResource(com.quavorio.bar.app.R.drawable.play_home_back_select);
        // vtitle
        vtitle.setText("");
        Drawable spinnerdrawable = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "select_icon_playctrl_device");
        if (spinnerdrawable != null) {
            vtitle.setBackground(spinnerdrawable);
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vtitle.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        vtitle.setLayoutParams(layoutParams);

        // play mode setting mode
        int res_more = R.drawable.select_icon_playctrl_songs_more_muzo2;
        Drawable more = mResources.getDrawable(res_more);
        more = SkinResourcesUtils.getWrapDrawable(more);
        color_normal = GlobalUIConfig.color_normal;
        color_press = GlobalUIConfig.color_gray;

        colorStateList = SkinResourcesUtils.getBtnClickColorStateList(color_normal, color_press);
        more = SkinResourcesUtils.getTintListDrawable(more, colorStateList);

        if (vsonglist != null && more != null) {
            vsonglist.setImageDrawable(more);
        }

        if (vtimetick != null) {
            vtimetick.setTextColor(GlobalUIConfig.color_normal);
        }
        if (vtimetotal != null) {
            vtimetotal.setTextColor(GlobalUIConfig.color_normal);
        }

        if (vvolbox != null) {
            vvolbox.setBackgroundColor(GlobalUIConfig.color_content_bg);
        }
    }

    /**
     * Palette runs asynchronously and calls back with the result. The first non-null swatch in the
     * order vibrant, dark vibrant, muted, dark muted colours the shadow; with none it falls back
     * to grey. The gradient overlay is set in either case.
     */
    public void getBitmapColor(Bitmap bitmap) {
        //获取bitmap中的多种颜色
        Palette.from(bitmap).generate(palette -> {
            Palette.Swatch lightVibrant = palette.getVibrantSwatch();
            Palette.Swatch vibrant = palette.getDarkVibrantSwatch();
            Palette.Swatch lightMuted = palette.getMutedSwatch();
            Palette.Swatch muted = palette.getDarkMutedSwatch();
            int color = -1;
            if (lightVibrant != null) {
                color = lightVibrant.getRgb();
            } else if (vibrant != null) {
                color = vibrant.getRgb();
            } else if (lightMuted != null) {
                color = lightMuted.getRgb();
            } else if (muted != null) {
                color = muted.getRgb();
            }
            if (color != -1) {
                if (vshadow != null) {
                    vshadow.setBackgroundColor(color);
                }
            } else {
                if (vshadow != null) {
                    vshadow.setBackgroundColor(GlobalUIConfig.color_gray);
                }
            }
            if (vshadowPercent != null) {
                vshadowPercent.setImageResource(com.quavorio.bar.app.R.drawable.play_vew_shadow_percent);
            }
        });
    }

    /**
     * A disabled button uses the disabled colour when not pressed; the pressed colour stays the
     * normal pressed one.
     */
    private void updateMoreBtn() {
        if (vsongoperate != null) {
            Drawable more = ZentaliaApplication.me.getResources().getDrawable(R.drawable.plyctrl_more_btn_muzo2_new);
            int color_normal = GlobalUIConfig.color_playctrl_btn_normal;
            int color_press = GlobalUIConfig.color_playctrl_btn_press;
            if (!vsongoperate.isEnabled()) {
                color_normal = GlobalUIConfig.color_btn_disable;
            }

            ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(color_normal, color_press);
            if (colorStateList != null)
                more = SkinResourcesUtils.getTintListDrawable(more, colorStateList);

            vsongoperate.setImageDrawable(more);
        }
    }

    public void hideControlViews() {

    }

    /**
     * Sets the gate that updateSeektime checks before moving the bar; it is false while the user
     * drags and true again on release or after five local tick steps.
     */
    private void enableUpdateTimeTime(boolean b) {
        shouldUpdateTickTime = b;
    }

    private boolean shouldUpdateTickTime = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(DlnaServiceProvider.FixVolumeEvent event) {
    }
}
