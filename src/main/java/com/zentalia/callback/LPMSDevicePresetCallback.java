/*
 * Callback that receives a device preset result as a string, or an exception.
 */
package com.zentalia.callback;

/**
 * LPMSDevicePresetCallback
 * 获取设备预设表接口回调接口
 */
public interface LPMSDevicePresetCallback {

    void onSuccess(String result);

    void onError(Exception e);
}
