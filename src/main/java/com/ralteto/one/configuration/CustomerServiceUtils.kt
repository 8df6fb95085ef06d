/*
 * Wraps two suspend calls on CustomerServiceConfigs: one fetches customer-support channels for an
 * optional country, language and brand, the other starts a diagnosis and returns a service report
 * id for a device MAC. Each logs its inputs, turns a null API key or MAC into an empty string, and
 * returns null instead of throwing.
 */
package com.ralteto.one.configuration

import com.quavorio.log.Logger
import com.ralteto.one.configuration.impl.CustomerServiceConfigs
import com.ralteto.one.configuration.model.CustomerServiceConfig
import com.ralteto.one.configuration.model.ServiceReportIdResponse
import kotlin.coroutines.cancellation.CancellationException

object CustomerServiceUtils {

    suspend fun getServiceConfigs(
        apiKey: String?,
        country: String? = null,
        lang: String? = null,
        brand: String? = null
    ): CustomerServiceConfig? {
        Logger.d(
            "CustomerServiceUtils",
            "customer-support-channels, parameter $country, $lang, $brand"
        )
        // Any failure other than cancellation is logged and mapped to null, so callers cannot tell an error apart from an
        // absent config.
        return try {
            CustomerServiceConfigs.getCustomerSupportChannels(apiKey.orEmpty(), country, lang, brand)
        } catch (error: Throwable) {
            // Cancellation is rethrown so the calling coroutine still stops when cancelled; only
            // other failures are turned into null.
            if (error is CancellationException) throw error
            Logger.e("CustomerServiceUtils", error.toString(), error)
            null
        }
    }

    suspend fun getServiceReportId(apiKey: String?, mac: String?): ServiceReportIdResponse? {
        Logger.d("CustomerServiceUtils", "diagnosis/initiate, mac: $mac")
        return try {
            // A null mac is sent as an empty string rather than skipping the call.
            CustomerServiceConfigs.getServiceReportId(apiKey.orEmpty(), mac.orEmpty())
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            Logger.e("CustomerServiceUtils", error.toString(), error)
            null
        }
    }

}
