/*
 * Applies a device brightness report: the level is pushed through setBrightness and handleEvent,
 * copied into the lighting state, and triggers resetDeviceState only while power is on.
 */
package com.quavorio.webview.models.cam

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5LightBrightness
import com.quavorio.webview.BrightnessInfo

/**
 * CAM V5 特有的定制：灯光亮度变化处理
 */
internal suspend fun CamV5HybridViewModel.onLightBrightness(lightBrightness: V5LightBrightness) {
    
    // The on/off status is only logged; just the level is kept.
    val isOn = lightBrightness.status
    val level = lightBrightness.level
    Logger.i("CamV5HybridViewModel","onLightBrightness() >>> status: $isOn, level: $level")
    val lightingBrightnessStatus = BrightnessInfo(lightBrightness.level)
    state.setBrightness(lightingBrightnessStatus)
    handleEvent(lightingBrightnessStatus)
    
    state.lightingState.brightnessLevel = lightBrightness.level
    isPatternManuallySelected = false
    
    if (state.isPowerOn == true) {
        resetDeviceState()
    }
}
