package com.quavorio.discover.util

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import com.quavorio.command.partybox.gatt.GattPacketFormat
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.bean.bt.PartyLightBTDevice
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.discover.bean.bt.V5BTDevice
import com.quavorio.discover.info.EnumDeviceProtocol
import com.quavorio.discover.info.EnumProductLine
import com.quavorio.log.Logger
import com.raltator.ble.model.HBApInfo
import com.raltator.ble.utils.CRC16
import com.raltator.ble.utils.HexUtil
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.ProductCategory
import com.galsaza.model.DeviceItem
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import java.util.Queue
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import java.util.regex.Pattern

object Tools {

    fun sameMacAddress(first: PartyBoxDevice?, second: PartyBoxDevice?): Boolean {
        return sameMacAddress(first?.bleDevice, second?.bleDevice)
    }

    fun sameMacAddress(first: PartyBoxBTDevice?, second: PartyBoxBTDevice?): Boolean {
        val thisMac = first?.macAddress
        val otherMac = second?.macAddress
        return sameAddress(thisMac, otherMac)
    }

    /**
     * Returns false if either side is null or blank, even when both are. Comparison ignores case,
     * so "AA:BB" matches "aa:bb".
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
            partyBoxBleDevices.firstOrNull {
                sameAddress(it.macAddress, secondaryMacAddress)
            }
        }
    }

    inline fun <T> ReentrantLock.sync(block: () -> T): T {

        // Detect whether block() is executed on the main thread, if so, try during the timeout, but if block() cannot be locked within the timeout,
        // Execute directly, otherwise the ANR will be triggered
        if (isMainThread()) {

            if (tryLock(5, TimeUnit.SECONDS)) {
                try {
                    return block()
                } finally {
                    // Unlock runs only in this branch, where tryLock succeeded. The timeout branch
                    // holds no lock to release.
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

    fun isMainThread(): Boolean {
        // On a thread without a Looper, myLooper() is null, so this returns false.
        return Looper.getMainLooper() == Looper.myLooper()
    }

    /**
     * Computed and logged once, on first access.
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
     * Null or blank input never matches. Otherwise it matches the full phone-name CRC or the 63-
     * or 31-limit variant, ignoring case. A blank CRC value is skipped.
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

    fun BluetoothDevice.macAddressCRC(): String? {
        val mac = this.address
        if (mac.isNullOrBlank()) {
            return null
        }
        val macBy = mac.macAddress2Bytes() ?: return null
        return CRC16.getCrc(macBy)
    }

    fun Int.supportBrEdr() = (EnumDeviceProtocol.PROTOCOL_GATT_BR_EDR.value and this) != 0

    /**
     * Returns 1 when the BR/EDR flag is set, otherwise 2.
     */
    fun Int.targetGattProtocol(): Int = if (supportBrEdr())
        1 else 2

    fun BaseBTDevice<*, *>.supportBrEdr(): Boolean = this.protocolFlags.supportBrEdr()

    fun BaseBTDevice<*, *>.supportBLE(): Boolean =
        (this.protocolFlags and EnumDeviceProtocol.PROTOCOL_BLE.value) != 0

    /**
     * BR/EDR counts as online only if the flag is set and SPP is connected.
     */
    fun BaseBTDevice<*, *>.isBrEdrOnline():Boolean = this.supportBrEdr() && this.isSPPConnected

    fun Context.bluetoothAdapter() =
        this.getSystemService(Context.BLUETOOTH_SERVICE).let {
            (it as? BluetoothManager)?.adapter
        }

    fun BluetoothGatt.disconnectAndClose() {
        // Disconnect first, so the link is dropped before close() releases the client.
        this.disconnect()
        this.close()
    }

    /**
     * Identity is by UUID alone. Null on either side is never the same device.
     */
    fun sameDevice(device1: BaseDevice<*,*,*,*,*,*>?, device2: BaseDevice<*,*,*,*,*,*>?):Boolean {
        return device1 != null && device2 != null && device1.UUID == device2.UUID
    }

    fun sameContent(device1: BaseDevice<*,*,*,*,*,*>?, device2: BaseDevice<*,*,*,*,*,*>?):Boolean {
        // Both the BT and Wi-Fi parts must match. A part missing on both devices counts as a
        // match.
        return device1 != null && device2 != null && sameContent(device1.bleDevice, device2.bleDevice) && sameContent(device1.wifiDevice?.deviceItem, device2.wifiDevice?.deviceItem)
    }

    private fun sameContent(bleDevice1: BaseBTDevice<*,*>?, bleDevice2: BaseBTDevice<*,*>?): Boolean {
        return (bleDevice1 == null && bleDevice2 == null) || (bleDevice1 != null && bleDevice2 != null && bleDevice1.sameContent(bleDevice2))
    }

