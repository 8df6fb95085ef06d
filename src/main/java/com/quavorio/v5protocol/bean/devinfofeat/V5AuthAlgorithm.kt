/*
 * Carries an authentication algorithm index, written as a single byte but read from zero, one or
 * two bytes depending on payload length.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import androidx.annotation.Keep
import java.nio.ByteBuffer
import java.nio.ByteOrder

@Keep
data class V5AuthAlgorithm(
    val algoIndex: Int
) : IV5WriteRead {
    override val devFeatId: V5DevInfoFeatID get() {
        return V5DevInfoFeatID.AuthenticationAlgorithm
    }

    override fun valuePayload(): ByteArray {
        return byteArrayOf(algoIndex.toByte())
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5AuthAlgorithm {
            // An empty payload gives 0 and a single byte is read unsigned. Longer payloads take
            // the first two bytes little-endian, so 02 01 gives 258.
            val algoIndex = when (payload.size) {
                0 -> 0
                1 -> payload[0].toUByte().toInt()
                else -> ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN).short.toUShort()
                    .toInt()
            }
            return V5AuthAlgorithm(algoIndex)
        }
    }
}
