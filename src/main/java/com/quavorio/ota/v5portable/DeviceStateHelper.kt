package com.quavorio.ota.v5portable

import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.dpToPx
import com.quavorio.isOrientationVertical
import com.ralteto.one.configuration.ProductCatalog

/**
 * The labels of a stereo pair on the OTA page: this speaker on the left, its partner (as this
 * speaker reports it) on the right, and the space between them.
 */
class DeviceStateHelper(private val device: PortableV5Device) {

    fun leftName(): String =
        ProductCatalog.getProductName(device.deviceName, device.pid).orEmpty()

    fun rightName(): String = device.secondaryInfo.let {
        ProductCatalog.getProductName(it?.deviceName, it?.pid).orEmpty()
    }

    /** 60dp for products standing upright, 120dp for the others, as on the product cards. */
    fun labelOffset(): Float = if (device.isOrientationVertical) 60f.dpToPx() else 120f.dpToPx()
}
