/*
 * Gson bean for a BLE key reply; unlike the other beans here, its error_code is read as a string.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class BleGetEncryptionKeyResponse(

    @SerializedName("error_code")
    val errorCode: String? = null,
    @SerializedName("key")
    val key: String? = null
) {
    override fun toString(): String {
        return "BleGetEncryptionKeyResponse(errorCode=$errorCode, key=$key)"
    }
}
