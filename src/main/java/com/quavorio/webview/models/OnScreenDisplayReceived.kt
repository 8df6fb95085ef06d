/*
 * Reads a string from the Bluetooth device and parses it as a base-16 integer. It scales the
 * result and passes it to onTunerFeatureInfo as the screen display value.
 */
package com.quavorio.webview.models

import com.quavorio.log.Logger2
import com.quavorio.webview.JsGetTuner3FeatureInfo
import com.quavorio.webview.ScreenDisplay

internal suspend fun PortableHybridViewModel.onScreenDisplayReceived() {
    val theme = "PortableHybridViewModel"
    val hybridDevice = getDevice()
    val device = hybridDevice?.getBtDevice()
    val deviceAddress = device?.getDeviceAddress()
    // A missing view-model device, Bluetooth device or string all end with a warning and no
    // update.
    if (hybridDevice == null || device == null || deviceAddress == null) {
        Logger2.warn(theme) { "onScreenDisplayReceived() >>> screen display data is null" }
        return
    }
    try {
        val intBrightness = Integer.parseInt(deviceAddress, 16)
        val scaledBrightness = this.scaleDeviceValue(intBrightness)
        val info = JsGetTuner3FeatureInfo()
        info.screenDisplay = ScreenDisplay(scaledBrightness)

        this.onTunerFeatureInfo(info)
        Logger2.info(theme) { "onScreenDisplayReceived() >>> jsBrightness: $scaledBrightness" }
    } catch (e: Exception) {
        Logger2.error(theme, e) { "onScreenDisplayReceived() >>> error parsing screenDisplay" }
    }
}
