/*
 * Carries a one-byte recording command both ways, with valuePayload sending the Operation's byte
 * and fromPayload matching the first received byte.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5LooperRecordingOperation(val op : Operation) : IV5WriteRead {
    override fun valuePayload(): ByteArray {
        return byteArrayOf(op.value)
    }

    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.LooperRecordingOperation

    enum class Operation(val value : Byte) {
        Stop(0),
        Start1st(1),
        Start2nd(2),
        Start3rd(3),
        Undo(4),
        Discard(5),
        Cancel(6),
    }

    companion object {
        @V5Create
        fun fromPayload(payload : ByteArray):V5LooperRecordingOperation {
            // A first byte outside 0–6 matches no entry and the !! throws NullPointerException,
            // and an empty payload fails on payload[0].
            return V5LooperRecordingOperation(Operation.entries.firstOrNull { it.value == payload[0] }!!)
        }
    }
}
