/*
 * Pairs a device with its list of rears, but equality and hashing use only the device, so two
 * wrappers whose rears differ still compare equal.
 */
package com.quavorio.product.list.bean

import com.quavorio.command.one.bean.Rear
import com.quavorio.discover.bean.OneDevice

data class OneDeviceRearsWrapper(
    val device: OneDevice,
    val rears: List<Rear>
) {

    override fun equals(other: Any?) =
        other is OneDeviceRearsWrapper && device == other.device

    override fun hashCode() = device.hashCode()
}
