/*
 * Decodes manufacturer-specific advertising data for company ID 57 into a PortableBTDevice, using
 * the same two steps as PartyLightBLEAdvParser. ableToParse extracts and screens the vendor bytes
 * into a Result, and parse converts an enabled Result's payload to hex and reads fixed byte
 * offsets. Two flag bytes are unpacked one character at a time from their binary-string form.
 * Several two-byte fields are stored little-endian and are reversed before use, and fields whose
 * offsets lie past the end of the payload stay unset.
 */
package com.quavorio.discover.parser

import android.bluetooth.le.ScanResult
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.discover.info.EnumDeviceProtocol
import com.quavorio.discover.info.EnumOtaCrcType
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

internal object PortableBLEAdvParser : IBLEAdvParser<GeneralRole, GeneralRole>() {
    private const val TAG = "PortableBLEAdvParser"

    /**
     * ableToParse reads this in base 16, so the company ID is 0x57, or 87.
     */
    override val vendorID: String = "57"

    /**
     * Gives an enabled Result with the raw vendor bytes only when they are non-empty and isSupport
     * accepts them; otherwise it gives a disabled Result with no payload.
     */
    override fun ableToParse(scanResult: ScanResult?): Result {
        vendorID.toIntOrNull(16)?.let {
            return scanResult?.scanRecord?.getManufacturerSpecificData(it)
                ?.takeIf { it.isNotEmpty() && isSupport(it) }?.let{ scanResult.toEnable(it) } ?: scanResult.toDisable()
        }
        return scanResult.toDisable()
    }

    /**
     * Returns null without a device or with a null or empty payload. The MAC CRC is computed by
     * Tools from the device alone, not from the payload.
     */
    override fun parse(result: Result): PortableBTDevice? {
        return result.scanResult?.device?.let { device ->
            result.payload?.let { HexUtil.encodeHexStr(it) }?.takeIf { it.isNotBlank() }?.let { hex ->
                PortableBTDevice.Builder(
                    vendorID = vendorID,
                    pid = hex.takeIf { it.length >= 16 }?.substring(12, 16)?.let {
                        // Bytes 6 and 7 are byte-swapped here. The pid assignment in the block
                        // below replaces this value whenever the payload holds at least two bytes,
                        // and any payload that reaches bytes 6 and 7 does.
                        if (it.length > 2) it.chunked(2).reversed().joinToString("") { byte -> byte } else it
                    },
                    macAddress = device.address,
                    macAddressCRC = with(Tools) { device.macAddressCRC() },
                ).also { bluetoothDeviceBuilder ->
                    bluetoothDeviceBuilder.deviceName = result.scanResult?.scanRecord?.deviceName
                    // PID is sent little-endian
                    hex.takeIf { it.length >= 4 }?.substring(0, 4)?.takeIf { it.length > 2 }?.let {
                        it.chunked(2).reversed().joinToString("") { byte -> byte }
                    }?.let { pid ->
                        bluetoothDeviceBuilder.pid = pid
                        // The platform is looked up from the byte-swapped PID of bytes 0 and 1.
                        bluetoothDeviceBuilder.platform = EnumOtaCrcType.from(pid)
                    }
                    hex.takeIf { it.length >= 6 }?.substring(4, 6)?.let { bluetoothDeviceBuilder.colorID = it }
                    // bit fields: connectable, channel, battery level, role
                    hex.takeIf { it.length >= 8 }?.substring(6, 8)?.let { flags ->
                        HexUtil.bytes2BinStr(byteArrayOf(flags.toInt(16).toByte()))!!.let { bits ->
                            bits.takeIf { it.length >= 1 }?.substring(0, 1)?.let {
                                // For byte C5, the binary string is 11000101. The first character
                                // gives connectable 1, the next two give channel 2, the next three
                                // give battery level as the text 001, and the last two give role
                                // 1.
                                bluetoothDeviceBuilder.connectable = it.toIntOrNull(2)
                            }
                            bits.takeIf { it.length >= 3 }?.substring(1, 3)?.let {
                                bluetoothDeviceBuilder.channel = it.toIntOrNull(2)
                            }
                            bits.takeIf { it.length >= 6 }?.substring(3, 6)?.let {
                                bluetoothDeviceBuilder.batteryLv = it
                            }
                            bits.takeIf { it.length >= 8 }?.substring(6, 8)?.let {
                                bluetoothDeviceBuilder.role = it.toIntOrNull(2)
                            }
                        }
                    }
                    hex.takeIf { it.length >= 12 }?.substring(8, 12)?.takeIf { it.length > 2 }?.let {
                        // Bytes 4 and 5 are byte-swapped, so hex 3412 is stored as 1234.
                        bluetoothDeviceBuilder.deviceNameCRC = it.chunked(2).reversed().joinToString("") { byte -> byte }
                    }
                    hex.takeIf { it.length >= 18 }?.substring(16, 18)?.let { flags ->
                        HexUtil.bytes2BinStr(byteArrayOf(flags.toInt(16).toByte()))!!.let { bits ->
                            bits.takeIf { it.length >= 8 }?.substring(7, 8)?.let {
                                // Byte 8 holds one flag per character of its binary string, read
                                // from the eighth character backwards; the first character is not
                                // read.
                                bluetoothDeviceBuilder.auraCastSupport = it.toIntOrNull(2)
                            }
                            bits.takeIf { it.length >= 7 }?.substring(6, 7)?.let {
                                bluetoothDeviceBuilder.auraCastStatus = it.toIntOrNull(2)
                            }
                            bits.takeIf { it.length >= 6 }?.substring(5, 6)?.let {
                                bluetoothDeviceBuilder.spotifyQuickAccess = it.toIntOrNull(2)
                            }
                            bits.takeIf { it.length >= 5 }?.substring(4, 5)?.let {
                                bluetoothDeviceBuilder.longLastingStereoSupport = it.toIntOrNull(2)
                            }
                            bits.takeIf { it.length >= 4 }?.substring(3, 4)?.let {
                                bluetoothDeviceBuilder.isAuraCastDisabled = it.toIntOrNull(2)
                            }
                            bits.takeIf { it.length >= 3 }?.substring(2, 3)?.let {
                                bluetoothDeviceBuilder.stereoPartnerStatus = it.toIntOrNull(2)
                            }
                            bits.takeIf { it.length >= 2 }?.substring(1, 2)?.let {
                                bluetoothDeviceBuilder.streamingStatus = it.toIntOrNull(2)
                            }
                        }
                    }
                    // Byte 9 is the group ID, kept as hex text.
                    hex.takeIf { it.length >= 20 }?.substring(18, 20)?.let { bluetoothDeviceBuilder.groupId = it }
                }.build().also {
                   Logger.d(
                       TAG,
                       "parse() >>> " + it
                   )
                   // Set after the first log line, so that line is written before the device
                   // carries the BLE protocol value.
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
}
