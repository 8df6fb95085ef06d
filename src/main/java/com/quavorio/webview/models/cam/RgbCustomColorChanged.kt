package com.quavorio.webview.models.cam

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5RGBColorLooping
import com.quavorio.webview.CustomColorChangedInfo

/**
 * RGB Custom Color Changed Event Handler
 *
 * Handles device-driven changes to RGB custom color.
 * Converts the RGB color to a hex string and forwards it to JavaScript.
 */
class RgbCustomColorChanged(
    private val customColor: V5RGBColorLooping,
    private val model: CamV5HybridViewModel
) {
    fun handle() {
        Logger.d("CamV5HybridViewModel", "onLightingCustomColorChanged() >>> R:${customColor.red}, G:${customColor.green}, B:${customColor.blue}")
        // Each channel is padded to two uppercase hex digits, e.g. red 255, green 128, blue 0
        // gives "#FF8000".
        val hexColor = String.format("#%02X%02X%02X", customColor.red, customColor.green, customColor.blue)
        val customColorChangedInfo = CustomColorChangedInfo(hexColor)
        // If there is no hybrid state, nothing is sent, but the success message below is still
        // logged.
        model.getHybridState()?.sendEvent(
            "customColorChanged",
            Tools.toJson(customColorChangedInfo)
        )
        com.quavorio.log.Logger2.d("CamV5HybridViewModel") {
            "onLightingCustomColorChanged() >>> sent customColorChanged event with color: $hexColor"
        }
    }
}
