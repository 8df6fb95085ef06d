/*
 * Gson type token carrying the generic type AppSupportedModels for deserialization.
 */
package com.ralteto.one.configuration.impl

import com.google.gson.reflect.TypeToken
import com.ralteto.one.configuration.model.AppSupportedModels

class AppSupportedModelsTypeToken : TypeToken<AppSupportedModels>() {
}
