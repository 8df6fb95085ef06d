package com.galsaza.view.pagesmsccenter;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.zentalia.app.LPMSConfig;
import com.zentalia.linkplayamazonmusicsdk.LPMSAmazonMusicManager;
import com.zentalia.lpmscalmradio.utils.CalmRadioVideoManager;
import com.zentalia.lpmscalmradioui.view.CustomVideoView;
import com.zalsabex.SkinResourcesID;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.DeviceSettingAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.lpmslib.newtidal.LPMSTidalAction;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.service.WASlaveListDeviceManager;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.UserPhoneInfo;

import config.GlobalUIConfig;

import java.util.List;
import java.util.Observer;
import org.json.JSONObject;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;

/**
 * Play control view: shows the current track, its source and quality badges,
 * and the volume controls of the current device.
 */
public class NewPlayControlFragment extends BasePlayView implements IInitView, Observer {

    // UI
    private CustomVideoView mVideoBG;
    private View cview = null;
    private TextView vtitle = null;
    private TextView vsongname = null;
    private TextView vsongsingername = null;
    private TextView vtimetick = null;
    private TextView vtimeremaintotal = null;
    private TextView vtimetotal = null;
    private SeekBar vtimeseeker = null;
    private TextView vquality = null;

    private ImageView vsource = null;
    private ImageView vfavorite = null;
    private ImageView vsonglist = null;

