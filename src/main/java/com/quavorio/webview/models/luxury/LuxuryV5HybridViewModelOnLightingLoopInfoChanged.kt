/*
 * Records from a loop info report whether loop is supported, clears the preset id when it is, and
 * calls applyIncludePatterns.
 */
package com.quavorio.webview.models.luxury

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingLoopInfo

internal fun LuxuryV5HybridViewModel.onLightingLoopInfoChanged(loopInfo: V5LightingLoopInfo) {
    Logger.debug(
        "LuxuryV5HybridViewModel",
        "onLightingLoopInfoChanged() >>> loopSupport: ${loopInfo.loopSupport}"
    )
    // 更新 LightModel 的 Loop 支持状态
    lightModel.state.setLoopSupported(
        when (loopInfo.loopSupport.value) {
            // 0x02 maps to true, 0x01 to false and anything else to null, so the == true check
            // below clears the preset only for 0x02.
            0x02 -> true
            0x01 -> false
            else -> null
        }
    )
    // 如果支持 Loop，清除预设 ID
    if (lightModel.state.isLoopSupported() == true) {
        lightModel.state.setPresetId("")
    }
    applyIncludePatterns()
}
