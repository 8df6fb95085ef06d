/*
 * Holds a device's state as Gson reads it from or writes it to JSON, with each property tied to a
 * fixed JSON key through SerializedName. Every constructor parameter has a default, so Kotlin adds
 * a no-argument constructor, and a key missing from the JSON leaves null, false or 0.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

/**
 * Some Kotlin names differ from their JSON keys, such as defaultName for modelName, features for
 * subDeviceList and isGuestUser for auracastStatus. Renaming a property keeps the JSON format,
 * while editing an annotation string changes it. The four var properties can be reassigned after
 * parsing, and that changes equals and hashCode.
 */
data class DeviceInfo(
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("groupType")
    var groupType: Int? = null,
    @SerializedName("pId")
    val pid: String? = null,
    @SerializedName("cId")
    val colorId: String? = null,
    @SerializedName("deviceName")
    var deviceName: String? = null,
    @SerializedName("modelName")
    val defaultName: String? = null,
    @SerializedName("macAddr")
    val macAddress: String? = null,
    @SerializedName("regionCode")
    val regionCode: String? = null,
    @SerializedName("oneOSVersion")
    val oneOsVer: String? = null,
    @SerializedName("fwVersion")
    val firmware: String? = null,
    @SerializedName("serialNumber")
    var serialNumber: String? = null,
    @SerializedName("channel")
    val channel: Int? = null,
    @SerializedName("groupName")
    val groupName: String? = null,
    @SerializedName("subDeviceList")
    val features: List<String>? = null,
    @SerializedName("batteryInfos")
    var batteryInfos: List<BatteryInfo>? = null,
    @SerializedName("supportFeatures")
    val supportFeatures: List<String>? = null,
    @SerializedName("dolbySupport")
    val supportDolby: Boolean = false,
    @SerializedName("bleControlSupportOnBT")
    val supportBleControlOnBT: Boolean = false,
    @SerializedName("googleCastEnabled")
    val googleCastEnabled: Boolean = false,
    @SerializedName("googleCastForVA")
    val attributeVoiceAssistant: Boolean = false,
    @SerializedName("isFeedbackToneOn")
    val isFeedbackToneOn: Boolean = false,
    @SerializedName("orientation")
    val orientation: String? = null,
    @SerializedName("isWifiDevice")
    val isOneDevice: Boolean? = null,
    @SerializedName("auracastStatus")
    val isGuestUser: Int = 0
)
