/*
 * Gson fills these two link strings from their JSON keys; either one stays null when its key is
 * absent.
 */
package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName

data class SpotifyUrl (
    @SerializedName("how_to_stream_with_spotify_connect")
    val howToStreamWithSpotifyConnect: String? = null,
    @SerializedName("google_play_spotify")
    val googlePlaySpotify: String? = null
)
