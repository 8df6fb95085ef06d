/*
 * Holds a channel and pickup type pair, read from and written as two bytes in the same order:
 * channel value, then type value.
 */
package com.quavorio.v5protocol.bean.devinfofeat

data class V5GuitarPickup(val chNum: V5ChannelNumber, val type: PickupTypeEnum) : IV5Write {

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5GuitarPickup {
            val chNum = payload[0]
            // A byte matching no entry makes !! throw NullPointerException, and a payload under
            // two bytes throws ArrayIndexOutOfBoundsException.
            val channel = V5ChannelNumber.entries.firstOrNull { it.value == chNum }!!
            val type = payload[1]
            val pte = PickupTypeEnum.entries.firstOrNull { it.value == type }!!
            return V5GuitarPickup(channel, pte)
        }
    }

    override val devFeatId = V5DevInfoFeatID.GuitarPickup

    override fun valuePayload(): ByteArray {
        return byteArrayOf(chNum.value, type.value)
    }
}
