/*
 * Serializable Gson-mapped holder for a textual support flag.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PureVoice(
    @SerializedName("support")
    val support: String? = null
) : Serializable {
    fun isSupport(): Boolean {
        // Compares without case, so "TRUE" passes while null or "1" fails.
        return support.equals("true", true)
    }
}
