/*
 * Gson maps a reply whose error code arrives as a string, along with QSymphony info.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class GetQSymphonyInfoResponse(
    @SerializedName("error_code")
    val errorCode: String? = null,
    @SerializedName("qsymphony_info")
    val qSymphonyInfo: QSymphonyInfo? = null
) {
    fun success(): Boolean {
        // A null or non-numeric code counts as failure, because runCatching turns the exception
        // from toInt into false.
        return runCatching {
            errorCode != null && errorCode.toInt() == 0
        }.getOrDefault(false)
    }
}
