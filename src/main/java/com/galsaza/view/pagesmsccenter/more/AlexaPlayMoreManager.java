/*
 * Answers the play-view More menu with fixed results. User info always succeeds, favourite and
 * my-music status are always false, the support flags are constant, and the remaining methods do
 * nothing.
 */
package com.galsaza.view.pagesmsccenter.more;

import android.app.Activity;
import android.view.View;

import com.galsaza.model.DeviceItem;

public class AlexaPlayMoreManager extends PlayMoreManager {
    private final String TAG = "DefaultPlayMoreManager";

    private static volatile AlexaPlayMoreManager instance;

    /**
     * Double-checked lazy creation: the volatile field lets other threads see a fully built
     * instance, and the re-check inside the lock stops two first callers from each creating one.
     */
    public static AlexaPlayMoreManager getInstance() {
        if (instance == null) {
            synchronized (AlexaPlayMoreManager.class) {
                if (instance == null)
                    instance = new AlexaPlayMoreManager();
            }
        }
        return instance;
    }

    public AlexaPlayMoreManager() {

    }

    @Override
    public void getUserInfo(MoreCallBack callBack) {
        // Reports success at once, on the caller's thread, without checking any account.
        callBack.onSuccess(true);
    }

    @Override
    public void getPlayListStatus(MoreCallBack callBack) {

    }

    @Override
    public void getFavoriteStatus(MoreCallBack callBack) {
        // Favourite status here, and my-music status below, are reported as not set,
        // synchronously.
        callBack.onSuccess(false);
    }

    @Override
    public void getMyMusicStatus(MoreCallBack callBack) {
        callBack.onSuccess(false);
    }

    @Override
    public void setCurrentDevice(DeviceItem deviceItem) {

    }

    @Override
    public void setPreset(Activity mActivity, View content, String album_id, String album_title) {

    }

    @Override
    public void ViewArtist(Activity mActivity) {

    }

    @Override
    public void ViewAlbum(Activity mActivity) {

    }

    @Override
    public void AddToPlayList(Activity mActivity) {

    }

    @Override
    public void RemoveFromPlayList(MoreCallBack callBack) {

    }

    @Override
    public void AddToFavorites(MoreCallBack callBack) {

    }

    @Override
    public void RemoveFromFavorites(MoreCallBack callBack) {

    }

    @Override
    public void AddToMyMusic(MoreCallBack callBack) {

    }

    @Override
    public void RemoveFromMyMusic(MoreCallBack callBack) {

    }

    @Override
    public void PlayTrackRadio(MoreCallBack callBack) {

    }

    @Override
    public void setAlarm() {

    }

    @Override
    public void setSleepTimer() {

    }

    @Override
    public boolean[] supports() {

        // Nine flags in the order PlayMoreManager defines; only the last one is set.
        return new boolean[]{false, false, false, false, false, false, false, false, true};
    }

    @Override
    public boolean musicsupports() {
        return false;
    }
}
