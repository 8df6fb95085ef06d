/*
 * Gson reads surround_level into surroundLevel, which stays null if the key is missing.
 */
package com.quavorio.command.one.bean.upnp

import com.google.gson.annotations.SerializedName

data class UpnpSurroundState(
    @SerializedName("surround_level") val surroundLevel: SurroundState? = null
)
