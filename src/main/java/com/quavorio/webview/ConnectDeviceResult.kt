/*
 * Gson reads a connection outcome into an isSuccess flag and an integer failReason.
 */
package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both fields default to null when constructed without arguments.
 */
@Keep
data class ConnectDeviceResult(
    @SerializedName("isSuccess") val isSuccess: Boolean? = null,
    @SerializedName("failReason") val failReason: Int? = null
) : Serializable
