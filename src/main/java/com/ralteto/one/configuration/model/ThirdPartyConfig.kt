/*
 * Gson builds this from one JSON object whose seven *_url keys each map to a nested link holder.
 */
package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key absent from the JSON yields null rather than an empty
 * holder, and each needs a null check before use.
 */
data class ThirdPartyConfig(
    @SerializedName("google_cast_url")
    val googleCastUrl: GoogleCastUrl? = null,
    @SerializedName("roon_url")
    val roonUrl: RoonUrl? = null,
    @SerializedName("amazon_url")
    val amazonUrl: AmazonUrl? = null,
    @SerializedName("spotify_url")
    val spotifyUrl: SpotifyUrl? = null,
    @SerializedName("tidal_url")
    val tidalUrl: TidalUrl? = null,
    @SerializedName("airplay_url")
    val airplayUrl: AirPlayUrl? = null,
    @SerializedName("qobuz_url")
    val qobuzUrl: QobuzUrl? = null
)
