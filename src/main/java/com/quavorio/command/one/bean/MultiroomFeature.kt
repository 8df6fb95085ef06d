/*
 * Carries a text support flag; isSupport gives true only for "true" ignoring case, false when null
 * or anything else.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MultiroomFeature(
    @SerializedName("support")
    val support: String? = null
) : Serializable {
    fun isSupport(): Boolean = "true".equals(support, true)
}
