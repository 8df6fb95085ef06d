/*
 * A log entry with a level and a message, which Gson maps from the JSON keys "level" and
 * "message".
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

data class LoggerEvent(
    @SerializedName("level")
    val level: Int? = null,
    @SerializedName("message")
    val message: String? = null
) {
    companion object {
        const val KEY = "logger"
    }
}
