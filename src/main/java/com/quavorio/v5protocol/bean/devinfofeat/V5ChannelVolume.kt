/*
 * Encodes and decodes a three-byte volume record in the same byte order both ways: channel code,
 * input type code, then volume.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5ChannelVolume(val channelNumber: V5ChannelNumber,
                          val inputType: V5CHInputType,
                          val volume:Int
                          ):IV5Write{
    companion object{
        @V5Create
        fun fromPayload(payload:ByteArray):V5ChannelVolume{
            // !! throws when a code matches no enum value.
            val channelNumber = V5ChannelNumber.entries.find { it.value == payload[0] }!!
            val inputType = V5CHInputType.entries.find { it.value == payload[1] }!!
            // toUByte keeps volumes 128 to 255 positive, so byte 0xC8 reads as 200, not -56.
            val volume = payload[2].toUByte().toInt()

            return V5ChannelVolume(channelNumber, inputType, volume)
        }
    }

    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.ChannelVolume

    override fun valuePayload(): ByteArray {
        // toByte keeps only the low eight bits, so a volume of 300 is sent as 44.
        return byteArrayOf(channelNumber.value, inputType.value, volume.toByte())
    }
}
