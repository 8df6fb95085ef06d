package com.quavorio.webview

import com.google.gson.annotations.SerializedName

/**
 * The light brightness level.
 */
data class BrightnessInfo(
    @SerializedName("brightness") var brightness: Int? = null,
)
