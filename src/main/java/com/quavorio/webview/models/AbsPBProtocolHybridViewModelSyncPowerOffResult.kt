/*
 * Powers the device off over its own BLE protocol, suspending until the call returns a Boolean
 * outcome.
 */
package com.quavorio.webview.models

import com.quavorio.BLEProtocol
import com.quavorio.connect.syncPowerOffDeviceWithTimeout
import com.quavorio.discover.bean.PartyBoxDevice

internal suspend fun syncPowerOffResult(
    device: PartyBoxDevice,
): Boolean = device.syncPowerOffDeviceWithTimeout(device.BLEProtocol)
