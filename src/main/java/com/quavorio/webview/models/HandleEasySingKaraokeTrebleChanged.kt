/*
 * Maps a karaoke treble report to a lighting treble level from 0 to 12, then calls
 * updateLightingSettings.
 */
package com.quavorio.webview.models

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingKaraokeTreble

internal fun PortableV5HybridViewModel.handleEasySingKaraokeTrebleChanged(treble: V5EasySingKaraokeTreble) {
    val enabled = treble.isOn
    val value = treble.level?.toInt()?.coerceIn(0, 100) ?: 0
    // Scale the 0..100 level to 0..12, rounded to the nearest step
    val mappedLevel = if (enabled) (12 * value + 50) / 100 else 0
    // Rounding splits at halfway: level 4 gives (48+50)/100 = 0, while level 5 gives (60+50)/100 =
    // 1.
    lightingSettings.setTrebleLevel(mappedLevel.coerceIn(0, 12))

    Logger.log(
        "PortableV5HybridViewModel",
        "onEasySingKaraokeTrebleChanged() >>> ${lightingSettings.trebleLevel()}"
    )

    updateLightingSettings()
}
