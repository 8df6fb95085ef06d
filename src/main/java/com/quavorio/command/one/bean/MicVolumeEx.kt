/*
 * Describes one mic volume entry mapped by Gson: a string id, an integer control type and an
 * integer volume level, all nullable.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MicVolumeEx(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("volume_control_type")
    var volumeControlType: Int? = null,
    @SerializedName("volume_level")
    var volumeLevel: Int? = null
): Serializable{


}
