/*
 * Holds one integer minutes value, which Gson maps to the JSON key minutes.
 */
package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class SetSunsetModeParams (
    @SerializedName("minutes")
    val minutes: Int
):Serializable
