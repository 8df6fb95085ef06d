/*
 * Groups the microphone list with shared volume settings; Gson fills the list from the JSON key
 * spelled "micphones", not "microphones".
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MicrophoneInfo(
    @SerializedName("micphones")
    var microphones: List<Microphone>? = null,

    @SerializedName("unified_volume_level")
    var unifiedVolumeLevel: Int? = null,

    @SerializedName("volume_control_type")
    var volumeControlType: Int? = null

) : Serializable
