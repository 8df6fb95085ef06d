package com.raltator.ble.listener;

/**
 * 和设备交互事件监听回调接口
 */
public interface HBConnectBLEListener extends BLEGattListener {
}
