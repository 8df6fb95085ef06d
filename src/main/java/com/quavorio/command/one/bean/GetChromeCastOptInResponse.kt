/*
 * Gson target for a ChromeCast opt-in reply, with helpers that read the result code and the opt-in
 * flag.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class GetChromeCastOptInResponse(
        @SerializedName("error_code") val errorCode: Int? = null,
        @SerializedName("opt_in") val optIn: String? = null
) {
    /**
     * A missing error_code counts as failure, and only 0 counts as success.
     */
    fun success() = errorCode != null && errorCode == 0
    /**
     * Putting ON's value on the left keeps a null optIn a plain false.
     */
    fun isEnable() = ChromeCastOpt.ON.value == optIn
}
