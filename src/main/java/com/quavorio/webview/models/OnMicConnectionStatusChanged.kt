package com.quavorio.webview.models

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableMicConnectionStatus
import com.quavorio.webview.MicStatusInfo

internal suspend fun PortableV5HybridViewModel.onMicConnectionStatusChanged(micStatus: V5PortableMicConnectionStatus) {
    Logger.info("PortableV5HybridViewModel", "onMicConnectionStatusChanged() >>> enable: ${micStatus.enable}")

    // Update mic enabled state
    lightingSettings.setMicEnabled(micStatus.enable)

    // Send mic status to WebView
    setDeviceCallback(MicStatusInfo(status = if (micStatus.enable) V5PortableMicConnectionStatus.Status.ON.value else V5PortableMicConnectionStatus.Status.OFF.value))

    // Start mic reading if enabled, stop it otherwise
    if (micStatus.enable) {
        // The enabled flag is already stored before the mic is started or stopped here.
        lightingSettings.startMic()
        refreshDevice()
    } else {
        lightingSettings.stopMic()
        syncForceFromModel(true)
    }
}
