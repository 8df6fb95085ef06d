/*
 * Declares everything the music-service pages need from the hosting app: a language context,
 * favorites, playlists, queue and playback, quality and stream settings, presets, alarms,
 * explicit-content settings and account login or logout. LPMSConfig keeps one implementation in a
 * static field and reads getAppLanguageContext from it when looking up strings. Methods that take
 * a callback object return nothing and report their outcome through that callback. The Fragment
 * and Activity parameters give the host the screen that raised the request.
 */
package com.zentalia.app;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zentalia.callback.DeviceExplicitCallback;
import com.zentalia.callback.LPMSDeviceLoginCallback;
import com.zentalia.callback.LPMSDevicePresetCallback;
import com.zentalia.callback.LPMSGetPresetCallback;
import com.zentalia.callback.LPMSGetQualityCallback;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.callback.StreamServiceConfigCallback;

public interface LPMSHelper {

    boolean showLPMSDBView();

    void onMusicServicePageChanged(FragmentManager childFragmentManager);

    /**
     * When this returns non-null, LPMSConfig.getSafeString reads its strings from this context's
     * resources. Returning null makes it fall back to the resources saved by init.
     */
    Context getAppLanguageContext();

    void onClickLogout(Fragment fragment, LPAccount lpAccount);

    void onTuneInCustomClick(Fragment fragment);

    void onAmazonMusicSubscription();

    void onAmazonMusicRegistration();

    /**
     * The quality is not returned here but delivered later through the callback, keyed by the
     * source string passed in.
     */
    void getQuality(String sourceStr, LPMSGetQualityCallback callback);

    void setQuality(String sourceStr, String qualityId);

    void sendFavoriteState(String queueId);

    boolean isSupportFavorite();

    boolean isFavorited(LPPlayMusicList lpPlayMusicList);

    void removeFromFavorite(LPPlayMusicList lpPlayMusicList);

    void addToFavorite(LPPlayMusicList lpPlayMusicList);

    boolean isPlayNextEnable();

    void playNext(Activity activity, LPPlayMusicList list);

    void play(Activity activity, LPPlayMusicList list, String source);

    /**
     * Takes both a song name and a playlist id, so an implementation can check a match against one
     * given playlist.
     */
    boolean isSongExist(LPPlayMusicList list, String name, String playlistId);

    void addSongToPlaylist(String playlistId, LPPlayMusicList list);

    boolean isPlaylistExist(String playlistName);

    void createNewPlaylist(String text);

    boolean isAddToQueueEnable(String playlistId);

    void addToQueue(Activity activity, LPPlayMusicList list);

    void setAtmosStatus(String playlistId, boolean status);

    void setHDStatus(String playlistId, boolean status);

    void devicePreset(String playlistId, LPMSDevicePresetCallback callback);

    void setPlayShuffle(boolean shuffle);

    void getStreamServiceConfig(String playlistId, StreamServiceConfigCallback callback);

    void setStreamServiceConfig(String playlistId, boolean b, StreamServiceConfigCallback callback);

    void playOnAnotherDevice(Fragment activity,LPPlayMusicList list);

    void setPreset(Fragment fragment,LPPlayMusicList list);

    void setAlarm(Fragment fragment,LPPlayMusicList model);

    void onLogout(Fragment activity,String playlistId, LPAccount lpAccount);

    void notifyDeviceRefreshToken(String playlistId, LPMSDeviceLoginCallback callback);

    void gotoDeviceLogin(LPAccount account,String playlistId, LPMSDeviceLoginCallback callback);

    void onAccountChange(Fragment activity,String playlistId, LPAccount account);

    void deletePreset(String playlistId, LPMSDevicePresetCallback callback);

    void getPresetList(LPMSGetPresetCallback callback);

    /**
     * The explicit setting is passed as an int, not a boolean.
     */
    void setDeviceExplicit(String playlistId, int enablExplicit, DeviceExplicitCallback callback);

    void onAlarmViewDestroy(Fragment fragment);
}
