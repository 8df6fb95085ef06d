/*
 * Reads and writes ints and strings in one private preferences file for the legal module.
 */
package com.quavorio.legallib.utils

import android.content.Context

/**
 * The preferences of the legal module.
 */
object SharePreferenceHelper {

    /**
     * Renaming this file orphans every value stored so far, such as the accepted legal version.
     */
    private const val NAME = "legal_lib_preferences"

    private fun Context.sp() = getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun getInt(context: Context, key: String, default: Int): Int = context.sp().getInt(key, default)

    fun setInt(context: Context, key: String, value: Int) {
        // apply writes to disk in the background, and the new value can be read at once in this
        // process.
        context.sp().edit().putInt(key, value).apply()
    }

    fun getString(context: Context, key: String, default: String?): String? = context.sp().getString(key, default)

    fun setString(context: Context, key: String, value: String?) {
        // A null value removes the key, so a later getString returns the default.
        context.sp().edit().putString(key, value).apply()
    }
}
