/*
 * Holds a status report of raw nullable type, status and progress integers, read from JSON by
 * Gson.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import com.quavorio.command.one.bean.EnumOtaStatus.Companion.fromValue

data class OtaStatus(
    @SerializedName("type") val type: Int? = null,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("progress") val progress: Int? = null,
) {

    /**
     * A null status is passed to fromValue as is.
     */
    fun getEnumStatus() = status.fromValue()

    override fun toString(): String {
        return "type[$type] status[$status] progress[$progress]"
    }
}
