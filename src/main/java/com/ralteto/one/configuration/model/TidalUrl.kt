/*
 * Gson fills the tidal_connect and google_play_tidal link strings; absent keys stay null.
 */
package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName

data class TidalUrl (
    @SerializedName("tidal_connect")
    val tidalConnect: String? = null,
    @SerializedName("google_play_tidal")
    val googlePlayTidal: String? = null
)
