package com.quavorio.webview

import com.google.gson.annotations.SerializedName

/**
 * The smart EQ content value the device detected or the page sets.
 */
data class SmartEQValue(
    @SerializedName("value") val value: Int? = null,
)
