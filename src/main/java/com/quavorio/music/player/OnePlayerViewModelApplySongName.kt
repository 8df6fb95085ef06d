/*
 * Stores the given song name in the view model's song name state.
 */
package com.quavorio.music.player

internal fun OnePlayerViewModel.applySongName(songName: String) {
    _songName.value = songName
}
