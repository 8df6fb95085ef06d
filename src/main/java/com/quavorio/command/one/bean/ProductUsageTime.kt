/*
 * Serializable Gson-mapped holder for a textual support flag.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProductUsageTime(
    @SerializedName("support")
    val support: String? = null
) : Serializable {
    fun isSupport(): Boolean {
        // Ignores case; a null support value or any text other than "true" gives false.
        return support.equals("true", true)
    }
}
