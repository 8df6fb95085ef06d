/*
 * Stores a reported mic battery reading in the lighting settings under its 1-based mic slot, then
 * refreshes the UI.
 */
package com.quavorio.webview.models

import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingMicBattery

internal suspend fun PortableV5HybridViewModel.onEasySingMicBatteryChanged(battery: V5EasySingMicBattery) {
    // Mic slots are 1-based
    val micIndex = battery.micIndex + 1
    val batteryInfo = lightingSettings.micBatteries()
    batteryInfo[micIndex] = battery
    refreshUi()
}
