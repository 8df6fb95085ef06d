package com.quavorio.discover.util

import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.bean.bt.PartyLightBTDevice
import com.quavorio.discover.info.PortableBatteryLevel
import com.quavorio.log.Logger
import com.raltator.ble.utils.CRC16
import com.raltator.ble.utils.HexUtil
import com.galsaza.model.DeviceItem
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.min

object Tools {

    private const val TAG = "Tools"

    // 240 0xF0 one_with_no_battery_charge_mode
    const val FLAG_AC_CABLE_WITHOUT_BATTERY = 240

    fun ByteArray.extractBytes(start: Int, length: Int): ByteArray? {
        // Bad ranges give null instead of throwing.
        if (this.isEmpty() || start < 0 || start >= this.size || length <= 0 || start + length > this.size) {
            return null
        }
        val extractedBytes = ByteArray(length)
        System.arraycopy(this, start, extractedBytes, 0, length)
        return extractedBytes
    }

    fun String.safetySubString(
        start: Int,
        end: Int,
        callback: (String) -> Unit = { _ -> }
    ): String? {
        if (start < 0 || end < 0 || end <= start || end > length) {
            return null
        }
        val subString = substring(start, end)
        callback(subString)
        return subString
    }

    fun ByteArray.safetySubArray(
        start: Int,
        end: Int,
        callback: (ByteArray) -> Unit = { _ -> }
    ): ByteArray? {
        if (start < 0 || end < 0 || end <= start || end > size) {
            return null
        }
        // ArrayIndexOutOfBoundsException will be triggered with invalid start and end
        val subArray = ByteArray(end - start)
        System.arraycopy(this, start, subArray, 0, end - start)
        callback(subArray)
        return subArray
    }

    fun String.safetySubStringLittleEndian(
        start: Int,
        end: Int,
        callback: (String) -> Unit = { _ -> }
    ): String? {
        // An odd length cannot be split into whole bytes, so it is rejected.
        if (start < 0 || end < 0 || end <= start || end > length || (end - start) % 2 != 0) {
            return null
        }
        val subString = substring(start, end)
        // A single byte needs no reordering.
        if (subString.length <= 2) return subString

        // reverse the byte order (pairs of hex chars)
        val result = subString.chunked(2).reversed().joinToString("") { it }
        callback(result)
        return result
    }

    // highest bit: charging flag, lower 7 bits: battery level
    internal fun parseBatteryInfo(builder: PartyBoxBTDevice.Builder, batteryHex: String) {
        batteryHex.toIntOrNull(16)?.let {
            // The 0xF0 value is checked before the bits are split, so it is never read as charging
            // plus level 112.
            if (FLAG_AC_CABLE_WITHOUT_BATTERY == it) {
                builder.setAcWithoutBattery(true)
                return
            } else {
                builder.setAcWithoutBattery(false)
            }
            // toByte keeps only the low 8 bits, so hex values above FF wrap around. For example,
            // "E4" reads as charging 1 and level 100.
            val binStr = HexUtil.bytes2BinStr(byteArrayOf(it.toByte()))!!

            if (8 <= binStr.length) {
                val batteryLvBitStr = binStr.substring(1, 8)
                builder.setBatteryLv(batteryLvBitStr.toIntOrNull(2))
            }

            if (1 <= binStr.length) {
                val chargingBitStr = binStr.substring(0, 1)
                builder.setCharging(chargingBitStr.toIntOrNull(2))
            }
        }
    }

    internal fun parseBatteryInfo(builder: PartyLightBTDevice.Builder, batteryHex: String) {
        batteryHex.toIntOrNull(16)?.let {
            if (FLAG_AC_CABLE_WITHOUT_BATTERY == it) {
                builder.setAcWithoutBattery(true)
                return
            } else {
                builder.setAcWithoutBattery(false)
            }
            val binStr = HexUtil.bytes2BinStr(byteArrayOf(it.toByte()))!!

            if (8 <= binStr.length) {
                val batteryLvBitStr = binStr.substring(1, 8)
                builder.setBatteryLv(batteryLvBitStr.toIntOrNull(2))
            }

            if (1 <= binStr.length) {
                val chargingBitStr = binStr.substring(0, 1)
                builder.setCharging(chargingBitStr.toIntOrNull(2))
            }
        }
    }

