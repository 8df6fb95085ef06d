/*
 * Checks whether a device's firmware version is 3.4 or lower, where exactly 3.4 counts as below.
 */
package com.galsaza.utils.device

import com.g00fy2.versioncompare.Version
import com.galsaza.model.DeviceItem
import kotlin.jvm.JvmStatic

object DeviceVersionUtil{
    @JvmStatic
    fun isBelow34(deviceItem: DeviceItem): Boolean {
        return !Version(deviceItem.devStatus.firmware).isHigherThan("3.4")
    }
}
