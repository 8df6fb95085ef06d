/*
 * Serializable Gson-mapped diagnosis capability: a text support value and a version, both
 * nullable.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DiagnosisReport(
    @SerializedName("support")
    var support: String? = null,
    @SerializedName("version")
    var version: String? = null
) : Serializable
