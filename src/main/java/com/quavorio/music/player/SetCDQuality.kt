/*
 * Records, unchanged, whether the current track is flagged as CD quality.
 */
package com.quavorio.music.player

fun setCDQuality(viewModel: OnePlayerViewModel, support: Boolean) {
    viewModel._isCDQuality.value = support
}
