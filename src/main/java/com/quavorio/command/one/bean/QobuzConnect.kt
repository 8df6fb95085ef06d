/*
 * Serializable Gson-mapped support flag; isSupport matches "true" without case and returns false
 * for null.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class QobuzConnect(
    @SerializedName("support")
    val support: String? = null
) : Serializable {
    fun isSupport() : Boolean {
        return support.equals("true", true)
    }
}
