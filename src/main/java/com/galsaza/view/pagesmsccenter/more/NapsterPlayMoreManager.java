/*
 * Runs the playback "more" menu against a Rhapsody account for the playing track: favorites,
 * library saves, artist and album pages, playlists, track radio and presets. setCurrentDevice
 * derives the PlayMoreInfo that most actions read for the device UUID and the track, artist and
 * album ids. Until it is set, those actions return without calling back. Requests through
 * RhapsodyRequestAction finish asynchronously and report to the caller's MoreCallBack, while the
 * page actions push Rhapsody fragments into the R.id.vplayctrl container.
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
import com.galsaza.R;
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil;
import com.galsaza.action.rhapsody.RhapsodyConstants;
import com.galsaza.action.rhapsody.RhapsodyLoginRequest;
import com.galsaza.action.rhapsody.RhapsodyRequestAction;
import com.galsaza.action.rhapsody.RhapsodySharedPreference;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.playviewmore.PlayMoreInfo;
import com.galsaza.model.rhapsody.Album;
import com.galsaza.model.rhapsody.Artist;
import com.galsaza.model.rhapsody.NapsterSourceItem;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.rhapsody.Tracks;
import com.galsaza.service.MusicPushHelper;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.view.pagesmsccontent.preset.PubPresetFuc;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyAlbumDetail;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyArtistDetail;
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyMyPlaylists;
import com.galsaza.view.pagesmsccontent.rhapsody.newapi.callback.NapsterCheckFavoriteCallback;

import java.util.Arrays;
import java.util.List;

public class NapsterPlayMoreManager extends PlayMoreManager {
    private final String TAG = NapsterPlayMoreManager.class.getSimpleName();
    private static volatile NapsterPlayMoreManager instance;
    /**
     * The only per-track state. setCurrentDevice sets it, and a null device leaves it unchanged.
     */
    private PlayMoreInfo playMoreInfo;

    private NapsterPlayMoreManager() {
    }

    public static NapsterPlayMoreManager getInstance() {
        if (instance == null) {
            synchronized (NapsterPlayMoreManager.class) {
                if (instance == null)
                    instance = new NapsterPlayMoreManager();
            }
        }
        return instance;
    }


    @Override
    public void AddToMyMusic(MoreCallBack callBack) {
        if (playMoreInfo == null) return;
        // Sends the track id as a string. On success it reports true first and then re-requests
        // the library track list with fixed arguments.
        RhapsodyRequestAction.addTrackToLibrary(playMoreInfo.getUuid(), "" + playMoreInfo.getTrackid(), new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                callBack.onSuccess(true);
                RhapsodyRequestAction.getAllTracksInLibrary(playMoreInfo.getUuid(), 999, 0, null, false);
            }

            @Override
            public void onFailure(Exception e) {
                callBack.onFail(e);
            }
        });
    }

    @Override
    public void RemoveFromPlayList(MoreCallBack callBack) {

    }

    @Override
    public void RemoveFromMyMusic(MoreCallBack callBack) {
        if (playMoreInfo == null) return;
        // Mirrors AddToMyMusic and likewise re-requests the library list after reporting.
        RhapsodyRequestAction.removeTrackFromLibrary(playMoreInfo.getUuid(), "" + playMoreInfo.getTrackid(), new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The flag is the resulting saved state, so false after removal.
                callBack.onSuccess(false);
                RhapsodyRequestAction.getAllTracksInLibrary(playMoreInfo.getUuid(), 999, 0, null, false);
            }

            @Override
            public void onFailure(Exception e) {
                callBack.onFail(e);
            }
        });
    }

    @Override
    public void ViewArtist(Activity activity) {
        if (playMoreInfo == null) return;
        Artist artist = new Artist();
        artist.name = playMoreInfo.getArtist();
        artist.id = playMoreInfo.getArtistid();
        FragRhapsodyArtistDetail fragRhapsodyArtistDetail = new FragRhapsodyArtistDetail();
        fragRhapsodyArtistDetail.setArtist(artist);
        // The cast needs a FragmentActivity, and any other Activity throws ClassCastException.
        // FragmentTabUtils adds the artist page over R.id.vplayctrl.
        FragmentTabUtils.addFragment((FragmentActivity) activity, fragRhapsodyArtistDetail, R.id.vplayctrl, true, true);
    }

    @Override
    public void ViewAlbum(Activity activity) {
        if (playMoreInfo == null) return;

        // The album detail page receives only the album's id and name.
        FragRhapsodyAlbumDetail fragRhapsodyAlbumDetail = new FragRhapsodyAlbumDetail();
        Album album = new Album();
        album.id = playMoreInfo.getAlbumid();
        album.name = playMoreInfo.getAlbum();
        fragRhapsodyAlbumDetail.setAlbum(album);

        FragmentTabUtils.addFragment((FragmentActivity) activity, fragRhapsodyAlbumDetail, R.id.vplayctrl, true, true);
    }

    @Override
    public void PlayTrackRadio(MoreCallBack callBack) {
        if (playMoreInfo == null) return;
        NapsterSourceItem item = new NapsterSourceItem();
        // The station name is the track title plus " Station", so a track titled Blue yields "Blue
        // Station".
        item.Name = playMoreInfo.getTitle() + " " + "Station";
        item.Source = "Rhapsody";

        item.loginUserName = RhapsodySharedPreference.getInstance().getUserInfo(playMoreInfo.getUuid(), item.Source).username;
        // The search URL is the Rhapsody track-radio template with the track id filled in.
        item.SearchUrl = String.format(RhapsodyConstants.getPLAY_TRACK_RADIO_URL(), playMoreInfo.getTrackid());
        item.isRadio = false;
        RhapsodyGetUserInfoItem rhapsodyGetUserInfoItem = RhapsodySharedPreference.getInstance().getUserLoginInfo("Rhapsody");
        // The user counts as logged in only when the stored login info has the msg Auto_Define,
        // and its username then becomes userID.
        if (rhapsodyGetUserInfoItem != null && rhapsodyGetUserInfoItem.msg != null && rhapsodyGetUserInfoItem.msg.equals("Auto_Define")) {
            item.isLogin = 1;
            item.userID = rhapsodyGetUserInfoItem.username;
        } else {
            item.isLogin = 0;
        }
        // The pushed queue holds one empty AlbumInfo, started at index 0. Success is reported
        // right after playQueueWithSegment returns.
        List<AlbumInfo> albumInfoList = Arrays.asList(new AlbumInfo());
        MusicPushHelper.playQueueWithSegment(item, albumInfoList, 0);
        callBack.onSuccess(true);
    }


    @Override
    public boolean[] supports() {
        // One flag per entry of the "more" menu
        boolean[] b = new boolean[]{true, true, true, false, true, true, true, true, true};
        return b;
    }

    @Override
    public boolean musicsupports() {
        // Returns true, unlike the default and local managers.
        return true;
    }

    @Override
    public void setAlarm() {

    }

    @Override
    public void setSleepTimer() {

    }

    @Override
    public void getUserInfo(MoreCallBack callBack) {
        // A non-empty stored Rhapsody token counts as logged in at once. No device request is
        // made, even before playMoreInfo is set.
        if (!TextUtils.isEmpty(LPMSCovertUtil.INSTANCE.getSourceAccount("Rhapsody").getToken())) {

            callBack.onSuccess(true);
            return;
        }

        if (playMoreInfo == null) return;
        RhapsodyLoginRequest.getInstance().getUserInfo(playMoreInfo.getUuid(), "Rhapsody", new RhapsodyLoginRequest.IGetUserInfoListener() {

            @Override
            public void onSuccess(RhapsodyGetUserInfoItem rhapsodyGetUserInfoItem) {
                String msg = rhapsodyGetUserInfoItem.msg;
                // Auto_Define saves the user info for this UUID and reports true. "action timeout"
                // and "not login" become failures carrying that text, and any other message leaves
                // the callback uncalled.
                if (msg.equals("Auto_Define")) {
                    RhapsodySharedPreference.getInstance().saveUserInfo(rhapsodyGetUserInfoItem, playMoreInfo.getUuid(), "Rhapsody");
                    callBack.onSuccess(true);
                } else if (msg.equals("action timeout")) {
                    callBack.onFail(new Exception("action timeout"));
                } else if (msg.equals("not login")) {
                    callBack.onFail(new Exception("not login"));
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                callBack.onFail(throwable);
            }
        });
    }

    @Override
    public void setCurrentDevice(DeviceItem deviceItem) {
        if (deviceItem == null) return;
        // Unlike the other managers, this one keeps no device reference, only the derived info.
        playMoreInfo = getPlayMoreInfo(deviceItem);
    }

    @Override
    public void setPreset(Activity mActivity, View view, String searchUrl, String title) {
        if (playMoreInfo == null) return;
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
        presetModeItem.queueName = title + PresetModeItem.getLocalFormatTime();
        presetModeItem.sourceType = "Rhapsody";
        presetModeItem.Url = null;
        presetModeItem.Metadata = null;
        presetModeItem.isRadio = false;
        // The login user name comes from the saved Rhapsody user info for the device UUID. The
        // item then goes through the radio preset, with the title plus the local formatted time as
        // its queue name.
        presetModeItem.loginUserName = RhapsodySharedPreference.getInstance().getUserInfo(playMoreInfo.getUuid(), "Rhapsody").username;
        PubPresetFuc pubPresetFuc = new PubPresetFuc();
        pubPresetFuc.doPresetRadios(presetModeItem);

    }

    @Override
    public void getFavoriteStatus(MoreCallBack callBack) {
        isTrackInFavorites(callBack);
    }

    @Override
    public void getPlayListStatus(MoreCallBack callBack) {

    }

    @Override
    public void getMyMusicStatus(MoreCallBack callBack) {
        if (playMoreInfo == null) return;
        // Answers synchronously with RhapsodyRequestAction.isMyMusicTrack for the track id.
        boolean isSave = RhapsodyRequestAction.isMyMusicTrack(playMoreInfo.getTrackid());
        callBack.onSuccess(isSave);
    }

    @Override
    public void AddToFavorites(MoreCallBack callBack) {
        if (playMoreInfo == null) return;
        // The track id is sent as a string along with the application context. The base callback's
        // own handling runs before the caller receives true or the error.
        RhapsodyRequestAction.addTrackToFavorites(playMoreInfo.getUuid(), WAApplication.me.getApplicationContext(), playMoreInfo.getTrackid() + "", new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                callBack.onSuccess(true);
            }

            @Override
            public void onFailure(Exception e) {
                super.onFailure(e);
                callBack.onFail(e);
            }
        });
    }

    @Override
    public void RemoveFromFavorites(MoreCallBack callBack) {
        if (playMoreInfo == null) return;
        // The track id is passed without string conversion, and success reports false as the state
        // after removal.
        RhapsodyRequestAction.removeTrackFromFavorites(playMoreInfo.getUuid(), playMoreInfo.getTrackid(), new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object obj) {
                callBack.onSuccess(false);
            }

            @Override
            public void onFailure(Exception e) {
                callBack.onFail(e);
            }
        });
    }

    @Override
    public void AddToPlayList(Activity activity) {
        if (playMoreInfo == null) return;
        // Opens the playlists page with origin 0 and option type 1, carrying a Tracks that holds
        // the current track's id and title.
        FragRhapsodyMyPlaylists fragRhapsodyMyPlaylists = new FragRhapsodyMyPlaylists();
        int orign = 0;
        Tracks tracks = new Tracks();
        tracks.id = "" + playMoreInfo.getTrackid();
        tracks.name = playMoreInfo.getTitle();

        fragRhapsodyMyPlaylists.setOrign(orign);
        fragRhapsodyMyPlaylists.setOptionType(1, tracks, null);
        FragmentTabUtils.addFragment((FragmentActivity) activity, fragRhapsodyMyPlaylists, R.id.vplayctrl, true, true);
    }

    /**
     * A lookup error is turned into onSuccess(false), so a favorite check never reaches onFail.
     */
    protected void isTrackInFavorites(MoreCallBack callBack) {
        if (playMoreInfo == null) return;

        RhapsodyRequestAction.checkIfTrackIsFavorite(playMoreInfo.getUuid(), playMoreInfo.getTrackid(), new NapsterCheckFavoriteCallback() {
            @Override
            public void onSuccess(boolean isFavorite) {
                callBack.onSuccess(isFavorite);
            }

            @Override
            public void onError(Exception error) {
                callBack.onSuccess(false);
            }
        });
    }

    /**
     * Replaces the container's fragment using the left-in and left-out animations, and adds it to
     * the back stack when asked. commitAllowingStateLoss lets the commit go ahead even after the
     * activity has saved its state.
     */
    private void replaceFrag(FragmentActivity activity, int layoutId, Fragment fragment, boolean isAddToBack) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm == null)
            return;

        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(R.anim.frag_left_in,
                R.anim.frag_left_out);
        if (ft == null)
            return;

        ft.replace(layoutId, fragment);
        if (isAddToBack) {
            ft.addToBackStack(null);
        }
        ft.commitAllowingStateLoss();
    }
}
