/*
 * Turns a reported color preset id into a LightColorPresetInfo event and passes it to
 * onEventReceived, without changing any other state here.
 */
package com.quavorio.webview.models

import com.quavorio.log.LazyLogger
import com.quavorio.v5protocol.bean.devinfofeat.V5LightColorPresets
import com.quavorio.webview.LightColorPresetInfo

internal suspend fun PortableV5HybridViewModel.onLightColorPresets(presets: V5LightColorPresets) {
    LazyLogger.d("PortableV5HybridViewModel") { "onLightColorPresets() >>> presetId: ${presets.presetId}" }
    val event = LightColorPresetInfo(presets.presetId)
    onEventReceived(event)
}
