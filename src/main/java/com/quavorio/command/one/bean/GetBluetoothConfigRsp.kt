/*
 * Holds a Bluetooth config reply from Gson and turns its "automatic" text into an enum on request.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class GetBluetoothConfigRsp(@SerializedName("error_code") val errorCode: Int? = null,
                                 @SerializedName("automatic") val automatic: String? = null) {

    /**
     * Passes automatic, which may be null, unchanged to EnumBluetoothConfig.fromValue.
     */
    fun getEnum(): EnumBluetoothConfig? {
        return EnumBluetoothConfig.fromValue(automatic)
    }

}
