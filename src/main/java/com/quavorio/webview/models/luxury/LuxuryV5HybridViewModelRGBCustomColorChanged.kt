/*
 * Formats a custom RGB color notification as a hex string and pushes it to the web page as a
 * customColorChanged event.
 */
package com.quavorio.webview.models.luxury

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.v5protocol.bean.devinfofeat.V5RGBColorLooping
import com.quavorio.webview.CustomColorChangedInfo

/**
 * 处理 RGB 自定义颜色变化通知
 */
internal suspend fun LuxuryV5HybridViewModel.onRGBCustomColorChanged(
    customColor: V5RGBColorLooping
) {
    Logger.d(
        "LuxuryV5HybridViewModel",
        "onLightingCustomColorChanged() >>> R:${customColor.red}, G:${customColor.green}, B:${customColor.blue}"
    )

    // 将 RGB 值转换为十六进制颜色字符串，如 #FF0000
    val hexColor = String.format(
        "#%02X%02X%02X",
        customColor.red,
        customColor.green,
        customColor.blue
    )

    // Each channel becomes two uppercase hex digits with zero padding, so red 10, green 0, blue
    // 127 gives #0A007F.
    val colorInfo = CustomColorChangedInfo(color = hexColor)
    webViewBridge()?.send("customColorChanged", Tools.toJson(colorInfo))

    Logger2.d("LuxuryV5HybridViewModel") {
        "onLightingCustomColorChanged() >>> sent customColorChanged event with color: $hexColor"
    }
}
