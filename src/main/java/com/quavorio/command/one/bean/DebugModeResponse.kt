/*
 * Gson reply holding the raw debug_mode string, null when absent.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class DebugModeResponse(
    @SerializedName("debug_mode")
    val debug_mode: String? = null
)
