/*
 * Encodes lighting status in one byte: bit 7 is on, bit 6 is preview, bits 4–5 are the syncing
 * state, and bits 0–3 are carried through as reserved bits. fromPayload checks for the value 0x1F
 * before splitting the bits.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5LightingStatus(
    val isOn: Boolean,
    val isPreview: Boolean,
    val syncingStatus: SyncingStatus = SyncingStatus.IN_SYNCING,
    val reservedBits: Int = 0x00
) : IV5Write, IV5Read {
    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.LightingStatus

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5LightingStatus {
            val b = payload[0].toInt() and 0xFF
            // Split bit by bit, 0x1F would give IN_SYNCING; this branch reports IGNORE for it
            // instead.
            if (b == 0x1F) {
                return V5LightingStatus(
                    isOn = false,
                    isPreview = false,
                    syncingStatus = SyncingStatus.IGNORE,
                    reservedBits = 0x0F
                )
            }

            // Infix and binds tighter than !=, so this tests the masked bit. For example, 0xD5
            // gives on, preview, IN_SYNCING and reserved 5.
            val isOn = b and 0x80 != 0
            val isPreview = b and 0x40 != 0

            val syncingValue = (b and 0x30) shr 4
            val syncingStatus = SyncingStatus.fromValue(syncingValue)

            val reservedBits = b and 0x0F

            return V5LightingStatus(isOn, isPreview, syncingStatus, reservedBits)
        }
    }

    override fun valuePayload(): ByteArray {
        val onBit = if (isOn) 0x80 else 0x00
        val previewBit = if (isPreview) 0x40 else 0x00
        val syncingMask = (syncingStatus.value shl 4) and 0x30

        // reservedBits is masked to four bits, so a larger stored value cannot set the flag or
        // syncing bits.
        val payload = onBit or previewBit or syncingMask or (reservedBits and 0x0F)

        return byteArrayOf(payload.toByte())
    }

    enum class SyncingStatus(val value: Int) {
        NOT_SYNCING(0x00),
        IN_SYNCING(0x01),
        RESERVED(0x02),
        IGNORE(0x03);

        companion object {
            fun fromValue(value: Int): SyncingStatus {
                // A two-bit input always matches an entry, so NOT_SYNCING as a fallback only
                // applies to values outside 0..3.
                return entries.find { it.value == value } ?: NOT_SYNCING
            }
        }
    }
}
