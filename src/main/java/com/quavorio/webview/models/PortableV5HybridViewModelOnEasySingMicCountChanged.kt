/*
 * Applies a reported mic count: negatives are clamped to zero, the count is recorded in both the
 * lighting settings and the view model, and the UI is refreshed.
 */
package com.quavorio.webview.models

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingMicCount

internal suspend fun PortableV5HybridViewModel.onEasySingMicCountChanged(count: V5EasySingMicCount) {
    val micCount = count.value.coerceAtLeast(0)
    Logger.d("PortableV5HybridViewModel", "onEasySingMicCountChanged() >>> micCount: $micCount")
    lightingSettings.setMicCount(micCount)
    // The legacy flag is true unless the stored generation is 6, and a missing generation also
    // counts as legacy.
    lightingSettings.setLegacyMic(stateHolder.micGenerationVersion()?.genVersion != 6)
    setMicCount(micCount)
    refreshUi()
}
