/*
 * Reads the textual support flag; only "true", in any letter case, counts, and null gives false.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PersonalListeningMode(
    @SerializedName("support") val support: String? = null,
): Serializable {

    fun isSupport(): Boolean {
        return "true".equals(support, true)
    }
}
