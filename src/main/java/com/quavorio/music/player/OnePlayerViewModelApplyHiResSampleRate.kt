/*
 * Stores the given sample rate string in the hi-res sample rate state.
 */
package com.quavorio.music.player

internal fun OnePlayerViewModel.applyHiResSampleRate(sampleRate: String) {
    _hiResSampleRate.value = sampleRate
}
