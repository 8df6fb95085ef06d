/*
 * Supplies the fallback behaviour of the playback "more" menu for sources without their own
 * manager: which of nine menu entries are on, and how a preset is saved for the playing source.
 * setCurrentDevice must run first, because it stores the device and derives its PlayMoreInfo
 * through the inherited getPlayMoreInfo, and supports and setPreset read both fields. The single
 * shared instance keeps whichever device was set last. The status queries answer synchronously
 * with fixed values.
 */
package com.galsaza.view.pagesmsccenter.more;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreCurrentQueue;
import com.galsaza.model.playviewmore.PlayMoreInfo;
import com.galsaza.utils.xml.XmlAlbumInfo;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

public class DefaultPlayMoreManager extends PlayMoreManager {
    private final String TAG = DefaultPlayMoreManager.class.getSimpleName();
    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile DefaultPlayMoreManager instance;
    /**
     * Both fields stay null until setCurrentDevice gets a non-null device, and supports returns
     * its default flags while either one is null.
     */
    private DeviceItem deviceItem;
    private PlayMoreInfo playMoreInfo = null;

    /**
     * Creates the singleton lazily. The second null check inside the lock keeps two threads that
     * both passed the first check from each creating an instance.
     */
    public static DefaultPlayMoreManager getInstance() {
        if (instance == null) {
            synchronized (DefaultPlayMoreManager.class) {
                if (instance == null)
                    instance = new DefaultPlayMoreManager();
            }
        }
        return instance;
    }

    /**
     * The favorites, playlist, my-music, artist, album, alarm, sleep-timer and track-radio actions
     * do nothing for this source and never call back.
     */
    @Override
    public void AddToFavorites(MoreCallBack callBack) {

    }


    @Override
    public void RemoveFromFavorites(MoreCallBack callBack) {

    }

    @Override
    public boolean[] supports() {
        // One flag per entry of the "more" menu, depending on the current play source
        boolean[] b = new boolean[]{false, false, false, false, false, false, true, true, true};
        // By default only entries 6, 7 and 8 are on.
        if (playMoreInfo != null && deviceItem != null) {
            // A device without devInfoExt keeps the default flags.
            if (deviceItem.devInfoExt == null) {
                return b;
            }
            // The branches are tried in order and the first match wins, so a Spotify source never
            // reaches the AirPlay test. For example, Spotify turns entry 7 off and leaves 6 and 8,
            // while USB and Bluetooth turn entry 6 off and leave 7 and 8.
            if (deviceItem.devInfoExt.isSpotifyPlay()) {
                b = new boolean[]{false, false, false, false, false, false, true, false, true};
            } else if (deviceItem.devInfoExt.isAirPlay() && deviceItem.devInfoExt.isROON()) {
                b = new boolean[]{false, false, false, false, false, false, false, false, true};
            } else if (deviceItem.devInfoExt.isUSBPlay()) {
                b = new boolean[]{false, false, false, false, false, false, false, true, true};
            } else if (deviceItem.devInfoExt.isBluetoothPlay()) {
                b = new boolean[]{false, false, false, false, false, false, false, true, true};
            } else if ("TIDAL_CONNECT".equals(deviceItem.devInfoExt.getDlnaPlayMedium())) {
                b = new boolean[]{false, false, false, false, false, false, false, false, true};
            } else if ("CAST".equalsIgnoreCase(deviceItem.devInfoExt.getDlnaPlayMedium())) {
                b = new boolean[]{false, false, false, false, false, false, false, false, true};
            }
        }
        return b;
    }

    /**
     * Returns false here, as the local manager does, while the Napster manager returns true.
     */
    @Override
    public boolean musicsupports() {
        return false;
    }

    @Override
    public void getFavoriteStatus(MoreCallBack callBack) {
        // Answers at once with false, without any lookup.
        callBack.onSuccess(false);
    }


    @Override
    public void getPlayListStatus(MoreCallBack callBack) {

    }

    @Override
    public void getMyMusicStatus(MoreCallBack callBack) {
        callBack.onSuccess(false);
    }

    @Override
    public void getUserInfo(MoreCallBack callBack) {
        // Reports true at once, without checking any account.
        callBack.onSuccess(true);
    }

    @Override
    public void setCurrentDevice(DeviceItem deviceItem) {
        // A null device is ignored, so the previously stored device and info stay in effect.
        if (deviceItem == null) return;
        playMoreInfo = getPlayMoreInfo(deviceItem);
        this.deviceItem = deviceItem;
    }

    @Override
    public void AddToPlayList(Activity activity) {

    }

    @Override
    public void RemoveFromPlayList(MoreCallBack callBack) {

    }

    @Override
    public void AddToMyMusic(MoreCallBack callBack) {

    }

    @Override
    public void RemoveFromMyMusic(MoreCallBack callBack) {

    }

    @Override
    public void ViewArtist(Activity activity) {

    }

    @Override
    public void ViewAlbum(Activity activity) {

    }

