/*
 * Copies the Hi-Res support flag into the view model's state field.
 */
package com.quavorio.music.player

fun setHiRes(viewModel: OnePlayerViewModel, bool: Boolean) {
    viewModel._isSupportHiRes.value = bool
}
