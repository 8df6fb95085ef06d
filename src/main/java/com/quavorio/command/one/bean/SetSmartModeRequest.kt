/*
 * Gson-mapped smart mode request: a string status plus two nullable integer mode fields, all
 * defaulting to null.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class SetSmartModeRequest(
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("auto_mode_switch")
    var autoModeSwitch: Int? = null,
    @SerializedName("manual_mode")
    var manualMode: Int? = null
)
