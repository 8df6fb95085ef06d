/*
 * Encodes a single channel as a one-byte payload carrying its value.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5GuitarPickupQuery(val chNum: V5ChannelNumber) : IV5Write {

    override val devFeatId = V5DevInfoFeatID.GuitarPickupQuery

    override fun valuePayload(): ByteArray {
        return byteArrayOf(chNum.value)
    }
}
