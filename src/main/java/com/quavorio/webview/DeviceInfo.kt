package com.quavorio.webview

import com.google.gson.annotations.SerializedName

data class DeviceInfo(
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("groupType")
    var groupType: Int? = null,
    @SerializedName("pId")
    val pId: String? = null,
    @SerializedName("cId")
    val cId: String? = null,
    @SerializedName("deviceName")
    var deviceName: String? = null,
    @SerializedName("modelName")
    val modelName: String? = null,
    @SerializedName("macAddr")
    val macAddr: String? = null,
    @SerializedName("regionCode")
    val regionCode: String? = null,
    @SerializedName("oneOSVersion")
    val oneOsVer: String? = null,
    @SerializedName("fwVersion")
    val fwVersion: String? = null,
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
    val dolbySupport: Boolean = false,
    @SerializedName("bleControlSupportOnBT")
    val bleControlSupportOnBT: Boolean = false,
    @SerializedName("googleCastEnabled")
    val googleCastEnabled: Boolean = false,
    @SerializedName("googleCastForVA")
    val googleCastForVA: Boolean = false,
    @SerializedName("isFeedbackToneOn")
    val isFeedbackToneOn: Boolean = false,
    @SerializedName("orientation")
    val orientation: String? = null,
    @SerializedName("isWifiDevice")
    val isWifiDevice: Boolean? = null,
    @SerializedName("auracastStatus")
    val auracastStatus: Int = 0
)
