/*
 * Wraps a serializable "support" flag read as a string, and isSupport turns that string into a
 * boolean.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AudioSourceSwitch(
    @SerializedName("support")
    val support: String? = null
):Serializable {
    /**
     * The match is case-insensitive, so "true" and "TRUE" both give true. A null or any other
     * string gives false.
     */
    val isSupport: Boolean
        get() = "true".equals(support, true)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioSourceSwitch) return false

        if (support != other.support) return false

        return true
    }

    override fun hashCode(): Int {
        return support?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AudioSourceSwitch(support=$support)"
    }
}
