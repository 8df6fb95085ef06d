/*
 * Loads the multichannel placement config from configUrl on the IO dispatcher into the receiver's
 * multichannelPlacementConfig field. Any exception from the block is logged rather than rethrown.
 */
package com.ralteto.one.configuration.impl

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.quavorio.log.Logger
import com.ralteto.one.configuration.model.MultichannelPlacementConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ConfigurationImpl.doRequestMultichannelPlacement(context: Context, configUrl: String): Unit =
    withContext(Dispatchers.IO) {
        runCatching {
            // The anonymous TypeToken subclass keeps the full target type at runtime so Gson can
            // deserialize into it.
            val listType = object : TypeToken<MultichannelPlacementConfig>() {}.type
            val c: MultichannelPlacementConfig? = Tools.fetchConfigFromRemote(context, configUrl, listType, GSON)
            c?.let {
                multichannelPlacementConfig = it
            }
            Logger.d(TAG, "multichannelPlacementConfig $multichannelPlacementConfig")
        }.onFailure {
            Logger.e(TAG, "doRequestMultichannelPlacement() >>> exception", it)
        }
    }
