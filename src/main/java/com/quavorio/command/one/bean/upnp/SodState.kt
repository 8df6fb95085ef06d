/*
 * Holds a state code parsed from JSON.
 */
package com.quavorio.command.one.bean.upnp

import com.google.gson.annotations.SerializedName

data class SodState constructor(
    @SerializedName("state")
    val state: Int? = null
) {

    /**
     * 1 means attached and 0 means detached, while null or any other value makes both false.
     */
    val attached get() = (state == 1)
    val detached get() = (state == 0)

    override fun toString(): String {
        return "state[$state]"
    }
}
