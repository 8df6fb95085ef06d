package com.quavorio.webview

import com.google.gson.annotations.SerializedName

/**
 * The light colour preset in use.
 */
data class ColorPresetInfo(
    @SerializedName("colorPreset") val colorPreset: Int? = null,
)
