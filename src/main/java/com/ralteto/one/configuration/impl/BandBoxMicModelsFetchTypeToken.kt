/*
 * Gson type token used when fetching BandBoxMicModels from the remote config.
 */
package com.ralteto.one.configuration.impl

import com.google.gson.reflect.TypeToken
import com.ralteto.one.configuration.model.BandBoxMicModels

internal class BandBoxMicModelsFetchTypeToken : TypeToken<BandBoxMicModels>()
