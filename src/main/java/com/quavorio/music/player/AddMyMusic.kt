/*
 * Adds or removes a track in My Music through MoreHelper, passing the same fixed tag string on
 * both paths.
 */
package com.quavorio.music.player

import com.quavorio.music.more.MoreHelper

internal suspend fun addOrRemoveMyMusic(
    isAddedMyMusic: Boolean,
    trackSource: String,
    isAlexaOrPandora: Boolean
) =
    when (isAddedMyMusic) {
        // False means the track is not yet added, so it is added; true removes it.
        false -> MoreHelper.addToMyMusic(
            "FullPlayerFragment", trackSource, isAlexaOrPandora
        )
        else -> MoreHelper.removeFromMyMusic(
            "FullPlayerFragment", trackSource, isAlexaOrPandora
        )
    }
