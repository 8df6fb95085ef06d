/*
 * Carries an optional list of device ids, serialized by Gson under the key "deviceIds".
 */
package com.quavorio.webview

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class GetDeviceStatusParams @JvmOverloads constructor(
    @SerializedName("deviceIds") val deviceIds: List<String>? = null
): Serializable
