/*
 * Reads the Gson-mapped, mutable "support" string as a Boolean feature flag.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AlexaPlusFeature(
    @SerializedName("support") var support: String? = null,
) : Serializable {
    /**
     * Case-insensitive match on "true"; null or other text gives false.
     */
    fun isSupport(): Boolean {
        return "true".equals(support, true)
    }
}
