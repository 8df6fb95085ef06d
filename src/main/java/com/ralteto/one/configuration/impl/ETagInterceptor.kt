package com.ralteto.one.configuration.impl

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the ETag saved for a URL as If-None-Match, and saves the ETag the server answers with.
 */
internal class ETagInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        val eTag = Utils.getETag(context, url)
        val response = chain.proceed(
            if (eTag.isNullOrEmpty() || eTag == "-1") request
            else request.newBuilder().header("If-None-Match", eTag).build()
        )
        response.header("ETag")?.let { Utils.saveETag(context, url, it) }
        return response
    }
}
