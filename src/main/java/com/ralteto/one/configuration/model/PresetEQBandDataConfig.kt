/*
 * Holds one EQ band read from JSON by Gson, with every field nullable and null when its key is
 * absent.
 */
package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName

data class PresetEQBandDataConfig(
    @SerializedName("type")
    val type: String? = null,

    @SerializedName("frequency")
    val frequency: Float? = null,

    @SerializedName("gain")
    val gain: Float? = null,

    @SerializedName("q_value")
    val qValue: Float? = null,
)
