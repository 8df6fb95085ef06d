package com.galsaza.view.pagesmsccenter;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zentalia.app.glide.XGlide;
import com.zentalia.callback.LoadingCallback;
import com.zalsabex.SkinResourcesUtils;
import com.views.view.CircleImageView;
import com.galsaza.R;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.view.pagesmsccontent.musicttpod.BigPictureLoader;

import config.GlobalUIConfig;
import java.util.Observer;

/**
 * Play-control screen that themes its controls per skin, loads the album cover for the current
 * track and shows and cycles the device's loop mode.
 */
public class NewPlayControlFragment extends BasePlayView implements IInitView, Observer {
    private Button vcollapse, btn_brand;
    private LinearLayout vcontent;
    private ImageView vsource, volumebar, vshadow, vfavorite, vsongplay, vsongmode, vsongprev, vsongnext, vsonglist,
            vsongmore;

    private TextView vtimetick, vtimetotal, vtitle, vtimeremaintotal, vsongsingername;

    private View vvolbox, cview;

    private boolean bBlurBg = true;
    private CircleImageView vimg_album = null;
    private ImageView vimg_album_rect1 = null;
    Resources mResources = null;
    /**
     * A Handler built with no Looper binds to the thread that creates this fragment. It is used
     * only to post view updates, so handleMessage adds nothing.
     */
    Handler uihd = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }
    };
    private int displayStyle;

    private void updateThemeSoundlogic() {
        // The brand button's text is cleared so only its skin drawable shows.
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
        // Wrap width lets the title shrink to its background drawable now that its text is empty.
        RelativeLayout.LayoutParams titleLP = (RelativeLayout.LayoutParams) vtitle.getLayoutParams();
        titleLP.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        vtitle.setLayoutParams(titleLP);
    }

    private void updateThemeMEMO() {
        // With the blurred background off, the content gets a flat colour and the shadow view is
        // hidden.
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


        // The brand text is cleared so the back-selector background alone marks the button.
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
     * Unlike the other themes, this one does not check vcollapse or vsongsingername for null
     * before using them.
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
     * Only vcollapse is checked for null; cview, vtimetick and vtimetotal must already exist.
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
            // If no colour list is returned, the collapse icon is used untinted.
            if (cslVCBG != null) {
                dcollapse = SkinResourcesUtils.getTintListDrawable(dcollapse, cslVCBG);
            }
            updateCollapseBtn(dcollapse);
        }
    }

    /**
     * Brand and collapse buttons share the highlight/gray pressed colours; vtitle gets a
     * transparent background, so it must exist.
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
     * Rewrites the listed legacy hosts before the duplicate check, so the same cover under an old
     * and a new host is not fetched twice. A null URL skips the check and becomes the current URL.
     */
    private void requestCover(String s) {
        if (s != null &&
                (s.contains("direct.rhapsody.com")
                        || s.contains("direct.napster.com") || s.contains("direct-ns.rhapsody.com"))) {
            s = s.replace("direct.rhapsody.com", "api.napster.com");
            s = s.replace("direct.napster.com", "api.napster.com");
            s = s.replace("direct-ns.rhapsody.com", "api.napster.com");
        }

        if (s != null && s.equals(currImageUrl)) {
            return;
        }

        bshowDefault = false;
        currImageUrl = s;
        LogsUtil.i("MUZO-UI", "NewPlayControlFragment request Cover url: " + currImageUrl);
        ImageView target = null;
        // Style 0 uses the circular view and styles 1 and 2 the rectangular one. Any other style
        // leaves target null, and refreshAlbumImage then does nothing.
        if (displayStyle == 0) {
            target = vimg_album;
        } else if (displayStyle == 1 || displayStyle == 2) {
            target = vimg_album_rect1;
        }

        DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        // AirPlay and ROON covers are fetched with an HTTP GET through the current device's
        // request helper instead of XGlide. This path has no check against a newer current URL.
        if (deviceInfoExt != null && (deviceInfoExt.isAirPlay() || deviceInfoExt.isROON())) {
            //  通过http get 请求封面图片。
            requestBitmap(s, target);
        } else {
            final String finalimageUrl = s;
            final ImageView finalTarget = target;
            XGlide.loadBitmap(s, new LoadingCallback<Bitmap>() {
                @Override
                public void onSuccess(final Bitmap bitmap) {
                    // Callbacks can finish out of order; only the result for the URL that is still
                    // current may touch the views. Otherwise a slow earlier cover could replace a
                    // newer one.
                    if (finalimageUrl.equals(currImageUrl)) {
                        refreshAlbumImage(bitmap, finalTarget);
                        // Blur colour extraction is skipped when the theme turned the blurred
                        // background off, as updateThemeMEMO does.
                        if (bBlurBg) {
                            getBitmapColor(bitmap);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable errorMsg) {
                    if (finalimageUrl.equals(currImageUrl)) {
                        refreshAlbumImage(null, finalTarget);
                        refreshVShadow(null);
                    }
                }
            });
        }
    }

    private void requestBitmap(String imageUrl, final ImageView finalTarget) {
        // Only URLs starting with "http" are fetched; this prefix also matches "https". Empty or
        // other URLs get the default album image at once.
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("http")) {
            final HttpRequestUtils requestUtils = HttpRequestUtils.getRequestUtils(ZentaliaApplication.me.CurrentDevice);
            requestUtils.get(imageUrl, new HttpRequestUtils.ResultCallback() {
                @Override
                public void onSuccess(Object obj) {
                    // A success result of any other type leaves the album view unchanged.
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
     * Listeners get the new cover, or null on failure, before the view changes. The view update is
     * posted to uihd so it runs on the handler's thread, not the callback's.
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
     * Only when vshadow exists is the blur listener told. It is told after the post is queued, so
     * it may hear of the change before the view shows it.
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

    private void updatePlayMode(DeviceInfoExt deviceInfoExt) {
        if (vsongmode == null) {
            return;
        }

        // Shows the icon for the mode the device reports. Mode 3 is stored locally as 2 and any
        // value outside 0–4 is stored as 0, so a later changePlayMode always starts from a mode
        // its cycle knows.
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
     * resId must be positive and the view non-null. vsongmore and volumebar are always tinted,
     * with the disable colour when the view is disabled. vsongmode is tinted only when disabled,
     * and other views keep the drawable's own colours.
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
            // The enabled state is read now, so the icon must be themed again after the view is
            // enabled or disabled.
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
     * Source icon is wrapped but not tinted; non-positive ids and a null view are ignored.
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
     * favorite -1 tints gray, 0 tints the normal colour, and any other value keeps the drawable's
     * own colours.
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

        // -1 marks "no tint". As an ARGB int it is opaque white, so white can never be picked as a
        // tint here.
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
     * Unlike the other helpers, v is not checked and must be non-null.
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

    private void updatePlayBtnTheme(int resId) {
        // Clearing the background leaves only the tinted icon visible on the play button.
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
     * Cycles the loop mode 0 → 2 → 4 → 1 → 0 and sends the new mode to the device before storing
     * it locally. Synchronized on the fragment so two taps cannot both read the same old mode and
     * send the same next one.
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

        // The timer start is refreshed both before and after the switch, so the delay it measures
        // counts from the moment the command is sent.
        deviceInfoExt.mLoopModeDelayedTimer.updateStartTime();
        ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaSetQueueLoopMode(mode);
        deviceInfoExt.setDlnaPlayModeByLocal(mode);
    }
}
