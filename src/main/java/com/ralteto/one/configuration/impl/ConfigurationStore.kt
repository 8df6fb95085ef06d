package com.ralteto.one.configuration.impl

import android.content.Context
import com.ralteto.one.configuration.impl.Utils.getSpString
import com.ralteto.one.configuration.impl.Utils.putSpString

/**
 * Key-value store of the configuration module, in the same preferences as its remote config state.
 */
object ConfigurationStore {

    fun putString(context: Context, key: String, value: String) {
        context.putSpString(key, value)
    }

    fun getString(context: Context, key: String, default: String): String? = context.getSpString(key, default)

    fun save(context: Context, key: String, content: String) = putString(context, key, content)

    fun load(context: Context, key: String, default: String): String? = getString(context, key, default)
}
