/*
 * Holds two optional URL strings mapped from snake_case JSON keys; each defaults to null.
 */
package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName

data class GoogleCastUrl(
    @SerializedName("google_cast_intro")
    val googleCastIntro: String? = null,

    @SerializedName("google_play_google_home")
    val googlePlayGoogleHome: String? = null
)
