package com.quavorio.bean

import com.google.gson.annotations.SerializedName

/**
 * Body of a diagnosis report request: the MAC address of the speaker to report on.
 */
data class ServiceReportRequest(
    @SerializedName("device_mac_address") val mac: String
)
