/*
 * Applies a preset report: updateColorPreset receives the ID, the lighting state keeps it as a
 * string, and refreshState then publishes the result.
 */
package com.quavorio.webview.models.cam

import com.quavorio.log.Logger2
import com.quavorio.v5protocol.bean.devinfofeat.V5LightColorPresets
import com.quavorio.webview.ColorPresetInfo

/**
 * CAM V5 特有的定制：灯光颜色预设变化处理
 */
internal suspend fun CamV5HybridViewModel.onLightColorPresets(lightColorPresets: V5LightColorPresets) {
    
    Logger2.i("CamV5HybridViewModel"){"onLightColorPresets() >>> presetId: ${lightColorPresets.presetId}"}
    val lightingColorPresetInfo = ColorPresetInfo(lightColorPresets.presetId)
    updateColorPreset(lightingColorPresetInfo)
    
    state.lightingState.presetId = lightColorPresets.presetId.toString()
    
    // Called last so the refresh sees the new preset ID.
    refreshState()
}
