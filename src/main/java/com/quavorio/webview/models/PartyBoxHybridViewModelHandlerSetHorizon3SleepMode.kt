/*
 * Waits 500 ms and then queries the device's sleep mode info over its BLE protocol through
 * syncGetSleepModeInfo.
 */
package com.quavorio.webview.models

import com.quavorio.BLEProtocol
import com.quavorio.connect.syncGetSleepModeInfo
import com.quavorio.discover.bean.PartyBoxDevice
import kotlinx.coroutines.delay

@JvmName("HandlerSetHorizon3SleepMode")
internal suspend fun PartyBoxHybridViewModel.handlerSetHorizon3SleepMode(device: PartyBoxDevice) {
    delay(500L)
    device.syncGetSleepModeInfo("PartyBoxHybridViewModel", device.BLEProtocol)
}
