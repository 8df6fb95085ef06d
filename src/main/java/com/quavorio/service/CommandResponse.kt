/*
 * Gson model of a device command reply, holding an error code and an optional nested Result.
 */
package com.quavorio.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CommandResponse {
    @SerializedName("error_code")
    @Expose
    val errorCode: String? = null

    @SerializedName("result")
    @Expose
    val result: Result? = null
}
