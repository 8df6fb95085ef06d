/*
 * Holds one EQ preset read from JSON by Gson, with the JSON key params filling bands and any
 * missing key leaving its field null.
 */
package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName

data class PresetEQDataConfig(
    @SerializedName("category_id")
    val categoryId: String? = null,

    @SerializedName("display_name")
    val displayName: String? = null,

    @SerializedName("sample_rate")
    val sampleRate: Int? = null,

    @SerializedName("params")
    val bands: List<PresetEQBandDataConfig>? = null,
)
