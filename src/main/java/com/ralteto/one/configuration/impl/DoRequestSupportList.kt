/*
 * Loads the supported-model list from a remote config URL and stores it in ConfigurationImpl. When
 * the list arrives, it starts further loads: the third-party config, then one model config per
 * device type. Any exception from the fetch, the cast or the chained loads is caught and logged,
 * so the caller never sees a failure.
 */
package com.ralteto.one.configuration.impl

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.quavorio.log.Logger
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.AppSupportedModels
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.doRequestSupportList(context: Context, configUrl: String) {
    try {
        val models =
            Tools.fetchConfigFromRemote(
                context,
                configUrl,
                object : TypeToken<AppSupportedModels>() {}.type,
                ConfigurationImpl.GSON
            ) as AppSupportedModels?
        if (models != null) {
            ConfigurationImpl.configsSupportModels = models
            ConfigurationImpl.configsSupportModels?.thirdPartyConfig?.let { subPath ->
                val thirdPartyConfigPath =
                    "${AppConfigurationUtils.remoteConfigMainPath}${subPath}"
                ConfigurationImpl.loadThirdPartyConfig(thirdPartyConfigPath)
            }
            ConfigurationImpl.configsSupportModels?.modelList?.let {
                for ((deviceType, _) in it) {
                    // Only the device type of each entry is used, and its device path plus
                    // model_config.json names the file to load.
                    val subPath =
                        "${AppConfigurationUtils.getRemoteConfigDevicePath(deviceType)}model_config.json"
                    ConfigurationImpl.loadModelConfig(subPath)
                }
            }
        }
        // Logs the stored list, which is still the earlier one when the fetch returned null.
        Logger.d("ConfigurationImpl", "configsSupportModels: ${ConfigurationImpl.configsSupportModels}")
    } catch (e: Throwable) {
        Logger.e("ConfigurationImpl", "requestSupportList() >>> exception", e)
    }
}
