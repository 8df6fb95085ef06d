/*
 * Stores fresh Auracast info in the view model and, when the device then reports Auracast
 * unavailable, shows the device's unavailable reason and finishes.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.bean.AuracastInfoResponse
import com.quavorio.isAuracastAvailable
import com.quavorio.log.Logger2
import com.quavorio.unavailableReason
import com.quavorio.webview.JSAuracastInfo

internal inline fun OneAuracastAssistantHybridViewModel.notifyDeviceAuracastBroadcastInfoFinish(infoStatus: JSAuracastInfo, infoResponse: AuracastInfoResponse) {
    // The info is updated whether or not Auracast turns out to be available.
    updateAuracastInfo(infoStatus)
    if (device().isAuracastAvailable.not()) {
        Logger2.d("OneAuracastAssistantHybridViewModel") {
            "notifyDeviceAuracastBroadcastInfo() >>> " +
                    "Auracast is not available, finish activity." +
                    "\ninfo: ${infoResponse.status}"
        }
        // The message is set before Finish, so the reason is emitted ahead of the finish state.
        uiState.value = UiState.Message(device().unavailableReason, 0)
        uiState.value = UiState.Finish
    }
}
