/*
 * Parses a group record made of a six-byte address, an address-type byte, a flags byte, and then a
 * name that may end at a zero byte. Payloads shorter than these eight fixed bytes give a default
 * record with empty strings, the PUBLIC address type and all flags false. The address is shown as
 * two-character groups joined by colons, in the order the bytes arrive.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.nio.ByteBuffer
import java.nio.ByteOrder
import com.quavorio.util.HexUtils

data class V5AuracastAssistantGroupInfo(
    val groupAddress: String,
    val addressType: AddressType,
    val isEncrypted: Boolean,
    val hasStandardQuality: Boolean,
    val hasHighQuality: Boolean,
    val groupName: String,
) : IV5Read {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.AuracastAssistantGroupInfo

    enum class AddressType(val value: Byte) {
        PUBLIC(0x00),
        RANDOM(0x01),
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5AuracastAssistantGroupInfo {
            if (payload.size < 8) {
                return V5AuracastAssistantGroupInfo("", AddressType.PUBLIC, false, false, false, "")
            }
            val buffer = ByteBuffer
                .wrap(payload)
                .order(ByteOrder.LITTLE_ENDIAN)

            val address = HexUtils.encodeHexStr(ByteArray(6).also { buffer.get(it) }).chunked(2).joinToString(":")
            val addressTypeValue = buffer.get()
            // An unknown type byte, such as 0x05, falls back to PUBLIC.
            val addressType = AddressType.entries.firstOrNull { it.value == addressTypeValue } ?: AddressType.PUBLIC
            val flags = buffer.get()
            // Flag bits are 0x80 for encrypted, 0x40 for standard quality and 0x20 for high
            // quality, so 0xA0 means encrypted with high quality only.
            val isEncrypted = (flags.toInt() and 0b10000000) != 0
            val hasStandardQuality = (flags.toInt() and 0b01000000) != 0
            val hasHighQuality = (flags.toInt() and 0b00100000) != 0
            // names
            val remainingBytes = ByteArray(buffer.remaining()).also { buffer.get(it) }
            // The name stops at the first zero byte. If there is none, all remaining bytes are
            // used, and an exactly eight-byte payload gives an empty name.
            val terminatorIndex = remainingBytes.indexOfFirst { it == 0.toByte() }
            val nameBytes = if (terminatorIndex >= 0) {
                remainingBytes.copyOfRange(0, terminatorIndex)
            } else {
                remainingBytes
            }
            val name = String(nameBytes)

            return V5AuracastAssistantGroupInfo(
                address,
                addressType,
                isEncrypted,
                hasStandardQuality,
                hasHighQuality,
                name
            )
        }

    }

}
