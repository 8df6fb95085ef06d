/*
 * Reports DeviceItem changes: whole-list updates plus single-device online and offline events,
 * with no default bodies.
 */
package com.quavorio.discover

import com.galsaza.model.DeviceItem

interface IWiFiDeviceObserver {
    fun onDevicesUpdate(deviceItems: List<DeviceItem>)

    fun onDeviceOnline(deviceItem: DeviceItem)

    fun onDeviceOffline(deviceItem: DeviceItem)
}
