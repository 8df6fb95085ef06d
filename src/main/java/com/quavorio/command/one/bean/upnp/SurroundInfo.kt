/*
 * Holds the surround_level value parsed from JSON.
 */
package com.quavorio.command.one.bean.upnp

import com.google.gson.annotations.SerializedName

data class SurroundInfo constructor(
    @SerializedName("surround_level") val surroundLevel: Int? = null
) {

    /**
     * When the key was absent, this prints surroundLevel[null].
     */
    override fun toString(): String {
        return "surroundLevel[$surroundLevel]"
    }

}
