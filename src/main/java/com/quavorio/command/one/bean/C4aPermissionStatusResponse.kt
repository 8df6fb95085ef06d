/*
 * Gson bean for a C4a permission reply with numeric error and status codes.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class C4aPermissionStatusResponse(

    @SerializedName("error_code")
    val errorCode: Int? = null,

    @SerializedName("status")
    val status: Int? = null
) {
    public fun success() = errorCode != null && errorCode == 0

    /**
     * True only when status equals the ON constant's value; a null status gives false.
     */
    public fun getEnable() = EnumC4aPermissionStatus.ON.value.let { it == status }

    override fun toString() = ("errorCode[" + errorCode+ "] status[" + status  + "]")
}
