/*
 * Records one mic's reported volume in the lighting settings under its 1-based slot, clamped to
 * 0..100, then refreshes the UI.
 */
package com.quavorio.webview.models

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingIndividualMicVolume

internal suspend fun PortableV5HybridViewModel.onEasySingMicVolumeChanged(micVolume: V5EasySingIndividualMicVolume) {
    // This uses the same shift as the battery handler, so micIndex 0 lands in slot 1.
    val micIndex = micVolume.micIndex + 1
    // For example, 120 is stored as 100 and -5 as 0.
    val volume = micVolume.volume.coerceIn(0, 100)
    lightingSettings.micVolumes()[micIndex] = volume
    Logger.d("PortableV5HybridViewModel", "onEasySingMicVolumeChanged() >>> mic $micIndex = $volume")
    refreshUi()
}
