/*
 * Gson-mapped audio source entry: its name and a numeric type, both nullable.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class DeviceAudioSource(
    @SerializedName("source")
    var source: String? = null,
    @SerializedName("type")
    var type: Int? = null,
)
