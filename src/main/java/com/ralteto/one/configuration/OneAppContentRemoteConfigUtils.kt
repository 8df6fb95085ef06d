/*
 * Answers whether a device model supports the product-usage feature, fetching the flag remotely
 * and caching the result per model name in a map owned by this singleton.
 */
package com.ralteto.one.configuration

import com.quavorio.log.Logger
import com.ralteto.one.configuration.impl.OneAppContentConfigs

object OneAppContentRemoteConfigUtils {

    private val supportUsageMap = mutableMapOf<String, Boolean?>()

    suspend fun isSupportProductUsage(apiKey: String?, pkgName: String?, appVer: String?, modelName: String?): Boolean {
        // A stored null reads the same as a missing key, so a model whose last fetch failed is
        // fetched again; a null modelName always fetches.
        modelName?.let { supportUsageMap[it] }?.run {
            return this
        }
        val supportMenu = try {
            OneAppContentConfigs.getProductUsageResponse(apiKey.orEmpty(), pkgName.orEmpty(), appVer, modelName.orEmpty())
        } catch (error: Throwable) {
            Logger.e("OneAppContentRemoteConfigUtils", error.toString(), error)
            null
        }

        supportUsageMap[modelName ?: ""] = supportMenu?.enable
        // A failed fetch or a null enable flag counts as false.
        return supportMenu?.enable == true
    }
}
