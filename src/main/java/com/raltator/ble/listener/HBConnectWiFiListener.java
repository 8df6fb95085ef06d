package com.raltator.ble.listener;

import com.raltator.ble.model.BLESetupResultItem;
import com.raltator.ble.statistic.HBBLEConnectApResult;

/**
 * 和设备连接网络回调接口事件
 */
public interface HBConnectWiFiListener {

    /**
     * 连接设备网络回调接口
     * @param status 网络连接状态
     * @param setupResultItem 设备网络连接状态
     */
    void ConnectResult(HBBLEConnectApResult status, BLESetupResultItem setupResultItem);

    /**
     * 连接设备网络失败事件
     * @param exception 错误对象
     */
    void ConnectFailed(Exception exception);
}
