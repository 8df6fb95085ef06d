package com.quavorio.webview

import com.google.gson.annotations.SerializedName

/**
 * The mic connection status sent to the page, as the device's status value.
 */
data class MicStatusInfo(
    @SerializedName("status") val status: Int? = null,
)
