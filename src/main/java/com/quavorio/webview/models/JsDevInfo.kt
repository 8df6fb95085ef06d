/*
 * Optional device fields, all null by default: pId, cId, name, firmware version and serial number;
 * SerializedName fixes each JSON key to its property name.
 */
package com.quavorio.webview.models

import com.google.gson.annotations.SerializedName

data class JsDevInfo(
    @SerializedName("pId")
    val pId: String? = null,
    @SerializedName("cId")
    val cId: String? = null,
    @SerializedName("deviceName")
    val deviceName: String? = null,
    @SerializedName("fwVersion")
    val fwVersion: String? = null,
    @SerializedName("serialNumber")
    val serialNumber: String? = null,
)
