/*
 * Maps the atmos section, with status defaulting to "off" and the level to 0.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class SmartBtnConfigAtmos(
    @SerializedName("status")
    var status: String = "off",
    @SerializedName("atmos_level")
    var atmosLevel: Int = 0
) {

    /**
     * Matches "on" ignoring case, so "ON" counts while null or any other status means off.
     */
    fun on() = "on".equals(status, true)

    override fun toString(): String {
        return "status[$status] atmosLevel[$atmosLevel]"
    }
}
