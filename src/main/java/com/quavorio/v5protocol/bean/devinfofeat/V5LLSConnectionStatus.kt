/*
 * Encodes an on/off connection flag as one byte, 1 for on and 0 for off, and decodes it back.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5LLSConnectionStatus(val isOn: Boolean):IV5WriteRead {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.LLSConnectionStatus

    override fun valuePayload(): ByteArray {
        return byteArrayOf(if (isOn) 1 else 0)
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5LLSConnectionStatus { return V5LLSConnectionStatus(payload[0].toInt() == 1) }
    }
}
