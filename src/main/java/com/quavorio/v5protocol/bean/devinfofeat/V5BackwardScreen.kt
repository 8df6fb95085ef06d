/*
 * Reads and writes the backward-screen flag as one byte, with the flag stored in the most
 * significant bit of that byte in both directions.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import com.quavorio.v5protocol.V5Util
import java.util.BitSet

data class V5BackwardScreen(val enable:Boolean):IV5WriteRead{
    companion object{
        @V5Create
        fun fromPayload(payload:ByteArray):V5BackwardScreen{
            // BitSet.valueOf numbers bits from the low end of payload[0], so index 7 is its top
            // bit: 0x80 gives true, 0x7F gives false, and an empty payload gives false.
            val bitSet = BitSet.valueOf(payload)
            return V5BackwardScreen(bitSet[7])
        }
    }
    override val devFeatId: V5DevInfoFeatID
        get() = V5DevInfoFeatID.BackwardScreen

    override fun valuePayload(): ByteArray {
        // Only bit 7 is set from enable; the other seven bits keep whatever V5Util.bitSet8All1
        // returns.
        val bitset = V5Util.bitSet8All1()
        bitset[7] = enable
        return byteArrayOf(V5Util.bitSetToByte(bitset))
    }
}
