/*
 * Holds the error code and access-point list that Gson parses from an AP-list reply, with value
 * equality over both fields.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class APListResponse(
    @SerializedName("error_code")
    val errorCode: Int? = null,
    @SerializedName("ap_list")
    val apList: List<APItem>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is APListResponse) return false

        if (errorCode != other.errorCode) return false
        // List equality goes through APItem.equals element by element. Two lists whose
        // same-position items share an ssid, ignoring case, are equal even when their rssi or
        // signal values differ.
        if (apList != other.apList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = errorCode ?: 0
        result = 31 * result + (apList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "APListResponse(errorCode=$errorCode, apList=$apList)"
    }
}
