/*
 * Drives the TuneIn now-playing screen for the current device: it shows title, cover, progress,
 * volume, mute and favourite state, and turns button presses and seek-bar drags into commands on
 * the current DlnaServiceProvider. Device state arrives three ways: AlbumMetadataUpdater
 * notifications through update(), local broadcasts received by songcast while the fragment is
 * resumed, and setUserVisibleHint. Each of these is posted to the main-thread handler uihd and
 * ends in updateUIAll or in one narrower updater. User actions write the expected state into
 * DeviceInfoExt at once and then lean on delayed timers, ignoreRefresh calls and the bUserClick
 * window, so device polls arriving a moment later do not undo what the user sees. Cover bitmaps
 * come from XGlide, de-duplicated by currImageUrl, and a Palette swatch of the cover colours the
 * shadow view behind it.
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
import android.text.TextUtils;
import android.util.DisplayMetrics;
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
import android.widget.Toast;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.quavorio.bar.app.R;
import com.zentalia.app.LPMSConfig;
import com.zentalia.app.glide.XGlide;
import com.zentalia.callback.LoadingCallback;
import com.zentalia.linkplaytuneinsdk.LPMSTuneInManager;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.linkplaytuneinsdk.callback.TuneInAddOrDeleteFavoritesCallback;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPXmlUtil;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.LPMSNotificationType;
import com.zentalia.observer.LPMSObserverManager;
import com.zalsabex.SkinResourcesID;
import com.zalsabex.SkinResourcesUtils;
import com.views.view.images.FastBlur;
import com.galsaza.action.AlbumInfoAction;
import com.galsaza.action.SlaveDeviceAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.lpmsdblib.view.PopPlayOnAnotherDevice;
import com.galsaza.action.lpmslib.tunein.LPMSTuneInAction;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.model.albuminfo.AlbumMetadataUpdater;
import com.galsaza.model.albuminfo.MessageAlbumObject;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.WASlaveListDeviceManager;
import com.galsaza.service.delayvolume.DelayedTimer;
import com.galsaza.service.delayvolume.ISendVolumeListener;
import com.galsaza.service.delayvolume.VolumeSeekListenerImpl;
import com.galsaza.utils.MultiDeviceItemsHelper;
import com.galsaza.utils.StringUtils;
import com.galsaza.view.dlg.DlgOperateGroupDevice;
import com.galsaza.view.dlg.DlgPlayViewMore;
import com.galsaza.view.pagesmsccontent.musicttpod.BigPictureLoader;

import config.GlobalUIConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Observer lets the fragment receive AlbumMetadataUpdater notifications through update().
 * IInitView supplies initView, bindSlots and initUtils, which onCreateView calls in that order
 * because bindSlots dereferences the views that initView looks up.
 */
public class TuneInPlayControlFragment extends BasePlayView implements IInitView, Observer {
    private static String LOG_TAG = "TuneInPlayControlFragment";
    private LinearLayout vcontent;
    /**
     * While true, each successful cover load also runs getBitmapColor, so the shadow background
     * takes the cover's dominant colour.
     */
    private boolean bBlurBg = true;
    /**
     * Root view kept across onCreateView calls, so the layout is inflated only once for the
     * fragment's lifetime and is re-attached on later calls.
     */
    private View cview;
    private static String SHADOW_TAG = "shadow_tag";
    private ImageView vfavorite;
    private SeekBar vvolseeker;
    private ImageView volumebar;
    /**
     * Set only by toggleEnableViews from albumInfo.isLive equal to "1". It is read by the
     * seek-time, play-status and seek-listener code. While the device is STOPPED it keeps its
     * previous value, because toggleEnableViews returns before assigning it.
     */
    private boolean isLive;
    /**
     * Holds the time seeker's thumb while a live stream hides it, so updateSeektime can put the
     * same drawable back when a non-live track plays.
     */
    private Drawable timeSeekThumb;
    private ImageView vimg_album_rect1 = null;
    Resources mResources = null;
    private final int CLICK_DELAY = 5000;
    private Map<String, Boolean> follows = new HashMap<>();
    private AlbumInfoAction albumAction;
    private static final int SHOW_DEFAULT = 0;
    private static final int SHOW_CUSTOM1 = 1;
    private static final int SHOW_CUSTOM2 = 2;
    private static final int SHOW_CUSTOM3 = 3;

    private TextView vsongname;
    private TextView vtitle;
    private TextView vtimetotal;
    private TextView vtimetick;
    private SeekBar vtimeseeker;
    private TextView vsongsingername;
    private Button vsongprev;
    private ImageView vsongplay;
    private Button vsong_stop;
    private ImageView tunein_playcontrol_menu;
    private ImageView tunein_devicelist_btn;
    private Button vsongnext;
    private ImageView vcollapse;
    private TextView vtimeremaintotal;
    private ImageView vsource;
    private RelativeLayout vtime_layout;
    private ImageView vshadow, vshadowPercent;
    private ImageView vsongoperate;
    private View vvolbox;

    private RelativeLayout vdevice_select_volbox;
    private RelativeLayout vfixed_volume;
    DlgPlayViewMore dlgPlayViewMore;

    /**
     * Every Runnable posted here runs on the main thread. This is why observer callbacks and
     * image-loader callbacks route their view changes through it.
     */
    Handler uihd = new Handler(Looper.getMainLooper());

    /**
     * The back and skip timers share a 4000 ms delay. ClickPrevBtn and ClickNextBtn restart them
     * with updateStartTime on each accepted press, and consult them only while the device reports
     * TRANSITIONING.
     */
    private DelayedTimer back_delayedTimer = new DelayedTimer(4000);
    private DelayedTimer skip_delayedTimer = new DelayedTimer(4000);
    /**
     * updateViewFavoriteStatus refreshes the heart icon only while this timer's isValidate()
     * returns true.
     */
    private DelayedTimer favorite_delayedTimer = new DelayedTimer(5000);

    private int checkForwardCount;
    /**
     * Pairs receiver registration in onResume with unregistration in onPause, so songcast is
     * registered at most once and never unregistered twice; Android throws
     * IllegalArgumentException when an unregistered receiver is removed.
     */
    boolean isRegsited = false;

