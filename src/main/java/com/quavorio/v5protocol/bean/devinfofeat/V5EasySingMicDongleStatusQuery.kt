/*
 * Builds a one-byte query that holds the microphone index. toByte keeps only the low eight bits,
 * so an index of 256 is sent as 0.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import androidx.annotation.Keep

@Keep
data class V5EasySingMicDongleStatusQuery(
    val micIndex: Int
) : IV5Write {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.EasySingMicDongleStatusQuery

    override fun valuePayload(): ByteArray {
        return byteArrayOf(micIndex.toByte())
    }
}
