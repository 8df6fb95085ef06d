/*
 * Collects shared helpers for device discovery and control: byte and hex slicing, endian
 * conversion and sub-command framing for GATT packets, battery and RSSI scaling, MAC-address CRC
 * matching between Bluetooth and Wi-Fi records, version comparison, and capability and stereo
 * checks for the device types. Many members are extensions declared inside the object Tools, and
 * the block at its end repeats many of them as plain functions that take the receiver first and
 * forward to the extension. Mutable state is limited to lazily computed CRC values and a per-item
 * CRC cache kept in a DeviceItem's own dictionary. The LiveData helpers assign value, so callers
 * must be on the main thread, and peer lookups read DeviceStore's current lists at call time.
 */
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
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import com.quavorio.command.partybox.gatt.GattPacketFormat
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.TimedValue
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.discover.bean.bt.V5BTDevice
import com.quavorio.discover.info.EnumDeviceProtocol
import com.quavorio.discover.info.EnumProductLine
import com.raltator.ble.model.HBApInfo
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.ProductCategory
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import java.util.Queue
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quavorio.command.one.bean.OtaStatus
import com.quavorio.discover.info.EnumMediaSourceStatus
import java.io.FileInputStream
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.math.max
import kotlin.math.pow
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import androidx.lifecycle.MediatorLiveData
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.one.bean.GroupMode
import com.quavorio.discover.bean.OneDevice
import com.quavorio.discover.bean.PortableDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.info.OneRole
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import kotlin.random.Random
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.StringRes
import com.quavorio.command.one.bean.SetSoundscapeV2ConfigRequest
import com.quavorio.command.one.bean.SoundscapeV2Element
import com.quavorio.command.one.bean.SoundscapeV2Item
import com.quavorio.connect.isOnyx
import com.quavorio.connect.stereoGroupInfo
import com.quavorio.discover.info.PartyBoxSecondaryInfo
import com.quavorio.discover.info.PartyConnectStatus
import com.galsaza.utils.GsonUtil
import kotlinx.coroutines.Job
import org.json.JSONObject
import kotlin.math.absoluteValue
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.quavorio.command.one.bean.MetaDataNotify
import com.quavorio.discover.ParamTs
import com.galsaza.action.lpmslib.newtidal.LPMSTidalAction
import com.galsaza.model.DeviceInfoExt
import com.quavorio.discover.bean.PartyLightDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.selects.select

/**
 * Being a singleton object, the lazy CRC values below are computed at most once per process and
 * shared by every caller.
 */
object Tools {

    private const val TAG = "Tools"

    // 240 0xF0 one_with_no_battery_charge_mode
    const val FLAG_AC_CABLE_WITHOUT_BATTERY = 240

    /**
     * Returns a copy of length bytes from start, or null unless the whole range lies inside the
     * array; on a 4-byte array, (1, 3) copies indices 1 to 3 while (2, 3) returns null because 2 +
     * 3 exceeds 4.
     */
    fun ByteArray.extractBytes(start: Int, length: Int): ByteArray? {
        if (this.isEmpty() || start < 0 || start >= this.size || length <= 0 || start + length > this.size) {
            return null
        }
        val extractedBytes = ByteArray(length)
        System.arraycopy(this, start, extractedBytes, 0, length)
        return extractedBytes
    }

    /**
     * Unlike substring, a bad range returns null instead of throwing; end is exclusive and must
     * exceed start, so an empty slice is also null, and the callback runs only when a slice is
     * produced.
     */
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

    /**
     * Byte-array counterpart of safetySubString with the same rules: end exclusive, null on an
     * empty or out-of-range span, callback only on success; for [10, 20, 30], (1, 3) gives [20,
     * 30].
     */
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

    /**
     * Slices a hex string and reverses its byte order, treating each two characters as one byte,
     * so the span must have even length or null is returned; A1B2C3 becomes C3B2A1, and a single
     * byte such as A1 goes through the early return unchanged.
     */
    fun String.safetySubStringLittleEndian(
        start: Int,
        end: Int,
        callback: (String) -> Unit = { _ -> }
    ): String? {
        if (start < 0 || end < 0 || end <= start || end > length || (end - start) % 2 != 0) {
            return null
        }
        val subString = substring(start, end)
        if (subString.length <= 2) return subString.also(callback)

        // reverse the byte order (pairs of hex chars)
        val result = subString.chunked(2).reversed().joinToString("") { it }
        callback(result)
        return result
    }

    // highest bit: charging flag, lower 7 bits: battery level
    internal fun parseBatteryInfo(builder: PartyBoxBTDevice.Builder, batteryHex: String) {
        // Text that is not hex leaves the builder untouched; the AC-without-battery value sets its
        // flag and returns before the bit split, so batteryLv and charging keep whatever they held
        // before.
        batteryHex.toIntOrNull(16)?.let {
            if (FLAG_AC_CABLE_WITHOUT_BATTERY == it) {
                builder.acWithoutBattery = true
                return
            } else {
                builder.acWithoutBattery = false
            }
            // The byte becomes a binary string whose first character is read as the charging bit
            // and the other seven as the level, so a string 11100100 gives charging 1 and
            // batteryLv 100; the length checks guard the substrings.
            val binStr = HexUtil.bytes2BinStr(byteArrayOf(it.toByte()))!!

            if (8 <= binStr.length) {
                val batteryLvBitStr = binStr.substring(1, 8)
                builder.batteryLv = batteryLvBitStr.toIntOrNull(2)
            }

            if (1 <= binStr.length) {
                val chargingBitStr = binStr.substring(0, 1)
                builder.charging = chargingBitStr.toIntOrNull(2)
            }
        }
    }

    /**
     * Same parsing as the party box variant above, applied to a party light builder, so a change
     * to the byte layout must be made in both.
     */
    internal fun parseBatteryInfo(builder: PartyLightBTDevice.Builder, batteryHex: String) {
        batteryHex.toIntOrNull(16)?.let {
            if (FLAG_AC_CABLE_WITHOUT_BATTERY == it) {
                builder.acWithoutBattery = true
                return
            } else {
                builder.acWithoutBattery = false
            }
            val binStr = HexUtil.bytes2BinStr(byteArrayOf(it.toByte()))!!

            if (8 <= binStr.length) {
                val batteryLvBitStr = binStr.substring(1, 8)
                builder.batteryLv = batteryLvBitStr.toIntOrNull(2)
            }

            if (1 <= binStr.length) {
                val chargingBitStr = binStr.substring(0, 1)
                builder.charging = chargingBitStr.toIntOrNull(2)
            }
        }
    }

    /**
     * Maps the discrete battery steps to display percentages in 20-point steps above the low
     * states, with the two top levels both showing 100; the when has no else, so a new enum
     * constant must be mapped before this compiles.
     */
    fun PortableBatteryLevel.toPercentage(): Int {
        return when(this) {
            PortableBatteryLevel.BATT_CRITICAL -> 0
            PortableBatteryLevel.BATT_LOW -> 10
            PortableBatteryLevel.BATT_LEVEL_0 -> 20
            PortableBatteryLevel.BATT_LEVEL_1 -> 40
            PortableBatteryLevel.BATT_LEVEL_2 -> 60
            PortableBatteryLevel.BATT_LEVEL_3 -> 80
            PortableBatteryLevel.BATT_LEVEL_4,
            PortableBatteryLevel.BATT_LEVEL_5 -> 100
        }
    }

    /**
     * A threshold of zero or less disables expiry, so the device never counts as stale; the
     * absolute difference also treats a lastTouchTime in the future, such as after a clock change,
     * as elapsed time.
     */
    internal fun BaseBTDevice<*,*>.expired(thresholdMills: Long): Boolean {
        if (0 >= thresholdMills) {
            return false
        }
        return abs(System.currentTimeMillis() - lastTouchTime) > thresholdMills
    }

    /** A value that may be unset, 0 when it is. */
    fun safeInt(value: Int?): Int = value ?: 0

    /**
     * Clamps into 0 to 100 with null and negatives read as 0: 120 gives 100 and -5 gives 0.
     */
    fun Int?.formatBatteryLv(): Int {
        return if (this == null || this < 0) 0 else min(this, 100)
    }

