/*
 * Holds a mutable, serializable support string, and isSupport reads it as a boolean.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AuraCastSqMode(
    @SerializedName("support")
    var support: String? = null
):Serializable{
    /**
     * The check is case-sensitive, unlike AudioSourceSwitch, so "True" gives false. Because
     * support is a var, changing it changes the hashCode of an instance already stored in a hash
     * set.
     */
    val isSupport: Boolean
        get() = (support == "true")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuraCastSqMode) return false

        if (support != other.support) return false

        return true
    }

    override fun hashCode(): Int {
        return support?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AuraCastSqMode(support=$support)"
    }
}
