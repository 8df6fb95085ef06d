/*
 * Gson-mapped set of four optional link strings, each read from the JSON key on its annotation and
 * left null when that key is missing.
 */
package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName

data class AmazonUrl(
    @SerializedName("google_play_amazon_alexa")
    val googlePlayAmazonAlexa: String? = null,
    @SerializedName("multi_room_music")
    val multiRoomMusic: String? = null,
    @SerializedName("setup_a_preferred_speaker")
    val setupPreferredSpeaker: String? = null,
    @SerializedName("alexa_mrm")
    val alexaMrm: String? = null
)
