/*
 * Gson-mapped capability flag whose support check ignores case, so "TRUE" counts and null does
 * not.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TopPanelLock(
    @SerializedName("support")
    val support: String? = null
) : Serializable {
    fun isSupport(): Boolean {
        return "true".equals(support, ignoreCase = true)
    }
}
