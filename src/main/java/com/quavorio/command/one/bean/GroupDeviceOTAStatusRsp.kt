/*
 * Wraps the device list of a group OTA status reply and reports whether any member is mid-update.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import com.quavorio.discover.util.Tools

data class GroupDeviceOTAStatusRsp(
    @SerializedName("devices") val devices: List<GroupDeviceOTAStatus>? = null
) {
    val anyInOTA: Boolean
        get() {
            // Returns false when devices is null or empty; otherwise it returns at the first
            // device whose isInOTA is true.
            if (!devices.isNullOrEmpty()) {
                for (device in devices) {
                    if (device.isInOTA()) {
                        return true
                    }
                }
            }
            return false
        }


    /**
     * Yields an empty string instead of "null" when devices is absent.
     */
    override fun toString() = devices?.let { Tools.printList(it) } ?: ""
}
