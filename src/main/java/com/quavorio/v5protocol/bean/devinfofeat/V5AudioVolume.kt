package com.quavorio.v5protocol.bean.devinfofeat

/**
[When send]: Read/Notification/ Write
[Payload]: uint8
[Value length]: (size in byts): 1, Big-Endian
 */
data class V5AudioVolume(
    val value: Int
): IV5WriteRead {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.AudioVolume

    override fun valuePayload(): ByteArray {
        return byteArrayOf(value.toByte())
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5AudioVolume {
            // toUByte reads 0xFF as 255 rather than -1, so read values range over 0..255.
            return V5AudioVolume(payload[0].toUByte().toInt())
        }
    }
}
