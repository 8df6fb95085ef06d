/*
 * Decodes a payload of two-byte records into a list of audio sources, each with a connected flag
 * and an active flag. The list keeps the records' order, and an empty payload yields an empty
 * list.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import java.nio.ByteBuffer
import java.nio.ByteOrder

data class V5AudioSourceInfo(
    val audioSourceList: List<AudioSourceInfoItem>,
) : IV5Read {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.AudioSourceInfo

    data class AudioSourceInfoItem(
        val audioSource: Int,
        val isConnected: Boolean,
        val isActive: Boolean,
    )

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5AudioSourceInfo {
            val buffer = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
            val list = mutableListOf<AudioSourceInfoItem>()
            // A lone trailing byte fails the two-byte check and is dropped.
            while (buffer.hasRemaining() && buffer.remaining() >= 2) {
                val audioSource = buffer.get().toInt() and 0xFF
                val info = buffer.get()
                // Bit 7 means connected and bit 6 means active, so 0xC0 sets both flags and 0x40
                // sets only active.
                val isConnected = (info.toInt() and 0x80) != 0
                val isActive = (info.toInt() and 0x40) != 0
                list.add(AudioSourceInfoItem(audioSource, isConnected, isActive))
            }
            return V5AudioSourceInfo(list)
        }
    }
}
