/*
 * Turns a DLNA status string into the view model's transitioning flag.
 */
package com.quavorio.music.player

import com.quavorio.music.Tools

fun setDlnaTransitioning(viewModel: OnePlayerViewModel, status: String) {
    viewModel._isTransitioning.value = Tools.isTransitioning(status)
}
