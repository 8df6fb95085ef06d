package com.quavorio.v5protocol.bean.devinfofeat

/**
[When send]: Read/Notification/ Write
[Payload]: uint8 (1: Auxiliary Instrument, 2: Auxiliary Music)
[Value length]: (size in byts): 1, Big-Endian
 */
data class V5AUXType(
    val type: Type
): IV5WriteRead {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.AUXType

    override fun valuePayload(): ByteArray {
        return byteArrayOf(type.value)
    }

    enum class Type(val value: Byte) {
        Instrument(0x01),
        Music(0x02)
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5AUXType {
            // Only payload[0] is read. A byte other than 0x01 or 0x02 throws, and so does an empty
            // payload.
            return V5AUXType(Type.entries.firstOrNull { it.value == payload[0] }!!)
        }
    }
}
