package com.quavorio.v5protocol.bean.devinfofeat

import java.util.BitSet

/**
 * Party模式开关
 */
data class V5PartyStatus(val isOn: Boolean) : IV5WriteRead {
    override val devFeatId: V5DevInfoFeatID = V5DevInfoFeatID.PartyStatus

    override fun valuePayload(): ByteArray {
        return byteArrayOf(if (isOn) 1 else 0)
    }

    companion object {
        @V5Create
        fun fromPayload(payload: ByteArray): V5PartyStatus {
            // BitSet.valueOf counts from the low bit of byte 0, so index 0 is that byte's 0x01
            // bit.
            return V5PartyStatus(BitSet.valueOf(payload)[0])
        }
    }
}
