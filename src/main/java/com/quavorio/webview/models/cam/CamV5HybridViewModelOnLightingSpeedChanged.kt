/*
 * Handles a speed report: the web page is sent a JSON lightingSpeedInfo message, then the level is
 * stored in the lighting state.
 */
package com.quavorio.webview.models.cam

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSpeed
import com.quavorio.webview.LightingSpeedInfo

/**
 * CAM V5 特有的定制：灯光速度变化处理
 */
internal suspend fun CamV5HybridViewModel.onLightingSpeedChanged(speed: V5LightingSpeed) {
    
    Logger.i("CamV5HybridViewModel", "onLightingSpeedChanged() >>> status: ${speed.status}, level: ${speed.level}")
    
    // Example: ON with level 3 gives "on"/3; any other status gives "off" with a null level.
    val lightingSpeedInfo = LightingSpeedInfo(
        status = if (speed.status == V5LightingSpeed.Status.ON) "on" else "off",
        level = if (speed.status == V5LightingSpeed.Status.ON) speed.level else null
    )
    Logger.i("CamV5HybridViewModel", "Notifying lightingSpeedInfo: $lightingSpeedInfo")
    // With no hybrid state the send is skipped, yet the state below still updates.
    getHybridState()?.sendToWeb("lightingSpeedInfo", Tools.toJson(lightingSpeedInfo))

    state.lightingState.speedLevel = if (speed.status == V5LightingSpeed.Status.ON) {
        speed.level
    } else {
        null
    }
    
    isPatternManuallySelected = false
}
