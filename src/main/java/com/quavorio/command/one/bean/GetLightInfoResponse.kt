/*
 * Light-info reply whose error code arrives as a string, so success is decided by comparing it
 * with the string "0".
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class GetLightInfoResponse(
    @SerializedName("error_code")
    val errorCode: String? = null,
    @SerializedName("light_info")
    val lightInfo: LightInfo? = null
) {

    /**
     * Null or any non-"0" code, including a numeric-looking "00", counts as failure.
     */
    fun success(): Boolean {
        return "0" == errorCode
    }

    override fun toString(): String {
        return "GetLightInfoResponse(errorCode=$errorCode, lightInfo=$lightInfo)"
    }
}