    fun PortableBatteryLevel.toPercentage(): Int {
        return when(this) {
            PortableBatteryLevel.BATT_CRITICAL -> 0
            PortableBatteryLevel.BATT_LOW -> 10
            PortableBatteryLevel.BATT_LEVEL_0 -> 20
            PortableBatteryLevel.BATT_LEVEL_1 -> 40
            PortableBatteryLevel.BATT_LEVEL_2 -> 60
            PortableBatteryLevel.BATT_LEVEL_3 -> 80
            // The two highest levels both map to 100.
            PortableBatteryLevel.BATT_LEVEL_4,
            PortableBatteryLevel.BATT_LEVEL_5 -> 100
        }
    }

    internal fun BaseBTDevice<*,*>.expired(thresholdMills: Long): Boolean {
        // A threshold of zero or less turns expiry off.
        if (0 >= thresholdMills) {
            return false
        }
        // abs makes a clock that moves backward count as elapsed time too.
        return abs(System.currentTimeMillis() - lastTouchTime) > thresholdMills
    }

    fun Int?.formatBatteryLv(): Int {
        // Clamps to 0..100, and null gives 0.
        return if (this == null || this < 0) 0 else min(this, 100)
    }

    fun DeviceItem.displayRssi(): Int {
        val rssiValue = devStatus?.rssi?.toIntOrNull() ?: return 0
        Logger.i(TAG, "displayRssi >>> $rssiValue")
        // Integer division truncates. For example, -50 gives 100, -51 gives 24 + 29*26/10 = 99,
        // -80 gives 24, -81 gives 23, and -90 gives 0.
        return if (rssiValue >= -50) {
            100
        } else if (rssiValue >= -80) {
            24 + (rssiValue + 80) * 26 / 10
        } else if (rssiValue >= -90) {
            (rssiValue + 90) * 26 / 10
        } else {
            0
        }
    }

    fun DeviceItem.setPlaybackDuration(playbackDuration: Int?) {
        deviceInfoDictionary?.put("playbackDuration",  playbackDuration)
    }

    fun DeviceItem.getPlaybackDuration(): Int? {
        return deviceInfoDictionary?.get("playbackDuration") as? Int
    }

    fun DeviceItem.macAddress(): String? {
        return deviceInfoDictionary?.get("BT_MAC") as? String
    }

    fun DeviceItem.wlan0(): String? {
        (deviceInfoDictionary?.get("MAC") as? String)?.let {
            // A blank MAC entry falls back to devStatus.mac.
            if (it.isNotBlank()) {
                return it
            }
        }
        return devStatus?.mac
    }

    fun DeviceItem.hmCastVer(): String? {
        return deviceInfoDictionary?.get("hm_cast_ver") as? String
    }

    fun DeviceItem.isEthernet(): Boolean {
        return "0.0.0.0" == devStatus?.apcli0
    }

    fun DeviceItem.macAddressCRC(): String? {
        return macAddress()?.let {
            if (it.isNotBlank()) {
                it.toCRC()
            } else null
        }
    }

    /**
     * The CRC is cached in deviceInfoDictionary under "CRC_" plus the MAC, which keeps CRCs for
     * different MACs apart.
     */
    fun DeviceItem.macAddressCRCWithCache(): String? {
        return macAddress()?.let {
            if (it.isNotBlank()) {
                "CRC_${it}"
            } else null
        }?.let { cacheCrcKey ->
            (deviceInfoDictionary[cacheCrcKey] as? String)?.let {
                if (it.isNotBlank()) {
                    return it
                }
            }

            // Blank results are not stored, so a later call computes them again.
            macAddressCRC()?.also {
                if (it.isNotBlank()) {
                    deviceInfoDictionary[cacheCrcKey] = it
                }
            }
        }
    }

