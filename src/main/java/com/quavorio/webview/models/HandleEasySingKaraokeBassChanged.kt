/*
 * Maps a karaoke bass report to a lighting bass level from 0 to 12, then calls
 * updateLightingSettings.
 */
package com.quavorio.webview.models

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingKaraokeBass

internal fun PortableV5HybridViewModel.handleEasySingKaraokeBassChanged(bass: V5EasySingKaraokeBass) {
    val enabled = bass.isOn
    val value = bass.level?.toInt()?.coerceIn(0, 100) ?: 0
    // Scale the 0..100 level to 0..12, rounded to the nearest step
    val mappedLevel = if (enabled) (12 * value + 50) / 100 else 0
    // For example, level 50 gives (600+50)/100 = 6 and level 100 gives 12; when the bass is off,
    // the result is 0 whatever the level.
    lightingSettings.setBassLevel(mappedLevel.coerceIn(0, 12))

    Logger.log(
        "PortableV5HybridViewModel",
        "onEasySingKaraokeBassChanged() >>> ${lightingSettings.bassLevel()}"
    )

    updateLightingSettings()
}
