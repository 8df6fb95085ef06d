/*
 * Gson-mapped id and level; level is nullable but defaults to 0, not null.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

data class JSHKPattern(
    @SerializedName("id") val id: String? = null,
    @SerializedName("level") val level: Int? = 0
)
