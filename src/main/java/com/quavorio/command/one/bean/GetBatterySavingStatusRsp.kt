/*
 * Holds a battery-saving status reply parsed by Gson and turns its status text into an enum on
 * request.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class GetBatterySavingStatusRsp(@SerializedName("error_code") val errorCode: Int? = null,
                                     @SerializedName("status") val status: String? = null) {

    /**
     * Passes status, which may be null, unchanged to EnumBatterySavingStatus.fromValue.
     */
    fun getEnum(): EnumBatterySavingStatus? {
        return EnumBatterySavingStatus.fromValue(status)
    }
}
