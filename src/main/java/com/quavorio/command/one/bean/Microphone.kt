/*
 * Holds one microphone's state as Gson reads it from snake_case JSON keys; every field is nullable
 * and defaults to null, so a key absent from the input stays null.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data class equality and hashing compare all eight fields, and Serializable allows Java
 * serialization of instances.
 */
data class Microphone(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("serial_number")
    var serialNumber: String? = null,

    @SerializedName("color_id")
    var colorId: Int? = null,

    @SerializedName("hw_version")
    var hwVersion: String? = null,

    @SerializedName("battery_level")
    var batteryLevel: Int? = null,

    @SerializedName("volume_level")
    var volumeLevel: Int? = null,

    @SerializedName("connect_type")
    var connectType: Int? = null,

    @SerializedName("is_charging")
    var isCharging: Boolean? = null
) : Serializable
