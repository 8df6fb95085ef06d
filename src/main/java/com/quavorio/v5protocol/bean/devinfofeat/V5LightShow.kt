/*
 * Carries one light show effect id as a single byte in both directions.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5LightShow(
    val effectId: Int
): IV5Write, IV5Read {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.LightShow

    override fun valuePayload(): ByteArray {
        // Ids above 255 lose their high bits, so 300 is sent as 44.
        return effectId.toByte().let { byteArrayOf(it) }
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5LightShow {
            // Decoded unsigned, so byte 0xFF returns 255, not -1.
            return V5LightShow(
                effectId = payload[0].toUByte().toInt()
            )
        }
    }
}
