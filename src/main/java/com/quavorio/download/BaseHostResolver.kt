package com.quavorio.download

import com.quavorio.log.Logger2
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The base URL Retrofit needs for a full URL: its scheme, host and port.
 */
internal object BaseHostResolver {

    /** Null when the URL can't be parsed. */
    fun resolveBaseHost(fullUrl: String, tag: String): String? {
        val url = fullUrl.toHttpUrlOrNull() ?: run {
            Logger2.warn(tag) { "resolveBaseHost() >>> illegal url: $fullUrl" }
            return null
        }
        return "${url.scheme}://${url.host}:${url.port}/"
    }
}
