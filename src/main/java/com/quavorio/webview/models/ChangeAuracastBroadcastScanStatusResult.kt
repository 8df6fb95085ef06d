/*
 * Hands the scan request straight to the device's requestAuracastScan and suspends until it
 * returns, passing the view model name as tag.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.bean.AuracastScanRequest
import com.quavorio.connect.requestAuracastScan
import com.quavorio.discover.bean.OneDevice

internal suspend fun changeAuracastBroadcastScanStatusResult(device: OneDevice, scanResult: AuracastScanRequest) {
    device.requestAuracastScan("OneAuracastAssistantHybridViewModel", scanResult)
}
