/*
 * Logs the media source and flag, stores Dolby Atoms support, then passes the same flag to
 * updateMusicQuality as DOLBY_ATOMS.
 */
package com.quavorio.music.player

import com.quavorio.discover.bean.EnumMusicQuality
import com.quavorio.log.Logger

fun setDolbyAtoms(viewModel: OnePlayerViewModel, support: Boolean) {
    Logger.d("OnePlayerViewModel", "onDolbyAtoms() >>> media[${viewModel.mediumSource.value}] $support")
    viewModel._isSupportDolbyAtoms.value = support
    viewModel.updateMusicQuality(support, EnumMusicQuality.DOLBY_ATOMS)
}
