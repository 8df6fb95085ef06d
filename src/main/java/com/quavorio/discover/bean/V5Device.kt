/*
 * Wraps a V5 LE device together with an optional offline copy. Firmware version and serial number
 * come from the live device first and then from the offline copy. The model is found by comparing
 * the device pid with the pid strings in Model.
 */
package com.quavorio.discover.bean

import com.quavorio.discover.bean.bt.V5BTDevice

class V5Device(leDevice: V5BTDevice?, offlineDummy: V5BTDevice?) : V5BaseDevice<V5BTDevice>(
    btDevice = leDevice,
    offlineDummy = offlineDummy,
) {
    enum class Model(val pid: String){
        Trio("2111"),
        Solo("211f"),
    }

    /**
     * Keeps the last four characters of UUID, so "abcd1234" gives "1234". A null UUID throws at
     * !!, which runCatching turns into the empty string.
     */
    val displayUuid get() = runCatching { UUID!!.takeLast(4) }.getOrNull() ?: ""

    override val bleDevice: V5BTDevice? get() = this._btDevice as? V5BTDevice

    override val batteryLevel: Int get() = bleDevice?.batteryInfo?.batteryLevel ?: 0

    override val isCharging: Boolean get() = bleDevice?.batteryInfo?.isCharging ?: false

    override val hadAuraCastPhysicalBtn: Boolean = false
val isTrio: Boolean get() = this.pid == Model.Trio.pid
val isSolo: Boolean get() = this.pid == Model.Solo.pid
val isBandBox: Boolean get() = this.isTrio || this.isSolo
    /**
     * Falls back from the live device to the offline copy, then to the literal "0.0.0.0.0".
     */
    val firmwareVersion get() = bleDevice?.firmwareVersion ?: offlineDummy?.firmwareVersion ?: "0.0.0.0.0"
    val miscInfo get() = bleDevice?.miscInfo
    /**
     * Null when neither the live device nor the offline copy is present.
     */
    val serialNumber get() = bleDevice?.serialNumber ?: offlineDummy?.serialNumber

    override fun toString(): String {
        return StringBuilder()
            .apply {
                append("firmwareVersion[$firmwareVersion]")
                // The first three fields are joined with no separator, and a newline comes only
                // after serialNumber.
                append("miscInfo[$miscInfo]")
                append("serialNumber[$serialNumber]").append("\n")
                append(super.toString()).append("\n")
            }
            .toString()
    }
}
