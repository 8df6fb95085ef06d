/*
 * Gson bean for a battery status reply: the capacity and an AC/DC mode code, which the helpers
 * turn into a level and an OTA go-ahead.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import com.quavorio.discover.util.Tools
import java.io.Serializable

data class BatteryStatusResponse(
    @SerializedName("error_code")
    val errorCode: Int? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("battery_capacity")
    val batteryCapacity: Float? = null,
    @SerializedName("dc_ac_mode")
    val dcAcMode: Int? = null
) : Serializable {

    /**
     * The mode matches when dcAcMode equals that enum constant's ordinal; a null mode never
     * matches.
     */
    public fun isACMode() =
        EnumBatteryMode.AC.ordinal == dcAcMode?.let { it } ?: false

    public fun isDCMode() =
        EnumBatteryMode.DC.ordinal == dcAcMode?.let { it } ?: false

    /**
     * AC mode always allows OTA; on DC a level of 30 blocks it and 31 allows it.
     */
    public fun isOtaAvailable() = isACMode() || getBatteryLevel() > 30

    /**
     * A missing capacity counts as level 0, which blocks OTA on DC.
     */
    public fun getBatteryLevel() = batteryCapacity?.let { Tools.roundPercentage(it) } ?: 0

    override fun toString() = ("cap[" + batteryCapacity+ "] ac/dc[" + dcAcMode  + "]")

    companion object{
        private const val serialVersionUID = 7094258044050891612L;
    }
}
