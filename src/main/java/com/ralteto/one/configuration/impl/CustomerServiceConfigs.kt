/*
 * Exposes two suspend calls to the customer-service endpoints through a Retrofit service. The
 * object builds that service when it is first used, from a fixed base URL, a Gson converter and an
 * OkHttp client with its own timeouts. Each public method forwards its arguments unchanged, except
 * the MAC, which is wrapped in a request body.
 */
package com.ralteto.one.configuration.impl

import com.quavorio.log.Logger
import com.ralteto.one.configuration.model.CustomerServiceConfig
import com.ralteto.one.configuration.model.ServiceReportIdResponse
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object CustomerServiceConfigs {

    private val apiService =
        Retrofit.Builder().baseUrl("https://api.service.example/apps/v1/").client(getClient())
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(CustomerServiceConfigsApiService::class.java)

    private fun getClient(): OkHttpClient {
        return setHttpClientBuilder(OkHttpClient.Builder()).build()
    }

    /**
     * Sets connect and write timeouts of 20 seconds and a read timeout of 30 seconds, then returns
     * the same builder for chaining.
     */
    private fun setHttpClientBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        builder.connectTimeout(20, TimeUnit.SECONDS)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(20, TimeUnit.SECONDS)
        return builder
    }

    suspend fun getCustomerSupportChannels(
        apiKey: String,
        country: String? = null,
        lang: String? = null,
        brand: String? = null
    ): CustomerServiceConfig {
        // Retrofit leaves null country, language or brand values out of the query string.
        return apiService.getCustomerSupportChannels(
            apiKey = apiKey,
            country = country,
            lang = lang,
            brand = brand
        )
    }

    suspend fun getServiceReportId(
        apiKey: String,
        mac: String,
    ): ServiceReportIdResponse {
        // Wrapping the string makes Gson send a JSON object with one device_mac_address field
        // instead of a bare string.
        return apiService.getServiceReportId(
            apiKey = apiKey,
            mac = DeviceMac(mac)
        )
    }

    private fun logMessage(msg: String) {
        Logger.i("CustomerServiceApi", "message:$msg")
    }
}
