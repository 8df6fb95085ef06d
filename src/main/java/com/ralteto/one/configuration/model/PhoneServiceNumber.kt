package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One number of a customer service; an empty extension stands for the bare number.
 */
data class PhoneServiceNumber(
    @SerializedName("number")
    val formattedNumber: String? = null,
    @SerializedName("extension")
    val extension: List<String>? = null
) : Serializable
