package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Opening hours of a customer service, shown as "days time(timeZone)".
 */
data class PhoneServiceTime(
    @SerializedName("days")
    val days: String? = null,
    @SerializedName("time")
    val time: String? = null,
    @SerializedName("time_zone")
    val timeZone: String? = null
) : Serializable
