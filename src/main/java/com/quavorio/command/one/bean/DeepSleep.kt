/*
 * Gson-mapped support flag, stored as text.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DeepSleep(
    @SerializedName("support")
    val support: String? = null,
) : Serializable {
    fun isSupport(): Boolean {
        // Only "true", any case, counts; null gives false.
        return "true".equals(support, ignoreCase = true)
    }
}
