/*
 * Serializable Gson payload holding an optional sound id, read from JSON key soundId.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PlayDjSound(
    @SerializedName("soundId") val soundId: Int? = null
) : Serializable
