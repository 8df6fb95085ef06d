/*
 * Holds an OTA event decoded from JSON, and each field stays null when its key is missing.
 */
package com.quavorio.command.one.bean.upnp

import com.google.gson.annotations.SerializedName

data class OtaEvent constructor(

    @SerializedName("event_type")
    val eventType: String? = null,

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("progress")
    val progress: Int? = null,

    @SerializedName("version")
    val version: String? = null
)
