/*
 * Gson-mapped voice tone request with a string source and integer status, both optional.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class SetVoiceToneRequest(
    @SerializedName("source")
    val source: String? = null,
    @SerializedName("status")
    val status: Int? = null
)
