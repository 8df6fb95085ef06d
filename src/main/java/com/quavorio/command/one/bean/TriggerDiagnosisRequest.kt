/*
 * Request body that Gson serializes, carrying a report id under the key "id".
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class TriggerDiagnosisRequest(
    @SerializedName("id")
    val reportId: String? = null
)
