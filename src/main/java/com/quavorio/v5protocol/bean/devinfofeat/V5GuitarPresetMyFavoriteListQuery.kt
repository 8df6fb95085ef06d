/*
 * Requests one channel's favorite preset list, and its payload is only that channel's byte.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5GuitarPresetMyFavoriteListQuery(
    val chNum: V5ChannelNumber,
) : IV5Write {

    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.GuitarPresetMyFavoriteListQuery

    override fun valuePayload(): ByteArray = byteArrayOf(chNum.value)


}
