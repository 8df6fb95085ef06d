/*
 * Serializable fragment descriptor: a type from the companion constants, a frame id and an
 * optional device.
 */
package com.galsaza.model

import java.io.Serializable

class DataFragInfo : Serializable {

    var type: Int = TYPE_SETTING // 0:source,1:oobe,  2: setting

    var frameId: Int = 0

    var deviceItem: DeviceItem? = null

    companion object {
        val TYPE_SOURCE = 0
        val TYPE_OOBE = 1
        val TYPE_SETTING = 2
    }
}
