/*
 * Wraps the active audio source reported under the JSON key active_source.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class NotifyDeviceAudioSourceResponse(
    @SerializedName("active_source")
    var activeSource: DeviceAudioSource? = null
)
