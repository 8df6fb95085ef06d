/*
 * Holds an app name that Gson reads from the appName key, or null when absent.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

data class RedirectionAppInfo(
    @SerializedName("appName")
    val appName: String? = null,
)
