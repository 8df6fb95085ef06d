/*
 * Starts or stops the drum machine with one byte, 1 for start and 0 for stop.
 */
package com.quavorio.v5protocol.bean.devinfofeat

/**
 * 开始或停止鼓机
 */
data class V5DrumStartEnd(val start: Boolean) : IV5WriteRead {
    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.DrumStartEnd

    override fun valuePayload(): ByteArray {
        return byteArrayOf(if (start) 1 else 0)
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5DrumStartEnd {
            // Any byte other than 1, such as 2, decodes as stop.
            return V5DrumStartEnd(1.toByte() == payload[0])
        }
    }
}
