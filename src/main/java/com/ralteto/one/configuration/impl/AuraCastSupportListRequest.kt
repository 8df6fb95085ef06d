/*
 * Fetches the Auracast supported-model list from configUrl, parses it with ConfigurationImpl.GSON
 * and stores it in the shared ConfigurationImpl.crossAuraCastSupportModels field. Any exception
 * thrown inside is logged, not passed to the caller.
 */
package com.ralteto.one.configuration.impl

import android.content.Context
import com.quavorio.log.Logger
import com.ralteto.one.configuration.model.AuraCastSupportedModels

internal class AuraCastSupportListRequest(
    private val context: Context,
    private val configUrl: String
) {
    suspend operator fun invoke() {
        runCatching {
            Tools.fetchConfigFromRemote<AuraCastSupportedModels>(
                context, configUrl, AuraCastSupportedModelsTypeToken().type,
                ConfigurationImpl.GSON
            )?.let {
                // A null fetch result keeps the previous value, so the log below then prints the
                // older list.
                ConfigurationImpl.crossAuraCastSupportModels = it
            }
            Logger.d(
                "ConfigurationImpl",
                "AuraCastSupportMap ${ConfigurationImpl.crossAuraCastSupportModels}"
            )
        }.onFailure {
            Logger.e("ConfigurationImpl", "requestAuraCastSupportList() >>> exception", it)
        }
    }
}
