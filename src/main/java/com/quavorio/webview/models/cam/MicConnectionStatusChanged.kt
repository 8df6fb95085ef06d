/*
 * Turns a portable mic connection event into a MicStatusInfo and hands it to the view model
 * through updateMicStatus.
 */
package com.quavorio.webview.models.cam

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5PortableMicConnectionStatus
import com.quavorio.webview.MicStatusInfo

/**
 * MicConnectionStatusEvent Changed Event Handler
 */
class MicConnectionStatusChanged(
    private val micStatus: V5PortableMicConnectionStatus,
    private val model: CamV5HybridViewModel
) {
    fun handle() {
        Logger.d("CamV5HybridViewModel", "onMicConnectionStatusChanged() >>> status: ${micStatus.enable}")
        // The boolean enable flag becomes the numeric value of Status.ON when true and of
        // Status.OFF when false.
        val status = MicStatusInfo(
            if(micStatus.enable) {
                V5PortableMicConnectionStatus.Status.ON
            } else {
                V5PortableMicConnectionStatus.Status.OFF
            }.value
        )
        Logger.d("CamV5HybridViewModel", "onMicConnectionStatusChanged status == ${Tools.toJson(status)}")
        // This handler sends no event itself, so everything after the conversion happens in
        // updateMicStatus.
        model.updateMicStatus(status)
    }
}
