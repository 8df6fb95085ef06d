/*
 * Gson model of one secondary device's identity, versions, channel and battery data. Several
 * Kotlin names differ from their JSON keys; for example, defaultName is read from modelName and
 * oneOsVer from oneOSVersion.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

data class SecondaryDeviceInfo(
    @SerializedName("status")
    val status : Int? = null,
    @SerializedName("pId")
    val pid : String? = null,
    @SerializedName("cId")
    val colorId : String? = null,
    @SerializedName("deviceName")
    val deviceName : String? = null,
    @SerializedName("modelName")
    val defaultName : String? = null,
    @SerializedName("macAddr")
    val macAddress : String? = null,
    @SerializedName("oneOSVersion")
    val oneOsVer : String? = null,
    @SerializedName("serialNumber")
    val serialNumber : String? = null,
    @SerializedName("fwVersion")
    val firmware : String? = null,
    @SerializedName("channel")
    val channel : Int? = null,
    @SerializedName("batteryInfos")
    val batteryInfos : List<BatteryInfo>? = emptyList()
)
