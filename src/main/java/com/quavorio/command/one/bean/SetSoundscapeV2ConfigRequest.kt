/*
 * Gson-mapped soundscape element update; all three integers are required constructor arguments
 * with no defaults.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class SetSoundscapeV2ConfigRequest(
    @SerializedName("soundscape_id")
    val soundscapeId: Int,
    @SerializedName("element_id")
    val elementId: Int,
    @SerializedName("element_value")
    val elementValue: Int
)
