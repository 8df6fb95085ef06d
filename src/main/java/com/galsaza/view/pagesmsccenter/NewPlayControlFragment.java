/*
 * Draws the full-screen playback page for the selected device and turns button, seek-bar and swipe
 * input into commands on the current DLNA service provider. Device state reaches it by four paths:
 * a broadcast receiver registered in onResume, the Observer update() fed by AlbumMetadataUpdater
 * and PlayMoreOption, EventBus events, and setUserVisibleHint. Most of these end in updateUIAll,
 * which either hands the page to the SDK helper or runs the per-part update methods in a fixed
 * order. Every reader shares the DeviceInfoExt from getDeviceInfoExt, whose delayed timers and
 * local setters let a user action show at once, before the device confirms it. onCreateView must
 * run initView before bindSlots and initUtils, because those two dereference the views initView
 * looks up, and callback results reach the views by being posted to the uihd handler.
 */
package com.galsaza.view.pagesmsccenter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.cpiz.android.bubbleview.BubblePopupWindow;
import com.cpiz.android.bubbleview.BubbleTextView;
import com.cpiz.android.bubbleview.RelativePos;
import com.zentalia.lpmscalmradioui.view.CustomVideoView;
import com.views.view.CircleImageView;
import com.galsaza.R;
import com.galsaza.action.AlbumInfoAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.lpmsdblib.view.PopPlayOnAnotherDevice;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.albuminfo.AlbumMetadataUpdater;
import com.galsaza.model.playviewmore.PlayMoreOption;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.WASlaveListDeviceManager;
import com.galsaza.service.delayvolume.ISendVolumeListener;
import com.galsaza.utils.MultiDeviceItemsHelper;
import com.galsaza.view.dlg.DlgOperateGroupDevice;
import com.galsaza.view.dlg.DlgPlayViewMore;

import java.util.List;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import com.zentalia.app.LPMSConfig;
import com.zentalia.linkplayamazonmusicsdk.LPMSAmazonMusicManager;
import com.zentalia.lpmscalmradio.utils.CalmRadioVideoManager;
import com.zalsabex.SkinResourcesID;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.action.lpmslib.newtidal.LPMSTidalAction;
import com.galsaza.model.AlbumInfo;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.UserPhoneInfo;
import config.GlobalUIConfig;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;
import com.galsaza.action.lpmslib.calmradio.LPMSCalmRadioAction;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.model.GuiBehavior;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.util.Patterns;
import android.webkit.URLUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zentalia.linkplayamazonmusicsdk.callback.LPAMResultCallback;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.utils.LPMSCommonUtils;
import com.galsaza.utils.ViewUtil;
import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import com.galsaza.action.SlaveDeviceAction;
import com.galsaza.service.delayvolume.VolumeSeekListenerImpl;
import android.app.Dialog;
import com.galsaza.model.DoubanAlbumInfo;
import com.galsaza.view.dlg.DlgLinkWarning;
import com.zentalia.app.glide.XGlide;
import com.zentalia.callback.LoadingCallback;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.view.pagesmsccontent.musicttpod.BigPictureLoader;
import com.galsaza.model.albuminfo.MessageAlbumObject;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.playviewmore.MessageMoreObject;
import com.galsaza.model.rightfrag_obervable.MessageDataItem;
import com.galsaza.utils.devmanager.LPDeviceManagerUtil;
import java.util.Observable;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueType;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import androidx.palette.graphics.Palette;
import com.views.view.images.FastBlur;
import com.galsaza.action.AppFirstTimeSessions;

/**
 * Registered as an Observer with two singletons in onCreate, so update() below receives both album
 * metadata messages and the more-options message; both registrations last until onDestroy, not
 * only while the page is in the foreground.
 */
public class NewPlayControlFragment extends BasePlayView implements IInitView, Observer {

    private static final String LOG_TAG = "NewPlayControlFragment";

    /**
     * Root of the inflated layout, kept for the whole fragment lifetime so a repeated onCreateView
     * hands back the same hierarchy instead of inflating a new one.
     */
    private View cview;
    private ImageView vfavorite, vsonglist, volumebar;
    private ImageView vsongoperate, vshadowPercent;
    private TextView vquality = null;
    /**
     * Bubble popup built in initView around mBubbleTextView; it is set to cancel itself 5000 ms
     * after it is shown.
     */
    private BubblePopupWindow mBubblePopupWindow;
    private BubbleTextView mBubbleTextView;
    /**
     * When true, each cover that finishes loading is also passed to getBitmapColor so the shadow
     * background takes a colour from the artwork; updateThemeMEMO sets it to false.
     */
    private boolean bBlurBg = true;
    /**
     * Created in onCreate with the activity and set to null in onDestroy; the more-options click
     * in vsongCtrlListener and the dismiss listener added in bindSlots both use it.
     */
    DlgPlayViewMore dlgPlayViewMore;

    int localRefreshTime = 0;

    /**
     * Anchor for the bubble popup; initView sets its vertical relation to 2, and the two margins
     * below stay 0.
     */
    private RelativePos mRelativePos = new RelativePos(0, 0);
    private int mMarginH = 0;
    private int mMarginV = 0;

    private ImageView prime_thumb_down, prime_thumb_up;
    /**
     * Static, so one value is shared by every instance and can be read without one; updateUIAll
     * sets it only in its non-SDK branch, to whether the track source equals "Prime" exactly, and
     * no code here resets it otherwise.
     */
    public static boolean isPlayPrime = false;
    private Button btn_brand;

    /**
     * Registers with both observables and with EventBus before any view exists; onDestroy undoes
     * the same three registrations. Creating albumAction and reading resources here means they
     * exist before onCreateView calls initView and the theme code that uses mResources.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlbumMetadataUpdater.me().addObserver(this);
        PlayMoreOption.getInstance().addObserver(this);
        albumAction = new AlbumInfoAction();
        mResources = ZentaliaApplication.me.getResources();
        dlgPlayViewMore = new DlgPlayViewMore(getActivity());
        // EventBus throws when a subscriber registers twice, which is why onResume checks
        // isRegistered before registering again; after the first onPause the bus registration
        // follows foreground visibility.
        EventBus.getDefault().register(this);
        LogsUtil.i("UI", "page=" + this.getClass().getSimpleName() + ":onCreate");
    }

    /**
     * Removing the observers stops the singletons from calling update() on a destroyed fragment;
     * setting dlgPlayViewMore to null makes the dismiss listener's null check skip
     * stopCutDownTime.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        AlbumMetadataUpdater.me().deleteObserver(this);
        PlayMoreOption.getInstance().deleteObserver(this);
        dlgPlayViewMore = null;
    }

    /**
     * When cview already exists it is detached from its old parent first, because a View may have
     * only one parent and adding an attached view again throws IllegalStateException. The three
     * init calls run on every call, reuse included, so listeners are set again and a fresh
     * one-shot layout listener is added each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            // Inflating with a null parent means the root element's layout_ attributes are not
            // turned into layout params here; the container supplies params when the returned view
            // is attached.
            cview = inflater.inflate(com.quavorio.bar.app.R.layout.frag_play_control_new_muzo2_new, null);
        } else {
            if (cview.getParent() != null) {
                ((ViewGroup) cview.getParent()).removeView(cview);
            }
        }
        initView();
        bindSlots();
        initUtils();
        return cview;
    }

    private LinearLayout vcontent;
    private Button vcollapse;
    private View vvolbox;

    private RelativeLayout rl_images = null;
    private CircleImageView vimg_border = null;
    private CircleImageView vimg_album = null;
    private ImageView vimg_album_rect1 = null;
    private TextView vtitle, vsongname, vsongsingername;
    private ImageView vsource, vsubsource, vsongmode, vsongprev, vsongplay, vsongnext;
    private ImageView vshadow, vsongmore;
    private RelativeLayout vtime_layout, vdevice_select_volbox, vfixed_volume;
    private SeekBar vvolseeker, vtimeseeker;
    private TextView mMusicQuality;
    private TextView vtimetick, vtimetotal, vtimeremaintotal;
    private ImageView iv_atmos;
    private ImageView vSrc;
    /**
     * Last rating URI read from a "Prime" track's metadata; updateViewThumbStatus returns early
     * when the new URI equals it, so the rating lookup runs once per distinct URI rather than on
     * every redraw.
     */
    private String mAMRatingURl;
    /**
     * Background video view; updateUIAll shows and loops it only for track sources ending in
     * "CalmRadio" and hides it for every other source it draws itself.
     */
    private CustomVideoView mVideoBG;

    /**
     * Re-registers for EventBus and the local broadcasts, clears the play-button hold-back and
     * redraws everything, so a page that returns after a pause shows current state even though
     * broadcasts sent while it was unregistered never arrived.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (isRegsited == false) {
            IntentFilter myIntentFilter = new IntentFilter();
            // These action strings must match the senders character for character, including the
            // trailing and repeated spaces in several of them; trimming or retyping one would
            // silently stop that broadcast from arriving.
            myIntentFilter.addAction("play medium update ");
            myIntentFilter.addAction("volume update ");
            myIntentFilter.addAction("album info update ");
            myIntentFilter.addAction("album cover update ");
            myIntentFilter.addAction("tracksource update ");
            myIntentFilter.addAction("total time update ");
            myIntentFilter.addAction("tick time update ");
            myIntentFilter.addAction("play status update");
            myIntentFilter.addAction("play mode update ");
            myIntentFilter.addAction("alias   update");
            myIntentFilter.addAction("all status   update");
            myIntentFilter.addAction("mute update ");
            myIntentFilter.addAction("play controller volume bar hide");
            myIntentFilter.addAction("volume button open and update infos");
            myIntentFilter.addAction("alexa pandora skip limit");

            // From API 33 the three-argument overload marks the receiver as not exported, so other
            // apps cannot deliver these actions to it; lower API levels only have the two-argument
            // form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getActivity().registerReceiver(songcast, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(songcast, myIntentFilter);
            }

            // Guards against registering the same receiver twice; onPause clears it after
            // unregistering, and it matters there because unregisterReceiver throws
            // IllegalArgumentException for a receiver that is not registered.
            isRegsited = true;
        }

        // Clearing the click flag and its timestamp lets the updateViewPlayStatus call inside
        // updateUIAll draw the device's status instead of being held back by a click made before
        // the pause.
        bUserClick = false;
        updateStartPlayStatusTime = 0;

        updateUIAll();

    }

    /**
     * Stops broadcast and EventBus delivery while the page is not in the foreground; the Observer
     * registrations stay in place, so update() can still fire and post work to uihd until
     * onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (isRegsited) {
            getActivity().unregisterReceiver(songcast);
            isRegsited = false;
        }
    }

    private static final int ROTATE_TYPE_START = 1;
    private static final int ROTATE_TYPE_PAUSE = 2;
    private static final int ROTATE_TYPE_STOP = 3;
    private static final int ROTATE_TYPE_RESET = 4;

    private static final int SHOW_DEFAULT = 0;
    private static final int SHOW_CUSTOM1 = 1;
    private static final int SHOW_CUSTOM2 = 2;
    private static final int SHOW_CUSTOM3 = 3;
    /**
     * Chooses which image view receives cover art: 0 is the circular album view, 1 and 2 the
     * rectangular one. It stays -1 until a show* method runs; with -1 requestCover,
     * updateSongCover and showDefCover pick no target and only the shadow or listeners are
     * updated.
     */
    private int displayStyle = -1;


    private AlbumInfoAction albumAction;
    Resources mResources = null;
    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the fragment; the code only posts runnables to it, and handleMessage adds nothing
     * beyond the superclass.
     */
    Handler uihd = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private final int refresh_1 = 1;
    private final int refresh_2 = 2;


    /**
     * Works in two stages. The first stage handles the skip-limit hint and the volume-bar,
     * volume-button and mute actions without needing device info. Every other action needs
     * getDeviceInfoExt to be non-null and then redraws only the seek row for tick updates, only
     * the volume for volume updates, or the whole page for anything else.
     */
    BroadcastReceiver songcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Only hints whose uuid equals the current device's are shown. The hint may be JSON
            // with a type field; if parsing fails updateType stays empty and the raw hint is
            // toasted. A hint such as {"type":"webvtt"} upper-cases to WEBVTT and is not shown.
            // This branch has no return, so afterwards the action also reaches the full redraw
            // below.
            if (action.equals("alexa pandora skip limit")) {
                DeviceItem device = ZentaliaApplication.me.CurrentDevice;
                String skip_limit_hint = intent.getStringExtra("skip_limit_hint");
                String gotodeviceId = intent.getStringExtra("uuid");
                if (gotodeviceId != null && device != null && gotodeviceId.equals(device.uuid)) {
                    if (!TextUtils.isEmpty(skip_limit_hint)) {
                        String updateType = "";
                        try {
                            JSONObject jsonObject = new JSONObject(skip_limit_hint);
                            if (jsonObject.has("type")) {
                                updateType = jsonObject.getString("type");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (!TextUtils.equals("WEBVTT", updateType.toUpperCase())) {
                            ZentaliaApplication.me.toastMessage(getActivity(), true, skip_limit_hint);
                        }

                    }
                }
            } else if (action.equals("play controller volume bar hide")) {
                changeCoverPositionByCoverClick();
                return;
            } else if (action.equals("volume button open and update infos")) {

                // Returning here with no action keeps this broadcast from falling through to the
                // full redraw.
                return;
            } else if (action.equals("mute update ")) {
                // Only the mute icon changes; updateVolumeMuteStatus accepts null device info and
                // then draws the unmuted icon.
                updateVolumeMuteStatus(getDeviceInfoExt());
                return;
            }

            // Every remaining action needs device info; without it the broadcast is dropped with
            // no redraw at all.
            DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
            if (deviceInfoExt == null)
                return;

            if (action.equals("tick time update ")) {
                updateSeektime(deviceInfoExt);
            } else if (action.equals("volume update ")) {
                updateCurrentVolume(deviceInfoExt);
            } else {
                updateUIAll();
            }

        }
    };

    boolean isRegsited = false;

    long autoTimer = 0;
    /**
     * Together with bUserClick this holds back device-reported play status for 2000 ms after a
     * play or pause click; updateViewPlayStatus shows the timing with numbers.
     */
    private long updateStartPlayStatusTime = 0;
    private boolean bUserClick = false;
    /**
     * Built in updateViewThumbStatus as mAMRatingURl followed by the first result's rating URI; it
     * is both the target passed to sendThumbStatus and the SharedPreferences key for the locally
     * saved thumb state.
     */
    private String gotoRatingUrl = "";

    /**
     * One of "thumbs_up", "thumbs_down" or "neutral" once a lookup or click has succeeded, empty
     * before that; the two thumb click handlers pick the next state to send from it.
     */
    private String thumbStatus = "";

