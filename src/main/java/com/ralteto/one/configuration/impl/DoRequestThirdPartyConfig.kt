/*
 * Fetches the third-party config from a URL and stores it in ConfigurationImpl only when the
 * result is non-null, otherwise keeping the earlier value. Any exception is caught and logged.
 */
package com.ralteto.one.configuration.impl

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.quavorio.log.Logger
import com.ralteto.one.configuration.model.ThirdPartyConfig
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.doRequestThirdPartyConfig(context: Context, configUrl: String) {
    try {
        val config =
            Tools.fetchConfigFromRemote(
                context,
                configUrl,
                object : TypeToken<ThirdPartyConfig>() {}.type,
                ConfigurationImpl.GSON
            ) as ThirdPartyConfig?
        if (config != null) ConfigurationImpl.thirdPartyConfig = config
        // Logs whatever value is now stored, whether old or new.
        Logger.d("ConfigurationImpl", "ThirdPartyConfig ${ConfigurationImpl.thirdPartyConfig}")
    } catch (e: Throwable) {
        Logger.e("ConfigurationImpl", "doRequestThirdPartyConfig() >>> exception", e)
    }
}
