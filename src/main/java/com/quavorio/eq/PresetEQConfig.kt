/*
 * Holds a named preset equalizer entry with its data, deserialized through Gson.
 */
package com.quavorio.eq

import com.google.gson.annotations.SerializedName
import com.ralteto.one.configuration.model.PresetEQDataConfig

data class PresetEQConfig(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("data")
    val data: PresetEQDataConfig? = null,
)
