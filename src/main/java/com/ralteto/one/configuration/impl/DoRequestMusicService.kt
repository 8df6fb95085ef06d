/*
 * Fetches the music service config from configUrl on the IO dispatcher and caches it in
 * musicServiceConfig. Errors in the block are only logged, so the caller returns normally.
 */
package com.ralteto.one.configuration.impl

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.quavorio.log.Logger
import com.ralteto.one.configuration.model.MusicServiceConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ConfigurationImpl.doRequestMusicService(context: Context, configUrl: String): Unit =
    withContext(Dispatchers.IO) {
        runCatching {
            val listType = object : TypeToken<MusicServiceConfig>() {}.type
            val config: MusicServiceConfig? = Tools.fetchConfigFromRemote(context, configUrl, listType, GSON)
            // Only a non-null result is assigned, so a null result keeps the old config.
            config?.let {
                musicServiceConfig = it
            }
            Logger.d(TAG, "MusicServiceConfig $musicServiceConfig")
        }.onFailure {
            Logger.e(TAG,"requestMusicService() >>> exception", it)
        }
    }
