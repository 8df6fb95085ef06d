/*
 * Holds the tuner reference pitch in tenths of a hertz, carried as a 2-byte little-endian value.
 * hzFloat turns it into hertz, for example 4400 becomes 440.0.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.nio.ByteBuffer
import java.nio.ByteOrder

data class V5TunerTempo(
    val hzInt: Int
) : IV5WriteRead {

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5TunerTempo {
            val byteBuffer = ByteBuffer.wrap(payload)
            byteBuffer.order(ByteOrder.LITTLE_ENDIAN)
                .order(ByteOrder.LITTLE_ENDIAN)

            // toUShort keeps raw values above 32767 positive instead of negative.
            return V5TunerTempo(
                hzInt = byteBuffer.short.toUShort().toInt()
            )
        }

        const val MAX_HZ = 4600
        const val MIN_HZ = 4200
        const val STANDARD_HZ = 4400
    }

    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.TunerTempo

    override fun valuePayload(): ByteArray {
        // toShort keeps only the low 16 bits, and the MIN_HZ to MAX_HZ span fits well inside them.
        val array: ByteArray = ByteBuffer.allocate(2)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putShort(hzInt.toShort())
            .array()
        return array
    }


    fun hzFloat(): Float {
        return hzInt / 10f
    }
}
