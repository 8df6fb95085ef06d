/*
 * Gson-mapped volume setting that pairs a status string with a level; enabled() reads the status
 * without regard to case.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class SmartBtnConfigVolume(
    @SerializedName("volume_status")
    var volumeStatus: String? = null,
    @SerializedName("volume_level")
    var volumeLevel: Int? = null
){
    /**
     * True for "enabled" in any letter case, such as "Enabled"; null or any other text gives
     * false.
     */
    fun enabled(): Boolean = Status.ENABLED.equals(volumeStatus,true)

    override fun toString(): String {
        return "volumeStatus[${volumeStatus}] volumeLevel[${volumeLevel}]"
    }
}
