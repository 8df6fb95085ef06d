/*
 * Gson-mapped reply carrying an error code and a status string.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class StatusResp(
        @SerializedName("error_code")
        val errorCode: String? = null,
        @SerializedName("status")
        val status: String? = null
) {
    /**
     * Success only when errorCode is exactly "0"; null fails.
     */
    fun success(): Boolean = "0" == errorCode

    /**
     * Case-sensitive match on "on", so "ON" or null gives false.
     */
    val isOn
        get() = statusOn == status

}
