/*
 * Recognises and decodes BLE scan results whose service data holds an entry under one fixed
 * service UUID. v5EnableParse is the cheap gate: it accepts a result only when it has a non-blank
 * device name and an entry for that UUID. v5Parse depends on that check, because it dereferences
 * the entry with !!. It then reads the entry as a little-endian byte stream: a two-byte prefix, a
 * 16-bit attribute mask, and then each flagged field in mask order. The fields become strings or
 * small value objects in a V5ParseResult, and malformed input yields null rather than a partial
 * result.
 */
package com.quavorio.v5protocol.discover

import android.bluetooth.le.ScanResult
import android.os.ParcelUuid
import com.quavorio.log.Logger
import com.quavorio.v5protocol.V5Util
import com.raltator.ble.utils.HexUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder.LITTLE_ENDIAN
import java.util.BitSet

interface V5BLELegacyAdvParseMixin {
    companion object {
        private const val TAG = "V5BLELegacyAdvParseMixin"
        /**
         * Both methods use this as the key into scanRecord.serviceData.
         */
        private val serviceUuid = ParcelUuid.fromString("0000fddf-0000-1000-8000-00805f9b34fb")
    }

    /**
     * Returns true only when the record has a non-blank device name and a service-data entry under
     * serviceUuid. A null result, a missing record, or absent or empty service data all give
     * false, so callers should check this before calling v5Parse.
     */
    fun v5EnableParse(scanResult: ScanResult?): Boolean {
        if (scanResult == null) return false
        if (scanResult.scanRecord?.deviceName.isNullOrBlank()) return false
        if (scanResult.scanRecord?.serviceData.isNullOrEmpty()) return false
        if (scanResult.scanRecord?.serviceData?.get(serviceUuid) == null) return false
        return true
    }

