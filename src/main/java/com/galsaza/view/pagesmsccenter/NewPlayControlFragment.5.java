package com.galsaza.view.pagesmsccenter;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.cpiz.android.bubbleview.BubblePopupWindow;
import com.cpiz.android.bubbleview.BubbleTextView;
import com.cpiz.android.bubbleview.RelativePos;
import com.zentalia.linkplayamazonmusicsdk.LPMSAmazonMusicManager;
import com.zentalia.linkplayamazonmusicsdk.callback.LPAMResultCallback;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmscalmradioui.view.CustomVideoView;
import com.zentalia.utils.LPMSCommonUtils;
import com.zalsabex.SkinResourcesUtils;
import com.views.view.CircleImageView;
import com.galsaza.R;
import com.galsaza.action.SlaveDeviceAction;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.WASlaveListDeviceManager;
import com.galsaza.service.delayvolume.ISendVolumeListener;
import com.galsaza.service.delayvolume.VolumeSeekListenerImpl;
import com.galsaza.view.dlg.DlgPlayViewMore;

import config.GlobalUIConfig;
import java.util.Observer;

/**
 * Full-screen play control page. It wires up transport buttons, the volume and time seekers,
 * Amazon thumb ratings and a swipe down to close.
 */
public class NewPlayControlFragment extends BasePlayView implements IInitView, Observer {

    private View cview;
    private Button vcollapse, btn_brand;
    private CustomVideoView mVideoBG;
    private ImageView vSrc, vsubsource;
    private ImageView vsongprev, vsongnext, vsongplay, vsongmode, vsongmore;
    private LinearLayout vcontent;
    private ImageView vfavorite, vsonglist, vsongoperate;
    private ImageView prime_thumb_up;
    private ImageView prime_thumb_down;
    private TextView vtitle;
    private TextView mMusicQuality;
    private TextView vsongname, vsongsingername, vquality;
    private CircleImageView vimg_album = null;
    private ImageView vimg_album_rect1 = null;
    private CircleImageView vimg_border = null;
    private RelativeLayout vdevice_select_volbox;
    private RelativeLayout vtime_layout;
    private ImageView vsource;
    private RelativeLayout vfixed_volume;

    private ImageView vshadow, vshadowPercent;
    private RelativeLayout rl_images = null;
    // 音量
    private View vvolbox;
    private SeekBar vvolseeker;
    private ImageView volumebar;
    // 时间
    private TextView vtimetick, vtimetotal, vtimeremaintotal;
    private SeekBar vtimeseeker;
    private ImageView iv_atmos;
    Resources mResources = null;

    /**
     * Used only to post slave volume calls. It adds no message handling of its own.
     */
    @SuppressLint("HandlerLeak")
    Handler uihd = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    DlgPlayViewMore dlgPlayViewMore;
    private BubblePopupWindow mBubblePopupWindow;


    private BubbleTextView mBubbleTextView;

    private RelativePos mRelativePos;


    private String gotoRatingUrl;

    private String thumbStatus;

    View.OnTouchListener viewTouchListener;
    ISendVolumeListener mSendVolumeListener;
    SeekBar.OnSeekBarChangeListener timeSeekListener;
    View.OnClickListener vsongCtrlListener;

