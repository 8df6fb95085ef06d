/*
 * Device feature value for pitch adjustment, written as one signed byte and read back by sign
 * extension, so -5 goes out as 0xFB and returns as -5.
 */
package com.quavorio.v5protocol.bean.devinfofeat

/**
 * 音调调节
 *
 * @param value -5 -> 5
 */
data class V5PitchChange(val value: Int) : IV5WriteRead {
    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.PitchChange

    override fun valuePayload(): ByteArray {
        return byteArrayOf(value.toByte())
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5PitchChange {
            return V5PitchChange(payload[0].toInt())
        }

        const val MIN = -5
        const val MAX = 5
    }
}
