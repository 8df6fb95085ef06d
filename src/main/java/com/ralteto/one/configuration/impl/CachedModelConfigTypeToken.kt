/*
 * Gson type token that captures ModelConfig as a reflective type.
 */
package com.ralteto.one.configuration.impl

import com.google.gson.reflect.TypeToken
import com.ralteto.one.configuration.model.ModelConfig

class CachedModelConfigTypeToken : TypeToken<ModelConfig>()
