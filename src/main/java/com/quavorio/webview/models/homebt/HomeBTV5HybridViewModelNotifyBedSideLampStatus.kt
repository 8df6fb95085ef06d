/*
 * Stores the bedside lamp on/off value in the player state, then sends it as JSON to the hybrid
 * page under the method name bedsideLampOn; any error is only logged.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.webview.BedsideLampOn

/**
 * 通知 bedside lamp 状态变化给 H5
 */
internal suspend fun HomeBTV5HybridViewModel.notifyBedSideLampStatus(
    isOn: Boolean
) {
    try {
        Logger.info("HomeBTV5HybridViewModel", "notifyBedSideLampStatus() >>> isOn: $isOn")
        
        // If the state write throws, the page is not notified; when getHybridView returns null,
        // only local state changes.
        val bedsideLampOn = BedsideLampOn(bedsideLampOn = isOn)
        
        // 更新本地状态
        getPlayerState().setBedsideLampOn(isOn)
        
        // 通知 H5
        getHybridView()?.send(
            methodName = "bedsideLampOn",
            data = Tools.toJson(bedsideLampOn)
        )
        
    } catch (e: Throwable) {
        Logger.error("HomeBTV5HybridViewModel", "notifyBedSideLampStatus() >>> error: $e")
    }
}
