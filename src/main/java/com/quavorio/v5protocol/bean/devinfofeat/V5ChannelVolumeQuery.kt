/*
 * Builds a two-byte volume request, channel code first and then input type code, matching the
 * first two bytes that V5ChannelVolume decodes.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5ChannelVolumeQuery(val channelNumber: V5ChannelNumber, val inputType: V5CHInputType):IV5Write{
    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.ChannelVolumeQuery

    override fun valuePayload(): ByteArray {
       return byteArrayOf(channelNumber.value, inputType.value)
    }
}
