/*
 * Gson-mapped reply with an error code, a volume level and a mute status that stays a raw string.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class VolumeAndMuteResponse(
    @SerializedName("error_code")
    val errorCode: Int? = null,
    @SerializedName("volume_level")
    val volumeLevel: Int? = null,
    @SerializedName("mute_status")
    val muteStatus: String? = null
)
