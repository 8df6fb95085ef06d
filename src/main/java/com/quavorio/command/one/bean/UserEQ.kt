/*
 * Gson-mapped equalizer capability whose support, band and preset support arrive as strings, and
 * only preset support becomes a boolean.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserEQ(
    @SerializedName("support")
    val support: String? = null,

    @SerializedName("band")
    val band: String? = null,

    @SerializedName("preset_support")
    val presetSupport: String? = null
) : Serializable {

    fun isPresetSupport(): Boolean {
        return "true" == presetSupport
    }
}
