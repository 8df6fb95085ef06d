/*
 * Declares the product-banner lookup. The leading slash makes Retrofit resolve the path from the
 * host root, so the base URL's path is ignored.
 */
package com.quavorio.http

import com.google.gson.JsonObject

import retrofit2.http.GET
import retrofit2.http.Query

interface MarketingBannerService {
    @GET("/oneapp/v1/marketing/product-banner")
    suspend fun getMarketingBannerInfo(
        @Query("app-id") appId: String,
        @Query("app-version") appVersion: String,
        @Query("product-name") productName: String
    ): JsonObject
}
