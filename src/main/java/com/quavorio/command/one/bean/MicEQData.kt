/*
 * Holds Gson-mapped mic EQ state: the supported MicEQ entries, the active id and an enable flag,
 * each null until set.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MicEQData(
    @SerializedName("support_list")
    var supportList: List<MicEQ>? = null,
    @SerializedName("active_id")
    var activeId: Int? = null,
    @SerializedName("enable")
    var enable: Boolean? = null,
) : Serializable
