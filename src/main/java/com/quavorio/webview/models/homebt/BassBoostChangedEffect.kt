/*
 * Handles a bass-boost update from the device. When boost is ON it first writes a matching
 * bass-boost-light command back, using the current session state. It then converts the update into
 * a BassBoostInfo and hands that to setBassBoostLightInfo.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoost
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoostLight
import com.quavorio.webview.BassBoostInfo

internal fun HomeBTV5HybridViewModel.onBassBoostChanged(bassBoost: V5BassBoost) {
    with(bassBoost) {
        Logger.log("HomeBTV5HybridViewModel", "onBassBoostChanged() >>> status: $status, level: $value")
    }

    if (bassBoost.status == V5BassBoost.Status.ON) {
        device.sendWrites(
            arrayOf<IV5Write>(
                V5BassBoostLight(bassBoost.status)
            ), device.getSessionState()
        )
    }
    val isActive = bassBoost.status == V5BassBoost.Status.ON
    // The level is shifted down by one, so a device value of 3 becomes 3 - 1 = 2; a missing value
    // gives 0.
    val bassBoostInfo = BassBoostInfo(
        level = bassBoost.value?.value?.minus(1) ?: 0,
        isActive = isActive,
    )
    Logger.log("HomeBTV5HybridViewModel", "setBassBoostLightInfo status == ${Tools.toJsonObject(bassBoostInfo)}")
    setBassBoostLightInfo(bassBoostInfo)
}
