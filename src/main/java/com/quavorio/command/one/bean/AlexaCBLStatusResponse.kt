/*
 * Holds a state code and message parsed by Gson. logged turns the numeric state into a boolean by
 * comparing it with two EnumCBLStatus values.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class AlexaCBLStatusResponse(
    @SerializedName("state")
    val state: Int? = null,
    @SerializedName("msg")
    val msg: String? = null
) {
    /**
     * This is true only when state equals the value of REQUESTING_TOKEN or REFRESHING_TOKEN. A
     * null state gives false before the enum comparison runs, and any other code also gives false.
     */
    val logged: Boolean
        get() = state != null && (EnumCBLStatus.REQUESTING_TOKEN.value == state || EnumCBLStatus.REFRESHING_TOKEN.value == state)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlexaCBLStatusResponse) return false

        if (state != other.state) return false
        if (msg != other.msg) return false

        return true
    }

    override fun hashCode(): Int {
        var result = state ?: 0
        result = 31 * result + (msg?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AlexaCBLStatusResponse(state=$state, msg=$msg)"
    }
}
