/*
 * Serializable Gson holder whose enable property reads the JSON key enabled and stays null when
 * absent.
 */
package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ProductUsageResponse(
    @SerializedName("enabled")
    val enable: Boolean? = null,
) : Serializable
