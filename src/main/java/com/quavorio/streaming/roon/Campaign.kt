/*
 * Gson model of one campaign entry. Every field is nullable with a null default, so a key missing
 * from the JSON leaves null. Dates stay as raw strings.
 */
package com.quavorio.streaming.roon

import com.google.gson.annotations.SerializedName

data class Campaign(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("start_date") val startDate: String? = null,
    @SerializedName("end_date") val endDate: String? = null,
    @SerializedName("priority") val priority: Int? = null,
    @SerializedName("impression_limit") val impressionLimit: Int? = null,
    @SerializedName("data") val data: Data? = null
)
