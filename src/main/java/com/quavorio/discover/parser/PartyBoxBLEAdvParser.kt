/*
 * Decodes speaker BLE advertisements into PartyBoxBTDevice objects. ableToParse first looks for
 * manufacturer-specific data under vendorID, then for service data under HARMAN_SERVICE_DATA_PRO,
 * and passes the first payload that isSupport accepts to toEnable. parse then receives that
 * Result, hex-encodes the payload and reads each field at fixed character offsets (two characters
 * per byte). Flag bytes are turned into a binary string by HexUtil.bytes2BinStr and sliced by
 * character position. The object keeps no state beyond its constants.
 */
package com.quavorio.discover.parser

import android.bluetooth.le.ScanResult
import android.os.ParcelUuid
import com.quavorio.connect.isHorizonCategory
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.info.EnumDeviceProtocol
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.info.HotelMode
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil
import java.util.Locale

object PartyBoxBLEAdvParser : IBLEAdvParser<GeneralRole, GeneralRole>() {

    private const val TAG = "PartyBoxBLEAdvParser"
    override val vendorID: String = "0ECB"
    private val HARMAN_SERVICE_DATA_PRO: ParcelUuid = ParcelUuid.fromString("0000fddf-0000-1000-8000-00805f9b34fb")

    override fun ableToParse(scanResult: ScanResult?): Result {
        // The hex vendor ID "0ECB" parses to 3787, the key for getManufacturerSpecificData; if the
        // parse failed, every scan result would be disabled.
        val manuID: Int = vendorID.toIntOrNull(16) ?: return scanResult.toDisable()
        val manuDataBytes: ByteArray? = scanResult?.scanRecord?.getManufacturerSpecificData(manuID)
        // Manufacturer data wins; service data is consulted only when manufacturer data is
        // missing, empty or rejected by isSupport.
        return if (manuDataBytes != null && manuDataBytes.isNotEmpty() && isSupport(manuDataBytes)) {
            scanResult.toEnable(manuDataBytes)
        } else {
            // search Service Data
            val serviceData: ByteArray? = scanResult?.scanRecord?.getServiceData(HARMAN_SERVICE_DATA_PRO)
            if (serviceData != null && serviceData.isNotEmpty() && isSupport(serviceData)) {
                scanResult.toEnable(serviceData)
            } else {
                scanResult.toDisable()
            }
        }
    }

    override fun isSupport(bytes : ByteArray?): Boolean {
        // Ignore hotel mode devices.
        return super.isSupport(bytes) && bytes != null && !isHotelMode(bytes)
    }

    private fun isHotelMode(bytes : ByteArray):Boolean {
        val trimHexString:String = HexUtil.encodeHexStr(bytes)
        if (trimHexString.isBlank()) return false
        // The MAC slice (characters 22–34, bytes 11–16) is decoded here only for the debug log.
        val macHexStrFormat = Tools.safetySubString(trimHexString,22,34)?.run {
            formatMac()
        }
        // The hotel mode is not read from the advertisement; the normal mode value is assumed.
        val hotelMode: Int? = HotelMode.NORMAL_MODE.value
        Logger.d(TAG, "isHotelMode() >>> MAC[${macHexStrFormat}] hotelMode[${hotelMode}]")
        return hotelMode != null&& HotelMode.HOTEL_MODE.value == hotelMode
    }

