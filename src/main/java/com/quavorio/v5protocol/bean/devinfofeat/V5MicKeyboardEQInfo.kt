/*
 * Carries one channel's keyboard EQ gains for a given input type, laid out as a channel byte, an
 * input-type byte and three 4-byte floats. valuePayload puts a placeholder float in place of each
 * unset gain. fromPayload reads the fields back in the same order, little-endian, and passes each
 * gain through V5Util.ignore2Null.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import com.quavorio.v5protocol.V5Util
import com.quavorio.v5protocol.toBytes
import java.nio.ByteBuffer
import java.nio.ByteOrder

data class V5MicKeyboardEQInfo(
    val chNum: V5ChannelNumber,
    val inputType: V5CHInputType,
    val bassGain: Float? = null,
    val midGain: Float? = null,
    val trebleGain: Float? = null,
) : IV5Write {
    override val devFeatId = V5DevInfoFeatID.MicKeyboardEQInfo

    override fun valuePayload(): ByteArray {
        var res = byteArrayOf(chNum.value, inputType.value)
        // Unset gains are sent as the 0xFFFFFFFF placeholder value
        res += bassGain?.toBytes() ?: 4.2949673E9f.toBytes()
        // The gains must stay in bass, mid, treble order, because fromPayload reads them back by
        // position.
        res += midGain?.toBytes() ?: 4.2949673E9f.toBytes()
        res += trebleGain?.toBytes() ?: 4.2949673E9f.toBytes()
        return res
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5MicKeyboardEQInfo {
            // The payload must hold at least 14 bytes (2 + 3×4); a shorter one makes get throw
            // BufferUnderflowException.
            val buf = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN)
            val chValue = buf.get()
            val chNum = V5ChannelNumber.entries.firstOrNull { it.value == chValue }!!
            val inputValue = buf.get()
            // An input byte that matches no entry makes !! throw NullPointerException, just as an
            // unknown channel byte does.
            val inputType = V5CHInputType.entries.firstOrNull { it.value == inputValue }!!
            val bassGain = V5Util.ignore2Null(buf.getFloat())
            val midGain = V5Util.ignore2Null(buf.getFloat())
            val trebleGain = V5Util.ignore2Null(buf.getFloat())
            return V5MicKeyboardEQInfo(
                chNum,
                inputType,
                bassGain,
                midGain,
                trebleGain,
            )
        }
    }
}
