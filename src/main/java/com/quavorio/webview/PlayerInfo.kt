/*
 * Gson-mapped, serializable player snapshot: operation, mute flag, volume, song and artist names,
 * moment type and music source, all nullable.
 */
package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * No field has a default, so Kotlin callers must pass every argument, even when it is null.
 */
@Keep
data class PlayerInfo(
    @SerializedName("operation")
    val operation: String?,
    @SerializedName("muteStatus")
    val muteStatus: Boolean?,
    @SerializedName("volume")
    val volume: Int?,
    @SerializedName("songName")
    val songName: String?,
    @SerializedName("artistName")
    val artistName: String?,
    @SerializedName("momentType")
    val momentType: String?,
    @SerializedName("musicSource")
    val musicSource: String?,
) : Serializable
