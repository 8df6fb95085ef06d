package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName

/**
 * A product's OTA configuration file; absent keys stay null.
 */
data class OtaConfig(
    @SerializedName("firmware")
    val firmware: Firmware? = null
)
