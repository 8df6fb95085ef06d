/*
 * Waits half a second, then asks the device for its sleep mode info using the BLE protocol
 * resolved for it.
 */
package com.quavorio.webview.models

import com.quavorio.connect.syncGetSleepModeInfo
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.getBLEProtocol
import kotlinx.coroutines.delay

suspend fun HomeBTHybridViewModel.handlerSetHorizon3SleepMode3(itDevice: PartyBoxDevice) {
    delay(500)
    val bleProtocol = itDevice.getBLEProtocol()
    itDevice.syncGetSleepModeInfo("HomeBTHybridViewModel", bleProtocol)
}
