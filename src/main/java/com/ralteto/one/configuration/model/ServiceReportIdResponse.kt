/*
 * Holds the diagnosis_id key as reportId, plus expires_at, after Gson parsing; absent keys stay
 * null.
 */
package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ServiceReportIdResponse(
    @SerializedName("diagnosis_id")
    val reportId: String? = null,
    @SerializedName("expires_at")
    val expiresAt: Long? = null
): Serializable
