/*
 * Gson-mapped request body with an optional soundscape id and an optional duration.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class PreviewSoundscapeRequest(
    @SerializedName("soundscape_id")
    val soundscapeId: Int? = null,
    @SerializedName("duration")
    val duration: Int? = null
)