    private TextView mMusicQuality;
    private RelativeLayout vfixed_volume;
    private SeekBar vvolseeker;
    private ImageView volumebar;
    Resources mResources = null;
    Handler uihd = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }
    };

    private ImageView iv_atmos;

    public static boolean isPlayPrime = false;


    /**
     * Refreshes the whole play view from the current device info, doing nothing without an
     * activity or device info. The branches are checked in order and the first match wins.
     * Alexa/Pandora, TuneIn, iHeartRadio, Spotify and Zentalia radio hand the view over to the SDK
     * helper's changePlayView; only other sources are drawn by this fragment.
     */
    private void updateUIAll() {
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
            if (getActivity() != null) {
                getActivity().sendBroadcast(new Intent("ct header alias"));
                getActivity().sendBroadcast(new Intent("bottom alias"));
            }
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
            // Static, so the value is shared by every instance and read from outside; it is set on
            // each refresh of a source not delegated above.
            isPlayPrime = deviceInfoExt.getDlnaTrackSource().equals("Prime");
            updateVolumeMuteStatus(getDeviceInfoExt());

            // These seek-bar locks come after the general updates above, so they have the last
            // word for this refresh.
            if (deviceInfoExt.isAlexaOrPandora()) {
                vtimeseeker.setEnabled(false);
            }
            if (isDeezerFreemium(deviceInfoExt)) {
                disableSeekbar();
            }
            if (deviceInfoExt.isAirPlay()) {
                vtimeseeker.setEnabled(false);
            }

            DeviceItem mItem = ZentaliaApplication.me.CurrentDevice;
            String source = deviceInfoExt.getDlnaTrackSource();
            // CalmRadio is a live stream: the bar thumb is removed, the tick reads "Live" and both
            // time labels are cleared. The background video is started only while it is not yet
            // visible, so repeated refreshes do not restart it. It needs a non-empty selected
            // path.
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

                updatePlayMode(com.quavorio.bar.app.R.drawable.selector_podcast_stop_bg_muzo2_new);
                vtimeseeker.setThumb(null);
                vtimetick.setText("Live");
                vtimeseeker.setEnabled(false);
                vtimetotal.setText("");
                vtimeremaintotal.setText("");
            }

            // Any other source hides the CalmRadio background video.
            if (!source.endsWith("CalmRadio")) {
                if (mVideoBG != null) {
                    mVideoBG.setVisibility(View.GONE);
                }

            }
            updateMoreBtn();

        }
    }

    /**
     * True only when all hold: source is Deezer (any case), medium is STATION-NETWORK (any case),
     * and album info is present and freemium. A null albumInfo gives false.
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
     * "1" from getDlnaDesireMute means muted. The skin may lack the mute drawable (id -1); the
     * normal volume icon is then shown, so muted and unmuted look alike. A null ext counts as not
     * muted.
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
     * volum_control == 1 means the device volume is fixed. The seek bar is then disabled and
     * hidden, the icon is tinted with the disable colour and the fixed-volume layout is shown. Any
     * other value restores the bar and the normal and press colours. No device status leaves all
     * of it as is.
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
     * Title is the device Name, else ssidName, else empty. A "+N" suffix and the group icon show
     * when slaves exist: two slaves give "Kitchen  +2". The header top margin is reapplied on
     * every call.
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

        // setCompoundDrawablesRelative uses the drawable's existing bounds, so they must be set
        // first or the icon is drawn with whatever bounds it already has.
        leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
        vtitle.setText(alias + slaves);
        vtitle.setCompoundDrawablesRelative(leftDrawable, null, null, null);
    }


    private void setFavoriteVisible(int isVisible) {
        vfavorite.setVisibility(View.GONE);
    }

    /**
     * 1 shows the list button. 0 and -1 make it INVISIBLE, which keeps its layout space. Any other
     * value leaves visibility unchanged.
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
     * The source badge is hidden only when there is no track source and the medium is empty,
     * UNKNOWN or NONE.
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

        updateAtmosStatus(ext);
        updateTimeLayoutStatus(ext);
        if (vsongname != null) {
            String title = ((AlbumInfo) ext.albumInfo).title;
            vsongname.setGravity(Gravity.CENTER);
            // With no title, a placeholder is shown and then replaced by the input name for
            // Bluetooth, USB, TV or HDMI. TV and HDMI also ask the device for its Atmos state,
            // since there is no track metadata to carry it.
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
                vsongname.setText(title);
            }
        }
        if (vsongsingername != null) {

            // Subtitle is "Artist, Album", just the album when the artist is blank, or just the
            // artist when the album is blank. album and artist are trimmed, so both must be
            // non-null.
            String album = ext.albumInfo.album;
            String source = ext.getDlnaTrackSource();
            String ArtistName = ext.albumInfo.artist;
            // TuneIn on a Chinese-language phone replaces the artist with a localized label.
            if (IPlayQueueTypeImpl.isExtTuneRadio(source) && UserPhoneInfo.isLanguageZH()) {
                ArtistName = SkinResourcesUtils.getString("playview_tunein");
            }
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
     * Asks the device for its streaming status over the network. The reply's "status" field is
     * itself a JSON string and is parsed a second time. If "status" or "is_atmos" is missing, the
     * stored atmos flag is left as it was.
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
                        // Stored as "1"/"0" in the current device's album info, the same field
                        // updateAtmosStatus reads.
                        getCurrentDevic().devInfoExt.albumInfo.atmos = "1";
                    } else {
                        getCurrentDevic().devInfoExt.albumInfo.atmos = "0";
                    }
                    // Posted through uihd so the view is changed on the thread that created the
                    // handler, not the callback thread.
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
     * The Dolby logo shows only when atmos is exactly "1". Otherwise it becomes INVISIBLE and
     * keeps its space.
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
     * Tidal only. An Atmos track hides the quality badge. Devices that report string qualities map
     * HI_RES, HI_RES_LOSSLESS and LOSSLESS. Others map the integer 0–3 to localized labels.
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

            // An unmapped quality gives empty text, and the badge is then left as the previous
            // track set it.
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
     * Prime only, and only when the Amazon SDK reports HD support. HD shows "HD" and UHD shows
     * "ULTRA HD". Any other value leaves the badge untouched.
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
     * The badge view is hidden for non-Qobuz sources. For Qobuz, the quality text is appended to
     * the subtitle instead.
     */
    private void setQobuzQuality(DeviceInfoExt ext) {
        if (vquality == null) return;
        if (!ext.getDlnaTrackSource().contains("Qobuz")) {
            vquality.setVisibility(View.GONE);
        } else {
            int quality = ext.albumInfo.quality;
            // Quality 0 is treated as 1, so an unreported quality shows as MP3.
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

            // Appends to whatever the subtitle shows now. It must run after updateAlbumInfo has
            // rewritten the subtitle in the same pass, or the suffix is added again. The text is
            // looked up as a skin string key, and an empty subtitle gets no suffix.
            if (vsongsingername != null && !TextUtils.isEmpty(vsongsingername.getText())) {
                vsongsingername.setText(vsongsingername.getText() + ", " + SkinResourcesUtils.getString(text));
            }
        }

    }


}
