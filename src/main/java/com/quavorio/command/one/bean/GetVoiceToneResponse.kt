/*
 * Gson-mapped voice tone reply whose status is an integer. getEnable() compares status with
 * EnumVoiceToneStatus.ENABLE.value, and success() requires an error_code of 0.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class GetVoiceToneResponse(
    @SerializedName("error_code")
    val errorCode: Int? = null,
    @SerializedName("status")
    val status: Int? = null
) {
    fun success(): Boolean = errorCode != null && errorCode == 0

    fun getEnable(): Boolean = (EnumVoiceToneStatus.ENABLE.value == status)
}
