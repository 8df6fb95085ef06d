/*
 * Stores the track duration as given; a null value is stored unchanged.
 */
package com.quavorio.music.player

fun setDuration(viewModel: OnePlayerViewModel, duration: Long?) {
    viewModel._durationMills.value = duration
}
