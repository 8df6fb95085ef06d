/*
 * Holds one snapshot that the activity renders, with tone levels kept on the device scale.
 */
package com.quavorio.miceffect

data class MicEffectUiState(
    val enable: Boolean,
    val volume: Int,
    val bassLevel: Int,
    val trebleLevel: Int,
    val echoLevel: Int,
)
