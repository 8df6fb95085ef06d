/*
 * Gson-mapped mood sound payload holding a sound string and an integer volume, both nullable and
 * defaulting to null.
 */
package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class MoodSoundPlayerInfo(
    @SerializedName("moodSound")
    val moodSound: String? = null,

    @SerializedName("volume")
    val volume: Int? = null
) : Serializable
