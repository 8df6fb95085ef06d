/*
 * Records an offline device. Only the four constructor values take part in equals, hashCode, copy
 * and toString; the body fields are set afterward.
 */
package com.galsaza.service.offlinedevice

import java.io.Serializable

data class OfflineDeviceItem(
    val ip: String,
    val uuid: String,
    val upnp_uuid: String,
    val security: String
): Serializable {
    var name: String = ""
    var project: String = ""
    var MAC: String = ""
    var buildData: String = ""
    var ProductModel: String = ""
    var software: String = ""
    var wiFi: String = ""
}
