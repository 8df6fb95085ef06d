/*
 * Gson model of one device's connection state: an optional deviceId plus wifi, ble, brEDR and
 * bluetooth connection flags.
 */
package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class DeviceStatus(
    @SerializedName("deviceId")
    val deviceId: String? = null,

    @SerializedName("wifiConnected")
    val wifiConnected: Boolean = false,

    @SerializedName("bleConnected")
    val bleConnected: Boolean = false,

    @SerializedName(value = "brEDRConnected")
    val brEDRConnected: Boolean = false,

    @SerializedName(value = "bluetoothConnected")
    val bluetoothConnected: Boolean = false,

    ): Serializable
