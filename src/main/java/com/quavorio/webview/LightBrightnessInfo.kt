package com.quavorio.webview

import com.google.gson.annotations.SerializedName

/**
 * The light brightness level the page sets.
 */
data class LightBrightnessInfo(
    @SerializedName("brightness") val brightness: Int? = null,
)
