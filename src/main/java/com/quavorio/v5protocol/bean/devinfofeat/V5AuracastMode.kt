package com.quavorio.v5protocol.bean.devinfofeat

/**
[When send]: Read/Notification/ Write
[Payload]: V5AuracastModeEnum: 1 bytes
[Value length]: (size in byts): 1, Big-Endian
 */
data class V5AuracastMode(
    val mode: V5AuracastModeEnum
): IV5WriteRead {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.AuracastMode

    override fun valuePayload(): ByteArray {
        return byteArrayOf(mode.value)
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5AuracastMode {
            // An unknown mode byte fails the non-null assertion and throws. An empty payload
            // throws too.
            val vame = V5AuracastModeEnum.entries.firstOrNull { it.value == payload[0] }!!
            return V5AuracastMode(vame)
        }
    }
}
