/*
 * Fetches the multichannel combination config from configUrl on the IO dispatcher and stores it on
 * the receiver. Exceptions thrown inside the block are logged, not rethrown, so the caller always
 * returns normally.
 */
package com.ralteto.one.configuration.impl

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.quavorio.log.Logger
import com.ralteto.one.configuration.model.MultichannelCombinationConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ConfigurationImpl.doRequestMultichannelCombination(context: Context, configUrl: String): Unit =
    withContext(Dispatchers.IO) {
        runCatching {
            val listType = object : TypeToken<MultichannelCombinationConfig>() {}.type
            val config: MultichannelCombinationConfig? =  Tools.fetchConfigFromRemote(context, configUrl, listType, GSON)
            // A null result leaves the previously cached config untouched, so the log below may
            // print an older value or null.
            config?.let {
                multichannelCombinationConfig = it
            }
            Logger.d(TAG, "multichannelCombinationConfig $multichannelCombinationConfig")
        }.onFailure {
            Logger.e(TAG, "doRequestMultichannelCombination() >>> exception", it)
        }
    }
