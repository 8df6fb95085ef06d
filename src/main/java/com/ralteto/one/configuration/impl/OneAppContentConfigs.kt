/*
 * Exposes one suspend call to the product-usage content endpoint through a Retrofit service. The
 * object builds that service when it is first used, from a fixed base URL, a Gson converter and an
 * OkHttp client. The client has 20-second connect and write timeouts and a 30-second read timeout.
 */
package com.ralteto.one.configuration.impl

import com.quavorio.log.Logger
import com.ralteto.one.configuration.model.ProductUsageResponse
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// One week in seconds
const val MAX_AGE = 604800
/**
 * Relative GET path of the product-usage request, resolved against the base URL.
 */
const val METHOD_NAME = "content/product-usage"
/**
 * Name of the query parameter that carries the model name.
 */
const val QUERY_PARAM_PRODUCT_NAME = "product-name"

object OneAppContentConfigs {
    private val apiService =
        Retrofit.Builder().baseUrl("https://api.service.example/oneapp/v1/").client(getClient())
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(OneAppContentConfigsService::class.java)

    private fun getClient(): OkHttpClient {
        return setHttpClientBuilder(OkHttpClient.Builder()).build()
    }

    private fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        builder.connectTimeout(20, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(20, TimeUnit.SECONDS)
        return builder
    }

    suspend fun getProductUsageResponse(
        apiKey: String,
        pkgName: String,
        appVer: String?,
        modelName: String
    ): ProductUsageResponse {
        // The package name is sent as app-id, and a null app version is left out of the query.
        return apiService.productUsage(
            apiKey = apiKey,
            pkgName = pkgName,
            appVer = appVer,
            modelName = modelName
        )
    }

    private fun logMessage(msg: String) {
        Logger.i("OneAppContent", "message:$msg")
    }
}
