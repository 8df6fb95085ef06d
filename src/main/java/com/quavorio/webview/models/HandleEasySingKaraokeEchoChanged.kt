/*
 * Maps a karaoke echo report to a lighting echo level from 0 to 12, then calls
 * updateLightingSettings.
 */
package com.quavorio.webview.models

import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.devinfofeat.V5EasySingKaraokeEcho

internal fun PortableV5HybridViewModel.handleEasySingKaraokeEchoChanged(echo: V5EasySingKaraokeEcho) {
    val enabled = echo.isOn
    // A null level counts as 0, and out-of-range levels are clamped first, so 150 acts as 100.
    val value = echo.level?.toInt()?.coerceIn(0, 100) ?: 0
    // Scale the 0..100 level to 0..12, rounded to the nearest step
    val mappedLevel = if (enabled) (12 * value + 50) / 100 else 0
    // For example, level 30 gives (360+50)/100 = 4; when the echo is off, the result is 0.
    lightingSettings.setEchoLevel(mappedLevel.coerceIn(0, 12))

    Logger.log(
        "PortableV5HybridViewModel",
        "onEasySingKaraokeEchoChanged() >>> ${lightingSettings.echoLevel()}"
    )

    updateLightingSettings()
}
