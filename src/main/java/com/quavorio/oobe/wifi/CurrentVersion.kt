/*
 * Reads the device's current firmware string from its device info.
 */
package com.quavorio.oobe.wifi

import com.quavorio.connect.syncGetDeviceInfoWithTimeout
import com.quavorio.discover.bean.OneDevice

internal suspend fun currentVersion(device: OneDevice): String? {
    val deviceInfo = device.syncGetDeviceInfoWithTimeout("WiFiOOBEViewModel")
    // Returns null when the device-info call returns null.
    return deviceInfo?.firmware
}
