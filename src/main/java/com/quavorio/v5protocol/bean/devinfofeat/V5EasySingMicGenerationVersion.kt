/*
 * Reads a reply whose first byte is the microphone index and whose second byte is the generation
 * version.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import androidx.annotation.Keep

@Keep
data class V5EasySingMicGenerationVersion(
    val micIndex: Int,
    val genVersion: Int
) : IV5Read {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.EasySingMicGenerationVersion

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5EasySingMicGenerationVersion {
            // Each byte is masked to 0..255. A payload shorter than two bytes throws an index
            // exception.
            return V5EasySingMicGenerationVersion(
                payload[0].toInt() and 0xFF,
                payload[1].toInt() and 0xFF
            )
        }
    }
}
