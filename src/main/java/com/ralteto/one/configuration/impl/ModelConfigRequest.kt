/*
 * Fetches the model config at configUrl and caches it in ConfigurationImpl.modelConfigMap, keyed
 * by that URL, so each URL holds its own entry. Exceptions are logged, not thrown.
 */
package com.ralteto.one.configuration.impl

import android.content.Context
import com.quavorio.log.Logger
import com.ralteto.one.configuration.model.ModelConfig

internal class ModelConfigRequest(
    private val context: Context,
    private val configUrl: String
) {
    suspend operator fun invoke() {
        runCatching {
            Tools.fetchConfigFromRemote<ModelConfig>(
                context, configUrl, ModelConfigTypeToken().type,
                ConfigurationImpl.GSON
            )?.let {
                // A null result keeps any earlier entry for this URL.
                ConfigurationImpl.modelConfigMap[configUrl] = it
            }
            Logger.d(
                "ConfigurationImpl",
                "$configUrl modelConfig ${ConfigurationImpl.modelConfigMap[configUrl]}"
            )
        }.onFailure {
            Logger.e("ConfigurationImpl", "doRequestModelConfig() >>> exception", it)
        }
    }
}
