/*
 * Pitch start/end flag carried as one byte.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5PitchStartEnd(val start: Boolean) : IV5WriteRead {
    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.PitchStartEnd

    override fun valuePayload(): ByteArray {
        return byteArrayOf(if (start) 1 else 0)
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5PitchStartEnd {
            // Only a first byte of exactly 1 reads as true; 2 or 0xFF read as false.
            return V5PitchStartEnd(payload[0].toInt() == 1)
        }
    }
}
