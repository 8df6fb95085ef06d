/*
 * Gson target for a feedback tone reply that exposes its status as an enum.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class GetFeedbackToneRsp(
        @SerializedName("error_code") val errorCode: Int? = null,
        @SerializedName("status") val status: String? = null
) {
    /**
     * There is no backing field, so it calls EnumFeedbackToneConfig.fromValue(status) again on
     * every read.
     */
    val enum
        get() = EnumFeedbackToneConfig.fromValue(status)
}
