/*
 * Reads the supported_countries JSON array into a list of strings.
 */
package com.quavorio.bean

import com.google.gson.annotations.SerializedName

data class SupportCountry(
    @SerializedName("supported_countries")
    val supportedCountries: List<String>
)