    override fun parse(result: Result): PartyBoxBTDevice? {
        // Returns null when the result has no device or payload, or when the payload encodes to a
        // blank string.
        val device = result.scanResult?.device ?: return null
        val trimHexString:String = result?.payload?.run { HexUtil.encodeHexStr(this) } ?: return null
        if (trimHexString.isBlank()) return null
        // Device MAC
        val macHexStr = Tools.safetySubString(trimHexString,22,34)?.run {
            formatMac()
        }
        val partyBoxDevice = PartyBoxBTDevice
            .Builder(vendorID, device.address, macHexStr)
            .apply {
            deviceName = result.scanResult?.scanRecord?.deviceName
            // PID is sent in little-endian byte order
            Tools.safetySubString(trimHexString,0,4)?.let {
                // A one-byte PID string is skipped, so pid and platform are set only when more
                // than one byte is present.
                if (it.length>2) {
                    // Byte order is reversed pairwise, e.g. "1A2B" becomes "2B1A".
                    val littleEndianPid = it.chunked(2).reversed().joinToString(""){ n-> n }
                    pid = littleEndianPid
                    // Map PartyBox platform
                    platform = mapPlatform(littleEndianPid)
                }
            }
            Tools.safetySubString(trimHexString,4,6)?.let {
                colorID = it
            }
            // Byte 3 holds bit fields; pid must already be set above, because the mute bit is read
            // only for PIDs outside the Horizon category.
            Tools.safetySubString(trimHexString,6,8)?.toIntOrNull(16)?.let {
                val bin =HexUtil.bytes2BinStr(byteArrayOf(it.toByte()))
                if (!pid.isHorizonCategory()) {
                    Tools.safetySubString(bin,2,3)?.run {
                        mute = toIntOrNull(2)
                    }
                }
                Tools.safetySubString(bin,5,6)?.run {
                    connectable = toIntOrNull(2)
                }
                Tools.safetySubString(bin,6,8)?.run {
                    // Two bits give a role from 0 to 3, and auraCastRole receives the same value.
                    role = toIntOrNull(2)
                    auraCastRole = role
                }
            }
            // Byte 4 is passed to Tools.parseBatteryInfo, which fills the battery fields on this
            // Builder.
            Tools.safetySubString(trimHexString,8,10)?.let { str ->
                Tools.parseBatteryInfo(this, str)
            }
            // Bytes 5–6 are reversed like the PID, e.g. "1A2B" gives deviceNameCRC "2B1A".
            Tools.safetySubString(trimHexString,10,14)?.let {
                if (it.length>2) deviceNameCRC = it.chunked(2).reversed().joinToString(""){ n-> n }
            }
            // Party Connect status
            Tools.safetySubString(trimHexString,14,16)?.toIntOrNull(16)?.let {
                val bin = HexUtil.bytes2BinStr(byteArrayOf(it.toByte()))
                Tools.safetySubString(bin,6,8)?.run {
                    partyConnectStatus = toIntOrNull(2)
                }
            }
            // BLE standby support and BT connection info
            Tools.safetySubString(trimHexString,16,18)?.toIntOrNull(16)?.let {
                //.E x:3D=> 0011 1101
                val bin =HexUtil.bytes2BinStr(byteArrayOf(it.toByte()))
                Tools.safetySubString(bin,5,6)?.run {
                    bleStandbySupport = toIntOrNull(2)
                }
                Tools.safetySubString(bin, 6, 8)?.run {
                    btConnectionInfo = toIntOrNull(2)
                }
            }
            // Bytes 9–10 are reversed the same way into secondDeviceNameCRC; bytes 11–16 are the
            // MAC read earlier.
            Tools.safetySubString(trimHexString,18,22)?.let {
                if (it.length>2) secondDeviceNameCRC = it.chunked(2).reversed().joinToString(""){ n-> n }
            }
            // MIC connection info
            Tools.safetySubString(trimHexString,34,36)?.toIntOrNull(16)?.let {
                val binStr =HexUtil.bytes2BinStr(byteArrayOf(it.toByte()))
                Tools.safetySubString(binStr,6,8)?.run {
                    micConnectionInfo = toIntOrNull(2)
                }
            }
            // Auracast, Spotify Quick Access, GATT over BR/EDR and hotel mode flags
            Tools.safetySubString(trimHexString,36,38)?.toIntOrNull(16)?.let {
                val binStr = HexUtil.bytes2BinStr(byteArrayOf(it.toByte()))
                Tools.safetySubString(binStr,7,8)?.run {
                    auraCastSupport = toIntOrNull(2)
                }
                Tools.safetySubString(binStr, 6 , 7)?.run {
                    auraCastStatus = toIntOrNull(2)
                }
                Tools.safetySubString(binStr,5,6)?.run {
                    spotifyQuickAccess = toIntOrNull(2)
                }
                Tools.safetySubString(binStr,4,5)?.run {
                    supportGattEdr = toIntOrNull(2)
                }
                Tools.safetySubString(binStr,3,4)?.run {
                    hotelMode = toIntOrNull(2)
                }
                Tools.safetySubString(binStr,2,3)?.run {
                    supportHotelMode = toIntOrNull(2)
                }
                Tools.safetySubString(binStr,1,2)?.run {
                    isAuraCastDisabled = toIntOrNull(2)
                }
            }
            // Byte 19 is stored as its raw two-character hex string.
            Tools.safetySubString(trimHexString,38,40)?.let {
                groupId = it
            }
        }.build()
        // PROTOCOL_BLE is always set, and PROTOCOL_GATT_BR_EDR is OR-ed in when the built device
        // reports supportGattOverBrEdr.
        partyBoxDevice.protocolFlags = EnumDeviceProtocol.PROTOCOL_BLE.value.let {
            if (partyBoxDevice.supportGattOverBrEdr) {
                it or EnumDeviceProtocol.PROTOCOL_GATT_BR_EDR.value
            } else {
                it
            }
        }
        Logger.d( TAG, "parse() >>> UUID[${partyBoxDevice.UUID}] deviceName[${partyBoxDevice.deviceName}] $trimHexString\n$partyBoxDevice")
        return partyBoxDevice
    }

    // Formats a 12-char hex string as an upper-case MAC address, or null if too short
    private fun String.formatMac(): String? {
        if (length < 12) return null
        return "${substring(0, 2)}:${substring(2, 4)}:${substring(4, 6)}:${substring(6, 8)}:${substring(8, 10)}:${substring(10, 12)}"
            .uppercase(Locale.ROOT)
    }
}
