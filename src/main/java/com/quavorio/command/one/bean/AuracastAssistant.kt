/*
 * Reads the Gson-mapped "support" string as an Auracast Assistant feature flag.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AuracastAssistant(
    @SerializedName("support") val support: String? = null
): Serializable {
    /**
     * Only "true" in any letter case yields true; null yields false.
     */
    val isSupport: Boolean
        get() = "true".equals(support, true)
}
