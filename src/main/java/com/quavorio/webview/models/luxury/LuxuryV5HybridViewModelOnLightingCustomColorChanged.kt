/*
 * Copies a custom color report's red, green and blue values into lightModel's state, then calls
 * applyIncludePatterns with its default argument.
 */
package com.quavorio.webview.models.luxury

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingCustomColor

internal fun LuxuryV5HybridViewModel.onLightingCustomColorChanged(v5LightingCustomColor: V5LightingCustomColor) {
    Logger.debug(
        "LuxuryV5HybridViewModel",
        "onLightingCustomColorChanged() >>> R:${v5LightingCustomColor.red}, G:${v5LightingCustomColor.green}, B:${v5LightingCustomColor.blue}"
    )
    // 同步状态到 LightModel
    lightModel.state.setRed(v5LightingCustomColor.red)
    lightModel.state.setGreen(v5LightingCustomColor.green)
    lightModel.state.setBlue(v5LightingCustomColor.blue)
    applyIncludePatterns()
}
