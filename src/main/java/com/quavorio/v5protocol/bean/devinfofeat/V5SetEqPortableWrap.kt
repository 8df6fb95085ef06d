/*
 * Wraps a portable EQ setting as a write feature, handing both encoding and parsing to
 * V5PortableEqInfo unchanged.
 */
package com.quavorio.v5protocol.bean.devinfofeat

/**
 * Write command wrapping a portable EQ setting
 */
data class V5SetEqPortableWrap(val info: V5PortableEqInfo): IV5Write {

    override val devFeatId = V5DevInfoFeatID.EqSetPortable

    override fun valuePayload(): ByteArray {
        // A null payload from the wrapped info becomes an empty array.
        return info.valuePayload() ?: ByteArray(0)
    }

    companion object {

        @V5Create
        fun fromPayload(
            payload: ByteArray
        ): V5SetEqPortableWrap {
            return V5SetEqPortableWrap(info = V5PortableEqInfo.fromPayload(payload))
        }
    }
}
