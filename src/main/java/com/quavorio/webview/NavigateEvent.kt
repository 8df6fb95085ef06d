/*
 * Describes a navigation request with the target page name and title, a push flag and free-form
 * params.
 */
package com.quavorio.webview

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * isPush stays a String, and params maps to data as a raw JsonObject, so its fields are not typed
 * here.
 */
data class NavigateEvent(
    @SerializedName("pageTitle") val pageTitle: String?,
    @SerializedName("pageName") val pageName: String?,
    @SerializedName("isPush") val isPush: String?,
    @SerializedName("params") val data: JsonObject?
) {
    companion object {

        const val KEY = "navigateTo"
    }
}
