/*
 * Runs a remote fetch on the IO dispatcher and files the deserialized list in presetEqConfigMap
 * under its source URL, so each URL holds its own preset list.
 */
package com.ralteto.one.configuration.impl

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.quavorio.log.Logger
import com.ralteto.one.configuration.model.PresetEQDataConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.LinkedList

/**
 * Fetches the preset EQ list for [configUrl] and caches it; exceptions reach the caller.
 */
internal suspend fun ConfigurationImpl.doRequestPresetEQDataConfig(context: Context, configUrl: String): Unit =
    withContext(Dispatchers.IO) {
        // The TypeToken subclass preserves the LinkedList element type, which Gson needs to build
        // PresetEQDataConfig items instead of generic maps.
        val listType = object : TypeToken<LinkedList<PresetEQDataConfig>>() {}.type

        val eqDataConfigs: LinkedList<PresetEQDataConfig>? = Tools.fetchConfigFromRemote(context, configUrl, listType, GSON)
        eqDataConfigs?.let {
            presetEqConfigMap[configUrl] = it
        }
        Logger.d(TAG, "EQ config $configUrl: ${presetEqConfigMap[configUrl]}")
    }
