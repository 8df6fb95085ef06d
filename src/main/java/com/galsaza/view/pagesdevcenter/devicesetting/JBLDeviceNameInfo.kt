/*
 * Holds a device name reply: an error code, the name, a nullable editable flag defaulting to
 * false, and a CRC string.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import java.io.Serializable

class JBLDeviceNameInfo: Serializable {
    var error_code: String? = ""
    var device_name: String? = ""
    var name_editable: Boolean? = false
    var device_crc: String? = ""

    override fun toString(): String {
        return "JBLDeviceNameInfo(error_code=$error_code, device_name=$device_name, name_editable=$name_editable, device_crc=$device_crc)"
    }
}
