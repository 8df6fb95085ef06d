/*
 * Fetches marketing banner data and a per-model product usage flag through the ApiClient service.
 * The flag is memoised in an in-memory map keyed by model name.
 */
package com.quavorio.http

import com.google.gson.JsonObject
import com.quavorio.log.Logger
import com.ralteto.one.configuration.model.ProductUsageResponse

object ApiServicesRepo {
    /**
     * Failures are not logged here; any exception is handed back to the caller inside the Result.
     */
    suspend fun getMarketingBannerInfo(productName: String): Result<JsonObject> = runCatching {
        ApiClient.api().getMarketingBanner(
            "com.harmankardon.oneapp",
            "2.6.11",
            productName,
        )
    }

    // Per-model cache of the product usage flag; a missing or failed response is stored as null
    private val usageCache = mutableMapOf<String, Boolean?>()
    suspend fun isSupportProductUsage(
        apiKey: String,
        pkgName: String,
        appVer: String,
        modelName: String?,
    ): Boolean {
        val key = modelName
        if (key != null) {
            // A cached null is skipped by let, so only true or false short-circuit, and a model
            // whose earlier request failed is fetched again.
            usageCache[key]?.let { return it }
        }

        val response: ProductUsageResponse? = runCatching {
            ApiClient.api().getProductUsage(apiKey, pkgName, appVer, modelName)
        }.onFailure { Logger.error("ProductUsageRepo", it.toString(), it) }.getOrNull()
        Logger.debug("ProductUsageRepo", "isSupportProductUsage() >>> modelName:$modelName, response:$response")
        // A null model is stored under the empty key, which the lookup above never reads.
        usageCache[key.orEmpty()] = response?.enable
        // Returns true only when a response exists and its enable is true.
        return response?.enable == true
    }
}
