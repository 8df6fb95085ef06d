/*
 * Holds the raw payload of the advanced authentication exchange and offers helpers to split it
 * into key-length-value entries or build it from them. entriesFromPayload and payloadFromEntries
 * share one layout, so their output round-trips as long as each key id fits in a byte. Entries
 * keep their key as an integer id and resolve it to CounterfeitAuthKey only when asked, so unknown
 * ids stay readable. Equality and hashing on both the wrapper and Entry compare array contents
 * rather than references.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import androidx.annotation.Keep
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Keep
data class V5AdvancedAuthenticateDevice(val payload: ByteArray) : IV5WriteRead {

    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.AdvancedAuthenticateDevice

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5AdvancedAuthenticateDevice {
            return V5AdvancedAuthenticateDevice(payload)
        }

        /** Parses TLV entries: 1-byte key id, 2-byte little-endian length, then the value. */
        @JvmStatic
        fun entriesFromPayload(payload: ByteArray): List<Entry> {
            val buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
            val entries = mutableListOf<Entry>()
            while (buffer.hasRemaining()) {
                // A header needs three bytes; a shorter tail is dropped instead of throwing.
                if (buffer.remaining() < 3) break
                val keyId = buffer.get().toInt() and 0xFF
                // Masking keeps lengths above 0x7FFF positive; bytes 01 02 00 AA BB give key 0x01
                // with length 2 and value AA BB.
                val length = buffer.short.toInt() and 0xFFFF
                // A value running past the end of the buffer stops parsing, and only the complete
                // entries read so far are returned.
                if (buffer.remaining() < length) break
                val value = ByteArray(length)
                buffer.get(value)
                entries.add(Entry(keyId, value))
            }
            return entries
        }

        @JvmStatic
        fun payloadFromEntries(entries: List<Entry>): ByteArray {
            // Each entry takes one key byte, two length bytes and its value, so two entries of 2
            // and 0 bytes need 5 + 3 = 8 bytes.
            val size = entries.fold(0) { acc, entry -> acc + 1 + 2 + entry.value.size }
            val buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)
            entries.forEach { entry ->
                buffer.put(entry.keyId.toByte())
                buffer.putShort(entry.value.size.toShort())
                buffer.put(entry.value)
            }
            return buffer.array()
        }
    }

    enum class CounterfeitAuthKey(val keyId: Int) {
        RandomSeed(0x01),
        DynamicRsa2048PublicKey(0x40),
        EncryptedAuthenticationData(0x80),
        ChipId(0x81),
        Signature(0x82),
        XorSignature(0x83),
        Aes256KeyGenerateAlgorithmIndex(0xC0);

        companion object {
            fun fromId(keyId: Int): CounterfeitAuthKey? = CounterfeitAuthKey.entries.find { it.keyId == keyId }
        }
    }

    class Entry(val keyId: Int, val value: ByteArray) : Serializable {
        /**
         * Recomputed on each read, and null for an id with no CounterfeitAuthKey constant.
         */
        val key: CounterfeitAuthKey?
            get() = CounterfeitAuthKey.fromId(keyId)
        val length: Int
            get() = value.size

        constructor(key: CounterfeitAuthKey, value: ByteArray) : this(key.keyId, value)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Entry

            if (keyId != other.keyId) return false
            return value.contentEquals(other.value)
        }

        override fun hashCode(): Int {
            var result = keyId
            result = 31 * result + value.contentHashCode()
            return result
        }

        override fun toString(): String = "Entry(keyId=0x${keyId.toString(16).padStart(2, '0')}, key=$key, length=$length)"
    }

    override fun valuePayload(): ByteArray {
        return payload
    }

    /**
     * Overridden because the generated data-class equality would compare the ByteArray by
     * reference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is V5AdvancedAuthenticateDevice) return false
        return payload.contentEquals(other.payload)
    }

    override fun hashCode(): Int = payload.contentHashCode()

    override fun toString(): String {
        return "V5AdvancedAuthenticateDevice(payloadSize=${payload.size})"
    }
}
