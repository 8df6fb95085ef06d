/*
 * Caches and shows a loaded cover only if its URL is still current.
 */
package com.quavorio.music.player

import android.graphics.Bitmap

internal suspend fun FullPlayerFragment.setAlbumCoverOnSuccess(url: String, bitmap: Bitmap?) {
    if (_albumCoverUrl.value == url) {
        // A null bitmap skips the cache but still clears the shown cover.
        bitmap?.let {
            albumImgLru.put(getAlbumCacheKey(url), it)
        }
        _albumCoverBitmap.value = bitmap
    }
}
