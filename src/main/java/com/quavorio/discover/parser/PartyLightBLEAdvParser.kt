/*
 * Decodes one vendor's manufacturer-specific advertising data into a PartyLightBTDevice.
 * ableToParse runs first: it pulls the vendor's bytes from the scan record and wraps them in an
 * enabled or disabled Result. parse then turns an enabled payload into a hex string and reads each
 * field at a fixed byte offset, two hex characters per byte. A field is read only when the payload
 * is long enough to hold it, so a short payload leaves the later fields unset.
 */
package com.quavorio.discover.parser

import android.bluetooth.le.ScanResult
import com.quavorio.discover.bean.bt.PartyLightBTDevice
import com.quavorio.discover.info.EnumDeviceProtocol
import com.quavorio.discover.info.PartyLightRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

internal object PartyLightBLEAdvParser : IBLEAdvParser<PartyLightRole, PartyLightRole>() {
    private const val TAG = "PartyLightBLEAdvParser"

    /**
     * Hex text of the manufacturer company ID; ableToParse reads it in base 16, so 0ECB becomes
     * 3787.
     */
    override val vendorID: String = "0ECB"

    /**
     * Returns an enabled Result carrying the raw bytes only when the scan record has non-empty
     * data under this ID and isSupport accepts them. A null scanResult, a missing record or
     * rejected data gives a disabled Result with no payload.
     */
    override fun ableToParse(scanResult: ScanResult?): Result {
        vendorID.toIntOrNull(16)?.let {
            return scanResult?.scanRecord?.getManufacturerSpecificData(it)
                ?.takeIf { it.isNotEmpty() && isSupport(it) }?.let{ scanResult.toEnable(it) } ?: scanResult.toDisable()
        }
        return scanResult.toDisable()
    }

    /**
     * Returns null when there is no device or no payload, or when the payload is empty, which
     * makes its hex string blank. Both bleAddress and macAddress come from the device address, and
     * bytes 9 to 11 become uniqueDeviceID.
     */
    override fun parse(result: Result): PartyLightBTDevice? {
        return result.scanResult?.device?.let { device ->
            result.payload?.let {
                HexUtil.encodeHexStr(it)
            }?.takeIf { it.isNotBlank() }?.let { hex ->
                PartyLightBTDevice.Builder(
                    vendorID = vendorID,
                    bleAddress = device.address,
                    macAddress = device.address,
                    uniqueDeviceID = hex.takeIf { it.length >= 24 }?.substring(18, 24)
                ).also { bluetoothDeviceBuilder ->
                    bluetoothDeviceBuilder.deviceName = result.scanResult?.scanRecord?.deviceName
                    // PID is sent little-endian
                    hex.takeIf { it.length >= 4 }?.substring(0, 4)?.takeIf { it.length > 2 }?.let {
                        // Swaps the two byte pairs of bytes 0 and 1, so hex 3412 becomes PID 1234.
                        it.chunked(2).reversed().joinToString("") { byte -> byte }
                    }?.let { pid ->
                        bluetoothDeviceBuilder.pid = pid
                        bluetoothDeviceBuilder.platform = mapPlatform(pid)
                    }
                    // Byte 2 is kept as raw hex text; byte 3 is read as a number, so 0A gives
                    // stageNum 10.
                    hex.takeIf { it.length >= 6 }?.substring(4, 6)?.let { bluetoothDeviceBuilder.colorID = it }
                    hex.takeIf { it.length >= 8 }?.substring(6, 8)?.let { bluetoothDeviceBuilder.stageNum = it.toIntOrNull(16) }
                    // status flag byte: Auracast status, Auracast link status, connectable (0 = connectable)
                    hex.takeIf { it.length >= 10 }?.substring(8, 10)?.toIntOrNull(16)?.let { flags ->
                        HexUtil.bytes2BinStr(byteArrayOf(flags.toByte())).let { bits ->
                            bits.takeIf { it.length >= 8 }?.substring(7, 8)?.let {
                                // toByte wraps values above 7F to negative but keeps the same
                                // eight bits. For the binary string 00000101, the eighth character
                                // gives auraCastStatus 1 and the seventh gives auraCastLinkStatus
                                // 0; the sixth is 1, so connectable is false.
                                bluetoothDeviceBuilder.auraCastStatus = it.toIntOrNull(2)
                            }
                            bits.takeIf { it.length >= 7 }?.substring(6, 7)?.let {
                                bluetoothDeviceBuilder.auraCastLinkStatus = it.toIntOrNull(2)
                            }
                            bits.takeIf { it.length >= 6 }?.substring(5, 6)?.let {
                                bluetoothDeviceBuilder.connectable = 0 == it.toIntOrNull()
                            }
                        }
                    }
                    hex.takeIf { it.length >= 16 }?.substring(10, 16)?.let {
                        // Bytes 5 to 7 form the firmware version.
                        bluetoothDeviceBuilder.firmwareVersion = it.parseFirmwareVersion()
                    }
                    hex.takeIf { it.length >= 18 }?.substring(16, 18)?.let {
                        // Byte 8 goes, with the builder, to Tools.parseBatteryInfo.
                        Tools.parseBatteryInfo(bluetoothDeviceBuilder, it)
                    }
                    // Bytes 12 and 13 hold the group ID as hex text.
                    hex.takeIf { it.length >= 28 }?.substring(24, 28)?.let { bluetoothDeviceBuilder.groupId = it }
                }.build().also {
                   // Set on the built device rather than the builder, so every device this parser
                   // returns carries the BLE protocol value.
                   it.protocolFlags = EnumDeviceProtocol.PROTOCOL_BLE.value
                   Logger.d(
                       TAG,
                       "parse() >>> " + it
                   )
                   Logger.d(
                       TAG,
                       "parse() >>> " + "UUID[${it.UUID}] deviceName[${it.deviceName}] $hex"
                   )
               }
            }
        }
    }

    /**
     * Turns six hex characters into dotted decimal, one number per byte, so 010A0C becomes
     * 1.10.12.
     */
    private fun String.parseFirmwareVersion() : String = buildString {
        this@parseFirmwareVersion.takeIf { it.length >= 2 }?.substring(0, 2)?.let { majorVersion ->
            append("${majorVersion.toIntOrNull(16)}.")
        }
        this@parseFirmwareVersion.takeIf { it.length >= 4 }?.substring(2, 4)?.let { minorVersion ->
            append("${minorVersion.toIntOrNull(16)}.")
        }
        this@parseFirmwareVersion.takeIf { it.length >= 6 }?.substring(4, 6)?.let { patchVersion ->
            append("${patchVersion.toIntOrNull(16)}")
        }
    }
}
