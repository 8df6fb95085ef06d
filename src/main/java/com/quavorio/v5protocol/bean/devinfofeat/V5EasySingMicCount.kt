/*
 * Read-only value decoded from the first payload byte as an unsigned 0..255 count. Any further
 * bytes are ignored, and an empty payload throws.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import androidx.annotation.Keep

@Keep
data class V5EasySingMicCount(
    val value: Int
) : IV5Read {

    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.EasySingMicCount

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5EasySingMicCount {
            val value = payload[0].toInt().and(0xFF)
            return V5EasySingMicCount(value)
        }
    }
}
