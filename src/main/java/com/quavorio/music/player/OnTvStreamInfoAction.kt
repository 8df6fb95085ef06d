/*
 * Pushes a received TvStreamInfo into OnePlayerViewModel by publishing its isDolbyAtoms flag,
 * updating the music quality and logging the info.
 */
package com.quavorio.music.player

import com.quavorio.command.one.bean.upnp.TvStreamInfo
import com.quavorio.discover.bean.EnumMusicQuality
import com.quavorio.log.Logger

private class OnTvStreamInfoAction(
    val info: TvStreamInfo,
    val model: OnePlayerViewModel
) {
    fun run(){
        val isDolbyAtoms = info.isDolbyAtoms
        // Set first, so the support flag already holds the new value when updateMusicQuality is
        // called.
        model._isSupportDolbyAtoms.value = isDolbyAtoms
        model.updateMusicQuality(isDolbyAtoms, EnumMusicQuality.DOLBY_ATOMS)
        Logger.d("OnePlayerViewModel", "onTvStreamInfo() >>> media[${model.mediumSource.value}] $info")
    }
}
