/*
 * Builds and parses the payload that selects or leaves an Auracast group. The layout is one action
 * byte, one address-type byte, a 6-byte address and one status byte. A password follows only when
 * one is actually sent. valuePayload writes this layout and fromPayload reads it back, using
 * defaults when bytes are missing or unknown.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import com.quavorio.log.Logger
import com.quavorio.util.HexUtils
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Auracast™助手所选组选择
 */
data class V5AuracastAssistantGroupSelection(
    val action: GroupAction,
    val addressType: Byte,
    val address: String,
    val status: GroupStatus,
    val password: String?
) : IV5WriteRead {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.AuracastAssistantGroupSelection

    enum class GroupAction(val value: Byte) {
        DISCONNECT(0x00),
        CONNECT_WITHOUT_PASSWORD(0x01),
        CONNECT_WITH_PASSWORD(0x02)
    }

    enum class GroupStatus(val value: Byte) {
        NOT_ENCRYPTED(0x00),
        SUCCESS(0x01),
        TIMEOUT(0x02),
        INCORRECT_PASSWORD(0x03),
        PASSWORD_REQUIRED(0x04),
        /**
         * Stored as the signed byte -1, so it matches 0xFF on the wire.
         */
        IGNORE(-1)
    }

    override fun valuePayload(): ByteArray {
        val b = address.replace(":","")
        // The colon-stripped address must decode to exactly 6 bytes, because both buffer layouts
        // reserve 6 bytes for it.
        val mac = HexUtils.decodeHex(b)

        val passwordArray = if (action == GroupAction.CONNECT_WITH_PASSWORD && password != null) {
            val passwordBytes = password.toByteArray()
            // Truncates to at most 32 bytes; a 40-byte password keeps only its first 32 bytes.
            passwordBytes.copyOf(minOf(passwordBytes.size, 32))
        } else {
            byteArrayOf()
        }
        
        // An empty password falls back to the 9-byte layout even with CONNECT_WITH_PASSWORD, so no
        // empty trailer is sent.
        return if (passwordArray.isNotEmpty()) {
            // Format with password: [action][address_type][address][status][password]
            ByteBuffer.allocate(1 + 1 + 6 + 1 + passwordArray.size)
                .order(ByteOrder.LITTLE_ENDIAN)
                .put(action.value)
                .put(addressType)
                .put(mac)
                .put(status.value)
                .put(passwordArray)
                .array()
        } else {
            // Format without password: [action][address_type][address][status]
            ByteBuffer.allocate(1 + 1 + 6 + 1)
                .order(ByteOrder.LITTLE_ENDIAN)
                .put(action.value)
                .put(addressType)
                .put(mac)
                .put(status.value)
                .array()
        }
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5AuracastAssistantGroupSelection {
            val byteBuffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
            
            val actionValue = byteBuffer.get()
            // An unknown action byte is treated as DISCONNECT rather than rejected.
            val action = GroupAction.entries.firstOrNull { it.value == actionValue } ?: GroupAction.DISCONNECT

            // Only the fixed 9-byte header is logged so the password never reaches the log
            val pay = HexUtils.toHexString(payload.copyOf(minOf(payload.size, 9)))

            Logger.log("ZentaliaMRM","auracast data == "+action+" == "+actionValue.toInt()+" == "+pay)

            
            val addressType = byteBuffer.get()
            
            val addressBytes = ByteArray(6)
            byteBuffer.get(addressBytes)
            // Each address byte becomes two hex characters, and the pairs are joined by colons.
            val address = HexUtils.encodeHexStr(addressBytes).chunked(2).joinToString(":")
            
            // A payload that ends after the address reads as status 0x00, which gives
            // NOT_ENCRYPTED.
            val statusValue = if (byteBuffer.hasRemaining()) byteBuffer.get() else 0x00.toByte()
            val status = GroupStatus.entries.firstOrNull { it.value == statusValue } ?: GroupStatus.NOT_ENCRYPTED
            
            // Only action 0x02 carries a password, and it takes every remaining byte, with no
            // length limit on this side.
            val password = if (action == GroupAction.CONNECT_WITH_PASSWORD && byteBuffer.hasRemaining()) {
                val passwordBytes = ByteArray(byteBuffer.remaining())
                byteBuffer.get(passwordBytes)
                String(passwordBytes)
            } else {
                null
            }
            
            return V5AuracastAssistantGroupSelection(
                action = action,
                addressType = addressType,
                address = address,
                status = status,
                password = password
            )
        }
    }
}
