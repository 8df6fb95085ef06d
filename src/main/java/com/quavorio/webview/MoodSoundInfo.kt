package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * MoodSound status information
 */
@Keep
data class MoodSoundInfo constructor(
    @SerializedName("isOn")
    val isOn:Boolean
) : Serializable
