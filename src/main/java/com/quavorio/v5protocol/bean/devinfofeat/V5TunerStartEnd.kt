/*
 * Carries a one-byte flag that starts or stops the tuner, with 1 meaning start in both directions.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5TunerStartEnd(
    val start: Boolean
) : IV5WriteRead {

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5TunerStartEnd {
            // Any byte other than 1 decodes as false, and an empty payload throws.
            return V5TunerStartEnd(
                start = 1.toByte() == payload[0]
            )
        }
    }

    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.TunerStartEnd

    override fun valuePayload(): ByteArray {
        return byteArrayOf((if (start) 1 else 0).toByte())
    }
}
