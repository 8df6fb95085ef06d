/*
 * Reacts to a lighting temperature event by pushing the lamp's stored light status and RGB color
 * to the web layer as a bedsideLampInfo JSON event. The incoming status and level are only logged,
 * and every value sent comes from model.deviceState().
 */
package com.quavorio.webview.models.cam

import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LightingTemperature
import com.quavorio.webview.BedsideLampInfo

/**
 * Lighting Temperature Changed Event Handler
 */
class LightingTemperatureChanged(
    private val temperature: V5LightingTemperature,
    private val model: CamV5HybridViewModel
) {
    fun handle() {
        Logger.d("CamV5HybridViewModel", "onLightingTemperatureChanged() >>> status: ${temperature.status}, level: ${temperature.level}")
        val lightingTemperature = BedsideLampInfo(
            model.deviceState().lightInfo().status(),
            model.deviceState().colorInfo().red(),
            model.deviceState().colorInfo().green(),
            model.deviceState().colorInfo().blue()
        )
        Logger.d("CamV5HybridViewModel", "Notifying lightingTemperatureInfo: $lightingTemperature")
        // Nothing is sent when getHybridState() returns null.
        model.getHybridState()?.sendEvent(
            "bedsideLampInfo",
            Tools.toJson(lightingTemperature)
        )
    }
}
