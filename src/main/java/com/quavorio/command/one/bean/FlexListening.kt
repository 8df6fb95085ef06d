/*
 * Holds one support flag; isSupport accepts "true" in any letter case, and null or other text
 * gives false.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FlexListening(
    @SerializedName("support")
    val support: String? = null
) : Serializable {
    fun isSupport(): Boolean =  support.equals("true", true)
}
