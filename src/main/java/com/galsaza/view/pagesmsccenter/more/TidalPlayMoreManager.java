/*
 * Supplies the play view's "more" menu actions for tracks from the "Tidal" source through a lazily
 * created singleton. Call setCurrentDevice first, because most track actions read the PlayMoreInfo
 * it caches from that device. Account checks and My Music lookups, adds and removes are
 * asynchronous requests whose outcome comes back through MoreCallBack. The album and artist views
 * instead push a detail fragment into the play-control container. Several menu actions are empty
 * overrides and do nothing for this source.
 */
package com.galsaza.view.pagesmsccenter.more;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zentalia.app.LPMSConfig;
import com.zentalia.baseui.FragmentTabUtils;
import com.zentalia.lpmdpkit.callback.DeviceGetUserInfoCallback;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmstidal.LPMSTidalManager;
import com.zentalia.lpmstidal.bean.TidalFavoritesIds;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidal.callback.LPTidalRequestCallback;
import com.zentalia.lpmstidal.utils.TidalUrlUtil;
import com.zentalia.lpmstidalui.page.FragTidalDetail;
import com.zentalia.lpmstidalui.page.FragTidalMyMusic;
import com.galsaza.R;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.action.lpmslib.newtidal.LPMSTidalAction;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreInfo;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;

import java.util.List;

public class TidalPlayMoreManager extends PlayMoreManager {

    private final String TAG = "TidalPlayMoreManager";

    /**
     * volatile so that the double-checked lock in getInstance publishes a fully built instance to
     * every thread that reads it.
     */
    private static volatile TidalPlayMoreManager instance;
    /**
     * Device last passed to setCurrentDevice, used by getUserInfo for the account query; it is
     * stored even when null.
     */
    private DeviceItem deviceItem;
    /**
     * Song details for the current device. Null until setCurrentDevice receives a non-null device,
     * and most track actions dereference it without a check.
     */
    private PlayMoreInfo playMoreInfo;

    private TidalPlayMoreManager() {
    }

    /**
     * The outer null test skips locking once the instance exists. The inner test stops two threads
     * that both passed the first test from each creating an instance.
     */
    public static TidalPlayMoreManager getInstance() {
        if (instance == null)
            synchronized (TidalPlayMoreManager.class) {
                if (instance == null)
                    instance = new TidalPlayMoreManager();
            }
        return instance;
    }

    /**
     * Returns nine capability flags, in the order the base class's callers read them. Both
     * branches share entries 0 and 5 (false) and entries 6 to 8 (true), so only entries 1 to 4
     * depend on whether the current device passes the isTidal2 check.
     */
    @Override
    public boolean[] supports() {
        if (LPMSTidalAction.isTidal2(ZentaliaApplication.me.CurrentDevice, false)) {
            return new boolean[]{false, true, true, true, true, false, true, true, true};
        } else {
            return new boolean[]{false, false, false, false, false, false, true, true, true};
        }
    }

    @Override
    public boolean musicsupports() {
        return true;
    }

