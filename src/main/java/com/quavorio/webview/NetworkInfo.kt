/*
 * Carries an integer viewStyle and an essid string from JSON, both optional.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

data class NetworkInfo(@SerializedName("viewStyle") val viewStyle: Int? = null, @SerializedName("essid") val essid: String? = null)
