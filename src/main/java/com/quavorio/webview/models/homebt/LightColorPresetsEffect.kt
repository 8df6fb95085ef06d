/*
 * Applies a color-preset change from the device: the preset id is forwarded as ColorPresetInfo and
 * stored as text in the lighting-loop state.
 */
package com.quavorio.webview.models.homebt

import com.quavorio.log.Logger2
import com.quavorio.v5protocol.bean.devinfofeat.V5LightColorPresets
import com.quavorio.webview.ColorPresetInfo

internal fun HomeBTV5HybridViewModel.onLightColorPresets(lightColorPresets: V5LightColorPresets) {
    Logger2.log("HomeBTV5HybridViewModel") { "onLightColorPresets() >>> presetId: ${lightColorPresets.presetId}" }
    updateColorPreset(ColorPresetInfo(presetId = lightColorPresets.presetId))
    playerState.lightingLoopState.setPresetName(lightColorPresets.presetId.toString())
    // Refresh runs last, so it sees the new preset name.
    refreshLightingState()
}