    /**
     * Rebuilds the volume seeker's progress drawable with the current colours. mResources must be
     * set whenever vvolseeker exists.
     */
    private void updateVolSeekerStyle() {
        if (vvolseeker == null)
            return;
        ColorDrawable cdGrayVol = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.gray));
        ColorDrawable cdSecondaryVol = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.gray));
        // With Gravity.LEFT, a width scale of 1 and a height scale of -1, the fill grows from the
        // left with the drawable level, and the height is not scaled. The SeekBar sets that level
        // on the progress layer.
        ScaleDrawable cdVol = new ScaleDrawable(new ColorDrawable(getHightColor()), Gravity.LEFT, 1, -1);
        ScaleDrawable cdVol2 = new ScaleDrawable(new ColorDrawable(Color.WHITE), Gravity.LEFT, 1, -1);
        // A disabled seeker fills with the disable colour instead of white, so this must run again
        // whenever the enabled state changes.
        if (!vvolseeker.isEnabled()) {
            cdVol = new ScaleDrawable(new ColorDrawable(GlobalUIConfig.color_btn_disable), Gravity.LEFT, 1, -1);
            cdVol2 = cdVol;
        }

        ColorDrawable cdGrayVol2 = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.color_transwhite));
        ColorDrawable cdSecondaryVol2 = new ColorDrawable(mResources.getColor(com.quavorio.bar.app.R.color.color_transwhite));

        // Layer order and ids must match. The SeekBar looks up android.R.id.progress to set its
        // level, so a layer with the wrong id would never fill.
        Drawable[] cdVols = new Drawable[]{cdGrayVol2, cdSecondaryVol2, cdVol2};
        LayerDrawable cdVolr = new LayerDrawable(cdVols);
        cdVolr.setId(0, android.R.id.background);//id0
        cdVolr.setId(1, android.R.id.secondaryProgress);//id1
        cdVolr.setId(2, android.R.id.progress);//id2
        // The old bounds are saved and put back because the new LayerDrawable starts with empty
        // bounds and would draw nothing until the next layout pass.
        Rect r = vvolseeker.getProgressDrawable().getBounds();
        vvolseeker.setProgressDrawable(cdVolr);
        vvolseeker.getProgressDrawable().setBounds(r);
    }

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

        // The brand button gets its skin title but stays hidden.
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
        // Styling runs only after every view has been looked up.
        updateSeekerTheme();
        updateVolSeekerStyle();

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View largeBubbleLayout = inflater.inflate(com.quavorio.bar.app.R.layout.simple_text_bubble, null);
        mBubbleTextView = largeBubbleLayout.findViewById(com.quavorio.bar.app.R.id.popup_bubble);
        mBubblePopupWindow = new BubblePopupWindow(largeBubbleLayout, mBubbleTextView);
        // The bubble closes by itself after 5000 ms.
        mBubblePopupWindow.setCancelOnLater(5000L);
        mRelativePos.setVerticalRelate(2);
    }

    @Override
    public void bindSlots() {
        // This must run after initView. These listeners are set without null checks, so each of
        // these views must exist in the layout.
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
        if (vvolseeker != null) {
            DeviceProperty dp = getDeviceStatus();
            if (dp != null)
                vvolseeker.setOnSeekBarChangeListener(new VolumeSeekListenerImpl(true, dp.uuid, mSendVolumeListener));
            else
                vvolseeker.setOnSeekBarChangeListener(new VolumeSeekListenerImpl(mSendVolumeListener));
        }
        if (vSrc != null)
            vSrc.setOnClickListener(vsongCtrlListener);

        // The root view consumes every touch so that nothing passes through to views behind the
        // page.
        cview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        vvolbox.setOnTouchListener(viewTouchListener);
        // The listener runs once and then removes itself. It waits for the first layout because
        // rl_images has a height of 0 before then.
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
                    // Tapping again on an active thumbs-down sends "neutral". Any other state
                    // sends "thumbs_down". thumbStatus must be non-null before a click.
                    final String updateStatus = thumbStatus.equals("thumbs_down") ? "neutral" : "thumbs_down";
                    // The tick time is multiplied by 1000 and sent as a string, so 42 becomes
                    // "42000".
                    LPMSAmazonMusicManager.getInstance().sendThumbStatus(gotoRatingUrl, updateStatus, "" + track.getDlnaTickTime() * 1000L, new LPAMResultCallback() {
                        @Override
                        public void onSuccess(LPPlayMusicList obj) {
                            // The result may arrive off the UI thread, so the view and state
                            // changes are posted to it.
                            LPMSCommonUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // State changes only on success. Errors and failures leave
                                    // thumbStatus and the buttons as they were.
                                    thumbStatus = updateStatus;
                                    if (updateStatus.equals("thumbs_down")) {
                                        ZentaliaApplication.me.toastMessage(getActivity(), true, SkinResourcesUtils.getString("primemusic_We_won__t_play_that_song_again_on_this_station"));
                                        if (prime_thumb_up != null) {
                                            // Thumbs up and thumbs down are exclusive, so setting
                                            // one resets the other to normal.
                                            updateThumbBtnTheme(R.drawable.icon_thumb_up_normal_muzo2_new, prime_thumb_up);
                                        }
                                        if (prime_thumb_down != null) {
                                            updateThumbBtnTheme(R.drawable.icon_thumb_down_pressed_muzo2_new, prime_thumb_down);
                                        }
                                        // After a thumbs-down, playback skips to the next track.
                                        // With no provider, this return also skips the
                                        // setThumbStatus call below.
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
                    // This mirrors thumbs down: tapping an active thumbs-up sends "neutral", and
                    // otherwise it sends "thumbs_up".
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
            // Dismissing the dialog stops its countdown.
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
        if (vcontent == null)
            return;
        // This is an array so the anonymous listener can update the start point it captures.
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
                        // Resetting to -1 marks that no gesture is in progress. A later MOVE
                        // without a DOWN measures from (-1,-1).
                        fActionPos[0] = -1;
                        fActionPos[1] = -1;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float fx = event.getX();
                        float fy = event.getY();

                        float fdx = Math.abs((fx - fActionPos[0]));
                        float fdy = Math.abs((fy - fActionPos[1]));

                        // A downward swipe closes the activity: horizontal drift under 50 px,
                        // vertical travel over 80 px, and moving down. For example, down at
                        // (100,200) and move to (120,300) gives dx 20 and dy 100, which finishes.
                        if (fdx < 50 && fdy > 80 && fy >= fActionPos[1]) {
                            if (getActivity() != null)
                                getActivity().finish();
                        }
                        break;

                    default:
                        break;
                }
                // The listener consumes every event so that MOVE events keep arriving after DOWN.
                return true;
            }
        });
    }

    /**
     * Sizes the cover border, the rectangular image and the round album to squares that fit inside
     * both the image area and the screen width.
     */
    private void setAlbumImageSize() {

        if (getActivity() == null)
            return;
        // Despite the names, iw is the container height and ih is the screen width. The side is
        // the smaller of the two, so a height of 900 and a width of 1080 give 900.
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
        // The album circle is 65% of the border side, for example 900 gives 585.
        lpAlbum.height = (int) (iWidth * 0.65f);
        lpAlbum.width = lpAlbum.height;
        vimg_album.setLayoutParams(lpAlbum);
    }

    /**
     * Sends a volume from 0 to whatever the seeker allows. A master pushes it to each slave and
     * then to itself. item.pendSlave must be non-null.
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
                // Each slave request is posted to uihd, so it runs later on the main thread rather
                // than inside this loop.
                uihd.post(() -> SlaveDeviceAction.setSlaveVolume(routerItem, itemSlave, volume));
            }
            if (item.devInfoExt != null) {
                item.devInfoExt.setDlnaCurrentVolumeByLocal(value);
            }
            if (dlnaServiceProvider != null) {
                dlnaServiceProvider.makeDlnaSetVolume(value);
            }
        } else {
            // A device that is not a master only gets the volume when the app is not connected in
            // AP mode. Otherwise the value is dropped.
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

}
