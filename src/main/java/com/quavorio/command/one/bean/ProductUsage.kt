/*
 * Gson-mapped usage counters for power-on and playback durations; either may be null.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class ProductUsage(
    @SerializedName("power_on_duration")
    val powerOnDuration: Int? = null,
    @SerializedName("playback_duration")
    val playbackDuration: Int? = null
)
