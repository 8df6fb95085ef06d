/*
 * Holds one nullable status flag that Gson reads from the JSON key "status".
 */
package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class JSFeedbackToneStatus (
    @SerializedName("status")val status: Boolean? = null
)
