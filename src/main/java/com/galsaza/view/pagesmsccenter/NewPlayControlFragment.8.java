package com.galsaza.view.pagesmsccenter;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import com.zalsabex.SkinResourcesID;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.action.AlbumInfoAction;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DoubanAlbumInfo;
import com.galsaza.model.albuminfo.MessageAlbumObject;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.model.playviewmore.MessageMoreObject;
import com.galsaza.model.rightfrag_obervable.MessageDataItem;
import com.galsaza.utils.devmanager.LPDeviceManagerUtil;

import config.GlobalUIConfig;
import java.util.Observable;
import java.util.Observer;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueType;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;

/**
 * Receives device-state notifications through Observer.update and device events through EventBus.
 * The resulting view changes run on uihd's thread or the main thread.
 */
public class NewPlayControlFragment extends BasePlayView implements IInitView,
        Observer {

    private ImageView vfavorite;
    private TextView vsongname;
    private ImageView vsongmode;
    private ImageView vsongmore;

    private AlbumInfoAction albumAction;

    Resources mResources = null;

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment.
     * update() posts all view work through it.
     */
    Handler uihd = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Maps the device play mode to the shuffle and loop icons. Returns without action until both
     * views are bound.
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

        // Devices reporting upnp_version 1005 or higher also get modes 1 (single loop) and 5
        // (shuffle with single loop). On older devices those two values fall into the default
        // branch below, which resets the local mode to 0.
        if(deviceInfoExt.upnp_version >= 1005) {
            // The default label sits before case 1, but it still matches only values that have no
            // case of their own.
            switch(mode) {
                case 0://list loop
                    updatePlayModeX(SKIN_ICON_PLAYTRL_CVTSHUFFLE_MUZO3, false, SKIN_ICON_PLAYTRL_CVTLOOPLIST_SPOTIFY_MUZO3, true);
                    break;
                default:
                    // unknown mode: fall back to list loop
                    deviceInfoExt.setDlnaPlayModeByLocal(0);
                    // Only the local copy of the mode is reset here; nothing is sent to the
                    // device.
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
     * A view is tinted with the highlight colour only when its flag is set and the view is
     * enabled. In every other case it gets the plain themed icon, so a disabled control never
     * shows as active.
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
     * Synchronized on the fragment so that two quick taps read and advance the mode one after the
     * other. Returns without action when there is no current device info.
     */
    synchronized void changePlayModeX() {
        DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if(deviceInfoExt == null) return;
        deviceInfoExt.mLoopModeDelayedTimer.updateStartTime();
        int mode = deviceInfoExt.getDlnaPlayMode();
        int newmode = mode;
        // The tap cycle is 0 → 2 → 3 → 4 → 0. Modes 1, 5 and any other value keep newmode equal to
        // mode, so the icon is left alone and the same mode is sent back to the device unchanged.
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
        // The new mode is stored locally right after the request is issued, and the stored value
        // does not depend on any reply from the device.
        ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaSetQueueLoopMode(newmode);
        // save play mode
        deviceInfoExt.setDlnaPlayModeByLocal(newmode);
    }

    private void updatePlayModeX(int vsongmselect) {
        updateIconTheme(vsongmselect, vsongmode);
    }


    /**
     * Sources containing "Prime" stop after setFavoriteVisible(0) and get no favorite state. A
     * disabled favorite view always shows state -1.
     */
    private void updateCollectedIcon(DeviceInfoExt deviceInfoExt) {
        String uri = deviceInfoExt.getDlnaTrackSource();
        if(uri.contains("Prime")){
            setFavoriteVisible(0);
            return;
        }
        if(IPlayQueueTypeImpl.isExtDoubanRadio(uri)) {
            // Douban state comes from the album's Songlike field. Any value other than "1" or "0"
            // leaves the icon unchanged.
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
            String playurl = deviceInfoExt.getDlnaTrackURI();
            boolean c;
            AlbumInfo album = deviceInfoExt.albumInfo;
            // The current track URI is written into the shared album info before the lookup, so
            // the collection check matches against the track that is playing now.
            album.playUri = playurl;
            // TuneIn radio is checked against saved stations; every other source is checked
            // against favorites.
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
     * -1 means no favorite state, 0 means not collected and 1 means collected. Any other value is
     * ignored.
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
     * Returns without action when the fragment has no activity or there is no current device info.
     * Each posted task uses the device info object that was read when the notification arrived.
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
                // The play-status refresh runs 1500 ms after the notification. It reads whatever
                // state that object holds at that moment.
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
                        // The activity can detach between posting and running, so it is checked
                        // again here.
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
                // Any album message type not handled above triggers a full UI refresh.
                uihd.post(new Runnable() {
                    @Override
                    public void run() {
                        updateUIAll();
                    }
                });
            }
        } else if(data instanceof MessageMoreObject) {
            // This call is not posted. It runs on the notifying thread, and it relies on the
            // activity check at the top of this method.
            getActivity().finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevItemEvent(MessageDataItem event) {
        // Only events for the current device that carry a String payload are handled.
        if(event instanceof MessageDataItem && LPDeviceManagerUtil.getInstance()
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
                // Only TV and HDMI media set the title and query Atmos status; other media do
                // nothing.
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
        // Checks run in order and the first match wins. Most source tests are substring matches,
        // so a source name containing two keys gets the icon of the earlier one. A null source
        // always gives the DLNA icon.
        int iconId = R.drawable.icon_source_type_dlna;
        String trackSource = deviceInfoExt.getDlnaTrackSource();
        String trackmedium = deviceInfoExt.getDlnaPlayMedium();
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
            // Only a blank or whitespace-only source is classified by the play medium. Here
            // trackmedium must be non-null, because methods are called on it directly. Several
            // tests are case-sensitive: for example, source "" with medium "line-in" matches
            // nothing and keeps the DLNA icon.
            if(trackSource.trim().length() == 0) {

                // A ROON medium with an empty source shows the AirPlay icon. A source containing
                // "Roon" is matched earlier and gets its own icon.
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

}
