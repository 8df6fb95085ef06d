/*
 * Turns a product image URI into a Base64 string, using the shared LRU cache keyed by the URI
 * itself. On a miss it needs a non-null context to load the URI as a bitmap for the pid, then
 * compresses and encodes it on the IO dispatcher.
 */
package com.quavorio.webview.models

import android.content.Context
import android.graphics.Bitmap
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_IO
import kotlinx.coroutines.withContext

suspend fun IHybridViewModel<*, *, *, *, *, *, *>.loadProductImgBase64WithTimeout(
    uri: String,
    format: Bitmap.CompressFormat,
    context: Context?,
    pid: String
): String? {
    Logger.d(tag, "loadProductImgBase64WithTimeout() >>> uri: ${uri}. format[${format.name}]")

    // 优先从 LRU 缓存命中
    if (uri.isNotBlank()) {
        // A blank URI skips both this lookup and the later store, so it is reloaded on every call.
        IHybridViewModel.productImgBase64Lru.get(uri)?.let { return it }
    }

    // 1) 加载图片
    val ctx = context ?: return null
    val bmp = loadUriAsBitmap(
        tag,
        uri,
        ctx,
        pid
    )

    Logger.d(
        tag,
        "loadProductImgBase64WithTimeout() >>> bmp.size[${bmp?.byteCount}]"
    )

    if (bmp == null) return null

    // 2) 压缩 + Base64 转换：在 IO 线程执行
    val base64: String? = withContext(DISPATCHER_IO) {
        bmp.compressAndToBase64(204800, format = format)
    }

    Logger.d(
        tag,
        "loadProductImgBase64WithTimeout() >>> base64.size[${base64?.length}]"
    )

    // 3) Put base64 bitmap to LRU cache
    if (!base64.isNullOrBlank() && uri.isNotBlank())
        IHybridViewModel.productImgBase64Lru.put(uri, base64)
    return base64
}
