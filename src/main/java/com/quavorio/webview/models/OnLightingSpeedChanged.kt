/*
 * Forwards a lighting speed report to the web page as a lightingSpeedInfo JSON message. It also
 * mirrors the level into lightingLoopState before calling updateAll.
 */
package com.quavorio.webview.models

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSpeed
import com.quavorio.webview.LightingSpeedInfo

internal suspend fun PortableV5HybridViewModel.onLightingSpeedChanged(speed: V5LightingSpeed) {
    val status = speed.status
    val level = speed.level
    Logger.info("PortableV5HybridViewModel", "onLightingSpeedChanged() >>> status: $status, level: $level")

    // When ON, include the level; when OFF, level should be null
    val levelValue = if (speed.status == V5LightingSpeed.Status.ON) speed.level else null
    // For example, ON with level 3 builds status "on" and level 3. Any other status builds "off"
    // with a null level, and setSpeedLevel stores that same null.
    val lightingSpeedInfo = LightingSpeedInfo(
        status = if (speed.status == V5LightingSpeed.Status.ON) "on" else "off",
        level = levelValue
    )

    // Notify the web with lightingSpeedInfo
    Logger.info("PortableV5HybridViewModel", "Notifying lightingSpeedInfo: $lightingSpeedInfo")
    hybridListener?.notifyWeb("lightingSpeedInfo", Tools.toJson(lightingSpeedInfo))

    // Trigger state update
    stateHolder.lightingLoopState.setSpeedLevel(levelValue)
    updateAll()
}
