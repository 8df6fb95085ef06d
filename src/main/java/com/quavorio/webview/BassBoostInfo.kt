package com.quavorio.webview

import com.google.gson.annotations.SerializedName

/**
 * Bass boost as the page shows and sets it: the level index (0 for the first boost) and whether
 * it is on.
 */
data class BassBoostInfo(
    @SerializedName("level") val level: Int? = null,
    @SerializedName("enabled") val enabled: Boolean? = null,
)
