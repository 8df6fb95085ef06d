/*
 * Fetches an OTA config from configUrl on the IO dispatcher and caches it per URL, so each URL
 * holds its own entry. Exceptions in the block are logged and dropped.
 */
package com.ralteto.one.configuration.impl

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.quavorio.log.Logger
import com.ralteto.one.configuration.model.OtaConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ConfigurationImpl.doRequestOtaConfig(context: Context, configUrl: String): Unit =
    withContext(Dispatchers.IO) {
        runCatching {
            val listType =  object : TypeToken<OtaConfig>() {}.type
            val otaConfig: OtaConfig? = Tools.fetchConfigFromRemote(context, configUrl, listType, GSON)
            otaConfig?.let {
                // The map is keyed by the request URL, so fetching the same URL again overwrites
                // its entry, while a null result keeps the old one.
                otaConfigMap[configUrl] = it
            }
            Logger.d(TAG, "MusicServiceConfig ${otaConfigMap[configUrl]}")
        }.onFailure {
            Logger.e(TAG,"doRequestOtaConfig() >>> exception : ", it)
        }
    }
