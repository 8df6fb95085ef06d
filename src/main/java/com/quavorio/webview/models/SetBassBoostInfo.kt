/*
 * Writes a bass boost setting to the device over its BLE protocol and suspends until the call
 * returns. It returns whether it succeeded.
 */
package com.quavorio.webview.models

import com.quavorio.connect.syncSetBassBoostWithTimeout
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.getBLEProtocol
import com.quavorio.v5protocol.discover.DeviceMiscInfo

suspend fun setBassBoostInfo(device: PartyBoxDevice, bassBoost: DeviceMiscInfo.BassBoost): Boolean {
    return device.syncSetBassBoostWithTimeout(
        protocol = device.getBLEProtocol(),
        bassBoost = bassBoost
    )
}
