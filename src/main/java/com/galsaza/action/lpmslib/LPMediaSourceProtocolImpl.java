/*
 * Implements the media kit's source protocol for the app. refreshTokenFromDevice is the one method
 * that calls out: it routes a source's user-info request to the matching action for the active
 * device. getDeviceUUID returns a constant, and the other methods have empty bodies, so their
 * callbacks are never invoked.
 */
package com.galsaza.action.lpmslib;

import com.zentalia.app.LPMSConfig;
import com.zentalia.lpmdpkit.LPMediaSourceProtocol;
import com.zentalia.lpmdpkit.callback.DeviceCallback;
import com.zentalia.lpmdpkit.callback.DeviceGetUserInfoCallback;
import com.zentalia.lpmdpkit.okhttp.HttpMethod;
import com.galsaza.action.lpmslib.amazonmusic.LPMSAmazonMusicAction;
import com.galsaza.action.lpmslib.newtidal.LPMSTidalAction;
import com.galsaza.action.lpmslib.tunein.LPMSTuneInAction;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;

public class LPMediaSourceProtocolImpl implements LPMediaSourceProtocol {

    @Override
    public void getUserInfo(String deviceID, String source, final DeviceCallback deviceCallback) {

    }

    /**
     * Alarm mode reads the app's deviceItem; otherwise CurrentDevice is used. The source is
     * matched against three names ignoring case, so "NEWTUNEIN" reaches the newTuneIn action. An
     * unmatched source calls nothing, and getUserInfoCallback is then never invoked.
     */
    @Override
    public void refreshTokenFromDevice(String source, DeviceGetUserInfoCallback getUserInfoCallback) {
        DeviceItem deviceItem;
        if (LPMSConfig.isAlarmMode){
            deviceItem =  ZentaliaApplication.me.deviceItem;
        }else {
            deviceItem = ZentaliaApplication.me.CurrentDevice;
        }
        if ("Tidal".equalsIgnoreCase(source)) {
            LPMSTidalAction.getUserInfo(deviceItem, getUserInfoCallback);
        } else if ("Prime".equalsIgnoreCase(source)) {
            LPMSAmazonMusicAction.INSTANCE.getUserInfo(deviceItem, getUserInfoCallback);
        } else if ("newTuneIn".equalsIgnoreCase(source)) {
            LPMSTuneInAction.INSTANCE.getUserInfo(deviceItem, getUserInfoCallback);
        }
    }

    @Override
    public String getDeviceUUID() {
        return "";
    }

    @Override
    public void logout(String deviceID, String source, final DeviceCallback deviceCallback) {

    }

    @Override
    public void sendCommand(String deviceID, String source, String command, final DeviceCallback deviceCallback) {

    }

    /**
     * Send command to device
     */
    @Override
    public void sendCommand(String deviceID, String source, String command, HttpMethod httpMethod, String params, final DeviceCallback deviceCallback) {

    }
}
