package com.quavorio.download

import java.util.concurrent.ConcurrentHashMap
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Remembers the ETag of each URL for the life of the process and sends it back as If-None-Match,
 * so an unchanged file comes back as 304.
 */
internal object ETagInterceptor : Interceptor {

    private val eTags = ConcurrentHashMap<String, String>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url.toString()
        val request = eTags[url]?.let {
            chain.request().newBuilder().header("If-None-Match", it).build()
        } ?: chain.request()
        val response = chain.proceed(request)
        if (response.isSuccessful) {
            response.header("ETag")?.let { eTags[url] = it }
        }
        return response
    }
}
