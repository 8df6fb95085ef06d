/*
 * Holds three optional availability flags, each read from the JSON key of the same name.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

data class OTAStatus(
    @SerializedName("available") val available: Boolean? = null,
    @SerializedName("micAvailable") val micAvailable: Boolean? = null,
    @SerializedName("aiMicAvailable") val aiMicAvailable: Boolean? = null
) {
    /**
     * aiMicAvailable is left out, so the output looks like available[true], micAvailable[null].
     */
    override fun toString(): String {
        return "available[$available], micAvailable[$micAvailable]"
    }
}
