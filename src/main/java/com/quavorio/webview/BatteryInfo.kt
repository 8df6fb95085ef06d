/*
 * Maps a battery status JSON object onto fields through Gson SerializedName keys; each field is
 * nullable and defaults to null.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

data class BatteryInfo(
    @SerializedName("isCharge")
    val isCharging: Boolean? = null,
    @SerializedName("acCable")
    val isAcOnly: Boolean? = null,
    @SerializedName("value")
    val batteryLv: Int? = null,
    @SerializedName("lowBatteryValue")
    val lowBatteryValue: Int? = null
) {
    /**
     * Prints the JSON key names and leaves out lowBatteryValue.
     */
    override fun toString(): String {
        return "isCharge[$isCharging] acCable[$isAcOnly] value[$batteryLv]"
    }
}
