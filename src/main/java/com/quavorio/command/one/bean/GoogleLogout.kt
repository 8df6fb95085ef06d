/*
 * Serializable reply that states whether logout is supported, sent as a string.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GoogleLogout(
    @SerializedName("support")
    val support: String? = null
) : Serializable {
    /**
     * The comparison ignores case, so "TRUE" gives true, while null or any other text gives false.
     */
    fun isSupport(): Boolean = "true".equals(support, true)
}
