/*
 * Carries a one-byte play command both ways: valuePayload sends the Operation's byte, and
 * fromPayload maps a received first byte back to its Operation.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5LooperRecordPlayOperation(val op : Operation) : IV5WriteRead {
    override fun valuePayload(): ByteArray {
        return byteArrayOf(op.value)
    }

    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.LooperRecordPlayOperation

    enum class Operation(val value : Byte) {
        Stop(0),
        Start(1),
        Pause(2),
        Resume(3)
    }

    companion object {
        @V5Create
        fun fromPayload(payload : ByteArray):V5LooperRecordPlayOperation {
            // Only the first byte is read, and any byte outside 0–3 matches no entry, so the !!
            // throws NullPointerException.
            return V5LooperRecordPlayOperation(Operation.entries.firstOrNull { it.value == payload[0] }!!)
        }
    }
}
