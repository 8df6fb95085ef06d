/*
 * Serializable holder for a device's pid and BLE name, both zero or empty by default.
 */
package com.galsaza.model

import java.io.Serializable

class BLEDeviceInfo : Serializable {

    var pid = 0

    var bleName: String = ""
}
