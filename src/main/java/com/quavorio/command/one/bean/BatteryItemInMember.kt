/*
 * Describes one member device's battery entry: identifier, category, label, level and charging
 * state.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * None of these fields has a default, so each is expected in the JSON.
 */
data class BatteryItemInMember(
    @SerializedName("identifier") val identifier: String,
    @SerializedName("category") val category: Int,
    @SerializedName("label") val label: String,
    @SerializedName("battery_level") val batteryLevel: Int,
    @SerializedName("charging") val charging: Boolean,
) : Serializable
