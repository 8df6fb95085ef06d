/*
 * Gson target for a device info reply, with a success check and a two-line debug string.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class GetDeviceInfoResponse(
    @SerializedName("error_code") val errorCode: Int? = null,
    @SerializedName("device_info") val deviceInfo: DeviceInfo? = null
) {
    /**
     * A missing error_code counts as failure.
     */
    fun success(): Boolean {
        return errorCode != null && errorCode == 0
    }

    /**
     * Replaces the data-class form; for example, it gives "errorCode[0]\ndeviceInfo[...]\n", and a
     * null field prints as "null".
     */
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("errorCode[").append(errorCode).append("]\n")
        builder.append("deviceInfo[").append(deviceInfo).append("]\n")
        return builder.toString()
    }
}
