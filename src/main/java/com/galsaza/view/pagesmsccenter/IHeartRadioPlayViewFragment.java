/*
 * Drives the full-screen now-playing page for iHeartRadio content on the current playback device.
 * It shows track text, cover art with a tinted backdrop, elapsed and remaining time, and volume,
 * mute, favorite and transport buttons. Device state arrives three ways: local broadcasts
 * registered between onResume and onPause, the album metadata observable, and EventBus. Each path
 * ends in an update method, often updateUIAll. User input runs through one shared click listener
 * and two seek-bar listeners, which send DLNA commands and write optimistic values into the
 * device's DeviceInfoExt. Short guards after a play tap and during time-bar drags keep device
 * refreshes from overwriting those values.
 */
package com.galsaza.view.pagesmsccenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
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
import android.util.Log;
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
import com.zentalia.app.glide.XGlide;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.callback.LoadingCallback;
import com.zalsabex.SkinResourcesID;
import com.zalsabex.SkinResourcesUtils;
import com.views.view.images.FastBlur;
import com.galsaza.R;
import com.galsaza.action.SlaveDeviceAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.action.lpmsdblib.view.PopPlayOnAnotherDevice;
import com.galsaza.action.newiheartradio.IHeartRadioSharedPreference;
import com.galsaza.action.newiheartradio.NIHeartRadioLoginRequest;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioRequestAction;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.model.albuminfo.AlbumMetadataUpdater;
import com.galsaza.model.albuminfo.MessageAlbumObject;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.newiheartradio.NIHeartRadioStreamUrlItem;
import com.galsaza.model.newiheartradio.model.FavoriteItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.WASlaveListDeviceManager;
import com.galsaza.service.delayvolume.ISendVolumeListener;
import com.galsaza.service.delayvolume.VolumeSeekListenerImpl;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.utils.MultiDeviceItemsHelper;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.ViewUtil;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.view.dlg.DlgOperateGroupDevice;
import com.galsaza.view.dlg.DlgPlayViewMore;
import com.galsaza.view.dlg.MessageDialog;
import com.galsaza.view.pagesmsccontent.musicttpod.BigPictureLoader;
import com.galsaza.view.pagesmsccontent.newiheartradio.NFragExplicitContent;
import com.galsaza.view.pagesmsccontent.newiheartradio.utils.NIheartRadioDialogUtils;

import config.GlobalUIConfig;

import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;

/**
 * Observer lets AlbumMetadataUpdater push typed change messages into update(); it is registered in
 * onCreate and removed in onDestroy. IInitView supplies the initView, bindSlots and initUtils
 * steps, which onCreateView runs in that order.
 */
public class IHeartRadioPlayViewFragment extends BasePlayView implements IInitView, Observer {
    private static final String LOG_TAG = "IHeartRadioPlayViewFragment";
    /**
     * Root view, inflated only on the first onCreateView and reused afterwards; initView re-reads
     * every child field from it on each call.
     */
    private View cview;
    /**
     * Created in onCreate and set to null in onDestroy; bindSlots and the operate-more click both
     * use it, so they rely on onCreate having run first.
     */
    DlgPlayViewMore dlgPlayViewMore;
    private Button vcollapse;
    private TextView vtitle;
    private ImageView volumebar;
    private Button btn_brand;
    private RelativeLayout rl_images = null;
    private LinearLayout vcontent;
    private ImageView vimg_album_rect1 = null;
    private TextView vsongname;
    private TextView vsongsingername;
    private TextView vtimetick, vtimetotal, vtimeremaintotal;
    private SeekBar vtimeseeker;
    private RelativeLayout vtime_layout;
    private View vvolbox;
    private SeekBar vvolseeker;
    private RelativeLayout vfixed_volume;
    private RelativeLayout vdevice_select_volbox;
    private ImageView vfavorite;
    private ImageView vsource;
    private ImageView vshadow, vshadowPercent;
    private ImageView vsonglist, vsongmode, vsongprev, vsongplay, vsongnext, vsongmore, vsongoperate;

