/*
 * Sends the device syncing flag to the hybrid page as JSON under the method name syncing, without
 * touching local player state.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.webview.Syncing

/**
 * 通知 V5 设备同步状态给 H5
 */
internal suspend fun HomeBTV5HybridViewModel.notifySyncing(
    isSyncing: Boolean
) {
    // A null hybrid view skips the send silently; serialization or send failures are logged, not
    // rethrown.
    try {
        Logger.info("HomeBTV5HybridViewModel", "notifySyncing() >>> isSyncing: $isSyncing")
        
        val syncingData = Syncing(syncing = isSyncing)
        
        // 通知 H5
        getHybridView()?.send(
            methodName = "syncing",
            data = Tools.toJson(syncingData)
        )
        
    } catch (e: Throwable) {
        Logger.error("HomeBTV5HybridViewModel", "notifySyncing() >>> error: $e")
    }
}
