/*
 * Declares the Retrofit calls to the app cloud: a marketing banner, product usage content,
 * customer support channels by country, language and brand, and the start of a diagnosis report.
 * Each is a suspend function, so it runs in a coroutine and either returns the converted body or
 * throws on failure.
 */
package com.quavorio.http

import com.google.gson.JsonObject
import com.quavorio.bean.ServiceReportRequest
import com.ralteto.one.configuration.model.CustomerServiceConfig
import com.ralteto.one.configuration.model.ProductUsageResponse
import com.ralteto.one.configuration.model.ServiceReportIdResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app cloud's content and support endpoints ([ApiClient.api]).
 */
interface ApiService {
    /**
     * The leading slash makes each path resolve against the host of the base URL, not its path.
     * This is the only call without an x-api-key header, and it returns raw JSON.
     */
    @GET("/oneapp/v1/marketing/product-banner")
    suspend fun getMarketingBanner(
        @Query("app-id") appId: String,
        @Query("app-version") appVersion: String,
        @Query("product-name") productName: String
    ): JsonObject

    /**
     * When appVer or modelName is null, Retrofit leaves that query parameter out.
     */
    @GET("/oneapp/v1/content/product-usage")
    suspend fun getProductUsage(
        @Header("x-api-key") apiKey: String,
        @Query("app-id") pkgName: String,
        @Query("app-version") appVer: String?,
        @Query("product-name") modelName: String?
    ): ProductUsageResponse

    @GET("/apps/v1/customer-support-channels")
    suspend fun getCustomerServiceConfig(
        @Header("x-api-key") apiKey: String,
        @Query("country_code") country: String,
        @Query("language_code") lang: String,
        @Query("brand") brand: String
    ): CustomerServiceConfig

    /**
     * The request is sent as the body through the client's converter.
     */
    @POST("/apps/v1/diagnosis/initiate")
    suspend fun createServiceReport(
        @Header("x-api-key") apiKey: String,
        @Body request: ServiceReportRequest
    ): ServiceReportIdResponse
}
