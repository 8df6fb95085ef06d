/*
 * Models the looper's phases as a sealed hierarchy: singleton objects for phases without data, and
 * data classes carrying layer counts, remaining countdown time and flags for the others.
 */
package com.quavorio.partyband.looper

sealed class LooperState {
    data object Init : LooperState()
    data object DrumMetronPreview : LooperState()

    data object RecordingDrumMetronome : LooperState()

    data class PlayingDrumMetronome(
        val layerCount: Int,
        val needRemoveLayer: Boolean = false,
        val isAfterUndo: Boolean = false
    ) : LooperState()

    data class CountingDown(val remainingMs: Int, val isFreehand: Boolean) : LooperState()
    data class RecordingFreehand(val hasRecordedLayer: Boolean) : LooperState()
    data class PlayingFreehand(val layerCount: Int, val needRemoveLayer: Boolean = false) :
        LooperState()
}
