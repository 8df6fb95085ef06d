/*
 * Adds a track to favourites if it is not one yet, and otherwise removes it, through MoreHelper.
 */
package com.quavorio.music.player

import com.quavorio.music.more.MoreHelper

internal suspend fun toggleFavourite(
    isFavourite: Boolean,
    trackSource: String,
    isAlexaOrPandora: Boolean
) = when (isFavourite) {
    // False adds the favourite and true removes it.
    false -> MoreHelper.addToFavourite(
        "FullPlayerFragment", trackSource, isAlexaOrPandora
    )
    else -> MoreHelper.removeFromFavourite(
        "FullPlayerFragment", trackSource, isAlexaOrPandora
    )
}
