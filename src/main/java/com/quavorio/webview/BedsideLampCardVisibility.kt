/*
 * Gson maps the JSON key BedsideLamp onto one Boolean flag; Serializable permits Java
 * serialization.
 */
package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class BedsideLampCardVisibility(
    @SerializedName("BedsideLamp") val bedsideLamp: Boolean
) : Serializable
