/*
 * Recognizes scan results that carry 16-bit-UUID service data tagged FDDF and decodes that payload
 * into a OneBTDevice. ableToParse runs first: it finds the service data, checks the two-byte tag,
 * applies the config helper and the hotel-mode filter, and passes the remaining bytes on inside
 * the Result. parse then reads fields from those bytes at fixed offsets. The hotel-mode check
 * reads the same flags byte that parse later stores as status.
 */
package com.quavorio.discover.parser

import android.bluetooth.le.ScanResult
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.info.EnumDeviceProtocol
import com.quavorio.discover.info.OneAuracastRole
import com.quavorio.discover.info.OneRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.raltator.ble.utils.BLEUtil
import com.raltator.ble.utils.HexUtil
import java.util.Locale

object OneBLEAdvParser : IBLEAdvParser<OneRole, OneAuracastRole>() {
    private const val TAG = "OneBLEAdvParser"

    override val vendorID: String = "FDDF"

    override fun ableToParse(scanResult: ScanResult?): Result {
        val bytes = scanResult?.scanRecord?.bytes
        if (bytes == null || bytes.isEmpty()) {
            return scanResult.toDisable()
        }
        var extractBytes: ByteArray? = null
        var index = 0
        // Walks the advertisement as length-type-data structures. The length byte counts the type
        // byte plus the data, so the data is size-1 bytes and the next structure starts size-1
        // bytes after the type. A zero length ends the walk, and only the first 0x16 (service
        // data, 16-bit UUID) structure is used. For example, 05 16 DF FD 01 02 yields DF FD 01 02.
        while (index < bytes.size) {
            val size = bytes[index++].toInt() and 0xFF
            if (size <= 0) break
            val type = bytes[index++].toInt() and 0xFF
            if (0x16 == type) {
                extractBytes = Tools.extractBytes(bytes, index, size - 1)
                break
            } else {
                index += size - 1
            }
        }
        if (extractBytes == null || extractBytes.isEmpty()) {
            return scanResult.toDisable()
        }
        // The first two service-data bytes are the UUID, and their hex string must equal vendorID,
        // ignoring case.
        val header2Bytes = Tools.extractBytes(extractBytes, 0, 2)
        if (header2Bytes == null || header2Bytes.isEmpty()) {
            return scanResult.toDisable()
        }
        val deviceVendorId = HexUtil.byte2HexStr(header2Bytes)
        if (!vendorID.equals(deviceVendorId, true)) {
            return scanResult.toDisable()
        }
        // Everything after the UUID is the payload, so the offsets in parse and isHotelMode count
        // from here.
        val realPayload = Tools.extractBytes(extractBytes, 2, extractBytes.size - 2)
        if (!isSupport(realPayload)) {
            Logger.e(TAG, "device[${scanResult?.scanRecord?.deviceName}] is filtered. ${HexUtil.byte2HexStr(realPayload)} ")
            return scanResult.toDisable()
        }
        // The payload travels inside the Result, so parse does not scan the record again.
        return scanResult.toEnable(realPayload)
    }

