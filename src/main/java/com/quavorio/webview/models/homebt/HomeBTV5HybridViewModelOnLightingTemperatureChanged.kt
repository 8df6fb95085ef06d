/*
 * Reacts to a lighting-temperature report by sending the page a bedsideLampInfo event built from
 * values already held in mPlayerState. The reported status and level are only logged and are not
 * copied into the payload.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingTemperature
import com.quavorio.webview.BedsideLampInfo

fun HomeBTV5HybridViewModel.onLightingTemperatureChanged(temperature: V5LightingTemperature) {
    val status = temperature.status
    val level = temperature.level
    Logger.debug("HomeBTV5HybridViewModel", "onLightingTemperatureChanged() >>> status: $status, level: $level")

    // The arguments are positional, in this order: lamp status, brightness, colour temperature and
    // lighting speed.
    val bedsideLampInfo = BedsideLampInfo(
        mPlayerState.bedsideLampState.status,
        mPlayerState.lightingState.brightness,
        mPlayerState.lightingState.colorTemperature,
        mPlayerState.lightingState.lightingSpeed,
    )

    Logger.debug("HomeBTV5HybridViewModel", "Notifying lightingTemperatureInfo: $bedsideLampInfo")
    hybridView?.notifyJs("bedsideLampInfo", Tools.toJson(bedsideLampInfo))
}
