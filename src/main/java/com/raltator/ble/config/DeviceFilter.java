/*
 * Predicate over scanned devices: return true to keep a device.
 */
package com.raltator.ble.config;

import com.raltator.ble.entity.HBBluetoothDevice;

/**
 * 设备过滤器，匹配返回true；否则返回false
 */
public interface DeviceFilter {

    boolean match(HBBluetoothDevice device);
}
