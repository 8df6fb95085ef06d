/*
 * Wraps the JSON "support" flag, kept as a string.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SelfTuningCalibration( @SerializedName("support") val support: String? = null) :
    Serializable {
    /**
     * Matching ignores letter case, and null or any other text yields false.
     */
    fun isSupport(): Boolean = "true".equals(support, ignoreCase = true)
}
