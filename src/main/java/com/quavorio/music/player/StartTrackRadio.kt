/*
 * Starts radio for the given track through MoreHelper, passing a fixed tag string.
 */
package com.quavorio.music.player

import com.quavorio.music.more.MoreHelper

internal suspend fun startTrackRadio(trackSource: String, isAlexaOrPandora: Boolean) {
    MoreHelper.playTrackRadio(
        "FullPlayerFragment", trackSource, isAlexaOrPandora
    )
}