    override fun parse(result: Result): OneBTDevice? {
        val manuData = result.payload
        val scanResult = result.scanResult
        val device = scanResult?.device
        // parse relies on a Result that ableToParse enabled, and returns null when the payload or
        // device is missing.
        if (manuData == null || manuData.isEmpty() || device == null) return null
        // The third argument is bytes 6-7 passed through HexUtil.revert as lowercase hex, or null
        // when the payload is shorter than 8 bytes.
        val builder = OneBTDevice.Builder(
            vendorID,
            device.address,
            if (manuData.size >= 8) HexUtil.byte2HexStr(HexUtil.revert(BLEUtil.extractBytes(manuData, 6, 2))).lowercase(Locale.ROOT) else null
        )
        builder.deviceName = scanResult?.scanRecord?.deviceName
        // Each field is set only when the payload reaches its offset, so a short payload leaves
        // later builder fields unset. Single bytes are rendered with toString(16), so for example
        // 26 becomes "1a".
        if (manuData.size >= 1) {// 0的下标: 版本号
            builder.version = BLEUtil.byteToInt2(BLEUtil.extractBytes(manuData, 0, 1)).toString(16)
        }
        if (manuData.size >= 3) { // 1~2的下标: PID
            builder.pid = BLEUtil.byteToInt(BLEUtil.extractBytes(manuData, 1, 2)).toString(16)
        }
        if (manuData.size >= 4) {// 3的下标: Color ID
            builder.colorID = BLEUtil.byteToInt2(BLEUtil.extractBytes(manuData, 3, 1)).toString(16)
        }
        if (manuData.size >= 6) {// 4~5的下标: 名称 CRC 校验
            builder.deviceNameCRC = HexUtil.byte2HexStr(HexUtil.revert(BLEUtil.extractBytes(manuData, 4, 2))).lowercase(Locale.ROOT)
        }
        // Stores the whole flags byte. Bit 2 of this byte is the hotel-mode bit, which isSupport
        // already required to be 0 for any result that ableToParse enabled.
        if (manuData.size >= 9) {// 8的下标，Flags
            builder.status = BLEUtil.byteToInt2(BLEUtil.extractBytes(manuData, 8, 1))
        }
        if (manuData.size >= 11) {// 9~10的下标: GroupId CRC 校验
            builder.groupIdCRC = HexUtil.byte2HexStr(HexUtil.revert(BLEUtil.extractBytes(manuData, 9, 2))).lowercase(Locale.ROOT)
        }
        if (manuData.size >= 12) {// 11的下标: 角色 主机/从机
            builder.role = BLEUtil.byteToInt2(BLEUtil.extractBytes(manuData, 11, 1))
        }
        if (manuData.size >= 13) {// 12的下标: 单机或者组的类型
            builder.groupType = BLEUtil.byteToInt2(BLEUtil.extractBytes(manuData, 12, 1))
        }
        if (manuData.size >= 14) {// 13的下标: 网络连接状态
            builder.networkConnected = BLEUtil.byteToInt2(BLEUtil.extractBytes(manuData, 13, 1))
        }
        // Splits byte 14 into bits 0-1 for role, bit 2 for play state and bit 3 for disabled. For
        // example, 0x0D gives role 1, play state 1 and disabled 1.
        if (manuData.size >= 15) {// 14的下标: AuraCast的设备角色
            val auraData = BLEUtil.byteToInt2(BLEUtil.extractBytes(manuData, 14, 1))
            builder.auraCastRole = auraData and 0x03
            builder.auraCastPlayState = (auraData shr 2) and 0x01
            builder.auraCastDisabled = (auraData shr 3) and 0x01
        }
        // Bit 0 is support, bit 1 is the physical button and bit 4 is secure BLE. The other bits
        // are ignored.
        if (manuData.size >= 16) { // 15的下标: AuraCast 支持情况  0x00 : false,  0x01:true
            val auraData = BLEUtil.byteToInt2(BLEUtil.extractBytes(manuData, 15, 1))
            builder.auraCastSupport = (auraData and 0x01)
            builder.auraCastPhysicalBtn = ((auraData shr 1) and 0x01)
            builder.secureBleSupport = ((auraData shr 4) and 0x01)
        }
        if (manuData.size >= 19){// 17~18的下标: 第二名称 CRC 校验
            builder.secondDeviceNameCRC = HexUtil.byte2HexStr(HexUtil.revert(BLEUtil.extractBytes(manuData, 17, 2))).lowercase(Locale.ROOT)
        }

        val oneBTDevice = builder.build()
        oneBTDevice.protocolFlags = EnumDeviceProtocol.PROTOCOL_BLE.value
        Logger.d(TAG, "parse() >>> UUID[${oneBTDevice.UUID}] deviceName[${oneBTDevice.deviceName}] ${HexUtil.encodeHexStr(manuData)}\n$oneBTDevice")
        return oneBTDevice
    }

    /**
     * A payload passes only if the config helper accepts it (or none is set) and it is not in
     * hotel mode.
     */
    override fun isSupport(bytes: ByteArray?): Boolean {
        return super.isSupport(bytes) && !isHotelMode(bytes)
    }

    /**
     * A payload shorter than 9 bytes has no flags byte and counts as not in hotel mode. For
     * example, flags 0x04 give hotelMode 1, so that payload is filtered.
     */
    private fun isHotelMode(payload: ByteArray?): Boolean {
        if (payload == null || payload.size < 9) return false
        val flags = BLEUtil.extractBytes(payload, 8, 1) ?: return false
        val hotelMode = BLEUtil.byteToInt2(flags).shr(2) and 0x01
        Logger.d(TAG, "isHotelMode() >>> hotelMode[$hotelMode]")
        return hotelMode == 1
    }
}
