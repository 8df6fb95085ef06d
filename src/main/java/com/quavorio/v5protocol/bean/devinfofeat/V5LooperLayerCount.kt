/*
 * Read result with the looper layer count, taken from the first payload byte.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5LooperLayerCount(
    val count: Int
): IV5Read {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.LooperLayerCount

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5LooperLayerCount {
            // The count is read unsigned (0 to 255), and an empty payload throws.
            return V5LooperLayerCount(count = payload[0].toUByte().toInt())
        }
    }
}
