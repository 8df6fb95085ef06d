/*
 * Carries one mic effect value in both directions: the value's low byte is written, and the first
 * payload byte is read back.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import androidx.annotation.Keep

@Keep
data class V5EasySingMicEffect(
    val value: Int
) : IV5WriteRead {
    override val devFeatId = V5DevInfoFeatID.EasySingMicEffect

    override fun valuePayload(): ByteArray {
        return byteArrayOf(value.toByte())
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5EasySingMicEffect {
            // Masking with 0xFF turns byte -1 back into 255. An empty payload throws here.
            return V5EasySingMicEffect(payload[0].toInt() and 0xFF)
        }
    }
}