    Resources mResources = null;
    /**
     * Posts UI work coming from network callbacks, observers and timers. Built with the
     * no-argument Handler constructor, it uses the looper of the thread that creates the fragment.
     * Its work is done by posted Runnables such as volumeTask and the delayed play-status reset.
     */
    Handler uihd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Message code that refreshSeekBarHander handles by advancing the time bar one tick per
     * message.
     */
    private final int refresh_1 = 1;
    private final int refresh_2 = 2;
    /**
     * Counts refresh_1 messages handled so far; once it reaches 5 the chain stops reposting and
     * tick updates from the device are switched back on.
     */
    int localRefreshTime = 0;
    /**
     * Runs a local once-per-second tick on the main looper, moving the time bar ahead without
     * waiting for the device. Each refresh_1 message carries a Bundle whose key entry is the last
     * shown tick, and the same Bundle is reused for the next message.
     */
    Handler refreshSeekBarHander = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case refresh_1: {
                    Bundle bundle = (Bundle) message.obj;
                    int time = bundle
                            .getInt("key", 0);
                    LogsUtil.i("IHeartRadioPlayViewFragment update local time: " + time);
                    // Example: a bundle holding 40 shows 41, and the bundle is then reposted
                    // holding 41 to run one second later.
                    time = time + 1;

                    // When the device is not PLAYING the chain ends here without re-enabling tick
                    // updates, so a paused track does not keep advancing.
                    if (!getDeviceInfoExt().getDlnaPlayStatus().equals("PLAYING")) {
                        break;
                    }

                    vtimeseeker.setProgress(time);

                    // Writing both the local and the auto tick keeps every reader of DeviceInfoExt
                    // in step with what the bar now shows.
                    getDeviceInfoExt().setDlnaTickTimeByLocal((long) time);
                    getDeviceInfoExt().setDlnaTickTimeByAuto((long) time);
                    updateTimeTick((long) time);

                    {//延迟刷新
                        localRefreshTime++;
                        // Only the first four handled messages repost; the fifth ends the chain.
                        // One run therefore advances the bar five ticks past the first bundle
                        // value, for example from 40 to 45.
                        if (localRefreshTime < 5) {
                            Message msg = new Message();
                            bundle.putInt("key", time);
                            msg.obj = bundle;
                            msg.what = refresh_1;
                            sendMessageDelayed(msg, 1 * 1000);
                        } else {
                            LogsUtil.i("MUZO-UI", "IHeartRadioPlayViewFragment update onStopTrackingTouch refresh UI.");
                            enableUpdateTimeTime(true);
                        }
                    }

                }
            }
        }
    };
    /**
     * Tracks whether songcast is registered, so onResume registers it once and onPause unregisters
     * only what was registered. Unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    boolean isRegsited = false;
    /**
     * Receives the playback-state broadcasts listed in onResume; onReceive runs on the main
     * thread, so it touches views directly. Action names are compared by exact equality, so the
     * trailing and inner spaces in each string must match the sender's.
     */
    BroadcastReceiver songcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // These three actions are handled before the device lookup. mute update passes a
            // possibly null DeviceInfoExt, which updateVolumeMuteStatus treats as not muted.
            if (action.equals("play controller volume bar hide")) {
                changeCoverPositionByCoverClick();
                return;
            } else if (action.equals("volume button open and update infos")) {
                return;
            } else if (action.equals("mute update ")) {
                updateVolumeMuteStatus(getDeviceInfoExt());
                return;
            }
            DeviceInfoExt ext = getDeviceInfoExt();
            if (ext == null) {
                return;
            }
            // Tick and volume broadcasts refresh only their own widget; any other registered
            // action, such as album info or play status, falls through to a full refresh.
            if (action.equals("tick time update ")) {
                updateSeektime(ext);
            } else if (action.equals("volume update ")) {
                updateCurrentVolume(ext);
            } else {
                LogsUtil.i("MUZO-UI", "IHeartRadioPlayViewFragment BroadcastReceiver updateUIAll");
                updateUIAll("BroadcastReceiver");
            }
        }
    };
    long autoTimer = 0;
    /**
     * Start of the current two-second window in which updateViewPlayStatus ignores device status
     * while bUserClick is set. A value of zero lets the next call render and open a new window.
     */
    private long updateStartPlayStatusTime = 0;
    /**
     * Set for two seconds after a play tap so that device-reported status cannot flip the button
     * back before the command takes effect.
     */
    private boolean bUserClick = false;

    public IHeartRadioPlayViewFragment() {
        super();

    }


    /**
     * Registers with the album metadata observable and with EventBus before any view exists, so
     * messages can arrive early. update() checks for a missing activity before posting any
     * refresh.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlbumMetadataUpdater.me().addObserver(this);
        mResources = ZentaliaApplication.me.getResources();
        dlgPlayViewMore = new DlgPlayViewMore(getActivity());
        // EventBus rejects registration of a class that has no @Subscribe method; onEventMessage
        // provides one.
        EventBus.getDefault().register(this);
        LogsUtil.i("UI", "page=" + getClass().getSimpleName() + ":onCreate");
    }

    /**
     * Reverses the EventBus and observer registrations from onCreate, so neither keeps delivering
     * to a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        AlbumMetadataUpdater.me().deleteObserver(this);
        dlgPlayViewMore = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returns the same root view on every call, inflating the layout only the first time.
        if (cview == null) {
            cview = inflater.inflate(com.quavorio.bar.app.R.layout.frag_iheartradio_play_view_muzo2_new, null);
        } else {
            // A view can have only one parent, and adding an attached view throws
            // IllegalStateException, so the cached root is first detached from its old container.
            if (cview.getParent() != null) {
                ((ViewGroup) cview.getParent()).removeView(cview);
            }
        }

        // Order matters: initView binds the child fields that bindSlots attaches listeners to, and
        // initUtils themes them last.
        initView();
        bindSlots();
        initUtils();

        return cview;
    }

    /**
     * Shows Live for live stations whatever the tick, 00:00 for a zero tick, and otherwise the
     * tick formatted by DlnaPlayerStatus. It does nothing before initView has found the label.
     */
    private void updateTimeTick(long ticktime) {
        if (vtimetick == null) {
            return;
        }

        if (getDeviceInfoExt() != null && getDeviceInfoExt().isIHeartRadioLive()) {
            vtimetick.setText("Live");
            return;
        }

        if (ticktime == 0) {
            vtimetick.setText("00:00");
        } else {
            vtimetick.setText(DlnaPlayerStatus.getTimeTick(ticktime));
        }
    }

    /**
     * Shows the time left as a negative value computed from the device's total time. Example: a
     * total of 200000 and a tick of 50000 give a minus sign followed by 150000 as formatted by
     * DlnaPlayerStatus.
     */
    private void updateRemainTimeTick(long tickTimeMs) {
        DeviceInfoExt ext = getDeviceInfoExt();
        if (ext == null) {
            return;
        }
        long totalTimeMs = getDeviceInfoExt().getDlnaTotalTime();
        if (vtimeremaintotal == null) {
            return;
        }
        // A zero total, as before any track length is known, shows 00:00 rather than a negative
        // tick.
        if (totalTimeMs == 0) {
            vtimeremaintotal.setText("00:00");
        } else {
            String text = "-" + DlnaPlayerStatus.getTimeTick(totalTimeMs - tickTimeMs);
            vtimeremaintotal.setText(text);
        }
    }

    /**
     * Broadcasts are received only while the fragment is resumed. Resuming also clears any pending
     * play-tap window and forces a full refresh, so the page catches up on changes missed while
     * paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isRegsited == false) {
            // Names added here but not matched in songcast fall through to updateUIAll there.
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
            // From API 33 a receiver can be registered with an export flag; RECEIVER_NOT_EXPORTED
            // keeps other apps from delivering these action names to it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getActivity().registerReceiver(songcast, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(songcast, filter);
            }
            isRegsited = true;
        }
        // A play tap made just before pausing must not keep suppressing status updates after
        // resume.
        bUserClick = false;
        updateStartPlayStatusTime = 0;
        updateUIAll("OnReume");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters only when registered, and clears the flag so the next onResume registers
        // again.
        if (isRegsited) {
            getActivity().unregisterReceiver(songcast);
            isRegsited = false;
        }
    }


    /**
     * Rebuilds the volume seek bar's progress drawable: a translucent track, a secondary layer of
     * the same colour, and a left-anchored fill. The fill is white when the bar is enabled and the
     * disable colour otherwise, so this must run after every change to the bar's enabled state.
     */
    private void updateVolSeekerStyle() {

        if (vvolseeker == null) {
            return;
        }
        Drawable background, secondProgress;
        Drawable totalProgress = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.gray));
        Drawable playProgress = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.gray));
        // A ScaleDrawable with width scale 1 and height scale -1 draws only the left fraction of
        // its width given by its level out of 10000, at full height. ProgressBar sets that level
        // from progress, so progress 30 of max 100 fills 30 percent.
        ScaleDrawable progress = new ScaleDrawable(new ColorDrawable(Color.RED), Gravity.LEFT, 1, -1);
        progress = new ScaleDrawable(new ColorDrawable(Color.WHITE), Gravity.LEFT, 1, -1);

        if (!vvolseeker.isEnabled()) {
            progress = new ScaleDrawable(new ColorDrawable(GlobalUIConfig.color_btn_disable), Gravity.LEFT, 1, -1);
        }

        background = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.color_transwhite));
        secondProgress = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.color_transwhite));

        // ProgressBar finds its layers by these ids, so the array order and the three setId calls
        // must stay aligned.
        Drawable[] drawArray = {background, secondProgress, progress};
        LayerDrawable layerDrawable = new LayerDrawable(drawArray);
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);


        // Bounds are copied from the old drawable so the new one draws at the current size at
        // once, instead of staying empty until the next layout pass.
        Rect bouns = vvolseeker.getProgressDrawable().getBounds();
        vvolseeker.setProgressDrawable(layerDrawable);
        vvolseeker.getProgressDrawable().setBounds(bouns);

    }

    /**
     * Toggles the volume box between shown and gone and swaps the more button's icon to match. A
     * box that is shown hides itself again after five seconds through volumeTask.
     */
    private void changeCoverPosition() {
        // Cancels any earlier auto-hide, so a box reopened within five seconds is not closed early
        // by the previous timer.
        uihd.removeCallbacks(volumeTask);

        if (vvolbox.getVisibility() == View.VISIBLE) {
            vvolbox.setVisibility(View.GONE);
            updateVolumeBtnTheme(R.drawable.select_icon_playtrl_cvtmore_vol);

        } else if (vvolbox.getVisibility() == View.GONE) {
            vvolbox.setVisibility(View.VISIBLE);
            updateVolumeBtnTheme(R.drawable.audioplay_playhome_016_highlighted_an);
            uihd.postDelayed(volumeTask, 5000);
        }
    }

    private void changeCoverPositionByCoverClick() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes visible it refreshes everything 200 ms later through uihd rather
        // than immediately.
        if (isVisibleToUser) {
            uihd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogsUtil.v("MUZO-UI", "IHeartRadioPlayViewFragment setUserVisibleHint updateUIAll");
                    updateUIAll("setUserVisibleHint");
                }
            }, 200);
        }
        changeCoverPositionByCoverClick();
    }

    /**
     * Full refresh entry point for resume, visibility, broadcasts and observer messages; the
     * string labels the caller in the log only. It returns without changes when the fragment is
     * detached or no device info exists.
     */
    private void updateUIAll(String s) {
        if (getActivity() == null) {
            return;
        }
        DeviceInfoExt ext = getDeviceInfoExt();
        if (ext == null) {
            return;
        }

        // Content that is not new iHeartRadio belongs to a different play view, so control passes
        // to the SDK helper, when there is one, and nothing on this page is updated.
        if (!ext.isNewIHeartRadio()) {
            LogsUtil.i("BasePlayView", Second_Tag + " updateUIAll" + " is not NewIHeartRadio " + " " + s);

            if (ZentaliaApplication.me.mSDKHelper != null) {
                ZentaliaApplication.me.mSDKHelper.changePlayView(getActivity(), ext);
            }
            return;
        }

        // toggleEnableViews runs before updateSeekerTheme, so for custom and live stations the
        // time bar that toggleEnableViews enables ends up disabled again.
        updateAliasTitle();
        updateAlbumInfo(ext, "onResume");
        updateSeektime(ext);
        updateCurrentVolume(ext);
        toggleEnableViews(ext);
        updateTrackSource(ext);
        updateViewPlayStatus(ext);
        updateSongCover(ext);
        updatePlayMode(ext);
        updateViewFavoriteStatus(ext);
        updateVolumeMuteStatus(getDeviceInfoExt());
        updateSeekerTheme(ext);
        updateMoreBtn();
    }

    /**
     * Shows the current device's name in the header with a single-device icon, or a group icon and
     * the slave count when slaves exist. Example: a device named Kitchen with two slaves shows
     * Kitchen, two spaces and +2.
     */
    private void updateAliasTitle() {

        if (vtitle == null) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cview.findViewById(com.quavorio.bar.app.R.id.play_view_header).getLayoutParams();
        layoutParams.topMargin = mResources.getDimensionPixelSize(com.quavorio.bar.app.R.dimen.width_24);

        DeviceItem deviceItem = getCurrentDevic();
        if (deviceItem == null) {
            vtitle.setText("");
            return;
        }
        // Falls back from the device name to its ssidName when the name is blank; a result that is
        // still blank becomes an empty title.
        String title = deviceItem.Name;
        if (title.trim().length() == 0) {
            title = deviceItem.ssidName;
        }

        if (title.trim().length() == 0) {
            title = "";
        }

        Drawable singleMasterDrawable = SkinResourcesUtils.getDrawable("icon_plyctrl_device_muzo2_new_single");
        Drawable drawable = singleMasterDrawable;

        String titleString = "";
        List<DeviceItem> slaveList = WASlaveListDeviceManager.me().getSlaveDevicesByDeviceUUID(deviceItem.uuid);
        if (slaveList != null && slaveList.size() > 0) {
            drawable = SkinResourcesUtils.getDrawable("icon_plyctrl_device_muzo2_new");
            titleString = "  " + "+" + String.valueOf(slaveList.size());
        }

        // setCompoundDrawablesRelative draws only drawables whose bounds are already set, so the
        // minimum size is applied first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        vtitle.setText(title + titleString);
        vtitle.setCompoundDrawablesRelative(drawable, null, null, null);
    }

    /**
     * Fills the song and artist lines from ext.albumInfo and shows or hides the source and
     * favorite icons; the call argument is not read.
     */
    private void updateAlbumInfo(final DeviceInfoExt ext, String call) {
        if (getActivity() == null) {
            return;
        }

        // The icons are hidden only when there is no track source and the play medium is empty,
        // UNKNOWN or NONE; a track source alone is enough to show them.
        if (StringUtils.isEmpty(ext.getDlnaTrackSource())
                && (StringUtils.isEmpty(ext.getDlnaPlayMedium())
                || ext.getDlnaPlayMedium().equals("UNKNOWN")
                || ext.getDlnaPlayMedium().equals("NONE"))) {
            vsource.setVisibility(View.INVISIBLE);
            vfavorite.setVisibility(View.INVISIBLE);
            vsonglist.setVisibility(View.INVISIBLE);
        } else {
            vsource.setVisibility(View.VISIBLE);
            vfavorite.setVisibility(View.VISIBLE);
            vsonglist.setVisibility(View.VISIBLE);
        }


        // The song list icon ends up invisible on this page, whichever branch ran above.
        if (vsonglist != null) {
            vsonglist.setVisibility(View.INVISIBLE);
        }
        if (vsongname != null) {
            final String title = ext.albumInfo.title;
            String name = "";
            if (TextUtils.isEmpty(title)) {
                name = "";
            } else {
                name = title;
            }
            vsongname.setText(name);
        }

        // Joins artist and album as artist, comma, album, or uses whichever of the two is present.
        // Example: artist A and album B give A, B; album B alone gives B.
        if (vsongsingername != null) {
            String source = ext.getDlnaTrackSource();
            String singerName = ext.albumInfo.artist;
            String albumName = ext.albumInfo.album;
            if (!TextUtils.isEmpty(albumName)) {
                if (!TextUtils.isEmpty(singerName)) {
                    singerName += ", " + albumName;
                } else {
                    singerName = albumName;
                }
            }
            String singername = "";
            if (TextUtils.isEmpty(singerName)) {
                singername = "";
            } else {
                singername = singerName;
            }
            vsongsingername.setText(singername);
        }

    }

    /**
     * Sets the time bar's max and, when allowed, its progress from the device's tick and total,
     * and updates the elapsed and remaining labels.
     */
    private void updateSeektime(DeviceInfoExt ext) {

        if (ext == null || vtimetotal == null || vtimetick == null || vtimeseeker == null) {
            return;
        }

        long tick = ext.getDlnaTickTime();
        long total = ext.getDlnaTotalTime();
        String volstr = vtimetick.getText().toString();
        String maxstr = vtimetotal.getText().toString();

        // An equal tick and total, such as 0 and 0 or a track that has reached its end, resets
        // both to zero.
        if (tick == total) {
            tick = 0;
            total = 0;
        }


        long compare = 0;
        // A tick past the total is treated as bad data: tick becomes 0 and the bar max stays 0.
        // Example: tick 30 and total 200 give max 200, while tick 250 and total 200 give max 0 and
        // tick 0.
        if (tick > total) {
            tick = 0;
        } else {
            compare = total;
        }

        vtimetotal.setText(DlnaPlayerStatus.getTimeTotal(compare));


        vtimeseeker.setMax((int) compare);

        // Live streams hide the total and show Live; the bar max is still set from the total
        // above.
        if (ext.isIHeartRadioLive()) {
            vtimetotal.setVisibility(View.INVISIBLE);
            vtimetick.setText("Live");
        } else {
            vtimetick.setText(DlnaPlayerStatus.getTimeTick(tick));
        }

        updateRemainTimeTick(tick);


        // shouldUpdateTickTime is false while the user drags the bar, so the thumb is not pulled
        // from under the finger.
        if (shouldUpdateTickTime) {
            long progress = (long) vtimeseeker.getProgress();

            // A local lead of one or two over the device tick is kept, which lets the local tick
            // chain stay ahead. Any other gap, including the bar trailing, snaps to the device
            // tick. Example: progress 32 with tick 30 keeps 32; progress 33 or 29 becomes 30.
            int diff = (int) (progress - tick);
            if (diff > 0 && diff <= 2) {
                // a small lead of the local progress is kept
            } else {
                vtimeseeker.setProgress((int) tick);
            }
        }


    }

    /**
     * Switches between a fixed-volume look and an adjustable look based on the device property.
     * The fixed look hides and disables the seek bar and shows the fixed panel. Nothing changes
     * when no device property is available.
     */
    private void updateVolumeFixed() {

        DeviceProperty deviceStatus = getDeviceStatus();
        if (deviceStatus != null) {
            // A volum_control of 1 selects the fixed look; every other value selects the
            // adjustable one.
            if (deviceStatus.volum_control == 1) {
                if (vvolseeker != null) {
                    vvolseeker.setVisibility(View.GONE);
                    vvolseeker.setEnabled(false);
                    Drawable thumbDrawable = SkinResourcesUtils.getSingleTintDrawable("plyctrl_volume_operate_muzo2_new", GlobalUIConfig.color_btn_disable);
                    vvolseeker.setThumb(thumbDrawable);
                    // updateVolSeekerStyle runs after setEnabled because it picks the fill colour
                    // from the enabled state.
                    updateVolSeekerStyle();

                }
                if (volumebar != null) {
                    int fontColor = GlobalUIConfig.color_btn_disable;
                    int fontPressColor = GlobalUIConfig.color_btn_disable;
                    Drawable drawable = SkinResourcesUtils.getDrawable("icon_channel_vol2");

                    ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(fontColor, fontPressColor);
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
                    Drawable thumbDrawable = SkinResourcesUtils.getSingleTintDrawable("plyctrl_volume_operate_muzo2_new", GlobalUIConfig.color_playctrl_btn_normal);
                    vvolseeker.setThumb(thumbDrawable);
                    updateVolSeekerStyle();

                }
                if (volumebar != null) {
                    volumebar.setEnabled(true);
                    int fontColor = GlobalUIConfig.color_playctrl_btn_normal;
                    int fontPressColor = GlobalUIConfig.color_playctrl_btn_press;
                    Drawable drawable = SkinResourcesUtils.getDrawable("icon_channel_vol2");
                    ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(fontColor, fontPressColor);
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

    }

    /**
     * Shows the mute icon only when the desired mute value is the string 1; null info or any other
     * value shows the plain volume icon.
     */
    private void updateVolumeMuteStatus(DeviceInfoExt ext) {
        if (ext != null) {
            String muteValue = ext.getDlnaDesireMute();
            if ("1".equals(muteValue)) {
                int noneMuteDrawable = R.drawable.icon_channel_vol2;

                String drawableName = "icon_mute_channel_vol2";
                int drawableResId = SkinResourcesID.getDrawableId(drawableName);
                // SkinResourcesID returns -1 when the current skin has no drawable of that name,
                // so the plain volume icon is used instead.
                if (drawableResId == -1) {
                    updateVolumeBarIconTheme(noneMuteDrawable);

                } else {
                    updateVolumeBarIconTheme(drawableResId);
                }
                return;
            }
        }

        int noneMuteDrawable = R.drawable.icon_channel_vol2;
        updateVolumeBarIconTheme(noneMuteDrawable);
    }

    /**
     * A grouped device shows the group volume from MultiDeviceItemsHelper instead of the master's
     * own volume; a device with no slaves shows its own.
     */
    private void updateCurrentVolume(DeviceInfoExt ext) {

        if (vvolseeker != null) {

            DeviceProperty deviceStatus = getDeviceStatus();

            if (deviceStatus == null) {
                return;
            }

            List<DeviceItem> slaveList = WASlaveListDeviceManager.me().getSlaveDevicesByDeviceUUID(deviceStatus.uuid);
            if (slaveList != null && slaveList.size() > 0) {
                vvolseeker.setProgress(MultiDeviceItemsHelper.getGroupVolume(getCurrentDevic()));
            } else {
                vvolseeker.setProgress(ext.getDlnaCurrentVolume());
            }
        }


    }

    /**
     * Enables or disables transport buttons from the play medium and track source. Every branch
     * that touches the favorite button disables it; updateFavoriteIconIHR enables it again once a
     * favorite check completes.
     */
    private void toggleEnableViews(DeviceInfoExt ext) {
        if (ext == null) {
            return;
        }
        String mediumType = ext.getDlnaPlayMedium();
        vtimeseeker.setEnabled(true);

        // For RADIO-NETWORK only a source containing iHeartRadio changes the buttons. Other
        // sources return and leave them as they were, apart from the time bar enabled above.
        if (mediumType.equals("RADIO-NETWORK")) {
            String source = ext.getDlnaTrackSource();
            if (source == null) {
                return;
            }
            if (!source.contains("iHeartRadio")) {
                return;
            }
            // 将下一首,上一首按钮，列表按钮置灰
            vsongmode.setEnabled(false);
            vsongprev.setEnabled(false);

            vsongplay.setEnabled(true);
            vfavorite.setEnabled(false);
            if (ext != null && ext.albumInfo != null && ext.albumInfo instanceof IHeartRadioAlbumInfo) {
                IHeartRadioAlbumInfo info = (IHeartRadioAlbumInfo) ext.albumInfo;


                if (info != null) {
                    if (info.stationType.toUpperCase().equals("LIVE")) {

                        // A live station with skiplimit 3 disables next and any other skiplimit
                        // allows it; non-live radio always disables next.
                        if (info.skiplimit == 3) {
                            vsongnext.setEnabled(false);
                        } else {
                            vsongnext.setEnabled(true);
                        }

                    } else {
                        //非Live需要置灰
                        vsongnext.setEnabled(false);
                    }
                }
            }


            vsonglist.setEnabled(true);
            vsonglist.setEnabled(false);
        } else if (mediumType.equals("STATION-NETWORK")
                || mediumType.equals("SONGLIST-NETWORK")) {
            String source = ext.getDlnaTrackSource();
            if (source == null) {
                return;
            }
            // iHeartRadio content of STATION-NETWORK or SONGLIST-NETWORK allows next and play but
            // not previous, mode or favorite.
            if (source.contains("iHeartRadio")) {
                vsongmode.setEnabled(false);
                vsongprev.setEnabled(false);
                vsonglist.setEnabled(true);
                vsongnext.setEnabled(true);
                vsongplay.setEnabled(true);
                vfavorite.setEnabled(false);
                vsonglist.setEnabled(false);

                return;
            }

        } else {
            // Any other medium disables every transport button, including play.
            vsongmode.setEnabled(false);
            vsongprev.setEnabled(false);
            vsongnext.setEnabled(false);
            vsongplay.setEnabled(false);
            vfavorite.setEnabled(false);
            vsonglist.setEnabled(false);
            return;

        }

    }

    /**
     * Picks the source icon from the track source through getViewSourceIcon and applies it.
     */
    private void updateTrackSource(DeviceInfoExt ext) {
        if (vsource == null || ext == null) {
            return;
        }
        if (ext.isNewIHeartRadio()) {
            String alb = ext.albumInfo.album;
            if (ext.isIHeartRadioCustom()) {
                String cusstart = alb + " Radio";
            }
        }
        int sourceIconResId = getViewSourceIcon(ext);
        updateSourceTheme(sourceIconResId);
    }

    /**
     * Ignores non-positive ids and any step that yields no drawable, leaving the previous icon in
     * place.
     */
    private void updateSourceTheme(int drawableId) {
        if (drawableId <= 0) {
            return;
        }

        if (vsource == null) {
            return;
        }

        Drawable drawable = mResources.getDrawable(drawableId);
        if (drawable == null) {
            return;
        }

        Drawable wrapDrawable = SkinResourcesUtils.getWrapDrawable(drawable);
        if (wrapDrawable == null) {
            return;
        }


        if (wrapDrawable != null) {
            vsource.setImageDrawable(wrapDrawable);
        }
    }

    /**
     * Renders the play button for the current status. While bUserClick is set, at most one call
     * gets through per two seconds. A play click zeroes the window start, so its own call renders
     * and opens the window. A device broadcast 500 ms later returns here, and the delayed reset
     * after 2000 ms renders the real status.
     */
    private void updateViewPlayStatus(DeviceInfoExt ext) {
        if (bUserClick) {
            if (System.currentTimeMillis() - updateStartPlayStatusTime > 2000) {
                updateStartPlayStatusTime = System.currentTimeMillis();
            } else {
                return;
            }
        }

        vsongplay.setPadding(0, 0, 0, 0);
        if (ext != null && vsongplay != null) {
            String dlnaPlayStatus = ext.getDlnaPlayStatus();
            if (dlnaPlayStatus != null && dlnaPlayStatus.length() > 0) {
                vsongplay.setPadding(0, 0, 0, 0);
                // The device title is dimmed to 40 percent and disabled for every status except
                // PLAYING, which restores it below.
                vtitle.setEnabled(false);
                vtitle.setAlpha(0.4f);
                // Play stays enabled unless the device is STOPPED and the iHeartRadio source
                // account has an empty token. Example: STOPPED with no token disables play, while
                // PAUSED_PLAYBACK leaves it enabled.
                vsongplay.setEnabled(!dlnaPlayStatus.equals("STOPPED") || !TextUtils.isEmpty(LPMSCovertUtil.INSTANCE.getSourceAccount("iHeartRadio").getToken()));
                if (dlnaPlayStatus.equals("STOPPED")) {
                    updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
                } else if (dlnaPlayStatus.equals("PLAYING")) {
                    vtitle.setEnabled(true);
                    vtitle.setAlpha(1.0f);
                    if (ext.isIHeartRadioLive()) {
                        updatePlayBtnTheme(R.drawable.select_icon_playctrl_niheartradio_cvtplay_muzo2);
                    } else {
                        updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtplay_muzo2);
                    }
                } else if (dlnaPlayStatus.equals("PAUSED_PLAYBACK")) {
                    updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
                } else if (dlnaPlayStatus.equals("TRANSITIONING")) {
                    // TRANSITIONING shows an animated GIF over a padded background instead of an
                    // icon; updatePlayBtnTheme clears that background when another status arrives.
                    int padding = ZentaliaApplication.me.getResources().getDimensionPixelSize(com.quavorio.bar.app.R.dimen.width_12);
                    vsongplay.setPadding(padding, padding, padding, padding);
                    vsongplay.setBackgroundResource(R.drawable.icon_play_transitioning_muzo2);
                    Glide.with(vsongplay.getContext()).asGif().load(R.drawable.play_transitioning_muzo2).diskCacheStrategy(DiskCacheStrategy.ALL).into(vsongplay);
                } else {
                    updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
                }
                updatePrevBtnTheme(R.drawable.select_icon_playtrl_cvtprev_muzo2);
                updateSongNextPlayStatus(ext);
            } else {
                updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
            }
        } else {
            updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtpaused_muzo2);
        }
    }

    /**
     * Live stations use a separate next icon; all other content uses the standard one.
     */
    private void updateSongNextPlayStatus(DeviceInfoExt ext) {

        if (ext.isIHeartRadioLive()) {
            updateNextBtnTheme(R.drawable.select_icon_playctrl_niheartradio_next_muzo2);
        } else {
            updateNextBtnTheme(R.drawable.select_icon_playtrl_cvtnext_muzo2);
        }
    }

    /**
     * Tints the live next icon with a single opaque black colour and sets it directly as the next
     * button's image.
     */
    private void updateNextBtnThemeMemo() {

        // 根据色值,对drawable进行变色
        Drawable drawable = SkinResourcesUtils.getDrawable("select_icon_playctrl_niheartradio_next_muzo2");

        int fontColor = 0xff000000;

        Drawable wrapDrawable = SkinResourcesUtils.getTintDrawable(drawable, fontColor);

        vsongnext.setImageDrawable(wrapDrawable);
    }

    /**
     * With no title, artist or album, the default cover is shown and listeners are told there is
     * no cover. Otherwise the album art address is requested, and requestCover skips it if it is
     * unchanged.
     */
    private void updateSongCover(DeviceInfoExt ext) {

        if (TextUtils.isEmpty(ext.albumInfo.title) && TextUtils.isEmpty(ext.albumInfo.artist) && TextUtils.isEmpty(ext.albumInfo.album)) {
            showDefCover();
            notifyUpdateSongCover(null);
            return;
        }
        requestCover(ext.albumInfo.albumArtURI);
    }

    /**
     * Only new iHeartRadio content has a favorite state. This runs the favorite check without
     * treating it as a click, so it reads the stored list and then refreshes it online.
     */
    private void updateViewFavoriteStatus(DeviceInfoExt ext) {
        if (ext == null) {
            return;
        }
        if (ext.isNewIHeartRadio()) {
            updateIheartRadioFravorite(false);
        }
    }

    /**
     * Themes the time seek bar with the same layered drawable as the volume bar, with the fill
     * always white, then enlarges the touch areas of the bar and the collapse button.
     */
    private void updateSeekerTheme() {

        if (vtimeseeker == null) {
            return;
        }
        Drawable background, secondProgress;
        Drawable totalProgress = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.gray));
        Drawable playProgress = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.gray));
        ScaleDrawable progress = new ScaleDrawable(new ColorDrawable(Color.RED), Gravity.LEFT, 1, -1);
        progress = new ScaleDrawable(new ColorDrawable(Color.WHITE), Gravity.LEFT, 1, -1);
        background = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.color_transwhite));
        secondProgress = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.color_transwhite));

        Drawable[] drawArray = {background, secondProgress, progress};
        LayerDrawable layerDrawable = new LayerDrawable(drawArray);
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);


        Rect bouns = vtimeseeker.getProgressDrawable().getBounds();
        vtimeseeker.setProgressDrawable(layerDrawable);
        vtimeseeker.getProgressDrawable().setBounds(bouns);
        ViewUtil.expandSeekBarTouchArea(vtimeseeker);
        ViewUtil.expandTouchArea(vcollapse);

    }

    private void updateSeekerTheme(DeviceInfoExt deviceInfoExt) {

        // Custom and live stations cannot be seeked: the bar stays visible but is disabled and
        // loses its thumb. Other content gets the thumb back from resources.
        if (deviceInfoExt.isIHeartRadioCustom() || deviceInfoExt.isIHeartRadioLive()) {
            vtime_layout.setVisibility(View.VISIBLE);
            vtimeseeker.setEnabled(false);
            vtimeseeker.setThumb(null);
        } else {
            vtime_layout.setVisibility(View.VISIBLE);
            vtimeseeker.setEnabled(true);
            vtimeseeker.setThumb(ZentaliaApplication.mResources.getDrawable(com.quavorio.bar.app.R.drawable.selector_plyctrl_seektime_seekbar_thum));
        }

        ViewUtil.expandSeekBarTouchArea(vtimeseeker);
        ViewUtil.expandTouchArea(vcollapse);
    }

    /**
     * Resolves the favorite state of the playing station, or toggles it when clickFav is true.
     * This needs the device's stored iHeartRadio user. Without one, it first fetches the user info
     * from the device and, once logged in, runs again with the same flag.
     */
    private void updateIheartRadioFravorite(boolean clickFav) {

        DeviceItem item = getCurrentDevic();
        if (item == null) {
            return;
        }
        if (item.devInfoExt != null) {
            // Only IHeartRadioAlbumInfo carries the station id and type that the favorite requests
            // need.
            if (item.devInfoExt.albumInfo instanceof IHeartRadioAlbumInfo == false) {
                return;
            }
        } else {
            return;
        }
        NIHeartRadioGetUserInfoItem userInfoItem = item.iheartradioUser;

        // Both profileId and sessionId must be present; if either is missing, there is no stored
        // user.
        if (userInfoItem == null || StringUtils.isEmpty(userInfoItem.profileId) || StringUtils.isEmpty(userInfoItem.sessionId)) {
            LogsUtil.i("MUZO-UI", "IHEART_NEW 1. 没有保存盒子用户信息");

            NIHeartRadioLoginRequest.getInstance().getUserInfo(item, "iHeartRadio", new NIHeartRadioLoginRequest.IGetUserInfoListener() {
                @Override
                public void onSuccess(NIHeartRadioGetUserInfoItem userInfoItem) {
                    if (uihd == null) {
                        return;
                    }
                    uihd.post(new Runnable() {
                        @Override
                        public void run() {
                            // This runs on uihd. Auto_Define stores the user on the device item
                            // and in shared preferences, so the recursive call takes the
                            // stored-user branch. not login and action timeout only call
                            // showProgDlg with false.
                            if (userInfoItem.msg.equals("Auto_Define")) {//用户已登录

                                item.iheartradioUser = userInfoItem;
                                saveIHRUserInfo(item, userInfoItem);
                                updateIheartRadioFravorite(clickFav);
                            } else if (userInfoItem.msg.equals("not login")) {//用户未登录
                                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                            } else if (userInfoItem.msg.equals("action timeout")) {
                                ZentaliaApplication.me.showProgDlg(getActivity(), false, null);
                            }
                        }
                    });


                }

                @Override
                public void onFailure(Throwable errorMsg) {
                    if (uihd == null) {
                        return;
                    }
                    uihd.post(new Runnable() {
                        @Override
                        public void run() {
                            // On failure the icon shows not-favorite and disabled before the same
                            // call runs again.
                            updateFavoriteIconIHR(false, false);
                            updateIheartRadioFravorite(clickFav);
                        }
                    });

                }
            });
        } else {
            LogsUtil.i("MUZO-UI", "IHEART_NEW 1. 保存了盒子用户信息");
            // With a stored user, a click toggles the favorite, and a plain refresh checks the
            // stored list first and then online.
            if (clickFav) {
                clickFavoriteIHR();
            } else {
                updateFavoriteIHR(true, true);
            }
        }
    }

    /**
     * Stores the user info in shared preferences under the device uuid.
     */
    private void saveIHRUserInfo(DeviceItem item, NIHeartRadioGetUserInfoItem info) {
        String uuid = item.uuid;
        IHeartRadioSharedPreference.getInstance().saveUserInfo(info, uuid);
    }

    /**
     * local reads the stored favorite list and sets the icon at once. online requests favorites,
     * up to 999 from offset 0, and on success sets the icon from the stored list again. A failed
     * request leaves the icon unchanged.
     */
    private void updateFavoriteIHR(boolean local, boolean online) {
        DeviceInfoExt devInfo = getDeviceInfoExt();
        if (devInfo == null) {
            return;
        }
        if (devInfo.albumInfo instanceof IHeartRadioAlbumInfo == false) {
            return;
        }
        final IHeartRadioAlbumInfo albumInfo = (IHeartRadioAlbumInfo) devInfo.albumInfo;

        if (local) {
            List<FavoriteItem> itemList = IHeartRadioRequestAction.getFavoriteStationsFromDB(devInfo.getDeviceUUID());
            boolean find = isFavoriteIHR(albumInfo.featuredStationId, itemList);
            updateFavoriteIconIHR(find, true);
        }

        if (!online) {
            return;
        }

        IHeartRadioRequestAction.getFavoriteStations(devInfo.getDeviceUUID(), 999, 0, false,
                new IHeartRadioRequestAction.IHeartRadioListener<FavoriteItem>() {
                    @Override
                    public void onSuccess(List<FavoriteItem> dataList, boolean more) {
                        // The returned list is not read; the icon comes from the stored list read
                        // after the request succeeds.
                        List<FavoriteItem> itemList = IHeartRadioRequestAction.getFavoriteStationsFromDB(devInfo.getDeviceUUID());
                        boolean find = isFavoriteIHR(albumInfo.featuredStationId, itemList);
                        updateFavoriteIconIHR(find, true);
                    }

                    @Override
                    public void onFailure(Throwable errorMsg) {

                    }
                });
    }

    /**
     * A click on a station already in the stored list asks for confirmation before removing it;
     * any other station is added at once.
     */
    private void clickFavoriteIHR() {
        DeviceInfoExt devInfo = getDeviceInfoExt();
        if (devInfo == null) {
            return;
        }
        if (devInfo.albumInfo instanceof IHeartRadioAlbumInfo == false) {
            return;
        }
        final IHeartRadioAlbumInfo albumInfo = (IHeartRadioAlbumInfo) devInfo.albumInfo;

        List<FavoriteItem> itemList = IHeartRadioRequestAction.getFavoriteStationsFromDB(devInfo.getDeviceUUID());
        boolean isFav = isFavoriteIHR(albumInfo.featuredStationId, itemList);
        if (isFav) {
            showUnFavoriteDlgIHR(albumInfo);
        } else {
            addFavoriteIHR(albumInfo);
        }
    }

    /**
     * Linear scan comparing the station id with each stored item's id. Null entries are skipped,
     * and a null or empty list means not favorite.
     */
    private boolean isFavoriteIHR(String favoriteIHR, List<FavoriteItem> itemList) {
        boolean find = false;
        if (itemList == null || itemList.size() == 0) {
            return find;
        }

        for (int i = 0; i < itemList.size(); i++) {
            FavoriteItem item = itemList.get(i);
            if (item == null) {
                continue;
            }
            if (favoriteIHR.equals(item.id)) {
                find = true;
                break;
            }
        }

        return find;
    }

    /**
     * Posts to uihd because favorite results can arrive from network callbacks; sets both the icon
     * and whether the button can be pressed again.
     */
    private void updateFavoriteIconIHR(final boolean isFavorite, final boolean enable) {
        uihd.post(new Runnable() {
            @Override
            public void run() {
                vfavorite.setEnabled(enable);
                if (isFavorite) {
                    updateFavoriteIcon(com.quavorio.bar.app.R.drawable.select_niheartradio_favorite, CACHE_IHR);
                } else {
                    updateFavoriteIcon(com.quavorio.bar.app.R.drawable.select_niheartradio_unfavorite, CACHE_NULL);
                }
            }
        });
    }

    /**
     * Asks before removing a favorite. Cancel re-enables the button that the click disabled. Yes
     * re-reads the stored list and deletes only if the station is still there; the delete listener
     * then reloads favorites, and a successful reload re-enables the button.
     */
    private void showUnFavoriteDlgIHR(final IHeartRadioAlbumInfo info) {
        final MessageDialog messageDlg = new MessageDialog(getActivity(), com.quavorio.bar.app.R.style.CustomDialog);
        messageDlg.show();
        messageDlg.setTitle("");
        messageDlg.setMessage(SkinResourcesUtils.getString("playview_Are_you_sure_you_want_to_delete_this_preset_"));
        messageDlg.setCancelText(SkinResourcesUtils.getString("playview_No"), GlobalUIConfig.color_app_theme);
        messageDlg.setOptionText(SkinResourcesUtils.getString("playview_Yes"), GlobalUIConfig.color_app_theme);
        messageDlg.setDoubleVisible(true);
        messageDlg.setCanceledOnTouchOutside(false);

        messageDlg.setOnClickListener(new MessageDialog.MessageDlgClickListener() {
            @Override
            public void clickCancel() {
                messageDlg.dismiss();
                vfavorite.setEnabled(true);
            }

            @Override
            public void clickOption() {
                List<FavoriteItem> itemList = IHeartRadioRequestAction.getFavoriteStationsFromDB(getDeviceInfoExt().getDeviceUUID());
                boolean find = isFavoriteIHR(info.featuredStationId, itemList);
                if (find) {
                    unFavoriteIHR(info);
                }
                messageDlg.dismiss();
            }
        });
    }

    /**
     * Adds the favorite according to station type. LIVE is tested first, then CUSTOM, then
     * PODCAST, each as a case-insensitive substring. Live stations use their own call, and the
     * others pass a type code. A type that matches none sends nothing.
     */
    private void addFavoriteIHR(IHeartRadioAlbumInfo info) {
        if (favoriteListener == null) {
            favoriteListener = new FavoriteListener();
        }
        if (info.stationType.toUpperCase().contains("LIVE")) {
            IHeartRadioRequestAction.addFavoriteLIVE(info.featuredStationId, favoriteListener);
        } else if (info.stationType.toUpperCase().contains("CUSTOM")) {
            IHeartRadioRequestAction.addFavorite("CR", info.featuredStationId, favoriteListener);
        } else if (info.stationType.toUpperCase().contains("PODCAST")) {
            IHeartRadioRequestAction.addFavorite("CT", info.featuredStationId, favoriteListener);
        }
    }

    /**
     * Maps the station type to the delete type code in the same LIVE, CUSTOM, PODCAST order; a
     * type that matches none returns without a request.
     */
    private void unFavoriteIHR(IHeartRadioAlbumInfo info) {
        String type = "";
        if (info.stationType.toUpperCase().contains("LIVE")) {
            type = "LR";
        } else if (info.stationType.toUpperCase().contains("CUSTOM")) {
            type = "CR";
        } else if (info.stationType.toUpperCase().contains("PODCAST")) {
            type = "CT";
        }

        if (StringUtils.isEmpty(type)) {
            return;
        }
        if (unfavoriteListener == null) {
            unfavoriteListener = new UnfavoriteListener();
        }
        IHeartRadioRequestAction.deleteFavorite(type, info.featuredStationId, unfavoriteListener);
    }

    /**
     * Created on the first add and reused for later adds.
     */
    FavoriteListener favoriteListener = null;

    /**
     * Reports the add result. Both outcomes reload favorites online, and a successful reload sets
     * the icon and re-enables the button. Success also broadcasts iHeartRadio Favorite changed for
     * other screens.
     */
    class FavoriteListener extends IOkHttpRequestCallback {

        @Override
        public void onSuccess(Object obj) {
            ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("playview_Station_added_to_your_Favorite_Stations"));
            updateFavoriteIHR(false, true);
            ZentaliaApplication.me.sendBroadcast(new Intent("iHeartRadio Favorite changed"));
        }

        @Override
        public void onFailure(Exception e) {
            ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("playview_Add_fail"));
            updateFavoriteIHR(false, true);
        }
    }

    UnfavoriteListener unfavoriteListener = null;

    /**
     * Reports the delete result the same way as FavoriteListener, with delete-specific messages.
     */
    class UnfavoriteListener extends IOkHttpRequestCallback {

        @Override
        public void onSuccess(Object obj) {
            ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("playview_Station_deleted_from_your_Favorite_Stations"));
            updateFavoriteIHR(false, true);
            ZentaliaApplication.me.sendBroadcast(new Intent("iHeartRadio Favorite changed"));
        }

        @Override
        public void onFailure(Exception e) {
            ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("playview_Delete_fail"));
            updateFavoriteIHR(false, true);
        }
    }

    /**
     * Looks up every widget in cview, hides the brand button and themes both seek bars. A widget
     * missing from the inflated layout stays null, and update methods that check for null skip it.
     */
    @Override
    public void initView() {
        vcollapse = (Button) cview.findViewById(com.quavorio.bar.app.R.id.vcollapse);
        vimg_album_rect1 = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vihr_img);

        vsource = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsource);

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
        vsongprev = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_prev);
        vsongplay = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_play);
        vsongnext = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_next);
        vsongmore = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_more);
        vcontent = (LinearLayout) cview.findViewById(com.quavorio.bar.app.R.id.vcontent);
        vsongsingername = (TextView) cview.findViewById(com.quavorio.bar.app.R.id.vsinger_name);
        vsongname = (TextView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_name);
        vvolbox = cview.findViewById(com.quavorio.bar.app.R.id.vvolbox);
        volumebar = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vvolume_bar);
        vvolseeker = (SeekBar) cview.findViewById(com.quavorio.bar.app.R.id.vseek_vol);
        vfixed_volume = (RelativeLayout) cview.findViewById(com.quavorio.bar.app.R.id.vfixed_volume);
        vfavorite = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vfavorite);
        vsonglist = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_list);
        vsongoperate = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_operate_more);
        vtimeremaintotal = (TextView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_remaining_timetotal);
        vdevice_select_volbox = (RelativeLayout) cview.findViewById(com.quavorio.bar.app.R.id.vdevice_select_volbox);
        if (vsonglist != null) {
            vsonglist.setVisibility(View.INVISIBLE);
        }
        updateSeekerTheme();
        updateVolSeekerStyle();
    }

    /**
     * Every button shares vsongCtrlListener, which tells them apart by identity, so a new button
     * needs both a listener here and a branch there.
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
        vtimeseeker.setOnSeekBarChangeListener(timeSeekListener);
        if (vsongoperate != null) {
            vsongoperate.setOnClickListener(vsongCtrlListener);
        }
        if (vtitle != null) {
            vtitle.setOnClickListener(vsongCtrlListener);
        }

        // 音量seekbar 拖动事件

        if (vvolseeker != null) {
            DeviceProperty item = getDeviceStatus();
            if (item != null) {
                // With a known device the volume listener is built with its uuid; otherwise it is
                // built without one.
                vvolseeker.setOnSeekBarChangeListener(new VolumeSeekListenerImpl(true, item.uuid, mSendVolumeListener));
            } else {
                vvolseeker.setOnSeekBarChangeListener(new VolumeSeekListenerImpl(mSendVolumeListener));
            }
        }
        bindImageTouchListener();

        // Consumes every touch on the root so it does not reach views beneath the page.
        cview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Keeps parents from intercepting drags inside the volume box.
        vvolbox.setOnTouchListener(viewTouchListener);

        // Album sizing needs the laid-out height of rl_images, which is zero before layout, so it
        // waits for the first global layout and then removes itself so it runs once.
        cview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setAlbumImageSize();
                cview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Stops the more dialog's countdown whenever the dialog is dismissed.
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
     * Closes the page when the user drags mostly straight down over the content area.
     */
    private void bindImageTouchListener() {
        if (vcontent == null) {
            return;
        }
        // Holds the ACTION_DOWN position across events; ACTION_UP resets it to -1.
        final float[] fActionPos = new float[2];
        vcontent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    fActionPos[0] = event.getX();
                    fActionPos[1] = event.getY();
                } else if (action == MotionEvent.ACTION_UP) {
                    fActionPos[0] = -1.0f;
                    fActionPos[1] = -1.0f;
                } else if (action == MotionEvent.ACTION_MOVE) {
                    float x = event.getX();
                    float y = event.getY();
                    // a mostly vertical downward swipe closes the page
                    if (Math.abs(x - fActionPos[0]) < 50.0f && Math.abs(y - fActionPos[1]) > 80.0f
                            && y >= fActionPos[1] && getActivity() != null) {
                        // Fires when horizontal drift stays under 50 px and downward travel
                        // exceeds 80 px. Example: down at (100, 200) and a move to (120, 300) give
                        // 20 and 100, so the activity finishes; a move to (160, 300) does not.
                        getActivity().finish();
                    }
                }
                return true;
            }
        });
    }

    /**
     * Time of the last accepted song-list click, used for the one-second debounce.
     */
    long lastClickTime = 0;

    /**
     * Single click handler for the page; each branch acts on the current device, and nothing
     * happens when there is no activity or device.
     */
    View.OnClickListener vsongCtrlListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (getActivity() == null) {
                return;
            }
            DeviceItem item = getCurrentDevic();
            if (item != null) {
                if (view == null) {
                    return;
                }

                final DeviceInfoExt ext = item.devInfoExt;

                if (view == vsongprev) {

                    // mPreviousDelayedTimer rate-limits previous: a tap while it is not valid is
                    // dropped, and an accepted tap restarts it.
                    if (!item.devInfoExt.mPreviousDelayedTimer.isValidate()) {
                        return;
                    }
                    item.devInfoExt.mPreviousDelayedTimer.updateStartTime();

                    String str = ext.getDlnaTrackSource();
                    // Previous is sent for any track source other than exactly iHeartRadio.
                    if (!str.equals("iHeartRadio")) {
                        DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
                        provider.makeDlnaPrevious();
                    }

                } else if (view == vsongnext) {

                    final String str = ext.getDlnaTrackSource();
                    // For new iHeartRadio content, what next does depends on the station type; all
                    // other content sends next directly.
                    if (ext.isNewIHeartRadio()) {
                        final IHeartRadioAlbumInfo albumInfo = (IHeartRadioAlbumInfo) ext.albumInfo;
                        if (ext.isIHeartRadioCustom()) {
                            // Custom stations first ask for a stream URL to learn the remaining
                            // skips. The daily limit is checked before the hourly one, and a
                            // failed request still sends next.
                            IHeartRadioRequestAction.getStreamUrl(albumInfo.featuredStationId, "" + ext.albumInfo.song_id, "182", new IHeartRadioRequestAction.IHeartRadioNetResponse() {
                                @Override
                                public void onSuccess(Object obj) {
                                    if (obj instanceof NIHeartRadioStreamUrlItem) {
                                        NIHeartRadioStreamUrlItem streamUrlItem = (NIHeartRadioStreamUrlItem) obj;
                                        // Example: 0 daily skips shows the daily limit message
                                        // even if hourly skips remain; 2 daily and 0 hourly show
                                        // the station limit; 2 daily and 1 hourly send next.
                                        if (streamUrlItem.daySkipsRemaining <= 0) {
                                            String msg = SkinResourcesUtils.getString("iheartradio_Sorry__you_ve_reached_your_daily_skip_limit__Want_to_know_more__Visit_help_iheartradio_com_");
                                            ZentaliaApplication.me.toastMessage(getActivity(), true, msg, Gravity.CENTER);
                                        } else if (streamUrlItem.hourSkipsRemaining <= 0) {
                                            String msg = SkinResourcesUtils.getString("iheartradio_Sorry__you_ve_reached_your_skip_limit_for_this_station__Want_to_know_more__Visit_help_iheartradio_co");
                                            ZentaliaApplication.me.toastMessage(getActivity(), true, msg, Gravity.CENTER);
                                        } else {
                                            DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
                                            provider.makeDlnaNext();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Throwable errorMsg) {
                                    DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
                                    provider.makeDlnaNext();
                                }
                            });

                        } else if (ext.isIHeartRadioLive()) {
                            DlnaServiceProvider provider = ZentaliaApplication.me.getCurrentServiceProvider();
                            // Live stations first set the queue policy to CurrentQueue; next is
                            // sent whether that succeeds or fails.
                            provider.makeDlnaSetQueuePolicy("CurrentQueue", new IDlnaQueryListener() {
                                @Override
                                public void onSuccess(Map res) {
                                    DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
                                    provider.makeDlnaNext();
                                }

                                @Override
                                public void onFailure(Throwable e) {
                                    DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
                                    provider.makeDlnaNext();
                                }
                            });

                        } else {
                            DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
                            provider.makeDlnaNext();
                        }

                    } else {
                        DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
                        provider.makeDlnaNext();
                    }

                } else if (view == vsongmore) {
                    // the more button has no action here

                } else if (view == volumebar) {
                    onClickMuteBtn();
                } else if (view == vcontent) {
                    changeCoverPositionByCoverClick();
                } else if (view == vsongplay) {
                    if (item == null) {
                        return;
                    }
                    // Restarts the pause-play delay timer before any command is sent.
                    item.devInfoExt.mPausePlayDelayedTimer.updateStartTime();
                    String rawstatus = ext.getDlnaPlayStatus();
                    String tmpstatus = rawstatus;
                    // Live stations toggle between stopping and replaying the current queue from
                    // index 0, shown as TRANSITIONING until the device reports again.
                    if (ext.isIHeartRadioLive()) {
                        if (rawstatus.equals("PLAYING")) {
                            DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
                            provider.makeDlnaStop();
                            tmpstatus = "STOPPED";
                        } else {
                            DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
                            provider.makeDlnaPlayQueueWithIndex("CurrentQueue", 0);
                            tmpstatus = "TRANSITIONING";
                        }
                    } else {
                        if (rawstatus.equals("STOPPED")) {
                            // For new iHeartRadio content, a stored explicit setting of 0 shows
                            // the restriction dialog and returns before any command or local
                            // status change.
                            if (ext.isNewIHeartRadio() && !ext.isIHeartRadioLive()) { //检测显示Options弹窗
                                String setting = IHeartRadioSharedPreference.getInstance().getLocalExplicit();
                                if ("0".equals(setting)) {
                                    LogsUtil.i("MUZO-UI", "IHEART_NEW 播放时判断Explicit Content的设置");
                                    showExplicitMessageDlg(SkinResourcesUtils.getString("iheartradio_Explicit_Content_Restricted"),
                                            SkinResourcesUtils.getString("iheartradio_Custom_radio_may_contain_explicit_lyrics__You_can_turn_on_explicit_content_in_Options_"),
                                            SkinResourcesUtils.getString("playview_Cancel"),
                                            SkinResourcesUtils.getString("iheartradio_Options"));
                                    return;
                                } else {
                                    DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
                                    provider.makeDlnaPlayQueueWithIndex("CurrentQueue", 0);
                                }
                            } else {
                                // Other content uses plain play from STOPPED.
                                DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
                                provider.makeDlnaPlay();
                            }

                            tmpstatus = "PLAYING";
                        } else if (rawstatus.equals("PLAYING")) {
                            // PLAYING pauses. A status that is none of STOPPED, PLAYING or
                            // PAUSED_PLAYBACK sends no command and keeps the raw status.
                            DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
                            provider.makeDlnaPause();
                            tmpstatus = "PAUSED_PLAYBACK";
                        } else if (rawstatus.equals("PAUSED_PLAYBACK")) {
                            if (ext.isNewIHeartRadio() && !ext.isIHeartRadioLive()) { //检测显示Options弹窗
                                String setting = IHeartRadioSharedPreference.getInstance().getLocalExplicit();
                                if ("0".equals(setting)) {
                                    LogsUtil.i("MUZO-UI", "IHEART_NEW 播放时判断Explicit Content的设置");
                                    showExplicitMessageDlg(SkinResourcesUtils.getString("iheartradio_Explicit_Content_Restricted"),
                                            SkinResourcesUtils.getString("iheartradio_Custom_radio_may_contain_explicit_lyrics__You_can_turn_on_explicit_content_in_Options_"),
                                            SkinResourcesUtils.getString("playview_Cancel"),
                                            SkinResourcesUtils.getString("iheartradio_Options"));
                                    return;
                                }
                            }
                            DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
                            provider.makeDlnaPlay();
                            tmpstatus = "PLAYING";
                        }
                    }

                    // Writes the expected status locally and renders it at once. It then opens the
                    // two-second window in which device status cannot overwrite it.
                    ext.setDlnaPlayStatusByLocal(tmpstatus);

                    updateStartPlayStatusTime = 0;
                    bUserClick = true;
                    updateViewPlayStatus(ext);

                    // After two seconds the window closes, and the button is rendered from
                    // whatever status the device has reported by then.
                    uihd.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bUserClick = false;
                            updateViewPlayStatus(ext);
                        }
                    }, 2000);

                } else if (view == btn_brand) {
                    // The brand button opens the menu only when the page is hosted in the music
                    // content pager activity.
                    if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(getActivity())) {
                        ZentaliaApplication.me.mSDKHelper.openMenu(getActivity(), true);
                    }
                } else if (view == vsonglist) {
                    // ignore quick repeated clicks
                    long cur_time = System.currentTimeMillis();
                    // Example: taps at 0 ms and 600 ms open the list once; a further tap at 1200
                    // ms opens it again.
                    if (cur_time - lastClickTime > 1000) {
                        lastClickTime = cur_time;
                        Intent intent = new Intent(getActivity(), CurrPlayListActivity.class);
                        startActivity(intent);
                    }

                } else if (view == vfavorite) {
                    String str = ext.getDlnaTrackURI();

                    // A title or a track URI is needed to identify what is playing.
                    if (TextUtils.isEmpty(ext.albumInfo.title) && TextUtils.isEmpty(str)) {
                        return;
                    }

                    String source = ext.getDlnaTrackSource();

                    // Only iHeartRadio sources can be favorited here; the button stays disabled
                    // until a favorite result sets it again.
                    if (IPlayQueueTypeImpl.isExtIHeartRadio(source)) {
                        LogsUtil.i("MUZO-UI", "IHEART_NEW iheartradio收藏....");
                        vfavorite.setEnabled(false);
                        updateIheartRadioFravorite(true);

                    }

                } else if (view == vcollapse) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }

                } else if (view == vtitle) {
                    // Tapping the device title opens the play-on-another-device popup.
                    PopPlayOnAnotherDevice.show(IHeartRadioPlayViewFragment.this);
                } else if (view == vsongoperate) {
                    // The operate-more button shows the more dialog anchored to the root view.
                    dlgPlayViewMore.getUserInfo(getActivity(), cview);
                }
            }
        }
    };

    // keeps the parent from intercepting touches on the volume box
    View.OnTouchListener viewTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            // Returning false leaves the touch to the volume box's own handling while parents stop
            // intercepting, so a drag on its seek bar is not taken over by a scrolling parent.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        }
    };

    /**
     * Auto-hide for the volume box; changeCoverPosition posts it and removes any earlier copy
     * before each post.
     */
    Runnable volumeTask = new Runnable() {
        @Override
        public void run() {
            vvolbox.setVisibility(View.GONE);
            updateVolumeBtnTheme(R.drawable.select_icon_playtrl_cvtmore_vol);
        }
    };

    /**
     * True for the whole of a volume drag on a grouped device. During such a drag the group dialog
     * handles volume and this bar's events are ignored.
     */
    boolean isTouchMultiDevEvent = false;

    /**
     * Receives volume-bar events from VolumeSeekListenerImpl. onSeekStart decides whether the drag
     * is for a group; only single-device drags send volume and touch the delay timer.
     */
    ISendVolumeListener mSendVolumeListener = new ISendVolumeListener() {

        @Override
        public void sendVolume(int progress) {

            if (isTouchMultiDevEvent) {
                return;
            }
            sendVolumeToDevice(progress);

        }

        @Override
        public void onSeekStop() {
            if (isTouchMultiDevEvent) {
                return;
            }

            DeviceItem item = getCurrentDevic();

            if (item != null) {
                // Restarts the volume delay timer with refresh off and broadcasts
                // Action_Update_DragUI_All so that other drag-driven views redraw.
                item.devInfoExt.mVolumeDelayedTimer.setRefreshTime(false);
                item.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }
            ZentaliaApplication.me.sendBroadcast(new Intent("Action_Update_DragUI_All"));
        }

        @Override
        public void onSeekStart() {
            DeviceProperty item = getDeviceStatus();
            if (item == null) {
                return;
            }

            // Reset at the start of each drag, so a single-device drag after a group drag is
            // handled normally.
            isTouchMultiDevEvent = false;

            List<DeviceItem> slaveList = WASlaveListDeviceManager.me().getSlaveDevicesByDeviceUUID(item.uuid);
            if (slaveList != null && slaveList.size() > 0) {
                isTouchMultiDevEvent = true;
                DlgOperateGroupDevice.OperateItemParam param = new DlgOperateGroupDevice.OperateItemParam();
                param.type = DlgOperateGroupDevice.GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP;
                MultiDeviceItemsHelper.clickGroupVolume(getActivity(), ZentaliaApplication.me.CurrentDevice, param);
            }

        }

        @Override
        public void onSeekChanged() {

            if (isTouchMultiDevEvent) {
                return;
            }

            DeviceItem item = getCurrentDevic();
            if (item != null) {
                // During a single-device drag the volume delay timer is restarted with refresh on
                // at every change.
                item.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
                item.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }
        }
    };

    /**
     * Cleared while the time bar is dragged; updateSeektime moves the progress only while it is
     * true.
     */
    private boolean shouldUpdateTickTime = true;

    private void enableUpdateTimeTime(boolean enable) {
        shouldUpdateTickTime = enable;
    }

    /**
     * Seeks on release rather than on every change; onProgressChanged does nothing, so dragging
     * only moves the thumb locally.
     */
    SeekBar.OnSeekBarChangeListener timeSeekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            long progress = vtimeseeker.getProgress(); // 进度
            LogsUtil.i("MUZO-UI", "IHeartRadioPlayViewFragment update onStopTrackingTouch: "+progress);

            DlnaServiceProvider provider = null;

            try {
                provider = ZentaliaApplication.me.getCurrentServiceProvider();
                if (provider != null) {
                    // Releasing at the very end with a non-zero max sends next instead of a seek.
                    // Example: max 200 released at 200 goes to the next track, while release at
                    // 150 seeks to 150. A max of 0 always seeks.
                    if (progress == vtimeseeker.getMax() && progress != 0) {
                        provider.makeDlnaNext();
                    } else {
                        provider.makeDlnaSeek((int) progress);
                    }
                    provider.ignoreRefreshPlayStatus();
                    provider.ignoreRefreshGetPosition();
                }
            } catch (Exception e) {
                // the local state below is updated whether or not the command succeeded
            } finally {
                // The finally block runs even when the provider is missing or the command throws.
                // The label, local tick and delay timers therefore always follow the released
                // position, and tick updates resume.
                vtimetick.setText(DlnaPlayerStatus.getTimeTick(progress));
                DeviceInfoExt ext = getDeviceInfoExt();
                enableUpdateTimeTime(true);
                if (ext != null) {
                    ext.setDlnaTickTimeByLocal(progress);
                    ext.mProgressAutoDelayedTimer.updateStartTime();
                    ext.mProgressAutoDelayedTimer.setRefreshTime(false);
                    ext.mProgressDelayedTimer.setRefreshTime(false);
                }
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

            DlnaServiceProvider provider = ZentaliaApplication.me.getCurrentServiceProvider();
            // Stops updateSeektime from moving the thumb while the finger holds it.
            enableUpdateTimeTime(false);
            if (provider != null) {
                DeviceInfoExt ext = getDeviceInfoExt();
                provider.ignoreRefreshPlayStatus();
                provider.ignoreRefreshGetPosition();

                if (ext != null) {
                    ext.mProgressDelayedTimer.setRefreshTime(true);
                    ext.mProgressAutoDelayedTimer.setRefreshTime(true);
                }

            }

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }
    };

    /**
     * Sizes the album image as a square whose side is the smaller of the image container's height
     * and the screen width. Example: a height of 900 and a width of 1080 give a 900 by 900 image.
     */
    private void setAlbumImageSize() {
        if (getActivity() == null) {
            return;
        }
        RelativeLayout rlImages = (RelativeLayout) cview.findViewById(com.quavorio.bar.app.R.id.rl_images);
        int rlHeight = rlImages.getHeight();
        Log.i("BasePlayView", "rlHeight:" + rlHeight);
        int width = getResources().getDisplayMetrics().widthPixels;
        Log.i("BasePlayView", "width:" + width);
        int rectHeight = rlHeight > width ? width : rlHeight;

        RelativeLayout.LayoutParams parameter = (RelativeLayout.LayoutParams) vimg_album_rect1.getLayoutParams();
        parameter.width = rectHeight;
        parameter.height = rectHeight;
        vimg_album_rect1.setLayoutParams(parameter);
    }

    /**
     * Sends the value of a single-device drag. A master applies the same value to each slave found
     * by router, storing it locally and posting each slave command to uihd, and then sets its own
     * volume. Example: progress 40 with two slaves sets all three devices to 40.
     */
    private void sendVolumeToDevice(int progress) {

        int sendSalveVol;

        DeviceItem rootItem = getCurrentDevic();
        if (rootItem == null) {
            return;
        }
        DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
        int masterVol = rootItem.devInfoExt.getDlnaCurrentVolume();

        // pendSlave equal to master marks a group master; any other device sends volume only when
        // isWifiConnectAP is false.
        if (rootItem.pendSlave.equals("master")) {
            List<DeviceItem> slaves = WASlaveListDeviceManager.me().findSlaveDeviceByRouter(rootItem.uuid);

            for (final DeviceItem slave : slaves) {

                int slaveVol = slave.devInfoExt.getDlnaCurrentVolume();
                sendSalveVol = progress;
                slave.devInfoExt.setDlnaCurrentVolumeByLocal(sendSalveVol);
                final int finalSendSalveVol = sendSalveVol;

                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        SlaveDeviceAction.setSlaveVolume(rootItem, slave, finalSendSalveVol);
                    }
                });

            }

            rootItem.devInfoExt.setDlnaCurrentVolumeByLocal(progress);

            if (provider != null) {
                provider.makeDlnaSetVolume(progress);
            }

        } else {
            if (!ZentaliaApplication.me.isWifiConnectAP) {
                rootItem.devInfoExt.setDlnaCurrentVolumeByLocal(progress);
                if (provider != null) {
                    provider.makeDlnaSetVolume(progress);
                }
            }
        }
    }

    /**
     * Toggles mute from the stored desired value. Example: a desired value of 1 sends unmute and
     * stores 0, while null or 0 sends mute and stores 1. The local value is stored even when there
     * is no provider.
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

        boolean isMute = !("1".equals(deviceInfoExt.getDlnaDesireMute()));

        DlnaServiceProvider serviceProvider = ZentaliaApplication.me.getCurrentServiceProvider();
        if (serviceProvider != null) {
            serviceProvider.makeDlnaSetMute(isMute);
        }
        deviceInfoExt.setDlnaDesireMute(isMute ? "1" : "0");
        return;

    }

    /**
     * explicit content is restricted dialog
     */
    private void showExplicitMessageDlg(String title, String content, String cannel, String option) {
        // Shows the explicit-content dialog. Options opens NFragExplicitContent in the vplayctrl
        // container, collapses the sliding panel through the SDK helper when one exists, and
        // closes the dialog.
        NIheartRadioDialogUtils.showOptionDialog(getActivity(), title, content, cannel, option,
                new MessageDialog.MessageDlgClickListener() {
                    @Override
                    public void clickCancel() {
                        NIheartRadioDialogUtils.dismissMessageDlg();
                    }

                    @Override
                    public void clickOption() {
                        //IHR更多->option跳转到Options
                        FragmentTabUtils.addFragment(getActivity(), new NFragExplicitContent(), R.id.vplayctrl, true, true);
                        if (ZentaliaApplication.me.mSDKHelper != null) {
                            ZentaliaApplication.me.mSDKHelper.showSlidingUpPanel(getActivity(), false);
                        }
                        NIheartRadioDialogUtils.dismissMessageDlg();
                    }
                });
    }

    /**
     * Non-positive ids are ignored; the cache argument is passed on.
     */
    private void updateFavoriteIcon(int resId, int cache) {
        if (resId <= 0) {
            return;
        }
        updateFavoritesBtnTheme(resId, cache);
    }

    /**
     * Values passed with favorite icons: CACHE_IHR with the favorite icon, CACHE_NULL with the
     * not-favorite icon.
     */
    private final int CACHE_NULL = 0;
    private final int CACHE_IHR = 1;

    /**
     * Applies static theming once per view creation; dynamic state comes later from updateUIAll.
     */
    @Override
    public void initUtils() {
        updateTheme();

    }

    /**
     * The total label is always hidden here; the remaining label shows unless a live station is
     * playing, since live streams show no remaining time.
     */
    private void updateTheme() {
        updateIconTheme(R.drawable.select_icon_playtrl_cvtlooplist_main, vsongmore);

        if (vtimetotal != null) {
            vtimetotal.setVisibility(View.GONE);
        }
        if (vtimeremaintotal != null) {
            if (getDeviceInfoExt() != null && getDeviceInfoExt().isIHeartRadioLive()) {
                vtimeremaintotal.setVisibility(View.GONE);
            } else {
                vtimeremaintotal.setVisibility(View.VISIBLE);
            }
        }
        updateMoreBtn();

        updateAllBrandButton();
        updateCollapseBtnColor();
        updateVolumeBarIconTheme(R.drawable.icon_channel_vol2);

    }


    /**
     * Tints the back drawable with the normal colour, and gray when pressed; without a state list
     * the wrapped drawable is used untinted.
     */
    private void updateAllBrandButton() {
        if (btn_brand == null) {
            return;
        }
        btn_brand.setText("");
        Drawable drawable = mResources.getDrawable(com.quavorio.bar.app.R.drawable.play_home_back_select);
        drawable = SkinResourcesUtils.getWrapDrawable(drawable);
        ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(getNormalColor(), GlobalUIConfig.color_gray);
        if (colorStateList != null) {
            drawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
        }
        updateBrandBtn(drawable);
    }

    private int getNormalColor() {
        return GlobalUIConfig.color_playctrl_normal;
    }

    private int getHightColor() {
        return GlobalUIConfig.color_playctrl_hight;
    }

    /**
     * Tints the collapse drawable the same way as the brand button: normal colour, gray when
     * pressed.
     */
    private void updateCollapseBtnColor() {
        if (vcollapse == null) {
            return;
        }
        Drawable drawable = mResources.getDrawable(com.quavorio.bar.app.R.drawable.select_playcontroll_view_collapse_muzo2);
        drawable = SkinResourcesUtils.getWrapDrawable(drawable);
        ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(getNormalColor(), GlobalUIConfig.color_gray);
        if (colorStateList != null) {
            drawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
        }
        updateCollapseBtn(drawable);
    }

    /**
     * A null drawable or button leaves the background unchanged.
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
     * Resets the brand button to an empty label on the back-select background.
     */
    private void updateTeufelUITheme() {
        if (btn_brand != null) {
            btn_brand.setText("");
            btn_brand.setBackground(getResources().getDrawable(com.quavorio.bar.app.R.drawable.play_home_back_select));
        }
    }

    /**
     * Applies skin drawables by name to the brand button and the title, clears the title text and
     * makes the title wrap its content.
     */
    private void updateThemeSoundlogic() {
        btn_brand.setText("");
        Drawable drawable = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "global_012_default_varo");
        btn_brand.setBackgroundDrawable(drawable);
        vtitle.setText("");
        drawable = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "devicemanage_devicehome_009");
        if (drawable != null) {
            vtitle.setBackground(drawable);
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vtitle.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        vtitle.setLayoutParams(params);
    }

    /**
     * Loads cover art asynchronously and applies it only if the address is still current when it
     * arrives, so a slow earlier load cannot replace a newer cover. Example: requesting A and then
     * B, with A arriving after B, discards A.
     */
    private void requestCover(final String url) {
        // An unchanged non-null address is skipped; a null address is always requested.
        if (url != null && url.equals(currImageUrl)) {
            return;
        }

        // Clears bshowDefault so showDefCover can run again later. The address is recorded before
        // loading so the callbacks can compare against it.
        bshowDefault = false;
        currImageUrl = url;

        final ImageView iv = vimg_album_rect1;
        final ImageView finalTarget = iv;

        XGlide.loadBitmap(url, new LoadingCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                // A successful load also derives the backdrop colour from the bitmap.
                if (TextUtils.equals(url, currImageUrl)) {
                    refreshAlbumImage(bitmap, finalTarget);
                    getBitmapColor(bitmap);
                }
            }

            @Override
            public void onFailure(Throwable errorMsg) {
                if (TextUtils.equals(url, currImageUrl)) {
                    refreshAlbumImage(null, finalTarget);
                }
            }
        });
    }


    /**
     * Notifies listeners of the new cover and then posts the image change; a null bitmap loads the
     * default album art.
     */
    private void refreshAlbumImage(final Bitmap bitmap, final ImageView target) {
        if (target == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        notifyUpdateSongCover(bitmap);
        uihd.post(new Runnable() {
            @Override
            public void run() {
                if (bitmap == null) {
                    BigPictureLoader.loadImage(target, getActivity(), R.drawable.global_album_default);
                } else {
                    target.setImageBitmap(bitmap);
                }

            }
        });
    }

    /**
     * Shows the blurred backdrop, or the default background for null, and notifies listeners of
     * it.
     */
    private void refreshVShadow(final Bitmap bmblur) {
        if (getActivity() == null) {
            return;
        }
        if (uihd == null) {
            return;
        }
        if (vshadow == null) {
            return;
        }
        uihd.post(new Runnable() {
            @Override
            public void run() {
                if (bmblur == null) {
                    BigPictureLoader.loadImage(vshadow, getActivity(), R.drawable.icon_playtrl_i_bg);
                } else {
                    vshadow.setImageBitmap(bmblur);
                }
            }
        });

        notifyUpdateBlurBackground(bmblur);
    }

    /**
     * Maps play modes 0, 1 and 2 to the loop-list, loop-single and shuffle icons. Mode 3 is stored
     * locally as 2 and shown as shuffle, and any other value is stored as 0. Example: mode 7
     * becomes 0 with the loop-list icon.
     */
    private void updatePlayMode(DeviceInfoExt ext) {
        if (vsongmode == null) {
            return;
        }
        int mode = ext.getDlnaPlayMode();
        switch (mode) {
            case 0:
                updatePlayMode(R.drawable.select_icon_playtrl_cvtlooplist_muzo2);
                break;

            case 1:
                updatePlayMode(R.drawable.select_icon_playtrl_cvtloopsingle_muzo2);
                break;

            case 2:
                updatePlayMode(R.drawable.select_icon_playtrl_cvtshuffle_muzo2);
                break;

            case 3:
                ext.setDlnaPlayModeByLocal(2);
                updatePlayMode(R.drawable.select_icon_playtrl_cvtshuffle_muzo2);
                break;

            default:
                ext.setDlnaPlayModeByLocal(0);
                updatePlayMode(R.drawable.select_icon_playtrl_cvtlooplist_muzo2);
                break;
        }
    }

    /**
     * Sets a wrapped resource drawable as the image. Only the volume bar also gets a pressed-state
     * tint, using the disable colour for both states when the bar is disabled.
     */
    private void updateIconTheme(int resId, ImageView imageView) {
        if (resId <= 0) {
            return;
        }

        if (imageView == null) {
            return;
        }

        Drawable drawable = mResources.getDrawable(resId);
        if (drawable == null) {
            return;
        }

        Drawable wrapDrawable = SkinResourcesUtils.getWrapDrawable(drawable);
        if (wrapDrawable == null) {
            return;
        }

        if (imageView == volumebar) {
            int fontColor = GlobalUIConfig.color_playctrl_btn_normal;
            int fontPressColor = GlobalUIConfig.color_playctrl_btn_press;

            if (!imageView.isEnabled()) {
                fontColor = GlobalUIConfig.color_btn_disable;
                fontPressColor = GlobalUIConfig.color_btn_disable;
            }

            ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(fontColor, fontPressColor);
            if (colorStateList != null) {
                wrapDrawable = SkinResourcesUtils.getTintListDrawable(wrapDrawable, colorStateList);
            }

        }
        if (wrapDrawable != null) {
            imageView.setImageDrawable(wrapDrawable);
        }
    }

    private void updateVolumeBtnTheme(int resId) {
        updateIconTheme(resId, vsongmore);
    }

    private void updateFavoritesBtnTheme(int resId, int cache) {
        updateIconTheme(resId, vfavorite);
    }

    /**
     * Clears the TRANSITIONING background before setting the icon.
     */
    private void updatePlayBtnTheme(int resId) {
        if (vsongplay != null) {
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

    private void updatePlayMode(int resId) {
        updateIconTheme(resId, vsongmode);
    }

    public void hideControlViews() {
    }

    /**
     * Observer callback; notifyObservers may call it from any thread, so each branch posts its
     * refresh to uihd. Cover and common blurred-background messages are ignored here, and unlisted
     * types trigger a full refresh.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (getActivity() == null) {
            return;
        }
        if (uihd == null) {
            return;
        }
        final DeviceInfoExt ext = getDeviceInfoExt();
        if (ext == null) {
            return;
        }

        if (data instanceof MessageAlbumObject) {
            MessageAlbumObject mup = (MessageAlbumObject) data;
            MessageAlbumType t = mup.getType();

            if (t.equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        updateAlbumInfo(ext, "from onUpdate");
                    }
                });
            } else if (t.equals(MessageAlbumType.TYPE_UPDATE_SEEKTIME)) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        updateSeektime(ext);
                    }
                });
            } else if (t.equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        updateViewPlayStatus(ext);
                    }
                });
            } else if (t.equals(MessageAlbumType.TYPE_UPDATE_VOLUME)) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        updateCurrentVolume(ext);
                    }
                });
            } else if (t.equals(MessageAlbumType.TYPE_UPDATE_ALIAS)) {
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
            } else if (!t.equals(MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG)
                    && !t.equals(MessageAlbumType.TYPE_UPDATE_COVER)) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        LogsUtil.i("MUZO-UI", "IHeartRadioPlayViewFragment update updateUIAll");
                        updateUIAll("update");
                    }
                });
            }
        }
    }

    /**
     * Blurs a cover bitmap off the main thread; refreshVShadow posts the result back to the UI.
     */
    class BlurBgThread extends Thread {
        private Bitmap bitmap;

        BlurBgThread(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            super.run();
            if (bitmap == null) {
                return;
            }
            if (getActivity() == null) {
                return;
            }
            Bitmap newBimap = FastBlur.createBlurBitmap1(bitmap, getActivity());

            refreshVShadow(newBimap);

        }
    }

    /**
     * Picks the iHeartRadio source icon when the track source contains iHeartRadio, and the DLNA
     * icon otherwise, including for a null source.
     */
    private int getViewSourceIcon(DeviceInfoExt ext) {
        final int Source_ICON_Type_DLNA = R.drawable.icon_source_type_dlna;
        final int Source_ICON_Type_IHeartRadio = R.drawable.sourcemanage_sourcehome_008_selected;

        int resId = Source_ICON_Type_DLNA;

        String source = ext.getDlnaTrackSource();

        if (source == null) {
            return resId;
        }

        if (source.contains("iHeartRadio")) {
            resId = Source_ICON_Type_IHeartRadio;
        }

        return resId;
    }

    /**
     * Makes the same choice as getViewSourceIcon from an alternative icon set.
     */
    private int getViewSourceIcon_new(DeviceInfoExt ext) {
        final int Source_ICON_Type_DLNA = R.drawable.icon_source_type_dlna_muzo2;
        final int Source_ICON_Type_IHeartRadio = R.drawable.sourcemanage_sourcehome_008_selected_muzo2;

        int resId = Source_ICON_Type_DLNA;

        String source = ext.getDlnaTrackSource();

        if (source == null) {
            return resId;
        }

        if (source.contains("iHeartRadio")) {
            resId = Source_ICON_Type_IHeartRadio;
        }

        return resId;
    }

    /**
     * Shows the default cover and backdrop once per stretch of empty metadata; the flag blocks
     * repeats until requestCover clears it. Clearing currImageUrl lets the next real address load
     * instead of being skipped as a repeat.
     */
    private void showDefCover() {
        if (bshowDefault) {
            return;
        }
        bshowDefault = true;
        currImageUrl = "";
        final ImageView finalTarget = vimg_album_rect1;
        uihd.post(new Runnable() {

            @Override
            public void run() {
                if (finalTarget != null) {
                    finalTarget.setImageResource(R.drawable.global_album_default);
                }
                BigPictureLoader.loadImage(vshadow, getActivity(), R.drawable.icon_playtrl_i_bg);
            }
        });
        notifyUpdateBlurBackground(null);
    }

    private void updateVolumeBarIconTheme(int resId) {
        updateIconTheme(resId, volumebar);
    }

    /**
     * Overload for plain View arguments that sets the wrapped drawable as the background instead
     * of the image. Java binds calls whose argument is declared ImageView to the more specific
     * overload above, so the icon helpers in this class use that one.
     */
    private void updateIconTheme(int resId, View view) {
        if (resId <= 0) {
            return;
        }

        if (view == null) {
            return;
        }

        Drawable drawable = mResources.getDrawable(resId);
        if (drawable == null) {
            return;
        }

        Drawable wrapDrawable = SkinResourcesUtils.getWrapDrawable(drawable);
        if (wrapDrawable == null) {
            return;
        }
        if (wrapDrawable != null) {
            view.setBackground(wrapDrawable);
        }
    }

    /**
     * Applies a flat-colour theme: content and volume box backgrounds, a tinted collapse button, a
     * skin background and wrapping width for the title, a tinted song-list icon and the time label
     * colours. It also hides the shadow.
     */
    private void updateThemeMEMO() {
        vcontent.setBackgroundColor(GlobalUIConfig.color_content_bg);
        volumebar.setImageResource(R.drawable.icon_playtrl_cvtmore_vol_pressed);
        vshadow.setVisibility(View.GONE);

        View parent = cview.findViewById(com.quavorio.bar.app.R.id.play_view_header);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) parent.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        parent.setLayoutParams(params);
        int fontColor = GlobalUIConfig.color_btn_normal;
        int fontPressColor = GlobalUIConfig.color_btn_press;

        Drawable drawable = mResources.getDrawable(com.quavorio.bar.app.R.drawable.select_playcontroll_view_collapse_muzo2);
        drawable = SkinResourcesUtils.getWrapDrawable(drawable);
        ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(fontColor, fontPressColor);
        Drawable tintDrawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
        if (tintDrawable != null) {
            if (vcollapse != null) {
                vcollapse.setBackground(tintDrawable);
            }
        }


        btn_brand.setText("");
        btn_brand.setBackgroundResource(com.quavorio.bar.app.R.drawable.play_home_back_select);

        vtitle.setText("");
        drawable = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "select_icon_playctrl_device");
        if (drawable != null) {
            vtitle.setBackground(drawable);
        }

        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) vtitle.getLayoutParams();
        p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        vtitle.setLayoutParams(p);

        drawable = mResources.getDrawable(R.drawable.select_icon_playctrl_songs_more_muzo2);
        drawable = SkinResourcesUtils.getWrapDrawable(drawable);
        fontColor = GlobalUIConfig.color_normal;
        fontPressColor = GlobalUIConfig.color_gray;
        colorStateList = SkinResourcesUtils.getBtnClickColorStateList(fontColor, fontPressColor);
        Drawable drawController = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
        if (vsonglist != null && drawController != null) {
            vsonglist.setImageDrawable(drawController);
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
     * Colours the backdrop from the cover using the first swatch available in the order vibrant,
     * dark vibrant, muted, dark muted, falling back to gray when there is none. generate works
     * asynchronously and reports through the listener.
     */
    public void getBitmapColor(Bitmap bitmap) {
        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                Palette.Swatch vibrant = palette.getVibrantSwatch();
                Palette.Swatch darkVibrant = palette.getDarkVibrantSwatch();
                Palette.Swatch muted = palette.getMutedSwatch();
                Palette.Swatch darkMuted = palette.getDarkMutedSwatch();
                int color = -1;
                if (vibrant != null) {
                    color = vibrant.getRgb();
                } else if (darkVibrant != null) {
                    color = darkVibrant.getRgb();
                } else if (muted != null) {
                    color = muted.getRgb();
                } else if (darkMuted != null) {
                    color = darkMuted.getRgb();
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
            }
        });
    }

    /**
     * Tints the more button; when it is disabled only the normal colour switches to the disable
     * colour, and the pressed colour stays the same.
     */
    private void updateMoreBtn() {
        if (vsongoperate == null) {
            return;
        }
        Resources resources = ZentaliaApplication.me.getResources();
        Drawable drawable = resources.getDrawable(R.drawable.plyctrl_more_btn_muzo2_new);

        int fontColor = GlobalUIConfig.color_playctrl_btn_normal;
        int fontPressColor = GlobalUIConfig.color_playctrl_btn_press;
        if (vsongoperate.isEnabled() == false) {
            fontColor = GlobalUIConfig.color_btn_disable;
        }
        ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(fontColor, fontPressColor);
        if (colorStateList != null) {
            drawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
        }
        vsongoperate.setImageDrawable(drawable);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(DlnaServiceProvider.FixVolumeEvent event) {
    }
}