    /**
     * When a token is already stored for the source account, success is reported at once with no
     * request. Otherwise the device is asked for user info, and a gotoLogin reply becomes a
     * failure whose message starts with "gotoLogin:".
     */
    @Override
    public void getUserInfo(final MoreCallBack callBack) {
        // The global alarm-mode flag is cleared before either branch runs.
        LPMSConfig.isAlarmMode = false;
        if (!TextUtils.isEmpty(LPMSCovertUtil.INSTANCE.getSourceAccount("Tidal").getToken())) {
            callBack.onSuccess(true);
        } else {
            LPMSTidalAction.getUserInfo(deviceItem, new DeviceGetUserInfoCallback() {
                @Override
                public void onSuccess(String response) {
                    callBack.onSuccess(true);
                }

                @Override
                public void gotoLogin(String msg) {
                    callBack.onFail(new Exception("gotoLogin:" + msg));
                }

                @Override
                public void onFailed(Exception e) {
                    callBack.onFail(e);
                }
            });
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

    /**
     * Always answers false, because favourites are not offered for this source; saving a track
     * goes through the My Music calls instead.
     */
    @Override
    public void getFavoriteStatus(MoreCallBack callBack) {
        callBack.onSuccess(false);
    }

    @Override
    public void AddToFavorites(MoreCallBack callBack) {
        // Tidal 不支持
    }

    @Override
    public void getPlayListStatus(MoreCallBack callBack) {
    }

    /**
     * The numeric song id is passed as a string. The activity must be a FragmentActivity, or the
     * cast throws ClassCastException.
     */
    @Override
    public void AddToPlayList(Activity activity) {
        FragTidalMyMusic.addTracksToPlaylist("" + playMoreInfo.getSongid(), (FragmentActivity) activity, getAddToPlaylistContainer());
    }

    /**
     * Fetches the account's favourite id lists and scans the TRACK list case-insensitively for the
     * current song id. A match gives onSuccess(true), while no match, a null list or an empty id
     * end in onFail rather than onSuccess(false). Example: song id 12345 with TRACK ["999",
     * "12345"] succeeds on the second entry.
     */
    @Override
    public void getMyMusicStatus(final MoreCallBack callBack) {
        LPMSTidalManager.getInstance().getData(TidalUrlUtil.getFavoriteIdsUrl(), new LPTidalRequestCallback() {
            @Override
            public void onSuccess(String response, String url) {
                TidalFavoritesIds mTidalFavoritesIds = GsonCore.fromJson(response, TidalFavoritesIds.class);
                List<String> trackIds = mTidalFavoritesIds.getTRACK();
                // playMoreInfo is read when the response arrives, so a device switch during the
                // request compares the list against the new song.
                String currentId = "" + playMoreInfo.getSongid();
                if (trackIds != null && !TextUtils.isEmpty(currentId)) {
                    for (String id : trackIds) {
                        if (currentId.equalsIgnoreCase(id)) {
                            callBack.onSuccess(true);
                            return;
                        }
                    }
                }
                callBack.onFail(new Exception("fail to get currentId in trackIds"));
            }

            @Override
            public void onError(Exception e) {
                callBack.onFail(e);
            }
        });
    }

    /**
     * Adds the current song to the account's favourite tracks and, on success, reports true as the
     * new saved state.
     */
    @Override
    public void AddToMyMusic(final MoreCallBack callBack) {
        LPMSTidalManager.getInstance().favorites("tracks", "" + playMoreInfo.getSongid(), new LPTidalRequestCallback() {
            @Override
            public void onSuccess(String response, String url) {
                callBack.onSuccess(true);
            }

            @Override
            public void onError(Exception e) {
                callBack.onFail(e);
            }
        });
    }

    @Override
    public void RemoveFromFavorites(MoreCallBack callBack) {
    }

    /**
     * Mirrors AddToMyMusic; onSuccess(false) signals that the song is no longer saved.
     */
    @Override
    public void RemoveFromMyMusic(final MoreCallBack callBack) {
        LPMSTidalManager.getInstance().deleteFavorites("tracks", "" + playMoreInfo.getSongid(), new LPTidalRequestCallback() {
            @Override
            public void onSuccess(String response, String url) {
                callBack.onSuccess(false);
            }

            @Override
            public void onError(Exception e) {
                callBack.onFail(e);
            }
        });
    }

    @Override
    public void RemoveFromPlayList(MoreCallBack callBack) {

    }

    /**
     * Builds a detail item with item type 2 from the album name and id, plus the artist id. The
     * detail fragment is then added into the play-control container, with the two boolean flags
     * passed through unchanged.
     */
    @Override
    public void ViewAlbum(Activity activity) {
        FragTidalDetail fragAct = new FragTidalDetail();
        TidalPlayItem mPlayItem = new TidalPlayItem();
        mPlayItem.setLayoutType("Reveal");
        mPlayItem.setItemType(2);
        mPlayItem.setTrackName(playMoreInfo.getAlbum());
        mPlayItem.setTrackId(playMoreInfo.getAlbumid());
        mPlayItem.setArtistId(playMoreInfo.getArtistid() + "");
        fragAct.setTidalPlayItem(mPlayItem);
        FragmentTabUtils.addFragment((FragmentActivity) activity,
                fragAct, R.id.vplayctrl, true, true);
    }

    /**
     * Same flow as ViewAlbum, but with item type 3, the artist name in the track-name slot and the
     * artist id as the item id.
     */
    @Override
    public void ViewArtist(Activity activity) {
        FragTidalDetail fragAct = new FragTidalDetail();
        TidalPlayItem mPlayItem = new TidalPlayItem();
        mPlayItem.setLayoutType("Reveal");
        mPlayItem.setItemType(3);
        mPlayItem.setTrackName(playMoreInfo.getArtist());
        mPlayItem.setTrackId(playMoreInfo.getArtistid() + "");
        fragAct.setTidalPlayItem(mPlayItem);
        fragAct.setTidalPlayItem(mPlayItem);

        FragmentTabUtils.addFragment((FragmentActivity) activity,
                fragAct, R.id.vplayctrl, true, true);
    }

    /**
     * The device is stored even when null, but playMoreInfo is rebuilt only for a non-null device,
     * so a null call keeps the previous song details.
     */
    @Override
    public void setCurrentDevice(DeviceItem deviceItem) {
        this.deviceItem = deviceItem;
        if (deviceItem == null) return;
        this.playMoreInfo = getPlayMoreInfo(deviceItem);
    }

    /**
     * Builds a first-page preset request (search id, page and page count all 0) from the title,
     * search URL, current album art and logged-in account user name. It is then handed to
     * PubPresetFuc as an album preset.
     */
    @Override
    public void setPreset(final Activity activity, View parent, final String searchUrl, final String title) {
        Log.i(TAG, "search_url=" + searchUrl);
        PresetModeItem presetModeItem = new PresetModeItem();
        presetModeItem.activity = activity;
        presetModeItem.parent = parent;
        presetModeItem.search_id = 0;
        presetModeItem.searchUrl = searchUrl;
        presetModeItem.title = title;
        presetModeItem.search_page = 0;
        presetModeItem.page_count = 0;
        presetModeItem.strImgUrl = playMoreInfo.getAlbumInfo().getAlbumArtURI();
        presetModeItem.queueName = title + PresetModeItem.getLocalFormatTime();
        presetModeItem.sourceType = "Tidal";
        // With no URL or metadata and isRadio false, the preset is described only by its search
        // URL and the fields above.
        presetModeItem.Url = null;
        presetModeItem.Metadata = null;
        presetModeItem.isRadio = false;
        presetModeItem.loginUserName = LPMSTidalManager.getInstance().getTidalAccount().getUserName();
        new PubPresetFuc().doPresetAlbums(presetModeItem);
    }
}
