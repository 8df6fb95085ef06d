/*
 * Describes one parsed eq_setting with its nested EQPayload; eqStatus is its only mutable field.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class EQSetting(
    @field:SerializedName("eq_name")
    val eqName: String? = null,
    @field:SerializedName("eq_id")
    val eqID: String? = null,
    @field:SerializedName("eq_status")
    var eqStatus: String? = null,
    @field:SerializedName("band")
    val band: Int? = null,
    @field:SerializedName("eq_payload")
    val eqPayload: EQPayload? = null
) {
    /**
     * Overwrites eqStatus with "on" on this instance, so equals and hashCode change with it.
     */
    fun on() {
        eqStatus = "on"
    }

    override fun toString(): String {
        return "EQSetting(eqName=$eqName, eqID=$eqID, eqStatus=$eqStatus, band=$band, eqPayload=$eqPayload)"
    }
}
