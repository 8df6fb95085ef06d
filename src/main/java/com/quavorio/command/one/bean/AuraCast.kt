/*
 * Holds a support string and a list of type strings from JSON, with value equality over both
 * fields.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class AuraCast(
    @SerializedName("support")
    val support: String? = null,
    @SerializedName("type")
    val type: List<String>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuraCast) return false

        if (support != other.support) return false
        // Lists compare by position, so ["a","b"] and ["b","a"] are unequal. A null list equals
        // only another null.
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = support?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AuraCast(support=$support, type=$type)"
    }

}
