/*
 * Copies the MP3 quality flag straight into the view model's state.
 */
package com.quavorio.music.player

internal fun OnePlayerViewModel.applyMp3Quality(mp3Quality: Boolean) {
    _isMp3Quality.value = mp3Quality
}
