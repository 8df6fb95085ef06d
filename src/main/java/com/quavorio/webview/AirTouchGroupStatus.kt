/*
 * Holds one optional integer status, which Gson reads from the JSON key status.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

data class AirTouchGroupStatus(
    @SerializedName("status")
    val status: Int? = null
)
