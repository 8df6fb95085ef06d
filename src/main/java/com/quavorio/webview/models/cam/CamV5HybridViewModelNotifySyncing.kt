/*
 * Sends a "syncing" event with the flag, serialized as JSON, to the hybrid state, and logs rather
 * than throws on failure.
 */
package com.quavorio.webview.models.cam

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.webview.Syncing

internal suspend fun CamV5HybridViewModel.notifySyncing(isSyncing: Boolean) {
    // Every Throwable is caught, so callers never see a failed send.
    try {
        Logger.debug("CamV5HybridViewModel", "notifySyncing() >>> isSyncing: $isSyncing")
        val syncing = Syncing(isSyncing = isSyncing)
        // When hybridState is null, no event is sent and nothing is logged beyond the debug line.
        hybridState?.sendEvent(
            "syncing",
            Tools.toJsonObject(syncing)
        )
    } catch (e: Throwable) {
        Logger.error("CamV5HybridViewModel", "notifySyncing() >>> error: $e")
    }
}
