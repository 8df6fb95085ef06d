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

public class NewPlayControlFragment extends BasePlayView implements IInitView, Observer {

    private static final String LOG_TAG = "NewPlayControlFragment";

    private View cview;
    private ImageView vfavorite, vsonglist, volumebar;
    private ImageView vsongoperate, vshadowPercent;
    private TextView vquality = null;
    private BubblePopupWindow mBubblePopupWindow;
    private BubbleTextView mBubbleTextView;
    private boolean bBlurBg = true;
    DlgPlayViewMore dlgPlayViewMore;

    int localRefreshTime = 0;

    private RelativePos mRelativePos = new RelativePos(0, 0);
    private int mMarginH = 0;
    private int mMarginV = 0;

    private ImageView prime_thumb_down, prime_thumb_up;
    public static boolean isPlayPrime = false;
    private Button btn_brand;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlbumMetadataUpdater.me().addObserver(this);
        PlayMoreOption.getInstance().addObserver(this);
        albumAction = new AlbumInfoAction();
        mResources = ZentaliaApplication.me.getResources();
        dlgPlayViewMore = new DlgPlayViewMore(getActivity());
        EventBus.getDefault().register(this);
        LogsUtil.i("UI", "page=" + this.getClass().getSimpleName() + ":onCreate");
    }

    @Override
    public void onDestroy() {
        // EventBus is unregistered here too, because onCreate registers it and the fragment can be
        // destroyed without a matching onPause unregister.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        AlbumMetadataUpdater.me().deleteObserver(this);
        PlayMoreOption.getInstance().deleteObserver(this);
        dlgPlayViewMore = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (cview == null) {
            // The root view is inflated once and kept across view re-creation, so the fields bound
            // in initView keep pointing at live views.
            cview = inflater.inflate(com.quavorio.bar.app.R.layout.frag_play_control_new_muzo2_new, null);
        } else {
            // A reused view may still be attached to its previous container; adding a view that
            // already has a parent throws, so it is detached first.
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
    private String mAMRatingURl;
    private CustomVideoView mVideoBG;

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The flag stops a second registration of the same receiver. onPause clears it, so each
        // resume registers exactly once.
        if (isRegsited == false) {
            IntentFilter myIntentFilter = new IntentFilter();
            // Several action strings end in spaces or hold doubled spaces. They must match the
            // sending side character for character, so do not trim them.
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

            // From Android 13 the receiver is registered as not exported, so it only gets
            // broadcasts sent from within this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getActivity().registerReceiver(songcast, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                getActivity().registerReceiver(songcast, myIntentFilter);
            }

            isRegsited = true;
        }

        // Resume starts from a clean state, with no pending user click and no start-play
        // timestamp, and then redraws everything.
        bUserClick = false;
        updateStartPlayStatusTime = 0;

        updateUIAll();

    }

    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Unregistering only when registered avoids the IllegalArgumentException that
        // unregistering an unknown receiver throws.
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
    private int displayStyle = -1;


    private AlbumInfoAction albumAction;
    Resources mResources = null;
    /**
     * A Handler built with no Looper argument binds to the creating thread, which is the main
     * thread for this field. It is only used for delayed posts.
     */
    Handler uihd = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private final int refresh_1 = 1;
    private final int refresh_2 = 2;


    BroadcastReceiver songcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // The hint is shown only when its uuid matches the current device. If the JSON fails
            // to parse, the type stays empty and the hint is still shown. Hints of type WEBVTT, in
            // any letter case, are never shown. This branch does not return, so a full UI refresh
            // follows.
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
                // These three actions return early and do not need device info. The actions after
                // this point are dropped when there is no DeviceInfoExt.
                changeCoverPositionByCoverClick();
                return;
            } else if (action.equals("volume button open and update infos")) {

                return;
            } else if (action.equals("mute update ")) {
                updateVolumeMuteStatus(getDeviceInfoExt());
                return;
            }

            DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
            if (deviceInfoExt == null)
                return;

            // Tick and volume updates come often and only redraw their own part. Every other
            // action redraws the whole screen.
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
    private long updateStartPlayStatusTime = 0;
    private boolean bUserClick = false;
    private String gotoRatingUrl = "";

    private String thumbStatus = "";

    View.OnTouchListener viewTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes every touch, so views using this listener never pass touches
            // on.
            return true;
        }
    };

    private void changeCoverPosition() {
        // Any pending auto-hide is cancelled first, so a timer from an earlier toggle cannot hide
        // a box that was just reopened. A box that is INVISIBLE matches neither branch and stays
        // unchanged.
        uihd.removeCallbacks(volumeTask);
        if (vvolbox.getVisibility() == View.VISIBLE) {
            vvolbox.setVisibility(View.GONE);
            updateVolumeBtnTheme(R.drawable.select_icon_playtrl_cvtmore_vol_main);
        } else if (vvolbox.getVisibility() == View.GONE) {
            vvolbox.setVisibility(View.VISIBLE);
            updateVolumeBtnTheme(R.drawable.select_icon_playtrl_cvtmore_vol_highlighted);
            // Once opened, the volume box hides itself after 5 s (5 * 1000 = 5000 ms) unless it is
            // toggled again.
            uihd.postDelayed(volumeTask, 5 * 1000L);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The 200 ms delay lets the page settle before the full redraw. The cover-position
            // call below runs whether the page is visible or not.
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

    Runnable volumeTask = new Runnable() {
        @Override
        public void run() {
            vvolbox.setVisibility(View.GONE);
            updateVolumeBtnTheme(R.drawable.select_icon_playtrl_cvtmore_vol_main);
        }
    };


    boolean isTouchMultiDevEvent = false;
    //---About Slave Device
    ISendVolumeListener mSendVolumeListener = new ISendVolumeListener() {
        @Override
        public void sendVolume(int targetVolumeVal) {
            // While the current gesture targets a group, single-device volume commands and timer
            // updates are skipped; the group dialog handles the volume.
            if (isTouchMultiDevEvent) return;
            sendVolumeToDevice(targetVolumeVal);

        }

        @Override
        public void onSeekStop() {
            if (isTouchMultiDevEvent) return;
            if (getDeviceInfoExt() != null) {
                getDeviceInfoExt().mVolumeDelayedTimer.setRefreshTime(false);
                getDeviceInfoExt().mVolumeDelayedTimer.updateStartTime();
            }
            ZentaliaApplication.me.sendBroadcast(new Intent("Action_Update_DragUI_All"));
        }

        @Override
        public void onSeekStart() {
            DeviceProperty deviceProperty = getDeviceStatus();
            if (deviceProperty == null)
                return;
            // The group flag is decided anew at the start of each drag. It is set whenever the
            // device has slaves, even if the group dialog is already open and is not opened again.
            isTouchMultiDevEvent = false;
            List<DeviceItem> slaveList = WASlaveListDeviceManager.me().getSlaveDevicesByDeviceUUID(deviceProperty.uuid);
            if (slaveList != null && slaveList.size() > 0) {
                isTouchMultiDevEvent = true;

                if (MultiDeviceItemsHelper.isShowingDlg()) return;

                DlgOperateGroupDevice.OperateItemParam operateItemParam = new DlgOperateGroupDevice.OperateItemParam();
                operateItemParam.type = DlgOperateGroupDevice.GROUP_TYPE.PLAY_CONTROL_VOLUME_GROUP;

                MultiDeviceItemsHelper.clickGroupVolume(getActivity(), ZentaliaApplication.me.CurrentDevice, operateItemParam);
            }
        }

        @Override
        public void onSeekChanged() {
            if (isTouchMultiDevEvent) return;
            if (getDeviceInfoExt() != null) {
                getDeviceInfoExt().mVolumeDelayedTimer.setRefreshTime(true);
                getDeviceInfoExt().mVolumeDelayedTimer.updateStartTime();
            }
        }
    };

    private boolean shouldUpdateTickTime = true;

    SeekBar.OnSeekBarChangeListener timeSeekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // A max of 0 means no track length is known, so nothing is sent.
            if (seekBar.getMax() == 0)
                return;
            final long updatedTime = vtimeseeker.getProgress();

            LogsUtil.i("MUZO-UI", "NewPlayControlFragment update onStopTrackingTouch: " + updatedTime);
            try {
                DlnaServiceProvider serviceProvider = ZentaliaApplication.me.getCurrentServiceProvider();
                if (serviceProvider != null) {
                    // seeking to the very end skips to the next track
                    if (updatedTime == vtimeseeker.getMax() && updatedTime != 0)
                        serviceProvider.makeDlnaNext();
                    else
                        serviceProvider.makeDlnaSeek((int) updatedTime);
                    // Skip the next status and position polls, so stale device values do not
                    // overwrite the position the user just chose.
                    serviceProvider.ignoreRefreshPlayStatus();
                    serviceProvider.ignoreRefreshGetPosition();
                }
            } catch (Exception e) {
                // the local UI is updated below regardless
            } finally {
                // update UI
                updateTimeTick(updatedTime);
                // This runs in finally, so the local tick, the timers and tick updates are
                // restored even when the DLNA call throws.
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

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Tick updates stop while the thumb is dragged, so incoming positions do not move it
            // under the user's finger. onStopTrackingTouch turns them back on.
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

    long lastClickTime = 0;

    View.OnClickListener vsongCtrlListener = new View.OnClickListener() {

        @Override

        public void onClick(View v) {
            // No control does anything while there is no current device.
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
                // Taps within 1000 ms of the last accepted one are ignored, so the playlist screen
                // is not opened twice.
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
                // A visible thumb-up control selects the variant of the more-options dialog that
                // takes the extra true argument.
                if (prime_thumb_up.getVisibility() == View.VISIBLE) {
                    dlgPlayViewMore.getUserInfo(getActivity(), cview, true);
                } else {
                    dlgPlayViewMore.getUserInfo(getActivity(), cview);
                }
                return;
            }
        }

    };

}
