/*
 * Routes a reported brightness level to the custom light when custom light mode is on, otherwise
 * to the stored brightness info and the light state, and refreshes the light in both cases.
 */
package com.quavorio.webview.models

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LightBrightness
import com.quavorio.webview.LightBrightnessInfo

internal suspend fun PortableV5HybridViewModel.onLightBrightness(brightness: V5LightBrightness) {
    val status = brightness.status
    val level = brightness.level
    Logger.d(
        "PortableV5HybridViewModel",
        "onLightBrightness() >>> status: $status, level: $level"
    )
    // Only the level is applied, while the status is logged and dropped.
    when (stateHolder.isCustomLightMode()) {
        true -> {
            stateHolder.customLight().setBrightness(brightness.level)
            refreshLight()
        }

        else -> {
            // Outside custom mode, both the stored brightness info and the light state get the
            // same level.
            stateHolder.setLightBrightness(LightBrightnessInfo(brightness.level))
            stateHolder.lightState().setBrightness(brightness.level)
            refreshLight()
        }
    }
}
