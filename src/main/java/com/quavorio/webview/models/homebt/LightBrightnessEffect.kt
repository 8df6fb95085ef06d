/*
 * Feeds a light-brightness level from the device into the player state, the brightness callback
 * and the lighting-loop state, then pushes light-control info as a non-reconnect update.
 * Bedside-lamp info is also pushed, but only while the light is active.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LightBrightness
import com.quavorio.webview.BrightnessInfo

internal fun HomeBTV5HybridViewModel.onLightBrightness(lightBrightness: V5LightBrightness) {
    with(lightBrightness) {
        Logger.log("HomeBTV5HybridViewModel", "onLightBrightness() >>> status: $status, level: $level")
    }
    val brightnessInfo = BrightnessInfo(
        level = lightBrightness.level,
    )
    playerState.setBrightnessInfo(brightnessInfo)
    onBrightnessInfoChanged(brightnessInfo)
    playerState.lightingLoopState.setBrightness(lightBrightness.level)
    notifyLightControlInfoFrom(isReconnected = false)
    if (playerState.isLightActive())
        notifyBedsideLampInfoFrom()
}
