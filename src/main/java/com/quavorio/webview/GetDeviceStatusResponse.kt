/*
 * Holds the DeviceStatus entries under the JSON key "list", defaulting to an empty list.
 */
package com.quavorio.webview

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class GetDeviceStatusResponse @JvmOverloads constructor(
    @SerializedName("list") val list: List<DeviceStatus> = emptyList()
): Serializable
