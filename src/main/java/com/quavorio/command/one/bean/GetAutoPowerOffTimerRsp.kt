/*
 * Gson target for an auto power-off timer reply; both fields stay null when the JSON omits them.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class GetAutoPowerOffTimerRsp(
        @SerializedName("error_code") val errorCode: Int? = null,
        @SerializedName("timer") val timer: Int? = null
)
