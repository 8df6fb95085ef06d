/*
 * Gson type token used to parse the remote ModelConfig JSON.
 */
package com.ralteto.one.configuration.impl

import com.google.gson.reflect.TypeToken
import com.ralteto.one.configuration.model.ModelConfig

internal class ModelConfigTypeToken : TypeToken<ModelConfig>()
