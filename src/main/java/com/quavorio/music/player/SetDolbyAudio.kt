/*
 * Stores Dolby Audio support, then passes the same flag to updateMusicQuality as DOLBY_AUDIO.
 */
package com.quavorio.music.player

import com.quavorio.discover.bean.EnumMusicQuality

fun setDolbyAudio(viewModel: OnePlayerViewModel, support: Boolean) {
    viewModel._isSupportDolbyAudio.value = support
    viewModel.updateMusicQuality(support, EnumMusicQuality.DOLBY_AUDIO)
}
