/*
 * Carries one colour both as separate red, green and blue integers and as a hex string.
 */
package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both forms are stored side by side, and neither is computed from the other.
 */
@Keep
data class LightingCustomColorInfo(
    @SerializedName("red")
    val red: Int,
    @SerializedName("green")
    val green: Int,
    @SerializedName("blue")
    val blue: Int,
    @SerializedName("hexColor")
    val hexColor: String
) : Serializable
