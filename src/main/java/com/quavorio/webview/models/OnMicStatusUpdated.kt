/*
 * Turns the device's mic connection flag into an ON or OFF status and passes it to
 * updateMicStatus. Afterwards, if the mic is connected but the device reports zero mics, it calls
 * notifyMicEffect.
 */
package com.quavorio.webview.models

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger2
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableMicConnectionStatus
import com.quavorio.webview.MicStatusInfo

internal suspend fun PortableHybridViewModel.onMicStatusUpdated() {
    val theme = "PortableHybridViewModel"
    Logger2.debug(theme) { "onMicConnectionStatusChanged() >>> status: ${getDevice()?.isMicConnected()}" }
    // A missing device fails the `== true` check, so it reports OFF.
    val status = if (getDevice()?.isMicConnected() == true) V5PortableMicConnectionStatus.Status.ON else V5PortableMicConnectionStatus.Status.OFF
    val micStatus = MicStatusInfo(status.value)
    Logger2.debug(theme) { "onMicConnectionStatusChanged status == ${Tools.toJson(micStatus)}" }

    updateMicStatus(micStatus)

    // Uses the device's own count, with a null count treated as 0.
    if (getDevice()?.isMicConnected() == true && (getDevice()?.getMicCount() ?: 0) == 0) {
        Logger2.debug(theme) { "onMicStatusUpdated() >>> dongle connected, micCount=0 - notifyMicEffectInfoFromDevice" }
        notifyMicEffect()
    }
}
