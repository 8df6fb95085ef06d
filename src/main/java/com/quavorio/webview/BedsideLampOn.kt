/*
 * Holds one isBedsideLampOn Boolean that Gson reads from or writes to JSON.
 */
package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class BedsideLampOn(
    @SerializedName("isBedsideLampOn") val isBedsideLampOn: Boolean
) : Serializable
