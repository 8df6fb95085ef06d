/*
 * Writes a two-byte payload of channel and input type under the EQ query id, with no gains.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5MicKeyboardEQInfoQuery(
    val chNum: V5ChannelNumber,
    val inputType: V5CHInputType,
) : IV5Write {
    override val devFeatId = V5DevInfoFeatID.MicKeyboardEQInfoQuery
    override fun valuePayload(): ByteArray = byteArrayOf(chNum.value, inputType.value)
}
