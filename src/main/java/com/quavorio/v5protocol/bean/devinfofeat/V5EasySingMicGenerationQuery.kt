/*
 * Asks for a microphone's generation version by sending its index as one byte. Values above 255
 * wrap to their low eight bits.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import androidx.annotation.Keep

@Keep
data class V5EasySingMicGenerationQuery(
    val micIndex: Int
) : IV5Write {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.EasySingMicGenerationQuery

    override fun valuePayload(): ByteArray {
        return byteArrayOf(micIndex.toByte())
    }
}
