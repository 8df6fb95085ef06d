/*
 * Turns a bass boost light report into a BassBoostLightInfo that holds only whether the status
 * equals ON, and hands it to updateBassBoostLight; unlike the bass boost handler, it writes
 * nothing back to the device.
 */
package com.quavorio.webview.models.luxury

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoost
import com.quavorio.v5protocol.bean.devinfofeat.V5BassBoostLight
import com.quavorio.webview.BassBoostLightInfo

internal fun LuxuryV5HybridViewModel.onBassBoostLightChanged(bassBoostLight: V5BassBoostLight) {
    val status = bassBoostLight.status
    Logger.debug(
        "LuxuryV5HybridViewModel",
        "onLightBrightness() >>> status: ${status}"
    )
    // Any status other than ON maps to false.
    val bassBoostLightInfo = BassBoostLightInfo(bassBoostLight.status == V5BassBoost.Status.ON)
    Logger.debug(
        "LuxuryV5HybridViewModel",
        "onBossBoostLightChanged status == ${bassBoostLightInfo} == ${Tools.toJson(bassBoostLightInfo)}"
    )
    updateBassBoostLight(bassBoostLightInfo)
}
