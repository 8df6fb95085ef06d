/*
 * Wraps an optional deviceId string for Gson; omitted, it defaults to null.
 */
package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class ConnectDeviceParams(
    @SerializedName("deviceId") val deviceId: String? = null
) : Serializable
