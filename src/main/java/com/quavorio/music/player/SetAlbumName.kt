/*
 * Writes the album name straight into the view model's backing state field.
 */
package com.quavorio.music.player

fun setAlbumName(viewModel: OnePlayerViewModel, albumName: String) {
    viewModel._albumName.value = albumName
}
