/*
 * Gson-mapped, Serializable flag telling whether smart sound mode is supported.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SmartSoundMode(
        @SerializedName("support")
        val support: String? = null
) : Serializable {
    /**
     * True only when support is "true" in any letter case; null gives false.
     */
    val isSupport: Boolean
        get() = "true".equals(support, true)
}
