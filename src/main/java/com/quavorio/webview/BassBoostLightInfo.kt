package com.quavorio.webview

import com.google.gson.annotations.SerializedName

/**
 * Whether the light follows the bass boost.
 */
data class BassBoostLightInfo(
    @SerializedName("enabled") val enabled: Boolean? = null,
)
