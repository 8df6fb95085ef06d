/*
 * OkHttp interceptor that passes every request on unchanged; its companion holds a mutable,
 * process-wide port value.
 */
package com.galsaza.utils.okhttp.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class ChangePortInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request()
        )
    }

    companion object {
        var port = 8443
    }
}
