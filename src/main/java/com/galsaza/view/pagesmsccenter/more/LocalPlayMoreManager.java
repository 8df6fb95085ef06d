/*
 * Handles the playback "more" menu for a source whose favorites are kept in the album store
 * reached through AlbumInfoAction. setCurrentDevice stores the device and derives its
 * PlayMoreInfo, and the favorite methods and supports read that state, so it must be set first.
 * The favorite actions and status queries report through MoreCallBack synchronously, and the
 * remaining actions do nothing.
 */
package com.galsaza.view.pagesmsccenter.more;

import android.app.Activity;
import android.view.View;

import com.galsaza.action.AlbumInfoAction;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.playviewmore.PlayMoreInfo;

public class LocalPlayMoreManager extends PlayMoreManager {
    private final String TAG = LocalPlayMoreManager.class.getSimpleName();
    /**
     * Volatile for the double-checked locking in getInstance, and the private constructor leaves
     * that method as the only way to get an instance.
     */
    private static volatile LocalPlayMoreManager instance;
    private DeviceItem deviceItem;
    private PlayMoreInfo playMoreInfo;

    private LocalPlayMoreManager() {
    }

    public static LocalPlayMoreManager getInstance() {
        if (instance == null) {
            synchronized (LocalPlayMoreManager.class) {
                if (instance == null)
                    instance = new LocalPlayMoreManager();
            }
        }
        return instance;
    }

    @Override
    public void AddToFavorites(MoreCallBack callBack) {
        AlbumInfoAction albumInfoAction = new AlbumInfoAction();
        // Stores the track's album info under a fixed collection key, the same key that
        // RemoveFromFavorites uses, then reports true as the new favorite state.
        albumInfoAction.addAlbumInfo(playMoreInfo.getAlbumInfo(), "@Favorite5_@_2_@_0Default");
        callBack.onSuccess(true);
    }

    @Override
    public void RemoveFromFavorites(MoreCallBack callBack) {
        AlbumInfoAction albumInfoAction = new AlbumInfoAction();
        albumInfoAction.removeAlubmInfo(playMoreInfo.getAlbumInfo(), "@Favorite5_@_2_@_0Default");
        // Reports false, the favorite state after removal.
        callBack.onSuccess(false);
    }

    @Override
    public boolean[] supports() {
        // One flag per entry of the "more" menu; remote local tracks have no album view
        boolean[] b = new boolean[]{true, true, false, false, false, false, false, true, true};
        if (playMoreInfo != null && deviceItem != null) {
            // A track source containing _RemoteLocal also turns entry 7 off, so only entries 0, 1
            // and 8 stay on instead of 0, 1, 7 and 8.
            if (deviceItem.devInfoExt.getDlnaTrackSource().contains("_RemoteLocal")) {
                b = new boolean[]{true, true, false, false, false, false, false, false, true};
            }
        }
        return b;
    }

    @Override
    public boolean musicsupports() {
        return false;
    }


    @Override
    public void getFavoriteStatus(MoreCallBack callBack) {
        boolean b;
        AlbumInfoAction albumInfoAction = new AlbumInfoAction();
        // Asks the album store whether this album info is collected as a favorite and answers
        // synchronously.
        b = albumInfoAction.isCollectedToFavorite(playMoreInfo.getAlbumInfo());
        callBack.onSuccess(b);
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
        callBack.onSuccess(true);
    }

    @Override
    public void setCurrentDevice(DeviceItem deviceItem) {
        // A null device is ignored and leaves the earlier state in place.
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
