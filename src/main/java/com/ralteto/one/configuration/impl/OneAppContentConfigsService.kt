/*
 * Retrofit interface for a single GET of product usage content, keyed by app id, optional app
 * version and product name, with an x-api-key header.
 */
package com.ralteto.one.configuration.impl

import com.ralteto.one.configuration.model.ProductUsageResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface OneAppContentConfigsService {
    @GET(METHOD_NAME)
    suspend fun productUsage(
        @Header("x-api-key") apiKey: String,
        @Query("app-id") pkgName: String,
        @Query("app-version") appVer: String? = null,
        @Query(QUERY_PARAM_PRODUCT_NAME) modelName: String,
    ): ProductUsageResponse
}
