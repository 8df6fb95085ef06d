/*
 * Adds an x-api-key header to every outgoing request. It uses the content API key when the encoded
 * path starts with the content base path, and the access credential otherwise.
 */
package com.quavorio.http

import android.net.Uri

import com.quavorio.service.CredentialManager

import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor: Interceptor {
    private val oneAppPath: String by lazy {
        Uri.parse("https://api.vendor.example/oneapp/v1/").path.toString()
    }
    private val credentialManager by lazy { CredentialManager() }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newRequestBuilder = request.newBuilder()

        // Requests from MarketingBannerService match this prefix, but account calls do not.
        if (request.url.encodedPath.startsWith(oneAppPath)) {
            newRequestBuilder.addHeader("x-api-key", credentialManager.getOneAppContentApiKey())
        } else {
            newRequestBuilder.addHeader("x-api-key", credentialManager.getAccessCredential(true))
        }

        return chain.proceed(newRequestBuilder.build())
    }
}
