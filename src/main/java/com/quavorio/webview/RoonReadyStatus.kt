/*
 * Gson model of the available flag and roonReadyCode, each left null when the JSON omits it.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

data class RoonReadyStatus(
    @SerializedName("available")
    val available :Boolean? = null,
    @SerializedName("roonReadyCode")
    val roonReadyCode :String? = null,
) {
    /**
     * Null fields print as the text null.
     */
    override fun toString(): String {
        return "available[$available]," +
                "roonReadyCode[$roonReadyCode]"
    }
}
