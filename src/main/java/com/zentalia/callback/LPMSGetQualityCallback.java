/*
 * Callback that receives the device's current quality level as an int, or an exception.
 */
package com.zentalia.callback;

/**
 * LPMSGetQualityCallback
 * 获取设备当前音质接口回调接口
 */
public interface LPMSGetQualityCallback {

    void onSuccess(int level);

    void onError(Exception e);
}
