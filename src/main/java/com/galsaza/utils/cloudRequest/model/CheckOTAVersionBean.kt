package com.galsaza.utils.cloudRequest.model

import java.io.Serializable

/**
 * What the firmware check sends besides the device's own versions: the MCU name and the
 * firmware uid of the product.
 */
data class CheckOTAVersionBean(
    var mcuName: String = "",
    var fwUid: String = ""
) : Serializable
