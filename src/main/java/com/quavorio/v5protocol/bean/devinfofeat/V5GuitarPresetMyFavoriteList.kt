/*
 * Encodes a channel's favorite preset ids as one channel byte, one count byte and one byte per id,
 * and fromPayload reads that same layout back in the same order.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.nio.ByteBuffer
import java.nio.ByteOrder

data class V5GuitarPresetMyFavoriteList(
    val chNum: V5ChannelNumber,

    val presetIds: MutableList<Int>,
) : IV5Write {
    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.GuitarPresetMyFavoriteList


    /**
     * Each id keeps only its low 8 bits, so id 200 is written as 0xC8 and decodes back to 200.
     */
    override fun valuePayload()=
        byteArrayOf(chNum.value, presetIds.size.toByte()) +
                presetIds.map { it.toByte() }.toByteArray()

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5GuitarPresetMyFavoriteList {
            val buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
            // If the channel byte matches no V5ChannelNumber entry, find returns null and !!
            // throws.
            val ch = buffer.get().let {n->
                V5ChannelNumber.entries.find { it.value == n }
            }!!

            // The count is read unsigned (0..255). Ids are read unsigned too, so 0xC8 decodes as
            // 200.
            val presetIdsLength = buffer.get().toUByte().toInt()

            val presetIds = ByteArray(presetIdsLength).also { buffer.get(it) }.map { it.toUByte().toInt() }.toMutableList()

            return V5GuitarPresetMyFavoriteList(ch, presetIds)
        }
    }

}
