/*
 * Holds a play or stop request for one subgroup with a quality setting, encoded as three bytes in
 * field order: operation, subgroup index, quality.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5AuracastAssistantSubgroupPlay(
    val operation: Operation,
    val subgroupIndex: Int,
    val quality: Quality
) : IV5WriteRead {
    override val devFeatId: V5DevInfoFeatID get() {
        return V5DevInfoFeatID.AuracastAssistantSubgroupPlay
    }

    override fun valuePayload(): ByteArray {
        // subgroupIndex is narrowed to one byte, so only values 0 to 255 come back unchanged when
        // decoded.
        return byteArrayOf(operation.value, subgroupIndex.toByte(), quality.value)
    }

    enum class Operation(val value: Byte) {
        STOP(0),
        PLAY(1)
    }

    enum class Quality(val value: Byte) {
        STANDARD(0),
        HIGH(1),
        IGNORE(-1)
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5AuracastAssistantSubgroupPlay {
            // Payloads shorter than three bytes decode to STOP, index 0 and IGNORE instead of
            // failing.
            if (payload.size < 3) {
                return V5AuracastAssistantSubgroupPlay(Operation.STOP, 0, Quality.IGNORE)
            }
            val operation = Operation.entries.find { it.value == payload[0] } ?: Operation.STOP
            val subgroupIndex = payload[1].toInt() and 0xFF
            // Unknown quality bytes become IGNORE, whose code -1 is sent as the byte 0xFF.
            val quality = Quality.entries.find { it.value == payload[2] } ?: Quality.IGNORE
            return V5AuracastAssistantSubgroupPlay(operation, subgroupIndex, quality)
        }
    }
}
