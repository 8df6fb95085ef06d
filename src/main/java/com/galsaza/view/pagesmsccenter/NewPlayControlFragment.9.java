package com.galsaza.view.pagesmsccenter;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.palette.graphics.Palette;
import com.cpiz.android.bubbleview.BubblePopupWindow;
import com.cpiz.android.bubbleview.RelativePos;
import com.zalsabex.SkinResourcesUtils;
import com.views.view.CircleImageView;
import com.views.view.images.FastBlur;
import com.galsaza.R;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.view.pagesmsccontent.musicttpod.BigPictureLoader;

import config.GlobalUIConfig;
import java.util.Observer;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueType;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;

public class NewPlayControlFragment extends BasePlayView implements IInitView,Observer{
    private CircleImageView vimg_border = null;
    private CircleImageView vimg_album = null;
    private ImageView vimg_album_rect1 = null;//立即长方形

    private boolean shouldUpdateTickTime;
    /**
     * handleMessage adds nothing. The handler is used only to post work onto the thread that
     * created it.
     */
    Handler uihd = new Handler()
    {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

        }
    };


    /**
     * 0 means the round cover in vimg_album. 1 and 2 mean the rectangular cover in
     * vimg_album_rect1. showDefCover uses this value to pick where the default image goes.
     */
    private int displayStyle;

    /**
     * A source counts only if it contains one of these names, matched case-sensitively. A null
     * device or an empty source always gives false.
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

    private int getViewSourceIcon_new(DeviceInfoExt deviceInfoExt) {
        int prime = R.drawable.prime_music_icon_muzo2;
        int default_icon = R.drawable.icon_source_type_dlna_muzo2;
        String dlnaTrackSource = deviceInfoExt.getDlnaTrackSource();
        String dlnaPlayMedium = deviceInfoExt.getDlnaPlayMedium();
        if (dlnaTrackSource == null) return default_icon;
        // Checks run in order and the first match wins. Most are case-sensitive substring tests,
        // so a source containing two names gets the earlier one's icon. RadioNet alone must match
        // the whole string, ignoring case.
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
            // Any non-blank source that matched none of the names above gets the generic icon.
            // Only a blank or whitespace-only source goes on to be identified by play medium.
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



    private void showCoverDefault() {
        displayStyle = 0;
        vshadow.setVisibility(View.VISIBLE);
        vshadowPercent.setVisibility(View.VISIBLE);
        vimg_border.setVisibility(View.VISIBLE);
        vimg_album.setVisibility(View.VISIBLE);
        vimg_album_rect1.setVisibility(View.GONE);

    }

    private void showCoverDefine() {
        displayStyle = 1;
        vshadow.setVisibility(View.VISIBLE);
        vshadowPercent.setVisibility(View.VISIBLE);
        vimg_border.setVisibility(View.GONE);
        vimg_album.setVisibility(View.GONE);
        vimg_album_rect1.setVisibility(View.VISIBLE);

    }

    private void showCoverDefine1() {
        displayStyle = 2;
        vshadow.setVisibility(View.GONE);
        vshadowPercent.setVisibility(View.GONE);
        vimg_border.setVisibility(View.GONE);
        vimg_album.setVisibility(View.GONE);
        vimg_album_rect1.setVisibility(View.VISIBLE);
    }


    /**
     * Uses the round-cover layout with the shadows hidden. displayStyle stays 0 so default covers
     * still go to vimg_album.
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
     * Hides only the border ring. displayStyle stays 0 because vimg_album is still the cover view.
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
     * bshowDefault makes repeat calls no-ops until something resets it. Clearing currImageUrl
     * means no earlier cover URL stays recorded once the default is shown.
     */
    private void showDefCover() {

        if (bshowDefault)
        {
            return;
        }
        bshowDefault = true;
        currImageUrl = "";
        vshadowPercent.setVisibility(View.GONE);
        LogsUtil.i("BasePlayView", "showDefCover");

        ImageView finalTarget;
        // The target is picked from displayStyle now, before posting, so a style change after this
        // call does not redirect it. An unknown style sets no album image, but the blur background
        // is still loaded.
        if (displayStyle == 0) {
            finalTarget = vimg_album;
        } else if (displayStyle == 1 || displayStyle == 2) {
            finalTarget = vimg_album_rect1;
        } else {
            finalTarget = null;
        }
        // The images are set from the handler's queue, on the thread that created the fragment.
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
        // This runs right away, not inside the posted task, so listeners hear of the cleared blur
        // before the default images are applied.
        notifyUpdateBlurBackground(null);
    }




    /**
     * Always returns black. The device info that is fetched is not used.
     */
    public int getDefaultBlur() {
        int resbk = com.quavorio.bar.app.R.color.common_black;
        getDeviceInfoExt();
        return resbk;
    }



    public int getDefaultAlbumImage() {

        // The first value is always replaced. The Spotify image is used only when device info
        // exists and Spotify is playing; every other case gets the muzo2 image.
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
        if (null == orgDrawable)
            return null;
        int o_w = orgDrawable.getIntrinsicWidth();
        int o_h = orgDrawable.getIntrinsicHeight();
        // A drawable that is not a BitmapDrawable makes this cast throw ClassCastException. Only a
        // null drawable or a null bitmap returns null.
        BitmapDrawable orgLbd = ((BitmapDrawable) orgDrawable);
        Bitmap orgBt = orgLbd.getBitmap();
        if (null == orgBt)
            return null;
        // The intrinsic size can exceed the bitmap's pixel size. Clamping keeps the crop rectangle
        // inside the bitmap, which createBitmap requires.
        if (o_w > orgBt.getWidth())
            o_w = orgBt.getWidth();
        if (o_h > orgBt.getHeight())
            o_h = orgBt.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(((float) w) / ((float) o_w), ((float) h)
                / ((float) o_o_hFix()));
        Bitmap output = Bitmap.createBitmap(orgBt, 0, 0, o_w, o_h, matrix, true);
        Drawable changedDraw = new BitmapDrawable(null, output);
        return changedDraw;
    }

}
