/*
 * One recording row: its audio, playing flag and progress fraction.
 */
package com.quavorio.partyband.output

data class UiRecordItem(
    val audio: AppAudioMedia,
    var isPlaying: Boolean = false,
    var playingProgress: Float = 0f,
)
