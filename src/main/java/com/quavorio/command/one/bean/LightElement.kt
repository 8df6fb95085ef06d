/*
 * Gson-mapped support flag; isSupport matches "true" ignoring case, so null or other text gives
 * false.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LightElement(
    @SerializedName("support") val support: String? = null
) : Serializable {
    fun isSupport(): Boolean {
        return "true".equals(support, ignoreCase = true)
    }
}
