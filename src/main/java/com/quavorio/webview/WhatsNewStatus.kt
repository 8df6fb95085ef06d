/*
 * Holds the device identifiers and OneOS versions that getWhatsNewStatus serializes with Gson
 * under these JSON keys.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

data class WhatsNewStatus(
    @SerializedName("pId")
    val pId: String? = null,
    @SerializedName("cId")
    val cId: String? = null,
    @SerializedName("oneOSVer")
    val oneOSVer: String? = null,
    @SerializedName("preOneOSVer")
    val preOneOSVer: String? = null,
    @SerializedName("modelName")
    val modelName: String? = null
)
