/*
 * Fetches an AppSupportedModels value from configUrl on the IO dispatcher and stores it in
 * redirectionSupportModels. Any exception in the block is logged, not rethrown.
 */
package com.ralteto.one.configuration.impl

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.quavorio.log.Logger
import com.ralteto.one.configuration.model.AppSupportedModels
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ConfigurationImpl.doRequestRedirectionSupportList(context: Context, configUrl: String): Unit =
    withContext(Dispatchers.IO) {
        runCatching {
            val listType = object : TypeToken<AppSupportedModels>() {}.type
            val c: AppSupportedModels? = Tools.fetchConfigFromRemote(context, configUrl, listType, GSON)
            // Only a non-null result replaces the field. Otherwise the previous value, possibly
            // null, stays and is what gets logged.
            c?.let {
                redirectionSupportModels = it
            }
            Logger.d(TAG, "RedirectionSupportMap $redirectionSupportModels")
        }.onFailure {
            Logger.e(TAG, "requestRedirectionSupportList() >>> exception", it)
        }
    }
