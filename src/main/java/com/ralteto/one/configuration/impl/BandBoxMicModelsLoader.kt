/*
 * Fetches the BandBoxMicModels config from configUrl and stores a non-null result in
 * ConfigurationImpl.bandBoxMicModels. A null result keeps the old value, and any exception from
 * the fetch reaches the caller.
 */
package com.ralteto.one.configuration.impl

import android.content.Context
import com.ralteto.one.configuration.model.BandBoxMicModels

internal class BandBoxMicModelsLoader(
    private val context: Context,
    private val configUrl: String
) {
    suspend operator fun invoke() {
        Tools.fetchConfigFromRemote<BandBoxMicModels>(
            context,
            configUrl,
            BandBoxMicModelsFetchTypeToken().type,
            ConfigurationImpl.GSON
        )?.let {
            ConfigurationImpl.bandBoxMicModels = it
        }
    }
}
