/*
 * Holds Roon link strings read from JSON by Gson, with any missing key leaving its field null.
 */
package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName

data class RoonUrl(
    @SerializedName("roon_home")
    val roonHome: String? = null,

    @SerializedName("roon_redeem_format")
    val roonRedeemFormat: String? = null,

    @SerializedName("google_play_roon")
    val googlePlayRoon: String? = null,
)
