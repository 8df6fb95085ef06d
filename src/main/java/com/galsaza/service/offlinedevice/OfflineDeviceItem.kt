package com.galsaza.service.offlinedevice

import java.io.Serializable

data class OfflineDeviceItem(
    val ip: String,
    val uuid: String,
    val upnp_uuid: String,
    val security: String
): Serializable {
    /**
     * These fields sit outside the constructor, so equals, hashCode and copy ignore them.
     */
    var Name: String = ""
    var Project: String = ""
    var MAC: String = ""
    var BuildData: String = ""
    var ProductModel: String = ""
    var Software: String = ""
    var WiFi: String = ""
}
