/*
 * Turns a bass boost report into UI info. When the boost is ON, it first writes a matching light
 * command to the device. It then builds a zero-based level and an on flag and passes them to
 * setBassBoostLightInfo.
 */
package com.quavorio.webview.models

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoost
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoostLight
import com.quavorio.webview.BassBoostInfo

/**
 * Handle bass boost changed
 */
internal fun PortableV5HybridViewModel.handleBassBoostChanged(bassBoost: V5BassBoost) {
    val status = bassBoost.status
    val level = bassBoost.value
    Logger.log("PortableV5HybridViewModel", "onBassBoostChanged() >>> status: $status, level: $level")

    // Only the ON status triggers a device write; any other status just updates the UI info below.
    if (bassBoost.status == V5BassBoost.Status.ON) {
        device.write(
            arrayOf<IV5Write>(V5BassBoostLight(bassBoost.status)),
            device.resetLightState()
        )
    }

    // The level is shifted down by one, so a level value of 3 becomes 2; a missing level gives 0.
    val bassBoostLightInfo = BassBoostInfo(
        level?.value?.minus(1) ?: 0,
        bassBoost.status == V5BassBoost.Status.ON
    )
    Logger.log("PortableV5HybridViewModel", "setBassBoostLightInfo status == ${Tools.toJson(bassBoostLightInfo)}")

    setBassBoostLightInfo(bassBoostLightInfo)
}
