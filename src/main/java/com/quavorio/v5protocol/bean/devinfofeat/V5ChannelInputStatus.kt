/*
 * Decodes a three-byte status report for one channel: channel code, detection flag, then input
 * type code.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5ChannelInputStatus(val channelNumber: V5ChannelNumber,
                               val isDetected:Boolean,
                               val inputType: V5CHInputType):IV5Payload{
    companion object{
        @V5Create
        fun fromPayload(payload:ByteArray):V5ChannelInputStatus{
            // !! throws NullPointerException when payload[0] or payload[2] matches no enum value.
            // A payload shorter than three bytes throws an index exception.
            val channelNumber = V5ChannelNumber.entries.find { it.value == payload[0] }!!
            // Only 0x01 counts as detected; any other value gives false.
            val detected = payload[1] == 0x01.toByte()
            val type = V5CHInputType.entries.find { it.value == payload[2] }!!

            return V5ChannelInputStatus(channelNumber, detected, type)
        }
    }

    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.ChannelInputStatus
}
