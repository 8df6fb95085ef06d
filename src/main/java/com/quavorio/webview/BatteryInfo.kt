package com.quavorio.webview

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable with defaults, so keys missing from the JSON stay null.
 */
data class BatteryInfo(
    @SerializedName("isCharge")
    val isCharge: Boolean? = null,
    @SerializedName("acCable")
    val acCable: Boolean? = null,
    @SerializedName("value")
    val value: Int? = null,
    @SerializedName("lowBatteryValue")
    val lowBatteryValue: Int? = null
) {
    /**
     * Leaves out lowBatteryValue.
     */
    override fun toString(): String {
        return "isCharge[$isCharge] acCable[$acCable] value[$value]"
    }
}