    /**
     * Consumes every touch, so touches on the volume panel it is attached to in bindSlots do not
     * reach the views underneath.
     */
    View.OnTouchListener viewTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    };

    /**
     * Toggles the volume panel. Pending hide tasks are removed first so an older timer cannot
     * close a panel that was just reopened; showing the panel schedules volumeTask to hide it
     * again 5000 ms later. A panel in INVISIBLE state matches neither branch and is left
     * untouched.
     */
    private void changeCoverPosition() {
        uihd.removeCallbacks(volumeTask);
        if (vvolbox.getVisibility() == View.VISIBLE) {
            vvolbox.setVisibility(View.GONE);
            updateVolumeBtnTheme(R.drawable.select_icon_playtrl_cvtmore_vol_main);
        } else if (vvolbox.getVisibility() == View.GONE) {
            vvolbox.setVisibility(View.VISIBLE);
            updateVolumeBtnTheme(R.drawable.select_icon_playtrl_cvtmore_vol_highlighted);
            uihd.postDelayed(volumeTask, 5 * 1000L);
        }
    }

    /**
     * When the page becomes visible the full redraw is posted to uihd 200 ms later instead of
     * running inline; the cover-click hook below runs on every call, visible or not.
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
            }, 200L);
        }
        changeCoverPositionByCoverClick();
    }

    /**
     * Hides the volume panel and restores the normal volume icon; changeCoverPosition schedules it
     * 5000 ms after showing the panel.
     */
    Runnable volumeTask = new Runnable() {
        @Override
        public void run() {
            vvolbox.setVisibility(View.GONE);
            updateVolumeBtnTheme(R.drawable.select_icon_playtrl_cvtmore_vol_main);
        }
    };


    /**
     * True while the current volume drag belongs to a grouped device. onSeekStart decides it at
     * the start of each drag, and while it is true sendVolume, onSeekChanged and onSeekStop return
     * at once, so dragging on a master with slaves opens the group volume dialog instead of
     * sending any volume. The listener below is handed to VolumeSeekListenerImpl in bindSlots.
     */
    boolean isTouchMultiDevEvent = false;
    //---About Slave Device
    ISendVolumeListener mSendVolumeListener = new ISendVolumeListener() {
        // Forwards the dragged value to sendVolumeToDevice, which stores it locally and sends it
        // to the device and, for a master, to each slave.
        @Override
        public void sendVolume(int targetVolumeVal) {
            if (isTouchMultiDevEvent) return;
            sendVolumeToDevice(targetVolumeVal);

        }

        // Clears the volume timer's refresh flag and restarts its start time, the reverse of
        // onSeekChanged, then broadcasts Action_Update_DragUI_All through the application context
        // so other listeners can redraw.
        @Override
        public void onSeekStop() {
            if (isTouchMultiDevEvent) return;
            if (getDeviceInfoExt() != null) {
                getDeviceInfoExt().mVolumeDelayedTimer.setRefreshTime(false);
                getDeviceInfoExt().mVolumeDelayedTimer.updateStartTime();
            }
            ZentaliaApplication.me.sendBroadcast(new Intent("Action_Update_DragUI_All"));
        }

        // The group flag is reset at the start of every drag, so a device that lost its slaves
        // since the last drag sends volume again; without device status the flag keeps its old
        // value.
        @Override
        public void onSeekStart() {
            DeviceProperty deviceProperty = getDeviceStatus();
            if (deviceProperty == null)
                return;
            isTouchMultiDevEvent = false;
            List<DeviceItem> slaveList = WASlaveListDeviceManager.me().getSlaveDevicesByDeviceUUID(deviceProperty.uuid);
            if (slaveList != null && slaveList.size() > 0) {
                isTouchMultiDevEvent = true;

                // When a group dialog is already open no second one is opened, but the flag stays
                // true so this drag still sends nothing.
                if (MultiDeviceItemsHelper.isShowingDlg()) return;

                DlgOperateGroupDevice.OperateItemParam operateItemParam = new DlgOperateGroupDevice.OperateItemParam();
                operateItemParam.type = DlgOperateGroupDevice.GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP;

                MultiDeviceItemsHelper.clickGroupVolume(getActivity(), ZentaliaApplication.me.CurrentDevice, operateItemParam);
            }
        }

        // Sets the volume timer's refresh flag and restarts its start time on each change;
        // onSeekStop clears the flag when the drag ends.
        @Override
        public void onSeekChanged() {
            if (isTouchMultiDevEvent) return;
            if (getDeviceInfoExt() != null) {
                getDeviceInfoExt().mVolumeDelayedTimer.setRefreshTime(true);
                getDeviceInfoExt().mVolumeDelayedTimer.updateStartTime();
            }
        }
    };

    /**
     * False while the user holds the time seek bar; updateSeektime then leaves progress and the
     * tick label alone so incoming positions do not move the thumb under the finger.
     */
    private boolean shouldUpdateTickTime = true;

    /**
     * Drag lifecycle for the time bar: onStartTrackingTouch pauses tick updates,
     * onStopTrackingTouch sends the seek and resumes them; onProgressChanged is left empty, so
     * labels do not follow the thumb during the drag.
     */
    SeekBar.OnSeekBarChangeListener timeSeekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // A max of 0 means no known duration, so releasing the bar sends nothing.
            if (seekBar.getMax() == 0)
                return;
            // Read once so the command, the labels and the locally stored tick all use the same
            // value.
            final long updatedTime = vtimeseeker.getProgress();

            LogsUtil.i("MUZO-UI", "NewPlayControlFragment update onStopTrackingTouch: " + updatedTime);
            try {
                DlnaServiceProvider serviceProvider = ZentaliaApplication.me.getCurrentServiceProvider();
                // With max 240, dropping the thumb at 240 calls makeDlnaNext while dropping it at
                // 239 calls makeDlnaSeek with 239; a missing provider skips both but the finally
                // block below still runs.
                if (serviceProvider != null) {
                    // seeking to the very end skips to the next track
                    if (updatedTime == vtimeseeker.getMax() && updatedTime != 0)
                        serviceProvider.makeDlnaNext();
                    else
                        serviceProvider.makeDlnaSeek((int) updatedTime);
                    // The provider's ignore-refresh pair is called after either command, the same
                    // pair onStartTrackingTouch calls when the drag begins.
                    serviceProvider.ignoreRefreshPlayStatus();
                    serviceProvider.ignoreRefreshGetPosition();
                }
            } catch (Exception e) {
                // the local UI is updated below regardless
            } finally {
                // update UI
                updateTimeTick(updatedTime);
                // This block runs whether or not a provider exists and even when the command
                // threw, so the labels show the dropped position, tick updates resume, and the new
                // tick is stored locally through setDlnaTickTimeByLocal with the auto timer
                // restarted and both progress timers' refresh flags cleared.
                DeviceInfoExt deviceInfoExt = getDeviceInfoExt();

                enableUpdateTimeTime(true);
                if (deviceInfoExt != null) {
                    deviceInfoExt.setDlnaTickTimeByLocal(updatedTime);
                    deviceInfoExt.mProgressAutoDelayedTimer.updateStartTime();
                    deviceInfoExt.mProgressAutoDelayedTimer.setRefreshTime(false);
                    deviceInfoExt.mProgressDelayedTimer.setRefreshTime(false);
                }
            }

        }

        // Pauses tick updates first, then calls the provider's ignore-refresh pair and sets both
        // progress timers' refresh flags; without a provider only the pause happens.
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            enableUpdateTimeTime(false);
            DlnaServiceProvider serviceProvider = ZentaliaApplication.me.getCurrentServiceProvider();
            if (serviceProvider != null) {
                serviceProvider.ignoreRefreshPlayStatus();
                serviceProvider.ignoreRefreshGetPosition();
                DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
                if (deviceInfoExt != null) {
                    deviceInfoExt.mProgressDelayedTimer.setRefreshTime(true);
                    deviceInfoExt.mProgressAutoDelayedTimer.setRefreshTime(true);
                }
            }
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }
    };

    /**
     * Debounce for the song list button: with clicks at 0 ms, 600 ms and 1200 ms only the first
     * and the third open the list, since each opening stores its own time.
     */
    long lastClickTime = 0;

    /**
     * One listener shared by every control, dispatching on view identity.
     */
    View.OnClickListener vsongCtrlListener = new View.OnClickListener() {

        @Override

        public void onClick(View v) {
            // Returns before the dispatch when there is no current device, so in that state even
            // the collapse button does nothing.
            DeviceItem deviceItem = getCurrentDevic();
            if (deviceItem == null) {
                return;
            }
            if (v == null) {
                return;
            } else if (v == vsongmode) {
                ClickSongModeBtn();
            }
            else if (v == vsongprev) {
                ClickPrevBtn();
            }
            else if (v == vsongnext) {
                ClickNextBtn();
            } else if (v == vsongmore) {
                changePlayModeRight();
            } else if (v == volumebar) {
                onClickMuteBtn();
            } else if (v == mMusicQuality) {
                return;
            } else if (v == vcontent) {
                changeCoverPositionByCoverClick();
            }
            else if (v == vsongplay) {
                ClickPlayBtn();
            } else if (v == btn_brand) {
                if (ZentaliaApplication.me.mSDKHelper.isMusicContentPagersActivity(getActivity()))
                    ZentaliaApplication.me.mSDKHelper.openMenu(getActivity(), true);

            } else if (v == vsonglist) {
                if (System.currentTimeMillis() - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis();
                    Intent intent = new Intent(getActivity(), CurrPlayListActivity.class);
                    startActivity(intent);
                }

            }
            // add favorite click
            else if (v == vfavorite) {
                ClickFavoriteBtn();
                return;
            } else if (v == vcollapse) {
                getActivity().finish();
                return;
            } else if (v == vtitle) {
                PopPlayOnAnotherDevice.show(NewPlayControlFragment.this);
                return;
            } else if (v == vSrc) {
                return;
            } else if (v == vsongoperate) {
                // The extra true argument is passed only while the thumb-up button is visible,
                // which updateViewThumbStatus allows only for a "Prime" track with a valid rating
                // URL.
                if (prime_thumb_up.getVisibility() == View.VISIBLE) {
                    dlgPlayViewMore.getUserInfo(getActivity(), cview, true);
                } else {
                    dlgPlayViewMore.getUserInfo(getActivity(), cview);
                }
                return;
            }
        }

    };




    /**
     * Refreshes the whole play view from the current device info, doing nothing without an
     * activity or device info. The branches are checked in order and the first match wins.
     * Alexa/Pandora, TuneIn, iHeartRadio, Spotify and Zentalia radio hand the view over to the SDK
     * helper's changePlayView; only other sources are drawn by this fragment.
     */
    private void updateUIAll() {
        // Posted and delayed callers such as setUserVisibleHint and update() can run after the
        // fragment has left its activity, so this check comes before any view work.
        if (getActivity() == null) return;
        DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) {
            LogsUtil.i("BasePlayView", Second_Tag + " updateUIAll --- deviceInfoExt == null");
            return;
        }

        if (deviceInfoExt.isAlexaOrPandora()) {
            LogsUtil.i("BasePlayView", Second_Tag + " updateUIAll --- isAlexaOrPandora");
            if (ZentaliaApplication.me.mSDKHelper != null) {
                ZentaliaApplication.me.mSDKHelper.changePlayView(getActivity(), deviceInfoExt);
            }
        } else if (deviceInfoExt.isTuneInPlay()) {
            LogsUtil.i("BasePlayView", Second_Tag + " updateUIAll --- isnewTunein");
            if (ZentaliaApplication.me.mSDKHelper != null) {
                ZentaliaApplication.me.mSDKHelper.changePlayView(getActivity(), deviceInfoExt);
            }
        } else if (deviceInfoExt.isNewIHeartRadio()) {
            LogsUtil.i("BasePlayView", Second_Tag + " updateUIAll --- isNewIHeartRadio");
            if (ZentaliaApplication.me.mSDKHelper != null) {
                ZentaliaApplication.me.mSDKHelper.changePlayView(getActivity(), deviceInfoExt);
            }
        } else if (deviceInfoExt.isSpotifyPlay()) {
            LogsUtil.i("BasePlayView", Second_Tag + " updateUIAll --- isSpotifyPlay");
            if (ZentaliaApplication.me.mSDKHelper != null) {
                ZentaliaApplication.me.mSDKHelper.changePlayView(getActivity(), deviceInfoExt);
            }
        } else if (deviceInfoExt.isZentaliaRadioPlay()) {
            LogsUtil.i("BasePlayView", Second_Tag + " updateUIAll --- isZentaliaRadio");
            if (ZentaliaApplication.me.mSDKHelper != null) {
                ZentaliaApplication.me.mSDKHelper.changePlayView(getActivity(), deviceInfoExt);
            }
        } else {
            // Sends the two alias actions so receivers elsewhere on the screen refresh the device
            // name too.
            if (getActivity() != null) {
                getActivity().sendBroadcast(new Intent("ct header alias"));
                getActivity().sendBroadcast(new Intent("bottom alias"));
            }
            // Order matters below: updateAlbumInfo writes the artist line before its setQuality
            // step appends to it, and toggleEnableViews sets every button's enabled state before
            // updateViewPlayMode and updateViewFavoriteStatus read isEnabled to choose tints.
            updateAliasTitle();
            updateAlbumInfo(deviceInfoExt, "onResume");
            updateSeektime(deviceInfoExt);
            updateCurrentVolume(deviceInfoExt);
            toggleEnableViews(deviceInfoExt);
            updateTrackSource(deviceInfoExt);
            updateFlacState(deviceInfoExt);
            updateViewPlayStatus(deviceInfoExt);
            updateShowStyle(deviceInfoExt);
            updateSongCover(deviceInfoExt);
            updateViewPlayMode(deviceInfoExt);
            updateViewFavoriteStatus(deviceInfoExt);
            updateViewThumbStatus(deviceInfoExt);
            // Exact comparison, so a source that merely contains "Prime" leaves the flag false.
            isPlayPrime = deviceInfoExt.getDlnaTrackSource().equals("Prime");
            updateVolumeMuteStatus(getDeviceInfoExt());

            if (deviceInfoExt.isAlexaOrPandora()) {
                vtimeseeker.setEnabled(false);
            }
            // These checks run after toggleEnableViews, which enables the seek bar at its start,
            // so they must stay after it or the bar would end up enabled.
            if (isDeezerFreemium(deviceInfoExt)) {
                disableSeekbar();
            }
            if (deviceInfoExt.isAirPlay()) {
                vtimeseeker.setEnabled(false);
            }

            DeviceItem mItem = ZentaliaApplication.me.CurrentDevice;
            String source = deviceInfoExt.getDlnaTrackSource();
            // For live sources the video starts only when its view is not yet visible, so repeated
            // redraws do not restart it; the prepared listener starts and loops playback. The seek
            // row then becomes a disabled bar labelled Live, and isLiveSource makes updateTimeTick
            // skip these sources so later tick updates keep that label.
            if (source.endsWith("CalmRadio")) {
                String url = CalmRadioVideoManager.getInstance().getSelectedVideoPath();

                if (mVideoBG != null && !TextUtils.isEmpty(url) && mVideoBG.getVisibility() != View.VISIBLE) {
                    mVideoBG.setVisibility(View.VISIBLE);
                    mVideoBG.setVideoPath(url);
                    mVideoBG.setOnPreparedListener(mp -> {
                        mp.start();
                        mp.setLooping(true);
                    });

                    mVideoBG.start();


                }

                // updatePlayMode(int) draws this drawable onto the mode button through
                // updateIconTheme.
                updatePlayMode(com.quavorio.bar.app.R.drawable.selector_podcast_stop_bg_muzo2_new);
                vtimeseeker.setThumb(null);
                vtimetick.setText("Live");
                vtimeseeker.setEnabled(false);
                vtimetotal.setText("");
                vtimeremaintotal.setText("");
            }

            // Other sources only hide the video view; its playback is not stopped here.
            if (!source.endsWith("CalmRadio")) {
                if (mVideoBG != null) {
                    mVideoBG.setVisibility(View.GONE);
                }

            }
            updateMoreBtn();

        }
    }

    /**
     * True only when all three hold: source "Deezer" and medium "STATION-NETWORK", both compared
     * without case, and album info present and reporting freemium. Such tracks get a disabled seek
     * bar in updateUIAll and still show their times in updateSeektime.
     */
    private boolean isDeezerFreemium(DeviceInfoExt deviceInfoExt) {
        return "Deezer".equalsIgnoreCase(
                deviceInfoExt.getDlnaTrackSource())
                && "STATION-NETWORK".equalsIgnoreCase(
                deviceInfoExt.getDlnaPlayMedium())
                && deviceInfoExt.albumInfo != null
                && deviceInfoExt.albumInfo.isFreemium();
    }

    /**
     * Muted means the desired mute value is the string "1". The muted icon is looked up in the
     * skin by name; when that lookup returns -1 the normal icon is used, so muted and unmuted then
     * look the same.
     */
    private void updateVolumeMuteStatus(DeviceInfoExt extGlob) {
        if (extGlob != null && "1".equals(extGlob.getDlnaDesireMute())) {
            int iconID = SkinResourcesID.getDrawableId("icon_mute_channel_vol2");
            if (iconID == -1) {
                updateVolumeBarIconTheme(R.drawable.icon_channel_vol2);
            } else {
                updateVolumeBarIconTheme(iconID);
            }

        } else {
            updateVolumeBarIconTheme(R.drawable.icon_channel_vol2);
        }

    }

    /**
     * A volum_control value of 1 marks fixed volume: the volume bar is disabled and hidden, the
     * volume icon gets the disabled tint and the fixed-volume notice is shown; any other value
     * restores the bar, its thumb and the normal tints. updateVolSeekerStyle runs after setEnabled
     * because it chooses colours from isEnabled.
     */
    private void updateVolumeFixed() {
        DeviceProperty dp = getDeviceStatus();
        if (dp == null) return;
        if (dp.volum_control == 1) {
            if (vvolseeker != null) {
                vvolseeker.setEnabled(false);
                vvolseeker.setVisibility(View.GONE);
                Drawable thumbnail_drawble_disable = SkinResourcesUtils.getSingleTintDrawable("plyctrl_volume_operate_muzo2_new", GlobalUIConfig.color_btn_disable);
                vvolseeker.setThumb(thumbnail_drawble_disable);
                updateVolSeekerStyle();
            }

            if (volumebar != null) {
                int normalColor = GlobalUIConfig.color_btn_disable;
                int pushColor = GlobalUIConfig.color_btn_disable;
                Drawable d = SkinResourcesUtils.getDrawable("icon_channel_vol2");
                ColorStateList csl = SkinResourcesUtils.getBtnClickColorStateList(normalColor, pushColor);
                if (csl != null) {
                    d = SkinResourcesUtils.getTintListDrawable(d, csl);
                }
                volumebar.setImageDrawable(d);

            }
            if (vfixed_volume != null) {
                vfixed_volume.setVisibility(View.VISIBLE);
            }
        } else {

            if (vvolseeker != null) {
                vvolseeker.setVisibility(View.VISIBLE);
                vvolseeker.setEnabled(true);
                Drawable thumbnail_drawble = SkinResourcesUtils.getSingleTintDrawable("plyctrl_volume_operate_muzo2_new", GlobalUIConfig.color_playctrl_btn_normal);
                vvolseeker.setThumb(thumbnail_drawble);
                updateVolSeekerStyle();
            }

            if (volumebar != null) {
                volumebar.setEnabled(true);
                int normolColorInt = GlobalUIConfig.color_playctrl_btn_normal;
                int pushColorInt = GlobalUIConfig.color_playctrl_btn_press;
                Drawable img = SkinResourcesUtils.getDrawable("icon_channel_vol2");
                ColorStateList csl = SkinResourcesUtils.getBtnClickColorStateList(normolColorInt, pushColorInt);
                if (csl != null) {
                    img = SkinResourcesUtils.getTintListDrawable(img, csl);
                }
                volumebar.setImageDrawable(img);

            }
            if (vfixed_volume != null) {
                vfixed_volume.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Shows the device name with a group suffix. The name falls back from Name to ssidName to
     * empty; with slaves the suffix is two spaces, a plus and the count, so a master named Kitchen
     * with 2 slaves reads "Kitchen  +2" and gets the group icon instead of the single-device one.
     * The header's top margin is also set on every call.
     */
    private void updateAliasTitle() {
        if (vtitle == null) return;
        View list = cview.findViewById(com.quavorio.bar.app.R.id.play_view_header);
        LinearLayout.LayoutParams relParams = (LinearLayout.LayoutParams) list.getLayoutParams();
        relParams.topMargin = mResources.getDimensionPixelSize(com.quavorio.bar.app.R.dimen.width_24);
        DeviceItem cDevice = getCurrentDevic();
        if (cDevice == null) {
            vtitle.setText("");
            return;
        }
        String alias = cDevice.Name;
        if (TextUtils.isEmpty(alias)) {
            alias = cDevice.ssidName;
            if (StringUtils.isEmpty(alias)) {
                alias = "";
            }
        }

        String slaves = "";
        Drawable leftDrawable = SkinResourcesUtils.getDrawable("icon_plyctrl_device_muzo2_new_single");
        List<DeviceItem> slaveList = WASlaveListDeviceManager.me().getSlaveDevicesByDeviceUUID(cDevice.uuid);
        if (slaveList != null && slaveList.size() > 0) {
            slaves = "  +" + slaveList.size();
            leftDrawable = SkinResourcesUtils.getDrawable("icon_plyctrl_device_muzo2_new");
        }

        // setCompoundDrawablesRelative draws with the drawable's current bounds, so they are set
        // to its minimum size first; without this the icon would have empty bounds and would not
        // appear.
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        vtitle.setText(alias + slaves);
        vtitle.setCompoundDrawablesRelative(leftDrawable, null, null, null);
    }


    private void setFavoriteVisible(int isVisible) {
        vfavorite.setVisibility(View.GONE);
    }

    /**
     * 1 shows the song list button; 0 and -1 hide it while keeping its space; any other value
     * leaves it as it is.
     */
    private void setSonglistVisible(int isVisible) {
        if (isVisible == 1) {
            vsonglist.setVisibility(View.VISIBLE);
        } else if (isVisible == 0) {
            vsonglist.setVisibility(View.INVISIBLE);
        } else if (isVisible == -1) {
            vsonglist.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Fills the title and artist lines and the source icon's visibility, then calls setQuality,
     * which may append a quality text to the artist line written here. The source icon is hidden
     * when the track source is empty and the medium is empty, UNKNOWN or NONE, and in that case
     * the song list button is disabled too.
     */
    private void updateAlbumInfo(DeviceInfoExt ext, String tag) {


        if (StringUtils.isEmpty(ext.getDlnaTrackSource()) && (StringUtils.isEmpty(ext.getDlnaPlayMedium()) || (ext.getDlnaPlayMedium().equals("UNKNOWN")) || (ext.getDlnaPlayMedium().equals("NONE")))) {
            vsource.setVisibility(View.INVISIBLE);
            setFavoriteVisible(0);
            vsonglist.setEnabled(false);
        } else {
            vsource.setVisibility(View.VISIBLE);
            setFavoriteVisible(1);
        }

        if (ext != null && ext.getDlnaTrackSource().contains("Deezer")) {
            setFavoriteVisible(0);
        }

        // The Atmos icon and the time row visibility depend only on the current device info, so
        // they are refreshed before the text.
        updateAtmosStatus(ext);
        updateTimeLayoutStatus(ext);
        if (vsongname != null) {
            String title = ext.albumInfo.title;
            vsongname.setGravity(Gravity.CENTER);
            // Without a title the line shows a placeholder, replaced by a medium name for
            // BLUETOOTH, EXTERNAL_USB, TV and HDMI; TV and HDMI also start an asynchronous Atmos
            // query whose answer redraws the icon later.
            if (TextUtils.isEmpty(title)) {
                vsongname.setText(SkinResourcesUtils.getString("NewDeviceList_No_Music_Select"));
                String playMedium = ext.getDlnaPlayMedium();
                if (TextUtils.equals(playMedium, "BLUETOOTH"))
                    vsongname.setText(SkinResourcesUtils.getString("content_Bluetooth"));
                else if (TextUtils.equals(playMedium, "EXTERNAL_USB"))
                    vsongname.setText(SkinResourcesUtils.getString("USB"));
                else if (TextUtils.equals(playMedium, "TV")) {
                    vsongname.setText(SkinResourcesUtils.getString("TV"));
                    getAtmosStatus();
                } else if (TextUtils.equals(playMedium, "HDMI")) {
                    vsongname.setText(SkinResourcesUtils.getString("HDMI"));
                    getAtmosStatus();
                }


            } else if (!title.equals(String.valueOf(vsongname.getText()))) {
                // Only reached when the title differs from the text already shown, so an unchanged
                // title is not set again.
                vsongname.setText(title);
            }
        }
        if (vsongsingername != null) {

            String album = ext.albumInfo.album;
            String source = ext.getDlnaTrackSource();
            String ArtistName = ext.albumInfo.artist;
            // For a TuneIn radio source the artist is replaced by a fixed skin label whenever
            // UserPhoneInfo.isLanguageZH() is true.
            if (IPlayQueueTypeImpl.isExtTuneRadio(source) && UserPhoneInfo.isLanguageZH()) {
                ArtistName = SkinResourcesUtils.getString("playview_tunein");
            }
            // Artist and album are joined with a comma: artist A and album B give "A, B", a blank
            // artist gives "B", and a blank album leaves the artist alone.
            if (!TextUtils.isEmpty(album.trim())) {
                if (!TextUtils.isEmpty(ArtistName.trim())) {
                    ArtistName = ArtistName + ", " + album;
                } else {
                    ArtistName = album;
                }
            }

            vsongsingername.setText(TextUtils.isEmpty(ArtistName) ? "" : ArtistName);

        }

        setQuality(ext);
    }

    /**
     * Asks the device at its IP for streaming status. The reply's status field holds a JSON string
     * that is parsed a second time; its is_atmos boolean is stored as "1" or "0" in the current
     * device's album info, and the icon redraw is posted to uihd. Missing fields, parse errors and
     * failures leave the stored value and the icon as they were.
     */
    private void getAtmosStatus() {
        if (getCurrentDevic() == null) return;

        DeviceSettingAction.makeDeviceGetStreamingStatus(getCurrentDevic().IP, new DeviceSettingAction.IDeviceActionCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (!jsonObject.has("status"))
                        return;
                    JSONObject status = new JSONObject(jsonObject.getString("status"));
                    if (!status.has("is_atmos"))
                        return;

                    if (status.getBoolean("is_atmos")) {
                        getCurrentDevic().devInfoExt.albumInfo.atmos = "1";
                    } else {
                        getCurrentDevic().devInfoExt.albumInfo.atmos = "0";
                    }
                    uihd.post(new Runnable() {
                        @Override
                        public void run() {
                            updateAtmosStatus(getCurrentDevic().devInfoExt);
                        }
                    });
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Throwable error) {

            }
        });

    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift when Atmos
     * turns on or off.
     */
    private void updateAtmosStatus(DeviceInfoExt ext) {
        if (iv_atmos == null)
            return;

        iv_atmos.setImageDrawable(SkinResourcesUtils.getSingleTintDrawable("dolby_logo_player", GlobalUIConfig.color_normal));
        if (TextUtils.equals(ext.albumInfo.atmos, "1")) {
            iv_atmos.setVisibility(View.VISIBLE);
        } else {
            iv_atmos.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Applies only to the exact source "Tidal". An Atmos track hides the badge. Otherwise, on
     * devices isTidal2 accepts, the label comes from the string quality when the device supports
     * it, so HI_RES_LOSSLESS shows FLAC, or from the integer quality 0 to 3 mapped to localized
     * strings. An unmatched quality leaves the text empty and the badge hidden as setQuality left
     * it.
     */
    private void setTidalMusicQuality(DeviceInfoExt ext) {
        if (!TextUtils.equals(ext.getDlnaTrackSource(), "Tidal"))
            return;

        if (TextUtils.equals(ext.albumInfo.atmos, "1")) {
            if (mMusicQuality != null)
                mMusicQuality.setVisibility(View.GONE);
        } else if (LPMSTidalAction.isTidal2(ZentaliaApplication.me.CurrentDevice, false)) {
            String text = "";
            String actualQuality = ext.albumInfo.actualQuality;
            if (LPMSTidalAction.isSupportStrQuality(ZentaliaApplication.me.CurrentDevice)) {
                switch (actualQuality) {
                    case "HI_RES":
                        text = "MQA";
                        break;
                    case "HI_RES_LOSSLESS":
                        text = "FLAC";
                        break;
                    case "LOSSLESS":
                        text = "HIGH";
                        break;

                }
            } else {
                int quality = ext.albumInfo.quality;
                switch (quality) {
                    case 0: {
                        text = LPMSConfig.getSafeString(R.string.new_tidal_NORMAL);
                        break;
                    }
                    case 1: {
                        text = LPMSConfig.getSafeString(R.string.new_tidal_HIGH);
                        break;
                    }

                    case 2: {
                        text = LPMSConfig.getSafeString(R.string.new_tidal_HIFI);
                        break;
                    }
                    case 3: {
                        text = LPMSConfig.getSafeString(R.string.new_tidal_MASTER);
                        break;
                    }
                }
            }

            if (mMusicQuality != null && !TextUtils.isEmpty(text)) {
                mMusicQuality.setVisibility(View.VISIBLE);
                mMusicQuality.setBackgroundResource(com.quavorio.bar.app.R.drawable.shape_quality_bg);
                mMusicQuality.setTextSize(10);
                mMusicQuality.setTextColor(LPMSConfig.sContext.getColor(com.quavorio.bar.app.R.color.fg_primary));
                mMusicQuality.getPaint().setFakeBoldText(false);
                mMusicQuality.setText(text);
            }
        }
    }


    /**
     * For the exact source "Prime" on HD-capable setups, HD shows "HD" and UHD shows "ULTRA HD" in
     * a larger bold style on its own background; any other value leaves the badge hidden.
     */
    private void setAmazonMusicQuality(DeviceInfoExt ext) {
        if (!TextUtils.equals(ext.getDlnaTrackSource(), "Prime"))
            return;
        if (LPMSAmazonMusicManager.getInstance().isSupportHD()) {
            String text = "";
            String quality = ext.albumInfo.actualQuality;
            switch (quality) {
                case "HD": {
                    text = "HD";
                    break;
                }
                case "UHD": {
                    text = "ULTRA HD";
                    break;
                }
            }
            if (mMusicQuality != null && !TextUtils.isEmpty(text)) {
                mMusicQuality.setVisibility(View.VISIBLE);
                mMusicQuality.setBackgroundResource(R.drawable.shape_play_view_hd_bg);
                mMusicQuality.setTextColor(LPMSConfig.sContext.getColor(R.color.color_prime_play_view_hd));
                mMusicQuality.setTextSize(12);
                mMusicQuality.getPaint().setFakeBoldText(true);
                mMusicQuality.setText(text);
            }
        }
    }

    /**
     * For sources containing "Qobuz", the integer quality, with 0 read as 1, picks a text that is
     * looked up as a skin string key and appended to the artist line; quality 2 on "A, B" appends
     * a comma and the lookup for CD QUALITY. Nothing is appended when the artist line is empty.
     * Other sources hide vquality.
     */
    private void setQobuzQuality(DeviceInfoExt ext) {
        if (vquality == null) return;
        if (!ext.getDlnaTrackSource().contains("Qobuz")) {
            vquality.setVisibility(View.GONE);
        } else {
            int quality = ext.albumInfo.quality;
            if (quality == 0) {
                quality = 1;
            }
            String text = "";
            switch (quality) {
                case 1: {
                    text = "MP3 QUALITY";
                    break;
                }
                case 2: {
                    text = "CD QUALITY";
                    break;
                }
                case 3: {
                    text = "Hi-RES / 96.0 kHz";
                    break;
                }
                case 4: {
                    text = "Hi-RES / 192.0 kHz";
                    break;
                }
            }

            if (vsongsingername != null && !TextUtils.isEmpty(vsongsingername.getText())) {
                vsongsingername.setText(vsongsingername.getText() + ", " + SkinResourcesUtils.getString(text));
            }
        }

    }


    /**
     * Exact "Qobuz" only. A non-empty actualQuality overrides the integer quality: "5", "6", "7"
     * and "27" map to 1 through 4, and other strings keep the integer. Qualities 1 and 2 show MP3
     * and CD, 3 and 4 both show Hi-RES, and anything else hides the badge.
     */
    private void setQobuzQualityNew(DeviceInfoExt deviceInfoExt){
        if(!TextUtils.equals(deviceInfoExt.getDlnaTrackSource(), "Qobuz")){
            return;
        }
        int quality = deviceInfoExt.albumInfo.quality;
        String actualQuality = deviceInfoExt.albumInfo.actualQuality;

        if (!TextUtils.isEmpty(actualQuality)) {
            if ("5".equals(actualQuality)) {
                quality = 1;
            } else if ("6".equals(actualQuality)) {
                quality = 2;
            } else if ("7".equals(actualQuality)) {
                quality = 3;
            } else if ("27".equals(actualQuality)) {
                quality = 4;
            }
        }
        String qualityStr = "";
        switch (quality){
            case 1:
                qualityStr = "MP3";
                break;
            case 2:
                qualityStr = "CD";
                break;
            case 3:
            case 4:
                qualityStr = "Hi-RES";
                break;
        }
        if(mMusicQuality!=null) {
            if(!TextUtils.isEmpty(qualityStr)) {
                mMusicQuality.setVisibility(View.VISIBLE);
                mMusicQuality.setBackgroundResource(com.quavorio.bar.app.R.drawable.shape_quality_bg);
                mMusicQuality.setTextSize(10);
                mMusicQuality.setTextColor(LPMSConfig.sContext.getColor(com.quavorio.bar.app.R.color.fg_primary));
                mMusicQuality.getPaint().setFakeBoldText(false);
                mMusicQuality.setText(qualityStr);
            }else {
                mMusicQuality.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends bit depth and sample rate to the artist line when both are known. Any format
     * containing "32" is shown as 24. A parsable rate above 1000 is divided by 1000 as a double,
     * so 44100 becomes "44.1 kHz" and 96000 "96.0 kHz"; an unparsable rate keeps its raw string
     * with no unit. Format 16 with rate 44100 appends "16 bits / 44.1 kHz".
     */
    private void setSampleRateAndBitDepth(DeviceInfoExt deviceInfoExt){
        if(vsongsingername==null){
            return;
        }
        String format = deviceInfoExt.albumInfo.format_s;//位数
        String sampleRate = deviceInfoExt.albumInfo.rate_hz;//采样率
        if(!TextUtils.isEmpty(format)){
            if(format.contains("32")){
                format = "24";
            }
            format += " bits";
        }
        if(!TextUtils.isEmpty(sampleRate)){
            long sRate = 0L;
            try {
                sRate = Long.parseLong(sampleRate);
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
            if(sRate>1000){
                double newSR = (double)sRate / 1000;
                sampleRate = newSR + " kHz";
            }

        }
        if(!TextUtils.isEmpty(sampleRate)&&!TextUtils.isEmpty(format)){
            if(TextUtils.isEmpty(vsongsingername.getText())){
                vsongsingername.setText(format + " / " + sampleRate);
            }else {
                vsongsingername.setText(vsongsingername.getText() + ", " + format + " / " + sampleRate);
            }
        }
    }

    /**
     * The badge is hidden first, so a badge from the previous track disappears unless one of the
     * source-specific setters shows it again. Everything here is skipped when getDeviceStatus
     * returns null. setQobuzQuality appends to the artist line, so this must run after
     * updateAlbumInfo has written it.
     */
    private void setQuality(DeviceInfoExt deviceInfoExt){
        if (!TextUtils.isEmpty(deviceInfoExt.getDlnaTrackSource()) && deviceInfoExt.getDlnaTrackSource().contains("Tidal")) {
            setFavoriteVisible(View.VISIBLE);
        }
        if(getDeviceStatus()!=null){
            if(mMusicQuality!=null) {
                mMusicQuality.setVisibility(View.GONE);
            }
            setTidalMusicQuality(deviceInfoExt);
            setAmazonMusicQuality(deviceInfoExt);
            updateFlacState(deviceInfoExt);
            setQobuzQuality(deviceInfoExt);
        }
    }

    /**
     * Hide the time row when nothing is playing or in TV/HDMI/CAST mode
     */
    private void updateTimeLayoutStatus(DeviceInfoExt dev) {
        // NO_MEDIA_PRESENT hides the row for any medium; TV and HDMI are compared exactly and CAST
        // without case. INVISIBLE keeps the row's space.
        if (dev == null) return;

        String status = dev.getDlnaPlayStatus();
        String source = dev.getDlnaPlayMedium();
        if (status.equals("NO_MEDIA_PRESENT")
                || TextUtils.equals(source, "TV") || TextUtils.equals(source, "HDMI") || "CAST".equalsIgnoreCase(source)) {
            vtime_layout.setVisibility(View.INVISIBLE);
        } else {
            vtime_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新时间进度
     */
    private void updateSeektime(DeviceInfoExt dev) {
        // Row visibility is updated before the null check below, which is safe because
        // updateTimeLayoutStatus does its own null check.
        updateTimeLayoutStatus(dev);

        if (dev == null) return;
        if (vtimetotal == null || vtimetick == null || vtimeseeker == null) return;
        // The numbers come from the device info; the two strings are what the labels currently
        // show and serve as a fallback when the device reports an impossible position.
        long curSeek_1 = dev.getDlnaTickTime();
        long maxSeek_1 = dev.getDlnaTotalTime();
        String curSeek_2 = vtimetick.getText().toString();
        // vtimetotal is hidden by updateTheme, but updateTimeTotal still writes it, so its text
        // remains usable for the comparison below.
        String maxSeek_2 = vtimetotal.getText().toString();

        // A tick equal to the total is treated as untrusted. If the labels still differ, the tick
        // label is parsed back: with a total of 240 and a tick label worth 90, 90 + 1 < 240, so 90
        // is kept and written into the device info; a label worth 239 or more resets both to 0.
        // Equal labels, such as both "00:00", also reset both to 0.
        if (curSeek_1 == maxSeek_1) {
            if (!curSeek_2.trim().equals(maxSeek_2.trim())) {
                curSeek_1 = DlnaPlayerStatus.fromTimeString(curSeek_2);
                if (curSeek_1 + 1 < maxSeek_1) {
                    dev.setDlnaTickTime(curSeek_1);
                } else {
                    curSeek_1 = 0;
                    maxSeek_1 = 0;
                }
            } else {
                curSeek_1 = 0;
                maxSeek_1 = 0;
            }
        }
        // A tick past the total, such as 300 of 240, is treated as unknown and both fall to 0.
        if (curSeek_1 > maxSeek_1) {
            curSeek_1 = 0;
            maxSeek_1 = 0;
        }

        // A disabled bar normally shows 00:00 for both values and stops here. The Alexa/Pandora
        // branch and the Deezer freemium, AirPlay, Bluetooth and Amazon Music sources skip that
        // reset and still show their times with the bar disabled.
        if (!vtimeseeker.isEnabled()) {
            if(dev.isAlexaOrPandora()){
                DlnaPlayerStatus.fromTimeString(curSeek_2);
                DlnaPlayerStatus.fromTimeString(maxSeek_2);
            }else if(!(isDeezerFreemium(dev)||dev.isAirPlay() || dev.isBluetoothPlay()||dev.isAmazonMusic())){
                updateTimeTick(0);
                updateTimeTotal(0);
                return;
            }
        }

        updateTimeTotal(maxSeek_1);
        // Max is set even while tick updates are paused, so the bar's range follows the track
        // during a drag.
        vtimeseeker.setMax((int) maxSeek_1);
        if (shouldUpdateTickTime) {
            // With progress 62 and a reported 61 the delta is 1 and nothing moves; a report of 65
            // gives -3 and one of 58 gives 4, and both move the bar and the tick label.
            int delta = (int) (vtimeseeker.getProgress() - curSeek_1);
            // a progress up to 2 ahead of the reported time is kept
            if (delta <= 0 || delta > 2) {
                vtimeseeker.setProgress((int) curSeek_1);
                updateTimeTick(curSeek_1);
            }
        }

    }


    /**
     * A total of 0 writes the literal 00:00; any other value is formatted by
     * DlnaPlayerStatus.getTimeTotal.
     */
    private void updateTimeTotal(long totalValue) {
        if (vtimetotal == null) return;
        if (totalValue == 0) {
            vtimetotal.setText("00:00");
        } else {
            vtimetotal.setText(DlnaPlayerStatus.getTimeTotal(totalValue));
        }
    }

    /**
     * Also true when there is no device info, so updateTimeTick writes nothing in that case.
     */
    private boolean isLiveSource() {
        boolean isLive = true;
        if (getDeviceInfoExt() != null) {
            isLive = getDeviceInfoExt().getDlnaTrackSource().endsWith("CalmRadio");
        }
        return isLive;
    }

    /**
     * Live sources are skipped so the Live label written by updateUIAll survives; otherwise the
     * tick is written and the remaining time recomputed from it.
     */
    private void updateTimeTick(long tickValue) {
        if (isLiveSource()) return;

        if (vtimetick == null) return;
        if (tickValue == 0) {
            vtimetick.setText("00:00");
        } else {
            vtimetick.setText(DlnaPlayerStatus.getTimeTick(tickValue));
        }
        updateRemainTimeTick(tickValue);
    }

    /**
     * Shows the total minus the tick with a leading minus: a total of 240 with a tick of 90
     * formats 150. A total of 0 shows 00:00.
     */
    private void updateRemainTimeTick(long tickValue) {
        if (getDeviceInfoExt() == null) return;
        long totalValue = getDeviceInfoExt().getDlnaTotalTime();

        if (vtimeremaintotal == null) return;
        if (totalValue == 0) {
            vtimeremaintotal.setText("00:00");
        } else {
            vtimeremaintotal.setText("-" + DlnaPlayerStatus.getTimeTick(totalValue - tickValue));
        }
    }


    /**
     * 更新音量值
     */
    private void updateCurrentVolume(DeviceInfoExt dev) {
        // A device with slaves shows the group volume from MultiDeviceItemsHelper rather than its
        // own; without device status nothing changes.
        if (vvolseeker != null) {
            DeviceProperty deviceProperty = getDeviceStatus();
            if (deviceProperty == null) {
                return;
            }
            List<DeviceItem> slaveList = WASlaveListDeviceManager.me().getSlaveDevicesByDeviceUUID(deviceProperty.uuid);
            if (slaveList != null && slaveList.size() > 0) {
                vvolseeker.setProgress(MultiDeviceItemsHelper.getGroupVolume(getCurrentDevic()));
            } else {
                vvolseeker.setProgress(dev.getDlnaCurrentVolume());
            }
        }
    }

    /**
     * 更新其他按钮辅助时间进度条
     */
    private void toggleEnableViews(DeviceInfoExt dev) {

        // Each array holds six flags in the order favorite, song list, mode and more, previous,
        // play, next, as applied by updateBtnEnabledStatus. The seek bar is enabled first and only
        // some branches disable it again. The first matching medium wins, and a medium matching
        // none disables all six.
        if (dev == null) return;
        String status = dev.getDlnaPlayMedium();
        String info = dev.getDlnaTrackSource();

        vtimeseeker.setEnabled(true);
        // AirPlay keeps only previous, play and next.
        if (status.equals("AIRPLAY")) {
            updateBtnEnabledStatus(new boolean[]{false, false, false, true, true, true});
        } else if ("SQUEEZELITE".equals(status)) {
            // SQUEEZELITE keeps mode as well as previous, play and next.
            updateBtnEnabledStatus(new boolean[]{false, false, true, true, true, true});
        } else if (status.equalsIgnoreCase("ROON")) {
            // Roon takes its enable states from the track's GUI behavior, defaulting to enabled
            // when a part is missing. Next counts as enabled whenever it carries a non-empty
            // message, whatever its enabled flag says, and a disabled seek also resets progress to
            // 0.
            boolean prev = true;
            boolean next = true;
            boolean seek = true;
            if (dev.albumInfo != null && dev.albumInfo.behavior != null) {
                GuiBehavior behavior = dev.albumInfo.behavior;
                if (behavior.getPrev() != null) {
                    prev = behavior.getPrev().getEnabled();
                }
                if (behavior.getNext() != null) {
                    if (!TextUtils.isEmpty(behavior.getNext().getMessage())) {
                        next = true;
                    } else {
                        next = behavior.getNext().getEnabled();
                    }
                }
                if (behavior.getSeek() != null) {
                    seek = behavior.getSeek().getEnabled();
                }
            }
            vtimeseeker.setEnabled(seek);
            if (!seek) {
                vtimeseeker.setProgress(0);
            }
            updateBtnEnabledStatus(new boolean[]{false, false, false, prev, true, next});
        } else if (status.equals("SONGLIST-LOCAL")) {
            // USB disk queues lose only the favorite flag; other local queues enable all six.
            if (IPlayQueueTypeImpl.isExtUSBDiskQueue(info)) {
                updateBtnEnabledStatus(new boolean[]{false, true, true, true, true, true});
            } else {
                updateBtnEnabledStatus(new boolean[]{true, true, true, true, true, true});
            }
        } else if (status.equals("SONGLIST-LOCAL_TF")) {
            if (IPlayQueueTypeImpl.isExtUSBDiskQueue(info)) {
                updateBtnEnabledStatus(new boolean[]{false, true, true, true, true, true});
            } else {
                updateBtnEnabledStatus(new boolean[]{true, true, true, true, true, true});
            }
        } else if (status.equals("THIRD-DLNA")) {
            // Third-party DLNA keeps only the song list and play.
            updateBtnEnabledStatus(new boolean[]{false, true, false, false, true, false});
        } else if (status.equals("LINE-IN") || status.equals("BLUETOOTH") || status.equals("OPTICAL") || status.equals("SECOND_OPTICAL") || status.equals("CO_AXIAL") || status.equals("SECOND_CO_AXIAL") || status.equals("PHONO")) {
            // With no media every control is off; otherwise only play, and Bluetooth also gets
            // previous and next unless the hardware is A28 or A31. Bluetooth keeps its seek thumb
            // and is only disabled, while the other inputs go through disableSeekbar, which also
            // zeroes progress and removes the thumb.
            if (dev.getDlnaPlayStatus().equals("NO_MEDIA_PRESENT")) {
                updateBtnEnabledStatus(new boolean[]{false, false, false, false, false, false});
            } else {
                updateBtnEnabledStatus(new boolean[]{false, false, false, false, true, false});
                DeviceProperty status2 = getDeviceStatus();
                if (status2 != null) {
                    if (!status2.hardware.equals("A28") && !status2.hardware.equals("A31")) {
                        if (status.equals("BLUETOOTH")) {
                            updateBtnEnabledStatus(new boolean[]{false, false, false, true, true, true});
                        }
                    }
                }
            }
            if (!status.equals("BLUETOOTH")) {
                disableSeekbar();
            } else {
                vtimeseeker.setEnabled(false);
            }

        } else if (dev.isSpotifyPlay()) {
            // Spotify enables everything except favorite.
            updateBtnEnabledStatus(new boolean[]{false, true, true, true, true, true});
        } else if (IPlayQueueTypeImpl.isExtQPlay(status)) {
            // QPlay and ALIRPC media enable song list, previous, play and next, but not favorite
            // or mode.
            updateBtnEnabledStatus(new boolean[]{false, true, false, true, true, true});
        } else if (IPlayQueueTypeImpl.isExtALIRPC(status)) {
            updateBtnEnabledStatus(new boolean[]{false, true, false, true, true, true});
        } else if (status.equals("ALEXA")) {
            // ALEXA allows only play and next; ALEXA_PANDORA adds the song list.
            updateBtnEnabledStatus(new boolean[]{false, false, false, false, true, true});
        } else if (status.equals("ALEXA_PANDORA")) {
            updateBtnEnabledStatus(new boolean[]{false, true, false, false, true, true});
        } else if (status.equals("SONGLIST-NETWORK") || "TIDAL_CONNECT".equalsIgnoreCase(status)) {
            // Song lists and Tidal Connect are resolved from the track source in
            // updateSongListNetworkSourceStatus.
            updateSongListNetworkSourceStatus(dev);
        } else if (status.equals("RADIO-NETWORK")) {
            updateRadioNetworkSourceStatus(dev);
        } else if (status.equals("STATION-NETWORK")) {
            updateStationNetworkSourceStatus(dev);
        } else if (TextUtils.equals(status, "CAST") || TextUtils.equals(info, "CAST")) {
            // Cast, matched on medium or source, and EXTERNAL_USB keep previous, play and next.
            updateBtnEnabledStatus(new boolean[]{false, false, false, true, true, true});
        } else if (TextUtils.equals(status, "EXTERNAL_USB")) {
            updateBtnEnabledStatus(new boolean[]{false, false, false, true, true, true});
        } else {
            // Unrecognised media get every control disabled.
            updateBtnEnabledStatus(new boolean[]{false, false, false, false, false, false});
        }
    }


    /**
     * A null thumb removes the drag handle, so the bar shows as a plain line at 0.
     */
    private void disableSeekbar() {
        vtimeseeker.setEnabled(false);
        vtimeseeker.setProgress(0);
        vtimeseeker.setThumb(null);
    }

    /**
     * Sources are tested with contains in the listed order and the first match wins. An empty
     * source or one that matches none returns without calling updateBtnEnabledStatus, so the
     * buttons keep the states set by the previous call.
     */
    private void updateStationNetworkSourceStatus(DeviceInfoExt info) {
        if (info == null) {
            return;
        }
        String curStation = info.getDlnaTrackSource();
        if (StringUtils.isEmpty(curStation)) {
            return;
        }
        // Douban stations allow favorite, song list, play and next; TuneIn drops next; Qobuz
        // enables all but favorite.
        if (curStation.contains("Douban")) {
            updateBtnEnabledStatus(new boolean[]{true, true, false, false, true, true});
        } else if (curStation.contains("Pandora")) {
            updateBtnEnabledStatus(new boolean[]{false, false, false, false, true, true});
        } else if (curStation.contains("iHeartRadio")) {
            updateBtnEnabledStatus(new boolean[]{false, false, false, false, true, true});
        } else if (curStation.contains("TuneIn")) {
            updateBtnEnabledStatus(new boolean[]{true, true, false, false, true, false});
        } else if (curStation.contains("Qingtingfm")) {
            updateBtnEnabledStatus(new boolean[]{false, true, false, false, true, false});
        } else if (curStation.contains("Rhapsody") || curStation.contains("AldiLife")) {
            updateBtnEnabledStatus(new boolean[]{false, true, false, false, true, true});
        } else if (curStation.contains("Qobuz")) {
            updateBtnEnabledStatus(new boolean[]{false, true, true, true, true, true});
        } else if (curStation.contains("Deezer")) {
            updateBtnEnabledStatus(new boolean[]{false, false, false, false, true, true});
        }else if (curStation.contains("SoundMachine")) {
            updateBtnEnabledStatus(new boolean[]{false, false, false, false, true, true});
        }
    }

    /**
     * Same rules as the station variant: first match wins, and an empty or unmatched source leaves
     * the button states untouched. RadioNet is the one exact, case-insensitive comparison.
     */
    private void updateRadioNetworkSourceStatus(DeviceInfoExt info) {
        if (info == null) {
            return;
        }
        String curRadio = info.getDlnaTrackSource();
        if (StringUtils.isEmpty(curRadio)) {
            return;
        }

        if (curRadio.contains("Douban")) {
            updateBtnEnabledStatus(new boolean[]{true, true, false, false, true, true});
        } else if (curRadio.contains("Pandora")) {
            updateBtnEnabledStatus(new boolean[]{false, false, false, false, true, true});
        } else if (curRadio.contains("TuneIn")) {
            updateBtnEnabledStatus(new boolean[]{true, true, false, false, true, false});
        }else if (curRadio.contains("iHeartRadio")) {
            updateBtnEnabledStatus(new boolean[]{false, false, false, false, true, true});
        } else if (curRadio.equalsIgnoreCase("RadioNet")) {
            updateBtnEnabledStatus(new boolean[]{false, true, false, false, true, false});
        } else if (curRadio.contains("Qingtingfm")) {
            updateBtnEnabledStatus(new boolean[]{false, true, false, false, true, false});
        } else if (IPlayQueueTypeImpl.isExtUpnpServer(curRadio)) {
            updateBtnEnabledStatus(new boolean[]{false, true, true, true, true, true});
        } else if (curRadio.contains("Ximalaya")) {
            updateBtnEnabledStatus(new boolean[]{false, true, false, false, true, false});
        } else if (curRadio.contains("CustomRadio")) {
            updateBtnEnabledStatus(new boolean[]{false, false, false, false, true, false});
        }
        else if(curRadio.contains("CalmRadio")){
            // Previous and next follow the track's GUI behavior and default to enabled when it is
            // absent.
            boolean prevEnable = true;
            boolean nextEnable = true;
            if (info.albumInfo != null && info.albumInfo.behavior != null) {
                GuiBehavior behavior = info.albumInfo.behavior;
                if (behavior.getPrev() != null) {
                    prevEnable = behavior.getPrev().getEnabled();
                }
                if (behavior.getNext() != null) {
                    nextEnable = behavior.getNext().getEnabled();
                }
            }
            // prev/next stay off on devices without the new quality support
            if(!LPMSCalmRadioAction.INSTANCE.isSupportNewQuality(ZentaliaApplication.me.CurrentDevice)){
                prevEnable = false;
                nextEnable = false;
            }
            updateBtnEnabledStatus(new boolean[]{false, false, false, prevEnable, true, nextEnable});
        }
    }

    /**
     * Checks run top to bottom and the first match wins, so order settles overlaps: a source
     * containing both "Tidal" and "_RemoteLocal" is handled as Tidal. An empty source returns
     * without changing any button.
     */
    private void updateSongListNetworkSourceStatus(DeviceInfoExt dev) {
        if (dev == null) return;
        String source = dev.getDlnaTrackSource();
        String playMedium = dev.getDlnaPlayMedium();
        if (StringUtils.isEmpty(source)) {
            return;
        }
        // TuneIn radio keeps favorite, song list and play only.
        if (IPlayQueueTypeImpl.isExtTuneRadio(source)) {
            boolean[] arr = {true, true, false, false, true, false};
            updateBtnEnabledStatus(arr);

        } else if (IPlayQueueTypeImpl.isExtRemoteLocalQueue(source)) {
            boolean[] arr = {true, true, true, true, true, true};
            updateBtnEnabledStatus(arr);

        } else if (IPlayQueueTypeImpl.isExtTianTianMusic(source)) {
            boolean[] arr = {true, true, true, true, true, true};
            updateBtnEnabledStatus(arr);

        } else if (source.contains("CalmRadio")) {
            boolean[] arr = {false, false, false, false, true, false};
            updateBtnEnabledStatus(arr);

        } else if (source.contains("Ximalaya")) {
            boolean[] arr = {true, true, true, true, true, true};
            updateBtnEnabledStatus(arr);

        } else if (source.contains("Qingtingfm")) {
            boolean[] arr = {false, true, true, true, true, true};
            updateBtnEnabledStatus(arr);

        } else if (source.contains("Tidal") || "TIDAL_CONNECT".equalsIgnoreCase(playMedium)) {
            // Tidal Connect is recognised from the play medium and turns the song list off; plain
            // Tidal keeps it.
            boolean[] arr = {false, !"TIDAL_CONNECT".equalsIgnoreCase(playMedium), true, true, true, true};
            updateBtnEnabledStatus(arr);

        } else if (source.contains("_RemoteLocal")) {
            boolean[] arr = {true, true, true, true, true, true};
            updateBtnEnabledStatus(arr);

        } else if (source.contains("SoundMachine")) {
            boolean[] arr = {false, false, false, false, true, true};
            updateBtnEnabledStatus(arr);

        } else if (source.contains("Rhapsody") || source.contains("AldiLife")) {
            boolean[] arr = {false, true, true, true, true, true};
            updateBtnEnabledStatus(arr);

        } else if (source.contains("Qobuz")) {
            boolean[] arr = {false, true, true, true, true, true};
            updateBtnEnabledStatus(arr);

        } else if (source.contains("Deezer")) {
            boolean[] arr = {false, true, true, true, true, true};
            updateBtnEnabledStatus(arr);

        } else if (source.contains("CalmRadio")) {
            boolean[] arr = {false, false, false, false, true, false};
            updateBtnEnabledStatus(arr);

        } else if (source.contains("Prime")) {
            boolean[] arr = {false, true, true, true, true, true};
            updateBtnEnabledStatus(arr);

            // For "Prime" the rating URI is cut from the metadata between the opening tag, whose
            // 16 characters are skipped, and the closing tag. When it is a web URL the favorite,
            // song list and mode controls are turned off. A missing tag or null metadata throws
            // inside the try; it is caught and the earlier array stays applied.
            String metaData = dev.getDlnaTrackMetaData();
            String ratingUrl = null;
            try {
                ratingUrl = metaData.substring(metaData.indexOf("<upnp:ratingURI>") + 16, metaData.lastIndexOf("</upnp:ratingURI>"));
                boolean isUrl = Patterns.WEB_URL.matcher(ratingUrl).matches();
                isUrl = isUrl || URLUtil.isValidUrl(ratingUrl);
                if (isUrl) {
                    boolean[] arr1 = {false, false, false, true, true, true};
                    updateBtnEnabledStatus(arr1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (source.contains("UPnPServer")) {
            boolean[] arr = {true, true, true, true, true, true};
            updateBtnEnabledStatus(arr);
        } else {
            boolean[] arr = {false, true, true, true, true, true};
            updateBtnEnabledStatus(arr);
        }
    }

    /**
     * Index 2 drives both the mode and the more buttons. A shorter array sets only its first
     * entries, longer ones ignore the extras, and null or empty does nothing. Afterwards
     * visibility follows the enabled state: the song list turns INVISIBLE so its space stays, and
     * the mode and more buttons turn GONE.
     */
    private void updateBtnEnabledStatus(boolean[] arr) {
        if (arr == null || arr.length == 0) {
            return;
        }

        for (int i = 0, size = arr.length; i < size; ++i) {
            if (i == 0) {
                vfavorite.setEnabled(arr[i]);
            } else if (i == 1) {
                vsonglist.setEnabled(arr[i]);
            } else if (i == 2) {
                vsongmode.setEnabled(arr[i]);
                vsongmore.setEnabled(arr[i]);

            } else if (i == 3) {
                vsongprev.setEnabled(arr[i]);
            } else if (i == 4) {
                vsongplay.setEnabled(arr[i]);
            } else if (i == 5) {
                vsongnext.setEnabled(arr[i]);
            }
        }
        vfavorite.setVisibility(vfavorite.isEnabled() ? View.VISIBLE : View.GONE);
        vsonglist.setVisibility(vsonglist.isEnabled() ? View.VISIBLE : View.INVISIBLE);
        vfavorite.setVisibility(View.GONE);
        vsongmode.setVisibility(vsongmode.isEnabled() ? View.VISIBLE : View.GONE);
        vsongmore.setVisibility(vsongmore.isEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * The sub-source icon is hidden for an empty and a non-empty source alike; only the null
     * checks return without touching it.
     */
    private void updateFlacState(DeviceInfoExt dev) {
        if (vsubsource == null || dev == null) {
            return;
        }
        String source = dev.getDlnaTrackSource();
        if (StringUtils.isEmpty(source)) {
            vsubsource.setVisibility(View.GONE);
            return;
        }

        vsubsource.setVisibility(View.GONE);
    }

    /**
     * The icon id goes to updateSourceTheme, which ignores ids of 0 or less, such as a -1 from a
     * failed skin lookup, and then keeps the previous icon.
     */
    private void updateTrackSource(DeviceInfoExt dev) {
        if (vsource == null || dev == null) {
            return;
        }
        int icon = getViewSourceIcon(dev);
        if (icon != R.drawable.icon_source_type_dlna) {
            updateSourceTheme(icon);
        } else {
            updateSourceTheme(icon);
        }
    }

    /**
     * After a play or pause click only the first call inside the window draws: ClickPlayBtn sets
     * the time to 0, so its own call passes and stamps the time T; a device update at T + 1500 ms
     * returns early; the delayed runnable at T + 2000 ms clears bUserClick first and so draws the
     * device's status.
     */
    private void updateViewPlayStatus(DeviceInfoExt dev) {
        if (bUserClick) {
            if ((System.currentTimeMillis() - updateStartPlayStatusTime) <= 2000) {
                return;
            }
            updateStartPlayStatusTime = System.currentTimeMillis();
        }
        vsongplay.setPadding(0, 0, 0, 0);
        if (dev != null && vsongplay != null) {
            String status = dev.getDlnaPlayStatus();
            if (status != null && status.length() > 0) {
                vsongplay.setPadding(0, 0, 0, 0);
                // The device title starts each call disabled at 0.4 alpha and regains full opacity
                // only in the PLAYING branch. Amazon Music tracks have their seek bar enabled only
                // while playing.
                vtitle.setEnabled(false);
                vtitle.setAlpha(0.4f);
                if (dev.isAmazonMusic()) {
                    vtimeseeker.setEnabled(false);
                }

                if (status.equals("STOPPED")) {
                    updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                } else if (status.equals("PLAYING")) {
                    if (dev.isAmazonMusic()) {
                        vtimeseeker.setEnabled(true);
                    }
                    // The title is only clickable when playback can be moved to another device
                    if (canPlayOnAnotherDevice(dev)) {
                        vtitle.setEnabled(true);
                        vtitle.setAlpha(1.0f);
                    }
                    updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtplay_main_muzo2);
                } else if (status.equals("PAUSED_PLAYBACK")) {
                    updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                } else if (status.equals("TRANSITIONING")) {
                    // Transitioning shows an animated GIF loaded by Glide, with extra padding and
                    // a background drawable; updatePlayBtnTheme clears that background when any
                    // other status is drawn.
                    int padding = ZentaliaApplication.me.getResources().getDimensionPixelSize(com.quavorio.bar.app.R.dimen.width_12);
                    vsongplay.setPadding(padding, padding, padding, padding);
                    Glide.with(vsongplay.getContext()).asGif().load(R.drawable.play_transitioning_muzo2).diskCacheStrategy(DiskCacheStrategy.ALL).into(vsongplay);
                    vsongplay.setBackgroundResource(R.drawable.icon_play_transitioning_muzo2);
                } else {
                    // Any other non-empty status draws the paused icon, as do an empty status and
                    // missing device info below.
                    updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
                }

                // Previous and next icons are redrawn only when a status string exists.
                updatePrevBtnTheme(R.drawable.select_icon_playtrl_cvtprev_main_muzo2);
                updateNextBtnTheme(R.drawable.select_icon_playtrl_cvtnext_main_muzo2);
            } else {
                updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
            }
        } else {
            updatePlayBtnTheme(R.drawable.select_icon_playtrl_cvtpaused_main_muzo2);
        }
    }

    private void updateShowStyle(DeviceInfoExt p) {
        if (isSpotifyPlay()) {
            showCoverDefine1();
        } else if (p != null && "Deezer".equals(p.getDlnaTrackSource())) {
            showCoverDefine();
        } else {
            showCoverDefault();
        }

        showCoverDefine();

        // The shadow overlay is hidden when title, artist and album are all empty, and always
        // hidden while Spotify plays.
        if (TextUtils.isEmpty(p.albumInfo.title) && TextUtils.isEmpty(p.albumInfo.artist) && TextUtils.isEmpty(p.albumInfo.album)) {
            vshadowPercent.setVisibility(View.GONE);
        } else {
            vshadowPercent.setVisibility(View.VISIBLE);
        }

        if (isSpotifyPlay()) {
            vshadow.setVisibility(View.GONE);
            vshadowPercent.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the cover source: Alexa/Pandora always loads the art URI, empty metadata shows the
     * default cover and notifies listeners with null, SoundMachine uses a bundled image and also
     * feeds the blur colour, and everything else loads the art URI. Clearing bshowDefault lets a
     * later empty track show the default again, since showDefCover returns early while the flag is
     * set.
     */
    private void updateSongCover(DeviceInfoExt p) {
        LogsUtil.i("BasePlayView", "updateSongCover");
        if (p.isAlexaOrPandora()) {
            LogsUtil.i("BasePlayView", "updateSongCover --- isAlexaOrPandora");
            requestCover(p.albumInfo.albumArtURI);
            return;
        }

        if (TextUtils.isEmpty(p.albumInfo.title) && TextUtils.isEmpty(p.albumInfo.artist) && TextUtils.isEmpty(p.albumInfo.album)) {
            showDefCover();
            notifyUpdateSongCover(null);
        } else {
            if (p.isSoundMachine()) {
                bshowDefault = false;
                ImageView imageView = null;
                // Style 0 shows the circular cover, styles 1 and 2 the rectangular one
                if (displayStyle == 0) {
                    imageView = vimg_album;
                } else if (displayStyle == 1 || displayStyle == 2) {
                    imageView = vimg_album_rect1;
                }

                // The bundled bitmap is decoded again on each call and is not stored in
                // currImageUrl, so a later requestCover always loads.
                Bitmap coverbitmap = BitmapFactory.decodeResource(LPMSConfig.sResources, com.quavorio.bar.app.R.mipmap.sound_machine_play_view_cover);
                refreshAlbumImage(coverbitmap, imageView);
                if (bBlurBg) {
                    getBitmapColor(coverbitmap);
                }
            } else {
                requestCover(p.albumInfo.albumArtURI);
            }
        }
    }

    private void updateViewPlayMode(DeviceInfoExt p) {
        if (null == p) {
            return;
        }
        updatePlayModeX(p);
    }

    private void updateViewFavoriteStatus(DeviceInfoExt p) {
        if (null == p) {
            return;
        }
        updateCollectedIcon(p);
    }

    /**
     * Builds a three-layer progress drawable: translucent white background and secondary layers
     * and a white progress layer wrapped in a ScaleDrawable, which the bar scales from the left by
     * setting its level. The ids tell the SeekBar which layer is which. The old bounds are copied
     * across because a new drawable has empty bounds until the next layout, and the bar would draw
     * nothing until then.
     */
    private void updateSeekerTheme() {
        if (vtimeseeker == null) {
            return;
        }

        Drawable bkColor = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.gray));
        Drawable progColor = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.gray));
        Drawable secondProColor = new ScaleDrawable(new ColorDrawable(getHightColor()), Gravity.LEFT, 1, -1);
        Drawable proColor = new ScaleDrawable(new ColorDrawable(Color.WHITE), Gravity.LEFT, 1, -1);

        /** 透明： */
        bkColor = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.color_transwhite));
        progColor = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.color_transwhite));

        Drawable[] layers = new Drawable[3];
        layers[0] = bkColor;
        layers[1] = progColor;
        layers[2] = proColor;

        LayerDrawable ld = new LayerDrawable(layers);
        ld.setId(0, android.R.id.background);
        ld.setId(1, android.R.id.secondaryProgress);
        ld.setId(2, android.R.id.progress);

        Rect bounds = vtimeseeker.getProgressDrawable().getBounds();
        vtimeseeker.setProgressDrawable(ld);
        vtimeseeker.getProgressDrawable().setBounds(bounds);
        // Widens the touch areas of the time bar and the collapse button so both are easier to
        // hit.
        ViewUtil.expandSeekBarTouchArea(vtimeseeker);
        ViewUtil.expandTouchArea(vcollapse);
    }
    /**
     * Stores the thumb state under the rating URL in the PrimeMusicConfig preferences; apply
     * writes in the background without blocking the caller.
     */
    private void setThumbStatus(String curRatingUrl, String basePlayItemID) {
        SharedPreferences pref = getActivity().getSharedPreferences("PrimeMusicConfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(curRatingUrl, basePlayItemID);
        editor.apply();
    }

    /**
     * Returns an empty string when nothing was stored, which updateViewThumbStatus reads as no
     * local state.
     */
    private String getThumbStatus(String curRatingUrl) {
        SharedPreferences pref = getActivity().getSharedPreferences("PrimeMusicConfig", Context.MODE_PRIVATE);
        return pref.getString(curRatingUrl, "");
    }

    /**
     * Runs only for the exact source "Prime". The rating URI is cut from the metadata; an empty or
     * invalid one hides both thumbs, and one equal to the last seen URI returns without another
     * lookup. Since mAMRatingURl is updated before the URL check, an invalid URI is not checked
     * again until a different one arrives. A valid URI shows the thumbs and asks the music manager
     * for the current rating.
     */
    private void updateViewThumbStatus(DeviceInfoExt p) {
        if (null == p) {
            return;
        }

        if("Prime".equals(p.getDlnaTrackSource())) {
            String metaData = p.getDlnaTrackMetaData();
            // Metadata without a ratingURI element hides both thumbs and returns.
            if (metaData.contains("ratingURI")) {
                String lpRatingUrl = null;
                try {
                    lpRatingUrl = metaData.substring(metaData.indexOf("<upnp:ratingURI>") + 16, metaData.lastIndexOf("</upnp:ratingURI>"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(lpRatingUrl)) {
                    if (prime_thumb_up != null) {
                        prime_thumb_up.setVisibility(View.GONE);
                    }
                    if (prime_thumb_down != null) {
                        prime_thumb_down.setVisibility(View.GONE);
                    }

                    return;
                }

                if (TextUtils.equals(lpRatingUrl, mAMRatingURl)) {
                    return;
                } else {
                    mAMRatingURl = lpRatingUrl;
                }

                boolean isUrl = Patterns.WEB_URL.matcher(mAMRatingURl).matches();
                isUrl = isUrl || URLUtil.isValidUrl(mAMRatingURl);
                if (!isUrl) {
                    if (prime_thumb_up != null) {
                        prime_thumb_up.setVisibility(View.GONE);
                    }
                    if (prime_thumb_down != null) {
                        prime_thumb_down.setVisibility(View.GONE);
                    }

                    return;
                } else {
                    if (prime_thumb_up != null) {
                        prime_thumb_up.setVisibility(View.VISIBLE);
                    }
                    if (prime_thumb_down != null) {
                        prime_thumb_down.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (prime_thumb_up != null) {
                    prime_thumb_up.setVisibility(View.GONE);
                }
                if (prime_thumb_down != null) {
                    prime_thumb_down.setVisibility(View.GONE);
                }

                return;
            }

            // The lookup is asynchronous; the success callback hands its work to
            // LPMSCommonUtils.runOnUiThread before touching views, and the error callbacks leave
            // everything as it was.
            LPMSAmazonMusicManager.getInstance().getThumbStatus(mAMRatingURl, false,
                    new LPAMResultCallback() {
                        @Override
                        public void onErrorMsg(int errorCode) {

                        }

                        @Override
                        public void onSuccess(LPPlayMusicList list) {
                            LPMSCommonUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                String curStatus;
                                // The locally saved state for this key wins over the server's
                                // thumbRating; a state other than the three known strings leaves
                                // the icons and thumbStatus unchanged. An empty result list throws
                                // and is caught.
                                gotoRatingUrl = mAMRatingURl + ((AmazonPlayItem) list.getList().get(0)).getRatingURI();
                                curStatus = getThumbStatus(gotoRatingUrl);

                                if(curStatus.equals("")) {
                                    curStatus = ((AmazonPlayItem) list.getList().get(0)).getThumbRating();
                                }
                                switch (curStatus) {
                                    case "thumbs_up":
                                        if (prime_thumb_up != null)
                                            updateThumbBtnTheme(R.drawable.icon_thumb_up_pressed_muzo2_new, prime_thumb_up);

                                        if (prime_thumb_down != null)
                                            updateThumbBtnTheme(R.drawable.icon_thumb_down_normal_muzo2_new, prime_thumb_down);
                                        thumbStatus = "thumbs_up";
                                        break;
                                    case "thumbs_down":
                                        if (prime_thumb_up != null)
                                            updateThumbBtnTheme(R.drawable.icon_thumb_up_normal_muzo2_new, prime_thumb_up);

                                        if (prime_thumb_down != null)
                                            updateThumbBtnTheme(R.drawable.icon_thumb_down_pressed_muzo2_new, prime_thumb_down);
                                        thumbStatus = "thumbs_down";
                                        break;
                                    case "neutral":
                                        if (prime_thumb_up != null)
                                            updateThumbBtnTheme(R.drawable.icon_thumb_up_normal_muzo2_new, prime_thumb_up);

                                        if (prime_thumb_down != null)
                                            updateThumbBtnTheme(R.drawable.icon_thumb_down_normal_muzo2_new, prime_thumb_down);
                                        thumbStatus = "neutral";
                                        break;
                                }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onNeedBuy(String asin) {
                        }

                        @Override
                        public void onFail(Exception e) {
                        }
                    });
        }else{
            if (prime_thumb_up != null) {
                prime_thumb_up.setVisibility(View.GONE);
            }
            if (prime_thumb_down != null) {
                prime_thumb_down.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Mirrors updateSeekerTheme for the volume bar. When the bar is disabled the progress layer
     * uses the disabled colour, so this must be called after setEnabled.
     */
    private void updateVolSeekerStyle() {
        if (vvolseeker == null)
            return;
        ColorDrawable cdGrayVol = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.gray));
        ColorDrawable cdSecondaryVol = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.gray));
        ScaleDrawable cdVol = new ScaleDrawable(new ColorDrawable(getHightColor()), Gravity.LEFT, 1, -1);
        ScaleDrawable cdVol2 = new ScaleDrawable(new ColorDrawable(Color.WHITE), Gravity.LEFT, 1, -1);
        if (!vvolseeker.isEnabled()) {
            cdVol = new ScaleDrawable(new ColorDrawable(GlobalUIConfig.color_btn_disable), Gravity.LEFT, 1, -1);
            cdVol2 = cdVol;
        }

        ColorDrawable cdGrayVol2 = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.color_transwhite));
        ColorDrawable cdSecondaryVol2 = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.color_transwhite));

        Drawable[] cdVols = new Drawable[]{cdGrayVol2, cdSecondaryVol2, cdVol2};
        LayerDrawable cdVolr = new LayerDrawable(cdVols);
        cdVolr.setId(0, android.R.id.background);//id0
        cdVolr.setId(1, android.R.id.secondaryProgress);//id1
        cdVolr.setId(2, android.R.id.progress);//id2
        Rect r = vvolseeker.getProgressDrawable().getBounds();
        vvolseeker.setProgressDrawable(cdVolr);
        vvolseeker.getProgressDrawable().setBounds(r);
    }

    /**
     * Looks up every view, then builds the seek bar drawables and the bubble popup;
     * updateSeekerTheme needs vtimeseeker and vcollapse and updateVolSeekerStyle needs vvolseeker,
     * so both run after the lookups.
     */
    @Override
    public void initView() {
        vcollapse = cview.findViewById(com.quavorio.bar.app.R.id.vcollapse);
        mVideoBG = cview.findViewById(com.quavorio.bar.app.R.id.calm_radio_video_bg);
        vimg_album = cview.findViewById(com.quavorio.bar.app.R.id.vcircle_img);
        vimg_border = cview.findViewById(com.quavorio.bar.app.R.id.vrotate_cover);
        vimg_album_rect1 = cview.findViewById(com.quavorio.bar.app.R.id.vihr_img);
        vsource = cview.findViewById(com.quavorio.bar.app.R.id.vsource);
        mMusicQuality = (TextView) cview.findViewById(com.quavorio.bar.app.R.id.music_quality);
        vsubsource = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vsubsource);
        vquality = cview.findViewById(com.quavorio.bar.app.R.id.vquality);
        vtime_layout = cview.findViewById(com.quavorio.bar.app.R.id.vsong_timebox);
        vshadow = cview.findViewById(com.quavorio.bar.app.R.id.vshadow);
        vshadowPercent = cview.findViewById(com.quavorio.bar.app.R.id.vshadow_percent);
        btn_brand = cview.findViewById(com.quavorio.bar.app.R.id.vbtn_back);
        vtitle = (TextView) cview.findViewById(com.quavorio.bar.app.R.id.vtitle);
        rl_images = (RelativeLayout) cview.findViewById(com.quavorio.bar.app.R.id.rl_images);
        prime_thumb_up = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.prime_thumb_up);
        prime_thumb_down = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.prime_thumb_down);

        // The brand button receives the skin's app title but is hidden right away.
        if (btn_brand != null) {
            String loopName = SkinResourcesUtils.getString("app_title");
            btn_brand.setText(loopName);
            btn_brand.setVisibility(View.GONE);
        }

        vtimetick = cview.findViewById(com.quavorio.bar.app.R.id.vsong_timetick);
        vtimetotal = cview.findViewById(com.quavorio.bar.app.R.id.vsong_timetotal);
        vtimeseeker = cview.findViewById(com.quavorio.bar.app.R.id.vseek_time);

        vsongmode = cview.findViewById(com.quavorio.bar.app.R.id.vsong_mode);
        vsongprev = cview.findViewById(com.quavorio.bar.app.R.id.vsong_prev);
        vsongplay = cview.findViewById(com.quavorio.bar.app.R.id.vsong_play);
        vsongnext = cview.findViewById(com.quavorio.bar.app.R.id.vsong_next);
        vsongmore = cview.findViewById(com.quavorio.bar.app.R.id.vsong_more);
        vcontent = cview.findViewById(com.quavorio.bar.app.R.id.vcontent);

        vfixed_volume = (RelativeLayout) cview.findViewById(com.quavorio.bar.app.R.id.vfixed_volume);
        vsongsingername = cview.findViewById(com.quavorio.bar.app.R.id.vsinger_name);
        vsongname = cview.findViewById(com.quavorio.bar.app.R.id.vsong_name);

        vvolbox = cview.findViewById(com.quavorio.bar.app.R.id.vvolbox);
        volumebar = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.vvolume_bar);

        vvolseeker = cview.findViewById(com.quavorio.bar.app.R.id.vseek_vol);

        vfavorite = cview.findViewById(com.quavorio.bar.app.R.id.vfavorite);
        vsonglist = cview.findViewById(com.quavorio.bar.app.R.id.vsong_list);
        vsongoperate = cview.findViewById(com.quavorio.bar.app.R.id.vsong_operate_more);
        vtimeremaintotal = cview.findViewById(com.quavorio.bar.app.R.id.vsong_remaining_timetotal);
        vdevice_select_volbox = cview.findViewById(com.quavorio.bar.app.R.id.vdevice_select_volbox);
        iv_atmos = (ImageView) cview.findViewById(com.quavorio.bar.app.R.id.iv_atmos);
        updateSeekerTheme();
        updateVolSeekerStyle();

        // The bubble layout is inflated without a parent and wrapped in a BubblePopupWindow that
        // dismisses itself 5000 ms after showing.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View largeBubbleLayout = inflater.inflate(com.quavorio.bar.app.R.layout.simple_text_bubble, null);
        mBubbleTextView = largeBubbleLayout.findViewById(com.quavorio.bar.app.R.id.popup_bubble);
        mBubblePopupWindow = new BubblePopupWindow(largeBubbleLayout, mBubbleTextView);
        mBubblePopupWindow.setCancelOnLater(5000L);
        mRelativePos.setVerticalRelate(2);
    }

    /**
     * Wires every control to vsongCtrlListener and adds the special listeners. Several views are
     * dereferenced without null checks, so it must run after initView has found them.
     */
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
        vfavorite.setOnClickListener(vsongCtrlListener);
        vtitle.setOnClickListener(vsongCtrlListener);
        volumebar.setOnClickListener(vsongCtrlListener);
        if (vsongoperate != null)
            vsongoperate.setOnClickListener(vsongCtrlListener);
        if (vtitle != null)
            vtitle.setOnClickListener(vsongCtrlListener);
        if (mMusicQuality != null)
            mMusicQuality.setOnClickListener(vsongCtrlListener);
        bindImageTouchListener();
        vtimeseeker.setOnSeekBarChangeListener(timeSeekListener);
        // With device status available the volume listener is tied to the device uuid; otherwise
        // it is built from the callback alone.
        if (vvolseeker != null) {
            DeviceProperty dp = getDeviceStatus();
            if (dp != null)
                vvolseeker.setOnSeekBarChangeListener(new VolumeSeekListenerImpl(true, dp.uuid, mSendVolumeListener));
            else
                vvolseeker.setOnSeekBarChangeListener(new VolumeSeekListenerImpl(mSendVolumeListener));
        }
        if (vSrc != null)
            vSrc.setOnClickListener(vsongCtrlListener);

        // The root consumes all touches so they do not pass through the page to views behind it.
        cview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        vvolbox.setOnTouchListener(viewTouchListener);
        // Image sizes depend on rl_images' measured height, which is 0 before the first layout, so
        // they are set on the first global layout and the listener removes itself so it runs only
        // once.
        cview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setAlbumImageSize();
                cview.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });

        // For prime music thumb
        if (prime_thumb_down != null) {
            prime_thumb_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeviceInfoExt track = getDeviceInfoExt();
                    if (track == null){
                        return;
                    }
                    // Pressing thumb-down when it is already down sends neutral; from any other
                    // state it sends thumbs_down.
                    final String updateStatus = thumbStatus.equals("thumbs_down") ? "neutral" : "thumbs_down";
                    // The position is sent as the tick multiplied by 1000, so a tick of 95 goes
                    // out as "95000".
                    LPMSAmazonMusicManager.getInstance().sendThumbStatus(gotoRatingUrl, updateStatus, "" + track.getDlnaTickTime() * 1000L, new LPAMResultCallback() {
                        @Override
                        public void onSuccess(LPPlayMusicList obj) {
                            LPMSCommonUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // State and icons change only after the server confirms; error
                                    // callbacks leave both as they were. A confirmed thumbs_down
                                    // also shows a toast and skips to the next track.
                                    thumbStatus = updateStatus;
                                    if (updateStatus.equals("thumbs_down")) {
                                        ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("primemusic_We_won__t_play_that_song_again_on_this_station"));
                                        if (prime_thumb_up != null) {
                                            updateThumbBtnTheme(R.drawable.icon_thumb_up_normal_muzo2_new, prime_thumb_up);
                                        }
                                        if (prime_thumb_down != null) {
                                            updateThumbBtnTheme(R.drawable.icon_thumb_down_pressed_muzo2_new, prime_thumb_down);
                                        }
                                        DlnaServiceProvider dlnaServiceProvider = ZentaliaApplication.me.GetCurrentServerProvider();
                                        if (dlnaServiceProvider == null) {
                                            return;
                                        }
                                        dlnaServiceProvider.makeDlnaNext();
                                    } else {
                                        if (prime_thumb_up != null) {
                                            updateThumbBtnTheme(R.drawable.icon_thumb_up_normal_muzo2_new, prime_thumb_up);
                                        }
                                        if (prime_thumb_down != null) {
                                            updateThumbBtnTheme(R.drawable.icon_thumb_down_normal_muzo2_new, prime_thumb_down);
                                        }
                                    }
                                    // Saved under the same key updateViewThumbStatus reads, so the
                                    // choice survives reopening the page.
                                    setThumbStatus(gotoRatingUrl, updateStatus);
                                }
                            });

                        }

                        @Override
                        public void onNeedBuy(String songId) {

                        }

                        @Override
                        public void onErrorMsg(int code) {
                        }

                        @Override
                        public void onFail(Exception e) {

                        }
                    });
                }
            });
        }

        if (prime_thumb_up != null) {
            prime_thumb_up.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeviceInfoExt track = getDeviceInfoExt();
                    if (track == null) {
                        return;
                    }
                    // Thumb-up toggles the same way: pressing it when already up sends neutral. A
                    // confirmed thumbs_up shows a toast but does not skip the track.
                    final String updateStatus = thumbStatus.equals("thumbs_up") ? "neutral" : "thumbs_up";
                    LPMSAmazonMusicManager.getInstance().sendThumbStatus(gotoRatingUrl, updateStatus, "" + track.getDlnaTickTime() * 1000L, new LPAMResultCallback() {
                        @Override
                        public void onSuccess(LPPlayMusicList obj) {
                            LPMSCommonUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    thumbStatus = updateStatus;
                                    if (updateStatus.equals("thumbs_up")) {
                                        ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("primemusic_We__ll_play_more_songs_like_this"));
                                        if (prime_thumb_up != null) {
                                            updateThumbBtnTheme(R.drawable.icon_thumb_up_pressed_muzo2_new, prime_thumb_up);
                                        }
                                        if (prime_thumb_down != null) {
                                            updateThumbBtnTheme(R.drawable.icon_thumb_down_normal_muzo2_new, prime_thumb_down);
                                        }


                                    } else {
                                        if (prime_thumb_up != null) {
                                            updateThumbBtnTheme(R.drawable.icon_thumb_up_normal_muzo2_new, prime_thumb_up);
                                        }
                                        if (prime_thumb_down != null) {
                                            updateThumbBtnTheme(R.drawable.icon_thumb_down_normal_muzo2_new, prime_thumb_down);
                                        }
                                    }
                                    setThumbStatus(gotoRatingUrl, updateStatus);
                                }
                            });

                        }

                        @Override
                        public void onNeedBuy(String songId) {

                        }

                        @Override
                        public void onErrorMsg(int code) {
                        }

                        @Override
                        public void onFail(Exception e) {

                        }
                    });
                }
            });
        }

        if (dlgPlayViewMore != null) {
            // Closing the more-options dialog stops its countdown; the inner null check covers a
            // dismiss arriving after onDestroy cleared the field.
            dlgPlayViewMore.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (dlgPlayViewMore != null) {
                        dlgPlayViewMore.stopCutDownTime();
                    }
                }
            });
        }

    }

    // bind touch: a downward swipe on the content closes the page
    private void bindImageTouchListener() {
        // Without the content view no swipe handling is installed.
        if (vcontent == null)
            return;
        // Holds the touch-down position; ACTION_UP resets both entries to -1.
        final float[] fActionPos = new float[2];
        vcontent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        fActionPos[0] = event.getX();
                        fActionPos[1] = event.getY();
                        break;

                    case MotionEvent.ACTION_UP:
                        fActionPos[0] = -1;
                        fActionPos[1] = -1;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float fx = event.getX();
                        float fy = event.getY();

                        float fdx = Math.abs((fx - fActionPos[0]));
                        float fdy = Math.abs((fy - fActionPos[1]));

                        // A move closes the page when it has drifted less than 50 px sideways,
                        // more than 80 px vertically, and lies below the start point. Down at
                        // (200, 300) and a move to (220, 400) gives dx 20 and dy 100 and finishes
                        // the activity; a move to (260, 400) has dx 60 and does not.
                        if (fdx < 50 && fdy > 80 && fy >= fActionPos[1]) {
                            if (getActivity() != null)
                                getActivity().finish();
                        }
                        break;

                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Sizes the cover views to a square of the smaller of rl_images' height and the screen width:
     * with a 900 px tall container on a 1080 px wide screen both square views become 900 px and
     * the circular album 65 percent of that, 585 px.
     */
    private void setAlbumImageSize() {

        if (getActivity() == null)
            return;
        // iw is read from the container's height and ih from the screen width; iWidth takes the
        // smaller of the two.
        int iw = ((RelativeLayout) cview.findViewById(com.quavorio.bar.app.R.id.rl_images)).getHeight();
        int ih = getResources().getDisplayMetrics().widthPixels;
        int iWidth = iw > ih ? ih : iw;

        // img_border
        RelativeLayout.LayoutParams lpBorder = (RelativeLayout.LayoutParams) vimg_border.getLayoutParams();
        lpBorder.height = iWidth;
        lpBorder.width = lpBorder.height;
        vimg_border.setLayoutParams(lpBorder);

        RelativeLayout.LayoutParams lpRect1 = (RelativeLayout.LayoutParams) vimg_album_rect1.getLayoutParams();
        lpRect1.height = iWidth;
        lpRect1.width = lpRect1.height;
        vimg_album_rect1.setLayoutParams(lpRect1);

        RelativeLayout.LayoutParams lpAlbum = (RelativeLayout.LayoutParams) vimg_album.getLayoutParams();
        lpAlbum.height = (int) (iWidth * 0.65f);
        lpAlbum.width = lpAlbum.height;
        vimg_album.setLayoutParams(lpAlbum);
    }

    /**
     * A device whose pendSlave is "master" sets each slave's volume through SlaveDeviceAction,
     * each call posted to uihd, stores the value locally for the slaves and itself, then sends its
     * own volume. Any other device sends only while isWifiConnectAP is false. In both paths the
     * local value is stored before the command goes out.
     */
    private void sendVolumeToDevice(int value) {
        DeviceItem item = getCurrentDevic();
        if (item == null)
            return;
        DlnaServiceProvider dlnaServiceProvider = ZentaliaApplication.me.GetCurrentServerProvider();
        if (item.pendSlave.equals("master")) {
            for (final DeviceItem itemSlave : WASlaveListDeviceManager.me().findSlaveDeviceByRouter(item.uuid)) {
                if (itemSlave != null) {
                    itemSlave.devInfoExt.setDlnaCurrentVolumeByLocal(value);
                }
                final int volume = value;
                final DeviceItem routerItem = item;
                uihd.post(() -> SlaveDeviceAction.setSlaveVolume(routerItem, itemSlave, volume));
            }
            if (item.devInfoExt != null) {
                item.devInfoExt.setDlnaCurrentVolumeByLocal(value);
            }
            if (dlnaServiceProvider != null) {
                dlnaServiceProvider.makeDlnaSetVolume(value);
            }
        } else {
            if (!ZentaliaApplication.me.isWifiConnectAP) {
                if (item.devInfoExt != null) {
                    item.devInfoExt.setDlnaCurrentVolumeByLocal(value);
                }
                if (dlnaServiceProvider != null) {
                    dlnaServiceProvider.makeDlnaSetVolume(value);
                }
            }
        }
    }



    /**
     * Toggles from the stored desired mute: "1" sends unmute and anything else sends mute; the new
     * value is stored locally even when no provider is available.
     */
    private void onClickMuteBtn() {

        DeviceItem fitem = getCurrentDevic();
        if (fitem == null) {
            return;
        }

        DeviceInfoExt deviceInfoExt = fitem.devInfoExt;
        if (deviceInfoExt == null) {
            return;
        }

        String str = deviceInfoExt.getDlnaDesireMute();
        boolean isMute = "1".equals(str) ? false : true;

        DlnaServiceProvider p = ZentaliaApplication.me.getCurrentServiceProvider();
        if (p != null) {
            p.makeDlnaSetMute(isMute);
        }
        deviceInfoExt.setDlnaDesireMute(isMute ? "1" : "0");
    }

    /**
     * Cycles the loop setting and keeps shuffle, using the mode meanings in updatePlayModeX. From
     * upnp_version 1005 the cycles are 0, 1, 4, 0 without shuffle and 2, 5, 3, 2 with it; older
     * devices have no single loop and just swap 0 with 4 and 2 with 3. The new mode is sent,
     * stored locally and redrawn.
     */
    synchronized void changePlayModeRight() {

        DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) {
            return;
        }

        deviceInfoExt.mLoopModeDelayedTimer.updateStartTime();

        int mode = deviceInfoExt.getDlnaPlayMode();
        // unknown modes are sent back unchanged
        int nextMode = mode;

        if (deviceInfoExt.upnp_version >= 1005) {
            switch (mode) {
                case 0:
                    nextMode = 1;
                    break;
                case 1:
                    nextMode = 4;
                    break;
                case 2:
                    nextMode = 5;
                    break;
                case 3:
                    nextMode = 2;
                    break;
                case 4:
                    nextMode = 0;
                    break;
                case 5:
                    nextMode = 3;
                    break;
            }

        } else {
            if (mode == 0) {
                nextMode = 4;
            } else if (mode == 2) {
                nextMode = 3;
            } else if (mode == 3) {
                nextMode = 2;
            } else if (mode == 4) {
                nextMode = 0;
            }
        }

        deviceInfoExt.mLoopModeDelayedTimer.updateStartTime();
        ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaSetQueueLoopMode(nextMode);

        deviceInfoExt.setDlnaPlayModeByLocal(nextMode);

        updatePlayModeX(deviceInfoExt);
    }

    /**
     * Needs a title or a track URI. The track URI is copied into playUri first; local-queue remote
     * tracks and generic sources are then collected as favorites, other remote-local sources get a
     * cannot-add toast, Douban asks to remove a liked song while the button is enabled, and TuneIn
     * is stored as a station with sourceType TuneIn.
     */
    private void ClickFavoriteBtn() {

        DeviceItem fitem = getCurrentDevic();
        if (fitem == null) {
            return;
        }

        DeviceInfoExt deviceInfoExt = fitem.devInfoExt;
        if (deviceInfoExt == null) {
            return;
        }

        String trackUri = deviceInfoExt.getDlnaTrackURI();

        if (TextUtils.isEmpty(deviceInfoExt.albumInfo.title) && TextUtils.isEmpty(trackUri)) {
            return;
        }

        String trackSource = deviceInfoExt.getDlnaTrackSource();

        AlbumInfo aInfo = deviceInfoExt.albumInfo;
        if (IPlayQueueTypeImpl.isExtRemoteLocalQueue(trackSource)) {

            aInfo.playUri = trackUri;
        } else if (IPlayQueueTypeImpl.isExtDoubanRadio(trackSource)) {
            aInfo.playUri = trackUri;
        } else if (IPlayQueueTypeImpl.isExtTuneRadio(trackSource)) {
            aInfo.playUri = trackUri;
        } else {
            aInfo.playUri = trackUri;

        }


        if (IPlayQueueTypeImpl.isExtRemoteLocalQueue(trackSource)) {
            if (IPlayQueueTypeImpl.isExtLocalQueue(trackSource)) {
                doCollectAlbum(trackSource, aInfo);
            } else {
                ZentaliaApplication.me.toastMessage(getActivity(), true,
                        SkinResourcesUtils.getString("playview_This_song_cannot_be_added_to_Favorites_"));
            }
        } else if (IPlayQueueTypeImpl.isExtDoubanRadio(trackSource)) {

            if (!(deviceInfoExt.albumInfo instanceof DoubanAlbumInfo)) {
                return;
            }
            DoubanAlbumInfo doubanAlbumInfo = (DoubanAlbumInfo) deviceInfoExt.albumInfo;
            String Songlike = doubanAlbumInfo.Songlike;

            if (vfavorite.isEnabled()) {
                if (Songlike.trim().equals("1")) {
                    showDelFavDialog(trackSource, doubanAlbumInfo, 0);
                } else if (Songlike.trim().equals("0")) {

                }
            }

        } else if (IPlayQueueTypeImpl.isExtTuneRadio(trackSource)) {

            aInfo.sourceType = "TuneIn";
            doCollectTuneInStation(trackSource, aInfo);

        } else {
            doCollectAlbum(trackSource, aInfo);
        }


    }


    /**
     * Toggles shuffle and keeps the loop setting: from upnp_version 1005 it swaps 0 with 2, 1 with
     * 5 and 3 with 4; older devices swap 0 with 2 and 3 with 4, and mode 1 stays unchanged.
     */
    synchronized void changePlayModeLeft() {

        DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) {
            return;
        }

        deviceInfoExt.mLoopModeDelayedTimer.updateStartTime();

        int mode = deviceInfoExt.getDlnaPlayMode();
        // unknown modes are sent back unchanged
        int nextMode = mode;


        if (deviceInfoExt.upnp_version >= 1005) {
            switch (mode) {
                case 0:
                    nextMode = 2;
                    break;
                case 1:
                    nextMode = 5;
                    break;
                case 2:
                    nextMode = 0;
                    break;
                case 3:
                    nextMode = 4;
                    break;
                case 4:
                    nextMode = 3;
                    break;
                case 5:
                    nextMode = 1;
                    break;
            }

        } else {
            if (mode == 0) {
                nextMode = 2;
            } else if (mode == 2) {
                nextMode = 0;
            } else if (mode == 3) {
                nextMode = 4;
            } else if (mode == 4) {
                nextMode = 3;
            }

        }
        deviceInfoExt.mLoopModeDelayedTimer.updateStartTime();
        ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaSetQueueLoopMode(nextMode);

        deviceInfoExt.setDlnaPlayModeByLocal(nextMode);

        updatePlayModeX(deviceInfoExt);
    }

    /**
     * Reached from the mode button; adds a device-info check before handing over to
     * changePlayModeLeft.
     */
    private void ClickSongModeBtn() {

        DeviceItem fitem = getCurrentDevic();
        if (fitem == null) {
            return;
        }

        DeviceInfoExt deviceInfoExt = fitem.devInfoExt;
        if (deviceInfoExt == null) {
            return;
        }

        changePlayModeLeft();

    }

    /**
     * The previous-delay timer gates repeated presses: while isValidate reports false the press is
     * dropped, and each accepted press restarts the timer.
     */
    private void ClickPrevBtn() {

        DeviceItem fitem = getCurrentDevic();
        if (fitem == null) {
            return;
        }

        DeviceInfoExt deviceInfoExt = fitem.devInfoExt;
        if (deviceInfoExt == null) {
            return;
        }
        if (!deviceInfoExt.mPreviousDelayedTimer.isValidate()) {
            return;
        }

        deviceInfoExt.mPreviousDelayedTimer.updateStartTime();
        ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPrevious();
    }

    /**
     * Unlike ClickPrevBtn there is no timer gate, so every press sends next when a provider
     * exists.
     */
    private void ClickNextBtn() {
        DlnaServiceProvider dlnaServiceProvider = ZentaliaApplication.me.GetCurrentServerProvider();
        if (dlnaServiceProvider == null) {
            return;
        }
        dlnaServiceProvider.makeDlnaNext();
    }

    /**
     * Applies the expected status locally before the device answers: STOPPED and PAUSED_PLAYBACK
     * send play and become PLAYING, PLAYING sends pause and becomes PAUSED_PLAYBACK, and
     * TRANSITIONING is ignored. Any other status sends nothing but still stores itself and starts
     * the hold-back window.
     */
    private void ClickPlayBtn() {

        DeviceItem fitem = getCurrentDevic();
        if (fitem == null) {
            return;
        }

        DeviceInfoExt deviceInfoExt = fitem.devInfoExt;
        if (deviceInfoExt == null) {
            return;
        }

        // The pause/play timer restarts before the status check, so even an ignored TRANSITIONING
        // press restarts it.
        fitem.devInfoExt.mPausePlayDelayedTimer.updateStartTime();
        String status = deviceInfoExt.getDlnaPlayStatus();
        deviceInfoExt.getDlnaTrackSource();


        // The local status written below drives updateViewPlayStatus at once, and the 2000 ms
        // window keeps device reports from overwriting it.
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

        deviceInfoExt.setDlnaPlayStatusByLocal(status);

        updateStartPlayStatusTime = 0;
        bUserClick = true;

        updateViewPlayStatus(deviceInfoExt);

        // let the device report its real state after a short delay
        uihd.postDelayed(new Runnable() {

            @Override
            public void run() {
                bUserClick = false;
                updateViewPlayStatus(deviceInfoExt);
            }
        }, 2000);


    }

    /**
     * Draws the favorite icon on uihd: the pressed style for true, the normal style for false.
     */
    private void updateFavView(final boolean isFav) {

        if (uihd == null) {
            return;
        }
        uihd.post(new Runnable() {

            @Override
            public void run() {

                int ICON_FAVORITE_P = R.drawable.icon_favorite_p;
                int ICON_FAVORITE_F = R.drawable.icon_favorite_f;
                int ICON_FAVORITE_P_MUZO2 = R.drawable.icon_favorite_p_muzo2;
                int ICON_FAVORITE_F_MUZO2 = R.drawable.icon_favorite_f_muzo2;

                if (isFav) {
                    updateFavoriteIcon(ICON_FAVORITE_P_MUZO2, 1);
                } else {
                    updateFavoriteIcon(ICON_FAVORITE_F_MUZO2, 0);
                }
            }
        });
    }

    /**
     * Non-positive ids are ignored, leaving the current icon.
     */
    private void updateFavoriteIcon(int ICON_FAVORITE_P, int favState) {

        if (ICON_FAVORITE_P <= 0) {
            return;
        }
        updateFavoritesBtnTheme(ICON_FAVORITE_P, favState);
    }

    /**
     * Collects a station not yet collected and marks the icon; an already collected station opens
     * the removal dialog instead.
     */
    private void doCollectTuneInStation(final String trackSource, final AlbumInfo info) {

        if (!albumAction.isCollectedToTuneInStation(info)) {
            if (albumAction.collectToTuneInStation(info)) {
                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("playview_The_selected_radio_station_is_added_to_My_Stations_in_TuneIn_"));
                setFavoriteState(1);
            } else {
                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("playview_This_song_cannot_be_added_to_Favorites_"));
            }
        } else {
            showDelFavDialog(trackSource, info, 0);
        }


    }

    private void doDisCollectTuneInStation(AlbumInfo info) {
        albumAction.uncollectToTuneInStation(info);
        setFavoriteState(0);
    }

    /**
     * Collects a track not yet in favorites and marks the icon, or toasts when collecting fails;
     * an already collected track opens the removal dialog.
     */
    private void doCollectAlbum(String trackSouce, AlbumInfo info) {

        if (!albumAction.isCollectedToFavorite(info)) {
            if (albumAction.collectToFavorite(info)) {
                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("playview_collect_success"));
                setFavoriteState(1);
            } else {
                ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("playview_This_song_cannot_be_added_to_Favorites_"));
            }
        } else {
            showDelFavDialog(trackSouce, info, 0);
        }


    }

    private void doDisCollectAlbum(AlbumInfo info) {
        albumAction.uncollectToFavorite(info);
        setFavoriteState(0);
    }

    /**
     * Routes removal by source: TuneIn radio removes the station, every other source removes the
     * favorite.
     */
    private void doUnCollect(String trackSource, AlbumInfo info, long id) {


        if (IPlayQueueTypeImpl.isExtRemoteLocalQueue(trackSource)) {
            doDisCollectAlbum(info);
        } else if (IPlayQueueTypeImpl.isExtTuneRadio(trackSource)) {
            doDisCollectTuneInStation(info);
        } else {
            doDisCollectAlbum(info);
        }

    }

    /**
     * Confirm dismisses the dialog and removes the item through doUnCollect; TuneIn sources name
     * the station in the message, others get a generic remove prompt.
     */
    private void showDelFavDialog(final String trackSouce, final AlbumInfo albumInfo, final long songId) {
        if (getActivity() == null) {
            return;
        }
        final DlgLinkWarning dlgLinkWarning = new DlgLinkWarning(getActivity());

        if (IPlayQueueTypeImpl.isExtTuneRadio(trackSouce)) {
            dlgLinkWarning.setDlgHinter(SkinResourcesUtils.getString("playview_Confirm_to_cancel_collection_of_stations") + ": " + albumInfo.title);
        } else {
            dlgLinkWarning.setDlgHinter(SkinResourcesUtils.getString("playview_Remove_from_the_list_"));
        }

        dlgLinkWarning.setDlgHinterTextColor(ZentaliaApplication.me.getResources().getColor(com.quavorio.bar.app.R.color.fg_inverse));


        dlgLinkWarning.setBtnText(SkinResourcesUtils.getString("playview_Cancel"), SkinResourcesUtils.getString("devicelist_Confirm"));
        dlgLinkWarning.setLinkWarningListener(new DlgLinkWarning.ILinkWarningListener() {

            @Override
            public void onConfirm(Dialog dialog) {
                dlgLinkWarning.dismiss();
                doUnCollect(trackSouce, albumInfo, songId);

            }

            @Override
            public void onCancel(Dialog dialog) {
                dlgLinkWarning.dismiss();
                ZentaliaApplication.me.showProgDlg(getActivity(), false, SkinResourcesUtils.getString("playview_Please_wait"));

            }
        });
        dlgLinkWarning.show();

    }

    /**
     * Runs after bindSlots; sets the smoothness of both circular views and applies updateTheme.
     */
    @Override
    public void initUtils() {
        vimg_border.setSmoothness(20);
        vimg_album.setSmoothness(20);
        updateTheme();
    }

    private void updateBrandBtn(final Drawable drawable) {
        if (drawable == null) {
            return;
        }
        if (btn_brand == null) {
            return;
        }

        btn_brand.setBackground(drawable);
    }

    private void updateCollapseBtn(final Drawable drawable) {
        if (drawable == null) {
            return;
        }
        if (vcollapse == null) {
            return;
        }

        vcollapse.setBackground(drawable);
    }


    /**
     * Skin variant that sets the page background, time label colours and the song list and volume
     * icons, and tints the brand and collapse buttons with separate resting and pressed colours.
     */
    private void updateMagnavoxTheme() {
        cview.setBackgroundColor(GlobalUIConfig.color_content_bg);

        vtimetick.setTextColor(GlobalUIConfig.color_normal);
        vtimetotal.setTextColor(GlobalUIConfig.color_normal);
        vtimeremaintotal.setTextColor(GlobalUIConfig.color_normal);

        int ICON_SONGMORE = R.drawable.select_icon_playctrl_songs_more;
        ICON_SONGMORE = R.drawable.select_icon_playctrl_songs_more_muzo2;


        int ICON_MUTE_MUZOMAXX = R.drawable.select_icon_playtrl_cvtmore_vol;
        updateSonglistBtnTheme(ICON_SONGMORE);
        updateVolumeBtnTheme(ICON_MUTE_MUZOMAXX);
        int ICON_VOLUME_MUZO2 = R.drawable.icon_channel_vol2;
        updateVolumeBarIconTheme(ICON_VOLUME_MUZO2);

        if (btn_brand != null) {
            btn_brand.setText("");
            Drawable ddbgdd = mResources.getDrawable(com.quavorio.bar.app.R.drawable.play_home_back_select);
            Drawable db = SkinResourcesUtils.getWrapDrawable(ddbgdd);
            ColorStateList colorState = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_normal, GlobalUIConfig.color_gray);
            if (colorState != null) {
                Drawable drawable = SkinResourcesUtils.getTintListDrawable(db, colorState);
                updateBrandBtn(drawable);
            } else {
                updateBrandBtn(db);
            }
        }

        if (vcollapse != null) {
            int ICON_COLLAPSE = com.quavorio.bar.app.R.drawable.select_playcontroll_view_collapse;

            int ICON_COLLAPSE_MUZO2 = com.quavorio.bar.app.R.drawable.select_playcontroll_view_collapse_muzo2;
            ICON_COLLAPSE = ICON_COLLAPSE_MUZO2;
            Drawable dd = mResources.getDrawable(ICON_COLLAPSE);
            Drawable d = SkinResourcesUtils.getWrapDrawable(dd);

            ColorStateList colorState = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_btn_normal, GlobalUIConfig.color_btn_press);
            if (colorState != null) {
                Drawable drawable = SkinResourcesUtils.getTintListDrawable(d, colorState);
                updateCollapseBtn(drawable);
            } else {
                updateCollapseBtn(d);
            }
        }
    }

    /**
     * The theme applied by initUtils. The total-time label is hidden in favour of the
     * remaining-time label, while updateTimeTotal keeps writing the hidden label and
     * updateSeektime keeps reading it.
     */
    private void updateTheme() {
        updateNormalTheme();
        int icon = R.drawable.select_icon_playtrl_cvtlooplist_main_muzo2;
        updateIconTheme(icon, vsongmore);

        if (vtimetotal != null) {
            vtimetotal.setVisibility(View.GONE);
        }
        if (vtimeremaintotal != null) {
            vtimeremaintotal.setVisibility(View.VISIBLE);
        }
        updateAllBrandButton();
        updateCollapseBtnColor();
    }

    /**
     * Title at full opacity, artist at half, and quality and time labels in the normal
     * play-control colour; also redraws the song list, volume and more icons.
     */
    private void updateNormalTheme() {
        if (vsongname != null) {
            vsongname.setAlpha(1.0f);
        }
        if (vsongsingername != null) {
            vsongsingername.setAlpha(0.5f);
        }
        if (mMusicQuality != null) {
            mMusicQuality.setTextColor(getNormalColor());
        }
        if (vtimetick != null) {
            vtimetick.setTextColor(getNormalColor());
        }
        if (vtimetotal != null) {
            vtimetotal.setTextColor(getNormalColor());
        }
        if (vtimeremaintotal != null) {
            vtimeremaintotal.setTextColor(getNormalColor());
        }

        int ICON_SONGMORE = R.drawable.select_icon_playctrl_songs_more;
        ICON_SONGMORE = R.drawable.select_icon_playctrl_songs_more_muzo2;
        updateSonglistBtnTheme(ICON_SONGMORE);

        int ICON_VOLUME_MUZO2 = R.drawable.icon_channel_vol2;
        updateVolumeBarIconTheme(ICON_VOLUME_MUZO2);
        updateMoreBtn();

    }


    private int getNormalColor() {
        return GlobalUIConfig.color_playctrl_normal;
    }

    private int getHightColor() {
        return GlobalUIConfig.color_playctrl_hight;
    }

    /**
     * Tints the back drawable with the normal colour and gray when pressed; without a colour state
     * list the untinted drawable is used.
     */
    private void updateAllBrandButton() {
        if (btn_brand != null) {
            btn_brand.setText("");
            Drawable ddbgdd = mResources.getDrawable(com.quavorio.bar.app.R.drawable.play_home_back_select);
            Drawable db = SkinResourcesUtils.getWrapDrawable(ddbgdd);
            ColorStateList colorState = SkinResourcesUtils.getBtnClickColorStateList(getNormalColor(), GlobalUIConfig.color_gray);
            if (colorState != null) {
                Drawable drawable = SkinResourcesUtils.getTintListDrawable(db, colorState);
                updateBrandBtn(drawable);
            } else {
                updateBrandBtn(db);
            }

        }
    }

    /**
     * Same tinting for the collapse button: normal colour at rest, gray when pressed, untinted
     * when no state list is available.
     */
    private void updateCollapseBtnColor() {
        if (vcollapse != null) {
            int ICON_COLLAPSE = com.quavorio.bar.app.R.drawable.select_playcontroll_view_collapse;
            int ICON_COLLAPSE_MUZO2 = com.quavorio.bar.app.R.drawable.select_playcontroll_view_collapse_muzo2;
            ICON_COLLAPSE = ICON_COLLAPSE_MUZO2;
            Drawable dd = mResources.getDrawable(ICON_COLLAPSE);
            Drawable d = SkinResourcesUtils.getWrapDrawable(dd);
            ColorStateList colorState = SkinResourcesUtils.getBtnClickColorStateList(getNormalColor(), GlobalUIConfig.color_gray);
            if (colorState != null) {
                Drawable drawable = SkinResourcesUtils.getTintListDrawable(d, colorState);
                updateCollapseBtn(drawable);
            } else {
                updateCollapseBtn(d);
            }
        }
    }

    /**
     * Brand button variant tinted with the global normal colour and gray when pressed.
     */
    private void updateYamahaTheme() {
        if (btn_brand != null) {
            btn_brand.setText("");
            Drawable ddbgdd = mResources.getDrawable(com.quavorio.bar.app.R.drawable.play_home_back_select);
            Drawable db = SkinResourcesUtils.getWrapDrawable(ddbgdd);
            ColorStateList colorState = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_normal, GlobalUIConfig.color_gray);
            if (colorState != null) {
                Drawable drawable = SkinResourcesUtils.getTintListDrawable(db, colorState);
                updateBrandBtn(drawable);
            } else {
                updateBrandBtn(db);
            }
        }
    }

    /**
     * Brand button variant that uses the untinted back drawable.
     */
    private void updateTeufelUITheme() {

        if (btn_brand != null) {
            btn_brand.setText("");
            btn_brand.setBackground(getResources().getDrawable(com.quavorio.bar.app.R.drawable.play_home_back_select));
        }
    }

    /**
     * Skin variant that replaces the brand and title backgrounds with named skin drawables and
     * lets the title wrap its content.
     */
    private void updateThemeSoundlogic() {
        btn_brand.setText("");
        Drawable dbrandbg = SkinResourcesUtils
                .getDrawable(ZentaliaApplication.me, 0, "global_012_default_varo");
        btn_brand.setBackgroundDrawable(dbrandbg);

        vtitle.setText("");
        Drawable dtitle = SkinResourcesUtils
                .getDrawable(ZentaliaApplication.me, 0, "devicemanage_devicehome_009");
        if (dtitle != null) {
            vtitle.setBackground(dtitle);
        }
        RelativeLayout.LayoutParams titleLP = (RelativeLayout.LayoutParams) vtitle.getLayoutParams();
        titleLP.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        vtitle.setLayoutParams(titleLP);
    }

    /**
     * Skin variant that turns off artwork-derived backgrounds, hides the shadow view and applies
     * flat backgrounds and tinted icons.
     */
    private void updateThemeMEMO() {
        bBlurBg = false;
        vcontent.setBackgroundColor(GlobalUIConfig.color_content_bg);
        volumebar.setImageResource(R.drawable.icon_playtrl_cvtmore_vol_pressed);
        vshadow.setVisibility(View.GONE);
        ColorStateList cslVCBG = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_btn_normal, GlobalUIConfig.color_btn_press);
        Drawable dcollapse = SkinResourcesUtils
                .getTintListDrawable(SkinResourcesUtils.getWrapDrawable(ZentaliaApplication.me.getResources().getDrawable(com.quavorio.bar.app.R.drawable.select_playcontroll_view_collapse_muzo2)), cslVCBG);

        if (dcollapse != null && vcollapse != null) {
            vcollapse.setBackground(dcollapse);
        }


        btn_brand.setText("");
        btn_brand.setBackgroundResource(com.quavorio.bar.app.R.drawable.play_home_back_select);

        vtitle.setText("");
        Drawable dtitle = SkinResourcesUtils
                .getDrawable(ZentaliaApplication.me, 0, "select_icon_playctrl_device");
        if (dtitle != null) {
            vtitle.setBackground(dtitle);
        }
        RelativeLayout.LayoutParams titleLP = (RelativeLayout.LayoutParams) vtitle.getLayoutParams();
        titleLP.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        vtitle.setLayoutParams(titleLP);

        int resid=R.drawable.select_icon_playctrl_songs_more;
        int resid2=R.drawable.select_icon_playctrl_songs_more_muzo2;
        ColorStateList btnForwardCSL = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_normal, GlobalUIConfig.color_gray);

        Drawable sourceerDrawable = ZentaliaApplication.me.getResources().getDrawable(resid2);
        Drawable wrapDrawable3 = SkinResourcesUtils.getWrapDrawable(sourceerDrawable);
        Drawable dsonglist = SkinResourcesUtils.getTintListDrawable(wrapDrawable3, btnForwardCSL);


        if (dsonglist != null && vsonglist != null) {
            vsonglist.setImageDrawable(dsonglist);
        }
        if (vtimetick != null) {
            vtimetick.setTextColor(GlobalUIConfig.color_normal);
        }
        if (vtimetotal != null) {
            vtimetotal.setTextColor(GlobalUIConfig.color_normal);
        }
        if (vtimeremaintotal != null) {
            vtimeremaintotal.setTextColor(GlobalUIConfig.color_normal);
        }

        if (vvolbox != null) {
            vvolbox.setBackgroundColor(GlobalUIConfig.color_content_bg);
        }

    }


    /**
     * Skin variant using named skin drawables for the brand and collapse buttons and a half-opaque
     * artist line.
     */
    private void updateThemeAudioPro() {
        Drawable dbrandbg = SkinResourcesUtils
                .getDrawable(ZentaliaApplication.me, 0, "audioplay_playhome_024_default");
        btn_brand.setText("");
        btn_brand.setBackgroundDrawable(dbrandbg);
        Drawable dcollapse;
        dcollapse = SkinResourcesUtils
                .getDrawable(ZentaliaApplication.me, 0, "audioplay_playhome_025_default");
        vcollapse.setBackgroundDrawable(dcollapse);
        vsongsingername.setAlpha(0.5f);
    }

    /**
     * Skin variant with a gray page background, navigation-title colours and a collapse button
     * tinted the same way.
     */
    private void updateDOSSORATheme() {
        cview.setBackgroundColor(mResources.getColor(R.color.color_b5b5b5));
        vtimetick.setTextColor(GlobalUIConfig.color_navigationbar_title);
        vtimetotal.setTextColor(GlobalUIConfig.color_navigationbar_title);
        updateSonglistBtnTheme(R.drawable.select_icon_playctrl_songs_more_muzo2);
        updateVolumeBtnTheme(R.drawable.select_icon_playtrl_cvtmore_vol_main);
        updateVolumeBarIconTheme(R.drawable.icon_channel_vol2);
        if (vcollapse != null) {
            int resid = com.quavorio.bar.app.R.drawable.select_playcontroll_view_collapse_muzo2;
            Drawable dcollapse = mResources.getDrawable(resid);
            dcollapse = SkinResourcesUtils.getWrapDrawable(dcollapse);

            ColorStateList cslVCBG = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_navigationbar_title, GlobalUIConfig.color_btn_press);
            if (cslVCBG != null) {
                dcollapse = SkinResourcesUtils.getTintListDrawable(dcollapse, cslVCBG);
            }
            updateCollapseBtn(dcollapse);
        }
    }

    /**
     * Skin variant that tints the collapse and brand buttons with the highlight colour and clears
     * the title background.
     */
    private void initVOXXTheme() {
        // 音量
        updateVolumeBtnTheme(R.drawable.select_icon_playtrl_cvtmore_vol_main);
        // 音量条
        updateVolumeBarIconTheme(R.drawable.icon_channel_vol2);
        // 歌单列表
        updateSonglistBtnTheme(R.drawable.select_icon_playctrl_songs_more_muzo2);
        // collapse按钮
        if (vcollapse != null) {
            ColorStateList cslVCBG = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_hight, GlobalUIConfig.color_gray);

            Drawable dcollapse = SkinResourcesUtils
                    .getTintListDrawable(SkinResourcesUtils.getWrapDrawable(ZentaliaApplication.me.getResources().getDrawable(com.quavorio.bar.app.R.drawable.select_playcontroll_view_collapse_muzo2)), cslVCBG);


            updateCollapseBtn(dcollapse);
        }
        // 设备title
        if (btn_brand != null) {
            btn_brand.setText("");
            Drawable dbrandbg = SkinResourcesUtils.getWrapDrawable(mResources.getDrawable(com.quavorio.bar.app.R.drawable.play_home_back_select));
            ColorStateList cslbrandbgbg = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_hight, GlobalUIConfig.color_gray);
            if (cslbrandbgbg != null) {
                dbrandbg = SkinResourcesUtils.getTintListDrawable(dbrandbg, cslbrandbgbg);
            }
            updateBrandBtn(dbrandbg);
        }

        vtitle.setBackgroundResource(com.quavorio.bar.app.R.drawable.transparent);
    }

    /**
     * Loads cover art for the current track. The three listed hosts are first rewritten to one API
     * host. A URL equal to currImageUrl returns early, so repeated redraws do not reload the same
     * art. currImageUrl is updated before loading, so a late result for an older URL fails the
     * equality checks in the callbacks and is dropped.
     */
    private void requestCover(String s) {
        if (s != null &&
                (s.contains("direct.rhapsody.com")
                        || s.contains("direct.napster.com") || s.contains("direct-ns.rhapsody.com"))) {
            s = s.replace("direct.rhapsody.com", "api.napster.com");
            s = s.replace("direct.napster.com", "api.napster.com");
            s = s.replace("direct-ns.rhapsody.com", "api.napster.com");
        }

        // A null URL skips this check and is then stored as currImageUrl.
        if (s != null && s.equals(currImageUrl)) {
            return;
        }

        bshowDefault = false;
        currImageUrl = s;
        LogsUtil.i("MUZO-UI", "NewPlayControlFragment request Cover url: " + currImageUrl);
        ImageView target = null;
        // The target follows displayStyle; with -1 it stays null and refreshAlbumImage returns
        // without drawing.
        if (displayStyle == 0) {
            target = vimg_album;
        } else if (displayStyle == 1 || displayStyle == 2) {
            target = vimg_album_rect1;
        }

        DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        // AirPlay and Roon art goes through the device-bound HTTP client; every other source goes
        // through XGlide.
        if (deviceInfoExt != null && (deviceInfoExt.isAirPlay() || deviceInfoExt.isROON())) {
            //  通过http get 请求封面图片。
            requestBitmap(s, target);
        } else {
            // Final copies let the callbacks compare against the URL and target of this particular
            // request.
            final String finalimageUrl = s;
            final ImageView finalTarget = target;
            XGlide.loadBitmap(s, new LoadingCallback<Bitmap>() {
                @Override
                public void onSuccess(final Bitmap bitmap) {
                    // When another cover was requested while this one loaded, currImageUrl differs
                    // and the result is discarded, as is a failure in the same situation.
                    if (TextUtils.equals(finalimageUrl, currImageUrl)) {
                        refreshAlbumImage(bitmap, finalTarget);
                        if (bBlurBg) {
                            getBitmapColor(bitmap);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable errorMsg) {
                    if (TextUtils.equals(finalimageUrl, currImageUrl)) {
                        refreshAlbumImage(null, finalTarget);
                        refreshVShadow(null);
                    }
                }
            });
        }
    }

    /**
     * Only URLs starting with http are fetched; others, and failed requests, show the default
     * cover. A decoded bitmap is drawn without the blur colour step and without the stale-URL
     * check requestCover's other path uses.
     */
    private void requestBitmap(String imageUrl, final ImageView finalTarget) {
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("http")) {
            final HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(ZentaliaApplication.me.CurrentDevice);
            requestUtils.get(imageUrl, new HttpRequestUtils.ResultCallback() {
                @Override
                public void onSuccess(Object obj) {
                    // Results of any other type are ignored and leave the current cover.
                    if (obj instanceof OkHttpResponseItem) {
                        OkHttpResponseItem responseItem = (OkHttpResponseItem) obj;
                        Bitmap bp = BitmapFactory.decodeByteArray(responseItem.bytes, 0, responseItem.bytes.length);
                        refreshAlbumImage(bp, finalTarget);
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    BigPictureLoader.loadImage(finalTarget, getActivity(), getDefaultAlbumImage());
                }
            });
        } else {
            BigPictureLoader.loadImage(finalTarget, getActivity(), getDefaultAlbumImage());
        }
    }

    /**
     * Listeners are notified before the view changes; the view is updated on uihd, and a null
     * bitmap shows the default album image.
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
                int resid_circle_album = getDefaultAlbumImage();
                if (bitmap == null) {
                    BigPictureLoader.loadImage(target, getActivity(), resid_circle_album);
                } else {
                    target.setImageBitmap(bitmap);
                }
            }
        });
    }


    /**
     * Draws the blurred background, or the default when null, on uihd and notifies listeners;
     * nothing happens without an activity, a handler or the shadow view.
     */
    private void refreshVShadow(final Bitmap bmblur) {

        if (getActivity() == null) {
            return;
        }

        if (uihd != null && vshadow != null) {
            uihd.post(new Runnable() {
                @Override
                public void run() {

                    int resid = getDefaultBlur();
                    if (bmblur == null) {
                        BigPictureLoader.loadImage(vshadow, getActivity(), resid);
                    } else {
                        vshadow.setImageBitmap(bmblur);
                    }


                }
            });
            notifyUpdateBlurBackground(bmblur);
        }
    }

    /**
     * Draws the mode icon from the stored mode; 3 is stored back as 2 and any unknown value as 0,
     * so the device info matches the icon drawn.
     */
    private void updatePlayMode(DeviceInfoExt deviceInfoExt) {
        if (vsongmode == null) {
            return;
        }

        switch (deviceInfoExt.getDlnaPlayMode()) {
            case 0:
                updatePlayMode(R.drawable.select_icon_playtrl_cvtlooplist_main_muzo2);
                break;
            case 1:
                updatePlayMode(R.drawable.select_icon_playtrl_cvtloopsingle_main_muzo2);
                break;
            case 2:
                updatePlayMode(R.drawable.select_icon_playtrl_cvtshuffle_main_muzo2);
                break;
            case 3:
                deviceInfoExt.setDlnaPlayModeByLocal(2);
                updatePlayMode(R.drawable.select_icon_playtrl_cvtshuffle_main_muzo2);
                break;
            case 4:
                updatePlayMode(R.drawable.select_icon_playtrl_cvtdefault_main);
                break;
            default:
                deviceInfoExt.setDlnaPlayModeByLocal(0);
                updatePlayMode(R.drawable.select_icon_playtrl_cvtlooplist_main);
                break;
        }
    }

    /**
     * Shared icon setter. vsongmore and volumebar get normal and pressed tints, or the disabled
     * colour when disabled; vsongmode is tinted only when disabled; any other view gets the
     * untinted wrapped drawable. isEnabled is read here, so the view's enabled state must be set
     * before calling.
     */
    private void updateIconTheme(int resId, ImageView view) {
        if (resId <= 0) {
            return;
        }

        if (view == null) {
            return;
        }
        Drawable iconDrawable = mResources.getDrawable(resId);
        if (iconDrawable == null) {
            return;
        }

        Drawable iconWrap = SkinResourcesUtils.getWrapDrawable(iconDrawable);
        if (iconWrap == null) {
            return;
        }

        if (view == vsongmore) {
            int color_normal = GlobalUIConfig.color_playctrl_btn_normal;
            int color_press = GlobalUIConfig.color_playctrl_btn_press;
            if (!view.isEnabled()) {
                color_normal = GlobalUIConfig.color_btn_disable;
                color_press = GlobalUIConfig.color_btn_disable;
            }
            ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(color_normal, color_press);
            if (colorStateList != null) {
                iconWrap = SkinResourcesUtils.getTintListDrawable(iconWrap, colorStateList);
            }
        } else if (view == vsongmode) {
            if (!view.isEnabled()) {
                ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(GlobalUIConfig.color_btn_disable, GlobalUIConfig.color_btn_disable);
                if (colorStateList != null) {
                    iconWrap = SkinResourcesUtils.getTintListDrawable(iconWrap, colorStateList);
                }
            }
        } else if (view == volumebar) {
            int color_normal = GlobalUIConfig.color_playctrl_btn_normal;
            int color_press = GlobalUIConfig.color_playctrl_btn_press;
            if (!view.isEnabled()) {
                color_normal = GlobalUIConfig.color_btn_disable;
                color_press = GlobalUIConfig.color_btn_disable;
            }
            ColorStateList colorStateList = SkinResourcesUtils.getBtnClickColorStateList(color_normal, color_press);
            if (colorStateList != null) {
                iconWrap = SkinResourcesUtils.getTintListDrawable(iconWrap, colorStateList);
            }
        }
        if (iconWrap != null) {
            view.setImageDrawable(iconWrap);
        }

    }

    /**
     * Non-positive ids, such as -1 from a failed skin lookup, are ignored and the previous source
     * icon stays.
     */
    private void updateSourceTheme(int resId) {
        if (resId <= 0) {
            return;
        }

        if (vsource == null) {
            return;
        }
        Drawable sourceerDrawable = mResources.getDrawable(resId);
        if (sourceerDrawable == null)
            return;
        Drawable wrapDrawable = SkinResourcesUtils.getWrapDrawable(sourceerDrawable);
        if (wrapDrawable == null) {
            return;
        }

        if (wrapDrawable != null) {
            vsource.setImageDrawable(wrapDrawable);
        }
    }

    /**
     * State -1 tints gray, 0 uses the normal colour, and 1 keeps the drawable's own colours.
     */
    private void updateFavoritesBtnTheme(int resId, int favorite) {
        if (resId <= 0) {
            return;
        }

        Drawable img_favorites = mResources.getDrawable(resId);
        if (img_favorites == null)
            return;
        Drawable wrapdefault_icon = SkinResourcesUtils.getWrapDrawable(img_favorites);
        if (wrapdefault_icon == null) {
            return;
        }

        int color = -1;
        if (favorite == -1) {
            color = GlobalUIConfig.color_gray;
        } else if (favorite == 0) {
            color = getNormalColor();
        }

        if (color != -1) {
            wrapdefault_icon = SkinResourcesUtils.getSingleTintDrawable(ZentaliaApplication.me, wrapdefault_icon, color);
        }

        if (wrapdefault_icon != null) {
            vfavorite.setImageDrawable(wrapdefault_icon);
        }
    }

    /**
     * Thumb icons are wrapped but never tinted, so pressed and normal looks come from the
     * drawables themselves.
     */
    private void updateThumbBtnTheme(int resId, ImageView v) {
        if (resId <= 0) {
            return;
        }

        Drawable img_favorites = mResources.getDrawable(resId);
        if (img_favorites == null)
            return;
        Drawable wrapdefault_icon = SkinResourcesUtils.getWrapDrawable(img_favorites);
        if (wrapdefault_icon != null) {
            v.setImageDrawable(wrapdefault_icon);
        }
    }

    private void updateVolumeBtnTheme(int resId) {
        updateIconTheme(resId, vsongmore);
    }

    private void updateVolumeBarIconTheme(int resId) {
        updateIconTheme(resId, volumebar);
    }

    private void updateSonglistBtnTheme(int resId) {
        updateIconTheme(resId, vsonglist);
    }

    /**
     * Clears the background the TRANSITIONING state set before drawing the new icon.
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


    private void updatePlayMode(int mode) {
        updateIconTheme(mode, vsongmode);
    }

    /**
     * Single-button cycle 0, 2, 4, 1, 0 that draws the next icon, sends it and stores it; modes 3,
     * 5 and other values are resent unchanged.
     */
    synchronized void changePlayMode() {
        DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) {
            return;
        }
        deviceInfoExt.mLoopModeDelayedTimer.updateStartTime();

        // unknown modes are sent back unchanged
        int mode = deviceInfoExt.getDlnaPlayMode();
        switch (mode) {
            case 0:
                updatePlayMode(R.drawable.select_icon_playtrl_cvtshuffle_main_muzo2);
                mode = 2;
                break;
            case 1:
                updatePlayMode(R.drawable.select_icon_playtrl_cvtlooplist_main_muzo2);
                mode = 0;
                break;
            case 2:
                updatePlayMode(R.drawable.select_icon_playtrl_cvtdefault_main);
                mode = 4;
                break;
            case 4:
                updatePlayMode(R.drawable.select_icon_playtrl_cvtloopsingle_main_muzo2);
                mode = 1;
                break;
            default:
                break;
        }

        deviceInfoExt.mLoopModeDelayedTimer.updateStartTime();
        ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaSetQueueLoopMode(mode);
        deviceInfoExt.setDlnaPlayModeByLocal(mode);
    }

    /**
     * Draws shuffle on the mode button and loop on the more button from one mode number.
     */
    private void updatePlayModeX(DeviceInfoExt deviceInfoExt) {
        if(vsongmode == null || vsongmore == null) return;
        int SKIN_ICON_PLAYTRL_CVTSHUFFLE_SPOTIFY_MUZO2  = R.drawable.icon_playtrl_cvtshuffle_spotify;
        int SKIN_ICON_PLAYTRL_CVTLOOPLIST_SPOTIFY_MUZO2 = R.drawable.icon_playtrl_cvtlooplist_spotify;
        int SKIN_ICON_PLAYTRL_CVTLOOPSINGLE_SPOTIFY_MUZO2  = R.drawable.icon_playtrl_cvtloopsingle_spotify;

        int SKIN_ICON_PLAYTRL_CVTLOOPLIST_MUZO2  = R.drawable.icon_playtrl_cvtlooplist;
        int SKIN_ICON_PLAYTRL_CVTSHUFFLE_MUZO2 =  R.drawable.icon_playtrl_cvtshuffle;

        int SKIN_ICON_PLAYTRL_CVTSHUFFLE_SPOTIFY_MUZO3  = R.drawable.icon_playtrl_cvtshuffle_spotify_muzo2;
        int SKIN_ICON_PLAYTRL_CVTLOOPLIST_SPOTIFY_MUZO3 = R.drawable.icon_playtrl_cvtlooplist_spotify_muzo2;
        int SKIN_ICON_PLAYTRL_CVTLOOPSINGLE_SPOTIFY_MUZO3  = R.drawable.icon_playtrl_cvtloopsingle_spotify_muzo2;

        int SKIN_ICON_PLAYTRL_CVTLOOPLIST_MUZO3  = R.drawable.icon_playtrl_cvtlooplist_muzo2;
        int SKIN_ICON_PLAYTRL_CVTSHUFFLE_MUZO3 =  R.drawable.icon_playtrl_cvtshuffle_muzo2;

        int mode = deviceInfoExt.getDlnaPlayMode();

        // From upnp_version 1005 all six modes have a case; older devices have none for 1 or 5, so
        // those fall into default, which stores 0 and draws list loop.
        if(deviceInfoExt.upnp_version >= 1005) {
            switch(mode) {
                case 0://list loop
                    updatePlayModeX(SKIN_ICON_PLAYTRL_CVTSHUFFLE_MUZO3, false, SKIN_ICON_PLAYTRL_CVTLOOPLIST_SPOTIFY_MUZO3, true);
                    break;
                default:
                    // unknown mode: fall back to list loop
                    deviceInfoExt.setDlnaPlayModeByLocal(0);
                    updatePlayModeX(SKIN_ICON_PLAYTRL_CVTSHUFFLE_MUZO3, false, SKIN_ICON_PLAYTRL_CVTLOOPLIST_SPOTIFY_MUZO3, true);
                    break;
                case 1://single loop
                    updatePlayModeX(SKIN_ICON_PLAYTRL_CVTSHUFFLE_MUZO3, false, SKIN_ICON_PLAYTRL_CVTLOOPSINGLE_SPOTIFY_MUZO3, true);
                    break;
                case 2://shuffle with list loop
                    updatePlayModeX(SKIN_ICON_PLAYTRL_CVTSHUFFLE_SPOTIFY_MUZO3, true, SKIN_ICON_PLAYTRL_CVTLOOPLIST_SPOTIFY_MUZO3, true);
                    break;
                case 3://shuffle without loop
                    updatePlayModeX(SKIN_ICON_PLAYTRL_CVTSHUFFLE_SPOTIFY_MUZO3, true, SKIN_ICON_PLAYTRL_CVTLOOPLIST_MUZO3, false);
                    break;
                case 4://no shuffle, no loop
                    updatePlayModeX(SKIN_ICON_PLAYTRL_CVTSHUFFLE_MUZO3, false, SKIN_ICON_PLAYTRL_CVTLOOPLIST_MUZO3, false);
                    break;
                case 5://shuffle with single loop
                    updatePlayModeX(SKIN_ICON_PLAYTRL_CVTSHUFFLE_SPOTIFY_MUZO3, true, SKIN_ICON_PLAYTRL_CVTLOOPSINGLE_SPOTIFY_MUZO3, true);
                    break;
            }
        } else {
            switch(mode) {
                case 0://list loop
                    updatePlayModeX(SKIN_ICON_PLAYTRL_CVTSHUFFLE_MUZO3, false, SKIN_ICON_PLAYTRL_CVTLOOPLIST_SPOTIFY_MUZO3, true);
                    break;
                default:{
                    // unknown mode: fall back to list loop
                    deviceInfoExt.setDlnaPlayModeByLocal(0);
                    updatePlayModeX(SKIN_ICON_PLAYTRL_CVTSHUFFLE_MUZO3, false, SKIN_ICON_PLAYTRL_CVTLOOPLIST_SPOTIFY_MUZO3, true);
                }
                break;
                case 2://shuffle with list loop
                    updatePlayModeX(SKIN_ICON_PLAYTRL_CVTSHUFFLE_SPOTIFY_MUZO3, true, SKIN_ICON_PLAYTRL_CVTLOOPLIST_SPOTIFY_MUZO3, true);
                    break;
                case 3://shuffle without loop
                    updatePlayModeX(SKIN_ICON_PLAYTRL_CVTSHUFFLE_SPOTIFY_MUZO3, true, SKIN_ICON_PLAYTRL_CVTLOOPLIST_MUZO3, false);
                    break;
                case 4://no shuffle, no loop
                    updatePlayModeX(SKIN_ICON_PLAYTRL_CVTSHUFFLE_MUZO3, false, SKIN_ICON_PLAYTRL_CVTLOOPLIST_MUZO3, false);
                    break;
            }
        }
    }

    /**
     * An active setting on an enabled button gets a single highlight tint with no pressed colour;
     * inactive or disabled buttons go through updateIconTheme.
     */
    private void updatePlayModeX(int vsongmodeSrc, boolean isShuffel, int vsongmoreSrc, boolean isListLoop) {
        if(isShuffel && vsongmode.isEnabled()) {
            Drawable drawableA = mResources.getDrawable(vsongmodeSrc);
            Drawable d = SkinResourcesUtils.getTintDrawable(drawableA, GlobalUIConfig.color_hight);
            vsongmode.setImageDrawable(d);
        } else {
            updateIconTheme(vsongmodeSrc, vsongmode);
        }
        if(isListLoop && vsongmore.isEnabled()) {
            Drawable drawableA = mResources.getDrawable(vsongmoreSrc);
            Drawable d = SkinResourcesUtils.getTintDrawable(drawableA, GlobalUIConfig.color_hight);
            vsongmore.setImageDrawable(d);
        } else {
            updateIconTheme(vsongmoreSrc, vsongmore);
        }
    }

    /**
     * Cycles 0, 2, 3, 4, 0; modes 1 and 5 are sent back unchanged and stored as they were.
     */
    synchronized void changePlayModeX() {
        DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if(deviceInfoExt == null) return;
        deviceInfoExt.mLoopModeDelayedTimer.updateStartTime();
        int mode = deviceInfoExt.getDlnaPlayMode();
        int newmode = mode;
        switch(mode) {
            case 0:
                updatePlayModeX(R.drawable.select_icon_playtrl_cvtloopshufflelist);
                newmode = 2;
                break;
            case 2:
                updatePlayModeX(R.drawable.select_icon_playtrl_cvtshuffle_main_muzo2);
                newmode = 3;
                break;
            case 3:
                updatePlayModeX(R.drawable.select_icon_playtrl_cvtloopsingle_x);
                newmode = 4;
                break;
            case 4:
                updatePlayModeX(R.drawable.select_icon_playtrl_cvtlooplist_main_muzo2);
                newmode = 0;
                break;
        }
        deviceInfoExt.mLoopModeDelayedTimer.updateStartTime();
        ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaSetQueueLoopMode(newmode);
        // save play mode
        deviceInfoExt.setDlnaPlayModeByLocal(newmode);
    }

    private void updatePlayModeX(int vsongmselect) {
        updateIconTheme(vsongmselect, vsongmode);
    }


    /**
     * Chooses the favorite icon state: -1 while the button is disabled, otherwise 1 or 0. Douban
     * reads the track's Songlike flag, and other sources ask AlbumInfoAction whether the track is
     * already collected.
     */
    private void updateCollectedIcon(DeviceInfoExt deviceInfoExt) {
        String uri = deviceInfoExt.getDlnaTrackSource();
        // Any source containing "Prime" returns here, before the Douban and collection checks.
        if(uri.contains("Prime")){
            setFavoriteVisible(0);
            return;
        }
        if(IPlayQueueTypeImpl.isExtDoubanRadio(uri)) {
            if(!(deviceInfoExt.albumInfo instanceof DoubanAlbumInfo)) return;
            DoubanAlbumInfo dai = (DoubanAlbumInfo)deviceInfoExt.albumInfo;
            boolean enabled = vfavorite.isEnabled();
            if(enabled) {
                String songLike = dai.Songlike;
                if(songLike.trim().equals("1")) {
                    setFavoriteState(1);
                } else if(songLike.trim().equals("0")) {
                    setFavoriteState(0);
                }
            } else {
                setFavoriteState(-1);
            }
        } else{
            // The lookups below receive the shared AlbumInfo, so the track URI is copied into it
            // first.
            String playurl = deviceInfoExt.getDlnaTrackURI();
            boolean c;
            AlbumInfo album = deviceInfoExt.albumInfo;
            album.playUri = playurl;
            if(IPlayQueueTypeImpl.isExtTuneRadio(uri)) {
                c = albumAction.isCollectedToTuneInStation(album);
            } else {
                c = albumAction.isCollectedToFavorite(album);
            }
            boolean enabled = vfavorite.isEnabled();
            if(enabled) {
                if(c) setFavoriteState(1);
                else setFavoriteState(0);
            } else {
                setFavoriteState(-1);
            }
        }
    }

    /**
     * Only -1, 0 and 1 change the icon; any other value is ignored.
     */
    public void setFavoriteState(int state) {
        int SKIN_ICON_FAVORITE_P_MUZO2 = R.drawable.icon_favorite_p;
        int SKIN_ICON_FAVORITE_F_MUZO2 = R.drawable.icon_favorite_f ;

        int SKIN_ICON_FAVORITE_P_MUZO3 = R.drawable.icon_favorite_p_muzo2;
        int SKIN_ICON_FAVORITE_F_MUZO3 = R.drawable.icon_favorite_f_muzo2;

        switch(state) {
            case -1:
                updateFavoriteIcon(R.drawable.icon_favorite_none, -1);
                break;
            case 0:
                updateFavoriteIcon(SKIN_ICON_FAVORITE_F_MUZO3, 0);
                break;
            case 1:
                updateFavoriteIcon(SKIN_ICON_FAVORITE_P_MUZO3, 1);
                break;
        }
    }

    /**
     * Called by either observable on whatever thread notifies, so view work is posted to uihd.
     * Device info is captured once here and used by the posted runnables. Cover types are ignored,
     * unknown album types redraw everything, and a MessageMoreObject closes the activity.
     */
    @Override
    public void update(Observable observable, Object data) {
        if(getActivity() == null) return;
        if(uihd == null) return;

        final DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if(deviceInfoExt == null) return;

        if(data instanceof MessageAlbumObject) {
            MessageAlbumObject mo = (MessageAlbumObject)data;
            MessageAlbumType type = mo.getType();
            if(type.equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        updateAlbumInfo(deviceInfoExt, "from onUpdate");
                    }
                });
            } else if(type.equals(MessageAlbumType.TYPE_UPDATE_SEEKTIME)) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        updateSeektime(deviceInfoExt);
                    }
                });
            } else if(type.equals(MessageAlbumType.TYPE_UPDATE_PLAYSTATUS)) {
                // Play status is posted with a 1500 ms delay while the other types run on the next
                // handler turn.
                uihd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateViewPlayStatus(deviceInfoExt);
                    }
                }, 1500);
            } else if(type.equals(MessageAlbumType.TYPE_UPDATE_VOLUME)) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        updateCurrentVolume(deviceInfoExt);
                    }
                });
            } else if(type.equals(MessageAlbumType.TYPE_UPDATE_ALIAS)) {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        updateAliasTitle();
                        if(getActivity() != null) {
                            getActivity().sendBroadcast(new
                                    Intent("ct header alias"));
                            getActivity().sendBroadcast(new
                                    Intent("bottom alias"));
                        }
                    }
                });
            } else if(type.equals(MessageAlbumType.TYPE_UPDATE_COVER_COMMON_BLURBG) || type.equals(MessageAlbumType.TYPE_UPDATE_COVER)) {
                // cover updates need no action here
            } else {
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        updateUIAll();
                    }
                });
            }
        } else if(data instanceof MessageMoreObject) {
            // Closes the hosting activity, not just this page.
            getActivity().finish();
        }
    }

    /**
     * Delivered on the main thread while the fragment is registered, which is only between
     * onResume and onPause after the first pause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevItemEvent(MessageDataItem event) {
        // The instanceof test on the parameter's own type only filters out null. Only string
        // payloads for the current device count: "update atmos" redraws the icon from stored data,
        // "get atmos" re-queries it for TV and HDMI input.
        if(event instanceof MessageDataItem && getCurrentDevic() != null && LPDeviceManagerUtil.getInstance()
                .isSameDevice(event.strDevUUID, getCurrentDevic().uuid) && event.obj instanceof String) {
            String ss = event.obj.toString();
            if(TextUtils.equals(ss, "update atmos")) {
                DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
                updateAtmosStatus(deviceInfoExt);
            } else if(TextUtils.equals(ss, "get atmos")) {
                if(getCurrentDevic() == null) return;
                DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
                if(deviceInfoExt == null) return;
                String medium = deviceInfoExt.getDlnaPlayMedium();
                if(TextUtils.equals(medium, "TV")) {
                    vsongname.setText(SkinResourcesUtils.getString("TV"));
                    getAtmosStatus();
                } else if(TextUtils.equals(medium, "HDMI")) {
                    vsongname.setText(SkinResourcesUtils.getString("HDMI"));
                    getAtmosStatus();
                }
            }
        }
    }

    /**
     * Returns the icon of the current play source.
     */
    private int getViewSourceIcon(DeviceInfoExt deviceInfoExt) {
        // Matches the track source by substring in a fixed order and the first match wins.
        int iconId = R.drawable.icon_source_type_dlna;
        String trackSource = deviceInfoExt.getDlnaTrackSource();
        String trackmedium = deviceInfoExt.getDlnaPlayMedium();
        // A null source returns the generic icon without looking at the medium.
        if(trackSource == null) return iconId;
        if(trackSource.contains("_RemoteLocal")) {
            iconId = R.drawable.icon_source_type_phone;
        } else if(trackSource.contains("USBDiskQueue")) {//-- USBDiskQueue
            iconId = com.quavorio.bar.app.R.drawable.icon_source_type_usb;
        } else if(trackSource.contains("MyFavouriteQueue")) {// -- MyFavouriteQueue
            iconId = R.drawable.icon_source_type_dlna;
        } else if(trackSource.equalsIgnoreCase("RadioNet")) {//-- RadioNet
            iconId = R.drawable.sourcemanage_sourcehome_025_selected;
        } else if(trackSource.contains(IPlayQueueType.ExtTianTianMusic)) {//-- TianTianMusic
            iconId = R.drawable.sourcemanage_sourcehome_004_selected;
        } else if(trackSource.contains(IPlayQueueType.ExtTTPodSearch)) {//-- TTPod search
            iconId = R.drawable.sourcemanage_sourcehome_004_selected;
        } else if(trackSource.contains("TuneIn")) {//-- TuneIn
            iconId = com.quavorio.bar.app.R.drawable.tunein_logo;
        } else if(trackSource.contains("Douban")) {//-- Douban
            iconId = R.drawable.sourcemanage_sourcehome_007_selected;
        } else if(trackSource.contains("Pandora")) {//-- Pandora
            // A Pandora source under the ALEXA_PANDORA medium gets a different icon.
            iconId = R.drawable.sourcemanage_sourcehome_005_selected;
            String mediuminfo = trackmedium;
            if(mediuminfo != null && mediuminfo.toUpperCase().equals("ALEXA_PANDORA"))
                iconId = R.drawable.sourcemanage_sourcehome_pandora_026;
        } else if(trackSource.contains("Ximalaya")) {//-- Ximalaya
            iconId = R.drawable.sourcemanage_sourcehome_009_selected;
        } else if(trackSource.contains("iHeartRadio")) {//-- iHeartRadio
            iconId = R.drawable.sourcemanage_sourcehome_008_selected;
        } else if(IPlayQueueTypeImpl.isExtQPlay(trackSource)) {//-- Qplay
            iconId = R.drawable.sourcemanage_sourcehome_012_selected;
        } else if(trackSource.contains("Qingtingfm")) {//-- Qingtingfm
            iconId = R.drawable.sourcemanage_sourcehome_011_selected;
        } else if(trackSource.contains("QPLAY")) {//-- QPLAY
            iconId = R.drawable.sourcemanage_sourcehome_012_selected;
        } else if(trackSource.contains("QQFM")) {//-- QQFM
            iconId = R.drawable.sourcemanage_sourcehome_015_selected;
        } else if(trackSource.contains("Tidal")) {//-- Tidal
            iconId = R.drawable.sourcemanage_sourcehome_013_selected;
        }else if("TIDAL_CONNECT".equalsIgnoreCase(trackmedium)){
            // Reached only when the source contains none of the earlier strings, "Tidal" included;
            // the skin lookup can return -1, which updateSourceTheme ignores.
            iconId= SkinResourcesID.getDrawableId("tidal_connect");
        } else if(trackSource.contains("Rhapsody")) {//-- Rhapsody
            iconId = R.drawable.sourcemanage_sourcehome_016_selected;
        } else if(trackSource.contains("AldiLife")) {//-- AldiLife
            iconId = R.drawable.sourcemanage_sourcehome_aldi_selected;
        } else if(trackSource.contains("Qobuz")) {//-- Qobuz
            iconId = R.drawable.sourcemanage_sourcehome_022_selected;
        } else if(trackSource.contains("Roon")) {
            iconId = R.drawable.sourcemanage_sourcehome_053_default;
        } else if(trackSource.contains("SoundMachine")) {
            iconId = R.drawable.sourcemanage_sourcehome_049;
        } else if(trackSource.contains("CalmRadio")) {
            iconId = R.drawable.sourcemanage_sourcehome_050_default;
        } else if(trackSource.contains("Prime")) {//--amazon prime
            iconId = R.drawable.prime_music_icon_muzo2;
        } else if("CAST".equalsIgnoreCase(trackmedium)) {//-- Chromecast
            iconId = R.drawable.icon_source_type_chromecast;
        } else if("SQUEEZELITE".equalsIgnoreCase(trackmedium)) {//-- Squeeze Lite
            iconId = R.drawable.sourcemanage_sourcehome_055_default;
        } else {
            iconId = R.drawable.icon_source_type_dlna;
            // Only a blank source, spaces included because of trim, falls back to the play medium;
            // a non-blank unmatched source keeps the generic icon.
            if(trackSource.trim().length() == 0) {

                if(trackmedium.equals("AIRPLAY") || trackmedium.equalsIgnoreCase("ROON")) {//-- airplay
                    iconId = R.drawable.icon_source_type_airplay;
                } else if(trackmedium.equals("BLUETOOTH")) {//-- blue tooth
                    iconId = R.drawable.icon_source_type_bt;
                } else if(trackmedium.equals("LINE-IN")) {//-- line in
                    iconId = R.drawable.icon_source_type_line_in;
                } else if(trackmedium.equals("SECORD_LINEIN")) {//-- line in -2
                    iconId = R.drawable.sourcemanage_sourcehome_linein2_selected_muzo2;
                } else if(trackmedium.toUpperCase().equals("FM")) {//-- fm
                    iconId = R.drawable.sourcemanage_sourcehome_radio_selected;
                } else if(trackmedium.equals("SONGLIST-LOCAL_TF")) {//-- TF Card
                    iconId = R.drawable.icon_source_type_usb;
                } else if(trackmedium.equals("OPTICAL")) {//-- OPTICAL
                    iconId = R.drawable.icon_source_type_optical;
                } else if(trackmedium.equals("SECOND_OPTICAL")) {//-- OPTICAL second
                    iconId = R.drawable.icon_source_type_optical;
                } else if(trackmedium.toUpperCase().equals("UDISK")) {//-- udisk
                    iconId = R.drawable.icon_source_type_usb;
                } else if(trackmedium.toUpperCase().equals("EXTERNAL_TFCARD")) {//-- tfcard
                    iconId = R.drawable.icon_menu_tf_pressed;
                } else if(trackmedium.toUpperCase().equals("EXTERNAL_USB")) {//usb
                    iconId = R.drawable.icon_source_type_usb;
                }else if (deviceInfoExt.isSpotifyPlay()){//-- spotify connect
                    iconId=R.drawable.spotify_logo;
                }else if(IPlayQueueTypeImpl.isExtALIRPC(trackmedium)) {//-- alirpc
                    iconId = R.drawable.icon_source_type_alirpc;
                } else if(trackmedium.toUpperCase().equals("ALEXA_PANDORA")) {//-- Pandora
                    iconId = R.drawable.sourcemanage_sourcehome_pandora_026;
                } else if(trackmedium.toUpperCase().equals("RCA".toUpperCase())) {
                    iconId = R.drawable.sourcemanage_sourcehome_rca;
                } else if(trackmedium.toUpperCase().equals("CO_AXIAL")) { //-- coaxial
                    iconId = R.drawable.sourcemanage_sourcehome_037_selected;
                } else if(trackmedium.toUpperCase().equals("SECOND_CO_AXIAL")) { //-- second coaxial
                    iconId = R.drawable.sourcemanage_sourcehome_037_selected;
                } else if(trackmedium.toUpperCase().equals("XLR".toUpperCase())) {
                    iconId = R.drawable.sourcemanage_sourcehome_035_selected;
                } else if(trackmedium.toUpperCase().equals("HDMI".toUpperCase())) {
                    iconId = R.drawable.sourcemanage_sourcehome_043_selected;
                } else if(trackmedium.toUpperCase().equals("CD".toUpperCase())) {
                    iconId = R.drawable.sourcemanage_sourcehome_047_selected;
                } else if(trackmedium.toUpperCase().equals("PHONO")) {
                    iconId = R.drawable.sourcemanage_sourcehome_049_selected;
                } else if(trackmedium.toUpperCase().equals("TV")) {
                    iconId = com.quavorio.bar.app.R.drawable.sourcemanage_sourcehome_tv;
                }
            }
        }

        return iconId;
    }

    /**
     * Sources whose playback can move to another device; updateViewPlayStatus makes the title
     * clickable only for these while playing. An empty source returns false.
     */
    private boolean canPlayOnAnotherDevice(DeviceInfoExt deviceInfoExt) {
        if (deviceInfoExt == null) {
            return false;
        }

        String playSrc = deviceInfoExt.getDlnaTrackSource();
        if (TextUtils.isEmpty(playSrc)) {
            return false;
        }
        if (playSrc.contains("Prime")
                || playSrc.contains("Deezer")
                || playSrc.contains("SoundMachine")
                || playSrc.contains("iHeartRadio")
                || playSrc.contains("Qobuz")
                || playSrc.contains("Tidal")
                || playSrc.contains("TuneIn")
                || playSrc.contains("QQFM")
        ) {
            return true;
        }

        return false;
    }

    /**
     * Same first-match order as getViewSourceIcon with the muzo2 icon set, but without the Roon,
     * CalmRadio, CAST and SQUEEZELITE cases and with TIDAL_CONNECT folded into the Tidal case.
     */
    private int getViewSourceIcon_new(DeviceInfoExt deviceInfoExt) {
        int prime = R.drawable.prime_music_icon_muzo2;
        int default_icon = R.drawable.icon_source_type_dlna_muzo2;
        String dlnaTrackSource = deviceInfoExt.getDlnaTrackSource();
        String dlnaPlayMedium = deviceInfoExt.getDlnaPlayMedium();
        if (dlnaTrackSource == null) return default_icon;
        if (dlnaTrackSource.contains("_RemoteLocal")) {
            return R.drawable.icon_source_type_phone_muzo2;
        } else if (dlnaTrackSource.contains("USBDiskQueue")) {
            return com.quavorio.bar.app.R.drawable.icon_source_type_usb_muzo2;
        } else if (dlnaTrackSource.contains("MyFavouriteQueue")) {
            return R.drawable.icon_source_type_dlna_muzo2;
        } else if (dlnaTrackSource.equalsIgnoreCase("RadioNet")) {
            return R.drawable.sourcemanage_sourcehome_025_selected_muzo2;
        } else if (dlnaTrackSource.contains(IPlayQueueType.ExtTianTianMusic)) {
            return R.drawable.sourcemanage_sourcehome_004_selected;
        } else if (dlnaTrackSource.contains(IPlayQueueType.ExtTTPodSearch)) {
            return R.drawable.sourcemanage_sourcehome_004_selected;
        } else if (dlnaTrackSource.contains("TuneIn")) {
            return R.drawable.sourcemanage_sourcehome_006_selected_muzo2;
        } else if (dlnaTrackSource.contains("Douban")) {
            return R.drawable.sourcemanage_sourcehome_007_selected_muzo2;
        } else if (dlnaTrackSource.contains("Pandora")) {
            return R.drawable.sourcemanage_sourcehome_005_selected_muzo2;
        } else if (dlnaTrackSource.contains("Ximalaya")) {
            return R.drawable.sourcemanage_sourcehome_009_selected_muzo2;
        } else if (dlnaTrackSource.contains("iHeartRadio")) {
            return R.drawable.sourcemanage_sourcehome_008_selected_muzo2;
        } else if (IPlayQueueTypeImpl.isExtQPlay(dlnaTrackSource)) {
            return R.drawable.sourcemanage_sourcehome_012_selected_muzo2;
        } else if (dlnaTrackSource.contains("Qingtingfm")) {
            return R.drawable.sourcemanage_sourcehome_011_selected_muzo2;
        } else if (dlnaTrackSource.contains("QPLAY")) {
            return R.drawable.sourcemanage_sourcehome_012_selected_muzo2;
        } else if (dlnaTrackSource.contains("QQFM")) {
            return R.drawable.sourcemanage_sourcehome_015_selected_muzo2;
        } else if (dlnaTrackSource.contains("Tidal") || "TIDAL_CONNECT".equalsIgnoreCase(dlnaPlayMedium)) {
            return R.drawable.sourcemanage_sourcehome_013_selected_muzo2;
        } else if(dlnaTrackSource.contains("Rhapsody")){
            return R.drawable.sourcemanage_sourcehome_016_selected_muzo2;
        }else if (dlnaTrackSource.contains("AldiLife")) {
            return R.drawable.sourcemanage_sourcehome_aldi_selected_muzo2;
        } else if (dlnaTrackSource.contains("Qobuz")) {
            return R.drawable.sourcemanage_sourcehome_022_selected_muzo2;
        } else if (dlnaTrackSource.contains("SoundMachine")) {
            return R.drawable.sourcemanage_sourcehome_049;
        } else if (dlnaTrackSource.contains("Prime")) {
            return prime;
        } else {
            int sourceIcon = default_icon;
            // A non-blank source that matched nothing returns the default straight away; only a
            // blank one reaches the medium checks.
            if (dlnaTrackSource.trim().length() != 0)
                return sourceIcon;


            if (dlnaPlayMedium.equals("AIRPLAY")) {
                sourceIcon = R.drawable.icon_source_type_airplay_muzo2;
            } else if (dlnaPlayMedium.equals("BLUETOOTH")) {
                sourceIcon = com.quavorio.bar.app.R.drawable.icon_source_type_bt_muzo2;
            } else if (dlnaPlayMedium.equals("LINE-IN")) {
                sourceIcon = R.drawable.icon_source_type_line_in_muzo2;
            } else if (dlnaPlayMedium.equals("SECORD_LINEIN")) {
                sourceIcon = R.drawable.sourcemanage_sourcehome_linein2_selected_muzo2;
            } else if (dlnaPlayMedium.toUpperCase().equals("FM")) {
                sourceIcon = R.drawable.sourcemanage_sourcehome_radio_selected_muzo2;
            } else if (dlnaPlayMedium.equals("SONGLIST-LOCAL_TF")) {
                sourceIcon = com.quavorio.bar.app.R.drawable.icon_source_type_usb_muzo2;
            } else if (dlnaPlayMedium.equals("OPTICAL")) {
                sourceIcon = R.drawable.icon_source_type_optical_muzo2;
            }  else if (dlnaPlayMedium.equals("SECOND_OPTICAL")) {
                sourceIcon = R.drawable.icon_source_type_optical_muzo2;
            } else if (dlnaPlayMedium.toUpperCase().equals("UDISK")) {
                sourceIcon = com.quavorio.bar.app.R.drawable.icon_source_type_usb_muzo2;
            } else if (dlnaPlayMedium.toUpperCase().equals("EXTERNAL_TFCARD")) {
                sourceIcon = R.drawable.icon_menu_tf_pressed;
            } else if (dlnaPlayMedium.toUpperCase().equals("EXTERNAL_USB")) {
                sourceIcon = com.quavorio.bar.app.R.drawable.icon_source_type_usb_muzo2;
            }else if (deviceInfoExt.isSpotifyPlay()) {
                sourceIcon = R.drawable.spotify_logo_muzo2;
            }else if(IPlayQueueTypeImpl.isExtALIRPC(dlnaPlayMedium)){
                sourceIcon = R.drawable.icon_source_type_alirpc;
            } else if (dlnaPlayMedium.toUpperCase().equals("ALEXA_PANDORA")) {
                sourceIcon = R.drawable.sourcemanage_sourcehome_pandora_026;
            }else if (dlnaPlayMedium.toUpperCase().equals("RCA".toUpperCase())) {
                sourceIcon = R.drawable.sourcemanage_sourcehome_rca;
            }else if (dlnaPlayMedium.toUpperCase().equals("CO_AXIAL")) {
                sourceIcon = R.drawable.sourcemanage_sourcehome_037_selected_muzo2;
            }
            else if (dlnaPlayMedium.toUpperCase().equals("CO_AXIAL")) {
                sourceIcon = R.drawable.sourcemanage_sourcehome_037_selected_muzo2;
            }
            else if (dlnaPlayMedium.toUpperCase().equals("XLR".toUpperCase())) {
                sourceIcon = R.drawable.sourcemanage_sourcehome_035_selected_muzo2;
            }
            else if (dlnaPlayMedium.toUpperCase().equals("HDMI".toUpperCase())) {
                sourceIcon = com.quavorio.bar.app.R.drawable.sourcemanage_sourcehome_043_selected_muzo2;
            }
            else if (dlnaPlayMedium.toUpperCase().equals("CD".toUpperCase())) {
                sourceIcon = R.drawable.sourcemanage_sourcehome_047_selected_muzo2;
            }
            else if (dlnaPlayMedium.toUpperCase().equals("PHONO")) {
                sourceIcon = R.drawable.sourcemanage_sourcehome_049_selected;
            }
            return sourceIcon;

        }
    }



    /**
     * Style 0: circular cover with its border ring and both shadow layers.
     */
    private void showCoverDefault() {
        displayStyle = 0;
        vshadow.setVisibility(View.VISIBLE);
        vshadowPercent.setVisibility(View.VISIBLE);
        vimg_border.setVisibility(View.VISIBLE);
        vimg_album.setVisibility(View.VISIBLE);
        vimg_album_rect1.setVisibility(View.GONE);

    }

    /**
     * Style 1: rectangular cover with both shadow layers.
     */
    private void showCoverDefine() {
        displayStyle = 1;
        vshadow.setVisibility(View.VISIBLE);
        vshadowPercent.setVisibility(View.VISIBLE);
        vimg_border.setVisibility(View.GONE);
        vimg_album.setVisibility(View.GONE);
        vimg_album_rect1.setVisibility(View.VISIBLE);

    }

    /**
     * Style 2: rectangular cover with no shadow layers.
     */
    private void showCoverDefine1() {
        displayStyle = 2;
        vshadow.setVisibility(View.GONE);
        vshadowPercent.setVisibility(View.GONE);
        vimg_border.setVisibility(View.GONE);
        vimg_album.setVisibility(View.GONE);
        vimg_album_rect1.setVisibility(View.VISIBLE);
    }


    /**
     * Also style 0, but with both shadow layers hidden.
     */
    private void setShowCustom3() {
        displayStyle = 0;
        vshadow.setVisibility(View.GONE);
        vshadowPercent.setVisibility(View.GONE);
        vimg_border.setVisibility(View.VISIBLE);
        vimg_album.setVisibility(View.VISIBLE);
        vimg_album_rect1.setVisibility(View.GONE);

    }

    /**
     * Style 0 with shadows but without the border ring.
     */
    private void setShowCustom4() {
        displayStyle = 0;
        vshadow.setVisibility(View.VISIBLE);
        vshadowPercent.setVisibility(View.VISIBLE);
        vimg_border.setVisibility(View.GONE);
        vimg_album.setVisibility(View.VISIBLE);
        vimg_album_rect1.setVisibility(View.GONE);

    }



    /**
     * Runs once per stretch of empty tracks: bshowDefault makes later calls return early until
     * requestCover or updateSongCover clears it.
     */
    private void showDefCover() {

        if (bshowDefault)
        {
            return;
        }
        bshowDefault = true;
        // Clearing currImageUrl makes the next requestCover load even a URL equal to the one shown
        // before the default; with displayStyle -1 only the shadow is reset.
        currImageUrl = "";
        vshadowPercent.setVisibility(View.GONE);
        LogsUtil.i("BasePlayView", "showDefCover");

        ImageView finalTarget;
        if (displayStyle == 0) {
            finalTarget = vimg_album;
        } else if (displayStyle == 1 || displayStyle == 2) {
            finalTarget = vimg_album_rect1;
        } else {
            finalTarget = null;
        }
        uihd.post(new Runnable() {

            @Override
            public void run() {
                if (finalTarget != null) {
                    finalTarget.setImageResource(getDefaultAlbumImage());
                }

                int resid = getDefaultBlur();
                BigPictureLoader.loadImage(vshadow, getActivity(), resid);

            }
        });
        notifyUpdateBlurBackground(null);
    }




    /**
     * Returns a colour resource id that BigPictureLoader draws as the default background.
     */
    public int getDefaultBlur() {
        int resbk = com.quavorio.bar.app.R.color.common_black;
        getDeviceInfoExt();
        return resbk;
    }



    /**
     * The Spotify placeholder while Spotify plays, otherwise the muzo2 placeholder, which is also
     * used when there is no device info.
     */
    public int getDefaultAlbumImage() {

        int resdef = com.quavorio.bar.app.R.drawable.audioplay_playhome_001;
        int muzo2 = com.quavorio.bar.app.R.drawable.audioplay_playhome_001_muzo2;
        DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt == null) {
            resdef = muzo2;
        }else if (isSpotifyPlay()){
            resdef = R.drawable.audioplay_playhome_001_spotify;
        }else {
            resdef = muzo2;
        }
        return resdef;
    }

    /**
     * @param orgDrawable 需要操作的原始drawable
     * @param w           用来转换的bt.width
     * @param h           用来转换的bt.height
     * @return 成功返回output，失败返回null
     */
    @SuppressWarnings("deprecation")
    private Drawable changeDrawableAboutSize(Drawable orgDrawable, int w, int h) {
        // Only a BitmapDrawable passes the cast below; any other type throws ClassCastException.
        if (null == orgDrawable)
            return null;
        int o_w = orgDrawable.getIntrinsicWidth();
        int o_h = orgDrawable.getIntrinsicHeight();
        BitmapDrawable orgLbd = ((BitmapDrawable) orgDrawable);
        Bitmap orgBt = orgLbd.getBitmap();
        if (null == orgBt)
            return null;
        // The intrinsic size is clamped to the bitmap's real size because createBitmap throws when
        // the region runs past the bitmap; a 100 by 100 bitmap scaled to 50 by 50 then uses a
        // factor of 0.5 both ways.
        if (o_w > orgBt.getWidth())
            o_w = orgBt.getWidth();
        if (o_h > orgBt.getHeight())
            o_h = orgBt.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(((float) w) / ((float) o_w), ((float) h)
                / ((float) o_h));
        Bitmap output = Bitmap.createBitmap(orgBt, 0, 0, o_w, o_h, matrix, true);
        return new BitmapDrawable(null, output);
    }

    private void changeCoverPositionByCoverClick() {

    }

    /**
     * The time seek listener uses this to pause and resume tick updates in updateSeektime.
     */
    private void enableUpdateTimeTime(boolean b) {
        shouldUpdateTickTime = b;
    }

    /**
     * Palette generates asynchronously and delivers its listener on the main thread. The colour is
     * the first available of vibrant, dark vibrant, muted and dark muted swatches.
     */
    public void getBitmapColor(Bitmap bitmap) {
        //获取bitmap中的多种颜色
        Palette.from(bitmap).generate(palette -> {
            Palette.Swatch lightVibrant = palette.getVibrantSwatch();
            Palette.Swatch vibrant = palette.getDarkVibrantSwatch();
            Palette.Swatch lightMuted = palette.getMutedSwatch();
            Palette.Swatch muted = palette.getDarkMutedSwatch();
            // -1 marks that no swatch was found, which makes the shadow fall back to the global
            // gray.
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
            // The shadow takes the chosen colour as its background and vshadowPercent gets its
            // overlay drawable, so the blur look comes from colour rather than a blurred bitmap.
            if (vshadow != null) {
                vshadow.setBackgroundColor(color != -1 ? color : GlobalUIConfig.color_gray);
            }
            if (vshadowPercent != null) {
                vshadowPercent.setImageResource(com.quavorio.bar.app.R.drawable.play_vew_shadow_percent);
            }
        });
    }

    /**
     * A disabled more button keeps the normal pressed colour but uses the disabled colour for its
     * resting state; without a colour state list the untinted drawable is set.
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
}
