package com.quavorio.webview

import com.google.gson.annotations.SerializedName

/**
 * The light colour preset the page sets.
 */
data class LightColorPresetInfo(
    @SerializedName("preset") val preset: Int? = null,
)
