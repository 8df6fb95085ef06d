/*
 * Gson-mapped, Serializable flag telling whether soundscape is supported, with a bracketed text
 * form.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SoundScape(
        @SerializedName("support")
        val support: String? = null
) : Serializable {
    /**
     * True only for "true" in any letter case; null or other text gives false.
     */
    val isSupport: Boolean
        get() = "true".equals(support, true)

    override fun toString(): String {
        // A null support prints as support[null].
        return StringBuilder("support[").apply {
            append(support).append("]")
        }.toString()
    }
}
