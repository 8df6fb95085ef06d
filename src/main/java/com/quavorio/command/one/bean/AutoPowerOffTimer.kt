/*
 * Holds a mutable, serializable support string, and isSupport reads it as a boolean.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AutoPowerOffTimer(
    @SerializedName("support")
    var support: String? = null
) : Serializable {
    /**
     * The check is an exact, case-sensitive match, so "TRUE" or null gives false. Since support is
     * a var, equality and hashCode follow its current value.
     */
    val isSupport: Boolean
        get() = (support == "true")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutoPowerOffTimer) return false

        if (support != other.support) return false

        return true
    }

    override fun hashCode(): Int {
        return support?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AutoPowerOffTimer(support=$support)"
    }
}
