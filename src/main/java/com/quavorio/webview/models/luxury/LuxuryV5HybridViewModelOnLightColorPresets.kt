/*
 * Applies a color preset report: the preset id goes to updateColorPreset as a ColorPresetInfo and,
 * as a string, into lightModel's state before applyIncludePatterns runs with its default argument.
 */
package com.quavorio.webview.models.luxury

import com.quavorio.log.LazyLogger
import com.quavorio.v5protocol.bean.devinfofeat.V5LightColorPresets
import com.quavorio.webview.ColorPresetInfo

internal fun LuxuryV5HybridViewModel.onLightColorPresets(v5LightColorPresets: V5LightColorPresets) {
    LazyLogger.debug("LuxuryV5HybridViewModel") {
        "onLightColorPresets() >>> presetId: ${v5LightColorPresets.presetId}"
    }
    val colorPresetInfo = ColorPresetInfo(v5LightColorPresets.presetId)
    updateColorPreset(colorPresetInfo)
    // 同步状态到 LightModel
    lightModel.state.setPresetId(v5LightColorPresets.presetId.toString())
    applyIncludePatterns()
}