    /**
     * Turns an RSSI string in dBm into a 0 to 100 signal score; a missing or non-numeric value
     * returns 0 before anything is logged.
     */
    fun DeviceItem.displayRssi(): Int {
        val rssiValue = devStatus?.rssi?.toIntOrNull() ?: return 0
        Logger.i(TAG, "displayRssi >>> $rssiValue")
        // Piecewise linear with integer division: -50 or stronger gives 100, -60 gives 24 + 20 *
        // 26 / 10 = 76, -80 gives 24, -85 gives 5 * 26 / 10 = 13, and -90 or weaker gives 0.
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

    /**
     * Stores under the playbackDuration key, doing nothing when the dictionary is null;
     * getPlaybackDuration reads the same key and returns null for any value that is not an Int.
     */
    fun DeviceItem.setPlaybackDuration(playbackDuration: Int?) {
        deviceInfoDictionary?.put("playbackDuration",  playbackDuration)
    }

    fun DeviceItem.getPlaybackDuration(): Int? {
        return deviceInfoDictionary?.get("playbackDuration") as? Int
    }

    /**
     * Reads the BT_MAC entry, which is the input to the CRC helpers below; a value that is not a
     * String gives null.
     */
    fun DeviceItem.macAddress(): String? {
        return deviceInfoDictionary?.get("BT_MAC") as? String
    }

    /**
     * Prefers a non-blank MAC dictionary entry and falls back to the status MAC, which may itself
     * be null.
     */
    fun DeviceItem.wlan0(): String? {
        (deviceInfoDictionary?.get("MAC") as? String)?.let {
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

    /**
     * Recomputes the CRC of BT_MAC on every call and gives null for a blank or missing MAC; loops
     * should use the cached variant below.
     */
    fun DeviceItem.macAddressCRC(): String? {
        return macAddress()?.let {
            if (it.isNotBlank()) {
                it.toCRC()
            } else null
        }
    }

    /**
     * Caches the CRC in the same dictionary under CRC_ followed by the MAC, so a changed MAC gets
     * its own entry; a non-blank cached value returns at once, otherwise the CRC is computed and
     * stored only when it is non-blank.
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

            macAddressCRC()?.also {
                if (it.isNotBlank()) {
                    deviceInfoDictionary[cacheCrcKey] = it
                }
            }
        }
    }

    private const val MAX_GROUP_ID_BYTE_LENGTH = 8

    /**
     * Lowercased CRC16 of the six MAC bytes; input that does not parse into exactly six hex parts
     * gives null.
     */
    fun String.toCRC(): String? {
        // format: XX:XX:XX:XX:XX:XX
        return macAddress2Bytes()?.let {
            CRC16.getCrc(it)?.lowercase()
        }
    }

    /**
     * Parses each colon-separated part as hex and drops parts that fail, so only exactly six
     * parsed parts give bytes: AA:BB:CC:DD:EE:FF gives six bytes while AA:BB:ZZ:DD:EE:FF gives
     * null.
     */
    fun String.macAddress2Bytes(): ByteArray? {
        // format: XX:XX:XX:XX:XX:XX
        return if (this.isNotBlank()) {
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

    /**
     * Matches a BLE record to a Wi-Fi record by MAC CRC ignoring case; only a OneBTDevice carries
     * a CRC here, so every other BLE type returns false, as does a blank CRC on either side.
     */
    fun equalsMacAddressCRC(bleDevice: BaseBTDevice<*,*>, wifiDevice: DeviceItem): Boolean {
        if (bleDevice !is OneBTDevice) {
            return false
        }
        (bleDevice.macAddressCRC)?.let { bleCrc ->
            if (bleCrc.isNotBlank()) {
                return wifiDevice.macAddressCRCWithCache()?.let {
                    if (it.isNotBlank()) {
                        bleCrc.equals(it, true)
                    } else false
                } ?: false
            }
        }
        return false
    }

    /**
     * Both CRCs must be present and non-blank, so two items lacking BT_MAC never count as equal.
     */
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

    /**
     * Since equalsCRC treats a missing side as a match, a null or unparsable MAC returns true
     * against any CRC.
     */
    fun equalsMacAddressCRC(macAddress: String?, macAddressCRC: String?): Boolean {
        val newCrc = macAddress?.toCRC()

        return equalsCRC(macAddressCRC, newCrc)
    }

    /**
     * Compares two scans by MAC CRC in both directions, with cost growing as the product of the
     * list sizes; an item without a usable CRC never matches, so it shows up in added when current
     * and in removed when last.
     */
    fun diffChanges(lasts: List<DeviceItem>, currents: List<DeviceItem>): DiffResult {

        val added = currents.filter { current ->
            !lasts.any { last ->
                equalsMacAddressCRC(last, current)
            }
        }

        val removed = lasts.filter { last ->
            !currents.any { current ->
                equalsMacAddressCRC(last, current)
            }
        }

        return DiffResult(added, removed)
    }

    /**
     * Uppercase digits indexed by nibble value, used by toHexString.
     */
    private val HEX_DIGITS =
        charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')


    private const val MEDIUM_SOURCE_Q_SYMPHONY = "QSYMPHONY"


    /**
     * Compares through the Bluetooth records, so a device without a bleDevice is never the same as
     * another.
     */
    fun sameMacAddress(first: PartyBoxDevice?, second: PartyBoxDevice?): Boolean {
        return sameMacAddress(first?.bleDevice, second?.bleDevice)
    }

    fun sameMacAddress(first: PartyBoxBTDevice?, second: PartyBoxBTDevice?): Boolean {
        val thisMac = first?.macAddress
        val otherMac = second?.macAddress
        return sameAddress(thisMac, otherMac)
    }

    /**
     * Case-insensitive comparison that never matches on blanks: two null addresses return false,
     * so absent data cannot pair two devices.
     */
    fun sameAddress(first: String?, second: String?): Boolean {
        if (first.isNullOrBlank() && second.isNullOrBlank()) {
            return false
        }
        return if (!first.isNullOrBlank() && !second.isNullOrBlank()) {
            first.equals(second, ignoreCase = true)
        } else {
            false
        }
    }

    fun PartyBoxBTDevice.secondaryDevice(): PartyBoxBTDevice? {
        val secondaryMacAddress = this.secondaryDevice()?.macAddress
        return if (secondaryMacAddress.isNullOrBlank()) {
            null
        } else {
            val partyBoxBleDevices: List<PartyBoxBTDevice> =
                DeviceStore.bleDevices.filterIsInstance<PartyBoxBTDevice>()
            // Searches DeviceStore's current BLE list for a party box whose MAC equals the
            // secondary's ignoring case; the first match wins.
            partyBoxBleDevices.firstOrNull {
                sameAddress(it.macAddress, secondaryMacAddress)
            }
        }
    }

    /**
     * Locks around block, but on the main thread waits at most five seconds and then runs block
     * anyway, so in that path block can run while another thread holds the lock; being inline,
     * block may use non-local returns.
     */
    inline fun <T> ReentrantLock.sync(block: () -> T): T {

        // Detect whether block() is executed on the main thread, if so, try during the timeout, but if block() cannot be locked within the timeout,
        // Execute directly, otherwise the ANR will be triggered
        if (isMainThread()) {

            if (tryLock(5, TimeUnit.SECONDS)) {
                try {
                    return block()
                } finally {
                    unlock()
                }
            } else {
                // If the lock times out, just execute block directly
                return block()
            }
        } else {

            // When not in the main thread, lock it directly
            lock()
            try {
                return block()
            } finally {
                unlock()
            }
        }

    }

    /**
     * Compares loopers by identity; a thread without a looper has null and returns false.
     */
    fun isMainThread(): Boolean {
        return Looper.getMainLooper() == Looper.myLooper()
    }

    /**
     * CRCs from CRC16.getCrcFromPhoneName, computed lazily once and logged; isCRCMatch tests a
     * device's advertised CRC against this full value and the variants limited to 63 and 31.
     */
    val fullCRC by lazy {
        CRC16.getCrcFromPhoneName().also {
            Logger.i("Tools", "fullCRC >>> $it")
        }
    }

    private val shortCRCLimit63 by lazy {
        CRC16.getCrcFromPhoneName(63).also {
            Logger.i("Tools", "shortCRCLimit63 >>> $it")
        }
    }

    private val shortCRCLimit31 by lazy {
        CRC16.getCrcFromPhoneName(31).also {
            Logger.i("Tools", "shortCRCLimit31 >>> $it")
        }
    }

    /**
     * A blank input never matches; each candidate is skipped when blank, and comparisons ignore
     * case.
     */
    fun isCRCMatch(deviceNameCRC: String?): Boolean {
        if (deviceNameCRC.isNullOrBlank()) return false
        if (!fullCRC.isNullOrBlank() && deviceNameCRC.equals(fullCRC, true)) return true
        if (!shortCRCLimit63.isNullOrBlank() && deviceNameCRC.equals(
                shortCRCLimit63,
                true
            )
        ) return true
        if (!shortCRCLimit31.isNullOrBlank() && deviceNameCRC.equals(
                shortCRCLimit31,
                true
            )
        ) return true
        return false
    }

    /**
     * Returns the CRC16 result for the adapter address as it comes, without the lowercasing done
     * by String.toCRC, so compare its output ignoring case.
     */
    fun BluetoothDevice.macAddressCRC(): String? {
        val mac = this.address
        if (mac.isNullOrBlank()) {
            return null
        }
        val macBy = mac.macAddress2Bytes() ?: return null
        return CRC16.getCrc(macBy)
    }

    /**
     * Tests the BR/EDR bit of a protocol-flags value with a bitwise and.
     */
    fun Int.supportBrEdr() = (EnumDeviceProtocol.PROTOCOL_GATT_BR_EDR.value and this) != 0

    /**
     * Gives 1 when the flags include BR/EDR and 2 otherwise.
     */
    fun Int.targetGattProtocol(): Int = if (supportBrEdr())
        1 else 2

    fun BaseBTDevice<*, *>.supportBrEdr(): Boolean = this.protocolFlags.supportBrEdr()

    fun BaseBTDevice<*, *>.supportBLE(): Boolean =
        (this.protocolFlags and EnumDeviceProtocol.PROTOCOL_BLE.value) != 0

    /**
     * Online over BR/EDR needs both the protocol flag and an SPP connection.
     */
    fun BaseBTDevice<*, *>.isBrEdrOnline():Boolean = this.supportBrEdr() && this.isSPPConnected

    /**
     * Returns null when the system service is not a BluetoothManager.
     */
    fun Context.bluetoothAdapter() =
        this.getSystemService(Context.BLUETOOTH_SERVICE).let {
            (it as? BluetoothManager)?.adapter
        }

    /**
     * Disconnects before closing; after close the gatt object is released and cannot be reused.
     */
    fun BluetoothGatt.disconnectAndClose() {
        this.disconnect()
        this.close()
    }

    /**
     * Identity by UUID only; a null on either side means not the same.
     */
    fun sameDevice(device1: BaseDevice<*,*,*,*,*,*>?, device2: BaseDevice<*,*,*,*,*,*>?):Boolean {
        return device1 != null && device2 != null && device1.UUID == device2.UUID
    }

    /**
     * Content comparison: both wrappers must exist, and their Bluetooth parts and Wi-Fi items must
     * each be both absent or equal.
     */
    fun sameContent(device1: BaseDevice<*,*,*,*,*,*>?, device2: BaseDevice<*,*,*,*,*,*>?):Boolean {
        return device1 != null && device2 != null && sameContent(device1.bleDevice, device2.bleDevice) && sameContent(device1.wifiDevice?.deviceItem, device2.wifiDevice?.deviceItem)
    }

    private fun sameContent(bleDevice1: BaseBTDevice<*,*>?, bleDevice2: BaseBTDevice<*,*>?): Boolean {
        return (bleDevice1 == null && bleDevice2 == null) || (bleDevice1 != null && bleDevice2 != null && bleDevice1.sameContent(bleDevice2))
    }

    private fun sameContent(wifiDevice1: DeviceItem?, wifiDevice2: DeviceItem?): Boolean {
        return (wifiDevice1 == null && wifiDevice2 == null) || (wifiDevice1 != null && wifiDevice2 != null && wifiDevice1 == wifiDevice2)
    }

    /**
     * A packet is long on this path when the pid is not a party box and the packet exceeds 255
     * bytes or its second byte is in the listed long command ids; isLongCommandBE applies the same
     * size and id test only to party boxes.
     */
    fun ByteArray.isLongCommandLE(pid: String): Boolean {
        return !isPartyBoxCategory(pid) && (this.size > 255 || (this.size > 1 && GattPacketFormat.LONG_BYTES_COMMAND_LE.contains(
            this[1]
        )))
    }

    fun ByteArray.isLongCommandBE(pid: String): Boolean =
        isPartyBoxCategory(pid) && (this.size > 255 || (this.size > 1 && GattPacketFormat.LONG_BYTES_COMMAND_LE.contains(
            this[1]
        )))

    /**
     * Compares the pid's category with the PartyBox category using Locale.ROOT lowercasing; an
     * unknown pid gives a null category and so false.
     */
    fun isPartyBoxCategory(pid: String): Boolean {
        val category = AppConfigurationUtils.getCategory(pid)?.lowercase(Locale.ROOT)
        val target = ProductCategory.PartyBox.category.lowercase(Locale.ROOT)
        return category == target
    }

    fun isPartyLightCategory(pid: String): Boolean {
        val category = AppConfigurationUtils.getCategory(pid)?.lowercase(Locale.ROOT)
        val target = ProductCategory.PartyLight.category.lowercase(Locale.ROOT)
        return category == target
    }

    fun needEqAlgorithm(pid: String): Boolean = AppConfigurationUtils.needEqAlgorithm(pid)

    /**
     * Whole-string match of one or more hex digits, so an empty string returns false.
     */
    fun String.isHexadecimal(): Boolean {
        return HEXADECIMAL_PATTERN.matcher(this).matches()
    }

    /**
     * Drains input into this queue in order and leaves input empty; the boolean result of offer is
     * not checked.
     */
    fun <T> Queue<T>.offerAll(input: Queue<T>) {
        while (!input.isEmpty()) {
            this.offer(input.poll())
        }
    }

    /**
     * Offers every element in list order without modifying the list.
     */
    fun <T> Queue<T>.offerAll(input: List<T>) {
        for (t in input) {
            this.offer(t)
        }
    }

    /**
     * One access-point entry per line, each followed by a newline; a null list gives an empty
     * string.
     */
    fun HBApInfo.asString(): String {
        val builder = StringBuilder()
        this.aplist?.forEach {
            builder.append(it).append("\n")
        }
        return builder.toString()
    }

    /**
     * The type checks run in order, so a class that extends more than one listed type gets the
     * first matching line.
     */
    fun BaseBTDevice<*,*>.productLine(): EnumProductLine {
        return when (this) {
            is PartyBoxBTDevice -> EnumProductLine.PARTY_BOX
            is PortableBTDevice -> EnumProductLine.PORTABLE
            is OneBTDevice -> EnumProductLine.ONE
            is PartyLightBTDevice -> EnumProductLine.PARTY_LIGHT
            is V5BTDevice -> EnumProductLine.BAND_BOX
            else -> EnumProductLine.UNKNOWN
        }
    }

    /**
     * Returns the opcode byte at index 1, or null for packets shorter than two bytes.
     */
    fun ByteArray.parseDfuCommand(): Byte? {
        val pktOpCode = if (this.size < 2) null else this.copyOfRange(1, 1 + 1)
        return pktOpCode?.getOrNull(0)
    }

    /**
     * Most significant byte first: 0x01020304 gives [01, 02, 03, 04].
     */
    fun Int.toBigEndian4Bytes(): ByteArray {
        return ByteArray(4) { i ->
            val shift = (4 - 1 - i) * 8
            (this shr shift).toByte()
        }
    }

    /**
     * Keeps only the low 16 bits, least significant first: 0x1234 gives [34, 12].
     */
    fun Int.toLittleEndian2Bytes(): ByteArray {
        return ByteArray(2) { i ->
            (this shr (i * 8)).toByte()
        }
    }

    /**
     * Least significant byte first: 0x01020304 gives [04, 03, 02, 01].
     */
    fun Int.toLittleEndian4Bytes(): ByteArray {
        return ByteArray(4) { i ->
            (this shr (i * 8)).toByte()
        }
    }

    /**
     * Reads an unsigned value by array size: one byte as 0 to 255, two as 0 to 65535, three
     * through a short read so [01, 02, 03] gives 258, and four or more from the first four bytes,
     * so [FF, FF, FF, FF] gives 4294967295.
     */
    fun ByteArray.toBigEndianUInt(): UInt {
        return if (this.isEmpty()) {
            0u
        } else when (this.size) {
            1 -> {
                ByteBuffer.wrap(this).order(ByteOrder.BIG_ENDIAN).get().toUByte().toUInt()
            }

            2 -> {
                ByteBuffer.wrap(this).order(ByteOrder.BIG_ENDIAN).short.toUShort().toUInt()
            }

            3 -> {
                ByteBuffer.wrap(this).order(ByteOrder.BIG_ENDIAN).short.toUShort().toUInt()
            }

            else -> {
                ByteBuffer.wrap(this).order(ByteOrder.BIG_ENDIAN).int.toUInt()
            }
        }
    }

    /**
     * Prints the bytes from last to first as hex, so a little-endian field reads in numeric order;
     * an empty array gives an empty string.
     */
    fun ByteArray.toBigEndianString(): String {
        return if (this.isEmpty()) {
            ""
        } else {
            HexUtil.byte2HexStr(this.reversedArray())
        }
    }

    /**
     * Prints the bytes in stored order; an empty array gives an empty string without calling
     * HexUtil.
     */
    fun ByteArray.toLittleEndianString(): String {
        return if (this.isEmpty()) {
            ""
        } else {
            HexUtil.byte2HexStr(this)
        }
    }

    /**
     * Little-endian counterpart of toBigEndianUInt with the same size rules: [34, 12] gives 0x1234
     * = 4660, and three bytes are read through a two-byte short.
     */
    fun ByteArray.toLittleEndianUInt(): UInt {
        return if (this.isEmpty()) {
            0u
        } else when (this.size) {
            1 -> {
                ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN).get().toUByte().toUInt()
            }

            2 -> {
                ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toUInt()
            }

            3 -> {
                ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN).short.toUShort().toUInt()
            }

            else -> {
                ByteBuffer.wrap(this).order(ByteOrder.LITTLE_ENDIAN).int.toUInt()
            }
        }
    }

    /**
     * One byte per dotted part: 1.2.10 gives [1, 2, 10]; a part that is not a number becomes 0,
     * and numbers above 127 keep only their low 8 bits.
     */
    fun String.dfuFwVersion2Bytes(): ByteArray {
        val arrays = this.split('.')
        val bytes = ByteArray(arrays.size)
        for (i in arrays.indices) {
            arrays[i].toIntOrNull().let {
                bytes[i] = (it ?: 0).toByte()
            }
        }

        return bytes
    }

    /**
     * Null-passing inline wrapper around HexUtil.byte2HexStr.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline fun ByteArray?.hex(): String? {
        return if (this != null) {
            HexUtil.byte2HexStr(this)
        } else {
            null
        }
    }

    /**
     * Reads a dotless version as hex pairs: 010A03 gives [1, 10, 3]; pairs that are not hex are
     * dropped, and a trailing odd character is read on its own.
     */
    fun String.chunkVersionStringWithoutDots(): IntArray {
        return chunked(2).mapNotNull { it.toIntOrNull(16) }.toIntArray()
    }

    /**
     * Pattern for one or more hex digits, matched against the whole string by isHexadecimal.
     */
    private val HEXADECIMAL_PATTERN: Pattern = Pattern.compile("\\p{XDigit}+")


    /**
     * 拆分版本号，返回转化得到的IntArray，无法转为数字的部分会被忽略
     *
     * @see [isGreaterThan]
     */
    fun String.splitVersionStringWithDots() =
        split('.').mapNotNull { it.toIntOrNull() }.toIntArray()

    /**
     * A版本是否大于B版本，跳过版本号为十以上的，比如2.0.12和2.0.6对比
     *
     * ```
     * val a = "3.0.12".splitVersionStringWithDots()
     * val b = "3.1.6".splitVersionStringWithDots()
     * a.isGreaterThan(b) == false
     * ```
     * @receiver IntArray
     * @param target IntArray
     * @return Boolean
     */
    infix fun IntArray.isGreaterThan(target: IntArray): Boolean {
        // 取长度较小值作为能对比的最大长度，避免出现越界
        for (i in 0 until size.coerceAtMost(target.size)) {
            // Only the common prefix is compared, so [1, 2] against [1, 2, 5] is false, and the
            // first difference decides: [3, 0, 12] against [3, 1, 6] stops at index 1 with false.
            if (this[i] > target[i]) return true
            if (this[i] < target[i]) return false
        }
        return false
    }

    infix fun IntArray.isEqual(target: IntArray): Boolean {
        // 取长度较小值作为能对比的最大长度，避免出现越界
        for (i in 0 until size.coerceAtMost(target.size)) {
            // Also prefix-based: [1] and [1, 3] count as equal, and an empty array equals any
            // array.
            if (this[i] != target[i]) return false
        }
        return true
    }

    /**
     * 获取文件长度，读取异常时返回-1
     * 操作费时，请在其他线程执行
     * @receiver String
     * @return Int
     */
    fun String.safetyFileLength(): Int = try {
        // Uses FileInputStream.available as the length; any IOException, including a missing file,
        // gives -1.
        FileInputStream(this).use { it.available() }
    } catch (e: IOException) {
        -1
    }

    /**
     * 重复调用suspend方法，直至成功或超时次数耗尽，不带超时回调
     * @param repeatTimes 重复次数
     * @param timeoutMills 单次超时时间
     * @param onBlock 任务
     */
    suspend fun <T> repeatWithTimeout(
        repeatTimes: Int = 0,
        timeoutMills: Long,
        onBlock: suspend () -> T,
    ): T? = repeatWithTimeout(repeatTimes, timeoutMills, onBlock, null)

    /**
     * 重复调用suspend方法，直至成功或超时次数耗尽
     * @param repeatTimes 重复次数
     * @param timeoutMills 单次超时时间
     * @param onBlock 任务
     * @param onTimeout 超时回调
     */
    suspend fun <T> repeatWithTimeout(
        repeatTimes: Int = 0,
        timeoutMills: Long,
        onBlock: suspend () -> T,
        onTimeout: (() -> Unit)?,
    ): T? {
        // repeatTimes counts retries, so the loop makes repeatTimes + 1 attempts: 2 means three
        // tries; a timeout of zero or less calls onBlock with no time limit.
        var remainingTimes = repeatTimes
        do {
            val result = runCatching {
                if (timeoutMills > 0) {
                    withTimeout(timeoutMills) { onBlock() }
                } else {
                    onBlock()
                }
            }
            // Success returns at once; any exception other than a timeout, including cancellation
            // of the caller, ends with null and no callback.
            if (result.isSuccess) {
                return result.getOrThrow()
            } else if (result.exceptionOrNull() !is TimeoutCancellationException) {
                // 遇到非超时异常，立即退出
                return null
            }
            // 最后一次仍超时才回调
            if (remainingTimes <= 0) onTimeout?.invoke()
        } while (remainingTimes-- > 0)
        // Reached only after the last attempt timed out and onTimeout, when given, has run.
        return null
    }

    /**
     * byte数组扩展，空数组判断
     * @receiver ByteArray?
     * @return Boolean
     */
    inline fun ByteArray?.isNullOrEmpty(): Boolean {
        return this == null || this.isEmpty()
    }

    /**
     * 数组浅拷贝
     * @param src ByteArray
     * @param dst ByteArray
     * @param dstPos Int 下一个元素位置
     * @param len Int
     */
    fun bytesCopy(src: ByteArray?, dst: ByteArray, dstPos: Int, len: Int): Int {
        // Copies len bytes from the start of src into dst at dstPos and returns the next free
        // position, so calls chain: writing 3 bytes at position 5 returns 8; a null src copies
        // nothing and returns dstPos.
        if (src == null) return dstPos
        System.arraycopy(src, 0, dst, dstPos, len)
        return dstPos + len
    }

    fun byteCopy(src: Byte, dst: ByteArray, dstPos: Int, len: Int): Int {
        // The source is a one-byte array, so len must be 0 or 1 or arraycopy throws.
        return bytesCopy(byteArrayOf(src), dst, dstPos, len)
    }

    /**
     * int扩展，将百分数限制在0到100之间
     * @receiver Int
     * @return Int
     */
    fun Int.roundPercentage(): Int {
        // Clamps to 0 to 100: 150 gives 100 and -3 gives 0.
        return min(100, max(0, this))
    }

    fun Float.roundPercentage(): Int {
        // Clamps, then truncates toward zero, so 99.9 gives 99.
        return min(100f, max(0f, this)).toInt()
    }

    /**
     * Int类型数字，夹逼上下限
     *
     * @receiver Int num
     * @param min 下限
     * @param max 上限
     * @return Int
     */
    fun Int.roundInsideLimit(min: Int, max: Int): Int {
        // With min above max the result is always max, since the inner max is at least min.
        return Integer.min(max, Integer.max(min, this))
    }

    /**
     * Case-insensitive check of a DLNA play state against PLAYING.
     */
    fun String.isDLNAPlay(): Boolean = equals("PLAYING", ignoreCase = true)
    fun String.isMediaSourcePlaying(): Boolean =
        EnumMediaSourceStatus.PLAYING.value.equals(this, ignoreCase = true)

    /**
     * 协程安全恢复
     * @param result T
     * @return Result<Unit>
     */
    fun <T> Continuation<T>.safeResume(result: T): Result<Unit> = runCatching {
        // Any exception thrown by resumeWith, for example on a continuation that was already
        // resumed, is returned as a failed Result instead of propagating.
        resumeWith(Result.success(result))
    }

    /**
     * 保留指定位数
     * @receiver Float
     * @param decimals Int
     * @return Float
     */
    fun Float.round(decimals: Int = 2): Float {
        // Truncates rather than rounds: with 2 decimals the multiplier is 100, so 3.14159 gives
        // 314 / 100 = 3.14 and 2.999 gives 2.99, and negative values truncate toward zero.
        val multiplier = 10.0.pow(decimals).toInt().toFloat()
        // toInt()能丢弃被百分比约束过的低精度值
        return (this * multiplier).toInt() / multiplier
    }

    /**
     * 添加设备到列表，无则添加，有则按UUID更新内容
     *
     * @param src 待处理对象
     */
    fun <T : BaseDevice<*, *, *, *, *, *>> MutableLiveData<List<T>>.addOrUpdate(src: T) {
        // Casts the current list to MutableList and edits it in place, so the assigned value is
        // the same instance; when the list contains src by equals, the element with the same UUID
        // merges src through addOrUpdate. Assigning value needs the main thread.
        val list = (value ?: mutableListOf<T>()) as MutableList<T>
        if (list.contains(src)) {
            list.find { it.UUID == src.UUID }?.addOrUpdate(src)
        } else list.add(src)
        value = list
    }

    /**
     * LiveData<列表>是否包含某元素
     * @param src T
     * @return Boolean
     */
    operator fun <T : BaseDevice<*, *, *, *, *, *>> LiveData<List<T>>.contains(src: T): Boolean {
        // A null value counts as not containing.
        return (value ?: return false).contains(src)
    }

    /**
     * 查找指定设备，有则按UUID更新内容
     *
     * @param src 待处理对象
     * @return 是否已更新
     */
    fun <T : BaseDevice<*, *, *, *, *, *>> MutableLiveData<List<T>>.updateIfExists(src: T): Boolean {
        // Merges only when the list already contains src, then reassigns the same list to notify
        // observers; a null list or an absent device returns false.
        value?.let { list ->
            if (list.contains(src)) {
                list.find { it.UUID == src.UUID }?.addOrUpdate(src)
                value = list
                return true
            }
        }
        return false
    }

    /**
     * Merges src into the held device only when their UUIDs match; a null held value returns
     * false.
     */
    fun <T : BaseDevice<*, *, *, *, *, *>> MutableLiveData<T>.updateIfMatch(src: T?): Boolean {
        value?.let { device ->
            if (device.UUID == src?.UUID) {
                device.addOrUpdate(src)
                value = device
                return true
            }
        }
        return false
    }

    fun <T> MutableLiveData<List<T>>.upsertIfMatch(
        value: T,
        matcher: (T) -> Boolean,
    ) {
        // Copies the list, removes every element the matcher accepts, then appends value, so a
        // replaced entry moves to the end; a null current list starts from empty.
        this.value = (this.value?.toMutableList() ?: mutableListOf()).also { list ->
            list.removeAll(matcher)
            list.add(value)
        }
    }

    inline fun <reified T : BaseDevice<*, *, *, *, *, *>> MutableLiveData<List<T>>.removeIfExists(
        src: T,
    ) {
        // Removes src from the current list in place through a cast; a null value returns early
        // without emitting.
        value = ((value ?: return) as MutableList<T>).apply { remove(src) }
    }

    inline fun <reified T : BaseDevice<*, *, *, *, *, *>> MutableLiveData<T>.removeIfMatch(src: T?) {
        // Clears the held device when its UUID equals src's.
        value?.run {
            if (UUID == src?.UUID) value = null
        }
    }

    fun <T> MutableLiveData<List<T>>.removeIfMatch(
        matcher: (T) -> Boolean,
    ) {
        // Removes matching items from a copy; a null value becomes an empty list, which is still
        // assigned.
        value = (value?.toMutableList() ?: mutableListOf()).also { list ->
            list.removeAll(matcher)
        }
    }

    infix fun String?.isGreaterOrEqual(compared: String?): Boolean {
        return greaterCompare(this, compared, true)
    }

    infix fun String?.isVersionEqual(compared: String?): Boolean {
        // Equal means greater-or-equal but not greater, so 1.2 and 1.2.0 count as equal.
        return isGreaterOrEqual(compared) && !isGreaterThan(compared)
    }

    infix fun String?.isGreaterThan(compared: String?): Boolean {
        return greaterCompare(this, compared, false)
    }

    /**
     * 比较版本号是否大于（allowEqual为true时为大于等于）
     * @param self String?
     * @param compared String?
     * @param allowEqual Boolean
     * @return Boolean
     */
    fun greaterCompare(
        self: String?,
        compared: String?,
        allowEqual: Boolean,
    ): Boolean {
        // Blank input on either side is never greater, and a part that is not an integer, such as
        // in 1.2a, also returns false.
        if (self.isNullOrBlank() || compared.isNullOrBlank()) return false

        // 解析两个版本字符串
        val parts1 = try {
            self.split(".").map { it.toInt() }
        } catch (_: NumberFormatException) {
            return false
        }
        val parts2 = try {
            compared.split(".").map { it.toInt() }
        } catch (_: NumberFormatException) {
            return false
        }

        // 比较版本号的每个部分
        val maxLength = maxOf(parts1.size, parts2.size)
        // Walks to the longer length; when one side runs out first the result is allowEqual, so
        // 1.2.5 is not greater than 1.2 but is greater-or-equal, while a differing part decides at
        // once: 1.3 is greater than 1.2.5.
        repeat(maxLength) { i ->
            val part1 = parts1.getOrNull(i)
            val part2 = parts2.getOrNull(i)

            if (part1 == null && part2 == null) return false // 都为null，不允许相等

            if (part1 == null) return allowEqual // ["1", null], ==["1", "0"], 结果相等
            if (part2 == null) return allowEqual // [null, "y"], ==["x", "y"], 结果相等

            if (part1 > part2) return true // 当前部分 A 大于 B
            if (part1 < part2) return false // 当前部分 A 小于 B
        }

        // 如果所有部分都相等，则允许相等
        return allowEqual
    }

    /**
     * 两个版本号是否不同
     *
     * 比如：
     * ```
     * null,null -> true/不同
     * null,"1.2" / "1.2",null -> false/相同
     * [1,3], [1,2] -> true/不同
     * [1], [1, 3] -> true/不同
     * [1], [1, 3] -> true/不同
     * [], [] -> true/不同
     * [], [1,1] -> false/相同
     * [-1,4], [0,2] -> true/不同
     * ```
     *
     * @param self String?
     * @param compared String?
     * @return Boolean
     */
    fun isDifferent(self: String?, compared: String?): Boolean {
        if (self.isNullOrBlank() && compared.isNullOrBlank()) return true
        if (self.isNullOrBlank() || compared.isNullOrBlank()) return false

        // 解析两个版本字符串
        val parts1 = try {
            self.split('.').map { it.toInt() }
        } catch (_: NumberFormatException) {
            return self == compared
        }
        val parts2 = try {
            compared.split('.').map { it.toInt() }
        } catch (_: NumberFormatException) {
            return self == compared
        }

        // 比较版本号的每个部分
        val maxLength = maxOf(parts1.size, parts2.size)
        // A missing part returns true, so versions of different length always differ here: 1.2 and
        // 1.2.0 differ, unlike in greaterCompare.
        repeat(maxLength) { i ->
            val part1 = parts1.getOrNull(i)
            val part2 = parts2.getOrNull(i)

            if (part1 == null && part2 == null) return false

            if (part1 == null || part2 == null) return true

            if (part1 != part2) return true
        }

        // 如果所有部分都相等，则相同
        return false
    }

    /**
     * 升级进度比较
     * @param actual OtaStatus?
     * @param target OtaStatus?
     * @return Boolean
     */
    fun statusGreaterOrEqual(
        actual: OtaStatus?,
        target: OtaStatus?,
    ): Boolean {
        // A null actual status returns true and a null target returns false; otherwise the result
        // is whether the target status value is at least the actual one.
        val cur = actual?.status ?: return true
        val targetValue = target?.status ?: return false
        return targetValue >= cur
    }



    /**
     * ByteBuffer defaults to big-endian, so 258 gives [00, 00, 01, 02].
     */
    fun Int.to4LenBytes(): ByteArray {
        val buffer = ByteBuffer.allocate(4)
        buffer.putInt(this)
        return buffer.array()
    }

    fun IGeneralCommand.targetCommand(vararg targets: Byte): Boolean {
        // True when the command id equals any given byte; no targets gives false.
        return targets.any { this.commandID == it }
    }

    fun String.decodeHex(): ByteArray {
        // Odd length fails the check with IllegalStateException and a non-hex pair throws
        // NumberFormatException; 0A1F gives [0x0A, 0x1F].
        check(length % 2 == 0) { "Must have an even length" }
        return chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    }

    fun ByteArray.append(b: Byte): ByteArray {
        return this.append(byteArrayOf(b))
    }

    /**
     * Returns a new array with bytes after this one; null or empty input returns this same
     * instance rather than a copy.
     */
    fun ByteArray.append(bytes: ByteArray?): ByteArray {
        if (bytes == null || bytes.isEmpty()) return this
        val result = ByteArray(this.size + bytes.size)
        System.arraycopy(this, 0, result, 0, this.size)
        System.arraycopy(bytes, 0, result, this.size, bytes.size)
        return result
    }

    /**
     * index may range from 0 to size inclusive; inserting 9 at 1 into [1, 2] gives [1, 9, 2].
     */
    fun ByteArray.insert(index: Int, b: Byte): ByteArray {
        val result = ByteArray(this.size + 1)
        for (i in 0 until index) {
            result[i] = this[i]
        }
        result[index] = b
        for (i in index until this.size) {
            result[i + 1] = this[i]
        }
        return result
    }

    /**
     * Appends a sub-command as id, length, payload: [AA] with id 01 and payload [07, 08] gives
     * [AA, 01, 02, 07, 08]. A null payload leaves the array unchanged, an empty one appends the id
     * with length 0, and the length byte holds only the low 8 bits of the size.
     */
    fun ByteArray.appendSubCommand(subCommand: Byte, payload: ByteArray?): ByteArray {
        if (payload == null) return this
        if (payload.isEmpty()) {
            val x = ByteArray(this.size + 2)
            System.arraycopy(this, 0, x, 0, this.size)
            x[x.size - 2] = subCommand
            x[x.size - 1] = 0
            return x
        }

        val x = ByteArray(this.size + 1 + 1 + payload.size)
        val pos = this.size
        System.arraycopy(this, 0, x, 0, this.size)
        x[pos] = subCommand
        x[pos + 1] = payload.size.toByte()
        System.arraycopy(payload, 0, x, pos + 1 + 1, payload.size)
        return x
    }

    /**
     * Single-byte form that always writes the id, a length of 1, then the byte.
     */
    fun ByteArray.appendSubCommand(subCommand: Byte, payload: Byte): ByteArray {
        val x = ByteArray(this.size + 1 + 1 + 1)
        val pos = this.size
        System.arraycopy(this, 0, x, 0, this.size)
        x[pos] = subCommand
        x[pos + 1] = 1
        x[pos + 1 + 1] = payload
        return x
    }

    /**
     * @param limitLength 如果小于或等于0， 则不验证长度
     */
    fun String.decodeUTF8WithLimit(limitLength: Int): ByteArray {
        // A blank string, spaces included, gives an empty array; limitLength counts characters,
        // not bytes, so a limit of 2 on text starting with a two-byte character can still give 3
        // bytes.
        if (this.isBlank()) return ByteArray(0)
        if (limitLength <= 0) {
            return this.toByteArray(Charsets.UTF_8)
        }
        return (if (this.length > limitLength) this.substring(
            0,
            limitLength
        ) else this).toByteArray(Charsets.UTF_8)
    }

    // ----------------- extra for some not major case
    fun IGeneralCommand.putExtra(commandID: Byte, data: Any?) {
        (this as? GeneralGattCommand)?.setExtraInfo(commandID.toString(), data)
    }

    /**
     * Extras are keyed by the decimal text of the command byte, so 0x81 uses the key -127; only a
     * GeneralGattCommand stores or reports extras, and any other command returns false here.
     */
    fun IGeneralCommand.hasExtra(commandID: Byte): Boolean {
        return (this as? GeneralGattCommand)?.getExtraInfo(commandID.toString()) != null
    }
    // ----------------

    fun geneGroupID(): String {
        // Seeds the hash with the current time and a random 1 to 9999 so successive calls differ,
        // then keeps the first 8 hex characters of the MD5.
        val sourceID = "${System.currentTimeMillis()}${Random.nextInt(1, 10000)}"
        var groupID = md5ForString(sourceID) ?: ""
        // Falls back to the millisecond clock when hashing fails, whose first 8 digits are then
        // kept.
        if (groupID.isBlank()) {
            groupID = "${System.currentTimeMillis()}"
        }
        if (groupID.length > 8) {
            groupID = groupID.substring(0, 8)
        }
        // Rewrites a leading or trailing 00 to 01, so 00A3F100 becomes 01A3F101 and the result
        // never equals 00000000, one of the values isValidGroupId rejects.
        if (groupID.length >= 2 && "00" == groupID.substring(0, 2)) {
            groupID = groupID.replaceFirst("00", "01")
        }
        if (groupID.length >= 2 && groupID.endsWith("00")) {
            groupID = groupID.dropLast(2) + "01"
        }

        return groupID

    }

    /**
     * Removes every colon and uppercases with the default locale before hashing the UTF-8 bytes,
     * so aa:bb and AABB hash the same; any failure returns null.
     */
    fun md5ForString(content: String): String? {
        val macRegex = Regex(":")
        val s = content.replace(macRegex, "")
        return try {
            val messageDigest = MessageDigest.getInstance("MD5")
            val digest = messageDigest.digest(s.uppercase(Locale.getDefault()).toByteArray(
                StandardCharsets.UTF_8
            ))
            toHexString(digest)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Two uppercase hex digits per byte, high nibble first; masking before the shift drops sign
     * extension, so byte -1 gives FF.
     */
    private fun toHexString(b: ByteArray): String {
        val builder = StringBuilder(b.size * 2)
        for (value in b) {
            builder.append(HEX_DIGITS[(value.toInt() and 0xf0) ushr 4])
            builder.append(HEX_DIGITS[value.toInt() and 0xf])
        }
        return builder.toString()
    }

    /**
     * Decides whether a device can join a nearby Auracast session. Each typed branch needs
     * firmware support, an app-config entry for the pid and some live link; One devices also need
     * the SINGLE role and may count Wi-Fi as the link, party boxes must pass
     * isSupportNearbyForStandby, V5 devices skip the disabled check, and other types give false.
     */
    private inline fun BaseDevice<*, *, *, *, *, *>.isSupportAuraCastNearby(): Boolean {
        return when (this) {
            is OneDevice -> {
                val supportedPartyBox =
                    (pid != null && AppConfigurationUtils.isSupportedCrossAuraCast(pid))
                if (!this.isAuraCastSupport() ||
                    !supportedPartyBox ||
                    this.isAuraCastDisabled() ||
                    OneRole.SINGLE != this.role ||
                    !(this.bleConnectable() || this.isGattConnected() || this.isBrEdrConnected() || this.isWiFiOnline())
                ) {
                    false
                } else {
                    true
                }
            }

            is PartyBoxDevice -> {
                val supportedPartyBox =
                    (pid != null && AppConfigurationUtils.isSupportedCrossAuraCast(pid))
                if (!this.isAuraCastSupport() ||
                    !supportedPartyBox ||
                    this.isAuraCastDisabled() ||
                    !(this.bleConnectable() || this.isGattConnected() || this.isBrEdrConnected()) ||
                    !(isSupportNearbyForStandby())

                ) {
                    false
                } else {
                    true
                }
            }

            is PortableDevice -> {
                val supportedPartyBox =
                    (pid != null && AppConfigurationUtils.isSupportedCrossAuraCast(pid))
                if (!this.isAuraCastSupport() ||
                    !supportedPartyBox ||
                    this.isAuraCastDisabled() ||
                    !(this.bleConnectable() || this.isGattConnected() || this.isBrEdrConnected())
                ) {
                    false
                } else {
                    true
                }
            }

            is V5Device -> {
                val supportedPartyBox =
                    (pid != null && AppConfigurationUtils.isSupportedCrossAuraCast(pid))
                if (!this.isAuraCastSupport() ||
                    !supportedPartyBox ||
                    !(this.bleConnectable() || this.isGattConnected())
                ) {
                    false
                } else {
                    true
                }
            }

            else -> {
                false
            }
        }
    }

    private inline fun BaseDevice<*, *, *, *, *, *>.isSupportNearbyForStandby(): Boolean {
        // True for the pid matched by isHorizon3 whatever its standby state, otherwise only when
        // the device is not in standby.
        val support = this.pid?.let { it.isHorizon3() } ?: false
        return support || !this.isStandByMode()
    }


    /**
     * One devices count as connected over Bluetooth, or over Wi-Fi when the feature is not
     * disabled; party boxes need Bluetooth, and every other type returns false.
     */
    fun BaseDevice<*, *, *, *, *, *>.isConnectedInAuraCast(): Boolean {
        return when (this) {
            is OneDevice -> {
                isBTConnected() ||
                (isWiFiOnline() &&
                        !isAuraCastDisabled())
            }

            is PartyBoxDevice -> {
                isBTConnected()
            }

            else -> {
                false
            }
        }
    }


    /**
     * Like the nearby check but with no link requirement: One devices also need the SINGLE role
     * and must not be in standby, and V5 devices need only firmware support and the app-config
     * entry.
     */
    fun BaseDevice<*, *, *, *, *, *>.supportAuraCast(): Boolean {
        when (this) {
            is OneDevice -> {
                val isSupportedByAppConfig =
                    (pid != null && AppConfigurationUtils.isSupportedCrossAuraCast(pid))
                if (!this.isAuraCastSupport() ||
                    !isSupportedByAppConfig ||
                    this.isAuraCastDisabled() ||
                    OneRole.SINGLE != this.role ||
                    this.isStandby()
                ) {
                    return false
                }
                return true
            }

            is PartyBoxDevice -> {
                val isSupportedByAppConfig =
                    (pid != null && AppConfigurationUtils.isSupportedCrossAuraCast(pid))
                if (!this.isAuraCastSupport() ||
                    !isSupportedByAppConfig ||
                    this.isAuraCastDisabled()
                ) {
                    return false
                }
                return true
            }

            is PortableDevice -> {
                val isSupportedByAppConfig =
                    (pid != null && AppConfigurationUtils.isSupportedCrossAuraCast(pid))
                if (!this.isAuraCastSupport() ||
                    !isSupportedByAppConfig ||
                    this.isAuraCastDisabled()
                ) {
                    return false
                }
                return true
            }

            is V5Device -> {
                val isSupportedByAppConfig =
                    (pid != null && AppConfigurationUtils.isSupportedCrossAuraCast(pid))
                if (!this.isAuraCastSupport() ||
                    !isSupportedByAppConfig
                ) {
                    return false
                }
                return true
            }

            else -> {
                return false
            }
        }
    }

    /**
     * Resolves a pid from the group owner member's device name and returns true only when app
     * config lists that pid as a commander and the group mode parses to BEFORE_GROUP.
     */
    fun OneDevice.supportWireless(): Boolean {
        val pid =
            this.groupInfoExt?.groupInfo?.groupInfo?.GOMember?.deviceName?.let {
                AppConfigurationUtils.getPidByModelName(it)
            }
        return pid != null && AppConfigurationUtils.isOneCommander(pid) && this.getGroupMode() == GroupMode.BEFORE_GROUP
    }

    fun OneDevice.getGroupMode(): GroupMode? {
        return this.groupInfoExt?.groupInfo?.groupMode?.let { GroupMode.stringToGroupMode(it) }
    }

    /**
     * Port of the first online device in the group, or null when that list is missing or empty.
     */
    fun OneDevice.getBarPort(): String? {
        val deviceItems = this.groupInfoExt?.groupInfo?.onlineDevicesV2
        if (deviceItems == null || deviceItems.isEmpty()) return null
        return deviceItems[0]?.port
    }

    /**
     * Nearby means qualified for nearby Auracast while neither broadcasting nor receiving.
     */
    val BaseDevice<*, *, *, *, *, *>.isNearby: Boolean
        get() {
            return !this.isBroadcasterOn && !this.isReceiverOn && this.isSupportAuraCastNearby()
        }

    /**
     * False when the pid is null.
     */
    fun BaseDevice<*, *, *, *, *, *>.supportMood(): Boolean {
        return this.pid?.let {
            AppConfigurationUtils.isSupportMood(it)
        } ?: false
    }

    fun List<BaseDevice<*, *, *, *, *, *>>.filterBroadcaster(): BaseDevice<*, *, *, *, *, *>? {

        val broadcasters = this.filter { it.isBroadcasterOn }
        if (broadcasters.isEmpty()) return null

        // Prefer a BT-connected supported device, then any BT-connected one, then the first broadcaster
        return broadcasters.firstOrNull { it.isBTConnected() && AppConfigurationUtils.isSupportedDevice(it.pid) }
            ?: broadcasters.firstOrNull { it.isBTConnected() }
            ?: broadcasters.getOrNull(0)
    }


    /**
     * Both broadcaster and receiver states require the feature to be on as well as the role.
     */
    val BaseDevice<*, *, *, *, *, *>.isBroadcasterOn: Boolean
        get() {
            return this.isAuraCastOn() && this.isBroadcaster()
        }

    val BaseDevice<*, *, *, *, *, *>.isReceiverOn: Boolean
        get() {
            return this.isAuraCastOn() && this.isReceiver()
        }

    val BaseDevice<*, *, *, *, *, *>.isControllable: Boolean
        get() {
            // 连接上才是可控的
            return this.isBTConnected() || this.isWiFiOnline()
        }

    /**
     * 绑定LiveData
     */
    fun <Target> MediatorLiveData<Target>.addSources(
        sources: Array<LiveData<*>>,
        block: () -> Target
    ) {
        // Removes each source before adding it, because MediatorLiveData rejects re-adding a
        // source with a different observer; a change in any source recomputes value through block.
        sources.forEach {
            removeSource(it)
            addSource(it) { value = block() }
        }
    }

    /**
     * 删除LiveData绑定
     */
    fun <Target> MediatorLiveData<Target>.removeSources(vararg sources: LiveData<*>) {
        sources.forEach {
            removeSource(it)
        }
    }

    /**
     * 不为空且包含该项
     */
    fun <Target> LiveData<List<Target>>.contains(target: Target): Boolean {
        return this.value?.any { it == target } ?: false
    }


    /**
     * A null resource id returns default without touching resources.
     */
    fun Context.getStringFromResource(@StringRes res: Int?, default: String = ""): String {
        return if (res != null) {
            resources?.getString(res) ?: default
        } else {
            default
        }
    }

    fun <T> MutableLiveData<List<T>>.addIfAbsent(device: T) {
        // Uses the equality-based contains above, so a device equal to a listed one is skipped;
        // the new element goes onto a copy that is then assigned.
        if (contains(device)) return
        val newList = value?.toMutableList() ?: mutableListOf()
        newList += device
        value = newList
    }

    fun <T> MutableLiveData<List<T>>.remove(device: T) {
        // Removes the first equal element from a copy; nothing is assigned when the device is
        // absent.
        if (!contains(device)) return
        value?.let {
            val newList = it.toMutableList()
            newList -= device
            value = newList
        }
    }

    fun Any.objectUniID(): Int {
        // Identity hash that ignores any equals or hashCode override; distinct objects may still
        // share a value.
        return System.identityHashCode(this)
    }

    fun threadName(): String {
        return Thread.currentThread().name
    }

    fun <T> MutableLiveData<List<T>>.refresh() {
        // Assigns a fresh copy with the same elements so observers get a new list instance; a null
        // value is left alone.
        value ?: return
        value = value?.toList()
    }

    fun <T> MutableLiveData<List<T>>.updateWithoutReOrder(devices: List<T>?) {
        // Keeps the current order of surviving items and appends newcomers: current [A, B, C] with
        // new [C, D, A] becomes [A, C, D]. A null or empty new list sets null, and an empty
        // current list takes the new one as given.
        if (devices.isNullOrEmpty()) {
            value = null
            return
        }
        val currentList = value
        if (currentList.isNullOrEmpty()) {
            value = devices
            return
        }
        val restList = arrayListOf<T>()
        currentList.run {
            restList += filter { d -> d in devices }
        }
        val sameSortNewDevices = restList.toMutableList()
        val differentDevices = devices.filter { d -> d !in sameSortNewDevices }
        sameSortNewDevices += differentDevices
        value = sameSortNewDevices
    }

    fun Any.toJSONObj(): JSONObject {
        // Serializes through GsonUtil to JSON text and parses that into a JSONObject.
        return JSONObject(GsonUtil.parseBeanToJson(this))
    }

    /**
     * Scans DeviceStore's party boxes, excluding this one, for a device with a matching valid
     * group id or whose MAC equals this device's recorded secondary MAC.
     */
    fun PartyBoxDevice.foundSecondaryDeviceOnline(): PartyBoxDevice? {
        return DeviceStore.partyBoxDevices.find {
            (this != it) && (matchGroupId(it) || matchSecondaryMacAddr(it))
        }
    }

    fun PartyBoxDevice.isSecondaryDeviceOnline(): Boolean = foundSecondaryDeviceOnline() != null

    /**
     * The online stereo partner of a portable: another portable of the same valid group that
     * advertises the secondary role.
     */
    fun findOnlineSecondary(device: DiscoverDevice): DiscoverDevice? {
        // Group ids are compared ignoring case, and the device itself is excluded.
        val groupId = device.bleDevice?.groupIdentifier
        if (!isValidGroupId(groupId)) return null
        return DeviceStore.portableDevices.find {
            it != device && it.isOnline() && groupId.equals(it.bleDevice?.groupIdentifier, true) &&
                GeneralRole.SECONDARY == it.bleDevice?.role
        }
    }

    /** The value with the later timestamp; null while neither has one (a timestamp below 0). */
    fun <T> pickNewer(first: TimedValue<T>, second: TimedValue<T>): TimedValue<T>? = when {
        // Ties go to first, and one negative timestamp loses to the other: timestamps (5, -1) pick
        // first.
        first.timestamp < 0 && second.timestamp < 0 -> null
        first.timestamp >= second.timestamp -> first
        else -> second
    }

    fun PartyBoxDevice.hasValidGroupId(): Boolean {
        val groupID = this.groupID
        Logger.d("Tools", "mapPartyBox >>>  uuid:[${this.uuid}], group info${this.stereoGroupInfo()}")
        return isValidGroupId(groupID)
    }

    /**
     * Null, blank, 00 and 00000000 mean no group; any other string, of any length, is valid.
     */
    fun isValidGroupId(groupID: String?) = groupID?.isNotBlank() == true && groupID != "00" && groupID != "00000000"

    private fun PartyBoxDevice.matchGroupId(secondary: PartyBoxDevice): Boolean =
        isValidGroupId(this.groupID) && sameGroupID(secondary)

    /**
     * Treats firmware 0.0.0 together with battery 0 as placeholder data.
     */
    fun PartyBoxSecondaryInfo.isInValid(): Boolean =
        "0.0.0".equals(this.firmwareVersion, true) && this.getBatteryLevel() == 0

    fun PartyBoxDevice.isStereoPair(): Boolean {
        // For the pid matched by isOnyx, stereo also needs secondary info; other pids need only a
        // party connection.
        return (pid?.isOnyx() == true && isPartyConnected() && secondaryInfo != null) ||
                (pid?.isOnyx() != true && isPartyConnected())
    }

    /**
     * Needs stereo pairing support in app config and a wireless-connected or wired party status.
     */
    fun PartyBoxDevice.isPartyConnected(): Boolean = AppConfigurationUtils.isSupportPairStereo(pid)
            && (partyConnectStatus == PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTED
            || partyConnectStatus == PartyConnectStatus.PARTY_CONNECT_WIRED)

    /**
     * The connected and standby states differ only in standby mode; both need stereo support, a
     * valid group id and a connected party status.
     */
    fun PartyBoxDevice.isStereoConnectedState(): Boolean =
        AppConfigurationUtils.isSupportPairStereo(pid) && isValidGroupId(
            groupID
        ) && isPartyStatusConnected() && !isStandByMode()

    fun PartyBoxDevice.isStereoStandbyState(): Boolean =
        AppConfigurationUtils.isSupportPairStereo(pid) && isValidGroupId(
            groupID
        ) && isPartyStatusConnected() && isStandByMode()

    fun PartyBoxDevice.isPartyStatusConnected(): Boolean {
        return when (partyConnectStatus) {
            PartyConnectStatus.PARTY_CONNECT_WIRELESS_CONNECTED,
            PartyConnectStatus.PARTY_CONNECT_WIRED,
            -> true

            else -> false
        }
    }

    fun PartyBoxDevice.isPartyConnectWired(): Boolean {
        return partyConnectStatus == PartyConnectStatus.PARTY_CONNECT_WIRED
    }

    // Case-insensitive prefix comparison: characters beyond the target's length are not compared.
    fun PartyBoxDevice.sameGroupID(targetGroupID: String?): Boolean {
        // Only indices of this id are walked and those past the target end are skipped, so either
        // id may be the shorter: AB12CD34 against ab12 matches, and so does AB against ABCD; null
        // or empty on either side gives false.
        val thiz = this.groupID?.toCharArray()
        val target = targetGroupID?.toCharArray()
        if (thiz == null || target == null || thiz.isEmpty() || target.isEmpty()) return false
        return thiz.indices.find { i ->
            i < target.size && !thiz[i].equals(target[i], true)
        } == null
    }

    fun PartyBoxDevice.sameGroupID(coDevice: PartyBoxDevice?): Boolean =
        sameGroupID(coDevice?.groupID)

    /**
     * Compares the recorded secondary MAC with the address ignoring case; a blank or missing
     * secondary MAC never matches.
     */
    fun PartyBoxDevice.matchSecondaryMacAddr(targetMac: String?): Boolean =
        secondaryInfo?.macAddress?.let {
            if (it.isBlank()) false else it.equals(targetMac, true)
        } ?: false

    fun PartyBoxDevice.matchSecondaryMacAddr(coDevice: PartyBoxDevice?): Boolean =
        coDevice?.let { matchSecondaryMacAddr(it.macAddress) } ?: false

    fun EditText.showSoftKeyboard() {
        // Requests the keyboard only when focus was granted, using the implicit flag.
        if (requestFocus()) {
            context.getSystemService(Context.INPUT_METHOD_SERVICE)?.let {
                with(it as InputMethodManager) {
                    showSoftInput(this@showSoftKeyboard, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }
    }

    fun EditText.hideSoftKeyboard() {
        // Hides any keyboard attached to this view's window; the cast throws if the service is not
        // an InputMethodManager.
        with(context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager) {
            hideSoftInputFromWindow(windowToken, 0)
        }
    }

    fun Job?.isActive(): Boolean {
        // A null job is reported inactive; the inner isActive is the Job property, not this
        // function.
        if (this == null) return false
        return isActive
    }

    /**
     * Uses the absolute gap from this timestamp to now: last 1000, now 6000 and threshold 5000
     * gives 5000 >= 5000, so true, and setter receives 6000; setter is not called on false.
     */
    fun Long.overThreshold(thresholdMills: Long, setter: ((mills: Long) -> Unit)? = null): Boolean {
        val current = System.currentTimeMillis()
        return if ((current - this).absoluteValue >= thresholdMills) {
            setter?.invoke(current)
            true
        } else {
            false
        }
    }

    /**
     * Builds one [index][item] line per element for logs; a null list gives an empty string.
     */
    fun <T> List<T>?.printList(): String {
        var msg = ""
        this?.forEachIndexed { index, kind -> msg += "[$index][$kind]\n" }
        return msg
    }

    fun <T> List<T>?.printList(printer: (T) -> String): String {
        var msg = ""
        this?.forEachIndexed { index, kind -> msg += "[$index][${printer(kind)}]\n" }
        return msg
    }

    fun BooleanArray?.printArray(): String {
        var msg = ""
        this?.forEachIndexed { index, kind -> msg += "[$index][$kind] " }
        return msg
    }

    fun IntArray?.printArray(): String {
        var msg = ""
        this?.forEachIndexed { index, kind -> msg += "[$index][$kind] " }
        return msg
    }

    fun Map<String, *>?.printMap(): String {
        var msg = ""
        this?.forEach { kind -> msg += "[${kind.key}][${kind.value}] " }
        return msg
    }

    /**
     * Logs each item's cached CRC, which also fills the cache as a side effect.
     */
    fun List<DeviceItem>?.printListMacAddressCRC(): String {
        var msg = ""
        this?.forEachIndexed { index, item ->
            msg += "[$index][${item.macAddressCRCWithCache()}] "
        }
        return msg
    }

    /**
     * Edits in place: takes the items with the request's soundscape id, then every element among
     * them with the request's element id, and sets its value; null ids never match.
     */
    fun List<SoundscapeV2Item>.update(req: SetSoundscapeV2ConfigRequest) {
        filter { it.soundscapeId != null && it.soundscapeId == req.soundscapeId }
            .run {
                flatMap { it.elementList ?: emptyList() }
            }
            .run {
                filter { it.id != null && it.id == req.elementId }
            }
            .run {
                forEach { it.value = req.elementValue }
            }
    }

    /**
     * Order-sensitive comparison by UUID, so the same devices in another order are not the same.
     */
    fun same(
        source: List<BaseDevice<*, *, *, *, *, *>>,
        compare: List<BaseDevice<*, *, *, *, *, *>>,
    ): Boolean {
        if (source.size != compare.size) return false
        source.forEachIndexed { index, originDevice ->
            val newDevice = compare.getOrNull(index) ?: return false
            if (!sameDevice(originDevice, newDevice)) return false
        }
        return true
    }

    /**
     * A null receiver returns devices as a list; duplicates inside devices are kept, since each is
     * checked only against the receiver.
     */
    operator fun Collection<BaseDevice<*, *, *, *, *, *>>?.plus(
        devices: Iterable<BaseDevice<*, *, *, *, *, *>>,
    ): List<BaseDevice<*, *, *, *, *, *>> {
        return this?.run {
            // Only devices whose UUID is not already present are appended.
            val different = devices.filter { device -> none { it.uuid == device.uuid } }
            if (different.isEmpty()) {
                return@run toList()
            }
            ArrayList<BaseDevice<*, *, *, *, *, *>>(size + different.size).apply {
                addAll(this@run)
                addAll(different)
            }
        } ?: devices.toList()
    }

/*
 * Helpers that read quality, source and group details from device and album
 * data, plus a few generic utilities for choosing and de-duplicating values.
 */
    fun DeviceItem.toPid(): String? {
        // Maps the project model name to a pid through app config; null when project is null.
        return project?.let {
            AppConfigurationUtils.getPidByModelName(it)
        }
    }

    // Reads "hm_dev_color" from the device status JSON; Black and White map to "01" and "04".
    fun DeviceItem.colorStr(): String? {
        val status = devStatus?.deviceStatus?.replace("0x", "")
        if (status.isNullOrBlank()) return null
        return kotlin.runCatching {
            // Strips 0x from both the status text and the colour field; a parse failure or missing
            // key returns null through runCatching.
            val color = JSONObject(status).getString("hm_dev_color").replace("0x", "")
            if (color.equals("Black", true)) {
                "01"
            } else if (color.equals("White", true)) {
                "04"
            } else {
                color
            }
        }.getOrNull()
    }

    /**
     * Picks the largest non-blank cover size available, or null when none is set.
     */
    fun MetaDataNotify.albumCoverUrl(): String? {
        return if (!albumCoverLarge.isNullOrBlank())
            albumCoverLarge
        else if (!albumCoverMedium.isNullOrBlank())
            albumCoverMedium
        else if (!albumCoverSmall.isNullOrBlank())
            albumCoverSmall
        else
            null
    }

    /**
     * Each safe accessor returns null instead of throwing on the wrong element type.
     */
    fun JsonElement.safeAsJObj(): JsonObject? {
        return if (isJsonObject) {
            kotlin.runCatching { this.asJsonObject }.getOrNull()
        } else {
            null
        }
    }

    fun JsonElement.safeAsJString(): String? {
        return if (isJsonPrimitive) {
            kotlin.runCatching { this.asString }.getOrNull()
        } else {
            null
        }
    }

    fun JsonElement.safeToString(): String? {
        return kotlin.runCatching { toString() }.getOrNull()
    }

    fun String.truncateSafety(maxByteLength: Int): String {
        // Drops zero bytes from the UTF-8 encoding first, then fits whole characters into the byte
        // budget.
        val byteArray = encodeToByteArray().filterNot { it.toInt() == 0 }
        val str = String(byteArray.toByteArray())
        if (byteArray.count() <= maxByteLength) return str
        val result = StringBuilder()
        var byteCount = 0
        // Counts UTF-8 bytes per character and stops at the first that would overflow: aé€ with a
        // limit of 4 takes a (1 byte) and é (2) and stops before € (3), giving aé.
        for (c in str) {
            val tempStringBytes = c.toString().encodeToByteArray()
            if (byteCount + tempStringBytes.count() > maxByteLength) break
            result.append(c)
            byteCount += tempStringBytes.count()
        }
        return result.toString()
    }

    fun calculatePercentage(current: Long?, duration: Long?): Int {
        // Missing or non-positive inputs give 0; otherwise a truncated percent capped at 100: 30
        // of 120 gives 25, and 130 of 120 gives 100.
        if (current == null || duration == null || current <= 0 || duration <= 0) return 0
        return if (current < duration) {
            ((current.toFloat() / duration.toFloat()) * 100).toInt()
        } else {
            100
        }
    }

    fun DeviceInfoExt.supportDolbyAtoms(): Boolean {
        // Dolby Atmos or Spatial Audio quality, ignoring case, or an atmos flag of 1 counts as
        // Atmos.
        if (albumInfo?.actualQuality.equals("Dolby Atmos", true)) {
            return true
        }
        if (albumInfo?.actualQuality.equals("Spatial Audio", true)) {
            return true
        }
        return "1" == albumInfo?.atmos
    }

    fun DeviceInfoExt.supportDolbyAudio(): Boolean =
        albumInfo?.actualQuality.equals("Dolby Audio", true)

    /**
     * HD and UHD must equal the quality string exactly, case included.
     */
    fun DeviceInfoExt.supportHD(): Boolean {
        return "HD" == albumInfo?.actualQuality
    }

    fun DeviceInfoExt.supportUHD(): Boolean {
        return "UHD" == albumInfo?.actualQuality
    }

    /**
     * Any quality containing HIRES, or a Qobuz track at quality 3 or 4.
     */
    fun DeviceInfoExt.supportHiRes(): Boolean {
        return ((albumInfo?.actualQuality?.contains("HIRES") == true) || this.qobuzSupportHiRes())
    }

    fun DeviceInfoExt.qobuzSource(): Boolean {
        return dlnaTrackSource?.contains("Qobuz", true) ?: false
    }

    fun DeviceInfoExt.qobuzSupportHiRes(): Boolean {
        return qobuzSource() && (3 == albumInfo.quality || 4 == albumInfo.quality)
    }

    /**
     * Keeps the part after the last underscore only when it ends in K or M: HIRES_192K gives 192K,
     * while HIRES and LOSSLESS give an empty string.
     */
    fun DeviceInfoExt.hiResSampleRate(): String {
        // actualQuality的格式可能有：LOSSLESS, HIRES, HIRES_88K, HIRES_192K
        return (albumInfo?.actualQuality?.split("_")?.last() ?: "").run {
            if (this.endsWith("K") || this.endsWith("M")) {
                this
            } else {
                // 不以K或M结尾，表示非采样率，忽略
                ""
            }
        }
    }

    /**
     * Qobuz quality levels: 2 or a quality containing CD counts as CD, 0 or 1 as MP3, and 3 or 4
     * as hi-res above.
     */
    fun DeviceInfoExt.cdQuality(): Boolean {
        return qobuzSource() && (2 == albumInfo.quality || albumInfo.actualQuality?.contains("CD") == true)
    }

    fun DeviceInfoExt.mp3Quality(): Boolean {
        return qobuzSource() && (0 == albumInfo.quality || 1 == albumInfo.quality)
    }

    /**
     * Case-insensitive match of the track source against Tidal.
     */
    fun DeviceInfoExt.tidalSource(): Boolean {
        return "Tidal".equals(dlnaTrackSource, true)
    }

    fun DeviceItem.highQuality(): Boolean {
        return tidal2HighQuality()
    }

    fun DeviceItem.tidal2HighQuality(): Boolean {
        // High quality here needs a Tidal track, a device that LPMSTidalAction reports as Tidal 2,
        // and an actual quality of exactly LOSSLESS.
        return if (devInfoExt?.tidalSource() == true && LPMSTidalAction.isTidal2(this, false)) {
            val actualQuality = devInfoExt?.albumInfo?.actualQuality
            "LOSSLESS" == actualQuality
        } else {
            false
        }
    }

    /**
     * Multi-line debug dump of playback fields; null fields print as null.
     */
    fun DeviceInfoExt.metaDataInfo(): String {
        return "mute[" + dlnaDesireMute +
                "]\nplayStatus[" + dlnaPlayStatus +
                "]\nvolume[" + dlnaCurrentVolume +
                "]\ntitle[" + albumInfo?.title +
                "]\nartist[" + albumInfo?.artist +
                "]\nalbumUrl[" + albumInfo?.albumArtURI +
                "]\nmedium[" + dlnaPlayMedium +
                "]\ntrackSource[" + dlnaTrackSource +
                "]\ntotalTime[" + dlnaTotalTime +
                "]\ntickTime[" + dlnaTickTime +
                "]\natmos[" + albumInfo?.atmos +
                "]\nquality[" + albumInfo?.quality +
                "]\nactualQuality[" + albumInfo?.actualQuality +
                "]\n"
    }

    /**
     * Returns the other argument when one is null; on equal timestamps src2 wins.
     */
    fun <Exts : ParamTs> compareLater(src1: Exts?, src2: Exts?): Exts? {
        if (src1 == null) return src2
        if (src2 == null) return src1
        return if (src1.timeStamp <= src2.timeStamp) {
            src2
        } else {
            src1
        }
    }

    /**
     * Keeps the first entry that reaches the highest timestamp, reading null entries as -1:
     * timestamps [5, null, 9, 9] pick the entry with the first 9.
     */
    fun compareLatest(vararg exts: ParamTs?): ParamTs? {
        if (exts.isEmpty()) return null
        var result = exts[0]
        val lastIndex = exts.lastIndex
        if (lastIndex != 0) {
            var max = result?.timeStamp ?: -1L
            for (i in 1..lastIndex) {
                val currentTime = exts[i]?.timeStamp ?: -1L
                if (max < currentTime) {
                    max = currentTime
                    result = exts[i]
                }
            }
        }
        return result ?: exts.getOrNull(0)
    }

    fun <T> MutableList<T>.addIfAbsent(t: T) {
        if (!this.contains(t)) {
            this.add(t)
        }
    }

    fun OneDevice.isGo(): Boolean {
        // A device owns the group when the group id equals its own wlan0 MAC, lowercased and
        // without colons.
        return groupInfoExt?.groupInfo?.groupInfo?.group?.id == wlan0MacWithoutColon()
    }

    fun OneDevice.isGc(): Boolean {
        // A client is any device whose group id is present and differs from its own MAC.
        return !groupInfoExt
            ?.groupInfo
            ?.groupInfo
            ?.group
            ?.id
            .run {
                this == null || this.isBlank() || this == wlan0MacWithoutColon()
            }
    }

    /**
     * Returns itself when it owns the group; as a client it takes the CRC of the member whose id
     * equals the group id and looks that up in DeviceStore; otherwise null.
     */
    fun OneDevice.findGo(): OneDevice? {
        if (isGo()) return this
        if (isGc()) {
            val goCrc = groupInfoExt
                ?.groupInfo
                ?.groupInfo
                ?.let {
                    it.members?.firstOrNull { member ->
                        member.id == it.group.id
                    }?.crc
                }
            if (goCrc?.isNotBlank() == true) {
                return DeviceStore.findOne(goCrc)
            }
        }
        return null
    }

    /**
     * Exact, case-sensitive membership test against the group's client id list.
     */
    fun OneDevice.containGc(mac: String?): Boolean {
        if (mac.isNullOrBlank()) return false
        return groupInfoExt
            ?.groupInfo
            ?.groupInfo
            ?.GCIds
            ?.contains(mac) == true
    }



    private const val tag = "Tools"

    fun compareVersion(version1: String?, version2: String?): Int {
        // Returns the sign of the first differing part; equal strings, two nulls included, give 0,
        // and a blank side counts as smaller.
        if (version1 == version2) return 0
        return when {
            version1.isNullOrBlank() -> {
                -1 // version1 比 version2 小
            }
            version2.isNullOrBlank() -> {
                1 // version1 比 version2 大
            }
            else -> runCatching {
                var result = 0
                // Empty parts read as 0 and missing trailing parts compare as 0, so 1..2 equals
                // 1.0.2 and 1.2 equals 1.2.0; a part that is not a number makes the whole result 0
                // through getOrDefault.
                val thisV = version1.split(".").map { (if (it.isEmpty()) "0" else it).toInt() }
                val thatV = version2.split(".").map { (if (it.isEmpty()) "0" else it).toInt() }
                val checkLength = max(thisV.size, thatV.size)
                for (index in 0 until checkLength) {
                    val compare = thisV.getOrElse(index) { 0 }.compareTo(thatV.getOrElse(index) { 0 })
                    if (compare != 0) {
                        result = compare
                        break
                    }
                }
                result
            }.getOrDefault(0)
        }
    }

    fun OneDevice.hasWhatsNew(): Boolean {
        // Offers new-feature notes only while online over Wi-Fi and when the previous OS version
        // is lower than the current one.
        return when {
            isWiFiOnline().not() -> false
            // 仅当前版本小于最新版本时，可检查是否有新特性
            this.getPrevOneOsVer().isNullOrBlank() || this.getOneOsVer().isNullOrBlank() -> false
            else -> compareVersion(this.getPrevOneOsVer()!!, this.getOneOsVer()!!) < 0
        }
    }

    fun OneDevice.wlan0MacWithoutColon(): String? {
        return wlan0Mac().removeColon()
    }

    fun OneDevice.wlan0Mac(): String? {
        // Takes the Wi-Fi status MAC, then the offline placeholder's status MAC, then the
        // BLE-reported wlan0 MAC when those are blank, lowercased with the default locale.
        var mac = wifiDevice?.deviceItem?.devStatus?.mac ?: offlineDummy?.devStatus?.mac
        if (mac.isNullOrBlank()) {
            mac = bleDevice?.deviceInfoExt?.deviceInfo?.wlan0Mac
        }
        return mac?.lowercase(Locale.getDefault())
    }

    fun String?.removeColon(): String? {
        return this?.replace(":", "")
    }

    /**
     * Reads the first four bytes in the given order; fewer than four throw
     * BufferUnderflowException, which is logged and gives null.
     */
    fun ByteArray.toFloat(bo: ByteOrder): Float? {
        return try {
            ByteBuffer.wrap(this).order(bo).float
        } catch (e: Exception) {
            Logger.d(tag, "toFloat warning: can't parse to float:${HexUtil.byte2HexStr(this)}")
            null
        }
    }
    /**
     * Same four-byte rule as toFloat, read as an Int.
     */
    fun ByteArray.toInt(bo: ByteOrder): Int? {
        return try {
            ByteBuffer.wrap(this).order(bo).int
        } catch (e: Exception) {
            Logger.d(tag, "toInt warning: can't parse to float:${HexUtil.byte2HexStr(this)}")
            null
        }
    }

    /**
     * Four-byte float encodings, big-endian here and little-endian in toByteArray; the zero array
     * on failure keeps the size at four.
     */
    fun Float.toBigEndianByteArray(): ByteArray {
        val byteBuffer = ByteBuffer.allocate(4).order(ByteOrder.BIG_ENDIAN)
        return try {
            byteBuffer.putFloat(this)
            byteBuffer.array()
        } catch (e: Exception) {
            Logger.d(tag, "toByteArray warning: can't parse to bytes:$this")
            ByteArray(4)
        }
    }

    fun Float.toByteArray(): ByteArray {
        val byteBuffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
        return try {
            byteBuffer.putFloat(this)
            byteBuffer.array()
        } catch (e: Exception) {
            Logger.d(tag, "toByteArray warning: can't parse to bytes:$this")
            ByteArray(4)
        }
    }

    /**
     * Each pid check lowercases the receiver and compares it with one fixed code, so upper- and
     * lowercase pids match alike; the nullable forms return false for null.
     */
    fun String.isOnyx(): Boolean {
        return this.lowercase() == "210b"
    }

    fun String.isHorizon3(): Boolean {
        return this.lowercase() == "2117"
    }

    fun String.isSoundStick5Bt(): Boolean {
        return this.lowercase() == "2131"
    }

    fun String.isAuraStudioBt(): Boolean {
        return this.lowercase() == "212d"
    }

    fun String.isAuraStudio5WIFI(): Boolean {
        return this.lowercase() == "215a"
    }

    fun String.isSoundStick5WIFI(): Boolean {
        // Accepts either of two codes.
        val lowercase = this.lowercase()
        return lowercase == "2159" || lowercase == "2184"
    }

    fun String?.isPartyBox310(): Boolean {
        return this?.lowercase() == "1f5d"
    }

    fun String?.isPartyBox110(): Boolean {
        return this?.lowercase() == "1f5f"
    }

    fun String?.isPartyBox710(): Boolean {
        return this?.lowercase() == "1f61"
    }

    fun String?.isPartyBoxEncore(): Boolean {
        return this?.lowercase() == "2062"
    }

    fun String?.isPartyBoxEncoreEssential(): Boolean {
        return this?.lowercase() == "2063"
    }

    fun String?.isPartyBox120(): Boolean {
        return this?.lowercase() == "20dd"
    }

    fun String?.isPartyBox320(): Boolean {
        return this?.lowercase() == "20e2"
    }

    fun String.isSoundBar1300MK2(): Boolean {
        return this.lowercase() == "211d"
    }

    fun String.isGoldBlack(): Boolean {
        val lowercase = this.lowercase()
        return lowercase == "20"
    }

    fun replaceBar1300XMK2QSGParam(url: String): String {
        // Drops everything from the last ? and appends a fixed product query; a string without ?
        // keeps all of its text before the query is added.
        return url.substringBeforeLast('?') + "?product=jbl-bar-1300xmk2"
    }

    fun replaceBar1300XMK2FAQParam(url: String): String {
        // Case-sensitive replacement of every occurrence of the model token.
        return url.replace("BAR-1300MK2", "BAR-1300XMK2")
    }

    fun Long.countGapSeconds(): Int {
        // Whole seconds between now and this timestamp in either direction, truncated: 2999 ms
        // gives 2.
        return abs(System.currentTimeMillis() - this).div(1000).toInt()
    }

    fun isHDMISource(medium: String?) = "HDMI".equals(medium, true)
    fun isTVSource(medium: String?) = "TV".equals(medium, true)
    /**
     * HDMI and TV match ignoring case, while the QSYMPHONY check is case-sensitive.
     */
    fun isHDMIorTVorQSymphonySource(medium: String?) = isHDMISource(medium) || isTVSource(medium) || isQSymphonySource(medium)
    fun isQSymphonySource(medium: String?) = medium == "QSYMPHONY"

    /**
     * MD5 of the device MAC after colon removal and uppercasing; a blank MAC or a hashing failure
     * gives an empty string.
     */
    fun BaseDevice<*, *, *, *, *, *>.macAddressMD5(): String {
        val macAddress = this.macAddress
        return if (macAddress.isNullOrBlank()) {
            ""
        } else {
            md5ForString(macAddress) ?: ""
        }
    }

    fun BaseDevice<*, *, *, *, *, *>.serialNumber(): String? {
        // Party lights report their unique device id as the serial number; unlisted types return
        // null.
        return when (this) {
            is OneDevice -> getSerialNumber()
            is PartyBoxDevice -> serialNumber
            is PartyLightDevice -> uniqueDeviceID
            is V5Device -> serialNumber
            else -> null
        }
    }

    fun BaseDevice<*, *, *, *, *, *>.firmwareVersion(): String? {
        return when (this) {
            is OneDevice -> getFirmware()
            is PartyBoxDevice -> firmwareVersion
            is PartyLightDevice -> firmwareVersion
            is V5Device -> firmwareVersion
            else -> null
        }
    }

    fun UInt.toPositiveInt(): Int {
        // Values above Int.MAX_VALUE clamp to Int.MAX_VALUE instead of wrapping negative.
        return if (this > Int.MAX_VALUE.toUInt()) Int.MAX_VALUE else this.toInt()
    }

    /**
     * Same byte order as toBigEndian4Bytes, written out with masks.
     */
    fun Int.toBigEndianByteArray(): ByteArray {
        return byteArrayOf(
            ((this shr 24) and 0xFF).toByte(),
            ((this shr 16) and 0xFF).toByte(),
            ((this shr 8) and 0xFF).toByte(),
            (this and 0xFF).toByte()
        )
    }

    /**
     * Same output as toLittleEndian4Bytes, written out with masks.
     */
    fun Int.toLittleEndianByteArray(): ByteArray {
        return byteArrayOf(
            (this and 0xFF).toByte(),
            ((this shr 8) and 0xFF).toByte(),
            ((this shr 16) and 0xFF).toByte(),
            ((this shr 24) and 0xFF).toByte()
        )
    }

    // Runs all functions concurrently and returns the result of the first one to finish.
    suspend fun <T> CoroutineScope.racing(vararg functions: suspend () -> T): T {
        // Starts every function at once in this scope; the first to finish cancels all the rest
        // and its result is returned, and if the first to complete threw, onAwait rethrows that
        // exception.
        val deferreds = functions.map { function -> async { function() } }
        return select {
            deferreds.forEach { deferred ->
                deferred.onAwait { result ->
                    deferreds.forEach { it.cancel() }
                    result
                }
            }
        }
    }

    // The extensions above as the callers write them: Tools.name(receiver, …).
    @JvmName("extractBytesOf") fun extractBytes(receiver: ByteArray, start: Int, length: Int) = receiver.extractBytes(start, length)
    /**
     * Each wrapper only forwards to the extension of the same name; JvmName gives it a distinct
     * JVM name because the wrapper and the extension would otherwise share one signature.
     */
    @JvmName("safetySubStringOf") fun safetySubString(receiver: String, start: Int, end: Int, callback: (String) -> Unit = { _ -> }) = receiver.safetySubString(start, end, callback)
    @JvmName("toPercentageOf") fun toPercentage(receiver: PortableBatteryLevel) = receiver.toPercentage()
    @JvmName("expiredOf") internal fun expired(receiver: BaseBTDevice<*,*>, thresholdMills: Long) = receiver.expired(thresholdMills)
    @JvmName("formatBatteryLvOf") fun formatBatteryLv(receiver: Int?) = receiver.formatBatteryLv()
    @JvmName("displayRssiOf") fun displayRssi(receiver: DeviceItem) = receiver.displayRssi()
    @JvmName("setPlaybackDurationOf") fun setPlaybackDuration(receiver: DeviceItem, playbackDuration: Int?) = receiver.setPlaybackDuration(playbackDuration)
    @JvmName("getPlaybackDurationOf") fun getPlaybackDuration(receiver: DeviceItem) = receiver.getPlaybackDuration()
    @JvmName("macAddressOf") fun macAddress(receiver: DeviceItem) = receiver.macAddress()
    @JvmName("wlan0Of") fun wlan0(receiver: DeviceItem) = receiver.wlan0()
    @JvmName("hmCastVerOf") fun hmCastVer(receiver: DeviceItem) = receiver.hmCastVer()
    @JvmName("isEthernetOf") fun isEthernet(receiver: DeviceItem) = receiver.isEthernet()
    @JvmName("macAddressCRCWithCacheOf") fun macAddressCRCWithCache(receiver: DeviceItem) = receiver.macAddressCRCWithCache()
    @JvmName("toCRCOf") fun toCRC(receiver: String) = receiver.toCRC()
    @JvmName("supportBrEdrOf") fun supportBrEdr(receiver: Int) = receiver.supportBrEdr()
    @JvmName("targetGattProtocolOf") fun targetGattProtocol(receiver: Int) = receiver.targetGattProtocol()
    @JvmName("supportBrEdrOf2") fun supportBrEdr(receiver: BaseBTDevice<*, *>) = receiver.supportBrEdr()
    @JvmName("isBrEdrOnlineOf") fun isBrEdrOnline(receiver: BaseBTDevice<*, *>) = receiver.isBrEdrOnline()
    @JvmName("bluetoothAdapterOf") fun bluetoothAdapter(receiver: Context) = receiver.bluetoothAdapter()
    @JvmName("disconnectAndCloseOf") fun disconnectAndClose(receiver: BluetoothGatt) = receiver.disconnectAndClose()
    @JvmName("isLongCommandLEOf") fun isLongCommandLE(receiver: ByteArray, pid: String) = receiver.isLongCommandLE(pid)
    @JvmName("isLongCommandBEOf") fun isLongCommandBE(receiver: ByteArray, pid: String) = receiver.isLongCommandBE(pid)
    @JvmName("offerAllOf") fun <T> offerAll(receiver: Queue<T>, input: Queue<T>) = receiver.offerAll(input)
    @JvmName("offerAllOf2") fun <T> offerAll(receiver: Queue<T>, input: List<T>) = receiver.offerAll(input)
    @JvmName("asStringOf") fun asString(receiver: HBApInfo) = receiver.asString()
    @JvmName("productLineOf") fun productLine(receiver: BaseBTDevice<*,*>) = receiver.productLine()
    @JvmName("parseDfuCommandOf") fun parseDfuCommand(receiver: ByteArray) = receiver.parseDfuCommand()
    @JvmName("toBigEndian4BytesOf") fun toBigEndian4Bytes(receiver: Int) = receiver.toBigEndian4Bytes()
    @JvmName("toBigEndianUIntOf") fun toBigEndianUInt(receiver: ByteArray) = receiver.toBigEndianUInt()
    @JvmName("toBigEndianStringOf") fun toBigEndianString(receiver: ByteArray) = receiver.toBigEndianString()
    @JvmName("toLittleEndianUIntOf") fun toLittleEndianUInt(receiver: ByteArray) = receiver.toLittleEndianUInt()
    @JvmName("dfuFwVersion2BytesOf") fun dfuFwVersion2Bytes(receiver: String) = receiver.dfuFwVersion2Bytes()
    @JvmName("chunkVersionStringWithoutDotsOf") fun chunkVersionStringWithoutDots(receiver: String) = receiver.chunkVersionStringWithoutDots()
    @JvmName("splitVersionStringWithDotsOf") fun splitVersionStringWithDots(receiver: String) = receiver.splitVersionStringWithDots()
    @JvmName("isGreaterThanOf") fun isGreaterThan(receiver: IntArray, target: IntArray) = receiver.isGreaterThan(target)
    @JvmName("isEqualOf") fun isEqual(receiver: IntArray, target: IntArray) = receiver.isEqual(target)
    @JvmName("safetyFileLengthOf") fun safetyFileLength(receiver: String) = receiver.safetyFileLength()
    @JvmName("isNullOrEmptyOf") inline fun isNullOrEmpty(receiver: ByteArray?) = receiver.isNullOrEmpty()
    @JvmName("roundPercentageOf") fun roundPercentage(receiver: Int) = receiver.roundPercentage()
    @JvmName("roundPercentageOf2") fun roundPercentage(receiver: Float) = receiver.roundPercentage()
    @JvmName("roundInsideLimitOf") fun roundInsideLimit(receiver: Int, min: Int, max: Int) = receiver.roundInsideLimit(min, max)
    @JvmName("isDLNAPlayOf") fun isDLNAPlay(receiver: String) = receiver.isDLNAPlay()
    @JvmName("isMediaSourcePlayingOf") fun isMediaSourcePlaying(receiver: String) = receiver.isMediaSourcePlaying()
    @JvmName("safeResumeOf") fun <T> safeResume(receiver: Continuation<T>, result: T) = receiver.safeResume(result)
    @JvmName("roundOf") fun round(receiver: Float, decimals: Int = 2) = receiver.round(decimals)
    @JvmName("upsertIfMatchOf") fun <T> upsertIfMatch(receiver: MutableLiveData<List<T>>, value: T, matcher: (T) -> Boolean,) = receiver.upsertIfMatch(value, matcher)
    @JvmName("removeIfMatchOf") fun <T> removeIfMatch(receiver: MutableLiveData<List<T>>, matcher: (T) -> Boolean,) = receiver.removeIfMatch(matcher)
    @JvmName("isGreaterOrEqualOf") fun isGreaterOrEqual(receiver: String?, compared: String?) = receiver.isGreaterOrEqual(compared)
    @JvmName("isVersionEqualOf") fun isVersionEqual(receiver: String?, compared: String?) = receiver.isVersionEqual(compared)
    @JvmName("isGreaterThanOf2") fun isGreaterThan(receiver: String?, compared: String?) = receiver.isGreaterThan(compared)
    @JvmName("targetCommandOf") fun targetCommand(receiver: IGeneralCommand, vararg targets: Byte) = receiver.targetCommand(*targets)
    @JvmName("decodeHexOf") fun decodeHex(receiver: String) = receiver.decodeHex()
    @JvmName("appendOf") fun append(receiver: ByteArray, b: Byte) = receiver.append(b)
    @JvmName("appendOf2") fun append(receiver: ByteArray, bytes: ByteArray?) = receiver.append(bytes)
    @JvmName("appendSubCommandOf") fun appendSubCommand(receiver: ByteArray, subCommand: Byte, payload: ByteArray?) = receiver.appendSubCommand(subCommand, payload)
    @JvmName("appendSubCommandOf2") fun appendSubCommand(receiver: ByteArray, subCommand: Byte, payload: Byte) = receiver.appendSubCommand(subCommand, payload)
    @JvmName("decodeUTF8WithLimitOf") fun decodeUTF8WithLimit(receiver: String, limitLength: Int) = receiver.decodeUTF8WithLimit(limitLength)
    @JvmName("hasExtraOf") fun hasExtra(receiver: IGeneralCommand, commandID: Byte) = receiver.hasExtra(commandID)
    @JvmName("isConnectedInAuraCastOf") fun isConnectedInAuraCast(receiver: BaseDevice<*, *, *, *, *, *>) = receiver.isConnectedInAuraCast()
    @JvmName("supportAuraCastOf") fun supportAuraCast(receiver: BaseDevice<*, *, *, *, *, *>) = receiver.supportAuraCast()
    @JvmName("supportWirelessOf") fun supportWireless(receiver: OneDevice) = receiver.supportWireless()
    @JvmName("getGroupModeOf") fun getGroupMode(receiver: OneDevice) = receiver.getGroupMode()
    @JvmName("getBarPortOf") fun getBarPort(receiver: OneDevice) = receiver.getBarPort()
    @JvmName("supportMoodOf") fun supportMood(receiver: BaseDevice<*, *, *, *, *, *>) = receiver.supportMood()
    @JvmName("filterBroadcasterOf") fun filterBroadcaster(receiver: List<BaseDevice<*, *, *, *, *, *>>) = receiver.filterBroadcaster()
    @JvmName("addSourcesOf") fun <Target> addSources(receiver: MediatorLiveData<Target>, sources: Array<LiveData<*>>, block: () -> Target) = receiver.addSources(sources, block)
    @JvmName("containsOf") fun <Target> contains(receiver: LiveData<List<Target>>, target: Target) = receiver.contains(target)
    @JvmName("getStringFromResourceOf") fun getStringFromResource(receiver: Context, @StringRes res: Int?, default: String = "") = receiver.getStringFromResource(res, default)
    @JvmName("addIfAbsentOf") fun <T> addIfAbsent(receiver: MutableLiveData<List<T>>, device: T) = receiver.addIfAbsent(device)
    @JvmName("removeOf") fun <T> remove(receiver: MutableLiveData<List<T>>, device: T) = receiver.remove(device)
    @JvmName("objectUniIDOf") fun objectUniID(receiver: Any) = receiver.objectUniID()
    @JvmName("refreshOf") fun <T> refresh(receiver: MutableLiveData<List<T>>) = receiver.refresh()
    @JvmName("updateWithoutReOrderOf") fun <T> updateWithoutReOrder(receiver: MutableLiveData<List<T>>, devices: List<T>?) = receiver.updateWithoutReOrder(devices)
    @JvmName("toJSONObjOf") fun toJSONObj(receiver: Any) = receiver.toJSONObj()
    @JvmName("foundSecondaryDeviceOnlineOf") fun foundSecondaryDeviceOnline(receiver: PartyBoxDevice) = receiver.foundSecondaryDeviceOnline()
    @JvmName("hasValidGroupIdOf") fun hasValidGroupId(receiver: PartyBoxDevice) = receiver.hasValidGroupId()
    @JvmName("isStereoPairOf") fun isStereoPair(receiver: PartyBoxDevice) = receiver.isStereoPair()
    @JvmName("isStereoConnectedStateOf") fun isStereoConnectedState(receiver: PartyBoxDevice) = receiver.isStereoConnectedState()
    @JvmName("isStereoStandbyStateOf") fun isStereoStandbyState(receiver: PartyBoxDevice) = receiver.isStereoStandbyState()
    @JvmName("isPartyStatusConnectedOf") fun isPartyStatusConnected(receiver: PartyBoxDevice) = receiver.isPartyStatusConnected()
    @JvmName("isPartyConnectWiredOf") fun isPartyConnectWired(receiver: PartyBoxDevice) = receiver.isPartyConnectWired()
    @JvmName("showSoftKeyboardOf") fun showSoftKeyboard(receiver: EditText) = receiver.showSoftKeyboard()
    @JvmName("hideSoftKeyboardOf") fun hideSoftKeyboard(receiver: EditText) = receiver.hideSoftKeyboard()
    @JvmName("isActiveOf") fun isActive(receiver: Job?) = receiver.isActive()
    @JvmName("overThresholdOf") fun overThreshold(receiver: Long, thresholdMills: Long, setter: ((mills: Long) -> Unit)? = null) = receiver.overThreshold(thresholdMills, setter)
    @JvmName("printListOf") fun <T> printList(receiver: List<T>?) = receiver.printList()
    @JvmName("printListOf2") fun <T> printList(receiver: List<T>?, printer: (T) -> String) = receiver.printList(printer)
    @JvmName("printArrayOf") fun printArray(receiver: BooleanArray?) = receiver.printArray()
    @JvmName("printArrayOf2") fun printArray(receiver: IntArray?) = receiver.printArray()
    @JvmName("printMapOf") fun printMap(receiver: Map<String, *>?) = receiver.printMap()
    @JvmName("updateOf") fun update(receiver: List<SoundscapeV2Item>, req: SetSoundscapeV2ConfigRequest) = receiver.update(req)
    @JvmName("plusOf") fun plus(receiver: Collection<BaseDevice<*, *, *, *, *, *>>?, devices: Iterable<BaseDevice<*, *, *, *, *, *>>) = receiver.plus(devices)
    @JvmName("toPidOf") fun toPid(receiver: DeviceItem) = receiver.toPid()
    @JvmName("colorStrOf") fun colorStr(receiver: DeviceItem) = receiver.colorStr()
    @JvmName("albumCoverUrlOf") fun albumCoverUrl(receiver: MetaDataNotify) = receiver.albumCoverUrl()
    @JvmName("safeAsJObjOf") fun safeAsJObj(receiver: JsonElement) = receiver.safeAsJObj()
    @JvmName("safeAsJStringOf") fun safeAsJString(receiver: JsonElement) = receiver.safeAsJString()
    @JvmName("safeToStringOf") fun safeToString(receiver: JsonElement) = receiver.safeToString()
    @JvmName("truncateSafetyOf") fun truncateSafety(receiver: String, maxByteLength: Int) = receiver.truncateSafety(maxByteLength)
    @JvmName("supportDolbyAtomsOf") fun supportDolbyAtoms(receiver: DeviceInfoExt) = receiver.supportDolbyAtoms()
    @JvmName("supportDolbyAudioOf") fun supportDolbyAudio(receiver: DeviceInfoExt) = receiver.supportDolbyAudio()
    @JvmName("supportHDOf") fun supportHD(receiver: DeviceInfoExt) = receiver.supportHD()
    @JvmName("supportUHDOf") fun supportUHD(receiver: DeviceInfoExt) = receiver.supportUHD()
    @JvmName("supportHiResOf") fun supportHiRes(receiver: DeviceInfoExt) = receiver.supportHiRes()
    @JvmName("qobuzSourceOf") fun qobuzSource(receiver: DeviceInfoExt) = receiver.qobuzSource()
    @JvmName("hiResSampleRateOf") fun hiResSampleRate(receiver: DeviceInfoExt) = receiver.hiResSampleRate()
    @JvmName("cdQualityOf") fun cdQuality(receiver: DeviceInfoExt) = receiver.cdQuality()
    @JvmName("mp3QualityOf") fun mp3Quality(receiver: DeviceInfoExt) = receiver.mp3Quality()
    @JvmName("highQualityOf") fun highQuality(receiver: DeviceItem) = receiver.highQuality()
    @JvmName("metaDataInfoOf") fun metaDataInfo(receiver: DeviceInfoExt) = receiver.metaDataInfo()
    @JvmName("addIfAbsentOf2") fun <T> addIfAbsent(receiver: MutableList<T>, t: T) = receiver.addIfAbsent(t)
    @JvmName("findGoOf") fun findGo(receiver: OneDevice) = receiver.findGo()
    @JvmName("hasWhatsNewOf") fun hasWhatsNew(receiver: OneDevice) = receiver.hasWhatsNew()
    @JvmName("wlan0MacWithoutColonOf") fun wlan0MacWithoutColon(receiver: OneDevice) = receiver.wlan0MacWithoutColon()
    @JvmName("wlan0MacOf") fun wlan0Mac(receiver: OneDevice) = receiver.wlan0Mac()
    @JvmName("removeColonOf") fun removeColon(receiver: String?) = receiver.removeColon()
    @JvmName("toBigEndianByteArrayOf") fun toBigEndianByteArray(receiver: Float) = receiver.toBigEndianByteArray()
    @JvmName("toByteArrayOf") fun toByteArray(receiver: Float) = receiver.toByteArray()
    @JvmName("isOnyxOf") fun isOnyx(receiver: String) = receiver.isOnyx()
    @JvmName("isHorizon3Of") fun isHorizon3(receiver: String) = receiver.isHorizon3()
    @JvmName("isSoundStick5BtOf") fun isSoundStick5Bt(receiver: String) = receiver.isSoundStick5Bt()
    @JvmName("isAuraStudioBtOf") fun isAuraStudioBt(receiver: String) = receiver.isAuraStudioBt()
    @JvmName("isPartyBox310Of") fun isPartyBox310(receiver: String?) = receiver.isPartyBox310()
    @JvmName("isPartyBox110Of") fun isPartyBox110(receiver: String?) = receiver.isPartyBox110()
    @JvmName("isPartyBox710Of") fun isPartyBox710(receiver: String?) = receiver.isPartyBox710()
    @JvmName("isPartyBoxEncoreOf") fun isPartyBoxEncore(receiver: String?) = receiver.isPartyBoxEncore()
    @JvmName("isPartyBox120Of") fun isPartyBox120(receiver: String?) = receiver.isPartyBox120()
    @JvmName("isPartyBox320Of") fun isPartyBox320(receiver: String?) = receiver.isPartyBox320()
    @JvmName("isSoundBar1300MK2Of") fun isSoundBar1300MK2(receiver: String) = receiver.isSoundBar1300MK2()
    @JvmName("isGoldBlackOf") fun isGoldBlack(receiver: String) = receiver.isGoldBlack()
    @JvmName("countGapSecondsOf") fun countGapSeconds(receiver: Long) = receiver.countGapSeconds()
    @JvmName("macAddressMD5Of") fun macAddressMD5(receiver: BaseDevice<*, *, *, *, *, *>) = receiver.macAddressMD5()
    @JvmName("serialNumberOf") fun serialNumber(receiver: BaseDevice<*, *, *, *, *, *>) = receiver.serialNumber()
    @JvmName("firmwareVersionOf") fun firmwareVersion(receiver: BaseDevice<*, *, *, *, *, *>) = receiver.firmwareVersion()
    @JvmName("toPositiveIntOf") fun toPositiveInt(receiver: UInt) = receiver.toPositiveInt()
    @JvmName("toBigEndianByteArrayOf2") fun toBigEndianByteArray(receiver: Int) = receiver.toBigEndianByteArray()
    @JvmName("toLittleEndianByteArrayOf") fun toLittleEndianByteArray(receiver: Int) = receiver.toLittleEndianByteArray()
    @JvmName("racingOf") suspend fun <T> racing(receiver: CoroutineScope, vararg functions: suspend () -> T) = receiver.racing(*functions)
}


/**
 * Top-level, so it is callable without Tools; each device type reads its own connectable flag, V5
 * from its misc info, and any other type returns false.
 */
fun BaseDevice<*, *, *, *, *, *>.bleConnectable(): Boolean {
    return when (this) {
        is OneDevice -> bleDevice?.bleConnectable ?: false
        is PartyBoxDevice -> bleDevice?.bleConnectable ?: false
        is PortableDevice -> bleDevice?.bleConnectable ?: false
        is V5Device -> miscInfo?.isConnectable ?: false
        is PartyLightDevice -> bleDevice?.connectable ?: false
        else -> false
    }
}
