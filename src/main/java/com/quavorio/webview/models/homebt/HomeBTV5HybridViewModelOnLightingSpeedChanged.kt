/*
 * Turns a lighting-speed report from the device into a status/level payload and sends it to the
 * page as lightingSpeedInfo. It then stores the level in the lighting state and asks for
 * light-control info to be re-sent.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingSpeed
import com.quavorio.webview.LightingSpeedInfo

fun HomeBTV5HybridViewModel.onLightingSpeedChanged(speed: V5LightingSpeed) {
    val status = speed.status
    val level = speed.level
    Logger.debug("HomeBTV5HybridViewModel", "onLightingSpeedChanged() >>> status: $status, level: $level")

    // The level is only reported while the speed setting is on
    val levelValue = if (speed.status == V5LightingSpeed.Status.ON) level else null
    // Any status other than ON gives "off" with a null level, e.g. OFF with level 3 yields ("off",
    // null).
    val status2 = if (speed.status == V5LightingSpeed.Status.ON) "on" else "off"
    val lightingSpeedInfo = LightingSpeedInfo(
        status2,
        levelValue,
    )
    Logger.debug("HomeBTV5HybridViewModel", "Notifying lightingSpeedInfo: $lightingSpeedInfo")
    hybridView?.notifyJs("lightingSpeedInfo", Tools.toJson(lightingSpeedInfo))
    mPlayerState.lightingState.updateSpeedLevel(levelValue)
    notifyLightControlInfoFrom(false)
}
