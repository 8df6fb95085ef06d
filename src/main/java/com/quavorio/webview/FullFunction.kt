/*
 * Gson model holding a nullable "support" string, null by default.
 */
package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FullFunction(
    @SerializedName("support")
    val support: String? = null,
) {
}
