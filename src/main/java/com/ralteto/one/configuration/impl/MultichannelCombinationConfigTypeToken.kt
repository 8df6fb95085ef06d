/*
 * Gson type token that describes MultichannelCombinationConfig so Gson can parse JSON into it.
 */
package com.ralteto.one.configuration.impl

import com.google.gson.reflect.TypeToken
import com.ralteto.one.configuration.model.MultichannelCombinationConfig

internal class MultichannelCombinationConfigTypeToken : TypeToken<MultichannelCombinationConfig>()
