/*
 * Holds the numeric value inside a lip_sync object, or null when the value is absent.
 */
package com.quavorio.command.one.bean.upnp

import com.google.gson.annotations.SerializedName

data class LipSync constructor(
    @SerializedName("value")
    val value: Int? = null
)
