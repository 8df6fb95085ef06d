package com.ralteto.one.configuration.impl

import android.content.Context

/**
 * Key-value store of the configuration module, in the same preferences as its remote config state.
 */
object ConfigurationStore {

    fun putString(context: Context, key: String, value: String) {
        Utils.putSpString(context, key, value)
    }

    fun getString(context: Context, key: String, default: String): String? = Utils.getSpString(context, key, default)

    fun save(context: Context, key: String, content: String) = putString(context, key, content)

    fun load(context: Context, key: String, default: String): String? = getString(context, key, default)
}