    @Override
    public void setPreset(Activity mActivity, View view, String searchUrl, String title) {
        // No preset is made without a device and its devInfoExt. Each branch fills a
        // PresetModeItem for the active source and hands it to PubPresetFuc. Every branch except
        // Spotify reads the album info that setCurrentDevice stored.
        if (deviceItem == null || deviceItem.devInfoExt == null) return;
        // Spotify ignores the searchUrl and title arguments. The album info subid serves as both
        // title and queue name, the search URL is empty, and the item goes through the no-backup
        // album preset.
        if (deviceItem.devInfoExt.isSpotifyPlay()) {
            PresetModeItem presetModeItem = new PresetModeItem();
            presetModeItem.activity = mActivity;
            presetModeItem.parent = view;
            presetModeItem.search_id = 0L;
            presetModeItem.searchUrl = "";
            presetModeItem.title = deviceItem.devInfoExt.albumInfo.subid;
            presetModeItem.search_page = 0;
            presetModeItem.page_count = 0;
            presetModeItem.strImgUrl = deviceItem.devInfoExt.albumInfo.albumArtURI;
            presetModeItem.albumlist = null;
            presetModeItem.queueName = deviceItem.devInfoExt.albumInfo.subid;
            presetModeItem.sourceType = "SPOTIFY";
            presetModeItem.isRadio = false;
            new PubPresetFuc().doPresetAlbumsNoBackup(presetModeItem);
        } else if (deviceItem.devInfoExt.isTuneInPlay()) {
            PresetModeItem presetModeItem = new PresetModeItem();
            presetModeItem.activity = mActivity;
            presetModeItem.parent = view;
            presetModeItem.search_id = 0L;
            presetModeItem.searchUrl = searchUrl;
            presetModeItem.title = title;
            presetModeItem.search_page = 0;
            presetModeItem.page_count = 0;
            presetModeItem.strImgUrl = playMoreInfo.getAlbumInfo().getAlbumArtURI();
            presetModeItem.albumlist = null;
            presetModeItem.queueName = title;
            presetModeItem.loginUserName = "";
            presetModeItem.sourceType = "newTuneIn";
            presetModeItem.Url = searchUrl;
            presetModeItem.isRadio = true;
            PubPresetFuc pubPresetFuc = new PubPresetFuc();
            // A TuneIn item with an empty real song id is preset as a radio, with its album info
            // serialized to XML as metadata. One that has an id goes through the album preset
            // instead, without metadata.
            if (TextUtils.isEmpty(playMoreInfo.getAlbumInfo().getRealSongId())) {
                presetModeItem.Metadata = XmlAlbumInfo.convert2Xml(playMoreInfo.getAlbumInfo(), true);
                pubPresetFuc.doPresetRadios(presetModeItem);
            } else {
                pubPresetFuc.doPresetAlbums(presetModeItem);
            }
        } else if (deviceItem.devInfoExt.isQQFM()) {
            PresetModeItem presetModeItem = new PresetModeItem();
            presetModeItem.activity = mActivity;
            presetModeItem.parent = view;
            presetModeItem.search_id = 0L;
            presetModeItem.searchUrl = searchUrl;
            presetModeItem.title = title;
            presetModeItem.search_page = 0;
            presetModeItem.page_count = 0;
            presetModeItem.strImgUrl = playMoreInfo.getAlbumInfo().getAlbumArtURI();
            presetModeItem.albumlist = null;
            // Unlike TuneIn, this branch and the later ones build the queue name from the title
            // followed by PresetModeItem.getLocalFormatTime(), not from the bare title.
            presetModeItem.queueName = title + PresetModeItem.getLocalFormatTime();
            presetModeItem.sourceType = "QQFM";
            presetModeItem.isRadio = false;
            PubPresetFuc pubPresetFuc = new PubPresetFuc();
            pubPresetFuc.doPresetAlbums(presetModeItem);

        } else if (deviceItem.devInfoExt.isAmazonMusic()) {
            // Amazon Music takes the login user name from the current-queue data that
            // PlayMoreUtils keeps for the selected device UUID.
            PlayMoreCurrentQueue queue = PlayMoreUtils.getInstance().getData(ZentaliaApplication.me.selectedUUID);
            PresetModeItem presetModeItem = new PresetModeItem();
            presetModeItem.activity = mActivity;
            presetModeItem.parent = view;
            presetModeItem.search_id = 0L;
            presetModeItem.searchUrl = searchUrl;
            presetModeItem.title = title;
            presetModeItem.search_page = 0;
            presetModeItem.page_count = 0;
            presetModeItem.strImgUrl = playMoreInfo.getAlbumInfo().getAlbumArtURI();
            presetModeItem.queueName = title + PresetModeItem.getLocalFormatTime();
            presetModeItem.sourceType = "Prime";
            presetModeItem.Url = null;
            presetModeItem.Metadata = null;
            presetModeItem.isRadio = false;
            presetModeItem.loginUserName = queue.getLoginUserName();
            PubPresetFuc pubPresetFuc = new PubPresetFuc();
            pubPresetFuc.doPresetAlbums(presetModeItem);

        } else {
            // Any other source also reads that queue data. It takes the queue's search URL in
            // place of the searchUrl argument, and the source type is the track source that
            // devInfoExt reports.
            PlayMoreCurrentQueue queue = PlayMoreUtils.getInstance().getData(ZentaliaApplication.me.selectedUUID);
            PresetModeItem presetModeItem = new PresetModeItem();
            presetModeItem.activity = mActivity;
            presetModeItem.parent = view;
            presetModeItem.search_id = 0L;
            presetModeItem.searchUrl = queue.getSearch_url();
            presetModeItem.title = title;
            presetModeItem.search_page = 0;
            presetModeItem.page_count = 0;
            presetModeItem.strImgUrl = playMoreInfo.getAlbumInfo().getAlbumArtURI();
            presetModeItem.queueName = title + PresetModeItem.getLocalFormatTime();
            presetModeItem.sourceType = deviceItem.devInfoExt.getDlnaTrackSource();
            presetModeItem.Url = null;
            presetModeItem.Metadata = null;
            presetModeItem.isRadio = false;
            presetModeItem.loginUserName = queue.getLoginUserName();
            PubPresetFuc pubPresetFuc = new PubPresetFuc();
            pubPresetFuc.doPresetAlbums(presetModeItem);
        }

    }


    @Override
    public void setAlarm() {

    }

    @Override
    public void setSleepTimer() {

    }

    @Override
    public void PlayTrackRadio(MoreCallBack callBack) {

    }

}
