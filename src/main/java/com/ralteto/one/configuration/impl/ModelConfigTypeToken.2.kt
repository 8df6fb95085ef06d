/*
 * Gson type token giving ModelConfig's reflective type to deserialization calls.
 */
package com.ralteto.one.configuration.impl

import com.google.gson.reflect.TypeToken
import com.ralteto.one.configuration.model.ModelConfig

class ModelConfigTypeToken : TypeToken<ModelConfig>()
