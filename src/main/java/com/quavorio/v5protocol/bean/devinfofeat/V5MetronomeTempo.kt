/*
 * Holds the metronome tempo as one unsigned byte, written out and read back whole.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5MetronomeTempo(val value: Int) : IV5WriteRead {
    override val devFeatId = V5DevInfoFeatID.MetronomeTempo

    override fun valuePayload() = byteArrayOf(value.toByte())

    companion object {
        const val MIN = 30
        const val MAX = 240

        @V5Create
        fun fromPayload(payload: ByteArray): V5MetronomeTempo {
            // Masking undoes sign extension, so a stored 240 (byte 0xF0, signed -16) reads back as
            // 240.
            return V5MetronomeTempo(payload[0].toInt().and(0xff))
        }
    }
}
