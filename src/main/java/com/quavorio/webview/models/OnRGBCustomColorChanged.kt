/*
 * Turns a device RGB looping-colour notification into an uppercase "#RRGGBB" string and forwards
 * it to the web page as a customColorChanged event. When no hybridListener is attached, the event
 * is dropped.
 */
package com.quavorio.webview.models

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.v5protocol.bean.devinfofeat.V5RGBColorLooping
import com.quavorio.webview.CustomColorChangedInfo

private const val TAG = "PortableV5HybridViewModel"

internal fun PortableV5HybridViewModel.onRGBCustomColorChanged(customColor: V5RGBColorLooping) {
    Logger.debug(TAG, "onLightingCustomColorChanged() >>> R:${customColor.red}, G:${customColor.green}, B:${customColor.blue}")
    // Each channel becomes two hex digits, so red 255, green 128, blue 0 gives "#FF8000".
    val colorHex = "#%02X%02X%02X".format(customColor.red, customColor.green, customColor.blue)
    val customColorInfo = CustomColorChangedInfo(colorHex)
    hybridListener?.sendEvent("customColorChanged", Tools.toJson(customColorInfo))
    Logger2.debug(TAG) { "onLightingCustomColorChanged() >>> sent customColorChanged event with color: $colorHex" }
}
