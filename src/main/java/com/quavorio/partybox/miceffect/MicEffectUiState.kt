/*
 * Holds the microphone effect settings that the activity shows on its sliders.
 */
package com.quavorio.partybox.miceffect

data class MicEffectUiState(
    val enable: Boolean,
    val volume: Int,
    val bassLevel: Int,
    val trebleLevel: Int,
    val echoLevel: Int,
)
