/*
 * Converts a lighting speed notification into a lightingSpeedInfo event for the web page and a
 * matching lamp-state update, then re-applies patterns.
 */
package com.quavorio.webview.models.luxury

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSpeed
import com.quavorio.webview.LightingSpeedInfo

/**
 * 处理流光灯速度变化通知
 */
internal suspend fun LuxuryV5HybridViewModel.onLightingSpeedChanged(speed: V5LightingSpeed) {
    Logger.d(
        "LuxuryV5HybridViewModel",
        "onLightingSpeedChanged() >>> status: ${speed.status}, level: ${speed.level}"
    )

    // Any status other than ON yields a null level, so both the event and the lamp state see no
    // speed; for example, OFF with level 3 sends status "off" and level null.
    val level = if (speed.status == V5LightingSpeed.Status.ON) speed.level else null
    val speedInfo = LightingSpeedInfo(
        status = if (speed.status == V5LightingSpeed.Status.ON) "on" else "off",
        level = level
    )

    Logger.d("LuxuryV5HybridViewModel", "Notifying lightingSpeedInfo: $speedInfo")

    // 向 JS 端推送 lightingSpeedInfo 事件
    webViewBridge()?.send("lightingSpeedInfo", Tools.toJson(speedInfo))

    // 同步到 LightModel
    lightModel.lampState.setSpeedLevel(level)
    applyIncludePatterns(false)
}
