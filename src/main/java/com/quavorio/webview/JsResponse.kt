package com.quavorio.webview

import com.google.gson.annotations.SerializedName

/**
 * The OTA status answered to the page (and pushed as "OTAStatus"): whether an update is available.
 */
data class JsResponse(
    @SerializedName("available") val success: Boolean? = null,
    @SerializedName("isSupportGroupOTA") val isSupportGroupOTA: Boolean? = null,
    @SerializedName("updateInfo") val updateInfo: Any? = null,
)