    private const val MAX_GROUP_ID_BYTE_LENGTH = 8

    /**
     * Lowercasing lets callers compare results ignoring case.
     */
    fun String.toCRC(): String? {
        // format: XX:XX:XX:XX:XX:XX
        return macAddress2Bytes()?.let {
            CRC16.getCrc(it)?.lowercase()
        }
    }

    fun String.macAddress2Bytes(): ByteArray? {
        // format: XX:XX:XX:XX:XX:XX
        return if (this.isNotBlank()) {
            // Segments that are not hex are dropped before counting, so six parseable groups are
            // required. A group wider than two digits is cut to its low byte.
            this.split(":")
                .map { it.toIntOrNull(16) }
                .filterNotNull()
                .map { it.toByte() }
                .let {
                    if (6 == it.size) {
                        it.toByteArray()
                    } else {
                        null
                    }
                }
        } else {
            null
        }
    }

    fun equalsMacAddressCRC(bleDevice: BaseBTDevice<*,*>, wifiDevice: DeviceItem): Boolean {
        // Only a OneBTDevice carries a MAC CRC, so every other type never matches.
        if (bleDevice !is OneBTDevice) {
            return false
        }
        (bleDevice.macAddressCRC)?.let { bleCrc ->
            if (bleCrc.isNotBlank()) {
                // Unlike equalsCRC, a blank or missing CRC on either side gives false here.
                return wifiDevice.macAddressCRCWithCache()?.let {
                    if (it.isNotBlank()) {
                        bleCrc.equals(it, true)
                    } else false
                } ?: false
            }
        }
        return false
    }

    fun equalsMacAddressCRC(first: DeviceItem, second: DeviceItem): Boolean {
        val first = first.macAddressCRCWithCache()
        val second = second.macAddressCRCWithCache()
        return if (first.isNullOrBlank() || second.isNullOrBlank()) {
            false
        } else {
            first.equals(second, true)
        }
    }

    // a missing CRC on either side counts as a match
    fun equalsCRC(crc1: String?, crc2: String?): Boolean {
        if (crc1.isNullOrBlank() && crc2.isNullOrBlank()) {
            return true
        }
        return if (crc1.isNullOrBlank() || crc2.isNullOrBlank()) {
            true
        } else {
            crc1.equals(crc2, true)
        }
    }

    fun equalsMacAddressCRC(macAddress: String?, macAddressCRC: String?): Boolean {
        val newCrc = macAddress?.toCRC()

        return equalsCRC(macAddressCRC, newCrc)
    }

    fun diffChanges(lasts: List<DeviceItem>, currents: List<DeviceItem>): DiffResult {

        // Each list is scanned once per entry of the other, so the cost grows with the product of
        // the two sizes.
        val added = currents.filter { current ->
            !lasts.any { last ->
                equalsMacAddressCRC(last, current)
            }
        }

        // Devices with no usable CRC never match anything, so the same item can show up in both
        // added and removed.
        val removed = lasts.filter { last ->
            !currents.any { current ->
                equalsMacAddressCRC(last, current)
            }
        }

        return DiffResult(added, removed)
    }

    private val HEXADECIMAL_PATTERN: Pattern = Pattern.compile("\\p{XDigit}+")
    private val HEX_DIGITS =
        charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

    private val fullCRC: String by lazy { CRC16.getCrcFromPhoneName().apply { Logger.i(TAG, "fullCRC >>> ${this}") } }
    private val shortCRCLimit63: String by lazy { CRC16.getCrcFromPhoneName(63).apply { Logger.i(TAG, "shortCRCLimit63 >>> ${this}") } }
    private val shortCRCLimit31: String by lazy { CRC16.getCrcFromPhoneName(31).apply { Logger.i(TAG, "shortCRCLimit31 >>> ${this}") } }

    private const val MEDIUM_SOURCE_Q_SYMPHONY = "QSYMPHONY"
}