    /**
     * Stays -1 until showCoverDefine sets it to SHOW_CUSTOM1.
     */
    private int displayStyle = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matched by deleteObserver in onDestroy. Until then update() can be called on whatever
        // thread notifies, which is why it only posts work to uihd.
        AlbumMetadataUpdater.me().addObserver(this);
        albumAction = new AlbumInfoAction();
        mResources = ZentaliaApplication.me.getResources();
        // Created once per fragment instance and used later by the "more" button. The EventBus
        // registration that follows requires this class to declare at least one @Subscribe method,
        // and onEventMessage satisfies that.
        dlgPlayViewMore = new DlgPlayViewMore(getActivity());
        //注册事件总线
        EventBus.getDefault().register(this);
        LogsUtil.i("UI", "page=" + this.getClass().getSimpleName() + ":onCreate");
    }

    @Override
    public void onDestroy() {
        // Unregistering from EventBus and deleting the observer here stop further callbacks from
        // reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        AlbumMetadataUpdater.me().deleteObserver(this);
        // Dropped after destroy. bindSlots and the more-button handler read this field, so they
        // must not run after this point.
        dlgPlayViewMore = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On the first call the layout is inflated with a null parent. Later calls reuse the same
        // view tree, which keeps field references such as vsongplay valid.
        if (cview == null) {
            cview = inflater.inflate(R.layout.frag_tunein_play_view_muzo2_new, null);
        } else {
            // A View can have only one parent, and the host adds the returned view again. A reused
            // cview must therefore be detached first, or the host throws IllegalStateException.
            if (cview.getParent() != null) {
                ViewGroup vg = (ViewGroup) cview.getParent();
                vg.removeView(cview);
            }
        }
        // Runs on every onCreateView, including reuse, so views are looked up again and listeners
        // re-bound each time.
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The guard lets onResume be called repeatedly without stacking registrations of songcast.
        if (isRegsited == false) {
            IntentFilter myIntentFilter = new IntentFilter();
            // Intent actions compare as exact strings, so the trailing and doubled spaces in these
            // names must match the senders character for character.
            myIntentFilter.addAction("play medium update ");
            myIntentFilter.addAction("volume update ");
            myIntentFilter.addAction("album info update ");
            myIntentFilter.addAction("album cover update ");
            myIntentFilter.addAction("tracksource update ");
            myIntentFilter.addAction("total time update ");
            myIntentFilter.addAction("tick time update ");
            myIntentFilter.addAction("local tick time update ");
            myIntentFilter.addAction("play status update");
            myIntentFilter.addAction("play mode update ");
            myIntentFilter.addAction("alias   update");
            myIntentFilter.addAction("all status   update");
            myIntentFilter.addAction("mute update ");
            myIntentFilter.addAction("play controller volume bar hide");
            myIntentFilter.addAction("volume button open and update infos");
            myIntentFilter.addAction("alexa pandora skip limit");
            // The overload that takes an exported flag exists only from API 33.
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getActivity().registerReceiver(songcast, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(songcast, myIntentFilter);
            }

            isRegsited = true;
        }

        // Clearing the click window guarantees that the updateUIAll below is not dropped by
        // updateViewPlayStatus's two-second throttle.
        updateStartPlayStatusTime = 0;
        bUserClick = false;
        updateUIAll();

    }


    @Override
    public void onPause() {
        super.onPause();
        // Broadcasts sent while paused are missed. The updateUIAll in the next onResume rebuilds
        // the whole screen from DeviceInfoExt to catch up.
        if (isRegsited == true) {
            getActivity().unregisterReceiver(songcast);
            isRegsited = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The refresh runs 200 ms later, presumably so the page is shown before it reads
            // device state. If the fragment has no activity by then, updateUIAll returns at once.
            uihd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogsUtil.v("MUZO-UI", LOG_TAG + " setUserVisibleHint updateUIAll");
                    updateUIAll();
                }
            }, 200);
        }
    }

    /**
     * Rebuilds the whole screen from the current DeviceInfoExt. It is called on resume, on
     * visibility change, for unknown observer messages and for most broadcasts.
     */
    private void updateUIAll() {
        if (getActivity() == null) return;

        DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) {
            LogsUtil.i("MUZO-UI", LOG_TAG + " updateUIAll --- deviceInfoExt == null");
            return;
        }
        LogsUtil.i("BasePlayView", " tuneIn_songid=" + deviceInfoExt.albumInfo.tuneIn_songid);

        LogsUtil.i("BasePlayView", Second_Tag + " deviceInfoExt.getDlnaTrackSource() --- " + deviceInfoExt.getDlnaTrackSource());

        // A non-empty track source that is not TuneIn means another player screen applies. The SDK
        // helper swaps views and nothing here is rendered.
        if (!StringUtils.isEmpty(deviceInfoExt.getDlnaTrackSource())) {
            LogsUtil.i("BasePlayView", Second_Tag + " updateUIAll --- deviceInfoExt.isTuneInPlay()=" + deviceInfoExt.isTuneInPlay());
            LogsUtil.i("BasePlayView", Second_Tag + " updateUIAll --- GlobalConstant.bTuneInNew=");

            if (!deviceInfoExt.isTuneInPlay()) {
                LogsUtil.i("BasePlayView", Second_Tag + " updateUIAll --- is't tuneInPlay");
                if (ZentaliaApplication.me.mSDKHelper != null) {
                    ZentaliaApplication.me.mSDKHelper.changePlayView(getActivity(), deviceInfoExt);
                }
                return;
            }
        } else {
            // With an empty track source the helper is asked to pick a view too, but the rest of
            // the method still runs and renders this screen.
            if (ZentaliaApplication.me.mSDKHelper != null) {
                ZentaliaApplication.me.mSDKHelper.changePlayView(getActivity(), deviceInfoExt);
            }
        }

        // These two broadcasts let the header and bottom bar refresh their device alias at the
        // same time as vtitle.
        if (getActivity() != null) {
            getActivity().sendBroadcast(new Intent("ct header alias"));
            getActivity().sendBroadcast(new Intent("bottom alias"));
        }
        updateAliasTitle();

        updateAlbumInfo(deviceInfoExt, "onResume");
        updateCurrentVolume(deviceInfoExt);
        DeviceItem currentDevic = ZentaliaApplication.me.CurrentDevice;
        // toggleEnableViews must run before updateSeektime and updateViewPlayStatus, because it
        // assigns isLive, which both of them read.
        toggleEnableViews(deviceInfoExt);
        // The seek time is refreshed only while device_delayedTimer.isValidate() is true.
        // ClickPrevBtn, ClickNextBtn and the seek listener restart that timer after a user seek.
        if (deviceInfoExt.device_delayedTimer.isValidate()) {
            updateSeektime(deviceInfoExt);
        }
        updateViewPlayStatus(deviceInfoExt);
        updateShowStyle(deviceInfoExt);
        updateSongCover(deviceInfoExt);
        // Fetches DeviceInfoExt again rather than reusing the local value. updateVolumeMuteStatus
        // treats null as not muted.
        updateVolumeMuteStatus(getDeviceInfoExt());

        updateViewFavoriteStatus(deviceInfoExt);
        updateMoreBtn();
    }

    /**
     * Writes the device name, plus the number of grouped slaves, into vtitle with a device icon.
     * Tapping vtitle opens PopPlayOnAnotherDevice.
     */
    private void updateAliasTitle() {
        if (vtitle == null) return;

        // The header's top margin is set on each call. This assumes the header's parent is a
        // LinearLayout, since the cast would fail otherwise.
        View headerView = cview.findViewById(R.id.play_view_header);
        if (headerView != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerView.getLayoutParams();
            lp.topMargin = mResources.getDimensionPixelSize(R.dimen.width_24);
        }

        DeviceItem deviceItem = getCurrentDevic();
        if (deviceItem == null) {
            vtitle.setText("");
            return;
        }

        // A name that is blank after trim falls back to ssidName, and to "" if that is empty too.
        String deviceName = deviceItem.Name;
        if (deviceName.trim().length() == 0) {
            deviceName = deviceItem.ssidName;
            if (StringUtils.isEmpty(deviceName)) {
                deviceName = "";
            }
        }

        // The single-device icon is used unless slaves exist. For example, two slaves swap in the
        // group icon and append "  +2" to the name.
        Drawable drawDefaultDevice = SkinResourcesUtils
                .getDrawable("icon_plyctrl_device_muzo2_new_single");
        String strRole = "";
        List<DeviceItem> list = WASlaveListDeviceManager.me().getSlaveDevicesByDeviceUUID(deviceItem.uuid);
        if (list != null && list.size() > 0) {
            drawDefaultDevice = SkinResourcesUtils
                    .getDrawable("icon_plyctrl_device_muzo2_new");
            strRole = "  +" + list.size();
        }
        // setCompoundDrawablesRelative draws with the drawable's own bounds, unlike the
        // WithIntrinsicBounds variant, so the bounds are set to the minimum size first.
        drawDefaultDevice.setBounds(0, 0, drawDefaultDevice.getMinimumWidth(),
                drawDefaultDevice.getMinimumHeight());

        vtitle.setText(deviceName + strRole);
        vtitle.setCompoundDrawablesRelative(drawDefaultDevice,
                null, null, null);
    }


    private void updateVolumeMuteStatus(DeviceInfoExt deviceInfoExt) {
        // The device reports mute as the string "1". Any other value, or a null DeviceInfoExt,
        // shows the normal volume icon.
        if (deviceInfoExt != null && "1".equals(deviceInfoExt.getDlnaDesireMute())) {
            //mute
            int resid = SkinResourcesID.getDrawableId("icon_mute_channel_vol2");
            // SkinResourcesID signals a missing skin drawable with -1. In that case the built-in
            // volume icon is used even while muted.
            if (resid == -1) {
                updateVolumeBarIconTheme(com.galsaza.R.drawable.icon_channel_vol2);
            } else
                updateVolumeBarIconTheme(resid);
        } else {
            updateVolumeBarIconTheme(com.galsaza.R.drawable.icon_channel_vol2);
        }
    }

    /**
     * Switches the volume area between adjustable and fixed modes, from the volum_control value in
     * DeviceProperty.
     */
    private void updateVolumeFixed() {
        DeviceProperty info = getDeviceStatus();
        if (info == null) return;
        // When volum_control is 1, the seeker is hidden and disabled, both icons use the disabled
        // colour, and the vfixed_volume panel is shown in its place.
        if (info.volum_control == 1) {
            if (vvolseeker != null) {
                vvolseeker.setVisibility(View.GONE);
                vvolseeker.setEnabled(false);
                Drawable mDrawable = SkinResourcesUtils.getSingleTintDrawable("plyctrl_volume_operate_muzo2_new", GlobalUIConfig.color_btn_disable);
                vvolseeker.setThumb(mDrawable);
                // updateVolSeekerStyle chooses the progress colour from isEnabled(), so it must
                // run after setEnabled above.
                updateVolSeekerStyle();
            }

            if (volumebar != null) {
                int color = GlobalUIConfig.color_btn_disable;
                int color_press = GlobalUIConfig.color_btn_disable;

                Drawable dr = SkinResourcesUtils.getDrawable("icon_channel_vol2");
                ColorStateList mColor = SkinResourcesUtils.getBtnClickColorStateList(color, color_press);
                if (mColor != null)
                    dr = SkinResourcesUtils.getTintListDrawable(dr, mColor);
                volumebar.setImageDrawable(dr);
            }

            if (vfixed_volume != null) {
                vfixed_volume.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other volum_control value restores the adjustable seeker with normal and pressed
            // tints, and hides the fixed-volume panel.
            if (vvolseeker != null) {
                vvolseeker.setVisibility(View.VISIBLE);
                vvolseeker.setEnabled(true);
                Drawable mDrawable = SkinResourcesUtils.getSingleTintDrawable("plyctrl_volume_operate_muzo2_new", GlobalUIConfig.color_playctrl_btn_normal);
                vvolseeker.setThumb(mDrawable);
                updateVolSeekerStyle();
            }
            if (volumebar != null) {
                volumebar.setEnabled(true);
                int color = GlobalUIConfig.color_playctrl_btn_normal;
                int color_press = GlobalUIConfig.color_playctrl_btn_press;

                Drawable dr = SkinResourcesUtils.getDrawable("icon_channel_vol2");
                ColorStateList mColor = SkinResourcesUtils.getBtnClickColorStateList(color, color_press);
                if (mColor != null)
                    dr = SkinResourcesUtils.getTintListDrawable(dr, mColor);
                volumebar.setImageDrawable(dr);
            }

            if (vfixed_volume != null) {
                vfixed_volume.setVisibility(View.GONE);
            }
        }
    }

    /**
     * update current play info
     *
     * @param deviceInfoExt
     * @param from
     */
    private void updateAlbumInfo(DeviceInfoExt deviceInfoExt, String from) {
        // The song name falls back to "" so that a stale title from the previous track is
        // overwritten rather than left showing.
        if (vsongname != null) {
            String title = deviceInfoExt.albumInfo.title;
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            vsongname.setVisibility(View.VISIBLE);
            vsongname.setText(title);
        }
        if (vsongsingername != null) {
            String s = deviceInfoExt.albumInfo.subtitle;
            if (TextUtils.isEmpty(s)) {
                s = "";
            }
            // Subtitle text arrives XML-escaped, so it is decoded before being combined with the
            // album name.
            s = LPXmlUtil.Decode(s);
            vsongsingername.setVisibility(View.VISIBLE);
            String album = deviceInfoExt.albumInfo.album;
            // Album "Morning Show" with subtitle "News" shows "Morning Show, News". With an empty
            // subtitle only the album is shown.
            if (!TextUtils.isEmpty(album)) {
                if (!TextUtils.isEmpty(s)) {
                    s = album + ", " + s;
                } else {
                    s = album;
                }
            }
            if (TextUtils.isEmpty(s)) {
                s = "";
            }
            vsongsingername.setText(s);
        }
    }

    /**
     * update seek time
     * set relative of seeker max/setProgress/Time
     *
     * @param deviceInfoExt
     */
    private void updateSeektime(DeviceInfoExt deviceInfoExt) {
        // For live streams the tick label reads "Live" and the thumb is removed, which leaves the
        // seeker with nothing to drag.
        if (isLive) {
            vtimetick.setText("Live");
            // The thumb is stored only when one is present, so a second live update does not
            // overwrite the saved drawable with null.
            if (vtimeseeker.getThumb() != null)
                timeSeekThumb = vtimeseeker.getThumb();
            vtimeseeker.setThumb(null);

            if (vtimetotal != null)
                vtimetotal.setVisibility(View.GONE);

            if (vtimeremaintotal != null) {
                vtimeremaintotal.setVisibility(View.GONE);
            }

        } else {
            // Non-live tracks show the remaining-time label instead of the total, although the
            // total label's text is still read below.
            if (vtimetotal != null) {
                vtimetotal.setVisibility(View.GONE);
            }
            if (vtimeremaintotal != null) {
                vtimeremaintotal.setVisibility(View.VISIBLE);
            }
            if (deviceInfoExt == null || vtimetotal == null || vtimetick == null || vtimeseeker == null)
                return;
            // Restores the thumb that was removed for a live stream.
            if (vtimeseeker.getThumb() == null && timeSeekThumb != null)
                vtimeseeker.setThumb(timeSeekThumb);

            // STOPPED disables seeking. A disabled seeker takes the zeroing path further down.
            if (deviceInfoExt.getDlnaPlayStatus().equals("STOPPED")) {
                vtimeseeker.setEnabled(false);
            } else {
                if (isLive) {
                    vtimeseeker.setEnabled(false);
                } else {
                    vtimeseeker.setEnabled(true);
                }
            }

            long ticktime = deviceInfoExt.getDlnaTickTime();
            // Tick times of 360000 seconds (100 hours) or more disable the seeker, which then
            // resets the labels and progress to zero.
            if (ticktime >= 360000) {
                vtimeseeker.setEnabled(false);//limit of 100 hours: 60*60*100 = 360000s
            }
            long totalTime = deviceInfoExt.getDlnaTotalTime();
            String currentTimeStr = vtimetick.getText().toString();
            String totlaTimeStr = vtimetotal.getText().toString();
            // A tick equal to the total either marks the end of the track or is a stale report.
            // The displayed labels decide which one applies.
            if (ticktime == totalTime) {
                if (!currentTimeStr.trim().equals(totlaTimeStr.trim())) {
                    // For example, with tick and total both 200 while the labels read "03:10" and
                    // "03:20", the tick is re-parsed from the label. If it parses below 199 it is
                    // stored back; otherwise both values are zeroed.
                    ticktime = DlnaPlayerStatus.fromTimeString(currentTimeStr);
                    if ((ticktime + 1) < totalTime) {
                        deviceInfoExt.setDlnaTickTime(ticktime);
                    } else {
                        ticktime = 0;
                        totalTime = 0;
                    }
                } else {
                    ticktime = 0;
                    totalTime = 0;
                }
            }

            // A disabled seeker always shows 00:00 and zero progress, so a stopped or live stream
            // never leaves a partial bar.
            if (!vtimeseeker.isEnabled()) {//seeker disabled
                updateTimeTick(0);
                updateTimeTotal(0);
                vtimeseeker.setProgress(0);
                return;
            }
            updateTimeTotal(totalTime);
            // The seeker counts whole seconds, so its maximum is the track length cast to int.
            vtimeseeker.setMax((int) totalTime);
            // shouldUpdateTickTime is false while the user drags, so a device report cannot pull
            // the thumb out from under the finger.
            if (shouldUpdateTickTime) {
                // When the progress is 1 or 2 seconds ahead of the reported tick, the update is
                // skipped to avoid jumping backwards. Progress 52 against tick 50 is kept;
                // progress 50 against tick 53 is replaced.
                int dValue = (int) (vtimeseeker.getProgress() - ticktime);
                if (dValue > 0 && dValue <= 2) {
                    return;
                } else {
                    vtimeseeker.setProgress((int) ticktime);
                    updateTimeTick(ticktime);
                }
            }
        }
    }

    /**
     * set text for total time
     *
     * @param totalTime
     */
    private void updateTimeTotal(long totalTime) {
        // A zero total shows "Live" for live streams. Otherwise it writes 00:00 into the tick
        // label, and the total label keeps its text.
        if (vtimetotal == null) return;

        if (totalTime == 0) {
            if (isLive) {
                vtimetotal.setText("Live");
            } else {
                vtimetick.setText("00:00");
            }
        } else {
            String total = DlnaPlayerStatus.getTimeTotal(totalTime);
            vtimetotal.setText(total);
        }
    }

    /**
     * set text for tick time
     *
     * @param tickTime
     */
    private void updateTimeTick(long tickTime) {
        if (vtimetick == null) return;

        // Zero or live shows 00:00. The remaining label is refreshed in both cases.
        if (tickTime == 0 || isLive) {
            vtimetick.setText("00:00");
        } else {
            vtimetick.setText(DlnaPlayerStatus.getTimeTick(tickTime));
        }

        updateRemainTimeTick(tickTime);

    }

    private void updateRemainTimeTick(long tick) {
        if (getDeviceInfoExt() == null) return;

        // Remaining time is the total minus the given tick. For example, total 300 and tick 120
        // show "-" followed by the formatted 180. A zero total shows 00:00.
        long total = getDeviceInfoExt().getDlnaTotalTime();
        if (vtimeremaintotal == null) return;
        if (total == 0) {
            vtimeremaintotal.setText("00:00");
        } else {
            vtimeremaintotal.setText("-" + DlnaPlayerStatus.getTimeTick(total - tick));

        }
    }

    /**
     * freeze elements of ui interface
     *
     * @param deviceInfoExt
     */
    private void toggleEnableViews(DeviceInfoExt deviceInfoExt) {
        // Enables prev and next only for non-live tracks that are not STOPPED, and sets isLive on
        // the way.
        if (deviceInfoExt == null) return;

        // The early return for STOPPED leaves isLive unchanged.
        if (deviceInfoExt.getDlnaPlayStatus().equals("STOPPED")) {
            boolean[] ables = {false, false};
            updateBtnEnabledStatus(ables);
            return;
        }
        // A missing isLive flag counts as not live.
        if (deviceInfoExt.albumInfo.isLive == null) {
            isLive = false;
        } else {
            isLive = deviceInfoExt.albumInfo.isLive.equals("1");
        }
        LogsUtil.d("BasePlayView", "deviceInfoExt.albumInfo.isLive=" + deviceInfoExt.albumInfo.isLive);

        if (isLive) {
            boolean[] ables = {false, false};
            updateBtnEnabledStatus(ables);
        } else {
            boolean[] ables = {true, true};
            updateBtnEnabledStatus(ables);
        }
    }

    /**
     * Shows or hides the time row and both seek buttons together, with one visibility value.
     */
    private void teufelLiveUpdate(int visibility) {
        vtime_layout.setVisibility(visibility);
        vsongprev.setVisibility(visibility);
        vsongnext.setVisibility(visibility);

    }


    /**
     * enable/disable the prev and next buttons
     *
     * @param ables
     */
    private void updateBtnEnabledStatus(boolean[] ables) {
        // Index 0 drives the back button and index 1 the forward button. Extra entries are
        // ignored, and a one-element array changes only the back button.
        if (ables == null || ables.length == 0) {
            return;
        }
        for (int i = 0, len = ables.length; i < len; i++) {
            if (i == 0) {
                vsongprev.setEnabled(ables[0]);
            } else if (i == 1) {
                vsongnext.setEnabled(ables[1]);
            }
        }
    }

    private void updateCurrentVolume(DeviceInfoExt deviceInfoExt) {
        if (vvolseeker != null) {
            if (getDeviceStatus() == null) {
                return;
            }
            // With slaves present, the seeker shows the group volume from MultiDeviceItemsHelper
            // rather than this device's own level.
            List<DeviceItem> list = WASlaveListDeviceManager.me().getSlaveDevicesByDeviceUUID(getDeviceStatus().uuid);
            if (list != null && list.size() > 0) {
                //group volume
                int i = MultiDeviceItemsHelper.getGroupVolume(getCurrentDevic());
                vvolseeker.setProgress(i);
            } else {
                int currentVolValue = deviceInfoExt.getDlnaCurrentVolume();
                vvolseeker.setProgress(currentVolValue);
            }
        }
    }

    /**
     * Set by ClickPlayBtn and clickPlayStop. Together with updateStartPlayStatusTime it opens a
     * two-second window in which device status reports do not repaint the play button.
     */
    boolean bUserClick = false;
    private long updateStartPlayStatusTime = 0;

    private void updateViewPlayStatus(DeviceInfoExt deviceInfoExt) {
        // The click handlers zero the timestamp, so their own call passes (now minus 0 exceeds
        // 2000) and stamps the current time. Later calls within 2000 ms return early, and the
        // Runnable posted 2 s after the click clears bUserClick.
        if (bUserClick) {
            long currentTime = System.currentTimeMillis();
            if ((currentTime - updateStartPlayStatusTime) > 2000) {
                updateStartPlayStatusTime = System.currentTimeMillis();
            } else {
                return;
            }
        }

        if (deviceInfoExt == null) {
            updatePlayBtnTheme(com.galsaza.R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
        } else if (vsongplay != null) {
            String strStatus = deviceInfoExt.getDlnaPlayStatus();
            // A null or empty status shows the paused icon and leaves every other control
            // unchanged.
            if (strStatus == null || strStatus.length() <= 0) {
                updatePlayBtnTheme(com.galsaza.R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                return;
            }
            // TRANSITIONING adds padding and a background, so both are reset here before any other
            // state is drawn.
            vsongplay.setPadding(0, 0, 0, 0);
            // The device title is dimmed and unclickable in every state except PLAYING, which
            // restores it below.
            vtitle.setEnabled(false);
            vtitle.setAlpha(0.4f);
            if (strStatus.equals("STOPPED")) {
                vtimeseeker.setEnabled(false);
                vsongplay.setEnabled(true);
                updatePlayBtnTheme(com.galsaza.R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                updateStopBtn(false);
            } else if (strStatus.equals("PLAYING")) {
                vtitle.setEnabled(true);
                vtitle.setAlpha(1f);
                updatePlayBtnTheme(com.galsaza.R.drawable.select_icon_playtrl_cvtplay_main_muzo2);
                updateStopBtn(true);
                vsongplay.setEnabled(true);
                if (isLive) {
                    vtimeseeker.setEnabled(false);
                } else {
                    vtimeseeker.setEnabled(true);
                }
            } else if (strStatus.equals("PAUSED_PLAYBACK")) {
                updatePlayBtnTheme(com.galsaza.R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                updateStopBtn(true);
                vsongplay.setEnabled(true);
                if (isLive) {
                    vtimeseeker.setEnabled(false);
                } else {
                    vtimeseeker.setEnabled(true);
                }
            } else if (strStatus.equals("TRANSITIONING")) {
                // Shows an animated GIF inside a padded circle background. Glide's disk cache
                // keeps the decoded GIF for later transitions.
                int padding = ZentaliaApplication.me.getResources().getDimensionPixelSize(R.dimen.width_12);
                vsongplay.setPadding(padding, padding, padding, padding);
                vsongplay.setBackgroundResource(com.galsaza.R.drawable.icon_play_transitioning);
                Glide.with(vsongplay.getContext()).asGif().load(com.galsaza.R.drawable.play_transitioning_muzo2).diskCacheStrategy(DiskCacheStrategy.ALL).into(vsongplay);
                updateStopBtn(true);
                vsongplay.setEnabled(true);
                if (isLive) {
                    vtimeseeker.setEnabled(false);
                } else {
                    vtimeseeker.setEnabled(true);
                }
            } else {
                // Any other status string is drawn like a paused track.
                updatePlayBtnTheme(com.galsaza.R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                updateStopBtn(true);
                vsongplay.setEnabled(true);
                if (isLive) {
                    vtimeseeker.setEnabled(false);
                } else {
                    vtimeseeker.setEnabled(true);
                }
            }

            // Both theme calls run for every non-empty status.
            updatePrevBtnTheme(R.drawable.selector_podcast_left_btn_bg_muzo2_new);
            updateNextBtnTheme(R.drawable.selector_podcast_right_btn_bg_muzo2_new);
        } else {
            updatePlayBtnTheme(com.galsaza.R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
        }
    }

    private void updateStopBtn(boolean isEnable) {
        Log.d("TuneInPlayControl", "isEnable=" + isEnable);
        vsong_stop.setEnabled(isEnable);
        // Disabling stop also disables the back and forward buttons, so a stopped device cannot be
        // sought.
        if (isEnable) {
            vsong_stop.setAlpha(1.0f);
        } else {
            boolean[] ables = {false, false};
            updateBtnEnabledStatus(ables);

            vsong_stop.setAlpha(0.4f);
        }
    }

    private void updatePreBtn(boolean b) {
        vsongprev.setEnabled(b);
    }

    private void updateBackBtn(boolean b) {
        vsongnext.setEnabled(b);
    }

    /**
     * Cover visibility is delegated entirely to showCoverDefine.
     */
    private void updateShowStyle(DeviceInfoExt deviceInfoExt) {
        showCoverDefine(deviceInfoExt);
    }

    /**
     * update the album cover
     *
     * @param deviceInfoExt
     */
    private void updateSongCover(DeviceInfoExt deviceInfoExt) {
        // With no title, artist or album, the default artwork is shown and listeners get a null
        // cover.
        if (TextUtils.isEmpty(deviceInfoExt.albumInfo.title) && TextUtils.isEmpty(deviceInfoExt.albumInfo.artist) && TextUtils.isEmpty(deviceInfoExt.albumInfo.album)) {
            showDefCover();
            notifyUpdateSongCover(null);
            return;
        }
        // A non-empty art URI is fetched. If the URI is empty but some text exists, the current
        // cover is left unchanged.
        if (!TextUtils.isEmpty(deviceInfoExt.albumInfo.albumArtURI)) {
            requestCover(deviceInfoExt.albumInfo.albumArtURI);
        }
    }

    /**
     * update the favorites status
     *
     * @param deviceInfoExt
     */
    private void updateViewFavoriteStatus(DeviceInfoExt deviceInfoExt) {
        // Skips the refresh while favorite_delayedTimer.isValidate() returns false.
        if (!favorite_delayedTimer.isValidate()) {
            return;
        }

        if (deviceInfoExt == null) {
            return;
        }

        updateCollectedIcon(deviceInfoExt);
    }



    private void updateSeekerTheme() {
        if (vtimeseeker == null) return;

        // The progress layer is a ScaleDrawable with Gravity.LEFT, scaleWidth 1 and scaleHeight
        // -1. SeekBar sets that layer's level between 0 and 10000, so the fill grows from the left
        // in proportion to progress.
        Drawable drawable0 = new ColorDrawable(mResources.getColor(R.color.gray));//background
        Drawable drawable1 = new ColorDrawable(mResources.getColor(R.color.gray));//back_seekbar
        Drawable drawTickProgress = new ScaleDrawable(new ColorDrawable(getHightColor()), Gravity.LEFT, 1, -1);
        Drawable drawThumbProgress = new ScaleDrawable(new ColorDrawable(Color.WHITE), Gravity.LEFT, 1, -1);
        Drawable drawTmp0 = new ColorDrawable(mResources.getColor(R.color.color_transwhite));
        Drawable drawTmp1 = new ColorDrawable(mResources.getColor(R.color.color_transwhite));
        // Both the background and the secondary-progress layers use the translucent white colour,
        // and only the progress layer is white.
        Drawable[] arrayDraw = {drawTmp0, drawTmp1, drawThumbProgress};

        // SeekBar finds its layers by these three ids, so the ids must be set before the drawable
        // is installed.
        LayerDrawable layer = new LayerDrawable(arrayDraw);
        layer.setId(0, android.R.id.background);
        layer.setId(1, android.R.id.secondaryProgress);
        layer.setId(2, android.R.id.progress);

        // The old bounds are copied onto the new drawable so it draws at the right size before the
        // next layout pass.
        Rect bounds = vtimeseeker.getProgressDrawable().getBounds();
        vtimeseeker.setProgressDrawable(layer);
        vtimeseeker.getProgressDrawable().setBounds(bounds);

    }

    private int getHightColor() {
        return GlobalUIConfig.color_playctrl_hight;
    }

    /**
     * Builds the volume seeker's track the same way as updateSeekerTheme. The fill colour depends
     * on isEnabled(), so callers run this after changing enablement.
     */
    private void updateVolSeekerStyle() {
        if (vvolseeker == null) return;

        Drawable drawable0 = new ColorDrawable(mResources.getColor(R.color.gray));
        Drawable drawable1 = new ColorDrawable(mResources.getColor(R.color.gray));
        // The gravity value 3 is the numeric value of Gravity.LEFT.
        Drawable drawThumbProgress = new ScaleDrawable(new ColorDrawable(getHightColor()), 3, 1, -1);

        if (vvolseeker.isEnabled())
            drawThumbProgress = new ScaleDrawable(new ColorDrawable(Color.WHITE), 3, 1, -1);

        else
            drawThumbProgress = new ScaleDrawable(new ColorDrawable(GlobalUIConfig.color_btn_disable), 3, 1, -1);


        Drawable drawTmp0 = new ColorDrawable(mResources.getColor(R.color.color_transwhite));
        Drawable drawTmp1 = new ColorDrawable(mResources.getColor(R.color.color_transwhite));

        Drawable[] arrayDraw = {drawTmp0, drawTmp1, drawThumbProgress};

        LayerDrawable layer = new LayerDrawable(arrayDraw);
        layer.setId(0, android.R.id.background);
        layer.setId(1, android.R.id.secondaryProgress);
        layer.setId(2, android.R.id.progress);
        Rect bounds = vvolseeker.getProgressDrawable().getBounds();
        vvolseeker.setProgressDrawable(layer);
        vvolseeker.getProgressDrawable().setBounds(bounds);

    }


    /**
     * init view
     */
    @Override
    public void initView() {
        // Looks up every control in cview. Optional ones may be null and are checked where used,
        // while bindSlots dereferences vcollapse, vsongnext, vsongplay, vsongprev, vfavorite,
        // vtitle, vtimeseeker, vsong_stop and the two menu icons directly.
        vcollapse = (ImageView) cview.findViewById(R.id.tunein_palycontrol_back);
        vsource = (ImageView) cview.findViewById(R.id.vsource);
        vimg_album_rect1 = (ImageView) cview.findViewById(R.id.vihr_img);
        vtime_layout = (RelativeLayout) cview.findViewById(R.id.vsong_timebox);
        vshadow = (ImageView) cview.findViewById(R.id.vshadow);
        vshadowPercent = (ImageView) cview.findViewById(R.id.vshadow_percent);
        vtitle = (TextView) cview.findViewById(R.id.vtitle);
        tunein_playcontrol_menu = (ImageView) cview.findViewById(R.id.tunein_playcontrol_menu);
        tunein_devicelist_btn = (ImageView) cview.findViewById(R.id.tunein_devicelist_btn);
        vsong_stop = (Button) cview.findViewById(R.id.vsong_stop);
        vtimetick = (TextView) cview.findViewById(R.id.vsong_timetick);
        vtimetotal = (TextView) cview.findViewById(R.id.vsong_timetotal);
        vtimeseeker = (SeekBar) cview.findViewById(R.id.vseek_time);
        vsongprev = (Button) cview.findViewById(R.id.vsong_backward);
        vsongplay = (ImageView) cview.findViewById(R.id.vsong_play);
        vsongnext = (Button) cview.findViewById(R.id.vsong_forward);
        vvolbox = cview.findViewById(R.id.vvolbox);
        volumebar = (ImageView) cview.findViewById(R.id.vvolume_bar);
        vvolseeker = (SeekBar) cview.findViewById(R.id.vseek_vol);
        vcontent = (LinearLayout) cview.findViewById(R.id.vcontent);
        vsongsingername = (TextView) cview.findViewById(R.id.vsinger_name);
        vsongname = (TextView) cview.findViewById(R.id.vsong_name);
        vfavorite = (ImageView) cview.findViewById(R.id.vfavorite);
        vsongoperate = (ImageView) cview.findViewById(R.id.vsong_operate_more);

        vtimeremaintotal = (TextView) cview.findViewById(R.id.vsong_remaining_timetotal);
        vdevice_select_volbox = (RelativeLayout) cview.findViewById(R.id.vdevice_select_volbox);
        vfixed_volume = (RelativeLayout) cview.findViewById(R.id.vfixed_volume);

        // Both seekers get their layered drawables once the views are found and before any device
        // state is applied.
        updateSeekerTheme();
        updateVolSeekerStyle();


        // The menu icon is hidden, although bindSlots still attaches a click handler to it.
        if (tunein_playcontrol_menu != null) {
            tunein_playcontrol_menu.setVisibility(View.GONE);
        }


    }

    long lastClickTime = 0;

    /**
     * bind btn event
     */

    @Override
    public void bindSlots() {
        // One listener dispatches on view identity in vsongCtrlListener for every button.
        vcollapse.setOnClickListener(vsongCtrlListener);
        vsongnext.setOnClickListener(vsongCtrlListener);
        vsongplay.setOnClickListener(vsongCtrlListener);
        vsongprev.setOnClickListener(vsongCtrlListener);
        vfavorite.setOnClickListener(vsongCtrlListener);
        vtitle.setOnClickListener(vsongCtrlListener);

        if (volumebar != null) {
            volumebar.setOnClickListener(vsongCtrlListener);
        }
        vtimeseeker.setOnSeekBarChangeListener(timeSeekListener);
        if (vsongoperate != null) {
            vsongoperate.setOnClickListener(vsongCtrlListener);
        }
        if (vtitle != null) {
            vtitle.setOnClickListener(vsongCtrlListener);
        }
        // When device properties are available, the volume listener is built with the device uuid;
        // otherwise the one-argument constructor is used. Both report through mSendVolumeListener.
        if (vvolseeker != null) {    //  volume seek
            DeviceProperty d = getDeviceStatus();
            if (d != null) {
                vvolseeker.setOnSeekBarChangeListener(new VolumeSeekListenerImpl(true, d.uuid, mSendVolumeListener));
            } else {
                vvolseeker.setOnSeekBarChangeListener(new VolumeSeekListenerImpl(mSendVolumeListener));
            }
        }
        vsong_stop.setOnClickListener(vsongCtrlListener);

        bindImageTouchListener();
        // The root consumes every touch, so taps never fall through to views behind this screen.
        cview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // The album image can only be sized after the first layout gives rl_images a height. The
        // listener removes itself so it runs once.
        cview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setAlbumImageSize();
                cview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Both the menu icon and the device-list icon open the same SDK menu, and only when the
        // hosting activity is the music-content pager.
        tunein_playcontrol_menu.setOnClickListener((v) -> {
            if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(getActivity())) {
                ZentaliaApplication.me.mSDKHelper.openMenu(getActivity(), true);
            }
        });
        tunein_devicelist_btn.setOnClickListener((v) -> {
            if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(getActivity())) {
                ZentaliaApplication.me.mSDKHelper.openMenu(getActivity(), true);
            }
        });

        // Closing the more dialog stops its countdown.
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
     * Receives volume events from VolumeSeekListenerImpl. isTouchMultiDevEvent, set in
     * onSeekStart, diverts grouped-device drags to the group dialog instead of sending volume.
     */
    private ISendVolumeListener mSendVolumeListener = new ISendVolumeListener() {

        @Override
        public void sendVolume(int volume) {
            // During a group drag no single-device volume is sent.
            if (isTouchMultiDevEvent) {
                return;
            }
            sendVolumeToDevice(volume);
        }

        @Override
        public void onSeekStop() {
            if (isTouchMultiDevEvent) {
                return;
            }
            DeviceItem dItem = getCurrentDevic();
            if (dItem != null) {
                // At the end of a drag the refresh flag is cleared and the volume timer restarted,
                // presumably so device reports resume after that timer's delay.
                dItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(false);
                dItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }
            // Tells other drag-aware views to refresh after the drag ends.
            ZentaliaApplication.me.sendBroadcast(new Intent("Action_Update_DragUI_All"));
        }

        @Override
        public void onSeekStart() {
            DeviceProperty d = getDeviceStatus();
            if (d == null) return;

            // Reset on each new drag, so a single device drags normally after a group drag.
            isTouchMultiDevEvent = false;
            List<DeviceItem> list = WASlaveListDeviceManager.me().getSlaveDevicesByDeviceUUID(d.uuid);
            // With slaves present, the group volume dialog opens and the rest of this drag is
            // ignored here.
            if (list != null && list.size() > 0) {//有从设备时显示组音量调节
                isTouchMultiDevEvent = true;
                DlgOperateGroupDevice.OperateItemParam item = new DlgOperateGroupDevice.OperateItemParam();
                item.type = DlgOperateGroupDevice.GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP;
                MultiDeviceItemsHelper.clickGroupVolume(getActivity(), ZentaliaApplication.me.CurrentDevice, item);
            }
        }

        @Override
        public void onSeekChanged() {
            if (isTouchMultiDevEvent) {
                return;
            }
            DeviceItem dItem = getCurrentDevic();
            if (dItem != null) {
                // While dragging, the volume timer is flagged to refresh and restarted on every
                // change.
                dItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
                dItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }
        }
    };

    boolean isTouchMultiDevEvent = false;

    /**
     * Sends one volume level to the current device. For a master it also sends that same level to
     * every slave found by router. Each local value is written before the network call, so the UI
     * reflects it at once.
     */
    private void sendVolumeToDevice(final int sendSalveVol) {
        final DeviceItem currentDevic = getCurrentDevic();
        if (currentDevic == null) return;

        DlnaServiceProvider currentProvider = ZentaliaApplication.me.GetCurrentServerProvider();
        int masterVol = currentDevic.devInfoExt.getDlnaCurrentVolume();
        // The master path posts one SlaveDeviceAction per slave to uihd and then sets the master
        // volume through the provider.
        if (currentDevic.pendSlave.equals("master")) {
            List<DeviceItem> listOfuuid = WASlaveListDeviceManager.me().findSlaveDeviceByRouter(currentDevic.uuid);
            for (final DeviceItem item : listOfuuid) {
                int val = item.devInfoExt.getDlnaCurrentVolume();
                // Each slave's local volume is set to the same value as the master's slider, not
                // scaled from its previous level.
                item.devInfoExt.setDlnaCurrentVolumeByLocal(sendSalveVol);

                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        SlaveDeviceAction.setSlaveVolume(currentDevic, item, sendSalveVol);
                    }
                });
            }
            currentDevic.devInfoExt.setDlnaCurrentVolumeByLocal(sendSalveVol);
            if (currentProvider != null) {
                currentProvider.makeDlnaSetVolume(sendSalveVol);
            }

        } else {
            // A device that is not a master is changed only when isWifiConnectAP is false;
            // otherwise the call does nothing.
            if (!ZentaliaApplication.me.isWifiConnectAP) {
                currentDevic.devInfoExt.setDlnaCurrentVolumeByLocal(sendSalveVol);
                if (currentProvider != null) {
                    currentProvider.makeDlnaSetVolume(sendSalveVol);
                }
            }
        }
    }

    private void bindImageTouchListener() {
        if (vcontent == null) return;

        // Stores the ACTION_DOWN position. The array lets the anonymous listener change it, and
        // ACTION_UP resets both entries to -1.
        final float fActionPos[] = new float[2];
        vcontent.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        fActionPos[0] = event.getX();
                        fActionPos[1] = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float x = event.getX();
                        float y = event.getY();
                        // A mostly vertical downward swipe closes the activity. For example, down
                        // at (100,200) and move to (120,290) gives dx 20 and dy 90, which passes
                        // both limits.
                        if (Math.abs(x - fActionPos[0]) < 50 && Math.abs(y - fActionPos[1]) > 80 && y >= fActionPos[1]) {
                            if (getActivity() != null)
                                getActivity().finish();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        fActionPos[0] = -1;
                        fActionPos[1] = -1;
                        break;
                }
                // Returning true consumes ACTION_DOWN, which is required for this view to receive
                // the following MOVE events.
                return true;
            }
        });
    }

    /**
     * Makes the album image a square whose side is the image container's height, capped at the
     * screen width.
     */
    private void setAlbumImageSize() {
        if (getActivity() == null) {
            return;
        }
        RelativeLayout imageContainer = (RelativeLayout) cview.findViewById(R.id.rl_images);
        int size = imageContainer.getHeight();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // For example, a container 1200 px high on a 1080 px wide screen gives a 1080×1080 image.
        if (size > screenWidth) {
            size = screenWidth;
        }

        RelativeLayout.LayoutParams imageBrand = (RelativeLayout.LayoutParams) vimg_album_rect1.getLayoutParams();
        imageBrand.height = size;
        imageBrand.width = imageBrand.height;
        vimg_album_rect1.setLayoutParams(imageBrand);
    }

    /**
     * toggle mute on the current device
     */
    private void onClickMuteBtn() {
        DeviceItem deviceItem = getCurrentDevic();
        if (deviceItem == null) return;
        DeviceInfoExt tmpData = deviceItem.devInfoExt;
        if (tmpData == null) return;

        // The new state is the inverse of the stored one: "1" becomes unmuted, and anything else,
        // including null, becomes muted.
        String strMute = tmpData.getDlnaDesireMute();
        boolean bMute = false;
        bMute = !("1".equals(strMute));

        DlnaServiceProvider provider = ZentaliaApplication.me.getCurrentServiceProvider();
        if (provider != null) {
            provider.makeDlnaSetMute(bMute);
        }
        // The expected mute value is stored locally right after the command, without waiting for
        // the device to confirm it.
        tmpData.setDlnaDesireMute(bMute ? "1" : "0");

    }

    /**
     * Adds or removes the current TuneIn item from favourites depending on the isFollowing flag,
     * and updates the flag and icon only on success.
     */
    private void ClickFavoriteBtn() {
        final DeviceItem item = getCurrentDevic();
        if (item == null) {
            LogsUtil.i("MUZO-UI", "没有获取到当前设备");
            return;
        }
        final DeviceInfoExt deviceInfoExt = item.devInfoExt;
        if (deviceInfoExt == null || deviceInfoExt.albumInfo == null) {
            LogsUtil.i("MUZO-UI", "没有获取到当前播放信息");
            return;
        }
        boolean isCollected = false;
        // Only the exact string "1" counts as already favourited, so null or "0" both take the add
        // path.
        if (deviceInfoExt.albumInfo.isFollowing != null && deviceInfoExt.albumInfo.isFollowing.equals("1")) {
            isCollected = true;
        }
        LogsUtil.i("MUZO-UIss", "isfollowing=" + isCollected);
        // The same real song id is the favourites key and is also stored in the TuneInPlayItem
        // sent to observers as JSON.
        String realId = deviceInfoExt.albumInfo.getRealSongId();
        TuneInPlayItem playItem = new TuneInPlayItem();
        playItem.setTrackId(realId);
        if (isCollected) {
            // On success the removal is reported to the device through a state URL with "0",
            // broadcast to other screens, and mirrored in isFollowing and the icon. On error only
            // a toast is shown.
            LPMSTuneInManager.getInstance().delFavorite(realId, new TuneInAddOrDeleteFavoritesCallback() {
                @Override
                public void onSuccess() {
                    Toast.makeText(getActivity(), SkinResourcesUtils.getString("newtuneIn_Removed_Favorite_Successfully"), Toast.LENGTH_SHORT).show();
                    LPMSTuneInAction.INSTANCE.sendFavoriteState(LPMSTuneInManager.getInstance().getFavoriteStateUrl(realId, "0"));
                    //扔出收藏刷新入口
                    LPMSObserverManager.getInstance().notifyRefreshUIObserver(LPMSNotification.builder().setSource("newTuneIn").setType(LPMSNotificationType.REMOVE_FROM_FAVORITE).setPayload(GsonCore.toJson(playItem)).build());
                    deviceInfoExt.albumInfo.isFollowing = "0";
                    setFavoriteState(0);
                }

                @Override
                public void onError() {
                    Toast.makeText(getActivity(), SkinResourcesUtils.getString("newtuneIn_Removed_Favorite_Fail"), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Mirrors the removal path with "1", ADD_TO_FAVORITE and a lit icon.
            LPMSTuneInManager.getInstance().addFavorite(realId, new TuneInAddOrDeleteFavoritesCallback() {
                @Override
                public void onSuccess() {
                    Toast.makeText(getActivity(), SkinResourcesUtils.getString("newtuneIn_Favorites_Success"), Toast.LENGTH_SHORT).show();
                    LPMSTuneInAction.INSTANCE.sendFavoriteState(LPMSTuneInManager.getInstance().getFavoriteStateUrl(realId, "1"));
                    //扔出收藏刷新入口
                    LPMSObserverManager.getInstance().notifyRefreshUIObserver(LPMSNotification.builder().setSource("newTuneIn").setType(LPMSNotificationType.ADD_TO_FAVORITE).setPayload(GsonCore.toJson(playItem)).build());
                    deviceInfoExt.albumInfo.isFollowing = "1";
                    setFavoriteState(1);
                }

                @Override
                public void onError() {
                    Toast.makeText(getActivity(), SkinResourcesUtils.getString("newtuneIn_Favorites_Fail"), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * seek back 30 seconds
     */
    private void ClickPrevBtn() {
        // Seeks back 30 seconds from the seeker's position, clamped at 0.
        DeviceItem deviceItem = getCurrentDevic();
        if (deviceItem == null) return;
        final DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
        if (deviceInfoExt == null) return;
        // All progress timers are restarted, and the auto and progress refresh flags cleared,
        // before the seek, so reports already queued do not override the new position.
        deviceInfoExt.device_delayedTimer.updateStartTime();
        deviceInfoExt.mProgressAutoDelayedTimer.updateStartTime();
        deviceInfoExt.mProgressAutoDelayedTimer.setRefreshTime(false);
        deviceInfoExt.mProgressDelayedTimer.updateStartTime();
        deviceInfoExt.mProgressDelayedTimer.setRefreshTime(false);
        // The seek is sent when the device is not TRANSITIONING, or when
        // back_delayedTimer.isValidate() is true.
        if (back_delayedTimer.isValidate() || !deviceInfoExt.getDlnaPlayStatus().equals("TRANSITIONING")) {
            back_delayedTimer.updateStartTime();
            int iInTime = vtimeseeker.getProgress();
            int iOutTime = 0;
            // Progress 100 seeks to 70. Progress 30 or less seeks to 0.
            if (iInTime > 30) {
                iOutTime = iInTime - 30;
            }
            try {
                DlnaServiceProvider currentProvider = ZentaliaApplication.me.getCurrentServiceProvider();
                if (currentProvider != null) {
                    // A target equal to a non-zero maximum skips to the next track instead of
                    // seeking.
                    if (iOutTime == vtimeseeker.getMax() && iOutTime != 0) {
                        currentProvider.makeDlnaNext();
                    } else {
                        currentProvider.makeDlnaSeek(iOutTime);
                    }
                    // Tells the provider to skip the next status and position refresh, so the old
                    // position is not painted back.
                    currentProvider.ignoreRefreshPlayStatus();
                    currentProvider.ignoreRefreshGetPosition();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block runs even if the provider throws, so the label and local tick
                // always show the target position.
                enableUpdateTimeTime(true);
                updateTimeTick(iOutTime);
                deviceInfoExt.setDlnaTickTimeByLocalnew(iOutTime);
            }
        }
    }


    private void ClickNextBtn() {
        DeviceItem deviceItem = getCurrentDevic();
        if (deviceItem == null) return;
        DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
        if (deviceInfoExt == null) return;
        // Seeks forward 30 seconds. The device must not be TRANSITIONING, or
        // skip_delayedTimer.isValidate() must be true.
        if (!deviceInfoExt.getDlnaPlayStatus().equals("TRANSITIONING")
                || skip_delayedTimer.isValidate()) {
            deviceInfoExt.device_delayedTimer.updateStartTime();
            deviceInfoExt.mProgressAutoDelayedTimer.updateStartTime();
            deviceInfoExt.mProgressAutoDelayedTimer.setRefreshTime(false);
            deviceInfoExt.mProgressDelayedTimer.updateStartTime();
            deviceInfoExt.mProgressDelayedTimer.setRefreshTime(false);
            skip_delayedTimer.updateStartTime();
            int iInTime = vtimeseeker.getProgress();
            // The target is capped at the maximum. Progress 280 with a maximum of 300 gives 300,
            // which reaches the end and calls makeDlnaNext.
            int iOutTime = iInTime + 30;
            if (iOutTime > vtimeseeker.getMax()) {
                iOutTime = vtimeseeker.getMax();
            }
            try {
                DlnaServiceProvider currentProvider = ZentaliaApplication.me.getCurrentServiceProvider();
                if (currentProvider != null) {
                    if (iOutTime >= vtimeseeker.getMax() && iOutTime != 0) {
                        currentProvider.makeDlnaNext();
                    } else {
                        currentProvider.makeDlnaSeek(iOutTime);
                    }
                    currentProvider.ignoreRefreshPlayStatus();
                    currentProvider.ignoreRefreshGetPosition();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                enableUpdateTimeTime(true);
                updateTimeTick(iOutTime);
                deviceInfoExt.setDlnaTickTimeByLocalnew(iOutTime);
            }
        }

    }

    /**
     * play or paused
     */
    private void ClickPlayBtn() {
        // Toggles between play and pause, or starts TuneIn playback when stopped, and shows the
        // expected state at once.
        DeviceItem deviceItem = getCurrentDevic();
        if (deviceItem == null) return;
        final DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
        if (deviceInfoExt == null) return;
        // Restarts the pause/play timer before issuing the command.
        deviceItem.devInfoExt.mPausePlayDelayedTimer.updateStartTime();
        String strStatus = deviceInfoExt.getDlnaPlayStatus();
        String strTrackSource = deviceInfoExt.getDlnaTrackSource();
        // A stopped device cannot simply resume, so the stored item is started again through
        // makeTuneInPlay.
        if (strStatus.equals("STOPPED")) {
            makeTuneInPlay(deviceInfoExt);
            strStatus = "PLAYING";
        } else if (strStatus.equals("PLAYING")) {
            DlnaServiceProvider currentProvider = ZentaliaApplication.me.GetCurrentServerProvider();
            if (currentProvider != null)
                currentProvider.makeDlnaPause();
            strStatus = "PAUSED_PLAYBACK";
        } else if (strStatus.equals("PAUSED_PLAYBACK")) {
            DlnaServiceProvider currentProvider = ZentaliaApplication.me.GetCurrentServerProvider();
            if (currentProvider != null)
                currentProvider.makeDlnaPlay();
            // For the "Prime" source a resume leaves the local status at PAUSED_PLAYBACK, and the
            // device's next report decides the state.
            if (!strTrackSource.equals("Prime")) {
                strStatus = "PLAYING";
            }
        }

        // TRANSITIONING and any other status send no command, but the unchanged status is still
        // written and redrawn.
        deviceInfoExt.setDlnaPlayStatusByLocal(strStatus);
        // Zeroing the stamp lets the next updateViewPlayStatus pass the throttle and draw this
        // local status, which then holds for two seconds.
        updateStartPlayStatusTime = 0;
        bUserClick = true;
        updateViewPlayStatus(deviceInfoExt);
        // After two seconds the window closes and the button is redrawn from whatever status the
        // device has reported by then.
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                bUserClick = false;
                updateViewPlayStatus(deviceInfoExt);
            }
        }, 2000);
    }

    /**
     * Without a search URL it resumes through the provider. Otherwise it plays a one-item TuneIn
     * list built from the current album info.
     */
    private void makeTuneInPlay(DeviceInfoExt deviceInfoExt) {
        if (getActivity() != null) {
            String searchUrl = deviceInfoExt.getAlbumInfo().searchUrl;
            if (TextUtils.isEmpty(searchUrl)) {
                ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPlay();
            } else {
                // The stored URL is XML-escaped and is decoded before being used as the track URL.
                searchUrl = LPXmlUtil.Decode(searchUrl);
                LPPlayMusicList musicList = new LPPlayMusicList();
                musicList.setAccount(LPMSTuneInManager.getInstance().getAccount());
                List items = new ArrayList<>();
                TuneInPlayItem item = new TuneInPlayItem();
                item.setTrackName(deviceInfoExt.getAlbumInfo().getTitle());
                item.setTrackUrl(searchUrl);
                item.setTrackImage(deviceInfoExt.getAlbumInfo().albumArtURI);
                item.setTrackId(deviceInfoExt.getAlbumInfo().getRealSongId());
                items.add(item);
                musicList.setList(items);
                // The list's only item carries the real song id, which is also passed as the item
                // to start with.
                LPMSConfig.sLPMSHelper.play(getActivity(), musicList, deviceInfoExt.getAlbumInfo().getRealSongId());
            }
        }
    }

    private void clickPlayStop() {
        // Clearing currImageUrl makes requestCover fetch the cover again after a stop, even when
        // the URL has not changed.
        currImageUrl = "";
        DeviceItem deviceItem = getCurrentDevic();
        if (deviceItem == null) return;
        final DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
        if (deviceInfoExt == null) return;
        String strStatus = deviceInfoExt.getDlnaPlayStatus();
        // Stop is sent only if the device is not already STOPPED, and the status then becomes
        // STOPPED locally.
        if (!strStatus.equals("STOPPED")) {
            DlnaServiceProvider currentProvider = ZentaliaApplication.me.GetCurrentServerProvider();
            if (currentProvider != null)
                currentProvider.makeDlnaStop();
            strStatus = "STOPPED";
        }

        // Uses the same two-second display window as ClickPlayBtn.
        deviceInfoExt.setDlnaPlayStatusByLocal(strStatus);
        updateStartPlayStatusTime = 0;
        bUserClick = true;
        updateViewPlayStatus(deviceInfoExt);
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                bUserClick = false;
                updateViewPlayStatus(deviceInfoExt);
            }
        }, 2000);
    }

    private void updateFavoriteIcon(int drawableID, int status) {
        // Non-positive resource ids are ignored and leave the icon unchanged.
        if (drawableID <= 0)
            return;

        updateFavoritesBtnTheme(drawableID, status);
    }

    private void updateVolumeBarIconTheme(int drawableID) {


        updateIconTheme(drawableID, volumebar);
    }

    @Override
    public void initUtils() {
        // Applies the default volume icon and the more-button tint once per onCreateView, before
        // any device state arrives.
        updateTheme();
        updateMoreBtn();
    }


    private void updateTheme() {
        updateVolumeBarIconTheme(com.galsaza.R.drawable.icon_channel_vol2);
    }

    private void requestCover(String imageUrl) {
        // A repeat of the current URL is skipped. A null URL never matches, so it is always
        // requested.
        if (imageUrl != null && imageUrl.equals(currImageUrl)) {
            return;
        }
        // Clearing bshowDefault lets showDefCover run again if a later track has no metadata.
        bshowDefault = false;
        currImageUrl = imageUrl;
        XGlide.loadBitmap(imageUrl, new LoadingCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bmp) {
                // Loads that finish after a newer URL was requested are dropped, so a slow
                // response cannot replace the current cover.
                if (TextUtils.equals(imageUrl, currImageUrl)) {
                    refreshAlbumImage(bmp);
                    if (bBlurBg) {
                        getBitmapColor(bmp);
                    }

                }
            }

            @Override
            public void onFailure(Throwable e) {
                // The shadow is reset to the default on every failure, but the album image only if
                // the failed URL is still the current one.
                refreshVShadow(null);
                if (TextUtils.equals(imageUrl, currImageUrl)) {
                    refreshAlbumImage(null);
                }
            }
        });
    }


    /**
     * freshAlbumImageView
     *
     * @param bmp
     */
    private void refreshAlbumImage(Bitmap bmp) {
        // Listeners are told of the new cover at once. The image view is updated on the main
        // thread, because the loader's callback thread is not guaranteed.
        if (vimg_album_rect1 == null || getActivity() == null) return;
        final Bitmap bitmap = bmp;
        notifyUpdateSongCover(bitmap);
        uihd.post(new Runnable() {
            @Override
            public void run() {
                int defaultAlbumImage = getDefaultAlbumImage();
                if (bitmap == null) {
                    // A null bitmap loads the default album artwork through BigPictureLoader.
                    BigPictureLoader.loadImage(vimg_album_rect1, getActivity(), defaultAlbumImage);
                } else {
                    vimg_album_rect1.setImageBitmap(bitmap);
                }
            }
        });
    }

    private void refreshVShadow(Bitmap bmblur) {
        if (getActivity() == null) return;
        // The shadow image is set on the main thread, while listeners get the blurred bitmap, or
        // null, right away.
        if (uihd != null && vshadow != null) {
            uihd.post(new Runnable() {
                @Override
                public void run() {
                    int defaultBlur = getDefaultBlur();
                    LogsUtil.d(SHADOW_TAG, "bmblur=" + bmblur);
                    if (bmblur == null) {
                        //Default
                        BigPictureLoader.loadImage(vshadow, getActivity(), defaultBlur);
                    } else {
                        //Load picture
                        vshadow.setImageBitmap(bmblur);
                    }
                }
            });
            notifyUpdateBlurBackground(bmblur);
        }
    }

    private void updateIconTheme(int drawID, ImageView img) {
        // Wraps the drawable for tinting and applies a normal/pressed colour list only to the
        // volume icon. Other images keep their own colours and get only the enabled alpha.
        if (drawID <= 0) return;
        if (img == null) return;
        Drawable drawable = mResources.getDrawable(
                drawID);
        if (drawable == null)
            return;
        Drawable mDrawable = SkinResourcesUtils
                .getWrapDrawable(drawable);

        if (mDrawable == null)
            return;

        if (img == volumebar) {
            int color = GlobalUIConfig.color_playctrl_btn_normal;
            int color_press = GlobalUIConfig.color_playctrl_btn_press;

            // A disabled volume icon uses the disabled colour for both normal and pressed states.
            if (!img.isEnabled()) {
                color = GlobalUIConfig.color_btn_disable;
                color_press = GlobalUIConfig.color_btn_disable;
            }
            ColorStateList mColor = SkinResourcesUtils.getBtnClickColorStateList(color, color_press);
            if (mColor != null)
                mDrawable = SkinResourcesUtils.getTintListDrawable(mDrawable, mColor);
        }

        if (mDrawable != null) {
            img.setImageDrawable(mDrawable);
            // Disabled images are drawn at 40% opacity.
            if (img.isEnabled()) {
                img.setAlpha(1.0f);
            } else {
                img.setAlpha(0.4f);
            }

        }

    }

    private void updateFavoritesBtnTheme(int drawID, int status) {
        if (drawID <= 0) return;
        Drawable drawable = mResources.getDrawable(
                drawID);
        if (drawable == null)
            return;

        Drawable mDrawable = SkinResourcesUtils
                .getWrapDrawable(drawable);

        if (mDrawable != null) {
            vfavorite.setImageDrawable(mDrawable);
            // Status -1, the greyed-out state, is drawn at 40% opacity; 0 and 1 at full opacity.
            if (status == -1)
                vfavorite.setAlpha(0.4f);
            else
                vfavorite.setAlpha(1.0f);
        }


    }

    private void updatePlayBtnTheme(int id) {
        if (vsongplay != null) {
            // Clears the circle background set for TRANSITIONING, so the normal icon is not drawn
            // on top of it.
            vsongplay.setBackground(null);
        }
        updateIconTheme(id, vsongplay);
    }

    private void updatePrevBtnTheme(int id) {

    }

    private void updateNextBtnTheme(int id) {

    }


    private void updateCollectedIcon(DeviceInfoExt object) {
        // Without a real song id the button is disabled and the method returns, leaving the
        // current icon in place.
        if (object == null || object.albumInfo == null || TextUtils.isEmpty(object.albumInfo.getRealSongId())) {
            vfavorite.setEnabled(false);
            return;
        }
        if (object.albumInfo != null) {
            LogsUtil.i("BasePlayView", "tuneIn_songid=" + object.albumInfo.tuneIn_songid);
        }
        // A null tuneIn_songid also returns early, in this case without changing whether the
        // button is enabled.
        if (object.albumInfo == null || object.albumInfo.tuneIn_songid == null) {
            return;
        }
        // An empty play URI on a STOPPED device leaves nothing to favourite, so the button is
        // disabled.
        if (TextUtils.isEmpty(object.albumInfo.playUri) && object.getDlnaPlayStatus().equals("STOPPED")) {
            vfavorite.setEnabled(false);
        } else {
            vfavorite.setEnabled(true);
        }
        boolean isCollected = false;

        LogsUtil.i("BasePlayView", "deviceInfoExt.albumInfo.isFollowing=" + object.albumInfo.isFollowing);

        if (object.albumInfo.isFollowing != null && object.albumInfo.isFollowing.equals("1")) {
            isCollected = true;
        }
        LogsUtil.i("MUZO-UI", "isCollected=" + isCollected);
        LogsUtil.i("MUZO-UI", "vfavorite.isEnabled()=" + vfavorite.isEnabled());
        // A disabled button shows the greyed icon whatever isFollowing says.
        if (vfavorite.isEnabled()) {
            if (isCollected) {
                setFavoriteState(1);
            } else {
                setFavoriteState(0);
            }
        } else {
            setFavoriteState(-1);
        }
    }

    /**
     * 1, lighted
     * 0  not lighted
     * -1 greyed out
     *
     * @param status
     */
    public void setFavoriteState(int status) {
        // Values other than 1, 0 and -1 leave the icon unchanged.
        switch (status) {
            case 0:

                updateFavoriteIcon(com.galsaza.R.drawable.icon_favorite_f_muzo2, 0);
                break;
            case 1:
                updateFavoriteIcon(com.galsaza.R.drawable.icon_favorite_p_muzo2, 1);
                break;
            case -1:
                updateFavoriteIcon(com.galsaza.R.drawable.icon_favorite_none, -1);
                break;

            default:
                break;
        }

    }

    @Override
    public void update(Observable arg0, Object arg1) {
        // Called by AlbumMetadataUpdater, possibly off the main thread. It captures DeviceInfoExt
        // now and posts only the updater that matches the message type.
        if (getActivity() == null) return;
        if (uihd == null) {
            return;
        }
        final DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) {
            return;
        }

        if (arg1 instanceof MessageAlbumObject) {
            MessageAlbumType type = ((MessageAlbumObject) arg1).getType();
            if (type.equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {

                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        updateAlbumInfo(deviceInfoExt, "from onUpdate");
                    }
                });

            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_SEEKTIME)) {

                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        // A seek-time message is applied only while
                        // device_delayedTimer.isValidate() is true, the same gate updateUIAll
                        // uses.
                        if (deviceInfoExt.device_delayedTimer.isValidate()) {
                            updateSeektime(deviceInfoExt);
                        }
                    }
                });

            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {

                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        updateViewPlayStatus(deviceInfoExt);
                    }
                });

            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_ALIAS)) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        // An alias change refreshes vtitle and re-sends both alias broadcasts for
                        // the header and bottom bar.
                        updateAliasTitle();
                        if (getActivity() != null) {
                            getActivity().sendBroadcast(new Intent("ct header alias"));
                            getActivity().sendBroadcast(new Intent("bottom alias"));
                        }
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG)
                    || type.equals(MessageAlbumType.TYPE_UPDATE_COVER)) {
                // cover messages are not handled here
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_VOLUME)) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        updateCurrentVolume(deviceInfoExt);
                    }
                });
            } else {
                // Any message type not listed here causes a full updateUIAll.
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        LogsUtil.i("MUZO-UI", LOG_TAG + " update updateUIAll");
                        updateUIAll();
                    }
                });
            }
        } else {
            // Payloads that are not MessageAlbumObject cause no refresh.
            TextUtils.isEmpty(arg1.toString());
        }

    }

    private BroadcastReceiver songcast = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String strAction = intent.getAction();
            // A skip-limit hint is shown as a toast only for the current device's uuid, and not
            // when its JSON "type" is WEBVTT in any letter case. Processing then falls through, so
            // a full refresh follows.
            if (strAction.equals("alexa pandora skip limit")) {
                String type = "";
                DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
                String hint = intent.getStringExtra("skip_limit_hint");
                String deviceUUID = intent.getStringExtra("uuid");

                if (deviceUUID != null && deviceItem != null && deviceUUID.equals(deviceItem.uuid) && !TextUtils.isEmpty(hint)) {
                    try {
                        // A hint that is not valid JSON leaves type empty, so the hint text is
                        // still shown.
                        JSONObject jsonObject = new JSONObject(hint);
                        if (jsonObject.has("type"))
                            type = jsonObject.getString("type");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (!TextUtils.equals("WEBVTT", type.toUpperCase()))
                        ZentaliaApplication.me.toastMessage(getActivity(), true, hint);
                }
            } else if (strAction.equals("volume button open and update infos")) {
                // This action is ignored here.
                return;
            } else if (strAction.equals("mute update ")) {
                // Mute changes update only the volume icon.
                updateVolumeMuteStatus(getDeviceInfoExt());
                return;
            }

            final DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
            if (deviceInfoExt == null) {
                return;
            }

            // A local tick update redraws the seek time without the timer check and then falls
            // into the else branch below, so a full refresh follows.
            if (strAction.equals("local tick time update ")) {
                updateSeektime(deviceInfoExt);
            }
            // Device tick updates are applied only while device_delayedTimer.isValidate() is true.
            // Volume updates touch only the seeker, and every other action refreshes the whole
            // screen.
            if (strAction.equals("tick time update ")) {
                if (deviceInfoExt.device_delayedTimer.isValidate()) {
                    updateSeektime(deviceInfoExt);
                }
            } else if (strAction.equals("volume update ")) {
                updateCurrentVolume(deviceInfoExt);
            } else {
                updateUIAll();
            }
        }

    };

    /**
     * @param deviceInfoExt
     */
    private void showCoverDefine(DeviceInfoExt deviceInfoExt) {
        // The shadow and its gradient overlay are shown only when the track has an art URI; the
        // album image is always visible.
        displayStyle = SHOW_CUSTOM1;
        LogsUtil.i("BasePlayView", "deviceInfoExt=" + deviceInfoExt);
        if (deviceInfoExt != null)
            LogsUtil.i("BasePlayView", "deviceInfoExt.albumInfo.albumArtURI=" + deviceInfoExt.albumInfo.albumArtURI);
        if (deviceInfoExt != null && !StringUtils.isEmpty(deviceInfoExt.albumInfo.albumArtURI)) {
            vshadow.setVisibility(View.VISIBLE);
            vshadowPercent.setVisibility(View.VISIBLE);
        } else {
            vshadow.setVisibility(View.GONE);
            vshadowPercent.setVisibility(View.GONE);
        }

        vimg_album_rect1.setVisibility(View.VISIBLE);
    }

    private void showDefCover() {
        // bshowDefault makes repeated calls do nothing until requestCover clears it, so the
        // default artwork is not reloaded for each metadata refresh.
        if (bshowDefault) return;
        bshowDefault = true;
        currImageUrl = "";
        vshadow.setVisibility(View.GONE);

        LogsUtil.i("BasePlayView", "showDefCover");
        uihd.post(new Runnable() {
            @Override
            public void run() {
                if (vimg_album_rect1 != null)
                    vimg_album_rect1.setImageResource(getDefaultAlbumImage());
            }
        });

        // Listeners are told the blur background is cleared, right away and not on the handler.
        notifyUpdateBlurBackground(null);
    }


    public void hideControlViews() {

    }

    private void enableUpdateTimeTime(boolean bupdate) {
        // While false, updateSeektime leaves the progress and tick label alone. The seek listener
        // turns it off at drag start and back on when the drag ends.
        shouldUpdateTickTime = bupdate;
    }

    ///////////////////////////////FixVolume//////////////////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(DlnaServiceProvider.FixVolumeEvent event) {
    }

    /**
     * Blurs a cover bitmap on its own thread, then hands the result to refreshVShadow, which posts
     * the view change to the main thread.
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
            // The blur needs a Context, so a detached fragment skips the work.
            if (getActivity() == null) {
                return;
            }
            Bitmap bmblur = FastBlur.createBlurBitmap1(this.bitmap, getActivity());

            refreshVShadow(bmblur);
        }
    }

    private boolean shouldUpdateTickTime = true;

    /**
     * Turns a drag on the time seeker into a device seek, and keeps device reports from moving the
     * thumb during the drag.
     */
    SeekBar.OnSeekBarChangeListener timeSeekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar arg0) {
            // Live streams are never sought.
            if (isLive) return;

            int timeSeekValue = vtimeseeker.getProgress();

            try {
                DlnaServiceProvider currentProvider = ZentaliaApplication.me.getCurrentServiceProvider();
                if (currentProvider != null) {
                    // Dropping the thumb at a non-zero end skips to the next track instead of
                    // seeking.
                    if (timeSeekValue == vtimeseeker.getMax() && timeSeekValue != 0) {
                        currentProvider.makeDlnaNext();
                    } else {
                        currentProvider.makeDlnaSeek(timeSeekValue);
                    }
                    currentProvider.ignoreRefreshPlayStatus();
                    currentProvider.ignoreRefreshGetPosition();
                }
            } catch (Exception e) {
                // seek failures are ignored; the local tick time is still updated below
            } finally {
                // Whether or not the command succeeds, the tick label, local tick and timers are
                // set to the dropped position and tick updates are re-enabled.
                updateTimeTick(timeSeekValue);
                DeviceInfoExt deviceInfoExt = getDeviceInfoExt();

                enableUpdateTimeTime(true);
                if (deviceInfoExt != null) {
                    deviceInfoExt.device_delayedTimer.updateStartTime();
                    deviceInfoExt.setDlnaTickTimeByLocalnew(timeSeekValue);
                    deviceInfoExt.mProgressAutoDelayedTimer.updateStartTime();
                    deviceInfoExt.mProgressAutoDelayedTimer.setRefreshTime(false);
                    deviceInfoExt.mProgressDelayedTimer.setRefreshTime(false);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar arg0) {
            // Stops updateSeektime moving the thumb and asks the provider to skip its next status
            // and position refreshes while the finger is down.
            enableUpdateTimeTime(false);
            DlnaServiceProvider currentProvider = ZentaliaApplication.me.getCurrentServiceProvider();
            if (currentProvider != null) {
                currentProvider.ignoreRefreshPlayStatus();
                currentProvider.ignoreRefreshGetPosition();
                DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
                if (deviceInfoExt != null) {
                    deviceInfoExt.mProgressDelayedTimer.setRefreshTime(true);
                    deviceInfoExt.mProgressAutoDelayedTimer.setRefreshTime(true);
                }
            }
        }

        @Override
        public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {


        }

    };

    View.OnTouchListener viewTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Stops the parent from intercepting the gesture, for example as a page swipe, so the
            // touched child keeps the drag. Returning false leaves normal handling to the view.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        }
    };

    /**
     * Returns a fixed drawable, whatever the device state.
     */
    public int getDefaultBlur() {
        int id = R.drawable.launchflow_launchimage_001_an;
        DeviceInfoExt info = getDeviceInfoExt();
        return id;
    }

    public int getDefaultAlbumImage() {
        int id = R.drawable.audioplay_playhome_001_muzo2;
        DeviceInfoExt info = getDeviceInfoExt();
        return id;
    }

    public void getBitmapColor(Bitmap bitmap) {
        // Palette generates swatches asynchronously, and the background colour is applied in the
        // callback.
        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                Palette.Swatch vibrant = palette.getVibrantSwatch();
                Palette.Swatch darkVibrantSwatch = palette.getDarkVibrantSwatch();
                Palette.Swatch muted = palette.getMutedSwatch();
                Palette.Swatch darkMuted = palette.getDarkMutedSwatch();
                int rgb = -1;
                // The first swatch found is used, in the order vibrant, dark vibrant, muted, dark
                // muted.
                if (vibrant != null) {
                    rgb = vibrant.getRgb();
                } else if (darkVibrantSwatch != null) {
                    rgb = darkVibrantSwatch.getRgb();
                } else if (muted != null) {
                    rgb = muted.getRgb();
                } else if (darkMuted != null) {
                    rgb = darkMuted.getRgb();
                }
                // -1 marks that no swatch was found, and the shadow then falls back to the
                // configured gray.
                if (rgb != -1) {
                    if (vshadow != null)
                        vshadow.setBackgroundColor(rgb);
                } else {
                    if (vshadow != null)
                        vshadow.setBackgroundColor(GlobalUIConfig.color_gray);
                }
                if (vshadowPercent != null) {
                    // The gradient overlay image is set after the colour, whichever branch ran.
                    vshadowPercent.setImageResource(R.drawable.play_vew_shadow_percent);
                }
            }
        });
    }

    View.OnClickListener vsongCtrlListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Clicks do nothing when there is no current device.
            DeviceItem deviceItem = getCurrentDevic();
            if (deviceItem != null) {
                DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
                if (v == null) return;
                if (v == vsongprev) {
                    ClickPrevBtn();
                } else if (v == vsongnext) {
                    LogsUtil.d("BasePlayView", "devInfoExt.getDlnaPlayStatus()=" + deviceInfoExt.getDlnaPlayStatus());
                    ClickNextBtn();
                } else if (v == vsongplay) {
                    ClickPlayBtn();
                } else if (v == vfavorite) {
                    ClickFavoriteBtn();
                } else if (v == volumebar) {
                    onClickMuteBtn();
                } else if (v == vcollapse) {

                    // The collapse button closes the whole hosting activity.
                    getActivity().finish();
                } else if (v == vtitle) {

                    // Tapping the device title opens the choice of another device to play on.
                    PopPlayOnAnotherDevice.show(TuneInPlayControlFragment.this);

                } else if (v == vsong_stop) {
                    clickPlayStop();
                } else if (v == vsongoperate) {
                    // Opens the more dialog anchored to the root view. The field is set to null in
                    // onDestroy.
                    dlgPlayViewMore.getUserInfo(getActivity(), cview);
                }
            }
        }
    };

    private void updateMoreBtn() {
        if (vsongoperate != null) {
            // Tints the more icon with normal and pressed colours each time it is called, because
            // skin colours can change between calls.
            Drawable dr = ZentaliaApplication.me.getResources().getDrawable(com.galsaza.R.drawable.plyctrl_more_btn_muzo2_new);

            int color = GlobalUIConfig.color_playctrl_btn_normal;
            int color_press = GlobalUIConfig.color_playctrl_btn_press;

            // When disabled, only the normal colour changes to the disabled colour, and the
            // pressed colour stays as it is.
            if (!vsongoperate.isEnabled()) {
                color = GlobalUIConfig.color_btn_disable;
            }
            ColorStateList mColor = SkinResourcesUtils.getBtnClickColorStateList(color, color_press);
            if (mColor != null)
                dr = SkinResourcesUtils.getTintListDrawable(dr, mColor);
            vsongoperate.setImageDrawable(dr);
        }
    }


}
