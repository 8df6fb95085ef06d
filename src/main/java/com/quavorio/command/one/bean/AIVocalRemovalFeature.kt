/*
 * Reads the Gson-mapped "support" string as a Boolean feature flag.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AIVocalRemovalFeature(
    @SerializedName("support") val support: String? = null,
) : Serializable {
    /**
     * Only "true" counts, in any letter case; null gives false.
     */
    val isSupport: Boolean
        get() = "true".equals(support, true)
}
