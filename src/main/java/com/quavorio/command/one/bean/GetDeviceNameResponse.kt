/*
 * Gson target for a device name reply, where the error code and the editable flag both arrive as
 * text.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class GetDeviceNameResponse(
    @SerializedName("error_code") val errorCode: String? = null,
    @SerializedName("device_name") val deviceName: String? = null,
    @SerializedName("name_editable") val nameEditable: String? = null
) {
    /**
     * Only the exact text "0" counts as success.
     */
    fun success() = "0" == errorCode
    /**
     * Only the lowercase "true" counts as editable, and null gives false.
     */
    fun editable() = "true" == nameEditable
}