    @OptIn(ExperimentalStdlibApi::class)
    fun v5Parse(scanResult: ScanResult): V5ParseResult? {
        // Every read below advances the one shared buffer position, so the blocks must stay in the
        // same order as bits 15 down to 2. Reading one field out of turn would shift every field
        // after it.
        return try {
            val buff =
                ByteBuffer.wrap(scanResult.scanRecord?.serviceData?.get(serviceUuid)!!)
                    .order(LITTLE_ENDIAN)
            // Consumes the first two bytes so that the attribute mask starts at offset 2.
            val vendorId = buff.short

            // Each set attribute bit means its field follows in the buffer, from bit 15 downwards
            val attributes = kotlin.ByteArray(2)
            buff.get(attributes)
            // BitSet.valueOf numbers bits from the first byte's least significant bit, so bit n is
            // bit n % 8 of attributes[n / 8]. For the bytes 0x00 0x80, only bit 15 (v5) is set.
            val attrBit = BitSet.valueOf(ByteBuffer.wrap(attributes).order(LITTLE_ENDIAN))

            val v5 = attrBit[15]
            val v9 = attrBit[14]
            val v18 = attrBit[13]
            val v28 = attrBit[12]
            val localName = attrBit[11]
            val battery = attrBit[10]
            val deviceInfo = attrBit[9]
            val partyMethod = attrBit[8]
            val partySide = attrBit[7]
            val rssi = attrBit[6]
            val transportVersion = attrBit[5]
            val softwareVersion = attrBit[4]
            val partyLight = attrBit[3]
            // Bits 1 and 0 are never tested, so no data is read for them.
            val multifunctional =
                attrBit[2]

            val v5Data =
                if (v5) buff.get().toHexString()
                else null

            // A short read little-endian prints its most significant byte first: the bytes 0x34
            // 0x12 become "1234".
            val v9Data =
                if (v9) buff.short.toHexString()
                else null

            val v18Data =
                if (v18) buff.short.toHexString()
                else null

            val v28Data =
                if (v28) buff.short.toHexString()
                else null

            // The six bytes keep their buffer order and print as two-digit hex pairs, such as
            // "0a:1b:2c:3d:4e:5f".
            val localNameData =
                if (localName) ByteArray(6).let {
                    buff.get(it)
                    it.joinToString(":") {
                        it.toHexString()
                    }
                }
                else null

            val batteryData =
                if (battery) {
                    ByteArray(1).let {
                        buff.get(it)
                        // Bit 7 of the single byte is the charging flag. get(0, 7) passes the low
                        // seven bits, re-based at bit 0, to bitSetToInt, so for 0xE4 charging is
                        // true and the bits passed are 0x64.
                        val batteryBits = BitSet.valueOf(it)
                        val charging = batteryBits[7]
                        val percent = V5Util.bitSetToInt(batteryBits.get(0, 7), 7)
                        BatteryInfo(charging, percent)
                    }
                } else {
                    null
                }

            val deviceInfoData =
                if (deviceInfo) {
                    ByteArray(2).let {
                        buff.get(it)
                        val deviceInfoBits =
                            BitSet.valueOf(ByteBuffer.wrap(it).order(LITTLE_ENDIAN))

                        // The two bytes use the same bit numbering as the mask. If the two-bit
                        // bass boost value in bits 8–9 matches no BassBoost.value, first throws
                        // NoSuchElementException and the whole parse returns null.
                        DeviceMiscInfo(
                            deviceInfoBits[15],
                            deviceInfoBits[14],
                            deviceInfoBits[13],
                            deviceInfoBits[12],
                            deviceInfoBits[11],
                            deviceInfoBits[10],
                            DeviceMiscInfo.BassBoost.values().first { bassBoost ->
                                V5Util.bitSetToInt(deviceInfoBits.get(8, 10), 2) == bassBoost.value
                            },
                            deviceInfoBits[7],
                            deviceInfoBits[6],
                            deviceInfoBits[5],
                            deviceInfoBits[4],
                            deviceInfoBits[3],
                            deviceInfoBits[2],
                        )
                    }
                } else {
                    null
                }

            val partyMethodData =
                if (partyMethod) ByteArray(1).let {
                    buff.get(it)
                    BitSet.valueOf(it).let {
                        // Only bits 7 and 6 of the byte are used.
                        PartyMethodInfo(it[7], it[6])
                    }
                }
                else null

            val partySideData =
                if (partySide) ByteArray(2).let {
                    buff.get(it)
                    BitSet.valueOf(ByteBuffer.wrap(it).order(LITTLE_ENDIAN)).let {
                        // Bit 15 is a flag. The pairs at bits 13–14, 11–12, 9–10 and 7–8 are each
                        // matched against an enum's value, and an unmatched pair fails the whole
                        // parse.
                        PartyInfo(
                            it[15],
                            PartyInfo.GroupType.values().first { type ->
                                V5Util.bitSetToInt(it.get(13, 15), 2) == type.value
                            },
                            PartyInfo.ConnStatus.values().first { status ->
                                V5Util.bitSetToInt(it.get(11, 13), 2) == status.value
                            },
                            PartyInfo.Role.values().first { role ->
                                V5Util.bitSetToInt(it.get(9, 11), 2) == role.value
                            },
                            PartyInfo.ChannelType.values().first { type ->
                                V5Util.bitSetToInt(it.get(7, 9), 2) == type.value
                            },
                        )
                    }
                }
                else null

            val rssiData =
                if (rssi) {
                    // The byte is read as unsigned, so 0xC8 gives 200 rather than -56.
                    buff.get().toUByte().toInt()
                } else {
                    null
                }

            val transportVersionData =
                if (transportVersion) {
                    ByteArray(3).let {
                        buff.get(it)
                        // Each byte prints in unsigned decimal: the bytes 01 02 0A give "1.2.10".
                        it.joinToString(".") { it.toUByte().toString() }
                    }
                } else {
                    null
                }

            val softwareVersionData =
                if (softwareVersion) {
                    ByteArray(3).let {
                        buff.get(it)
                        // The bytes become hex with no separators: 01 02 0A gives "01020a".
                        it.toHexString()
                    }
                } else {
                    null
                }

            val partyLightData =
                if (partyLight) ByteArray(2).let {
                    buff.get(it)
                    BitSet.valueOf(ByteBuffer.wrap(it).order(LITTLE_ENDIAN)).let {
                        PartyLightInfo(
                            it[15],
                            V5Util.bitSetToInt(it.get(8, 15), 7)
                        )
                    }
                }
                else null

            val masterSlaveProtectionData =
                if (multifunctional) ByteArray(5).let {
                    buff.get(it)
                    // Each of the five bytes prints in unsigned decimal: 01 00 00 02 FF gives
                    // "1.0.0.2.255".
                    it.joinToString(".") {
                        it.toUByte().toString()
                    }
                }
                else null

            // Logs the raw entry in hex together with field 28 and the device name.
            if (scanResult.scanRecord?.serviceData?.get(serviceUuid) != null) {
                Logger.d(
                    TAG,
                    "parse() >>> UUID[$v28Data] deviceName[${scanResult.scanRecord?.deviceName}] ${
                        HexUtil.encodeHexStr(scanResult.scanRecord?.serviceData?.get(serviceUuid))
                    }"
                )
            }

            // Field 5 is the colour, 9 the pid, 18 the source name CRC, 28 the MAC CRC (the
            // device UUID); the three-part version is the transport's, the five-part one the
            // firmware's.
            V5ParseResult(
                pid = v9Data,
                colorId = v5Data,
                srcName1Crc = v18Data,
                srcName2Crc = null,
                btMacAddressCrc = v28Data,
                btMacAddress = localNameData,
                batteryInfo = batteryData,
                deviceMiscInfo = deviceInfoData,
                partyMethodInfo = partyMethodData,
                partyInfo = partySideData,
                stereoGroupId = null,
                firmwareVersion3 = transportVersionData,
                deviceId = softwareVersionData,
                partyLightInfo = partyLightData,
                firmwareVersion5 = masterSlaveProtectionData,
            )
        } catch (e: Exception) {
            // Any exception discards everything parsed so far. Examples are !! on a missing entry,
            // BufferUnderflowException when the data is shorter than the flagged fields, and an
            // unmatched enum value.
            null
        }
    }
}
