/*
 * Gson wrapper for the deviceInfos list, null when the key is missing.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

data class SecondaryDeviceInfos(
    @SerializedName("deviceInfos")
    val deviceInfos : List<SecondaryDeviceInfo>? = null,
 )
