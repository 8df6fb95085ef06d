/*
 * Applies a brightness report: the level is wrapped in a BrightnessInfo given to both lightModel
 * and updateBrightness, then copied into lightModel's state. After that,
 * applyIncludePatterns(false) runs, and a device refresh follows only if lightModel reports it
 * needs a resync.
 */
package com.quavorio.webview.models.luxury

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LightBrightness
import com.quavorio.webview.BrightnessInfo

internal fun LuxuryV5HybridViewModel.onLightBrightness(v5LightBrightness: V5LightBrightness) {
    val status = v5LightBrightness.status
    val level = v5LightBrightness.level
    Logger.debug(
        "LuxuryV5HybridViewModel",
        "onLightBrightness() >>> status: ${status}, level: ${level}"
    )
    val brightnessInfo = BrightnessInfo(v5LightBrightness.level)
    lightModel.setBrightnessInfo(brightnessInfo)
    updateBrightness(brightnessInfo)

    // 同步状态到 LightModel
    lightModel.state.setBrightnessLevel(v5LightBrightness.level)
    applyIncludePatterns(false)

    if (lightModel.needsResync()) {
        applyDeviceRefresh()
    }
}
