/*
 * Records the play state, and cancels any ticker timer job when playback is false.
 */
package com.quavorio.music.player

internal fun OnePlayerViewModel.applyPlayStatus(isPlay: Boolean) {
    _isPlaying.value = isPlay
    if (isPlay.not()) {
        tickerTimerJob?.cancel()
    }
}
