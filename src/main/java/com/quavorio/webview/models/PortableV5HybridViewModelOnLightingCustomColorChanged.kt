/*
 * Applies a reported RGB color to the custom light only when the device supports custom colors and
 * custom light mode is on; in every other case the report is just logged.
 */
package com.quavorio.webview.models

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingCustomColor

internal fun PortableV5HybridViewModel.onLightingCustomColorChanged(customColor: V5LightingCustomColor) {
    Logger.d(
        "PortableV5HybridViewModel",
        "onLightingCustomColorChanged() >>> R:${customColor.red}, G:${customColor.green}, B:${customColor.blue}"
    )
    if (!device.isCustomColorSupported()) return
    // Outside custom mode the color is dropped, not stored, and neither path calls a refresh.
    if (stateHolder.isCustomLightMode()) {
        stateHolder.customLight().setRed(customColor.red)
        stateHolder.customLight().setGreen(customColor.green)
        stateHolder.customLight().setBlue(customColor.blue)
    }
}
