/*
 * Gson maps the JSON key sod_state onto state, which stays null if missing.
 */
package com.quavorio.command.one.bean.upnp

import com.google.gson.annotations.SerializedName

data class UpnpSodState(
    @SerializedName("sod_state") val state: SodState? = null
)
