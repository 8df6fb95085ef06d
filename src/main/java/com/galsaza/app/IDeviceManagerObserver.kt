/*
 * Callback contract for device online, offline and update events; each receives a nullable
 * DeviceItem.
 */
package com.galsaza.app

import com.galsaza.model.DeviceItem

interface IDeviceManagerObserver {
    fun LPDeviceOnline(deviceItem: DeviceItem?)
    fun LPDeviceOffline(deviceItem: DeviceItem?)
    fun LPDeviceUpdate(deviceItem: DeviceItem?)
}
