/*
 * Drives a full-screen play-control page for the current networked speaker. It reads the shared
 * DeviceInfoExt of the application singleton's CurrentDevice and redraws the title, track text,
 * cover, volume, play button and favorite button from it. Refreshes come three ways, and each ends
 * in the update methods on the thread that owns uihd: local broadcasts that songcast receives
 * while the page is resumed, AlbumMetadataUpdater observer callbacks posted through uihd, and
 * button clicks that send DLNA commands and write the expected state back locally. updateUIAll is
 * the central refresh, and it hands off to mSDKHelper when the radio check fails. Cover loads are
 * keyed to currImageUrl so late images for an older track are dropped, and play or stop clicks
 * open a two-second window in which device play-status redraws are held back.
 */
package com.galsaza.view.pagesmsccenter;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.URLUtil;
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
import com.zalsabex.SkinResourcesID;
import com.zalsabex.SkinResourcesUtils;
import com.views.view.CircleImageView;
import com.views.view.images.FastBlur;
import com.galsaza.R;
import com.galsaza.action.AlbumInfoAction;
import com.galsaza.action.SlaveDeviceAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.lpmslib.newtidal.LPMSTidalAction;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DoubanAlbumInfo;
import com.galsaza.model.albuminfo.AlbumMetadataUpdater;
import com.galsaza.model.albuminfo.MessageAlbumObject;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.WASlaveListDeviceManager;
import com.galsaza.service.delayvolume.ISendVolumeListener;
import com.galsaza.service.delayvolume.VolumeSeekListenerImpl;
import com.galsaza.utils.MultiDeviceItemsHelper;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.UserPhoneInfo;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.view.dlg.DlgLinkWarning;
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
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueType;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;

/**
 * Play-control page for Zentalia Radio. It refreshes from local broadcasts, AlbumMetadataUpdater
 * notifications and user clicks, and it steps aside through mSDKHelper when another source is
 * playing.
 */
public class LPRPlayControlFragment extends BasePlayView implements IInitView, Observer {
    private static final String LOG_TAG = "NewPlayControlFragment";

    private Button vcollapse;

    /**
     * Display styles stored in displayStyle. requestCover, showDefCover and setRotateViewType
     * choose the cover view from it: SHOW_DEFAULT means the round cover, and SHOW_CUSTOM1 and
     * SHOW_CUSTOM2 mean the square one. SHOW_CUSTOM3 has no case in those switches.
     */
    private static final int SHOW_DEFAULT = 0;
    private static final int SHOW_CUSTOM1 = 1;
    private static final int SHOW_CUSTOM2 = 2;
    private static final int SHOW_CUSTOM3 = 3;
    /**
     * Command codes for setRotateViewType. Each code maps to one rotation call made on both round
     * cover views.
     */
    private static final int ROTATE_TYPE_START = 1;
    private static final int ROTATE_TYPE_PAUSE = 2;
    private static final int ROTATE_TYPE_STOP = 3;
    private static final int ROTATE_TYPE_RESET = 4;

    private ImageView vsongplay;

    private RelativeLayout vfixed_volume;

    private Button vsong_stop;

    private LinearLayout vcontent;

    /**
     * Round cover views used by SHOW_DEFAULT. setAlbumImageSize sizes vimg_album to 65% of
     * vimg_border, so the album sits inside the ring.
     */
    private CircleImageView vimg_border = null;
    private CircleImageView vimg_album = null;

    /**
     * Square cover view used by the SHOW_CUSTOM1 and SHOW_CUSTOM2 styles. setAlbumImageSize gives
     * it the same side as vimg_border.
     */
    private ImageView vimg_album_rect1 = null;

    /**
     * Clicking this icon toggles mute. updateIconTheme tints it by its enabled state, and
     * updateVolumeMuteStatus swaps it between the normal and mute icons.
     */
    private ImageView volumebar;

    private ImageView vsource;
    private ImageView vsubsource;
    private TextView mMusicQulity;

    /**
     * Background layer behind the cover. It shows the default blur resource, a blurred bitmap from
     * refreshVShadow, or a solid color chosen by getBitmapColor.
     */
    private ImageView vshadow;
    private ImageView vshadowPercent;
    private Button btn_brand;
    private TextView vtitle;
    private TextView vsongsingername;
    private TextView vsongname;
    private TextView vtimeremaintotal;
    private RelativeLayout rl_images = null;
    private ImageView vfavorite;
    private ImageView vsongmore;
    private ImageView vsongoperate;
    private RelativeLayout vdevice_select_volbox;
    private SeekBar vvolseeker;
    /**
     * Pop-up volume box. volumeTask and changeCoverPositionByCoverClick both hide it and restore
     * the volume icon on vsongmore.
     */
    private View vvolbox;

    /**
     * Created once in onCreate and set to null in onDestroy. A click on vsongoperate opens it
     * anchored to cview.
     */
    DlgPlayViewMore dlgPlayViewMore;

    /**
     * When true, each cover that loads also colors vshadow through getBitmapColor. updateThemeMEMO
     * turns it off.
     */
    private boolean bBlurBg = true;

