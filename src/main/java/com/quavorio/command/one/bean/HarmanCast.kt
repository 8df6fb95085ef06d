/*
 * Gson-mapped capability with a string support flag and a list of supported type names.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class HarmanCast(
    @SerializedName("support") val support: String? = null,
    @SerializedName("type") val type: ArrayList<String>? = arrayListOf(),
) : Serializable {
    fun isSupport(): Boolean {
        return "true".equals(support, ignoreCase = true)
    }

    fun isSupportMultichannel(): Boolean {
        // Needs both the support flag and an exact "multichannel" entry; a null list gives false.
        return isSupport() && type?.contains("multichannel") == true
    }
}
