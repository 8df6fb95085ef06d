/*
 * Builds a one-byte request whose only byte is the channel code of the channel being queried.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5ChannelInputStatusQuery(val channelNumber: V5ChannelNumber):IV5Write{
    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.ChannelInputStatusQuery

    override fun valuePayload(): ByteArray {
        return byteArrayOf(channelNumber.value)
    }
}
