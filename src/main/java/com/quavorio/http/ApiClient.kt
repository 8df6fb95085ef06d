/*
 * Builds Retrofit service proxies from a base URL. Each proxy gets a new OkHttp client with the
 * header interceptor, 30-second connect, read and write timeouts, and Gson for bodies. The
 * companion holds one lazily created client and the ApiService built from it.
 */
package com.quavorio.http

import com.google.gson.GsonBuilder
import com.galsaza.action.log.print_log.LogsUtil

import java.util.concurrent.TimeUnit

import kotlin.LazyThreadSafetyMode

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Creates Retrofit services that share one OkHttp setup; use the shared [INSTANCE].
 */
class ApiClient {
    companion object {
        const val TAG = "ApiClient"
        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ApiClient() }

        /**
         * Built on the first call to api(); SYNCHRONIZED gives concurrent first callers the same
         * instance.
         */
        private val api by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            INSTANCE.getApiService(ApiService::class.java, "https://api.vendor.example/")
        }

        fun api(): ApiService = api
    }

    /**
     * Each call makes a fresh OkHttpClient, so services built separately share configuration but
     * not connection pools.
     */
    fun <T : Any> getApiService(service: Class<T>, hostUrl: String): T {
        val retrofitBuilder = Retrofit.Builder()
            .baseUrl(hostUrl)
            .client(getOkHttpClient())

        return setRetrofitBuilder(retrofitBuilder).build().create(service)
    }

    private fun getOkHttpClient(): OkHttpClient {
        val okHttpClientBuilder = OkHttpClient.Builder()

        return setHttpClientBuilder(okHttpClientBuilder)
            .build()
    }

    private fun logApiMessage(message: String) {
        LogsUtil.i("UI", "$TAG $message")
    }

    private fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        builder.addInterceptor(HeaderInterceptor())
        // Each timeout applies on its own, so one call can run longer than 30 seconds in total.
        builder.connectTimeout(30, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)

        return builder
    }

    private fun setRetrofitBuilder(builder: Retrofit.Builder): Retrofit.Builder {
        builder.addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))

        return builder
    }
}
