/*
 * Copies a custom color report's red, green and blue into the lighting state, then refreshes.
 */
package com.quavorio.webview.models.cam

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingCustomColor

/**
 * CAM V5 特有的定制：自定义颜色变化处理
 */
internal suspend fun CamV5HybridViewModel.onLightingCustomColorChanged(customColor: V5LightingCustomColor) {
    
    Logger.i("CamV5HybridViewModel", "onLightingCustomColorChanged() >>> R:${customColor.red}, G:${customColor.green}, B:${customColor.blue}")

    state.lightingState.red = customColor.red
    state.lightingState.green = customColor.green
    state.lightingState.blue = customColor.blue

    // Runs after all three channels are written so the refresh reads the complete color.
    refreshState()
}