    /**
     * One instance that stores and queries favorites and collected stations. Every collect,
     * uncollect and is-collected check on this page goes through it.
     */
    private AlbumInfoAction albumAction;
    /**
     * Root view, inflated once and reused by later onCreateView calls. Because of this, the view
     * fields stay valid for as long as the fragment instance lives.
     */
    private View cview;
    /**
     * Application resources taken in onCreate, so icon and color lookups work without an attached
     * activity.
     */
    Resources mResources = null;
    /**
     * Guards songcast so it is registered once per resume and unregistered only when it was
     * registered.
     */
    boolean isRegsited = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlbumMetadataUpdater.me().addObserver(this);
        albumAction = new AlbumInfoAction();
        mResources = ZentaliaApplication.me.getResources();
        dlgPlayViewMore = new DlgPlayViewMore(getActivity());
        EventBus.getDefault().register(this);
        LogsUtil.i("UI", "page=" + getClass().getSimpleName() + ":onCreate");
    }

    /**
     * Undoes onCreate: unregisters from the bus, removes the observer and drops the more dialog.
     * Runnables already posted to uihd are not removed here.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        AlbumMetadataUpdater.me().deleteObserver(this);
        dlgPlayViewMore = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The first call inflates the layout, and later calls reuse the same tree. A reused tree
        // must first be removed from its old parent, because a view can have only one parent and
        // adding it a second time throws IllegalStateException.
        if (cview == null) {
            cview = inflater.inflate(com.quavorio.bar.app.R.layout.frag_play_control_zentalia_radio_muzo2_new, null);
        } else {
            if (cview.getParent() != null) {
                ((ViewGroup) cview.getParent()).removeView(cview);
            }
        }
        // initView must run first, because bindSlots and initUtils read the view fields it fills.
        // All three run on every call, so listeners and theme are applied again to the reused
        // views.
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    /**
     * Handles the actions registered in onResume. Matching is by exact string, so trailing and
     * doubled spaces, as in 'volume update ', are part of the action and must be identical here
     * and in the filter. Most actions end in a full updateUIAll; the volume, mute and volume-box
     * actions take narrower paths.
     */
    BroadcastReceiver songcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            String action = arg1.getAction();

            // A skip-limit hint is shown only when its uuid matches the current device. The hint
            // is JSON whose optional 'type' field filters out WEBVTT hints, compared after
            // upper-casing. A parse failure leaves type empty, so the raw hint text is toasted.
            // This branch does not return, so it continues to the full refresh below.
            if (action.equals("alexa pandora skip limit")) {
                DeviceItem device = ZentaliaApplication.me.CurrentDevice;
                String skip_limit_hintString = arg1.getStringExtra("skip_limit_hint");
                String uuid = arg1.getStringExtra("uuid");
                String type = "";

                if ((uuid != null) && (device != null)) {
                    if (uuid.equals(device.uuid)) {
                        if (!TextUtils.isEmpty(skip_limit_hintString)) {
                            try {
                                JSONObject jsonObject = new JSONObject(skip_limit_hintString);
                                if (jsonObject.has("type")) {
                                    type = jsonObject.getString("type");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (!TextUtils.equals("WEBVTT", type.toUpperCase())) {
                                ZentaliaApplication.me.toastMessage(getActivity(), true, skip_limit_hintString);
                            }
                        }
                    }
                }
            } else {
                // Hides the volume box and cancels its pending hide task, with no page refresh.
                if (action.equals("play controller volume bar hide")) {
                    changeCoverPositionByCoverClick();
                    return;
                }
                // Ends with no refresh at all.
                if (action.equals("volume button open and update infos")) {
                    return;
                }
                if (action.equals("mute update ")) {
                    updateVolumeMuteStatus(getDeviceInfoExt());
                    return;
                }
            }

            // Every remaining action needs device info, and without it nothing is redrawn.
            DeviceInfoExt deviceInfo = getDeviceInfoExt();
            if (deviceInfo == null) {
                return;
            }
            // A volume change only moves the seek bar. Every other action that reaches this point,
            // the skip-limit case included, redraws the whole page.
            if (action.equals("volume update ")) {
                updateCurrentVolume(deviceInfo);
                return;
            }

            updateUIAll();
        }
    };


    /**
     * Registers songcast and forces a full redraw, because broadcasts sent while the page was
     * paused are not replayed. On API 33 and later a runtime receiver must declare whether it is
     * exported; RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isRegsited) {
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
            filter.addAction("alexa pandora skip limit");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.getActivity().registerReceiver(songcast, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                this.getActivity().registerReceiver(songcast, filter);
            }
            isRegsited = true;
        }
        // Clears any play-status hold left over from a click made before the pause, so
        // updateViewPlayStatus does not skip the redraw below.
        updateStartPlayStatusTime = 0;
        bUserClick = false;
        updateUIAll();
    }

    /**
     * Unregisters only when registered. Unregistering a receiver that is not registered throws
     * IllegalArgumentException.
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
     * Built with the no-argument Handler constructor, so it posts to the looper of the thread that
     * creates the fragment. Observer callbacks, image loaders and click timers post through it to
     * reach the views.
     */
    Handler uihd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private void changeCoverPosition() {
    }

    long autoTimer = 0L;
    /**
     * Set by play and stop clicks and cleared 2000 ms later. While it is set, updateViewPlayStatus
     * redraws at most once per two seconds, so the locally written status is not replaced at once
     * by an older device report.
     */
    private boolean bUserClick = false;
    /**
     * Time of the last redraw made during a click hold. A value of 0 always lets the next check
     * pass, because 0 is more than two seconds in the past.
     */
    private long updateStartPlayStatusTime = 0;

    /**
     * Cancels any pending volumeTask before hiding the box, so the hide cannot fire again later,
     * and restores the volume icon on vsongmore.
     */
    private void changeCoverPositionByCoverClick() {
        uihd.removeCallbacks(volumeTask);
        vvolbox.setVisibility(View.INVISIBLE);
        updateVolumeBtnTheme(R.drawable.select_icon_playtrl_cvtmore_vol_main);
    }

    /**
     * When the page becomes visible, the full refresh is posted with a 200 ms delay. The volume
     * box is hidden whether the page is being shown or hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            uihd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogsUtil.v("MUZO-UI", "NewPlayControlFragment setUserVisibleHint updateUIAll");
                    updateUIAll();
                }
            }, 200);
        }
        changeCoverPositionByCoverClick();
    }

    /**
     * Runs only with an activity and device info. A device not playing Zentalia Radio is handed to
     * mSDKHelper.changePlayView, and nothing on this page is updated.
     */
    private void updateUIAll() {
        // getActivity is null before attach and after detach. The broadcasts and the mSDKHelper
        // hand-off below both need it.
        if (getActivity() == null) {
            return;
        }
        DeviceInfoExt deviceInfo = getDeviceInfoExt();

        if(deviceInfo == null){
            LogsUtil.i("BasePlayView", Second_Tag + " updateUIAll --- deviceInfoExt == null");
            return;
        }

        LogsUtil.i("BasePlayView", Second_Tag + " updateUIAll --- deviceInfoExt.isZentaliaRadioPlay()=" + deviceInfo.isZentaliaRadioPlay());

        if(!deviceInfo.isZentaliaRadioPlay()){
            LogsUtil.i("BasePlayView", Second_Tag + " updateUIAll --- is't Zentalia Radio");
            if(ZentaliaApplication.me.mSDKHelper != null){
                ZentaliaApplication.me.mSDKHelper.changePlayView(getActivity(), deviceInfo);
            }
            return;
        }

        // Asks the views that listen for these two actions to refresh their device alias as well.
        if (getActivity() != null) {
            getActivity().sendBroadcast(new Intent("ct header alias"));
            getActivity().sendBroadcast(new Intent("bottom alias"));
        }
        // Order matters in this sequence: updateShowStyle sets displayStyle before updateSongCover
        // runs, because requestCover and showDefCover pick their target view from displayStyle.
        updateAliasTitle();
        updateAlbumInfo(deviceInfo, "onResume");
        updateCurrentVolume(deviceInfo);
        toggleEnableViews(deviceInfo);
        updateTrackSource(deviceInfo);
        updateFlacState(deviceInfo);
        updateViewPlayStatus(deviceInfo);
        updateShowStyle(deviceInfo);
        updateSongCover(deviceInfo);
        updateViewFavoriteStatus(deviceInfo);

        final DeviceItem device = ZentaliaApplication.me.CurrentDevice;
        updateVolumeMuteStatus(getDeviceInfoExt());
        updateMoreBtn();
    }

    /**
     * Shows the skin's mute icon when the device's desired mute is '1'.
     * SkinResourcesID.getDrawableId returns -1 when the skin has no such name, and then the normal
     * volume icon stays, so the mute state is not visible. Any other value, and null info, shows
     * the normal icon.
     */
    private void updateVolumeMuteStatus(DeviceInfoExt deviceInfo) {
        if (deviceInfo != null && "1".equals(deviceInfo.getDlnaDesireMute())) {
            int titleBarIconId = SkinResourcesID.getDrawableId("icon_mute_channel_vol2");
            if (titleBarIconId == -1) {
                updateVolumeBarIconTheme(R.drawable.icon_channel_vol2);
            } else {
                updateVolumeBarIconTheme(titleBarIconId);
            }
        } else {
            updateVolumeBarIconTheme(R.drawable.icon_channel_vol2);
        }
    }

    /**
     * Builds the header text from the device name, falling back to ssidName and then to an empty
     * string. A device with slaves gets the group icon and a count suffix; for example, name
     * 'Kitchen' with two slaves becomes 'Kitchen  +2'. The drawable needs explicit bounds because
     * setCompoundDrawablesRelative draws it at its bounds.
     */
    private void updateAliasTitle() {
        if (vtitle == null) {
            return;
        }
        View view = cview.findViewById(com.quavorio.bar.app.R.id.play_view_header);

        DeviceItem currentDevice = getCurrentDevic();
        if (currentDevice == null) {
            vtitle.setText("");
            return;
        }
        String name = currentDevice.Name;
        if (TextUtils.isEmpty(name)) {
            name = currentDevice.ssidName;
            if (StringUtils.isEmpty(name)) {
                name = "";
            }
        }

        Drawable drawable = SkinResourcesUtils.getDrawable("icon_plyctrl_device_muzo2_new_single");
        String index = "";
        List<DeviceItem> deviceArray = WASlaveListDeviceManager.me().getSlaveDevicesByDeviceUUID(currentDevice.uuid);
        if (deviceArray != null && deviceArray.size() > 0) {
            drawable = SkinResourcesUtils.getDrawable("icon_plyctrl_device_muzo2_new");
            index = "  +" + String.valueOf(deviceArray.size());
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        vtitle.setText(name + index);
        vtitle.setCompoundDrawablesRelative(drawable, null, null, null);
    }

    /**
     * Hides the source icon when there is neither a track source nor a known play medium; an empty
     * medium, 'UNKNOWN' and 'NONE' all count as none. For example, source '' with medium 'NONE'
     * hides it, while source '' with medium 'AIRPLAY' shows it.
     */
    private void updateAlbumInfo(DeviceInfoExt deviceInfo, String reason) {
        if (StringUtils.isEmpty(deviceInfo.getDlnaTrackSource()) && (StringUtils.isEmpty(deviceInfo
                .getDlnaPlayMedium()) || (deviceInfo.getDlnaPlayMedium().equals("UNKNOWN")) || (deviceInfo
                .getDlnaPlayMedium().equals("NONE")))
        ) {
            vsource.setVisibility(View.INVISIBLE);
            setFavoriteVisible(0);
        } else {
            vsource.setVisibility(View.VISIBLE);
            setFavoriteVisible(1);
        }

        if (deviceInfo != null && (deviceInfo.getDlnaTrackSource().contains("Deezer"))) {
            setFavoriteVisible(0);
        }

        // A missing title becomes an empty string, so the previous track's title is cleared rather
        // than left on screen.
        if (vsongname != null) {
            String songname;

            songname = deviceInfo.albumInfo.title;
            if (TextUtils.isEmpty(songname))
                songname = "";

            vsongname.setText(songname);
        }
        // When the phone language is Chinese, the artist line for that radio queue type is
        // replaced by a localized label. Otherwise the artist is shown as given, and a null artist
        // shows as empty text.
        if (vsongsingername != null) {
            String source = deviceInfo.getDlnaTrackSource();
            String singer;
            singer = deviceInfo.albumInfo.artist;
            if (IPlayQueueTypeImpl.isExtTuneRadio(source)) {
                if (UserPhoneInfo.isLanguageZH()) {
                    singer = SkinResourcesUtils.getString("playview_tunein");
                }
            }
            vsongsingername.setText(singer);
        }
        setQuality(deviceInfo);
    }

    /**
     * The quality label appears only when getDeviceStatus is present, LPMSTidalAction.isTidal2
     * accepts the current device and the track source contains 'Tidal'; in that case vsubsource is
     * hidden. albumInfo.quality 0 to 3 selects NORMAL, HIGH, HIFI or MASTER text, and any other
     * value leaves the text the view already had.
     */
    private void setQuality(DeviceInfoExt deviceInfo) {
        if (!TextUtils.isEmpty(deviceInfo.getDlnaTrackSource()) && (deviceInfo.getDlnaTrackSource().contains
                ("Tidal"))) {
            setFavoriteVisible(View.VISIBLE);
        }
        if (mMusicQulity != null) {
            final DeviceItem device = ZentaliaApplication.me.CurrentDevice;
            if (getDeviceStatus() != null && LPMSTidalAction.isTidal2(device, false)
                    && (deviceInfo.getDlnaTrackSource().contains("Tidal"))) {
                vsubsource.setVisibility(View.GONE);
                mMusicQulity.setVisibility(View.VISIBLE);
                switch (deviceInfo.albumInfo.quality) {
                    case 0:
                        mMusicQulity.setText(LPMSConfig.getSafeString(R.string.new_tidal_NORMAL));
                        break;
                    case 1:
                        mMusicQulity.setText(LPMSConfig.getSafeString(R.string.new_tidal_HIGH));
                        break;
                    case 2:
                        mMusicQulity.setText(LPMSConfig.getSafeString(R.string.new_tidal_HIFI));
                        break;
                    case 3:
                        mMusicQulity.setText(LPMSConfig.getSafeString(R.string.new_tidal_MASTER));
                        break;
                    default:
                        break;
                }
            } else {
                mMusicQulity.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 响度更新
     */
    private void updateCurrentVolume(DeviceInfoExt deviceInfo) {
        // For a device with slaves the bar shows the group volume from MultiDeviceItemsHelper;
        // otherwise it shows the device's own current volume. Without device properties it returns
        // before touching the bar.
        if (vvolseeker != null) {
            DeviceProperty property = getDeviceStatus();
            if (property == null)
                return;
            List<DeviceItem> deviceArray = WASlaveListDeviceManager.me().getSlaveDevicesByDeviceUUID(property.uuid);
            if (deviceArray != null && deviceArray.size() > 0) {
                vvolseeker.setProgress(MultiDeviceItemsHelper.getGroupVolume(getCurrentDevic()));
            } else {
                vvolseeker.setProgress(deviceInfo.getDlnaCurrentVolume());
            }
        }
    }

    /**
     * Chooses an enable mask for each play medium. updateBtnEnabledStatus applies only element 0,
     * the favorite button, so only the first value of each mask changes the page. Example:
     * 'SONGLIST-LOCAL' from a USB disk queue gives false, which disables favorite, and from any
     * other queue gives true.
     */
    private void toggleEnableViews(DeviceInfoExt deviceInfo) {

        if (deviceInfo == null) {
            return;
        }

        String playMedium = deviceInfo.getDlnaPlayMedium();

        if (playMedium.equals("AIRPLAY")) { // AIRPLAY
            updateBtnEnabledStatus(new boolean[]{false, true, false, true, true, true});
        } else if (playMedium.equals("SONGLIST-LOCAL")) {
            if (IPlayQueueTypeImpl.isExtUSBDiskQueue(deviceInfo.getDlnaTrackSource())) {// USB
                updateBtnEnabledStatus(new boolean[]{false, true, true, true, true, true});
            } else {
                updateBtnEnabledStatus(new boolean[]{true, true, true, true, true, true});
            }
        } else if (playMedium.equals("SONGLIST-LOCAL_TF")) {
            if (IPlayQueueTypeImpl.isExtUSBDiskQueue(deviceInfo.getDlnaTrackSource())) {// USB
                updateBtnEnabledStatus(new boolean[]{false, true, true, true, true, true});
            } else {
                updateBtnEnabledStatus(new boolean[]{true, true, true, true, true, true});
            }
        } else if (playMedium.equals("THIRD-DLNA")) {
            updateBtnEnabledStatus(new boolean[]{false, true, false, false, true, false});
        } else if (playMedium.equals("LINE-IN") || playMedium.equals("BLUETOOTH")
                || playMedium.equals("OPTICAL") || playMedium.equals("SECOND_OPTICAL")
                || playMedium.equals("CO_AXIAL") || playMedium.equals("SECOND_CO_AXIAL")) {
            // Wired inputs disable every slot when no media is present and keep only the fifth
            // slot otherwise. For the favorite button, both cases mean disabled.
            if (deviceInfo.getDlnaPlayStatus().equals("NO_MEDIA_PRESENT")) {
                updateBtnEnabledStatus(new boolean[]{false, false, false, false, false, false});
            } else {
                updateBtnEnabledStatus(new boolean[]{false, false, false, false, true, false});
            }
        } else if (deviceInfo.isSpotifyPlay()) {
            updateBtnEnabledStatus(new boolean[]{false, true, true, true, true, true});
        } else if (IPlayQueueTypeImpl.isExtQPlay(playMedium)) {
            updateBtnEnabledStatus(new boolean[]{false, true, false, true, true, true});
        } else if (IPlayQueueTypeImpl.isExtALIRPC(playMedium)) {
            updateBtnEnabledStatus(new boolean[]{false, true, false, true, true, true});
        } else {
            // Network media go to per-source methods, and an unknown medium gets an all-false
            // mask.
            if (playMedium.equals("ALEXA")) {
                updateBtnEnabledStatus(new boolean[]{false, false, false, false, true, true});
            } else if (playMedium.equals("ALEXA_PANDORA")) {
                updateBtnEnabledStatus(new boolean[]{false, true, false, false, true, true});
            }else if (playMedium.equals("SONGLIST-NETWORK")) {
                this.updateSongListNetworkSourceStatus(deviceInfo);
            } else if (playMedium.equals("RADIO-NETWORK")) {
                this.updateRadioNetworkSourceStatus(deviceInfo);
            } else if (playMedium.equals("STATION-NETWORK")) {
                this.updateStationNetworkSourceStatus(deviceInfo);
            } else {
                updateBtnEnabledStatus(new boolean[]{false, false, false, false, false, false});
            }
        }
    }

    /**
     * 更新播放控制的音量显示
     */
    private void updateVolumeFixed() {
        // volum_control == 1 means fixed volume. The seek bar is hidden and disabled, its thumb
        // and the volume icon take the disabled color, and the vfixed_volume overlay is shown. Any
        // other value restores the enabled look and hides the overlay. updateVolSeekerStyle runs
        // after setEnabled because it reads isEnabled to color the progress layer. Without device
        // properties nothing changes.
        DeviceProperty property = getDeviceStatus();
        if (property != null) {
            if (property.volum_control == 1) {
                if (vvolseeker != null) {
                    vvolseeker.setVisibility(View.GONE);
                    vvolseeker.setEnabled(false);
                    Drawable btnDrawable = SkinResourcesUtils.getSingleTintDrawable("plyctrl_volume_operate_muzo2_new", GlobalUIConfig
                            .color_btn_disable);
                    vvolseeker.setThumb(btnDrawable);
                    updateVolSeekerStyle();
                }
                if (volumebar != null) {
                    int colorNormal = GlobalUIConfig.color_btn_disable;
                    int colorDown = GlobalUIConfig.color_btn_disable;
                    Drawable mutedrawable = SkinResourcesUtils.getDrawable("icon_channel_vol2");
                    ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(colorNormal, colorDown);
                    if (colorStateList != null) {
                        mutedrawable = SkinResourcesUtils.getTintListDrawable(mutedrawable, colorStateList);
                    }
                    volumebar.setImageDrawable(mutedrawable);
                }

                if (vfixed_volume != null) {
                    vfixed_volume.setVisibility(View.VISIBLE);
                }

            } else {
                if (vvolseeker != null) {
                    vvolseeker.setVisibility(View.VISIBLE);
                    vvolseeker.setEnabled(true);
                    Drawable btnDrawable = SkinResourcesUtils.getSingleTintDrawable("plyctrl_volume_operate_muzo2_new", GlobalUIConfig
                            .color_playctrl_btn_normal);
                    vvolseeker.setThumb(btnDrawable);
                    updateVolSeekerStyle();
                }
                if (volumebar != null) {
                    volumebar.setEnabled(true);
                    int colorNormal = GlobalUIConfig.color_playctrl_btn_normal;
                    int colorDown = GlobalUIConfig.color_playctrl_btn_press;
                    Drawable mutedrawable = SkinResourcesUtils.getDrawable("icon_channel_vol2");
                    ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(colorNormal, colorDown);
                    if (colorStateList != null) {
                        mutedrawable = SkinResourcesUtils.getTintListDrawable(mutedrawable, colorStateList);
                    }
                    volumebar.setImageDrawable(mutedrawable);
                }
                if (vfixed_volume != null) {
                    vfixed_volume.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Updates the control states for STATION-NETWORK sources.
     */
    private void updateStationNetworkSourceStatus(DeviceInfoExt deviceInfo) {
        // Chooses the favorite state from substrings of the track source, and the first match
        // wins. An empty source, or one that matches none of the tests, leaves the favorite button
        // as the previous refresh set it.
        if (deviceInfo == null) {
            return;
        }

        String source = deviceInfo.getDlnaTrackSource();
        if (StringUtils.isEmpty(source)) {
            return;
        }

        if (source.contains("Douban")) {
            updateBtnEnabledStatus(new boolean[]{true, true, false, false, true, true});
        } else if (source.contains("Pandora")) {
            updateBtnEnabledStatus(new boolean[]{false, true, false, false, true, true});
        } else if (source.contains("iHeartRadio")) {
            updateBtnEnabledStatus(new boolean[]{false, false, false, false, true, true});
        } else if (source.contains("TuneIn")) {
            updateBtnEnabledStatus(new boolean[]{true, true, false, false, true, false});
        } else if (source.contains("Qingtingfm")) {
            updateBtnEnabledStatus(new boolean[]{false, true, false, false, true, false});
        } else if (source.contains("Rhapsody") || source.contains("AldiLife")) {
            updateBtnEnabledStatus(new boolean[]{false, true, false, false, true, true});
        } else if (source.contains("Qobuz")) {
            updateBtnEnabledStatus(new boolean[]{false, true, true, true, true, true});
        } else if (source.contains("Deezer")) {
            updateBtnEnabledStatus(new boolean[]{false, false, false, false, true, true});
        }
    }

    /**
     * Updates the control states for RADIO-NETWORK sources.
     */
    private void updateRadioNetworkSourceStatus(DeviceInfoExt deviceInfo) {
        // Same first-match rule as the station version. 'RadioNet' is compared as the whole source
        // ignoring case, unlike the substring tests around it. An unmatched source leaves the
        // button unchanged.
        if (deviceInfo == null) {
            return;
        }

        String source = deviceInfo.getDlnaTrackSource();
        if (StringUtils.isEmpty(source)) {
            return;
        }

        if (source.contains("Douban")) {
            updateBtnEnabledStatus(new boolean[]{true, true, false, false, true, true});
        } else if (source.contains("Pandora")) {
            updateBtnEnabledStatus(new boolean[]{false, true, false, false, true, true});
        } else if (source.contains("TuneIn")) {
            updateBtnEnabledStatus(new boolean[]{true, true, false, false, true, false});
        } else if (source.contains("iHeartRadio")) {
            updateBtnEnabledStatus(new boolean[]{false, false, false, false, true, true});
        } else if (source.equalsIgnoreCase("RadioNet")) {
            updateBtnEnabledStatus(new boolean[]{false, true, false, false, true, false});
        } else if (source.contains("Qingtingfm")) {
            updateBtnEnabledStatus(new boolean[]{false, true, false, false, true, false});
        } else if (IPlayQueueTypeImpl.isExtUpnpServer(source)) {
            updateBtnEnabledStatus(new boolean[]{false, true, true, true, true, true});
        } else if (source.contains("Ximalaya")) {
            updateBtnEnabledStatus(new boolean[]{false, true, false, false, true, false});
        }
    }

    /**
     * Updates the control states for SONGLIST-NETWORK sources.
     */
    private void updateSongListNetworkSourceStatus(DeviceInfoExt deviceInfo) {
        // Unlike the station and radio versions, this one ends in an else, so an unmatched
        // non-empty source still gets a mask, and that mask disables favorite.
        if (deviceInfo == null) {
            return;
        }

        String source = deviceInfo.getDlnaTrackSource();
        if (StringUtils.isEmpty(source)) {
            return;
        }

        if (IPlayQueueTypeImpl.isExtTuneRadio(source)) {// 收藏不灰
            updateBtnEnabledStatus(new boolean[]{true, true, false, false, true, false});
        } else if (IPlayQueueTypeImpl.isExtRemoteLocalQueue(source)) {
            updateBtnEnabledStatus(new boolean[]{true, true, true, true, true, true});
        } else if (IPlayQueueTypeImpl.isExtTianTianMusic(source)) {
            updateBtnEnabledStatus(new boolean[]{true, true, true, true, true, true});
        } else if (source.contains("Ximalaya")) {
            updateBtnEnabledStatus(new boolean[]{true, true, true, true, true, true});
        } else if (source.contains("Qingtingfm")) {
            updateBtnEnabledStatus(new boolean[]{false, true, true, true, true, true});
        } else if (source.contains("Tidal")) {
            updateBtnEnabledStatus(new boolean[]{false, true, true, true, true, true});
        } else if (source.contains("_RemoteLocal")) {
            updateBtnEnabledStatus(new boolean[]{true, true, true, true, true, true});
        } else if (source.contains("Rhapsody") || source.contains("AldiLife")) {
            updateBtnEnabledStatus(new boolean[]{false, true, true, true, true, true});
        } else if (source.contains("Qobuz")) {
            updateBtnEnabledStatus(new boolean[]{false, true, true, true, true, true});
        } else if (source.contains("Deezer")) {
            updateBtnEnabledStatus(new boolean[]{false, true, true, true, true, true});
        } else if (source.contains("Prime")) {
            updateBtnEnabledStatus(new boolean[]{false, true, true, true, true, true});
            // a valid rating URI in the track metadata disables the next button
            String metaData = deviceInfo.getDlnaTrackMetaData();
            try {
                // The URI is cut out between the end of the opening tag, which is 16 characters
                // long, and the last closing tag. If the opening tag is missing, indexOf gives -1,
                // so the start becomes 15 while the end is -1; substring then throws, and the
                // catch keeps the mask set above. A null metadata string ends in the same catch.
                String ratingUrl = metaData.substring(metaData.indexOf("<upnp:ratingURI>") + 16, metaData
                        .lastIndexOf("</upnp:ratingURI>"));

                if (Patterns.WEB_URL.matcher(ratingUrl).matches() || URLUtil.isValidUrl(ratingUrl)) {
                    updateBtnEnabledStatus(new boolean[]{false, true, false, true, true, true});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (source.contains("UPnPServer")) {
            updateBtnEnabledStatus(new boolean[]{true, true, true, true, true, true});
        } else {
            updateBtnEnabledStatus(new boolean[]{false, true, true, true, true, true});
        }

    }

    /**
     * index = 0;favoriteButton
     * Only the favorite button state is applied.
     */
    private void updateBtnEnabledStatus(boolean[] status) {
        // A null or empty mask leaves the button untouched. A mask of any other length sets
        // vfavorite from its first element.
        if (status == null || status.length == 0) {
            return;
        }
        int length = status.length;
        for (int i = 0; i < length; ++i) {
            if ((i == 0)) {
                vfavorite.setEnabled(status[0]);
            }
        }
    }

    /**
     * 更新本地FLAC的图标
     */
    private void updateFlacState(DeviceInfoExt deviceInfo) {
        // Whenever both the view and the info exist, vsubsource ends hidden, with or without a
        // track source.
        if (vsubsource == null || deviceInfo == null) {
            return;
        }

        if (StringUtils.isEmpty(deviceInfo.getDlnaTrackSource())) {
            vsubsource.setVisibility(View.GONE);
            return;
        }

        vsubsource.setVisibility(View.GONE);
    }

    /**
     * 更新来源的图标
     */
    private void updateTrackSource(DeviceInfoExt deviceInfo) {
        // Either branch sets the same default source icon, so the icon does not change with the
        // track.
        if (vsource == null || deviceInfo == null) {
            return;
        }

        int defaulticon = R.drawable.sourcemanage_sourcehome_048_default_muzo2;

        if (defaulticon != R.drawable.icon_source_type_dlna) {
            updateSourceTheme(defaulticon);
        } else {
            updateSourceTheme(defaulticon);
        }
    }


    /**
     * 重置按钮为不可使用
     */
    private void updateStopBtn(boolean isEnable) {
        // Enabled shows the stop button fully opaque. Disabled dims it to 40% and also disables
        // favorite through a two-element mask whose first value is false.
        if (vsong_stop == null) {
            return;
        }
        Log.d("TuneInPlayControl", "isEnable=" + isEnable);
        vsong_stop.setEnabled(isEnable);
        if (isEnable) {
            vsong_stop.setAlpha(1F);
        } else {
            updateBtnEnabledStatus(new boolean[]{false, false});
            vsong_stop.setAlpha(0.4F);
        }
    }

    /**
     * 更新播放状态
     */
    private void updateViewPlayStatus(DeviceInfoExt deviceInfo) {
        // During a click hold, a redraw goes through only if more than 2000 ms have passed since
        // the last one; the click resets the stamp to 0, so its own redraw passes and stamps the
        // time. Example: a click at t=10000 draws and stamps 10000; a broadcast at 10500 is 500 ms
        // later and is skipped; at 12000 the posted runnable clears bUserClick and redraws without
        // the check.
        if (bUserClick) {
            if ((System.currentTimeMillis() - updateStartPlayStatusTime) <= 2000) {
                return;
            } else {
                updateStartPlayStatusTime = System.currentTimeMillis();
            }
        }
        // Padding is reset first because the TRANSITIONING branch adds padding that would
        // otherwise stay on under later states.
        vsongplay.setPadding(0, 0, 0, 0);
        if (deviceInfo == null || vsongplay == null) {
            updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
            return;
        }

        String status = deviceInfo.getDlnaPlayStatus();

        if (status != null && status.length() > 0) {
            vsongplay.setPadding(0, 0, 0, 0);
            if (status.equals("STOPPED")) {
                updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                updateStopBtn(false);
            } else if (status.equals("PLAYING")) {
                updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtplay_main_muzo2);
                updateStopBtn(true);
            } else if (status.equals("PAUSED_PLAYBACK")) {
                updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                updateStopBtn(true);
            } else if (status.equals("TRANSITIONING")) {
                // While transitioning, the play button shows an animated GIF that Glide loads over
                // a static background, with padding around it. updatePlayBtnTheme clears that
                // background once a steady state arrives.
                int padding = (int) ZentaliaApplication.me.getResources().getDimensionPixelSize(com.quavorio.bar.app.R.dimen.width_12);
                vsongplay.setPadding(padding, padding, padding, padding);
                vsongplay.setBackgroundResource(R.drawable.icon_play_transitioning_muzo2);
                Glide.with(vsongplay.getContext())
                        .asGif()
                        .load(R.drawable.play_transitioning_muzo2)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(vsongplay);
                updateStopBtn(true);
            } else {
                updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                updateStopBtn(true);
            }
        } else {
            updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
        }
    }

    /**
     * 更新播放图片的显示样式
     */
    private void updateShowStyle(DeviceInfoExt deviceInfo) {
        // The first branch chooses a style from the source, but showCoverDefine then runs on every
        // call. So each call ends with displayStyle at SHOW_CUSTOM1, the square cover and vshadow
        // visible, and vshadowPercent shown only when title, artist or album is non-empty.
        if (isSpotifyPlay()) {
            showCoverDefine1();
        } else if (deviceInfo != null && ("Deezer").equals(deviceInfo.getDlnaTrackSource())) {
            showCoverDefine();
        } else {
            showCoverDefault();
        }

        if (isSpotifyPlay()) {
            vshadow.setVisibility(View.GONE);
            vshadowPercent.setVisibility(View.GONE);
        }
        showCoverDefine();
        if (TextUtils.isEmpty(deviceInfo.albumInfo.title) && TextUtils.isEmpty(deviceInfo.albumInfo.artist) && TextUtils.isEmpty(deviceInfo
                .albumInfo.album)) {
            vshadowPercent.setVisibility(View.GONE);
        } else {
            vshadowPercent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新歌曲图片
     */
    private void updateSongCover(DeviceInfoExt deviceInfo) {
        // With no title, artist or album, the default cover is shown and listeners are told there
        // is no cover. Otherwise the album art URI is requested, and requestCover skips the load
        // when that URI is already current.
        LogsUtil.i("BasePlayView", "updateSongCover");
        if (TextUtils.isEmpty(deviceInfo.albumInfo.title) &&
                TextUtils.isEmpty(deviceInfo.albumInfo.artist) &&
                TextUtils.isEmpty(deviceInfo.albumInfo.album)) {
            showDefCover();
            notifyUpdateSongCover(null);
            return;
        }

        requestCover(deviceInfo.albumInfo.albumArtURI);
    }

    /**
     * 更新收藏状态
     */
    private void updateViewFavoriteStatus(DeviceInfoExt deviceInfo) {
        if (deviceInfo == null)
            return;

        updateCollectedIcon(deviceInfo);
    }

    /**
     * update seekar style
     */
    private void updateVolSeekerStyle() {
        // Rebuilds the progress drawable as three layers with the ids background,
        // secondaryProgress and progress, which are the ids ProgressBar looks up. The progress
        // layer is a ScaleDrawable scaled horizontally only (a height of -1 means no scaling), so
        // the bar's level widens it from the left. It is white when enabled and the disabled color
        // otherwise.
        if (vvolseeker == null)
            return;

        ColorDrawable c1 = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.gray));
        ColorDrawable c2 = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.gray));
        ScaleDrawable p1 = new ScaleDrawable(new ColorDrawable(GlobalUIConfig.color_hight), Gravity.LEFT, 1, -1);
        ScaleDrawable p2 = new ScaleDrawable(new ColorDrawable(Color.WHITE), Gravity.LEFT, 1, -1);

        if (!vvolseeker.isEnabled())
            p2 = new ScaleDrawable(new ColorDrawable(GlobalUIConfig.color_btn_disable), Gravity.LEFT, 1, -1);

        c1 = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.color_transwhite));
        c2 = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.color_transwhite));
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{c1, c2, p2});

        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);

        // The old bounds are copied over because a newly set progress drawable has no size until
        // the next layout pass.
        Rect oldBounds = vvolseeker.getProgressDrawable().getBounds();
        vvolseeker.setProgressDrawable(layerDrawable);
        vvolseeker.getProgressDrawable()
                .setBounds(oldBounds);
    }

    /**
     * Looks up every view by id in cview. Views absent from the layout come back null, which is
     * why many update methods null-check their fields. The brand button gets the skin's app title
     * and is then hidden. updateVolSeekerStyle runs last because it needs vvolseeker.
     */
    @Override
    public void initView() {
        vcollapse = (Button) cview.findViewById(com.quavorio.bar.app.R.id.vcollapse);

        vimg_album = (CircleImageView) cview.findViewById(com.quavorio.bar.app.R.id.vcircle_img);
        vimg_border = (CircleImageView) cview.findViewById(com.quavorio.bar.app.R.id.vrotate_cover);
        vimg_album_rect1 = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vihr_img);
        vsource = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsource);
        mMusicQulity = (TextView) cview.findViewById(com.quavorio.bar.app.R.id.music_quality);

        vsubsource = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsubsource);
        vshadow = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vshadow);
        vshadowPercent = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vshadow_percent);
        btn_brand = (Button) cview.findViewById(com.quavorio.bar.app.R.id.vbtn_back);
        vtitle = (TextView) cview.findViewById(com.quavorio.bar.app.R.id.vtitle);
        rl_images = (RelativeLayout) cview.findViewById(com.quavorio.bar.app.R.id.rl_images);
        if (btn_brand != null) {
            String app_title = SkinResourcesUtils.getString("app_title");
            btn_brand.setText(app_title);
            btn_brand.setVisibility(View.GONE);
        }

        vsongplay = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_play);
        vsong_stop = (Button) cview.findViewById(com.quavorio.bar.app.R.id.vsong_stop);
        vsongmore = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_more);
        vcontent = (LinearLayout) cview.findViewById(com.quavorio.bar.app.R.id.vcontent);
        vsongsingername = (TextView) cview.findViewById(com.quavorio.bar.app.R.id.vsinger_name);
        vsongname = (TextView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_name);
        vvolbox = cview.findViewById(com.quavorio.bar.app.R.id.vvolbox);
        volumebar = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vvolume_bar);
        vvolseeker = (SeekBar) cview.findViewById(com.quavorio.bar.app.R.id.vseek_vol);
        vfixed_volume = (RelativeLayout) cview.findViewById(com.quavorio.bar.app.R.id.vfixed_volume);
        vfavorite = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vfavorite);
        vsongoperate = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_operate_more);
        vtimeremaintotal = (TextView) cview.findViewById(com.quavorio.bar.app.R.id.vsong_remaining_timetotal);
        vdevice_select_volbox = (RelativeLayout) cview.findViewById(com.quavorio.bar.app.R.id.vdevice_select_volbox);

        updateVolSeekerStyle();
    }

    /**
     * Hides the volume box and restores the volume icon. changeCoverPositionByCoverClick removes
     * it from uihd before doing the same work directly.
     */
    Runnable volumeTask = new Runnable() {

        @Override
        public void run() {
            vvolbox.setVisibility(View.INVISIBLE);
            updateVolumeBtnTheme(R.drawable.select_icon_playtrl_cvtmore_vol_main);
        }
    };

    /**
     * Consumes every touch, so touches on the volume box do not reach the views beneath it.
     */
    View.OnTouchListener viewTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    };

    /**
     * One shared listener, vsongCtrlListener, tells the controls apart by identity. vsong_stop and
     * vsongoperate are null-checked, and the other views are expected to exist in the layout. The
     * volume listener gets the device uuid when device properties exist.
     */
    @Override
    public void bindSlots() {
        vcollapse.setOnClickListener(vsongCtrlListener);
        vsongmore.setOnClickListener(vsongCtrlListener);
        vsongplay.setOnClickListener(vsongCtrlListener);
        if (vsong_stop != null) {
            vsong_stop.setOnClickListener(vsongCtrlListener);
        }
        btn_brand.setOnClickListener(vsongCtrlListener);
        vcontent.setOnClickListener(vsongCtrlListener);
        vfavorite.setOnClickListener(vsongCtrlListener);
        vtitle.setOnClickListener(vsongCtrlListener);
        volumebar.setOnClickListener(vsongCtrlListener);
        if (vsongoperate != null) {
            vsongoperate.setOnClickListener(vsongCtrlListener);
        }

        if (vvolseeker != null) {

            DeviceProperty property = getDeviceStatus();
            if (property != null) {
                vvolseeker.setOnSeekBarChangeListener(new VolumeSeekListenerImpl(true, property.uuid, mSendVolumeListener));
            } else {
                vvolseeker.setOnSeekBarChangeListener(new VolumeSeekListenerImpl(mSendVolumeListener));
            }
        }

        bindImageTouchListener();
        // The root consumes all touches, so taps on blank areas do not fall through to whatever
        // lies beneath the page.
        cview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        vvolbox.setOnTouchListener(viewTouchListener);

        // Cover sizes depend on the measured height of rl_images, which is 0 before layout. So
        // sizing waits for the first global layout, and the listener removes itself so it runs
        // once.
        cview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setAlbumImageSize();
                cview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Dismissing the more dialog stops its countdown.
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
     * Closes the activity on a mostly vertical downward drag over vcontent: under 50 px horizontal
     * and over 80 px vertical, ending below the start point. Example: down at (200, 300) and move
     * to (220, 400) gives dx 20 and dy 100, so the activity finishes; a move to (220, 200) is
     * upward and is ignored. The start point lives in a final array so the anonymous listener can
     * update it.
     */
    private void bindImageTouchListener() {
        if (vcontent == null)
            return;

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

                        // a downward swipe closes the page
                        if ((Math.abs(x - fActionPos[0]) < 50) && (Math.abs(y - fActionPos[1]) > 80)) {

                            if (y >= fActionPos[1]) {
                                if (getActivity() != null) {
                                    getActivity().finish();
                                }
                            }
                        }
                    }
                    break;
                    // Lifting the finger resets the start point to -1 until the next down.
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
     * The cover side is 90% of the rl_images height, capped at 80% of the screen width, and the
     * inner album is 65% of that side. Example: a height of 1000 px on a 1080 px wide screen gives
     * 900, but 1000 > 864, so the side becomes 864 and the album 561 (864 × 0.65 = 561.6,
     * truncated). The ring and the square cover share one side, so switching styles keeps the
     * size.
     */
    private void setAlbumImageSize() {
        if (getActivity() == null)
            return;
        int yPos = (int) (((RelativeLayout) cview.findViewById(com.quavorio.bar.app.R.id.rl_images)).getHeight());

        int metrics = getResources().getDisplayMetrics().widthPixels;
        int movePos = (int) (yPos * 0.9f);
        if (yPos > metrics * 0.8f) {
            movePos = (int) (metrics * 0.8f);
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vimg_border.getLayoutParams();
        lp.height = movePos;
        lp.width = lp.height;
        vimg_border.setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) vimg_album_rect1.getLayoutParams();
        lp.height = movePos;
        lp.width = lp.height;
        vimg_album_rect1.setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) vimg_album.getLayoutParams();
        lp.height = (int) (movePos * 0.65f);
        lp.width = lp.height;
        vimg_album.setLayoutParams(lp);
    }

    /**
     * Every click, collapse included, is ignored while there is no current device. A click on
     * vsongmore returns at once.
     */
    View.OnClickListener vsongCtrlListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            DeviceItem device = getCurrentDevic();
            if (device == null || v == null)
                return;

            if (v == vsongmore) {
                return;
            } else if (v == volumebar) {
                onClickMuteBtn();
            } else if (v == vcontent) {
                changeCoverPositionByCoverClick();

            } else if (v == vsongplay) {
                ClickPlayBtn();
            } else if (v == vsong_stop) {
                clickPlayStop();
            } else if (v == btn_brand) {
                // The brand and title buttons open side menus through mSDKHelper, and only when
                // the host activity is the music content pager.
                if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(getActivity())) {
                    ZentaliaApplication.me.mSDKHelper.openMenu(getActivity(), true);
                }

            } else if (v == vfavorite) {
                ClickFavoriteBtn();
            } else if (v == vcollapse) {
                if (getActivity() != null)
                    getActivity().finish();
            } else if (v == vtitle) {
                if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(getActivity()))
                    ZentaliaApplication.me.mSDKHelper.openRTMenu(getActivity(), true);
            } else if (v == vsongoperate) {
                dlgPlayViewMore.getUserInfo(getActivity(), cview);
            }
        }
    };

    private int displayStyle = -1;


    /**
     * Toggles from the stored desired mute. A stored '1' sends unmute and stores '0'; '0', null or
     * any other value sends mute and stores '1'.
     */
    private void onClickMuteBtn() {
        DeviceItem deviceItem = getCurrentDevic();
        if (deviceItem == null)
            return;
        DeviceInfoExt deviceInfoExt = deviceItem.devInfoExt;
        if(deviceInfoExt == null){
            return;
        }

        String old = deviceInfoExt.getDlnaDesireMute();
        boolean desire = !"1".equals(old);
        DlnaServiceProvider provider =
                ZentaliaApplication.me.getCurrentServiceProvider();
        if (provider != null) {
            provider.makeDlnaSetMute(desire);
        }
        // The local value is written right after the command, so the next refresh shows the new
        // mute state before the device reports it. The local value changes even when there is no
        // provider.
        deviceInfoExt.setDlnaDesireMute(!desire ? "0" : "1");
    }


    /**
     * Needs a title or a track URI; with neither, the click does nothing. Every branch copies the
     * current track URI into albumInfo.playUri before the album is collected or matched.
     */
    private void ClickFavoriteBtn() {
        DeviceItem device = getCurrentDevic();
        if (device == null)
            return;
        DeviceInfoExt deviceInfo = device.devInfoExt;
        if(deviceInfo == null){
            return;
        }

        String playUri = deviceInfo.getDlnaTrackURI();

        if(TextUtils.isEmpty(deviceInfo.albumInfo.title) && TextUtils.isEmpty(playUri)){
            return;
        }

        String source = deviceInfo.getDlnaTrackSource();
        AlbumInfo albumInfo = deviceInfo.albumInfo;
        if (IPlayQueueTypeImpl.isExtRemoteLocalQueue(source)) {//本地
            albumInfo.playUri = playUri;
        } else if (IPlayQueueTypeImpl.isExtDoubanRadio(source)) {//豆瓣
            albumInfo.playUri = playUri;
        }else if (IPlayQueueTypeImpl.isExtTuneRadio(source)) {//Tunein
            albumInfo.playUri = playUri;
        } else {//其他电台
            albumInfo.playUri = playUri;
        }

        // Local queues can be collected only when isExtLocalQueue also accepts the source; other
        // remote-local queues get the cannot-add toast. A liked Douban track only opens the remove
        // dialog, and only while the button is enabled. TuneIn stations are tagged with sourceType
        // before collecting. Every other source takes the generic favorite path.
        if (IPlayQueueTypeImpl.isExtRemoteLocalQueue(source)) {
            if (IPlayQueueTypeImpl.isExtLocalQueue(source)) {
                doCollectAlbum(source, albumInfo);
            } else {
                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString
                        ("playview_This_song_cannot_be_added_to_Favorites_"));
            }
        } else if (IPlayQueueTypeImpl.isExtDoubanRadio(source)) {
            if (!(deviceInfo.albumInfo instanceof DoubanAlbumInfo))
                return;

            DoubanAlbumInfo albumInfoDouBan = (DoubanAlbumInfo) deviceInfo.albumInfo;

            String likeValue = albumInfoDouBan.Songlike;
            if (vfavorite.isEnabled()) {
                if (likeValue.trim().equals("1")) {
                    showDelFavDialog(source, albumInfoDouBan, 0);
                } else if (likeValue.trim().equals("0")) {
                    // nothing to do for tracks that are not liked
                }

            }
        } else if (IPlayQueueTypeImpl.isExtTuneRadio(source)) {
            albumInfo.sourceType = "TuneIn";
            doCollectTuneInStation(source, albumInfo);
        } else {
            doCollectAlbum(source, albumInfo);
        }

    }

    /**
     * Clearing currImageUrl makes the next cover request load again, even for the same URL. A
     * device that is not already stopped gets a DLNA stop, and STOPPED is written locally at once
     * so the page can redraw before the device reports. After the 2000 ms hold, the posted
     * runnable redraws from the same device info, which may by then hold the device's own report.
     */
    private void clickPlayStop() {
        currImageUrl = "";
        DeviceItem device = getCurrentDevic();
        if (device == null) {
            return;
        }
        final DeviceInfoExt deviceInfo = device.devInfoExt;
        if(deviceInfo == null){
            return;
        }
        String status = deviceInfo.getDlnaPlayStatus();
        if (!status.equals("STOPPED")) {
            DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
            provider.makeDlnaStop();
            status = "STOPPED";
        }
        deviceInfo.setDlnaPlayStatusByLocal(status);

        updateStartPlayStatusTime = 0;
        bUserClick = true;
        updateViewPlayStatus(deviceInfo);
        uihd.postDelayed(new Runnable() {

            @Override
            public void run() {
                bUserClick = false;
                updateViewPlayStatus(deviceInfo);
            }
        }, 2000);
    }


    /**
     * Maps the current status to a command and an expected next status: STOPPED sends play and
     * expects PLAYING, and PLAYING sends pause and expects PAUSED_PLAYBACK. PAUSED_PLAYBACK sends
     * play and expects PLAYING, except that a track source equal to 'Prime' keeps PAUSED_PLAYBACK
     * until the device reports. Any other status, such as TRANSITIONING, sends nothing and writes
     * the same status back.
     */
    private void ClickPlayBtn() {
        DeviceItem device = getCurrentDevic();
        if (device == null) {
            return;
        }
        final DeviceInfoExt deviceInfo = device.devInfoExt;
        if(deviceInfo == null){
            return;
        }
        //play/pause click sync refresh PausePlayDelayedTimer
        device.devInfoExt.mPausePlayDelayedTimer.updateStartTime();
        String status = deviceInfo.getDlnaPlayStatus();
        String mTeackSource = deviceInfo.getDlnaTrackSource();
        if (status.equals("STOPPED")) {
            DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
            provider.makeDlnaPlay();
            status = "PLAYING";
        } else if (status.equals("PLAYING")) {
            DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
            provider.makeDlnaPause();
            status = "PAUSED_PLAYBACK";
        } else if (status.equals("PAUSED_PLAYBACK")) {
            DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
            provider.makeDlnaPlay();
            if (!mTeackSource.equals("Prime")) {
                status = "PLAYING";
            }
        }
        // Same two-second hold as clickPlayStop: a local redraw now, and a redraw from device info
        // once bUserClick is cleared.
        deviceInfo.setDlnaPlayStatusByLocal(status);
        updateStartPlayStatusTime = 0;
        bUserClick = true;
        updateViewPlayStatus(deviceInfo);
        uihd.postDelayed(new Runnable() {
            @Override
            public void run() {
                bUserClick = false;
                updateViewPlayStatus(deviceInfo);
            }
        }, 2000);
    }

    /**
     * Posts the icon change to uihd, so it can be called from another thread. true uses the same
     * icon as setFavoriteState(1), and false the icon used for state 0.
     */
    private void updateFavView(boolean isFav) {
        if (uihd == null) {
            return;
        }
        uihd.post(new Runnable() {

            @Override
            public void run() {
                int btnPressed = R.drawable.icon_favorite_p;
                int btnNormal = R.drawable.icon_favorite_f;
                int btnPressed1 = R.drawable.icon_favorite_p_muzo2;
                int btnNormal1 = R.drawable.icon_favorite_f_muzo2;
                if (isFav)
                    updateFavoriteIcon(btnPressed1, 1);
                else
                    updateFavoriteIcon(btnNormal1, 0);
            }
        });
    }

    /**
     * Non-positive ids are ignored; 0 is never a valid resource id.
     */
    private void updateFavoriteIcon(int source, int type) {
        if (source <= 0)
            return;
        updateFavoritesBtnTheme(source, type);
    }

    /**
     * Works as a toggle. An uncollected station is added and the icon set to state 1; a failed add
     * shows the cannot-add toast and leaves the icon as it was; an already collected station opens
     * the removal dialog instead.
     */
    private void doCollectTuneInStation(String source, AlbumInfo albumInfo) {
        if (!albumAction.isCollectedToTuneInStation(albumInfo)) {
            if (albumAction.collectToTuneInStation(albumInfo)) {
                ZentaliaApplication.me.toastMessage(
                        getActivity(), true, SkinResourcesUtils.getString("playview_The_selected_radio_station_is_added_to_My_Stations_in_TuneIn_"));
                setFavoriteState(1);
            } else {
                ZentaliaApplication.me.toastMessage(
                        getActivity(), true, SkinResourcesUtils.getString("playview_This_song_cannot_be_added_to_Favorites_"));
            }
        } else {
            showDelFavDialog(source, albumInfo, 0);
        }
    }

    /**
     * The result of the removal is not checked; the icon goes to state 0 in either case.
     */
    private void doDisCollectTuneInStation(AlbumInfo albumInfo) {
        albumAction.uncollectToTuneInStation(albumInfo);
        setFavoriteState(0);
    }

    /**
     * Same toggle as doCollectTuneInStation, but against the general favorites list and with the
     * collect-success toast.
     */
    private void doCollectAlbum(String source, AlbumInfo albumInfo) {
        if (!albumAction.isCollectedToFavorite(albumInfo)) {
            if (albumAction.collectToFavorite(albumInfo)) {
                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString
                        ("playview_collect_success"));
                setFavoriteState(1);
            } else {
                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString
                        ("playview_This_song_cannot_be_added_to_Favorites_"));
            }
        } else {
            showDelFavDialog(source, albumInfo, 0);
        }
    }

    private void doDisCollectAlbum(AlbumInfo albumInfo) {
        albumAction.uncollectToFavorite(albumInfo);
        setFavoriteState(0);
    }

    /**
     * Routes the removal through the same source tests as ClickFavoriteBtn: remote-local and
     * generic sources leave favorites, and TuneIn sources leave the collected stations.
     */
    private void doUnCollect(String source, AlbumInfo albumInfo, long doubanId) {
        if (IPlayQueueTypeImpl.isExtRemoteLocalQueue(source)) {
            doDisCollectAlbum(albumInfo);
        } else if (IPlayQueueTypeImpl.isExtDoubanRadio(source)) {
            // Douban tracks are not removed here
        } else if (IPlayQueueTypeImpl.isExtTuneRadio(source)) {
            doDisCollectTuneInStation(albumInfo);
        } else {
            doDisCollectAlbum(albumInfo);
        }

    }

    /**
     * TuneIn sources name the station in the prompt, and other sources get a generic remove
     * prompt. Only Confirm removes, and the dialog is dismissed before doUnCollect runs. Cancel
     * dismisses the dialog and calls showProgDlg with false and the wait text; nothing is removed.
     */
    private void showDelFavDialog(final String source, final AlbumInfo
            albumInfo, final long id) {
        final DlgLinkWarning dlg = new DlgLinkWarning(getContext());
        if (IPlayQueueTypeImpl.isExtTuneRadio(source)) {
            dlg.setDlgHinter(SkinResourcesUtils.getString("playview_Confirm_to_cancel_collection_of_stations") + ": "
                    + albumInfo.title);
        } else {
            dlg.setDlgHinter(SkinResourcesUtils.getString("playview_Remove_from_the_list_"));
        }
        dlg.setDlgHinterTextColor(ZentaliaApplication.me.getResources().getColor(com.quavorio.bar.app.R.color
                .fg_inverse));
        dlg.setBtnText(SkinResourcesUtils.getString("playview_Cancel"), SkinResourcesUtils.getString("devicelist_Confirm"));
        dlg.setLinkWarningListener(new DlgLinkWarning.ILinkWarningListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dlg.dismiss();
                doUnCollect(source, albumInfo, id);
            }

            @Override
            public void onCancel(Dialog dialog) {
                dlg.dismiss();
                ZentaliaApplication.me.showProgDlg(getActivity(), false, SkinResourcesUtils.getString
                        ("playview_Please_wait"));

            }
        });
        dlg.show();
    }

    /**
     * Sets the smoothness of both round covers and applies the theme. It runs after initView and
     * bindSlots on every onCreateView.
     */
    @Override
    public void initUtils() {
        vimg_border.setSmoothness(20);
        vimg_album.setSmoothness(20);
        this.updateTheme();
    }

    /**
     * A null drawable or a missing button leaves the button unchanged.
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


    /**
     * Same guards as updateBrandBtn, applied to the collapse button.
     */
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
     * Skin variant: sets the page background and the volume icons, and tints the brand and
     * collapse buttons with their own normal and pressed colors.
     */
    private void updateMagnavoxTheme() {
        cview.setBackgroundColor(GlobalUIConfig.color_content_bg);

        updateVolumeBtnTheme(R.drawable.select_icon_playtrl_cvtmore_vol);
        updateVolumeBarIconTheme(R.drawable.icon_channel_vol2);
        if (btn_brand != null) {
            btn_brand.setText("");
            Drawable drawable = mResources.getDrawable(com.quavorio.bar.app.R.drawable.play_home_back_select);
            drawable = SkinResourcesUtils.getWrapDrawable(drawable);
            int colorNormal = GlobalUIConfig.color_normal;
            int colorDown = GlobalUIConfig.color_gray;
            ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(colorNormal, colorDown);
            if (colorStateList != null) {
                drawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
            }
            updateBrandBtn(drawable);
        }

        if (vcollapse != null) {
            Drawable drawable = SkinResourcesUtils.getWrapDrawable(mResources.getDrawable(com.quavorio.bar.app.R.drawable
                    .select_playcontroll_view_collapse_muzo2));
            int colorNormal = GlobalUIConfig.color_btn_normal;
            int colorDown = GlobalUIConfig.color_btn_press;
            ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(colorNormal, colorDown);
            if (colorStateList != null) {
                drawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
            }
            updateCollapseBtn(drawable);
        }

    }

    /**
     * The theme that initUtils applies: text opacity and icons first, then the brand and collapse
     * tints, both using color_normal, with color_gray while pressed.
     */
    private void updateTheme() {
        updateNormalTheme();
        updateAllBrandButton();
        updateCollapseBtnColor();
    }

    /**
     * The song name is drawn at 80% opacity and the singer at 50%, and the volume and more-options
     * icons are set again.
     */
    private void updateNormalTheme() {
        if (vsongname != null) {
            vsongname.setAlpha(0.8f);
        }
        if (vsongsingername != null) {
            vsongsingername.setAlpha(0.5f);
        }
        updateVolumeBarIconTheme(R.drawable.icon_channel_vol2);
        updateMoreBtn();
    }


    /**
     * Clears the brand text and sets the back drawable, tinted color_normal and color_gray when
     * pressed, when the skin utilities return a tint list.
     */
    private void updateAllBrandButton() {
        if (btn_brand != null) {
            btn_brand.setText("");
            Drawable drawable = mResources.getDrawable(com.quavorio.bar.app.R.drawable.play_home_back_select);
            drawable = SkinResourcesUtils.getWrapDrawable(drawable);
            int colorNormal = GlobalUIConfig.color_normal;
            int colorDown = GlobalUIConfig.color_gray;
            ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(colorNormal, colorDown);
            if (colorStateList != null) {
                drawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
            }
            updateBrandBtn(drawable);
        }
    }

    /**
     * Collapse button with the same color pair as the brand button.
     */
    private void updateCollapseBtnColor() {
        if (vcollapse != null) {
            Drawable drawable = SkinResourcesUtils.getWrapDrawable(mResources.getDrawable(com.quavorio.bar.app.R.drawable
                    .select_playcontroll_view_collapse_muzo2));
            int colorNormal = GlobalUIConfig.color_normal;
            int colorDown = GlobalUIConfig.color_gray;
            ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(colorNormal, colorDown);
            if (colorStateList != null) {
                drawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
            }
            updateCollapseBtn(drawable);
        }
    }


    /**
     * Variant that styles only the brand button, using the colors of updateAllBrandButton.
     */
    private void updateYamahaTheme() {
        if (btn_brand != null) {
            btn_brand.setText("");
            Drawable drawable = mResources.getDrawable(com.quavorio.bar.app.R.drawable.play_home_back_select);
            drawable = SkinResourcesUtils.getWrapDrawable(drawable);
            int colorNormal = GlobalUIConfig.color_normal;
            int colorDown = GlobalUIConfig.color_gray;
            ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(colorNormal, colorDown);
            if (colorStateList != null) {
                drawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
            }
            updateBrandBtn(drawable);
        }
    }

    /**
     * Variant that sets the back drawable without any tint.
     */
    private void updateTeufelUITheme() {
        if (btn_brand != null) {
            btn_brand.setText("");
            btn_brand.setBackground(getResources().getDrawable(com.quavorio.bar.app.R.drawable.play_home_back_select));
        }
    }

    /**
     * Variant that replaces the brand and title backgrounds with skin drawables looked up by name
     * and lets the title width wrap its content. The title text it clears is written again by
     * updateAliasTitle on the next refresh.
     */
    private void updateThemeSoundlogic() {
        btn_brand.setText("");

        Drawable btnDrawable = null;
        btnDrawable = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "global_012_default_varo");
        btn_brand.setBackgroundDrawable(btnDrawable);

        vtitle.setText("");
        Drawable vtitleDrawable = null;
        vtitleDrawable = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "devicemanage_devicehome_009");

        if (vtitleDrawable != null) {
            vtitle.setBackground(vtitleDrawable);
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vtitle.getLayoutParams();
        lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        vtitle.setLayoutParams(lp);
    }

    /**
     * Variant that stops covers from coloring the background by clearing bBlurBg. It sets content
     * and volume box to color_content_bg, hides vshadow, lets the header height wrap its content,
     * and gives collapse, brand and title skin drawables.
     */
    private void updateThemeMEMO() {
        bBlurBg = false;
        vcontent.setBackgroundColor(GlobalUIConfig.color_content_bg);

        volumebar.setImageResource(R.drawable.icon_playtrl_cvtmore_vol_pressed);

        vshadow.setVisibility(View.GONE);
        View header_title = cview.findViewById(com.quavorio.bar.app.R.id.play_view_header);
        LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) header_title.getLayoutParams();
        headerParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        header_title.setLayoutParams(headerParams);

        ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig
                .color_btn_normal, GlobalUIConfig.color_btn_press);

        Drawable d = SkinResourcesUtils.getWrapDrawable(ZentaliaApplication.me.getResources().getDrawable(com.quavorio.bar.app.R.drawable
                .select_playcontroll_view_collapse_muzo2));
        d = SkinResourcesUtils.getTintListDrawable(d, colorStateList);
        if (d != null && vcollapse != null) {
            vcollapse.setBackground(d);
        }

        btn_brand.setText("");
        btn_brand.setBackgroundResource(com.quavorio.bar.app.R.drawable.play_home_back_select);

        vtitle.setText("");
        Drawable vtitleDrawable = null;
        vtitleDrawable = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "select_icon_playctrl_device");
        if (vtitleDrawable != null) {
            vtitle.setBackground(vtitleDrawable);
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vtitle.getLayoutParams();
        lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        vtitle.setLayoutParams(lp);

        Drawable vCorverDrawable = null;
        vCorverDrawable = SkinResourcesUtils.getWrapDrawable(ZentaliaApplication.me.getResources().getDrawable(R.drawable
                .select_icon_playctrl_songs_more_muzo2));
        colorStateList = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig
                .color_normal, GlobalUIConfig.color_gray);
        vCorverDrawable = SkinResourcesUtils.getTintListDrawable(vCorverDrawable, colorStateList);
        if (vvolbox != null)
            vvolbox.setBackgroundColor(GlobalUIConfig.color_content_bg);
    }

    /**
     * Variant that sets the brand and collapse backgrounds from skin drawables looked up by name;
     * a null result removes the background.
     */
    private void updateThemeAudioPro() {

        btn_brand.setText("");
        Drawable btnDrawable = null;
        btnDrawable = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "audioplay_playhome_024_default");
        btn_brand.setBackgroundDrawable(btnDrawable);

        btnDrawable = null;
        btnDrawable = SkinResourcesUtils.getDrawable(ZentaliaApplication.me, 0, "audioplay_playhome_025_default");
        vcollapse.setBackgroundDrawable(btnDrawable);
    }

    /**
     * Variant with a fixed gray page background and a collapse button tinted from
     * color_navigationbar_title.
     */
    private void updateDOSSORATheme() {
        cview.setBackgroundColor(mResources.getColor(R.color.color_b5b5b5));
        updateVolumeBtnTheme(R.drawable.select_icon_playtrl_cvtmore_vol_main);
        updateVolumeBarIconTheme(R.drawable.icon_channel_vol2);

        if (vcollapse != null) {
            Drawable drawable = SkinResourcesUtils.getWrapDrawable(mResources.getDrawable(com.quavorio.bar.app.R.drawable
                    .select_playcontroll_view_collapse_muzo2));
            int colorNormal = GlobalUIConfig.color_navigationbar_title;
            int colorDown = GlobalUIConfig.color_btn_press;
            ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(colorNormal, colorDown);
            if (colorStateList != null) {
                drawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
            }
            updateCollapseBtn(drawable);
        }
    }

    /**
     * Variant that tints collapse and brand with color_hight, pressed color_gray, and makes the
     * title background transparent.
     */
    private void initVOXXTheme() {
        updateVolumeBtnTheme(R.drawable.select_icon_playtrl_cvtmore_vol_main);
        updateVolumeBarIconTheme(R.drawable.icon_channel_vol2);
        if (vcollapse != null) {
            updateCollapseBtn(SkinResourcesUtils.getTintListDrawable(SkinResourcesUtils.getWrapDrawable(ZentaliaApplication.me.getResources
                            ().getDrawable(com.quavorio.bar.app.R
                            .drawable.select_playcontroll_view_collapse_muzo2)),
                    SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_hight,
                            GlobalUIConfig.color_gray)));
        }
        if (btn_brand != null) {
            btn_brand.setText("");
            Drawable drawable = mResources.getDrawable(com.quavorio.bar.app.R.drawable.play_home_back_select);
            drawable = SkinResourcesUtils.getWrapDrawable(drawable);
            int colorNormal = GlobalUIConfig.color_hight;
            int colorDown = GlobalUIConfig.color_gray;
            ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(colorNormal, colorDown);
            if (colorStateList != null) {
                drawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
            }
            updateBrandBtn(drawable);
        }
        vtitle.setBackgroundResource(com.quavorio.bar.app.R.drawable.transparent);
    }


    /**
     * Cover URLs on any of the three listed hosts are rewritten to one API host before loading;
     * each replace is a no-op when its host is absent.
     */
    private void requestCover(String url) {
        if (url != null && (url.contains("direct.rhapsody.com") || url.contains("direct.napster.com") || url.contains("direct-ns.rhapsody.com"))) {
            url = url.replace("direct.rhapsody.com", "api.napster.com");
            url = url.replace("direct.napster.com", "api.napster.com");
            url = url.replace("direct-ns.rhapsody.com", "api.napster.com");
        }

        // When the radio check from updateUIAll holds, a URL not starting with 'https' has its
        // leading 'http' replaced, so 'http:' becomes 'https:'. The pattern is anchored, so only
        // the scheme changes.
        if (getDeviceInfoExt().isZentaliaRadioPlay()) {
            if ((!TextUtils.isEmpty(url)) && (!url.startsWith("https"))) {
                url = url.replaceFirst("^http", "https");
            }
        }

        // Requesting the URL already shown does nothing. clickPlayStop and showDefCover clear
        // currImageUrl to force a reload.
        if (url != null && url.equals(currImageUrl)) {
            return;
        }
        // bshowDefault is cleared so that a later empty track can show the default cover again.
        bshowDefault = false;
        currImageUrl = url;

        LogsUtil.i("MUZO-UI", "LPRPlayControlFragment request Cover url: " + currImageUrl);

        ImageView target = null;
        // The target follows displayStyle: the round cover for SHOW_DEFAULT, and the square one
        // for the two custom styles. At -1, its value before any style method has run, the target
        // stays null and refreshAlbumImage drops the result.
        switch (displayStyle) {
            case SHOW_DEFAULT:
                target = vimg_album;
                break;

            case SHOW_CUSTOM1:
            case SHOW_CUSTOM2:
                target = vimg_album_rect1;
                break;
        }
        String finalimageUrl = currImageUrl;
        ImageView finalTarget = target;
        XGlide.loadBitmap(finalimageUrl, new LoadingCallback<Bitmap>() {

            @Override
            public void onSuccess(Bitmap x) {
                Log.i("MYSSSFF", "finalimageUrl=" + finalimageUrl + "");
                Log.i("MYSSSFF", "currImageUrl=" + currImageUrl + "");
                // ignore results for covers that are no longer current
                if (TextUtils.equals(finalimageUrl, currImageUrl)) {
                    refreshAlbumImage(x, finalTarget);
                    // A successful load also colors vshadow from the image when bBlurBg is set.
                    if (bBlurBg) {
                        getBitmapColor(x);
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A failed load for the current URL shows the default album image.
                if (TextUtils.equals(finalimageUrl, currImageUrl)) {
                    refreshAlbumImage(null, finalTarget);
                }
            }
        });
    }

    /**
     * Fetches the bytes through HttpRequestUtils for the current device and decodes them. An empty
     * URL or a failed request shows the default image. If the bytes do not decode, decodeByteArray
     * returns null and refreshAlbumImage shows the default. A success that is not an
     * OkHttpResponseItem is ignored.
     */
    private void requestBitmap(final String url, final ImageView finalTarget) {
        if (TextUtils.isEmpty(url)) {
            BigPictureLoader.loadImage(finalTarget, getActivity(), getDefaultAlbumImage());
            return;
        }
        HttpRequestUtils.getRequestUtils(ZentaliaApplication.me.CurrentDevice).get(url, new HttpRequestUtils
                .ResultCallback() {
            @Override
            public void onSuccess(Object success) {
                if (success instanceof OkHttpResponseItem) {
                    OkHttpResponseItem responseItem = (OkHttpResponseItem) success;
                    Bitmap albumimage = BitmapFactory.decodeByteArray(responseItem.bytes, 0, responseItem.bytes.length);
                    refreshAlbumImage(albumimage, finalTarget);
                }
            }

            @Override
            public void onFailure(Exception e) {
                BigPictureLoader.loadImage(finalTarget, getActivity(), getDefaultAlbumImage());
            }
        });
    }

    /**
     * Notifies the base class of the new cover, or of null, before updating the view. The view
     * change is posted to uihd so that loader callbacks on other threads do not touch views. A
     * null bitmap shows the default album image through BigPictureLoader.
     */
    private void refreshAlbumImage(final Bitmap albumimage, final ImageView target) {
        if (target == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        notifyUpdateSongCover(albumimage);
        uihd.post(new Runnable() {
            @Override
            public void run() {
                int resId = getDefaultAlbumImage();
                if (albumimage == null) {
                    BigPictureLoader.loadImage(target, getActivity(), resId);
                } else {
                    target.setImageBitmap(albumimage);
                }
            }
        });
    }

    /**
     * Blurs a cover on its own thread with FastBlur and hands the result to refreshVShadow, which
     * posts the view change through uihd. A null bitmap or a detached fragment ends the thread
     * with no change.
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
            Bitmap blurBtm = FastBlur.createBlurBitmap1(bitmap, getActivity());
            refreshVShadow(blurBtm);
        }
    }

    /**
     * A null blur shows the default blur resource. notifyUpdateBlurBackground runs on the calling
     * thread right after the post, so listeners can hear of the new background before the view
     * shows it.
     */
    private void refreshVShadow(final Bitmap blurEffect) {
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
                int resId = getDefaultBlur();
                if (blurEffect == null) {
                    BigPictureLoader.loadImage(vshadow, getActivity(), resId);
                } else {
                    vshadow.setImageBitmap(blurEffect);
                }

            }
        });
        notifyUpdateBlurBackground(blurEffect);
    }

    /**
     * Loads and wraps the drawable, then tints it only for vsongmore and volumebar; vsongplay and
     * any other view get it untinted. A disabled vsongmore uses color_btn_press as its normal
     * color, and a disabled volumebar uses the disabled color in both states. Ids of 0 or below, a
     * null view or a null drawable leave the view unchanged.
     */
    private void updateIconTheme(int drawableId, ImageView img) {
        if (drawableId <= 0)
            return;
        if (img == null) {
            return;
        }
        Drawable drawable = mResources.getDrawable(drawableId);
        if (drawable == null) {
            return;
        }
        drawable = SkinResourcesUtils.getWrapDrawable(drawable);
        if (drawable == null) {
            return;
        }

        if (img == vsongmore) {
            int colorNormal = GlobalUIConfig.color_playctrl_btn_normal;
            int colorDown = GlobalUIConfig.color_playctrl_btn_press;
            if (!img.isEnabled()) {
                colorNormal = GlobalUIConfig.color_btn_press;
            }
            ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(colorNormal, colorDown);
            if (colorStateList != null) {
                drawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
            }
        } else if (img == volumebar) {
            int colorNormal = GlobalUIConfig.color_playctrl_btn_normal;
            int colorDown = GlobalUIConfig.color_playctrl_btn_press;

            if (!img.isEnabled()) {
                colorNormal = GlobalUIConfig.color_btn_disable;
                colorDown = GlobalUIConfig.color_btn_disable;
            }
            ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(colorNormal, colorDown);
            if (colorStateList != null) {
                drawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
            }
        }

        if (drawable != null) {
            img.setImageDrawable(drawable);
        }
    }

    /**
     * Shows the wrapped drawable scaled to fit inside vsource without cropping, for every id that
     * passes the guards.
     */
    private void updateSourceTheme(int drawableId) {
        if (drawableId <= 0)
            return;
        if (vsource == null) {
            return;
        }
        Drawable drawable = mResources.getDrawable(drawableId);
        if (drawable == null) {
            return;
        }
        drawable = SkinResourcesUtils.getWrapDrawable(drawable);
        if (drawable == null) {
            return;
        }

        if (drawable != null) {
            if (drawableId == R.drawable.prime_music_icon) {
                vsource.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                vsource.setImageDrawable(drawable);
            } else {
                vsource.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                vsource.setImageDrawable(drawable);
            }
        }
    }


    /**
     * Puts the wrapped drawable on vfavorite, skipping non-positive ids and null drawables.
     */
    private void updateFavoritesBtnTheme(int drawableId, int type) {
        if (drawableId <= 0)
            return;
        Drawable drawable = mResources.getDrawable(drawableId);
        if (drawable == null) {
            return;
        }
        drawable = SkinResourcesUtils.getWrapDrawable(drawable);
        if (drawable != null) {
            vfavorite.setImageDrawable(drawable);
        }
    }


    /**
     * Sends the icon to vsongmore, so it gets vsongmore's tint rules from updateIconTheme.
     */
    private void updateVolumeBtnTheme(int drawableId) {
        updateIconTheme(drawableId, vsongmore);
    }

    private void updateVolumeBarIconTheme(int drawableId) {
        updateIconTheme(drawableId, volumebar);
    }

    /**
     * Clears the background left by the TRANSITIONING state before the steady-state icon is drawn.
     */
    private void updatePlayBtnTheme(int drawableId) {
        if (vsongplay != null) {
            vsongplay.setBackground(null);
        }
        updateIconTheme(drawableId, vsongplay);
    }

    /**
     * A source containing 'Prime' returns before any favorite state is set. A Douban source reads
     * Songlike, '1' or '0' after trimming, and other values leave the icon as it was. For other
     * sources the track URI goes into albumInfo.playUri, as ClickFavoriteBtn does, before the
     * lookup. A disabled button shows state -1 whatever the lookup says.
     */
    private void updateCollectedIcon(DeviceInfoExt deviceInfoExt) {
        DeviceInfoExt deviceInfo = deviceInfoExt;

        String source = deviceInfo.getDlnaTrackSource();

        if (source.contains("Prime")) {
            setFavoriteVisible(0);
            return;
        }

        if (IPlayQueueTypeImpl.isExtDoubanRadio(source)) {
            if (!(deviceInfo.albumInfo instanceof DoubanAlbumInfo))
                return;

            DoubanAlbumInfo albumInfo = (DoubanAlbumInfo) deviceInfo.albumInfo;

            if (vfavorite.isEnabled()) {
                String likename = albumInfo.Songlike;
                if (likename.trim().equals("1")) {
                    setFavoriteState(1);
                } else if (likename.trim().equals("0")) {
                    setFavoriteState(0);
                }
            } else {
                setFavoriteState(-1);
            }

        } else {
            String path = deviceInfo.getDlnaTrackURI();
            AlbumInfo albumInfo = deviceInfo.albumInfo;
            albumInfo.playUri = path;
            boolean favorite = false;
            if (IPlayQueueTypeImpl.isExtTuneRadio(source)) {
                favorite = albumAction.isCollectedToTuneInStation(albumInfo);
            } else {
                favorite = albumAction.isCollectedToFavorite(albumInfo);
            }
            if (vfavorite.isEnabled()) {
                if (favorite) {
                    setFavoriteState(1);
                } else {
                    setFavoriteState(0);
                }
            } else {
                setFavoriteState(-1);
            }

        }
    }

    /**
     * -1 and 0 use the same icon, and 1 uses the other one; any other value changes nothing.
     */
    public void setFavoriteState(int type) {
        int btnPressed = R.drawable.icon_favorite_p;
        int btnNormal = R.drawable.icon_favorite_f;
        int btnPressed1 = R.drawable.icon_favorite_p_muzo2;
        int btnNormal1 = R.drawable.icon_favorite_f_muzo2;
        switch (type) {
            case -1:
                updateFavoriteIcon(R.drawable.icon_favorite_f_muzo2, -1);
                break;
            case 0:
                updateFavoriteIcon(btnNormal1, 0);
                break;
            case 1:
                updateFavoriteIcon(btnPressed1, 1);
                break;
        }
    }

    /**
     * Runs on whichever thread notifies AlbumMetadataUpdater, so each branch posts its work to
     * uihd, using the deviceInfo captured when the call arrives. Album info, play status, volume
     * and alias types get targeted updates, and both cover types are ignored. Any other
     * MessageAlbumObject type triggers updateUIAll, and data of any other class is ignored.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (getActivity() == null) {
            return;
        }
        if (uihd == null) {
            return;
        }
        final DeviceInfoExt deviceInfo = getDeviceInfoExt();
        if (deviceInfo == null) {
            return;
        }
        if (data instanceof MessageAlbumObject) {
            MessageAlbumObject obj = (MessageAlbumObject) data;

            MessageAlbumType type = obj.getType();
            if (type.equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
                uihd.post(new Runnable() {

                    @Override
                    public void run() {
                        updateAlbumInfo(deviceInfo, "from onUpdate");
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        updateViewPlayStatus(deviceInfo);
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_VOLUME)) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        updateCurrentVolume(deviceInfo);
                    }
                });
            } else if (type.equals(MessageAlbumType.TYPE_UPDATE_ALIAS)) {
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
            } else if (!type.equals(MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG) && !type.equals
                    (MessageAlbumType.TYPE_UPDATE_COVER)) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        updateUIAll();
                    }
                });
            }
        }
    }

    /**
     * Maps a track source to an icon by substring tests in order, and the first match wins. The
     * default is the DLNA icon, which is also returned for a null source. Pandora switches icons
     * when the medium is ALEXA_PANDORA. Only a blank source falls back to the play medium: source
     * '' with medium 'BLUETOOTH' gives the Bluetooth icon, while an unknown non-blank source keeps
     * the default.
     */
    private int getViewSourceIcon(DeviceInfoExt deviceInfo) {
        int resId = R.drawable.icon_source_type_dlna;
        String source = deviceInfo.getDlnaTrackSource();
        String playmedium = deviceInfo.getDlnaPlayMedium();
        if (source == null)
            return resId;

        if (source.contains("_RemoteLocal")) {
            resId = R.drawable.icon_source_type_phone;
        } else if (source.contains("USBDiskQueue")) {
            resId = R.drawable.icon_source_type_usb;
        } else if (source.contains("MyFavouriteQueue")) {
            resId = R.drawable.icon_source_type_dlna;
        } else if (source.equalsIgnoreCase("RadioNet")) {
            resId = R.drawable.sourcemanage_sourcehome_025_selected;
        } else if (source.contains(IPlayQueueType.ExtTianTianMusic)) {
            resId = R.drawable.sourcemanage_sourcehome_004_selected;
        } else if (source.contains(IPlayQueueType.ExtTTPodSearch)) {
            resId = R.drawable.sourcemanage_sourcehome_004_selected;
        } else if (source.contains("TuneIn")) {
            resId = R.drawable.sourcemanage_sourcehome_006_selected;
        } else if (source.contains("Douban")) {
            resId = R.drawable.sourcemanage_sourcehome_007_selected;
        } else if (source.contains("Pandora")) {
            resId = R.drawable.sourcemanage_sourcehome_005_selected;
            if (playmedium != null) {
                if (playmedium.toUpperCase().equals("ALEXA_PANDORA")) {
                    resId = R.drawable.sourcemanage_sourcehome_pandora_026;
                }
            }
        } else if (source.contains("Ximalaya")) {
            resId = R.drawable.sourcemanage_sourcehome_009_selected;
        } else if (source.contains("iHeartRadio")) {
            resId = R.drawable.sourcemanage_sourcehome_008_selected;
        } else if (IPlayQueueTypeImpl.isExtQPlay(source)) {
            resId = R.drawable.sourcemanage_sourcehome_012_selected;
        } else if (source.contains("Qingtingfm")) {
            resId = R.drawable.sourcemanage_sourcehome_011_selected;
        } else if (source.contains("QPLAY")) {
            resId = R.drawable.sourcemanage_sourcehome_012_selected;
        } else if (source.contains("QQFM")) {
            resId = R.drawable.sourcemanage_sourcehome_015_selected;
        } else if (source.contains("Tidal")) {
            resId = R.drawable.sourcemanage_sourcehome_013_selected;
        } else if (source.contains("Rhapsody")) {
            resId = R.drawable.sourcemanage_sourcehome_016_selected;
        } else if (source.contains("AldiLife")) {
            resId = R.drawable.sourcemanage_sourcehome_aldi_selected;
        } else if (source.contains("Qobuz")) {
            resId = R.drawable.sourcemanage_sourcehome_022_selected;
        } else if (source.contains("Zentalia Radio")) {
            resId = R.drawable.sourcemanage_sourcehome_048_default;
        } else if (source.contains("Prime")) {
            resId = R.drawable.prime_music_icon;
        } else {
            // without a track source the icon follows the play medium
            if (source.trim().length() == 0) {
                if (playmedium.equals("AIRPLAY")) {
                    resId = R.drawable.icon_source_type_airplay;
                } else if (playmedium.equals("BLUETOOTH")) {
                    resId = R.drawable.icon_source_type_bt;
                } else if (playmedium.equals("LINE-IN")) {
                    resId = R.drawable.icon_source_type_line_in;
                } else if (playmedium.equals("SECORD_LINEIN")) {
                    resId = R.drawable.sourcemanage_sourcehome_linein2_selected_muzo2;
                } else if (playmedium.toUpperCase().equals("FM")) {
                    resId = R.drawable.sourcemanage_sourcehome_radio_selected;
                } else if (playmedium.equals("SONGLIST-LOCAL_TF")) {
                    resId = R.drawable.icon_source_type_usb;
                } else if (playmedium.equals("OPTICAL")) {
                    resId = R.drawable.icon_source_type_optical;
                } else if (playmedium.equals("SECOND_OPTICAL")) {
                    resId = R.drawable.icon_source_type_optical;
                } else if (playmedium.toUpperCase().equals("UDISK")) {
                    resId = R.drawable.icon_source_type_usb;
                } else if (playmedium.toUpperCase().equals("EXTERNAL_TFCARD")) {
                    resId = R.drawable.icon_menu_tf_pressed;
                } else if (playmedium.toUpperCase().equals("EXTERNAL_USB")) {
                    resId = R.drawable.icon_source_type_usb;
                } else if (deviceInfo.isSpotifyPlay()) {
                    resId = R.drawable.spotify_logo;
                } else if (IPlayQueueTypeImpl.isExtALIRPC(playmedium)) {
                    resId = R.drawable.icon_source_type_alirpc;
                } else if (playmedium.toUpperCase().equals("ALEXA_PANDORA")) {
                    resId = R.drawable.sourcemanage_sourcehome_pandora_026;
                } else if (playmedium.toUpperCase().equals("RCA".toUpperCase())) {
                    resId = R.drawable.icon_menu_rcaf_muzo2;
                } else if (playmedium.toUpperCase().equals("CO_AXIAL")) {
                    resId = R.drawable.sourcemanage_sourcehome_037_selected;
                } else if (playmedium.toUpperCase().equals("SECOND_CO_AXIAL")) {
                    resId = R.drawable.sourcemanage_sourcehome_037_selected;
                } else if (playmedium.toUpperCase().equals("XLR".toUpperCase())) {
                    resId = R.drawable.sourcemanage_sourcehome_035_selected;
                } else if (playmedium.toUpperCase().equals("HDMI".toUpperCase())) {
                    resId = R.drawable.sourcemanage_sourcehome_043_selected;
                } else if (playmedium.toUpperCase().equals("CD".toUpperCase())) {
                    resId = R.drawable.sourcemanage_sourcehome_047_selected;
                }
            }
        }
        return resId;

    }

    /**
     * SHOW_DEFAULT: round cover and ring with both shadow layers; the square cover is hidden.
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
     * SHOW_CUSTOM1: square cover with both shadow layers; the round views are hidden.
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
     * SHOW_CUSTOM2: square cover only, with the shadow layers hidden as well.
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
     * Round cover and ring without shadows, recorded as SHOW_DEFAULT so that cover loads and
     * rotation target the round view.
     */
    private void setShowCustom3() {
        displayStyle = SHOW_DEFAULT;
        vshadow.setVisibility(View.GONE);
        vshadowPercent.setVisibility(View.GONE);
        vimg_border.setVisibility(View.VISIBLE);
        vimg_album.setVisibility(View.VISIBLE);
        vimg_album_rect1.setVisibility(View.GONE);
    }

    /**
     * Inner round cover with shadows but no ring, also recorded as SHOW_DEFAULT.
     */
    private void setShowCustom4() {
        displayStyle = SHOW_DEFAULT;
        vshadow.setVisibility(View.VISIBLE);
        vshadowPercent.setVisibility(View.VISIBLE);
        vimg_border.setVisibility(View.GONE);
        vimg_album.setVisibility(View.VISIBLE);
        vimg_album_rect1.setVisibility(View.GONE);
    }

    /**
     * Only the first call after a real cover request does any work, because requestCover is what
     * clears bshowDefault. currImageUrl is emptied so the next real URL, even the previous one,
     * loads again. The target follows displayStyle as in requestCover; at -1 only vshadow is
     * reset.
     */
    private void showDefCover() {

        if (bshowDefault) {
            return;
        }
        bshowDefault = true;
        currImageUrl = "";

        LogsUtil.i("BasePlayView", "showDefCover");
        ImageView target = null;
        switch (displayStyle) {
            case SHOW_DEFAULT:
                target = vimg_album;
                break;
            case SHOW_CUSTOM1:
            case SHOW_CUSTOM2:
                target = vimg_album_rect1;
                break;
        }
        final ImageView finalTarget = target;
        uihd.post(new Runnable() {
            @Override
            public void run() {
                if (finalTarget != null) {
                    finalTarget.setImageResource(getDefaultAlbumImage());
                }
                int resId = getDefaultBlur();
                BigPictureLoader.loadImage(vshadow, getActivity(), resId);

            }
        });

        notifyUpdateBlurBackground(null);
    }

    /**
     * Returns a fixed resource; the device lookup does not affect the result.
     */
    public int getDefaultBlur() {
        int resId = com.quavorio.bar.app.R.drawable.launchflow_launchimage_001_an;
        getDeviceInfoExt();
        return resId;
    }

    /**
     * Default cover for empty or failed loads: a separate image while isSpotifyPlay is true,
     * otherwise the standard one, and the standard one as well without device info.
     */
    public int getDefaultAlbumImage() {
        int resId = com.quavorio.bar.app.R.drawable.audioplay_playhome_001;

        DeviceInfoExt deviceInfo = getDeviceInfoExt();
        if (deviceInfo == null) {
            return resId;
        }

        if (isSpotifyPlay()) {
            resId = R.drawable.audioplay_playhome_001_spotify;
        }

        return resId;
    }


    /**
     * Takes the intrinsic size, capped by the bitmap's real size, and scales it to the requested
     * size. Example: a 200×100 bitmap resized to 100×100 uses factors 0.5 and 1.0. The drawable
     * must be a BitmapDrawable, or the cast throws ClassCastException.
     */
    private Drawable changeDrawableAboutSize(Drawable drawable, int newwidth, int newHeight) {
        if (drawable == null) {
            return null;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap oldBitmap = ((BitmapDrawable) drawable).getBitmap();
        if (oldBitmap == null) {
            return null;
        }
        width = width > oldBitmap.getWidth() ? oldBitmap.getWidth() : width;
        height = height > oldBitmap.getHeight() ? oldBitmap.getHeight() : height;
        Matrix matrix = new Matrix();
        matrix.postScale((float) newwidth / width, (float) newHeight / height);
        Bitmap bitmap = Bitmap.createBitmap(oldBitmap, 0, 0, width, height, matrix, true);

        return new BitmapDrawable(null, bitmap);
    }


    /**
     * Posts the rotation to uihd and applies it to both round views, each checked for null. Type
     * values other than the four constants do nothing.
     */
    private void setRotateViewType(final int type) {
        // only the round cover rotates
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
     * Callbacks from VolumeSeekListenerImpl on the seek bar. onSeekStart decides, for the whole
     * drag, whether the bar drives one device or opens the group dialog; the other callbacks
     * return early while isTouchMultiDevEvent is set.
     */
    ISendVolumeListener mSendVolumeListener = new ISendVolumeListener() {

        @Override
        public void sendVolume(int seekProgress) {
            if (isTouchMultiDevEvent) {
                return;
            }
            sendVolumeToDevice(seekProgress);
        }

        // After a drag, restarts the device's volume delay timer with setRefreshTime(false) and
        // tells other views to redraw through an app-wide broadcast.
        @Override
        public void onSeekStop() {
            if (isTouchMultiDevEvent) {
                return;
            }
            final DeviceItem deviceItem = getCurrentDevic();
            if (deviceItem != null) {
                deviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(false);
                deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }
            ZentaliaApplication.me.sendBroadcast(new Intent("Action_Update_DragUI_All"));
        }

        // Resets the flag only when device properties exist; without them, the previous drag's
        // value stays. With slaves, the flag is set and the group volume dialog opens, unless
        // MultiDeviceItemsHelper already shows one.
        @Override
        public void onSeekStart() {

            DeviceProperty nowDevice = getDeviceStatus();
            if (nowDevice == null)
                return;
            isTouchMultiDevEvent = false;
            List<DeviceItem> deviceArray = WASlaveListDeviceManager.me().getSlaveDevicesByDeviceUUID(nowDevice.uuid);
            if (deviceArray != null && deviceArray.size() > 0) {
                // grouped devices use the group volume dialog instead of the seek bar
                isTouchMultiDevEvent = true;
                if (!MultiDeviceItemsHelper.isShowingDlg()) {
                    DlgOperateGroupDevice.OperateItemParam itemParam = new DlgOperateGroupDevice.OperateItemParam();
                    itemParam.type = DlgOperateGroupDevice.GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP;
                    MultiDeviceItemsHelper.clickGroupVolume(getActivity(), ZentaliaApplication.me.CurrentDevice, itemParam);
                }
            }
        }

        // Each step marks the timer with setRefreshTime(true) and restarts it.
        @Override
        public void onSeekChanged() {

            if (isTouchMultiDevEvent) {
                return;
            }

            DeviceItem deviceItem = getCurrentDevic();
            if (deviceItem != null) {
                deviceItem.devInfoExt.mVolumeDelayedTimer.setRefreshTime(true);
                deviceItem.devInfoExt.mVolumeDelayedTimer.updateStartTime();
            }

        }

    };

    /**
     * A master writes the new value locally to each slave that findSlaveDeviceByRouter returns and
     * posts one setSlaveVolume per slave, then sets its own volume locally and over DLNA. Example:
     * a master with two slaves and the slider at 30 ends with 30 on all three devices. A
     * non-master sends only its own volume, and only while isWifiConnectAP is false.
     */
    private void sendVolumeToDevice(final int slaveVolume) {
        final DeviceItem currentDevice = getCurrentDevic();
        if (currentDevice == null) {
            return;
        }
        final DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
        int currentVol = currentDevice.devInfoExt.getDlnaCurrentVolume();
        if (currentDevice.pendSlave.equals("master")) {
            List<DeviceItem> deviceItems = WASlaveListDeviceManager.me().findSlaveDeviceByRouter(currentDevice.uuid);
            for (final DeviceItem slaveDevice : deviceItems) {
                currentVol = slaveDevice.devInfoExt.getDlnaCurrentVolume();
                slaveDevice.devInfoExt.setDlnaCurrentVolumeByLocal(slaveVolume);
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        SlaveDeviceAction.setSlaveVolume(currentDevice, slaveDevice, slaveVolume);
                    }
                });
            }
            currentDevice.devInfoExt.setDlnaCurrentVolumeByLocal(slaveVolume);

            if (provider != null) {
                provider.makeDlnaSetVolume(slaveVolume);
            }

        } else if (!ZentaliaApplication.me.isWifiConnectAP) {
            currentDevice.devInfoExt.setDlnaCurrentVolumeByLocal(slaveVolume);
            if (provider != null) {
                provider.makeDlnaSetVolume(slaveVolume);
            }
        }
    }

    /**
     * Set in onSeekStart when the device has slaves. It makes the other seek callbacks return
     * early for the rest of that drag.
     */
    boolean isTouchMultiDevEvent = false;

    private void setFavoriteVisible(int visibility) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(DlnaServiceProvider.FixVolumeEvent event) {
    }

    /**
     * Palette generates asynchronously and calls back with the swatches. The first present of
     * vibrant, dark vibrant, muted and dark muted colors vshadow, and color_gray is used
     * otherwise. -1 marks no swatch, so an opaque white swatch, which is -1 as an int, also falls
     * back to gray. The shadow overlay image is set in either case.
     */
    public void getBitmapColor(Bitmap bmp) {
        Palette.from(bmp).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                Palette.Swatch viber = palette.getVibrantSwatch();
                Palette.Swatch diber = palette.getDarkVibrantSwatch();
                Palette.Swatch muted = palette.getMutedSwatch();
                Palette.Swatch dmuted = palette.getDarkMutedSwatch();

                int colors = -1;
                //获取到充满活力的样本
                if (viber != null) {
                    colors = viber.getRgb();
                } else if (diber != null) {
                    colors = diber.getRgb();
                } else if (muted != null) {
                    colors = muted.getRgb();
                } else if (dmuted != null) {
                    colors = dmuted.getRgb();
                }
                if (colors != -1) {
                    if (vshadow != null) {
                        vshadow.setBackgroundColor(colors);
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
     * Tints the more-options icon. When the button is disabled, only the normal color switches to
     * the disabled color, so a press still shows the pressed color.
     */
    private void updateMoreBtn() {
        if (vsongoperate != null) {
            Drawable drawable = ZentaliaApplication.me.getResources().getDrawable(R.drawable
                    .plyctrl_more_btn_muzo2_new);
            int colorNormal = GlobalUIConfig.color_playctrl_btn_normal;
            int colorDown = GlobalUIConfig.color_playctrl_btn_press;
            if (!vsongoperate.isEnabled()) {
                colorNormal = GlobalUIConfig.color_btn_disable;
            }
            ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(colorNormal, colorDown);
            if (colorStateList != null) {
                drawable = SkinResourcesUtils.getTintListDrawable(drawable, colorStateList);
            }
            vsongoperate.setImageDrawable(drawable);
        }
    }
}
