/*
 * Stores the given track source string in the track source state.
 */
package com.quavorio.music.player

internal fun OnePlayerViewModel.applyTrackSource(trackSource: String) {
    _trackSource.value = trackSource
}