    private fun sameContent(wifiDevice1: DeviceItem?, wifiDevice2: DeviceItem?): Boolean {
        return (wifiDevice1 == null && wifiDevice2 == null) || (wifiDevice1 != null && wifiDevice2 != null && wifiDevice1 == wifiDevice2)
    }

    /**
     * Long when over 255 bytes, or when the opcode at index 1 is in the long-command set. A
     * 300-byte array is long whatever its opcode. Only applies outside the PartyBox category.
     */
    fun ByteArray.isLongCommandLE(pid: String): Boolean {
        return !isPartyBoxCategory(pid) && (this.size > 255 || (this.size > 1 && GattPacketFormat.LONG_BYTES_COMMAND_LE.contains(
            this[1]
        )))
    }

    /**
     * Same test as isLongCommandLE, but only for the PartyBox category, so for any pid at most one
     * of the two holds.
     */
    fun ByteArray.isLongCommandBE(pid: String): Boolean =
        isPartyBoxCategory(pid) && (this.size > 255 || (this.size > 1 && GattPacketFormat.LONG_BYTES_COMMAND_LE.contains(
            this[1]
        )))

    /**
     * Compares lowercased in Locale.ROOT. A pid with no category gives null and returns false.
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

    fun String.isHexadecimal(): Boolean {
        return HEXADECIMAL_PATTERN.matcher(this).matches()
    }

    /**
     * Drains input, which is empty afterwards.
     */
    fun <T> Queue<T>.offerAll(input: Queue<T>) {
        while (!input.isEmpty()) {
            this.offer(input.poll())
        }
    }

    fun <T> Queue<T>.offerAll(input: List<T>) {
        for (t in input) {
            this.offer(t)
        }
    }

    fun HBApInfo.asString(): String {
        val builder = StringBuilder()
        // A null aplist gives an empty string. Each entry is followed by a newline.
        this.aplist?.forEach {
            builder.append(it).append("\n")
        }
        return builder.toString()
    }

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

    fun ByteArray.parseDfuCommand(): Byte? {
        // The opcode is the byte at index 1. Arrays shorter than 2 give null.
        val pktOpCode = if (this.size < 2) null else this.copyOfRange(1, 1 + 1)
        return pktOpCode?.getOrNull(0)
    }

    /**
     * 0x01020304 gives [0x01, 0x02, 0x03, 0x04].
     */
    fun Int.toBigEndian4Bytes(): ByteArray {
        return ByteArray(4) { i ->
            val shift = (4 - 1 - i) * 8
            (this shr shift).toByte()
        }
    }

    /**
     * Keeps only the low 16 bits. 0x1234 gives [0x34, 0x12].
     */
    fun Int.toLittleEndian2Bytes(): ByteArray {
        return ByteArray(2) { i ->
            (this shr (i * 8)).toByte()
        }
    }

    /**
     * 0x01020304 gives [0x04, 0x03, 0x02, 0x01].
     */
    fun Int.toLittleEndian4Bytes(): ByteArray {
        return ByteArray(4) { i ->
            (this shr (i * 8)).toByte()
        }
    }

    /**
     * Empty gives 0. One and two bytes read unsigned: [0x01, 0x02] gives 258. Four or more read
     * only the first four bytes.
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

    fun ByteArray.toBigEndianString(): String {
        return if (this.isEmpty()) {
            ""
        } else {
            // Reversed, so a little-endian field prints its most significant byte first: [0x34,
            // 0x12] prints 12 before 34.
            HexUtil.byte2HexStr(this.reversedArray())
        }
    }

    fun ByteArray.toLittleEndianString(): String {
        return if (this.isEmpty()) {
            ""
        } else {
            HexUtil.byte2HexStr(this)
        }
    }

    /**
     * [0x02, 0x01] gives 258. Empty gives 0.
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
     * Each dot-separated part becomes one byte. "1.2.x" gives [1, 2, 0]. Values over 127 wrap, so
     * 200 becomes -56.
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

    @Suppress("NOTHING_TO_INLINE")
    inline fun ByteArray?.hex(): String? {
        return if (this != null) {
            HexUtil.byte2HexStr(this)
        } else {
            null
        }
    }

    fun String.chunkVersionStringWithoutDots(): IntArray {
        // Two hex characters per entry: "0A1B" gives [10, 27]. An odd trailing character is read
        // alone, and pairs that aren't hex are dropped.
        return chunked(2).mapNotNull { it.toIntOrNull(16) }.toIntArray()
    }

    /**
     * Needs at least one hex digit, so an empty string does not match.
     */
    private val HEXADECIMAL_PATTERN: Pattern = Pattern.compile("\\p{XDigit}+")

}
