/*
 * Carries a single colour preset id as one byte in both directions.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5LightColorPresets(
    val presetId: Int
): IV5Write, IV5Read {

    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.LightColorPresets

    override fun valuePayload(): ByteArray {
        // toByte keeps only the low 8 bits, so 256 is sent as 0.
        return presetId.toByte().let { byteArrayOf(it) }
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5LightColorPresets {
            // toInt sign-extends, so byte 0x80 comes back as -128.
            return V5LightColorPresets(
                presetId = payload[0].toInt()
            )
        }
    }
}
