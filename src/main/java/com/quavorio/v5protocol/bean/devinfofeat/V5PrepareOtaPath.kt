/*
 * OTA path preparation flag carried in bit 7 of one byte, the 0x80 bit, since BitSet counts from
 * the low bit.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import com.quavorio.v5protocol.V5Util
import java.util.BitSet

/**
 * OTA升级前路径处理
 *
 */
data class V5PrepareOtaPath(val enable: Boolean) : IV5WriteRead {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.PrepareOtaPath

    override fun valuePayload(): ByteArray {
        val b = V5Util.bitSet8All1()
        // Only bit 7 follows enable; the other seven bits keep whatever bitSet8All1 returned.
        b.set(7, enable)
        return byteArrayOf(V5Util.bitSetToByte(b))
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5PrepareOtaPath {
            val b = BitSet.valueOf(payload)
            val enable = b[7]
            return V5PrepareOtaPath(enable)
        }
    }
}
