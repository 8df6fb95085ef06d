package com.quavorio.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data class representing a Mood Sound item
 *
 * @param name Sound name
 * @param id Unique identifier
 * @param imagePath Path to the associated image file
 * @param audioPath Path to the audio file
 */
@Keep
data class MoodSound(
    @SerializedName("name")
    val name: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("image")
    val imagePath: String,
    @SerializedName("file")
    val audioPath: String
) : Serializable
