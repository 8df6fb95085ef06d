/*
 * Requests a factory reset over the device's own BLE protocol and returns the Boolean result,
 * passing a fixed tag string.
 */
package com.quavorio.webview.models

import com.quavorio.BLEProtocol
import com.quavorio.connect.syncFactoryResetWithTimeout
import com.quavorio.discover.bean.PartyBoxDevice

internal suspend fun syncFactoryResetResult(
    device: PartyBoxDevice,
): Boolean = device.syncFactoryResetWithTimeout("AbsPBHybridViewModel", device.BLEProtocol)
