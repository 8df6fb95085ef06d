package com.quavorio.v5protocol.bean.devinfofeat

data class V5MicBrandModelQuery(
    val chNum: V5ChannelNumber,
) : IV5Write {
    override val devFeatId = V5DevInfoFeatID.MicBrandModelQuery
    /**
     * The query carries only the channel byte and no ids.
     */
    override fun valuePayload(): ByteArray = byteArrayOf(chNum.value)
}
