package com.zentalia.lpmdpkit;

import com.zentalia.lpmdpkit.callback.DeviceCallback;
import com.zentalia.lpmdpkit.callback.DeviceGetUserInfoCallback;
import com.zentalia.lpmdpkit.okhttp.HttpMethod;

/**
 * What a music-service kit asks of the app about the speaker: its uuid, the user info and tokens
 * the speaker holds, and commands to it. The app hands its implementation to each kit's init.
 */
public interface LPMediaSourceProtocol {

    void getUserInfo(String deviceID, String source, DeviceCallback deviceCallback);

    void refreshTokenFromDevice(String source, DeviceGetUserInfoCallback getUserInfoCallback);

    String getDeviceUUID();

    void logout(String deviceID, String source, DeviceCallback deviceCallback);

    void sendCommand(String deviceID, String source, String command, DeviceCallback deviceCallback);

    void sendCommand(String deviceID, String source, String command, HttpMethod httpMethod, String params, DeviceCallback deviceCallback);
}
