/*
 * Carries the metronome start/stop flag as one byte, 0x01 or 0x00, in both directions.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5MetronomeStartEnd(val start: Boolean) : IV5WriteRead {
    override val devFeatId = V5DevInfoFeatID.MetronomeStartEnd

    override fun valuePayload() = byteArrayOf(if (start) 0x01 else 0x00)

    companion object {

        @V5Create
        fun fromPayload(payload: ByteArray): V5MetronomeStartEnd {
            // Only a first byte of exactly 1 yields true; any other value yields false.
            return V5MetronomeStartEnd(1 == payload[0].toInt())
        }
    }
}
