package com.quavorio.v5protocol.bean.devinfofeat

/**
[When send]: Read/Notification/ Write
[Payload]: V5AudioSource
[Value length]: (size in byts): 1, Big-Endian
 */
data class V5ActiveAudioSource(
    val source: V5AudioSource
): IV5WriteRead {

    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.ActiveAudioSource

    override fun valuePayload(): ByteArray {
        return byteArrayOf(source.value)
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5ActiveAudioSource {
            // Only payload[0] is read. An unknown source byte fails the non-null assertion and
            // throws, and so does an empty payload.
            return V5ActiveAudioSource(V5AudioSource.entries.firstOrNull { it.value == payload[0] }!!)
        }
    }
}
