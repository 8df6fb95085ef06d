/*
 * Carries the second microphone's sensitivity in dB as a little-endian float in both directions.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.nio.ByteBuffer
import java.nio.ByteOrder

data class V5Mic2SensitivityIndBFeature(val db: Float) : IV5WriteRead {

    /**
     * Buffer length comes from the feature id's valueSize; putFloat fills four bytes from the
     * start, so 1.0f gives 00 00 80 3F.
     */
    override fun valuePayload(): ByteArray = ByteBuffer.allocate(V5DevInfoFeatID.Mic2SensitivityIndBFeature.valueSize)
        .order(ByteOrder.LITTLE_ENDIAN)
        .putFloat(db).array()

    override val devFeatId = V5DevInfoFeatID.Mic2SensitivityIndBFeature

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5Mic2SensitivityIndBFeature {

            // Reads only the first four bytes; a shorter payload throws BufferUnderflowException.
            val bb = ByteBuffer.wrap(payload)
            bb.order(ByteOrder.LITTLE_ENDIAN)
            return V5Mic2SensitivityIndBFeature(bb.getFloat())

        }
    }
}
