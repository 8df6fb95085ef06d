/*
 * Declares the two HTTP calls that Retrofit implements for CustomerServiceConfigs: a GET of
 * support channels filtered by optional query parameters and a POST that starts a diagnosis. Both
 * send an x-api-key header and are decoded with Gson.
 */
package com.ralteto.one.configuration.impl

import com.ralteto.one.configuration.model.CustomerServiceConfig
import com.ralteto.one.configuration.model.ServiceReportIdResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface CustomerServiceConfigsApiService {
    @GET("customer-support-channels")
    suspend fun getCustomerSupportChannels(
        @Header("x-api-key") apiKey: String,
        @Query("country_code") country: String? = null,
        @Query("language_code") lang: String? = null,
        @Query("brand") brand: String?,
    ): CustomerServiceConfig

    @POST("diagnosis/initiate")
    suspend fun getServiceReportId(
        @Header("x-api-key") apiKey: String,
        @Body mac: DeviceMac,
    ): ServiceReportIdResponse
}
