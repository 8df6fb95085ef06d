/*
 * Gson-mapped capability flag that reports support only when the field holds exactly lowercase
 * "true".
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TidalConnect(
    @SerializedName("support")
    var support: String? = null
): Serializable {

    fun isSupport(): Boolean {
        return support == "true"
    }
}
