/*
 * Serializable Gson-mapped holder for a textual support flag.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProjectionLight(
    @SerializedName("support")
    val support: String? = null
) : Serializable {
    fun isSupport(): Boolean {
        // Only "true", in any letter case, gives true; null gives false.
        return support.equals("true", true)
    }
}
