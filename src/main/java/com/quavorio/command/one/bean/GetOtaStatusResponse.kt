/*
 * Gson-mapped OTA progress reply pairing a numeric error code with a nullable OtaStatus object.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class GetOtaStatusResponse(
    @SerializedName("error_code")
    val errorCode: Int? = null,
    @SerializedName("ota_status")
    val otaStatus: OtaStatus? = null
) {
    override fun toString(): String {
        return "GetOtaStatusResponse(errorCode=$errorCode, otaStatus=$otaStatus)"
    }
}
