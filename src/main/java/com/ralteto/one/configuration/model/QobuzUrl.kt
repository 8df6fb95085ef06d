/*
 * Holds two Qobuz link strings read from JSON by Gson, each null when its key is missing.
 */
package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName

data class QobuzUrl(
    @SerializedName("learn_more_about_qobuz")
    val learnMoreAboutQobuz: String? = null,

    @SerializedName("google_play_qobuz")
    val googlePlayQobuz: String? = null,
)
