/*
 * Serves the "more" menu for Qobuz tracks through a lazily created singleton. setCurrentDevice
 * must run first, because it stores the PlayMoreInfo snapshot that the favorite, playlist, album
 * and artist actions read; the callback and navigation actions among them return early, without
 * calling back, while it is null. Favorite checks and changes go through QobuzRequestAction keyed
 * by the song id. Login state comes from a stored token or from a query to the device, and
 * navigation pushes Qobuz fragments into R.id.vplayctrl.
 */
package com.galsaza.view.pagesmsccenter.more;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.lpmdpkit.callback.DeviceGetUserInfoCallback;
import com.galsaza.R;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.action.lpmslib.qobuz.LPMSQobuzAction;
import com.galsaza.action.qobuz.QobuzRequestAction;
import com.galsaza.action.qobuz.QobuzSharedPreference;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreInfo;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks;
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem;
import com.galsaza.model.qobuz.search.SearchTracksItem;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail;
import com.galsaza.view.pagesmsccontent.qobuz.playlist.FragAddPlaylist;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QobuzPlayMoreManager extends PlayMoreManager {

    private final String TAG = "QobuzPlayMoreManager";
    /**
     * volatile works with the double-checked lock in getInstance, so a thread that sees a non-null
     * instance sees it fully built.
     */
    private static volatile QobuzPlayMoreManager instance;

    private QobuzPlayMoreManager() {
    }

    public static QobuzPlayMoreManager getInstance() {
        if (instance == null) {
            synchronized (QobuzPlayMoreManager.class) {
                if (instance == null)
                    instance = new QobuzPlayMoreManager();
            }
        }
        return instance;
    }

    /**
     * Shared by every caller because the manager is a singleton; each setCurrentDevice call with a
     * device replaces it.
     */
    private PlayMoreInfo playMoreInfo;


    @Override
    public void getUserInfo(MoreCallBack callBack) {
        // A non-empty stored Qobuz token counts as logged in without a device round trip; only
        // without one is the current device asked.
        if(!TextUtils.isEmpty(LPMSCovertUtil.INSTANCE.getSourceAccount("Qobuz").getToken())){
            callBack.onSuccess(true);
            return;
        }

        LPMSQobuzAction.INSTANCE.getUserInfo(ZentaliaApplication.me.CurrentDevice, new DeviceGetUserInfoCallback() {
            @Override
            public void onSuccess(String value) {
                callBack.onSuccess(true);
            }

            @Override
            public void gotoLogin(String value) {
                // A login prompt is reported as a failure whose message starts with "gotoLogin:".
                callBack.onFail(new Exception("gotoLogin:" + value));
            }

            @Override
            public void onFailed(Exception e) {
                callBack.onFail(e);
            }
        });
    }

    @Override
    public void getFavoriteStatus(MoreCallBack callBack) {
        // No track means no callback at all, so a caller waiting for an answer gets none.
        if (playMoreInfo == null)
            return;
        // The numeric song id is sent as its decimal text, e.g. 12345 becomes "12345".
        QobuzRequestAction.checkFavoriteStatus("track", playMoreInfo.getSongid() + "", new QobuzRequestAction.LPQobuzCheckFavoriteStatusCallback() {
            @Override
            public void onSuccess(boolean isFavorite) {
                callBack.onSuccess(isFavorite);
            }

            @Override
            public void onFail(Exception e) {
                callBack.onFail(e);
            }
        });
    }

    @Override
    public void getMyMusicStatus(MoreCallBack callBack) {
        // Reports false on every call.
        callBack.onSuccess(false);
    }

    @Override
    public void AddToFavorites(MoreCallBack callBack) {
        if (playMoreInfo == null)
            return;
        // Success reports the new state true, and the returned list is not read.
        QobuzRequestAction.createFavorites("track_ids", playMoreInfo.getSongid() + "", new QobuzRequestAction.IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> list) {
                callBack.onSuccess(true);
            }

            @Override
            public void onFailed(Throwable throwable, int i) {
                callBack.onFail(throwable);
            }
        });
    }

    @Override
    public void RemoveFromFavorites(MoreCallBack callBack) {
        if (playMoreInfo == null)
            return;
        QobuzRequestAction.deleteFavorites("track_ids", playMoreInfo.getSongid() + "", new QobuzRequestAction.IRequestCallBack() {
            @Override
            public void onSuccess(List<QobuzBaseItem> list) {
                // Reports false, the favorite state after removal.
                callBack.onSuccess(false);
            }

            @Override
            public void onFailed(Throwable throwable, int i) {
                callBack.onFail(throwable);
            }
        });
    }

    @Override
    public void AddToMyMusic(MoreCallBack moreCallBack) {
        // do nothing
    }

    @Override
    public void AddToPlayList(Activity activity) {
        if (playMoreInfo == null)
            return;
        // The current track becomes both the playlist item and its single-track list, with the
        // song id used for both ids.
        QobuzNewReleasesItem item = new QobuzNewReleasesItem();
        item.artist_name = playMoreInfo.getArtist();
        item.title = playMoreInfo.getTitle();
        item.id = playMoreInfo.getSongid() + "";

        NewReleaseDetailTracks track = new NewReleaseDetailTracks();
        track.id = playMoreInfo.getSongid() + "";
        track.title = playMoreInfo.getTitle();

        FragAddPlaylist fragment = new FragAddPlaylist();
        fragment.setItemData(item);
        fragment.setOrigin(2);
        fragment.setmTracksList(Collections.singletonList(track));
        WeakReference<FragAddPlaylist> fragAddPlaylistWeakReference = new WeakReference<>(fragment);
        // The weak reference is read at once while the local variable still holds the fragment, so
        // get cannot return null here.
        FragmentTabUtils.addFragment((FragmentActivity) activity,
                fragAddPlaylistWeakReference.get(), R.id.vplayctrl, true, true);
    }

    @Override
    public void ViewAlbum(Activity activity) {
        if (playMoreInfo == null)
            return;

        // The detail item takes the album fields, the artist id turned into text, and the cover
        // URI from the parsed AlbumInfo.
        QobuzNewReleasesItem item = new QobuzNewReleasesItem();
        item.title = playMoreInfo.getAlbum();
        item.artist_name = playMoreInfo.getArtist();
        item.artist_id = playMoreInfo.getArtistid() + "";
        item.id = playMoreInfo.getAlbumid();
        item.image_large = playMoreInfo.getAlbumInfo().albumArtURI;
        item.itemType = 2;

        FragQobuzDetail fragQobuzDetail = new FragQobuzDetail();
        fragQobuzDetail.setDetailItem(item);
        FragmentTabUtils.addFragment((FragmentActivity) activity,
                fragQobuzDetail, R.id.vplayctrl, true, true);
    }

    @Override
    public void ViewArtist(Activity activity) {
        if (playMoreInfo == null)
            return;
        FragQobuzDetail fragQobuzDetail = new FragQobuzDetail();
        // The same detail fragment is flagged for artist mode and receives only the artist name
        // and id.
        fragQobuzDetail.setTypeArtist(true);
        QobuzNewReleasesItem item = new QobuzNewReleasesItem();
        item.artist_name = playMoreInfo.getArtist();
        item.artist_id = playMoreInfo.getArtistid() + "";
        fragQobuzDetail.setDetailItem(item);
        FragmentTabUtils.addFragment((FragmentActivity) activity,
                fragQobuzDetail, R.id.vplayctrl, true, true);
    }

    @Override
    public void PlayTrackRadio(MoreCallBack moreCallBack) {
        // do nothing
    }

    @Override
    public void RemoveFromPlayList(MoreCallBack moreCallBack) {
        // do nothing
    }

    @Override
    public void RemoveFromMyMusic(MoreCallBack moreCallBack) {
        // do nothing
    }

    @Override
    public void getPlayListStatus(MoreCallBack moreCallBack) {
        // do nothing
    }

    @Override
    public void setSleepTimer() {
        // do nothing
    }

    @Override
    public void setAlarm() {
        // do nothing
    }

    @Override
    public void setCurrentDevice(DeviceItem deviceItem) {
        // A null device keeps the previous snapshot rather than clearing it.
        if (deviceItem == null)
            return;

        playMoreInfo = getPlayMoreInfo(deviceItem);
    }

    @Override
    public void setPreset(Activity activity, View parent, String sourceUrl, String title) {
        // playMoreInfo is read here with no null check, so setCurrentDevice must already have run
        // with a device.
        List<AlbumInfo> albumInfoList = new ArrayList<>();
        albumInfoList.add(playMoreInfo.getAlbumInfo());
        PresetModeItem presetModeItem = new PresetModeItem();
        presetModeItem.activity = activity;
        presetModeItem.parent = parent;
        presetModeItem.search_id = 0;
        presetModeItem.Url = "";
        presetModeItem.search_page = 0;
        presetModeItem.page_count = 0;
        presetModeItem.albumlist = albumInfoList;
        presetModeItem.sourceType = "Qobuz";
        presetModeItem.Metadata = null;
        presetModeItem.isRadio = false;
        presetModeItem.title = title;
        presetModeItem.strImgUrl = playMoreInfo.getAlbumInfo().getAlbumArtURI();
        // The queue name is the title followed by PresetModeItem's local formatted time.
        presetModeItem.queueName = title + PresetModeItem.getLocalFormatTime();
        presetModeItem.searchUrl = sourceUrl;
        presetModeItem.loginUserName = QobuzSharedPreference.getInstance().getUserInfo().username;
        PubPresetFuc presetFuc = new PubPresetFuc();
        presetFuc.doPresetAlbums(presetModeItem);
    }

    @Override
    public boolean[] supports() {
        // Nine flags rebuilt on every call, false only at positions 2 and 5.
        return new boolean[]{true, true, false, true, true, false, true, true, true};
    }

    @Override
    public boolean musicsupports() {
        return true;
    }

    // 检查是否是收藏的歌曲
    private boolean isFavoritesTracks(List<QobuzBaseItem> items) {
        // Looks for a SearchTracksItem whose id equals the song id as text; a null or empty list
        // gives false, and so does a song id of 0 once the first such item is reached.
        if (items == null || items.size() <= 0)
            return false;

        for (int i = 0, size = items.size(); i < size; i++) {
            QobuzBaseItem qobuzBaseItem = items.get(i);
            if (qobuzBaseItem instanceof SearchTracksItem) {
                SearchTracksItem baseItem = (SearchTracksItem) qobuzBaseItem;
                if (playMoreInfo.getSongid() == 0)
                    return false;
                if ((playMoreInfo.getSongid() + "").equals(baseItem.id))
                    return true;
            }
        }
        return false;
    }

    /**
     * Swaps the fragment in the container with left-slide animations and optionally pushes it on
     * the back stack; commitAllowingStateLoss still commits after the activity has saved its
     * state.
     */
    private void replaceFrag(FragmentActivity activity, int vplayctrl, Fragment fragment, boolean b) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null)
            return;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(R.anim.frag_left_in, R.anim.frag_left_out);
        if (ft == null)
            return;
        ft.replace(vplayctrl, fragment);
        if (b)
            ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }
}
