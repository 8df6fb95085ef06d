/*
 * Holds a Wi-Fi history result: an error code plus a serializable list of ssid and bssid pairs.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import java.io.Serializable

open class DevWiFiHistoryItem : Serializable {
    var error_code: Int = 0
    var wifi_history: ArrayList<WiFiHistoryItem> =
        ArrayList<WiFiHistoryItem>()

    class WiFiHistoryItem : Serializable {
        var ssid: String? = null
        var bssid: String? = null
    }
}
