/*
 * Serializable Gson-mapped diagnosis result: JSON id becomes reportId, plus an error message and
 * status text.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DiagnosisStatusResponse(
    @SerializedName("id")
    val reportId: String? = null,
    @SerializedName("errMsg")
    val errMsg: String? = null,
    @SerializedName("status")
    val status: String? = null
) : Serializable
