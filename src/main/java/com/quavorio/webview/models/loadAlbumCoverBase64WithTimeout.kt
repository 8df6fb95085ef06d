/*
 * Turns an album cover into a Base64 string, answering first from the LRU cache shared with the
 * product-image loader, keyed by albumCacheKey. On a miss, the cover is loaded as a bitmap through
 * the music tools for the given service and device. It is then compressed and encoded on the IO
 * dispatcher and cached only when the result is non-blank.
 */
package com.quavorio.webview.models

import android.content.Context
import android.graphics.Bitmap
import com.quavorio.log.Logger
import com.quavorio.music.Tools
import com.quavorio.music.service.EnumMusicServiceSource
import com.quavorio.thread.DISPATCHER_IO
import com.galsaza.model.DeviceItem
import kotlinx.coroutines.withContext

suspend fun IHybridViewModel<*, *, *, *, *, *, *>.loadAlbumCoverBase64WithTimeout(
    format: Bitmap.CompressFormat,
    musicService: EnumMusicServiceSource,
    uri: String,
    albumCacheKey: String,
    context: Context?,
    deviceItem: DeviceItem,
    width: Int,
    height: Int,
    logTag: String
): String? {
    Logger.d(
        tag,
        "loadAlbumCoverBase64WithTimeout() >>> format[${format.name}] musicService[${musicService}] uri: $uri"
    )

    // 优先从 LRU 缓存中读取（命中则直接返回）
    IHybridViewModel.productImgBase64Lru.get(albumCacheKey)?.let { return it }

    // 1) 加载（Tools.syncLoadAlbumCover 是挂起函数）
    val bmp = Tools.syncLoadAlbumCover(
        context, uri, musicService, deviceItem, width, height, logTag
    )
    Logger.d(
        tag,
        "loadAlbumCoverBase64WithTimeout() >>> bmp.size[${bmp?.byteCount}]"
    )
    // A failed load returns null without touching the cache, so the next call tries again.
    if (bmp == null) return null

    // 2) 将图片压缩并转换为 Base64（放到 IO 线程池）
    val base64 = withContext(DISPATCHER_IO) {
        bmp.compressAndToBase64(204800, format = format)
    }

    Logger.d(
        tag,
        "loadAlbumCoverBase64WithTimeout() >>> base64.size[${base64?.length}]"
    )

    // 3) Put base64 bitmap to LRU cache
    if (!base64.isNullOrBlank())
        // Null or blank encodings are never cached.
        IHybridViewModel.productImgBase64Lru.put(albumCacheKey, base64)
    return base64
}
