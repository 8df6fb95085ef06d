/*
 * Describes a dongle's hardware and firmware versions, identifiers, connection state and
 * capability codes as read from JSON, plus an optional remote OTA configuration. Every field is
 * nullable and mutable, so absent keys stay null. The only derived value is the USB OTA check over
 * the capability list.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import com.quavorio.command.partybox.gatt.ota.RemoteOTAConfig
import java.io.Serializable

data class DongleInfo(
    @SerializedName("hw_version") var hwVersion: String? = null,
    @SerializedName("fw_version") var fwVersion: String? = null,
    @SerializedName("serial_number") var serialNumber: String? = null,
    @SerializedName("is_connected") var isConnected: Boolean? = null,
    @SerializedName("vid") var vid: String? = null,
    @SerializedName("pid") var pid: String? = null,
    @SerializedName("cid") var cid: Int? = null,
    @SerializedName("bt_version") var btVersion: String? = null,
    @SerializedName("mcu_version") var mcuVersion: String? = null,
    @SerializedName("capability") var capability: List<Int>? = null,
    @SerializedName("remoteOTAConfig") var remoteOTAConfig: RemoteOTAConfig? = null,
) : Serializable {
    // USB OTA is supported when the capability list contains 4
    fun usbOTASupport(): Boolean {
        // find returns the first element equal to 4, or null; a null or empty list gives false.
        // Example: [1, 4] gives true, [2, 3] gives false.
        return capability?.find { it == 4 } != null
    }
}
