/*
 * Fetches customer-support channel configuration and creates a service report for a device MAC
 * through the ApiClient service. Both requests log each failure and return null instead of
 * throwing.
 */
package com.quavorio.http

import com.quavorio.bean.ServiceReportRequest
import com.quavorio.log.Logger
import com.ralteto.one.configuration.model.CustomerServiceConfig
import com.ralteto.one.configuration.model.ServiceReportIdResponse

object CustomerServiceUtils {
    /**
     * The service is resolved once, on the first read of api, and then reused by both requests.
     */
    private val apiLazy = lazy { createApiService() }
    private fun createApiService(): ApiService {
        return ApiClient.api()
    }

    private val api: ApiService
        get() = apiLazy.value

    suspend fun getServiceConfigs(apiKey: String, country: String, lang: String, brand: String): CustomerServiceConfig? {
        Logger.debug("CustomerServiceUtils", "customer-support-channels, parameter $country, $lang, $brand")
        // Any exception is logged and turned into null, so callers get null whenever the call
        // fails.
        return runCatching {
            api.getCustomerServiceConfig(apiKey, country, lang, brand)
        }.onFailure { Logger.error("CustomerServiceUtils", it.toString(), it) }.getOrNull()
    }

    suspend fun getServiceReportId(apiKey: String, mac: String): ServiceReportIdResponse? {
        Logger.debug("CustomerServiceUtils", "diagnosis/initiate, mac: $mac")
        return runCatching {
            // The MAC is wrapped in a ServiceReportRequest body, and a failure yields null as in
            // the config request.
            api.createServiceReport(apiKey, ServiceReportRequest(mac))
        }.onFailure { Logger.error("CustomerServiceUtils", it.toString(), it) }.getOrNull()
    }
}
