/*
 * Copies a custom RGB color from the device into the lighting-loop state one channel at a time,
 * then refreshes the lighting state.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingCustomColor

internal fun HomeBTV5HybridViewModel.onLightingCustomColorChanged(lightingCustomColor: V5LightingCustomColor) {
    Logger.log(
        "HomeBTV5HybridViewModel",
        "onLightingCustomColorChanged() >>> R:${lightingCustomColor.red}, G:${lightingCustomColor.green}, B:${lightingCustomColor.blue}"
    )
    playerState.lightingLoopState.setRed(lightingCustomColor.red)
    playerState.lightingLoopState.setGreen(lightingCustomColor.green)
    playerState.lightingLoopState.setBlue(lightingCustomColor.blue)
    // Refresh runs after all three setters, so it sees the complete new color.
    refreshLightingState()
}
