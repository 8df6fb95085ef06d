/*
 * Gson model of a page's custom event, whose JSON "params" field maps to data; KEY names this
 * event type.
 */
package com.quavorio.webview

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class CustomEvent(
    @SerializedName(value = "eventName")
    val eventName: String?,
    @SerializedName(value = "params")
    val data: JsonObject?
) {
    companion object {
        const val KEY = "customEvent"
    }
}
