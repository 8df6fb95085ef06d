/*
 * Holds a surround level read from the level key, or null when the key is absent.
 */
package com.quavorio.command.one.bean.upnp

import com.google.gson.annotations.SerializedName

data class SurroundState constructor(

    @SerializedName("level")
    val level: Int? = null
)
