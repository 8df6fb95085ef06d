/*
 * Converts the feedback tone switch to and from a one-byte payload: fromPayload reads bit 7 into
 * enable, and valuePayload writes enable into bit 7 with bits 0 to 6 set.
 */
package com.quavorio.v5protocol.bean.devinfofeat

import com.quavorio.v5protocol.V5Util
import java.util.BitSet

data class V5FeedbackToneStatus(
    /**
     * (True):开feedback tone, (False): 关feedback tone
     */
    val enable: Boolean
) : IV5WriteRead {

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5FeedbackToneStatus {
            //bit7 为feedback Tone status,其他为reserve
            val bitSet = BitSet.valueOf(payload)
            // BitSet.valueOf numbers bits from the low end of payload[0], so 0x80 gives true, and
            // an empty payload gives false.
            val enable = bitSet[7]
            return V5FeedbackToneStatus(enable)
        }
    }

    override val devFeatId = V5DevInfoFeatID.FeedbackToneStatus

    override fun valuePayload(): ByteArray {
        val bitSet = V5Util.bitSet8All1() //bit 0~6 不操作，这里都赋值为1
        bitSet[7] = enable  //bit7
        return byteArrayOf(V5Util.bitSetToByte(bitSet))
    }
}
