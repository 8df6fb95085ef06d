/*
 * Writes the artist name straight into the view model's backing state field.
 */
package com.quavorio.music.player

fun setArtistName(viewModel: OnePlayerViewModel, artistName: String) {
    viewModel._artistName.value = artistName
}
