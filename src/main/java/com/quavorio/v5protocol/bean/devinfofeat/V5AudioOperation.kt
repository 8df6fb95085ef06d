/*
 * Sends or receives a single playback or volume command, encoded as one byte holding the Operation
 * code.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5AudioOperation(val operation: Operation) : IV5Write, IV5Read {

    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.AudioOperation

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5AudioOperation {
            val value = payload[0].toInt() and 0xFF
            // An unknown code decodes as STOP; the payload must hold at least one byte.
            val operation = (Operation.entries.find { it.value == value } ?: Operation.STOP)
            return V5AudioOperation(operation)
        }
    }

    enum class Operation(val value: Int) {
        STOP(0),
        PAUSE(1),
        PLAY(2),
        PREV(3),
        NEXT(4),
        VOLUME_UP(5),
        VOLUME_DOWN(6)
    }

    /**
     * Codes 0-6 fit in a signed byte unchanged.
     */
    override fun valuePayload(): ByteArray = byteArrayOf(operation.value.toByte())
}
