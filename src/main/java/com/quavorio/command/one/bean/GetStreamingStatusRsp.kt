/*
 * Gson-mapped streaming status reply. It has no success check, so callers must read errorCode
 * themselves.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class GetStreamingStatusRsp(
    @SerializedName("error_code")
    val errorCode: Int? = null,
    @SerializedName("status")
    val status: StreamingStatus? = null
)
