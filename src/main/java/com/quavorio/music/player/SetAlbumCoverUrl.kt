/*
 * Stores a new album cover URL in the view model's state field.
 */
package com.quavorio.music.player

fun setAlbumCoverUrl(viewModel: OnePlayerViewModel, url: String) {
    viewModel._albumCoverUrl.value = url
}
