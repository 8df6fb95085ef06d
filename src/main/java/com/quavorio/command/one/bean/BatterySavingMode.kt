/*
 * Holds a Gson-parsed support string; isSupport is true only for "true" in any letter case, false
 * for null.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BatterySavingMode(
    @SerializedName("support")
    var support: String? = null
) : Serializable{
    fun isSupport() = "true".equals(support, true)
}
