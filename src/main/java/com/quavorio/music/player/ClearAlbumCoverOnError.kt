/*
 * Clears the shown album cover only if the failed URL is still the current one.
 */
package com.quavorio.music.player

internal suspend fun FullPlayerFragment.clearAlbumCoverOnError(url: String) {
    if (_albumCoverUrl.value == url) {
        _albumCoverBitmap.value = null
    }
}
