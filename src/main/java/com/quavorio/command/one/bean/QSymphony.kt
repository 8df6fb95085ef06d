/*
 * Gson-mapped support flag, true only for "true" in any case and false for null.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class QSymphony(
    @SerializedName("support")
    val support: String? = null
) {
    fun isSupport() : Boolean {
        return support.equals("true", true)
    }
}
