/*
 * Defines the contract that each source-specific "more" menu manager fulfils. Status and favorite
 * actions answer through a MoreCallBack, and navigation actions receive the hosting Activity.
 * setCurrentDevice supplies the device whose playing track the other calls act on. Subclasses
 * share two helpers: getPlayMoreInfo copies the track metadata from a device's extended info into
 * a PlayMoreInfo, and getAddToPlaylistContainer resolves a container view id by name at runtime.
 */
package com.galsaza.view.pagesmsccenter.more;

import android.app.Activity;
import android.view.View;

import com.zentalia.app.LPMSConfig;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.model.playviewmore.PlayMoreInfo;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;

public abstract class PlayMoreManager {

    /**
     * A null device gives null rather than an exception, so callers must allow for a missing uuid.
     */
    protected String getSelectUUID(DeviceItem card) {
        if (card != null) {
            return card.uuid;
        }
        return null;
    }

    public abstract void getUserInfo(MoreCallBack moreCallBack);

    public abstract void getFavoriteStatus(MoreCallBack moreCallBack);

    public abstract void getMyMusicStatus(MoreCallBack moreCallBack);

    public abstract void AddToFavorites(MoreCallBack moreCallBack);

    public abstract void RemoveFromFavorites(MoreCallBack moreCallBack);

    public abstract void AddToMyMusic(MoreCallBack moreCallBack);

    public abstract void AddToPlayList(Activity activity);

    public abstract void ViewAlbum(Activity activity);

    public abstract void ViewArtist(Activity activity);

    public abstract void PlayTrackRadio(MoreCallBack moreCallBack);

    public abstract void RemoveFromPlayList(MoreCallBack moreCallBack);

    public abstract void RemoveFromMyMusic(MoreCallBack moreCallBack);

    public abstract void getPlayListStatus(MoreCallBack moreCallBack);

    public abstract void setSleepTimer();

    public abstract void setAlarm();

    public abstract void setCurrentDevice(DeviceItem deviceItem);

    public abstract void setPreset(Activity activity, View parent, String url, String queue);

    /**
     * Subclasses return a fixed flag array; QobuzPlayMoreManager's has nine entries.
     */
    public abstract boolean[] supports();

    public abstract boolean musicsupports();

    /**
     * Requires deviceItem, its devInfoExt and albumInfo to be non-null, and getDlnaTrackSource to
     * return non-null, since each is dereferenced directly. Generic fields are copied first, then
     * a source-specific branch may overwrite ids from a subtype of the album info.
     */
    protected PlayMoreInfo getPlayMoreInfo(DeviceItem deviceItem) {
        PlayMoreInfo playMoreInfo = new PlayMoreInfo();
        playMoreInfo.setAlbum(deviceItem.devInfoExt.albumInfo.album);
        playMoreInfo.setAlbumid(deviceItem.devInfoExt.albumInfo.AlbumId);
        playMoreInfo.setArtist(deviceItem.devInfoExt.albumInfo.artist);
        playMoreInfo.setArtistid(deviceItem.devInfoExt.albumInfo.ArtistId);
        playMoreInfo.setSongid(deviceItem.devInfoExt.albumInfo.song_id);
        playMoreInfo.setPrimeid(deviceItem.devInfoExt.albumInfo.prime_id);
        playMoreInfo.setTitle(deviceItem.devInfoExt.albumInfo.title);
        playMoreInfo.setUuid(deviceItem.uuid);

        // The parsed AlbumInfo is kept alongside the flat fields, and subclasses read cover art
        // and preset data from it.
        AlbumInfo albumInfo = new AlbumInfo();
        albumInfo.parse(deviceItem.devInfoExt.albumInfo);
        playMoreInfo.setAlbumInfo(albumInfo);

        // This is a case-insensitive exact match, unlike the substring checks in PlayMoreFactory,
        // so a source such as "Rhapsody_x" takes none of these branches.
        if (deviceItem.devInfoExt.getDlnaTrackSource().equalsIgnoreCase("Rhapsody")) {
            // When the album info is not the Rhapsody subtype, the generic ids copied above are
            // kept.
            if (deviceItem.devInfoExt.albumInfo instanceof RhapsodyAlbumInfo) {
                playMoreInfo.setArtistid(((RhapsodyAlbumInfo) deviceItem.devInfoExt.albumInfo).ArtistId);
                playMoreInfo.setAlbumid(((RhapsodyAlbumInfo) deviceItem.devInfoExt.albumInfo).AlbumId);
                playMoreInfo.setTrackid(((RhapsodyAlbumInfo) deviceItem.devInfoExt.albumInfo).TrackId);
            }
        } else if (deviceItem.devInfoExt.getDlnaTrackSource().equalsIgnoreCase("iHeartRadio")) {
            if (deviceItem.devInfoExt.albumInfo instanceof IHeartRadioAlbumInfo) {
                playMoreInfo.setStationType(((IHeartRadioAlbumInfo) deviceItem.devInfoExt.albumInfo).stationType);
                playMoreInfo.setIheartid(((IHeartRadioAlbumInfo) deviceItem.devInfoExt.albumInfo).featuredStationId);
            }
        } else if(deviceItem.devInfoExt.getDlnaTrackSource().equalsIgnoreCase("Qobuz")){
            playMoreInfo.setAlbumid(deviceItem.devInfoExt.albumInfo.AlbumId);
        }
        return playMoreInfo;
    }


    /**
     * Looks up the id named lpms_page_container in the app package through LPMSConfig's resources
     * and context; getIdentifier returns 0 when no such id exists.
     */
    protected int getAddToPlaylistContainer() {
        return LPMSConfig.sResources.getIdentifier("lpms_page_container", "id", LPMSConfig.sContext.getPackageName());
    }
}
