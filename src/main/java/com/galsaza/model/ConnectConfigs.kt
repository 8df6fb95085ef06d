package com.galsaza.model

import com.blankj.utilcode.util.NetworkUtils

object ConnectConfigs {
    @JvmStatic
    var currentSSID: String = ""

    // Ignores the SSID while the phone is connected to the device's own access point
    @JvmStatic
    fun setCurrentPhoneSSID(ssid: String) {
        val ip = NetworkUtils.getGatewayByWifi()
        // On a match, the previously stored SSID is kept rather than overwritten.
        if (ip != "10.10.10.254") {
            currentSSID = ssid
        }
    }
}
