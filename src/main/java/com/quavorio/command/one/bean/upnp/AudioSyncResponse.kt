/*
 * Wraps the lip_sync JSON object; lipSync stays null when that key is missing.
 */
package com.quavorio.command.one.bean.upnp

import com.google.gson.annotations.SerializedName

data class AudioSyncResponse constructor(
    @SerializedName("lip_sync")
    val lipSync: LipSync? = null
)
