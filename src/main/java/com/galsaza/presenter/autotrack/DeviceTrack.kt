/*
 * Builds a one-line JSON-style string holding the phone's Wi-Fi SSID and BSSID.
 */
package com.galsaza.presenter.autotrack

import com.galsaza.utils.WiFiUtils

object DeviceTrack {

    val discoveryLogException = "DiscoveryLogException"

    fun reportDiscoveryLogException(devicesException: String) {
    }

    fun getPhoneInfo():String{
        val block = """
            {"ssid":"${WiFiUtils.getSSID()}","BSSID":"${WiFiUtils.getBssid()}"}
        """.trimIndent()
        // Strips the raw literal's newlines so the text is a single line; trimIndent has already
        // removed the indentation.
        return  block.replace(Regex("\n"), "")
    }

}
