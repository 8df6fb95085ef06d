/*
 * Sends a set-broadcaster request to the device and suspends until requestSetAuracastBroadcaster
 * returns; scanResult holds an AuracastBroadcasterRequest.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.bean.AuracastBroadcasterRequest
import com.quavorio.connect.requestSetAuracastBroadcaster
import com.quavorio.discover.bean.OneDevice

internal suspend fun setAuracastBroadcasterResult(device: OneDevice, scanResult: AuracastBroadcasterRequest) {
    device.requestSetAuracastBroadcaster("OneAuracastAssistantHybridViewModel", scanResult)
}
