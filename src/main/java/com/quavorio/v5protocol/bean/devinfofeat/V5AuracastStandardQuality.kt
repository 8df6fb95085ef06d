package com.quavorio.v5protocol.bean.devinfofeat

/**
[When send]: Read/Notification/ Write
[Payload]: Boolean: true--Auracast standard quality, false--Auracast high quality
[Value length]: (size in byts): 1, Big-Endian
 */
data class V5AuracastStandardQuality(
    val isOn: Boolean
): IV5WriteRead {

    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.AuracastStandardQuality

    override fun valuePayload(): ByteArray {
        return byteArrayOf(if (isOn) 0x01 else 0x00)
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5AuracastStandardQuality {
            // Only 0x01 reads as true (standard quality). Any other byte reads as false (high
            // quality).
            return V5AuracastStandardQuality(payload[0].toInt() == 0x01)
        }
    }
}
