/*
 * Gson type token that describes the BandBoxMicModels type for parsing.
 */
package com.ralteto.one.configuration.impl

import com.google.gson.reflect.TypeToken
import com.ralteto.one.configuration.model.BandBoxMicModels

internal class BandBoxMicModelsTypeToken : TypeToken<BandBoxMicModels>()
