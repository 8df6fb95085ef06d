/*
 * Wraps a parsed reply made of an error code and one EQSetting; eqSetting can be reassigned after
 * parsing.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class EQResponse(
    @field:SerializedName("error_code")
    val errorCode: String? = null,
    @field:SerializedName("eq_setting")
    var eqSetting: EQSetting? = null
) {
    /**
     * True only when errorCode is exactly the string "0"; a null or any other code gives false.
     */
    fun success(): Boolean {
        return "0" == errorCode
    }

    override fun toString(): String {
        return "EQResponse(errorCode=$errorCode, eqSetting=$eqSetting)"
    }
}
