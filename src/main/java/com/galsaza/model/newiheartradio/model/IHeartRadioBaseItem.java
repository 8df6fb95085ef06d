/*
 * Base for records that can tell whether they are the station now playing on the current device.
 * Subclasses supply the id to compare, and may supply an image path.
 */
package com.galsaza.model.newiheartradio.model;

import android.text.TextUtils;

import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;

import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;

public abstract class IHeartRadioBaseItem {
    
    protected abstract String getStationID();
    
    /**
     * Returns true only when all of these hold: the id is non-empty, a current device exists, its
     * track source is this radio service, its album info is an IHeartRadioAlbumInfo, and that
     * info's StationID equals the id. Any failed step returns false.
     */
    public boolean isCurrStation() {
        String ID = getStationID();
        if (TextUtils.isEmpty(ID)) {
            return false;
        }
        
        DeviceItem curDev = ZentaliaApplication.me.CurrentDevice;
        if (curDev == null) {
            return false;
        }
        DeviceInfoExt ext = curDev.devInfoExt;
        String source = ext.getDlnaTrackSource();
        if (!IPlayQueueTypeImpl.isExtIHeartRadio(source)) {
            return false;
        }
        IHeartRadioAlbumInfo info = null;
        if (ext.albumInfo instanceof IHeartRadioAlbumInfo) {
            info = (IHeartRadioAlbumInfo) ext.albumInfo;
        }
        if (info != null && info.StationID.equals(ID)) {
            return true;
        }
        return false;
    }
    
    /**
     * Default for subclasses that have no image.
     */
    public String getImagePath() {
        return "";
    }
}
