/*
 * Copies the HD support flag into the view model's state field.
 */
package com.quavorio.music.player

fun setHd(viewModel: OnePlayerViewModel, bool: Boolean) {
    viewModel._isSupportHD.value = bool
}
