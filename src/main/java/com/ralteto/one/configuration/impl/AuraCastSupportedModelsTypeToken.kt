/*
 * Gson type token so the remote fetch can parse JSON into AuraCastSupportedModels.
 */
package com.ralteto.one.configuration.impl

import com.google.gson.reflect.TypeToken
import com.ralteto.one.configuration.model.AuraCastSupportedModels

internal class AuraCastSupportedModelsTypeToken : TypeToken<AuraCastSupportedModels>()
