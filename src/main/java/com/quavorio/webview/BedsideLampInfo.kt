/*
 * Gson fills a brightness value and r, g, b integers from JSON.
 */
package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable, so a key absent from the JSON leaves that field null.
 */
@Keep
data class BedsideLampInfo(
    @SerializedName("brightness") val brightnessValue: Int?,
    @SerializedName("r") val r: Int?,
    @SerializedName("g") val g: Int?,
    @SerializedName("b") val b: Int?
) : Serializable
