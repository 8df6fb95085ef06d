/*
 * Reacts to a lighting temperature notification by pushing a bedsideLampInfo event to the web
 * page. The payload is built from LightModel's current color and lamp state, not from the
 * notification, whose status and level are only logged. The event therefore reflects whatever
 * LightModel holds when this runs.
 */
package com.quavorio.webview.models.luxury

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingTemperature
import com.quavorio.webview.BedsideLampInfo

/**
 * 处理灯光色温变化通知
 */
internal suspend fun LuxuryV5HybridViewModel.onLightingTemperatureChanged(temperature: V5LightingTemperature) {
    Logger.d("LuxuryV5HybridViewModel", "onLightingTemperatureChanged() >>> status: ${temperature.status}, level: ${temperature.level}")

    // 使用当前 LightModel 中的灯光信息构造 BedsideLampInfo
    val lampInfo = BedsideLampInfo(
        colorValue = lightModel.colorState.value,
        level = lightModel.lampState.level,
        brightness = lightModel.lampState.brightness,
        color = lightModel.lampState.color
    )

    Logger.d("LuxuryV5HybridViewModel", "Notifying lightingTemperatureInfo: $lampInfo")

    // 通过 WebView Bridge 向 JS 端推送 bedsideLampInfo 事件
    webViewBridge()?.send("bedsideLampInfo", Tools.toJson(lampInfo))
}
