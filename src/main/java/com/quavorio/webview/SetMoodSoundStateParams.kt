package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * FileName: SetMoodSoundStateParams
 */
@Keep
data class SetMoodSoundStateParams (
    @SerializedName("isOn")
    val isOn:Boolean
):Serializable
