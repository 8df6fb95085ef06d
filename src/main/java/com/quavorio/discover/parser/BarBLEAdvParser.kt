/*
 * Recognizes soundbars by their advertised name and wraps each match in a BarBTDevice that carries
 * the code mapped from that name. ableToParse enables a result only if its record passes isSupport
 * and its name contains one of the known model names. parse then repeats the name match to choose
 * the code and marks the device as found over BLE.
 */
package com.quavorio.discover.parser

import android.bluetooth.le.ScanResult
import com.quavorio.discover.bean.bt.BarBTDevice
import com.quavorio.discover.info.DefaultRole
import com.quavorio.discover.info.EnumDeviceProtocol
import com.quavorio.discover.info.InternalVendorID

object BarBLEAdvParser : IBLEAdvParser<DefaultRole, DefaultRole>() {
    /**
     * Keys are searched as substrings of the device name, and values are the code passed to
     * BarBTDevice. mapOf keeps insertion order, so the first listed key that matches wins.
     */
    private val barMap: Map<String, String> = mapOf(
        "JBL Bar 5.0" to "8850",
        "JBL Bar 5.1" to "8851",
        "JBL Bar 9.1" to "8891"
    )

    override val vendorID: String = InternalVendorID.BAR.vendorID

    override fun ableToParse(scanResult: ScanResult?): Result {
        val scanRecord = scanResult?.scanRecord
        val bytes = scanRecord?.bytes
        if (!isSupport(bytes)) {
            return scanResult.toDisable()
        }

        val device = scanResult?.device
        val name: String = device?.name.orEmpty()
        if (name.isBlank()) {
            return scanResult.toDisable()
        }

        if (barMap.isEmpty()) {
            return scanResult.toDisable()
        }

        for (barName in barMap.keys) {
            if (name.contains(barName)) {
                return scanResult.toEnable()
            }
        }

        return scanResult.toDisable()
    }

    override fun parse(result: Result): BarBTDevice? {
        val scanResult = result.scanResult
        val device = scanResult?.device
        val name: String = device?.name.orEmpty()
        if (name.isBlank()) {
            return null
        }
        for (entry in barMap.entries) {
            if (name.contains(entry.key)) {
                // device cannot be null here, because a null device gives a blank name, which
                // returned null above.
                val deviceDef = BarBTDevice(device!!, entry.value)
                deviceDef.protocolFlags = EnumDeviceProtocol.PROTOCOL_BLE.value
                deviceDef.deviceName = name
                return deviceDef
            }
        }
        return null
    }
}
