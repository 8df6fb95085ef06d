/*
 * Formats a looped RGB custom colour from the device as a hex string and sends it to the page as a
 * customColorChanged event.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.v5protocol.bean.devinfofeat.V5RGBColorLooping
import com.quavorio.webview.CustomColorChangedInfo

fun HomeBTV5HybridViewModel.onRGBCustomColorChanged(customColor: V5RGBColorLooping) {
    Logger.debug("HomeBTV5HybridViewModel", "onLightingCustomColorChanged() >>> R:${customColor.red}, G:${customColor.green}, B:${customColor.blue}")

    // Each channel is written as at least two uppercase hex digits. For example, red 255, green
    // 128 and blue 0 give "#FF8000".
    val colorHex = String.format("#%02X%02X%02X",
        customColor.red,
        customColor.green,
        customColor.blue
    )

    val color = CustomColorChangedInfo(colorHex)
    hybridView?.notifyJs("customColorChanged", Tools.toJson(color))
    Logger2.debug("HomeBTV5HybridViewModel") {
        "onLightingCustomColorChanged() >>> sent customColorChanged event with color: $colorHex"
    }
}
