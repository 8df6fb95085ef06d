/*
 * Turns the device's loop-support code into the nullable loopEnabled flag of the lighting-loop
 * state. It clears the preset name when looping is on and then refreshes the lighting state.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingLoopInfo

internal fun HomeBTV5HybridViewModel.onLightingLoopInfoChanged(lightingLoopInfo: V5LightingLoopInfo) {
    Logger.log("HomeBTV5HybridViewModel", "onLightingLoopInfoChanged() >>> loopSupport: ${lightingLoopInfo.loopSupport}")
    playerState.lightingLoopState.setLoopEnabled(
        when (lightingLoopInfo.loopSupport.value) {
            1 -> {
                false
            }

            2 -> {
                true
            }

            else -> {
                null
            }
        }
    )
    // An enabled loop clears the selected preset
    if (playerState.lightingLoopState.loopEnabled == true) {
        playerState.lightingLoopState.setPresetName("")
    }
    // Refresh runs after the preset is cleared, so it sees the empty name.
    refreshLightingState()
}
