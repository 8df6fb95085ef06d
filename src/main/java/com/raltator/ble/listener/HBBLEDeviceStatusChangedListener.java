package com.raltator.ble.listener;

/**
 * 设备状态更新回调接口
 */
public interface HBBLEDeviceStatusChangedListener {
    /**
     * 设备状态更新成功回调事件
     * @param code 状态码
     * @param action action 指令
     */
    void onSuccess(int code, String action);

    /**
     * 设备状态更新失败回调事件
     * @param e 错误对象
     */
    void onFailed(Exception e);
}
