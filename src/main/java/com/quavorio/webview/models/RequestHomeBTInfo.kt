/*
 * After a 150 ms pause, asks the device for feature info if it is missing. It asks for studio
 * light info when light control is supported, and always asks for advanced EQ.
 */
package com.quavorio.webview.models

import com.quavorio.connect.isSupportLightControl
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.getBLEProtocol
import com.quavorio.log.Logger

import kotlinx.coroutines.delay

private suspend fun AbsPBProtocolHybridViewModel.requestHomeBTInfo(device: PartyBoxDevice) {
    delay(150)
    Logger.d("AbsPBHybridViewModel", "requestHomeBTInfo() >>> device feature:${device.deviceFeature}")
    // Only the feature request depends on cached state, so light and EQ requests are sent on every
    // call.
    if (device.deviceFeature == null) {
        device.reqDeviceFeatureInfo(device.getBLEProtocol())
    }
    if (device.isSupportLightControl()) {
        device.getStudioLightInfo(device.getBLEProtocol())
    }
    device.reqAdvancedEQ(device.getBLEProtocol())
}
