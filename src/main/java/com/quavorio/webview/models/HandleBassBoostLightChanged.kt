/*
 * Converts a bass boost light report into a BassBoostLightInfo holding only whether the light is
 * on, logs it as JSON and passes it to updateBassBoostLight.
 */
package com.quavorio.webview.models

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoost
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoostLight
import com.quavorio.webview.BassBoostLightInfo

/**
 * Handle bass boost light brightness changed
 */
internal fun PortableV5HybridViewModel.handleBassBoostLightChanged(bassBoostLight: V5BassBoostLight) {
    Logger.log("PortableV5HybridViewModel", "onLightBrightness() >>> status: ${bassBoostLight.status}")

    // The status is compared against V5BassBoost.Status.ON, so every other status maps to false.
    val bassBoostLightStatus = BassBoostLightInfo(bassBoostLight.status == V5BassBoost.Status.ON)
    Logger.log(
        "PortableV5HybridViewModel",
        "onBossBoostLightChanged status == $bassBoostLightStatus == ${Tools.toJson(bassBoostLightStatus)}"
    )
    updateBassBoostLight(bassBoostLightStatus)
}
