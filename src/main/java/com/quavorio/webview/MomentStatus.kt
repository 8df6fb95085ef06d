/*
 * Reads the JSON status field into momentName, null when absent.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

data class MomentStatus(
    @SerializedName("status") val momentName: String? = null
) {
    /**
     * A missing value prints as status[null].
     */
    override fun toString(): String {
        return "status[$momentName]"
    }
}
